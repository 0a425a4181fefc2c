/*
 * Builds a dashboard of noOfMonths solicitation rows, seven by default, running from oldest to the
 * current month. The list is returned and also stored in the session under
 * "ofcSessionGraphSessionKey". getQueryResult looks up the CLOSED status id, opens one connection
 * and prepares three statements held in fields. calculateValues then steps back month by month and
 * calls the three calculate methods, which bind the month bounds, run their statement and share
 * the rs field. Everything is closed in getQueryResult's finally block, so the calculate methods
 * work only between preparation and that block.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.CustomListAction;
import com.miriro.frontline.grid.GridData;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DashServiceListAction extends CustomListAction {

  private static final Log logger = LogFactory.getLog(DashServiceListAction.class);

  /**
   * Number of months, and so of rows, that calculateValues produces.
   */
  int noOfMonths = 7;

  /**
   * The connection, statements and result set are instance fields shared between getQueryResult
   * and the calculate methods, so they hold per-call state on the action instance.
   */
  Connection conn = null;

  PreparedStatement pstmtNbOuverts = null;

  PreparedStatement pstmtDurMoyen = null;

  PreparedStatement pstmtBacklog = null;

  ResultSet rs = null;

  boolean isDebugEnabled;

  protected String[] getFieldNames() {
    return new String[] { Utils.getMessage(_session, "L200B", false, true, "Mois"),
        Utils.getMessage(_session, "M612F", false, true, "Backlog"), Utils.getMessage(_session, "L65E1", false, true, "Nouvelles"),
        Utils.getMessage(_session, "L65E2", false, true, "Durée moy.") };
  }

  protected Vector getQueryResult() {
    Vector dataResults = new Vector();

    // Get Refid of closed solicitation
    DataDictionary dico = _context.getDataDictionary();
    // Read once so the monthly loop checks a boolean instead of querying the log level each time.
    isDebugEnabled = logger.isDebugEnabled();

    String closedSolStsID = null;
    try {
      // If the CLOSED id cannot be found, an empty list is returned at once and nothing is put in
      // the session.
      closedSolStsID = dico.getRefIdByCode("SolStsID", "CLOSED");
    } catch (FrontlineException e) {
      logger.error("Could not retrieve CLOSED refID");
      return new Vector();
    }

    try {
      StringBuilder query = new StringBuilder();
      conn = _context.getConnection();

      // Counts solicitations created strictly between the two bounds, so a creation exactly at the
      // start instant is not counted.
      query.append("select count(SolID) from Solicitation where SolCrDt > ? and SolCrDt < ?");
      logger.debug("Count NB Open query: " + query.toString());
      pstmtNbOuverts = conn.prepareStatement(query.toString());

      query = new StringBuilder();

      // Backlog at an instant means created before it and either not CLOSED or closed after it.
      // The closed id is inlined with formatToSQL, while the instant is bound twice as a
      // parameter.
      query.append("select count(SolID) from Solicitation");
      query.append(" where SolCrDt < ?");
      query.append(" and (");
      query.append("SolStsID <> " + Utils.formatToSQL(_context, closedSolStsID));
      query.append(" or (");
      query.append("SolStsID = " + Utils.formatToSQL(_context, closedSolStsID));
      query.append(" and ");
      query.append("SolClsDate > ?");
      query.append("))");
      logger.debug("Count backlog query: " + query.toString());
      pstmtBacklog = conn.prepareStatement(query.toString());

      query = new StringBuilder();
      // Fetches the individual delays of solicitations closed within the month with a positive
      // delay; the average is computed in Java.
      query.append("select SolDelay from Solicitation");
      query.append(" where SolDelay > 0");
      query.append(" and SolClsDate > ?");
      query.append(" and SolClsDate < ?");
      logger.debug("Average duration query: " + query.toString());
      pstmtDurMoyen = conn.prepareStatement(query.toString());

      // The calculate methods catch their own SQLExceptions, so an SQLException here, e.g. from
      // prepareStatement, leaves an empty list that is still stored in the session.
      dataResults = calculateValues();
    } catch (SQLException e) {
      logger.error("Error calculating values", e);
      dataResults = new Vector();
    } finally {
      // Each close has its own try so that a null field or a failing close does not stop the
      // others; rs is normally already null here because each calculate method resets it.
      try {
        rs.close();
      } catch (Exception t) {
        /* ensure close happens */
      }
      try {
        pstmtBacklog.close();
      } catch (Exception t) {
        /* ensure close happens */
      }
      try {
        pstmtDurMoyen.close();
      } catch (Exception t) {
        /* ensure close happens */
      }
      try {
        pstmtNbOuverts.close();
      } catch (Exception t) {
        /* ensure close happens */
      }
      try {
        conn.close();
      } catch (Exception t) {
        /* ensure close happens */
      }

    }

    _session.setAttribute("ofcSessionGraphSessionKey", dataResults);
    return dataResults;

  }

  protected String[] getSQLFields() {
    return new String[] { "Mois", "Backlog", "NbSol", "Delay" };
  }

  protected String[] getSQLFieldTypes() {
    return new String[] { GridData.FIELDTYPE_STRING, GridData.FIELDTYPE_INT, GridData.FIELDTYPE_INT, GridData.FIELDTYPE_FLOAT };
  }

  private Vector calculateValues() throws SQLException {
    Vector dataResults = new Vector();

    // Bounds start as midnight on the first of the current month and 23:59:59 on its last day,
    // e.g. during March they are March 1 00:00:00 and March 31 23:59:59.
    Calendar firstDayOfMonth = GregorianCalendar.getInstance();
    firstDayOfMonth = DateUtils.truncate(firstDayOfMonth, Calendar.MONTH);
    Calendar lastDayOfMonth = GregorianCalendar.getInstance();
    lastDayOfMonth = DateUtils.truncate(lastDayOfMonth, Calendar.MONTH);
    lastDayOfMonth.add(Calendar.MONTH, +1);
    lastDayOfMonth.add(Calendar.DAY_OF_YEAR, -1);
    lastDayOfMonth.set(Calendar.HOUR_OF_DAY, 23);
    lastDayOfMonth.set(Calendar.MINUTE, 59);
    lastDayOfMonth.set(Calendar.SECOND, 59);

    // 7 months
    for (int i = 0; i < noOfMonths; ++i) {
      Hashtable row = new Hashtable();

      // The current month is labelled "M", and older ones "M - 1", "M - 2" and so on.
      if (i == 0)
        row.put("Mois", "M");
      else
        row.put("Mois", "M - " + i);

      Date firstDateOfMonth = firstDayOfMonth.getTime();
      Date lastDateOfMonth = lastDayOfMonth.getTime();
      if (isDebugEnabled) {
        logger.debug("-------------------------");
        logger.debug("First day of month: " + firstDateOfMonth);
        logger.debug("Last day of month: " + lastDateOfMonth);
      }

      row.put("NbSol", calculateNbOuverts(firstDateOfMonth, lastDateOfMonth));
      row.put("Backlog", calculateBacklog(firstDateOfMonth));
      row.put("Delay", calculateAvgTreatmentDur(firstDateOfMonth, lastDateOfMonth));

      if (isDebugEnabled) {
        logger.debug("Mois: " + row.get("Mois"));
        logger.debug("NbSol: " + row.get("NbSol"));
        logger.debug("Backlog: " + row.get("Backlog"));
        logger.debug("Delay: " + row.get("Delay"));

      }
      // Inserting at index 0 leaves the oldest month first and the current month last.
      dataResults.insertElementAt(row, 0);

      // After stepping back, the day is reset to the month's last day because Calendar.add clamps
      // or keeps the day, e.g. April 30 becomes March 30 and is then moved to 31. The 23:59:59
      // time part is kept.
      firstDayOfMonth.add(Calendar.MONTH, -1);
      lastDayOfMonth.add(Calendar.MONTH, -1);
      lastDayOfMonth.set(Calendar.DAY_OF_MONTH, lastDayOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    return dataResults;
  }

  private int calculateBacklog(Date firstDayOfMonth) {
    int value = 0;
    try {
      // Both parameters get the month start: created before it and closed after it.
      pstmtBacklog.setDate(1, new java.sql.Date(firstDayOfMonth.getTime()));
      pstmtBacklog.setDate(2, new java.sql.Date(firstDayOfMonth.getTime()));
      rs = pstmtBacklog.executeQuery();
      if (rs.next()) {
        value = rs.getInt(1);
      }
    } catch (SQLException e) {
      logger.error("Exception running no. open query. Value will be zero", e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
        /* ensure close happens */
      }
      rs = null;
    }
    return value;
  }

  /**
   * Bounds are the month start as a date and the month end as a timestamp, so the 23:59:59 time is
   * kept. A SQL error or no rows gives 0.
   */
  private float calculateAvgTreatmentDur(Date firstDayOfMonth, Date lastDayOfMonth) {
    float value = 0f;
    try {
      pstmtDurMoyen.setDate(1, new java.sql.Date(firstDayOfMonth.getTime()));
      pstmtDurMoyen.setTimestamp(2, new java.sql.Timestamp(lastDayOfMonth.getTime()));
      rs = pstmtDurMoyen.executeQuery();
      int count = 0;
      int totalDelay = 0;
      while (rs.next()) {
        totalDelay += rs.getInt(1);
        count++;
      }

      if (count != 0) {
        // The int sum is divided as a float, e.g. delays 2, 3 and 5 give 10 / 3 = 3.33.
        value = (float) totalDelay / count;
      }
    } catch (SQLException e) {
      logger.error("Exception running treatement delay query. Value will be zero", e);
    } finally {
      try {
        rs.close();
      } catch (Exception e) {
        /* ensure close happens */
      }
      rs = null;
    }
    return value;
  }

  /**
   * Counts solicitations created within the month; a SQL error is only logged and gives 0.
   */
  private int calculateNbOuverts(Date firstDayOfMonth, Date lastDayOfMonth) {
    int value = 0;

    try {
      pstmtNbOuverts.setDate(1, new java.sql.Date(firstDayOfMonth.getTime()));
      pstmtNbOuverts.setTimestamp(2, new java.sql.Timestamp(lastDayOfMonth.getTime()));
      rs = pstmtNbOuverts.executeQuery();
      if (rs.next()) {
        value = rs.getInt(1);
      }
    } catch (SQLException e) {
      logger.error("Exception running no. open query. Value will be zero", e);
    } finally {
      try {
        // rs is closed and nulled here so that the next calculate method and getQueryResult's
        // finally block do not reuse or close it again.
        rs.close();
      } catch (Exception e) {
        /* ensure close happens */
      }
      rs = null;
    }
    return value;
  }
}
