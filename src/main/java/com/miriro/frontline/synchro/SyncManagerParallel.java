/*
 * Pushes contacts and interactions to external actors, and runs a batch synchronization of users
 * across several worker threads. The static entry points return early unless a context flag is
 * "true", work out what to push, then start one SyncManagerWorker and return without waiting. A
 * batch run goes from run() through initialize() to performSync(), which starts numberThreads
 * workers and sleeps until none is left active. The synchronized getMoreWork() and
 * childReportDone() share ourUsers, threadIsActive and the static _managerThread;
 * childReportDone() interrupts that thread once the last slot is cleared. Messages go to log files
 * opened by initWriters() or, without them, to the class logger.
 */
package com.miriro.frontline.synchro;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.ETaskStatus;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyncManagerParallel extends SyncManager
{
	
	/**
	 * Receives writeToOut and writeToErr output whenever the matching file writer was not opened,
	 * as well as the warnings from the static entry points.
	 */
	private static final Log logger = LogFactory.getLog(SyncManagerParallel.class);
	
	//////////////////////////////////////////////////////////
	//----------------- Instance Variables -----------------//
	//////////////////////////////////////////////////////////
    
	protected boolean[] threadIsActive;
	protected SyncManagerWorker[] workerThreads;  
	
	// the manager thread is interrupted once all worker threads are done
	private static Thread _managerThread;
	/**
	 * Copy of users that getMoreWork empties one entry at a time, so each user is handed out at
	 * most once per run.
	 */
	private Vector ourUsers;
    /**
     * Exit condition of the wait loop in performSync.
     */
    private boolean isDone;
	
    
    //////////////////////////////////////////////////////////
	//------------------- Class Methods --------------------//
	//////////////////////////////////////////////////////////
    
    /**
     * Static method for the synchronization of a single contact. We query MIRIRO for the list of synchronizers and then call syncContactWithActors.
     * @param context	The context in which we are operating
     * @param contact	The contact to synchronize
     * @throws FrontlineException
     */
    public static void pushContactToExternal(FlContext context, SynchronizableContact contact) throws FrontlineException {
		// Both checks run before the feature flag is read, so bad arguments throw even when
		// contact pushing is turned off.
		if (context == null || contact == null) {
			throw new FrontlineException("[SyncManagerParallel.pushContactToExternal()] - Context and/or Contact can not be null");
		}
		if (!(contact instanceof BasicBean)) {
			throw new FrontlineException("[SyncManagerParallel.pushContactToExternal()] - Contact must inherit from BasicBean");
		}
		if (context.getExtNotificationManager().isDebugMode()) { logger.info("[SyncManagerParallel.pushContactToExternal()] - Pushing contact"); }
		try {
			// Contact pushing is on only when this parameter equals "true", ignoring case; a
			// missing value or a lookup that throws both mean silently do nothing.
			String doIt = context.getContextParameter("ExternalSynchroOTF.Contact");
			if (doIt == null || !"true".equalsIgnoreCase(doIt)) {
				return;
			}
		} catch (FrontlineException fe) {
			return;
		}
		String p2aReqCode = null;
		String p2aPerField;
		try {
			// Optional name of a contact field whose value selects, per contact, which requester
			// lists the external actors.
			p2aPerField = context.getContextParameter("ContactToActorExternalField");
		} catch (FrontlineException fe) {
			p2aPerField = null;
		}
		if (p2aPerField != null) {
			try {
				// The field value is a reference ID; its table and the "Te2" display column give
				// the requester code. Any failure here, such as an unknown field name, is only
				// logged and leads to the default below.
				String refID = (String) ((BasicBean)contact).getProperty(p2aPerField);
				DataDictionary dico = context.getDataDictionary();
				FieldBean field = dico.getFieldByName(p2aPerField);
				String refTableID = field.getFldTabID();
				p2aReqCode = (String) dico.getRefDisp(refTableID, "Te2", refID);
			} catch (Exception e) {
				logger.warn("[SyncManagerParallel.pushContactToExternal()] - Error retrieving p2aPerField: " + e.toString());
			}
		}
		// A "-" code is treated like no code, so the default requester parameter is read; if
		// reading it throws, the code keeps its earlier value.
		if (p2aReqCode == null || "-".equals(p2aReqCode)) {
			try {
				p2aReqCode = context.getContextParameter("ContactToActorExternalDefault");
			} catch (FrontlineException fe) {
			}
		}
		if (p2aReqCode == null) {
			logger.warn("[SyncManagerParallel.pushContactToExternal()] - Could not obtain a p2a Requester code, and no default value defined. No action taken");
			return;
		}
		Vector reqList;
		try {
			// The code is quoted with formatToSQL before it goes into the filter, and only the
			// first matching requester is used.
			reqList = RequesterBean.list(context, new String[][]{new String[]{"ReqCode = " + Utils.formatToSQL(context, p2aReqCode)}});
		} catch (Exception e) {
			logger.warn("[SyncManagerParallel.pushContactToExternal()] - Error retrieving requester: " + e.toString());
			reqList = null;
		}
		if (reqList == null || reqList.size() <= 0) {
			logger.warn("[SyncManagerParallel.pushContactToExternal()] - No Requester with code: " + p2aReqCode);
			return;
		}
		RequesterBean reqBean = (RequesterBean) reqList.elementAt(0);
		if (context.getExtNotificationManager().isDebugMode()) { logger.info("[SyncManagerParallel.pushContactToExternal()] - Calling Requester.execute(). Requester code: " + p2aReqCode); }
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		Vector actors = new Vector();
		try {
			// The requester runs with the contact ID as its only argument and returns the open
			// connection, statement and result set, which this method must close. Column 1 of each
			// row is one actor identifier.
			Hashtable results = reqBean.execute(new String[]{((BasicBean)contact).getID()});
			conn = (Connection) results.get("Connection");
			stmt = (Statement) results.get("Statement");
			rs = (ResultSet) results.get("ResultSet");
			
			while (rs.next()) {
				actors.add(rs.getString(1));
			}
		} catch (Exception e) {
			// A failure while reading rows is logged only; the actors read so far are still pushed
			// below.
			logger.warn("[SyncManagerParallel.pushContactToExternal()] - Exception running Requester.execute(): " + e.toString());
		} finally {
			// Each close has its own try, so a null resource (execute failed before it was
			// assigned) or a failing close does not stop the others from closing.
			try {
				rs.close();
			} catch (Exception e) {}
			try {
				stmt.close();
			} catch (Exception e) {}
			try {
				conn.close();
			} catch (Exception e) {}
		}
		// A throwaway instance just starts the worker; if no actor was found,
		// syncContactWithActors returns without starting one.
		SyncManagerParallel smp = new SyncManagerParallel();
		smp.syncContactWithActors(context, (BasicBean)contact, actors);
	}
    
    /**
     * Static method for the synchronization of a set of contacts. We query MIRIRO for the list of synchronizers and then call syncContactVectorWithActors.
     * @param context	The context in which we are operating
     * @param contacts	The contacts to synchronize
     * @throws FrontlineException
     */
    public static void pushContactVectorToExternal(FlContext context, Vector contacts) throws FrontlineException {
		if (context == null || contacts == null) {
			throw new FrontlineException("[SyncManagerParallel.pushContactToExternal()] - Context and/or Contact can not be null");
		}
		// An empty batch returns before the feature flag is even read.
		if (contacts.size() == 0) { return; }
		try {
			String doIt = context.getContextParameter("ExternalSynchroOTF.Contact");
			if (doIt == null || !"true".equalsIgnoreCase(doIt)) {
				return;
			}
		} catch (FrontlineException fe) {
			return;
		}
		if (context.getExtNotificationManager().isDebugMode()) { logger.info("[SyncManagerParallel.pushContactToExternal()] - Pushing contact"); }
		Vector actorVectors = new Vector();
		Vector contactVector = new Vector();
		String p2aReqCode = null;
		// p2aReqCode is declared outside the loop and reset for each contact. A contact whose field
		// lookup fails falls back to the default, which is only read while the code is still null
		// or "-".
		String p2aPerField;
		try {
			p2aPerField = context.getContextParameter("ContactToActorExternalField");
		} catch (FrontlineException fe) {
			p2aPerField = null;
		}
		for (Iterator iter = contacts.iterator(); iter.hasNext(); ) {
			Object obj = iter.next();
			// Elements must be both SynchronizableContact and BasicBean; other elements are logged
			// and skipped, not rejected.
			if (!(obj instanceof SynchronizableContact && obj instanceof BasicBean)) {
				logger.error("[SyncManagerParallel.pushContactVectorToExternal()] - Object is not of type SynchronizableContact");
				continue;
			}
			
			p2aReqCode = null;
			if (p2aPerField != null) {
				try {
					String refID = (String) ((BasicBean)obj).getProperty(p2aPerField);
					DataDictionary dico = context.getDataDictionary();
					FieldBean field = dico.getFieldByName(p2aPerField);
					String refTableID = field.getFldTabID();
					p2aReqCode = (String) dico.getRefDisp(refTableID, "Te2", refID);
				} catch (Exception e) {
					logger.warn("[SyncManagerParallel.pushContactToExternal()] - Error retrieving p2aPerField: " + e.toString());
				}
			}
			if (p2aReqCode == null || "-".equals(p2aReqCode)) {
				try {
					p2aReqCode = context.getContextParameter("ContactToActorExternalDefault");
				} catch (FrontlineException fe) {
				}
			}
			if (p2aReqCode == null) {
				logger.warn("[SyncManagerParallel.pushContactToExternal()] - Could not obtain a p2a Requester code, and no default value defined. No action taken");
				// This skips only this contact; the rest of the batch is still processed.
				continue;
			}
			Vector reqList;
			try {
				reqList = RequesterBean.list(context, new String[][]{new String[]{"ReqCode = " + Utils.formatToSQL(context, p2aReqCode)}});
			} catch (Exception e) {
				logger.warn("[SyncManagerParallel.pushContactToExternal()] - Error retrieving requester: " + e.toString());
				reqList = null;
			}
			if (reqList == null || reqList.size() <= 0) {
				logger.warn("[SyncManagerParallel.pushContactToExternal()] - No Requester with code: " + p2aReqCode);
				// This skips only this contact; the rest of the batch is still processed.
				continue;
			}
			RequesterBean reqBean = (RequesterBean) reqList.elementAt(0);
			if (context.getExtNotificationManager().isDebugMode()) { logger.info("[SyncManagerParallel.pushContactToExternal()] - Calling Requester.execute(). Requester code: " + p2aReqCode); }
			Connection conn = null;
			Statement stmt = null;
			ResultSet rs = null;
			Vector actors = new Vector();
			try {
				// Same requester lookup as pushContactToExternal, done per contact. Unlike there,
				// a contact with no actors or a failed execute is dropped from the batch.
				Hashtable results = reqBean.execute(new String[]{((BasicBean)obj).getID()});
				conn = (Connection) results.get("Connection");
				stmt = (Statement) results.get("Statement");
				rs = (ResultSet) results.get("ResultSet");
				
				while (rs.next()) {
					actors.add(rs.getString(1));
				}
				// A continue inside the try still runs the finally block, so the result set,
				// statement and connection are closed for skipped contacts too.
				if (actors.size() == 0) {
					continue;
				}
				// Both vectors grow together, so index i in contactVector matches index i in
				// actorVectors; syncContactVectorWithActors rejects the call if the sizes differ.
				contactVector.add(obj);
				actorVectors.add(actors);
			} catch (Exception e) {
				logger.warn("[SyncManagerParallel.pushContactToExternal()] - Exception running Requester.execute(): " + e.toString());
				continue;
			} finally {
				try {
					rs.close();
				} catch (Exception e) {}
				try {
					stmt.close();
				} catch (Exception e) {}
				try {
					conn.close();
				} catch (Exception e) {}
			}
		}
		// If every contact was skipped, both vectors are empty and syncContactVectorWithActors
		// only logs a warning.
		SyncManagerParallel smp = new SyncManagerParallel();
		smp.syncContactVectorWithActors(context, contactVector, actorVectors);
	}
    
    /**
	 * Static method for the deletion of an interaction from remote users. A worker thread is started to perform the deletion.
	 * @param context	The context in which we are working
	 * @param miriroID	The ID of the interaction being deleted
	 * @param emetteurID	The ID of the interaction organizer
	 * @throws FrontlineException
	 */
	public static void deleteExternalInteraction(FlContext context, String miriroID, String emetteurID) throws FrontlineException {
		// The flag check comes first, so nothing else is checked when interaction pushing is
		// turned off.
		try {
			String doIt = context.getContextParameter("ExternalSynchroOTF.Interaction");
			if (doIt == null || !"true".equalsIgnoreCase(doIt)) {
				return;
			}
		} catch (FrontlineException fe) {
			return;
		}
		// Unlike pushInteractionToExternal, which only logs and returns, a missing sync model is
		// an error here.
		SyncModelBean userModel = SyncModelBean.getModel(context, emetteurID);
		if (userModel == null) {
			throw new FrontlineException("[SyncManagerParallel.deleteExternalInteraction()] - Emetteur does not have a sync model, cannot continue");
		}
		SyncManagerParallel smp = new SyncManagerParallel();
		// The context is set before initialize(userModel); after that, getActorEmailFromID returns
		// null when the organizer is not among the model's users.
		smp.setContext(context);
		smp.initialize(userModel);
		String actMail = smp.getActorEmailFromID(emetteurID);
		if (actMail == null) {
			throw new FrontlineException("[SyncManagerParallel.deleteExternalInteraction()] - Emetteur not in list of users for this syncmodel");
		}
		if (context.getExtNotificationManager().isDebugMode()) { logger.info("[SyncManagerParallel.deleteExternalInteraction()] - Deleting interaction " + miriroID + " for user " + emetteurID); }
		SyncUser user = smp.getUserByEmail(actMail);
		// The deletion runs on the worker's own thread; this method returns as soon as the worker
		// is started.
		SyncManagerWorker smw = new SyncManagerWorker(context, miriroID, user, userModel);
		smw.start();
	}
	
    /**
	 * Static method for the synchronization of an interaction. If the interaction belongs to the organizer's appointment
	 * or task source, a worker thread is started to push it.
	 * @param context	The context in which we are working
	 * @param interaction	The interaction to synchronize
	 * @throws FrontlineException
	 */
    public static void pushInteractionToExternal(FlContext context, InteractionBean interaction) throws FrontlineException {
		// The flag is read before the null check, so a null interaction passes silently while the
		// feature is off.
		try {
			String doIt = context.getContextParameter("ExternalSynchroOTF.Interaction");
			if (doIt == null || !"true".equalsIgnoreCase(doIt)) {
				return;
			}
		} catch (FrontlineException fe) {
			return;
		}
		if (interaction == null) {
			throw new FrontlineException("[SyncManager.pushInteraction()] cannot push a null interaction.");
		}
		// Interactions carrying either of these external-data markers are skipped without error.
		if (interaction.getExternalData("DontPushInteraction") != null) {
			return;
		}
		if ("1".equals(interaction.getExternalData("repeatingExtDataParam"))) {
			logger.warn("Saving from repeated interaction... Synchronization is delayed to avoid server overload");
			return;
		}
		String miriroID = null;
		String emetteurID = null;
		try {
			miriroID = interaction.getID();
		} catch (FieldNotInitializedException fnie) {
			throw new FrontlineException("[SyncManager.pushInteraction()] - Cannot push an uninitialized interaction.");
		}
		try {
			emetteurID = interaction.getIntEmetteur();
		} catch (FieldNotInitializedException fnie) {
			throw new FrontlineException("[SyncManagerParallel.pushInteraction()] - Cannot retrieve interaction organizer");
		}
		// Retrieve model
		SyncModelBean userModel = SyncModelBean.getModel(context, emetteurID);
		if (userModel == null) {
			logger.info("Emetteur does not have a sync model, cannot continue");
			return;
		}
		SyncManagerParallel smp = new SyncManagerParallel();
		smp.setContext(context);
		smp.initialize(userModel);
		String actMail = smp.getActorEmailFromID(emetteurID);
		if (actMail == null) {
			throw new FrontlineException("[SyncManagerParallel.pushInteraction()] - Emetteur not in list of users for this syncmodel");
		}
		try {
			smp.verbosePrint("Synchronizing interaction: " + interaction.getIntSubject());
		} catch (FieldNotInitializedException fnie) {
			smp.verbosePrint("Synchronizing interaction: " + miriroID);
		}
		SyncUser user = smp.getUserByEmail(actMail);
		// The organizer's appointment source query is run first, with $$login$$ replaced by the
		// SQL-formatted login; the task source is queried only if the ID is not in that pool. An
		// ID found in both pools is therefore pushed as an appointment.
		int taskTodo = SyncManagerWorker.TASK_UNDEFINED;
		SyncSource userSource = user.getApptSource();
		Vector currentIDPool = null;
		String sqlContactsQuery = null;
		Hashtable select_params = null;
		if (userSource != null) {
			select_params = userSource.getMiriroQuery();
			sqlContactsQuery = (String) select_params.get("query");
			sqlContactsQuery = Utils.replace(sqlContactsQuery, "$$login$$", Utils.formatToSQL(context, user.getLogin()));
			currentIDPool = smp.processUserSourceQuery(sqlContactsQuery);
		}
		if (currentIDPool != null && currentIDPool.contains(miriroID)) {
			// appointment
			taskTodo = SyncManagerWorker.TASK_PUSH_RDV;
		} else {
			userSource = user.getTaskSource();
			if (userSource != null) {
				select_params = userSource.getMiriroQuery();
				sqlContactsQuery = (String) select_params.get("query");
				sqlContactsQuery = Utils.replace(sqlContactsQuery, "$$login$$", Utils.formatToSQL(context, user.getLogin()));
				currentIDPool = smp.processUserSourceQuery(sqlContactsQuery);
			}
			if (currentIDPool != null && currentIDPool.contains(miriroID)) {
				// task
				taskTodo = SyncManagerWorker.TASK_PUSH_TASK;
			}
		}
		// If neither source returns the ID, or the user has neither source, no worker is started.
		if (taskTodo == SyncManagerWorker.TASK_UNDEFINED) {
			try {
				smp.verbosePrint("Interaction \"" + interaction.getIntSubject() + "\" is not synchronizable for this user. No action taken");
			} catch (FieldNotInitializedException fnie) {
				smp.verbosePrint("Interaction \"" + miriroID + "\" is not synchronizable for this user. No action taken");
			}
			return;
		}
		if (context.getExtNotificationManager().isDebugMode()) { logger.info("[SyncManagerParallel.pushInteraction()] - Pushing interaction " + interaction.getID() + " for user " + interaction.getIntEmetteur()); }
		// The worker is given the task type chosen above and runs on its own thread; this method
		// does not wait for it.
		SyncManagerWorker smw = new SyncManagerWorker(context, interaction, taskTodo, user, userModel);
		smw.start();
	}
	
    
	@Override
	public ETaskStatus run( String[] args ) throws UnfinishedTaskException 
	{
		// miriroContext is filled from the task context first; initWriters reads the log directory
		// from it.
		miriroContext = getContext();
		int errorCode = 0;
	    // Recorded so that childReportDone can interrupt this thread and end the wait loop in
	    // performSync.
	    _managerThread = Thread.currentThread();
	    try {
	    	// Quit if not appropriate time
	    	if (getContext().getExtNotificationManager().isActivated() && !getContext().getExtNotificationManager().isReady()) {
	    		throw new UserAlreadySynchronizingException();
	    	}
			initialize( args );
			// Returning here still runs the finally block, so writers are closed and cleanup runs.
			if (users == null || users.size() == 0) {
				logger.warn("No users found with the given sync model. Is your configuration correct?");
				return FINISH_WITH_ERROR;
			}
			// Working on a clone lets getMoreWork remove users without changing the users list
			// itself.
			ourUsers = (Vector) users.clone();
			performSync( args );	
	    }
	    catch ( Throwable e ) {
	        // Every Throwable becomes an UnfinishedTaskException, so the error code set here never
	        // reaches the exit call below.
	        errorCode = 1;
	        logger.error("An error occured during synchro initialization: ", e);
	        throw new UnfinishedTaskException("An error occured during initialization. Exception is : " + e.getClass().getName() + ". Message is : " + e.getMessage());
	    } finally {
	        // Runs on success, on the no-users return and on failure alike.
	        isDone = false;
	        closeWriters();
	        cleanup();
	    }
	    if (exitWhenDone) {
	        // Exits the JVM with errorCode, which can only be 0 at this point.
	        System.exit( errorCode );
	    }
	    return FINISH_WITH_SUCCES;
	}
	  
	protected void performSync( String [] args ) throws FrontlineException 
	{
	    // Only negative counts are rejected. With zero, both arrays are empty, no worker starts,
	    // and the loop ends after its first hourly wake because no flag is set.
	    if ( numberThreads < 0 ) {
	      throw new FrontlineException( "Number of threads cannot be < 1" );
	    }

	    writeToOut( "Début de synchronisation" );
	    writeToOut( "Threads total / Acteurs total : " + numberThreads + "/" + users.size() );
	    threadIsActive = new boolean[ numberThreads ];
	    workerThreads = new SyncManagerWorker[ numberThreads ];

	    // Spawn worker threads
	    synchronized (this) {
	    for( int cnt = 0; cnt < numberThreads; cnt++ )
	    {  
	        try {
	            workerThreads[ cnt ] = new SyncManagerWorker( this, cnt, args );
	            // The flag is set only after the worker was constructed. A worker whose construction threw
	            // stays inactive, so it never holds the manager loop open.
	            threadIsActive[ cnt ] = true;
	            workerThreads[ cnt ].start();
	        }
	        catch ( FrontlineException e ) {
	            // A worker whose construction failed leaves its slot null and inactive, so the
	            // remaining workers still run.
	            writeToErr( "Thread N\ufffd" + cnt + " could not be initialized! " + e.toString() );
	        }
	    }
	    }

	    isDone = false;
	    // Normally ends through the interrupt from childReportDone; the hourly wake rechecks the
	    // flags as a fallback. For example, with 3 slots where slot 2 is still true, the check
	    // finds it and the loop sleeps again.
	    while ( !isDone ) {
		    try {
				// Sleep 1 hour
				sleep(BasicBean.HOUR_IN_MILLIS);
				boolean stillActive = false;
				for (int cnt = 0; cnt < numberThreads; cnt++) {
				    if (threadIsActive[ cnt ]) {
						stillActive = true;
						break;
				    }
				}
				if (!stillActive) {
				    isDone = true;
				}
		    } catch (InterruptedException e) {
		    	isDone = true;
		    }
		}
	    writeToOut("Synchro finished");
	}
  
	/**
	 * Pushes a contact to the given external actors in a single worker thread.
	 * @param context	The context in which we are working
	 * @param contact	The contact that we want to synchronize
	 * @param actors	The external actors to synchronize against
	 * @throws FrontlineException
	 */
	public void syncContactWithActors(FlContext context, BasicBean contact, Vector actors) throws FrontlineException {
	    // Both checks throw before the size test, so an empty actor list with a null contact is
	    // still an error.
	    if (actors == null || contact == null) {
			throw new FrontlineException("usersToSynchAgainst and contact cannot be null");
	    }
	    if (!(contact instanceof SynchronizableContact)) {
	    	throw new FrontlineException("Contact must implement SynchronizableContact");
	    }
	    // With no actors there is nothing to push, and no thread is started.
	    if (actors.size() == 0) {
	    	return;
	    }
	    // Spawn single worker
	    SyncManagerWorker sworker = new SyncManagerWorker(context, contact, actors);
	    // We only need one thread
	    sworker.start();
	}
	
	/**
	 * Pushes a set of contacts to their external actors in a single worker thread.
	 * @param context	The context in which we are working
	 * @param contacts	The contacts that we want to synchronize
	 * @param actorVectors	For each contact, the external actors to synchronize against
	 * @throws FrontlineException
	 */
	public void syncContactVectorWithActors(FlContext context, Vector contacts, Vector actorVectors) throws FrontlineException {
	    if (contacts == null || actorVectors == null) {
			throw new FrontlineException("contacts and actors cannot be null");
	    }
	    // actorVectors.get(i) holds the actors for contacts.get(i), so the two sizes must match.
	    if (contacts.size() != actorVectors.size()) {
	    	throw new FrontlineException("contacts and actors must be the same size");
	    }
	    if (contacts.size() == 0) {
	    	logger.warn("There are no contacts to synchronize");
	    	return;
	    }
	    // Spawn single worker
	    SyncManagerWorker sworker = new SyncManagerWorker(context, contacts, actorVectors);
	    // We only need one thread
	    sworker.start();
	}
	
	/**
	 * Synchronized, so two workers never receive the same user. The loop only takes the first
	 * remaining user and removes it; if the removal fails, that user is still returned. Null tells
	 * the caller that no users are left.
	 */
	public synchronized SyncUser getMoreWork( int threadNumber )
	{
		verbosePrint("Thread N\ufffd" + threadNumber + " is asking for more work");
		SyncUser toSync;
		for (Iterator iter = ourUsers.iterator(); iter.hasNext(); ) {
			toSync = (SyncUser) iter.next();
			try {
				iter.remove();
			} catch (Exception e) {
				writeToErr("getMoreWork() - " + e.toString());
			}
			verbosePrint("\tReturning user: " + toSync.getLogin());
			return toSync;
		}
		verbosePrint("\tNo more work! Returning null");
		return null;
	}
	  
	/**
	 * Numbers outside 0 to numberThreads - 1 are logged and ignored. Otherwise the slot is
	 * cleared, and when no slot is still set, the manager thread is interrupted. For example, with
	 * numberThreads 2, the first report leaves one slot set and the second triggers the interrupt.
	 */
	public synchronized void childReportDone( int threadNumber )
	{
		if ((threadNumber < 0) || (threadNumber >= numberThreads)) {
			writeToErr("Illegal thread number passed into threadIsFinished: " + threadNumber);
		  	return;
		}
	    verbosePrint("Thread N\ufffd" + threadNumber + " is done with its work");
	    threadIsActive[ threadNumber ] = false;
	    boolean threadsLeft = false;
	    for( int cnt = 0; cnt < numberThreads; cnt++ ) {
	      if ( threadIsActive[ cnt ] ) {
	        	threadsLeft = true;
	        	break;
	      }
	    }
	    if ( !threadsLeft ) {
	      	verbosePrint("Manager has no more work to give, and all threads are finished.");
	      	if (_managerThread != null) {
		      _managerThread.interrupt();
		    }
	      	return;
	    }
	}
  
	/**
	 * The -logdir argument is only warned about; the DefaultSynchroLogDir context parameter always
	 * replaces it. With no directory, or a path that is not a directory, both writers stay null
	 * and output goes to the logger.
	 */
	public void initWriters(Hashtable hashArgs, PrintWriter pOutWriter, PrintWriter pErrWriter)
	{
		logDir = (String) hashArgs.get("-logdir");
		if (StringUtils.isNotEmpty(logDir)) {
			logger.warn("-logdir parameter is obsolete. Please use \"DefaultSynchroLogDir\" context parameter");
		}
	    try {
	    	logDir = miriroContext.getContextParameter("DefaultSynchroLogDir");
	    } catch (FrontlineException fe) {
	    	logDir = null;
	    }
	    if ( StringUtils.isEmpty(logDir) ) {
			writeToErr( "No logdir specified! Writing to stdout & stderr" );
			return;
	    }
	    File logDirFile = new File( logDir );
	    if ( !logDirFile.isDirectory() ) {
			writeToErr( "logdir is not a directory! Writing to stdout & stderr" );
			return;
	    }
	    try {
	    	// Both files are opened in append mode, and each is tried separately, so one can still
	    	// open if the other fails.
	    	outWriter = new PrintWriter( new FileWriter( logDir + File.separatorChar + "manager.out" , true ) );
	    } 
	    catch ( Exception e ) {
	      	writeToErr( "Using stdout, could not create out file: " + e.toString() );
	    }
	    try {
	    	errWriter = new PrintWriter( new FileWriter( logDir + File.separatorChar + "manager.err" , true ) );
	    } 
	    catch ( Exception e ) {
	    	writeToErr( "Using stderr, could not create err file: " + e.toString() );
	    }
	}
  
  /**
   * Without a file writer, the date, the separator and the text are logged as three separate info
   * entries; with one, a single dated line is written and flushed right away.
   */
  @Override
  public void writeToOut( String toWrite )
  {
		if (outWriter == null) {
			logger.info(new Date());
			logger.info(" - ");
			logger.info(toWrite);
		} else {
			outWriter.write( new Date() + " - " + toWrite + System.getProperty("line.separator"));
			outWriter.flush();
		}
  }
  
  /**
   * Same as writeToOut, but at warn level and to the error file.
   */
  @Override
  public void writeToErr( String toWrite )
  {
		if (errWriter == null) {
			logger.warn(new Date());
			logger.warn(" - ");
			logger.warn(toWrite);
		} else {
			errWriter.write( new Date() + " - " + toWrite + System.getProperty("line.separator"));
			errWriter.flush();
		}
  }
  	
}
