package com.miriro.frontline.sla;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlManager;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.sla.dao.SLAAlarmDAO;
import com.miriro.frontline.sla.dao.SLADAO;
import com.miriro.frontline.sla.dao.SLAStateDAO;

import java.util.Date;
import java.util.Hashtable;
import java.util.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Give facilities to manage SLA monitored objects and activities.
 * 
 *
 */
public class SLAManager implements FlManager {

    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(SLAManager.class);

    /**
     * context of the manager
     */
    private FlContext context = null;

    /**
     * SLA current load
     */
    private Hashtable<String, SLA> slas = null;

    /**
     * timer to manage alarms
     */
    private Timer timer = null;

    /**
     * Instance of the trigger to use for this manager
     */
    private SLATrigger trigger = null;

    /**
     * watched objects by bean id
     */
    private Hashtable<String, SLAWatchedObject> watchedObjects = null;

    /**
     * SLA Manager constructor
     * 
     * @param context
     *            Frontline context where the SLA manager is initialized
     */
    public SLAManager(FlContext context) throws FrontlineException {
        // The context is set before reload because reload hands it to every DAO.
        setContext(context);
        reload();
    }

    /**
     * Current context used by this manager
     * 
     * @return the context
     */
    public FlContext getContext() {
        return context;
    }

    /**
     * @param context
     *            the context to set
     */
    private void setContext(FlContext context) {
        this.context = context;
    }

    /**
     * From a given SLA id (instance id) return the corresponding SLA
     * instance. Return null if no SLA corresponds to the given sla id.
     * 
     * @param slaID
     *                The sla id to find.
     * @return SLA instance which as sla id equals to parameter sla id.
     */
    public SLA getSla(String slaID) {
        // Hashtable rejects null keys, so a null slaID throws NullPointerException instead of
        // returning null.
        return slas.get(slaID);
    }

    /**
     * Return the list of the current SLAs
     * 
     * @return the slas
     */
    public Hashtable<String, SLA> getSlas() {
        return slas;
    }

    /**
     * Add a SLA to the list of managed slas
     * 
     * @param sla
     *                SLA to add in the slas list
     */
    public void addSla(SLA sla) {
        // An SLA with an existing ID replaces the earlier entry.
        this.slas.put(sla.getSlaID(), sla);
    }

    /**
     * @param slas
     *                the slas to set
     */
    private void setSlas(Hashtable<String, SLA> slas) {
        this.slas = slas;
    }

    /**
     * Return the timer used to schedule the alarms
     * 
     * @return the timer
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * Set the timer for this manager
     * 
     * @param timer
     *                the timer to set
     */
    private void setTimer(Timer timer) {
        this.timer = timer;
    }

    /**
     * Get the trigger instance associated with this manager
     * 
     * @return the trigger
     */
    public SLATrigger getTrigger() {
        return trigger;
    }

    /**
     * Set the trigger instance for this manager
     * 
     * @param trigger
     *                the trigger to set
     */
    private void setTrigger(SLATrigger trigger) {
        this.trigger = trigger;
    }

    /**
     * From the given bean identifier return the corresponding watched object.
     * Return NULL if the bean identifier has not been declared as watched for
     * this SLA manager
     * 
     * @param beanID
     *                bean identifier of the watched object to find out in the
     *                watched object list
     * @return watched object identifier {@link SLAWatchedObject}
     */
    public SLAWatchedObject getWatchedObject(String beanID) {
        return watchedObjects.get(beanID);
    }

    /**
     * @return the watchedObjects
     */
    public Hashtable<String, SLAWatchedObject> getWatchedObjects() {
        return watchedObjects;
    }

    /**
     * Add to the watched object list an object to monitor
     * 
     * @param watchedObject
     *                Monitored object to add into the watched object list.
     */
    public void addWatchedObject(SLAWatchedObject watchedObject) {
        try {
            // Hashtable throws NullPointerException on a null key or value, so an object without a
            // bean ID, or a null object, is logged and not added.
            this.watchedObjects.put(watchedObject.getBeanID(), watchedObject);
        } catch (NullPointerException npe) {
            logger.error("Cannot add an object with no ID", npe);
        }
    }

    /**
     * Remove an watched object from the watched object list.
     * 
     * @param watchedObject
     *                Watched object to remove from the watched object list
     */
    public void removeWatchedObject(SLAWatchedObject watchedObject) {
        try {
            // A null bean ID throws here as well and is only logged.
            this.watchedObjects.remove(watchedObject.getBeanID());
        } catch (NullPointerException npe) {
            logger.error("Cannot remove an object with no ID", npe);
        }
    }

    /**
     * @param watchedObjects
     *                the watchedObjects to set
     */
    private void setWatchedObjects(Hashtable<String, SLAWatchedObject> watchedObjects) {
        this.watchedObjects = watchedObjects;
    }

    /*************************************************************************************************************
     * Manager behavior
     ************************************************************************************************************/

    /**
     * call by triggers when the local database of the watched objects has to be
     * updated
     * 
     * @param bean
     *                the updated object
     */
    public void objectChanged(BasicBean bean) {
        SLA newSla = null;
        SLA oldSla = null;
        SLAWatchedObject watchedObject = null;
        try {
            // Can we find the sla ?
            try {
                // retrieve its sla
                newSla = getSla(bean.getSLAFieldValue());
            } catch (FieldNotInitializedException fnie) {
                logger.debug("SLA Monitoring - Failed to find the name of SLAFieldValue");
            }
            String beanID = bean.getID();

            // create a watched object for the bean if none exists yet,
            // otherwise update the sla of the existing one
            if (getWatchedObject(beanID) == null) {
                // A new object gets the manager and SLA, but it enters the map only if newSla is
                // non-null.
                watchedObject = new SLAWatchedObject(bean.getContext());
                watchedObject.setBean(bean);
                watchedObject.setSla(newSla);
                watchedObject.setSlaManager(this);
            } else {
                watchedObject = getWatchedObject(beanID);
                oldSla = watchedObject.getSla();
                watchedObject.setSla(newSla);
            }

            // Cases: start, stop, change, or unwatched. Only the start and stop cases change the
            // map.
            if (newSla != null && oldSla == null) {
                // if no old sla and a new sla, add the bean to watched
                // objects
                logger.info("SLA Monitoring - Start to watch with SLA '" + newSla.getLabel() + "'");
                addWatchedObject(watchedObject);
            } else if (newSla == null && oldSla != null) {
                // if no new sla but an old one, remove the bean to watched
                // objects
                logger.info("SLA Monitoring - Stop to watch with SLA '" + oldSla.getLabel() + "'");
                removeWatchedObject(watchedObject);
            } else if (newSla != oldSla) {
                // the sla of the bean has changed
                logger.info("SLA Monitoring - Change SLA from '" + oldSla.getLabel() + "' to '" + newSla.getLabel()
                        + "'");
            } else if (newSla == null && oldSla == null) {
                // Reached only when both SLAs are null, since a change between two non-null SLAs
                // is handled above by reference comparison.
                logger.info("SLA Monitoring - This object is not watched");
            }

            // if active sla and new sla
            if (newSla != null && newSla.isActive()) {
                // Update the trigger
                getTrigger().objectChanged(bean);
            }

            // if the timers on the watched object has been cancelled, remove
            // the bean form the watched list
            if (watchedObject.getTasks().size() == 0) {
                // remove the object from the watched list
                logger.info("SLA Monitoring - No SLAAlarm to execute for this Bean");
                // This also removes an object added just above if it has no tasks yet.
                removeWatchedObject(watchedObject);
            }

        } catch (NullPointerException npe) {
            logger.debug("SLA Monitoring - No SlaFieldValue for bean");
        } catch (FieldNotInitializedException fnie) {
            logger.error("SLA Monitoring - Cannot monitor a bean without its ID");
        } catch (FrontlineException fe) {
            logger.info("SLA Monitoring - This type of object is not watched");
        }
    }

    /**
     * Notify the trigger that a bean has been initialized (after loading
     * action)
     * 
     * @param beanID
     *                id of the initialized bean
     */
    public void objectInitialized(String beanID) {
        this.getTrigger().objectInitialized(beanID);
    }

    /**
     * Reload has to reset current config, current watched objects if needed,
     * and all internal variables
     */
    public void reload() throws FrontlineException {
        logger.info("SLAManager Loading - Start");
        // Cancelling the old timer first discards tasks from the previous load before the maps are
        // replaced.
        terminate();

        setSlas(new Hashtable<>());

        setTrigger(SLATrigger.getInstance(this, "/META-INF/sla.xml"));

        // Fresh maps exist before the DAOs run, because each DAO receives this manager and fills
        // it.
        setWatchedObjects(new Hashtable<>());

        /*
         * Create the SLAs for this manager
         */
        logger.info("SLAManager Loading - SLAs creation");
        SLADAO.getInstance(getContext()).createSlas(this);

        /*
         * Create the SLAStates for each SLA
         */
        logger.info("SLAManager Loading - SLAStates creation");
        // States are created after the SLAs, and alarms after the states, since alarms reach their
        // SLA through their state.
        SLAStateDAO.getInstance(getContext()).createSlaStates(this);

        /*
         * Create the alarms
         */
        logger.info("SLAManager Loading - SLAAlarms creation");
        SLAAlarmDAO.getInstance(getContext()).createSlaAlarms(this);

        logger.info("SLAManager Loading - SLATrigger action");
        // Force the manager to refresh each SLA
        for (SLAWatchedObject swo : getWatchedObjects().values()) {
            // Runs only for objects the DAOs placed in the watched objects map during this reload.
            objectInitialized(swo.getBeanID());
        }

        logger.info("SLAManager Loading - End");
    }

    /**
     * Schedule an alarm for watched object passed in parameter for tasks
     * execution dates
     * 
     * @param alarm
     *                alarm to start
     * @param executionDate
     *                execution date of the alarm
     */
    public void schedule(SLAAlarmNotificationTask alarm, Date executionDate) {
        logger.info("New " + alarm.getAlarm().getClass().getSimpleName() + " scheduled at " + executionDate);

        logger.info("(SLA '" + alarm.getWatchedObject().getSla().getLabel() + "' and state '"
                + alarm.getAlarm().getState().getLabel() + "')");

        // The date is set before scheduling because run and compareTo read it. A date in the past
        // makes the Timer run the task at once.
        alarm.setExecutionDate(executionDate);
        this.getTimer().schedule(alarm, executionDate);
    }

    /**
     * Cancel the current timer and replace it with a new one
     */
    public void terminate() {
        if (getTimer() != null) {
            getTimer().cancel();
        }
        // A cancelled Timer cannot accept new tasks, so after terminate there is always a new
        // timer.
        setTimer(new Timer());
    }
}
