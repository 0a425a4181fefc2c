/*
 * Sets up the two empty grids of the recipient selection page and stores them in the request:
 * "ent_group" for enterprises and "per_group" for persons. Each grid gets a column count,
 * localized titles, column types and widths. The action reads no parameters and always returns
 * "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * OppDestSelectAction action.
 */
public class OppDestSelectAction extends Action {

	private static final Log logger =  LogFactory.getLog(OppDestSelectAction.class);

	/**
	 * @param params
	 *            	Parameters mapped to this action in the configuration file
	 * @param request
	 *            	The servlet request we are processing
	 * @param response
	 *            	The servlet response we are creating
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {
			
		HttpSession session = request.getSession();

		GridData entGrid = new GridData();
		entGrid.setNbColumns(3);
		// The title, type and width arrays each hold one entry per column set by setNbColumns; the
		// two outer LINK columns have empty titles and the middle one shows the localized
		// enterprise label.
		entGrid.setColumnTitles(new String[] {"", Utils.getMessage(session, "F0046", false, true, "Société"), ""});

		entGrid.setColumnTypes(new String[] { "LINK", "STRING", "LINK"});
		entGrid.setColumnWidth(new String[] { "30px", "250px", "30px"});
		request.setAttribute("ent_group", entGrid);

		GridData perGrid = new GridData();
		perGrid.setNbColumns(2);
		perGrid.setColumnTitles(new String[] {"", Utils.getMessage(session, "F2025", false, true, "Nom")});

		perGrid.setColumnTypes(new String[] { "LINK", "STRING"});
		perGrid.setColumnWidth(new String[] { "30px", "250px"});
		request.setAttribute("per_group", perGrid);
				
		return("success");
		
	}


	/**
	 * @return null
	 */
	@Override
	public ActionDescription getDescription() {

		return (null);
	}
	
}
