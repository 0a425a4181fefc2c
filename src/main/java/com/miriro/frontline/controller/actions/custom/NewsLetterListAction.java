/*
 * Builds a two-column grid that lists each newsletter label with its number of subscribers.
 * getQueryResult counts the silhouettes and persons linked to each newsletter reference value,
 * filtered by the optional "type" search criterion. It uses a different query shape when the
 * DatabaseVendor context parameter is "Sybase ASE". The field, type, width, sorting and header
 * arrays line up by position with the two query columns.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NewsLetterListAction extends CustomListAction {

	@SuppressWarnings("unused")
	private static final Log	logger	= LogFactory.getLog(NewsLetterListAction.class);

	@Override
	protected String getAjaxURLParams() {
		// Adds the grid name and, only when the request carries a non-empty id, that id; for
		// example id "42" gives "&gridName=NewsLetter&id=42".
		StringBuffer url = new StringBuffer();
		String id = _flRequest.getParameter("id");
		url.append("&gridName=NewsLetter");
		if (id != null && !id.equals("")) {
			url.append("&id=" + id);
		}
		return url.toString();
	}

	/**
	 * @see com.miriro.frontline.controller.actions.CustomListAction#getListObject()
	 */
	@Override
	protected String getListObject() {
		return "NewsLetter";
	}

	/**
	 * @see com.miriro.frontline.controller.actions.CustomListAction#getSQLFields()
	 */
	@Override
	protected String[] getSQLFields() {
		// These keys name the two result columns read from each row, label then count;
		// getSQLFieldTypes, getFieldWidths and getFieldNames use the same order.
		String[] output = new String[] { "RefTe1", "total" };
		return output;
	}

	/**
	 * @see com.miriro.frontline.controller.actions.CustomListAction#getColumnSorting()
	 */
	@Override
	protected boolean[] getColumnSorting() {
		boolean[] columnSorting = { false, false };
		return columnSorting;
	}

	@Override
	protected Vector getQueryResult() {
		_context.getDataDictionary();
		String type = _flRequest.getSearchCriteria("type");

		Vector vectNlt = new Vector();

		try {
			String fields[] = new String[] { "RefTe1", "total" };
			// Subquery l1 merges silhouette and person subscriptions into (ID, NltID) pairs, which
			// are joined to RefValues and counted per label.
			String query = "SELECT RefTe1, COUNT(DISTINCT ID) FROM RefValues, " + "	(SELECT DISTINCT SilID AS ID, MvaText AS NltID FROM Silhouette, MvaSilNltID WHERE MvaColID = SilID "
					+ "		UNION SELECT DISTINCT PerID AS ID, MvaText AS NltID FROM Person, MvaPerNltID WHERE MvaColID = PerID) l1 "
					+ "WHERE NltID = RefID ";
			// The type filter is added only for a non-empty criterion, and the value goes through
			// formatToSQL before being put into the SQL.
			if ((type != null) && !"".equals(type)) {
				query += " AND RefID = " + Utils.formatToSQL(_context, type);
			}
			query += "GROUP BY RefTe1";

			// For Sybase ASE the whole query is replaced: it left-joins both subscription tables
			// to reference values of the table with radical "Nlt", adds the distinct silhouette
			// and person counts, and keeps only values with at least one subscriber.
			if ("Sybase ASE".equalsIgnoreCase(_context.getContextParameter("DatabaseVendor"))) {
				query = "SELECT RefTe1, COUNT(DISTINCT m1.MvaColID) + COUNT(DISTINCT m2.MvaColID) FROM Tables, RefValues "
						+ "	LEFT OUTER JOIN MvaSilNltID m1 ON m1.MvaText = RefID " + "	LEFT OUTER JOIN MvaPerNltID m2 ON m2.MvaText = RefID " + "WHERE TabRadical = "
						+ Utils.formatToSQL(_context, "Nlt") + " AND RefTabID = TabID " + "AND (m1.MvaColID IS NOT NULL OR m2.MvaColID IS NOT NULL) ";

				if ((type != null) && !"".equals(type)) {
					query += " AND RefID = " + Utils.formatToSQL(_context, type);

				}
				query += "GROUP BY RefTe1";
			}

			String orderByValue = _flRequest.getSearchCriteria("$$OrderBy");
			boolean isAscendant = true;
			if (orderByValue == null) {
				orderByValue = _flRequest.getSearchCriteria("$$ReverseOrderBy");
				isAscendant = false;
			}

			// The result is always ordered by its first column, the label, ascending.
			String fieldOrderBy = "1 ASC";
			query += " ORDER BY " + fieldOrderBy;
			// fields maps the two selected columns, by position, to the keys "RefTe1" and "total".
			vectNlt = BasicBean.listSQL(_context, fields, query);
		} catch (FrontlineException ex) {
		}

		// If the query fails, the caught exception leaves the empty vector, so the grid shows no
		// rows.
		return vectNlt;
	}

	@Override
	protected String[] getFieldWidths() {
		return new String[] { "50%", "20%" };
	}

	@Override
	protected String[] getSQLFieldTypes() {
		return new String[] { "STRING", "INT" };
	}

	@Override
	protected String[] getFieldNames() {
		return new String[] {
				Utils.getMessage(_session, "F000D", false, true, "News letter"),
				Utils.getMessage(_session, "F005B", false, true, "Abonnés"), };
	}

}
