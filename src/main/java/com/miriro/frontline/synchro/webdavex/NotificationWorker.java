/*
 * Applies one incoming WebDAV change notification to the local interaction records, on its own
 * thread. run takes the WebDAV resource from the response table and closes it in a finally block.
 * processStartup builds a sync manager, resolves the user behind the subscribed actor and takes
 * that user's sync lock, waiting up to twenty minutes for an interrupt if the lock is busy. It
 * then dispatches on the notification type. Updates and deletes act on the synchronization row
 * named by ExnSynId; new-item notifications search the user's task or calendar folder for recently
 * created items, import each unsynchronized one, log a sync row and subscribe to its later
 * changes.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.ExternalNotificationBean;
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
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncManagerWorker;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;
import com.miriro.frontline.synchro.Task;
import com.miriro.frontline.synchro.UserAlreadySynchronizingException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;

/**
 * Each instance handles exactly one notification. The instance itself is passed to
 * lockUserForSynch and is the monitor it waits on, and an interrupt of this thread is taken as the
 * signal to proceed.
 */
public class NotificationWorker extends Thread {
	
	private static final Log logger = LogFactory.getLog(NotificationWorker.class);
	// 20 minutes in millis, after which we finish out our worker
	private final long TWENTY_MINUTES_MILLIS = 1000*60*20;
	
	/**
	 * Notification data from the caller. The keys read here are wdResource, ExnActID, syncBean,
	 * ExnSubscr, ExnURL, ExnType, ExnObjectType, ExnSynId and ExnID.
	 */
	Hashtable exnResponse;
	FlContext context;
	SyncModelBean syncModel;
	/**
	 * Actor ID from the subscription; it is used to find the user's email and is stamped on each
	 * new notification row created in subscribeNewObject.
	 */
	String actID;
	WebDavExSession wdeSession;
	/**
	 * Subscription ID from ExnSubscr; processNotification refuses to run when it is null, and it
	 * is reported back through finishedProcessing.
	 */
	Integer notifID;
	SyncUser sUser;
	SyncManagerWorker syncManager;
	ExternalNotificationManager enm; 
	/**
	 * Connection taken from exnResponse in run and handed to the session before any item is read.
	 */
	WebdavResource wdResource;
	
	/**
	 * Only stores the arguments; all work happens in run once the thread is started.
	 */
	public NotificationWorker( FlContext context, Hashtable exnResponse ) {
		this.exnResponse = exnResponse;
		this.context = context;
	}
	
	/**
	 * The session close and the resource close sit in separate try blocks, so a failure in the
	 * first still lets the second run; both failures are ignored.
	 */
	public void run() {
		wdResource = (WebdavResource)exnResponse.get("wdResource");
		if( wdResource == null ) {
			logger.error("wdResource is null, cannot continue;");
			return;
		}
		try {
			processStartup();
		} finally {
			if( wdResource != null ) {
				try {
					wdResource.closeSession();
				} catch( Exception e ) { }
				try {
					wdResource.close();
				} catch( Exception e ) { }
			}
		}
	}
	
	private void processStartup() {
		if( exnResponse == null ) {
			logger.error("Hashtable Exn is null");
			return;
		}
		// Read first because the finally block of the lock section needs it to report completion.
		enm = context.getExtNotificationManager();
		// we need to set correct actorID based on what we got through subscribe
		actID = ((String)exnResponse.get("ExnActID"));			
		syncModel = (SyncModelBean)exnResponse.get("syncBean");
		String symCode;
		try {
			// An unset sync model code becomes an empty string; it is later passed to
			// finishedProcessing.
			symCode = syncModel.getSymCode();
		} catch( FieldNotInitializedException e ) {
			symCode = "";
		}
		
		// The worker gets its context before initialize. If initialize fails, the method returns
		// before the lock section, so neither the lock release nor finishedProcessing nor logoff
		// runs, and run's finally closes the resource.
		syncManager = new SyncManagerWorker( null );
		syncManager.setContext(context);
		wdeSession = null;
		notifID = (Integer)exnResponse.get("ExnSubscr");
		try {
			syncManager.initialize( syncModel );
		} catch( Exception e ) {
			syncManager.writeToErr("Could not initialize syncManager: " + e.toString());
			return;
		}
		
		// The actor ID resolves to an email, the email to a sync user, and the user's login keys
		// the log writers and the lock.
		String actMail = syncManager.getActorEmailFromID(actID);
		sUser = syncManager.getUserByEmail(actMail);
		syncManager.initWriters(sUser.getLogin());

		// Builds the external session for this user from the manager's external context; the cast
		// relies on getInstance returning the WebDAV variant here.
		wdeSession = (WebDavExSession)ExternalSession.getInstance( syncManager, context, syncManager.getExternalContext(), sUser ); 
		logger.debug( new Date().toString() + " Received notification for URL: " + exnResponse.get("ExnURL") );
		// Starts true and is cleared only on the timeout path, so the finally block never frees a
		// lock this worker did not get.
		boolean lockHeld = true;
		try {
			try {
				logger.debug("Trying to get lock for user: " + sUser.getLogin() );
				// Registers this worker as the lock holder for the login; if another worker
				// already holds it, UserAlreadySynchronizingException is thrown and this worker
				// waits.
				SyncManager.lockUserForSynch( sUser.getLogin(), this );				
			} catch( UserAlreadySynchronizingException uase ) {
				// we got locked for this user. Need to wait
				logger.debug("Could not get lock for user " + sUser.getLogin() + ". Going to sleep....");
				try {
					synchronized(this) {
						// wait requires holding this object's monitor. Any normal return from
						// wait, whether after the full 1,200,000 ms or earlier, takes the quit
						// path; only an InterruptedException lets processing continue.
						this.wait( TWENTY_MINUTES_MILLIS );
						// if we got here, it's been 20 minutes. Time out.
						syncManager.writeToErr("Too much time has passed waiting.... Quitting...");
						lockHeld = false;
						return;
					}
				} catch( InterruptedException ie ) {
					// green light received
					logger.debug("Received green light for user: " + sUser.getLogin() );
				}
			}
			// if we got here, we have our lock! No one else can set this user 
			// until we finish our processing, and release this lock
			wdeSession.setWdResource( wdResource );
			// The session must carry the notification's connection before any item is fetched
			// through the factory.
			processNotification();
		} 
		catch( IOException ioe ) {}
		catch( FrontlineException fe ) {
			// FrontlineExceptions from processing, such as a missing sync row, are logged here;
			// IOExceptions are dropped without a message.
			syncManager.writeToErr("Could not intialize SyncManager: " + fe.toString());
		} finally {
			// Runs on every exit from the inner try, including the timeout return. The lock is
			// freed only if this worker holds it; the notification is marked finished and the
			// session is logged off each time.
			if( lockHeld ) {
				SyncManager.freeUserForSynch( sUser.getLogin() );
			}
			// Reports the notification as handled on every path through the inner try, with the
			// sync model code read above.
			enm.finishedProcessing( notifID, symCode );
			wdeSession.logoff();
			// Clearing the field makes run's finally skip closeSession and close for this worker.
			wdResource = null;
		}
	}
	
	private void processNotification() throws FrontlineException, IOException { 
		Integer notifType; 
		notifType = (Integer)exnResponse.get( "ExnType" );
		// A null subscription ID raises an exception that processStartup logs; a null type is only
		// logged and ends processing.
		if( notifID == null ) {
			throw new FrontlineException("Notification ID is null. This realllly shouldn't happen");
		}
		if( notifType == null ) {
			logger.error("Notification type is null. Cannot continue");
			return;
		}
		// 1 = update, 2 = create, 3 = delete
		switch( notifType.intValue() ) {
			// Each case reads its own fields from exnResponse and shares the sync manager, session
			// and user set up in processStartup.
			case ExternalNotificationBean.NOTIF_TYPE_UPDATE :
				updateItem();
				break;
			case ExternalNotificationBean.NOTIF_TYPE_NEWCOMMER :
				processNewItem();
				break;
			case ExternalNotificationBean.NOTIF_TYPE_DELETE :
				deleteItem();
				break;
			default:
				// An unknown type is logged and nothing is changed.
				logger.error("Unknown Notification type: " + notifType.intValue() );
		}
	}
	
	private void deleteItem() throws FrontlineException {
		logger.debug("Deleting item for user " + sUser.getLogin() );
		// ExnObjectType must be present even for a delete; without it a FrontlineException is
		// raised.
		Integer objectType = (Integer)exnResponse.get( "ExnObjectType" );
		if( objectType == null ) {
			throw new FrontlineException("ExnObjectType not defined. Cannot continue");
		}		
		String exnSynID = (String)exnResponse.get( "ExnSynId" );
		String[] keys	=	{	"SynExternalID",
								"SynMiriRoID"
							};
		// Selects the synchronization row whose SynID equals the notification's ExnSynId, with the
		// value formatted for SQL by Utils.formatToSQL.
		String[][] query = 
		{
			{
					"SynID = " + Utils.formatToSQL( context, exnSynID )
			}
		};	
		Vector resps;
		try {		
			// A lookup exception is treated the same as finding no rows: both raise a
			// FrontlineException.
			resps = SynchronizationBean.listSummary( context, keys, query );
		} catch( Exception e ){
			resps = null;
		}
		if( resps == null || resps.size() == 0 ) {
			throw new FrontlineException("No corresponding synchronization items found");
		}
		Hashtable h = null;
		// Only the first matching row is used.
		h = (Hashtable)resps.firstElement();

		String miriroID = (String)h.get("SynMiriRoID" );
		try {
			// A failed delete is logged, and the cleanup below still runs.
			InteractionBean intBean = new InteractionBean( miriroID, context );
			// make sure we don't end up in a loop
			intBean.putExternalData("DelFromENM", "1");
			intBean.delete();
			logger.debug("Deleted Interaction with ID: " + miriroID);
		} catch( Exception e ) {
			logger.error("Exception deleting Interaction " + miriroID, e ); 
		}
		// no URL available here, so null is passed
		enm.removeNotificationsForInteraction( exnSynID , wdResource, null);
		enm.deleteSynRow( miriroID );
		return;
	}
	
	private void updateItem() throws FrontlineException{
		logger.debug("Updating item for user " + sUser.getLogin() );
		Integer objectType = (Integer)exnResponse.get( "ExnObjectType" );
		if( objectType == null ) {
			throw new FrontlineException("ExnObjectType not defined. Cannot continue");
		}
		String exnSynID = (String)exnResponse.get( "ExnSynId" );
		String[] keys	=	{	"SynExternalID",
								"SynMiriRoID"
							};
		// Same SynID lookup as in deleteItem; the row supplies both the external ID used to fetch
		// the item and the local interaction ID.
		String[][] query = 
		{
			{
					"SynID = " + Utils.formatToSQL( context, exnSynID )
			}
		};	
		Vector resps;
		try {		
			resps = SynchronizationBean.listSummary( context, keys, query );
		} catch( Exception e ){
			resps = null;
		}
		if( resps == null || resps.size() == 0 ) {
			throw new FrontlineException("No corresponding synchronization items found");
		}
		// Any object type other than OBJECT_TYPE_TASK is handled as an appointment.
		boolean isTask = ( objectType.intValue() == ExternalNotificationBean.OBJECT_TYPE_TASK );
		ExternalItemFactory extItemFac = ExternalItemFactory.getInstance( wdeSession );
		Hashtable h = (Hashtable)resps.firstElement();
		String extID = (String)h.get("SynExternalID");
		String intID = (String)h.get("SynMiriRoID");
		try {
			InteractionBean intBean = new InteractionBean( intID, context );
			OperationResult opResult;
			String extHref = "";
			syncManager.verbosePrint("---- Updating existing item from notification");
			if( isTask ) {
				ExternalItem extItem;
				// The external item is fetched by the stored SynExternalID, and its current href
				// is kept for the sync row update.
				extItem = extItemFac.getTask( extID );
				extHref = extItem.getHref();
				// make sure we don't call through here...
				intBean.putExternalData("SaveFromExtOTF","1");
				syncManager.copyExternalTaskToMiriro( sUser, (Task)extItem, intBean );
				opResult = intBean.save();
			} else {
				ExternalItem extItem;
				extItem = extItemFac.getAppointment( extID );
				extHref = extItem.getHref();
				// first we need to verify
				// that we're the organizer of this meeting
				String actMail = sUser.getActor().getActMail();
				// Case-insensitive comparison of the user's actor email with the organizer; a
				// mismatch returns without saving or touching the sync rows.
				if(! actMail.equalsIgnoreCase(((Appointment)extItem).getOrganizer()) ) {
					logger.error("We are not the organizer of this meeting....");
					return;
				}
				
				intBean.putExternalData("SaveFromExtOTF","1");
				syncManager.copyExternalAppointmentToMiriro( sUser, (Appointment)extItem, intBean );
				opResult = intBean.save();
			}
			// The sync row and notification row are updated only after a successful save.
			if( opResult.getStatus() != BasicBean.SUCCESS ) {
				logger.error("Error saving Interaction: " + opResult.getMessage()  );
			} else {
				// Stores the current external ID and href on the sync row, and the new href on the
				// notification row for this sync ID and actor.
				SyncManager.updateSync( context, exnSynID, extID, extHref );
				enm.updateUrlForExnRow( exnSynID, actID, extHref );
				logger.debug("Object saved successfully. MiriRo ID: " + intID );
			}
		} catch( Exception e ) {
			// Any exception in fetch, copy or save is logged and not rethrown, so the caller's
			// cleanup runs normally.
			logger.error("Error saving Interaction", e);
		}
		return;
	}
	
	private void processNewItem() throws FrontlineException{
		logger.debug("Processing new item(s) for user: " + sUser.getLogin());
		Integer objectType = (Integer)exnResponse.get( "ExnObjectType" );
		if( objectType == null ) {
			throw new FrontlineException("ExnObjectType not defined. Cannot continue");
		}				
		boolean isTask = ( objectType.intValue() == ExternalNotificationBean.OBJECT_TYPE_TASK );
	  
		wdeSession.verbosePrint( "Resource WebDAV r\ufffdcup\ufffdr\ufffde" );			
		SyncUser user = wdeSession.getUser();
		wdeSession.verbosePrint( "user = " + user );
		// The account parameter forms the mailbox segment of the search URL built below.
		String mailbox = user.getParam( WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount );
		
		wdeSession.verbosePrint( "mailbox = " + mailbox );
		// Get the folder to search
		String folder = null;
		if( isTask ){
			folder = user.getParam( WebDavExConstants.WebDavExActorSynchroOptions.TaskFolder );
			// If default, use the default folder name
			folder = "$default$".equals( folder ) ? "T\u00e2ches" : folder;
		}else{
			folder = user.getParam( WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder );
			// If default, use the default folder name
			folder = "$default$".equals( folder ) ? "Calendrier" : folder;
		}
		// Only include items created within the last 'n' minutes
		// (ExtNotif.NewRDVDepth context parameter, 2 by default)
		int newRDVDepth;
		try {
			// A missing or non-numeric context parameter falls back to 2.
			newRDVDepth = Integer.parseInt(context.getContextParameter("ExtNotif.NewRDVDepth"));
		} catch (Exception e) {
			newRDVDepth = 2;
		}
		wdeSession.verbosePrint("Searching for new RDVs, up until " + newRDVDepth + " minutes in the past");		
		Calendar currentCal = GregorianCalendar.getInstance();
		// The window start is now minus the depth minutes minus the session's hour offset. For
		// example, at 10:30 with depth 2 and offset 1 it is 09:28.
		currentCal.add(Calendar.MINUTE,newRDVDepth * (-1));		
		currentCal.add(Calendar.HOUR_OF_DAY, wdeSession.getHourOffset() * (-1));		

		Date begDate = null;
		Date endDate = null;
		// Get the date range for the export			
		SyncSource source = user.getApptSource();
		// A date range is built only when the user's appointment source has an external query.
		// "from" is a day count from today at 00:00:00.000, so -7 gives midnight seven days back;
		// "to" is a day count from today at 23:59:59.
		if( source != null){
			Hashtable hashQuery = source.getExtQuery();
			if( hashQuery != null ){
				if ( hashQuery.get("from")!= null )
				{
					String nbDaysStr = (String)hashQuery.get("from");	
					int nbDays = Integer.parseInt(nbDaysStr);
					Calendar cal = new GregorianCalendar();
					cal.set(Calendar.HOUR_OF_DAY, 0);
					cal.set(Calendar.MINUTE, 0);
					cal.set(Calendar.SECOND, 0);
					cal.set(Calendar.MILLISECOND, 0);
					cal.add(Calendar.DAY_OF_YEAR, nbDays);
					begDate = cal.getTime();
				}
				if( hashQuery.get("to")!= null )
				{
					String nbDaysStr = (String)hashQuery.get("to");						
					int nbDays = Integer.parseInt(nbDaysStr);
					Calendar cal = new GregorianCalendar();
					cal.set(Calendar.HOUR_OF_DAY, 23);
					cal.set(Calendar.MINUTE, 59);
					cal.set(Calendar.SECOND, 59);
					cal.set(Calendar.MILLISECOND, 0);
					cal.add(Calendar.DAY_OF_YEAR, nbDays);
					endDate = cal.getTime();	
				}
			}
		}
		String encoding;
		try{
			// Full-Unicode contexts use UTF-8; otherwise the context parameter is used, and a null
			// or empty result falls back to UTF-8.
			if(context.isFullUnicode()){
				encoding = "UTF-8";
			}else{
				encoding = context.getContextParameter("DefaultRequestParamEncoding");	
			}
		}catch(FrontlineException e){
			encoding = null;
		}
		if(StringUtils.isEmpty(encoding))
		{
			encoding = "UTF-8";
		}		
		StringBuffer urlPrefixTmp = new StringBuffer();
		
		// Build the mailbox URL prefix
		urlPrefixTmp.append( '/' );
		urlPrefixTmp.append( wdeSession.getExchangeSep() );
		urlPrefixTmp.append( '/' );
		urlPrefixTmp.append( mailbox );
		urlPrefixTmp.append( '/' );
		// Selects four properties (permanent URL, href, subject and one named MAPI property) from
		// a shallow traversal, so subfolders are not searched.
		StringBuffer request = new StringBuffer(  "SELECT \"" + "http://schemas.microsoft.com/exchange/permanenturl" + "\", \"" +
				"DAV:href" + "\", \"" + 
				"urn:schemas:httpmail:subject" + "\", \"" + 
				"http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8218" + "\" "+ 
				"FROM SCOPE('shallow traversal of \"" +
				urlPrefixTmp );
		try
		{
			// URLEncoder turns spaces into "+", which are replaced with %20. For example, "My
			// Tasks" becomes "My%20Tasks".
			request.append( StringUtils.replace(URLEncoder.encode(folder, encoding), "+", "%20") );
		}catch( UnsupportedEncodingException uee )
		{		
		}
		
		// The operators are written as XML entities (&lt;&gt; for <>, &gt; for >). Instance type 1
		// is excluded, and only items created after the window start are kept.
		request.append( "\"') WHERE \"DAV:ishidden\" = false " +
				"AND \"DAV:isfolder\" = false " +
				"AND \"" + "urn:schemas:calendar:instancetype" + "\" &lt;&gt; 1 " +
				"AND \"DAV:creationdate\" &gt; '" +
				wdeSession.getExtContext().getDateFormat().format(currentCal.getTime()) +  "'");
		// The start-date filter is added only when both bounds exist, and both comparisons are
		// strict.
		if( begDate != null && endDate != null ) {
			request.append(" AND ((\"");
			request.append("urn:schemas:calendar:dtstart");
			request.append("\" &gt; '");
			request.append(wdeSession.getExtContext().getDateFormat().format(begDate));
			request.append("') AND (\"");
			request.append("urn:schemas:calendar:dtstart");
			request.append("\" &lt; '");
			request.append(wdeSession.getExtContext().getDateFormat().format(endDate));
			request.append("'))");
		}
		wdeSession.verbosePrint("Search Webdav SQL: " + request.toString());
		// doing the request
		Enumeration enumeration = null;		
		try
		{
			// If the search fails, the error is logged and no item is processed.
			enumeration = wdResource.searchMethod(urlPrefixTmp.toString(), request.toString());			
		}catch( Exception e ){
			wdeSession.verbosePrintErr("Error recuperating new items: " + e.toString() );
			return;
		}
		// Created ArrayList to keep track of the IDs 
		// of the series that have already been processed.
		ArrayList processedSeries = new ArrayList();
		while(enumeration.hasMoreElements())
		{
			ResponseEntity element = (ResponseEntity)enumeration.nextElement();
			Enumeration enumProps = element.getProperties();
			String permUrl = null;
			String href = null;	
			String subject = null;
			String apptResp = null;		
			while( enumProps.hasMoreElements() ) {	
				BaseProperty property =(BaseProperty)enumProps.nextElement();
				// Property names are matched as namespace plus local name, compared
				// case-insensitively with the names in the SELECT.
				String propName = property.getNamespaceURI()+property.getLocalName();
				if("http://schemas.microsoft.com/exchange/permanenturl".equalsIgnoreCase(propName))
				{
					permUrl = property.getPropertyAsString();
				}
				else if("DAV:href".equalsIgnoreCase(propName))
				{
					href = property.getPropertyAsString();					
				}				
				else if("urn:schemas:httpmail:subject".equalsIgnoreCase(propName))
				{
					subject = property.getPropertyAsString();					
				} 
				else if("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8218".equalsIgnoreCase(propName))
				{
					// This property's raw XML text is reduced to its inner text before the
					// comparison further down.
					apptResp  = getInnerXmlValue(property.toString()) ;									
				}
			}	
			// Items lacking either URL are skipped; a missing subject defaults to "N/A".
			if( permUrl == null || href == null ) {
				wdeSession.verbosePrint( "No permUrl and/or href for this item. Skipping!" );
				continue;
			}
			if( subject == null ) {
				subject = "N/A";
			}
			// first make sure the object hasn't already been synchronized
			String[] keys	=	{
									"SynID",
									"SynExternalID"									
								}; 
			// Looks up sync rows by permanent URL; only an exact string match in the loop below
			// counts as already synchronized.
			String[][] query = 
			{	
				{
					"SynExternalID = " + Utils.formatToSQL( context, permUrl ),												
				}
			};	
			Vector synchRows; 
			String synExternalID = null;
			try {
				synchRows = SynchronizationBean.listSummary( context, keys, query );
				if( synchRows != null ) {
					for(int i =0; i < synchRows.size(); i++) {
						Hashtable currentRow = (Hashtable)synchRows.elementAt(i);
						String synExtID = (String)currentRow.get("SynExternalID");
						if( StringUtils.equals( synExtID, permUrl ) ) {
							synExternalID = synExtID;
							break;
						}
					}
				}
			} catch( Exception e ) {
				// A lookup failure skips the item rather than risk a duplicate import.
				continue;
			} 
			if( synchRows.size() > 0 && synExternalID != null &&
					synExternalID.equals(permUrl) ){
				logger.debug("This external item already has been synchronized. Continuing to next in list");
				continue;
			}	
			// Appointments whose response property equals "5" are not imported; tasks are not
			// checked.
			if( !isTask && apptResp != null &&
					"5".equals(apptResp) ) {
				// appointments with response status 5 are skipped
				continue;
			}
			ExternalItem extItem;
			// A fresh factory and a new, unsaved InteractionBean are made for each item.
			ExternalItemFactory extItemFac = ExternalItemFactory.getInstance( wdeSession );
			InteractionBean intBean = new InteractionBean( context );
			
			syncManager.verbosePrint("---- Processing new item from notification");
			if( isTask ) {
				extItem = extItemFac.getTask( permUrl );
				if( extItem == null ) {
					syncManager.verbosePrint( "Could not find external task for permURL: " + permUrl );
					continue;
				}
				// Private tasks are imported only when isSynchronizeExternalTasks is true.
				if( ((Task)extItem).isPrivate() && !syncManager.isSynchronizeExternalTasks() ) {
					syncManager.verbosePrint( "Task is private, and we don't sync private tasks" );
					continue;
				}
				syncManager.copyExternalTaskToMiriro( sUser, (Task)extItem, intBean );
			} else {
				extItem = extItemFac.getAppointment( permUrl );
				if( extItem == null ) {
					syncManager.verbosePrint( "Could not find external RDV for permURL: " + permUrl );
					continue;
				}	
				// Skips any occurrence whose series was already handed to processRepeatingRDV
				// earlier in this loop.
				if( processedSeries.contains((((Appointment)extItem).getSeriesID())) )
				{
					syncManager.verbosePrint( "RDV part of series that has already been processed. Skipping." );
					continue;
				}
				Appointment tmpApp = (Appointment)extItem;
				
				boolean validAppts = syncManager.verifyExternalAppt(sUser, tmpApp);
				if( !validAppts ){
					logger.debug("Not a synchronizable RDV... continuing...");
					continue;
				}
				// A recurring appointment is not saved here: the whole series goes to
				// processRepeatingRDV with this worker passed along. The series ID is recorded so
				// later results from the same series are skipped.
				if( tmpApp.isRecurring() ){					
					syncManager.processRepeatingRDV( wdeSession, tmpApp.getSeriesID(), this );
					processedSeries.add( tmpApp.getSeriesID() );
					continue;
				}
				
				syncManager.copyExternalAppointmentToMiriro( sUser, (Appointment)extItem, intBean );
			}
			// Set after the copy and before the save, as in updateItem.
			intBean.putExternalData( "SaveFromExtOTF", "1" );
			OperationResult opResult;
			// A failed or throwing save skips the item, so no sync row, timestamp or subscription
			// is created for it.
			try {
				opResult = intBean.save();
				if( opResult.getStatus() != BasicBean.SUCCESS ) {
					logger.error("Error saving Interaction: " + opResult.getMessage()  );
					continue;
				} 
			} catch( Exception e ) {
				wdeSession.verbosePrintErr("Could not save new Interaction: " + e.toString() );
				continue;
			}
			String extHref = extItem.getHref();
			// Logs the sync row without series data; the returned ID can be null when access is
			// denied, and is passed on to the subscriptions unchanged.
			String synID = logSync( sUser, intBean.getID(), permUrl, extHref, (isTask ? SynchronizationBean.TYPE_TASK : SynchronizationBean.TYPE_RDV), null, null, null );
			// update our dateTrigger of the enn
			String exnID = (String)exnResponse.get("ExnID");
			// Stamps the current time on the notification row named by ExnID, once per imported
			// item.
			context.getExtNotificationManager().updateExternNotificationLastTriggeredDate( exnID, new Date() );
			subscribeNewObject( extHref, synID, isTask );
			// If the subject field was never set, the log falls back to the interaction ID.
			try {
				logger.debug("Object saved successfully: " + intBean.getIntSubject() );
			} catch( FieldNotInitializedException fne ) {
				logger.debug("Object saved successfully: " + intBean.getID() );
			}
		}
	}
	
	/**
	 * Public hook that takes an appointment plus its saved interaction. When no sync ID is given,
	 * it logs a sync row with series ID, meeting ID and start date truncated to the day, so a
	 * start at 14:35 is stored as 00:00 of that day. It then stamps ExnID and subscribes as an
	 * appointment.
	 */
	public void notifCreationCallback( Appointment extItem, InteractionBean intBean, String newSynID ) throws FrontlineException {
		String extHref = ((ExternalItem)extItem).getHref();
		String permUrl = ((ExternalItem)extItem).getID();
		if( newSynID == null ) {
			newSynID = logSync( sUser, intBean.getID(), permUrl, extHref, SynchronizationBean.TYPE_RDV, extItem.getSeriesID(), extItem.getMeetingID(), DateUtils.truncate( extItem.getStartDate(), Calendar.DAY_OF_MONTH) );
		}
		// update our dateTrigger of the enn
		String exnID = (String)exnResponse.get("ExnID");
		context.getExtNotificationManager().updateExternNotificationLastTriggeredDate( exnID, new Date() );
		subscribeNewObject( extHref, newSynID, false );
	}
	
	/**
	 * Makes two independent subscriptions, "update" then "delete", each with the manager's
	 * subscription lifetime. A returned ID of -1 or an exception is only logged and adds no row.
	 * On success, a notification row is stored with the subscription ID, object type, sync ID,
	 * notification type, sync model ID and actor ID.
	 */
	private void subscribeNewObject( String extHref, String synID, boolean isTask ) throws FrontlineException {
		int subscrID;
		logger.debug("Subscribing new object: " + extHref );
		try {
			subscrID = enm.sendSubscribeMessageUsingSyncModel( wdeSession.wdResource, extHref, syncModel.getSymCode(), "update", 0, enm.getSubscriptionLifetime() );
			if( subscrID == -1 ) {
				logger.error("Could not subscribe for update notification for url: " + extHref );
			} else {
				enm.addExternNotificationBean( extHref, subscrID, ( isTask ? ExternalNotificationBean.OBJECT_TYPE_TASK : ExternalNotificationBean.OBJECT_TYPE_RDV ),  synID, ExternalNotificationBean.NOTIF_TYPE_UPDATE, syncModel.getID(), actID, null);
			}
		} catch( Exception e ) {
			logger.error("Could not subscribe for update notification", e );
		}
		try {
			// Runs even when the update subscription failed.
			subscrID = enm.sendSubscribeMessageUsingSyncModel( wdeSession.wdResource, extHref, syncModel.getSymCode(), "delete", 0, enm.getSubscriptionLifetime() );
			if( subscrID == -1 ) {
				logger.error("Could not subscribe for update notification for url: " + extHref );
			} else {
				enm.addExternNotificationBean( extHref, subscrID, ( isTask ? ExternalNotificationBean.OBJECT_TYPE_TASK : ExternalNotificationBean.OBJECT_TYPE_RDV ),  synID, ExternalNotificationBean.NOTIF_TYPE_DELETE, syncModel.getID(), actID, null);
			}
		} catch( Exception e ) {
			logger.error("Could not subscribe for delete notification", e );
		}				
	}
		
	/**
	 * Creates and saves one synchronization row linking the local interaction to the external item
	 * for the user's actor. Series ID, meeting ID and series date may be null, as they are for
	 * single items. AccessDeniedException yields a null ID; other FrontlineExceptions propagate to
	 * the caller.
	 */
	private String logSync( SyncUser user, String miriroID, String externalID, String externalHref, int objectType, String seriesID, String meetingID, Date seriesDate ) throws FrontlineException
	{
		ActorBean actor = user.getActor();
		
		String synID;
		try {
			SynchronizationBean syncBean = new SynchronizationBean(context);
			syncBean.setSynMiriRoID(miriroID);
			syncBean.setSynActID(actor.getID());
			syncBean.setSynExternalID(externalID);
			syncBean.setSynExternalHref(externalHref);
			syncBean.setSynObjectType( objectType );
			syncBean.setSynMeetingID(meetingID);
			syncBean.setSynSeriesID( seriesID );
			syncBean.setSynSeriesApptDate( seriesDate );
			syncBean.save();
			synID = syncBean.getID();
		} catch( AccessDeniedException ade ) {
			logger.error("No access to create Synchronization Bean", ade);
			synID = null;
		}
		return synID;		
	}
	
	private String getInnerXmlValue( String xml ) {
		  // we do this since the server is returning us the
		  // following:
		  // <D:prop xmlns="http://schemas.microsoft.com/mapi/"><D:proptag2002001F D:ns="">00610067006500730065007400610062006C0065002F0062006100720072006500000000000000</D:proptag2002001F>
		  int indexLT = xml.indexOf('<');
		  // Only a string that starts with '<' and contains '>' is reduced to the text between the
		  // first '>' and the next '<'; for example "<p>5</p>" gives "5". If no later '<' exists,
		  // or the string does not start with '<', it is returned unchanged.
		  int indexGT = xml.indexOf('>');
		  if( indexLT == 0 &&
		      indexGT >= 0 ) {
		    String tempXML = xml.substring(indexGT+1);
		    indexLT = tempXML.indexOf('<');
		    if (indexLT < 0) {
		      return xml;
		    }
		    else {
		      return tempXML.substring(0,indexLT);
		    }
		  }
		  return xml;  
		}	
}
