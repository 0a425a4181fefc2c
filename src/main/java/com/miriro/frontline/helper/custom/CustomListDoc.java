/*
 * Builds the grid rows for the Word documents that the session actor's roles may see, turning each
 * title into a link that calls doWordFusion with the request's idObj, the document's attachment
 * and language, and the output format. getResultSet first gathers the actor's roles. It then
 * builds one SQL string from the role, optional object, type and archive filters, and runs it
 * through DocumentBean.listSQL. Each returned row is copied into a map under the grid field names
 * that getFieldMapping declares. Nothing is kept between calls.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.CustomListResultSet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Returns the Word documents that are visible to the roles of the session actor.
 */
public class CustomListDoc extends CustomListResultSet {
    private static final Log logger = LogFactory.getLog(CustomListDoc.class);

    private int nb = 0;

    /**
     * Keys and values are identical, so each grid field reads the map entry of the same name that
     * getResultSet fills.
     */
    @Override
    public HashMap<String, String> getFieldMapping() {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("img", "img");
        map.put("DocID", "DocID");
        map.put("DocDate", "DocDate");
        map.put("DocActID", "DocActID");
        map.put("DocVersion", "DocVersion");
        map.put("DocType:Val", "DocType:Val");
        map.put("DocAttID:AttID", "DocAttID:AttID");
        map.put("DocTitle", "DocTitle");
        map.put("DocActID:ActName", "DocActID:ActName");
        map.put("DocActID:ActFstName", "DocActID:ActFstName");
        map.put("DocActID:ActCivID:Val", "DocActID:ActCivID:Val");
        map.put("DocActID:ActID", "DocActID:ActID");
        map.put("DocLngID", "DocLngID");
        return map;
    }

    @Override
    public ArrayList<HashMap<String, Object>> getResultSet(HttpSession session, FlContext context,
                                                           FlRequest flRequest, HashMap<String, Object> parameters, String[] orderby, int beginIndex, int nbEntry)
            throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        FlLocale flLocale = FlLocale.getInstance(session);
        ArrayList<HashMap<String, Object>> res = new ArrayList<HashMap<String, Object>>();



        // idObj is only passed through, escaped, into the link built for each title.
        String idObj = flRequest.getRequestParameterOrAttribute("idObj");
        String outFormat = "Word";
        String oFormatStr = flRequest.getRequestParameterOrAttribute("format");
        String pObject = flRequest.getRequestParameterOrAttribute("object");
        // Only "pdf", in any letter case, switches the fusion format; any other or absent value
        // keeps "Word".
        if ("pdf".equalsIgnoreCase(oFormatStr)) {
            outFormat = "PDF";
        }

        // get actor information
        String actorID = (String) session.getAttribute("actorID");
        ActorBean actor = null;
        Vector<String> roles = new Vector<String>();
        // If the actor cannot be loaded, roles stays the empty vector and the check below returns
        // an empty list.
        try {
            actor = new ActorBean(actorID, context);
            roles = actor.getRoles();
        }
        catch (FrontlineException ex) {

        }
        catch (AccessDeniedException e) {
            logger.error("STACK TRACE", e);
        }

        // With no roles no document can pass the role filter, so an empty list is returned before
        // any SQL runs; this also means strRoleID is always set below.
        if (roles.isEmpty()) {
            return res;
        }

        // input parameters

        String[] keys = new String[] {
            "DocID",
            "DocDate",
            "DocActID",
            "DocVersion",
            "DocType",
            "DocAttID",
            "DocTitle",
            "DocActID:ActName",
            "DocActID:ActFstName",
            "DocActID:ActCivID",
            "DocLngID"
        };

        // mothership query

        String strObject = null;
        // A blank object name adds no filter, and so does a name the data dictionary cannot
        // resolve to a table, so the list does not fail.
        if (pObject != null && !"".equals(pObject.trim())) {
            try {
                strObject = " DocObjID = " + Utils.formatToSQL(context, dico.getTable("sql", pObject).getObjID());
            }
            catch (Exception ex) {
                pObject = null;
            }
        }
        String strRoleID = null;
        // Builds an EXISTS test on the multi-value role table; roles r1 and r2 give "... MvaText
        // IN (f(r1), f(r2)))" where f is Utils.formatToSQL, so a document matches when any one of
        // its roles is one of the actor's.
        if (roles.size() > 0) {
            strRoleID = " EXISTS (SELECT MvaText FROM MvaDocRolesID WHERE MvaColID = DocID AND MvaText IN (";
            for (int i = 0; i < roles.size(); i++) {
                strRoleID += (i == 0 ? "" : ", ") + Utils.formatToSQL(context, roles.elementAt(i));
            }
            strRoleID += "))";
        }

        // The keys array lists the same eleven columns in the same order, and the returned rows
        // are read back under those key names.
        String sqlQuery = "SELECT DISTINCT DocID, DocDate, DocActID, DocVersion, DocType, DocAttID, DocTitle, ActName, ActFstName, ActCivID, DocLngID\n" + "FROM Document\n" + "LEFT OUTER JOIN Actor ON ActID = DocActID\n" + "WHERE ";
        // The object clause ends in AND so that the role clause, always present here, completes
        // it.
        if (strObject != null) {
            sqlQuery += strObject + "\nAND";
        }
        if (strRoleID != null) {
            sqlQuery += strRoleID;
        }
        // If the WORDML reference cannot be resolved, the type clause is left out and the other
        // filters still apply.
        try {
            sqlQuery += "\nAND DocType = " + Utils.formatToSQL(context, dico.getRefIdByCode("DocType", "WORDML"));
        }
        catch (Exception ex1) {
        }
        sqlQuery += "\nAND DocIsArchive = " + 0;
        sqlQuery += "\nAND DocIsWord = " + 1;

        // The orderby entries are joined with commas and appended as given.
        if (orderby != null) {
            sqlQuery += "\nORDER BY " + Utils.implodeList(orderby, ",");
        }
        // execution de la query
        logger.debug("sqlQuery:"+sqlQuery);
        Vector listDoc = new Vector();
        // A failing query yields an empty list rather than an error.
        try{
        	listDoc = DocumentBean.listSQL(context, keys, sqlQuery);
        } catch(FrontlineException e){
        	listDoc = new Vector();
        }

        // traitement
        Iterator iter = listDoc.iterator();
        Hashtable row = null;
        String val = null;
        while (iter.hasNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            row = (Hashtable) iter.next();

            // DocID
            String docID = (String) row.get("DocID");
            if (docID != null) {
                map.put("DocID", docID);
            }

            String lngid = (String) row.get("DocLngID");
            String attID = (String) row.get("DocAttID");

            // DocTitle
            val = "<a href=";
            val += "javascript:doWordFusion(";
            val += "'" + escapeJsInAttr(idObj) + "','" + attID + "','" + lngid + "','" + outFormat + "'";
            val += ")>";

            val += (String) row.get("DocTitle");
            val += "</a>";
            map.put("DocTitle", val);

            // Langue
            if (lngid != null) {
                map.put("DocLngID", lngid);
            }

            // DocActID
            val = (String) row.get("DocActID");
            if (val != null) {
                map.put("DocActID:ActID", val);

                // The civility code is replaced by its display label for the session locale; if
                // that lookup throws, the raw code is kept.
                String civ = (String) row.get("DocActID:ActCivID");
                try {
                    civ = (String) dico.getRefDisp(flLocale, "ActCivID", civ);
                }
                catch (Exception e) {

                }
                if (civ != null) {
                    map.put("DocActID:ActCivID:Val", civ);
                }

                String name = (String) row.get("DocActID:ActName");
                if (name != null)
                    map.put("DocActID:ActName", name);

                String fstName = (String) row.get("DocActID:ActFstName");
                if (fstName != null)
                    map.put("DocActID:ActFstName", fstName);

            }

            // DocumentType
            val = (String) row.get("DocType");
            // The type label is stored only when the lookup succeeds; otherwise DocType:Val stays
            // absent from the row.
            if (val != null) {
                try {
                    val = (String) dico.getRefDisp("DocType", val);
                    map.put("DocType:Val", val);
                } catch(Exception e){}
            }

            // DocDate
            Date madate = (Date) row.get("DocDate");
            if (madate != null) {
                map.put("DocDate", madate);
            }

            //DocVersion
            val = (String) row.get("DocVersion");
            if (val != null) {
                map.put("DocVersion", val);
            }

            //DocAttachement
            val = (String) row.get("DocAttID");
            if (val != null) {
                map.put("DocAttID:AttID", val);
            }

            res.add(map);
        }

        return res;
    }

    private static String escapeJsInAttr(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if ((c < 128 && Character.isLetterOrDigit(c)) || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public int getNumberOfResults() {
        return this.nb;
    }
}
