/*
 * Builds the page of rows for a document grid: it reads the current actor's roles and the grid's
 * search criteria, turns them into an SQL WHERE clause over Document joined to Actor, and runs it
 * through DocumentBean.listSQL. It then converts each raw row into display values keyed by the
 * names in fields. The widths, types, headers and sorting arrays returned by the other overrides
 * line up index by index with that fields array. Results are restricted to documents carrying at
 * least one of the actor's roles, and an actor with no roles gets an empty list.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentListAction extends CustomListAction {

    private static final Log logger = LogFactory.getLog(DocumentListAction.class);
    /**
     * Scratch value shared by every row in getQueryResult; it holds each row's author link, type
     * label and download link in turn, and is overwritten before every use.
     */
    private String str = "";

    /**
     * @see ListAction#getListObject
     */
    @Override
    protected String getListObject() {
        return "Document";
    }
    /**
     * Column keys in display order, used as the keys of each result row; the width, type, header
     * and sorting arrays below are read at the same indexes, so all six arrays must keep this
     * order and length.
     */
    private String fields[] = {"DocDate", "DocTitle", "DocActID", "DocVersion", "DocType", "DocAttID"};

    /**
     * @see ListAction#getSQLFields
     */
    @Override
    protected String[] getSQLFields() {
        return fields;
    }

    /**
     * @see ListAction#getQueryResult
     */
    @Override
    protected Vector getQueryResult() {
        Hashtable row = null,  line = null;
        String val = null;
        // Locale, data dictionary and date format are fetched once here and reused for every row
        // in the conversion loop below.
        FlLocale flLocale = FlLocale.getInstance(_session);
        FlContext context = _flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        SimpleDateFormat sdf = flLocale.getDateFormat();
        Vector result = null;
        Vector vectResult = null;
        String gridName = (String) _params.get("gridName");
        String sc = _flRequest.getRequestParameterOrAttribute(gridName + "_sc");
        if (sc == null) {
            sc = _flRequest.getRequestParameterOrAttribute("sc");
        }

        //récupération de la liste des rôles //
        String actorID = (String) _session.getAttribute("actorID");
        ActorBean actor = null;
        Vector roles = new Vector();
        // Any failure to load the actor or its roles is swallowed, leaving roles empty, which
        // triggers the early return below.
        try {
            actor = new ActorBean(actorID, context);
            roles = actor.getRoles();
        } catch (Exception ex) {
        }
        // Without roles no document can pass the role filter, so an empty list is returned without
        // querying.
        if (roles.isEmpty()) {
            return new Vector();
        }//end récupération de la liste des rôles

        //récupération de l'archive //
        String strArchive = null;
        // Archive filter: "1" or "0" filters on that value, a missing criterion defaults to
        // non-archived (0), and an empty or any other value applies no archive filter at all.
        String isArchive = _flRequest.getSearchCriteria("DocIsArchive", gridName, false);
        if (isArchive != null && !isArchive.equals("")) {
            if ("1".equals(isArchive) || "0".equals(isArchive)) {
                strArchive = "DocIsArchive=" + Integer.parseInt(isArchive);
            }
        }
        if (isArchive == null) {
            strArchive = "DocIsArchive=0";
        }//end récupération de l'archive

        //récupération de la catagorie //
        String strCatID = null;
        String catID = _flRequest.getSearchCriteria("DocCatID", gridName, false);
        if (catID != null && !catID.equals("")) {
            // Each optional criterion becomes one SQL term only when it is non-empty; values go
            // through Utils.formatToSQL rather than being inserted raw.
            strCatID = "DocCatID = " + Utils.formatToSQL(context, catID);
        }//end récupération de la catégorie

        //récupération du type du document //
        String strType = null;
        String type = _flRequest.getSearchCriteria("DocType", gridName, false);
        if (type != null && !type.equals("")) {
            strType = "DocType = " + Utils.formatToSQL(context, type);
        }//end récupération du type du document

        //récupération de l'objet //
        String strObject = null;
        String object = _flRequest.getSearchCriteria("DocObjID", gridName, false);
        if (object != null && !object.equals("")) {
            strObject = "DocObjID = " + Utils.formatToSQL(context, object);
        }//end récupération de l'objet

        //récupération de l'auteur //
        String strActID = null;
        String actID = _flRequest.getSearchCriteria("DocActID", gridName, false);
        if (actID != null && !actID.equals("")) {
            // Filters on ActID rather than DocActID; the join condition ActID = DocActID makes the
            // two equivalent.
            strActID = " ActID = " + Utils.formatToSQL(context, actID);
        }//end récupération de l'auteur

        //récupération du titre du document //
        String strTitle = null;
        String title = _flRequest.getSearchCriteria("DocTitle", gridName, false);
        // A title equal to the localized message for L2071 (default "<Titre>") is ignored.
        // Otherwise it matches case-insensitively at the start of the title or at the start of any
        // word after a space, e.g. "rap" matches "Rapport annuel" and "Mon rapport".
        if (title != null && !title.equals("") && !title.equals(Utils.getMessage(_session, "L2071", true, "<Titre>"))) {
            strTitle = "(UPPER(DocTitle) like UPPER(" + Utils.formatToSQL(context, title + "%") + ") or UPPER(DocTitle) like UPPER(" + Utils.formatToSQL(context, "% " + title + "%") + "))";
        }//end récupération du titre du document

        //récupération de la liste des rôles //
        String strRoleID = null;
        // Always true after the early return, so this clause is always built. For roles A and B it
        // yields exists (... MvaText in ('A','B')) as formatted by formatToSQL.
        if (roles.size() > 0) {
            strRoleID = " exists (Select MvaText from MvaDocRolesID where MvaColID = DocID and MvaText in (";
            for (int i = 0; i < roles.size(); i++) {
                if (i == 0) {
                    strRoleID += Utils.formatToSQL(context, roles.elementAt(i));
                } else {
                    strRoleID += "," + Utils.formatToSQL(context, roles.elementAt(i));
                }

            }
            strRoleID += "))";
        }//end récupération de la liste des rôles


        String[] keys = {"DocID", "DocDate", "DocTitle", "DocActID", "ActCivID", "ActName", "ActFstName", "DocVersion", "DocType", "DocAttID"};
        // The base query ends with "and", and each optional term below adds its own trailing " and
        // ". The role clause, appended last, closes the chain.
        String sqlQuery = "Select distinct DocID,DocDate,DocTitle, DocActID, ActCivID, ActName, ActFstName, DocVersion, DocType, DocAttID from Document,Actor where ActID = DocActID and ";


        if (strTitle != null) {
            sqlQuery += strTitle + " and ";
        }
        if (strActID != null) {
            sqlQuery += strActID + " and ";
        }
        if (strObject != null) {
            sqlQuery += strObject + " and ";
        }
        if (strType != null) {
            sqlQuery += strType + " and ";
        }
        if (strCatID != null) {
            sqlQuery += strCatID + " and ";
        }
        if (strArchive != null) {
            sqlQuery += strArchive + " and ";
        }
        if (strRoleID != null) {
            sqlQuery += strRoleID;
        }

        String fieldOrderBy = null;
        // _orderBy 0 to 4 picks a SELECT position matching the sortable columns: 2 DocDate, 3
        // DocTitle, 6 ActName for the author column, 8 DocVersion, 9 DocType. _reverseOrderBy uses
        // the same mapping in descending order and is only consulted when _orderBy matches none of
        // these.
        if (_orderBy == 0) {
            fieldOrderBy = " ORDER BY 2";
        } else if (_orderBy == 1) {
            fieldOrderBy = " ORDER BY 3";
        } else if (_orderBy == 2) {
            fieldOrderBy = " ORDER BY 6";
        } else if (_orderBy == 3) {
            fieldOrderBy = " ORDER BY 8";
        } else if (_orderBy == 4) {
            fieldOrderBy = " ORDER BY 9";
        } else if (_reverseOrderBy == 0) {
            fieldOrderBy = " ORDER BY 2 DESC";
        } else if (_reverseOrderBy == 1) {
            fieldOrderBy = " ORDER BY 3 DESC";
        } else if (_reverseOrderBy == 2) {
            fieldOrderBy = " ORDER BY 6 DESC";
        } else if (_reverseOrderBy == 3) {
            fieldOrderBy = " ORDER BY 8 DESC";
        } else if (_reverseOrderBy == 4) {
            fieldOrderBy = " ORDER BY 9 DESC";
        }

        // With no recognised sort index, newest documents come first, then titles alphabetically.
        if (fieldOrderBy == null) {
            sqlQuery += " order by DocDate DESC, DocTitle";
        } else {
            sqlQuery += fieldOrderBy;
        }
        logger.debug("sqlQuery: " + sqlQuery);
        try {
            // Rows start at _idx * _nb, and one row more than the page size is requested. For
            // example _idx 2 and _nb 20 give start 40 and count 21, while _nb 0 passes a count of
            // 0.
            result = DocumentBean.listSQL(context, keys, sqlQuery, _idx * _nb, _nb == 0 ? 0 : _nb + 1);
        } catch (Exception e) {
            // A query failure is logged and treated as an empty result, so the grid shows no rows
            // instead of an error.
            logger.error("DocumentListAction.getQueryResult() - " + e.toString());
            result = new Vector();
        }

        Iterator iter = result.iterator();
        String docID = null;
        String lnk = null;
        vectResult = new Vector();
        String strLink = null;
        String linkURL = null;
        GridData.GridLink linkGrid;

        // Each raw row becomes a new Hashtable holding only formatted display values; a key whose
        // source column is null is simply left out of that line.
        while (iter.hasNext()) {
            row = (Hashtable) iter.next();
            line = new Hashtable();
            val = "";
            docID = (String) row.get("DocID");
            val = (String) row.get("DocTitle");
            if (val != null) {
                // The title cell is a GridLink to the document's read page, with the title escaped
                // through Utils.formatToWeb for display.
                strLink = "/read_document.fl?id=" + docID;
                linkURL = _flRequest.computeURL(strLink, true, true, true);
                linkGrid = GridData.createGridLink(linkURL, null, Utils.formatToWeb(val, false), Utils.formatToWeb(_session, val, false));
                line.put("DocTitle", linkGrid);
            }
            val = (String) row.get("DocActID");
            if (val != null) {
                // The civility code is replaced by its dictionary display text when possible; on
                // failure the raw code is kept, and a null one becomes empty.
                String civ = (String) row.get("ActCivID");
                try {
                    civ = (String) dico.getRefDisp(flLocale, "ActCivID", civ);
                } catch (Exception fe) {
                }
                String name = (String) row.get("ActName");
                String fstName = (String) row.get("ActFstName");
                if (name == null) {
                    name = "";
                }
                if (fstName == null) {
                    fstName = "";
                }
                if (civ == null) {
                    civ = "";
                }

                // The author cell is an HTML anchor to the actor's read page, showing civility,
                // escaped last name and escaped first name separated by spaces.
                str = _flRequest.computeURL("/read_actor.fl?id=" + val, true, false, true);
                str = "<a href=\\\"" + str + "\\\">" + civ + " " + Utils.formatToWeb(name, false) + " " + Utils.formatToWeb(fstName, false) + "</a>";
                line.put("DocActID", str);
            }
            val = (String) row.get("DocType");

            if (val != null) {
                try {
                    // The type code is shown as its dictionary label; if the lookup fails or
                    // returns null, the DocType cell is omitted.
                    str = (String) dico.getRefDisp(flLocale, "DocType", val);
                    if (str != null) {
                        line.put("DocType", str);
                    }
                } catch (FrontlineException e) {
                }
            }

            // DocDate is read as a Date and formatted with the session locale's date format.
            Date madate = (Date) row.get("DocDate");
            if (madate != null) {
                line.put("DocDate", sdf.format(madate));
            }

            val = (String) row.get("DocVersion");
            // The version is always present, as an empty string when null.
            line.put("DocVersion", Objects.toString(val, ""));
            val = (String) row.get("DocAttID");
            // When an attachment exists, the cell is a download link labelled with the localized
            // message for L63DB (default "Ouvrir").
            if (val != null) {
                lnk = "<a href=\\\"";
                str = _flRequest.computeURL("/download?id=" + val, true, false, true);
                str = lnk + str + "\\\">" + Utils.getMessage(_session, "L63DB", false, true, "Ouvrir") + "</a>";
                line.put("DocAttID", str);
            }
            vectResult.addElement(line);

        }

        return vectResult;

    }


    /**
     * @see ListAction#getFieldWidths
     */
    @Override
    protected String[] getFieldWidths() {
        // Pixel widths for the six columns, in the order of fields.
        return new String[]{"80", "245", "200", "60", "80", "50"};
    }

    /**
     * @see ListAction#getSQLFieldTypes
     */
    @Override
    protected String[] getSQLFieldTypes() {
        // Per-column render types; only the title column is LINK, matching the GridLink stored for
        // DocTitle.
        return new String[]{"ASIS", "LINK", "ASIS", "INT", "ASIS", "ASIS"};
    }

    /**
     * @see ListAction#getFieldNames
     */
    @Override
    protected String[] getFieldNames() {
        // Localized headers with French defaults, in the same order as fields.
        return new String[]{Utils.getMessage(_session, "F2019", "Date"),
                    Utils.getMessage(_session, "F2016", "Titre"),
                    Utils.getMessage(_session, "F105D", "Auteur"),
                    Utils.getMessage(_session, "F602D", "Version"),
                    Utils.getMessage(_session, "F1023", "Type"),
                    Utils.getMessage(_session, "F003C", "Fichier")};
    }

    /**
     * @see ListAction#getColumnSorting
     */
    @Override
    protected boolean[] getColumnSorting() {
        // The attachment column is not sortable, since the ORDER BY mapping covers only indexes 0
        // to 4.
        return new boolean[]{
                    true, true, true, true, true, false
                };
    }
}
