/*
 * Builds one page of a selectable list of individuals or organizations for a selection popup,
 * choosing the kind of list from the "type" request parameter. execute hands off to one of two
 * builders and stores the grid as a request attribute, along with its name in "gridName". Each
 * builder picks the object, fields, sort column and an optional LIKE filter from "criteria" and
 * "query", then reads the page size and page number from the navigation state kept under that same
 * grid name. It asks for one row more than a page to tell whether a next page exists. It then
 * renders each row with javascript links that call doAddEntry, and doSelectIndiv for
 * organizations.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SelectCouplePopObjActionList extends Action {

	private static final Log logger = LogFactory.getLog(SelectCouplePopObjActionList.class);
	
	/**
	 * Returns "success" when the type is known and "failure" otherwise; the JSP reads the grid
	 * through the attribute name stored in "gridName".
	 */
	public String execute( Map params, HttpServletRequest request, HttpServletResponse response ) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		String type = flRequest.getParameter("type");
		String query = flRequest.getParameter("query");
		String criteria = flRequest.getParameter("criteria");

		String rtrnVal = "success";
		GridData grid = null;
		// "person" and "journalist" share the individual builder, whose grid is stored under
		// "select_individual".
		if("person".equals(type) || "journalist".equals(type)) {
			grid = this.getIndividualList(flRequest, context, dico, criteria, query, type);
			flRequest.setAttribute("select_individual", grid);
			flRequest.setAttribute("gridName", "select_individual");
		} else if("enterprise".equals(type) || "support".equals(type)) {
			grid = this.getOrganizationList(flRequest, context, dico, criteria, query, type);
			flRequest.setAttribute("select_organization", grid);
			flRequest.setAttribute("gridName", "select_organization");
		} else {
			// Any other type, including a missing one, sets no grid attribute.
			rtrnVal = "failure";
		}

		return rtrnVal;
	}

	/**
	 * Retrieves and returns the organization data needed to fill the grid objects holding the list
	 * of organizations (Enterprise or Support types).
	 */
	private GridData getOrganizationList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria, String query, String type) {
		HttpSession session = flRequest.getSession();

		// Initialize various parameters depending on the type of organization
		String[][] queryArray = null;
		String[] fieldsArray;
		String colLabel;
		String[] orderByArray;
		String objOrganSQL;
		String objIndivSQL;
		// Later code reads fieldsArray only by index: [0] is the row id and [1] is the name shown
		// in the middle column.
		if ("enterprise".equals(type)) {
			fieldsArray = new String[]{"EntID", "EntCorpName"};
			colLabel = Utils.getMessage(session, "F0046", false, true, "Soci\ufffdt\ufffd");
			orderByArray = new String[]{"EntCorpName"};
			objOrganSQL = "Enterprise";
			objIndivSQL = "Person";
			
			// A filter is built only when both criteria and query are non-empty; otherwise
			// queryArray stays null and every row is listed.
			if (StringUtils.isNotEmpty(criteria) && StringUtils.isNotEmpty(query)) {
				// The check ignores case, so "EntCorpName" and "entcorpname" both produce two
				// conditions, one on EntCorpName and one on EntAcronym, with the same formatted
				// query.
				if (criteria.toLowerCase().equals("entcorpname")){
					queryArray = new String[][]{{"EntCorpName like " + Utils.formatToSQL(context,query)},
												  {"EntAcronym like " + Utils.formatToSQL(context,query)}};
				} else if (criteria.matches("[\\w:.]+")) { // criteria is a field name written into the SQL
					// Only a criteria made of letters, digits, underscores, colons and dots is
					// used as the column; anything else leaves queryArray null.
					queryArray = new String[][]{{criteria + " like " + Utils.formatToSQL(context,query)}};
				}
			}
		} else { // support
			fieldsArray = new String[]{"SupID", "SupTitle"};
			colLabel = Utils.getMessage(session, "L6513", false, true, "Support");
			orderByArray = new String[]{"SupTitle"};
			objOrganSQL = "Support";
			objIndivSQL = "Journalist";
			if (StringUtils.isNotEmpty(criteria) && StringUtils.isNotEmpty(query)) {
				// For supports the value of criteria is ignored, as long as it is non-empty, and
				// the filter is always on SupTitle.
				queryArray = new String[][]{{"SupTitle like " + Utils.formatToSQL(context,query)}};
			}
		}

		GridData grid = new GridData();
		// Three columns: the select link, the organization name, and the link that lists its
		// individuals; the title, type and width arrays must each hold three entries.
		grid.setNbColumns(3);
		grid.setColumnTitles(new String[]{"", colLabel, ""});
		grid.setColumnTypes(new String[]{"LINK", "STRING", "LINK"});
		grid.setColumnWidth(new String[]{"30px", "255px", "30px"});

		// The navigation name must match the request attribute name so that paging state is read
		// for this grid.
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest, "select_organization");
		// Retrieve nb items to display per page and page number
		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
		// A missing or non-numeric value leaves the page size at 0, and likewise the page number.
		int nQty = 0;
		try {
			nQty = Integer.parseInt(strQty);
		} catch (Exception e) {
		}
		int nPage = 0;
		try {
			nPage = Integer.parseInt(strPage);
		} catch (Exception e) {
		}
		
		Vector list = null;
		try {
			// Worked paging: with nQty=20 and nPage=2 the offset is 40 and 21 rows are requested;
			// with nQty=0 the offset is 0 and 0 is passed as the count.
			list = BasicBean.listSummary(session, context, objOrganSQL, fieldsArray,
					queryArray, orderByArray, nPage*nQty, nQty==0?0:nQty+1, false);
			// Prepares the paging informations for the grid
			boolean hasPreviousPage = nPage > 0;
			boolean hasNextPage = nQty > 0 && list.size() > nQty; // If the query returns more than the nb of items per page, then there is a next page
			// With nQty=20: 21 returned rows give nb=20 and a next page, and 7 rows give nb=7 and
			// no next page; with nQty=0 nb is the whole list size.
			int nb = (nQty==0||list.size()<nQty) ? list.size() : nQty;
			grid.setNbLines(nb);
			grid.setFirstPage(!hasPreviousPage);
			grid.setLastPage(!hasNextPage);
			grid.setPageNumber(nPage);
			
			// If there is data to display in the grid
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i ++) {
					Hashtable obj = (Hashtable) list.elementAt(i);
					String id = (String) obj.get(fieldsArray[0]);
					String organName = (String) obj.get(fieldsArray[1]);
					
					// Link/button to list the individuals of the organization
					StringBuffer indivUrl = new StringBuffer("javascript:doSelectIndiv('");
					indivUrl.append(id);
					indivUrl.append("', '"+ objIndivSQL +"')");
					
					StringBuffer indivImg = new StringBuffer("<img src=\"");
					indivImg.append(flRequest.computeURL("/icons/ico/flecheD.gif"));
					indivImg.append("\" class=\"select_button\" alt=\"");
					indivImg.append("\">");
					
					// Link/button to select the organization
					StringBuffer url = new StringBuffer("javascript:doAddEntry('");
					if(id != null) {
						url.append(id);
					}
					url.append("', '')");
					StringBuffer linkText = new StringBuffer("<img src=\"");
					linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
					linkText.append("\" class=\"select_button\" alt=\"");
					linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
					linkText.append("\">");
					GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);
					GridData.GridLink indivLink = GridData.createGridLink(indivUrl.toString(), null, indivImg.toString(), null);
					
					// Cell order must match the column titles: select link, name, individuals
					// link.
					Object[] line = new Object[]{link, organName, indivLink};
					grid.addRow(line);
				}
			}
		} catch (FrontlineException e) {
			// On a retrieval error the grid keeps whatever headers and paging data were already
			// set, so the page still renders.
			logger.error("Error retrieving " + objOrganSQL +" data", e);
		}
		return grid;
	}
	
	
	/**
	 * Retrieves and returns the individual data needed to fill the grid objects holding the list
	 * of individuals (Person or Journalist types).
	 */
	private GridData getIndividualList(FlRequest flRequest, FlContext context, DataDictionary dico, String criteria, String query, String type) {
		GridData grid = new GridData();
		HttpSession session = flRequest.getSession();

		// Initialize various parameters depending on the type of individual
		String[] fieldsArray;
		String[] orderByArray;
		String objSQL;
		if ("person".equals(type)) {
			// Indexes 0 to 3 are the id, civility, first name and last name; 4 and 5 are the
			// enterprise id and name, used as the group.
			fieldsArray = new String[]{"PerID", "PerCivID:Val", "PerFstName", "PerName", "PerEntID", "PerEntID:EntCorpName"};
			orderByArray = new String[]{"PerName"};
			objSQL = "Person";
		} else {// journalist
			// With only four fields, groupID and groupName below are always null for journalists.
			fieldsArray = new String[]{"JouID", "JouCivID:Val", "JouFstName", "JouName"}; // JouSupID is multivalued: no support column
			orderByArray = new String[]{"JouName"};
			objSQL = "Journalist";
		}
		
		grid.setNbColumns(2);
		grid.setColumnTitles(new String[]{"", Utils.getMessage(session, "F2025", false, true, "Nom")});
		grid.setColumnTypes(new String[]{"LINK", "STRING"});
		grid.setColumnWidth(new String[]{"30px", "300px"});
		grid.setLocalSorting(false);
		// Only the name column is flagged as sortable.
		grid.setIsColumnSorting(new boolean[]{false, true});
		
		String[][] queryArray = null;
		// criteria is a field name written into the SQL
		if (StringUtils.isNotEmpty(criteria) && StringUtils.isNotEmpty(query) && criteria.matches("[\\w:.]+")) {
			queryArray = new String[][]{{criteria + " like " + Utils.formatToSQL(context,query)}};
		}
		
		// Same paging logic as the organization list, keyed on "select_individual".
		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest, "select_individual");
		// Retrieve nb items to display per page and page number
		String strQty = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.NumItemsPerPage);
		String strPage = ebtn.getBigTabsParameterValue(MiriroBigTabsNavigation.BigTabsParams.PageNumber);
		int nQty = 0;
		try {
			nQty = Integer.parseInt(strQty);
		} catch (Exception e) {
		}
		int nPage = 0;
		try {
			nPage = Integer.parseInt(strPage);
		} catch (Exception e) {
		}
		
		Vector list = null;
		try {
			list = BasicBean.listSummary(session, context, objSQL, fieldsArray, queryArray, orderByArray, nPage*nQty, nQty==0?0:nQty+1, false);
			// Prepares the paging informations for the grid
			boolean hasPreviousPage = nPage > 0;
			boolean hasNextPage = nQty > 0 && list.size() > nQty; // If the query returns more than the nb of items per page, then there is a next page
			int nb = (nQty==0||list.size()<nQty) ? list.size() : nQty;
			grid.setNbLines(nb);
			grid.setFirstPage(!hasPreviousPage);
			grid.setLastPage(!hasNextPage);
			grid.setPageNumber(nPage);
			
			// If there is data to display in the grid
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Hashtable obj = (Hashtable) list.elementAt(i);
					String id = (String) obj.get(fieldsArray[0]);
					// Each non-null part is followed by a space, so civility "Mr", first name
					// "Ann", last name "Lee" and group "Acme" give "Mr Ann Lee  (Acme)" with two
					// spaces before the parenthesis.
					StringBuffer completeName = new StringBuffer();
					if (obj.get(fieldsArray[1]) != null) {
						completeName.append(obj.get(fieldsArray[1]));
						completeName.append(" ");
					}
					if (obj.get(fieldsArray[2]) != null) {
						completeName.append(obj.get(fieldsArray[2]));
						completeName.append(" ");
					}
					if (obj.get(fieldsArray[3]) != null) {
						completeName.append(obj.get(fieldsArray[3]));
						completeName.append(" ");
					}
					String groupID = fieldsArray.length > 4 ? (String) obj.get(fieldsArray[4]) : null;
					String groupName = fieldsArray.length > 5 ? (String) obj.get(fieldsArray[5]) : null;
					// The group suffix is added only when both the enterprise id and its name are
					// present.
					if(StringUtils.isNotEmpty(groupID) && StringUtils.isNotEmpty(groupName)) {
						completeName.append(" (");
						completeName.append(groupName);
						completeName.append(")");
					}
					
					// Link/button to select a line of the list
					StringBuffer url = new StringBuffer("javascript:doAddEntry('");
					if(groupID != null) {
						url.append(groupID);
					}
					url.append("', '");
					if(id != null) {
						url.append(id);
					}
					url.append("');");
					
					StringBuffer linkText = new StringBuffer("<img src=\"");
					linkText.append(flRequest.computeURL("/icons/ico/cochevalid.gif"));
					linkText.append("\" class=\"select_button\" alt=\"");
					linkText.append(Utils.getMessage(session, "A2003", false, true, "S\ufffdlectionner"));
					linkText.append("\">");
					GridData.GridLink link = GridData.createGridLink(url.toString(), null, linkText.toString(), null);

					Object[] line = new Object[]{link, completeName.toString()};
					grid.addRow(line);
				}
			}
		} catch (FrontlineException fe){
			logger.error("Error retrieving " + objSQL +" data", fe);
		}
		return grid;
	}

	/**
	 * No action description is provided for this action.
	 */
	public ActionDescription getDescription() {
		return null;
	}
}
