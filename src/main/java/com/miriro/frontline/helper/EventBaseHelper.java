package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.FormHelper;
import com.miriro.frontline.helper.custom.WebOperationHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is meant to implement the methods that are generic or 
 * that can be used in almost every project.<br>
 * If any of your custom projects requires the override of any of those
 * functions, you will write it in {@link com.miriro.frontline.helper.custom.EventHelper}
 */
public class EventBaseHelper extends BasicHelper<EventBean> {

    private static final Log logger = LogFactory.getLog(EventBaseHelper.class);

    /**
     * Enumerator containing the differents STATUS type.<br/>
     * Each type has its corresponding radical reference<br/>
     * A label can be retrieved from the type
     */
    public enum StatusType {
        /**
         * Each constant maps to its own label, ref radical and status field name below. A new
         * constant needs a branch in all three methods, since each one throws for any value it
         * does not list.
         */
        PARTICIPATION, INSCRIPTION;

        /**
         * Return the label corresponding to the StatusType
         * @param type StatusType
         * @param session Current session
         * @return Status label
         * @throws FrontlineException
         */
        public static String getLabel(StatusType type, HttpSession session) throws FrontlineException {
            String label = null;

            // Comparing from the constant side lets a null type reach the exception instead of a
            // NullPointerException.
            if (INSCRIPTION.equals(type)) {
                label = Utils.getMessage(session, "L8187", "Inscriptions");
            } else if (PARTICIPATION.equals(type)) {
                label = Utils.getMessage(session, "L818F", "Participations");
            } else {
                throw new FrontlineException("Invalid type: " + type);
            }

            return label;

        }
        
        /**
         * Return the status type from a string value.<br />
         * The status value should be either INSCRIPTION or PARTICIPATION.
         * @param typeStr type of status as a string 
         * @return StatusType
         * @throws FrontlineException
         */
        public static StatusType getTypeFromString(String typeStr) throws FrontlineException {
            try {
                // valueOf is case-sensitive, so the input is upper-cased first: "inscription"
                // gives INSCRIPTION. A null or unknown name ends in the catch and becomes a
                // FrontlineException.
                return StatusType.valueOf(typeStr.toUpperCase());
            } catch(Throwable t) {
                throw new FrontlineException("Invalid type: " + typeStr);
            }
        }

        /**
         * Get the radical corresponding to the type of status
         * @param type
         * @return STATUS type
         * @throws FrontlineException
         */
        public static String getRadicalRefTable(StatusType type) throws FrontlineException {

            // The radical names the ref table that getListStatusByCategoryOfEvent reads status
            // rows from.
            if (INSCRIPTION.equals(type)) {
                return "Esi";
            } else if (PARTICIPATION.equals(type)) {
                return "Esp";
            } else {
                throw new FrontlineException("Invalid type: " + type);
            }

        }

        /**
         * Name of the status field for this type; null or unlisted types throw.
         */
        public static String getFieldNameStatus(StatusType type) throws FrontlineException {
            if (INSCRIPTION.equals(type)) {
                return "PvtInsStatus";
            } else if (PARTICIPATION.equals(type)) {
                return "PvtParStatus";
            } else {
                throw new FrontlineException("Invalid type: " + type);
            }
        }
    };

    public enum EventCategory {
        /**
         * getEventCategoryByID resolves the Te2 value of an event's category against these names,
         * ignoring case. A Te2 value that matches none of them makes it throw.
         */
        MEET, TMK, QST, EMAILING;

        public static EventCategory getTypeFromString(String typeStr) throws FrontlineException {
            try {
                return EventCategory.valueOf(typeStr.toUpperCase());
            } catch(Throwable t) {
                throw new FrontlineException("Invalid type: " + typeStr);
            }
        }
    };


    public EventBaseHelper(EventBean event) {
        super(event);
    }

    /**
     * Mutates this helper's bean rather than a copy: the ID is cleared and the code, label and
     * date are replaced before the save. Afterwards the helper and the returned bean both stand
     * for the new event.
     */
    public EventBean duplicate(String newLabel, String serverName, int serverPort, String webapp) throws Exception {
        DataDictionary dico = context.getDataDictionary();
        // The default rule only appends "_", so "EV01" becomes "EV01_".
        String newCode = getDuplicationCode(bean.getEvtCode());
        dico.getFieldByName("EvtCode").getFldSize();

        FormBean sourceForm = getAttachedForm();
        bean.setEvtID(null);
        bean.setEvtLabel(newLabel);
        bean.setEvtCode(newCode.toString());
        bean.setEvtDate(new Date());
        bean.save();

        // Clone the parent form and attach it to this new event
        FormBean form;
        FormHelper formhlp = null;
        // A failure while copying the form is only logged. The event saved above stays saved and
        // is still returned.
        try {
            form = sourceForm;
            if (form != null) {
                formhlp = (FormHelper) BasicHelper.factory(form);
                form = formhlp.duplicate(bean.getEvtLabel());
                form.save();
            }
        } catch (Exception e) {
            logger.error("duplicate()  error in creating the new form", e);
        }

        // Create a new WebOperation Call and attach it to this new event

        String currentActID;

        // A WebOperation is created only when the source event had one and the licence check
        // passes. Errors are logged and do not stop the duplication.
        try {
            // Check the event wop id
            currentActID = ActorHelper.getSessionActorID(bean.getSession());
            // The EvtWopID is not cleared above, so the copy keeps the source's value unless
            // attachWebOperation replaces it.
            if (!(null == bean.getEvtWopID())) {
                if (context.getLicenceManager().enforceAccess(currentActID, "WebOperation", 2)) {
                    WebOperationBean webop = new WebOperationBean(context);
                    WebOperationHelper webophlp = (WebOperationHelper) BasicHelper.factory(webop);
                    webop = webophlp.create(bean.getEvtCode(), bean.getEvtLabel(),
                                            serverName, serverPort, webapp);
                    webop.save();
                    attachWebOperation(webop);
                }
            }
        } catch (Exception ex) {
            logger.error("duplicate() error in duplicating webop");
        }

        // Save Again the form with the new event attached
        if (formhlp != null) {
            form = formhlp.attachEvent(bean);
            form.save();
        }

        return bean;
    }

    /**
     * Nothing is saved here. Code and ID are cleared on the bean for the caller to fill in and
     * persist.
     */
    public EventBean duplicateEven(String prefix, String serverName, int serverPort, String webapp) throws Exception {
        updatePropertyContent("EvtLabel", prefix);

        bean.setEvtCode(null);

        bean.setEvtID(null);
        return bean;
    }

    /**
     * Attach an WebOperation to an event.
     *
     * @param  webop         The new WebOperation bean
     * @return               The EventBean with attached WebOperation
     * @exception  Exception execution exception.
     * @see        com.miriro.frontline.BasicBean#save
     */
    public EventBean attachWebOperation(WebOperationBean webop) throws Exception {
        // Only sets the field. The bean must still be saved for the link to be stored.
        bean.setEvtWopID(webop.getID());
        return bean;
    }

    /**
     * Returns forms attached to this event
     *
     */
    public FormBean getAttachedForm() {
        // Returns the first form whose FrmEventID equals this bean's ID. Returns null when there
        // is none or when the query fails; a failure is only logged. If several forms match, only
        // the first row is used.
        FormBean form = null;
        //select form attached to event origin
        try {
            String[] fields = new String[] {
                    "FrmID"};

            String[][] query = new String[][] {{
                    "FrmEventID = " + Utils.formatToSQL(context, bean.getID())}}; //List forms attached to this event
            Vector formList = FormBean.listSummary(context, fields, query);

            if (null != formList && formList.size() > 0) {
                form = new FormBean((String) ((Hashtable) formList.get(0)).get("FrmID"),
                                    context);
            }

        } catch (Exception e) {
            logger.error("[EgetAttachedForm()] - Could not gather forms: ", e); //$NON-NLS-1$
        }
        return form;
    }

    /**
     * Public and overridable, so a custom helper can supply another code scheme for duplicate().
     */
    public String getDuplicationCode(String oldCode) {
        return oldCode + "_";
    }

    /**
     * Return the Event Status List
     *
     * @return     Return the Event Status List
     * @see        EventBean
     */
    @Deprecated
    public HashMap<String, String> getEventStatus() {
        // Probes getEvtStatus0, getEvtStatus1, … by reflection until a getter is missing. Keys are
        // the indices as strings. Null values are skipped, so the keys can have gaps. A getter
        // that throws is skipped, and probing goes on with the next index.
        int i = 0;
        HashMap<String, String> eventStatusList = new HashMap<String, String>();
        boolean fContinue = true;
        while (fContinue) {
            try {
                String evtStatus = null;
                Method getter = Class.forName("com.miriro.frontline.EventBean").getMethod("getEvtStatus" + i,
                        (Class[]) null);
                evtStatus = (String) getter.invoke(bean, (Object[]) null);
                if (null != evtStatus) {
                    eventStatusList.put(new Integer(i).toString(), evtStatus);
                }
                i++;
            } catch (ClassNotFoundException cnfe) {
                fContinue = false;
            } catch (NoSuchMethodException nsme) {
                fContinue = false;
            } catch (InvocationTargetException ite) {
                // continue with next field
                i++;
                fContinue = true;
            } catch (IllegalArgumentException e) {
                fContinue = false;
            } catch (IllegalAccessException e) {
                fContinue = false;
            }
        }
        return eventStatusList;
    }

    /**
     * Return an event Status
     *
     * @return     Return the Event Status corresponding to the status index
     * @see        EventBean
     */
    @Deprecated
    public String getEventStatus(int statusIndex) {
        // Returns null when the getter is missing or unreachable, and "" when it exists but
        // throws.
        String evtStatus = null;
        try {
            Method getter = Class.forName("com.miriro.frontline.EventBean").getMethod("getEvtStatus" + statusIndex,
                    (Class[]) null);
            evtStatus = (String) getter.invoke(bean, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {
            // will pass through
        } catch (NoSuchMethodException nsme) {
            // will pass through
        } catch (InvocationTargetException ite) {
            // will pass through
            evtStatus = "";
        } catch (IllegalArgumentException e) {
            // will pass through
        } catch (IllegalAccessException e) {
            // will pass through        
        }
        return evtStatus;
    }

    /**
     * Returns the list of available status of the given type for an event category.
     *
     * @param context
     * @param type
     * @param eventCategory
     * @return status IDs mapped to their display values
     * @throws FrontlineException 
     */
    public static LinkedHashMap<String, String> getListStatusByCategoryOfEvent(FlContext context, StatusType type, String eventCategory) throws FrontlineException {
        // INSCRIPTION reads the "Esi" table and PARTICIPATION the "Esp" table. A null type throws
        // before any lookup.
        String refRadical = StatusType.getRadicalRefTable(type);
        return getListStatusByCategoryOfEvent(context, eventCategory, refRadical);
    }


    /**
     * Returns the list of available status of the given type for the category
     * of the event identified by the eventID.
     * 
     * @param context       Current context
     * @param type          Status type
     * @param eventID       ID of the event
     * @return status IDs mapped to their display values
     * @throws FrontlineException
     */
    public static LinkedHashMap<String, String> getListStatusByEvent(FlContext context, StatusType type, String eventID) throws FrontlineException {
        String refRadical = StatusType.getRadicalRefTable(type);
        return getListStatusByEvent(context, eventID, refRadical);
    }

    public static LinkedHashMap<String, String> getListStatusByEvent(FlContext context, String eventID, String refRadical) {
        // A null category (event not found or lookup failed) yields an empty map.
        // containsIgnoreCase returns false for a null search string.
        String eventType = EventBaseHelper.getEventCategoryStringByID(context, eventID);
        return EventBaseHelper.getListStatusByCategoryOfEvent(context, eventType, refRadical);
    }

    /**
     * Return a list of status refs corresponding to the category of event
     * <code>eventType</code>
     *
     * @param context        Current context
     * @param eventType      Event category type
     * @param refRadical     Radical Reference
     * @return               status IDs mapped to their display values
     */
    public static LinkedHashMap<String, String> getListStatusByCategoryOfEvent(FlContext context, String eventType, String refRadical) {

        // look inside Ref radical table with Note 2 = category

        LinkedHashMap<String, String> statusIDAndDisplay = new LinkedHashMap<String, String>();
        // Row element 0 is the status ID and element 1 its Te2 note listing categories. Matching
        // is a case-insensitive substring test, so a Te2 of "MEET,TMK" matches both MEET and TMK.
        // Results keep the ref list order. If the list cannot be read, the error is logged and the
        // map stays empty.
        DataDictionary dico = context.getDataDictionary();
        Vector<Vector<String>> categoryStatus = null;
        try {
            categoryStatus = dico.getRefList(refRadical, "Te2");
        } catch (FrontlineException e) {
            logger.error("ERROR when getting Status", e);
        }


        if (null != categoryStatus) {
            for (int i = 0; i < categoryStatus.size(); i++) {

                String statusID = categoryStatus.elementAt(i).elementAt(0);
                String statusCategory = categoryStatus.elementAt(i).elementAt(1);
                if (StringUtils.containsIgnoreCase(statusCategory, eventType)) {
                    try {
                        // If the Te1 display lookup fails, the status is left out rather than
                        // added without a label.
                        String statusDesc = (String) dico.getRefDisp(refRadical, "Te1", statusID);
                        statusIDAndDisplay.put(statusID, statusDesc);
                    } catch (FrontlineException e) {
                        logger.error("ERROR when getting EvtType from EvtCategory", e);
                    }
                }

            }
        }

        return statusIDAndDisplay;
    }

    /**
     * @param context
     * @param eventID
     * @return
     * @throws FrontlineException 
     */
    public static EventCategory getEventCategoryByID(FlContext context, String eventID) throws FrontlineException {
        // Throws when the category string is null or names no EventCategory constant.
        return EventCategory.getTypeFromString(EventBaseHelper.getEventCategoryStringByID(context, eventID));
    }

    /**
     * 
     * @param context
     * @param eventID
     * @return
     */
    public static String getEventCategoryStringByID(FlContext context, String eventID) {
        // Two lookups: the event's EvtCategory (an Ect ref ID), then that ref's Te2. Returns null
        // when either step fails or the event has no category.
        DataDictionary dico = context.getDataDictionary();
        String eventType = null;
        String evtCategory = null;

        try {

            // look for EvtCategory and its associated Te2..
            evtCategory = (String) BasicBean.lookup(context, "EvtCategory", eventID);

        } catch (FrontlineException e) {
            logger.error("ERROR when getting EvtCategory ", e);
        }

        if (null != evtCategory) {
            // from Event category (which is a ref) returns its Te2 (which can 
            // be other Ref fields: EMAILING, QST or MEET
            try {
                eventType = (String) dico.getRefDisp("Ect", "Te2", evtCategory);
            } catch (FrontlineException e) {
                logger.error("ERROR when getting EvtType from EvtCategory ", e);
            }
        }

        return eventType;
    }


    /**
     * 
     * @param session
     * @param context
     * @param evtID
     * @throws AccessDeniedException
     * @throws FrontlineException
     */
    public static void assignCall(HttpSession session, FlContext context, String evtID) throws FrontlineException, AccessDeniedException {

        // isEmpty rejects both null and "".
        if (StringUtils.isEmpty(evtID)) {
            logger.error("Event ID must not be null");
            throw new FrontlineException("Event ID must not be null");
        }

        // --------------------------------------------------------------------------------------
        // get all actors of evtID         
        // --------------------------------------------------------------------------------------
        Vector<String> actors = (Vector<String>) EventBean.lookup(session, "EvtActors", evtID);
        // Without actors nothing is assigned, and the method fails before touching any
        // PersonEvent.
        if (null == actors || actors.isEmpty()) {
            // no need of the rest 
            logger.error("Event Actors must not be null");
            throw new FrontlineException("Event Actors must not be null");
        }

        // --------------------------------------------------------------------------------------
        // get all pvt attached to evtID         
        // --------------------------------------------------------------------------------------
        String[][] query = {{"PvtEventID = " + Utils.formatToSQL(context, evtID)}};

        Vector<PersonEventBean> pvtVector = new Vector<PersonEventBean>(); // the vector of all pvt attached to the event
        try {
            // A failing list query is swallowed and leaves the vector empty. It is then reported
            // as "no PersonEvent attached".
            pvtVector = PersonEventBean.list(session, query);
        } catch (Exception e) {
            // do nothing
        }

        if (pvtVector.isEmpty()) {
            // means that there are no pvt yet attached to this event
            logger.error("There are not PersonEvent Attached to this Event");
            throw new FrontlineException("There are not PersonEvent Attached to this Event");

        }

        // --------------------------------------------------------------------------------------
        // Than normal situation: bind personEvents fairly amoung the supplied actors
        // --------------------------------------------------------------------------------------
        PersonEventBean pvtBean;
        // Round-robin: PersonEvent j goes to actor j mod actorsSize. With 5 PersonEvents and 2
        // actors A and B, that gives A, B, A, B, A. With fewer PersonEvents than actors, the extra
        // actors get none. Each record is saved on its own, so a failing save leaves earlier
        // assignments stored.
        int pvtSize = pvtVector.size();
        int actorsSize = actors.size();

        if (pvtSize <= actorsSize) {
            // loop through all persone Event and bind 
            for (int j = 0; j < pvtSize; j++) {
                // one pvt for one actor
                pvtBean = pvtVector.elementAt(j);
                pvtBean.setPvtActID(actors.elementAt(j));
                pvtBean.save();
            }
        } else {
            int i = 0;
            // cycle through the actors
            for (int j = 0; j < pvtSize; j++) {
                pvtBean = pvtVector.elementAt(j);

                pvtBean.setPvtActID(actors.elementAt(i));
                pvtBean.save();

                // Wraps back to the first actor, keeping i within the actors vector.
                if ((i + 1) == actorsSize) {
                    i = 0;
                } else {
                    i++;
                }
            }

        }

        return;

    }

    public static Vector<Hashtable<String, Object>> getEventList(HttpSession session, FlContext context, String evtBeginDate, String evtEndDate,
                                                                 String evtCategory) {

        // The EvtDate condition is always present. Each non-empty begin date, end date or category
        // adds one more condition. A failing query is logged, and an empty vector is returned.
        String[] fields = new String[] {"EvtID", "EvtLabel", "EvtDate",
                                        "EvtEndDate", "EvtRemarks", "EvtCtrID:Val",
                                        "EvtCategory:RefTe3"};

        Vector vectQuery = new Vector();
        vectQuery.addElement("EvtDate <> NULL");

        if (!StringUtils.isEmpty(evtBeginDate)) {
            vectQuery.addElement("EvtDate >= " + Utils.formatToSQL(context, evtBeginDate));
        }
        if (!StringUtils.isEmpty(evtEndDate)) {
            vectQuery.addElement("EvtEndDate <= " + Utils.formatToSQL(context, evtEndDate));
        }
        if (!StringUtils.isEmpty(evtCategory)) {
            vectQuery.addElement("EvtCategory = " + Utils.formatToSQL(context, evtCategory));
        }

        String[][] query = {{null}};
        Vector objs = null;
        // vectQuery always holds the EvtDate condition, so query[0] is always replaced here.
        if (vectQuery.size() > 0) {
            // convert vectQuery to string array
            query[0] = (String[]) vectQuery.toArray(new String[vectQuery.size()]);
        }

        Vector<Hashtable<String, Object>> evtRes = new Vector<Hashtable<String, Object>>();
        try {
            evtRes = EventBean.listSummary(session, fields, query);
        } catch (SyntaxException se) {
            logger.error("EventBaseHelper.getEventList : ", se);
        } catch (FrontlineException fle) {
            logger.error("EventBaseHelper.getEventList : ", fle);
        }

        return evtRes;

    }

}
