/*
 * Builds the FAQ list grid. getQueryResult reads the grid's search criteria (language, three
 * category levels, keywords and question text) and adds one SQL condition for each non-empty
 * criterion to a join of faqHeader and faq. It then fetches one page through FAQBean.listSQL and
 * turns each question into a link to its header's read page. Before querying, it sets request
 * attributes with the list and criteria page addresses and localized titles. The other overrides
 * describe the single displayed column, FaqQuestion, so each of their arrays holds exactly one
 * entry.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FaqHeaderCustomListAction extends CustomListAction {
	private static final Log logger = LogFactory.getLog(FaqHeaderCustomListAction.class);

	protected String getAjaxURLParams() {
		StringBuffer url = new StringBuffer();
		url.append("&gridName=FAQ");
		return url.toString();
	}

	protected String getListObject() {
		return "FAQ";
	}

	/**
	 * Only FaqQuestion is displayed, but the query in getQueryResult also selects FaqFahID and
	 * FaqID, and the row loop reads FaqFahID to build the link.
	 */
	private String[] fields = { "FaqQuestion"};
	
	protected String[] getSQLFields() { return fields; }

	protected Vector getQueryResult() {
		DataDictionary dico = _context.getDataDictionary();

		String gridName = (String) _params.get("gridName");
		
		String paramLngID = _flRequest.getSearchCriteria("LngID", gridName, false);
		String sc = _flRequest.getRequestParameterOrAttribute("sc");
		if (sc == null) sc = "";

		_flRequest.setAttribute("cu", "/list_faqheader_criteria.fl");
		_flRequest.setAttribute("lu", "/list_faqheader.fl?gridName=FAQ");
		_flRequest.setAttribute("lc", "FAQHeader");
		_flRequest.setAttribute("list.title", Utils.getMessage(_session, "L104F", false, true, "Liste des FAQ"));
		_flRequest.setAttribute("criteria.title", Utils.getMessage(_session, "F6139", false, true, "Recherche FAQ"));
		_flRequest.setAttribute("obj.title", Utils.getMessage(_session, "L1055", false, true, "FAQ"));

		
		// When there is no language criterion, the language whose FaqLngID code is FR is used; if
		// that lookup fails the exception is ignored, the value stays null or empty, and no
		// language condition is added below.
		if ("".equals(paramLngID) || paramLngID == null) {
			try {
				paramLngID = dico.getRefIdByCode("FaqLngID", "FR");
			} catch (FrontlineException e) {}
		}

		String paramQuery = _flRequest.getSearchCriteria("query", gridName, false);
		String paramCat1 = _flRequest.getSearchCriteria("paramCat1", gridName, false);
		String paramCat2 = _flRequest.getSearchCriteria("paramCat2", gridName, false);
		String paramCat3 = _flRequest.getSearchCriteria("paramCat3", gridName, false);
		String keysList = _flRequest.getSearchCriteria("KeyID");
		logger.debug("keysList= "+keysList);
		Vector paramKeys = null;
		
		String[] paramKeyID = Utils.translateParameterValues(_context, _flRequest.getSearchCriteriaValues("KeyID", gridName, false));
		Vector vectParamKey = null;
		// When the first KeyID value is longer than 16 characters it is split on semicolons, and
		// the parts replace the whole array; a single value "KEYAAAAA01;KEYBBBBB02" (21
		// characters) becomes two keys, while a shorter value such as "K1;K2" stays one key.
		if (paramKeyID !=null && paramKeyID.length > 0){
			if (paramKeyID[0].length() > 16)
				vectParamKey = Utils.explodeList(paramKeyID[0], ";");
			if (vectParamKey!=null && vectParamKey.size() > 0) {
				paramKeyID = new String[vectParamKey.size()];
				for (int k=0;k<vectParamKey.size();k++) {
					paramKeyID[k]=(String) vectParamKey.elementAt(k);
				}
				
			}
		}
		
		String[] fields = { "FaqFahID" ,"FaqID","FaqQuestion" };
		
  
		String query = " select FaqFahID,FaqID, FaqQuestion from faqHeader, faq where faqFahID = FahID ";;
		
		if (paramLngID != null && !"".equals(paramLngID)) {
			query += " and FaqLngID = " + Utils.formatToSQL(_context, paramLngID);
			sc += "&LngID=" + paramLngID;
		}
		if (paramCat1 != null && !"".equals(paramCat1)) {
			query += " and FahCatLev1 = " + Utils.formatToSQL(_context, paramCat1);
			sc += "&paramCat1=" + paramCat1;
		}
		if (paramCat2 != null && !"".equals(paramCat2)) {
			query += " and FahCatLev2 = " + Utils.formatToSQL(_context, paramCat2);
			sc += "&paramCat2=" + paramCat2;
		}
		if (paramCat3 != null && !"".equals(paramCat3)) {
			query += " and FahCatLev3 = " + Utils.formatToSQL(_context, paramCat3);
			sc += "&paramCat3=" + paramCat3;
		}
		
		// Each key adds its own IN subquery on MvaFahKeyID, so a header must carry all of the
		// given keys, not just one; keys A and B give two conditions and append "&KeyID=A;B" to
		// sc.
		if (paramKeyID != null) {
			for (int i = 0; i < paramKeyID.length; i++){
				query += " and FahID in (select MvaColID from MvaFahKeyID where MvaText =" +
						Utils.formatToSQL(_context, paramKeyID[i])+")";
			}
			sc += "&KeyID=";
			String keys="";
			for (int i = 0; i < paramKeyID.length; i++){
				keys +=paramKeyID[i];
				if (i<paramKeyID.length -1)	keys +=';';
			}
			sc += keys;
		}
		if (paramQuery != null && !"".equals(paramQuery)) {
			query += " and FaqQuestion like " + Utils.formatToSQL(_context, "%" + paramQuery + "%");
			sc += "&query=" + paramQuery;
		}
		
		logger.debug("query " + query);
		
		if (sc.equals("")) {
			sc = "NoCriteria";
		}

		Vector result = null;
		try {
			// The page starts at row _idx * _nb and asks for _nb + 1 rows, or 0 when _nb is 0;
			// with _idx 2 and _nb 20 that is offset 40 and 21 rows. A failed query gives an empty
			// Vector, so the loop and the caller see no rows.
			result = FAQBean.listSQL(_context, fields, query , _idx * _nb, _nb == 0 ? 0 : _nb + 1);
		} catch (FrontlineException e) {
			result = new Vector();
		}
		
		for (int i = 0; i < result.size(); i++) {
			Hashtable row = (Hashtable) result.get(i);

			String val = null;
			String faqName = null;
			val = (String) row.get("FaqFahID"); 
			faqName = (String) row.get("FaqQuestion");
			// Rows missing either the header ID or the question keep their plain question text.
			// Other rows get an anchor whose attribute quotes are written with a backslash before
			// them and whose text goes through escapeHtml.
			if (val != null && !"".equals(val) && faqName != null && !"".equals(faqName)) { 
				String link = "<a href=\\\"" + _flRequest.computeURL("/read_faqheader.fl?id=" + val, true, true, true) + "\\\">";
				link += escapeHtml(faqName) + "</a>";
				row.put("FaqQuestion", link);
			}
		}

		return result;
	}

	/**
	 * Replaces the five HTML-special characters and the backslash with entities, one character at
	 * a time, so "a<b" becomes "a&lt;b"; text must not be null, which the caller checks first.
	 */
	private static String escapeHtml(String text) {
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				case '\\': out.append("&#92;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	protected String[] getFieldWidths() { return new String[] { "600" }; }

	protected String[] getSQLFieldTypes() { return new String[] { "ASIS" }; }

	protected String[] getFieldNames() {
		return new String[] { Utils.getMessage(_session, "L0038", false, true, "Question") };
	}

	protected boolean[] getColumnSorting() { return new boolean[] { false }; }

}
