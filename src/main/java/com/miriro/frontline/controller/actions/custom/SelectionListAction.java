/*
 * Supplies the CustomListAction hooks for a code and name list that merges Selection and Requester
 * rows. getQueryResult builds two SQL selects with the same five columns, each tagged with a
 * constant type marker. It combines them according to the "Type" criterion, appends an ORDER BY
 * from _orderBy and _reverseOrderBy, and fetches one page. Each row becomes a display Hashtable
 * holding a linked code, a name and an optional preview. The title, width, SQL field and type
 * hooks each return two entries in the same column order.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists selections and requesters, filtered by type, code and name.
 */
public class SelectionListAction extends CustomListAction {
    private static final Log logger = LogFactory.getLog(SelectionListAction.class);

    /**
    * Function which permits to get the field names
    */
    @Override
    protected String[] getFieldNames() {
        String[] fields = new String[2];
        // Headings come from message codes with fallback text, in the same order as getSQLFields.
        fields[0] = Utils.getMessage(_session, "F2000", false, true, "Code");
        fields[1] = Utils.getMessage(_session, "F2025", true, false, "Nom");
        return fields;
    }

    @Override
    protected String[] getFieldWidths() {
        String[] fields = new String[2];
        // The two widths add up to 100%, code first.
        fields[0] = "30%";
        fields[1] = "70%";
        return fields;
    }

    /**
    * Function which permits to get the name
    * of the listed object
    */
    @Override
    protected String getListObject() {
        return "Selection";
    }

    @Override
    protected String[] getSQLFields() {
        String[] fields = new String[2];
        // These keys match the keys getQueryResult puts into each display row.
        fields[0] = "SelCode";
        fields[1] = "SelName";
        return fields;
    }

    @Override
    protected String[] getSQLFieldTypes() {
        String[] fields = new String[2];
        // SelCode is "ASIS" because getQueryResult fills it with anchor markup, while SelName is
        // plain text.
        fields[0] = "ASIS";
        fields[1] = "STRING";
        return fields;
    }

    /**
    * Function which returns the Vector result
    */
    @Override
    protected java.util.Vector getQueryResult() {
        FlContext context = getContext();

        String pType = _flRequest.getSearchCriteria("Type");
        String pCode = _flRequest.getSearchCriteria("Code");
        String pName = _flRequest.getSearchCriteria("Name");

        // Any non-null "$$preview" criterion turns on the preview, adding a "$$preview" entry to
        // every row.
        String displayDetails = _flRequest.getSearchCriteria("$$preview", pCode, false);
        boolean hasDetails = !(displayDetails == null);

        // The five names map in order to the five selected columns. Requester rows therefore come
        // back under the Sel* keys too, with "Type" holding the constant marker.
        String[] fields = { "SelID", "SelCode", "SelName", "SelDescription", "Type" };

        StringBuffer query = new StringBuffer();
        query.append("SELECT SelID, SelCode, SelName, SelDescription, ");
        query.append(Utils.formatToSQL(context, "0"));
        query.append(" FROM Selection WHERE 1 = 1");

        // The name matches case-insensitively at the start of the name or after any space. For
        // example, "dup" matches "DUPONT" and "JEAN DUPONT" but not "ADUPONT".
        if ( pName != null ) {
            pName = pName.trim();
            query.append(" AND (UPPER(SelName) LIKE ");
            query.append(Utils.formatToSQL(context, (pName.toUpperCase() + "%")));
            query.append(" OR UPPER(SelName) LIKE ");
            query.append(Utils.formatToSQL(context, ("% " + pName.toUpperCase() + "%")));
            query.append(")");
        }

        // The code matches anywhere as a substring.
        if ( pCode != null ) {
            pCode = pCode.trim();
            query.append(" AND SelCode like ");
            query.append(Utils.formatToSQL(context, ("%" + pCode + "%")));
        }

        StringBuffer queryReq = new StringBuffer("SELECT ReqID, ReqCode, ReqTitle, ReqRemarks, ");
        queryReq.append(Utils.formatToSQL(context, "1"));
        queryReq.append(" FROM Requester WHERE 1 = 1");

        // Requester titles are message codes, so the name filter searches Label.LblLabel and keeps
        // requesters whose ReqTitle is one of the matching LblCodeMsg values.
        if ( pName != null ) {
            pName = pName.trim();
            queryReq.append(" AND (ReqTitle IN (SELECT LblCodeMsg FROM Label WHERE UPPER(LblLabel) LIKE ");
            queryReq.append(Utils.formatToSQL(context, (pName.toUpperCase() + "%")));
            queryReq.append(" OR UPPER(LblLabel) LIKE ");
            queryReq.append(Utils.formatToSQL(context,  ("% " + pName.toUpperCase() + "%")));
            queryReq.append("))");
        }

        if ( pCode != null ) {
            pCode = pCode.trim();
            queryReq.append(" AND ReqCode like ");
            queryReq.append(Utils.formatToSQL(context, ("%" + pCode + "%")));
        }

        // "Selection" keeps only the selection query and "Requester" replaces it with the
        // requester query. Any other value, null included, unions both.
        if (pType != null && pType.equals("Selection")) {
            /* only selection */
        } else if (pType != null && pType.equals("Requester")) {
            /* only requester */
            query = queryReq;
        } else {
            query.append(" UNION ");
            query.append(queryReq);
        }

        // ORDER BY CLAUSE
        if (_orderBy == 0) { /* order by 2 asc */
            query.append(" ORDER BY 2");
        } else if (_orderBy == 1) { /* order by 3 asc */
            query.append(" ORDER BY 3");
        } else if (_reverseOrderBy == 0) { /* order by 2 desc */
            query.append(" ORDER BY 2 DESC");
        } else if (_reverseOrderBy == 1) { /* order by 3 desc */
            query.append(" ORDER BY 3 DESC");
        } else {
            query.append(" ORDER BY 3");
        }
        logger.debug("query  "+ query);
        Vector list = null;
        try {
            // The page starts at _idx * _nb and asks for _nb + 1 rows, or 0 when _nb is 0. For
            // example, _idx 2 with _nb 10 starts at 20 and asks for 11.
            list = BasicBean.listSQL(_session, fields, query.toString(), (_idx * _nb),
                            (_nb == 0 ? 0 : _nb + 1)
                    );
        } catch (FrontlineException e) {
            logger.error("STACK TRACE", e);
        }

        Vector result = new Vector();

        if ((list != null) && (list.size() > 0)) {
            for (int i = 0; i < list.size(); i++) {
                Hashtable row = (Hashtable)list.elementAt(i);
                Hashtable line = new Hashtable();
                String  typeSel = (String)row.get("Type");
                String  code = (String)row.get("SelCode");
                String  name = (String)row.get("SelName");
                String  id = (String)row.get("SelID");

                StringBuffer link = new StringBuffer();
                link.append("<a href=\\\"");
                // The marker "1" identifies requester rows, which link to read_requester; all
                // other rows link to read_selection.
                if ("1".equals(typeSel)) {
                    link.append(_flRequest.computeURL("/read_requester.fl?id=" + id, true, false, true));
                } else {
                    link.append(_flRequest.computeURL("/read_selection.fl?id=" + id, true, true, true));
                }
                link.append("\\\">");
                // The code is HTML-escaped before it goes inside the anchor.
                link.append(escapeHtml(code));
                link.append("</a>");

                line.put("SelCode", link.toString());

                if ("1".equals(typeSel)) { // requester: the title is a message code
                    // A requester name is looked up as a message code with "???" as the fallback,
                    // while a selection name is used as stored.
                    line.put("SelName", Utils.getMessage(_session, name, "???"));
                } else {
                    line.put("SelName", name);
                }

                if (hasDetails) {
                    // A 250-character description becomes its first 200 characters plus " ...".
                    // Escaping after truncation keeps an entity from being cut. "\r\n" is replaced
                    // before "\n" so that each Windows line break yields one <br>.
                    int MAX_CHARS = 200;
                    String details = (String)row.get("SelDescription");
                    if (details != null) {
                        if (details.length() > MAX_CHARS) {
                            details = details.substring(0, MAX_CHARS) + " ...";
                        }
                        details = escapeHtml(details);
                        details = Utils.replace(details, "\r\n", "<br>");
                        details = Utils.replace(details, "\n", "<br>");
                        line.put("$$preview", details);
                    } else {
                        line.put("$$preview", "");
                    }
                }
                result.addElement(line);
            }
        }
        return result;
    }

    /**
     * Returns null for null; otherwise it replaces &, <, >, double quote and single quote with
     * entities. For example, "A&B" becomes "A&amp;B".
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer buf = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': buf.append("&amp;"); break;
                case '<': buf.append("&lt;"); break;
                case '>': buf.append("&gt;"); break;
                case '"': buf.append("&quot;"); break;
                case '\'': buf.append("&#39;"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }
 }
