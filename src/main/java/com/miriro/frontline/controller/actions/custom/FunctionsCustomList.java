/*
 * Builds a four-column list of people found by last name, optionally narrowed by first name,
 * showing each person's function and organisation. getQueryResult runs the search only when the
 * pername parameter is present. It then maps each record to a link cell, a name cell, a function
 * cell and an organisation cell, keyed by the names in fields. The field, type, width, header and
 * sorting arrays are parallel by index, so all must stay four long.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FunctionsCustomList extends com.miriro.frontline.controller.actions.CustomListAction {

    private static final Log logger = LogFactory
    .getLog(FunctionsCustomList.class);
    
	/**
	 * Tags the list's AJAX requests with the grid name Fcts.
	 */
	protected String getAjaxURLParams() {
	    StringBuffer url = new StringBuffer();
		url.append("&gridName=Fcts");
		return url.toString();
	}
	
	protected String getListObject() {
		return "Person";
	}
    
    private final String[] fields  = {"PerLink","PerNames", "PerFcts", "PerEnts"};
    
	protected String[] getSQLFields() {
		return fields;
	}
	
	protected java.util.Vector getQueryResult() {
		String name = _flRequest.getParameter("pername");
		String fstName = _flRequest.getParameter("perfstname");
		Vector result = new Vector();
		
		// Without pername the method returns an empty vector and no query runs.
		if (name != null) {
			String[] orderby = {"PerFctParentID","PerFctOrder ASC"};
			// The colon keys are read back from each result row under the same text below.
			String[] realFields = {"PerID","PerFctParentID","PerFstName","PerName","PerFctID:Val","PerEntID:EntCorpName"};
			String[][] query = (String[][]) null;
			
			// With a first name the query has two single-element conditions, one per name;
			// otherwise only PerName filters.
			if (fstName != null) {
				query = new String[2][1];
				query[0][0] = "PerName = " + com.miriro.frontline.Utils.formatToSQL(_context,name);
				query[1][0] = "PerFstName = " + com.miriro.frontline.Utils.formatToSQL(_context,fstName);			
			} else {
				query = new String[1][1];
				query[0][0] = "PerName = " + com.miriro.frontline.Utils.formatToSQL(_context,name);
			}
			
			Vector list;
			// On a query error the message is logged and an empty list is used, so the page shows
			// no rows rather than failing.
			try {
				list = PersonBean.listSummary(_context,realFields,query,orderby, true);
			} catch (Exception e) {
			    logger.error("[FunctionsCustomList.getQueryResult() - " + e.toString()); 
			    list = new Vector();
			}
			
			Hashtable row;
			Iterator iter = list.iterator();
			String lastPerID = "";
			while (iter.hasNext()) {
				row = (Hashtable) iter.next();
				Hashtable line = new Hashtable();
				// The link targets PerFctParentID, not PerID, so each row opens the record named
				// by that parent id.
				String perID = (String) row.get("PerFctParentID");
				
				// LINK-typed cells are four-slot arrays: the script href, a slot left null, the
				// icon markup and another null slot.
				String[] linkArray = new String[4];
				linkArray[0] = "javascript:doContinue('" + perID + "');";
				linkArray[1] = null;
				linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
				linkArray[3] = null;
			  
				line.put("PerLink", linkArray);
				
				String perFstName = (String) row.get("PerFstName");
				String perName = (String) row.get("PerName");
				String perFct = (String) row.get("PerFctID:Val");
				String perFntCorpsName = (String) row.get("PerEntID:EntCorpName");
				// The name cell is empty whenever the first name is null, even if a last name is
				// present; otherwise it joins first and last name with a space.
				line.put("PerNames",(perFstName == null ? "" : perFstName + " " + perName)); 
				line.put("PerFcts",(perFct == null ? "" : perFct));
				line.put("PerEnts",(perFntCorpsName == null ? "" : perFntCorpsName));

				result.addElement(line);
			} 
		}
		
		return result;
	}
	
	protected String[] getFieldWidths() {
		String[] res = {"5px", "10px", "150px", "150px"};
		return res;
	}	

	protected String[] getSQLFieldTypes() {
		String[] res = {"LINK", "STRING", "STRING", "STRING"};
		return res;
	}
	
	protected String[] getFieldNames() {
		String[] fieldNames = { "", Utils.getMessage(_session,"F2025",true,"Nom"),
							    Utils.getMessage(_session,"S0013",true,"Fonction"),
							    Utils.getMessage(_session,"L641E",true,"Organisation")};
		return fieldNames;
	}
	
	/**
	 * Sorting is off for all four columns, so rows keep the query's ordering by PerFctParentID
	 * then PerFctOrder.
	 */
	protected boolean[] getColumnSorting() {
		boolean[] res = {false,false,false,false};
		return res;
	}
}
