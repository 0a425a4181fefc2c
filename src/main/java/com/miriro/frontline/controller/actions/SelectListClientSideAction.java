/*
 * Builds a two-column GridData from rows posted as JSON in LCSAJsonData and stores it under the
 * request attribute whose name comes from gridNameParam, with gridName holding that same name for
 * the view. Each row must hold four strings (link URL, link text, cell text and row-id suffix);
 * rows of any other length are logged and skipped.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.Utils;
import com.miriro.frontline.grid.GridData;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action de préparation de la gridData en mode client side (ou purement statique) et personnalisé
 * On a la liste des données à lister dans le param LCSAJsonData.
 * On doit avoir un tableau de dim N,4 : url du lien, texte du lien, texte de la cellule, suffixe de l'id de ligne.
 * Ensuite, le nom de l'attribut à créer (gridData) doit être fourni dans gridNameParam.
 */
public class SelectListClientSideAction extends Action {

    private static final Log logger = LogFactory.getLog(SelectListClientSideAction.class);

    /**
     * Nom du paramètre contenant la liste de donnée à lister au format JSON
     */
    public static final String LCSA_JSONDATA = "LCSAJsonData";
    public static final String LCSA_GRIDWIDTHS = "LCSAGridWidths";

    /**
     * Nom du paramètre contenant le nom de l'attribut GridData
     */
    public static final String LCSA_GRIDNAMEPARAM = "gridNameParam";
    public static final String LCSA_GRIDNAMEATTR = "gridName";

    /**
     * excecution de l'action
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        JSONUtils ju = new JSONUtils();
        String dataJson = request.getParameter(LCSA_JSONDATA);
        // The JSON must decode to an array of string arrays, one inner array per grid row.
        String data[][] = ju.fromJSON(dataJson, String[][].class);

        String gridName = request.getParameter(LCSA_GRIDNAMEPARAM);
        // preparation du GD
        GridData gd = new GridData();
        gd.setNbColumns(2);
        gd.setColumnTitles(new String[]{"",Utils.getMessage(request.getSession(), "L638A", false, true, "S\ufffdlection")});
        gd.setColumnTypes(new String[]{GridData.FIELDTYPE_LINK,GridData.FIELDTYPE_STRING});
        // The link column gets no width, and the text column takes 99%.
        gd.setColumnWidth(new String[]{"","99%"});
        gd.setIsColumnSorting(new boolean[]{false,false});

        for (String[] row : data) {
           if (row.length!=4) {
               logger.error("Must pass in 4 arguments, we got: "+row.length);
           } else {
               // Cells are sized by getNbColumns, so the row always matches the two columns set
               // above.
               GridData.GridCellContent[] toAdd = new GridData.GridCellContent[gd.getNbColumns()];
               toAdd[0]=GridData.createGridLink(row[0], null, row[1], null, false);
               toAdd[1]=new GridData.GridCellContent(row[2]);
               // The row id is "tableRow_" plus the fourth value, e.g. "tableRow_7".
               gd.addRow(toAdd, "tableRow_"+row[3]);
           }
        }
        // gridName must be set with the grid, because the view finds the grid through it.
        request.setAttribute(LCSA_GRIDNAMEATTR, gridName);
        request.setAttribute(gridName, gd);

        return "success";
    }
}
