/*
 * Feeds the messagesMail grid with message templates: messages of type MODELE whose object matches
 * the ObjSql request value, sorted by subject. Each subject becomes a link calling doSelect with
 * the message ID, the content type reference is replaced by its display label, and the ID column
 * is blanked. The list base class reads the widths, types and headers given here for the three
 * columns.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MailMessagesCustomList extends CustomListAction {

	private static final Log logger = LogFactory.getLog(MailMessagesCustomList.class);

	public MailMessagesCustomList() {
	}

	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		url.append("gridName=messagesMail");
		return url.toString();
	}

	protected String getListObject() {
		return "Messages";
	}


	/**
	 * Returned by getSQLFields; their order lines up with the widths, types and headers defined
	 * further down.
	 */
	private String[] fields = { "MsgID", "MsgSubject", "MsgCtyID" };

	protected String[] getSQLFields() {
		return fields;
	}

	protected Vector getQueryResult() {
		
		DataDictionary dico = _context.getDataDictionary();
		String pTyp = _flRequest.getRequestParameterOrAttribute("ObjSql");
		//fields
		String[] fields = { "MsgID", "MsgSubject", "MsgCtyID"};
		String[][] query = {{"MsgObjID:ObjSql = " + Utils.formatToSQL(_context,pTyp),"MsgType:RefVal = 'MODELE'"}};
		
		String[] orderBy = {"MsgSubject"};
		//Pull
		Vector result;
		try {
			result = MessagesBean.listSummary(_session,fields,query,orderBy);
		} catch (Exception e1) {
			// A failed query yields an empty grid rather than an error.
			result = new Vector();
		}
		


		for (int i = 0; i < result.size(); i++) {

			// read attributes
			Hashtable row = (Hashtable) result.get(i);
			String val = "";

			// sujet
			String msgID = (String) row.get("MsgID");
			val = (String)row.get("MsgSubject");
			if (val != null && !"".equals(val)) {
				String lnk = "javascript:doSelect('" + msgID +"');";
				// The subject is HTML-escaped before wrapping, and the href quotes are written as
				// backslash-quote so the markup can sit inside a JavaScript string.
				String str = "<a href=\\\"" + lnk + "\\\">" + escapeHtml(val) + "</a>";
				row.put("MsgSubject", Utils.formatToJavascript(str));
			}       

			//type de contenu
			val = (String) row.get("MsgCtyID");
			// A missing or empty content type becomes an empty cell.
			if (val != null && !val.equals("")) {
				String type = null;
				try {
					// An unresolvable reference leaves type null, and the raw reference is shown
					// instead.
					type = (String)(dico.getRefDisp(FlLocale.getInstance(_session), "MsgCtyID", val));
				} catch (FrontlineException e) {
					logger.error("Cannot resolve content type " + val, e);
				}

				row.put("MsgCtyID", type != null ? type : val);
			} else {
				row.put("MsgCtyID","");
			}
			// The raw ID is cleared once the link is built, so the first column shows nothing.
			row.put("MsgID", "");
		}

		return result;
	}

	/**
	 * Escapes the five HTML-special characters. Example: Tom & "Jerry" becomes Tom &amp;
	 * &quot;Jerry&quot;. s must be non-null.
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	protected String[] getFieldWidths() {
		return new String[] { "30", "450", "130"};
	}

	protected String[] getSQLFieldTypes() {
		return new String[] { "ASIS", "ASIS", "STRING"};
	}

	protected String[] getFieldNames() {
		return new String[] { "", Utils.getMessage(_session,"F203B",false, true, "Sujet"),  Utils.getMessage(_session,"F001E",false, true, "Type de contenu")};
	}


}
