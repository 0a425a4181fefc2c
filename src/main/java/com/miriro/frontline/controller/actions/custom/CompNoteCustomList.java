/*
 * Supplies a grid of the notes attached to one parent record. The id and type request values pick
 * the parent and an optional domain filter, and an optional keyword narrows the rows by subject or
 * contents. getQueryResult queries NoteBean, then rewrites each row's NotID into HTML with read
 * and delete icons. The remaining getters describe the five columns and the Ajax parameters that
 * carry id and type into later grid requests.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.NoteBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CompNoteCustomList extends CustomListAction {
    /**
     * LOGGER
     */
    private static final Log logger = LogFactory.getLog(CompNoteCustomList.class);


    @Override
    protected String getAjaxURLParams() {
        // Produces, for example, &gridName=cptnote&id=42&type=all. id is skipped when it is null
        // or empty, but type is skipped only when it is null.
        StringBuffer url = new StringBuffer();
        String id = _flRequest.getParameter("id");
        url.append("&gridName=cptnote");
        if ((id != null) && (!id.equals(""))) {
            url.append("&id=" + id);
        }
        String type = _flRequest.getRequestParameterOrAttribute("type");
        if (type != null) {
            url.append("&type=" + type);
        }
        return url.toString();
    }

    @Override
    protected String getListObject() {
        return "Note";
    }

    protected String[] fields = new String[]{"NotID",
            "NotSubject",
            "NotOrigin",
            "NotCfiID:Val",
            "NotDate"};

    @Override
    protected String[] getSQLFields() {
        return fields;
    }

    @Override
    protected Vector getQueryResult() {
        final FlContext context = _flRequest.getContext();
        String id = _flRequest.getParameter("id");
        String type = _flRequest.getRequestParameterOrAttribute("type");
        String word = _flRequest.getRequestParameterOrAttribute("word");
        // The localized keyword placeholder text counts as no keyword, so submitting the
        // placeholder itself applies no text filter.
        if (Utils.getMessage(_session, "L2067", false, true, "<Mots clés>").equals(word))
            word = null;

        Vector result = new Vector();
        // NotCfiID is fetched in addition to the five display fields.
        String[] realFields = new String[]{
                "NotID",
                "NotSubject",
                "NotOrigin",
                "NotCfiID:Val",
                "NotDate",
                "NotCfiID"
        };

        String[][] query = null;

        // A type other than all restricts NotCfiID. Each inner array repeats the parent condition
        // with one keyword condition. With a type, subject and contents are matched anywhere
        // (%word%); without one, prefix matches (word%) are added too, giving four sets.
        if ((type != null) && (!"all".equals(type))) {
            if (word == null) {
                query = new String[][]{
                        {"NotParentID = " + Utils.formatToSQL(context, id),
                                "NotCfiID = " + Utils.formatToSQL(context, type)}
                };
            } else {
                query = new String[][]{
                        {"NotParentID = " + Utils.formatToSQL(context, id),
                                "NotCfiID = " + Utils.formatToSQL(context, type),
                                "NotSubject like " + Utils.formatToSQL(context, "%" + word + "%")},
                        
                        {"NotParentID = " + Utils.formatToSQL(context, id),
                                "NotCfiID = " + Utils.formatToSQL(context, type),
                                "NotContents like " + Utils.formatToSQL(context, "%" + word + "%")}
                };
            }
        } else {
            if (word == null) {
                query = new String[][]{
                        {"NotParentID = " + Utils.formatToSQL(context, id)}
                };
            } else {
                query = new String[][]{
                        {"NotParentID = " + Utils.formatToSQL(context, id), "NotSubject like " + Utils.formatToSQL(context, word + "%")},
                        {"NotParentID = " + Utils.formatToSQL(context, id), "NotSubject like " + Utils.formatToSQL(context, "%" + word + "%")},
                        {"NotParentID = " + Utils.formatToSQL(context, id), "NotContents like " + Utils.formatToSQL(context, word + "%")},
                        {"NotParentID = " + Utils.formatToSQL(context, id), "NotContents like " + Utils.formatToSQL(context, "%" + word + "%")}
                };
            }

        }
        String[] orderBy = new String[]{"NotSubject"};

        // Syntax and Frontline errors are only logged, which leaves the grid empty; other
        // exceptions propagate.
        try {
            result = NoteBean.listSummary(context, realFields, query, orderBy);
        } catch (SyntaxException e) {
            logger.error("STACK TRACE", e);
        } catch (FrontlineException e) {
            logger.error("STACK TRACE", e);
        }

        Hashtable row = new Hashtable();
        String val = "";
        for (int i = 0; i < result.size() ; i++) {
            row = (Hashtable)result.get(i);
            val = (String) row.get("NotID");
            if (val != null) {
                // Rows with a NotID get links that call doRead and doDelete with that ID. The
                // markup is written with a backslash before each double quote, and rows without
                // NotID keep their value.
                String lnk = "<a href=\\\"javascript:doRead('" + val + "')\\\">";
                String image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\\\"" + "/>";
                lnk += image +"</a>";
                lnk += "&nbsp;<a href=\\\"javascript:doDelete('" + val + "')\\\">";
                image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\\\"" + "/>";
                lnk += image +"</a>";
                row.put("NotID", lnk);
            }

        }
        return result;
    }

    /**
     * Return the width of the fields
     * @return the field's width
     */
    @Override
    protected String[] getFieldWidths() {
        // Five widths, one per display field, in the order of fields.
        return new String[]{"50","250","150","150","80"};
    }

    @Override
    protected String[] getSQLFieldTypes() {
        return new String[]{"ASIS", "STRING", "STRING", "STRING", "DATE"};
    }

    @Override
    protected String[] getFieldNames() {
        // The first header is blank because that column holds the icon links.
        return new String[]{"", Utils.getMessage(_session, "F203B", false, true, "Sujet"), Utils.getMessage(_session, "F202A", false, true, "Origine"), Utils.getMessage(_session, "F203C", false, true, "Domaine"), Utils.getMessage(_session, "F2019", false, true, "Date")};
    }

    /**
     * Return whether each column can be sorted
     * @return one flag per column, in the same order as the names
     */
    @Override
    protected boolean[] getColumnSorting() {
        // No column is sortable; rows keep the query's fixed NotSubject order.
        return new boolean[]{false,false,false,false,false};
    }
}
