package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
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
public class SelectSolicitantList extends Action
{
    private static final Log logger = LogFactory.getLog(SelectSolicitantList.class);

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
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

        // There is a single search field: the name.
        Vector vectFld = new Vector();
        GridData gridPer = null;
        GridData gridSil = null;

        String strDisplay = null;
        Vector vect = new Vector();
        Hashtable row = new Hashtable();

        strDisplay = Utils.getMessage(session,"F2025",false,true,"Nom");
        vect.add("Name");
        row.put("disp", strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        // Person and Silhouette grids are built independently. A failure leaves only that grid
        // null and its attributes unset.
        try {
            ObjectsBean objBean = dico.getTable("sql","Person");
            gridPer = prepareGridData(session, objBean);
        } catch (Exception ex) {
            gridPer = null;
        }
        try {
            ObjectsBean objBean = dico.getTable("sql","Silhouette");
            gridSil = prepareGridData(session, objBean);
        } catch (Exception ex) {
            gridSil = null;
        }
        if (vectFld != null && vectFld.size() > 0) request.setAttribute("vectFld", vectFld);
        // Both branches write gridName. When both grids exist the last write wins, so gridName
        // ends as "selectSil".
        if (gridPer != null){
            request.setAttribute("gridName","selectPer");
            request.setAttribute("selectPer", gridPer);
        }
        if (gridSil != null){
            request.setAttribute("gridName","selectSil");
            request.setAttribute("selectSil", gridSil);
        }
        return "success";
    }

    /**
     * Prepare the GridData.
     * @param ObjectsBean obj - The Objects Bean.
     * @return GridData - The GridData.
     */
    public GridData prepareGridData(HttpSession session, ObjectsBean obj){
        // Get the display label or display string for the grid header
        String objDisp = null;
        // The header label falls back from the display label to the display name, then to the SQL
        // name, each step taken only when the previous one is null or empty.
        try {
            objDisp = obj.getObjDisplayLabel();
            if (objDisp != null) {
                // The display label is used as a message key, with "" as the default.
                objDisp = Utils.getMessage(session, objDisp, false, true, "");
            }
        } catch (FieldNotInitializedException e) {
            // do nothing, the library exception is not necessary
        }
        if (objDisp == null || "".equals(objDisp)) {
            try {
                objDisp = obj.getObjDisplay();
            } catch (FieldNotInitializedException e) {
                // do nothing, the library exception is not necessary
            }
        }
        if (objDisp == null || "".equals(objDisp)) {
            try {
                objDisp = obj.getObjSql();
            } catch (FieldNotInitializedException e) {
                // do nothing, the library exception is not necessary
            }
        }

        GridData grid = new GridData();

        String[] columnTitles = null;
        String[] columnTypes = null;
        columnTitles = new String[2];
        columnTypes = new String[2];
        String[] columnWidth = new String[2];

        columnTitles[0] = " ";
        // The first column is a fixed 30px selector; the name column takes 90%. Titles, types and
        // widths must keep the same length.
        columnTypes[0] = "ASIS";
        columnWidth[0] = "30px";
        // If every fallback left objDisp null, string concatenation shows the text "null" in the
        // parentheses.
        columnTitles[1] = Utils.getMessage(session,"F2025",false,true,"Nom") + " ("+objDisp+")";
        columnTypes[1] = "STRING";
        columnWidth[1] = "90%";

        grid.setNbColumns(columnTitles.length);
        grid.setColumnTitles(columnTitles);
        grid.setColumnTypes(columnTypes);
        grid.setColumnWidth(columnWidth);
        return grid;
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return null;
    }
}
