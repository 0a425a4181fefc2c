/*
 * Builds the rows of the Requester list grid. Search criteria from the grid's form become SQL
 * conditions, one page of requester summaries is fetched in the chosen order, and each row is
 * rewritten for display. The four column methods return parallel three-entry arrays in the same
 * order (execute link, title link, type). The display keys set in getQueryResult match
 * getSQLFields.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RequesterListAction extends CustomListAction {

	/**
	 * logger Composant de log
	 */

	private static final Log logger = LogFactory.getLog(RequesterListAction.class);

	/**
	 * Constructor for RequesterListAction.
	 *  
	 */

	public RequesterListAction() {
		super();
	}

	public ActionDescription getDescription() {
		return null;
	}

	protected String getListObject() {
		return "Requester";
	}
	/**
	 * Returns Field Names
	 * @return String[] - fields names

	 */

	protected String[] getSQLFields() {
		return new String[] { "ReqExecute", "ReqTitle", "ReqTyrID" };
	}

	/**
	 * Effectue une requête en fonction des critères
	 * @return vecteur contenant les Requester correspondant à la recherche appliquée
	 */
	@SuppressWarnings("unchecked")
	protected Vector getQueryResult() {

		DataDictionary dico = _context.getDataDictionary();
		Vector queries = new Vector();
		String queryParam;
		String gridName = (String) _params.get("gridName");

		// The title criterion is wrapped in % on both sides, so a search for abc becomes a LIKE on
		// %abc% and matches any title containing it. An empty or absent value adds no condition.
		queryParam = _flRequest.getSearchCriteria("reqTitle", gridName, false);
		if (queryParam != null && !"".equals(queryParam))
			queries.add("ReqTitle like " + Utils.formatToSQL(_context, "%" + queryParam + "%"));

		queryParam = _flRequest.getSearchCriteria("reqType", gridName, false);
		if (queryParam != null && !"".equals(queryParam))
			queries.add("ReqTyrID = " + Utils.formatToSQL(_context, queryParam));

		String[][] query;
		// All conditions go into a single row of the criteria array. With no conditions the array
		// stays null, and the overload of listSummary without criteria is used.
		if (queries.size() > 0) {
			query = new String[1][queries.size()];
			Iterator iter = queries.iterator();
			int cnt = 0;
			while (iter.hasNext()) {
				query[0][cnt++] = (String) iter.next();
			}
		} else
			query = null;

		// ajout des champs
		String[] keys = { "ReqID", "ReqTitle", "ReqTyrID" };
		
		String fieldOrderBy = "ReqTitle";
		// _orderBy is tested before _reverseOrderBy, so an ascending choice wins when both are
		// set. Any other combination falls back to ascending title order.
		if (_orderBy == 1) {
			fieldOrderBy = "ReqTitle";
		} else if (_orderBy == 2) {
			fieldOrderBy = "ReqTyrID:Val";
		} else if (_reverseOrderBy == 2) {
			fieldOrderBy = "ReqTyrID:Val DESC";
		} else if (_reverseOrderBy == 1) {
			fieldOrderBy = "ReqTitle DESC";
		}
		String[] orderby = { fieldOrderBy };

		Vector results;
		try {
			// The fetch starts at offset _idx * _nb and asks for _nb + 1 rows, one more than the
			// page size. For example, page index 2 with 20 rows per page starts at 40 and requests
			// 21. A page size of 0 passes 0 as the count.
			if (query == null)
				results = RequesterBean.listSummary(_context, keys, orderby, _idx * _nb, _nb == 0 ? 0 : _nb + 1);
			else
				results = RequesterBean.listSummary(_context, keys, query, orderby, _idx * _nb, _nb == 0 ? 0 : _nb + 1);
		} catch (Exception e) { // en cas d'erreur, on prend le parti d'afficher un vecteur vide
			logger.error(e.toString());
			results = new Vector();
		}

		Hashtable row;
		for (int cnt = 0; cnt < results.size(); cnt++) {
			// transformation des champs pour affichage
			row = (Hashtable) results.elementAt(cnt);

			// Link cells are four-entry arrays: URL, null, the displayed text or HTML, null. ReqID
			// is fetched in keys but not shown as a column; it supplies the id in both URLs.
			String[] linkArray = new String[4];
			linkArray[0] = _flRequest.computeURL("/prepare_requester.fl?id=" + (String) row.get("ReqID"), true, true, true);
			linkArray[1] = null;
			linkArray[2] = "<img src=\"" + _context.getContextName() + "/icons/ico/executer.gif\"</img>";
			linkArray[3] = null;
			row.put("ReqExecute", linkArray);

			linkArray = new String[4];
			linkArray[0] = _flRequest.computeURL("/read_requester.fl?id=" + (String) row.get("ReqID"), true, true, true);
			linkArray[1] = null;
			// The title is read here, before the ReqTitle entry is overwritten with its link
			// array.
			linkArray[2] = (String) row.get("ReqTitle");
			linkArray[3] = null;
			row.put("ReqTitle", linkArray);
			try {
				// The stored type code is replaced by its display value from the data dictionary.
				// A failed lookup shows ERR instead of aborting the list.
				row.put("ReqTyrID", dico.getRefDisp(_session, "ReqTyrID", (String) row.get("ReqTyrID")));
			} catch (Exception e) {
				row.put("ReqTyrID", "ERR");
			}
		}

		return results;
	}

	/**
	 * Returns Columns Width
	 * @return String[] - Column Width
	 */

	protected String[] getFieldWidths() {
		return new String[] { "50", "360", "100" };
	}

	/**
	 * Returns Field Types
	 * @return String[] - fields types
	 */

	protected String[] getSQLFieldTypes() {
		return new String[] { "LINK", "LINK", "STRING" };
	}

	/**
	 * Returns Fields Names
	 * @return String[] - Columns names

	 */

	protected String[] getFieldNames() {
		// The first header is empty because that column holds only the execute icon.
		return new String[] { "", Utils.getMessage(_session, "L6351", true, "Title"), Utils.getMessage(_session, "F1023", "Type") };
	}

}
