/*
 * Wraps a Domino calendar Document as an Appointment. Getters read each value from the first of
 * several item names that holds it, and setters write it back while recording what changed.
 * Attendees are split into participants, whose email maps to a miriRo actor through the
 * SyncManager, and contacts, who are kept by full name; both are cached in four vectors after the
 * first read. save() writes the organizer and name fields, splits a recurring series, fills
 * new-meeting fields or bumps counters, saves the document and then mails invitation, uninvite or
 * update notices. Setters must run before save(), because the change flags and invite lists they
 * fill decide which notices go out.
 */
package com.miriro.frontline.synchro.domino;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.SynchronizationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.Item;
import lotus.domino.NotesException;
import lotus.domino.RichTextItem;
import lotus.domino.Session;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DominoAppointment extends DominoItem implements Appointment {
	private static final Log logger = LogFactory.getLog(DominoAppointment.class);
	
	/**
	 * Changed only through setNew. When false, setParticipants and setContacts first load the
	 * document's current lists to compare against, and save sends updates instead of an
	 * invitation.
	 */
	private boolean isNew = false;
	
	// Participants & Contacts
	private Vector _participants = null;
	/**
	 * Holds optional participants as emails, while _participants holds the required ones. Both
	 * stay null until getParticipants or setParticipants fills them, and null is how the class
	 * tells an unloaded list from an empty one.
	 */
	private Vector _optionalParticipants = null;
	/**
	 * Full attendee names that map to no miriRo actor, filled by getContacts or setContacts; null
	 * means not loaded yet.
	 */
	private Vector _contacts = null;
	private Vector _optionalContacts = null;

	/**
	 * Set through setIntBean. handleRepeatingDocument reads the interaction day and its start and
	 * end times from it, so it must be set before a recurring appointment is saved.
	 */
	private InteractionBean intBean;

	/**
	 * Filled by setParticipants on existing documents with emails that are in the new list but not
	 * the current one. save sends these an invitation and leaves them out of the update notice.
	 */
	private Vector participsToInvite = new Vector();
	/**
	 * Emails that were in the current list but not the new one. save sends these an uninvite
	 * notice, and sendUpdateNotice leaves them off the notice it builds.
	 */
	private Vector participsToUninvite = new Vector();

	// Use to specify what has changed in appointment.
	boolean hasSubjectChanged = false;
	/**
	 * setStartDate assigns this flag while setEndDate ORs into it. An end-date change recorded
	 * before a later setStartDate call is therefore replaced by the start comparison alone. When
	 * set, save increments SequenceNum and sendUpdateNotice writes a rescheduled notice.
	 */
	boolean hasDateTimeChanged = false;
	/**
	 * Set by setLocation and setNotes. For existing documents, save uses these flags to pick which
	 * $CSWISL entries to increment, and sendUpdateNotice uses them to choose the subject prefix.
	 */
	boolean hasLocationChanged = false;
	boolean hasNotesChanged = false;
	
	/**
	 * Set only by the three-argument constructor. When present, getStartDate and getEndDate return
	 * these values instead of reading the document.
	 */
	Date rdvSeriesDateBegin = null;
	Date rdvSeriesDateEnd = null;
	
	String intAtvID = null;
	/**
	 * Language code used to look up the prefixes of notice subjects. save recomputes it from the
	 * actor's first language ID and falls back to fr_FR on any exception.
	 */
	String actLang = "fr_FR";
	/**
	 * Last trimmed value given to setNotes. getNotes returns it whenever the Body item cannot be
	 * read.
	 */
	String tmpNotes = null;

	
	/**
	 * Sets only the form name; no document is attached and no Form item is written here.
	 */
	public DominoAppointment() {
		formName = "Appointment";
	}

	/**
	 * Attaches the document and writes the form name into its Form item. A failure is only logged,
	 * and the object is still built.
	 */
	public DominoAppointment(Document doc) {
		this.doc = doc;
		formName = "Appointment";

		try {
			setFieldValue("Form", formName);		
		} catch (Exception fe) {
			writeToErr("[DominoAppointment()] - Problem setting form field: " + fe.toString());
		}
	}

	/**
	 * Same as the single-argument constructor, but pins the dates of one series occurrence so that
	 * the date getters return them rather than the document's values.
	 */
	public DominoAppointment(Document doc, Date seriesApptDateBegin, Date seriesApptDateEnd) {
		this.doc = doc;
		formName = "Appointment";

		try {
			setFieldValue("Form", formName);		
		} catch (Exception fe) {
			writeToErr("[DominoAppointment()] - Problem setting form field: " + fe.toString());
		}
		
		this.rdvSeriesDateBegin = seriesApptDateBegin;
		this.rdvSeriesDateEnd = seriesApptDateEnd;
	}

	/**
	 * On the first call, contacts are computed from both attendee fields and cached. Later calls
	 * return required then optional contacts from that cache in a fresh vector, so a caller
	 * changing the result does not touch the cache. Example: RequiredAttendees [A, B] where only
	 * A's email maps to an actor gives [B] and _contacts [B].
	 */
	public Vector getContacts() {
		Vector rtrnEmails = new Vector();
		
		// Retrieve optional contacts.
		if (_contacts != null) {
			rtrnEmails.addAll(_contacts);
			if (_optionalContacts != null) {
				rtrnEmails.addAll(_optionalContacts);
			}
		} else {
			// getFullParticipants never returns null, so both loops below run on an empty vector
			// when a field is missing.
			Vector fullReqParticipants = getFullParticipants(true);
			Vector fullOptParticipants = getFullParticipants(false);

			_contacts = new Vector();
			_optionalContacts = new Vector();

			SyncManager sManager = session.getExtContext().getManager();

			if (fullReqParticipants != null) {
				Iterator iter = fullReqParticipants.iterator();
				while (iter.hasNext()) {
					String completeEpured = (String)iter.next();
					// The name is stripped by removeDomainFromFullName before the email lookup,
					// but the unstripped name is what gets stored as the contact.
					String epured = removeDomainFromFullName(completeEpured);
					String email = getEmailAddressByEpuredName(epured);
					// Contacts are attendees whose email maps to no miriRo actor. Their full names
					// are kept, not their emails.
					if ((sManager.getActorIDFromEmail(email)) == null) {
						_contacts.add(completeEpured);
						rtrnEmails.add(completeEpured);
					}
				}
			}
			if (fullOptParticipants != null) {
				Iterator iter = fullOptParticipants.iterator();
				while (iter.hasNext()) {
					String completeEpured = (String)iter.next();
					String epured = removeDomainFromFullName(completeEpured);
					String email = getEmailAddressByEpuredName(epured);
					if ((sManager.getActorIDFromEmail(email)) == null) {
						_optionalContacts.add(completeEpured);
						rtrnEmails.add(completeEpured);
					}
				}
			}
		}

		return rtrnEmails;
	}

	/**
	 * Tries EndDateTime, then EndDate, then EndTime, stopping at the first field that yields a
	 * DateTime. A multi-valued item contributes its first element, and a Notes or Frontline error
	 * moves on to the next field. Returns null when no field gives a value.
	 */
	public Date getEndDate() {
		if (rdvSeriesDateEnd != null) {
			return rdvSeriesDateEnd;
		}
		
		Date endDate = null;			
		String[] fields = {"EndDateTime", "EndDate", "EndTime"};
		
		
		for (int i = 0; endDate == null && i < fields.length; i++) {
			try {
				Object fieldValue = getFieldValue(fields[i]);
				DateTime res = null;
				// Repeating appointments store one value per occurrence, so only the first end
				// date of the list is used here.
				if (fieldValue instanceof Vector) {
					res = (DateTime)((Vector)fieldValue).firstElement();
				} else {
					res = (DateTime)fieldValue;
				}
				if (res != null)
					endDate = res.toJavaDate();
			} catch (NotesException ne) {
			} catch (FrontlineException fe) {
			}
		}

		return endDate;
	}

	public String getHref() {
		return null;
	}

	/**
	 * Returns null when the Location item cannot be read.
	 */
	public String getLocation() {
		String res = null;

		try {
			res = (String)getFieldValue("Location");
		} catch (FrontlineException fe) {
		}

		return res;
	}

	/**
	 * Body may hold plain text, which the String cast reads, or rich text. In the second case the
	 * cast fails, and the item is read again as a RichTextItem to take its text. Every read
	 * failure falls back to tmpNotes.
	 */
	public String getNotes() {
		String notes = null;

		try {
			notes = (String)getFieldValue("Body");
		} catch (FrontlineException fe) {
			notes = this.tmpNotes;
		} catch (ClassCastException cce) {
			// Can be either a notestext item or richtext
			RichTextItem item;
			try {
				item = (RichTextItem)getFieldValue("Body");					
				notes = item.getText();
			} catch (FrontlineException e) {
				notes = this.tmpNotes;
			} catch (NotesException e) {
				notes = this.tmpNotes;
			}
		}

		return notes;
	}

	/**
	 * Takes the first of Chair, Principal and From that is readable and non-null, then maps that
	 * canonical name to an email. When no email maps, the canonical name itself is returned, and
	 * it is null when no field was readable.
	 */
	public String getOrganizer() {
		String canonicalName = null;
		String email = null;
		String[] fields = {"Chair", "Principal", "From"};

		for (int i = 0; canonicalName == null && i < fields.length; i++) {
			try {
				canonicalName = (String)getFieldValue(fields[i]);
			} catch (FrontlineException fe) {
			}
		}

		email = getEmailAddressByCanonicalName(canonicalName);

		return email != null ? email : canonicalName;
	}

	/**
	 * Returns the raw attendee names of the chosen field, with a single value wrapped in a
	 * one-element vector. Any exception gives an empty vector, never null.
	 */
	private Vector getFullParticipants(boolean requiredField) {
		String fieldToSearch = (requiredField) ? "RequiredAttendees" : "OptionalAttendees";
		Vector fullParticipantField = new Vector();

		try {
			Object participants = getFieldValue(fieldToSearch);
			if (participants != null) {
				if (participants instanceof Vector) {
					fullParticipantField = (Vector)participants;
				} else {
					fullParticipantField = new Vector();
					fullParticipantField.addElement(participants.toString());
				}
			}
		} catch (Exception ne) {
		}

		return fullParticipantField;
	}

	/**
	 * The cached path returns a clone of the required list with the optional list appended. The
	 * first call resolves both attendee fields to emails, keeps only emails that map to an actor
	 * and appends the organizer to the required list if absent. Example: required [A, B] and
	 * optional [C], where A and C are actors, with organizer O, gives [A, C, O], _participants [A,
	 * O] and _optionalParticipants [C].
	 */
	public Vector getParticipants() {
		if (_participants != null) {
			Vector partics = (Vector)_participants.clone();
			if (_optionalParticipants != null) {
				partics.addAll(_optionalParticipants);
			}
			return partics;
		}
		_participants = new Vector();
		_optionalParticipants = new Vector();

		Vector recips = new Vector();

		try {
			// A single attendee comes back as a plain value rather than a vector, so it is wrapped
			// before the loop.
			Object participants = getFieldValue("RequiredAttendees");
			if (participants != null) {
				if (participants instanceof Vector) {
					recips = (Vector)participants;
				} else {
					recips.addElement(participants.toString());
				}
			}
		} catch (FrontlineException fe) {
		}

		SyncManager sManager = session.getExtContext().getManager();
		Iterator iter = recips.iterator();
		Vector emails = new Vector();
		while (iter.hasNext()) {
			String completeEpured = (String)iter.next();
			String epured = removeDomainFromFullName(completeEpured);
			String email = getEmailAddressByEpuredName(epured);
			// Names for which no email is found are dropped silently, from both participants and
			// contacts.
			if (email != null) {
				// Only names whose email maps to an miriRo actor count as participants. The rest
				// are reported by getContacts.
				if ((sManager.getActorIDFromEmail(email)) != null) {
					_participants.add(email);
					emails.add(email);
				}
			}
		}

		recips = new Vector();
		try {
			Object participants = getFieldValue("OptionalAttendees");
			if (participants != null) {
				if (participants instanceof Vector) {
					recips = (Vector)participants;
				} else {
					recips.addElement(participants.toString());
				}
			}
		} catch (FrontlineException fe) {
		}

		iter = recips.iterator();
		while (iter.hasNext()) {
			String completeEpured = (String)iter.next();
			String epured = removeDomainFromFullName(completeEpured);
			String email = getEmailAddressByEpuredName(epured);
			if (email != null) {
				if ((sManager.getActorIDFromEmail(email)) != null) {
					_optionalParticipants.add(email);
					emails.add(email);
				}
			}
		}

		// The organizer is added to the required list whether or not it maps to an actor, so every
		// later cached call includes it too.
		String organizer = getOrganizer();
		if (!emails.contains(organizer)) {
			_participants.add(organizer);
			emails.add(organizer);
		}

		return emails;
	}

	/**
	 * Tries CalendarDateTime, STARTDATETIME, StartDate and StartTime in that order, using the
	 * first element of a multi-valued item. Errors are logged and the loop moves on, so the result
	 * is null only when no field yields a date.
	 */
	public Date getStartDate() {
		Date startDate = null;			

		// A pinned series occurrence date takes precedence over anything in the document.
		if (rdvSeriesDateBegin != null) {
			return rdvSeriesDateBegin;
		}

		String[] fields = {"CalendarDateTime", "STARTDATETIME", "StartDate", "StartTime"};

		for (int i = 0; startDate == null && i < fields.length; i++) {
			try {
				Object fieldValue = getFieldValue(fields[i]);
				DateTime res = null;
				if (fieldValue instanceof Vector) {
					res = (DateTime)((Vector)fieldValue).firstElement();
				} else {
					res = (DateTime)fieldValue;
				}
				if (res != null)
					startDate = res.toJavaDate();
			} catch (NotesException ne) {
				logger.error("NotesException : " + ne.id + " : " + ne.text, ne);
			} catch (FrontlineException fe) {
				logger.warn("Exception retrieving startdate", fe);
			} catch (Exception e) {
			}
		}
		return startDate;
	}

	/**
	 * Falls back to Topic when Subject is null or empty; a read error on either field gives null.
	 */
	public String getSubject() {
		String subject = null;

		try {
			subject = (String)getFieldValue("Subject");
			// Try Topic if Subject is null or empty
			if (subject == null || "".equals(subject)) {
				subject = (String)getFieldValue("Topic");
			}
		} catch (FrontlineException fe) {
		}

		return subject;
	}

	/**
	 * Returns true if the Appointment is private.  Returns false otherwise
	 */
	public boolean isPrivate() {
		boolean isPrivate = false;
		try {
			// Only the exact string "1" counts as private; an empty or missing item reads as not
			// private.
			String strPrivate = doc.getItemValueString("OrgConfidential");
			isPrivate = "1".equals(strPrivate);
		} catch (NotesException ne) {
		}

		return isPrivate;
	}

	/**
	 * Always false; all-day events are not recognised from the document.
	 */
	public boolean isAllDayEvent() {
		return false;
	}

	/**
	 * Final so that the cancellation notice always goes out before the document is removed. A
	 * NotesException while sending is logged and deletion continues, but a FrontlineException
	 * propagates before super.delete runs.
	 */
	public final void delete() throws FrontlineException {
		// Here we need to send the cancellation notice before
		// we actually delete the document.
		Vector partic = getParticipants();
		// getParticipants also loads the participant cache that sendCancelNotice relies on.
		if (partic != null && partic.size() > 0) {
			try {
				sendCancelNotice();
			} catch (NotesException ne) {
				writeToErr("Error sending cancel notice: " + ne.toString());
			}
		}
		super.delete();
	}

	/**
	 * The order of steps matters: participants are loaded first, name fields are written before
	 * the recurring split and the new-meeting fields, the document is saved, and only then are
	 * notices sent. Notices read the flags and invite lists filled by earlier setter calls.
	 */
	public void save() throws FrontlineException {
		// Captured before anything is written. Only this list's size decides whether any notice is
		// sent at the end.
		Vector participants = getParticipants();
		ActorBean actBean = session.getUser().getActor();

		// The organizer is always reset to the current user's actor mail, whatever the document
		// held.
		setOrganizer(actBean.getActMail());

		// Set the language of this activity...
		try {
			// Takes the first language ID of the actor and converts it to a locale code through
			// the data dictionary. A missing list, an empty list or a failed lookup all land in
			// the catch.
			Vector langues = actBean.getActLngID();
			String actLangID = (String)langues.elementAt(0);
			actLang = session.getMiriroContext().getDataDictionary().getRefCode("ActLngID", actLangID);
		} catch (Exception e) {
			// default to French
			actLang = "fr_FR";
		}

		try {
			// Writes Recipients, SendTo and the attendee fields from the cached lists. When
			// invites to others are allowed, setDominoContactsWithParticipants then rewrites the
			// required and optional fields with contacts placed ahead of participants.
			setDominoParticipants(_participants, _optionalParticipants);
			if (session.getExtContext().getManager().isSendInvitesToOthers()) {
				setDominoContactsWithParticipants();
			}
		} catch (NotesException ne) {
			writeToErr("[DomAppt.save()] - Problems setting correspondants: " + ne.toString());
		}

		// A recurring series is split before the new-meeting fields or sequence counters are
		// touched. Errors in the split are logged and the save goes on.
		if (isRecurring()) {
			try {
				handleRepeatingDocument();
			} catch (Exception e) {
				logger.error("Couldn't process RRDV", e);
			}
		}

		if (isNew()) {
			try {
				setNewMeetingFields();
			} catch (NotesException ne) {
				throw new FrontlineException("[DominoAppointment.save()] - Error setting fields: " + ne.toString());
			}
		} else {
			// Only date or time changes bump the sequence. SequenceNum and UpdateSeq both become
			// the old value plus one, for example 3 becomes 4.
			if (hasDateTimeChanged) {
				try { 
					int seqNum = doc.getItemValueInteger("SequenceNum");
					seqNum++;
					doc.replaceItemValue("SequenceNum", new Integer(seqNum));
					doc.replaceItemValue("UpdateSeq", new Integer(seqNum));
				} catch (NotesException ne) {
					throw new FrontlineException("[DominoAppointment.save()] - Error setting fields: " + ne.toString());
				}
			}

			try {
				// Now handle the $CSWISL field at the end of the update
				Vector cswisl = doc.getItemValue("$CSWISL");
				// Each changed item has its $CSWISL entry incremented by incrementCSWISLField: S
				// for subject, B for body and L for location. An unchanged item keeps its count.
				if (cswisl == null) {
					cswisl = new Vector();
				}
				if (hasSubjectChanged) {
					incrementCSWISLField(cswisl, "S");					
				}
				if (hasNotesChanged) {
					incrementCSWISLField(cswisl, "B");
				}
				if (hasLocationChanged) {
					incrementCSWISLField(cswisl, "L");
				}
				doc.replaceItemValue("$CSWISL", cswisl);
			} catch (NotesException ne) {
				throw new FrontlineException("[DominoAppointment.save()] - Error setting fields: " + ne.toString());
			}
		}

		// Rewritten on every save, both for new and for existing documents.
		setFieldValue("PostedDate", new Date(), true, true);

		try {
			// A failed save is only logged, and the notices below are still sent.
			doc.save(true);  // force the doc to save no matter what
		} catch (NotesException ne) {
			writeToErr("Cannot save Appointment : " + ne + " / " + ne.text + " / " + ne.id);
			logger.error("Stack Trace : ", ne);
		}

		if (participants != null && participants.size() > 0) {		
			if (isNew()) {
				try {
					// A null list keeps the SendTo that setDominoParticipants already wrote. The
					// invitation is this document itself, turned into a Notice and sent.
					sendInviteNotice(null);
				} catch (Exception e) {
					writeToErr("Exception sending meeting invites: " + e.toString());
				}
			} else {
				// Send Meeting Updates
				Vector sendUpdateParticipants = getParticipants();
				if (sendUpdateParticipants == null) {
					sendUpdateParticipants = new Vector();
				}			

				String subject = getSubject();

				if (participsToUninvite.size() > 0) {
					try {
						sendUninviteNotice(participsToUninvite);
					} catch (NotesException ne) {
						System.err.println("[DomAppt.save()] - Could not send uninvite notice: " + ne.toString());
					}
					// Uninvited people receive only the uninvite notice, not an update as well.
					sendUpdateParticipants.removeAll(participsToUninvite);
				}
				// Newly added participants get an invitation and are removed from the update list.
				if (participsToInvite.size() > 0) {
					try {
						sendInviteNotice(participsToInvite);
					} catch (NotesException ne) {
						System.err.println("[DomAppt.save()] - Could not send invite notice: " + ne.toString());
					}
					sendUpdateParticipants.removeAll(participsToInvite);
				}

				try {
					// Pass in the updateList to notify all participants that have changed. 
					boolean tmpSubjectChange = hasSubjectChanged;
					// setSubject compares the subject with itself and would reset
					// hasSubjectChanged to false, so the flag is saved before the call and
					// restored before sendUpdateNotice reads it.
					setSubject(subject);
					hasSubjectChanged = tmpSubjectChange;
					// Any exception here, including one from a list that resolves to no address,
					// is caught, printed and logged.
					sendUpdateNotice(sendUpdateParticipants);
				} catch (Exception e) {
					e.printStackTrace();
					writeToErr("Exception sending meeting update: " + e.toString());
				}
			}
		}
	}

	/**
	 * Writes the organizer's canonical name into From, AltChair, $BusyName and $AltPrincipal, and
	 * seeds sequence, watch and display items. Called only for new documents, before the first
	 * save.
	 */
	private void setNewMeetingFields() 
			throws NotesException, FrontlineException {
		String conicalValue = getCanonicalNameByEmailAddress(session.getUser().getActor().getActMail());
		setFieldValue("Alarms", "");
		setFieldValue("SequenceNum", new Integer(1));
		setFieldValue("BookFreeTime", "");	
		setFieldValue("$NoPurge", "");
		setFieldValue("OrgTable", "C0");
		setFieldValue("From", conicalValue);
		setFieldValue("AltChair", conicalValue);
		setFieldValue("$ExpandGroups", "3");
		setFieldValue("$BusyPriority", "1");
		setFieldValue("$BusyName", conicalValue);
		setFieldValue("SchedulerSwitcher", "1");
		setFieldValue("MailOptions", "0");
		setFieldValue("$AltPrincipal", conicalValue);
		setFieldValue("$CSVersion", "2");
		setFieldValue("$SMTPKeepNotesItems", "1");
		setFieldValue("$PublicAccess", "1");
		setFieldValue("Encrypt", "");
		setFieldValue("EnterSendTo", "");
		setFieldValue("PostedDate", new Date(), true ,true);

		// set new fields necessary for invitations
		DominoConstants.AppointmentType meetingType = setNewMeetingType();
		// The icon number comes from the meeting type chosen by counting attendees.
		setFieldValue("_ViewIcon", meetingType.getDominoIconNum());

		Vector vectorValues = new Vector();
		vectorValues.addElement("D");
		vectorValues.addElement("S");

		setNativeFieldValue("ExcludeFromView", vectorValues);

		vectorValues = new Vector();
		// Every watched item starts at count 1. save later increments these entries for existing
		// documents when the matching value changes.
		vectorValues.addElement("$S:1");
		vectorValues.addElement("$L:1");
		vectorValues.addElement("$B:1");

		setNativeFieldValue("$CSWISL", vectorValues);

		vectorValues = new Vector();
		vectorValues.addElement("$S");
		vectorValues.addElement("$L");
		vectorValues.addElement("$B");

		setNativeFieldValue("$WatchedItems", vectorValues);

		// Mark the name fields as Names items
		for(String nameItemName : DominoConstants.APPOINTMENT_NAMED_ITEM_FIELDS) {
			// Fields absent from the document are skipped; those present are marked as name items.
			Item item = doc.getFirstItem(nameItemName);
			if (item != null) 
				item.setNames(true);
		}
	}

	private DominoConstants.AppointmentType setNewMeetingType() 
			throws FrontlineException {
		// Starts at 1 and adds every cached participant; contacts are counted only when invites to
		// others are allowed. Because getParticipants puts the organizer into _participants, an
		// appointment with only the organizer counts 2 and becomes a Meeting. Only lists that were
		// never loaded give 1 and an Appointment.
		int numPartic = 1;
		numPartic += (_participants == null) ? 0 : _participants.size();
		numPartic += (_optionalParticipants == null) ? 0 : _optionalParticipants.size();
		if (session.getExtContext().getManager().isSendInvitesToOthers()) {
			numPartic += (_contacts == null) ? 0 : _contacts.size();
			numPartic += (_optionalContacts == null) ? 0 : _optionalContacts.size();
		}

		DominoConstants.AppointmentType meetingType = (numPartic > 1) ? DominoConstants.AppointmentType.Meeting : DominoConstants.AppointmentType.Appointment;
		this.setFieldValue("AppointmentType", meetingType.toDominoString());

		return meetingType;		
	}

	protected void sendCancelNotice() throws NotesException, FrontlineException {
		// Builds a separate appointment from the factory, copies this one's values into it and
		// writes its name fields. Its document then becomes a cancellation notice sent as a
		// response to this document.
		DominoAppointment appt = (DominoAppointment)session.getFactory().createAppointment();
		appt.setStartDate(getStartDate());
		appt.setEndDate(getEndDate());
		appt.setNotes(getNotes());
		appt.setLocation(getLocation());
		appt.setOrganizer(getOrganizer());
		appt.setParticipants(getParticipants());
		appt.setPrivate(isPrivate());
		appt.setSubject(getSubject());
		// Puts everyone in the required list, which produces the SendTo that send below uses.
		appt.setDominoParticipants(appt.getParticipants(), new Vector());

		Document docCancel = appt.doc;

		// Response document based on existing document
		docCancel.replaceItemValue("Form", "Notice");
		docCancel.replaceItemValue("ApptUNID", doc.getUniversalID());
		// Makes the notice a response to this appointment's document, which ApptUNID also points
		// at.
		docCancel.makeResponse(doc);

		docCancel.replaceItemValue("NoticeType", "C");
		String prefix = Utils.getMessage(session.getMiriroContext(), actLang, "L6612", false, true, "Annul\ufffd:") + " ";
		docCancel.replaceItemValue("Subject", prefix + getSubject());
		docCancel.replaceItemValue("Topic", getSubject());
		docCancel.replaceItemValue("AppointmentType", "3");
		docCancel.replaceItemValue("_ViewIcon", new Integer(81));
		docCancel.replaceItemValue("ORGStatus", "5");
		docCancel.removeItem("CalendarDateTime");

		// Sent without keeping a copy; the notice document is never saved.
		docCancel.setSaveMessageOnSend(false);
		docCancel.send(false, (Vector)null);
	}

	protected void sendUninviteNotice(Vector uninviteList) 
			throws NotesException, FrontlineException {
		// The notice describes the appointment with the uninvited people removed, but SendTo below
		// is addressed only to those uninvited people.
		DominoAppointment appt = (DominoAppointment)session.getFactory().createAppointment();
		appt.setStartDate(getStartDate());
		appt.setEndDate(getEndDate());
		appt.setNotes(getNotes());
		appt.setLocation(getLocation());
		appt.setOrganizer(getOrganizer());
		// getParticipants returns a new vector, so the removeAll below does not alter the cached
		// lists.
		Vector newParticipants = getParticipants();
		if (newParticipants == null) {
			newParticipants = new Vector();
		}
		newParticipants.removeAll(uninviteList);
		appt.setParticipants(newParticipants);
		appt.setPrivate(isPrivate());
		appt.setSubject(getSubject());

		Document docUninvite = appt.doc;

		// Response document based on existing document
		docUninvite.makeResponse(doc);

		// Address the notice to the uninvited participants
		if (uninviteList != null) {
			// Each email becomes the epure form of its canonical name joined to its domain by "@".
			// Emails without a canonical name or epure form are left out.
			Vector vEpureMail = new Vector();
			for (int i = 0; i < uninviteList.size(); i++) {
				String email =(String)uninviteList.elementAt(i);
				if(email != null) {
					String domain = getDomainNameByEmailAddress(email);
					String canonical = getCanonicalNameByEmailAddress(email);

					if (canonical != null) {
						String epure = epureCanonicalName(canonical);
						if (epure != null) {
							vEpureMail.addElement(epure+"@"+domain);
						}
					}
				}
			}

			// A single address is stored as a string and several as a vector. With no resolved
			// address, elementAt(0) throws ArrayIndexOutOfBoundsException to the caller.
			Object epureValue = (vEpureMail.size() >1)
				? vEpureMail
				: vEpureMail.elementAt(0).toString();

			docUninvite.replaceItemValue("SendTo", epureValue);
		}

		// Copy the sequence and update numbers
		int seqNum = doc.getItemValueInteger("SequenceNum");
		docUninvite.replaceItemValue("SequenceNum", new Integer(seqNum));
		docUninvite.replaceItemValue("UpdateSeq", new Integer(seqNum));

		docUninvite.replaceItemValue("Form", "Notice");
		docUninvite.replaceItemValue("ApptUNID", doc.getUniversalID());
		docUninvite.replaceItemValue("AppointmentType", "3");
		docUninvite.replaceItemValue("$CSFlags", "w");
		String subject = getSubject();
		docUninvite.replaceItemValue("_ViewIcon", new Integer(157));
		docUninvite.replaceItemValue("NoticeType", "S");
		String prefix =  Utils.getMessage(session.getMiriroContext(), actLang, "F204B", false, true, "Mise \ufffd jour:") + " ";
		docUninvite.replaceItemValue("Subject", prefix + subject);
		docUninvite.replaceItemValue("Topic", subject);
		docUninvite.removeItem("CalendarDateTime");

		// Do not keep a copy of the sent notice
		docUninvite.setSaveMessageOnSend(false);

		docUninvite.send(false, (Vector)null);			
	}

	protected void sendUpdateNotice(Vector updateList) 
			throws NotesException, FrontlineException {
		
		// Builds a notice appointment carrying contacts and participants minus the uninvited,
		// copies sequence and watch items from this document and addresses it to updateList minus
		// the organizer. The subject is chosen from the change flags.
		DominoAppointment appt = (DominoAppointment)session.getFactory().createAppointment();

		// From is set to the current user's canonical name, whoever the stored organizer is.
		String canocalValue = getCanonicalNameByEmailAddress(session.getUser().getActor().getActMail());
		String organizer = getOrganizer();

		appt.setStartDate(getStartDate());
		appt.setEndDate(getEndDate());
		appt.setNotes(getNotes());
		appt.setLocation(getLocation());
		appt.setOrganizer(organizer);
		appt.setContacts(getContacts());
		Vector newParticipants = getParticipants();
		if (newParticipants == null) {
			newParticipants = new Vector();
		}
		// Removes people already sent an uninvite notice, since participsToUninvite only grows
		// during the life of this object.
		newParticipants.removeAll(participsToUninvite);
		appt.setParticipants(newParticipants);
		appt.setPrivate(isPrivate());
		appt.setSubject(getSubject());

		Document docUpdate = appt.doc;

		// Set the new list for the document
		appt.setDominoParticipants(newParticipants, new Vector());
		// With invites to others allowed, contacts join the notice's attendee fields.
		appt.setDominoContactsWithParticipants();

		// Copy the sequence and update numbers
		int seqNum = doc.getItemValueInteger("SequenceNum");

		docUpdate.replaceItemValue("SequenceNum", new Integer(seqNum));
		docUpdate.replaceItemValue("UpdateSeq", new Integer(seqNum));

		docUpdate.replaceItemValue("Form", "Notice");
		docUpdate.replaceItemValue("ApptUNID", doc.getUniversalID());
		docUpdate.replaceItemValue("AppointmentType", "3");
		docUpdate.replaceItemValue("From", canocalValue);
		// Copying the watch items lets the notice carry the per-item counters that save just
		// incremented.
		docUpdate.replaceItemValue("$CSWISL", doc.getItemValue("$CSWISL"));
		docUpdate.replaceItemValue("$WatchedItems", doc.getItemValue("$WatchedItems"));

		// Remove the organizer from the list, he shouldn't get a copy of his own update...
		updateList.remove(organizer);
		// Removing the organizer changes the caller's list. If no one is left, the method returns
		// before anything is sent.
		if (updateList.isEmpty()) {
			return;
		}

		// Address the notice to the participants to update
		Vector vEpureMail = new Vector();
		for (int i = 0; i < updateList.size(); i++) {
			String email =(String)updateList.elementAt(i);
			if(email != null) {
				String domain = getDomainNameByEmailAddress(email);
				String canonical = getCanonicalNameByEmailAddress(email);

				if (canonical != null) {
					String epure = epureCanonicalName(canonical);
					if (epure != null) {
						vEpureMail.addElement(epure+"@"+domain);
					}
				}
			}
		}

		// With no resolved address, elementAt(0) throws, and save catches and logs it.
		Object epureValue = (vEpureMail.size() >1)
			? vEpureMail
			: vEpureMail.elementAt(0).toString();

		docUpdate.replaceItemValue("SendTo", epureValue);

		String subject = getSubject();

		// Write the Notice to subject and topic
		if (hasDateTimeChanged) {
			// The rescheduled subject is prefix, subject, then in parentheses the new start
			// formatted as "d MMM HH:mm z", followed by " in " and the location when it is
			// non-empty.
			String location = getLocation();
			SimpleDateFormat sdf = new SimpleDateFormat("d MMM HH:mm z");
			StringBuffer subjectBuf = new StringBuffer(Utils.getMessage(session.getMiriroContext(), 
						actLang, "L6613", false, true, "Rescheduled:") + " ");
			subjectBuf.append(subject);
			subjectBuf.append(" (");
			subjectBuf.append(sdf.format(getStartDate()));

			if (location != null && !"".equals(location)) {
				subjectBuf.append(" in ");
				subjectBuf.append(location);
			}
			subjectBuf.append(")");
			docUpdate.replaceItemValue("_ViewIcon", new Integer(33));
			docUpdate.replaceItemValue("NoticeType", "U");
			docUpdate.replaceItemValue("Subject", subjectBuf.toString());
			docUpdate.replaceItemValue("Topic", subject);
		} else {

			FlContext context = session.getMiriroContext();

			// One change picks its own message, and when several are set the last matching message
			// wins until the count check replaces it. Example: subject and location both changed
			// gives a count of 2 and the multiple-changes message. With no change the addon stays
			// empty and the subject starts with a space.
			int changeCount = 0;
			String addon;

			String prefix = Utils.getMessage(context, actLang, "L6614", false, true, "Information Update -") + " ";
			addon = "";

			if (hasSubjectChanged) {
				changeCount++;
				addon = prefix + Utils.getMessage(context, actLang, "L6615", false, true, "Subject has changed:");
			}
			if (hasLocationChanged) {
				changeCount++;
				addon = prefix + Utils.getMessage(context, actLang, "L6616", false, true, "Location has changed:");
			}
			if (hasNotesChanged) {
				changeCount++;
				addon = prefix + Utils.getMessage(context, actLang, "L6617", false, true, "Description has changed:");
			}

			if (changeCount > 1) {
				addon = prefix + Utils.getMessage(context, actLang, "L6618", false, true, "There are multiple changes:");
			}

			docUpdate.replaceItemValue("_ViewIcon", new Integer(11));
			docUpdate.replaceItemValue("NoticeType", "E");
			docUpdate.replaceItemValue("Subject", addon + " " + subject);
			docUpdate.replaceItemValue("Topic", subject);
		}
		docUpdate.removeItem("CalendarDateTime");

		// Point the notice at the parent document if it is recurring
		if (isRecurring()) {
			// For a recurring appointment, ApptUNID is overwritten with the parent document's
			// UNID.
			docUpdate.replaceItemValue("ApptUNID", doc.getParentDocumentUNID());
		}

		// Do not keep a copy of the sent notice
		docUpdate.setSaveMessageOnSend(false);
		docUpdate.send(false, (Vector)null);
	}

	private void sendInviteNotice(Vector sendList) 
			throws NotesException, FrontlineException {
		
		// Changes this appointment's own document into the invitation notice rather than building
		// a new one.
		doc.replaceItemValue("Form", "Notice");
		doc.replaceItemValue("NoticeType", "I");
		doc.replaceItemValue("_ViewIcon", new Integer(133));

		String subject = getSubject();

		SimpleDateFormat sdf = new SimpleDateFormat("d MMM HH:mm z");
		StringBuffer subjectBuf = new StringBuffer(Utils.getMessage(session.getMiriroContext(), actLang, "L64F7", false, true, "Invitation:") + " ");
		subjectBuf.append(subject);
		subjectBuf.append(" (");
		subjectBuf.append(sdf.format(getStartDate()));
		subjectBuf.append(")");

		doc.replaceItemValue("Topic", subject);
		doc.replaceItemValue("Subject", subjectBuf.toString());

		boolean sendInvitesToOthers = session.getExtContext().getManager().isSendInvitesToOthers();

		// A null list keeps the existing SendTo. Otherwise SendTo is rebuilt from the list: empty
		// emails are skipped, and non-actors are dropped unless invites to others are allowed.
		if (sendList != null) {
			Vector vEpureMail = new Vector();
			for (int i = 0; i < sendList.size(); i++) {
				String email =(String)sendList.elementAt(i);
				if(!StringUtils.isEmpty(email)) {
					if (sendInvitesToOthers || session.getExtContext().getManager().isMiriroActor(email)) {
						String domain = getDomainNameByEmailAddress(email);
						String canonical = getCanonicalNameByEmailAddress(email);

						if (canonical != null) {
							String epure = epureCanonicalName(canonical);
							if (epure != null) {
								vEpureMail.addElement(epure+"@"+domain);
							}
						}
					} else {
						verbosePrint("Not including user in invitation, as he is not an miriro actor: " + email);
					}
				}
			}

			// As in the other notices, a list that resolves to no address makes elementAt(0)
			// throw.
			Object epureValue = (vEpureMail.size() >1)
				? vEpureMail
				: vEpureMail.elementAt(0).toString();

			setNativeFieldValue("SendTo", epureValue);					
		}

		doc.removeItem("CalendarDateTime");

		// Do not keep a copy of the sent notice
		doc.setSaveMessageOnSend(false);
		doc.send(false, (Vector)null);
	}

	private void setDominoParticipants(Vector reqParticipants, Vector optParticipants) {
		// Both lists empty or null leaves every field untouched.
		if ((reqParticipants == null || reqParticipants.size() == 0)
				&& (optParticipants == null || optParticipants.size() == 0))
			return;

		Vector vReqCanonicalMail = new Vector();
		Vector vReqEpureMail = new Vector();
		Vector vOptCanonicalMail = new Vector();
		Vector vOptEpureMail = new Vector();

		// The actor filter below applies only to required participants; optional emails are
		// written unfiltered.
		boolean sendInvitesToOthers = session.getExtContext().getManager().isSendInvitesToOthers();

		// Each email is written in two forms: canonical@domain for Recipients and epure@domain for
		// SendTo and the attendee fields. Emails without a canonical name are skipped.
		for (int i = 0; i < reqParticipants.size(); i++) {
			String email = (String)reqParticipants.elementAt(i);
			verbosePrint("Doing email: " + email);
			// Without sendInvitesToOthers, only emails known as miriRo actors are written to the
			// Domino name fields.
			if (sendInvitesToOthers || session.getExtContext().getManager().isMiriroActor(email)) {
				if(email != null) {
					String domain = getDomainNameByEmailAddress(email);
					String canonical = getCanonicalNameByEmailAddress(email);

					if (canonical != null) {
						vReqCanonicalMail.addElement(canonical + "@" + domain);
						String epure = epureCanonicalName(canonical);
						if (epure != null) {
							vReqEpureMail.addElement(epure + "@" + domain);
						}
					}
				}
			} else {
				verbosePrint("Not including user in invitation, as he is not an miriro actor: " + email);		
			}
		}

		// The optional lists are filled here, so Recipients and SendTo carry required and
		// optional participants.
		if (optParticipants != null) {
			for (int i = 0; i < optParticipants.size(); i++) {
				String email =(String)optParticipants.elementAt(i);
				if(email != null) {
					String domain = getDomainNameByEmailAddress(email);
					String canonical = getCanonicalNameByEmailAddress(email);

					if (canonical != null) {
						vOptCanonicalMail.addElement(canonical + "@" + domain);
						String epure = epureCanonicalName(canonical);
						if (epure != null) {
							vOptEpureMail.addElement(epure + "@" + domain);
						}
					}
				}
			}
		}

		Object canoValueEveryone = null;
		
		// Recipients lists required then optional canonical addresses. One entry is stored as a
		// string, several as a vector, and none leaves the field as it was.
		Vector canoEveryone = (Vector)vReqCanonicalMail.clone();
		canoEveryone.addAll(vOptCanonicalMail);
		if (canoEveryone.size() > 1) {
			canoValueEveryone = canoEveryone;
		} else if (canoEveryone.size() == 1) {
			canoValueEveryone = canoEveryone.elementAt(0).toString();
		}
		if (canoValueEveryone != null) {
			try {
				setNativeFieldValue("Recipients", canoValueEveryone);
			} catch (FrontlineException fe) {}
		}
		
		// SendTo gets required and optional epure addresses in the same shape rules.
		Vector epureEveryone = (Vector)vReqEpureMail.clone();
		epureEveryone.addAll(vOptEpureMail);
		Object epureValueEveryone = null;
		if (epureEveryone.size() > 1) {
			epureValueEveryone = epureEveryone;
		} else if (epureEveryone.size() == 1) {
			epureValueEveryone = epureEveryone.elementAt(0).toString();
		}
		if (epureValueEveryone != null) {
			try {
				setNativeFieldValue("SendTo", epureValueEveryone);
			} catch (FrontlineException fe) {}
		}

		// AltRequiredNames and RequiredAttendees receive only the required epure addresses.
		Object epureValue = null;
		if (vReqEpureMail.size()>1) {
			epureValue = vReqEpureMail;
		} else if (vReqEpureMail.size() == 1) {
			epureValue = vReqEpureMail.elementAt(0).toString();
		}

		if (epureValue != null) {
			try {
				setNativeFieldValue("AltRequiredNames", epureValue);
			} catch (FrontlineException fe) {}
			try {
				setNativeFieldValue("RequiredAttendees", epureValue);
			} catch (FrontlineException fe) {}
		}
		
		// Internet names of the required participants
		try {
			// INetRequiredNames takes the input emails as given, including ones filtered out
			// above. An empty required list makes elementAt(0) throw, which the generic catch
			// absorbs.
			Object value;
			if (reqParticipants.size() > 1) {
				value = reqParticipants; 
			} else {
				value = reqParticipants.elementAt(0).toString();
			}
			setNativeFieldValue("INetRequiredNames", value);
		} catch (Exception fe) {
		}

		// Without optional participants the optional fields are left as they were.
		if (optParticipants == null || optParticipants.size() == 0)
			return;

		// If no optional email resolved, elementAt(0) throws and the method ends here without
		// writing the optional fields.
		if (vOptEpureMail.size() > 1) {
			epureValue = vOptEpureMail;
		} else {
			epureValue = vOptEpureMail.elementAt(0).toString();
		}

		try {
			setNativeFieldValue("AltOptionalNames", epureValue);
		} catch (FrontlineException fe) {}
		
		try {
			setNativeFieldValue("OptionalAttendees", epureValue);
		} catch (FrontlineException fe) {}

		// Internet names of the optional participants
		try {
			Object value;
			if (optParticipants.size() > 1) {
				value = optParticipants; 
			} else {
				value = optParticipants.elementAt(0).toString();
			}
			setNativeFieldValue("INetOptionalNames", value);
		} catch (FrontlineException fe) {
		}
	}

	private void setDominoContactsWithParticipants() 
			throws NotesException {

		// Loads both caches from the document when they have not been read yet.
		if (_participants == null) {
			// Load the participants from the document
			getParticipants();
		}
		if (_contacts == null) {
			getContacts();
		}

		Vector allInetRecipients = new Vector();
		Vector allReqRecipients = new Vector();
		Vector allOptRecipients = new Vector();
		Vector allEpureParticipants = new Vector();

		// With no contacts at all, the fields written by setDominoParticipants are kept as they
		// are.
		if ((_contacts == null || _contacts.size() == 0)
				&& (_optionalContacts == null || _optionalContacts.size() == 0)) {
			return;	//  no contacts to add
		}

		// Participants that do not resolve to a canonical name are left out of the attendee fields
		// but still appear in the internet list below.
		for (int cnt = 0; cnt < _participants.size(); cnt++) {
			String email = (String)_participants.elementAt(cnt);
			if (email != null) {
				String domain = getDomainNameByEmailAddress(email);
				String canonical = getCanonicalNameByEmailAddress(email);

				if (canonical != null) {
					String epure = epureCanonicalName(canonical);
					if (epure != null) {
						allEpureParticipants.add(epure + "@" + domain);
					}
				}
			}
		}

		// Required Items
		allReqRecipients.addAll(_contacts);
		// Contacts come first, followed by the participants' epure addresses. Example: contacts
		// [C1] and participants [a, b] give [C1, a', b'], where a' is a's epure address.
		allReqRecipients.addAll(allEpureParticipants);
		this.doc.replaceItemValue("AltRequiredNames", allReqRecipients);
		this.doc.replaceItemValue("RequiredAttendees", allReqRecipients);

		// One placeholder per contact
		for (int cnt = 0; cnt < _contacts.size(); cnt++) {
			// One "." per contact, so that when every participant resolves, position i here
			// matches position i in RequiredAttendees. The example above gives [".", a, b].
			allInetRecipients.add(".");
		}

		// Followed by the participants' internet addresses
		allInetRecipients.addAll(_participants);

		// Set the recipient information
		this.doc.replaceItemValue("INetRequiredNames", allInetRecipients);

		// Now we do the Optional Items
		if ((_optionalParticipants == null || _optionalParticipants.size() == 0)
				&& (_optionalContacts == null || _optionalContacts.size() == 0)) {
			return;	//  no optional items to add
		}

		// Empty vectors replace null caches so the loops and addAll calls below can run.
		if (_optionalParticipants == null) {
			_optionalParticipants = new Vector();
		}
		if (_optionalContacts == null) {
			_optionalContacts = new Vector();
		}
		// The working vectors are reused for the optional pass, so they are cleared first.
		allInetRecipients.clear();
		allEpureParticipants.clear();

		for (int cnt = 0; cnt < _optionalParticipants.size(); cnt++) {
			String email = (String)_optionalParticipants.elementAt(cnt);
			if(email != null) {
				String domain = getDomainNameByEmailAddress(email);
				String canonical = getCanonicalNameByEmailAddress(email);

				if (canonical != null) {
					String epure = epureCanonicalName(canonical);
					if (epure != null) {
						allEpureParticipants.add(epure + "@" + domain);
					}
				}
			}
		}

		// Need to do the optional items as well
		allOptRecipients.addAll(_optionalContacts);
		allOptRecipients.addAll(allEpureParticipants);

		this.doc.replaceItemValue("AltOptionalNames", allOptRecipients);
		this.doc.replaceItemValue("OptionalAttendees", allOptRecipients);

		// The same layout as the required fields: a "." per optional contact, then the optional
		// participants' emails.
		for (int cnt = 0; cnt < _optionalContacts.size(); cnt++) {
			allInetRecipients.add(".");
		}
		allInetRecipients.addAll(_optionalParticipants);

		// Set the recipient information
		this.doc.replaceItemValue("INetOptionalNames", allInetRecipients);
	}

	/**
	 * A repeating RDV isn't an RDV but a series of RDV's, so the series
	 * documents have to be split around the modified occurrence.
	 * @throws FrontlineException 
	 * @throws NotesException 
	 */
	private void handleRepeatingDocument() throws NotesException, FrontlineException { 
		// Splits a repeating series around the edited occurrence. Dates before it go to one new
		// document, dates after it to another, and this document keeps only the edited occurrence;
		// the parent's repeat lists and the sync log are updated to match.
		verbosePrint("Saving recurring meeting");
		
		Session dSession = (Session) session.getNativeExternalSession();
		DominoItemFactory dif = (DominoItemFactory) DominoItemFactory.getInstance(session);
		Database db = dif.getDatabase(SyncConstants.ExternalObjectType.RDV);
		
		// ApptUNID identifies the series in the sync log calls below.
		String seriesID = doc.getItemValueString("ApptUNID");
		
		SyncManager syncManager = session.getExtContext().getManager();
		
		Date miriroSeriesBegin;
		Date miriroSeriesEnd;
		// Current series date
		try {
			// Combines the interaction day with the hour and minute of its start time; seconds and
			// milliseconds stay as in the interaction date. Example: a day at 00:00 with a start
			// time of 09:15 gives that day at 09:15.
			Calendar cal = GregorianCalendar.getInstance();
			cal.setTime(intBean.getIntDate());
			Calendar timeCal = GregorianCalendar.getInstance();
			timeCal.setTime(intBean.getIntTimeBeg());
			cal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
			cal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
    		miriroSeriesBegin = cal.getTime();
    		
    		// The end is built the same way from the same day and the end time.
    		cal.setTime(intBean.getIntDate());
			timeCal = GregorianCalendar.getInstance();
			timeCal.setTime(intBean.getIntTimeEnd());
			cal.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
    		cal.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
    		miriroSeriesEnd = cal.getTime();
    		
    	} catch (FieldNotInitializedException e) {
    		logger.error("Could not retrieve interaction data",e);
    		writeToErr("Could not retrieve interaction data: " + e.toString());
    		// Without interaction data nothing is changed, and the save continues.
    		return;
    	}
		
		// Occurrences are matched by calendar day only, so moving an occurrence to a new time on
		// the same day still finds it.
		Date apptSeriesDate = DateUtils.truncate(miriroSeriesBegin, Calendar.DAY_OF_MONTH);
		
		// current series dates (doc dates)
		Vector<DateTime> apptDatesStart = (Vector<DateTime>) doc.getItemValue("STARTDATETIME");
		Vector<DateTime> apptDatesEnd = (Vector<DateTime>) doc.getItemValue("EndDateTime");
		
		Vector<DateTime> beforeDatesStart = new Vector<DateTime>();
		Vector<DateTime> afterDatesStart = new Vector<DateTime>();
		Vector<DateTime> beforeDatesEnd = new Vector<DateTime>();
		Vector<DateTime> afterDatesEnd = new Vector<DateTime>();
		
		// A single stored date means the document is one occurrence, so it is simply overwritten
		// from the interaction and saved.
		if (apptDatesStart.size() == 1) {
			// We are only dealing with the one doc.  No work.
			verbosePrint("Modifiying original document");
			syncManager.copyMiriroAppointmentToExternal(intBean, this);
			doc.save();
			return;
		}
		
		// We need to figure out if this is a split or a single match case.
		
		// Take the one start date and find which series it is a part of.
		verbosePrint("Determing split status");
		
		verbosePrint("Avant le RDV:");
		// Dates are collected into the before lists until the edited day is reached, then into the
		// after lists.
		Vector<DateTime> currentDatesStart = beforeDatesStart;
		Vector<DateTime> currentDatesEnd = beforeDatesEnd;
		
		// End dates are walked in step with start dates, so EndDateTime must hold at least as many
		// values as STARTDATETIME, or next() throws NoSuchElementException.
		Iterator<DateTime> iterEnd = apptDatesEnd.iterator();
		for (DateTime dtStart : apptDatesStart) {
			DateTime dtEnd = iterEnd.next();

			java.util.Date truncatedDate = DateUtils.truncate(dtStart.toJavaDate(), 
						Calendar.DAY_OF_MONTH);
			
			// The edited day's occurrence goes into neither list. Example: occurrences on days 1,
			// 2, 3 and 4 with day 3 edited give before [1, 2] and after [4]. If no day matches,
			// every date lands in the before lists.
			if (truncatedDate.equals(apptSeriesDate)) {
				verbosePrint("Apr\ufffds le RDV:");
				currentDatesStart = afterDatesStart;
				currentDatesEnd = afterDatesEnd;
			} else {
				currentDatesStart.add(dtStart);
				currentDatesEnd.add(dtEnd);
			}
		}
		
		verbosePrint("Modifying parent doc");
		
		String parentUNID = doc.getParentDocumentUNID();
		
		// The parent document holds the series-wide repeat lists, which must agree with the split
		// documents.
		Document parentDoc = session.findDominoDocument(parentUNID);
		Vector<DateTime> repeatDates = (Vector<DateTime>)parentDoc.getItemValue("RepeatDates");
		Vector<DateTime> repeatInstanceDates = (Vector<DateTime>)parentDoc.getItemValue("RepeatInstanceDates");
		Vector<DateTime> repeatEndDates = (Vector<DateTime>)parentDoc.getItemValue("RepeatEndDates");
		
		Vector<DateTime> newValues = new Vector<DateTime>();
		
		// An entry is replaced when it falls on the same calendar day as apptSeriesDate.
		for (DateTime dt : repeatDates) {
			// The matching entry is replaced by the new begin time; other entries are kept as they
			// are. The end list below uses the new end time in the same way.
			if (apptSeriesDate.equals(DateUtils.truncate(dt.toJavaDate(), Calendar.DAY_OF_MONTH))) {
				newValues.add(dSession.createDateTime(miriroSeriesBegin));
			} else {
				newValues.add(dt);
			}
		}	
		
		parentDoc.replaceItemValue("RepeatDates", newValues);

		newValues = new Vector<DateTime>();
		for (DateTime dt : repeatInstanceDates) {
			if (apptSeriesDate.equals(DateUtils.truncate(dt.toJavaDate(), Calendar.DAY_OF_MONTH))) {
				newValues.add(dSession.createDateTime(miriroSeriesBegin));
			} else {
				newValues.add(dt);
			}
		}	
		
		parentDoc.replaceItemValue("RepeatInstanceDates", newValues);
		
		newValues = new Vector<DateTime>();
		for (DateTime dt : repeatEndDates) {
			if (apptSeriesDate.equals(DateUtils.truncate(dt.toJavaDate(), Calendar.DAY_OF_MONTH))) {
				newValues.add(dSession.createDateTime(miriroSeriesEnd));
			} else {
				newValues.add(dt);
			}
		}	

		parentDoc.replaceItemValue("RepeatEndDates", newValues);
		
		parentDoc.save();		
		
		verbosePrint("Creating side documents");
		// Each side document is a full copy of this document's items with only its date fields
		// replaced, so it keeps subject, attendees and the other values.
		if (beforeDatesStart.size() > 0) {
			Document beforeDoc = db.createDocument();
			doc.copyAllItems(beforeDoc, true);
			beforeDoc.replaceItemValue("CalendarDateTime", beforeDatesStart);
			beforeDoc.replaceItemValue("STARTDATETIME", beforeDatesStart);
			beforeDoc.replaceItemValue("RepeatInstanceDates", beforeDatesStart);
			beforeDoc.replaceItemValue("EndDateTime", beforeDatesEnd);
			beforeDoc.replaceItemValue("EndDate", beforeDatesEnd);
			beforeDoc.replaceItemValue("EndTime", beforeDatesEnd);
			
			beforeDoc.save();

			for (DateTime dt : beforeDatesStart) {
				java.util.Date javaDT = DateUtils.truncate(dt.toJavaDate(), Calendar.DAY_OF_MONTH);

				// The miriRo ID is looked up before the series log entry for that day is deleted.
				// The new log row, which points at the side document, then carries the same miriRo
				// ID.
				String miriroID = 
					syncManager.getMiriroIDFromExternalSeriesID(session.getUser(), doc.getUniversalID(), null, 
							seriesID, javaDT);
				// The log row for that day is deleted and rewritten to point at the side document,
				// keeping the same miriRo ID.
				syncManager.deleteSyncLogForSeriesApptDate(seriesID, javaDT);
				syncManager.logSync(session.getUser(), miriroID, beforeDoc.getUniversalID(), 
						null, SynchronizationBean.TYPE_RDV, 
						null, seriesID, javaDT, null);
			}
		}
		
		if (afterDatesStart.size() > 0) {
			Document afterDoc = db.createDocument();
			doc.copyAllItems(afterDoc, true);
			afterDoc.replaceItemValue("CalendarDateTime", afterDatesStart);
			afterDoc.replaceItemValue("STARTDATETIME", afterDatesStart);
			afterDoc.replaceItemValue("RepeatInstanceDates", afterDatesStart);
			afterDoc.replaceItemValue("EndDateTime", afterDatesEnd);
			afterDoc.replaceItemValue("EndDate", afterDatesEnd);
			afterDoc.replaceItemValue("EndTime", afterDatesEnd);
			
			afterDoc.save();

			for (DateTime dt : afterDatesStart) {
				// Dates are truncated to the day because the sync log is keyed by series ID and
				// day.
				java.util.Date javaDT = DateUtils.truncate(dt.toJavaDate(), Calendar.DAY_OF_MONTH);
				
				String miriroID = 
					syncManager.getMiriroIDFromExternalSeriesID(session.getUser(), doc.getUniversalID(), null, 
							seriesID, javaDT);
				syncManager.deleteSyncLogForSeriesApptDate(seriesID, javaDT);
				syncManager.logSync(session.getUser(), miriroID, afterDoc.getUniversalID(), 
						null, SynchronizationBean.TYPE_RDV, 
						null, seriesID, javaDT, null);
			}
		}
		
		verbosePrint("Modifiying original document");

		// The original document ends up holding only the edited occurrence, with the miriRo start
		// and end.
		syncManager.copyMiriroAppointmentToExternal(intBean, this);
		// After the copy from miriRo, the date items are cut down to the edited occurrence alone,
		// so the document no longer lists the dates moved to the side documents.
		newValues = new Vector<DateTime>();
		newValues.add(dSession.createDateTime(miriroSeriesBegin));

		doc.replaceItemValue("CalendarDateTime", newValues);
		doc.replaceItemValue("STARTDATETIME", newValues);
		doc.replaceItemValue("RepeatInstanceDates", newValues);
		
		newValues = new Vector<DateTime>();
		newValues.add(dSession.createDateTime(miriroSeriesEnd));

		doc.replaceItemValue("EndDateTime", newValues);
		
		doc.save();		
	}

	/**
	 * Must be called before save on a recurring appointment, since handleRepeatingDocument reads
	 * this bean.
	 */
	protected void setIntBean(InteractionBean intBean) {
		this.intBean = intBean;
	}

	/**
	 * Null clears both caches. Otherwise the input is cloned, and any entry already in the
	 * optional list stays optional while the rest become required. Example: optional [C2] and
	 * input [C1, C2, C3] give optional [C2] and required [C1, C3].
	 */
	public void setContacts(Vector contacts) {
		if (contacts == null) {
			_contacts = null;
			_optionalContacts = null;
			return;
		}

		contacts = (Vector)contacts.clone();

		// Existing documents load their contacts first, so the optional list exists for the split
		// below.
		if (!isNew && _contacts == null) {
			getContacts();
		}

		// We can't tell if we're setting the required or the optional contacts
		// yet, so we'll keep 2 separate vector until one of them is set to null
		if (_optionalContacts == null) {
			_contacts = contacts;
		} else {
			Vector newOptContacts = new Vector();
			Iterator iter = contacts.iterator();

			while (iter.hasNext()) {
				String tmpContact = (String)iter.next();
				if (_optionalContacts.contains(tmpContact)) {
					newOptContacts.add(tmpContact);
					iter.remove();
				}
			}

			// The optional vector is refilled in place rather than replaced.
			_optionalContacts.clear();
			_optionalContacts.addAll(newOptContacts);
			_contacts = contacts;
		}
	}

	public void setEndDate(Date endDate) {
		// When a series end date is pinned, the comparison is made against it rather than against
		// the document.
		Date domEndDate = getEndDate();
		if (domEndDate != null) {
			// A change is any difference in day or in hour and minute; seconds are not compared.
			// The result is ORed into the flag, so an earlier change is not lost here.
			hasDateTimeChanged = hasDateTimeChanged || (Utils.compareDay(endDate, domEndDate) != 0
					|| compareHourMinuteOnly(endDate, domEndDate) != 0);
		}

		// The full value, the date part and the time part are written to three separate items;
		// each failure is ignored on its own.
		try {
			setFieldValue("EndDateTime", endDate);
		} catch (FrontlineException fe) {

		}
		try {
			setFieldValue("EndDate", endDate, true, false);
		} catch (FrontlineException fe) {

		}
		try { 
			setFieldValue("EndTime", endDate, false, true);
		} catch (FrontlineException fe) {

		}
	}

	public void setLocation(String location) {
		// Both values are trimmed and null counts as empty, so " Room " against "Room" is not a
		// change. The trimmed value is what gets stored.
		String domLocation = getLocation();
		domLocation = (domLocation == null) ? "" : domLocation.trim();
		location = (location == null) ? "" : location.trim();
		hasLocationChanged = !(domLocation.equals(location));

		try {
			setFieldValue("Location", location);
		} catch (FrontlineException fe) {}
	}

	public void setNotes(String notes) {
		String domNotes = getNotes();
		domNotes = (domNotes == null) ? "" : domNotes.trim();
		notes = (notes == null) ? "" : notes.trim();
		hasNotesChanged = !(domNotes.equals(notes));
		// Kept so getNotes can return the text when Body cannot be read back.
		tmpNotes = notes;

		// Existing documents always drop the old Body before a new one is written; new documents
		// drop it only when notes are empty. Empty notes leave no Body item.
		if ("".equals(notes) || !isNew()) {
			try {
				doc.removeItem("Body");
			} catch (NotesException ne) {

			}
		}
		if (!"".equals(notes)) {
			try {
				// If creating a rich text item fails, the text is appended to the existing Body,
				// and failing that Body is written as plain text.
				RichTextItem richText = doc.createRichTextItem("Body");
				richText.appendText(notes);
			} catch (NotesException e) {
				try {
					RichTextItem richText = (RichTextItem)getFieldValue("Body");
					richText.appendText(notes);
				} catch (Exception e2) {
					try {
						doc.replaceItemValue("Body", notes);
					} catch (Exception e3) {
						writeToErr("[DominoAppt.setNotes()] Couldn't write notes as RichText or Text..." + e3.toString());
					}
				}
			}
		}
	}

	public void setOrganizer(String organizer) {
		// All four organizer fields get the same canonical name, each written independently, so
		// one failure does not stop the others.
		String[] fields = {"Chair", "Principal", "From", "AltChair"};
		String x500Name = getCanonicalNameByEmailAddress(organizer);

		for (int i = 0; i < fields.length; i++) {
			try {
				setFieldValue(fields[i], x500Name);
			} catch (FrontlineException fe) {
			}
		}
	}

	public void setParticipants(Vector participants) {
		// A null list is treated as empty, which on an existing document puts every current
		// participant into the uninvite list.
		if (participants == null) {
			participants = new Vector();
		}

		// Only existing documents track changes. Example: current [A, B] and new [B, C] add C to
		// the invite list and A to the uninvite list. These lists are only ever added to, so
		// several calls accumulate.
		if (!isNew()) {
			Vector currentPartics = getParticipants();
			if (currentPartics == null) {
				currentPartics = new Vector();
			}

			participsToInvite.addAll(participants);
			participsToInvite.removeAll(currentPartics);

			participsToUninvite.addAll(currentPartics);
			participsToUninvite.removeAll(participants);
		}

		// We can't tell if we're setting the required or the optional participants
		// yet, so we'll keep 2 separate vector until one of them is set to null.
		if (_optionalParticipants != null) {
			// Entries already in the optional list are moved out of the input into a new optional
			// list. The input vector itself is changed and then stored as the required list
			// without a copy.
			Vector newOptional = new Vector();
			Iterator iter = participants.iterator();

			while (iter.hasNext()) {
				String partic = (String)iter.next();
				if (_optionalParticipants.contains(partic)) {
					newOptional.add(partic);
					iter.remove();
				}
			}
			_optionalParticipants = newOptional;
		}
		_participants = participants;		
	}

	public void setStartDate(Date startDate) {
		// When a series start date is pinned, the comparison is made against it rather than the
		// document.
		Date domStartDate = getStartDate();
		if (domStartDate != null) {
			// Unlike setEndDate, this assigns the flag, so any earlier date change is overwritten
			// by this comparison alone.
			hasDateTimeChanged = (Utils.compareDay(startDate, domStartDate) != 0
					|| compareHourMinuteOnly(startDate, domStartDate) != 0);
		}

		// Start is written to four items: two full values, one date part and one time part, with
		// each failure ignored.
		try {
			setFieldValue("CalendarDateTime", startDate);
		} catch (FrontlineException fe) {
		}
		try {
			setFieldValue("STARTDATETIME", startDate);
		} catch (FrontlineException fe) {
		}
		try {
			setFieldValue("StartDate", startDate, true, false);
		} catch (FrontlineException fe) {
		}
		try {
			setFieldValue("StartTime", startDate, false, true);
		} catch (FrontlineException fe) {
		}
	}

	public void setPrivate(boolean priv) {
		try {
			// "1" marks the appointment private and an empty string clears it, matching what
			// isPrivate reads.
			setFieldValue("OrgConfidential", priv ? "1" : "");
		} catch (FrontlineException fe) {
		}
	}

	public void setSubject(String subject) {
		// Compared against getSubject, which may have come from Topic, after trimming both sides
		// with null as empty.
		String domSubject = getSubject();
		domSubject = (domSubject == null) ? "" : domSubject.trim();
		subject = (subject == null) ? "" : subject.trim();
		hasSubjectChanged = !(domSubject.equals(subject));

		try {
			setFieldValue("Subject", subject);
		} catch (FrontlineException fe) {
		}
	}

	public Vector getRealParticipants() {
		// Starts from all participants and removes anyone whose latest response notice to this
		// appointment is of type R; the organizer is always added back.
		Vector realParticipants = getParticipants();

		if (realParticipants == null || realParticipants.size() == 0) {
			// No participants at all
			return new Vector();
		}

		DominoItemFactory domItemFactory = (DominoItemFactory)session.getFactory();
		Database apptDB;

		// Get the appointment database
		try {
			// Without the database or this document's UNID, the unfiltered participant list is
			// returned.
			apptDB = domItemFactory.getDatabase(SyncConstants.ExternalObjectType.RDV);
		} catch (FrontlineException fe) {
			writeToErr("[DomAppt.getRealParticipants()] - Could not retrieve database: " + fe.toString());
			return realParticipants;
		}

		StringBuffer filter = new StringBuffer();

		try {
			// Matches Notice documents whose ApptUNID is this document and whose NoticeType is R
			// or A.
			filter.append("(Form = \"Notice\")");
			filter.append("& (ApptUNID = \"" + doc.getUniversalID() + "\")");
			filter.append("& (NoticeType = \"R\" | NoticeType = \"A\")");
		} catch (NotesException ne) {
			writeToErr("[DomAppt.getRealParticipants()] - Could not retrieve universal ID: " + ne.toString());
			return realParticipants;
		}

		// Keep the latest response notice of each sender
		try {
			DocumentCollection docs = apptDB.search(filter.toString());

			int docCount = docs.getCount();
			Hashtable notices = new Hashtable();

			// Document collections are numbered from 1, so the loop runs from 1 to docCount
			// inclusive.
			for (int cnt = 1; cnt <= docCount; cnt++) {
				try {
					Document filteredDoc = docs.getNthDocument(cnt);
					String fromCanc = filteredDoc.getItemValueString("From");
					String fromEmail = getEmailAddressByCanonicalName(fromCanc);

					// Notices are grouped by sender email. A null email would be a null Hashtable
					// key, which throws, and the inner catch skips that notice.
					FilterData current = (FilterData)notices.get(fromEmail);
					DateTime docTime = ((DateTime)filteredDoc.getItemValue("PostedDate").firstElement());
					Date docPostedDate = docTime.toJavaDate();

					// Keeps the notice with the latest PostedDate per sender. Example: R posted,
					// then A posted later, leaves A, so that sender stays a participant.
					if (current == null) {
						current = new FilterData();
						current.noticeType = filteredDoc.getItemValueString("NoticeType");
						current.noticeDate = docPostedDate;
						notices.put(fromEmail, current);
					} else if (docPostedDate.after(current.noticeDate)) {
						current.noticeType = filteredDoc.getItemValueString("NoticeType");
						current.noticeDate = docPostedDate;
					}
				} catch (Exception e) {
				}
			}

			Enumeration enumer = notices.keys();
			while (enumer.hasMoreElements()) {
				String key = (String)enumer.nextElement();
				FilterData latestNotice = (FilterData)notices.get(key);
				// Only a latest notice of type R removes the sender; A keeps them.
				if ("R".equals(latestNotice.noticeType)) {
					realParticipants.remove(key);
				}
			}
		} catch (NotesException ne) {
			writeToErr("[DomAppt.getRealParticipants()] - Could not apply filter: " + ne.toString());
		}

		String organizer = getOrganizer();
		if (!(realParticipants.contains(organizer))) {
			realParticipants.add(organizer);
		}

		return realParticipants;
	}

	public boolean isNew() {
		return isNew;
	}

	public boolean isSynchronizable() {
		return true;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public String getUID() {
		return null;
	}

	/**
	 * Latest notice type and posting date for one sender, used only by getRealParticipants.
	 */
	private class FilterData {
		protected String noticeType;
		protected Date noticeDate;
	}

	public void setInteractionActivity(String atvID) {
		this.intAtvID = atvID;
	}	
	
	public String getMeetingID() {
		String apptID;
		
		try {
			apptID = doc.getItemValueString("ApptUNID");
		} catch (NotesException ne) {
			apptID = null;
		}
		
		// ApptUNID is returned only when there is more than one participant; the organizer, which
		// getParticipants always adds, counts as one.
		return (getParticipants().size() > 1) ? ((apptID != null) ? (apptID) : (null)) : null;
	}
	
	/**
	 * Does nothing; the miriRo ID is not stored on this object.
	 */
	@Override
	public void setMiriRoID(String id) {
	}

	public String getSeriesID() {
		String apptID;
		
		try {
			apptID = doc.getItemValueString("ApptUNID");
		} catch (NotesException ne) {
			apptID = null;
		}

		// ApptUNID is returned as the series ID only for recurring appointments, and null
		// otherwise.
		return (isRecurring()) ? ((apptID != null) ? (apptID) : (null)) : null;
	}

	public Integer getSeriesOccurrenceIndex() {
		return null;
	}

	public boolean isRecurring() {
		boolean rtrn = false;
		try {
			// Only the exact value "1" in Repeats counts as recurring, and a read error counts as
			// not recurring.
			rtrn = "1".equals(doc.getItemValueString("Repeats"));
		} catch (NotesException e) {
		}
		return rtrn;
	}
}
