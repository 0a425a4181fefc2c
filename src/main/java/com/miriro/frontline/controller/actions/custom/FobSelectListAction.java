/*
 * Lists the selectable values of one field for a picker. execute reads the field name (query) and
 * an optional search text. getRows classifies the field as string, numeric, decimal or date and
 * builds a SELECT DISTINCT of the owning object's ID and the field value. getGridData turns each
 * row into a select link plus display text, and multi-valued fields are read from a separate Mva
 * table joined on MvaColID. execute assigns the instance fields first, and getRows and getGridData
 * read them, so both helpers rely on execute having run on the same instance.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.grid.GridData;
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

public class FobSelectListAction extends Action {

	private static final Log logger = LogFactory.getLog(FobSelectListAction.class);
	FlRequest flRequest;
	HttpSession session;
	FlContext context;
	DataDictionary dico;

	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		flRequest = new FlRequest(request);
		session = flRequest.getSession();
		context = flRequest.getContext();
		dico = context.getDataDictionary();
		
		// Get parameters
		String pQuery = flRequest.getParameter("query");
		String pSearch = flRequest.getParameter("search");
		// A blank or whitespace-only search becomes null, which adds no value filter, so every
		// value is listed.
		if (pSearch != null && pSearch.trim().length() == 0) pSearch = null;
		
		// Gather data
		Vector objectRows = getRows(pQuery, pSearch);

		// Errors? Fail!
		if (objectRows == null) {
			// getRows returns null when it caught an exception.
			return "failure";
		}
		
		// Build the grid
		GridData grid = getGridData(objectRows);
		if (grid == null) return "failure";
		
		// Send the grid to the browser
    	request.setAttribute("gridName", "select");
   		request.setAttribute("select", grid);
		
		return "success";
	}
	
	private Vector getRows(String pQuery, String pSearch)
	{
		Vector vectObjs = null;
		try {
			// Gather search field and object information
			FieldBean fldBean = dico.getFieldByName(pQuery);
			ObjectsBean objBean = dico.getTable("id", fldBean.getFldObjID());
			String objRadical = "";
			try { objRadical = objBean.getObjRadical(); } catch (FieldNotInitializedException e) {}

			// Define field type
			boolean isString = false;
			boolean isDecimal = false;
			boolean isNumeric = false;
			boolean isDate = false;

			// Classification runs in order: a field with an FobID is a string; otherwise a field
			// with a TabID is classed by the first letter of its control (T, N or D); otherwise
			// the type code from the FldFltID reference decides. Each probe signals a missing
			// value with FieldNotInitializedException.
			try { // Possible to search by "contain"?
				fldBean.getFldFobID();
				isString = true;
			} catch (FieldNotInitializedException ex) {}
			if (!isString) {
				try { // Possible to search by "<" or ">"
					fldBean.getFldTabID();
					String fldCtrl = fldBean.getFldControl();
					isString = fldCtrl.startsWith("T");
					isNumeric = fldCtrl.startsWith("N");
					isDate = fldCtrl.startsWith("D");
				} catch (FieldNotInitializedException ex) {}
			}
			if (!isString && !isNumeric && !isDate) {
				try {
					String fldType = dico.getRefCode("FldFltID", fldBean.getFldFltID());
					isString = "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(fldType);
					isDecimal = "REAL".equals(fldType) || "FLOAT|DOUBLE".equals(fldType);
					isNumeric = "BIT".equals(fldType) || "DECIMAL|NUMERIC".equals(fldType)
							|| "TINYINT".equals(fldType) || "INTEGER".equals(fldType)
							|| "BIGINT".equals(fldType) || "SMALLINT".equals(fldType)
							|| isDecimal;
					isDate = "TIMESTAMP".equals(fldType) || "DATE".equals(fldType) || "TIME".equals(fldType);
				} catch (FieldNotInitializedException ex) {}
			}

			// Recomputed at the end, so string means neither numeric nor date, whatever the
			// earlier probes said; decimal fields are also numeric, so they never count as
			// strings.
			isString = !isNumeric && !isDate;
			
			// Build the SQL query
			Vector vectQuery = new Vector();
			String queryField = null;
			String strQuery = "SELECT DISTINCT " + objBean.getObjRadical() + "ID, ";
			if (fldBean.isFldMultival()) {
				// Date comes first, then decimal, then integer, then text, so a multi-valued date
				// field reads MvaDateTime and an integer one reads MvaInteger.
				queryField = "Mva" + (isDate ? "DateTime" : (isDecimal ? "Float" : (isNumeric ? "Integer" : "Text")));
				strQuery += queryField;
			} else {
				queryField = pQuery;
				strQuery += queryField;
			}
			
			strQuery += " FROM " + objBean.getObjSql();
			if (fldBean.isFldMultival()) {
				strQuery += ", Mva" + pQuery;
				vectQuery.addElement("MvaColID = " + objRadical + "ID");
			}
			if (pSearch != null) {
				if (isString) {
					// Strings match case-insensitively anywhere in the value, and dates are
					// converted from the web format and must match exactly. Numbers that fit the
					// pattern, such as "-12.5", are inserted as written; anything else, such as
					// "12,5", goes through formatToSQL.
					vectQuery.addElement("UPPER(" + queryField + ") like " + Utils.formatToSQL(context, "%" + pSearch.toUpperCase() + "%"));
				} else if (isDate) {
					vectQuery.addElement(queryField + " = " + Utils.formatToSQL(context, Utils.formatDateFromWeb(session, pSearch)));
				} else if (isNumeric) {
					// Only plain numbers go into the query unquoted
					vectQuery.addElement(queryField + " = "
							+ (pSearch.matches("-?\\d+(\\.\\d+)?") ? pSearch : Utils.formatToSQL(context, pSearch)));
				}
			}
			// Conditions are joined with AND; with no join and no search, no WHERE clause is
			// added.
			if (vectQuery != null && !vectQuery.isEmpty()) {
				strQuery += " WHERE " + Utils.implodeList(vectQuery, " AND ");
			}
			strQuery += " ORDER BY " + queryField;
			
			// Names the two selected columns id and disp, the keys getGridData reads from each
			// row.
			String[] fields = { "id", "disp" };
			vectObjs = BasicBean.listSQL(session, fields, strQuery);				
		} catch (Exception ex) {
			// Any exception during the lookups or the query makes the result null, so execute
			// returns failure.
			logger.error("[FobSelectListAction.execute()] - Unable to gather data: " + ex.toString());
			vectObjs = null;
		}
		
		return vectObjs;
	}
	

	private GridData getGridData(Vector vectObjs) 
	{
		GridData grid = new GridData();
		String[] columnTitles = new String[2];
		String[] columnTypes = new String[2];
		
		columnTitles[0] = "";
		columnTypes[0] = "LINK";

		columnTitles[1] = "";
		columnTypes[1] = "STRING";

		grid.setNbColumns(2);
		grid.setColumnTitles(columnTitles);
		grid.setColumnTypes(columnTypes);
		grid.setNbLines(vectObjs.size());

		Iterator iter = vectObjs.iterator();
		Hashtable row;
		while (iter.hasNext()) {
			row = (Hashtable) iter.next();
			
			String disp = (String) row.get("disp");
			// Generate the URL to be executed by the select button
			StringBuffer url;
			StringBuffer linkText;
			GridData.GridLink link;

			// Each link calls doSelect with the row's id and display value, each escaped by
			// Utils.formatToJavascript because they are passed as single-quoted arguments; the
			// link text is the check icon image with a localized alt text.
			url = new StringBuffer("javascript:doSelect('");
			url.append(Utils.formatToJavascript((String) row.get("id")));
			url.append("','");
			url.append(Utils.formatToJavascript(disp));
			url.append("');");
			linkText = new StringBuffer("<img src=\"");
			linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
			linkText.append("\" class=\"select_button\" alt=\"");
			linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
			linkText.append("\">");
			link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);

			// A row that addRow rejects is logged and skipped, so the grid can hold fewer rows
			// than the line count set above.
			try {
				// Set the line data: select link and display value
				grid.addRow(new Object[] { link, disp });
			} catch (FrontlineException e) {
				logger.error("[FobSelectListAction.execute()] - Error adding row: " + e.toString());
			}
		}
		
		return grid;
	}
	
	public ActionDescription getDescription() {return null;}

}
