/*
 * Renders the getRows output as an HTML pivot table, with one column per key of the row map and
 * one row per distinct category. Rows are first indexed by label and then by category. The table
 * is then drawn by walking indices from -1, so that index -1 yields the header row and the header
 * column. Each cell is looked up with its column title as the label, formatted through
 * getDecimalFormat, and styled with a CSS class from getHighlighter for its value. The method
 * returns the table id, or null when there is no data or a FrontlineException occurs.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PivotTableRenderStrategy extends AbstractRenderStrategy {

    /**
     * {@inheritDoc}
     */
    @Override
    public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {

        try {
            String divId = sdi.getSdi().getID();
            Map<String, List<TableRow>> rows = getRows(ctx, sdi, out, true);

            if (rows == null || rows.size() == 0) {
                out.append("<p>" + Utils.getMessage(sdi.getSession(), "L80CE", false, true, "Aucune donn\u00e9e disponible") + "</p>");
                return null;
            }
            
            // Prepare according to values
            Map<String,Map<String, TableRow>> indexed = new HashMap<String,Map<String,TableRow>>();
            ArrayList<String> colTitles = new ArrayList<String>(rows.keySet());
            // A LinkedHashSet drops duplicate categories while keeping first-seen order for the
            // row titles.
            Set<String> rowTmp = new LinkedHashSet<String>();
            
            // indexed maps each label to its categories; a later row with the same label and
            // category replaces the earlier one.
            for(List<TableRow> ltr : rows.values()) {
                for(TableRow tr : ltr) {
                    Map<String,TableRow> idx = indexed.get(tr.getLabel());
                    if(idx == null) {
                        idx = new HashMap<String, TableRow>();
                        indexed.put(tr.getLabel(), idx);
                    }

                    // Rows without a category are stored and listed under "__null__".
                    if(tr.getCategory() != null) {
                        rowTmp.add(tr.getCategory());
                        idx.put(tr.getCategory(), tr);
                    } else {
                        rowTmp.add("__null__");
                        idx.put("__null__", tr);
                    }
                }
            }

            ArrayList<String> rowTitles = new ArrayList<String>(rowTmp);
            
            DecimalFormat df = getDecimalFormat(sdi);
            
            Highlighter hl = getHighlighter(sdi);

            // Render table
            StringBuilder js = new StringBuilder();
            js.append("<table class=\"kpiTable\" id=\"jqplot" + divId + "\">");
            // i == -1 is the header row and j == -1 is the header column; where they meet, an
            // empty corner cell is written.
            for(int i=-1; i<rowTitles.size(); i++) {
                js.append("<tr>");
                for(int j=-1; j<colTitles.size(); j++) {
                    if(i==-1 && j>=0) {
                        js.append("<th>");
                        js.append(Utils.formatToWeb(colTitles.get(j), false));
                        js.append("</th>");
                    } else if(i>=0 && j==-1) {
                        js.append("<th style=\"border-left: 1px solid #DDD;\">");
                        js.append(Utils.formatToWeb(rowTitles.get(i), false));
                        js.append("</th>");
                    } else if(i==-1 && j==-1) {
                        js.append("<td style=\"border: none;\">");
                        js.append("</td>");
                    } else {
                        String row = rowTitles.get(i);
                        String col = colTitles.get(j);
                        // The column title is used as the row label and the row title as the
                        // category to find the cell.
                        TableRow tr = indexed.get(col).get(row);
                        // A missing label and category pair yields an empty cell; continue moves
                        // on to the next column, since that cell is already closed.
                        if(tr == null) {
                            js.append("<td class=\"kpiSnapValue\"></td>");
                            continue;
                        }
                        
                        // The highlight class depends on the raw value, while the cell text shows
                        // the value through the decimal format.
                        js.append("<td class=\"kpiSnapValue " + hl.getCssClass(tr.getValue()) + "\">");
                        String val = Utils.formatToWeb(df.format(tr.getValue()), false);
                        js.append(val);

                        js.append("</td>");
                    }
                }
                js.append("</tr>");
            }
            js.append("</table>");
            out.append(js.toString());
            
            return "jqplot" + divId;

        } catch (FrontlineException fe) {
            logger.error("PivotTable rendering error", fe);
            return null;
        }
    }
}
