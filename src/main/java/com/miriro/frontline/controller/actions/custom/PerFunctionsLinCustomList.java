/*
 * Builds the rows of a five-column grid of links in which at least one end is an active person
 * whose PerFctParentID equals the request's id. getQueryResult builds a raw SQL query with a sort
 * chosen from request parameters and runs it over a JDBC connection from the context. It turns
 * each result row into a Hashtable keyed by the entries of fields, looking up both people's full
 * names through PersonHelper and the link type's display text through the data dictionary. The
 * other overrides return arrays that match fields index for index, giving widths, column types,
 * headers and sort flags.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.helper.custom.PersonHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PerFunctionsLinCustomList extends CustomListAction {

    private static final Log logger = LogFactory.getLog(PerFunctionsLinCustomList.class);


    @Override
    protected String getAjaxURLParams() {
            StringBuffer url = new StringBuffer();
            url.append("&gridName=PerLin");
            
            return url.toString();
    }
    
    @Override
    protected String getListObject() {
            return "Link";
    }
    
    /**
     * Column keys in display order; each row Hashtable uses these keys, and every per-column array
     * below has one entry per key at the same index.
     */
    private final String[] fields = new String[] {"LinLink", "LinDel", "LinFirst", "LinTypeB:Val", "LinSecond"};
    
    @Override
    protected String[] getSQLFields() {
            return fields;
    }
    
    @Override
    protected Vector getQueryResult() {
        String id = _flRequest.getParameter("id");
        if(id == null) id = "";
        String name = _flRequest.getParameter("PerFullName");
        if(name==null) name="";
        
        // A normal sort request wins; only when PerLin_$$OrderBy is absent is the reverse
        // parameter read and the direction switched to descending.
        String orderBy = _flRequest.getRequestParameterOrAttribute("PerLin_$$OrderBy");
        boolean isAscendant = true;
        if(orderBy ==null)
        {
            orderBy = _flRequest.getRequestParameterOrAttribute("PerLin_$$ReverseOrderBy");
            isAscendant = false;
        }
        
        String fieldOrderBy =null;
        // Only the values 3 and 4, the positions of LinTypeB:Val and LinSecond in fields, pick a
        // sort field; any other value, or none, leaves fieldOrderBy null and sorts newest links
        // first. Example: PerLin_$$ReverseOrderBy = 3 with no OrderBy gives ORDER BY LinTypeB
        // DESC.
        if("4".equals(orderBy))
        {
            fieldOrderBy = "LinSecond ";
        }
        else if ("3".equals(orderBy))
        {
            fieldOrderBy = "LinTypeB ";
        }
        String orderby;
        if(fieldOrderBy ==null)
        {
            orderby = "\nORDER BY LinCrDt DESC";
        }
        else
        {
            orderby = "\nORDER BY "+fieldOrderBy+(isAscendant?"ASC":"DESC");
        }
        StringBuilder query = new StringBuilder();
        // Both ends must be set, and a link is kept when either joined person has PerFctIsActive 1
        // and a PerFctParentID equal to id; the two person IDs are then read back from the joined
        // rows.
        query.append("SELECT LinID, LinTypeB, p1.PerID AS PerID1, p2.PerID AS PerID2");
        query.append("\nFROM Link");
        query.append("\nLEFT OUTER JOIN Person p1 ON (p1.PerID = LinFirst)");
        query.append("\nLEFT OUTER JOIN Person p2 ON (p2.PerID = LinSecond )");
        query.append("\nWHERE ");
        query.append("\nLinSecond IS NOT NULL");
        query.append("\nAND LinFirst IS NOT NULL");
        query.append(
                "\nAND ((p1.PerFctParentID = " + Utils.formatToSQL(_context, id) + " AND p1.PerFctIsActive = " + Utils.formatToSQL(_context, 1) + ") OR "
                        + "(p2.PerFctParentID = " + Utils.formatToSQL(_context, id) + " AND p2.PerFctIsActive = " + Utils.formatToSQL(_context, 1) + "))");
        query.append(orderby);
        logger.debug("query : " + query.toString());
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        Vector result = new Vector();

        // Any exception in this block is logged and swallowed, so the caller gets the rows built
        // before the failure, or an empty Vector.
        try {
            con = _context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query.toString());

            while (rs.next()) {
                Hashtable<String,Object> line = new Hashtable<String,Object>();
                String per1 = rs.getString("PerID1");
                String per2 = rs.getString("PerID2");
                String rel = rs.getString("LinTypeB");
                String fullNamePer1 = PersonHelper.getPersonFullName(this._session, this._context, per1);
                String fullNamePer2 = PersonHelper.getPersonFullName(this._session, this._context, per2);
                // Link cells are four-slot arrays: slot 0 holds the target, either a URL or a
                // javascript call with the link id, slot 2 the shown HTML or text, and slots 1 and
                // 3 stay null here.
                String[] linkArray = new String[4];
                linkArray[0] = "javascript:doLinkID('" + rs.getString("LinID") + "');";
                linkArray[1] = null;
                linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
                linkArray[3] = null;
                line.put("LinLink", linkArray);
                
                linkArray = new String[4];
                linkArray[0] = "javascript:delLink('" + rs.getString("LinID") + "');";
                linkArray[1] = null;
                linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
                linkArray[3] = null;
                line.put("LinDel", linkArray);
                
                // personne liee
                if("" != fullNamePer1){
                    // The person cell links to that person's read page with the javascript-escaped
                    // name as its label; the other branch shows -?- pointing at #.
                    linkArray = new String[4];
                    linkArray[0] = _flRequest.computeURL("/read_person.fl?id=" + per1, true, false, true);
                    linkArray[1] = null;
                    linkArray[2] = Utils.formatToJavascript(fullNamePer1);
                    linkArray[3] = null;
                    line.put("LinFirst", linkArray);
                }
                else{
                    linkArray = new String[4];
                    linkArray[0] = "#";
                    linkArray[1] = null;
                    linkArray[2] = "-?-";
                    linkArray[3] = null;
                    line.put("LinFirst", linkArray);
                }
                
                // type de liaison
                DataDictionary dico = _context.getDataDictionary();
                // If the dictionary throws, the row has no LinTypeB:Val entry; a null display
                // value is stored as an empty string.
                try {
                    line.put("LinTypeB:Val", Objects.toString(dico.getRefDisp(_session, "LinTypeB", rel), ""));
                } catch (FrontlineException e) {
                    logger.error("STACK TRACE", e);
                }
                
                
                if("" != fullNamePer2){
                    linkArray = new String[4];
                    linkArray[0] = _flRequest.computeURL("/read_person.fl?id=" + per2, true, true, true);
                    linkArray[1] = null;
                    linkArray[2] = Utils.formatToJavascript(fullNamePer2);
                    linkArray[3] = null;
                    line.put("LinSecond", linkArray);
                }
                else{
                    linkArray = new String[4];
                    linkArray[0] = "#";
                    linkArray[1] = null;
                    linkArray[2] = "-?-";
                    linkArray[3] = null;
                    line.put("LinSecond", linkArray);
                }
                result.addElement(line);
            }
        } catch (Exception ex) {
            logger.error("Une Exception s'est produite quand on tente d'ex\u00e9cuter la requ\u00eate " + query, ex);
        } finally {
            // Each close has its own try, so a failing close does not skip the later ones; the
            // result set closes first, then the statement, then the connection.
            try {
                rs.close();
            } catch (Exception ex) {
            }
            try {
                stmt.close();
            } catch (Exception ex) {
            }
            try {
                con.close();
            } catch (Exception ex) {
            }
        }

        return result;
    }

    @Override
    protected String[] getFieldWidths() {
            return new String[] {"10px","10px","215px","200px",""};
    }
    
    @Override
    protected String[] getSQLFieldTypes() {
            // LINK for the four cells built as four-slot arrays, STRING for LinTypeB:Val, which
            // holds a plain string.
            return new String[] {"LINK","LINK","LINK","STRING","LINK"};
    }

    @Override
    protected String[] getFieldNames() {
            // The zoom and delete columns have empty headers; the other three come from
            // Utils.getMessage by message key.
            return new String[] {"",
            "",
            Utils.getMessage(_session, "F002E", true, "Personne"),
            Utils.getMessage(_session, "F611F", true, "Liaison"), 
            Utils.getMessage(_session, "L303C", true, "Personne li\ufffde")
             };
    }

    @Override
    protected boolean[] getColumnSorting() {
            // No column is marked sortable, yet getQueryResult still applies the OrderBy
            // parameters when they are sent.
            return new boolean[] {false,false,false,false,false};
    }

}
