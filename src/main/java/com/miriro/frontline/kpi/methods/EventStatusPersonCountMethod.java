package com.miriro.frontline.kpi.methods;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.kpi.AbstractCalcAxis;
import com.miriro.frontline.kpi.AbstractCalcMethod;
import com.miriro.frontline.kpi.Aggregate;
import com.miriro.frontline.kpi.CalcParam;
import com.miriro.frontline.kpi.DBDataSet;
import com.miriro.frontline.kpi.FobAxis;
import com.miriro.frontline.kpi.ICalcAxis;
import com.miriro.frontline.kpi.IDataSet;
import com.miriro.frontline.kpi.JoinHelper;
import com.miriro.frontline.kpi.StringAxis;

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
 * Count number of person per status for a given event.
 */
public class EventStatusPersonCountMethod
  extends AbstractCalcMethod
{

  @Override
  public Collection<ICalcAxis> getSupportedAxes()
  {
    List<ICalcAxis> axes = new LinkedList<>();
    // No column is given here because the column is the CASE expression built in addAxisField.
    axes.add(new StringAxis("PvtStatus", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Statut", AbstractCalcAxis.ENGLISH_LOCALE, "Status"}, null));
    axes.add(new FobAxis("PvtEventID", new String[]{ AbstractCalcAxis.FRENCH_LOCALE, "Ev\u00e9nement", AbstractCalcAxis.ENGLISH_LOCALE, "Event"}, "Event"));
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
      // Counts are summed when DBDataSet combines rows with the same axis values.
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
    StringBuilder q = new StringBuilder();
    JoinHelper jh = new JoinHelper(ctx);
    // Counts PersonEvent rows, one per participation, in each group.
    q.append("SELECT COUNT(*) ");
    addAxisField(q, true, jh, axis1);
    addAxisField(q, true, jh, axis2);
    addAxisField(q, true, jh, axis3);
    q.append(" FROM PersonEvent ");
    // Joins go after FROM and before GROUP BY. The inner join drops participations with no
    // matching event.
    addAxisJoin(q, jh, axis1);
    addAxisJoin(q, jh, axis2);
    addAxisJoin(q, jh, axis3);
    // The status CASE reads the joined event, so join it when only the status axis is selected.
    if (!hasAxis("PvtEventID", axis1, axis2, axis3) && hasAxis("PvtStatus", axis1, axis2, axis3))
      q.append(" ").append(jh.innerJoin("PvtEventID"));
    if (axis1 != null)
      q.append(" GROUP BY ");
    addAxisField(q, false, jh, axis1);
    addAxisField(q, true, jh, axis2);
    addAxisField(q, true, jh, axis3);
    return q.toString();
  }

  private static boolean hasAxis(String code, ICalcAxis... axes)
  {
    for (ICalcAxis a : axes)
      if (a != null && code.equals(a.getUserCode()))
        return true;
    return false;
  }

  // append the column of the axis to the query
  private void addAxisField(StringBuilder q, boolean comma, JoinHelper jh, ICalcAxis axis)
    throws FrontlineException
  {
    if (axis == null)
      return;
    if (comma)
      q.append(", ");
	// map the status index to the status label of the joined event
	String status = "(CASE PvtStatus";
	// Status indexes 0 to 9 map to EvtStatus0..EvtStatus9 of the event aliased join_0. For
	// example, PvtStatus 2 yields join_0.EvtStatus2. Any other index yields NULL. Because this
	// reads join_0, it relies on the event join that composeQuery adds for either axis.
	for (int i = 0; i < 10; i++)
      status = status + " WHEN " + i + " THEN join_0.EvtStatus" + i;
    status = status + " END)";
    // The CASE text is built on every call, but only the PvtStatus axis uses it.
    if (axis.getUserCode().equals("PvtEventID")) {
      q.append("PvtEventID");
    } else if (axis.getUserCode().equals("PvtStatus")) {
      q.append(status);
    }
  }

  private void addAxisJoin(StringBuilder q, JoinHelper jh, ICalcAxis axis)
    throws FrontlineException
  {
    if (axis == null)
      return;
    if (axis.getUserCode().equals("PvtEventID")) {
      // The join SQL is derived by JoinHelper from the foreign key field name.
      q.append(" ").append(jh.innerJoin("PvtEventID"));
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
    String result = super.getUnit(flLocale);
    if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
      result = "Nombre de personne par statut d'\u00e9v\u00e9nement";
    } else {
      result = "People number per event status";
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
    String result = super.getDescription(flLocale);
    if (locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
      result = "Comptage de personne par statut d'\u00e9v\u00e9nement";
    } else {
      result = "Person counting per event status";
    }
    return result;
  }
  
  /* (non-Javadoc)
   * @see com.miriro.frontline.kpi.AbstractCalcMethod#getSignature(java.lang.String)
   */
  @Override
  public Collection<CalcParam> getSignature(String locale)
  {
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
