/*
 * Searches objection arguments by partial objection text, partial code and exact language, and
 * shows them in a four-column grid where each row's link calls the page's addObjArg JavaScript
 * function. execute resolves the object type and fails without it, then hands over to getGridData,
 * which builds the filter, runs ObjectionArgumentBean.listSummary and turns each result Hashtable
 * into a grid row. The private helpers at the end reduce a field path to one name, look it up in
 * the data dictionary and test its kind.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectionArgumentBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Selection criteria (on names of objects) and get the results in a grid to
 * select them (get the IDs).
 */
public class SelectListObjArgAction extends Action
{
    private static final Log logger = LogFactory.getLog(SelectListObjArgAction.class);

    /**
     * Execute the action.
     *
     * @param params parameters of the action declaration
     * @param request incoming request
     * @param response response object
     *
     * @return a string indicating where to forward the control
     * @exception Exception in case of forward problem
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        // A request parameter or attribute takes precedence; the action declaration's "type"
        // parameter is used only when that is null or empty.
        String type = flRequest.getRequestParameterOrAttribute("type");
        if ((type == null) || "".equals(type)) {
            type = (String)params.get("type");
        }
        if ((type == null) || "".equals(type)) {
            logger.error("[SelectAction.execute()] Parameter 'type' must be not null");
            request.setAttribute("ErrorMsg","Parameter 'type' must be not null");
            return "failure";
        }
        String query = flRequest.getRequestParameterOrAttribute("query");

        // getGridData catches its own query errors, so a failing search still yields a grid with
        // headers and zero lines.
        GridData grid = getGridData(session, flRequest, type, query);
        if (grid != null){
            request.setAttribute("gridName","select");
            request.setAttribute("select", grid);
        }

        return "success";
    }

    private GridData getGridData(HttpSession session, FlRequest flRequest, String type, String query) throws FrontlineException {
        FlContext context = flRequest.getContext();
        Vector result= new Vector();
        try {
            String obaObj = flRequest.getRequestParameterOrAttribute("ObaObjection");
            String obaLang = flRequest.getRequestParameterOrAttribute("ObaLanguage");
            String obaCode = flRequest.getRequestParameterOrAttribute("ObaCode");

            String[] keys = new String[] { "ObaID", "ObaObjection", "ObaCode", "ObaLanguage:Val" };
            // compt counts the active filters so myquery can be sized exactly: objection and code
            // count whenever present, even if empty, while language counts only when non-empty.
            // For example, ObaObjection "abc", ObaCode absent and ObaLanguage "" give compt 1 and
            // a single condition, ObaObjection like the formatted "%abc%".
            int compt=0;
            if (obaObj!=null){
                compt++;
            }
            if (obaCode!=null){
                compt++;
            }
            if (obaLang!=null && !"".equals(obaLang)){
                compt++;
            }

            // myquery stays null when no filter is present and is passed to listSummary as is.
            String[][] myquery = null;
            if (compt>0) {
                myquery = new String[compt][];
                // curcompt must follow the same tests in the same order as the counting above,
                // otherwise the array would be left with null slots or indexed past its end.
                int curcompt=0;
                if (obaObj!=null){
                    // Objection and code are matched with like, with the value wrapped in % on
                    // both sides; Utils.formatToSQL formats the whole pattern as the SQL operand.
                    myquery[curcompt++]  =new String[] { "ObaObjection like " + Utils.formatToSQL(context,"%"+obaObj+"%") };
                }
                if (obaCode!=null){
                    myquery[curcompt++]  =new String[] { "ObaCode like " + Utils.formatToSQL(context,"%"+obaCode+"%") };
                }
                if (obaLang!=null && !"".equals(obaLang)){
                    // Language uses equality rather than like, so it must match the stored value
                    // exactly.
                    myquery[curcompt++]  =new String[] { "ObaLanguage = " + Utils.formatToSQL(context,obaLang) };
                }
            }

            // Results are ordered by code; keys lists the columns read back below, with
            // "ObaLanguage:Val" giving the language value shown in the last column.
            String[] orderby = { "ObaCode" };
            result = ObjectionArgumentBean.listSummary(context,keys,myquery,orderby, true);

        } catch (Exception ex) {
        }

        // Any exception above leaves result as the empty Vector created at the start, so the grid
        // gets zero lines.
        GridData grid = new GridData();
        grid.setNbColumns(4);
        String[] titles = new String[4];
        titles[0]  = "";
        titles[1]  = Utils.getMessage(session,"F2000",false,true,"Code");
        titles[2]  = Utils.getMessage(session,"F6079",false,true,"Objection");
        titles[3]  = Utils.getMessage(session,"F303F",false,true,"Langue");
        grid.setColumnTitles(titles);
        String[] cTypes = {"LINK", "STRING", "STRING", "STRING"};
        grid.setColumnTypes(cTypes);
        grid.setNbLines(result.size());

        for (int i = 0; i < result.size(); i++){
            Hashtable row = (Hashtable)result.elementAt(i);
            // Each link calls addObjArg('<ObaID>', '<objection>'), with the objection text passed
            // through Utils.formatToJavascript.
            StringBuffer url = new StringBuffer("javascript:addObjArg('");
            url.append((String)row.get("ObaID"));
            url.append("', '");
            url.append(Utils.formatToJavascript(Utils.formatToJavascript((String)row.get("ObaObjection"))));
            url.append("')");
            // The link text is the selection icon, with its URL built by computeURL and its alt
            // text localized under A2003.
            StringBuffer linkText = new StringBuffer("<img src=\"");
            linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
            linkText.append("\" class=\"select_button\" alt=\"");
            linkText.append(Utils.getMessage(session,"A2003",false,true,"Sélectionner"));
            linkText.append("\">");
            GridData.GridLink link = GridData.createGridLink(url.toString(),null,linkText.toString(),null,false);

            Object[] data = new Object[4];
            data[0] = link;
            data[1] = row.get("ObaCode");
            data[2] = row.get("ObaObjection");
            data[3] = row.get("ObaLanguage:Val");
            grid.addRow(data);
        }
        return grid;
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return null;
    }

    // -------------------------------------------------------------------------
    // TEST UTILITAIRES LIes à DD : POUR TESTER SI CHAMPS / SQL
    // -------------------------------------------------------------------------
    private boolean isString(FlContext context, String field) {
        // True only when the field resolves and is a string field; lookup errors are logged and
        // yield false.
        boolean bResult = false;
        try {
            FieldBean fldBean = getField(context, field);
            bResult = fldBean.isString();
        } catch(Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    private boolean isRef(FlContext context, String field) {
        boolean bResult = false;
        try {
            // True when getFldTabID returns non-null; an uninitialized table ID leaves false, and
            // other errors are logged.
            FieldBean fldBean = getField(context, field);
            try {
                bResult = fldBean.getFldTabID() != null ;
            } catch(FieldNotInitializedException ex) {
                // Rien de spécial
            }
        } catch(Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    private boolean isFob(FlContext context, String field) {
        boolean bResult = false;
        try {
            // Same test as isRef, applied to getFldFobID.
            FieldBean fldBean = getField(context, field);
            try {
                bResult = fldBean.getFldFobID() != null ;
            } catch(FieldNotInitializedException ex) {
                // Rien de spécial
            }
        } catch(Exception ex) {
            logger.error("STACK TRACE", ex);
        }
        return bResult;
    }

    private boolean isDate(FlContext context, String field) {
        boolean bResult = false;
        try {
            // True for date, date-time or time fields; any failure returns false without logging.
            FieldBean fldBean = getField(context, field);
            bResult = fldBean.isDate() || fldBean.isDateTime() || fldBean.isTime();
        } catch(Exception ex) {
            // Pas de log de stack trace, c'est normal
        }
        return bResult;
    }

    private FieldBean getField(FlContext context, String field) throws FrontlineException {
        DataDictionary dico = context.getDataDictionary();
        // Reduces a path to one field name before the lookup: "a:b" gives "b", and "a:b:Val" skips
        // the trailing Val and gives "b". For "ObaLanguage:Val", idx2 is -1, so the name becomes
        // "ObaLanguage"; a name without ":" is used unchanged.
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
