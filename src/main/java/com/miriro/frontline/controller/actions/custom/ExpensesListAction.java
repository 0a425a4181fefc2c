/*
 * Lists the expenses of one expense file on one day as a grid. In editable mode it adds view and
 * delete icon columns; in read mode it leaves them out. getSQLFields sets isRead from the request,
 * and getFieldWidths, getSQLFieldTypes, getFieldNames and getQueryResult branch on that field.
 * Their arrays therefore agree in length (eight or ten) only once getSQLFields has run.
 * getQueryResult resolves the file ID and the day, queries ExpenseBean.listSummary and turns the
 * recoverable, notes and actor cells into display values and links. It also stores the file bean,
 * an ExpenseKMBean and the formatted day as request attributes.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.ExpenseBean;
import com.miriro.frontline.ExpenseFileBean;
import com.miriro.frontline.ExpenseKMBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpensesListAction extends CustomListAction
{

	private static final Log logger = LogFactory.getLog(ExpensesListAction.class);
	/**
	 * Stays false, the editable layout, until getSQLFields sets it.
	 */
	boolean isRead=false;


/**
 * Builds the extra query string for grid refreshes. The grid name is "Expenses" plus the day
 * index, taken from the gridIndex param or else the index request parameter. The id and date
 * follow when present: index 2 with ExfID 5 gives "&gridName=Expenses2&id=5".
 */
protected String getAjaxURLParams() {
	StringBuffer	url = new StringBuffer();
	String ExfID			= _flRequest.getParameter("ExfID");
	String date				=_flRequest.getParameter("date");
	String	index			= null;
	index 					= (String)(_params.get("gridIndex"));
	if (index == null)	{
		index 					= _flRequest.getParameter("index");
	}
	//gridName
	url.append("&gridName=Expenses"+ index); 
	//id=ExfID
	if (ExfID != null && !ExfID.equals(""))
		url.append("&id=" + ExfID);
	//date=currentDate
	if (date != null && !date.equals(""))
		url.append( "&date=" + date);
	return url.toString();
}

protected	 String 		getListObject() 	{ return "Expense"; }


/**
 * Display columns in order. ExpLook and ExpDel come first so that read mode can drop them by
 * copying from index 2; they are filled only by link arrays built in getQueryResult.
 */
private String[] fields = {
		"ExpLook",
		"ExpDel",
		"ExpExtID:Val",		
		"ExpProof",
		"ExpUCITAmount",
		"ExpVATRate",
		"ExpRecoverable",
		"ExpPayID:Val",
		"ExpNotes",
		"ExpActID"
	} ;

protected	String[] getSQLFields() {

	// A Boolean request attribute takes priority. If it is missing or not Boolean, the isRead
	// parameter is used, and any value other than "true" (in any case) gives false.
	try {		
		isRead = ((Boolean) (_flRequest.getAttribute("isRead"))).booleanValue();
	} 
	catch (Exception e) {
	try {
		isRead = Boolean.valueOf(_flRequest.getParameter("isRead")).booleanValue();
	} catch (Exception e1) {
		isRead = false;
	}
	}
	
	// read-only mode drops the edit and delete columns
	if (isRead) {
		// Example: the ten fields become an eight-element copy that starts at ExpExtID:Val.
		String[] newArray = new String[fields.length - 2];
		System.arraycopy(fields, 2, newArray, 0, fields.length - 2);
		return newArray;
	}
	else return fields;
	}

protected Vector getQueryResult() {

	// The ID is looked up in this order: the ExpenseFile attribute bean, the ExfID parameter, the
	// general search criteria, then criteria scoped to "Expenses", then to "Expenses0".
	String ExfID = null;

	
	// try from attribute
	ExpenseFileBean efBean = (ExpenseFileBean)(_flRequest.getAttribute("ExpenseFile"));
	try	{ ExfID = efBean.getID();}
	catch (Exception ex) { }
	
	// try parameter
	if (ExfID == null) {
		ExfID = _flRequest.getParameter("ExfID");
		
	}
		
	// try search context	
	if (ExfID == null)	{
	ExfID = _flRequest.getSearchCriteria("ExfID");
	}
	if (ExfID == null)	{
		ExfID = _flRequest.getSearchCriteria("ExfID", "Expenses", true);
	}
	if (ExfID == null)	{
		ExfID = _flRequest.getSearchCriteria("ExfID", "Expenses0", true);
	}	
	// The bean is reloaded by ID. If that fails, the bean from the attribute, possibly null, is
	// kept.
	try	{ efBean = new ExpenseFileBean(ExfID,_session); }
	catch (Exception f) { }
	
	// With no ID found, a new bean for the session is used and ExfID becomes "", so the query
	// filters on an empty file ID.
	if (ExfID == null)	{
		try	{ efBean = new ExpenseFileBean(_session); } 
		catch (Exception f) { }
		ExfID = "";
	}
	// get date for filter
	Date date;
	// The base day is the date parameter, else the file's ExfBegDate, else the current date.
	try	{ date = Utils.formatDateFromWeb(_session,_flRequest.getParameter("date")); } 
	catch (Exception e) { date = null; }
	if (date == null)	{
		try { date = efBean.getExfBegDate(); }
		catch (Exception e) { date = new Date(); }
	}

	String	gridName = new String();
	gridName = _flRequest.getParameter("gridName");
	// The day offset is the index parameter. If that does not parse, the digit of a gridName from
	// "Expenses0" to "Expenses6" is used, and otherwise the offset is 0.
	int index = 0;
	try
	{
		String index2 = null;
		index2 = _flRequest.getParameter("index");
			index = Integer.parseInt(index2);
	} 
	catch (Exception e)	{	
		// fall back to the day index carried by the grid name
		String parameter = _flRequest.getParameter("gridName");
	
		if (!Utils.isEmpty(parameter))	{

			for (int i = 0; i < 7; i++) {
				if (("Expenses" + new Integer(i).toString()).equals(parameter))	{
					index = i;
					break;
				}	
	    	}
		}
	}
	// filter by date
	Calendar begDateCal = GregorianCalendar.getInstance();
	begDateCal.setTime(date);
	begDateCal.set(Calendar.HOUR_OF_DAY,0);
	begDateCal.set(Calendar.SECOND,0);
	begDateCal.set(Calendar.MINUTE,0);
	begDateCal.set(Calendar.MILLISECOND,0);
	begDateCal.add(Calendar.DATE, index);
	date = begDateCal.getTime();
		
	// These query keys differ from the display fields. ExpID feeds the links, ExpCrDt the
	// ordering, and ExpLook and ExpDel are added to each row below.
	String [] realFields =  {
			"ExpID",
			"ExpExfID",
			"ExpExtID:Val",		
			"ExpProof",
			"ExpUCITAmount",
			"ExpVATRate",
			"ExpRecoverable",
			"ExpPayID:Val",
			"ExpNotes",
			"ExpActID",
			"ExpCrDt"
			};

	String[][] query = new String[1][2];
	query[0] = new String[] {
			"ExpExfID = " + Utils.formatToSQL(_context, ExfID),
			"ExpDate = " + Utils.formatToSQL(_context, date)
			};
	Vector					rtrn;
	try {
		// Newest-created first. Any failure gives an empty list.
		rtrn = ExpenseBean.listSummary(_context, realFields, query, new String[] {"ExpCrDt DESC"});
	}
	catch (Exception e) {
		rtrn = new Vector();
	}

	Iterator 				iter = rtrn.iterator();
	Hashtable				row = null;
	while (iter.hasNext())	{
		row = (Hashtable)iter.next();
		// A null or false value shows as the L2006 message.
		Boolean recp = (Boolean)row.get("ExpRecoverable");
		if (recp != null && recp.booleanValue() == true)	{
			row.put("ExpRecoverable", Utils.getMessage(_session, "L2005", false, true, "Oui"));
		}
		else	{
			row.put("ExpRecoverable", Utils.getMessage(_session, "L2006", false, true, "Non"));
		}
		// links
		String ExpID = (String)row.get("ExpID");
		// Read mode builds no edit or delete cells, matching the shorter field list from
		// getSQLFields.
		if (!isRead)	{
		String[] linkArray ;
		linkArray = new String[4];
		// The javascript: URLs call the page functions editExp and delExp with the expense ID.
		linkArray[0] = "javascript:editExp('" + ExpID + "');";
		linkArray[1] = null;
		linkArray[2] = "<img src=\""+ _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
		linkArray[3] = null;
		row.put("ExpLook", linkArray);		
		linkArray = new String[4];
		linkArray[0] = "javascript:delExp('" + ExpID + "');";
		linkArray[1] = null;
		linkArray[2] = "<img src=\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\">";
		linkArray[3] = null;
		row.put("ExpDel", linkArray);
		}
		// The notes are escaped for JavaScript, each CRLF is collapsed to LF, and each LF becomes
		// <br>. For example, "a\r\nb" ends up as "a<br>b".
		String expMemo = Utils.formatToJavascript((String) row.get("ExpNotes"));
		if (expMemo != null)	{
			StringBuffer tempBuf = new StringBuffer(expMemo);
			int tmpI = tempBuf.indexOf("\r\n");
			while (tmpI > -1)	{
				tempBuf.replace(tmpI, tmpI+2, "\n");
				tmpI = tempBuf.indexOf("\r\n");
			} 
			tmpI = tempBuf.indexOf("\n");
			while (tmpI > -1)	{
				tempBuf.replace(tmpI, tmpI+1, "<br>");
				tmpI = tempBuf.indexOf("\n");
			} 
			expMemo = tempBuf.toString();
		}
		// Index 1 holds the onmouseover and onclick attributes. The hover tooltip and the sticky
		// click tooltip show the same text and title.
		StringBuffer buf = new StringBuffer();
		buf.append("onmouseover=\"tooltip(this, event, '");
		if (expMemo == null) {
			buf.append(Utils.getMessage(_session, "L6346", true, "Non saisi"));
		}
		else {
			buf.append(Utils.formatToJavascript(expMemo.toString()));
		}
		buf.append("', '").append(Utils.getMessage(_session, "F6056", true, "M\ufffdmo"));
		buf.append("');\" onclick=\"makeFalse(stickyTooltip(this, event, '");
		if (expMemo == null) {
			buf.append(Utils.getMessage(_session, "L6346", true, "Non saisi"));
		}
		else {
			buf.append(Utils.formatToJavascript(expMemo.toString()));
		}
		buf.append("', '").append(Utils.getMessage(_session, "F6056", true, "M\ufffdmo"));
		buf.append("'));\"");
		String[] linkArray = new String[4];
		linkArray[0] = "#";
		linkArray[1] = buf.toString();
		linkArray[2] = "<img src=\""+ _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
		linkArray[3] = null;
		row.put("ExpNotes", linkArray);
		StringBuffer expActors = new StringBuffer();
		// ExpActID holds a Vector of actor IDs. Each one is loaded as an ActorBean and its
		// toString values are joined with <br>. An ID that fails to load is skipped, and an empty
		// or missing list shows the L6346 message.
		Vector actors = (Vector)row.get("ExpActID");
		if (actors != null && actors.size() > 0)	{
			for (int cnt = 0; cnt < actors.size(); cnt++)	{
				if (cnt > 0)	{
					expActors.append("<br>");
				}
				try	{
					String actID = (String)actors.elementAt(cnt);
					ActorBean actor = new ActorBean(actID,_context);
					expActors.append(actor.toString());
				} 
				catch (Exception e)	{}
			}
		}
		else {
			expActors.append(Utils.getMessage(_session, "L6346", true, "Non saisi"));
		}
		buf = new StringBuffer();
		buf.append("onmouseover=\"tooltip(this, event, '" );
		// The actor text is escaped for JavaScript twice before it is placed in the attribute.
		buf.append(Utils.formatToJavascript(Utils.formatToJavascript(expActors.toString())));
		buf.append("', '" ).append(Utils.getMessage(_session, "L607C", true, "Acteurs"));
		buf.append("');\" onclick=\"makeFalse(stickyTooltip(this, event, '");
		buf.append(Utils.formatToJavascript(Utils.formatToJavascript(expActors.toString())));
		buf.append("', '" ).append(Utils.getMessage(_session, "L607C", true, "Acteurs"));
		buf.append("'));\"");
		linkArray = new String[4];
		linkArray[0] = "#";
		linkArray[1] = buf.toString();
		linkArray[2] = "<img src=\""+ _flRequest.computeURL("/icons/ico/zoom.gif") + "\">";
		linkArray[3] = null;
		row.put("ExpActID", linkArray);					
	}

	ExpenseKMBean expenseKM;
	// The ExpenseKMBean ID for the filtered day comes from the file bean. If that fails, a new
	// bean for the session is used, and null if that fails too.
	try { expenseKM = new ExpenseKMBean(efBean.getExpenseKMID(date), _session); }
	catch (Exception f) {
		try { expenseKM = new ExpenseKMBean(_session); } 
		catch (Exception g) { expenseKM = null; }
	}
	// These attributes are read by the page after the grid query.
	_flRequest.setAttribute("ExpenseFile", efBean);
	_flRequest.setAttribute("ExpenseKM", expenseKM);
	_flRequest.setAttribute("curDate", Utils.formatToWebDate(_session, date, false));
	
	return rtrn;
}



	/**
	 * The widths match the field count: eight in read mode, or ten with the two 30-wide icon
	 * columns first.
	 */
	protected String[] getFieldWidths() 	{
		if (isRead)
		{
		return 	new	String[] 
			{
				"150",
				"45",
				"75",
				"50",
				"80",
				"100",
				"50",
				"50"
			};
		}
		else
		{
			return 	new	String[] 
				{
					"30",
					"30",
					"150",
					"45",
					"75",
					"50",
					"80",
					"100",
					"50",
					"50"
				};
		}

}

	/**
	 * The types follow getSQLFields by position. Notes and actors are LINK because getQueryResult
	 * replaces them with link arrays.
	 */
	protected	String[] getSQLFieldTypes() 
	{
		if (isRead)
		{
			return new String[] 
			{
					"STRING", 
					"INT",
					"CURR", 
					"FLOAT",
					"STRING",
					"STRING",
					"LINK",
					"LINK"

		};
		}
		else
		{
			return new String[] 
			{
					"LINK", 
					"LINK",
					"STRING", 
					"INT",
					"CURR",
					"FLOAT",
					"STRING",
					"STRING",
					"LINK",
					"LINK"				
			};
		}
	}

	protected String[] 		getFieldNames() 	
	{	
		if (isRead)
		{
			return new String [] {
					Utils.getMessage(_session, "F1023", false, true, "Type"), 
					Utils.getMessage(_session, "F604B", false, true, "Justifs"),
					Utils.getMessage(_session, "F6042", false, true, "Montant"), 
					Utils.getMessage(_session, "F6054", false, true, "TVA"),
					Utils.getMessage(_session, "F6055", false, true, "R\ufffdcup\ufffdrable"), 
					Utils.getMessage(_session, "L613F", false, true, "Pay\ufffd"),
					Utils.getMessage(_session, "F6056", false, true, "M\ufffdmo"), 
					Utils.getMessage(_session, "F611A", false, true, "Act.")
			};
		}
		else
		{
			// The two icon columns get empty headers.
			return 	new	String[] {
					"", 
					"",
					Utils.getMessage(_session, "F1023", false, true, "Type"), 
					Utils.getMessage(_session, "F604B", false, true, "Justifs"),
					Utils.getMessage(_session, "F6042", false, true, "Montant"), 
					Utils.getMessage(_session, "F6054", false, true, "TVA"),
					Utils.getMessage(_session, "F6055", false, true, "R\ufffdcup\ufffdrable"), 
					Utils.getMessage(_session, "L613F", false, true, "Pay\ufffd"),
					Utils.getMessage(_session, "F6056", false, true, "M\ufffdmo"), 
					Utils.getMessage(_session, "F611A", false, true, "Act.")
			};
		}

	}

}
