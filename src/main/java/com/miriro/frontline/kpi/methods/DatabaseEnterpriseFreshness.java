/*
 * Counts Enterprise rows, optionally grouped by up to three axes: the sales actor, the activity,
 * or the months elapsed since the last update. run stamps currentDate, then has composeQuery build
 * a COUNT(*) statement whose select and GROUP BY lists come from addAxisField. It runs the
 * statement on a connection from ctx and wraps the result set in a DBDataSet. The month-delay
 * column depends on the database: SQL Server measures EntUpd against currentDate, Oracle against
 * the database clock, and any other database makes the query build fail. Both getSignature
 * variants expose the freshness-delay parameter stored per locale in freshnessDelays.
 */
package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.DBDataSet;
import com.miriro.frontline.kpi.DelayAxis;
import com.miriro.frontline.kpi.DelayUnit;
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Freshness of enterprise based on last update date.
 */
public class DatabaseEnterpriseFreshness
  extends AbstractCalcMethod
{
  /**
   * Parameter descriptors keyed by locale code; the getSignature methods choose an entry from
   * here, falling back to English and then to any entry.
   */
  public HashMap<String, CalcParam[]> freshnessDelays = new HashMap<>();

  /**
   * Reset to the current time at the start of each run, before the query is built; only the SQL
   * Server delay column reads it.
   */
  public Date currentDate = null; // use the same date for the whole calculation

  /** Default constructor */
  public DatabaseEnterpriseFreshness()
  {
    // Both locales carry one parameter with the same code and the same default of 3; only the
    // label differs.
    freshnessDelays.put(ENGLISH_LOCALE, new CalcParam[]{new CalcParam("FreshnessDelay","Freshness delay in month","3")});
    freshnessDelays.put(FRENCH_LOCALE, new CalcParam[]{new CalcParam("FreshnessDelay","R\u00e9cence des retards en mois","3")});
  }

  @Override
  public Collection<ICalcAxis> getSupportedAxes()
  {
    // A new list is built on each call; the user codes given here are the ones addAxisField
    // recognises when writing columns.
    List<ICalcAxis> axes = new LinkedList<>();
    axes.add(new FobAxis("EntActID", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Ventes", AbstractCalcAxis.ENGLISH_LOCALE, "Sales"}, "Actor"));
    axes.add(new DelayAxis("UpdDelay", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Retard de derni\u00e8re mise \u00e0 jour", AbstractCalcAxis.ENGLISH_LOCALE, "Delay from last update"}, "EntUpd", DelayUnit.MONTH));
    axes.add(new RefAxis("EntAtvID", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Activit\u00e9", AbstractCalcAxis.ENGLISH_LOCALE, "Activity"}));
    return axes;
  }

  @Override
  public IDataSet run(Map<CalcParam,String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3)
    throws FrontlineException
  {
    String query = null;
    // Must be set before composeQuery, since the SQL Server delay column formats this date into
    // the query text.
    currentDate = new Date();
    try {
      query = composeQuery(params, axis1, axis2, axis3);
    } catch (FrontlineException e) {
      logger.error("cannot get the query",e);
      // query is still null in this message, because composeQuery threw before it was assigned.
      throw new FrontlineException("SQL Error in performing query [" + query + "]:" + e.getMessage(),e);
    }
    DBDataSet dataSet = null;
    Connection con = null;
    Statement st = null;
    ResultSet rs = null;
    try {
      con = ctx.getConnection();
      st = con.createStatement();
      rs = st.executeQuery(query);
      // On success the connection and result set are handed to DBDataSet and not released here;
      // cleanUp runs only on the failure paths.
      dataSet = new DBDataSet(axis1, axis2, axis3, Aggregate.SUM, rs, con);
    } catch (SQLException sqle) {
      logger.error(sqle.getMessage(), sqle);
      Utils.cleanUp(con, st, rs);
      throw new FrontlineException("SQLException in performing query [" + query + "]:" + sqle.getMessage(),sqle);
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      Utils.cleanUp(con, st, rs);
      throw new FrontlineException("Exception in performing query [" + query + "]:" + e.getMessage(),e);
    }
    return dataSet;
  }

  private String composeQuery(Map<CalcParam,String> params, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3 )
  throws FrontlineException
  {
    // With axis1 EntActID and axis2 EntAtvID this builds SELECT COUNT(*) , EntActID, EntAtvID FROM
    // Enterprise GROUP BY EntActID, EntAtvID; with no axis it is one total count.
    StringBuilder q = new StringBuilder();
    JoinHelper jh = new JoinHelper(ctx);
    q.append("SELECT COUNT(*) ");
    addAxisField(q, true, jh, axis1);
    addAxisField(q, true, jh, axis2);
    addAxisField(q, true, jh, axis3);
    q.append(" FROM Enterprise ");
    // The GROUP BY list repeats the select columns, and its first column is written without a
    // leading comma.
    if (axis1 != null)
      q.append(" GROUP BY ");
    addAxisField(q, false, jh, axis1);
    addAxisField(q, true, jh, axis2);
    addAxisField(q, true, jh, axis3);
    return q.toString();
  }

  // append the column of the axis to the query
  private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh, ICalcAxis axis)
    throws FrontlineException
  {
    if (axis == null)
      return;
    // The select list always needs a separator after COUNT(*); only the first GROUP BY column is
    // passed false.
    if (comma)
      q.append(", ");

    if (axis.getUserCode().equals("EntActID")) {
      String field = "EntActID";
      q.append(field);
    } else if (axis.getUserCode().equals("EntAtvID")) {
      String field = "EntAtvID";
      q.append(field);
    } else if (axis.getUserCode().equals("UpdDelay")) {
      String field = null;
      if (ctx.isDbMsSqlServer()) {
        // DATEDIFF with the month unit counts month boundaries crossed between EntUpd and the
        // run's fixed date, so an update late in one month measured early in the next gives 1, not
        // 0.
        field = "DATEDIFF(m,EntUpd,"+Utils.formatToSQL(ctx,currentDate)+")";
      } else if (ctx.isDbOracle()) {
        // total time interval in month divide by 30.5 because 1 month ~ 30.5 days
        field = "(EntUpd - sysdate)/30.5";
      } else {
        // Any database other than SQL Server or Oracle ends here; run catches this and rethrows it
        // with a null query in the message.
        logger.error("cannot get delay for db");
        throw new FrontlineException("cannot get delay for db not sql server");
      }
      q.append(field);
    }
  }

  /**
   * Get the unit of the calculation.
   * Depends on locale.
   * @param flLocale the locale
   * @return the unit of the calculation
   */
  @Override
  public String getUnit(FlLocale flLocale)
  {
    // Stores the locale in the inherited field as a side effect; the parent's unit is computed and
    // then overwritten.
    locale = flLocale.getLocale();
    String result = super.getUnit(flLocale);
    // Only exact matches count: Locale.FRANCE is fr_FR and Locale.FRENCH is fr, so fr_CA or fr_BE
    // receive the English text.
    if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
      result = "Nombre";
    } else {
      result = "Number";
    }
    return result;
  }

  /**
   * Get the calculation description to display al the users.
   * Depend on locale.
   * @param flLocale the locale
   * @return the description of the calculation
   */
  @Override
  public String getDescription(FlLocale flLocale)
  {
    // Same side effect and locale matching as getUnit; the parent's description is discarded.
    locale = flLocale.getLocale();
    String result = super.getDescription(flLocale);
    if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
      result = "R\u00e9cence des entreprise bas\u00e9es sur la derni\u00e8re date de modification";
    } else {
      result = "Freshness of enterprise based on last update date";
    }
    return result;
  }
  
  /* (non-Javadoc)
   * @see com.miriro.frontline.kpi.AbstractCalcMethod#getSignature(java.lang.String)
   */
  @Override
  public Collection<CalcParam> getSignature(String locale)
  {
    CalcParam[] calcParams = null;
    // Exact locale key first, then English, then whichever entry the HashMap iterates first; an
    // empty map yields an empty list.
    if (freshnessDelays.containsKey(locale)) {
      calcParams = freshnessDelays.get(locale);
    } else if (freshnessDelays.containsKey(ENGLISH_LOCALE)) {
      calcParams = freshnessDelays.get(ENGLISH_LOCALE);
    } else if (freshnessDelays.size() > 0) {
      calcParams = freshnessDelays.values().iterator().next();
    }
    Collection<CalcParam> calcParamCollection = Collections.emptyList();
    if (calcParams != null && calcParams.length > 0) {
      // Arrays.asList gives a fixed-size view over the stored array, so callers cannot add or
      // remove parameters through it.
      calcParamCollection = Arrays.asList(calcParams);
    }
    return calcParamCollection;
  }

  /* (non-Javadoc)
   * @see com.miriro.frontline.kpi.AbstractCalcMethod#dispose()
   */
  @Override
  public void dispose()
  {}

  @Override
  public Collection<CalcParam> getSignature() {
    CalcParam[] calcParams = null;
    // Same fallback as the localized variant without the locale step, so the English entry is used
    // whenever it is present.
    if (freshnessDelays.containsKey(ENGLISH_LOCALE)) {
      calcParams = freshnessDelays.get(ENGLISH_LOCALE);
    } else if (freshnessDelays.size() > 0) {
      calcParams = freshnessDelays.values().iterator().next();
    }
    Collection<CalcParam> calcParamCollection = Collections.emptyList();
    if (calcParams != null && calcParams.length > 0) {
      calcParamCollection = Arrays.asList(calcParams);
    }
    return calcParamCollection;
  }
}
