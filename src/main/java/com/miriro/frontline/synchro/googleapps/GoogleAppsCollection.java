package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalCollection;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;
import com.google.gdata.client.calendar.CalendarQuery;
import com.google.gdata.client.contacts.ContactQuery;
import com.google.gdata.data.BaseEntry;
import com.google.gdata.data.calendar.CalendarEventEntry;
import com.google.gdata.data.calendar.CalendarEventFeed;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.contacts.ContactFeed;
import com.google.gdata.data.extensions.ExtendedProperty;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Collection of Google objects that will be passed into the external connector
 * 
 * 
 */
public class GoogleAppsCollection extends ExternalCollection<GoogleAppsSession> {
	
	//To field definition for iterator
	Iterator<? extends BaseEntry<?>> baseEntryIter;
	/**
	 * Set by hasMoreElements() and returned by the following nextElement(), so for contacts the
	 * two calls must alternate.
	 */
	ContactEntry contactEntry;
	
	/**
	 * Constructor
	 */
	public GoogleAppsCollection() {
		
	}
	
	/**
	 * Closes the collection for the external element
	 * 
	 */
	public void close() {
		// Nothing is required here
	}

	
	/**
	 * Initializes the collection for the Google Apps external objects
	 * 
	 */
	public void initialize() throws FrontlineException {
		
		// Tasks and unknown types fail here, before any query is made.
		SyncSource source;
		SyncUser user = extSession.getUser();
		
		// Get the collection based on the object type
        extSession.verbosePrint("Searching for objects of type " + objType.toString());
		switch(objType) {
		case Contact:
			source = user.getContactSource();
			break;
		case RDV:
			source = user.getApptSource();
			break;
			
		case Task:
			throw new FrontlineException("Tasks not yet supported for Google Apps");
			
		default:
			throw new FrontlineException("Invalid object type passed in");
		}
		
		
		// Get the appropriate object filters and range
		Date begDate = null, endDate = null;
		if (source != null) {
		      Hashtable hashQuery = source.getExtQuery();
		      if (hashQuery != null) {

		        // Get the begin date for this source
		        if (hashQuery.get("from") != null) {
		          String nbDaysStr = (String)hashQuery.get("from");
		          // "from" is a day offset from today's midnight: -7 gives midnight seven days
		          // ago. A non-numeric value throws NumberFormatException, which is not wrapped.
		          int nbDays = Integer.parseInt(nbDaysStr);

		          //	Set the date for this specified number of days
		          Calendar cal = new GregorianCalendar();
		          cal.set(Calendar.HOUR_OF_DAY, 0);
		          cal.set(Calendar.MINUTE, 0);
		          cal.set(Calendar.SECOND, 0);
		          cal.set(Calendar.MILLISECOND, 0);
		          cal.add(Calendar.DAY_OF_YEAR, nbDays);

		          //	Set the bound in the sync connector
		          begDate = cal.getTime();
		        }

		        // Get the end date for this source
		        if (hashQuery.get("to") != null) {
		          String nbDaysStr = (String)hashQuery.get("to");
		          // "to" is a day offset ending at 23:59:59: 30 gives the last second of the day
		          // thirty days ahead.
		          int nbDays = Integer.parseInt(nbDaysStr);

		          //	Set the date for this specified number of days
		          Calendar cal = new GregorianCalendar();
		          cal.set(Calendar.HOUR_OF_DAY, 23);
		          cal.set(Calendar.MINUTE, 59);
		          cal.set(Calendar.SECOND, 59);
		          cal.set(Calendar.MILLISECOND, 0);
		          cal.add(Calendar.DAY_OF_YEAR, nbDays);

		          //	Set the bound in the sync connector
		          endDate = cal.getTime();
		        }
		      }
		    }
		
			//	If the begin date and end date are undefined (they should not be), just assume 
			//a begin date and end date for today
			if (begDate == null) {
				// A missing bound defaults to today, giving a window from 00:00:00 to 23:59:59.
				extSession.writeToErr("Begin date for external object " + objType.toString() + " is not specified. Defaulting to today's date");
				Calendar cal = new GregorianCalendar();
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
				begDate = cal.getTime();
			}
			if (endDate == null) {
		        extSession.writeToErr("End date for external object " + objType.toString() + " is not specified. Defaulting to today's date");
				Calendar cal = new GregorianCalendar();
				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				cal.set(Calendar.MILLISECOND, 0);
				endDate = cal.getTime();
			}
			extSession.verbosePrint("Collecting objects from " + begDate.toString() + " to " + endDate.toString());
			
			// Query the Gapp collection in the requested query interval
			try {
				switch(objType) {
				case Contact:
					// Contacts are fetched without the date window; only appointments are filtered
					// by it.
					ContactQuery contactsQuery = new ContactQuery(extSession.getContactsFeedURL());
					ContactFeed resultFeed = extSession.getContactsService().query(contactsQuery, ContactFeed.class);
					List<ContactEntry> cctEntries = resultFeed.getEntries();
					extSession.verbosePrint("Found " + cctEntries.size() + " entries");
					baseEntryIter = cctEntries.iterator();
					break;
				case RDV:
					CalendarQuery myQuery = new CalendarQuery(extSession.getCalendarFeedURL());
					// The window applies to start times only, so an event that starts before the
					// begin date is excluded even if it is still running.
					myQuery.setMinimumStartTime(GoogleAppsSession.formatGoogleDate(begDate));
					myQuery.setMaximumStartTime(GoogleAppsSession.formatGoogleDate(endDate));
					// Recurring events are expanded into single instances, and at most 200 are
					// returned.
					myQuery.setStringCustomParameter("singleevents", "true");
					myQuery.setStringCustomParameter("max-results", "200");
					CalendarEventFeed eventFeed = extSession.getCalService().query(myQuery, CalendarEventFeed.class);
					List<CalendarEventEntry> entries = eventFeed.getEntries();
					extSession.verbosePrint("Found " + entries.size() + " entries");
					baseEntryIter = entries.iterator();
					break;
					
				default:
					break;
				}

		
			} catch(Exception e) {
				e.printStackTrace();
				throw new FrontlineException("Could not retrieve external object list: " + e.toString());		
			}				
		}

	
	
	/**
	 * Tells whether there are more objects in the collecitons or not
	 */
	public boolean hasMoreElements() {
		switch(objType) {
		case Contact:
			// Only contacts carrying an E-DEAL id are returned
			while (baseEntryIter.hasNext()) {
				contactEntry = (ContactEntry) baseEntryIter.next();
		        List<ExtendedProperty> epList = contactEntry.getExtendedProperties();
		        if ((epList != null) && (epList.size() != 0)) {
		          for (ExtendedProperty ep : epList) {
		            if (ep.getName().equals("miriroID")) {
		              return true;
		            }
		          }
		        }
			}
			break;
			
		case RDV:
			// For appointments the iterator is advanced only in nextElement().
			return (baseEntryIter.hasNext());

		default:
			break;
		}
		
		return false;
	}
	
	
	/**
	 * Returns the next element in the collection
	 */
	public Object nextElement() {
		
		Object rtrn = null;
		
		try {
		switch(objType) {
		case Contact:
			// Returns the contact found by the last hasMoreElements() call; two nextElement()
			// calls in a row return the same contact.
			if (contactEntry != null) {
				rtrn = new GoogleAppsContact(extSession, contactEntry);
			}
			else {
				extSession.writeToErr("Null ContactEntry - this shouldn't happen");
			}
			break;
			
		case RDV:
			rtrn = new GoogleAppsAppointment(extSession, (CalendarEventEntry)baseEntryIter.next());
			break;
		
		// Tasks and any type without a case return null.
		case Task:
			break;
		}
		}
		catch(FrontlineException e) {
			// A construction failure is logged and yields null rather than throwing.
			extSession.writeToErr("Error creating GAAppt: " + e.toString());
		}
		
		return rtrn;
	}
    
	
}
