/*
 * Builds a paged selection grid over the rows of one data-dictionary table, so that the user can
 * pick a row, and each grid row starts with a link calling doSelect with the row key, its toString
 * label and the type. execute resolves the type, then delegates to getGridData and stores the grid
 * under the request attribute named by "lc". getGridData reads the table's select-fields and
 * select-display expressions to decide which columns to fetch, which filters to apply from request
 * values and how to sort. It fetches one extra row to detect a following page, then evaluates each
 * display expression against every row. The isRef, isFob, isString and isDate helpers resolve
 * fields through getField in the data dictionary, to choose how each filter value is written as
 * SQL.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SqlQuery;
import com.miriro.frontline.SyntaxNode;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * boite de dialogue de selection d'une ligne d'une liste
 * Cette classe est utilisee pour lister toutes les possibilites pour une reference vers un autre objet.
 * Ce comportement s'apparente a celui d'une pop-up de selection
 * Elle va presenter a l'utilisateur une liste d'element de la base, listee via un gridData.
 * Chaque ligne du gridData commence par un lien javascript doSelect qui transmet la cle de l'element
 * et son toString.
 */
public class SelectListAction extends Action {

    private static final Log logger = LogFactory.getLog(SelectListAction.class);

    /**
     * excecution de l'action
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        // The request parameter or attribute wins, and the action params map is only consulted
        // when that value is null or empty.
        String type = flRequest.getRequestParameterOrAttribute("type");
        if (type == null || "".equals(type)) {
            type = (String) params.get("type");
        }
        String query = null;
        // Without a type no table can be resolved, so the action stops with "failure" and leaves
        // ErrorMsg for the view instead of building a grid.
        if (type == null || "".equals(type)) {
            logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
            request.setAttribute("ErrorMsg", "Parameter 'type' must be not null");
            return "failure";
        }

        query = flRequest.getRequestParameterOrAttribute("query");
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        // "lc" names the request attribute that receives the grid; getGridData reads it again with
        // the same "select" default for its paging parameters, so both must stay in step.
        String formCibleAction = flRequest.getRequestParameterOrAttribute("lc");
        if (formCibleAction == null) {
            formCibleAction = "select";
        }
        GridData grid = getGridData(session, flRequest, type, query);
        if (grid != null) {
            // gridName tells the view under which attribute the grid was stored.
            request.setAttribute("gridName", formCibleAction);
            request.setAttribute(formCibleAction, grid);
        }

        return "success";
    }

    /**
     * recherche la liste des elements de la table de type 'type' et de requete le resulat de la 'query'
     * Les resultat est un GridData
     */
    private GridData getGridData(HttpSession session, FlRequest flRequest, String type, String query) throws FrontlineException {
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        // The key column name starts as "key" and becomes the table radical plus "ID" when the
        // radical is initialized; it is read from each row to fill the doSelect key.
        String strKeyID = "key";
        // vectQuery collects one-element String[] conditions, vectQueryFields every variable found
        // in the select fields, vectDisplay one Hashtable per column holding "disp" (title) and
        // "value" (SyntaxNode), and vectDispKey the distinct columns to fetch.
        Vector vectQuery = new Vector();
        Vector vectQueryFields = new Vector();
        Vector vectOrderBy = new Vector();
        Vector vectDisplay = new Vector();
        Vector vectDispKey = new Vector();

        SyntaxNode toStringNode = null;

        // Any failure while reading the table metadata is swallowed, so the query still runs with
        // whatever columns and conditions were collected before the failure.
        try {
            ObjectsBean objBean = dico.getTable("sql", type);
            // With a null argument this yields the table's toString expression, which is later
            // evaluated per row to build the label passed to doSelect.
            toStringNode = objBean.retrieveToString(null);
            try {
                strKeyID = objBean.getObjRadical() + "ID";
                vectDispKey.addElement(strKeyID);
            } catch (FieldNotInitializedException ignored) {
            }
            try {
                // Each child of the parsed select-fields expression is one search field: with a
                // single child its own variables are used, otherwise only the variables of its
                // second child are taken.
                SyntaxNode rootNode = SyntaxNode.parse(objBean.getObjSelectFields());
                Vector vectNode = rootNode.getChild();
                for (int i = 0; i < vectNode.size(); i++) {
                    SyntaxNode fldNode = (SyntaxNode) vectNode.elementAt(i);
                    Vector vect = null;
                    if (fldNode.getChild().size() == 1) {
                        vect = fldNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                    } else {
                        vect = ((SyntaxNode) fldNode.getChild().elementAt(1)).getNameByType(SyntaxNode.TYPE_VARIABLE);
                    }
                    for (int j = 0; j < vect.size(); j++) {
                        String strFld = (String) vect.elementAt(j);
                        vectQueryFields.addElement(strFld);
                        // Only fields with a non-blank request value become filters, but every
                        // field was already recorded in vectQueryFields for ordering.
                        String strValue = flRequest.getParameter(strFld);
                        if (strValue != null && strValue.trim().length() > 0) {
                            // The field type decides the SQL form: reference or FldFobID fields
                            // use equality, strings a prefix match (input "Dup" becomes like on
                            // the formatted "Dup%"), dates are converted from web format through
                            // the session first, and anything else goes through toSQLValue.
                            if (isRef(context, strFld) ||
                                    isFob(context, strFld)) {
                                vectQuery.addElement(new String[]{strFld + " = " + Utils.formatToSQL(context, strValue)});
                            } else if (isString(context, strFld)) {
                                vectQuery.addElement(new String[]{strFld + " like "
                                        + Utils.formatToSQL(context, strValue + "%")});
                            } else if (isDate(context, strFld)) {
                                vectQuery.addElement(new String[]{strFld + " = "
                                        + Utils.formatToSQL(context, Utils.formatDateFromWeb(session, strValue))});
                            } else {
                                vectQuery.addElement(new String[]{strFld + " = " + toSQLValue(context, strValue)});
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                // Each display child is passed through retrieveToString; an "=" operator gives a
                // title on its left and a value expression on its right, while any other node with
                // children uses its first child as the value and leaves the title null.
                SyntaxNode dispNode = SyntaxNode.parse(objBean.getObjSelectDisplay());
                Vector vectNode = dispNode.getChild();
                for (int i = 0; i < vectNode.size(); i++) {
                    SyntaxNode colNode = objBean.retrieveToString((SyntaxNode) vectNode.elementAt(i));
                    Vector vectKey = null;
                    if (colNode.getType() == SyntaxNode.TYPE_OPERATOR &&
                            "=".equals(colNode.getName())) {
                        Hashtable row = new Hashtable();
                        // The title is evaluated with an empty variable table, so it cannot depend
                        // on row values.
                        row.put("disp", ((SyntaxNode) colNode.getChild().elementAt(0)).eval(session, new Hashtable()));
                        SyntaxNode valNode = (SyntaxNode) colNode.getChild().elementAt(1);
                        vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                        row.put("value", valNode);
                        vectDisplay.addElement(row);
                    } else if (colNode.getChild() != null) {
                        Hashtable row = new Hashtable();
                        SyntaxNode valNode = (SyntaxNode) colNode.getChild().elementAt(0);
                        vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                        row.put("value", valNode);
                        vectDisplay.addElement(row);
                    }
                    // Variables used by a display value are added to the fetched columns once
                    // each, so that they exist in the row Hashtable when the value is evaluated.
                    if (vectKey != null) {
                        for (int j = 0; j < vectKey.size(); j++) {
                            String strKey = (String) vectKey.elementAt(j);
                            if (!vectDispKey.contains(strKey)) {
                                vectDispKey.addElement(strKey);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Variables of the toString expression are fetched too, so the doSelect label can be
            // evaluated from the same row.
            if (toStringNode != null) {
                Vector vectKey = toStringNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                if (vectKey != null) {
                    for (int j = 0; j < vectKey.size(); j++) {
                        String strKey = (String) vectKey.elementAt(j);
                        if (!vectDispKey.contains(strKey)) {
                            vectDispKey.addElement(strKey);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Falling back to an empty root node keeps the per-row label evaluation from hitting a
        // null node when the table could not be read.
        if (toStringNode == null) {
            toStringNode = new SyntaxNode(SyntaxNode.TYPE_ROOT);
        }

        // For the Actor type the rows named System and Anonymous are excluded from the list.
        if ("Actor".equalsIgnoreCase(type)) {
            vectQuery.addElement(
                    new String[]{"not(ActName in (" + Utils.formatToSQL(context, "System") + ", " + Utils.formatToSQL(context, "Anonymous") + "))"});
        }

        // The "query" text is first parsed by SqlQuery.getQueryAsVector; when that yields null,
        // the raw text is split on "|" and each piece becomes its own condition, so "a=1|b=2" adds
        // two conditions.
        if (query != null) {
            Vector<String[]> querys = SqlQuery.getQueryAsVector(query);
            if (querys == null) {
                Vector<String> tmpVect = Utils.explodeList(query, "|");
                Iterator iter = tmpVect.iterator();
                while (iter.hasNext()) {
                    vectQuery.addElement(new String[]{(String) iter.next()});
                }
            }
            else{
                for (String[] elt : querys){
                    vectQuery.add(elt);
                }
            }
        }

        // Sort order follows the search fields that are also fetched, in search-field order, with
        // date fields descending so the newest rows come first.
        if (vectQueryFields != null && vectQueryFields.size() > 0 &&
                vectDispKey != null && vectDispKey.size() > 0) {
            for (int i = 0; i < vectQueryFields.size(); i++) {
                String strFld = (String) vectQueryFields.elementAt(i);
                if (vectDispKey.contains(strFld)) {
                    if (isDate(context, strFld)) {
                        vectOrderBy.addElement(strFld + " DESC");
                    } else {
                        vectOrderBy.addElement(strFld);
                    }
                }
            }
        }
        // Column order is key first when known, then display variables, then toString variables,
        // each only once.
        String fields[] = (String[]) vectDispKey.toArray(new String[vectDispKey.size()]);
        String[][] queryFields = null;
        String[] orderBy = null;
        // queryFields and orderBy stay null when nothing was collected, which means no condition
        // and no explicit order.
        if (vectQuery.isEmpty() == false) {
            queryFields = new String[vectQuery.size()][];
            for (int i = 0; i < vectQuery.size(); i++) {
                queryFields[i] = (String[]) vectQuery.elementAt(i);
            }
        }
        if (vectOrderBy.isEmpty() == false) {
            orderBy = (String[]) vectOrderBy.toArray(new String[vectOrderBy.size()]);
        }

        // tous les 'Person' sont traites comme des fonctions : on ne garde que les fonctions actives
        if(type!=null && "Person".equalsIgnoreCase(type) && MultifunctionHelper.isActive(context)){
            queryFields = MultifunctionHelper.addOnlyActiveFunctionToQuery(context, queryFields, true);
        }

        // The SqlQuery object is only built to log its SQL, so the guard avoids that work when
        // debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug(
              "listSummary SQL: "+ new SqlQuery(session, context, type, fields, queryFields, orderBy, true).getSQL());
        }
        String lc = flRequest.getRequestParameterOrAttribute("lc");
        if (lc == null) {
            lc = "select";
        }
        MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest, lc);
        String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
        String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
        // A missing or non-numeric value leaves 0; with nQty 0 the offset is 0 and the row limit
        // passed is 0, while nQty 10 and nPage 2 give offset 20 and a limit of 11.
        int nQty = 0;
        try {
            nQty = Integer.parseInt(strQty);
        } catch (Exception ignored) {
        }
        int nPage = 0;
        try {
            nPage = Integer.parseInt(strPage);
        } catch (Exception ignored) {
        }

        //on recupere un plus pour savoir si on est la derniere page
        Vector vectObj = ObjectsBean.listSummary(session, type, fields, queryFields,
                orderBy, nPage * nQty, nQty == 0 ? 0 : nQty + 1, true);
        GridData grid = new GridData();

        boolean hasPreviousPage = nPage > 0;
        // The next page exists only if the extra row came back: 11 rows for nQty 10 mean true and
        // the eleventh row is dropped before display.
        boolean hasNextPage = nQty > 0 && vectObj.size() == nQty + 1;
        // faut virer le dernier si on n'est pas a la derniere page
        if (hasNextPage) {
            vectObj.remove(vectObj.size() - 1);
        }

        // After the extra row is removed the size never exceeds nQty, so nb is the number of rows
        // shown, e.g. 7 when only 7 came back.
        int nb = (nQty != 0 && vectObj.size() >= nQty ? nQty : vectObj.size());
        grid.setNbLines(nb);
        grid.setFirstPage(!hasPreviousPage);
        grid.setLastPage(!hasNextPage);
        grid.setPageNumber(nPage);

        // Column 0 is the select link with an empty title and type LINK; every display column
        // follows as an unsortable STRING column with its "disp" title.
        String[] columnTitles = new String[vectDisplay.size() + 1];
        String[] columnTypes = new String[vectDisplay.size() + 1];
        boolean[] columnSort = new boolean[vectDisplay.size() + 1];
        String[] columnWidh = new String[vectDisplay.size() + 1];
        columnTitles[0] = "";
        columnTypes[0] = "LINK";
        for (int i = 0; i < vectDisplay.size(); i++) {
            Hashtable row = (Hashtable) vectDisplay.elementAt(i);
            columnTypes[i + 1] = "STRING";
            columnTitles[i + 1] = (String) row.get("disp");
            columnSort[i + 1] = false;
        }
        grid.setIsColumnSorting(columnSort);
        grid.setNbColumns(columnTitles.length);
        // Only the link column gets a width (1%), and the other entries stay null.
        String[] columnWidth = new String[columnTitles.length];
        columnWidth[0] = "1%";
        grid.setColumnWidth(columnWidth);
        grid.setColumnTitles(columnTitles);
        grid.setColumnTypes(columnTypes);

        for (int i = 0; i < vectObj.size(); i++) {
            Hashtable row = (Hashtable) vectObj.elementAt(i);
            Object objToString = null;
            try {
                // A failing label expression is logged and the label becomes an empty string
                // instead of aborting the grid.
                objToString = toStringNode.eval(session, row);
            } catch (Exception e) {
                logger.error("STACK TRACE", e);
            }

            // For key "12", label "Smith" and type "Actor" this yields javascript:doSelect('12',
            // 'Smith','Actor'), with the label escaped by formatToJavascript.
            StringBuffer url = new StringBuffer("javascript:doSelect('");
            url.append((String) row.get(strKeyID));
            url.append("', '");
            url.append((objToString == null ? "" : Utils.formatToJavascript(objToString.toString())));
            url.append("','" + type + "')");

            StringBuffer linkText = new StringBuffer("<img src=\"");
            linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
            linkText.append("\" class=\"select_button\" alt=\"");
            // The alt text comes from Utils.getMessage with a fallback text when the message is
            // not found.
            linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
            linkText.append("\">");

            GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null, false);
            Object[] data = new Object[vectDisplay.size() + 1];
            data[0] = link;
            for (int j = 0; j < vectDisplay.size(); j++) {
                SyntaxNode dispNode = (SyntaxNode) ((Hashtable) vectDisplay.elementAt(j)).get("value");
                try {
                    // A display expression that fails shows "ERR" in that cell, and the remaining
                    // cells and rows are still built.
                    data[j + 1] = dispNode.eval(session, row);
                } catch (Exception e) {
                    data[j + 1] = "ERR";
                }
            }
            grid.addRow(data);
        }
        return grid;
    }

    /**
     * implementation de Action.getDescription()
     */
    public ActionDescription getDescription() {
        // No action description is provided.
        return null;
    }

    /**
     * renvoie la valeur telle quelle si c'est un nombre, sinon la valeur formatee en litteral SQL
     */
    private String toSQLValue(FlContext context, String value) {
        // Parsing with BigDecimal is only a numeric test: "42" is returned bare, while "4a" is
        // formatted as an SQL literal from the untrimmed value.
        String trimmed = value.trim();
        try {
            new java.math.BigDecimal(trimmed);
            return trimmed;
        } catch (NumberFormatException e) {
            return Utils.formatToSQL(context, value);
        }
    }

    /**
     * teste si un champ est de type String
     */
    private boolean isString(FlContext context, String field) {
        // Any lookup error is logged and the field is treated as not a string.
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            bResult = fldBean.isString();
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    /**
     * teste si un champ est de type Reference
     */
    private boolean isRef(FlContext context, String field) {
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            try {
                // A field counts as a reference when its FldTabID is set; an uninitialized
                // FldTabID means false.
                bResult = (fldBean.getFldTabID() != null);
            } catch (FieldNotInitializedException ignored) {
            }
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    /**
     * teste si un champ a un FldFobID
     */
    private boolean isFob(FlContext context, String field) {
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            try {
                // Same test as isRef, but on FldFobID.
                bResult = (fldBean.getFldFobID() != null);
            } catch (FieldNotInitializedException ignored) {
            }
        } catch (Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    /**
     * teste si un champ est de type Date
     */
    private boolean isDate(FlContext context, String field) {
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            // Date, date-time and time fields all count as dates; lookup errors silently give
            // false.
            bResult = (fldBean.isDate() || fldBean.isDateTime() || fldBean.isTime());
        } catch (Exception ignored) {
        }
        return bResult;
    }

    /**
     * renvoie le FieldBean de la base, correspondant au champ 'field'
     */
    private FieldBean getField(FlContext context, String field) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        // Only the last colon-separated segment names the field, so "Actor:ActName" becomes
        // "ActName"; a trailing "Val" segment is skipped, so "A:B:Val" becomes "B".
        int idx = field.lastIndexOf(":");
        if (idx != -1) {
            String tmpFld = field.substring(idx + 1);

            if ("Val".equalsIgnoreCase(tmpFld)) {
                int idx2 = field.substring(0, idx).lastIndexOf(":");
                tmpFld = field.substring(idx2 + 1, idx);
            }
            field = tmpFld;
        }
        return dico.getFieldByName(field);
    }
}
