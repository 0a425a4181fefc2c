package com.miriro.frontline.sla;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.sla.dao.SLAAlarmDAO;
import com.miriro.frontline.sla.notification.NotifierSLA;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *  This task will generate the activity notification to send once the timer is
 *  activated.
 * 
 */
public class SLAAlarmNotificationTask extends TimerTask implements Comparable<SLAAlarmNotificationTask> {
    /**
     * Logger for this class
     */
    private static final Log logger = LogFactory.getLog(SLAAlarmNotificationTask.class);

    /**
     * SLA alarm managed by this task
     */
    private SLAAlarm alarm = null;

    /**
     * Flag to inform that this task has been executed
     */
    private boolean executed = false;

    /**
     * Date where the task is executed
     */
    private Date executionDate = null;

    /**
     * SLA alarm bean id
     */
    private String sllID = null;

    /**
     * Timer which has to execute this task
     */
    private Timer timer = null;

    /**
     * SLA watched object linked to the alarm
     */
    private SLAWatchedObject watchedObject = null;

    /**
     * @return the alarm
     */
    public SLAAlarm getAlarm() {
        return alarm;
    }

    /**
     * @param alarm
     *                the alarm to set
     */
    public void setAlarm(SLAAlarm alarm) {
        this.alarm = alarm;
    }

    /**
     * @return the executed
     */
    public boolean isExecuted() {
        return executed;
    }

    /**
     * @param executed
     *                the executed to set
     */
    public void setExecuted(boolean executed) {
        this.executed = executed;
    }

    /**
     * @return the executionDate
     */
    public Date getExecutionDate() {
        return executionDate;
    }

    /**
     * @param executionDate
     *                the executionDate to set
     */
    public void setExecutionDate(Date executionDate) {
        this.executionDate = executionDate;
    }

    /**
     * @return the bean id
     */
    public String getSllID() {
        return sllID;
    }

    /**
     * @param sllID
     *                the bean id to set
     */
    public void setSllID(String sllID) {
        this.sllID = sllID;
    }

    /**
     * @return the timer
     */
    public Timer getTimer() {
        return timer;
    }

    /**
     * @param timer
     *                the timer to set
     */
    public void setTimer(Timer timer) {
        this.timer = timer;
    }

    /**
     * @return the watchedObject
     */
    public SLAWatchedObject getWatchedObject() {
        return watchedObject;
    }

    /**
     * @param watchedObject
     *                the watchedObject to set
     */
    public void setWatchedObject(SLAWatchedObject watchedObject) {
        this.watchedObject = watchedObject;
    }

    /**
     * Notify the corresponding alarm
     * 
     * @throws FrontlineException
     *                 if the notification fails
     * @throws AccessDeniedException
     *                 if the notification fails
     */
    private void notifyAlarm() throws FrontlineException, AccessDeniedException {
        logger.debug("notify Alarm");
        // These arguments are built even when debug is off, so a null alarm, state or watched
        // object throws here, before any notification is sent.
        logger.debug("    => alarm state:" + getAlarm());
        logger.debug("    => alarm state:" + getAlarm().getState());
        logger.debug("    => alarm state notification notification:" + getAlarm().getState().getNotification());
        logger.debug("    => watched object:" + getWatchedObject());
        logger.debug("    => watched object bean id:" + getWatchedObject().getBeanID());
        // Recipients come from the alarm's state for this watched object, and the notifier
        // receives this task itself.
        NotifierSLA notifier = new NotifierSLA(this);
        notifier.notify(getAlarm().getState().getNotification(), getAlarm().getState().collectNotifieds(
                getWatchedObject()));
    }

    /**
     * Execute a SLA alarm notification
     * 
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        logger.info("SLAAlarmNotificationTask run");
        // A task with no alarm does nothing and stays marked as not executed.
        if (getAlarm() != null) {
            try {
                // Set first, so the task counts as executed even if the save, notification or
                // update below fails.
                setExecuted(true);

                // If the execution date of this alarm notification is most
                // recent than the other scheduled task,
                // the new alarm notification is the watched one
                if (getExecutionDate().after(getWatchedObject().getWatchedTask().getExecutionDate())) {
                    getWatchedObject().setWatchedTask(this);
                }

                logger.debug("SLAAlarmNotificationTask run - SLAAlarm save");
                // Save, then notify, then update the table. An exception in saving skips the
                // notification and the update, because the outer catch ends the run.
                saveAlarm();

                logger.debug("SLAAlarmNotificationTask run - Notification");
                notifyAlarm();

                logger.debug("SLAAlarmNotificationTask run - SLAWatchedObject update");
                if (getWatchedObject() != null) {
                    Connection conn = null;
                    FlContext context = getWatchedObject().getSlaManager().getContext();
                    Statement stmt = null;
                    StringBuffer updQuery = null;
                    try {
                        // The radical prefixes every column name. For example, a radical "Abc"
                        // gives the columns AbcSllID, AbcUpd and AbcID.
                        String radical = context.getDataDictionary().getTable("sql", getWatchedObject().getBeanSqlTable())
                                .getObjRadical();

                        if (getWatchedObject() != null && getWatchedObject().getWatchedTask() != null) {
                            updQuery = new StringBuffer();
                            updQuery.append("UPDATE ");
                            updQuery.append(getWatchedObject().getBeanSqlTable());
                            updQuery.append(" SET ");
                            updQuery.append(radical).append("SllID").append(" = ")
                                    .append(Utils.formatToSQL(context, getSllID())).append(", ");
                            updQuery.append(radical).append("Upd").append(" = ")
                                    .append(Utils.formatToSQL(context, new Date()));
                            updQuery.append(" WHERE  ");
                            updQuery.append(radical).append("ID").append(" = ")
                                    .append(Utils.formatToSQL(context, getWatchedObject().getBeanID()));

                            conn = context.getConnection();
                            stmt = conn.createStatement();
                            try {
                                // The in-memory field and the task list change only after the
                                // update succeeds; after an SQLException both keep their previous
                                // values.
                                stmt.executeUpdate(updQuery.toString());
                                getWatchedObject().setBeanSLAAlarmFieldValue(getSllID());
                                getWatchedObject().removeTask(this);
                            } catch (SQLException se) {
                                logger.error("SLAAlarmNotificationTask run - Failed to update SLAWatchedObject with "
                                        + "query: " + updQuery, se);
                            } finally {
                                // Statement and connection are closed in separate try blocks, so a
                                // failed statement close still lets the connection be closed.
                                try {
                                    stmt.close();
                                } catch (SQLException se) {
                                    logger.error("SLAAlarmNotificationTask run - Failed to close the statement after the"
                                            + " SLAWatchedObject update", se);
                                }
                                try {
                                    conn.close();
                                } catch (SQLException se) {
                                    logger.error("SLAAlarmNotificationTask run - Failed to close the connection after"
                                            + " the SLAWatchedObject update", se);
                                }
                            }
                        }
                    } catch (FieldNotInitializedException fnie) {
                        // Only the table update is skipped here; the alarm has already been saved
                        // and notified.
                        logger.error("SLAAlarmNotificationTask run - Failed to get the radical of the "
                                + "SLAWatchedObject SQL table", fnie);
                    }
                }
            } catch (Exception e) {
                // Every exception is caught, because an uncaught exception in a TimerTask ends the
                // Timer thread and stops all other scheduled alarms.
                logger.error("Unable to refresh the SLAAlarm for the bean", e);
            }
        }
    }

    /**
     * Save the current alarm notification
     */
    public void saveAlarm() {
        // The DAO comes from the context of the alarm's own SLA manager, reached through state and
        // SLA, so both must be set.
        SLAAlarmDAO slaAlarmDAO = SLAAlarmDAO.getInstance(getAlarm().getState().getSla().getSlaManager().getContext());
        slaAlarmDAO.saveSLAAlarm(this);
    }

    /**
     * Delete the current SLA alarm notification
     */
    public void deleteAlarm() {
        SLAAlarmDAO slaAlarmDAO = SLAAlarmDAO.getInstance(getAlarm().getState().getSla().getSlaManager().getContext());
        slaAlarmDAO.deleteSLAAlarm(this);
    }

    /**
     * Compare the current alarm with another one
     * 
     * @param alarm
     *                SLA alarm task to compare with the current one
     * @return negative integer if the date of the current alarm is before
     *         in the scheduler than the other one, 0 if they
     *         are to be executed at the same date, positive integer if the
     *         date of the current alarm is after in the scheduler
     */
    @Override
    public int compareTo(SLAAlarmNotificationTask alarm) {
        // Long.compare avoids the overflow that subtracting the millisecond values could cause.
        // Tasks with the same date compare as 0.
        return Long.compare(getExecutionDate().getTime(), alarm.getExecutionDate().getTime());
    }
}
