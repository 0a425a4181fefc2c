/*
 * Static lookups over scheduled task rows that run a given Java object. They compute the earliest
 * next run date across the matching tasks, read the parameters of the first match, fetch the first
 * task ID, and check whether that task's scheduler action is startable. Each method passes column
 * and filter arrays to FlTaskBean.listSummary, whose rows come back as Hashtables keyed by column
 * name. isAvailableTask builds on getTaskIDByTaskJavaObject. The constructor only wraps a
 * FlTaskBean in the BasicHelper base.
 */
package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RecurrencePattern;
import com.miriro.frontline.Scheduler;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlTaskBaseHelper extends BasicHelper<FlTaskBean> {

    private static final Log logger = LogFactory.getLog(FlTaskBaseHelper.class);

    public FlTaskBaseHelper(FlTaskBean flTask) {
	super(flTask);
    }

    /**
     * Returns the earliest next-run date after date among the tasks running object, or null when
     * no task yields one. When type is given, the search is narrowed to tasks whose parameters
     * start with it. Example: if two tasks would next run at 10:00 and 09:30, the result is 09:30.
     */
    public static Date getNextExecutionDate(FlContext context, String object, String type, Date date)
	    throws FrontlineException {

	Date next = null;
	Vector tasks = new Vector();
	Iterator tasksIter;
	Hashtable tskHash;
	RecurrencePattern rp;
	FlTaskBean tskBean;
	Date otherNext;

	// Appending "%" turns type into a prefix match, so only tasks whose parameter string begins
	// with type are listed.
	if (type != null) {
	    tasks = FlTaskBean.listSummary(context, new String[] { "TskID" },
		    new String[][] { { "TskJavaObject = "
			    + Utils.formatToSQL(context, object),
			    "TskParameters like " + Utils.formatToSQL(context, type + "%") } });

	} else {
	    tasks = FlTaskBean.listSummary(context, new String[] { "TskID" },
		    new String[][] { { "TskJavaObject = "
			    + Utils.formatToSQL(context, object) } });
	}

	if (tasks.size() > 0) {
	    tasksIter = tasks.iterator();

	    while (tasksIter.hasNext()) {
		tskHash = (Hashtable) tasksIter.next();
		try {
		    tskBean = new FlTaskBean((String) tskHash.get("TskID"), context);
		    rp = tskBean.getRecurrencePattern();
		    otherNext = null;
		    try {
			// A failure to compute one task's next date is swallowed, so otherNext stays null and
			// that task is skipped while the rest still count.
			otherNext = rp.getNextScheduled(date);
		    } catch (Exception e) {
			// Ignore next
		    }

		    // Keeps the minimum seen so far: the first date found is taken, and later ones replace
		    // it only when strictly earlier, so on a tie the earlier-listed task wins.
		    if ((otherNext != null) && ((next == null) || (otherNext.before(next)))) {
			next = otherNext;
		    }
		} catch (AccessDeniedException e) {
		    logger.error("Error getting the NextExecution Date for the object " + object, e);
		}

	    } // end while 
	}

	return next;
    }

    /**
     * Unlike getNextExecutionDate, the type prefix is always applied here; a null type is
     * concatenated into the pattern "null%".
     */
    public static String[] getTaskArguments(FlContext context, String object, String type) throws FrontlineException {
	String[] args = null;
	String arguments = null;
	Vector tasks = FlTaskBean.listSummary(context, new String[] { "TskParameters" },
		new String[][] { { "TskJavaObject = "
			+ Utils.formatToSQL(context, object),
			"TskParameters like " + Utils.formatToSQL(context, type + "%") } });

	if (tasks.size() > 0) {
	    // Only the first returned row is read, so the result depends on listSummary's ordering. It
	    // is null when there is no row or no parameter string.
	    Hashtable tskHash = (Hashtable) tasks.get(0);
	    arguments = (String) tskHash.get("TskParameters");
	    if (arguments != null) {
		// Splits on single spaces, so consecutive spaces give empty entries: "a  b" becomes ["a",
		// "", "b"].
		args = arguments.split(" ");
	    }
	}
	return args;
    }

    /**
     * Returns the ID of the first task running tskJavaObject, or null when there is none or the
     * query fails; query errors are logged, not thrown.
     */
    public static String getTaskIDByTaskJavaObject(FlContext context, String tskJavaObject) {
	String tskID = null;
	Vector tasks = new Vector();

	try {
	    tasks = FlTaskBean.listSummary(context, new String[] { "TskID" },
		    new String[][] { { "TskJavaObject = "
			    + Utils.formatToSQL(context, tskJavaObject) } });
	    if (tasks.size() > 0) {
		Hashtable tskHash = (Hashtable) tasks.get(0);
		tskID = (String) tskHash.get("TskID");
	    }
	} catch (SyntaxException e) {
	    logger.error("Exception when trying to get the task ID for object [" + tskJavaObject + "]", e);
	} catch (FrontlineException e) {
	    logger.error("Exception when trying to get the task ID for object [" + tskJavaObject + "]", e);
	}

	return tskID;
    }

    /**
     * Check if a task is available (its status is startable). If the task doesn't exist
     * in schedule, or the scheduler fails to find it, return true
     * 
     * @param context
     *            FlContext
     * @param tskClassWithPackage
     *            String task class with package
     * @return boolean true if the task is available
     */
    public static boolean isAvailableTask(FlContext context, String tskClassWithPackage) {
	// Starts as true so that both the no-task case and the scheduler-failure case report the task
	// as available.
	Boolean available = Boolean.TRUE;
	String taskID = getTaskIDByTaskJavaObject(context, tskClassWithPackage);
	if (StringUtils.isEmpty(taskID)) {
	    logger.warn("There is not a task corresponding to the class : '" + tskClassWithPackage + "'");
	    available = Boolean.TRUE;

	} else {
	    Scheduler monSched = context.getScheduler();
	    try {
		// Only a startable status reported by the scheduler's action for this ID makes the answer
		// false-free; any other status returns false.
		if (monSched.getTaskAction(taskID).getStatus().isStartable()) {
		    logger.debug("The task corresponding to the class : '" + tskClassWithPackage
			    + "' is available ");
		    available = Boolean.TRUE;
		} else {
		    logger.debug("The task corresponding to the class : '" + tskClassWithPackage
			    + "' is not available ");
		    available = Boolean.FALSE;
		}
	    } catch (FrontlineException fe) {
		logger.error("No task with ID = '" + taskID + "' in schedule table", fe);
		available = Boolean.TRUE;
	    }
	}
	return available;
    }

    /**
     * Checks the scoring recalculation task, identified by its fully qualified class name.
     */
    public static boolean isAvailableScoringTask(FlContext context) {
	return isAvailableTask(context, "com.miriro.frontline.RecalculateScoringAction");
    }

}
