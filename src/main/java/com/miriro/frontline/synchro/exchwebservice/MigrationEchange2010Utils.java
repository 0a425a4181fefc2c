/*
 * Builds an HTML report, for each actor whose sync model is of type EXCHWS, that links stored
 * Synchronization rows to Exchange calendar items, flags duplicate interactions, and writes each
 * found calendar UID back into the Synchronization table. getMigrationPreview drives the work. For
 * each actor it opens an EWS session, loads the actor's rows with retrieveExternalID, then filters
 * and sorts the linked interactions with fillActorInteractions. For each row it fetches the item
 * with getAppointment, classifies other interactions with checkEqualities and checkSimilarities,
 * renders HTML and calls insertUIDIntoSynEntry. The header helper opens a table that the
 * duplicate-row helper fills and the caller closes, so that call order must hold.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncUser;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has only static members: each call works on its own connection, session and collections, and
 * only the logger is shared.
 */
public class MigrationEchange2010Utils {

    private static final Log LOGGER = LogFactory.getLog(MigrationEchange2010Utils.class);

    /**
     * Build a preview of the Exchange 2010 migration for synchronized actors and store the found UIDs into the
     * synchronization entries.
     * @param request http servlet request
     * @return html view to render results
     */
    public static String getMigrationPreview(HttpServletRequest request) {
        // Request parameters: actID limits the run to one actor. beginDate and endingDate are day
        // counts before and after now that restrict which interactions are compared. synID limits
        // the Synchronization rows read per actor.
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String actID = request.getParameter("actID");
        String beginDate = request.getParameter("beginDate");
        String endingDate = request.getParameter("endingDate");
        String syncID = request.getParameter("synID");

        Integer intBeginDate = null;
        Integer intEndingDate = null;

        // Integer.valueOf runs before the try block, so a non-numeric beginDate or endingDate
        // throws NumberFormatException to the caller instead of giving an empty report. An absent
        // or empty value leaves its bound null, and a null bound turns off date filtering.
        if (StringUtils.isNotEmpty(beginDate)) {
            intBeginDate = Integer.valueOf(beginDate);
        }

        if (StringUtils.isNotEmpty(endingDate)) {
            intEndingDate = Integer.valueOf(endingDate);
        }

        // listSQL returns each row as a Hashtable read by these names, so keys must list the same
        // columns as the SELECT. The tab after the table name separates it from WHERE. Only actors
        // with a non-null sync model are read, and only one actor when actID is given.
        String[] keys = { "ActID", "ActMail", "ActSyncModel" };
        StringBuilder query = new StringBuilder("SELECT ").append("ActID").append(", ").append("ActMail").append(", ")
                .append("ActSyncModel").append(" FROM ").append("Actor").append("\t")
                .append("WHERE actsyncmodel is NOT NULL");
        if (StringUtils.isNotEmpty(actID)) {
            query.append(" AND ").append("ActID").append(" = ").append(Utils.formatToSQL(context, actID));
        }

        try {
            // A null or empty result skips the loop, and the method returns an empty string.
            Vector synchronizedActors = BasicBean.listSQL(context, keys, query.toString());
            StringBuilder migrationPreview = new StringBuilder();
            if (synchronizedActors != null && !synchronizedActors.isEmpty()) {
                for (int i = 0; i < synchronizedActors.size(); i++) {
                    Hashtable row = (Hashtable) synchronizedActors.elementAt(i);
                    String actId = (String) row.get("ActID");
                    String actMail = (String) row.get("ActMail");
                    String actSyncModel = (String) row.get("ActSyncModel");
                    SyncModelBean smb = null;
                    String symType = null;
                    // If loading the sync model or mapping its type fails, the error is only
                    // logged. smb or symType then stays null, and the test below skips this actor.
                    try {
                        smb = new SyncModelBean(actSyncModel, context);
                        symType = context.getDataDictionary().getRefCode("SymType", smb.getSymType());
                    } catch (Exception e) {
                        LOGGER.error("Exception occurs during sync model for actID: " + actId + ", because: " + e.getMessage());
                    }
                    // Only actors whose sync model's SymType reference code is EXCHWS are
                    // processed; any other actor adds nothing to the report.
                    if (smb != null && "EXCHWS".equals(symType)) {
                        SyncManager sm = new SyncManager();
                        // A failed initialization skips the actor before any session is created,
                        // so no logoff is needed for it.
                        try {
                            sm.initialize(smb);
                        } catch (FrontlineException e) {
                            LOGGER.error("Exception occurs during SyncManager initialization, because: " + e.getMessage());
                            continue;
                        }
                        SyncUser user = sm.getUserByEmail(actMail);
                        // The cast to EWSSession is needed because getAppointment and getIndex use
                        // members only that class has.
                        EWSSession ewsSession = (EWSSession) ExternalSession.getInstance(sm, context, sm.getExternalContext(), user);

                        try {

                            // Logon sits inside the try so that the finally block logs off even
                            // when logon or a later step throws. An exception here ends only this
                            // actor's processing, not the outer actor loop.
                            ewsSession.logon();

                            // Keys are SynExternalID values. Each value holds SynSeriesID at index
                            // 0 and SynMiriRoID at index 1.
                            Map<String, String[]> externalEntries = retrieveExternalID(syncID, actId, context);
                            if (externalEntries != null && !externalEntries.isEmpty()) {
                                Set<String> externalIdKeys = externalEntries.keySet();
                                if (externalIdKeys != null && !externalIdKeys.isEmpty()) {
                                    // fillActorInteractions also removes from externalEntries the
                                    // keys whose interaction falls outside the date window or has
                                    // no IntDate. externalIdKeys is a live key-set view, so the
                                    // count printed and the loop below both see the filtered
                                    // entries. actorInteractions, sorted by start time, is the
                                    // candidate list for the duplicate checks.
                                    List<InteractionBean> actorInteractions = fillActorInteractions(intBeginDate, intEndingDate, externalEntries, flRequest.getContext());

                                    // Collects IDs of interactions already reported as duplicates
                                    // of an entry that has a UID. A later row whose SynMiriRoID is
                                    // in this set is skipped, so each duplicate appears once,
                                    // under its UID-bearing entry.
                                    Set<String> alreadyInteractionProcessed = new HashSet<String>();
                                    migrationPreview.append("<br/>");
                                    migrationPreview.append("<br/>");
                                    migrationPreview.append("<br/>");
                                    migrationPreview.append("<h2 style=\"color:#D30\"> Result for actor with ActID: ").append(actId).append(" and ActMail: ")
                                            .append(actMail).append("</h2>");
                                    migrationPreview.append("<h3>").append(externalIdKeys.size()).append(" entries found").append("</h3>");
                                    Iterator<String> externalIdKeyIt = externalIdKeys.iterator();
                                    while (externalIdKeyIt.hasNext()) {
                                        String synExternalIDKey = externalIdKeyIt.next();
                                        String synSeriesID = externalEntries.get(synExternalIDKey)[0];
                                        String synMiriRoID = externalEntries.get(synExternalIDKey)[1];
                                        // A row with an empty or null SynExternalID cannot be
                                        // looked up in Exchange; it is only logged and its
                                        // database row is left unchanged.
                                        if (StringUtils.isNotEmpty(synExternalIDKey) && !alreadyInteractionProcessed.contains(synMiriRoID)) {
                                            LOGGER.info("Syn entry have a synExternalID: " + synExternalIDKey + " and synMiriRoID: " + synMiriRoID);

                                            InteractionBean intBean = getExistingInteraction(context, synMiriRoID);
                                            LOGGER.info("One interaction entry exist for synMiriRoID: " + synMiriRoID);
                                            // A null bean means getExistingInteraction found no
                                            // interaction for this SynMiriRoID; the row is then
                                            // logged and neither rendered nor updated.
                                            if (intBean != null) {
                                                String uid = null;
                                                LOGGER.info("Try to get CalendarItemType for synMiriRoID: " + synMiriRoID);
                                                // getAppointment returns null unless exactly one
                                                // calendar item comes back, leaving uid null. An
                                                // EWSException from it jumps to the catch below and
                                                // ends the remaining rows of this actor.
                                                CalendarItemType cit = getAppointment(synExternalIDKey, ewsSession);
                                                if (cit != null) {
                                                    LOGGER.info("CalendarItemType found for synMiriRoID: " + synMiriRoID + " try to get it's GUID");
                                                    uid = cit.getUID();
                                                } else {
                                                    LOGGER.warn("CalendarItemType not found for synMiriRoID: " + synMiriRoID);
                                                }

                                                // checkEqualities must run first, because
                                                // checkSimilarities drops interactions already in
                                                // sameInteractions. That way an interaction is
                                                // listed as either a real or a suspected duplicate,
                                                // not both. Both calls add the matched IDs to
                                                // alreadyInteractionProcessed only when uid is
                                                // non-null.
                                                List<InteractionBean> sameInteractions = checkEqualities(intBean, actorInteractions, alreadyInteractionProcessed, uid);
                                                List<InteractionBean> similarInteractions = checkSimilarities(intBean, actorInteractions, sameInteractions,
                                                        alreadyInteractionProcessed, uid);
                                                LOGGER.info("SameInteractions found: " + sameInteractions.size() + " SimilarInteractions found: "
                                                        + similarInteractions.size());
                                                // An entry without a UID that has duplicates
                                                // produces no HTML and no database update; its
                                                // duplicates are reported under the entry that does
                                                // have a UID. Without a UID and without duplicates,
                                                // the entry is still rendered as not synchronized,
                                                // and its row is still updated.
                                                if (uid == null && (!sameInteractions.isEmpty() || !similarInteractions.isEmpty())) {
                                                    LOGGER.info("it's a duplicate but haven't UID, continue to next entry and this entry will be loggue as duplicate on the correct entry which will have a UID and is correctly synchronized.");
                                                    continue; // We not want to know duplicated entry without UID other
                                                              // entry processing
                                                }

                                                // These messages are log output only. The update
                                                // below writes synguid_ and, for a positive index,
                                                // synseriesoccurrenceindex, and leaves SynExternalID
                                                // and SynSeriesID as they are.
                                                LOGGER.info("Si l'entrée de l'externalID possède un SynSeriesID, cela signifie que le RDV courant fait partie d'une serie récurrente, " +
                                                		"par conséquent il faut donc modifier son SynExternalID, ainsi que sont SynSeriesID par le UID.");
                                                LOGGER.info("Si l'entrée de l'externalID ne possède pas un SynSeriesID, cela signifie que le RDV courant ne fait pas partie d'une serie récurrente, " +
                                                		"par conséquent il faut uniquement modifier son SynExternalID par le UID.");
                                                LOGGER.info("Try to found index for synExternalIDKey: " + synExternalIDKey + " and synSeriesID: "+ synSeriesID);
                                                // The value returned by getIndex is persisted only
                                                // when it is greater than zero. Zero or a negative
                                                // value leaves synseriesoccurrenceindex untouched.
                                                int seriesOccurrenceIndex = ewsSession.getIndex(synExternalIDKey, synSeriesID);
                                                LOGGER.info("Series occurrence index found: " + seriesOccurrenceIndex);
                                                LOGGER.info("MigrationPreview append logSwitchIDAndAdOccurrenceIndex");
                                                // The header fragment opens the grid div and table.
                                                // The duplicate rows are appended into that open
                                                // table, which is closed only after the database
                                                // update.
                                                migrationPreview.append(logSwitchIDAndAdOccurrenceIndex(flRequest, intBean, synExternalIDKey, uid));
                                                LOGGER.info("MigrationPreview append logSimilarAndEqualInteraction");
                                                migrationPreview.append(logSimilarAndEqualInteraction(flRequest, similarInteractions, sameInteractions, synMiriRoID));
                                                LOGGER.info("Begin insertUIDIntoSynEntry with synMiriRoID: " + synMiriRoID + " uid: " + uid
                                                        + " seriesOccurrenceIndex: " + seriesOccurrenceIndex);
                                                // The database is written while the report is being
                                                // built, and this includes entries whose uid is
                                                // null.
                                                insertUIDIntoSynEntry(context, synMiriRoID, uid, seriesOccurrenceIndex);
                                                LOGGER.info("InsertUIDIntoSynEntry with synMiriRoID: " + synMiriRoID + " uid: " + uid
                                                        + " seriesOccurrenceIndex: " + seriesOccurrenceIndex + " has finish");
                                                // These closing tags pair with the div and table
                                                // opened by logSwitchIDAndAdOccurrenceIndex. Every
                                                // path that calls that method must reach these
                                                // lines.
                                                migrationPreview.append("</table>"); // fin grid
                                                migrationPreview.append("</div>"); // fin grid-data
                                                migrationPreview.append("<br/>");
                                                migrationPreview.append("<br/>");
                                                migrationPreview.append("<br/>");
                                            } else {
                                                LOGGER.info("No interaction entry exist for synMiriRoID: " + synMiriRoID);
                                            }
                                        } else {
                                            LOGGER.info("Syn entry don't have a synExternalID: " + synExternalIDKey + " and synMiriRoID: " + synMiriRoID);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Entries of this actor that were handled before the failure keep
                            // their HTML and their database updates.
                            LOGGER.error("Error during migration building preview", e);
                        } finally {
                            ewsSession.logoff();
                        }
                    }
                }
            }
            // Returns whatever HTML was built across all actors. A failure in the actor query
            // itself is logged and yields an empty string instead.
            return migrationPreview.toString();
        } catch (Exception e) {
            LOGGER.error("Exception occurs during synchronized actor query, because: " + e.getMessage());
        }
        return "";
    }

    /**
     * Builds the bean from the ID and calls getID to check that it loaded. A
     * FieldNotInitializedException is treated as a missing interaction and gives null.
     * FrontlineException and AccessDeniedException propagate to the caller.
     */
    private static InteractionBean getExistingInteraction(FlContext context, String synMiriRoID) throws FrontlineException, AccessDeniedException {
        try {
            InteractionBean interactionBean = new InteractionBean(synMiriRoID, context);
            interactionBean.getID();
            return interactionBean;
        } catch (FieldNotInitializedException e) {
            LOGGER.info("Miriro interaction with id[" + synMiriRoID + "] doesn't exist");
        }
        return null;
    }

    /**
     * Sends one GetItem request for a single Exchange item ID. The ID_ONLY shape plus the calendar
     * item type and UID fields keeps the response to those properties. Returns the calendar item
     * when the response holds exactly one; otherwise it returns null, including the item-not-found
     * case. Other error responses throw EWSException.
     */
    public static CalendarItemType getAppointment(String itemID, EWSSession ewsSession) throws EWSException {
        LOGGER.info("Try to get appointment info for itemID: " + itemID);
        CalendarItemType calendarItemTypeRtrn = null;

        GetItemDocument giDoc = GetItemDocument.Factory.newInstance();
        GetItemType giType = giDoc.addNewGetItem();

        ItemResponseShapeType irsType = giType.addNewItemShape();
        irsType.setBaseShape(DefaultShapeNamesType.ID_ONLY);
        NonEmptyArrayOfPathsToElementType neaoptet = NonEmptyArrayOfPathsToElementType.Factory.newInstance();
        neaoptet.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_CALENDAR_ITEM_TYPE);
        neaoptet.addNewFieldURI().setFieldURI(UnindexedFieldURIType.CALENDAR_UID);
        irsType.setAdditionalProperties(neaoptet);

        giType.addNewItemIds().addNewItemId().setId(itemID);

        try {
            LOGGER.info("Launch getItem with giDoc: ");
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(giDoc);
            }
            GetItemResponseDocument girDoc = ewsSession.session.getItem(giDoc, ewsSession.eiDoc, null, ewsSession.rsvDoc, null);
            // Only the first response message is read, because the request carries exactly one
            // item ID.
            ItemInfoResponseMessageType rmType = girDoc.getGetItemResponse().getResponseMessages().getGetItemResponseMessageArray(0);
            // Item-not-found is not treated as an error here: it falls through so the caller can
            // render the entry as having no UID. Any other ERROR response is logged with its
            // message XML and throws.
            if (rmType.getResponseClass() == ResponseClassType.ERROR && rmType.getResponseCode() != ResponseCodeType.ERROR_ITEM_NOT_FOUND) {
                LOGGER.error("Error retrieving item: " + rmType.getMessageText());
                ResponseMessageType.MessageXml msgXml = rmType.getMessageXml();
                if (msgXml != null)
                    LOGGER.error(msgXml.toString());
                throw new EWSException("Error retrieving item: " + rmType.getMessageText());
            }
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("***************************************************************************");
                LOGGER.info("GetItem request launched, its XML response is: ");
                LOGGER.info(girDoc);
                LOGGER.info("***************************************************************************");
                LOGGER.info("No error occurs during retrieving itemID: " + itemID);
            }
            ArrayOfRealItemsType aoriType = rmType.getItems();
            if (aoriType != null) {
                LOGGER.info("ArrayOfRealItemsType found");
            } else {
                LOGGER.warn("No ArrayOfRealItemsType found");
            }
            // Both the item array and its calendar array may be absent; either case ends with a
            // null result.
            CalendarItemType[] cits = aoriType != null ? aoriType.getCalendarItemArray() : null;
            if (cits != null) {
                LOGGER.info("Number of CalendarItemType found: " + cits.length);
            } else {
                LOGGER.warn("No CalendarItemType found");
            }
            // Zero or several calendar items both give null, so a UID is returned only for a
            // single match.
            if (cits != null && cits.length == 1) {
                calendarItemTypeRtrn = aoriType.getCalendarItemArray(0);
            }
            return calendarItemTypeRtrn;
        } catch (Throwable e) {
            throw new EWSException("Error parsing response: " + e.toString());
        }
    }

    /**
     * Writes the UID, and optionally the occurrence index, into every Synchronization row with the
     * given SynMiriRoID. SQL errors are only logged, so the caller carries on.
     */
    private static void insertUIDIntoSynEntry(FlContext flContext, String synMiriRoID, String uid, int seriesOccurrenceIndex) {
        Connection con = null;
        Statement stmt = null;
        try {
            con = flContext.getConnection();
            stmt = con.createStatement();
            StringBuffer query = new StringBuffer();
            query.append("UPDATE ").append("Synchronization");
            query.append(" SET ").append("synguid_").append(" = ").append(Utils.formatToSQL(flContext, uid));
            // For example, index 3 adds the synseriesoccurrenceindex assignment to the SET clause,
            // while index 0 leaves the statement setting synguid_ alone.
            if (seriesOccurrenceIndex > 0) {
                query.append(", ").append("synseriesoccurrenceindex").append(" = ").append(Utils.formatToSQL(flContext, Integer.valueOf(seriesOccurrenceIndex)));
            }
            // The WHERE clause matches on SynMiriRoID, so every Synchronization row linked to that
            // interaction receives the same UID.
            query.append(" WHERE ").append("SynMiriRoID").append(" = ").append(Utils.formatToSQL(flContext, synMiriRoID));
            stmt.executeUpdate(query.toString());
            LOGGER.info("Stmt with synMiriRoID: " + synMiriRoID + " uid: " + uid + " seriesOccurrenceIndex: "
                    + seriesOccurrenceIndex + " finish");
        } catch (SQLException e) {
            LOGGER.error("SQLException during update occurrence index and uid for SynMiriRoID: " + synMiriRoID + ", because: " + e.getMessage());
        } finally {
            try {
                // The connection is closed in finally, so it is released whether or not the update
                // succeeded. A failure while closing is logged with its stack trace.
                if (con != null && !con.isClosed()) {
                    con.close();
                }
            } catch (SQLException e) {
                LOGGER.error("SQLException during connection closing, during update occurrence index and uid for SynMiriRoID: " + synMiriRoID, e);
            }
        }
    }

    /**
     * Loads the interaction for each entry's SynMiriRoID and returns the found ones sorted by
     * IntTimeBeg. With both day bounds set, an interaction is kept only if its IntDate lies
     * strictly inside the window around now. Entries outside the window or without IntDate are
     * removed from externalEntries, and the caller sees that change. With either bound null, every
     * found interaction is kept. Entries with no interaction stay in the map and are not returned.
     */
    private static List<InteractionBean> fillActorInteractions(Integer intBeginDate, Integer intEndingDate, Map<String, String[]> externalEntries, FlContext flContext) {
        Set<String> keys = externalEntries.keySet();
        // Keys are collected here and removed after the loop, because removing from the map while
        // iterating its keySet would throw ConcurrentModificationException.
        List<String> toRemove = new ArrayList<String>();
        List<InteractionBean> actorInterations = new ArrayList<InteractionBean>();
        for (String key : keys) {
            String[] value = externalEntries.get(key);
            try {
                LOGGER.info("Try to found actor interaction with SynMiriroID: " + value[1] + " intBeginDate: " + intBeginDate + " intEndingDate: "
                        + intEndingDate);
                InteractionBean intBean = getExistingInteraction(flContext, value[1]);
                if (intBean != null) {
                    String intId = null;
                    // intId is used only in log messages and stays null when the field is not
                    // initialized.
                    try {
                        intId = intBean.getIntID();
                    } catch (FieldNotInitializedException e) {
                        e.printStackTrace();
                    }
                    LOGGER.info("Interaction found for SynMiriroID: " + value[1] + " its IntID: " + intId);
                    if (intEndingDate != null && intBeginDate != null) {
                        Date intDate = null;
                        try {
                            intDate = intBean.getIntDate();
                        } catch (FieldNotInitializedException e) {
                            // Test on null
                        }
                        if (intDate != null) {
                            // Both calendars start at the current time, and adding to DAY_OF_WEEK
                            // shifts by whole days. For example, intBeginDate 7 and intEndingDate
                            // 30 keep an interaction dated after 7 days ago and before 30 days
                            // ahead; an IntDate equal to either bound is excluded.
                            Calendar beginCal = GregorianCalendar.getInstance();
                            Calendar endingCal = GregorianCalendar.getInstance();
                            beginCal.add(Calendar.DAY_OF_WEEK, -intBeginDate);
                            long beginDate = beginCal.getTime().getTime();
                            endingCal.add(Calendar.DAY_OF_WEEK, intEndingDate);
                            long endingDate = endingCal.getTime().getTime();
                            long longIntDate = intDate.getTime();
                            if (longIntDate > beginDate && longIntDate < endingDate) {
                                LOGGER.info("Interaction found for SynMiriroID: " + value[1] + " its IntID: " + intId
                                        + " , added to interaction searching because it's match search date range intBeginDate: " + intBeginDate
                                        + " intEndingDate: " + intEndingDate);
                                actorInterations.add(intBean);
                            } else {
                                LOGGER.info("Interaction found for SynMiriroID: " + value[1] + " its IntID: " + intId
                                        + " , don't match search date range intBeginDate: " + intBeginDate + " intEndingDate: "
                                        + intEndingDate);
                                toRemove.add(key);
                            }
                        } else {
                            LOGGER.info("Interaction found for SynMiriroID: " + value[1] + " its IntID: " + intId + " , don't have an IntDate");
                            toRemove.add(key);
                        }

                    } else {
                        LOGGER.info("Interaction found for SynMiriroID: " + value[1] + " its IntID: " + intId + ", added to interaction searching");
                        actorInterations.add(intBean);
                    }

                }
            } catch (FrontlineException e) {
                // A lookup failure for one entry is logged. That entry is neither returned nor
                // removed from the map, so the caller still iterates it.
                LOGGER.error("Error during actor interactions getting", e);
            } catch (AccessDeniedException e) {
                LOGGER.error("Error during actor interactions getting", e);
            }
        }
        for (String keyToRemove : toRemove) {
            externalEntries.remove(keyToRemove);
        }
        // Sorts by IntTimeBeg, earliest first. A pair where either bean's field is not initialized
        // compares as equal and keeps no defined order.
        Collections.sort(actorInterations, new Comparator<InteractionBean>() {
            @Override
            public int compare(InteractionBean i1, InteractionBean i2) {
                int result = 0;
                try {
                    result = i1.getIntTimeBeg().compareTo(i2.getIntTimeBeg());
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug("Unable to compare both interaction because one have IntTimeBeg field not initialized", e);
                }
                return result;
            }
        });
        return actorInterations;
    }

    /**
     * Renders one three-cell row per duplicate, with the suspected (orange) ones before the real
     * (red) ones. Each row shows the header text and See, Copy and Delete links built from the
     * duplicate's IntID. Returns the StringBuilder itself, which the caller's append(Object) turns
     * into text through toString.
     */
    private static Object logSimilarAndEqualInteraction(FlRequest flRequest, List<InteractionBean> similarInteractions, List<InteractionBean> sameInteractions,
            String synMiriRoID) {
        StringBuilder buf = new StringBuilder();
        // SimpleDateFormat is not thread-safe, so building fresh instances per call keeps
        // concurrent requests from sharing one.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        if (similarInteractions != null && !similarInteractions.isEmpty()) {
            for (InteractionBean similarInteraction : similarInteractions) {
                String intID = null;
                String intSubject = null;
                java.util.Date intDate = null;
                java.util.Date intTimeBeg = null;
                java.util.Date intTimeEnd = null;
                try {
                    // If IntID is not initialized, intID stays null and each link carries id=null.
                    intID = similarInteraction.getIntID();
                } catch (FieldNotInitializedException e) {
                }
                try {
                    intSubject = similarInteraction.getIntSubject();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }
                try {
                    intDate = similarInteraction.getIntDate();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }
                try {
                    intTimeBeg = similarInteraction.getIntTimeBeg();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }
                try {
                    intTimeEnd = similarInteraction.getIntTimeEnd();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }

                buf.append("<tr>");
                buf.append("<td>");
                // The subject is HTML-escaped before display; dates and times go through
                // formatDate, so a missing one shows as null.
                buf.append("<b>Interaction [" + StringEscapeUtils.escapeHtml(intSubject) + "] to [" + formatDate(sdf1, intDate) + "  " + formatDate(sdf2, intTimeBeg) + " > "
                        + formatDate(sdf2, intTimeEnd) + " ] >>>");
                buf.append("<span style=\"color: orange;\">Suspected duplicate</span></b>");
                buf.append("</td>");
                buf.append("<td>");
                buf.append("<a href=\"" + flRequest.computeURL("/read_interaction.fl?id=" + intID) + "\">");
                buf.append("See");
                buf.append("</a>");
                buf.append("</td>");
                buf.append("<td>");
                // synMiriRoID names the interaction that the duplicate's data would be copied into.
                buf.append("<a href=\"" + flRequest.computeURL("/migration_copy_interaction.fl?id=" + intID) + "&synchronizedIntId=" + synMiriRoID + "\">");
                buf.append("Copy its interaction informations to correct synchronized interaction");
                buf.append("</a>");
                buf.append("<br/>");
                buf.append("<br/>");
                buf.append("<a href=\"" + flRequest.computeURL("/migration_delete_interaction.fl?id=" + intID) + "\">");
                buf.append("Delete interaction");
                buf.append("</a>");
                buf.append("</td>");
                buf.append("</tr>");
            }
        }

        // These rows match the suspected ones above except for the red "Really duplicate" label.
        if (sameInteractions != null && !sameInteractions.isEmpty()) {
            for (InteractionBean sameInteraction : sameInteractions) {
                String intID = null;
                String intSubject = null;
                java.util.Date intDate = null;
                java.util.Date intTimeBeg = null;
                java.util.Date intTimeEnd = null;
                try {
                    intID = sameInteraction.getIntID();
                } catch (FieldNotInitializedException e) {
                }
                try {
                    intSubject = sameInteraction.getIntSubject();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }
                try {
                    intDate = sameInteraction.getIntDate();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }
                try {
                    intTimeBeg = sameInteraction.getIntTimeBeg();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }
                try {
                    intTimeEnd = sameInteraction.getIntTimeEnd();
                } catch (FieldNotInitializedException e) {
                    LOGGER.debug(e);
                }

                buf.append("<tr>");
                buf.append("<td>");
                buf.append("<b>Interaction [" + StringEscapeUtils.escapeHtml(intSubject) + "] to [" + formatDate(sdf1, intDate) + "  " + formatDate(sdf2, intTimeBeg) + " > "
                        + formatDate(sdf2, intTimeEnd) + " ] >>> ");
                buf.append("<span style=\"color: red;\">Really duplicate</span></b>");
                buf.append("</td>");
                buf.append("<td>");
                buf.append("<a href=\"" + flRequest.computeURL("/read_interaction.fl?id=" + intID) + "\">");
                buf.append("See");
                buf.append("</a>");
                buf.append("</td>");
                buf.append("<td>");
                buf.append("<a href=\"" + flRequest.computeURL("/migration_copy_interaction.fl?id=" + intID) + "&synchronizedIntId=" + synMiriRoID + "\">");
                buf.append("Copy its interaction informations to correct synchronized interaction");
                buf.append("</a>");
                buf.append("<br/>");
                buf.append("<br/>");
                buf.append("<a href=\"" + flRequest.computeURL("/migration_delete_interaction.fl?id=" + intID) + "\">");
                buf.append("Delete interaction");
                buf.append("</a>");
                buf.append("</td>");
                buf.append("</tr>");
            }
        }
        return buf;
    }

    /**
     * Prints a missing date as the literal text null, so the header line keeps its shape. The
     * format passed in decides whether the day (dd/MM/yyyy) or the time (HH:mm:ss) part is shown.
     */
    private static String formatDate(SimpleDateFormat sdf1, java.util.Date intDate) {
        if (intDate == null)
            return "null";
        return sdf1.format(intDate);
    }

    /**
     * Collects the interactions of actorInteractions that share date, start and end time with
     * intBean. It leaves out intBean itself by ID and any ID already in sameActorInteractions.
     * Example: if B fully equals intBean and C only shares its times, sameActorInteractions is [B]
     * and the result is [C]. When uid is non-null, collected IDs go into
     * alreadyInteractionProcessed so the caller skips them as later rows.
     */
    private static List<InteractionBean> checkSimilarities(InteractionBean intBean, List<InteractionBean> actorInteractions,
            List<InteractionBean> sameActorInteractions, Set<String> alreadyInteractionProcessed, String uid) {
        List<InteractionBean> similarInteractions = new ArrayList<InteractionBean>();
        String intBeanId = null;
        try {
            intBeanId = intBean.getID();
        } catch (FieldNotInitializedException e) {
        }
        for (InteractionBean otherIntBean : actorInteractions) {
            String otherIntBeanID = null;
            try {
                otherIntBeanID = otherIntBean.getID();
            } catch (FieldNotInitializedException e) {
            }
            // The ID test keeps intBean from matching itself, since actorInteractions can contain
            // intBean's own interaction.
            if (isLikelyInteractions(intBean, otherIntBean) && !intBeanId.equals(otherIntBeanID)) {
                if (!sameActorInteractions.isEmpty()) {
                    boolean isSame = false;
                    for (InteractionBean sameInteraction : sameActorInteractions) {
                        String sameIntBeanId = null;
                        try {
                            sameIntBeanId = sameInteraction.getID();
                        } catch (FieldNotInitializedException e) {
                        }
                        // StringUtils.equals treats two null IDs as equal, so an uninitialized ID
                        // matches another uninitialized one.
                        if (StringUtils.equals(sameIntBeanId, otherIntBeanID)) {
                            isSame = true;
                        }
                    }
                    if (!isSame) {
                        similarInteractions.add(otherIntBean);
                        if (uid != null) // Only when it's a correct RDV
                            alreadyInteractionProcessed.add(otherIntBeanID);
                    }
                } else {
                    similarInteractions.add(otherIntBean);
                    if (uid != null) // Only when it's a correct RDV
                        alreadyInteractionProcessed.add(otherIntBeanID);
                }
            }

        }
        return similarInteractions;
    }

    /**
     * Returns the interactions of actorInteractions that isSameInteractions judges identical to
     * intBean, excluding intBean by ID. Their IDs are recorded only when uid is non-null, so
     * duplicates of an entry without a UID stay eligible for a later entry that has one.
     */
    private static List<InteractionBean> checkEqualities(InteractionBean intBean, List<InteractionBean> actorInteractions,
            Set<String> alreadyInteractionProcessed, String uid) {
        List<InteractionBean> sameInteractions = new ArrayList<InteractionBean>();
        String intBeanId = null;
        try {
            intBeanId = intBean.getID();
        } catch (FieldNotInitializedException e) {
        }
        for (InteractionBean otherIntBean : actorInteractions) {
            String otherIntBeanId = null;
            try {
                otherIntBeanId = otherIntBean.getID();
            } catch (FieldNotInitializedException e) {
            }
            if (isSameInteractions(intBean, otherIntBean) && !intBeanId.equals(otherIntBeanId)) {
                sameInteractions.add(otherIntBean);
                if (uid != null) // Only when it's a correct RDV
                    alreadyInteractionProcessed.add(otherIntBeanId);
            }
        }
        return sameInteractions;
    }

    /**
     * Build the HTML header of the interaction and whether it is synchronized with a UID.
     * @param flRequest flRequest
     * @param intBean interaction
     * @param synExternalID syn external id
     * @param uid UID of the calendar item, or null
     * @return the HTML fragment
     */
    public static String logSwitchIDAndAdOccurrenceIndex(FlRequest flRequest, InteractionBean intBean, String synExternalID,
            String uid) {
        // Each field is read on its own, so a missing one only blanks its part of the header and
        // is logged as a warning.
        String intSubject = null;
        String intId = null;
        java.util.Date intDate = null;
        java.util.Date intTimeBeg = null;
        java.util.Date intTimeEnd = null;
        try {
            intId = intBean.getIntID();
        } catch (FieldNotInitializedException e) {
        }
        try {
            intSubject = intBean.getIntSubject();
        } catch (FieldNotInitializedException e) {
            LOGGER.warn("Exception occurs during retrieve interaction subject for syn external id: " + synExternalID + " and interaction with id: "
                    + intId);
        }
        try {
            intDate = intBean.getIntDate();
        } catch (FieldNotInitializedException e) {
            LOGGER.warn("Exception occurs during retrieve interaction date for syn external id: " + synExternalID + " and interaction with id: "
                    + intId);
        }
        try {
            intTimeBeg = intBean.getIntTimeBeg();
        } catch (FieldNotInitializedException e) {
            LOGGER.warn("Exception occurs during retrieve interaction time Begin for syn external id: " + synExternalID + " and interaction with id: "
                    + intId);
        }

        try {
            intTimeEnd = intBean.getIntTimeEnd();
        } catch (FieldNotInitializedException e) {
            LOGGER.warn("Exception occurs during retrieve interaction time ending for syn external id: " + synExternalID + " and interaction with id: "
                    + intId);
        }

        StringBuilder buf = new StringBuilder();
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
        // The div and table opened here are left open on purpose: the header spans the three
        // columns that the duplicate rows appended later also use.
        buf.append("<div id=\"grid-data\" class=\"data\">")
                .append("<table cellpadding=\"0\">")
                .append("<th width="
                        + "\"100%\" style=\"color: #84A6AE; text-align: center; font-size: 12px;\" "
                        + "colspan=\"3\">")
                .append("<b>Interaction [" + StringEscapeUtils.escapeHtml(intSubject) + "] to [" + formatDate(sdf1, intDate) + "  " + formatDate(sdf2, intTimeBeg) + " > "
                        + formatDate(sdf2, intTimeEnd) + " ]</b>")
                .append("</th>");

        buf.append("<tr>");
        buf.append("<td>");
        // A null or empty uid both select the red "not synchronized" label.
        if (StringUtils.isNotEmpty(uid)) {
            buf.append("<span style=\"color: green;\">Synchronized with Exchange 2010 with UID</span>");
        } else {
            buf.append("<span style=\"color: red;\">Not synchronized with Exchange 2010 because no linked UID</span>");
        }
        buf.append("</td>");
        buf.append("<td>");
        buf.append("<a href=\"" + flRequest.computeURL("/read_interaction.fl?id=" + intId) + "\">" + "See" + "</a>");
        buf.append("</td>");
        buf.append("<td>").append("</td>");
        buf.append("</tr>");

        return buf.toString();
    }

    /**
     * Return a map which contains entry (key, value) where key is SynExternalID and value is array somewhere index 0 =
     * SynSeriesID value and index 1 SynMiriRoID value.
     * @param synID synID id
     * @param synActID synchronized actor ID
     * @param context fl context
     * @return a map which contains entry (key, value) where key is SynExternalID and value is array somewhere index 0 =
     *         SynSeriesID value and index 1 SynMiriRoID value.
     */
    public static Map<String, String[]> retrieveExternalID(String synID, String synActID, FlContext context) {

        String[] keys = { "SynExternalID", "SynSeriesID", "SynMiriRoID" };
        StringBuilder query = null;

        if (StringUtils.isNotEmpty(synID)) {
            // synID is not null, get SynExternalID entries by synActID and synID
            query = new StringBuilder("SELECT ")
                    .append("SynExternalID")
                    .append(", ")
                    .append("SynSeriesID")
                    .append(", ")
                    .append("SynMiriRoID")
                    .append(" FROM ")
                    .append("Synchronization")
                    .append(" WHERE ")
                    .append("SynActID")
                    .append(" = ")
                    .append(Utils.formatToSQL(context, synActID))
                    .append(" AND ")
                    .append("SynID").append(" = ").append(Utils.formatToSQL(context, synID));
        } else {
            // synId is null, get SynExternalID entries only by synActID
            query = new StringBuilder("SELECT ").append("SynExternalID").append(", ").append("SynSeriesID").append(", ")
                    .append("SynMiriRoID").append(" FROM ").append("Synchronization")
                    .append(" WHERE ").append("SynActID").append(" = ").append(Utils.formatToSQL(context, synActID));
        }

        // A map is returned in every case: if the query fails, the error is logged and the map
        // comes back empty.
        Map<String, String[]> externalEntries = new HashMap<String, String[]>();
        Vector synEntries = null;
        try {
            synEntries = BasicBean.listSQL(context, keys, query.toString());

        } catch (Exception e) {
            if (StringUtils.isNotEmpty(synID)) {
                LOGGER.error("Exception occurs during retrieve external id with synID: " + synID + " and actID: " + synActID + ", because: " + e.getMessage());
            } else {
                LOGGER.error("Exception occurs during retrieve external id with actID: " + synActID + ", because: " + e.getMessage());
            }
        }
        if (synEntries != null && synEntries.size() > 0) {
            for (int i = 0; i < synEntries.size(); i++) {
                Hashtable row = (Hashtable) synEntries.elementAt(i);
                // Rows that share a SynExternalID collapse into one entry, the later row replacing
                // the earlier one. A null SynExternalID becomes the HashMap's null key, which the
                // caller's empty-key test skips.
                externalEntries.put((String) row.get("SynExternalID"), new String[] { (String) row.get("SynSeriesID"),
                        (String) row.get("SynMiriRoID") });
            }
        }
        return externalEntries;
    }

    /**
     * Si ils ont le même émetteur, même sujet, même date, même heure de début, même heure de fin et mêmes acteurs.
     * @param int1 interaction one
     * @param int2 interaction two
     * @return true if both interaction have same date, same time beginning, same time ending, same creator, same actor.
     *         Otherwise, false.
     */
    private static boolean isSameInteractions(InteractionBean int1, InteractionBean int2) {
        boolean result = true;
        String intEmetteur1 = null;
        String intEmetteur2 = null;
        String intSubject1 = null;
        String intSubject2 = null;
        java.util.Date intDate1 = null;
        java.util.Date intDate2 = null;
        java.util.Date intTimeBeg1 = null;
        java.util.Date intTimeBeg2 = null;
        java.util.Date intTimeEnd1 = null;
        java.util.Date intTimeEnd2 = null;

        try {
            intEmetteur1 = int1.getIntEmetteur();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntEmetteur1 not initalized during same interaction compare");
        }
        try {
            intEmetteur2 = int2.getIntEmetteur();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntEmetteur2 not initalized during same interaction compare");
        }
        try {
            intSubject1 = int1.getIntSubject();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntSubject1 not initalized during same interaction compare");
        }
        try {
            intSubject2 = int2.getIntSubject();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntSubject2 not initalized during same interaction compare");
        }
        try {
            intDate1 = int1.getIntDate();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntDate1 not initalized during same interaction compare");
        }
        try {
            intDate2 = int2.getIntDate();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntDate2 not initalized during same interaction compare");
        }
        try {
            intTimeBeg1 = int1.getIntTimeBeg();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeBeg1 not initalized during same interaction compare");
        }
        try {
            intTimeBeg2 = int2.getIntTimeBeg();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeBeg2 not initalized during same interaction compare");
        }
        try {
            intTimeEnd1 = int1.getIntTimeEnd();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeEnd1 not initalized during same interaction compare");
        }
        try {
            intTimeEnd2 = int2.getIntTimeEnd();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeEnd2 not initalized during same interaction compare");
        }

        // Strings match when both are null (StringUtils.equals), and dates match when either side
        // is null (isEquals). For example, two interactions with the same emitter, subject, date
        // and start time, one of them missing IntTimeEnd, still pass this test.
        if (!StringUtils.equals(intEmetteur1, intEmetteur2) || !StringUtils.equals(intSubject1, intSubject2) ||
                !isEquals(intDate1, intDate2) || !isEquals(intTimeBeg1, intTimeBeg2) || !isEquals(intTimeEnd1, intTimeEnd2)) {
            result = false;
        } else {
            Vector intActors1 = null;
            Vector intActors2 = null;
            try {
                intActors1 = int1.getIntActID();
            } catch (FieldNotInitializedException e) {
                LOGGER.debug("Field IntActorID1 not initalized during same interaction compare");
            }
            try {
                intActors2 = int2.getIntActID();
            } catch (FieldNotInitializedException e) {
                LOGGER.debug("Field IntActorID2 not initalized during same interaction compare");
            }
            // Actors are compared only when both lists exist and have the same size; otherwise
            // result stays true. Membership is checked in one direction only, so [A, A] against
            // [A, B] passes, because each actor of the first list appears in the second.
            if (intActors1 != null && intActors2 != null && intActors1.size() == intActors2.size()) {
                for (int i = 0; i < intActors1.size(); i++) {
                    if (!intActors2.contains(intActors1.get(i))) {
                        result = false;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Si ils ont la même date, même heure de début et même heure de fin, je n'ai pas besoin du créateur pour être sûr
     * qu'il s'agit d'un des RDV potentiellement dangereux.
     * @param int1 interaction one
     * @param int2 interaction two
     * @return true if both interaction have same date, same time beginning and same time ending. Otherwise, false.
     */
    private static boolean isLikelyInteractions(InteractionBean int1, InteractionBean int2) {
        boolean result = false;
        java.util.Date intDate1 = null;
        java.util.Date intDate2 = null;
        java.util.Date intTimeBeg1 = null;
        java.util.Date intTimeBeg2 = null;
        java.util.Date intTimeEnd1 = null;
        java.util.Date intTimeEnd2 = null;
        try {
            intDate1 = int1.getIntDate();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntDate1 not initalized during likely interaction compare");
        }
        try {
            intDate2 = int2.getIntDate();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntDate2 not initalized during likely interaction compare");
        }

        try {
            intTimeBeg1 = int1.getIntTimeBeg();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeBeg1 not initalized during likely interaction compare");
        }
        try {
            intTimeBeg2 = int2.getIntTimeBeg();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeBeg2 not initalized during likely interaction compare");
        }

        try {
            intTimeEnd1 = int1.getIntTimeEnd();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeEnd1 not initalized during likely interaction compare");
        }
        try {
            intTimeEnd2 = int2.getIntTimeEnd();
        } catch (FieldNotInitializedException e) {
            LOGGER.debug("Field IntTimeEnd2 not initalized during likely interaction compare");
        }
        // Uses only the three date fields that isSameInteractions also checks, so any pair judged
        // the same is also judged likely. Because nulls match through isEquals, two interactions
        // missing all three fields count as likely.
        if (isEquals(intDate1, intDate2) && isEquals(intTimeBeg1, intTimeBeg2) && isEquals(intTimeEnd1, intTimeEnd2)) {
            result = true;
        }
        return result;
    }

    /**
     * Compares by millisecond instant through DateUtils.isSameInstant. A null on either side
     * returns true, so a missing value never makes two interactions differ. For example,
     * isEquals(null, d) is true, and two Dates 1 ms apart give false.
     */
    private static boolean isEquals(Date intDate1, Date intDate2) {
        if (intDate1 != null && intDate2 != null)
            return DateUtils.isSameInstant(intDate1, intDate2);
        else
            return true;
    }

}
