/*
 * Prepares the selector's empty grids before the popup is first shown: a three-column enterprise
 * grid under "select_enterprise" and a two-column person grid under "select_indiv". No rows are
 * added here. SelectEntryListAction later fills grids published under these same names, with
 * matching column types, and the enterprise widths match too.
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
 * Action initialisant le sélecteur avant affichage.
 */
public class SelectEntryAction extends Action
{
	/** Logger de la classe. */
	private static final Log logger = LogFactory.getLog( SelectEntryAction.class );

    /**
     * @see com.miriro.frontline.controller.actions.Action#execute
     */
    public String execute(Map p_linksOnClick, HttpServletRequest p_request, HttpServletResponse p_response)
        throws Exception
    {
        HttpSession session = p_request.getSession( );

		// remplissage de la grille des sociétés/groupes
        GridData enterpriseGrid = new GridData();
		// The columns are an add link, the company name, and a drill-down link.
		enterpriseGrid.setNbColumns(3);
		enterpriseGrid.setColumnTitles(new String[]
		{	"",
            Utils.getMessage(session, "F0046", false, true, "Soci\ufffdt\ufffd"),
			""});
		enterpriseGrid.setColumnTypes(new String[] {"LINK", "STRING", "LINK"});
		enterpriseGrid.setColumnWidth(new String[] {"30px", "255px", "30px"});
		p_request.setAttribute("select_enterprise", enterpriseGrid);

        // remplissage de la grille des personnes
		GridData indivGrid = new GridData();
		indivGrid.setNbColumns(2);
		// The person grid has a link column, then a name column, in the same order the list action
		// uses when it adds rows.
		indivGrid.setColumnTitles(new String[]{"",  Utils.getMessage( session, "F2025", false, true, "Nom" )});
		indivGrid.setColumnTypes(new String[]{"LINK","STRING"});
		indivGrid.setColumnWidth(new String[]{"30px", "285px"});
		p_request.setAttribute("select_indiv", indivGrid);

        return "success";
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription
     */
    public ActionDescription getDescription()
    {
        return null;
    }
}
