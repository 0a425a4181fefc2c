/*
 * Builds the in-memory SLA objects from the SLA table. createSlas first reads every row into an
 * SLABean and releases the connection, then hands each bean to createSla. createSla resolves
 * reference codes, watched fields, time zone, work days, holidays, hours and alert messages
 * through the data dictionary, then registers the finished SLA with the manager. One shared
 * instance holds the FlContext it was first built with. getSLABean works the other way, loading
 * the stored bean of an SLA by its ID.
 */
package com.miriro.frontline.sla.dao;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.SLABean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.sla.SLA;
import com.miriro.frontline.sla.SLAManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible of creating all the SLAs from the data in the
 * database.
 */
public class SLADAO {

  private static final Log logger = LogFactory.getLog(SLADAO.class);

  /**
   * Status code (reference "Sss") of an SLA in force, as for the workflows
   */
  private static final String ACTIVE_STATUS = "ACTIF";

  /**
   * Day codes in Calendar.DAY_OF_WEEK order, starting at Sunday (1)
   */
  private static final String[] DAY_CODES = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };

  /**
   * Created on the first getInstance call; the fc passed on later calls is ignored.
   */
  private static SLADAO instance = null;

  /**
   * Source of the connection, the data dictionary and the message beans; only the constructor sets
   * it.
   */
  private FlContext context = null;

  private SLADAO(FlContext fc)
  {
    setContext(fc);
  }

  public static SLADAO getInstance(FlContext fc)
  {
    if (instance == null)
    {
      instance = new SLADAO(fc);
    }
    return instance;
  }

  private FlContext getContext()
  {
    return context;
  }

  private void setContext(FlContext fc)
  {
    this.context = fc;
  }

  /**
   * Reads the SLA rows and adds one SLA per row to the manager. A row that
   * cannot be turned into an SLA is logged and skipped.
   */
  public void createSlas(SLAManager slaManager)
  {
    // Beans are collected first so that the finally block releases the connection before createSla
    // runs its data dictionary and message lookups.
    Vector<SLABean> slaBeans = new Vector<SLABean>();
    Connection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    try
    {
      conn = getContext().getConnection();
      pstmt = conn.prepareStatement("SELECT * FROM SLA");
      rs = pstmt.executeQuery();
      while (rs.next())
      {
        slaBeans.add(new SLABean(rs, getContext()));
      }
    }
    catch (Exception e)
    {
      // The beans read before the failure stay in slaBeans and are still converted below.
      logger.error("SLA creation - Failed to get the SLAs from the database", e);
    }
    finally
    {
      Utils.cleanUp(conn, pstmt, rs);
    }

    // Only FrontlineException is caught per bean, so any other exception thrown by createSla ends
    // the loop and the remaining beans are not converted.
    for (SLABean slaBean : slaBeans)
    {
      try
      {
        createSla(slaBean, slaManager);
      }
      catch (FrontlineException fe)
      {
        logger.error("SLA creation - Failed to create the SLA", fe);
      }
    }
  }

  /**
   * Creates one SLA from the slaBean handed over and adds it to the manager.
   * Unset optional fields keep their defaults: every day is worked, round the
   * clock, in the server time zone.
   */
  private void createSla(SLABean slaBean, SLAManager slaManager) throws FrontlineException
  {
    DataDictionary dd = getContext().getDataDictionary();
    SLA sla = new SLA();
    sla.setSlaID(slaBean.getSlaID());
    sla.setSlaManager(slaManager);

    try
    {
      sla.setLabel(slaBean.getSlaLabel());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLA Initialization - slaLabel is null");
    }

    try
    {
      // The SLA is active only when the reference code of its SlaSssID equals ACTIF. A null or
      // different code gives false, and an uninitialized SlaSssID leaves the SLA's own default.
      sla.setActive(ACTIVE_STATUS.equals(dd.getRefCode("SlaSssID", slaBean.getSlaSssID())));
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLA Initialization - slaSssID is null");
    }

    // the watched fields, in order; a gap before a set field stays as null so that the
    // state values (SlsValue1..3) keep their index
    String[] fieldIDs = new String[3];
    try { fieldIDs[0] = slaBean.getSlaField1(); } catch (FieldNotInitializedException fnie) { }
    try { fieldIDs[1] = slaBean.getSlaField2(); } catch (FieldNotInitializedException fnie) { }
    try { fieldIDs[2] = slaBean.getSlaField3(); } catch (FieldNotInitializedException fnie) { }
    // last is the index of the last set field, so trailing gaps add nothing. With fields 1 and 3
    // set, last is 2 and three entries are added: SQL of field 1, null, SQL of field 3. With only
    // field 1 set, last is 0. With none set, last is -1 and the SLA watches nothing.
    int last = fieldIDs.length - 1;
    while (last >= 0 && fieldIDs[last] == null)
      last--;
    for (int i = 0; i <= last; i++)
    {
      String fieldSql = null;
      if (fieldIDs[i] != null)
      {
        try
        {
          // The SLA watches the SQL name, not the field ID. When the SQL name is uninitialized, a
          // null entry is still added so the later indexes do not shift.
          fieldSql = dd.getFieldByID(fieldIDs[i]).getFldSql();
        }
        catch (FieldNotInitializedException fnie)
        {
          logger.debug("SLA Initialization - no SQL name for the watched field " + fieldIDs[i]);
        }
      }
      sla.addWatchedField(fieldSql);
    }

    try
    {
      // The Te2 display value of the Tzo reference is taken as a time zone ID. A null value keeps
      // the server zone, and TimeZone.getTimeZone gives GMT for an ID it does not recognize.
      Object tzoCode = dd.getRefDisp("Tzo", "Te2", slaBean.getSlaTzoID());
      if (tzoCode != null)
        sla.setTimeZone(TimeZone.getTimeZone((String) tzoCode));
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLA Initialization - slaTzoID is null");
    }

    try
    {
      Vector days = slaBean.getSlaJouID();
      for (Object dayID : days)
      {
        String dayCode = dd.getRefCode("SlaJouID", (String) dayID);
        // The Calendar constant comes from the position in DAY_CODES. "WED" is at index 3, giving
        // Calendar.SUNDAY + 3 = Calendar.WEDNESDAY (4). A code not in the array adds no day.
        for (int i = 0; i < DAY_CODES.length; i++)
        {
          if (DAY_CODES[i].equals(dayCode))
            sla.addWorkDay(Calendar.SUNDAY + i);
        }
      }
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLA Initialization - slaJouID is null");
    }

    try
    {
      Vector holidays = slaBean.getSlaHolidays();
      for (Object holiday : holidays)
      {
        // Entries that are not Date objects are dropped without a log.
        if (holiday instanceof Date)
          sla.addHoliday((Date) holiday);
      }
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLA Initialization - slaHolidays is null");
    }

    // a missing hour opens the SLA round the clock
    Date midnight = new GregorianCalendar(1970, Calendar.JANUARY, 1).getTime();
    try
    {
      sla.setBeginningHour(slaBean.getSlaBeginHour());
    }
    catch (FieldNotInitializedException fnie)
    {
      sla.setBeginningHour(midnight);
    }
    try
    {
      sla.setEndHour(slaBean.getSlaEndHour());
    }
    catch (FieldNotInitializedException fnie)
    {
      // The missing end is set one day (86,400,000 ms) after the beginning. For example, a
      // beginning of 08:00 gives an end of 08:00 on the next day, so the SLA still covers a full
      // day.
      sla.setEndHour(new Date(sla.getBeginningHour().getTime() + 24L * 60 * 60 * 1000));
    }

    // An uninitialized message ID leaves the setter uncalled. An ID whose message fails to load
    // sets null through readMessage.
    try { sla.setAlarmAlertMessage(readMessage(slaBean.getSlaMsgAlarm())); } catch (FieldNotInitializedException fnie) { }
    try { sla.setAlarmFinalAlertMessage(readMessage(slaBean.getSlaMsgFinalAlert())); } catch (FieldNotInitializedException fnie) { }
    try { sla.setAlarmDelayMessage(readMessage(slaBean.getSlaMsgDelay())); } catch (FieldNotInitializedException fnie) { }
    try { sla.setAlarmDelayAlertMessage(readMessage(slaBean.getSlaMsgDelayAlert())); } catch (FieldNotInitializedException fnie) { }
    try { sla.setAlarmOverdueMessage(readMessage(slaBean.getSlaMsgOver())); } catch (FieldNotInitializedException fnie) { }
    try { sla.setAlarmOverdueAlertMessage(readMessage(slaBean.getSlaMsgOverAlert())); } catch (FieldNotInitializedException fnie) { }

    // Registration comes last, so a FrontlineException thrown by any earlier lookup means this SLA
    // is never added to the manager.
    slaManager.addSla(sla);
  }

  /**
   * Loads the message with the given id; null when it cannot be loaded.
   */
  private MessagesBean readMessage(String msgID)
  {
    try
    {
      // Any exception, runtime ones included, is logged here and becomes null, so one bad message
      // never stops the SLA from being built.
      return new MessagesBean(msgID, getContext());
    }
    catch (Exception e)
    {
      logger.error("SLA Initialization - Failed to load the message " + msgID, e);
      return null;
    }
  }

  /**
   * Each call loads a new bean from storage by ID; nothing is cached.
   */
  public SLABean getSLABean(SLA sla) throws FrontlineException, AccessDeniedException
  {
    // An SLA without an ID has no stored bean, so null is returned.
    if (sla.getSlaID() == null)
      return null;
    else
      return new SLABean(sla.getSlaID(), this.getContext());
  }

}
