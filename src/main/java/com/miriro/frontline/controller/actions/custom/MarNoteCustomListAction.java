/*
 * Builds the marnote grid of notes attached to the parent given by the id parameter, sorted by
 * subject. The list can be narrowed to one domain by type and to a search word. The first column
 * becomes two icon links, one calling doRead and one calling confirmDelete. getAjaxURLParams
 * passes the grid name and id back, so later grid requests query the same parent.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.NoteBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MarNoteCustomListAction extends CustomListAction {

	private static final Log logger = LogFactory.getLog(MarNoteCustomListAction.class);

	public MarNoteCustomListAction() {
	}

	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");    
		url.append("&gridName=marnote");
		// id is appended only when present and non-empty; for example, id 42 gives
		// &gridName=marnote&id=42.
		if (id != null && !id.equals("")) {
			url.append("&id=" + id);
		}
		return url.toString();
	}

	protected String getListObject() {
		return "Note";
	}

	protected String[] fields = { "NotID","NotSubject","NotOrigin","NotCfiID:Val", "NotDate"};

	protected String[] getSQLFields() {
		return fields;
	}

	protected Vector getQueryResult() {

		FlContext context = _flRequest.getContext();

		String id = _flRequest.getParameter("id");
		String word = null;
		String type = null;
		type = _flRequest.getRequestParameterOrAttribute("type");
		word = _flRequest.getRequestParameterOrAttribute("word");
		logger.debug("type = " + type);
		logger.debug("word = " + word);
		Vector result = new Vector();
		// realFields adds NotCfiID to the five displayed columns listed in fields.
		String[] realFields = { "NotID","NotSubject","NotOrigin","NotCfiID:Val", "NotDate", "NotCfiID"};
		String[][] query = null;	
		// Each inner array is one row of conditions, and a word adds one row per way it may match.
		// A type other than "all" limits notes to that domain and looks for the word anywhere in
		// the subject or contents; for example, type D with word abc gives two rows, subject like
		// %abc% and contents like %abc%.
		if (type!= null && !"all".equals(type)) {
			if (word == null) {
				query = new String[][]{{ "NotParentID = " + Utils.formatToSQL(context,id), "NotCfiID = " + Utils.formatToSQL(context,type) }};
			}
			else {
				query = new String[][]{{ "NotParentID = " + Utils.formatToSQL(context,id), "NotCfiID = " + Utils.formatToSQL(context,type), "NotSubject like " + Utils.formatToSQL(context,"%" + word + "%")}, {"NotParentID = " + Utils.formatToSQL(context,id), "NotCfiID = " + Utils.formatToSQL(context,type), "NotContents like " + Utils.formatToSQL(context,"%" + word + "%")}};
			}
		}
		else {
			// With no type, or type "all", a word gives four rows: subject and contents, each
			// matched both as a prefix (word%) and anywhere (%word%).
			if (word == null) {
				query = new String[][]{{ "NotParentID = " + Utils.formatToSQL(context,id)}};
			}
			else {
				query = new String[][]{{ "NotParentID = " + Utils.formatToSQL(context,id), "NotSubject like " + Utils.formatToSQL(context,word + "%")}, {"NotParentID = " + Utils.formatToSQL(context,id), "NotSubject like " + Utils.formatToSQL(context,"%" + word + "%")}, {"NotParentID = " + Utils.formatToSQL(context,id), "NotContents like " + Utils.formatToSQL(context,word + "%")}, {"NotParentID = " + Utils.formatToSQL(context,id), "NotContents like " + Utils.formatToSQL(context,"%" + word + "%")}};
			}
		}
		String[] orderBy = { "NotSubject"};

		// On a query error the exception is logged and result stays the empty vector created
		// above, so the grid shows no rows.
		try {
			result = NoteBean.listSummary(context, realFields, query, orderBy);
		} catch (SyntaxException e) {
			logger.error("STACK TRACE",e);
		} catch (FrontlineException e) {
			logger.error("STACK TRACE",e);
		}

		Hashtable row = new Hashtable();
		String val = "";
		for (int i=0; i<result.size(); i++) {
			row = (Hashtable) result.get(i);
			val = (String)(row.get("NotID"));
			if (val != null) {            
				// Quotes inside href and src are written as backslash-quote for markup that sits
				// inside a JavaScript string; icon URLs come from computeURL.
				String lnk = "<a href=\\\"javascript:doRead('" + val + "')\\\">";
				String image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/zoom.gif") + "\\\"" +"/>";
				lnk = lnk + image + "</a>";
				lnk = lnk + "&nbsp;<a href=\\\"javascript:confirmDelete('" + val +"');\\\">";
				image = "<img src=\\\"" + _flRequest.computeURL("/icons/ico/supprimer.gif") + "\\\"" +"/>";
				lnk = lnk + image +"</a>";            
				row.put("NotID", lnk);   
			}
		}

		return result;
	}

	protected String[] getFieldWidths() {
		return new String[] { "50", "250", "150", "150", "80" };
	}

	protected String[] getSQLFieldTypes() {
		return new String[] { "ASIS", "STRING", "STRING", "STRING", "DATE"};
	}

	protected String[] getFieldNames() {
		return new String[] {"", Utils.getMessage(_session,"F203B",false, true, "Sujet"), Utils.getMessage(_session,"F202A",false, true, "Origine"), Utils.getMessage(_session,"F203C",false, true, "Domaine"), Utils.getMessage(_session,"F2019",false, true, "Date")};
	}

	/**
	 * One flag per displayed column; sorting is off for all five.
	 */
	protected boolean[] getColumnSorting() {
		return new boolean[] {false, false, false, false, false};
	}
}
