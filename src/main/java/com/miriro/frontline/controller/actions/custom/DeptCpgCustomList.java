/*
 * Builds a five-column grid of one department's campaigns for one fiscal year, plus a
 * planned-budget total. getQueryResult turns the anneeFiscal code into a reference ID and lists
 * the campaigns matching that department and year. It turns each campaign into a Hashtable keyed
 * by the names from getSQLFields. The sum of all per-campaign budgets is stored as a request
 * attribute named after the grid, so any reader of that attribute must run after this list. The
 * column arrays from the getters below are parallel and must stay aligned by index.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DepartmentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeptCpgCustomList extends CustomListAction {

	private static final Log logger = LogFactory.getLog(DeptCpgCustomList.class);

	/**
	 * getAjaxURLParams: returns a string of parameters (with key values) to be
	 * appended to the base URL.
	 * 
	 * @return <code>String</code> the parameters (filter params).
	 */
	@Override
	protected String getAjaxURLParams() {

		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");
		String gridName = (String) _params.get("gridName");

		// gridName is always appended, even when null, while id is added only when non-empty; for
		// gridName G1 and id 42 the result is &gridName=G1&id=42.
		url.append("&gridName=" + gridName);
		if (id != null && !id.equals(""))
			url.append("&id=" + id);

		return url.toString();

	}


    /**
	 * getListObject:<br>
	 * returns the object name for the list passed as parameter in the GUI
	 * schema.
	 * 
	 * @return <code>String</code> the object name in the GUI Schema.
	 */
	@Override
	protected String getListObject() {
		return "Department";
	}

	/**
	 * getQueryResult:<br>
	 * returns the result of the query in a Vector of Hashtables.
	 * 
	 * @return <code>Vector</code> the result of the query.
	 */	
	@Override
	protected Vector getQueryResult() {
		
		DataDictionary dico = _context.getDataDictionary();
		String anneeFiscal = _flRequest.getRequestParameterOrAttribute("anneeFiscal");
		String bp = _flRequest.getRequestParameterOrAttribute("budgetPropre");
		String deptID = _flRequest.getRequestParameterOrAttribute("id");
		String gridName = (String) this._params.get("gridName");
		
		DepartmentBean Department = null;
		try{
			
			Department = new DepartmentBean(deptID, _context);
			
		} catch (AccessDeniedException e) {
			
		} catch (FrontlineException ex) {
			
		}
		
		float budgetPropre = bp == null ? 0 : Float.parseFloat(bp);
		String refID = null;
		try {
			// When the code lookup fails, refID stays null and that null still goes into the
			// CpgYear condition.
			refID = dico.getRefIdByCode("Anf", "Te1", anneeFiscal);
		} catch (FrontlineException e) {

		}
	    String[][] query = {{"CpgDept = " + Utils.formatToSQL(_context, deptID), "CpgYear = " + Utils.formatToSQL(_context, refID) }};
		
	    Vector campaigns = new Vector();
	    // If the listing fails, campaigns stays an empty Vector, no rows are built and the stored
	    // total is 0.
	    try {
	    	campaigns = CampaignBean.list(_context, query);
		} catch (FrontlineException e) {

		}
    		
		Vector vectResult = new Vector();
	    // Only budgets that could be computed are added; a campaign with an uninitialized unit
	    // count or cost adds nothing.
	    float budgetPrevu = 0;
	    
	    if(campaigns != null && campaigns.size() > 0){
	    	        
	        Iterator iter = campaigns.iterator();
	        boolean hasEntries = false;
	        while (iter.hasNext()) {
	        	
	            // Create a row!
	            Hashtable line = new Hashtable();
	            CampaignBean campaign = (CampaignBean) iter.next();
	            try {
	                // Read
	            	hasEntries = true;
	            	float budget = 0;
	            	
	            	try {
	            		// Budget is units times unit cost, e.g. 10 units at 2.5 gives 25.0; if
	            		// either field is uninitialized it stays 0 for both the row and the total.
	            		budget = campaign.getCpgUnitNo() * campaign.getCpgCost();
	            		budgetPrevu = budgetPrevu + budget;
	            	} catch (FieldNotInitializedException e) {
						
					}
	            	String begStr = Utils.getMessage(_session, "L6346", "Non saisi");
	            	String endStr = Utils.getMessage(_session, "L6346", "Non saisi");
	            	try {
	            		// Both dates are read before either is formatted, so if only the end date
	            		// is uninitialized both cells keep the fallback message.
	            		Date beg = campaign.getCpgDateBeg();
	            		Date end = campaign.getCpgDateEnd();
	            		begStr = Utils.formatToWebDate(_session, beg, false);
	            		endStr = Utils.formatToWebDate(_session, end, false);
					} catch (FieldNotInitializedException e) {
						
					}
	            	// An uninitialized title or target leaves its key out of the row without
	            	// stopping the other cells.
	            	try{
	            		line.put("nom", campaign.getCpgTitle());
	            	} catch (FieldNotInitializedException ew) { };
	            	try{
	            		line.put("cible", new Integer(campaign.getCpgTargetNo()));
	            	} catch (FieldNotInitializedException ew) { };
	            	line.put("debut", begStr);
	            	line.put("fin", endStr);
	            	line.put("budget", new Float(budget));
	            
	            } catch (Exception e) {
	                logger.error("STACK TRACE", e);
	            }
	            // The row is added even when the outer catch fired, so a partly filled Hashtable
	            // still becomes a grid line.
	            vectResult.addElement(line);
	        }

	    }

        // The total is stored under the grid name plus _budgetPrevu, e.g. G1_budgetPrevu.
        logger.debug("vectResult is : " + vectResult);
		// Put the local total in the context
	    _flRequest.setAttribute(gridName + "_budgetPrevu", new Float(budgetPrevu));

	    return vectResult;

	}

	/**
	 * getSQLFields:<br>
	 * returns the fields names in the Query result Vector.<br>
	 * <u>Note: <code>getQueryResult</code> must be overridden to use
	 * this.</u>
	 * 
	 * @return <code>String []</code> the fields names of the query.
	 */
	@Override
	protected String[] getSQLFields() {
			
		// These are the row keys used in getQueryResult, and their order sets the column order for
		// widths, types, sorting and headers.
		String[] fields = {"nom", "cible", "debut", "fin", "budget" };
		return fields;

	}

	@Override
	protected String[] getFieldWidths() {
		String[] fieldWidths = {"40%", "15%", "15%", "15%", "15%" };
		return fieldWidths;
	}

	@Override
	protected String[] getSQLFieldTypes() {
		String[] sqlFieldTypes = {"STRING", "INT", "STRING", "STRING", "FLOAT" };
		return sqlFieldTypes;
	}

	@Override
	protected boolean[] getColumnSorting() {
		boolean[] sorting = {false, false, false, false, false };
		return sorting;
	}

	@Override
	protected String[] getFieldNames() {
		// Headers come from message codes with the French text as fallback, in the same order as
		// getSQLFields.
		String[] fieldNames = { 
				Utils.getMessage(_session, "F2025", false, true, "Nom"), 
				Utils.getMessage(_session, "F2006", false, true, "Cible"), 
				Utils.getMessage(_session, "L6345", false, true, "Début"), 
				Utils.getMessage(_session, "F603C", false, true, "Fin"), 
				Utils.getMessage(_session, "L2009", false, true, "Budget")
		};
		return fieldNames;
	}

}
