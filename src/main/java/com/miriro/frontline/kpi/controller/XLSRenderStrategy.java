/*
 * Turns the rows from getRows into a one-sheet workbook: each key of the rows map is a column
 * title, each distinct category a row title, and each TableRow's value fills the cell where its
 * label's column meets its category's row. render creates the workbook held in wb, so it must run
 * before writeXlsInto. When no rows come back, a localized no-data paragraph is written to out and
 * null is returned instead of "ok".
 */
package com.miriro.frontline.kpi.controller;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.tags.AbstractRenderStrategy;
import com.miriro.frontline.kpi.tags.RenderInfos;
import com.miriro.frontline.kpi.tags.TableRow;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class XLSRenderStrategy extends AbstractRenderStrategy {
  /**
   * Workbook from the latest render call; null until render runs.
   */
  private HSSFWorkbook wb;

  @Override
  public String render(FlContext ctx, RenderInfos sdi, Writer out) throws IOException, AccessDeniedException {
    wb = new HSSFWorkbook();
    HSSFSheet sheet = wb.createSheet("KPI");
    Map<String, List<TableRow>> rows = new HashMap<String, List<TableRow>>();
    try {
      // If getRows throws, rows keeps the empty map above, so the failure ends in the no-data
      // message.
      rows = getRows(ctx, sdi, out, true);
    }
    catch (Exception e) {
      logger.error(e.getMessage(), e);
    }

    if (rows == null || rows.size() == 0) {
      out.append("<p>" + Utils.getMessage(sdi.getSession(), "L80CE", false, true, "Aucune donnée disponible") + "</p>");
      return null;
    }

    Map<String, Map<String, TableRow>> indexed = new HashMap<String, Map<String, TableRow>>();

    // Column order follows the HashMap key set, so it is not sorted.
    ArrayList<String> colTitles = new ArrayList(rows.keySet());
    // Keeps categories in first-seen order with duplicates dropped.
    Set<String> rowTmp = new LinkedHashSet<String>();

    for (List<TableRow> ltr: rows.values()) {
      for (TableRow tr: ltr) {
        // indexed maps label to category to TableRow; a later row with the same label and category
        // replaces the earlier one.
        Map<String, TableRow> idx = indexed.get(tr.getLabel());
        if (idx == null) {
          idx = new HashMap<String, TableRow>();
          indexed.put(tr.getLabel(), idx);
        }
        if (tr.getCategory() != null) {
          rowTmp.add(tr.getCategory());
          idx.put(tr.getCategory(), tr);
        }
        else {
          // the null stands for an "unclassified" category
          rowTmp.add("__null__");
          idx.put("__null__", tr);
        }
      }
    }

    ArrayList<String> rowTitles = new ArrayList(rowTmp);

    // +1 for column titles and +1 for row titles
    HSSFRow row = sheet.createRow(0);
    // Index -1 stands for the title row and column, so sheet row is i + 1 and cell is j + 1; e.g.
    // 2 columns and 3 categories fill rows 0 to 3 and cells 0 to 2.
    for (int i = -1; i < rowTitles.size(); i++) {
      HSSFRow row1 = sheet.createRow(i + 1);

      for (int j = -1; j < colTitles.size(); j++) {
        if (i == -1 && j >= 0) {
          row.createCell(j + 1).setCellValue(colTitles.get(j));
        }
        else if (i >= 0 && j == -1) {
          String rowTitle = rowTitles.get(i);
          // The unclassified row gets no title, leaving cell 0 blank.
          if ("__null__".equals(rowTitle) == false) {
            row1.createCell(0).setCellValue(rowTitles.get(i));
          }
        }
        else if (!(i == -1 && j == -1)) {
          String row2 = rowTitles.get(i);
          String col = colTitles.get(j);
          // Looks up the column title as a label, so each title is expected to appear as a label
          // in indexed.
          TableRow tr = indexed.get(col).get(row2);
          // a column may have no value for this row's category
          if (tr != null) {
            row1.createCell(j + 1).setCellValue(tr.getValue());
          }
        }
      }
    }

    return "ok";
  }

  /**
   * Writes the workbook from the last render and closes the stream passed in.
   */
  public void writeXlsInto(OutputStream outputStream) throws IOException {
    wb.write(outputStream);
    outputStream.close();
  }

}
