/*
 * Builds the rows of a three-column list of the returns recorded for one form, whose id comes from
 * the request. getQueryResult fetches FrnID, FrnDate and FrnNbReturn newest first and turns each
 * record into display cells keyed by the names in fields. The field, type, width and header arrays
 * line up by index, so a column change must touch all four. Each row's first cell holds view and
 * delete icons whose JavaScript calls carry escaped ids.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormReturnBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormReturnListAction extends com.miriro.frontline.controller.actions.CustomListAction {
    
	private static final Log logger = LogFactory.getLog(FormReturnListAction.class);
	
	/**
	 * Passes the form id on to the list's follow-up AJAX requests; nothing is appended when id is
	 * missing or empty.
	 */
	protected String getAjaxURLParams() {
	    StringBuffer url = new StringBuffer();
	    String id = this._flRequest.getParameter("id");
	    if (id != null && !id.equals("")) {
		    url.append("&id=" + id);
		}
		return url.toString();
	}
	
	protected String getListObject() {
		return "FormReturn";
	}
    
    private String[] fields  = {"FrnLink","FrnDate","FrnNbReturn"};
    
	protected String[] getSQLFields() {
		return fields;
	}
	
	protected java.util.Vector getQueryResult() {
		String formID = null;
		
	    FlLocale flLocale = FlLocale.getInstance(_session);
	    SimpleDateFormat sdf = flLocale.getDateFormat();
	    
		formID = _flRequest.getRequestParameterOrAttribute("id");
		// The form id goes through Utils.formatToSQL before being joined into the single FrnFormID
		// condition.
		String[][] query = {{"FrnFormID = " + com.miriro.frontline.Utils.formatToSQL(_context,formID)}};
		
		String[] fields = {"FrnID", "FrnDate","FrnNbReturn"};
		String[] orderBy = {"FrnDate DESC"};
				
		Vector result = new Vector();
		Vector sqlResult = new Vector();
				
		// A failed query leaves sqlResult as the empty vector created above, so the list renders
		// with no rows.
		try {
			sqlResult = FormReturnBean.listSummary(_context,fields,query,orderBy);
		} catch (Exception e) {
			// do nothing
		}
		
		logger.debug("Nombre de retour :" + sqlResult.size());

		for (int i = 0; i < sqlResult.size(); i++) {
			Hashtable row = (Hashtable) sqlResult.get(i);
			Hashtable rowDisplay = new Hashtable();

			String id = (String) row.get("FrnID");
			Number nbReturn = (Number) row.get("FrnNbReturn");
			java.util.Date date = (java.util.Date) row.get("FrnDate");
			String lnk = "";
			String image = "";
		
			String dateStr = "" ;
			if (date != null) {
				dateStr = sdf.format(date);
			} 
			
		    // In the produced text each attribute quote is a backslash followed by a double quote;
		    // a null count becomes an empty argument and the date is passed unescaped.
		    lnk = "<a href=\\\"javascript:viewFormReturn('" + toScriptString(id) + "','" + (nbReturn == null ? "" : nbReturn.toString()) + "','" + dateStr + "')\\\">";
			image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\\\"" + "/>";
			lnk += image + "</a>";
			
			lnk +=  "&nbsp;<a href=\\\"" + "javascript:delFormReturn('" + toScriptString(id) + "','" + toScriptString(formID) + "');" + "\\\">";
			image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\\\"" + "/>";
			lnk += image + "</a>";

			rowDisplay.put("FrnLink", lnk);
			
			// Rows without a date or count simply lack that key, leaving that cell without a
			// value.
			if (date != null) {
				rowDisplay.put("FrnDate",  sdf.format(date));
			}
			
			if (nbReturn != null) {
				rowDisplay.put("FrnNbReturn",  nbReturn.toString());
			}
			
			result.add(rowDisplay);
		}

		return result;
	}	
	
	/**
	 * Escapes a value for a quoted JavaScript argument: ASCII letters and digits pass through, and
	 * every other char becomes a doubled backslash, u and four hex digits. For an apostrophe
	 * (0x27), 0x27 | 0x10000 = 0x10027, whose hex "10027" minus the first digit gives "0027". A
	 * null value is escaped as the text "null".
	 */
	private static String toScriptString(String value) {
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 128 && Character.isLetterOrDigit(c)) {
				sb.append(c);
			} else {
				sb.append("\\\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			}
		}
		return sb.toString();
	}

	protected String[] getFieldWidths() {
		String[] fieldNames = {"6%","40%","54%"};
		
		return fieldNames;
	}


	/**
	 * Type codes follow the same order as fields: the link cell is emitted as is, then a date
	 * column and an integer column.
	 */
	protected String[] getSQLFieldTypes() {
		String[] fieldTypes = {"ASIS", "DATE", "INT"};
		
		return fieldTypes;
	}
	
	protected String[] getFieldNames() {
		String[] fieldNames = { Utils.getMessage(_session, "FFFFF", ""), 
				Utils.getMessage(_session, "F2019", "Date"),
				Utils.getMessage(_session, "L6158", "Nombre de retours")
			};	
				
		return fieldNames;
	}
	
}
