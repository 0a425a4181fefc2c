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
 * Prepares the empty grids of the population entry form. The attribute names select_group and
 * select_indiv are the ones AddPopulationEntryListAction fills with results, so the page reads the
 * same name in both cases.
 */
public class AddPopulationEntryAction extends Action {
    private static final Log logger = LogFactory.getLog(AddPopulationEntryAction.class);

    /**
     * Ajout d'une entrée dans la population courante
     * L'entrée peut être de type société, individu ou silhouette.
     * Ces différents types d'entrées ont des champs distincts donc des colonnes différents du GridData
     * La page peut donc avoir trois grids pour la liste de résultats embarquées dans le formulaire
     */
    public String execute(Map map, HttpServletRequest request, HttpServletResponse res) {
        HttpSession session = request.getSession();
        // initialisation du GRIDDATA
        GridData groupGrid = new GridData();

        // Titles, types and widths must each have nbColumns entries: a link column for the select
        // button, then a text column.
        groupGrid.setNbColumns(2);
        groupGrid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "F0046", false, true, "Société")
            });
        groupGrid.setColumnTypes(new String[] { "LINK", "STRING" });
        groupGrid.setColumnWidth(new String[] { "30px", "285px" });
        // Nom de la liste => grid
        request.setAttribute("select_group", groupGrid);

        // initialisation du GRIDDATA
        GridData indivGrid = new GridData();
        indivGrid.setNbColumns(2);
        indivGrid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "F2025", false, true, "Nom")
            });
        indivGrid.setColumnTypes(new String[] { "LINK", "STRING" });
        indivGrid.setColumnWidth(new String[] { "30px", "285px" });
        // Nom de la liste => grid
        request.setAttribute("select_indiv", indivGrid);

        // initialisation du GRIDDATA
        GridData resultGrid = new GridData();
        resultGrid.setNbColumns(2);
        resultGrid.setColumnTitles(
            new String[] {
                "", Utils.getMessage(session, "L638A", false, true, "Sélection")
            });
        resultGrid.setColumnTypes(new String[] { "LINK", "STRING" });
        // The result grid gets a wider text column than the two search grids, 600px against 285px.
        resultGrid.setColumnWidth(new String[] { "30px", "600px" });

        request.setAttribute("result", resultGrid);

        // No rows are added here, so every grid starts empty.
        return "success";
    }

    /**
     * @see com.miriro.frontline.controller.actions.Action#getDescription()
     */
    public ActionDescription getDescription() {
        return null;
    }
}
