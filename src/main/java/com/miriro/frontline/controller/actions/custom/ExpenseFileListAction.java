/*
 * Builds the expense-file list grid. Non-empty request filters become SQL criteria, and
 * ExpenseFileBean.listSummary fetches the summary rows. Each row's number and actor cells are then
 * replaced with link arrays. The column hooks overridden from CustomListAction return five-entry
 * arrays that line up by position: entry 0 of each describes the number column, entry 1 the actor
 * column, and so on.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ExpenseFileBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpenseFileListAction extends CustomListAction {

	private static final Log logger = LogFactory.getLog(ExpenseFileListAction.class);


/**
 * Labels come from Utils.getMessage by message code, with the last argument as fallback text.
 * Label i heads SQL field i of getSQLFields.
 */
protected String[] 	getFieldNames() 	{
	return 	new	String[] {
			Utils.getMessage(_session, "F202D", false, true, "Num\u00e9ro"),
			Utils.getMessage(_session, "L2089", false, true, "Acteur"),
			Utils.getMessage(_session, "L3026", false, true, "Semaine du"),
			Utils.getMessage(_session, "F1010", true, false, "Statut"),
			Utils.getMessage(_session, "F6042", true, false, "Montant")
			};
}


protected String[] getFieldWidths() {
	return new	String[] {
			"50",
			"175",
			"80",
			"150",
			"75"
		};

}

/**
 * Only the actor column, at position 1, is marked sortable.
 */
protected boolean[] getColumnSorting() {
	return new boolean[] {
			false,
			true,
			false,
			false,
			false
		};
}


protected	String 		getListObject() { return "ExpenseFile"; }

/**
 * Each non-empty filter parameter adds one criterion string, and all of them go together into the
 * single row query[0]. For example, ExfNumber=12 and ExfEfsID=3 produce two criteria, "ExfNumber =
 * ..." and "ExfEfsID = ...", in that row.
 */
protected	Vector 		getQueryResult()	{
	Vector 		crits = new Vector();
	String 		crit = null;

	crit = _flRequest.getParameter("ExfNumber");
	if (!Utils.isNullEmptyString(crit))
		crits.add("ExfNumber = " + Utils.formatToSQL(_context,crit));
	crit = _flRequest.getParameter("ExfActID");
	if (!Utils.isNullEmptyString(crit))
		crits.add("ExfActID = " + Utils.formatToSQL(_context,crit));
	crit = _flRequest.getParameter("ExfEfsID");
	if (!Utils.isNullEmptyString(crit))
		crits.add("ExfEfsID = " + Utils.formatToSQL(_context,crit));
	// The date bounds are strict, using > and <, so a file whose ExfBegDate equals the From date
	// is not listed. A value that fails to parse adds no criterion, which leaves that side
	// unbounded.
	crit = _flRequest.getParameter("ExfBegDate$From");
	if (!Utils.isNullEmptyString(crit)) {
		try	{
			Date date = Utils.formatFromWeb(crit);
			crits.add("ExfBegDate > " + Utils.formatToSQL(_context, date));
		} 
		catch (Exception e)	{ }
	}
	crit = _flRequest.getParameter("ExfBegDate$To");
	if (!Utils.isNullEmptyString(crit)) {
		try	{
			Date date = Utils.formatFromWeb(crit);
			crits.add("ExfBegDate < " + Utils.formatToSQL(_context, date));
		} 
		catch (Exception e)	{ }
	}
	// ExfID is fetched only to build the read link. The civility, name and first-name paths feed
	// formatPersonName for the actor cell.
	String[] keys = {
			"ExfID",
			"ExfNumber",
			"ExfActID",
			"ExfActID:ActCivID:Val",
			"ExfActID:ActName",
			"ExfActID:ActFstName",			
			"ExfBegDate",
			"ExfEfsID:Val",			
			"ExfUCAmountTotal"
		};
	String[] orderby= {"ExfNumber DESC"};
	Vector result;
	// With no criteria, the overload without a query array is used. A failure in either call gives
	// an empty list instead of propagating.
	if (crits.size() > 0)	{
		// toArray fills a typed String[], so it can be stored as query[0].
		String[][] query = new String[1][crits.size()];
		String[] tempCrits = new String[crits.size()];
		tempCrits = (String[]) crits.toArray(tempCrits);
		query[0] = tempCrits;
		try {
			result = ExpenseFileBean.listSummary(_context, keys, query, orderby);
		} 
		catch (Exception e) {
			result = new Vector();
		}
	} 
	else {
		try {
			result = ExpenseFileBean.listSummary(_context, keys, orderby);
		} 
		catch (Exception e) {
			result = new Vector();
		}
	}

	Iterator iter = result.iterator();
	while (iter.hasNext()) {
		Hashtable row = (Hashtable)iter.next();
		String	ExfID = (String)row.get("ExfID"); 
		Number 	ExfNumber = (Number)row.get("ExfNumber");
		// A missing number shows as 0 in the link text.
		if (ExfNumber == null)
			ExfNumber = new Integer(0);
		// A link cell is a four-element array: the URL at index 0 and the display text at index 2.
		// Index 1 carries extra attributes elsewhere in this package and stays null here.
		String[] linkArray ;
		linkArray = new String[4];
		linkArray[0] = 	_flRequest.computeURL("/read_expenseFile.fl?id=" + ExfID,true,true,true);
		linkArray[1] = null;
		linkArray[2] = ExfNumber.toString();
		linkArray[3] = null;
		// The raw number is overwritten by the link array, which is why getSQLFieldTypes declares
		// this column LINK.
		row.put("ExfNumber", linkArray);				
		// actID
		String ExfActID = (String)row.get("ExfActID");
		linkArray = new String[4];
		linkArray[0] = _flRequest.computeURL("/read_actor.fl?id=" + ExfActID,true,false,true);
		linkArray[1] = null;
		linkArray[2] = Utils.formatPersonName((String) row.get("ExfActID:ActCivID:Val"),(String)row.get("ExfActID:ActName"),(String)row.get("ExfActID:ActFstName"));
		linkArray[3] = null;
		row.put("ExfActID", linkArray);				
	}
	return result;
}

/**
 * ExfID is omitted because it only serves the links, so there are five columns, matching the five
 * names and widths.
 */
protected	String[] getSQLFields() { 
	return new String[] {
			"ExfNumber",
			"ExfActID",
			"ExfBegDate",
			"ExfEfsID:Val",			
			"ExfUCAmountTotal"
		}; 
}
/**
 * The types follow getSQLFields position by position. LINK marks the two cells rewritten in
 * getQueryResult.
 */
protected String[] getSQLFieldTypes() {
	return new String[] {
			"LINK",
			"LINK",
			"DATE",
			"STRING",
			"CURR"
		};	
}
}
