package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.Appointment;
import com.google.gdata.data.BaseEntry;
import com.google.gdata.data.DateTime;
import com.google.gdata.data.Person;
import com.google.gdata.data.PlainTextConstruct;
import com.google.gdata.data.calendar.CalendarEventEntry;
import com.google.gdata.data.calendar.EventWho;
import com.google.gdata.data.extensions.BaseEventEntry;
import com.google.gdata.data.extensions.When;
import com.google.gdata.data.extensions.Where;

import java.net.URL;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * This class describes a Google Apps appointment.
 * 
 */
public class GoogleAppsAppointment extends GoogleAppsItem implements Appointment {
	
	/**
	 * Start and end are buffered here until both are known, so the event always receives a
	 * complete time slot.
	 */
	Date tmpStartDate = null, tmpEndDate = null;
	/**
	 * Filled as a side effect of getParticipants() and read by setParticipants() to find the
	 * entries to decline.
	 */
	Hashtable<String, EventWho> googleEventPartics = null;
	
	CalendarEventEntry event;
	
	public GoogleAppsAppointment(GoogleAppsSession session, CalendarEventEntry event) throws FrontlineException {
		super(session, (BaseEntry) event);
		this.event = event;
	}

	/**
	 * Returns participants whose email maps to no actor, skipping BCC entries and entries with an
	 * empty attendee status. This is the complement of getParticipants().
	 */
	public Vector<String> getContacts() {
		List<EventWho> partics = event.getParticipants();
		Vector<String> particVect = new Vector<String>();
		
		// Insert the partics into the vector for the appointment
		for (EventWho who : partics) {
		    String rel = who.getRel();
		    //	The message should not be forwarded to referenced people
		    if ("http://schemas.google.com/g/2005#message.bcc".equals(rel)) {
		      continue;
		    }
		    
		    // Insert the contact into the vector...
		    String status = who.getAttendeeStatus();
		    if (StringUtils.isNotEmpty(status)) {
		      String email = who.getEmail();

		      //If the contact is anonymous, then insert it into the vector
		      String actID = session.getExtContext().getManager().getActorIDFromEmail(email);
		      if (StringUtils.isEmpty(actID)) {
		    	  particVect.add(email);
		      }
		    }
		}
		
		
		return particVect;

	}

	public Date getEndDate() {
		List<When> times = event.getTimes();
		
		// Verify if there is enough data in the event
		if (times.size() == 0) {
			writeToErr("No end date specified in appointment");
			return null;
		}
		
		// Get the end time
		When time = times.get(0);
		// Only the first time slot is read; any further slots are ignored.
		return convertGMTDateTime(time.getEndTime().toString());
	}

	public String getLocation() {
		List<Where> whereList = event.getLocations();
		String rtrn = null;
		
		// Extract the location of the event
		if (whereList.size() > 0) {
		   Where where = whereList.get(0);
		   rtrn = where.getValueString();
		}
		
		return rtrn;
	}

	public String getNotes() {
		return event.getPlainTextContent();
	}

	public String getOrganizer() {
		List<Person> authors = event.getAuthors();
		
		// Verify if there is enough data in the event
		if (authors.size() == 0) {
			writeToErr("No organizer specified in event. Returning first participant");
			// Falls back to the first known actor; this throws when no participant maps to an
			// actor.
			return (String) getParticipants().elementAt(0);
		}
		
		// Get the first author - that will provide the organizer
		Person organizer = authors.get(0);
		return organizer.getEmail();		
	}

	/**
	 * Returns only participants whose email maps to an actor. It also rebuilds googleEventPartics
	 * on every call.
	 */
	public Vector getParticipants() {
		googleEventPartics = new Hashtable<String, EventWho>();
		List<EventWho> partics = event.getParticipants();
		Vector particVect = new Vector();
		
		// Insert the partics into the vector for the appointment
		for (EventWho who : partics) {
		    String rel = who.getRel();
		    //	The message should not be forwarded to referenced people
		    if ("http://schemas.google.com/g/2005#message.bcc".equals(rel)) {
		      continue;
		    }
		    
		    // Insert the contact into the vector...
		    String status = who.getAttendeeStatus();
		    if (StringUtils.isNotEmpty(status)) {
		      String email = who.getEmail();

		      //If the contact is a known actor, then insert it into the vector
		      String actID = session.getExtContext().getManager().getActorIDFromEmail(email);
		      if (StringUtils.isNotEmpty(actID)) {
		    	  particVect.add(email);
		    	  googleEventPartics.put(email, who);
		      }
		    }
		}		
		return particVect;
	}

	/**
	 * Unlike getParticipants(), this keeps unknown emails and BCC entries and only drops those
	 * with a null or declined status.
	 */
	public Vector getRealParticipants() {
		List<EventWho> partics = event.getParticipants();
		Vector particVect = new Vector();
		
		// Insert the partics into the vector for the appointment
		for (EventWho who : partics) {
		    //We insert only if the client did not decline the invitation
		    String status = who.getAttendeeStatus();
		    if ((status != null) && (!("http://schemas.google.com/g/2005#event.declined".equalsIgnoreCase(status)))) {
		    	particVect.add(who.getEmail());
		    }
		}		
		return particVect;
	}

	public Date getStartDate() {
		List<When> times = event.getTimes();
		
		// Verify if there is enough data in the event
		if (times.size() == 0) {
			writeToErr("No end date specified in appointment");
			return null;
		}
		
		// Get the start time
		When time = times.get(0);
		return convertGMTDateTime(time.getStartTime().toString());
	}

	public String getSubject() {
		String rtrn = null;
		
		// Get the subject of the entry (if not empty)
		try {
			rtrn = event.getTitle().getPlainText();
		}
		catch(NullPointerException npe) {
			// A missing title yields a null subject instead of an exception.
			rtrn = null;
		}
		
		return rtrn;
	}

	public String getUID() {
		return event.getIcalUID();
	}

	public boolean isAllDayEvent() {
		List<When> times = event.getTimes();
		
		// Verify if there is enough data in the event
		if (times.size() == 0) {
			writeToErr("No dates specified in appointment");
			return false;
		}
		
		// Get the first time slot
		When when = times.get(0);
		boolean rtrn = false;
		
		// All-day only if both bounds are date-only
		try {
		  // Both bounds must be date-only; a missing bound throws, and that counts as not all-day.
		  rtrn = (when.getStartTime().isDateOnly()) && (when.getEndTime().isDateOnly());
		}
		catch(Exception e) {
			rtrn = false;
		}
		
		// Return the event type
		return rtrn;
	}

	public boolean isPrivate() {
		BaseEventEntry.Visibility visible = event.getVisibility();
		// Confidential counts as private, so setPrivate(false) after reading a confidential event
		// stores DEFAULT.
		return BaseEventEntry.Visibility.PRIVATE.equals(visible) || BaseEventEntry.Visibility.CONFIDENTIAL.equals(visible);
	}

	public boolean isSynchronizable() {
		return true;
	}

	public void setContacts(Vector contacts) {
		// Verify if the parameter is null
		if (contacts == null) {
			return;
		}
		
		for (Object emailObj : contacts) {
			String email = (String) emailObj;
			EventWho who = new EventWho();
			who.setEmail(email);
			// Contacts are added as optional attendees, while setParticipants adds required ones.
			who.setAttendeeType("http://schemas.google.com/g/2005#event.optional");
			who.setAttendeeStatus("http://schemas.google.com/g/2005#event.invited");
			event.addParticipant(who);
		}	
	}

	public void setEndDate(Date endDate) {
		// Verify if the end date is not null
		if (endDate == null) {
			writeToErr("Null endDate passed in");
			return;
		}
		
		// After a full pair has been applied, both buffers are cleared, so a later end date alone
		// waits for a new start date.
		tmpEndDate = endDate;
		if (tmpStartDate != null) {
			applyTimeToEvent();
		}
		
	}

	public void setInteractionActivity(String acvCode) {
		// This method is not used in Google Apps
	}

	public void setLocation(String location) {
		writeToOut("Location: " + location);
		List<Where> wheres = event.getLocations();
		// Existing locations are overwritten, and a new one is appended only when none exists.
		if (wheres != null) {
			for (Where where : wheres) {
				where.setValueString(location);
			}
		}
		
		if (wheres == null || wheres.isEmpty()) {
			Where where = new Where();
			where.setValueString(location);
			event.addLocation(where);
		}
	}

	public void setNotes(String notes) {
		event.setContent(new PlainTextConstruct(notes));

	}

	public void setOrganizer(String organizer) {
		// Do nothing - the organizer is not set for Google Apps

	}

	public void setParticipants(Vector participants) {
		// Don't like it - this is not good for performances
		Vector currPartics = getParticipants();
		
		// Insert the users that were not previously in the email
		for (Iterator iter = participants.iterator(); iter.hasNext();) {
			String email = (String) iter.next();
			if (currPartics.contains(email) ) {
				continue;
			}
			
			// Otherwise, add the email as a participant
			EventWho who = new EventWho();
			who.setEmail(email);
			who.setAttendeeType("http://schemas.google.com/g/2005#event.required");
			who.setAttendeeStatus("http://schemas.google.com/g/2005#event.invited");			
			event.addParticipant(who);			
		}
		
		// Mark as declined the contacts that were not in the email
		for (Iterator iter = currPartics.iterator(); iter.hasNext();) {
			String email = (String) iter.next();
			if (!(participants.contains(email))) {
				EventWho bye = googleEventPartics.get(email);
				if (bye != null) {
					bye.setAttendeeStatus("http://schemas.google.com/g/2005#event.declined");
					event.addParticipant(bye);
				}
			}
		}

	}

	public void setPrivate(boolean priv) {
		BaseEventEntry.Visibility visible = priv ? BaseEventEntry.Visibility.PRIVATE : BaseEventEntry.Visibility.DEFAULT;
		event.setVisibility(visible);
	}

	public void setStartDate(Date startDate) { 

		// Verify if the start date is not null
		if (startDate == null) {
			writeToErr("Null startDate passed in");
			return;
		}
		
		tmpStartDate = startDate;
		if (tmpEndDate != null) {
			applyTimeToEvent();
		}		
	}

	
	
	public void setSubject(String subject) {
		event.setTitle(new PlainTextConstruct(subject));

	}

	@Override
	public void delete() throws FrontlineException {
		// Participants are notified of the deletion.
		event.setSendEventNotifications(true);
		super.delete();
	}

	@Override
	public void save() throws FrontlineException {
		
		try {
			event.setSendEventNotifications(true);
			if (isNew()) {
				verboseWriteToOut("Saving new RDV");
				// The entry returned by the service replaces both event and baseEntry, so later
				// updates start from the server's copy.
				event = session.getCalService().insert(session.getCalendarFeedURL(), event);
				baseEntry = event;
			}
			else {
				verboseWriteToOut("Updating existing RDV");
				// getID() must be a valid URL; otherwise the MalformedURLException is wrapped
				// below like any other failure.
				URL itemURL  = new URL(getID());
				event = session.getCalService().update(itemURL, event);
				baseEntry = event;
			}
		}
		catch(Exception ioe) {
			verboseWriteToErr("Could not save RDV: " + ioe.toString());
			throw new FrontlineException("Could not save RDV: " + ioe.toString());
		}
		
	}
	
	/**
	 * Existing slots are overwritten, and a slot is appended only when none exists. The buffers
	 * are then reset.
	 */
	private void applyTimeToEvent() {
		DateTime startTime = new DateTime(applyTimezoneToDate(tmpStartDate, true));
		DateTime endTime = new DateTime(applyTimezoneToDate(tmpEndDate, true));
		
		List<When> whens = event.getTimes();
		if (whens != null) {
			for (When when : whens) {
				when.setStartTime(startTime);
				when.setEndTime(endTime);
			}
		}
		
		if (whens == null || whens.isEmpty()) {
			When when = new When();
			when.setStartTime(startTime);
			when.setEndTime(endTime);
			event.addTime(when);
		}
		
		tmpStartDate = null;
		tmpEndDate = null;
	}

	@Override
	public String getMeetingID() {
		//Google Appointments do not involve any meeting ID
		return null;
	}

	@Override
	public String getSeriesID() {
		//Google Appointments do not involve any series ID
		return null;
	}

	@Override
	public boolean isRecurring() {
		//Recurring appointments are not handled for Google Apps
		return false;
	}

	@Override
	public Integer getSeriesOccurrenceIndex() {
		//Google Appointments do not involve any series occurrence index
		return null;
	}
    

}
