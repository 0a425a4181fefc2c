/*
 * Builds a selectable list of correspondents for the request's "type" parameter (person,
 * journalist, enterprise or support) and stores it as a request attribute, with "gridName" naming
 * the attribute used. Each list method sets up the GridData columns, turns the optional
 * criteria/query pair into a condition array, and calls the matching bean's listSummary. Each
 * returned Hashtable row becomes a grid row whose link cells run the page's doAddEntry or
 * doSelectIndiv javascript. The enterprise and person lists are paged through
 * MiriroBigTabsNavigation, and the support and journalist lists always fetch every match.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SupportBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.ContextHelper;
import com.miriro.frontline.helper.MultifunctionHelper;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectCorrespondentListAction extends Action {

	private static final Log logger = LogFactory.getLog(SelectCorrespondentListAction.class);

	/**
	 * Person and journalist grids go under "select_indiv", enterprise and support grids under
	 * "select_group". A missing or unknown type sets no attribute at all, but the action still
	 * returns "success".
	 */
	public String execute(Map commands_map, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		DataDictionary dico = context.getDataDictionary();
		GridData grid;

		String type = flRequest.getParameter("type");
		String query = flRequest.getParameter("query");
		String criteria = flRequest.getParameter("criteria");

		if ("person".equals(type)) {
			grid = getPersonList(flRequest, context, dico, criteria, query);
			flRequest.setAttribute("select_indiv", grid);
			flRequest.setAttribute("gridName", "select_indiv");
		} else if ("journalist".equals(type)) {
			grid = getJournalistList(flRequest, context, dico, criteria, query);
			flRequest.setAttribute("select_indiv", grid);
			flRequest.setAttribute("gridName", "select_indiv");
		} else if ("enterprise".equals(type)) {
			grid = getEnterpriseList(flRequest, context, dico, criteria, query);
			flRequest.setAttribute("select_group", grid);
			flRequest.setAttribute("gridName", "select_group");
		} else if ("support".equals(type)) {
			grid = getSupportList(flRequest, context, dico, criteria, query);
			flRequest.setAttribute("select_group", grid);
			flRequest.setAttribute("gridName", "select_group");
		}

		return "success";
	}

	/**
	 * Unpaged support grid with three columns: an add link, the support title and a second link
	 * carrying the support id.
	 */
	private GridData getSupportList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
			String query) {
		HttpSession session = flRequest.getSession();
		GridData grid = new GridData();
		grid.setNbColumns(3);
		grid.setColumnTitles(new String[] { "",
				Utils.getMessage(session, "F0046", false, true, "Société"), "" });
		grid.setColumnTypes(new String[] { "LINK", "STRING", "LINK" });
		grid.setColumnWidth(new String[] { "", "98%", "" });

		String[] fieldsArray = { "SupID", "SupTitle" };
		String[][] queryArray = null;
		// Both criteria and query must be non-empty, but criteria's value is never used: the
		// condition always tests SupTitle.
		if (criteria != null && !"".equals(criteria) && query != null && !"".equals(query)) {
			queryArray = new String[][] { { "SupTitle like " + Utils.formatToSQL(context, query) } };
		}
		String[] orderByArray = { "SupTitle" };

		try {
			// No offset or limit is passed, so every matching support is returned, sorted by
			// title.
			Vector list = SupportBean.listSummary(session, fieldsArray, queryArray, orderByArray);

			if (list != null && list.size() > 0) {

				for (int i = 0; i < list.size(); i++) {
					Hashtable row = (Hashtable) list.elementAt(i);
					String corpName = (String) row.get("SupTitle");
					String id = (String) row.get("SupID");

					// doAddEntry gets the support id, an empty second argument, the title behind
					// the fixed "--?--(" prefix, and the 'Journalist' type.
					StringBuffer addUrl = new StringBuffer("javascript:doAddEntry('");
					addUrl.append(Utils.formatToJavascript(id));
					addUrl.append("', '', '--?--(");
					addUrl.append(Utils.formatToJavascript(corpName));
					addUrl.append(")', 'Journalist')");
					StringBuffer linkText = new StringBuffer("<img src=\"");
					linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
					linkText.append("\" class=\"select_button\" alt=\"");
					linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
					linkText.append("\">");

					// The second link calls doSelectIndiv with the support id and 'Journalist', so
					// it acts on the chosen support rather than adding it.
					StringBuffer indivUrl = new StringBuffer("javascript:doSelectIndiv('");
					indivUrl.append(Utils.formatToJavascript(id));
					indivUrl.append("', 'Journalist')");
					StringBuffer indivImg = new StringBuffer("<img src=\"");
					indivImg.append(flRequest.computeURL("/icons/ico/flecheD.gif"));
					indivImg.append("\" class=\"select_button\" alt=\"");
					indivImg.append("\">");

					GridData.GridLink addLink = GridData.createGridLink(addUrl.toString(), null, linkText.toString(), null);
					GridData.GridLink indivLink = GridData.createGridLink(indivUrl.toString(), null, indivImg.toString(), null);

					grid.addRow(new Object[] { addLink, Utils.formatToJavascript(corpName), indivLink });
				}
			}
		} catch (FrontlineException e) {
			// A failed lookup is only logged, so the caller receives a grid with column settings
			// and no rows, and execute still returns "success".
			logger.error("STACK TRACE", e);
		}

		return grid;
	}

	/**
	 * Paged enterprise grid keyed to the "select_group" navigation, with the same three-column
	 * layout as the support grid.
	 */
	private GridData getEnterpriseList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
			String query) {
		HttpSession session = flRequest.getSession();
		GridData grid = new GridData();
		grid.setNbColumns(3);
		grid.setColumnTitles(new String[] { "",
				Utils.getMessage(session, "F0046", false, true, "Société"), "" });
		grid.setColumnTypes(new String[] { "LINK", "STRING", "LINK" });
		grid.setColumnWidth(new String[] { "", "98%", "" });

		String[] fieldsArray = { "EntID", "EntCorpName" };
		String[][] queryArray = null;
		// A criteria that passes isFieldName and a non-empty query filter on that one field.
		// Otherwise the query is matched against both EntCorpName and EntAcronym as two separate
		// condition entries.
		if (isFieldName(criteria) && query != null && !"".equals(query)) {
			queryArray = new String[][] { { criteria + " like " + Utils.formatToSQL(context, query) } };
		} else {
			queryArray = new String[][] { { "EntCorpName like " + Utils.formatToSQL(context, query) },
					{ "EntAcronym like " + Utils.formatToSQL(context, query) } };
		}

		// The navigation name must equal the grid's attribute name so that the page size and page
		// number read here belong to this grid.
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest, "select_group");

		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);

		// A missing or non-numeric value leaves 0, which turns off the page size in the offset and
		// limit arithmetic below.
		int nQty = 0;
		try {
			nQty = Integer.parseInt(strQty);
		} catch (Exception ex) {
		}

		int nPage = 0;
		try {
			nPage = Integer.parseInt(strPage);
		} catch (Exception ex) {
		}

		String[] orderByArray = { "EntCorpName" };

		try {
			// The offset is nPage*nQty and the limit is one row more than a page, so the extra row
			// shows whether a next page exists. For example, nQty 20 and nPage 2 give offset 40
			// and limit 21. With nQty 0 both values passed are 0.
			Vector list = EnterpriseBean.listSummary(session, fieldsArray, queryArray, orderByArray, nPage * nQty,
					nQty == 0 ? 0 : nQty + 1);

			if (list != null && list.size() > 0) {

				// calcul des boutons de navigation
				boolean hasPreviousPage = nPage > 0;
				// With nQty 20, a fetch returning 21 rows sets hasNextPage, and 20 or fewer rows
				// marks this as the last page.
				boolean hasNextPage = nQty > 0 && list.size() > nQty;
				// nb is the page size whenever a full page came back, and otherwise the row count:
				// 21 rows with nQty 20 give 20, and 7 rows give 7. With nQty 0, nb is every row.
				int nb = nQty != 0 && list.size() >= nQty ? nQty : list.size();

				grid.setNbLines(nb);
				grid.setFirstPage(!hasPreviousPage);
				grid.setLastPage(!hasNextPage);
				grid.setPageNumber(nPage);

				for (int i = 0; i < list.size(); i++) {
					Hashtable row = (Hashtable) list.elementAt(i);
					String corpName = (String) row.get("EntCorpName");
					String id = (String) row.get("EntID");

					// doAddEntry gets the enterprise id, an empty second argument, the prefixed
					// name and the 'Person' type, and the name goes through formatToJavascript
					// twice.
					StringBuffer addUrl = new StringBuffer("javascript:doAddEntry('");
					addUrl.append(id);
					addUrl.append("', '', '--?--(");
					addUrl.append(Utils.formatToJavascript(Utils.formatToJavascript(corpName)));
					addUrl.append(")', 'Person')");
					StringBuffer linkText = new StringBuffer("<img src=\"");
					linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
					linkText.append("\" class=\"select_button\" alt=\"");
					linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
					linkText.append("\">");

					// The second link calls doSelectIndiv with the enterprise id and 'Person'.
					StringBuffer indivUrl = new StringBuffer("javascript:doSelectIndiv('");
					indivUrl.append(id);
					indivUrl.append("', 'Person')");
					StringBuffer indivImg = new StringBuffer("<img src=\"");
					indivImg.append(flRequest.computeURL("/icons/ico/flecheD.gif"));
					indivImg.append("\" class=\"select_button\" alt=\"");
					indivImg.append("\">");

					GridData.GridLink addLink = GridData.createGridLink(addUrl.toString(), null, linkText.toString(), null);
					GridData.GridLink indivLink = GridData.createGridLink(indivUrl.toString(), null, indivImg.toString(), null);

					grid.addRow(new Object[] { addLink, corpName, indivLink });
				}
			}
		} catch (FrontlineException e) {
			logger.error("STACK TRACE", e);
		}

		return grid;
	}

	/**
	 * Paged person grid keyed to "select_indiv". It has two columns, and the label combines
	 * civility, names and, when present, the linked enterprise.
	 */
	private GridData getPersonList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
			String query) {
		GridData grid = new GridData();
		HttpSession session = flRequest.getSession();
		grid.setNbColumns(2);
		grid.setColumnTitles(new String[] { "", Utils.getMessage(session, "F2025", false, true, "Nom") });
		grid.setColumnTypes(new String[] { "LINK", "STRING" });
		grid.setColumnWidth(new String[] { "", "99%" });
		// La liste des correspondants doit être affiche dans le même ordre
		// qu'en bd
		grid.setLocalSorting(false);
		// One flag per column: the link column can't be sorted and the name column can.
		grid.setIsColumnSorting(new boolean[] { false, true });

		// The colon field "PerEntID:EntCorpName" is read back under the same key in the row loop
		// to get the group name.
		String[] fieldsArray = { "PerID", "PerCivID", "PerFstName", "PerName",
				"PerEntID", "PerEntID:EntCorpName", "PerTitle",
				"PerFctID" };
		String[][] queryArray = null;
		if (isFieldName(criteria) && query != null && !"".equals(query)) {
			queryArray = new String[][] { { criteria + " like " + Utils.formatToSQL(context, query) } };
		}
		// The condition array, which stays null when there is no usable criteria, is always passed
		// through addOnlyActiveFunctionToQuery and replaced by its result.
		queryArray = MultifunctionHelper.addOnlyActiveFunctionToQuery(context, queryArray);
		String[] orderByArray = { "PerName" };

		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest, "select_indiv");

		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);

		int nQty = 0;
		try {
			nQty = Integer.parseInt(strQty);
		} catch (Exception ex) {
		}

		int nPage = 0;
		try {
			nPage = Integer.parseInt(strPage);
		} catch (Exception ex) {
		}

		try {
			// The same one-extra-row paging as the enterprise grid, with offset nPage*nQty and
			// limit nQty+1.
			Vector list = PersonBean.listSummary(session, fieldsArray, queryArray, orderByArray, nPage * nQty,
					nQty == 0 ? 0 : nQty + 1);

			// calcul des boutons de navigation
			boolean hasPreviousPage = nPage > 0;
			boolean hasNextPage = nQty > 0 && list.size() > nQty;
			int nb = nQty != 0 && list.size() >= nQty ? nQty : list.size();

			grid.setNbLines(nb);
			grid.setFirstPage(!hasPreviousPage);
			grid.setLastPage(!hasNextPage);
			grid.setPageNumber(nPage);

			if (list != null && list.size() > 0) {

				for (int i = 0; i < list.size(); i++) {
					Hashtable row = (Hashtable) list.elementAt(i);
					String id = (String) row.get("PerID");

					// Each present part gets a trailing space and absent parts are skipped. For
					// civility "Mr", first name "Ann", name "Lee" and enterprise "Acme", the label
					// is "Mr Ann Lee  (Acme)".
					StringBuffer completeName = new StringBuffer();
					if (row.get("PerCivID") != null) {
						completeName.append(dico.getRefDisp(session, "PerCivID", (String) row.get("PerCivID")));
						completeName.append(" ");
					}
					if (row.get("PerFstName") != null) {
						completeName.append((String) row.get("PerFstName"));
						completeName.append(" ");
					}
					if (row.get("PerName") != null) {
						completeName.append((String) row.get("PerName"));
						completeName.append(" ");
					}
					String groupID = (String) row.get("PerEntID");
					String groupName = (String) row.get("PerEntID:EntCorpName");
					// The group suffix is added only when both the enterprise id and its name came
					// back.
					if (groupID != null && groupName != null) {
						completeName.append(" (");
						try {
							// With multifunction on, the suffix starts with the role: PerTitle,
							// else the displayed PerFctID, else "...", as in "(Editor - Acme)". If
							// this check throws, the role part is skipped and the group name is
							// still added.
							if (ContextHelper.hasMultifunction(context)) {
								completeName.append(row.get("PerTitle") == null ? (row.get("PerFctID") == null ? "..."
										: (String) dico.getRefDisp(session, "PerFctID", (String) row.get("PerFctID")))
										: row.get("PerTitle"));
								completeName.append(" - ");
							}
						} catch (FrontlineException fe) {
						}
						completeName.append(groupName);
						completeName.append(")");
					}

					// The arguments are the group id (empty if there is none), the person id, the
					// escaped label and 'Person'. The other grids keep the same layout, with the
					// organization first and the individual second.
					StringBuffer url = new StringBuffer("javascript:doAddEntry('");
					if (groupID != null) {
						url.append(groupID);
					}
					url.append("', '");
					if (id != null) {
						url.append(id);
					}
					url.append("', '");
					url.append((completeName != null ? Utils.formatToJavascript(Utils.formatToJavascript(completeName.toString())) : ""));
					url.append("', 'Person')");
					StringBuffer linkText = new StringBuffer("<img src=\"");
					linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
					linkText.append("\" class=\"select_button\" alt=\"");
					linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
					linkText.append("\">");
					GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null, false);

					grid.addRow(new Object[] { link, completeName.toString() });
				}
			}
		} catch (FrontlineException fe) {
			logger.error("STACK TRACE", fe);
		}

		return grid;
	}



	/**
	 * Unpaged journalist grid. A criteria of JouSupID switches to a support search, which gives
	 * every row that support as its group.
	 */
	private GridData getJournalistList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria,
			String query) {
		GridData grid = new GridData();
		HttpSession session = flRequest.getSession();
		grid.setNbColumns(2);
		grid.setColumnTitles(new String[] { "", Utils.getMessage(session, "F2025", false, true, "Nom") });
		grid.setColumnTypes(new String[] { "LINK", "STRING" });
		grid.setColumnWidth(new String[] { "", "99%" });
		// La liste des correspondants doit être affiche dans le même ordre
		// qu'en bd
		grid.setLocalSorting(false);
		grid.setIsColumnSorting(new boolean[] { false, true });

		String[] fieldsArray = { "JouID", "JouCivID", "JouFstName", "JouName", };
		String[][] queryArray = null;
		boolean isSupportSearch = false;
		if (isFieldName(criteria) && query != null && !"".equals(query)) {
			if ("JouSupID".equals(criteria)) {
				// A JouSupID criteria uses a "contains (...)" condition instead of "like" and
				// flags the search as a support search.
				queryArray = new String[][] { { criteria + " contains (" + Utils.formatToSQL(context, query) + ")" } };
				isSupportSearch = true;
			} else {
				queryArray = new String[][] { { criteria + " like " + Utils.formatToSQL(context, query) } };
			}
		}
		String[] orderByArray = { "JouName" };
		ObjectsBean obj;
		String supportName = null;
		// The support's display name comes from the "Support" table object of the dictionary. If
		// the lookup fails, supportName stays null and no "(support)" suffix is added.
		if (isSupportSearch) {
			try {
				obj = dico.getTable("sql", "Support");
				supportName = obj.toString(session, query);
			} catch (FrontlineException e) {
			}
		}

		try {
			Vector list = JournalistBean.listSummary(session, fieldsArray, queryArray, orderByArray);

			if (list != null && list.size() > 0) {

				for (int i = 0; i < list.size(); i++) {
					Hashtable row = (Hashtable) list.elementAt(i);
					String id = (String) row.get("JouID");

					StringBuffer completeName = new StringBuffer();
					if (row.get("JouCivID") != null) {
						completeName.append(dico.getRefDisp(session, "JouCivID", (String) row.get("JouCivID")));
						completeName.append(" ");
					}
					if (row.get("JouFstName") != null) {
						completeName.append((String) row.get("JouFstName"));
						completeName.append(" ");
					}
					if (row.get("JouName") != null) {
						completeName.append((String) row.get("JouName"));
						completeName.append(" ");
					}
					// In a support search, the queried support value becomes the group id of every
					// row, so each journalist is added paired with that support.
					String groupID = (isSupportSearch && query != null && !"".equals(query)) ? Utils.formatToJavascript(Utils.formatToJavascript(query)) : null;
					String groupName = supportName;
					if (groupID != null && groupName != null) {
						completeName.append(" (");
						completeName.append(groupName);
						completeName.append(")");
					}

					StringBuffer url = new StringBuffer("javascript:doAddEntry('");
					if (groupID != null) {
						url.append(groupID);
					}
					url.append("', '");
					if (id != null) {
						url.append(id);
					}
					url.append("', '");
					url.append((completeName != null ? Utils.formatToJavascript(Utils.formatToJavascript(completeName.toString())) : ""));
					url.append("', 'Journalist')");
					StringBuffer linkText = new StringBuffer("<img src=\"");
					linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
					linkText.append("\" class=\"select_button\" alt=\"");
					linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
					linkText.append("\">");
					GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);

					grid.addRow(new Object[] { link, completeName.toString() });
				}
			}
		} catch (FrontlineException fe) {
			logger.error("STACK TRACE", fe);
		}

		return grid;
	}

	/**
	 * Checks criteria before it is joined into a condition string: a letter or underscore first,
	 * then only letters, digits, underscore, colon or dot. "PerName" and "PerEntID:EntCorpName"
	 * pass, "Per Name" fails on the space, and null fails.
	 */
	private static boolean isFieldName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_:.]*");
	}

	public ActionDescription getDescription() {
		return null;
	}
}
