/*
 * Runs one synchronization job between E-Deal and users' external inboxes, chosen by the task code
 * that each constructor stores in taskTodo and dispatched by run(). Parent-driven workers loop on
 * the parent's getMoreWork until it returns null, synchronizing or cleaning each user, and then
 * call childReportDone. Interaction push and delete first mark the user as synching and take the
 * user's sync lock, waiting up to twenty minutes for an interrupt if the lock is taken. They then
 * log on an ExternalSession, act on the external item and, in a finally, release the lock, unmark
 * the user and log off. Outcomes are written to the Synchronization log and to
 * Interaction.IntExternalUID, and contact cleaning leaves a summary and an error message that are
 * read through getters.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.exchwebservice.EWSAppointment;
import com.miriro.frontline.synchro.exchwebservice.EWSNotificationServlet;
import com.miriro.frontline.synchro.exchwebservice.EWSSession;
import com.miriro.frontline.synchro.webdavex.ExternalNotificationManager;
import com.miriro.frontline.synchro.webdavex.WebDavExSession;
import com.miriro.frontline.tasks.ETaskStatus;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.WebdavResource;

/**
 * Worker of SyncManagerParallel and SyncManagerCleanParallel: it asks the parent
 * for SyncUsers and synchronizes (or cleans) them until no work is left.
 * 
 * It is also used on its own, the work being chosen by taskTodo:
 *  - pushContactForActors / pushContactVectorForActors :
 *    carries a contact created or modified within E-Deal over to the external
 *    inboxes of the given actors.
 *  - pushInteraction :
 *    carries an appointment or task created or modified within E-Deal over to the
 *    external inbox of a user. If the user is already locked, it waits for up to 20
 *    minutes to be woken up before giving up.
 *  - deleteInteraction :
 *    deletes the external counterpart of an interaction.
 * @see SyncManagerParallel
 */

public class SyncManagerWorker extends SyncManager {
	
	private static final Log logger = LogFactory.getLog(SyncManagerWorker.class);	

	/**
	 * 1000 * 60 * 20 = 1,200,000 ms. The product fits in int arithmetic before it is widened to
	 * long, and it bounds how long push and delete wait for a busy user's lock.
	 */
	private final long TWENTY_MINUTES_MILLIS = 1000 * 60 * 20;

	/**
	 * Codes stored in taskTodo. Most constructors fix one. TASK_PUSH_RDV and TASK_PUSH_TASK arrive
	 * through the interaction constructor's argument or setTaskTodo, and pushInteraction rejects
	 * TASK_UNDEFINED.
	 */
	public static final int TASK_UNDEFINED = 0;
	public static final int TASK_PSYNC = 1;
	public static final int TASK_SYNC_CONTACT = 2;
	public static final int TASK_SYNC_SINGLE_USER = 3;
	public static final int TASK_CLEAN_ADDR_BOOK = 4;
	public static final int TASK_PUSH_RDV = 5;
	public static final int TASK_PUSH_TASK = 6;
	public static final int TASK_DEL_ITEM = 7;
	public static final int TASK_SYNC_CONTACT_VECTOR = 8;

	@SuppressWarnings("unused")
	private SyncManagerWorker() { }
	public SyncManagerWorker(String actLogin) { }

	/**
	 * Reference to the parent SyncManagerParallel.
	 */
	private SyncManager parentSM = null;

	/**
	 * The numeric ID for this thread handled by ETaskThread
	 */
	private int threadNumber;

	/**
	 * Arguments passed in for processing
	 */
	private String[] progArgs;

	/**
	 * Defines what this thread will do.
	 */
	private int taskTodo;

	/**
	 * If taskTodo is 'TASK_SYNC_CONTACT', this is the vector of actors against which to synch.
	 */
	private Vector actorsToSynchAgainst;
	
	/**
	 * The contact to synchronize. Must be filled in before the run method is called
	 */
	private BasicBean contact;
	
	/**
	 * The actorsToSynchAgainst, but as a vector of vectors
	 */
	private Vector actorVectorsToSynchAgainst;
	
	/**
	 * The list of contacts to synch if synchronizing many
	 */
	private Vector contacts;

	/**
	 * Actor whose contact folder a standalone TASK_CLEAN_ADDR_BOOK run cleans.
	 */
	private String actorIDToClean;

	/**
	 * The counters and texts below are reset at the start of each cleanMailbox call, so the
	 * getters report only the latest call.
	 */
	private int totalContacts;
	private int totalContactsDeleted;
	private String contactsCleanSummary;
	private String contactsErrorMessage;

	/**
	 * Interaction copied to the external inbox by TASK_PUSH_RDV or TASK_PUSH_TASK.
	 */
	private InteractionBean intBean;

	/**
	 * The single user whose inbox push and delete act on; its login is also the key for marking
	 * and locking.
	 */
	private SyncUser syncUser;

	/**
	 * Model that push and delete pass to initialize before they open the writers.
	 */
	private SyncModelBean syncModel;

	/**
	 * E-Deal ID of the interaction whose external counterpart TASK_DEL_ITEM removes.
	 */
	private String intID;

	/**
	 * For run() to reach pushInteraction, taskTodo must be TASK_PUSH_RDV or TASK_PUSH_TASK. Any
	 * other value falls to later branches, e.g. TASK_UNDEFINED reaches run(progArgs), which throws
	 * because parentSM is null, and run() swallows that.
	 */
	public SyncManagerWorker(FlContext context, InteractionBean intBean, int taskTodo, SyncUser syncUser, SyncModelBean syncModel) {
		setContext(context);
		this.intBean = intBean;
		this.taskTodo = taskTodo;		
		this.syncUser = syncUser;
		this.syncModel = syncModel;
	}

	/**
	 * The task is fixed to deletion; intID is looked up in the Synchronization log to find the
	 * external item.
	 */
	public SyncManagerWorker(FlContext context, String intID, SyncUser syncUser, SyncModelBean syncModel) {
		this.intID = intID;
		this.taskTodo = TASK_DEL_ITEM;
		this.syncUser = syncUser;
		this.syncModel = syncModel;
		setContext(context);
	}

	/**
	 * progArgs left null is what makes run() call cleanMailbox instead of run(progArgs), and it
	 * also makes cleanMailbox initialize itself from the actor's model.
	 */
	public SyncManagerWorker(FlContext context, String actorIDToClean) {
		setContext(context);
		this.actorIDToClean = actorIDToClean;
		this.taskTodo = TASK_CLEAN_ADDR_BOOK;
		this.progArgs = null;
	}

	/**
	 * contacts and actorVectors are paired by index; pushContactVectorForActors rejects them when
	 * their sizes differ.
	 */
	public SyncManagerWorker(FlContext context, Vector contacts, Vector actorVectors) {
		setContext(context);
		this.actorVectorsToSynchAgainst = actorVectors;
		this.contacts = contacts;
		this.taskTodo = TASK_SYNC_CONTACT_VECTOR;
	}

	/**
	 * actors holds actor IDs as Strings, which pushContactForActors casts each element to.
	 */
	public SyncManagerWorker(FlContext context, BasicBean contact, Vector actors) {
		setContext(context);
		this.actorsToSynchAgainst = actors;
		this.contact = contact;
		this.taskTodo = TASK_SYNC_CONTACT;
	}

	/**
	 * With parentSM null, run() routes this task to run(progArgs), which throws
	 * UnfinishedTaskException; run() then absorbs it after closing the writers.
	 */
	public SyncManagerWorker(FlContext context, int threadNumber, String[] progArgs) throws FrontlineException {
		setContext(context);
		this.threadNumber = threadNumber;
		this.progArgs = progArgs;
		this.parentSM = null;
		this.taskTodo = TASK_SYNC_SINGLE_USER;
	}

	/**
	 * threadNumber identifies this worker to the parent in getMoreWork and childReportDone.
	 */
	public SyncManagerWorker(SyncManagerParallel parentSM, int threadNumber, String[] progArgs) throws FrontlineException {
		setContext(parentSM.getContext());
		this.threadNumber = threadNumber;
		this.parentSM = parentSM;
		this.progArgs = progArgs;
		this.taskTodo = TASK_PSYNC;
	}

	/**
	 * progArgs is expected to be non-null here: run() then goes to run(progArgs) and
	 * runParallelClean, and cleanMailbox skips its own model initialization.
	 */
	public SyncManagerWorker(SyncManagerCleanParallel parentSM, int threadNumber, String[] progArgs) throws FrontlineException {
		setContext(parentSM.getContext());
		this.threadNumber = threadNumber;
		this.parentSM = parentSM;
		this.progArgs = progArgs;
		this.taskTodo = TASK_CLEAN_ADDR_BOOK;
	}

	/** Runs the task selected by taskTodo, either called directly or as the body
	 * of a Java Thread. Failures end the task; the writers are always closed.
	 */
	public void run() {
		// Every UnfinishedTaskException raised below, including those converted from
		// FrontlineException, ends in the empty outer catch. Other runtime exceptions still
		// propagate after the finally.
		try {
			// threadNumber stays 0 for the constructors that do not set it, so standalone workers
			// all get the same name.
			Thread.currentThread().setName("SyncManagerWorker No. " + threadNumber);
			if (taskTodo == TASK_SYNC_CONTACT) {
				try{
					this.pushContactForActors();
				} catch (FrontlineException e) {
					throw new UnfinishedTaskException(e.toString());						
				}
			} else if (taskTodo == TASK_SYNC_CONTACT_VECTOR) {
				try{
					this.pushContactVectorForActors();
				} catch (FrontlineException e) {
					throw new UnfinishedTaskException(e.toString());						
				}
			} else if (taskTodo == TASK_CLEAN_ADDR_BOOK && progArgs == null) {
				try{
					this.cleanMailbox(actorIDToClean);
				} catch (UserAlreadySynchronizingException e) {
					throw new UnfinishedTaskException(e.toString());						
				}
			} else if (taskTodo == TASK_PUSH_RDV || taskTodo == TASK_PUSH_TASK) {
				// Push and delete failures are printed and logged here, then rethrown, only to be
				// absorbed by the outer catch.
				try {
					pushInteraction();
				} catch (UnfinishedTaskException e) {
					e.printStackTrace();
					logger.warn("[SyncManagerWorker.run()] - Exception: "+e.toString());
					throw e;
				}
			} else if (taskTodo == TASK_DEL_ITEM) {
				try {
					this.deleteInteraction();
				} catch (UnfinishedTaskException e) {
					e.printStackTrace();
					logger.warn("[SyncManagerWorker.run()] - Exception: "+e.toString());
					throw e;
				}
			} else {
				this.run(progArgs);
			}
		} catch (UnfinishedTaskException e) {
		} finally {
			this.closeWriters();
		}
	}

	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		// miriroContext must be set before initialize and the per-user work, which read it.
		miriroContext = this.getContext();
		if (parentSM == null) {
			logger.warn("SyncManagerWorker cannot be run as a standalone E-Deal Task, please use SyncManagerParallel");
			throw new UnfinishedTaskException("SyncManagerWorker cannot be run as a standalone E-Deal Task, please use SyncManagerParallel");
		}

		try {
			this.parentSM.verbosePrint("Thread N°"+threadNumber+" is starting up.");
			// Any failure of initialize is reported on the parent's error stream and ends the task
			// before any user is taken.
			this.initialize(args);
		} catch (Exception e) {
			this.parentSM.writeToErr("Thead N°"+threadNumber+" could not initialize itself! "+e.toString());
			throw new UnfinishedTaskException();
		}
		// Only the parallel sync and parallel clean codes do work here. Any other code returns
		// FINISH_WITH_SUCCES with nothing done.
		if (taskTodo == TASK_PSYNC) {
			this.parentSM.verbosePrint("Thread N°"+threadNumber+" is ready to run. Task: parallel synching");
			runParallelSync();
		} else if (taskTodo == TASK_CLEAN_ADDR_BOOK) {
			this.parentSM.verbosePrint("Thread N°"+threadNumber+" is ready to run. Task: parallel cleaning");
			runParallelClean();
		}

		return FINISH_WITH_SUCCES;
	}

	/**
	 * Each user gets its own writers, which are closed in the finally. Throwable is caught per
	 * user so that one failing user does not end the loop. The parent is told this thread is done
	 * only after getMoreWork returns null.
	 */
	private void runParallelSync() throws UnfinishedTaskException {
		SyncUser nextUser;
		SyncManagerParallel parentSMSync = (SyncManagerParallel)parentSM;
		while ((nextUser = parentSMSync.getMoreWork(threadNumber)) != null) {
			// Start reinitialization
			this.initWriters(nextUser.getLogin());
			try {
				this.synchronizeUser(nextUser, true);
			} catch (Throwable e) {
				logger.error("An error occured during synchronization",e);
				writeToErr("An error occured during synchronization"+ e.getClass().getName() +". Message is : "+e.getMessage());
				logger.error(errWriter, e);
			} finally {
				this.closeWriters();
			}
		}
		// At this point, we have run out of user to synchronize, so we terminate.
		parentSMSync.childReportDone(threadNumber);
	}

	/**
	 * Like runParallelSync, but each user's actor ID goes to cleanMailbox, relying on the state
	 * that run(args) set up through initialize. Any Throwable from one user is logged and the loop
	 * moves on.
	 */
	private void runParallelClean() throws UnfinishedTaskException {
		SyncUser nextUser;
		SyncManagerCleanParallel parentSMClean = (SyncManagerCleanParallel)parentSM;
		while ((nextUser = parentSMClean.getMoreWork(threadNumber)) != null) {
			// Start reinitialization
			this.initWriters(nextUser.getLogin());
			try {
				this.cleanMailbox(nextUser.getActor().getID());
			} catch (Throwable e) {
				writeToErr("An error occured during synchronization. Exception is : "+e.getClass().getName()+". Message is : "+e.getMessage());
				logger.error(errWriter,e);
			}
		}
		// At this point, we have run out of user to synchronize, so we terminate.
		parentSMClean.childReportDone(threadNumber);
	}

	/**
	 * Steps in order: validate the request, initialize, check that the interaction qualifies, mark
	 * the user, take or wait for the lock, log on, and push through the EWS path or the other path
	 * chosen by the session's system type.
	 */
	private void pushInteraction() throws UnfinishedTaskException {
		if (taskTodo == TASK_UNDEFINED) {
			throw new UnfinishedTaskException("[NotificationWorker.pushInteraction()] - Incorrect demand passed in. We push interactions here, nothing else");
		}

		// All four are needed: intBean for the data, the context and syncModel for initialize, and
		// syncUser for the login and session.
		if (intBean == null || getContext() == null || syncUser == null || syncModel == null) {
			throw new UnfinishedTaskException("[NotificationWorker.pushInteraction()] - Interaction and/or context and/or syncUser and/or syncModel is null");
		}

		try {
			initialize(syncModel);
			initWriters(syncUser.getLogin());
		} catch (Exception e) {
			throw new UnfinishedTaskException("[NotificationWorker.pushInteraction()] - Could not initialize syncManager: "+e.toString());
		}

		String miriroID;
		try {
			// The ID is read before any marking or locking, so an uninitialized bean aborts with
			// nothing to undo.
			miriroID = intBean.getID();
		} catch (FieldNotInitializedException e) {
			throw new UnfinishedTaskException("[NotificationWorker.pushInteraction()] - Interaction is not initialised (ID is null)");
		}

		// A failed check only writes an error and returns normally; the user has not been marked
		// or locked yet.
		if (taskTodo == TASK_PUSH_RDV) {
			if (!verifyMiriroAppt(syncUser, intBean)) {
				writeToErr("[NotificationWorker.pushInteraction()] - Interaction is not a valid RDV for synchronizing");
				return;
			}
		} else {
			if (!verifyMiriroTask(syncUser, intBean)) {
				writeToErr("[NotificationWorker.pushInteraction()] - Interaction is not a valid Task for synchronizing");
				return;
			}
		}

		// actID may stay null when the actor's field is not initialized; it is still passed on to
		// the push methods.
		String actID = null;
		try {
			actID = syncUser.getActor().getActID();
		} catch (FieldNotInitializedException e) { /* ignore */ }

		// The session is created before the mark. If the user is already marked, the method
		// returns without logging on, and the finally below is never entered.
		ExternalSession session = ExternalSession.getInstance(this, miriroContext, externalContext, syncUser);
		try {
			// We mark the user as synching.
			SyncManager.markUserAsSynching(syncUser.getLogin());
		} catch (UserAlreadySynchronizingException uase) {
			// Just don't try to synch this user
			return;
		}
		// The subject is used only in a warning message, so any failure to read it just gives
		// "N/A".
		String intSubject;
		try {
			intSubject = intBean.getIntSubject();
		} catch (Exception e1) {
			intSubject = "N/A";
		}
		// lockHeld starts true and is set false only on the timeout path, so the finally never
		// frees a lock this worker did not take.
		boolean lockHeld = true;
		try {
			try {
				verbosePrint("[NotificationWorker.pushInteraction()] - locking user");
				// The worker itself is passed with the login, alongside the later wait on this
				// same object.
				lockUserForSynch(syncUser.getLogin(), this);
			} catch (UserAlreadySynchronizingException uase) {
				verbosePrint("[NotificationWorker.pushInteraction()] - user already locked.... sleeping");
				try {
					synchronized (this) {
						// Only an interrupt lets this thread go on with the push. A normal return
						// from wait, whether by timeout or by notify, is treated as giving up. The
						// outer finally still runs after this return, so the user is unmarked and
						// logged off there as well; the lock, never held, is not freed.
						this.wait(TWENTY_MINUTES_MILLIS);
						writeToErr("[SyncManagerWorker.pushInteraction()] - Too much time has passed waiting.... Quitting...");
						SyncManager.unmarkUserAsSynching(syncUser.getLogin());
						lockHeld = false;
						return;
					}
				} catch (InterruptedException ie) {
					verbosePrint("[NotificationWorker.pushInteraction()] - we got the green light... continuing");
				}
			}
			// If logon fails nothing is pushed, but the finally still frees the lock, unmarks the
			// user and logs off.
			if (session.logon()) {
				// A null result means the interaction has no Synchronization log row, which
				// selects creation. Otherwise element 0 is used as the external item ID.
				Vector externalIDs = getExternalIDFromMiriroID(syncUser, miriroID);
				if (session.externalSystemType == SyncConstants.ExternalSystemType.ExchangeWebServices) {
					pushExchWSInteraction(session, externalIDs, miriroID, actID, intSubject);
				} else {
					pushOtherInteraction(session, externalIDs, miriroID, actID, intSubject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new UnfinishedTaskException(e.getMessage());
		} finally {
			if (lockHeld) {
				SyncManager.freeUserForSynch(syncUser.getLogin());
			}
			// then, we unset the synching flag.
			SyncManager.unmarkUserAsSynching(syncUser.getLogin());
			session.logoff();
		}
	}

	/**
	 * Creates or updates the EWS item. A stored series ID instead triggers reprocessing of the
	 * whole series. Created or changed IDs go on the EWSNotificationServlet ignore list.
	 */
	private void pushExchWSInteraction(ExternalSession session, Vector externalIDs, String miriroID, String actID, String intSubject) throws FrontlineException {
		boolean isCreation = true;
		EWSSession ewsSession = (EWSSession)session;
		ExternalItemFactory extFactory = session.getFactory();
		ExternalItem item;
		// With no log row a new appointment or task is created, and isCreation stays true.
		if (externalIDs == null) {
			if (taskTodo == TASK_PUSH_RDV) {
				item = extFactory.createAppointment();
			} else {
				item = extFactory.createTask();
			}
		} else {
			String seriesID = null;
			// The size guard means a log vector of four or fewer elements gives a null seriesID
			// and the single-item path.
			if (externalIDs.size() > 4) {
				seriesID = (String)externalIDs.elementAt(4);
			}

			if (externalIDs.size() > 5) {
			}

			// For a series, the IDs of all its occurrences plus the series ID itself are put on
			// the ignore list. This path returns without updating IntExternalUID or writing a log
			// row.
			if (StringUtils.isNotEmpty(seriesID)) {
				// If true, then we are dealing with a repeated RDV, and so
				// we must handle it as such
				Vector<String> rdvExtIDs = getExternalIDsFromSeriesID(actID, seriesID);
				rdvExtIDs.add(seriesID);
				this.processRepeatingRDV(session, seriesID, this, false, true);
				EWSNotificationServlet.addItemIDToIgnoreList(rdvExtIDs);
				EWSNotificationServlet.startCleanerThread();
				return;
			} else {
				if (taskTodo == TASK_PUSH_RDV) {
					item = extFactory.getAppointment(externalIDs.elementAt(0));
				} else {
					item = extFactory.getTask(externalIDs.elementAt(0));
				}
				isCreation = false;
			}
		}
		// The E-Deal fields are copied before save, and the external IDs are read only after save.
		if (taskTodo == TASK_PUSH_RDV) {
			copyMiriroAppointmentToExternal(intBean,(Appointment)item);   
		} else {
			copyMiriroTaskToExternal(intBean,(Task)item);
		}
		item.save();
		String newExternalID = null;
		// For appointments the meeting ID, not the item ID, is what gets stored in IntExternalUID
		// and the log.
		if (item instanceof Appointment) {
			newExternalID = ((Appointment)item).getMeetingID();
		} else {
			newExternalID = item.getID();
		}

		// An uninitialized interaction ID skips the UID update silently; by this point
		// pushInteraction has already read the ID once.
		try {
			updateIntExternalUID(intBean.getID(), newExternalID);
		} catch (FieldNotInitializedException e1) { }
		// Only creations get a new log row. An update reuses the existing row, and the ignore list
		// is updated in both cases.
		if (isCreation) {
			int type = taskTodo == TASK_PUSH_RDV ? SynchronizationBean.TYPE_RDV : SynchronizationBean.TYPE_TASK;
			logSync(syncUser, miriroID, newExternalID, null, type, null, null, null, null);
		}
		// We add the newExternalID to the list of ID's that should be ignored
		// by the notification mechanism
		EWSNotificationServlet.addItemIDToIgnoreList(newExternalID);
		// And we start the ignore list cleaner
		EWSNotificationServlet.startCleanerThread();
	}

	/**
	 * Non-EWS push: it recreates an item that has vanished externally, and for WebDAV sessions it
	 * also maintains ExternalNotificationManager subscriptions.
	 */
	private void pushOtherInteraction(ExternalSession session, Vector externalIDs, String miriroID, String actID, String intSubject) throws FrontlineException {
		boolean isCreation = true;
		ExternalItemFactory extFactory = session.getFactory();
		ExternalItem item;
		if (externalIDs == null) {
			if (taskTodo == TASK_PUSH_RDV) {
				item = extFactory.createAppointment();
			} else {
				item = extFactory.createTask();
			}
		} else {
			if (taskTodo == TASK_PUSH_RDV) {
				item = extFactory.getAppointment(externalIDs.elementAt(0));
			} else {
				item = extFactory.getTask(externalIDs.elementAt(0));
			}
			isCreation = false;
		}
		// A lookup that finds nothing means the stored external ID is stale. Its log row is
		// deleted and a fresh item is created in place of the old one.
		if (item == null) {
			verbosePrint("[SyncManagerWorker.pushInteraction()] - Le rendez-vous a été supprimé sur le système externe, on efface le log et on le recrée");
			deleteSyncLogForMiriroID(miriroID);
			if (taskTodo == TASK_PUSH_RDV) {
				item = extFactory.createAppointment();
			} else {
				item = extFactory.createTask();
			}
		}
		if (taskTodo == TASK_PUSH_RDV) {
			copyMiriroAppointmentToExternal(intBean,(Appointment)item);   
		} else {
			copyMiriroTaskToExternal(intBean,(Task)item);
		}
		// The recurrence flag and occurrence index are read after copying but before save; for
		// tasks the index is null.
		boolean isRecurring = (item instanceof Appointment) && ((Appointment)item).isRecurring();
		Integer seriesOccurrenceIndex = (item instanceof Appointment) ? ((Appointment)item).getSeriesOccurrenceIndex() : null;
		item.save();
		String newExternalID = item.getID();
		String newExternalHref = item.getHref();
		try {
			updateIntExternalUID(intBean.getID(), newExternalID);
		} catch (FieldNotInitializedException e1) {  }
		ExternalNotificationManager enm = context.getExtNotificationManager();
		// A new log row is written on creation and for every recurring appointment. Otherwise the
		// existing row named by element 1 of the log vector gets the new ID and href.
		if (isCreation || isRecurring){
			int type = taskTodo == TASK_PUSH_RDV ? SynchronizationBean.TYPE_RDV : SynchronizationBean.TYPE_TASK;
			String synID = logSync(syncUser, miriroID, newExternalID, newExternalHref, type, null, null, null, seriesOccurrenceIndex);
			// Only WebDAV sessions subscribe the new row to notifications, using the ID returned
			// by logSync. If the manager is not ready, the push stands and only a warning is
			// logged.
			if (session.externalSystemType == SyncConstants.ExternalSystemType.ExchangeWebdav) {
				WebdavResource wdResource = ((WebDavExSession)session).getWebdavResource();
				if (enm.isReady()) {
					enm.subscribeNewInteraction(newExternalHref, synID, actID, taskTodo == TASK_PUSH_TASK, syncModel, wdResource);
				} else {
				    logger.warn("[SyncManagerWorker.pushInteraction()] - Interaction \""+intSubject+"\" was created, but notifications could not be setup since ENM is not ready");
				}
			}
		} else {
			updateSync(this.getContext(), (String)externalIDs.elementAt(1), newExternalID, newExternalHref);
			if (session.externalSystemType == SyncConstants.ExternalSystemType.ExchangeWebdav) {
				// For WebDAV the notification row for the same log entry is pointed at the item's
				// new href.
				enm.updateUrlForExnRow((String)externalIDs.elementAt(1), actID, newExternalHref);
			}
		}
		// Short pause before the thread is released
		synchronized (this) {
			try {
				this.wait(3000);
			} catch (InterruptedException ie) {
				// An interruption only ends the pause early
			}
		}
	}

	/**
	 * Deletes the external counterpart of intID under the same mark-and-lock discipline as
	 * pushInteraction, then removes WebDAV notifications and the log row.
	 */
	private void deleteInteraction() throws UnfinishedTaskException {
		if (taskTodo != TASK_DEL_ITEM) {
			throw new UnfinishedTaskException("[SyncManagerWorker.deleteInteraction()] - Incorrect demand passed in. We push interactions here, nothing else");
		}

		if (intID == null || getContext() == null || syncUser == null || syncModel == null) {
			throw new UnfinishedTaskException("[SyncManagerWorker.deleteInteraction()] - Interaction and/or context and/or syncUser and/or syncModel is null");
		}

		try {
			this.initialize(syncModel);
			this.initWriters(syncUser.getLogin());
		} catch (Exception e) {
			throw new UnfinishedTaskException("[SyncManagerWorker.deleteInteraction()] - Could not initialize syncManager: "+e.toString());
		}

		// This lookup runs before marking or locking, so an interaction that was never
		// synchronized returns with nothing to release.
		Vector externalIDs = getExternalIDFromMiriroID(syncUser, intID);
		if (externalIDs == null) {
			verbosePrintErr("[SyncManagerWorker.deleteInteraction()] - The interaction does not appear in the Synchronization table.");
			return;
		}

		ExternalNotificationManager enm = this.getContext().getExtNotificationManager();
		ExternalSession session = ExternalSession.getInstance(this, this.getContext(), externalContext, syncUser);
		try {
			// We mark the user as synching.
			SyncManager.markUserAsSynching(syncUser.getLogin());
		} catch (UserAlreadySynchronizingException uase) {
			// Just don't try to synch this user
			return;
		}

		boolean lockHeld = true;
		try {
			try {
				verbosePrint("[SyncManagerWorker.deleteInteraction()] - Trying to get lock.");
				lockUserForSynch(syncUser.getLogin(),this);
			} catch (UserAlreadySynchronizingException uase) {
				verbosePrint("[NotificationWorker.processStartup()] - User already locked. Going to sleep....");
				try {
					synchronized (this) {
						// As in pushInteraction, only an interrupt resumes the delete. Any normal
						// return from wait ends the task, and the outer finally still unmarks the
						// user and releases the session, but not the lock it never held.
						this.wait(TWENTY_MINUTES_MILLIS);
						verbosePrintErr("[SyncManagerWorker.deleteInteraction()] - Too much time has passed waiting.... Quitting...");
						SyncManager.unmarkUserAsSynching(syncUser.getLogin());
						lockHeld = false;
						return;
					}
				} catch (InterruptedException ie) {
					verbosePrint("[NotificationWorker.pushInteraction()] - we got the green light... continuing");
				}
			}
			if (session.logon()) {
				ExternalItem item = null;
				ExternalItemFactory extFactory = session.getFactory();
				// Element 3 of the log vector holds the item type as an Integer, which selects the
				// lookup below.
				Integer objType = (Integer)externalIDs.elementAt(3);
				try {
					switch (objType.intValue()) {
					case SynchronizationBean.TYPE_RDV :
						item = extFactory.getAppointment(externalIDs.elementAt(0));
						// The exact-class check means only plain EWSAppointment items are tested.
						// A recurring master is replaced by the occurrence named by elements 4 and
						// 6, so only that occurrence is deleted.
						if (EWSAppointment.class.equals(item.getClass())) {
							EWSAppointment ewsAppointment = (EWSAppointment)item;
							if (ewsAppointment.isRecurringMaster()) {
								item = session.getFactory().getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(externalIDs.elementAt(4), externalIDs.elementAt(6));
							}
						}
						break;
					case SynchronizationBean.TYPE_TASK :
						item = extFactory.getTask(externalIDs.elementAt(0));
						break;
					default:
						verbosePrint("[SyncManagerWorker.deleteInteraction()] - Invalid item type: "+objType.toString());
						break;
					}
				} catch (FrontlineException fe) {
					verbosePrint("[SyncManagerWorker.deleteInteraction()] - Could not get external item: "+fe.toString());
				}
				// An unknown type or a failed lookup leaves item null. The method returns with the
				// log row kept, and the finally still cleans up.
				if (item == null) {
					return;
				}
				// The external delete comes first; the notifications and then the log row are
				// removed only if it did not throw.
				item.delete();
				if (enm.isReady() && session.externalSystemType == SyncConstants.ExternalSystemType.ExchangeWebdav) {
					enm.removeNotificationsForInteraction((String)externalIDs.elementAt(1), null, syncModel);
				}
				this.deleteSyncLogForMiriroID(intID);
				// Short pause before the thread is released
				synchronized (this) {
					try {
						this.wait(3000);
					} catch (InterruptedException ie) {
						// An interruption only ends the pause early
					}
				}
			}
		} catch (Exception e) {
			throw new UnfinishedTaskException(e.getMessage());
		} finally {
			// Unlike pushInteraction, the mark is cleared before the lock is freed.
			SyncManager.unmarkUserAsSynching(syncUser.getLogin());
			if (lockHeld) {
				SyncManager.freeUserForSynch(syncUser.getLogin());
			}
			session.logoff();
		}
	}

	/**
	 * Stores the external UID on the Interaction row with IntID = newIntID, both values formatted
	 * by Utils.formatToSQL. SQL errors are only logged. When getConnection fails, closing the null
	 * statement or connection throws and is swallowed.
	 */
	private void updateIntExternalUID(String newIntID, String intExternalUID) {
		StringBuilder sql = new StringBuilder();
		sql.append("UPDATE Interaction SET IntExternalUID = ");
		sql.append(Utils.formatToSQL(context, intExternalUID));
		sql.append(" WHERE IntID = ");
		sql.append(Utils.formatToSQL(context, newIntID));
		Statement stmt = null;
		Connection conn = null;
		try {
			conn = context.getConnection();
			stmt = conn.createStatement();
			stmt.executeUpdate(sql.toString());
		} catch (SQLException e) {
			logger.error("Error updating IntExternalUID", e);
		} finally {
			try {
				stmt.close();
			} catch (Exception e2) {
			}
			try {
				conn.close();
			} catch (Exception e2) {
			}
		}
	}	

	/**
	 * Removes external contacts whose E-Deal record is gone or no longer in the user's contact
	 * query. It locks the user without waiting and counts checked and deleted contacts into the
	 * summary.
	 */
	public void cleanMailbox(String actorToClean) throws UserAlreadySynchronizingException {
		totalContacts = 0;
		totalContactsDeleted = 0;
		contactsCleanSummary = "";
		contactsErrorMessage = null;

		// Calls are refused while the notification manager is activated but not ready yet.
		if (this.getContext().getExtNotificationManager().isActivated() &&
		        !this.getContext().getExtNotificationManager().isReady()) {
			throw new UserAlreadySynchronizingException();
		}

		// Standalone call: initialize from the actor's sync model
		if (progArgs == null) {
			String[] args = new String[4];

			args[0] = "-model";
			try {
				// The DefaultSynchroLogDir is assumed to be the same for all configurations.
				String defaultLogDir = getContext().getContextParameter("DefaultSynchroLogDir");
				args[2] = "-logdir";
				args[3] = defaultLogDir;
			} catch (FrontlineException fe) {
				args[2] = null;
				args[3] = null;
			}

			// First, get the model for this actorID if there is one
			SyncModelBean actSyncModel = SyncModelBean.getModel(getContext(),actorToClean);
			// Without a model the method records an error message and returns before any lock or
			// session exists.
			if (actSyncModel == null) {
				writeToErr("No syncModel for actID: "+actorToClean);
				contactsErrorMessage = "No syncModel for actID: "+actorToClean;
				return;
			}
			try {
				initialize(actSyncModel);
			} catch (Exception ex) {
				writeToErr("SyncManagerWorker could not initialize: "+ex.toString());
				contactsErrorMessage = "SyncManagerWorker could not initialize: "+ex.toString();
				return;
			}
		}

		// The user is found through the actor's email; a missing user is reported through
		// contactsErrorMessage.
		String actMail = this.getActorEmailFromID(actorToClean);
		SyncUser user = this.getUserByEmail(actMail);
		if (user == null) {
			writeToErr("No user for actID: "+actorToClean+" email: "+actMail);
			contactsErrorMessage = "No user for actID: "+actorToClean+" email: "+actMail;
			return;
		}
		this.initWriters(user.getLogin());
		SyncSource source = user.getContactSource();
		// A null source returns without setting an error message, so the summary stays "".
		if (source == null) {
			logger.warn("The sync source is null, that user is not configured to synchronise contacts.");
			return;
		}

		String miriroObject = source.getMiriroObject();
		DataDictionary dico = miriroContext.getDataDictionary();
		ObjectsBean object;
		try {
			// The source's object name must exist as an "sql" table in the data dictionary,
			// because its beans are used to test whether each contact still exists.
			object = dico.getTable("sql", miriroObject);
		} catch (FrontlineException fe) {
			writeToErr("Object '"+miriroObject+"' doesn't exist in data dictionary");
			contactsErrorMessage = "Object '"+miriroObject+"' doesn't exist in data dictionary";
			return;
		}

		// Get the list of contacts associated with the user.
		Hashtable select_params = source.getMiriroQuery();
		// The $$login$$ placeholder in the source query is replaced by the user's login, formatted
		// by Utils.formatToSQL.
		String sqlContactsQuery = (String)select_params.get("query");
		sqlContactsQuery = Utils.replace(sqlContactsQuery,"$$login$$",Utils.formatToSQL(miriroContext,user.getLogin()));

		// This will be a vector of miriroIDs known to this user.
		Vector currentContactPool = processUserSourceQuery(sqlContactsQuery);

		ExternalSession session = ExternalSession.getInstance(this, miriroContext, externalContext, user);
		ExternalCollection extCol = null;
		boolean lockHeld = false;
		try {
			// A null waiter means a held lock throws at once. The exception is rethrown to the
			// caller, and lockHeld stays false so the finally frees nothing.
			this.lockUserForSynch(user.getLogin(),null);
			lockHeld = true;
			if (session.logon()) {
				// Retrieve every object from the contact folder
				extCol = ExternalCollection.getInstance(session, SyncConstants.ExternalObjectType.Contact, SyncConstants.ExternalCollectionFilter.MIRIRO);
				while (extCol.hasMoreElements()) {
					ExternalItem extContact = (ExternalItem)extCol.nextElement();
					if (extContact instanceof Contact) {
						try {
							// A FrontlineException on one contact skips it. totalContacts may
							// already have been incremented for that contact.
							processContactForClean(extContact, object, currentContactPool, actorToClean);
						} catch (FrontlineException fe) {
							// Skip this contact and continue
						}
					} else {
						// log error
						writeToErr("Returned item was of type: "+extContact.getClass().getName()+". Expected Contact");
					}
				}
			} else {
				writeToErr("[SyncManagerWorker.pushContactForActors()] - Could not logon to external inbox for user: "+user.getLogin());
			}
		} catch (UserAlreadySynchronizingException uase) {
			throw uase;
		} catch (Exception e) {
			writeToErr("Error contacting external mailbox: "+e.toString());
			contactsErrorMessage = "Error contacting external mailbox: "+e.toString();
		} finally {
			if (lockHeld) {
				this.freeUserForSynch(user.getLogin());
			}
			try {
				// extCol is still null when logon failed or the lock was refused; close then
				// throws and is ignored.
				extCol.close();
			} catch (Exception cloEx) { }
			try {
				session.logoff();
			} catch (Exception e) {
				writeToErr("[SyncManagerWorker.pushContactForActors()] - Error logging off from ext. session: "+e.toString());
			}
		}	
		// Reached only when no exception escaped; e.g. 10 contacts carrying a miriroID, 2 of them
		// deleted, gives "10/2".
		contactsCleanSummary = totalContacts + "/" + totalContactsDeleted;
	}

	/**
	 * A contact is deleted externally, and its sync log entry with it, when its bean cannot be
	 * loaded or its ID is not in the user's pool. Contacts without a miriroID are ignored.
	 */
	private void processContactForClean(ExternalItem extContact, ObjectsBean miriroObject, Vector currentContactPool, String actorToClean) throws FrontlineException {
		// We get the ID bounding the two items
		String miriroID = (String)extContact.getFieldValue("miriroID");
		// External contacts with no miriroID are neither counted nor touched.
		if (StringUtils.isBlank(miriroID)) {
			return; // Don't know anything about bean so don't do anything
		}
		totalContacts++;
		BasicBean bean = null;
		try {
			// If getBasicBean throws, bean stays null and the contact counts as erased. If getID
			// throws after a bean was returned, bean stays set and only the pool test applies.
			bean = miriroObject.getBasicBean(miriroID);
			if (bean != null) {
				bean.getID(); // And now we try to see if it exists...
			}
		} catch (FieldNotInitializedException fnie) {
		} catch (AccessDeniedException ade) {
		}
		if (bean == null) {
			// The original object has been erased. Erase all traces of it.

			String extID = extContact.getID();
			String extHref = extContact.getHref();
			extContact.delete();
			this.deleteSingleSyncLogEntry(actorToClean, miriroID, extID, extHref, SynchronizationBean.TYPE_CONTACT);
			totalContactsDeleted++;
			return;
		}
		// The bean still exists but is outside the user's query, so only the external copy and its
		// log entry go.
		if (!currentContactPool.contains(miriroID)) {
			// There is a contact waiting to be deleted.
			String extID = extContact.getID();
			String extHref = extContact.getHref();

			extContact.delete();
			this.deleteSingleSyncLogEntry(actorToClean, miriroID, extID, extHref, SynchronizationBean.TYPE_CONTACT);
			totalContactsDeleted++;
		}
	}

	/**
	 * Resolves the actor's ActMail and delegates to syncSingleUserFromMail. An empty result makes
	 * elementAt(0) throw, which is reported as FrontlineException; the notification manager check
	 * comes before any query.
	 */
	public void syncSingleUserFromID(String[] args, String actID) throws FrontlineException {
		// Calls are refused while the notification manager is activated but not ready yet.
		if (this.getContext().getExtNotificationManager().isActivated() &&
		        !this.getContext().getExtNotificationManager().isReady()) {
			throw new UserAlreadySynchronizingException();
		}

		String actMail;
		String[] keys = { "ActMail" };
		String query = "SELECT ActMail from Actor where ActID = "+Utils.formatToSQL(this.getContext(),actID);
		try {
			Vector resp = BasicBean.listSQL(this.getContext(), keys, query);
			Hashtable row = (Hashtable)resp.elementAt(0);
			actMail = (String)row.get("ActMail");
		} catch (Exception e) {
			logger.warn("Could not retrieve ActMail: "+e.toString());
			throw new FrontlineException("Could not retrieve ActMail: "+e.toString());
		}
		syncSingleUserFromMail(args, actMail);
	}

	/**
	 * Initializes from args, finds the user by email and synchronizes it.
	 * UserAlreadySynchronizingException passes through unchanged; any other failure becomes
	 * UnfinishedTaskException. The writers are closed and cleanup runs in every case.
	 */
	public void syncSingleUserFromMail(String[] args, String actMail) throws FrontlineException {

		if (actMail == null || "".equals(actMail)) {
			throw new FrontlineException("ActMail must be specified");
		}

		try {
			this.initialize(args);
			SyncUser user = this.getUserByEmail(actMail);
			if (user == null) {
				// Thrown inside the try, so the catch below rewraps it as UnfinishedTaskException.
				throw new FrontlineException("Actor is not synchronized in this SyncModel");
			}
			this.initWriters(user.getLogin());
			synchronizeUser(user,false);

			// We want to give the item being created a little time to
			// finish before that thread is released
			if (miriroContext.getExtNotificationManager().isActivated()) {
				synchronized (this) {
					try {
						this.wait(4000);
					} catch (InterruptedException ie) {
						// An interruption only ends the pause early
					}
				}
			}
		} catch (UserAlreadySynchronizingException uase) {
			throw uase;
		} catch (Exception e) {
			if (this.getOut() != null) {
				logger.error(new PrintWriter(this.getOut()),e);
			}
			throw new UnfinishedTaskException("An error occured during initialization. Exception is : "+ e.getClass().getName() + ". Message is : "+e.getMessage());
		} finally {
			this.closeWriters();
			this.cleanup();
		}
	}

	/**
	 * Pairs contacts with actor lists by index: contacts [c0, c1] with [[a, b], [c]] pushes c0 to
	 * a and b and c1 to c. A failing pair is logged and the loop continues. After the loop the
	 * contact and actor fields hold the last pair.
	 */
	public void pushContactVectorForActors() throws FrontlineException { 
		if (actorVectorsToSynchAgainst == null || contacts == null){
			throw new FrontlineException("actorVectorsToSynchAgainst and contacts cannot be null");
		}

		if (actorVectorsToSynchAgainst.size() != contacts.size()){
			throw new FrontlineException("contact and actor vector must be same size");
		}		
		int contactsToSynch = contacts.size();		
		for (int index=0; index<contactsToSynch;index++){
			SynchronizableContact contactSC = null;
			Vector actors = null;
			try {
				contactSC = (SynchronizableContact)contacts.elementAt(index);
				actors = (Vector)actorVectorsToSynchAgainst.elementAt(index);		
				this.contact = (BasicBean)contactSC;
				this.actorsToSynchAgainst = actors; 
				pushContactForActors();
			} catch (ClassCastException e) {
				// Raised when an element is not a SynchronizableContact or BasicBean, or an actor
				// list is not a Vector.
				writeToErr("Tried to synchronize a contact that doesn't implement SynchronizableContact interface");				
			} catch (Exception e) {
				writeToErr("Error trying to synch contact: "+contactSC+" with actors: "+actors +" - "+e.toString());				
			}
		} 
	}

	/**
	 * For each actor ID it finds the actor's model, initializes with "-model <symCode>" plus the
	 * optional log dir, resolves the user by email and pushes the contact over a fresh session. An
	 * actor that fails any step is logged and skipped.
	 */
	public void pushContactForActors() throws FrontlineException {
		if (actorsToSynchAgainst == null || contact == null){
			throw new FrontlineException("usersToSynchAgainst and contact cannot be null");
		}

		if (!(contact instanceof SynchronizableContact)){
			throw new FrontlineException("Contact must implement SynchronizableContact");
		}

		String[] args = new String[4];

		args[0] = "-model";
		try {
			// The DefaultSynchroLogDir is assumed to be the same for all configurations.
			String defaultLogDir = getContext().getContextParameter("DefaultSynchroLogDir");
			// When the parameter is null, args[2] and args[3] stay null.
			if (defaultLogDir != null) {
				args[2] = "-logdir";
				args[3] = defaultLogDir;
			}
		} catch (FrontlineException fe) {
			args[2] = null;
			args[3] = null;
		}

		Iterator iter = actorsToSynchAgainst.iterator();
		while (iter.hasNext()) {
			String actID = (String)iter.next();
			// First, get the model for this actorID if there is one
			SyncModelBean actSyncModel = SyncModelBean.getModel(getContext(),actID);
			if (actSyncModel == null) {
				writeToErr("No syncModel for actID: "+actID);
				continue;
			}

			SyncUser user;
			try {
				// The same args array is reused for every actor; only the model code in args[1]
				// changes.
				args[1] = actSyncModel.getSymCode(); 
				this.initialize(args);
				String actMail = this.getActorEmailFromID(actID);
				user = this.getGlobalUserByEmail(actMail);
				if (user == null) {
					writeToErr("No user for actID: "+actID+" email: "+actMail);
					continue;
				}
				this.initWriters(user.getLogin());
			} catch (Exception ex) {
				writeToErr("[SyncManagerWorker.pushContactForActors()] - Error initializing user: "+ex.toString());
				continue;
			}

			// Each actor gets its own session, logged off in the finally even when the push
			// throws.
			ExternalSession session = ExternalSession.getInstance(this, miriroContext, externalContext, user);

			try {
				if (session.logon()) {
					pushContactForSingleUser(session);
				} else {
					writeToErr("[SyncManagerWorker.pushContactForActors()] - Could not logon to external inbox for user: "+user.getLogin());
				}
			} catch (Exception e) {
				writeToErr("[SyncManagerWorker.pushContactForActors()] - Exception synchronizing: "+e.toString());
			} finally {
				try {
					session.logoff();
				} catch (Exception e) {
					writeToErr("[SyncManagerWorker.pushContactForActors()] - Error logging off from ext. session: "+e.toString());
				}
			}	
		}
	}

	/**
	 * Copies the E-Deal contact into the user's external inbox through a SyncItem. When the
	 * external object is new, its retrieval failed or postCopyItem asks for it, the resulting
	 * external ID and href are recorded on the contact for the session's actor.
	 */
	private void pushContactForSingleUser(ExternalSession session) throws FrontlineException {

		SyncItem item = new SyncItem(this, session, contactDescription);
		item.setMiriroObject(this.contact);
		ExternalItem external = null;
		boolean retrieveError = false;
		try {
			item.retrieveExtObject();
			external = item.getExtObject();
			if (external != null) {
				external.setMiriRoID(contact.getID());
			}
		} catch (RetrieveException re) {
			// A RetrieveException is logged as a possible new contact and forces the IDs to be
			// recorded below.
			retrieveError = true;
			writeToErr("[SyncManagerWorker.pushContactForSingleUser()] - RetrieveException. Is this a new contact? " + re.toString());
		}
		boolean extCreation = external == null;
		boolean forceSyncUpdate = false;
		item.copyMiriRoToExt();
		// The miriroID is set again after the copy so that a newly created external object also
		// carries it.
		item.getExtObject().setMiriRoID(contact.getID());
		try {
			item.saveExtObject();

			if (item.objectDescription.getObjType() == SyncConstants.ExternalObjectType.Contact) {
				forceSyncUpdate = ((Contact) item.getExtObject()).postCopyItem();
			}
		} catch (FrontlineException fe) {
			// A failed save is only logged; the ID recording below still runs on the unsaved
			// object.
			writeToErr("[SyncManagerWorker.pushContactForSingleUser()] - Exception during external save : " + fe);
		}
		if (extCreation || forceSyncUpdate || retrieveError) {
			String extID = item.getExtObject().getID();
			String extHref = item.getExtObject().getHref();

			((SynchronizableContact)this.contact).setSyncExtID(session.getUser().getActor(), extID, extHref);
		}
	}

	/**
	 * Overridden so that only the log directory is resolved; no writers are opened here.
	 */
	protected void initWriters(Hashtable hashArgs, PrintWriter pOutWriter, PrintWriter pErrWriter) {
		// A non-empty -logdir argument wins; otherwise DefaultSynchroLogDir is used. If that
		// lookup throws, logDir keeps the null or empty value read from the arguments.
		logDir = (String)hashArgs.get("-logdir");
		if (logDir == null || "".equals(logDir)) {
			try {
				logDir = miriroContext.getContextParameter("DefaultSynchroLogDir");
			} catch (FrontlineException ex) {
			};
		}
	}

	/**
	 * Without an out writer the line goes to debug logging; otherwise it is timestamped, ended
	 * with the platform line separator and flushed on each call.
	 */
	public void writeToOut(String toWrite) {

		if (this.outWriter == null) {
			logger.debug(toWrite);
		} else {
			this.outWriter.write(new java.util.Date()+" - "+toWrite+System.getProperty("line.separator"));
			this.outWriter.flush();
		}

	}

	/**
	 * The choice depends on outWriter: null sends the text to logger.error, otherwise a
	 * timestamped line is written to errWriter and flushed.
	 */
	public void writeToErr(String toWrite) {

		if (this.outWriter == null) {
			logger.error(toWrite);
		} else {
			this.errWriter.write(new java.util.Date()+" - "+toWrite+System.getProperty("line.separator"));
			this.errWriter.flush();
		}

	}

	/**
	 * Changes which branch run() takes, so it only has effect before run() is called.
	 */
	public void setTaskTodo(int taskTodo) {
		this.taskTodo = taskTodo;
	}

	/**
	 * Holds "checked/deleted" from the latest cleanMailbox, or "" when that call stopped early.
	 */
	public String getContactsCleanSummary() {
		return this.contactsCleanSummary;
	}

	/**
	 * Null unless the latest cleanMailbox stopped on a missing model, a failed initialization, a
	 * missing user or table, or a mailbox error.
	 */
	public String getContactsErrorMessage() {
		return this.contactsErrorMessage;
	}
}
