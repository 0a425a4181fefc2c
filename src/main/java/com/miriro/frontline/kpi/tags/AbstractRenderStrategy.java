/*
 * Builds the row data that KPI display strategies render, from a snapshot display's aggregated
 * values. getRows reads the display's axis options and instantiates the snapshot's calc method. It
 * then has RenderAggregates produce an aggregate SQL subquery for the chosen snapshot time, wraps
 * it in selects built by generateQuery, and runs them through loadValues into lists of rows keyed
 * by label. Last, it hands the distinct labels of each axis to GapFiller. Protected helpers derive
 * the Y-axis bound, highlight colours and number format from the display's formatting fields,
 * using defaults when a field is not initialized; subclasses supply render and may override
 * sumYValues.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.BasicHelper;
import com.miriro.frontline.helper.custom.SnapshotDisplayHelper;
import com.miriro.frontline.helper.custom.SnapshotHelper;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.ICalcMethod;
import com.miriro.frontline.kpi.TimeDisplay;

import java.io.IOException;
import java.io.Writer;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractRenderStrategy implements ISdiRenderStrategy {

  /**
   * getClass() makes log entries appear under the concrete subclass's name, not this abstract
   * class.
   */
  protected Log logger = LogFactory.getLog(getClass());

  public abstract String render(FlContext ctx, RenderInfos ri, Writer out) throws IOException, AccessDeniedException;

  /**
   * HTML Utility method.
   * */
  protected String elipsize(String s, int length) {
    // A null input yields "N/A". A trimmed string is cut only when it is longer than length + 3,
    // so the result is at most length + 3 characters: with length 5, "abcdefgh" (8) is kept whole
    // and "abcdefghi" (9) becomes "abcde...".
    String ret = null;
    if(s == null) {
      return "N/A";
    } else {
      ret = s.trim();
      if(ret.length() > (length + 3)) {
        ret = ret.substring(0, length) + "...";
      }
    }
    return ret;
  }

  protected boolean showPointLabels(RenderInfos ri) {
    boolean ret = false;
    try {
      // Point labels stay off when the display has no value for this field.
      ret = ri.getSdi().isSdiFmtPointLabels();
    } catch(FieldNotInitializedException fnie) {
      // Do nothing -> ret = false
    }
    return ret;
  }

  /**
   * Subclasses should override sumYValues returning true if
   * the max Y value should consider the summed values of
   * the TableRow List item.
   * 
   * @return
   *          true if bounds should check values (sums) of the multiple
   *          TableRow items in the TableRow List item.
   * */
  protected boolean sumYValues() {
    return false;
  }

  /**
   * The bound is at least 10. Above that it is rounded up to a step of 5 × 10^max(1, digits − 2).
   * For example, a top value of 37 (2 digits) uses step 50 and gives 50, and 1234 (4 digits) uses
   * step 500 and gives 1500.
   */
  protected int getYAxisBoundary(Map<String, List<TableRow>> rows) {
    int max = 5;
    int sum = 0;

    for(List<TableRow> ltr : rows.values()) {
      sum = 0;
      for(TableRow tr : ltr) {
        // Each value is ceiled before the comparison, so a top value of 7.2 counts as 8. The
        // starting max of 5 means all-small data still reaches the 10 floor.
        max = (int) Math.ceil(Math.max(max, tr.getValue()));
        sum += (int) Math.ceil(tr.getValue());
      }
      if(sumYValues()) {
        // Only when a subclass opts in: the sum of a label's ceiled values then counts. A label
        // whose rows together exceed every single value can raise the bound.
        max = (int) Math.ceil(Math.max(max, sum));
      }
    }

    if(max < 10) {
      return 10;
    }
    
    // Retrieve the number of digits in the value to reach
    String s = ""+max;
    logger.info("************* max: " + max);
    // Calculate the step : 5 x 10 power of max(1, [len] - 2)
    int tenPow = (int) Math.pow(10d, Math.max(1, s.length()-2)) * 5;
    logger.info("************* tenPow: " + tenPow);
    // An exact multiple of the step is pushed to the next step
    if(max % tenPow == 0) max++;
    // Round to the upper step
    while((max % tenPow) != 0) max++;
    
    logger.info("=========> max: " + max);
    return max;
  }

  /**
   * There are three outcomes. The result is null after writing an error row and closing the table
   * when the calc method cannot be instantiated. It is an empty map when the snapshot time cannot
   * be read. Otherwise it is the gap-filled rows. useLastSnap selects the current snapshot time
   * instead of the previous one.
   */
  protected Map<String, List<TableRow>> getRows(FlContext ctx, RenderInfos ri, Writer out,
      boolean useLastSnap) 
      throws FrontlineException, AccessDeniedException, IOException, FieldNotInitializedException {
    // Option : choose default axe to display
    Integer axisNumber = null;
    SnapshotDisplayBean disp = ri.getSdi();
    try {
      axisNumber = disp.getSdiDisplayAxe1();
      // Zero is treated like an unset axis, so the query falls back to showing the snapshot name.
      if(axisNumber == 0) axisNumber = null;
    } catch(FieldNotInitializedException fnie) {
      // none set
      logger.info("no axis selected for this table sdi");
    }

    // Option : choose default axe to display
    Integer secondAxisNumber = null;
    try {
      secondAxisNumber = disp.getSdiDisplayAxe2();
      if(secondAxisNumber == 0) secondAxisNumber = null;
    } catch(FieldNotInitializedException fnie) {
      // none set
      logger.info("no axis selected for this table sdi");
    }
    
    
    SnapshotDisplayHelper helper = (SnapshotDisplayHelper) BasicHelper.factory(disp);
    // generateQuery indexes this list by axis number minus one.
    List<String> usedFields = helper.getStoredFields();

    SnapshotBean sna = helper.getActiveSnapshot();
    SnapshotHelper snaHelper = (SnapshotHelper) BasicHelper.factory(sna);

    ICalcMethod cme = null;
    try {
      cme = snaHelper.instanciate();
    } catch(Exception e) {
      // Do not display the table, because the method is not available
      logger.error(e.getMessage(), e);
      // The caller receives null in this case and must not render further rows; the table has
      // already been closed here.
      out.append("<tr><td colspan=\"3\">CalcMethod not available</td></tr>");
      out.append("</table>");
      return null;
    }

    GregorianCalendar gc = (GregorianCalendar) GregorianCalendar.getInstance();
    RenderAggregates ra = new RenderAggregates(ctx, gc);
    IRenderDataset agg = getRenderDataset(axisNumber, secondAxisNumber, helper, snaHelper, cme);
    Date toRun = null;
    try {
      // Any failure reading the time ends the method with no rows and no query run.
      toRun = useLastSnap ? new Date(ri.getSnapTime()) : new Date(ri.getPrevSnapTime());
    } catch (Exception e) {
      return new HashMap<String, List<TableRow>>();
    }
    String aggQuery = ra.record(agg, helper.getActiveSnapshot(), toRun, ri.getActiveFormId(), ri.getRequest(), ri.getRestrictions());
    logger.info("aggQuery: " + aggQuery);
    
    // Three selects share the same aggregate subquery. The first has both axes. The second has
    // only the first axis. The third puts the second axis in first position, and it runs only when
    // a second axis is set.
    StringBuilder query = generateQuery(ctx, ri, axisNumber, secondAxisNumber, usedFields, sna, aggQuery);
    StringBuilder distinctAxis1 = generateQuery(ctx, ri, axisNumber, null, usedFields, sna, aggQuery);
    logger.info("axis1: "+distinctAxis1);
    StringBuilder distinctAxis2 = generateQuery(ctx, ri, secondAxisNumber, null, usedFields, sna, aggQuery);
    logger.info("axis2: "+distinctAxis2);
    Map<String, List<TableRow>> rows = loadValues(ctx, query.toString(), agg, ri);
    
    logger.info("------------------- after default data load ------------");

    // Only the keys are kept: the distinct formatted labels of axis 1, which GapFiller uses as the
    // full set of expected labels.
    Set<String> da1 = loadValues(ctx, distinctAxis1.toString(), new RenderDatasetClone(agg, axisNumber, null), ri).keySet();
    Set<String> da2 = null;
    if(secondAxisNumber != null && secondAxisNumber > 0) {
      da2 = loadValues(ctx, distinctAxis2.toString(), new RenderDatasetClone(agg, secondAxisNumber, null), ri).keySet();
    }

    // da2 stays null when no second axis is set.
    doGapFilling(rows, agg, ri, ctx, da1, da2);

    return rows;
  }

  /**
   * Column 1 holds the label: the snapshot name literal, the snapshot time, a referential column
   * or a stored field. An optional column 2 holds the second axis, and SreValue always comes last.
   * loadValues reads the value by position, from column 2 or column 3.
   */
  private StringBuilder generateQuery(FlContext ctx, RenderInfos ri, Integer axisNumber, Integer secondAxisNumber,
      List<String> usedFields, SnapshotBean sna, String aggQuery) throws FieldNotInitializedException {
    StringBuilder query = new StringBuilder();
    query.append(" SELECT ");

    StringBuilder joins = new StringBuilder();
    StringBuilder where = new StringBuilder();
    where.append(" WHERE 1>0 ");
    StringBuilder orderBy = new StringBuilder();
    orderBy.append(" ORDER BY ");

    // With no first axis, any second axis is ignored and only the name and the value are selected.
    if(axisNumber == null) {
      // SNA only, because no axis was specified: display the snapshot name
      query.append(Utils.formatToSQL(ctx, sna.getSnaName()));
      orderBy.append("1");
    } else {
      // Axis number 4 selects the snapshot time instead of a stored field.
      if(axisNumber == 4) {
        // special case, we display snapshot date
        query.append("stats.SreSnapshotTime");
        orderBy.append("1");
      } else {
        // Select fields from axes
        String fi = usedFields.get(axisNumber - 1);
        // Referential fields are joined so that the label is the referential text column. Rows are
        // ordered by RefPos, which gives referential order rather than text order.
        if(fi.contains("Ref")) {
          String control = getRefControlField(ri, axisNumber);
          query.append("ref1." + control);
          // Retrieve referential in current lang
          if(ri.getSession() != null) {
            FlLocale locale = FlLocale.getInstance(ri.getSession());
            String languageID = locale.getLanguageID();
            joins.append(" INNER JOIN Referential ref1 ON ref1.RefID=stats." + fi + " AND ref1.RefLngID=" + Utils.formatToSQL(ctx, languageID) + " ");
          } else {
            joins.append("INNER JOIN RefValues ref1 ON ref1.RefID=stats." + fi + " ");
          }
          orderBy.append("ref1.RefPos");

        } else {
          // -- Usual stored field, one column in query output
          query.append("stats." + usedFields.get(axisNumber - 1).replace("Fob", "String"));
          orderBy.append("1");
        }
      } /* end-if axisNumber == 4 */

      /* ************ HANDLE AXIS 2 ****************** */
      axisNumber = secondAxisNumber;
      if(axisNumber != null) {
        query.append(", ");

        if(axisNumber == 4) {
          // special case, we display snapshot date
          query.append("stats.SreSnapshotTime");
          orderBy.append(", 2");
        } else {
          // Select fields from axes
          String fi = usedFields.get(axisNumber - 1);
          if(fi.contains("Ref")) {
            String control = getRefControlField(ri, axisNumber);
            query.append("ref2." + control);
            // Referential
            if(ri.getSession() != null) {
              FlLocale locale = FlLocale.getInstance(ri.getSession());
              String languageID = locale.getLanguageID();
              joins.append(" INNER JOIN Referential ref2 ON ref2.RefID=stats." + fi
                  + " AND ref2.RefLngID=" + Utils.formatToSQL(ctx, languageID) + " ");
            } else {
              joins.append("INNER JOIN RefValues ref2 ON ref2.RefID=stats." + fi + " ");
            }
            orderBy.append(", ref2.RefPos");

          } else {
            query.append("stats." + usedFields.get(axisNumber - 1).replace("Fob", "String"));
            orderBy.append(", 2");
          }
        }
      }
    }
    query.append(", stats.SreValue ");
    query.append(" FROM ");
    // The aggregate query is wrapped as a derived table aliased stats, which every column and join
    // above refers to.
    query.append("(").append(aggQuery).append(") stats ");

    query.append(joins.toString());
    query.append(where.toString());
    query.append(orderBy.toString());

    if(logger.isDebugEnabled()) {
      logger.debug("sdiTable q: " + query.toString());
    }
    return query;
  }
  
  /**
   * The default is "RefTe1". When the snapshot has an axis at this number, the result is "Ref"
   * followed by its field's control from the data dictionary, so a control of "Te2" gives
   * "RefTe2". Any exception silently keeps the default.
   */
  private String getRefControlField(RenderInfos ri, Integer axisNumber) {
    String control = "RefTe1";
    try {
      // Get referential control 
      ICalcAxis calcAxis = ri.getSnaHelper().getAxis(axisNumber);
      if(calcAxis != null) {
        DataDictionary dict = ri.getContext().getDataDictionary();
        FieldBean field = dict.getFieldByName(calcAxis.getField());
        control = "Ref" + field.getFldControl();
      }
    } catch(Exception e) {
      // Do nothing, consider this default value
    }
    return control;
  }
  
  private void doGapFilling(Map<String, List<TableRow>> rows, IRenderDataset agg,
      RenderInfos ri, FlContext ctx, Set<String> da1, Set<String> da2) {
    GapFiller filler = new GapFiller(agg, ri, ctx);
    filler.fillGaps(rows, da1, da2);
  }

  /**
   * Axes come from the snapshot helper and time displays from the display helper. The aggregate
   * comes from the calc method and defaults to SUM when there is none. Each getFilterHelper call
   * builds a new FilterHelper.
   */
  private IRenderDataset getRenderDataset(final Integer toDisplayNumber, final Integer secondAxisNumber,
      final SnapshotDisplayHelper helper, final SnapshotHelper snaHelper, final ICalcMethod calcMethod) {
    IRenderDataset agg = new IRenderDataset() {
      
      @Override
      public ICalcAxis getAxis3() {
        return snaHelper.getAxis3();
      }
      
      @Override
      public ICalcAxis getAxis2() {
        return snaHelper.getAxis2();
      }
      
      @Override
      public ICalcAxis getAxis1() {
        return snaHelper.getAxis1();
      }
      
      @Override
      public Aggregate getAggregate() {
        Aggregate ret = Aggregate.SUM;
        if(calcMethod != null) {
          ret = calcMethod.getAggregate();
        }
        return ret;
      }
      
      @Override
      public FilterHelper getFilterHelper() {
        return new FilterHelper(helper, null);
      }
      
      @Override
      public Integer getFirstAxisNumber() {
        return toDisplayNumber;
      }
      
      @Override
      public Integer getSecondAxisNumber() {
        return secondAxisNumber;
      }
      
      @Override
      public TimeDisplay getTimeDisplay1() {
        return helper.getTimeDisplay1();
      }
      
      @Override
      public TimeDisplay getTimeDisplay2() {
        return helper.getTimeDisplay2();
      }
      
      @Override
      public TimeDisplay getTimeDisplay3() {
        return helper.getTimeDisplay3();
      }
      
      @Override
      public TimeDisplay getTimeDisplay4() {
        return helper.getTimeDisplay4();
      }
    };
    return agg;
  }

  /**
   * The rows are grouped by formatted label. The LinkedHashMap keeps labels in the order the query
   * first returns them. Any error is logged and rethrown unchecked, and the connection, statement
   * and result set are always released.
   */
  private Map<String, List<TableRow>> loadValues(FlContext ctx, String query, IRenderDataset agg, RenderInfos ri) {
    Map<String, List<TableRow>> rows = new LinkedHashMap<String, List<TableRow>>();
    Connection con = null;
    Statement st = null;
    ResultSet rs = null;
    logger.info("running sdi query: " + query);
    try {
      con = ctx.getConnection();
      st = con.createStatement();
      rs = st.executeQuery(query);
      
      Integer axis = agg.getFirstAxisNumber();
      TimeDisplay td = null;
      String refFormat = null;
      // Only axis numbers 1 to 4 map to a time display; other numbers leave td null and labels
      // unformatted.
      if(axis != null) {
        if(axis == 1) {
          td = agg.getTimeDisplay1();
        } else if(axis == 2) {
          td = agg.getTimeDisplay2();
        } else if(axis == 3) {
          td = agg.getTimeDisplay3();
        } else if(axis == 4) {
          td = agg.getTimeDisplay4();
        }
        // Get referential format
        if(td != null) {
          DataDictionary dict = ctx.getDataDictionary();
          // The format string is the "Te2" referential display for the granularity entry whose
          // code equals the TimeDisplay constant's name.
          String refId = dict.getRefIdByCode("SdiGranularity1", td.name());
          refFormat = (String) dict.getRefDisp(ri.getSession(), "Tdi", "Te2", refId);
        }
      }
      TimeDisplay td2 = null;
      String refFormat2 = null;
      if(agg.getSecondAxisNumber() != null) {
        axis = agg.getSecondAxisNumber();
        if(axis == 1) {
          td2 = agg.getTimeDisplay1();
        } else if(axis == 2) {
          td2 = agg.getTimeDisplay2();
        } else if(axis == 3) {
          td2 = agg.getTimeDisplay3();
        } else if(axis == 4) {
          td2 = agg.getTimeDisplay4();
        }
        // Get referential format
        if(td2 != null) {
          DataDictionary dict = ctx.getDataDictionary();
          String refId = dict.getRefIdByCode("SdiGranularity1", td2.name());
          refFormat2 = (String) dict.getRefDisp(ri.getSession(), "Tdi", "Te2", refId);
        }
      }
      
      while(rs.next()) {
        // Store raw label
        String lbl = rs.getString(1);
        String rawLbl = lbl;
        // Apply axis format
        if(td != null) {
          // The raw label is split on semicolons, and the parts are passed to the formatter
          // together with the axis format.
          String [] split = lbl.split(";");
          lbl = TdFormatHelper.applyFormat(refFormat, ctx, ri, td, split);
        }
        TableRow tr = null;
        if(agg.getSecondAxisNumber() != null) {
          // With two axes, column 2 is the category and column 3 the value; with one axis, the
          // value is in column 2.
          tr = new TableRow(lbl, rs.getDouble(3));
          // Store raw category
          String rawCat = rs.getString(2);
          tr.setRawCategory(rawCat);
          // Apply axis 
          String catLbl = rawCat;
          if(td2 != null) {
            String [] split = catLbl.split(";");
            catLbl = TdFormatHelper.applyFormat(refFormat2, ctx, ri, td2, split);
          }
          tr.setCategory(catLbl);
        } else {
          tr = new TableRow(lbl, rs.getDouble(2));
        }
        
        // Store raw label
        tr.setRawLabel(rawLbl);
        
        // Only the first axis's time display is stored on the row.
        tr.setTimeDisplay(td);
        
        // Distinct raw labels that format to the same text end up in one list.
        List<TableRow> ltr = rows.get(tr.getLabel());
        if(ltr == null) {
          ltr = new LinkedList<TableRow>();
          rows.put(tr.getLabel(), ltr);
        }

        ltr.add(tr);
      }
    } catch(Exception e) {
      logger.error(e.getMessage(), e);
      throw new RuntimeException(e);
    } finally {
      Utils.cleanUp(con, st, rs);
    }
    
    return rows;
  }
  
  /**
   * Each colour is read as a referential code and converted to the Hco constant of that name. A
   * missing field leaves it NONE, and a FrontlineException is logged and also leaves NONE. Missing
   * thresholds stay 0.
   */
  protected Highlighter getHighlighter(RenderInfos sdi) {
    Highlighter.Hco green = Highlighter.Hco.NONE;
    try {
      String id = sdi.getSdi().getSdiFmtGreenHcoID();
      String code = sdi.getContext().getDataDictionary().getRefCode("SdiFmtGreenHcoID", id);
      green = Highlighter.Hco.valueOf(code);
    } catch(FieldNotInitializedException fnie) {
      // do nothing, color should be transparent
    } catch(FrontlineException fe) {
      logger.error(fe.getMessage(), fe);
    }
    Highlighter.Hco red = Highlighter.Hco.NONE;
    try {
      String id = sdi.getSdi().getSdiFmtRedHcoID();
      String code = sdi.getContext().getDataDictionary().getRefCode("SdiFmtRedHcoID", id);
      red = Highlighter.Hco.valueOf(code);
    } catch(FieldNotInitializedException fnie) {
      // do nothing, color should be transparent
    } catch(FrontlineException fe) {
      logger.error(fe.getMessage(), fe);
    }
    double greenValue = 0d;
    try {
      greenValue = sdi.getSdi().getSdiFmtGreenValue();
    } catch(FieldNotInitializedException fnie) {
      // do nothing, keep 0
    }
    double redValue = 0d;
    try {
      redValue = sdi.getSdi().getSdiFmtRedValue();
    } catch(FieldNotInitializedException fnie) {
      // do nothing, keep 0
    }

    return new Highlighter(green, greenValue, red, redValue);
  }
  
  /**
   * The number of decimals is clamped to at least 0. For example, 2 gives "#,##0.00", which
   * formats 1234.5 as 1,234.50 with the default locale's separators.
   */
  protected DecimalFormat getDecimalFormat(RenderInfos sdi) {
    String numberFormat = "#,##0";
    // Get nb of decimals
    int decCount = 0;
    try {
      decCount = sdi.getSdi().getSdiFmtNbDecimal();
      if(decCount < 0) decCount = 0;
    } catch(FieldNotInitializedException fnie) {
      // Leave decCount = 0
    }
    if(decCount > 0) {
      numberFormat += ".";
      for(int i = 0 ; i < decCount ; i++) {
        numberFormat += "0";
      }
    }
    return new DecimalFormat(numberFormat);
  }

}
