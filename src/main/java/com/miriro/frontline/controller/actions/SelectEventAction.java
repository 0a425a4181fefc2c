/*
 * Prepares request attributes for choosing a record of the "Event" table. These are one
 * label/field-list row for the event label field and a selection grid whose columns come from the
 * table's select-display expression. When the "multiple" parameter is "true", an extra two-column
 * grid is added under "result". prepareGridData parses that expression into syntax nodes and turns
 * each entry into a text column placed after a fixed link column. Failures while loading the table
 * or parsing the expression are absorbed, leaving the grid absent or with fewer columns, and
 * execute still returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxNode;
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

public class SelectEventAction extends Action {
    private static final Log logger = LogFactory.getLog(SelectEventAction.class);

    /**
     * Actions Processing for select action
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        HttpSession session = request.getSession();
        FlRequest flRequest = new FlRequest(request);
        String type = "Event";
        FlContext context = flRequest.getContext();
        DataDictionary dico = context.getDataDictionary();
        Vector vectFld = new Vector();
        Vector vectRefs = new Vector();
        GridData grid = null;
        String strDisplay = null;
        Vector vect ;
        vect = new Vector();
        // Column label for the single field row, fetched by message code through the session.
        strDisplay = Utils.getMessage(session,"L305F",false,true,"Ev\ufffdnement"); // Evénement
        vect.add("EvtLabel");

        // If the table lookup or grid building throws, grid stays null and neither "gridName" nor
        // "select" is set.
        try {
          ObjectsBean objBean = dico.getTable("sql",type);
          grid = prepareGridData(session, objBean);
          } catch (Exception e) { }

        // Each vectFld row pairs a display label ("disp") with the list of field names it covers
        // ("fld"); here a single row covers EvtLabel.
        Hashtable row = new Hashtable();
        row.put("disp",strDisplay);
        row.put("fld",vect);
        vectFld.addElement(row);

        String evtID = (String) request.getAttribute("EvtID");
        if (evtID!=null)
            request.setAttribute("EvtID",evtID);
        if (vectFld!=null && vectFld.size()>0)
            request.setAttribute("vectFld",vectFld);
        if (vectRefs!=null && vectRefs.size()>0)
            request.setAttribute("vectRefs",vectRefs);
        if (grid!=null) {
            request.setAttribute("gridName", "select");
            request.setAttribute("select", grid);
            }

        // On crée une structure de grille pour permettre la sélection multiple
        boolean isMultiple = "true".equalsIgnoreCase((String) params.get("multiple"));
        // Multiple selection is on only when params holds "multiple" equal to "true" in any letter
        // case. The result grid repeats the 30px link column, followed by one full-width selection
        // column.
        if (isMultiple) {
            GridData resultGrid = new GridData();
            resultGrid.setNbColumns(2);
            resultGrid.setColumnTitles(new String[] { "", Utils.getMessage(session, "L638A",false,true,"S\ufffdlection") });
            resultGrid.setColumnTypes(new String[] { "LINK", "STRING" });
            resultGrid.setColumnWidth(new String[] { "30px", "100%" });
            request.setAttribute("result", resultGrid);
        }

        return "success";
        }

    private GridData prepareGridData(HttpSession session ,ObjectsBean obj) {

        // Build the GridData
        GridData grid = new GridData();
        Vector vectDisplay = new Vector();
        String columnTitles[] = null;
        String columnTypes[] = null;

        // Attributes to display
        try {
          // Each child of the parsed select-display node is one column entry. A parse or
          // evaluation error ends the walk but keeps the entries already collected.
          SyntaxNode dispNode = SyntaxNode.parse(obj.getObjSelectDisplay());
          Vector vectNode = dispNode.getChild();

          // Walk through the display optional list
          for (int i = 0; i < vectNode.size(); i++) {
            SyntaxNode colNode = obj.retrieveToString((SyntaxNode) vectNode.elementAt(i));
            Vector vectKey = null;
            // An "=" node holds a title on the left and the value expression on the right. The
            // title is evaluated against the session with an empty variable table and formatted
            // for the web.
            if (colNode.getType() == SyntaxNode.TYPE_OPERATOR && "=".equals(colNode.getName())) {
                // ComposantDisplay = ValueToDisplay
                Hashtable row = new Hashtable();
                row.put("disp", Utils.formatToWeb(((SyntaxNode) colNode.getChild().elementAt(0)).eval(session, new Hashtable()), false));
                SyntaxNode valNode = (SyntaxNode) colNode.getChild().elementAt(1);
                vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                row.put("value", valNode);
                vectDisplay.addElement(row);
            }
            else if (colNode.getChild() != null) {
                Hashtable row = new Hashtable();
                SyntaxNode valNode = (SyntaxNode) colNode.getChild().elementAt(0);
                vectKey = valNode.getNameByType(SyntaxNode.TYPE_VARIABLE);
                row.put("value", valNode);
                vectDisplay.addElement(row);
            }
          }
          } catch (Exception ex) {}

        columnTitles = new String[vectDisplay.size()+1];
        columnTypes = new String[vectDisplay.size()+1];
        String columnWidth[] = new String[vectDisplay.size()+1];
        columnTitles[0] = "";
        columnTypes[0] = "LINK";
        columnWidth[0] = "30px";
        // Each text column gets an equal integer share of the width: three entries give "33%"
        // apiece. With no entries the loop is skipped, so there is no division by zero and the
        // grid keeps only the link column.
        for (int i=0;i<vectDisplay.size();i++) {
             Hashtable row = (Hashtable) vectDisplay.elementAt(i);
               columnTypes[i+1] = "STRING";
               columnTitles[i+1] = (String) row.get("disp");
               columnWidth[i+1] = (100/vectDisplay.size()) + "%";
        }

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
