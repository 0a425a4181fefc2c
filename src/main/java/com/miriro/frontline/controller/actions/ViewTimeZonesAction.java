/*
 * Looks up each correspondent ID from the request and builds, for every matching row, a display
 * name, a group label, a time-zone name and a time-zone code. The loop in execute runs one joined
 * query per ID and fills four vectors in step, so entry n of each vector belongs to the same row.
 * Those vectors are then joined with "|" into request attributes for the view. The private
 * getTimeZone helper turns a Tzo reference ID into a java.util.TimeZone. It falls back to the
 * session's zone when no ID is given.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/******************************************************************************************************************
 * Action viewtimezone get correspondent list
 * call methods for getting correspondent's timezone
 *
 * @param corId  Correspondent ID
 ******************************************************************************************************************/
public class ViewTimeZonesAction extends Action {

    private final static Log logger = LogFactory.getLog(ViewTimeZonesAction.class);

    /**
     * 
     * @return ActionDescription
     */
    public ActionDescription getDescription() {
        // A null description means the framework gets no ActionDescription for this action.
        return null;
    }

    /**
     * 
     * @param params
     * @param request
     * @param response
     * @return success
     * @throws Exception
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        int size = 0;
        Vector listCorID = null;
        Vector list = null;
        Hashtable row = null;
        TimeZone currentTZ = null;
        String tzName = "";

        // query is rebuilt for each correspondent from the shared prefix in corQuery, so one ID's
        // CorID condition never carries into the next.
        StringBuffer query = new StringBuffer();
        StringBuffer corQuery = new StringBuffer();
        StringBuffer tzQuery = new StringBuffer();
        StringBuffer orderClause = new StringBuffer();
        
        
        
        Vector vectCorDispList = new Vector();
        Vector vectCorGrpDispList = new Vector();
        Vector vectTzNameList = new Vector();
        Vector vectTzoCodeList = new Vector();

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        HttpSession session = flRequest.getSession();
        FlLocale locale = FlLocale.getInstance(session);
        locale.getDateFormat();
        locale.getTimeFormat(false);
        String corIDs = flRequest.getParameter("corID");
        String multivalSeparator = flRequest.getParameter("$$multivalSeparator");
        // A missing or empty separator falls back to "|", so "12|15" yields the two IDs "12" and
        // "15".
        if (multivalSeparator == null || "".equals(multivalSeparator)) {
            multivalSeparator = "|";
        }
        String dbVendor = context.getContextParameter("DatabaseVendor");
        // Only a vendor name equal to "oracle", ignoring case, selects the (+) join syntax; any
        // other value, including null, gets ANSI joins.
        boolean isOracle = "oracle".equalsIgnoreCase(dbVendor);


        if (corIDs != null && !"".equals(corIDs)) {
            listCorID = Utils.explodeList(corIDs, multivalSeparator);

        }

        // These names must match the selected columns one for one, because each result row comes
        // back as a Hashtable keyed by them.
        String[] keys = {"CorEntID", "EntCorpName", "CorPerID", "PerCivID", "PerFstName", "PerName",
                         "PerTitle", "CorSupID", "SupTitle", "CorJouID", "JouCivID", "JouFstName", "JouName", "JouJfuID"};

        StringBuffer corQuery1 = new StringBuffer();
        corQuery.append("SELECT CorEntID, EntCorpName, CorPerID, PerCivID, PerFstName, PerName, PerTitle, CorSupID, SupTitle, CorJouID, JouCivID, JouFstName, JouName, JouJfuID ");
        // The Oracle prefix ends with "AND " and the ANSI prefix with "WHERE ", so both are
        // completed by the "CorID = ..." condition appended later. The outer joins keep
        // correspondents that lack an enterprise, person, support or journalist, leaving those
        // columns null for the branches below.
        if (isOracle) {
            corQuery.append("FROM Correspondent, Enterprise, Person, Support, Journalist ");
            corQuery.append("WHERE CorEntID = EntID (+) ");
            corQuery.append("AND CorPerID = PerID (+) ");
            corQuery.append("AND CorSupID = SupID (+) ");
            corQuery.append("AND CorJouID = JouID (+) ");
            corQuery.append("AND ");
        } else {
            corQuery.append("FROM Correspondent ");
            corQuery.append("LEFT OUTER JOIN Enterprise ON CorEntID = EntID ");
            corQuery.append("LEFT OUTER JOIN Person ON CorPerID = PerID ");
            corQuery.append("LEFT OUTER JOIN Support ON CorSupID = SupID ");
            corQuery.append("LEFT OUTER JOIN Journalist ON CorJouID = JouID ");
            corQuery.append("WHERE ");
        }

        // The null and empty checks sit in the loop condition, so no corID parameter means no
        // query runs and all four lists stay empty.
        for (int i = 0; ((listCorID != null) && !listCorID.isEmpty() && (i < listCorID.size())); i++) {
            String cor = (String) listCorID.elementAt(i);
            // tzName is cleared once per correspondent ID, while tzoCode is reset for each row.
            tzName = "";
            query = new StringBuffer();
            logger.debug("Requete initiale= ********* " + corQuery.toString());
            query.append(corQuery.toString());

            if (cor != null) {
                query.append("CorID = " + Utils.formatToSQL(context, cor));
                logger.debug("Requete test = ********* " + query);
                list = BasicBean.listSQL(request.getSession(), keys, query.toString());
                for (int j = 0; j < list.size(); j++) {
                    row = (Hashtable) list.elementAt(j);
                    String tzoCode = null;

                    // These defaults remain when a row has neither a person nor a journalist
                    // ("--?--"), or neither an enterprise nor a support (a tab).
                    String corDisp = "--?--";
                    String corTitle = "&nbsp";
                    String corID = null;
                    String corType = null;
                    String corGrpDisp = "\t";
                    String corGrpID = null;
                    String corGrpType = null;

                    String corPerID = (String) row.get("CorPerID");
                    String corEntID = (String) row.get("CorEntID");
                    String corJouID = (String) row.get("CorJouID");
                    String corSupID = (String) row.get("CorSupID");

                    // A person link takes precedence over a journalist link; only the person
                    // branch reads a time zone of its own.
                    if (corPerID != null) {
                        corDisp = (((String) row.get("PerCivID")) == null) ? "" : dico.getRefDisp(session, "PerCivID", (String) row.get("PerCivID")) + " ";
                        corDisp += (((String) row.get("PerFstName")) == null) ? "" : ((String) row.get("PerFstName") + " ");
                        corDisp += (((String) row.get("PerName")) == null) ? "" : ((String) row.get("PerName"));
                        // Each name part carries a trailing space, which trim removes. For
                        // example, civility "Mr", first name "Ann" and no surname give "Mr Ann "
                        // and then "Mr Ann".
                        corDisp = Utils.formatToWeb(corDisp.trim(),false);
                        corTitle = Utils.formatToWeb((String) row.get("PerTitle") == null ? "" : (String) row.get("PerTitle"), false);
                        corID = corPerID;
                        corType = "person";
                        try {
                            // If loading the person or resolving its Tzo display fails, the code
                            // is nulled and the name set to a tab. This lets the enterprise lookup
                            // below still try to supply a zone.
                            PersonBean person = new PersonBean(corPerID, context);
                            tzoCode = person.getPerTzoID();
                            tzName = (String) dico.getRefDisp(session, "Tzo", "Te1", person.getPerTzoID());
                        } catch (Exception e) {
                            tzoCode = null;
                            tzName = "\t";
                        }
                    } else if (corJouID != null) {
                        // Journalists get a name and a function title from the dictionary, but no
                        // time zone. Their zone can come only from a linked enterprise.
                        corDisp = (((String) row.get("JouCivID")) == null) ? "" : dico.getRefDisp(session, "JouCivID", (String) row.get("JouCivID")) + " ";
                        corDisp += (((String) row.get("JouFstName")) == null) ? "" : ((String) row.get("JouFstName") + " ");
                        corDisp += (((String) row.get("JouName")) == null) ? "" : ((String) row.get("JouName"));
                        corDisp = Utils.formatToWeb(corDisp.trim(),false);
                        corTitle = Utils.formatToWeb((String) row.get("JouJfuID") == null ? "" : dico.getRefDisp(session, "JouJfuID", (String) row.get("JouJfuID")), false);
                        corID = corJouID;
                        corType = "journalist";
                    }
                    // An enterprise link takes precedence over a support link for the group label;
                    // the corporate name is wrapped in parentheses.
                    if (corEntID != null) {
                        corGrpDisp = Utils.formatToWeb((String) row.get("EntCorpName") == null ? "" : "(" + (String) row.get("EntCorpName") + ")", false);
                        corGrpID = corEntID;
                        corGrpType = "enterprise";
                        // The enterprise's zone is used only when no zone code was found for the
                        // person or journalist.
                        if (tzoCode == null) {
                            try {
                                EnterpriseBean enterprise = new EnterpriseBean(corEntID, context);
                                tzoCode = enterprise.getEntTzoID();
                                tzName = (String) dico.getRefDisp(session, "Tzo", "Te1", enterprise.getEntTzoID());
                            } catch (Exception e) {
                                tzoCode = null;
                                // On failure here the name becomes a single space, unlike the tab
                                // used in the person branch.
                                tzName = " ";
                            }
                        }
                    } else if (corSupID != null) {
                        corGrpDisp = Utils.formatToWeb((String) row.get("SupTitle") == null ? "" : (String) row.get("SupTitle"), false);
                        corGrpID = corSupID;
                        corGrpType = "support";
                    }

                    // Exactly one entry is appended to each of the four vectors per row, which
                    // keeps their positions aligned for the view.
                    vectCorDispList.addElement(corDisp);
                    vectCorGrpDispList.addElement(corGrpDisp);
                    vectTzNameList.addElement(tzName);
                    vectTzoCodeList.addElement(tzoCode);
                }
            }
        }
        // Output lists are always joined with "|", whatever separator was used to split the input.
        flRequest.setAttribute("corDispList", Utils.implodeList(vectCorDispList, "|"));
        flRequest.setAttribute("corGrpDispList", Utils.implodeList(vectCorGrpDispList, "|"));
        flRequest.setAttribute("tzNameList", Utils.implodeList(vectTzNameList, "|"));
        flRequest.setAttribute("tzoCodeList", Utils.implodeList(vectTzoCodeList, "|"));
            
        return "success";
    }

    /**
     * @param session contain curent session
     * @param dico contain datadictionnary
     * @param tzoID contain the id of the timezone assocaited to the curent correspondent
     * @return current correspondent timezone
     */
    private TimeZone getTimeZone(HttpSession session, DataDictionary dico, String tzoID) {

        TimeZone timeZone = null;
        String tzoCode = null;
        // check appXs timezone
        timeZone = (TimeZone) session.getAttribute("timezone");
        // The session attribute "timezone" takes priority; without it the JVM default zone is the
        // base result.
        if (timeZone == null) timeZone = TimeZone.getDefault();

        // With no Tzo ID there is nothing to look up, so the session or default zone is returned.
        if (tzoID == null) return timeZone;

        try {
            // The Te2 display value of the Tzo reference is used as the Java zone ID, whereas
            // execute shows the Te1 value to users. TimeZone.getTimeZone returns GMT for an ID it
            // does not recognise.
            tzoCode = (String) dico.getRefDisp("Tzo", "Te2", tzoID);
            timeZone = TimeZone.getTimeZone(tzoCode);
        } catch (Exception e) {
            //in case of timeZone id not valid
        }

        // An exception during lookup leaves the session or default zone in place.
        return timeZone;

    }
}
