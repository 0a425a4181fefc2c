/*
 * Prepares request attributes for selecting a record of the "FormQuestion" table. Three field rows
 * describe the question label, sequence number and category, each pairing a display label with its
 * field list. The category field is also listed in a separate reference list. A four-column
 * selection grid is attached under "select" before "success" is returned. The grid is attached
 * only when the data dictionary lookup of the table completes without throwing.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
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

public class SelectLinkAction extends Action {
    private static final Log logger = LogFactory.getLog(SelectLinkAction.class);

    /**
     * Actions Processing for select action
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        String type = "FormQuestion";
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        Vector vectFld = new Vector();
        Vector vectRefs = new Vector();
        GridData grid = null;
        String strDisplay = null;
        Vector vect ;
        Hashtable row;

        // The three field rows are added in label, number, category order, and each pairs a
        // display label with a one-element field list.
        strDisplay = Utils.getMessage(session,"L0038",false,true,"Question"); // Question
        vect = new Vector();
        row = new Hashtable();
        vect.add("FqtLabel");
        row.put("disp",strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        strDisplay = Utils.getMessage(session,"F202D",false,true,"Numéro");  // Numéro
        vect = new Vector();
        row = new Hashtable();
        vect.add("FqtSeqNum");
        row.put("disp",strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        strDisplay = Utils.getMessage(session,"F2029",false,true,"Catégorie"); // Catégorie
        vect = new Vector();
        row = new Hashtable();
        vect.add("FqtCategory");
        row.put("disp",strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        // Only the category field is listed in vectRefs, which is published as its own request
        // attribute.
        vectRefs.add("FqtCategory");


        // If the table lookup throws, grid stays null and the "select" grid attributes are not
        // set, while the field rows are published regardless.
        try {
          ObjectsBean objBean = dico.getTable("sql",type);
          grid = prepareGridData(session, objBean);
          } catch (Exception e) { }

            if (vectFld!=null && vectFld.size()>0)
            request.setAttribute("vectFld",vectFld);
        if (vectRefs!=null && vectRefs.size()>0)
            request.setAttribute("vectRefs",vectRefs);
        if (grid!=null) {
            request.setAttribute("gridName", "select");
            request.setAttribute("select", grid);
            }

        return "success";
        }


    /**
     * Builds a fixed four-column layout: a 30px link column, then number, question and category
     * columns whose widths sum to 100% (25 + 50 + 25). These columns come in a different order
     * from the field rows in execute.
     */
    private GridData prepareGridData(HttpSession session ,ObjectsBean obj) {

        GridData grid = new GridData();
        String columnTitles[] = null;
        String columnTypes[] = null;

        columnTitles = new String[4];
        columnTypes = new String[4];
        String columnWidth[] = new String[4];
        columnTitles[0] = " ";
        columnTypes[0] = "LINK";
        columnWidth[0] = "30px";
        columnTitles[1] = Utils.getMessage(session,"F202D",false,true,"Numéro"); // Numéro
        columnTypes[1] = "STRING";
        columnWidth[1] = "25%";
        columnTitles[2] = Utils.getMessage(session,"L0038",false,true,"Question"); // Question
        columnTypes[2] = "STRING";
        columnWidth[2] = "50%";
        columnTitles[3] = Utils.getMessage(session,"F2029",false,true,"Catégorie"); // Catégorie
        columnTypes[3] = "STRING";
        columnWidth[3] = "25%";

        grid.setNbColumns(columnTitles.length);
        grid.setColumnTitles(columnTitles);
        grid.setColumnTypes(columnTypes);
        grid.setColumnWidth(columnWidth);
        return grid;
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }

}
