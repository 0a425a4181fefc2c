/*
 * Sums participation scores over PersonEvent rows, optionally grouped by up to three event axes:
 * category, label, begin date or end date. run has composeQuery build a SUM(RefNu1) statement,
 * executes it on a connection from ctx and wraps the result set in a DBDataSet. addAxisField
 * supplies the same column names to both the select list and the GROUP BY list. The score comes
 * from the reference value joined on each participation's status, and the Event table is joined
 * only when an axis needs its columns. The calculation takes no parameters, so both getSignature
 * variants return an empty list.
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
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.RefAxis;
import com.miriro.frontline.kpi.StringAxis;
import com.miriro.frontline.kpi.TimeAxis;
import com.miriro.frontline.kpi.TimeGranularity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Count score participation in events.
 */
public class EventScoreMethod
  extends AbstractCalcMethod
{

  @Override
  public Collection<ICalcAxis> getSupportedAxes()
  {
    // Each code given here is matched in addAxisField; EvtLabel is a string axis, while both date
    // axes use month granularity.
    List<ICalcAxis> axes = new LinkedList<>();
    axes.add(new RefAxis("EvtCategory", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Cat\u00e9gorie", AbstractCalcAxis.ENGLISH_LOCALE, "Category"}));
    axes.add(new StringAxis("EvtLabel", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Ev\u00e9nement", AbstractCalcAxis.ENGLISH_LOCALE, "Event"}, "EvtLabel"));
    axes.add(new TimeAxis("EvtDate", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Date de d\u00e9but", AbstractCalcAxis.ENGLISH_LOCALE, "Begin date"}, "EvtDate", TimeGranularity.MONTH));
    axes.add(new TimeAxis("EvtEndDate", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Date de fin", AbstractCalcAxis.ENGLISH_LOCALE, "Ending date"}, "EvtEndDate", TimeGranularity.MONTH));
    return axes;
  }

  @Override
  public IDataSet run(Map<CalcParam,String> params, Calendar cal, ICalcAxis axis1, ICalcAxis axis2, ICalcAxis axis3)
    throws FrontlineException
  {
    String query = null;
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
    // With axis1 EvtCategory and axis2 EvtDate this builds SELECT SUM(RefNu1), EvtCategory,
    // EvtDate FROM PersonEvent LEFT OUTER JOIN RefValues ON PvtParStatus = RefID LEFT OUTER JOIN
    // Event ON PvtEventID = EvtID GROUP BY EvtCategory, EvtDate.
    StringBuilder q = new StringBuilder();
    JoinHelper jh = new JoinHelper(ctx);
    // No trailing space is needed here: each axis column starts with a comma, and FROM carries its
    // own leading space.
    q.append("SELECT SUM(RefNu1)");
    addAxisField(q, true, jh, axis1);
    addAxisField(q, true, jh, axis2);
    addAxisField(q, true, jh, axis3);
    q.append(" FROM PersonEvent ");
    // the score of a participation status is held by its reference value
    q.append(" LEFT OUTER JOIN RefValues ON PvtParStatus = RefID ");
    // Every axis column lives in Event, so this join is skipped for an ungrouped total. The outer
    // joins keep participations whose status or event has no match, and SUM ignores their NULL
    // scores.
    if (axis1 != null || axis2 != null || axis3 != null)
      q.append(" LEFT OUTER JOIN Event ON PvtEventID = EvtID ");
    // Without axis1 no GROUP BY is written and the query returns one grand total.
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
    // The select list always takes a comma after the SUM; only the first GROUP BY column is passed
    // false.
    if (comma)
      q.append(", ");
	if (axis.getUserCode().equals("EvtCategory")) {
      q.append("EvtCategory");
    } else if (axis.getUserCode().equals("EvtLabel")) {
      q.append("EvtLabel");
    } else if (axis.getUserCode().equals("EvtDate")) {
      q.append("EvtDate");
    } else if (axis.getUserCode().equals("EvtEndDate")) {
      q.append("EvtEndDate");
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
    locale = flLocale.getLocale();
    // Stores the locale in the inherited field as a side effect; the parent's unit is discarded,
    // and only fr_FR or plain fr receive French.
    String result = super.getUnit(flLocale);
    if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
      result = "Score de participation";
    } else {
      result = "Participation scoring";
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
    locale = flLocale.getLocale();
    // Same side effect and exact locale matching as getUnit; the parent's description is
    // discarded.
    String result = super.getDescription(flLocale);
    if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
      result = "Comptage score de participation";
    } else {
      result = "Participation score counting";
    }
    return result;
  }
  
  /* (non-Javadoc)
   * @see com.miriro.frontline.kpi.AbstractCalcMethod#getSignature(java.lang.String)
   */
  @Override
  public Collection<CalcParam> getSignature(String locale)
  {
    // The query reads no parameters, so none are declared for any locale.
    return Collections.emptyList();
  }

  /* (non-Javadoc)
   * @see com.miriro.frontline.kpi.AbstractCalcMethod#dispose()
   */
  @Override
  public void dispose()
  {}

  @Override
  public Collection<CalcParam> getSignature() {
    return Collections.emptyList();
  }  
}
