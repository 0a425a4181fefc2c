package com.miriro.frontline.sla;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DateInterval;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.HistoryBean;
import com.miriro.frontline.SLAAlarmBean;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The <code>SLAWatchedObject</code> class represents an object watched by SLA.
 */
public class SLAWatchedObject {
	 /** Class logger */
	private static final Log logger = LogFactory.getLog(SLAWatchedObject.class);
	
	private String beanID = null;
	private String beanSQLTable = null;
	private String beanSlaFieldValue = null;
	private String beanSlaAlarmFieldValue = null;
	private Date beanCrDt = null;
	private FlContext context = null;
	private SLAState currentState = null;
	private SLA sla = null;
	private SLAManager slaManager = null;
	/**
	 * At most one task per alarm: adding a second task for the same alarm replaces the map entry
	 * without cancelling the first.
	 */
	private HashMap<SLAAlarm, SLAAlarmNotificationTask> tasks = null;
	/**
	 * The task whose SllID is written to the bean's row by refreshAlarm.
	 */
	private SLAAlarmNotificationTask watchedTask = null;
	
	/**
	 * SLAWatchedObject default constructor
	 * @param context: The FlContext to use
	 */
	public SLAWatchedObject(FlContext context) {
		super();
		this.context = context;
		setTasks(new HashMap<SLAAlarm, SLAAlarmNotificationTask>());
	}
	
	/**
	 * Creates a new SLAWatchedObject instance
	 * @param context: The FlContext to use
	 * @param beanID : The ID of the Watched Object in this table
	 * @param beanTable: The table ID of the Watched Object
	 */
	public SLAWatchedObject(FlContext context, String beanID, String beanTable) {
		super();
		this.context = context;
		setTasks(new HashMap<SLAAlarm, SLAAlarmNotificationTask>());
		// If the bean cannot be loaded, the bean fields stay null and getBeanID will throw.
		try{
			BasicBean bean = getContext().getDataDictionary().getTable("id", beanTable).getBasicBean(beanID);
			setBean(bean);
		} catch (AccessDeniedException ade){
			logger.error("SLAWatchedObject Creation - Failed to get the Watched Object Bean", ade);
		} catch (FrontlineException fe) {
			logger.error("SLAWatchedObject Creation - Failed to get the Watched Object Bean", fe);
		}
	}
	
	/**
	 * @return the beanID
	 */
	public String getBeanID() throws NullPointerException {
		// This throws instead of returning null so SQL and history lookups never run without an
		// ID.
		if(beanID == null) throw new NullPointerException("SlaWatchedObject bean id is null");
		return beanID;
	}

	/**
	 * @return the beanSQLTable
	 */
	public String getBeanSqlTable() {
		return beanSQLTable;
	}
	
	/**
	 * Returns the bean creation date
	 */
	public Date getBeanCreationDate(){
		return beanCrDt;
	}

	/**
	 * @return the beanSlaFieldValue
	 */
	public String getBeanSLAFieldValue() {
		return beanSlaFieldValue;
	}
	
	/**
	 * @return the beanSlaAlarmFieldValue
	 */
	public String getBeanSLAAlarmFieldValue() {
		return beanSlaAlarmFieldValue;
	}

	/**
	 * @param beanSlaAlarmFieldValue the beanSlaAlarmFieldValue to set
	 */
	public void setBeanSLAAlarmFieldValue(String beanSlaAlarmFieldValue) {
		this.beanSlaAlarmFieldValue = beanSlaAlarmFieldValue;
	}
	
	/**
	 * Sets the basic bean to handle.
	 * 
	 * @param bean
	 *            The basic bean 
	 */
	public void setBean(BasicBean bean) {
		try{
			this.beanID = bean.getID();
			this.beanCrDt = bean.getCrDt();
			this.beanSQLTable = bean.getSqlTableName();
			try{
				// If the SLA fields cannot be read, the previous SLA field values are kept while
				// ID, date and table are updated.
				this.beanSlaFieldValue = bean.getSLAFieldValue();
				this.beanSlaAlarmFieldValue = bean.getSLAAlarmFieldValue();
			} catch (FieldNotInitializedException fnie) {
				logger.debug("The SLA fields of the BasicBean '" + this.beanID + "' are not properly initialized");
			}
		} catch (FieldNotInitializedException fnie) {
			logger.error("The BasicBean should have been saved before", fnie);
		} catch (FrontlineException fe) {
			logger.error("The BasicBean should have a SLA Field value", fe);
		}
	}
	
	/**
	 * Returns the FlContext
	 * 
	 * @return The FlContext
	 */
	public FlContext getContext() {
		return context;
	}

	/**
	 * Sets the FlContext
	 * 
	 * @param context
	 *            The FlContext to use
	 */
	public void setContext(FlContext context) {
		this.context = context;
	}
	
	/**
	 * Returns the current SLAState of the SLAWatchedObject 
	 * 
	 * @return The current SLAState of the SLAWatchedObject
	 */
	public SLAState getCurrentState() {
		return currentState;
	}

	/**
	 * Sets the current SLAState of the SLAWatchedObject
	 * 
	 * @param slaState
	 *            The current state to set
	 */
	public void setCurrentState(SLAState slaState) {
		this.currentState = slaState;
	}

	/**
	 * Return the SLA used by the SLAWatchedObject
	 * 
	 * @return The SLA used by the SLAWatchedObject
	 */
	public SLA getSla() {
		return sla;
	}

	/**
	 * Sets the SLA to use for the SLAWatchedObject
	 * 
	 * @param sla
	 *            The SLA to use
	 */
	public void setSla(SLA sla) {
		this.sla = sla;
	}
	
	/**
	 * Returns the SLAManager of the SLAWatchedObject
	 * 
	 * @return The SLAManager
	 */
	public SLAManager getSlaManager() {
		return slaManager;
	}

	/**
	 * Sets the SLAManager of the SLAWatchedObject
	 * 
	 * @param slaManager
	 *            The SLAManager to use
	 */
	public void setSlaManager(SLAManager slaManager) {
		this.slaManager = slaManager;
	}
	
	/**
	 * Gets the SLAAlarmNotificationTask corresponding to the specified
	 * SLAAlarm.
	 * 
	 * @param alarm
	 *            The SLAAlarm used to get the SLAAlarmNotificationTask to get
	 * @return The SLAAlarmNotificationTask corresponding to the SLAAlarm used
	 *         to get it
	 */
	public SLAAlarmNotificationTask getTask(SLAAlarm alarm) {
		// Returns null when no task is held for the alarm.
		return tasks.get(alarm);
	}

	/**
	 * Returns the different SLAAlarmNotificationTask associated to the
	 * SLAWatchedObject, keyed by their SLAAlarm
	 * 
	 * @return The HashMap of the different SLAAlarmNotificationTask
	 */
	public HashMap<SLAAlarm, SLAAlarmNotificationTask> getTasks() {
		return tasks;
	}
	
	/**
	 * Adds the specified SLAAlarmNotificationTask to the SLAAlarmNotification
	 * 
	 * @param task
	 *            The SLAAlarmNotificationTask to add
	 */
	public void addTask(SLAAlarmNotificationTask task) {
		tasks.put(task.getAlarm(), task);
	}

	/**
	 * Removes the specified SLAAlarmNotificationTask to the SLAAlarmNotification
	 * 
	 * @param task
	 *            The SLAAlarmNotificationTask to remove
	 */
	public void removeTask(SLAAlarmNotificationTask task) {
		// A null task is ignored.
		if (task != null)
			tasks.remove(task.getAlarm());
	}
	
	/**
	 * Sets the tasks to schedule for the object
	 * 
	 * @param tasks
	 *            The tasks to schedule for the object
	 */
	public void setTasks(HashMap<SLAAlarm, SLAAlarmNotificationTask> tasks) {
		this.tasks = tasks;
	}
	
	/**
	 * Returns the current watched SLAAlarmNotificationTask
	 * 
	 * @return The current watched SLAAlarmNotificationTask
	 */
	public SLAAlarmNotificationTask getWatchedTask() {
		return watchedTask;
	}
	
	/**
	 * Sets the current watched SLAAlarmNotificationTask
	 * 
	 * @param watchedTask
	 *            The current watched SLAAlarmNotificationTask
	 */
	public void setWatchedTask(SLAAlarmNotificationTask watchedTask) {
		this.watchedTask = watchedTask;
	}

	/**
	 * Calculates the elapsed time between the creation of the object and now.
	 * 
	 * @return The elapsed time in milliseconds
	 */
	public long calculateElapsedTime() {
		long elapsedTime = 0;

		try {
			// Any failure, such as a missing creation date, yields 0 rather than an error.
			elapsedTime = getSla().calculateTimeInterval(getBeanCreationDate(), new java.util.Date());
		} catch (Exception e) {
			logger.error("No creation date for this bean", e);
		}

		return elapsedTime;
	}

	/**
	 * Calculate for the specified state the elapsed time the past in this state
	 * 
	 * @param state
	 *            The SLAState from which the time must be calculated
	 * @return The elapsed time in milliseconds
	 */
	private long calculateSpentTime(SLAState state) {
		long spentTime = 0;
		Vector<String> fields = getSla().getWatchedFields();
		Hashtable<String, DateInterval[]> intervals = new Hashtable<String, DateInterval[]>();
		// State values line up with watched fields by index. A null or missing value leaves that
		// field unconstrained, and so does a field with no history intervals.
		if (state.getValues() != null) {
			for (int i = 0; i < fields.size(); i++) {
				String field = fields.elementAt(i);
				if (field != null) {
					String value = null;
					if (i < state.getValues().size()) {
						value = state.getValues().elementAt(i);
						if (value != null) {
							DateInterval[] interval = HistoryBean.getIntervals(context, this.getBeanID(), field, value, new Date());
							if (interval != null)
								intervals.put(field, interval);
						}
					}
				}
			}		
			// Example: field A held its value 9:00–12:00 and field B 10:00–13:00, giving
			// 10:00–12:00. If the SLA is open only 11:00–12:00 in that span, the result is one
			// hour.
			DateInterval[] stateInterval = null;
			for (String field : intervals.keySet()) {
				DateInterval[] interval = intervals.get(field);
				if (stateInterval == null)
					stateInterval = interval;
				else
					stateInterval = DateInterval.intersection(stateInterval, interval);
			}
			// With no constrained field, nothing is intersected and the spent time stays 0.
			if (stateInterval != null && stateInterval.length > 0) {
				Date begin = stateInterval[0].getBegin();
				Date end = stateInterval[stateInterval.length - 1].getEnd();
				DateInterval[] openedIntervals = getSla().calculateOpenedIntervals(begin, end);
				if (openedIntervals != null && openedIntervals.length > 0)
					spentTime = DateInterval.length(DateInterval.intersection(stateInterval, openedIntervals));
			}
		}
		return spentTime;
	}

	/**
	 * Calculates the elapsed times the past in the different states for a
	 * specified SLA
	 * 
	 * @return The elapsed time in milliseconds
	 */
	public Hashtable<SLAState, Long> calculateSpentTimes() {
		Hashtable<SLAState, Long> spentTimes = new Hashtable<SLAState, Long>();
		// With no watched fields the table comes back empty.
		if (getSla().getWatchedFields() != null) {
			for (SLAState state : getSla().getStates().values()) {
				spentTimes.put(state, calculateSpentTime(state));
			}
		}
		return spentTimes;
	}

	/**
	 * Cancels all the tasks and deletes the alarms depending on this task if
	 * necessary
	 */
	public void cancelTasks() {
		for (SLAAlarmNotificationTask task : getTasks().values()) {
			task.cancel();
			// Executed tasks keep their alarm record. Only pending ones have their alarm deleted.
			if (!task.isExecuted()) {
				task.deleteAlarm();
			}
		}
		// The map is cleared after the loop rather than during iteration.
		getTasks().clear();
		// Reset so the next scheduleTask picks the watched task afresh.
		setWatchedTask(null);
	}	

	/**
	 * Checks if an alarm has been executed or not
	 * 
	 * @param stateId
	 *            The ID of the SLAState of the alarm
	 * @param alarmCode
	 *            The code of the type of alarm
	 * @return The execution status of the alarm
	 */
	private boolean checkAlarmExecution(String stateId, String alarmCode) {
		boolean isExecuted = false;
		try {
			String alarmTypeId = getContext().getDataDictionary().getRefIdByCode("SllTalID", alarmCode);
			String[] fields = { "SllExecuted" };
			String[][] query = {{"SllSlsID = " + Utils.formatToSQL(getContext(), stateId),
								 "SllObjetID = " + Utils.formatToSQL(getContext(), getBeanID()),
								 "SllTalID = " + Utils.formatToSQL(getContext(), alarmTypeId)}};
			Vector<Hashtable<String, Object>> data = SLAAlarmBean.listSummary(getContext(), fields, query);
			// One row gives the stored flag. No row, several rows or a lookup error all return
			// false, so the alarm counts as not executed and can be scheduled again.
			if (data.size() == 1)
				isExecuted = (Boolean)data.firstElement().get("SllExecuted");			
			else if (data.size() != 0)
				throw new FrontlineException("SLAAlarm execution check - Data corrupted: execution status must be unique");
			else 
				logger.debug("SLAAlarm execution check - No execution status found");
		} catch (FrontlineException fe) {
			logger.error("SLAAlarm execution check - Failed to get the execution status", fe);
		}
		return isExecuted;
	}

	/**
	 * Finds the current SLAState of the SLAWatchedObject.
	 * 
	 * @return The current SLAState of the object
	 */
	private SLAState findState() {
		SLAState stateFound = null;
		Vector<String> fields = getSla().getWatchedFields();
		Vector<SLAState> states = new Vector<SLAState>(getSla().getStates().values());

		// The first state whose non-null values all equal the bean's current field values wins.
		// Null or missing values act as wildcards.
		for (int i = 0; i < states.size() && stateFound == null; i++) {
			Vector<String> values = states.elementAt(i).getValues();
			boolean isInState = true;
			for (int j = 0; j < fields.size() && isInState; j++) {
				String fieldName = fields.elementAt(j);
				Object value = null;
				if (j < values.size())
					value = values.elementAt(j);				

				// A failed lookup leaves objectValue null, so any non-null expected value fails to
				// match.
				Object objectValue = null;
					try {
						objectValue = BasicBean.lookup(context, fieldName, this.getBeanID());
					} catch (FieldNotInitializedException fnie) {
						logger.debug("The Field value you are looking for is null");
					} catch (FrontlineException fe) {
						logger.debug("Failed to get the Field value");
					}

				if (value != null && !value.equals(objectValue))
					isInState = false;
			}
			if (isInState)
				stateFound = states.elementAt(i);
		}

		return stateFound;
	}

	/**
	 * Initializes the SLAWatchedObject on the SLA to use for the object and the
	 * SLAState active for the object at the creation
	 */
	public void initialize() {
		SLA sla = null;
		
		// A null SLA field value leaves sla null, and the state is then cleared below.
		try{
			sla = getSlaManager().getSla(getBeanSLAFieldValue());
		} catch (java.lang.NullPointerException npe){
			logger.error("SLAWatchedObject Initialization - slaFieldValue is null", npe);
		}
	
		// An inactive or missing SLA leaves the object without a current state and schedules
		// nothing.
		if (sla != null && sla.isActive()) {
			setSla(sla);
			setCurrentState(findState());
			if (getCurrentState() != null)
				logger.debug("SLAWatchedObject Initialization - Current SLAState: " + getCurrentState().getLabel());
		
			// This only reschedules tasks already in the map, for example ones given through
			// setTasks. No new alarms are created here.
			for (SLAAlarmNotificationTask task : getTasks().values()) {
				scheduleTask(task);
			}
		} else {
			setCurrentState(null);
		}
	}

	/**
	 * Refresh the link between the SLAAlarm and the object
	 */
	public void refreshAlarm() {
		try {
			if (getWatchedTask() != null) {
				// The SQL uses the manager's context, not this object's own context. The
				// connection is closed in the finally block below.
				FlContext context = getSlaManager().getContext(); 
				String radical = context.getDataDictionary().getTable("sql", getBeanSqlTable()).getObjRadical();
				String request = "UPDATE " + getBeanSqlTable() + " SET " + radical + "SllID = " + Utils.formatToSQL(context, getWatchedTask().getSllID())
						+ " " + "WHERE  " + radical + "ID = " + Utils.formatToSQL(context, getBeanID());
				Connection connection = context.getConnection();
				Statement statement = connection.createStatement();      
				try { 
					statement.executeUpdate(request);
					// The cached alarm field changes only after the row update succeeds.
					setBeanSLAAlarmFieldValue(getWatchedTask().getSllID());
				} catch (SQLException se) {
					logger.error("Refresh Alarm - Failed to update the object with query: " + request, se);
				}finally {
	                try {
	                    statement.close();
	                } catch (SQLException e) {
	        			logger.error("Failed to close statement", e);
	                }
					try {
						connection.close();
	                } catch (SQLException e) {
	        			logger.error("Failed to close connection", e);
	                }
				}				
			}
		} catch (Exception e) {
			// Every failure, including a missing manager or an unknown table, is logged and
			// swallowed.
			logger.error("Unable to refresh the SLAAlarm for the bean", e);
		}
	}

	/**
	 * Schedules a common task corresponding to a SLAAlarm
	 * 
	 * @param alarm
	 *            The SLAAlarm to use to schedule the task
	 * @param executionTime
	 *            The offset before executing the task
	 */
	private void scheduleTask(SLAAlarm alarm, long executionTime) {
		// An alarm without a message gets no task, no map entry and no saved alarm; only a warning
		// is logged.
		if (alarm.readMessage() == null) {
			logger.warn("No Message specified for " + alarm.readType() + " in state '" + alarm.getState().getLabel() + "'");
		} else {
			SLAAlarmNotificationTask task = new SLAAlarmNotificationTask();
			// executionTime is an offset that the state turns into an absolute date.
			Date executionDate = alarm.getState().calculateExecutionDate(executionTime);
			task.setAlarm(alarm);
			task.setExecutionDate(executionDate);
			task.setTimer(getSlaManager().getTimer());
			task.setWatchedObject(this);
			// The task is added to the map and saved before scheduleTask. Scheduling may make it
			// the watched task, and refreshAlarm then writes its getSllID() into the bean's row.
			addTask(task);
			task.saveAlarm();
			scheduleTask(task);
		}
	}

	/**
	 * Schedules the specified SLAAlarmNotificationTask
	 * 
	 * @param task
	 *            The SLAAlarmNotificationTask to schedule
	 */
	private void scheduleTask(SLAAlarmNotificationTask task) {
		// The watched task is the earliest pending one. It is replaced only when none is set, or
		// when the current one has not run and the new task is due strictly earlier. An executed
		// watched task stays until cancelTasks clears it. Scheduling with the manager happens in
		// every case.
		if (getWatchedTask() == null || (!getWatchedTask().isExecuted() && task.getExecutionDate().before(getWatchedTask().getExecutionDate()))) {
			setWatchedTask(task);
			refreshAlarm();
		}
		getSlaManager().schedule(task, task.getExecutionDate());
	}

	/**
	 * Schedules the SLAAlarmNotificationTasks associated to the SLAAlarms
	 * registered for the SLAWatchedObject
	 */
	private void scheduleTasks() {
		// Elapsed time is computed once and shared by all states in the loop.
		long elapsedTime = calculateElapsedTime();
		for (SLAState state : getSla().getStates().values()) {
			long spentTime = calculateSpentTime(state);
			// Entry alarms are scheduled only for states where no opened time has been spent yet.
			// The entry alert is considered only inside this branch.
			if (state.getDelay() > 0 && spentTime == 0 && !checkAlarmExecution(state.getSlsID(), "DURENTRY")) {
				scheduleTask(state.getAlarmDelay(), state.calculateRemainingTimeBeforeEntry(elapsedTime));
				if (state.getAlarmDelayAlert().getPercentage() > 0 && !checkAlarmExecution(state.getSlsID(), "DURENTRYALRT")) {
					scheduleTask(state.getAlarmDelayAlert(),state.calculateRemainingTimeBeforeEntryAlert(elapsedTime));
				}
			}
			if (getCurrentState() == state && state.getDuration() > 0) {
				if (state.getDuration() > 0 && !checkAlarmExecution(state.getSlsID(), "DURWITHIN")) {
					scheduleTask(state.getAlarmDuration(),state.calculateRemainingTimeBeforeDuration(spentTime));
				}
				if (state.getAlarmDurationAlert().getPercentage() > 0 && !checkAlarmExecution(state.getSlsID(), "DURWITHINALRT")) {
					scheduleTask(state.getAlarmDurationAlert(), state.calculateRemainingTimeBeforeDurationAlert(spentTime));
				}
			}
			// Overdue is measured from the creation-based elapsed time. Duration alarms above use
			// the time spent in the current state.
			if (state.getOverdue() > 0 && getCurrentState() == state && !checkAlarmExecution(state.getSlsID(), "DUREXIT")) {
				scheduleTask(state.getAlarmOverdue(), state.calculateRemainingTimeBeforeOverdue(elapsedTime));
				if (state.getAlarmOverdueAlert().getPercentage() > 0 && !checkAlarmExecution(state.getSlsID(), "DUREXITALRT")) {
					scheduleTask(state.getAlarmOverdueAlert(), state.calculateRemainingTimeBeforeOverdueAlert(elapsedTime));
				}
			}
		}
	}

	/**
	 * Updates the SLAWatchedObject when a change is done
	 * 
	 * @param bean
	 *            The new basic bean to store
	 */
	public void update(BasicBean bean) {
			// Cancelling tasks
			logger.debug("SLAWatchedObject Updating - Scheduled tasks cancelled");
			// Cancelling comes first. Pending alarms are deleted and the map and watched task are
			// emptied, so scheduleTasks starts from nothing. Alarms that already ran are kept out
			// by checkAlarmExecution.
			cancelTasks();
			// Backuping the new bean
			setBean(bean);
			// The SLA is the one chosen in initialize. The new bean's SLA field value is not
			// looked up again here.
			if (getSla() != null && getSla().isActive()) {
				setCurrentState(findState());
				if (getCurrentState() != null)
					logger.debug("SLAWatchedObject Updating - Current SLAState: " + getCurrentState().getLabel());
				scheduleTasks();
			} else {
				setCurrentState(null);
			}
			logger.debug("SLAWatchedObject Updating - End of update");
		
	}

}
