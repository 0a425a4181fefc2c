/*
 * Creates and looks up Exchange web service appointments, contacts and tasks through one
 * EWSSession, cast from the generic session it is given. The create calls ask the session for a
 * blank item and wrap it. Contacts also keep the creation request document they came from. The
 * lookups build an empty wrapper, fill it from the ID, and return null when the session reports
 * the item cannot be retrieved. getExternalObject sends each object type to the matching lookup.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.RetrieveException;
import com.miriro.frontline.synchro.SyncConstants;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemDocument;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;

public class EWSItemFactory extends ExternalItemFactory {
	
	/**
	 * Every call goes through this session. The constructor and setSession cast the given session
	 * to EWSSession, so a session of any other kind fails with a ClassCastException.
	 */
	private EWSSession extSession = null;
	
	public EWSItemFactory(ExternalSession session) {
		extSession = (EWSSession)session;
	}

	/** Initializes an "empty" event so that it can be populated and saved later on */
	@Override
	public ExternalItem createAppointment() throws FrontlineException {
		CalendarItemType ciType = extSession.createItem(CalendarItemType.class);	
		return new EWSAppointment(extSession, ciType);
	}
	
	/** @see {@link ExternalItemFactory#createContact()} */
	@Override
	public ExternalItem createContact() throws FrontlineException {
		CreateItemDocument ciDocument = extSession.createItemCreationDocument(ContactItemType.class);
		// The contact comes from the first entry of the creation document's items. That document
		// is then handed to the contact with it, so the contact and its creation request stay
		// paired.
		ContactItemType ciType = ciDocument.getCreateItem().getItems().getContactArray(0);
		EWSContact contact = new EWSContact(extSession,ciType);
		contact.setCiDocument(ciDocument);
		return contact;
	}
	
	/** @see {@link ExternalItemFactory#createTask()} */
	@Override
	public ExternalItem createTask() throws FrontlineException{
		TaskType tType = extSession.createItem(TaskType.class);
		return new EWSTask(extSession, tType);
	}
	
	/** Returns the appointment matching the given ID. Returns null if no such appoitmnet was found */
	@Override
	public ExternalItem getAppointment(Object id) throws FrontlineException {
		// A null ID returns null at once, without building a wrapper or contacting the server.
		if (id == null)
			return null;
		EWSAppointment appt = new EWSAppointment(extSession);
		
		try {
			// Only a RetrieveException is read as "not found" and turned into null. Any other
			// FrontlineException reaches the caller.
			appt.initializeFromId(id.toString());
		} catch (RetrieveException re) {
			appt = null;
		}
		
		return appt;
	}

	/** @see{@link ExternalItemFactory#getContact(Object)} */
	@Override
	public ExternalItem getContact(Object id) throws FrontlineException {
		if (id == null)
			return null;
		EWSContact ctct = new EWSContact(extSession);
		
		try {
			ctct.initializeFromId(id.toString());
		} catch (RetrieveException re) {
			ctct = null;
		}
		
		return ctct;
	}
	
	@Override
	public ExternalItem getExternalObject(SyncConstants.ExternalObjectType objectType,Object nativeObject) throws FrontlineException {
		switch (objectType) {
		case Contact: return getContact(nativeObject);
		case RDV: return getAppointment(nativeObject);
		case Task: return getTask(nativeObject);
		}
		// Reached for any object type other than Contact, RDV and Task.
		return null;
	}

	/** @see{@link ExternalItemFactory#getTask(Object)} */
	@Override
	public ExternalItem getTask(Object id) throws FrontlineException {
		if (id == null)
			return null;
		EWSTask task = new EWSTask(extSession);
		try {
			task.initializeFromId(id.toString());
		} catch (RetrieveException re) {
			task = null;
		}
		
		return task;
	}

	@Override
	public void setSession(ExternalSession session) {
		extSession = (EWSSession)session;
		
	}

	@Override
	public ExternalItem getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(
			Object seriesID, Object seriesOccurrenceIndex)
			throws FrontlineException {
		String seriesIDStr = (String) seriesID;
		// The series ID arrives as a GUID and is mapped to the session's item ID before the
		// occurrence lookup. The casts above and below throw if the arguments are not a String and
		// an Integer.
		String realSeriesIDStr = this.extSession.getItemIDFromGUID(seriesIDStr);
		Integer seriesOccurrenceIndexInt = (Integer) seriesOccurrenceIndex;
		return this.extSession.getAppointmentWithSeriesIDAndSeriesOccurenceIndex(realSeriesIDStr, seriesOccurrenceIndexInt);
	}

	
}
