/*
 * Lists message labels with one column per language, so each message code shows its text in every
 * language. init loads the language reference list into languages, which every column getter and
 * getQueryResult read, so init has to run before them. getQueryResult builds filters from request
 * parameters or from saved search criteria and fetches the matching label rows, one page at a time
 * when a page size is known. For each row, the other languages are filled in through a message
 * lookup. The code column becomes a doSelect link that carries the code and the label in the
 * session actor's language.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LabelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LabelListAction extends CustomListAction {
    private static final Log logger = LogFactory.getLog(LabelListAction.class);

	/**
	 * Each element is a Vector whose index 0 holds the language code and index 1 its display name.
	 * It stays null if the lookup in init fails.
	 */
	private Vector languages;

	/**
	 * No column is sortable: one flag for the code column and one for each language.
	 */
	protected boolean[] getColumnSorting() {
		boolean fields[] = new boolean[1 + languages.size()];
		fields[0] = false;
		for (int i = 0; i < languages.size(); i++) {
			fields[i + 1] = false;
		}
		return fields;
	}

	protected String[] getFieldNames() {
		String fields[] = new String[1 + languages.size()];

		fields[0] = Utils.getMessage(_session, "", "Code");
		for (int i = 0; i < languages.size(); i++) {
			Vector element = (Vector) languages.elementAt(i);
			fields[i + 1] = (String) element.elementAt(1);
		}
		return fields;
	}
	
	/**
	 * Only the first two widths are set; any further language columns keep a null width.
	 */
	protected String[] getFieldWidths() {
	    String fields[] = new String[1 + languages.size()];
	    fields[0] = "15%";
	    fields[1] = "45%";	    	    	    	   	    
	    return fields;
    }

	protected String getListObject() {
		return "Label";
	}

	protected String[] getSQLFieldTypes() {
		String fields[] = new String[1 + languages.size()];
		fields[0] = "LINK";
		for (int i = 0; i < languages.size(); i++) {
			fields[i + 1] = "STRING";
		}
		return fields;
	}

	/**
	 * Language columns are keyed "LblLabel_" plus the language code, the same keys that
	 * getQueryResult writes into each result row.
	 */
	protected String[] getSQLFields() {
		String fields[] = new String[1 + languages.size()];
		fields[0] = "LblCodeMsg";
		for (int i = 0; i < languages.size(); i++) {
			Vector element = (Vector) languages.elementAt(i);
			fields[i + 1] = "LblLabel_" + (String) element.elementAt(0);
		}
		return fields;
	}

	protected Vector getQueryResult() {
		// Each filter comes from its request parameter, falling back to the grid's stored search
		// criteria when the parameter is absent or empty.
		String paramLblCodeMsg = _flRequest.getParameter("LblCodeMsg");
		if (paramLblCodeMsg == null || "".equals(paramLblCodeMsg)) {
			paramLblCodeMsg = _flRequest.getSearchCriteria("LblCodeMsg",
					_gridName, _embedded);
		}

		String paramLblCodeLng = _flRequest.getParameter("LblCodeLng");
		if (paramLblCodeLng == null || "".equals(paramLblCodeLng)) {
			paramLblCodeLng = _flRequest.getSearchCriteria("LblCodeLng",
					_gridName, _embedded);
		}

		String paramLblLabel = _flRequest.getParameter("LblLabel");
		if (paramLblLabel == null || "".equals(paramLblLabel)) {
			paramLblLabel = _flRequest.getSearchCriteria("LblLabel",
					_gridName, _embedded);
		}

		// Page size and page index come from grid-prefixed parameters or attributes, then from
		// search criteria. The page size finally falls back to the action's "$$nb" parameter.
		String nbStr = _flRequest.getRequestParameterOrAttribute(_gridName
				+ "_$$nb");
		if (nbStr == null) {
			nbStr = _flRequest.getSearchCriteria("$$nb", _gridName, _embedded);
		}

		String idxStr = _flRequest.getRequestParameterOrAttribute(_gridName
				+ "_$$idx");
		if (idxStr == null) {
			idxStr = _flRequest
					.getSearchCriteria("$$idx", _gridName, _embedded);
		}

		if (nbStr == null || "".equals(nbStr)) {
			nbStr = (String) _params.get("$$nb");
		}

		Vector words = null;
		// The label filter is split on spaces, and each word becomes its own condition.
		if (paramLblLabel != null && !"".equals(paramLblLabel)) {
			words = Utils.explodeList(paramLblLabel, " ");
		}

		Vector vQuery = new Vector();		
		// The language filter is an exact match, while the code filter matches codes that start
		// with the given text.
		if (paramLblCodeLng != null && !"".equals(paramLblCodeLng)) {
			vQuery.addElement(new String[] { "LblCodeLng = "
					+ Utils.formatToSQL(_context, paramLblCodeLng) });
		}
		if (paramLblCodeMsg != null && !"".equals(paramLblCodeMsg)) {
			vQuery.addElement(new String[] { "LblCodeMsg like "
					+ Utils.formatToSQL(_context, paramLblCodeMsg+"%") });
		}
		if (words != null) {
			Iterator iter = words.iterator();
			while (iter.hasNext()) {
				String element = (String) iter.next();
				// A word matches labels that start with it or contain it after a space, e.g. "cli"
				// matches "client list" and "new client".
				vQuery.addElement(new String[] {
						"LblLabel like " + Utils.formatToSQL(_context, element + "%"),
								"LblLabel like " + Utils.formatToSQL(_context, "% " + element + "%")});
			}
		}

		String[] fields = new String[] { "LblCodeMsg", "LblCodeLng",
		"LblLabel" };		
		String[][] query = null;
		// With no filter at all, query stays null rather than an empty array.
		if ((vQuery != null) && (vQuery.size() > 0)) {
			query = (String[][]) vQuery.toArray(new String[vQuery.size()][]);
		}		
		String[] orderBy = new String[] { "LblCodeLng"};

		Vector result = new Vector();

		String actorLanguage = (String) _session.getAttribute("actorLng");

		try {
			Vector list = null;
			// Without a page size, every matching label is fetched. Otherwise nb defaults to 50
			// and idx to 0 when unparsable or missing. Page idx starts at offset idx * nb, e.g.
			// idx 2 and nb 50 start at row 100, and nb + 1 rows are requested.
			if (nbStr == null) {
				list = LabelBean.listSummary(_session, fields, query, orderBy,
						true);
			} else {
				int nb = 50;
				try {
					nb = Integer.parseInt(nbStr);
				} catch (NumberFormatException nfe) {
				}
				int idx = 0;
				try {
					idx = Integer.parseInt(idxStr);
				} catch (NumberFormatException nfe) {
				}
				list = LabelBean.listSummary(_session, fields, query, orderBy,
						idx * nb, nb + 1, true);
			}

			if (list != null && list.size() > 0) {
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					Hashtable row = (Hashtable) iter.next();
					Hashtable resultRow = new Hashtable();
					String language = (String) row.get("LblCodeLng");
					String label = (String) row.get("LblLabel");
					String code = (String) row.get("LblCodeMsg");

					String labelInActorLanguage = null;

					// Rows without a language or a label still get a code link, but no language
					// cells.
					if (label != null && language != null) {
						resultRow.put("LblLabel_" + language, label);
						for (Iterator iterator = languages.iterator(); iterator
								.hasNext();) {
							Vector element = (Vector) iterator.next();
							String currLng = (String) element.elementAt(0);
							if (!language.equals(currLng)) {
								// Each other language is filled from the message lookup for this
								// code; a null or empty translation leaves that cell absent. Rows
								// come one per code and language, so a code labelled in several
								// languages appears on several rows.
								String translation = Utils.getMessage(_context,
										currLng, code, false, true, null);
								if (translation != null
										&& !"".equals(translation))
									resultRow.put("LblLabel_" + currLng,
											translation);
							}
						}

						// Set only when this row's language is the session's actor language;
						// otherwise it is still null when formatted into the link.
						if (language.equals(actorLanguage)) {
							labelInActorLanguage = label;
						}
					}

					if (code != null) {
						// The code and the label each pass through formatToJavascript twice before
						// being placed inside single quotes in the doSelect call.
						GridData.GridLink link = GridData.createGridLink(
								"javascript:doSelect('"
										+ Utils.formatToJavascript(Utils
												.formatToJavascript(code))
										+ "', '"
										+ Utils
												.formatToJavascript(Utils
														.formatToJavascript(labelInActorLanguage))
										+ "');", null, code, code);
						resultRow.put("LblCodeMsg", link);
					}

					result.addElement(resultRow);
				}
			}
		} catch (FrontlineException e) {			
			// On a FrontlineException, the error is logged and the rows built so far are returned.
			logger.error("STACK TRACE", e);
		}

		return result;
	}

	protected void init() {
		super.init();
		DataDictionary dico = _context.getDataDictionary();
		try {
			languages = dico.getRefList(_session, "LblCodeLng");
		} catch (FrontlineException e) {			
			logger.error("STACK TRACE", e);
		}
	}
}
