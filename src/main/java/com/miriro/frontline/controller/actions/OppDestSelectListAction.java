/*
 * Fills the rows of the enterprise or person selection grid from a search. The "type" parameter
 * picks the builder: "Person" in any letter case uses getPersonData, and any other value, null
 * included, uses getEnterpriseData. Each builder turns "crit" (and, for persons, "entID") into
 * arrays of SQL conditions, fetches summary rows through listSummary, and adds one row per result
 * with JavaScript links. A null grid means a listing or row error and yields "failure"; otherwise
 * the grid is stored under its group name and "gridName" tells the page which one was filled.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * OppDestSelectListAction action.
 */
public class OppDestSelectListAction extends Action {

	private static final Log logger = LogFactory.getLog(OppDestSelectListAction.class);

	/**
	 * @param params
	 *            Parameters mapped to this action in the configuration file
	 * @param request
	 *            The servlet request we are processing
	 * @param response
	 *            The servlet response we are creating
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
				
		FlRequest flRequest = new FlRequest(request);
		String type = flRequest.getParameter("type");
		
		if ("Person".equalsIgnoreCase(type)) {
			GridData gridData = getPersonData(flRequest);
			if (gridData == null) {
				// an error occurred, return failure
				return ("failure");
			}
			flRequest.setAttribute("per_group", gridData);
			flRequest.setAttribute("gridName", "per_group");
		} else {
			GridData gridData = getEnterpriseData(flRequest);
			if (gridData == null) {
				// an error occurred, return failure
				return ("failure");
			}
			flRequest.setAttribute("ent_group", gridData);
			flRequest.setAttribute("gridName", "ent_group");
		}
				
		return("success");
		
	}

	/**
	 * Builds a three-column enterprise grid (select link, corporate name, second link) from the
	 * enterprises matching crit. It returns null, never a partial grid, as soon as listing or
	 * adding a row fails.
	 */
	private GridData getEnterpriseData(FlRequest flRequest) {
		HttpSession session = flRequest.getSession();
		String crit = flRequest.getParameter("crit");

		GridData grid = new GridData();
		grid.setNbColumns(3);
		grid.setColumnTitles(new String[] {"", Utils.getMessage(session, "F0046", false, true, "Société"), ""});
		grid.setColumnTypes(new String[] { "LINK", "STRING", "LINK" });
		grid.setColumnWidth(new String[] { "30px", "250px", "30px"});
		
		// initialize information patterns
		String[] fieldsArray = { "EntID", "EntCorpName" };
		String[][] queryArray = null;
		// Three alternative conditions are built from crit. For crit "ab" the patterns are ab% on
		// the name, % ab% on the name (a later word starting with ab) and ab% on the acronym. An
		// empty or null crit leaves queryArray null, and it is passed as it is.
		if (crit != null && !"".equals(crit)) {
			queryArray = new String[][] { 
				{ "EntCorpName like " + Utils.formatToSQL(flRequest.getContext(), crit+"%") }, 
				{ "EntCorpName like " + Utils.formatToSQL(flRequest.getContext(), "% "+crit+"%") },
				{ "EntAcronym like " + Utils.formatToSQL(flRequest.getContext(), crit+"%") },
			};
		}
		
		// Set the way the list is ordered
		String[] orderByArray = { "EntCorpName" };
		
		Vector list;
		try {
			list = EnterpriseBean.listSummary(session, fieldsArray, queryArray, orderByArray);
		} catch (FrontlineException e) {
			logger.error("[OppDesSelectListAction.getEnterpriseData()] - Error in listSummary: "+e.toString());
			return null;
		}
		
		for (int i = 0; i < list.size(); ++i) {
			Hashtable row = (Hashtable) list.elementAt(i);
			String corpName = (String)row.get("EntCorpName");
			String id = (String)row.get("EntID");
			
			// validateEnterprise gets only the raw ID, and this link ends up in the third column.
			StringBuffer indivUrl = new StringBuffer("javascript:validateEnterprise('");
			indivUrl.append(id);
			indivUrl.append("');");
			
			StringBuffer indivImg = new StringBuffer("<img src=\"");
			indivImg.append(flRequest.computeURL("/icons/ico/flecheD.gif"));
			indivImg.append("\" class=\"select_button\" alt=\"");
			indivImg.append("\">");
			GridData.GridLink indivLink = GridData.createGridLink(indivUrl.toString(), null, indivImg.toString(), null);
			
			// The select link, placed in the first column, passes the ID and the
			// JavaScript-escaped corporate name, and the whole URL is escaped again by
			// formatToJavascript before the link is created.
			indivUrl = new StringBuffer();
			indivUrl.append("javascript:selectEnterprise(");
			indivUrl.append("'"+id+"','"+Utils.formatToJavascript(corpName)+"');");
			
			indivImg = new StringBuffer("<img src=\"");
			indivImg.append(flRequest.computeURL("/icons/ico/valider.gif"));
			indivImg.append("\" class=\"select_button\" alt=\"");
			indivImg.append("\">");
			GridData.GridLink selectLink = GridData.createGridLink(Utils.formatToJavascript(indivUrl.toString()), null, indivImg.toString(), null);
			

			try {
				grid.addRow(new Object[] { selectLink, corpName, indivLink});
			} catch (FrontlineException fle) {
				logger.error("[OppDesSelectListAction.getEnterpriseData()] - Error adding row: "+fle.toString());
				return null;
			}
		}
		
		return grid;
	}

	/**
	 * Builds a two-column person grid (select link, display name) from the persons matching crit
	 * and/or entID, requesting PerName ordering. Local sorting is off and only the name column is
	 * flagged sortable. It returns null if listing or adding a row fails.
	 */
	private GridData getPersonData(FlRequest flRequest) {
		String crit = flRequest.getParameter("crit");
		String entID = flRequest.getParameter("entID");

		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		GridData grid = new GridData();
		HttpSession session = flRequest.getSession();
		grid.setNbColumns(2);
		grid.setColumnTitles(new String[] { "", Utils.getMessage(session, "F2025", false, true, "Nom") });
		grid.setColumnTypes(new String[] {"LINK", "STRING"});
		grid.setColumnWidth(new String[] { "30px", "300px" });
		grid.setLocalSorting(false);
		grid.setIsColumnSorting(new boolean[] {false, true});
		
		// initialize information patterns
		String[] fieldsArray = { "PerID", "PerCivID", "PerFstName", "PerName", "PerEntID", "PerEntID:EntCorpName" };
		// Set the way the list is ordered
		String[] orderByArray = { "PerName" };
		String[][] queryArray = null;
		// The query shape depends on which inputs are present. With crit and entID, there are four
		// name patterns (first name, then last name, each as prefix and as later-word prefix),
		// each paired with the enterprise equality. With crit only, the same four patterns are
		// used, last name first. With entID only, there is one equality, and with neither,
		// queryArray stays null.
		if (crit != null && !"".equals(crit)) {
			if (entID != null && !"".equals(entID)) {
				queryArray = new String[][] {
					{ "PerFstName like " + Utils.formatToSQL(context, crit+"%"),
					  "PerEntID = " + Utils.formatToSQL(context, entID)
					},
					{ "PerFstName like " + Utils.formatToSQL(context, "% "+crit+"%"),
					  "PerEntID = " + Utils.formatToSQL(context, entID)
					},
					{ "PerName like " + Utils.formatToSQL(context, crit+"%"),
					  "PerEntID = " + Utils.formatToSQL(context, entID)
					},
					{ "PerName like " + Utils.formatToSQL(context, "% "+crit+"%"),  
					  "PerEntID = " + Utils.formatToSQL(context, entID)
					}
				};
			} else {
				queryArray = new String[][] { 
					{ "PerName like " + Utils.formatToSQL(context, crit+"%") },
					{ "PerName like " + Utils.formatToSQL(context, "% "+crit+"%") },
					{ "PerFstName like " + Utils.formatToSQL(context, crit+"%") },
					{ "PerFstName like " + Utils.formatToSQL(context, "% "+crit+"%") }
				};
			}
		} else if (entID != null && !"".equals(entID)) {
			queryArray = new String[][] {{ "PerEntID = " + Utils.formatToSQL(context, entID) }};
		}

		Vector list;
		try {
			list = PersonBean.listSummary(session, fieldsArray, queryArray, orderByArray);
		} catch (FrontlineException fe) {
			logger.error("[OppDesSelectListAction.getPersonData()] - Error in listSummary: "+fe.toString());
			return null;
		}
		
		for (int i = 0; i < list.size(); ++i) {
			Hashtable row = (Hashtable) list.elementAt(i);
			String id = (String)row.get("PerID");

			StringBuffer completeName = new StringBuffer();
			try {
				// The civility label is looked up in the data dictionary; a FrontlineException
				// skips it without failing the row.
				if (row.get("PerCivID") != null) {
					completeName.append(dico.getRefDisp(session, "PerCivID", (String)row.get("PerCivID")));
					completeName.append(" ");
				}
			} catch (FrontlineException fle2) { /* civility label is optional */ } 
			// Each present part is followed by a space, so the name keeps a trailing space:
			// civility C, first name A and last name B give "C A B ".
			if (row.get("PerFstName") != null) {
				completeName.append((String) row.get("PerFstName"));
				completeName.append(" ");
			}
			if (row.get("PerName") != null) {
				completeName.append((String) row.get("PerName"));
				completeName.append(" ");
			}

			String groupID = (String)row.get("PerEntID");
			String groupName = (String)row.get("PerEntID:EntCorpName");
			StringBuffer namePlusGroup = new StringBuffer(completeName.toString());
			// The group suffix is added only when both the enterprise ID and name are present;
			// with group G the cell reads "C A B  (G)", with two spaces because of the trailing
			// one.
			if (groupID != null && groupName != null) {
				namePlusGroup.append(" (");
				namePlusGroup.append(groupName);
				namePlusGroup.append(")");
			}

		
			// selectPerson receives group ID, person ID, group name and the name without the group
			// suffix, in that order; null values become empty strings and the two names are
			// JavaScript-escaped.
			StringBuffer url = new StringBuffer("javascript:selectPerson('");
			if (groupID != null) {
				url.append(groupID);
			}
			url.append("', '");
			if (id != null) {
				url.append(id);
			}
			url.append("', '");
			url.append(groupName == null ? "" : Utils.formatToJavascript(groupName));
			url.append("', '"+Utils.formatToJavascript(completeName.toString()) + "')");

			StringBuffer linkText = new StringBuffer("<img src=\"");
			linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
			linkText.append("\" class=\"select_button\" alt=\"");
			linkText.append(Utils.getMessage(session, "A2003", false, true, "Sélectionner"));
			linkText.append("\">");
			GridData.GridLink link = GridData.createGridLink(Utils.formatToJavascript(url.toString()), null, linkText.toString(), null);
			
			try {
				grid.addRow(new Object[] { link, namePlusGroup.toString() });
			} catch (FrontlineException fle) {
				logger.error("[OppDesSelectListAction.getPersonData()] - Error adding row: "+fle.toString());
				return null;
			}
		}
		
		return grid;
	}

	/**
	 * @return null
	 */
	@Override
	public ActionDescription getDescription() {

		return (null);
	}

}
