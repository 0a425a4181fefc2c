/*
 * Holds an ordered list of column objects and renders a table head and body from them as HTML
 * text. buildColumns creates one column per title through MiriroGridColumn.factory.
 * getTableHeaders asks each column for its header cell, passing the grid's script variable name
 * and grid name. getTableBody formats every cell with the column at the same index, so the columns
 * and the name need to be set before either render method is called.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

public class MiriroGrid  {
    public static final String REQ_PARAM_GRID_NAME = "_gridname";
    public static final String REQ_PARAM_GRID_DEF = "_griddef";
    public static final String REQ_PARAM_SORTCOLUMN = "_griddef";
    public static final String REQ_PARAM_SORTORDER = "_griddef";
    public static final String GRID_NAME_PREFIX = "_grid_";
    private String name = null;
    private final String jsonGridDef = null;
    private final GridColumnTag[] arrGridColumnTag = null;

    private ArrayList<MiriroGridColumn> arrGridColumn = null;

    public MiriroGrid() {
        arrGridColumn = new ArrayList<MiriroGridColumn>(); 
    }

    /**
     * Inserts at the given position, shifting later columns right, and stamps only the inserted
     * column with that position as its order; its header uses that order for sorting and for the
     * sort indicator.
     */
    public void addColumn(int position, MiriroGridColumn gridColumn) {
        this.arrGridColumn.add(position, gridColumn);
        gridColumn.setOrder(position);
    }

    public ArrayList<MiriroGridColumn> getColumns() {
        return this.arrGridColumn;
    }

    public MiriroGridColumn getColumn(int position) {
        return this.arrGridColumn.get(position);
    }

    /**
     * Build the columns from the titles, types, widths and sorting flags of
     * the grid data.
     * 
     * @param session
     * @param context
     * @param gridData
     */
    public void buildColumns(HttpSession session, FlContext context, GridData gridData) {
        String[] titles = gridData.getColumnTitles();
        String[] types = gridData.getColumnTypes();
        String[] widthes = gridData.getColumnWidth();
        boolean[] sortables = gridData.getIsColumnSorting();
        // The titles array sets the column count, and types must have an entry for each title.
        // Widths and sorting flags may each be null as a whole: titles {"A","B"} with both null
        // give two columns with no width and no sort link.
        for (int i = 0; i < titles.length; i++) {
            String width = widthes != null ? widthes[i] : null;
            boolean sortable = sortables != null ? sortables[i] : false;
            this.addColumn(i,
                    MiriroGridColumn.factory(session, context, titles[i], sortable, types[i], width));
        }
    }

    public String gridColumnsToJson(GridColumnTag gridColumn) {
        JSONUtils jsonUtils = new JSONUtils();
        return jsonUtils.toJSON(gridColumn);
    }

    public StringBuffer getTableHeaders(FlRequest flRequest) {
        StringBuffer sbHeaders = new StringBuffer();
        Iterator<MiriroGridColumn> itColumns = this.arrGridColumn.iterator();
        MiriroGridColumn gridColumn;

        sbHeaders.append("<thead>\n<tr>\n");
        while (itColumns.hasNext()) {
            gridColumn = itColumns.next();
            sbHeaders.append(gridColumn.getHeader(this.getJsGridName(), this.getName(), flRequest));
        }
        sbHeaders.append("</tr></thead>\n");

        return sbHeaders;
    }

    public StringBuffer getTableBody(Object[][] rows, ArrayList<String> rowsId) {
        StringBuffer sbBody = new StringBuffer();
        this.arrGridColumn.iterator();
        Object[] row = null;

        sbBody.append("<tbody>\n");
        // Each row's own length decides how many cells it gets, and cell i is formatted by column
        // i, so a row may not be longer than the column list. A non-null rowsId needs an entry per
        // row; e.g. ["r1", null] gives <tr id="r1"> and then a bare <tr>.
        for (int rowidx = 0; rowidx < rows.length; rowidx++) {
            String id = "";
            if (rowsId != null && rowsId.get(rowidx) != null)
                id = " id=\"" + rowsId.get(rowidx) + "\"";
            sbBody.append("<tr" + id + ">\n");
            row = rows[rowidx];
            for (int colidx = 0; colidx < row.length; colidx++) {
                sbBody.append("<td>"
                        + this.getColumn(colidx).format(GridData.createGridCellContent(row[colidx])) + "</td>");
            }
            sbBody.append("</tr>\n");
        }
        sbBody.append("</tbody>\n");
        return sbBody;
    }

    /**
     * For name "orders" this yields "_grid__orders_js_", the variable on which the header sort
     * links call sort.
     */
    public String getJsGridName() {
        return "_grid__" + this.getName() + "_js_";
    }

    private String getDivGridName() {
        return "_grid__" + this.getName() + "_div_";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
