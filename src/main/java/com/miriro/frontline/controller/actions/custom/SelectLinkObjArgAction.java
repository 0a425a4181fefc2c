/*
 * Prepares the search dialog for objection arguments. execute builds the list of search fields and
 * a list of reference fields, then asks prepareGridData for an empty four-column grid whose
 * headers match the result grid built by SelectListObjArgAction, and stores all three as request
 * attributes for the view. No rows are loaded here; the grid carries only titles, types and
 * widths. The type is fixed to "ObjectionArgument", and the data dictionary lookup for it only
 * decides whether the grid is published.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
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
 * A custom action that initialises all informations for select list objection argument linked dialog.
 */
public class SelectLinkObjArgAction extends Action {

	private static final Log logger = LogFactory
			.getLog(SelectLinkObjArgAction.class);

	/**
	 * Create vectFld, but not to modify a field but to see select list objection argument linked on this object.
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
	    HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		String type = "ObjectionArgument";
		FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();

		// vectFld holds one Hashtable per search field, with "disp" set to the localized label and
		// "fld" set to a Vector of field names; vectRefs names the fields among them that are
		// references.
		Vector vectFld = new Vector();
		Vector vectRefs = new Vector();
		GridData grid = null;

        String strDisplay = null;
        Vector vect = new Vector();
        Hashtable row = new Hashtable();

        strDisplay = Utils.getMessage(session,"F2000",false,true,"Code");
        vect.add("ObaCode");
        row.put("disp", strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        strDisplay = Utils.getMessage(session,"F6079",false,true,"Objection");
        // A fresh Vector and Hashtable are needed for each field because the previous instances
        // are already stored in vectFld, and reusing them would change the earlier entry.
        vect = new Vector();
        row = new Hashtable();
        vect.add("ObaObjection");
        row.put("disp", strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        strDisplay = Utils.getMessage(session,"F303F",false,true,"Langue");
        vect = new Vector();
        row = new Hashtable();
        vect.add("ObaLanguage");
        row.put("disp", strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);
        vectRefs.add("ObaLanguage");

        // If the table lookup or grid preparation throws, grid stays null and the "gridName" and
        // "select" attributes are not set, while the field lists are still published.
        try {
            ObjectsBean objBean = dico.getTable("sql",type);
            grid = prepareGridData(session, objBean);
        } catch (Exception ex) {}
        if (vectFld != null && vectFld.size() > 0) request.setAttribute("vectFld", vectFld);
        if (vectRefs != null && vectRefs.size() > 0) request.setAttribute("vectRefs", vectRefs);
        if (grid != null){
        	request.setAttribute("gridName","select");
        	request.setAttribute("select", grid);
        }
        return "success";
	}

	/**
     * Prepare the GridData.
     * @param ObjectsBean obj - The Objects Bean.
     * @return GridData - The GridData.
     */
    private GridData prepareGridData(HttpSession session, ObjectsBean obj){
        // Builds headers only: column 0 is a 30px link column with a blank title, followed by
        // code, objection and language at 25%, 50% and 25%; no lines are added.
        GridData grid = new GridData();

        String[] columnTitles = null;
        String[] columnTypes = null;
        columnTitles = new String[4];
        columnTypes = new String[4];
        String[] columnWidth = new String[4];

        columnTitles[0] = " ";
        columnTypes[0] = "LINK";
        columnWidth[0] = "30px";
        columnTitles[1] = Utils.getMessage(session,"F2000",false,true,"Code");
        columnTypes[1] = "STRING";
        columnWidth[1] = "25%";
        columnTitles[2] = Utils.getMessage(session,"F6079",false,true,"Objection");
        columnTypes[2] = "STRING";
        columnWidth[2] = "50%";
        columnTitles[3] = Utils.getMessage(session,"F303F",false,true,"Langue");
        columnTypes[3] = "STRING";
        columnWidth[3] = "25%";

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
        // Returns null, so this action supplies no ActionDescription.
        return null;
    }

}
