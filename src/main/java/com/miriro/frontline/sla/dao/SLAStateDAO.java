/*
 * Builds in-memory SLA states from the stored state records and attaches each one to its SLA held
 * by the SLAManager. createSlaStates lists the records and passes each to createSlaState.
 * createSlaState copies the actors, code, label and watched values, creates and links the six
 * alarm objects, and turns the stored day, hour and minute fields into millisecond delay, duration
 * and overdue spans. A day counts as the SLA's working day, from its beginning hour to its end
 * hour. Fields that are not initialized are logged at debug level and keep their default value.
 */
package com.miriro.frontline.sla.dao;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SLAStateBean;
import com.miriro.frontline.sla.SLADelay;
import com.miriro.frontline.sla.SLADelayAlert;
import com.miriro.frontline.sla.SLADuration;
import com.miriro.frontline.sla.SLADurationAlert;
import com.miriro.frontline.sla.SLAManager;
import com.miriro.frontline.sla.SLAOverdue;
import com.miriro.frontline.sla.SLAOverdueAlert;
import com.miriro.frontline.sla.SLAState;

import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible of creating all the SLAStates from the data in
 * the database.
 *
 */
public class SLAStateDAO {

  private static final Log logger = LogFactory.getLog(SLAStateDAO.class);

  private static SLAStateDAO instance = null;

  private SLAStateDAO()
  {}

  private SLAStateDAO(FlContext fc)
  {
    setContext(fc);
  }

  /**
   * Creates the instance on the first call; later calls return it and ignore the given context.
   */
  public static SLAStateDAO getInstance(FlContext fc)
  {
    if (instance == null)
    {
      instance = new SLAStateDAO(fc);
    }
    return instance;
  }

  private FlContext context = null;

  public FlContext getContext()
  {
    return context;
  }

  private void setContext(FlContext fc)
  {
    this.context = fc;
  }

  /**
   * Creates one SLAState which corresponds to the data in the slaStateBean
   * handed over.
   */
  public void createSlaState(SLAStateBean slaStateBean, SLAManager slaManager) throws FrontlineException
  {
    DataDictionary dd = getContext().getDataDictionary();
    SLAState slaState = new SLAState();
    slaState.setSlsID(slaStateBean.getSlsID());
    // The SLA must already be registered with the manager. If getSla returns null, addState throws
    // a NullPointerException, which createSlaStates logs as an unused state.
    slaState.setSla(slaManager.getSla(slaStateBean.getSlsSLAID()));
    slaState.getSla().addState(slaState);

    // set the actors fields
    try
    {
      Vector<String> fields = slaStateBean.getSlsFieldActor();
      // Stored actor entries are field IDs, translated here to the fields' SQL names.
      for (String record : fields)
        slaState.addActorField(dd.getFieldByID(record).getFldSql());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsFieldActor is null");
    }

    // set the actors roles
    try
    {
      Vector<String> fields = slaStateBean.getSlsRoles();
      for (String record : fields)
        slaState.addActorRole(dd.getRefCode("SlsRoles", record));
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsRoles is null");
    }

    // set the code
    try
    {
      slaState.setCode(slaStateBean.getSlsCode());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsCode is null");
    }

    // set the label
    try
    {
      slaState.setLabel(slaStateBean.getSlsLabel());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsLabel is null");
    }

    // create all the needed SLAAlarms with appropriate values
    SLADuration sd = new SLADuration();
    // Each state owns one alarm of each of the six kinds, and each alarm points back to the state;
    // createSlaAlarm in the alarm DAO picks among them by type code.
    SLADurationAlert sda = new SLADurationAlert();
    SLADelay sde = new SLADelay();
    SLADelayAlert sdea = new SLADelayAlert();
    SLAOverdue sos = new SLAOverdue();
    SLAOverdueAlert soa = new SLAOverdueAlert();

    // set all the SLAState of the SLAAlarms
    sd.setState(slaState);
    sde.setState(slaState);
    sdea.setState(slaState);
    sda.setState(slaState);
    sos.setState(slaState);
    soa.setState(slaState);

    // link the slaAlarms with the corresponding SLAState
    slaState.setAlarmDuration(sd);
    slaState.setAlarmDurationAlert(sda);
    slaState.setAlarmDelay(sde);
    slaState.setAlarmDelayAlert(sdea);
    slaState.setAlarmOverdue(sos);
    slaState.setAlarmOverdueAlert(soa);

    // set the percentage alarm for the alerts
    try
    {
      // Only the three alert alarms take a percentage: the duration alert from slsPrcAlarm, the
      // delay alert from slsPrcMinAlarm and the overdue alert from slsPrcMaxAlarm.
      sda.setPercentage(slaStateBean.getSlsPrcAlarm());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsPrcAlarm is null");
    }

    try
    {
      sdea.setPercentage(slaStateBean.getSlsPrcMinAlarm());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsPrcMinAlarm is null");
    }

    try
    {
      soa.setPercentage(slaStateBean.getSlsPrcMaxAlarm());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsPrcMaxAlarm is null");
    }

    // get the beginning and end hours of the SLA to know how long
    // a working day is for this SLAState

    Date heure = slaState.getSla().getBeginningHour();
    Date heureFin = slaState.getSla().getEndHour();

    // Length of the SLA's working day in milliseconds, which is what one stored day is worth; from
    // 08:00 to 17:00 it is 9 hours, or 32,400,000 ms.
    long nombremilliDansUneJournee = (heureFin.getTime() - heure.getTime());

    // set the minimum phase (delay)
    int jours = 0;
    int heures = 0;
    int minute = 0;

    try
    {
      jours = slaStateBean.getSlsDelayMinDay();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMinDay is null");
    }

    try
    {
      heures = slaStateBean.getSlsDelayMinHour();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMinHour is null");
    }

    try
    {
      minute = slaStateBean.getSlsDelayMinMin();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMinMin is null");
    }

    // Days use the working-day length while hours and minutes use clock time. With the 9-hour day
    // above, 2 days, 3 hours and 30 minutes give 64,800,000 + 10,800,000 + 1,800,000 = 77,400,000
    // ms.
    long delay = (jours * nombremilliDansUneJournee) + (heures * 60 * 60 * 1000) + (minute * 60 * 1000);

    slaState.setDelay(delay);

    // set the duration phase
    jours = 0;
    heures = 0;
    minute = 0;

    try
    {
      jours = slaStateBean.getSlsDelayDay();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayDay is null");
    }

    try
    {
      heures = slaStateBean.getSlsDelayHour();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayHour is null");
    }

    try
    {
      minute = slaStateBean.getSlsDelayMin();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMin is null");
    }

    long duree = (jours * nombremilliDansUneJournee) + (heures * 60 * 60 * 1000) + (minute * 60 * 1000);

    slaState.setDuration(duree);

    // set the overdue phase
    jours = 0;
    heures = 0;
    minute = 0;

    try
    {
      jours = slaStateBean.getSlsDelayMaxDay();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMaxDay is null");
    }

    try
    {
      heures = slaStateBean.getSlsDelayMaxHour();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMaxHour is null");
    }

    try
    {
      minute = slaStateBean.getSlsDelayMaxMin();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsDelayMaxMin is null");
    }

    long limpayee = (jours * nombremilliDansUneJournee) + (heures * 60 * 60 * 1000) + (minute * 60 * 1000);

    slaState.setOverdue(limpayee);

    // set the slsID
    try
    {
      // Replaces the ID set from getSlsID at the start with the bean's own ID when that ID is
      // initialized.
      slaState.setSlsID(slaStateBean.getID());
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsID is null");
    }

    // set the three watched values for this state
    Vector<String> slaFields = slaState.getSla().getWatchedFields();

    String value1 = null;
    String value2 = null;
    String value3 = null;

    try
    {
      value1 = slaStateBean.getSlsValue1();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsValue1 is null");
    }

    try
    {
      value2 = slaStateBean.getSlsValue2();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsValue2 is null");
    }

    try
    {
      value3 = slaStateBean.getSlsValue3();
    }
    catch (FieldNotInitializedException fnie)
    {
      logger.debug("SLAState Initialization - slsValue3 is null");
    }

    Vector<String> slaFieldsValues = new Vector<String>();

    // Keeps only as many values as the SLA has watched fields, at most three, in order. With two
    // watched fields the list is [value1, value2], and a value that is missing stays in its
    // position as null.
    if (slaFields.size() > 0)
    {
      slaFieldsValues.addElement(value1);
    }
    if (slaFields.size() > 1)
    {
      slaFieldsValues.addElement(value2);
    }
    if (slaFields.size() > 2)
    {
      slaFieldsValues.addElement(value3);
    }

    slaState.setValues(slaFieldsValues);
  }

  /**
   * Prepares all the SLAStates from the data in the database.
   */
  public void createSlaStates(SLAManager slaManager)
  {
    Vector<SLAStateBean> stateBeans = new Vector<SLAStateBean>();
    try
    {
      // If the listing fails, the error is logged and no states are created.
      stateBeans = SLAStateBean.list(this.context);
    }
    catch (FrontlineException fe)
    {
      logger.error("SLAState creation - Failed to get the SLAStateBeans from the database", fe);
    }

    for (SLAStateBean stateBean : stateBeans)
    {
      try
      {
        // Each state is built on its own; a failure is logged and the loop goes on with the next
        // record.
        createSlaState(stateBean, slaManager);
      }
      catch (FrontlineException fe)
      {
        logger.error("SLAState creation - Failed to create the SLAState", fe);
      }
      catch (NullPointerException npe)
      {
        logger.warn("SLAState creation - This SLAState is not used anymore.");
      }
    }

  }

  /**
   * Returns null for a state without an ID; otherwise loads its record by that ID.
   */
  public SLAStateBean getSLAStateBean(SLAState slaState) throws FrontlineException, AccessDeniedException
  {
    if (slaState.getSlsID() == null)
      return null;
    else
      return new SLAStateBean(slaState.getSlsID(), this.getContext());
  }

}
