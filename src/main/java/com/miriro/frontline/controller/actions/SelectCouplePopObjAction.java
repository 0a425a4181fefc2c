/*
 * Sets up the two empty, column-configured grids used by the couple-selection popup, one for the
 * organization and one for the individual. coupleType decides only the organization column's
 * title: "PerEnt" uses the company message and "JouSup" the support message. Any other value logs
 * an error and returns "failure" before either grid is stored.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initialise the two object grids (organization and individual) with their column
 * titles and types
 */
public class SelectCouplePopObjAction extends Action {

	private static final Log logger = LogFactory.getLog(SelectCouplePopObjAction.class);

	public String execute(Map mapping, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		HttpSession session = request.getSession();
		GridData organGrid;
		GridData indivGrid;
		String colHeaderOrgan;

		String coupleType = flRequest.getParameter("coupleType");
		if ("PerEnt".equals(coupleType)) {
			colHeaderOrgan = Utils.getMessage(session, "F0046", false, true, "Société");
		} else if ("JouSup".equals(coupleType)) {
			colHeaderOrgan = Utils.getMessage(session, "L6513", false, true, "Support");
		} else {
			logger.error("Invalid coupleType passed in: " + coupleType);
			return "failure";
		}

		// Initialize the grid for the organization popup window
		organGrid = new GridData();
		// Three columns: a link, the organization name and another link, with fixed pixel widths.
		organGrid.setNbColumns(3);
		organGrid.setColumnTitles(new String[] { "", colHeaderOrgan, "" });
		organGrid.setColumnTypes(new String[] { "LINK", "STRING", "LINK" });
		organGrid.setColumnWidth(new String[] { "30px", "250px", "30px" });
		// The attribute names "select_organization" and "select_individual" are the keys under
		// which the popup reads these grids.
		request.setAttribute("select_organization", organGrid);

		// Initialize the grid for the individual popup window
		indivGrid = new GridData();
		// The individual grid has two columns, a link and the name; its title doesn't depend on
		// coupleType.
		indivGrid.setNbColumns(2);
		indivGrid.setColumnTitles(new String[] { "", Utils.getMessage(session, "F2025", false, true, "Nom") });
		indivGrid.setColumnTypes(new String[] { "LINK", "STRING" });
		indivGrid.setColumnWidth(new String[] { "30px", "285px" });
		request.setAttribute("select_individual", indivGrid);

		return "success";

	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	public ActionDescription getDescription() {
		return null;
	}

}
