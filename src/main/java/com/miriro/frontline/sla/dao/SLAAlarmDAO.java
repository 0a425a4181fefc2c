/*
 * Rebuilds pending SLA alarm tasks from stored alarm records, and writes tasks back as records.
 * createSlaAlarms lists the unexecuted records and loads each one. It registers the record's
 * watched object with the SLAManager when it is missing, then passes the record to createSlaAlarm.
 * createSlaAlarm resolves the stored type to one of the six alarms of the referenced SLA state and
 * attaches the task to the watched object. saveSLAAlarm and deleteSLAAlarm go from a task to its
 * record by the task's SllID, using the FlContext held by the single shared instance.
 */
package com.miriro.frontline.sla.dao;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SLAAlarmBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.sla.SLAAlarmNotificationTask;
import com.miriro.frontline.sla.SLAManager;
import com.miriro.frontline.sla.SLAWatchedObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is responsible of creating all the SLAAlarms
 * from the data in the database and of saving and deleting them.
 */

public class SLAAlarmDAO {

  private static SLAAlarmDAO instance = null;

  private static final Log logger = LogFactory.getLog(SLAAlarmDAO.class);

  /**
   * Creates the instance with the given context on the first call; later calls return that same
   * instance and ignore their argument.
   */
  public static SLAAlarmDAO getInstance(FlContext fc)
  {
    if (instance == null)
    {
      instance = new SLAAlarmDAO(fc);
    }
    return instance;
  }

  private FlContext context = null;

  private SLAAlarmDAO(FlContext fc)
  {
    setContext(fc);
  }

  private FlContext getContext()
  {
    return this.context;
  }

  private void setContext(FlContext fc)
  {
    this.context = fc;
  }

  /**
   * Creates the appropriate SLAAlarm according to the data in the slaAlarm
   * bean which is handed over.
   */
  public void createSlaAlarm(SLAAlarmBean slaAlarmBean, SLAManager slaManager) throws FrontlineException, AccessDeniedException
  {
    SLAAlarmNotificationTask slaAlarm = new SLAAlarmNotificationTask();
    slaAlarm.setSllID(slaAlarmBean.getSllID());
    // The watched object must already be registered under the record's object ID; createSlaAlarms
    // registers it first when it is missing.
    slaAlarm.setWatchedObject(slaManager.getWatchedObject(slaAlarmBean.getSllObjetID()));
    try
    {
      // When the watched object's alarm field holds this alarm's ID, the task becomes the object's
      // watched task. A NullPointerException here, such as from a missing watched object or field
      // value, only skips that step and is logged at debug level.
      String slaAlarmField = slaAlarm.getWatchedObject().getBeanSLAAlarmFieldValue();
      if (Objects.equals(slaAlarm.getSllID(), slaAlarmField))
      {
        slaAlarm.getWatchedObject().setWatchedTask(slaAlarm);
      }
    }
    catch (NullPointerException fnie)
    {
      logger.debug("SLAAlarm Initialization - No Alarm in SLAAlarmField");
    }
    // The stored type reference is mapped to its code, which picks which of the state's six alarms
    // this task fires: "DURENTRYALRT" selects the delay alert and "DUREXIT" the overdue alarm. Any
    // other code stops with a FrontlineException before the task is added anywhere.
    String type = getContext().getDataDictionary().getRefCode("SllTalID", slaAlarmBean.getSllTalID());
    if ("DURWITHIN".equals(type))
    {
      slaAlarm.setAlarm(slaAlarm.getWatchedObject().getSla().getState(slaAlarmBean.getSllSlsID()).getAlarmDuration());
    }
    else
    {
      if ("DURWITHINALRT".equals(type))
      {
        slaAlarm.setAlarm(slaAlarm.getWatchedObject().getSla().getState(slaAlarmBean.getSllSlsID()).getAlarmDurationAlert());
      }
      else
      {
        if ("DURENTRY".equals(type))
        {
          slaAlarm.setAlarm(slaAlarm.getWatchedObject().getSla().getState(slaAlarmBean.getSllSlsID()).getAlarmDelay());
        }
        else
        {
          if ("DURENTRYALRT".equals(type))
          {
            slaAlarm.setAlarm(slaAlarm.getWatchedObject().getSla().getState(slaAlarmBean.getSllSlsID()).getAlarmDelayAlert());
          }
          else if ("DUREXIT".equals(type))
          {
            slaAlarm.setAlarm(slaAlarm.getWatchedObject().getSla().getState(slaAlarmBean.getSllSlsID()).getAlarmOverdue());
          }
          else
          {
            if ("DUREXITALRT".equals(type))
            {
              slaAlarm.setAlarm(slaAlarm.getWatchedObject().getSla().getState(slaAlarmBean.getSllSlsID()).getAlarmOverdueAlert());
            }
            else
            {
              throw new FrontlineException("SLAAlarm Initialization - Unknown type of SLAAlarm!");
            }
          }
        }
      }
    }
    slaAlarm.setExecutionDate(slaAlarmBean.getSllDate());
    slaAlarm.setExecuted(slaAlarmBean.isSllExecuted());

    // only add the alarm to the watched object if it has not been executed yet
    if (!slaAlarm.isExecuted())
    {
      slaManager.getWatchedObject(slaAlarmBean.getSllObjetID()).addTask(slaAlarm);
    }
  }

  /**
   * Creates the SLA Alarms stored in the database which have not been
   * executed yet, creating their watched objects when needed.
   */
  public void createSlaAlarms(SLAManager slaManager)
  {
    Vector<Hashtable<String, Object>> slaAlarms = new Vector<Hashtable<String, Object>>();
    // Each row carries the alarm ID, the SLA ID reached through the alarm's state, and that SLA's
    // object ID, which is used below as the table ID when loading the watched bean.
    String fieldsToGet[] = { "SllID", "SllSlsID:SlsSlaID", "SllSlsID:SlsSlaID:SlaObjID" };
    String criteria[][] = { {"SllExecuted = 0" }};

    try
    {
      // If the listing fails, the error is logged and the loop below runs over the empty vector,
      // so no alarms are created.
      slaAlarms = SLAAlarmBean.listSummary(getContext(), fieldsToGet, criteria);
    }
    catch (SyntaxException se)
    {
      logger.error("SLAAlarm Creation - Failed to get the watched object IDs from the database", se);
    }
    catch (FrontlineException fe)
    {
      logger.error("SLAAlarm Creation - Failed to get the watched object IDs from the database", fe);
    }

    for (Enumeration<Hashtable<String, Object>> e = slaAlarms.elements(); e.hasMoreElements();)
    {
      Hashtable<String, Object> o = e.nextElement();
      String alarmID = (String) o.get("SllID");
      String SlaID = (String) o.get("SllSlsID:SlsSlaID");
      String watchedObjectID = (String) o.get("SllSlsID:SlsSlaID:SlaObjID");

      try
      {
        // The full record is loaded because createSlaAlarm needs its object ID, state, type, date
        // and executed flag, which the summary does not return.
        SLAAlarmBean slaAlarmBean = new SLAAlarmBean(alarmID, getContext());
        SLAWatchedObject slaWatchedObject = null;

        // A watched object is built only once per object ID; later alarms for the same object
        // reuse the registered one.
        if (slaManager.getWatchedObject(slaAlarmBean.getSllObjetID()) == null)
        {
          try
          {
            // get the bean with the given ID from the table with the given table ID
            BasicBean bb =
              this.getContext().getDataDictionary().getTable("id", watchedObjectID).getBasicBean(slaAlarmBean.getSllObjetID());

            slaWatchedObject = new SLAWatchedObject(getContext());
            slaWatchedObject.setBean(bb);
            // The watched object is registered before its SLA and manager are set; createSlaAlarm
            // below looks it up again by the same ID.
            slaManager.addWatchedObject(slaWatchedObject);
            slaWatchedObject.setSla(slaManager.getSla(SlaID));
            slaWatchedObject.setSlaManager(slaManager);
          }
          catch (AccessDeniedException ade)
          {
            throw new AccessDeniedException("SLAAlarm Creation - Failed to get the Watched Object");
          }
          catch (FrontlineException fe)
          {
            throw new FrontlineException("SLAAlarm Creation - Failed to get the Watched Object");
          }
        }

        createSlaAlarm(slaAlarmBean, slaManager);

      }
      catch (AccessDeniedException ade)
      {
        // Each failure is caught for its own row and logged, so one bad record skips only its own
        // alarm and the loop goes on.
        logger.error("SLAAlarm Creation - Cannot create the SLAAlarm", ade);
      }
      catch (FieldNotInitializedException fnie)
      {
        logger.error("SLAAlarm Creation - The needed information is not fully specified for this SLAAlarm.");
      }
      catch (FrontlineException fe)
      {
        logger.error("SLAAlarm Creation - Cannot create the SLAAlarm", fe);
      }
      catch (NullPointerException npe)
      {
        logger.error("SLAAlarm Creation - Cannot create the SLAAlarm", npe);
      }
    }
  }

  /**
   * Deletes the SlaAlarm with sllID from the database.
   */
  public void deleteSLAAlarm(SLAAlarmNotificationTask task)
  {
    try
    {
      // Loads the record by the task's ID before deleting it; a failure is only logged and is not
      // reported to the caller.
      SLAAlarmBean sab = new SLAAlarmBean(task.getSllID(), this.getContext());
      sab.delete();
    }
    catch (AccessDeniedException ade)
    {
      logger.error("SLAAlarm Delete - Cannot delete the SLAAlarm", ade);
    }
    catch (FrontlineException fe)
    {
      logger.error("SLAAlarm Delete - Cannot delete the SLAAlarm", fe);
    }
  }

  /**
   * Returns the SLAAlarmBean which corresponds to the given alarm.
   */
  public SLAAlarmBean getSLAAlarmBean(SLAAlarmNotificationTask task) throws FrontlineException, AccessDeniedException
  {
    SLAAlarmBean answer = null;

    // A task that was never saved has no ID, so null is returned instead of a loaded record.
    if (task.getSllID() != null)
      answer = new SLAAlarmBean(task.getSllID(), this.getContext());

    return answer;
  }

  /**
   * Saves the given slaAlarm in the database.
   */
  public String saveSLAAlarm(SLAAlarmNotificationTask task)
  {
    String id = null;

    try
    {
      SLAAlarmBean alarmBean = new SLAAlarmBean(this.getContext());

      // A task with an ID is loaded from its existing record so that save updates it; without an
      // ID a new record is written.
      if (task.getSllID() != null)
      {
        alarmBean.populateFromID(task.getSllID());
      }

      alarmBean.setSllDate(task.getExecutionDate());
      alarmBean.setSllExecuted(task.isExecuted());
      alarmBean.setSllObjetID(task.getWatchedObject().getBeanID());
      alarmBean.setSllSlsID(task.getAlarm().getState().getSlsID());
      // Turns the alarm's type code back into the reference ID stored in SllTalID, the reverse of
      // the lookup in createSlaAlarm.
      alarmBean.setSllTalID(this.getContext().getDataDictionary().getRefIdByCode("SllTalID", task.getAlarm()
        .readType()));
      alarmBean.save();

      // Storing the record ID on the task makes later saves and deletes of this task reach the
      // same record; on failure the method returns null.
      task.setSllID(alarmBean.getID());

      id = alarmBean.getID();
    }
    catch (AccessDeniedException ade)
    {
      logger.error("SLAAlarm Save - Failed to save the SLAAlarm", ade);
    }
    catch (FrontlineException fe)
    {
      logger.error("SLAAlarm Save - Failed to save the SLAAlarm", fe);
    }

    return id;
  }
}
