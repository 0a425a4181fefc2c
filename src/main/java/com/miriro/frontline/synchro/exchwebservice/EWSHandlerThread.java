/*
 * Applies a batch of Exchange Web Services change events for one actor to MiriRo interactions on a
 * background thread. run builds a SyncManagerParallel from the actor's sync model, finds the
 * SyncUser by the actor's mail address and opens an EWSSession, then hands off to
 * processNotification. That method takes the per-user sync lock, logs on and sends each event, in
 * order, to the creation, modification or deletion handler. Each handler maps the Exchange item ID
 * to the key kept in SynExternalID, reads the matching Synchronization rows, fetches the external
 * item and copies it onto an InteractionBean before saving or deleting it.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncConstants.ExternalObjectType;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncManagerParallel;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.synchro.Task;
import com.miriro.frontline.synchro.UserAlreadySynchronizingException;
import com.miriro.frontline.synchro.exchwebservice.EWSConstants.EWSEventType;
import com.miriro.frontline.synchro.exchwebservice.service.ItemIdService;
import com.miriro.frontline.synchro.exchwebservice.service.RetrieveIdException;
import com.miriro.frontline.synchro.exchwebservice.service.impl.ItemIdServiceImpl;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread that applies one batch of Exchange notification events for one actor to the MiriRo
 * interactions and their Synchronization rows. Call setContext, setActID, setExnID, setObjType and
 * setEvents before start(), because run() and its helpers read those fields with no null checks.
 */
public class EWSHandlerThread extends Thread {
	protected static final Log logger = LogFactory.getLog(EWSHandlerThread.class);
	/**
	 * Maximum wait for the per-user sync lock: 1000*60*20 = 1,200,000 ms. It is an instance field,
	 * so each thread carries its own copy of the constant.
	 */
	private final long TWENTY_MINUTES_MILLIS = 1000*60*20;
	
	private Vector<EWSConstants.EWSEventType> events;
	private String exnID;
	private String actID;
	private FlContext context;
	private ExternalObjectType objType;
	/**
	 * Set in run once the actor's sync model and user are resolved; every handler reads it, so the
	 * handlers must only run after run has filled it in.
	 */
	private EWSSession session;
	/**
	 * Built from session in run and used to turn an Exchange item ID into the appointment's
	 * calendar UID; task events bypass it.
	 */
	private ItemIdService itemIdService;
	/**
	 * The SyncUser found by the actor's mail address; its login is the key for the per-user sync
	 * lock.
	 */
	private SyncUser sUser;
	private SyncManagerParallel syncManager;
	
	@Override
	public void run(){
		logger.debug("EWSHandlerThread starting up....");
		
		// A new manager is created for every run, so no writer or model state is shared with other
		// handler threads.
		syncManager = new SyncManagerParallel();
        syncManager.setContext(context);
        
        try {
        	// A null model means the actor no longer has synchronization set up, and the whole
        	// batch is dropped without touching the lock or the session.
        	SyncModelBean smb = SyncModelBean.getModel(context, actID);
        	if (smb == null) {
                logger.warn("Actor " + actID + " doesn't have a syncmodel! " +
                    "This must have changed since the notificaiton system was set");
                return;
            }

            String actLogin = (String)ActorBean.lookup(context, "ActLogin", actID);

            // initialize must come before initWriters and the user lookups, since those read the
            // model it loads; closeWriters in the finally block runs on every exit path, including
            // the early returns.
            syncManager.initialize(smb);
            syncManager.initWriters(actLogin);
            
            // The actor is resolved to a mail address and then to a SyncUser because
            // ExternalSession.getInstance and the sync lock both work on SyncUser.
            String actMail = syncManager.getActorEmailFromID(actID);
            sUser = syncManager.getUserByEmail(actMail);
            // The cast assumes the session factory returns an EWSSession for this context; a
            // different session type would fail here with a ClassCastException, which the catch
            // below logs.
            session = (EWSSession) ExternalSession.getInstance(syncManager, 
            		context, syncManager.getExternalContext(), sUser);
            
            if (session == null) {
            	logger.error("Could not get external session for on the fly processing");
                return;
            }
            
            // The ID service is bound to this session, so it has to be created after the null
            // check.
            itemIdService = new ItemIdServiceImpl(session);
            
            processNotification();
        } catch (Exception e) {
            logger.error("Could not initialize syncManager", e);
        } finally {
            syncManager.closeWriters();
        }
        return;
		
	}
	
	private void processNotification() {
		try {
	   		logger.debug("Trying to get lock for user: " + sUser.getLogin());
	   		// This thread is passed as the lock owner; when the lock is already held, the catch
	   		// below parks this thread instead of failing.
	   		SyncManager.lockUserForSynch(sUser.getLogin(), this);
	    } catch (UserAlreadySynchronizingException uase) {
	   		logger.debug("Could not get lock for user " + sUser.getLogin() + ". Going to sleep....");
	        try {
	        	synchronized (this) {
					// wait returning normally, whether by timeout or by a notify, ends processing
					// with an error log. Only an InterruptedException lets the batch go ahead, and
					// it proceeds without calling lockUserForSynch again.
					this.wait(TWENTY_MINUTES_MILLIS);
					logger.error("Too much time has passed waiting for sync lock.... Quitting...");
				}
	        	return;
	        } catch (InterruptedException ie) {
	        	logger.debug("Received green light for user: " + sUser.getLogin());
	        }
	    }
		
		try { 
			// A failed logon still reaches the finally block, so the user lock is released and
			// logoff is called even though the session never logged on.
			if (!session.logon()) {
		        session.writeToErr("Could not get external session for on the fly processing");
		        return;
		    }
			
			// Events run one at a time in Vector order, so a create followed by a modify for the
			// same item applies in that order.
			for (EWSEventType event : events) {
				try {
					// Event types other than Creation, Deletion and Modification hit the empty
					// default and are skipped.
					switch(event.enType) {
					case Creation:
						handleCreation(event.itemID);
						break;
					case Deletion:
						handleDeletion(event.itemID);
						break;
					case Modification:
						handleModification(event.itemID);
						break;
					default: 
					}
				} catch (FrontlineException fe) {
					session.writeToErr("Received error trying to process event[" + event + "]: " + fe.toString());
				} catch (RetrieveIdException rie) {
					session.writeToErr("Received error trying to process event[" + event + "]: " + rie.toString());
				}
			}
		} finally {
	   		// Frees the lock by login, which was not re-acquired on the interrupt path.
	   		SyncManager.freeUserForSynch(sUser.getLogin());
	   		session.logoff();
	   	}
	}
	
	private void handleCreation(String itemID) throws FrontlineException, RetrieveIdException {
		session.verbosePrint("Handling creation of itemID: " + itemID);
		// a task is known by its item id (EWSItem.getID), an appointment by its calendar UID
		String guid = objType == ExternalObjectType.Task ? itemID : itemIdService.getGuidFromItemId(itemID);
		// One condition group filtering on SynExternalID; the loop below then re-checks each row's
		// value with a null-safe exact comparison.
		String[][] query = new String[][]
         { { "SynExternalID = " + Utils.formatToSQL(context, guid) } };
         
        String synExternalID = null;
        Vector synchRows;
        try {
             synchRows = SynchronizationBean.listSummary(context,
                 new String[] 
                 { "SynID", "SynExternalID" },
                 query);

             if (synchRows != null){
                 for (int i=0; i < synchRows.size(); i++) {
                     Hashtable row = (Hashtable) synchRows.elementAt(i);
                     String synExtID = (String) row.get("SynExternalID");
                     if (StringUtils.equals(synExtID, guid)) {
                         synExternalID = synExtID;
                         break;
                     }
                 }
             }
        } catch (Exception e) {
        	// A failed lookup is treated as having no rows, so the item is processed as new.
        	synchRows = new Vector();
        }

        // synExternalID is only set when a row matched guid exactly, so this test reduces to
        // whether such a row exists; if it does, the item was already synchronized and creating it
        // again would duplicate it.
        if ( ( synchRows.size() > 0 ) && ( synExternalID != null ) && ( synExternalID.equals( guid ) ) ) {
        	session.verbosePrint("This external item already has been synchronized. Continuing to next in list");
            return;
        }

		// The factory fetches the external item by guid, which is the item ID for tasks and the
		// calendar UID for appointments.
		ExternalItemFactory extItemFac = ExternalItemFactory.getInstance(session);

        InteractionBean intBean = new InteractionBean(context);

        session.verbosePrint("---- Processing new item from notification");
        
        if (objType == ExternalObjectType.Task) {
        	ExternalItem extItem = extItemFac.getTask(guid);
        	
        	if (extItem == null) {
        		session.verbosePrint("Could not find external task for itemID: " + guid);
        		return;
        	}
        	
        	Task tmpTask = (Task) extItem;
        	session.verbosePrint("Processing new task: " + tmpTask.getSubject());
        	
        	// A private task is skipped only when isSynchronizeExternalTasks is false.
        	if (tmpTask.isPrivate() && !syncManager.isSynchronizeExternalTasks()) {
        		session.verbosePrint("Task is private, and we don't sync private tasks");
        		return;
        	}
        	
        	// Copies the task's fields onto the empty bean; nothing is stored until the save
        	// below.
        	syncManager.copyExternalTaskToMiriro(sUser, (Task)extItem, intBean);
        } else {
        	ExternalItem extItem = extItemFac.getAppointment(guid);
        	
        	if (extItem == null) {
                syncManager.verbosePrint("Could not find external RDV for permURL: " + guid);
                return;
            }
            
            Appointment tmpApp = (Appointment) extItem;
            
            session.verbosePrint("Processing new RDV: " + tmpApp.getSubject());
            
            // Appointments that verifyExternalAppt rejects are skipped before any bean is filled
            // or saved.
            if (!syncManager.verifyExternalAppt(sUser, tmpApp)) {
            	session.verbosePrint("Not a synchronizable RDV... continuing...");
            	return;
            }
            
        	if (tmpApp.isRecurring()) {
        		session.verbosePrint("RDV is part of a series, or a series master... procesing entire series");
        		// Recurring items are handed to the series processing with this thread, and the
        		// method returns before the single-item save and logSync below, so the series path
        		// does its own saving.
        		syncManager.processRepeatingRDV(session, tmpApp.getSeriesID(), this);
        		return;
        	}
        	
        	syncManager.copyExternalAppointmentToMiriro(sUser, (Appointment)extItem, intBean);
        }
        
        // Flag this save as coming from the on-the-fly notification processing
        intBean.putExternalData("SaveFromExtOTF", "1");
        
        try{
            OperationResult opResult = intBean.save();
            // A non-success status returns before logSync, so no Synchronization row points at an
            // interaction that was not stored.
            if(opResult.getStatus() != BasicBean.SUCCESS){
                logger.error("Error saving Interaction: " + opResult.getMessage() );
                return;
            }
        }catch(Exception e){
        	// A thrown save error is written only to the verbose error output, and the method
        	// returns early just as on a failed status.
        	session.verbosePrintErr("Could not save new Interaction: " + e.toString());
        	return;
        }

        // Log the synchronization of the newly created item
        logSync(sUser, intBean.getID(), guid, null, 
        		(objType == ExternalObjectType.Task)? SynchronizationBean.TYPE_TASK : SynchronizationBean.TYPE_RDV, null, null, null);
        
        // Update the last triggered date of the external notification
        EWSNotificationManager.getEWSNotificationManager(context)
            .updateExternNotificationLastTriggeredDate(exnID, new java.util.Date());
		
		// getIntSubject can throw FieldNotInitializedException when the subject was never set, so
		// a placeholder is printed instead.
		try {
			session.verbosePrint("Object saved successfully: " + intBean.getIntSubject());
		} catch (FieldNotInitializedException fnie) {
			session.verbosePrint("Object saved successfully: <Unknown subject>");
		}
	}
	
	/**
	 * objType is fixed for the whole thread, so every modification in a batch takes the same
	 * branch.
	 */
	private void handleModification(String itemID) throws FrontlineException, RetrieveIdException {
		if (objType == ExternalObjectType.Task) {
			handleTaskModification(itemID);
		} else {
			handleRDVModification(itemID);
		}
	}
	
	
	private void handleTaskModification(String itemID) throws FrontlineException, RetrieveIdException {
		syncManager.verbosePrint("---- Updating existing Task from notification");
		ExternalItemFactory extItemFac = ExternalItemFactory.getInstance(session);
		// For tasks the Exchange item ID is itself the stored external ID, so no lookup through
		// itemIdService happens.
		String guid = itemID;
		
		String keys[] = {"SynID", "SynMiriRoID", "SynExternalID"};
		String[][] query = new String[][]{ { "SynExternalID = " + Utils.formatToSQL(context, guid) } };
		
        Vector resps;
        String synExternalID = null;
        try{
            resps = SynchronizationBean.listSummary(context, keys, query);
            
            if (resps != null){
                for (int i=0; i < resps.size(); i++) {
                    Hashtable row = (Hashtable) resps.elementAt(i);
                    String synExtID = (String) row.get("SynExternalID");
                    if (StringUtils.equals(synExtID, guid)) {
                        synExternalID = synExtID;
                        break;
                    }
                }
            }
            
        }catch(Exception e){
            resps = new Vector();
        }
		
		// The second clause never holds, because synExternalID is only set to a value equal to
		// guid; the check that matters is an empty result, which becomes a FrontlineException
		// logged per event by processNotification.
		if( resps.size() == 0 || (synExternalID != null && !synExternalID.equals( guid )) ){
            throw new FrontlineException("No corresponding synchronization items found");
        }

        // Takes the first row returned, not necessarily the row the loop above matched.
        Hashtable row = (Hashtable) resps.firstElement();
        String intID  = (String) row.get("SynMiriRoID");
        String synID  = (String) row.get("SynID");
		
     // Load Interaction and save it
        InteractionBean intBean;
        try{
            intBean = new InteractionBean(intID, context);
            // Calling a getter right after construction makes a failed load throw here, inside
            // this try, instead of later.
            intBean.getIntID();
        }catch(Exception e){
        	session.writeToErr("Could not load InteractionBean: " + e.toString());
            return;
        }
        
        try {
        	syncManager.verbosePrint("MiriRo item found: " + intBean.getIntSubject());
        } catch (FieldNotInitializedException fnie) {}
        
        // A null result means the task can no longer be fetched from Exchange.
        ExternalItem extItem = extItemFac.getTask(guid);
        
        // A task that can no longer be fetched is deleted from MiriRo. The Synchronization row is
        // not touched here.
        if (extItem == null) {
        	session.verbosePrint("Modification is actually a deletion. Deleting from MiriRo");
        	try {
				intBean.delete();
			} catch (Exception e) {
				session.writeToErr("Could not delete InteractionBean: " + e.toString());
				return;
			}
        	return;
        }
        
        // Flag this save as coming from the on-the-fly notification processing
        intBean.putExternalData("SaveFromExtOTF", "1");
        
        // The bean is loaded from the existing interaction, so the copy overwrites its fields in
        // place and the save updates rather than inserts.
        syncManager.copyExternalTaskToMiriro(sUser, (Task)extItem, intBean);
        
        OperationResult opResult;
        try {
			opResult = intBean.save();
		} catch (Exception e) {
			session.writeToErr("Could not save InteractionBean: " + e.toString());
			return;
		}
        
        // updateSync runs only after a successful save, keeping the Synchronization row's external
        // ID in step with stored data.
        if(opResult.getStatus() != BasicBean.SUCCESS){
        	logger.error("Error saving Interaction: " + opResult.getMessage() );
        }else{
            SyncManager.updateSync(this.context, synID, guid, null );
            logger.debug("Object saved successfully. MiriRo ID: " + intID);
        }
		
	}

	private void handleRDVModification(String itemID) throws FrontlineException, RetrieveIdException {
		syncManager.verbosePrint("---- Updating existing RDV from notification");
		// Appointments are stored under their calendar UID, so the Exchange item ID is converted
		// first; a RetrieveIdException here aborts only this event.
		String guid = itemIdService.getGuidFromItemId(itemID);
		
		String keys[] = {"SynID", "SynMiriRoID", 
				"SynSeriesID", "SynExternalID"};
		// Two condition groups, one on SynExternalID and one on SynSeriesID, so rows stored under
		// the series key are also returned for this guid.
		String[][] query = new String[][]{ 
				{ "SynExternalID = " + Utils.formatToSQL(context, guid) },
				{ "SynSeriesID = " + Utils.formatToSQL(context, guid) }
		};
		
        Vector resps;
        String synExternalID = null;
        try{
            resps = SynchronizationBean.listSummary(context, keys, query);
            
            if (resps != null){
                for (int i=0; i < resps.size(); i++) {
                    Hashtable row = (Hashtable) resps.elementAt(i);
                    String synExtID = (String) row.get("SynExternalID");
                    if (StringUtils.equals(synExtID, guid)) {
                        synExternalID = synExtID;
                        break;
                    }
                }
            }
            
        }catch(Exception e){
            resps = new Vector();
        }
		
		// Same check as for tasks: only an empty result actually throws.
		if( resps.size() == 0 || (synExternalID != null && !synExternalID.equals( guid )) ){
            throw new FrontlineException("No corresponding synchronization items found");
        }
		
		ExternalItemFactory extItemFac = ExternalItemFactory.getInstance(session);

        Hashtable row = (Hashtable) resps.firstElement();
        String intID  = (String) row.get("SynMiriRoID");
        String synID  = (String) row.get("SynID");
        // The series ID from the stored row decides below whether an item that can no longer be
        // fetched is a series change or a deletion.
        String seriesID = (String) row.get("SynSeriesID");
		
        // Load Interaction
        InteractionBean intBean;
        try{
            intBean = new InteractionBean(intID, context);
            intBean.getIntID();
        }catch(Exception e){
        	session.writeToErr("Could not load InteractionBean: " + e.toString());
            return;
        }
        
        try {
        	syncManager.verbosePrint("MiriRo item found: " + intBean.getIntSubject());
        } catch (FieldNotInitializedException fnie) {}
        
        ExternalItem extItem = extItemFac.getAppointment(guid);
        
        if (extItem == null) {
        	// An item that belonged to a series is reprocessed as a whole series rather than
        	// deleted, since one missing occurrence does not mean the series was removed.
        	if(StringUtils.isNotEmpty(seriesID)){
        		session.verbosePrint("RDV is part of a series, or a series master... procesing entire series");
        		// The two extra flags differ from the three-argument call used on creation and
        		// deletion; their meaning lies in SyncManagerParallel.
        		syncManager.processRepeatingRDV(session, seriesID, this, true, false);
        	} else {
        		session.verbosePrint("Modification is actually a deletion. Deleting from MiriRo");
            	try {
    				intBean.delete();
    			} catch (Exception e) {
    				session.writeToErr("Could not delete InteractionBean: " + e.toString());
    				return;
    			}
        	}
        	return;
        }
        
        Appointment tmpApp = (Appointment) extItem;
        
        String actMail = sUser.getActor().getActMail();
        // Only meetings whose organizer matches the actor's mail, ignoring case, are copied back;
        // changes to meetings organized by others are dropped.
        if(!actMail.equalsIgnoreCase(tmpApp.getOrganizer())){
    		session.verbosePrintErr("We are not the organizer of this meeting....");
    		return;
        }
        
        // A recurring appointment is reprocessed as a series and returns before the single-item
        // copy and save.
        if(tmpApp.isRecurring()){
        	session.verbosePrint("RDV is part of a series, or a series master... procesing entire series");
        	syncManager.processRepeatingRDV(session, tmpApp.getSeriesID(), this, true, false);
        	return;
        }
        
        // Flag this save as coming from the on-the-fly notification processing
        intBean.putExternalData("SaveFromExtOTF", "1");
        
        syncManager.copyExternalAppointmentToMiriro(sUser, (Appointment)extItem, intBean);
        
        OperationResult opResult;
        try {
			opResult = intBean.save();
		} catch (Exception e) {
			session.writeToErr("Could not save InteractionBean: " + e.toString());
			return;
		}
        
        // As for tasks, the Synchronization row is refreshed only when the save succeeds.
        if(opResult.getStatus() != BasicBean.SUCCESS){
        	logger.error("Error saving Interaction: " + opResult.getMessage() );
        }else{
            SyncManager.updateSync(this.context, synID, guid, null );
            logger.debug("Object saved successfully. MiriRo ID: " + intID);
        }
	}
	
	private void handleDeletion(String itemID) throws FrontlineException, RetrieveIdException {
		syncManager.verbosePrint("---- Deleted existing item from notification");
		// Same ID mapping as on creation: tasks keep the item ID, appointments use the UID from
		// itemIdService.
		String guid = objType == ExternalObjectType.Task ? itemID : itemIdService.getGuidFromItemId(itemID);
		
		String keys[] = {"SynID", "SynMiriRoID",
				"SynSeriesID", "SynExternalID"};
		String[][] query = new String[][]{ 
				{ "SynExternalID = " + Utils.formatToSQL(context, guid) }
		};
		
        Vector resps;
        String synExternalID = null;
        try{
            resps = SynchronizationBean.listSummary(context, keys, query);
            
            if (resps != null){
                for (int i=0; i < resps.size(); i++) {
                    Hashtable row = (Hashtable) resps.elementAt(i);
                    String synExtID = (String) row.get("SynExternalID");
                    if (StringUtils.equals(synExtID, guid)) {
                        synExternalID = synExtID;
                        break;
                    }
                }
            }
            
        }catch(Exception e){
            resps = new Vector();
        }
        
		// No stored row means the deleted item was never synchronized, which is reported as an
		// error for this event.
		if( resps.size() == 0 || (synExternalID != null && !synExternalID.equals( guid )) ){
			
            throw new FrontlineException("No corresponding synchronization items found");
        }
		
		// Only appointments carry a series ID, so tasks skip straight to deleting the interaction.
		if (objType == ExternalObjectType.RDV) {
			String synSeriesID  = (String) ((Hashtable)resps.firstElement()).get("SynSeriesID");
			
			// When the stored row has a series ID, the whole series is reprocessed and no single
			// interaction is deleted here.
			if(StringUtils.isNotEmpty(synSeriesID)){
        		session.verbosePrint("RDV is part of a series, or a series master... procesing entire series");
        		syncManager.processRepeatingRDV(session, synSeriesID, this);
        		return;
        	}
		}
		
		Hashtable row = (Hashtable) resps.firstElement();
        String intID  = (String) row.get("SynMiriRoID");
        
        InteractionBean intBean;
        try{
            intBean = new InteractionBean(intID, context);
            intBean.getIntID();
            // Load and delete share one try, so a load failure and a delete failure both end in
            // the same error message; the Synchronization row is left unchanged.
            intBean.delete();
        }catch(Exception e){
        	session.writeToErr("Could not delete InteractionBean: " + e.toString());
            return;
        }
        
        // The subject is read after the delete, from fields loaded before it.
        try {
        	session.verbosePrint("Found MiriRo item: " + intBean.getIntSubject());
        } catch (FieldNotInitializedException fnie){}
        
	}
	
	/**
	 * Records a newly created series occurrence: with a null newSynID it writes a Synchronization
	 * row keyed by the appointment ID, href, series and meeting IDs; either way it stamps the
	 * notification's last-triggered time.
	 */
	public void notifCreationCallback(Appointment extItem, InteractionBean intBean, String newSynID) throws FrontlineException{
        String extHref = extItem.getHref();
        String permUrl = extItem.getID();
        if (newSynID == null){
        	// The series date is the start date truncated to the day, so a 14:30 start is stored
        	// as 00:00 of the same day.
        	newSynID = logSync(sUser, intBean.getID(), permUrl, extHref, 
        			SynchronizationBean.TYPE_RDV, extItem.getSeriesID(), extItem.getMeetingID(), 
                                    DateUtils.truncate(extItem.getStartDate(), Calendar.DATE));
        }

        updateExternNotificationLastTriggeredDate(new java.util.Date());
    }

    /**
     * Writes ExnLastTriggered for this thread's exnID with a direct SQL UPDATE, a separate route
     * from the EWSNotificationManager call used in handleCreation.
     */
    private void updateExternNotificationLastTriggeredDate(Date newDate) {
        Connection conn = null;
        Statement stmt = null;
        StringBuffer sql = new StringBuffer();

        sql.append("UPDATE ExternalNotification SET ExnLastTriggered = ");
        sql.append(Utils.formatToSQL(context, newDate));
        sql.append(" WHERE ExnID = " + Utils.formatToSQL(context, exnID));
        

        // Any failure to connect or run the update is ignored, so a missed timestamp never stops
        // event processing.
        try{
            conn = context.getConnection();
            stmt = conn.createStatement();
            stmt.execute(sql.toString());
        }catch(Exception e){
        } finally{
            // Each close has its own try, so a failure closing the statement, or a null statement
            // when the connection could not be opened, does not stop the connection from closing.
            try{
                stmt.close();
            }catch(Exception e){}

            try{
                conn.close();
            }catch(Exception e){}

        }    
    }

    /**
     * Saves a new Synchronization row linking the MiriRo ID to the external ID and returns its ID.
     * It returns null when access is denied, while other FrontlineExceptions from save propagate.
     */
    private String logSync(SyncUser user, String miriroID, String externalID,
                           String externalHref, int objectType, String seriesID, String meetingID, 
                           Date seriesDate) throws FrontlineException {
        // Stays null if the save throws AccessDeniedException, and callers receive that null.
        String synID = null;
        ActorBean actor = user.getActor();

        // The series fields are set even when null, as they are for tasks and plain appointments
        // from handleCreation.
        try{
            SynchronizationBean syncBean = new SynchronizationBean(context);
            syncBean.setSynMiriRoID(miriroID);
            syncBean.setSynActID(actor.getID());
            syncBean.setSynExternalID(externalID);
            syncBean.setSynExternalHref(externalHref);
            syncBean.setSynObjectType(objectType);
            syncBean.setSynMeetingID(meetingID);
            syncBean.setSynSeriesID(seriesID);
            syncBean.setSynSeriesApptDate(seriesDate);
            
            syncBean.save();
            synID = syncBean.getID();
        }catch(AccessDeniedException ade){
            logger.error("No access to create Synchronization Bean", ade);
        }
        
        // handleCreation discards this value, while notifCreationCallback assigns it to its
        // parameter.
        return synID;
    }
	

	/**
	 * @param events the events to set
	 */
	public void setEvents(Vector<EWSEventType> events) {
		// The reference is stored as given and iterated during run, so changing the Vector after
		// start would change which events are processed.
		this.events = events;
	}
	/**
	 * @param exnID the exnID to set
	 */
	public void setExnID(String exnID) {
		// Identifies the ExternalNotification row whose last-triggered time is updated after a
		// creation.
		this.exnID = exnID;
	}
	/**
	 * @param context the context to set
	 */
	public void setContext(FlContext context) {
		this.context = context;
	}
	/**
	 * @param actID the actID to set
	 */
	public void setActID(String actID) {
		// Read in run to load the sync model, the login and the actor's mail address.
		this.actID = actID;
	}
	/**
	 * @param objType the objType to set
	 */
	public void setObjType(ExternalObjectType objType) {
		// Chooses between the task and the appointment paths in every handler and decides how item
		// IDs are turned into stored external IDs.
		this.objType = objType;
	}
}
