/*
 * Adds one entry to a population from two parallel lists, one of column names and one of values,
 * and refuses the entry when one with the same values already exists. The fields list says,
 * position by position, which PopulationEntry column each value in the ids list fills. The same
 * values first build a COUNT query that looks for duplicates, then fill the parameters of a
 * prepared INSERT. When the insert succeeds, the request receives the new entry ID, the population
 * bean and a display message naming the added person or enterprise, and the outcome string is
 * "success" or "failure".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.IdFactory;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddPopulationEntryV2ValidAction extends Action {

    private static final Log logger = LogFactory.getLog(AddPopulationEntryV2ValidAction.class);

    /**
     * Reads PopID, ids, fields and multivalSeparator from request parameters or attributes; ids is
     * split on the separator, which defaults to a pipe, so "E1|P4" yields two values.
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
        String rtrn = null;

        FlRequest flRequest = new FlRequest(request);

        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();

        String popID = flRequest.getRequestParameterOrAttribute("PopID");
        String ids = flRequest.getRequestParameterOrAttribute("ids");
        String types = flRequest.getRequestParameterOrAttribute("fields");
        String multivalSeparator = flRequest.getRequestParameterOrAttribute("multivalSeparator");
        if (multivalSeparator == null) {
            multivalSeparator = "|";
        }

        Vector vectID   = Utils.explodeList(ids, multivalSeparator);

        Vector vectType = null;
        if (StringUtils.isNotEmpty(types)) {
            // The first and last characters of fields are dropped before splitting on commas, so
            // "[PpeEntID, PpePerID]" becomes two names, each trimmed when matched below; name i
            // pairs with value i of ids.
            types = types.substring(1, types.length()-1);
            vectType = Utils.explodeList(types, ",");
        }

        PopulationBean population = null;
        try {
            population = new PopulationBean(popID, session);
        } catch (Exception ex) {
            logger.error("Error instanciating popBean", ex);
        }
        // Without a population bean nothing else is attempted; the construction error is only
        // logged and the outcome is "failure".
        if (population == null) {
            return "failure";
        }

        String actID          = null;
        String systemID       = null;

        try {
            // The system actor is resolved first because it becomes the author when access control
            // is off; a failure here only logs and leaves systemID null.
            systemID = Utils.validateActor(context, "System", null);
        } catch (FrontlineException ex1) {
            logger.error("Error validating actor",ex1);
        }
        try {
            // Because && binds tighter than ||, the system actor is used when there is no session,
            // or when AccessControlEnabled is present and equals "false" in any case; otherwise
            // the session's effectiveActorID wins, falling back to actorID, and actID is written
            // as both creator and modifier.
            if (session == null || context.getContextParameter("AccessControlEnabled") != null
                    && "false".equalsIgnoreCase(context.getContextParameter("AccessControlEnabled"))) {
                actID = systemID;
            } else {
                String effectiveID = (String)session.getAttribute("effectiveActorID");
                if (effectiveID == null) {
                    actID = (String)session.getAttribute("actorID");
                } else {
                    actID = effectiveID;
                }
            }
        } catch (FrontlineException ex) {
            logger.warn("Exception attempting to get current actor id", ex);
        }

        Connection insCon   = null;
        PreparedStatement pstmt  = null;
        Statement stmt = null;
        ResultSet rs    = null;

        // The outcome starts as success and is lowered only by a duplicate or a SQLException.
        rtrn = "success";
        // on recherche l'entrée en double par les informations fournies (entID et/ou perID)
        String ppeID = null;

        String PpeEntID = null;
        String PpePerID = null;

        try {

            insCon = context.getConnection();

            String PpeSilID = null;
            String PpeJouID = null;
            String PpeSupID = null;
            String PpeFob1 = null;
            String PpeFob2 = null;
            String PpeFob3 = null;
            String PpeFob4 = null;
            String PpeFob5 = null;

            // construct a query with the FOBs
            StringBuilder doublonQuery = new StringBuilder("SELECT COUNT(PpeID) FROM PopulationEntry WHERE PpePopID = ");
            // Every filter is ANDed onto the population match, so only columns that carry a value
            // narrow the count, and an existing entry counts as a duplicate only if it matches all
            // supplied values.
            doublonQuery.append(Utils.formatToSQL(context, popID));
            // A name outside the ten recognised columns is skipped, and a missing value at
            // position i, past the end of ids, is swallowed by the catch and leaves that column
            // null.
            for (int i=0; i<vectType.size(); i++) {
                String vectTypeStr = ((String)vectType.elementAt(i)).trim();
                if (vectTypeStr.equals("PpeEntID")) {
                    try {
                        PpeEntID = (String)vectID.elementAt(i);
                        // For the five ID columns the literal text "null", in any case, means no
                        // value: the column is inserted as NULL and left out of the duplicate
                        // filter.
                        if (PpeEntID.equalsIgnoreCase("null")) {
                            PpeEntID = null;
                        }else{
                            doublonQuery.append(" AND PpeEntID = " + Utils.formatToSQL(context, PpeEntID));
                        }
                    } catch (Exception ex) {}
                } else if (vectTypeStr.equals("PpePerID")) {
                    try {
                        PpePerID = (String)vectID.elementAt(i);
                        if (PpePerID.equalsIgnoreCase("null")) {
                            PpePerID = null;
                        }else{
                            doublonQuery.append(" AND PpePerID = " + Utils.formatToSQL(context, PpePerID));
                        }
                    } catch (Exception ex) {}
                } else if (vectTypeStr.equals("PpeSilID")) {
                    try {
                        PpeSilID = (String)vectID.elementAt(i);
                        if (PpeSilID.equalsIgnoreCase("null")) {
                            PpeSilID = null;
                        }else{
                            doublonQuery.append(" AND PpeSilID = " + Utils.formatToSQL(context, PpeSilID));
                        }
                    } catch (Exception ex) {}
                } else if (vectTypeStr.equals("PpeJouID")) {
                    try {
                        PpeJouID = (String)vectID.elementAt(i);
                        if (PpeJouID.equalsIgnoreCase("null")) {
                            PpeJouID = null;
                        }else{
                            doublonQuery.append(" AND PpeJouID = " + Utils.formatToSQL(context, PpeJouID));
                        }
                    } catch (Exception ex) {}
                } else if (vectTypeStr.equals("PpeSupID")) {
                    try {
                        PpeSupID = (String)vectID.elementAt(i);
                        if (PpeSupID.equalsIgnoreCase("null")) {
                            PpeSupID = null;
                        }else{
                            doublonQuery.append(" AND PpeSupID = " + Utils.formatToSQL(context, PpeSupID));
                        }
                    } catch (Exception ex) {}
                } else if (vectTypeStr.equals("PpeFob1")) {
                    // The FOB columns test emptiness instead: an empty or absent value is not
                    // filtered on but is still passed unchanged to the insert, and the text "null"
                    // is matched as ordinary text.
                    try {
                        PpeFob1 = (String)vectID.elementAt(i);
                    } catch (Exception ex) {}
                    if (StringUtils.isNotEmpty(PpeFob1)) {
                        doublonQuery.append(" AND PpeFob1 = " + Utils.formatToSQL(context, PpeFob1));
                    }
                } else if (vectTypeStr.equals("PpeFob2")) {
                    try {
                        PpeFob2 = (String)vectID.elementAt(i);
                    } catch (Exception ex) {}
                    if (StringUtils.isNotEmpty(PpeFob2)) {
                        doublonQuery.append(" AND PpeFob2 = " + Utils.formatToSQL(context, PpeFob2));
                    }
                } else if (vectTypeStr.equals("PpeFob3")) {
                    try {
                        PpeFob3 = (String)vectID.elementAt(i);
                    } catch (Exception ex) {}
                    if (StringUtils.isNotEmpty(PpeFob3)) {
                        doublonQuery.append(" AND PpeFob3 = " + Utils.formatToSQL(context, PpeFob3));
                    }
                } else if (vectTypeStr.equals("PpeFob4")) {
                    try {
                        PpeFob4 = (String)vectID.elementAt(i);
                    } catch (Exception ex) {}
                    if (StringUtils.isNotEmpty(PpeFob4)) {
                        doublonQuery.append(" AND PpeFob4 = " + Utils.formatToSQL(context, PpeFob4));
                    }
                } else if (vectTypeStr.equals("PpeFob5")) {
                    try {
                        PpeFob5 = (String)vectID.elementAt(i);
                    } catch (Exception ex) {}
                    if (StringUtils.isNotEmpty(PpeFob5)) {
                        doublonQuery.append(" AND PpeFob5 = " + Utils.formatToSQL(context, PpeFob5));
                    }
                }
            }
            logger.debug("Doublon query: " + doublonQuery.toString());

            stmt = insCon.createStatement();
            rs = stmt.executeQuery(doublonQuery.toString());

            // COUNT returns one row; any positive count stops the action with the A3071 message,
            // and the finally block still closes the statement and connection on this early
            // return.
            if (rs.next()) {
                Number numEntries = rs.getInt(1);
                if (numEntries != null && numEntries.intValue() > 0) {
                    logger.warn("This entry already exists in the population and will not be added");
                    request.setAttribute("simpleMessage", Utils.getMessage(session, "A3071", true, "Cette entrée existe déjà dans la population"));
                    return "failure";
                }
            }

            // The count result set is closed before the insert is prepared; the finally block
            // closes it again and ignores any error from that second close.
            try {
                rs.close();
            } catch (Exception ex) { }

            // on insère la ligne dans PopulationEntry
            IdFactory factory = context.getIdFactory();

            // PopID, the actor and the current date are formatted straight into the SQL, while the
            // new entry ID and the ten entry columns are the eleven placeholders; PpeAdded is
            // written as 1 and PpeRemoved as 0. The column order PerID, EntID, SilID, SupID,
            // JouID, Fob1 to Fob5 must stay in step with the setString indexes below.
            String insQuery = "INSERT INTO PopulationEntry (PpeID, PpePopID, PpePerID, PpeEntID, PpeSilID, PpeSupID, PpeJouID, "
                + "PpeFob1, PpeFob2, PpeFob3, PpeFob4, PpeFob5, PpeCreID, PpeModID, PpeCrDt, PpeUpd, PpeAdded, PpeRemoved) VALUES ( "
                + "?, " + Utils.formatToSQL(context, popID) + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                + Utils.formatToSQL(context, actID)  + ", "
                + Utils.formatToSQL(context, actID)  + ", "
                + Utils.formatToSQL(context, new Date())  + ", "
                + Utils.formatToSQL(context, new Date())  + ", 1, 0)";
            // The positions of all eleven placeholders are passed so the query can be adapted for
            // Unicode values before it is prepared.
            insQuery = Utils.formatPreparedStatementQueryForUnicode(context, insQuery, new int[]{1,2,3,4,5,6,7,8,9,10,11});
            pstmt = insCon.prepareStatement(insQuery);

            try {
                // If the ID factory fails, the error is only logged, parameter 1 stays unset and
                // ppeID stays null, so no ppeID attribute is published afterwards.
                ppeID = factory.getID();
                pstmt.setString(1, ppeID);
            } catch (FrontlineException e) {
                logger.error("ERROR ON GetID from IdFactory!!" + e.getMessage());
            }
            pstmt.setString(2, PpePerID);
            pstmt.setString(3, PpeEntID);
            pstmt.setString(4, PpeSilID);
            pstmt.setString(5, PpeSupID);
            pstmt.setString(6, PpeJouID);
            pstmt.setString(7, PpeFob1);
            pstmt.setString(8, PpeFob2);
            pstmt.setString(9, PpeFob3);
            pstmt.setString(10, PpeFob4);
            pstmt.setString(11, PpeFob5);
            pstmt.executeUpdate();

        } catch (SQLException sqlex) {
            // A SQL error during either the count or the insert puts the error text in
            // simpleMessage and turns the outcome into failure; other exception types are not
            // caught here.
            logger.error("Exception inserting new PopulationEntry", sqlex);
            request.setAttribute("simpleMessage", "Error inserting population entry: " + sqlex.toString());
            rtrn = "failure";
        } finally {
            // Each close is guarded separately so that one failing or never-opened resource does
            // not stop the others from being closed.
            try {
                rs.close();
            } catch (Exception ex) { }
            try {
                pstmt.close();
            } catch (Exception ex) { }
            try {
                stmt.close();
            } catch (Exception ex) { }
            try {
                insCon.close();
            } catch (Exception ex) { }
        }

        // ppeID becomes non-null as soon as the factory returns an ID, which happens before
        // executeUpdate runs.
        if (ppeID != null) {
            request.setAttribute("ppeID", ppeID);
        }
        if (population != null) {
            request.setAttribute("Population", population);
        }

        // The confirmation names a person when both an enterprise and a person were given, and the
        // enterprise when only an enterprise was; a person without an enterprise, or an entry
        // keyed only by silhouette, journalist or support ID, gets no message.
        if (rtrn.equals("success")) {
            if (PpeEntID != null && PpePerID != null) {
                PersonBean perBean = null;
                try {
                    perBean = new PersonBean(PpePerID, context);
                } catch (Exception ex) {}
                // Each lookup failure is swallowed and leaves its part as an empty string, so for
                // example a person with no civility yields a message that starts with a space
                // before the first name.
                if (perBean != null) {
                    String civ = "";
                    String fstName = "";
                    String name = "";
                    try {
                        String civID = perBean.getCivID();
                        if (civID != null) {
                            DataDictionary dico = context.getDataDictionary();
                            try {
                                // The civility code is turned into its display label through the
                                // data dictionary's PerCivID reference list.
                                civ = (String)dico.getRefDisp(session, "PerCivID", civID);
                            } catch (FrontlineException e) {}
                        }
                    }catch (Exception ex) {}
                    try {
                        fstName = perBean.getFstName();
                    }catch (Exception ex) {}
                    try {
                        name = perBean.getName();
                    }catch (Exception ex) {}
                    request.setAttribute("returnPerson", civ + " " + fstName + " " + name + " " +
                                        Utils.getMessage(session, "L70CB", true, "a été ajouté à la population"));
                }
            } else if (PpeEntID != null) {
                EnterpriseBean entBean = null;
                try {
                    entBean = new EnterpriseBean(PpeEntID, context);
                } catch (Exception ex) {}
                // Only the corporate name is shown; if reading it fails, the message starts with a
                // space.
                if (entBean != null) {
                    String name = "";

                    try {
                        name = entBean.getEntCorpName();
                    }catch (Exception ex) {}
                    request.setAttribute("returnEnterprise", name + " " +
                                        Utils.getMessage(session, "L70CB", true, "a été ajouté à la population"));
                }
            }
        }

        return rtrn;
    }

    /**
     * No action description is supplied; callers receive null.
     */
    public ActionDescription getDescription(){
        return null;
    }

}
