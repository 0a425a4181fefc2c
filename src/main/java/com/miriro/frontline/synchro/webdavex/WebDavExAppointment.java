/*
 * Reads, writes, deletes and sends notices for one calendar item held in an Exchange store over
 * WebDAV, keeping its properties as strings in the inherited fields table keyed by namespace URI
 * plus local name. initializeFromId fills that table with a PROPFIND and derives the recipient
 * lists, organizer and flags from it, the setters write converted values into the same table, and
 * save sends them back with a PROPPATCH together with fixed calendar properties. Meeting requests
 * and cancellations are built as messages in the user's drafts folder and then moved to the mail
 * submission URI. Recurring occurrences are handled differently: the series is deleted, a
 * standalone item is created in its place, and the matching occurrence is removed from each
 * participant's own calendar through a session opened as that participant. Helper methods strip
 * quoted names and angle brackets from addresses before they are stored or sent.
 */
package com.miriro.frontline.synchro.webdavex;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.SyncManager;
import com.miriro.frontline.synchro.SyncUser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.httpclient.HttpException;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.webdav.lib.BaseProperty;
import org.apache.webdav.lib.EDealPropertyName;
import org.apache.webdav.lib.ResponseEntity;
import org.apache.webdav.lib.WebdavResource;

/**
 * Relies on WebDavExItem for the fields table, session, item path and base deletion; most getters
 * and setters work on fields only, so nothing reaches the server until save runs.
 */
public class WebDavExAppointment extends WebDavExItem implements Appointment {
	/**
	 * Logger of this class
	 */
	private static final Log logger = LogFactory
			.getLog(WebDavExAppointment.class);

	/**
	 * True until the item is loaded by initializeFromId or saved once; save generates a new GUID
	 * only while it is true.
	 */
	private boolean isNew = true;
	/**
	 * Cleared by initializeFromId when the instance type is "1"; an item with no instance type
	 * stays synchronizable.
	 */
	private boolean synchronizable = true;
	/**
	 * Lowercased bare address; initializeFromId sets it to the sender for invitations and to the
	 * session user otherwise, and setOrganizer replaces it.
	 */
	String organizer = "";
	/**
	 * Calendar uid; null until the item is loaded or retrieveApptID reads it after a save, and no
	 * meeting request or cancellation is sent without it.
	 */
	String apptID = null;
	/**
	 * Raw instance type text from the server; isRecurring treats "2" and "3" as occurrences, and
	 * save writes "0" when it is null.
	 */
	private String instanceType = null;
	/**
	 * Set once the item is loaded from the server, so requests for existing items get the
	 * localized update prefix in their subject.
	 */
	private boolean sendUpdateNotification = false;
	boolean isAllDayEvent = false;
	/**
	 * DAV:href read from the server, or the href of the replacement item after a recurring save.
	 */
	String href = null;
	/**
	 * Generated by save for new items when invites go to others; request and cancellation messages
	 * reuse it, and it stays null for loaded items.
	 */
	String guid = null;
	/**
	 * True when the loaded item has no sender, recipients, subject, location or notes;
	 * parseRecipients is skipped for such items.
	 */
	boolean ghostAppt = false;
	/**
	 * Every To and Cc address of the loaded item, lowercased and stripped, duplicates included;
	 * setParticipants rebuilds it, and most notification logic reads this raw list instead of the
	 * filtered getParticipants result.
	 */
	Vector participants = new Vector();
	/**
	 * Deduplicated To and Cc addresses as loaded; setParticipants uses them to keep each address
	 * in the header it came from and to preserve addresses that are not miriro actors.
	 */
	Vector vTo = new Vector(), vCc = new Vector();

	public WebDavExAppointment() {

	}

	/**
	 * Binds the item to a session through the base class; the session supplies the WebDAV
	 * resource, the user and the sync manager that almost every method below uses.
	 */
	public WebDavExAppointment(final ExternalSession session) {
		super.setSession(session);
	}

	/**
	 * Loads the item at id and derives the object state from the fetched properties;
	 * retrieveApptDataWebdav must run first because every later step reads fields. Afterwards the
	 * item counts as existing and its path is id.
	 */
	@Override
	public void initializeFromId(final String id) throws FrontlineException,
			HttpException, IOException {
		session.verbosePrint("WebDavExAppointment.initializeFromId() - " + id);

		retrieveApptDataWebdav(id);

		// instance type 1 (recurring master) is not synchronizable
		synchronizable = !"1".equals(fields
				.get("urn:schemas:calendar:instancetype"));

		instanceType = (String) fields.get("urn:schemas:calendar:instancetype");
		apptID = (String) fields.get("urn:schemas:calendar:uid");

		String from = ((String) fields.get("urn:schemas:mailheader:from"));
		String to = ((String) fields.get("urn:schemas:mailheader:to"));
		String cc = ((String) fields.get("urn:schemas:mailheader:cc"));
		final String org = (String) fields.get("urn:schemas:calendar:organizer");
		href = (String) fields.get("DAV:href");

		// Is All day event
		try {
			// Values stored by retrieveApptDataWebdav are strings, so this cast fails for them and
			// the fallback parses the text; Boolean.valueOf yields true only for the text true in
			// any letter case.
			isAllDayEvent = ((Boolean) fields
					.get("urn:schemas:calendar:alldayevent")).booleanValue();
		} catch (final Exception e) {
			isAllDayEvent = Boolean.valueOf(
					fields.get("urn:schemas:calendar:alldayevent").toString())
					.booleanValue();
		}

		boolean fromInvitation = false;

		// This response status property decides whether the item came from an invitation: any
		// value other than "1" or "0" marks it so, while a missing value leaves fromInvitation
		// false.
		final String respStatus = (String) fields
				.get("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8218");

		if (respStatus != null) {
			fromInvitation = !"1".equals(respStatus)
					&& !"0".equals(respStatus);
		}

		// Missing headers become empty strings so the ghost test and the tokenizers in
		// parseRecipients never see null.
		if (from == null) {
			from = "";
		}
		if (to == null) {
			to = "";
		}
		if (cc == null) {
			cc = "";
		}

		// getSubject, getLocation and getNotes already map missing values to empty strings, so
		// this is true only when all six values are empty.
		if (from.equals("") && to.equals("") && "".equals(cc)
				&& getSubject().equals("") && getLocation().equals("")
				&& getNotes().equals("")) {
			ghostAppt = true;
		} else {
			// A malformed address makes parseRecipients throw FrontlineException, which aborts the
			// whole initialization.
			parseRecipients(from, to, cc, org);
		}

		// The sender is reduced to its lowercased bare address, e.g. a quoted name followed by
		// <addr> becomes addr.
		final String fromPerson = WebDavExAppointment
				.stripHTML(WebDavExAppointment.stripQuotes(from)).toLowerCase();

		final SyncUser user = session.getUser();
		final String userMail = user.getActor().getMail().toLowerCase();

		if (fromInvitation) {
			organizer = fromPerson;
		} else {
			organizer = userMail;
		}

		// Loaded items are marked as existing, so a later save patches them without generating a
		// GUID and requests carry the update prefix.
		sendUpdateNotification = true;
		isNew = false;
		setItemPath(id);
	}

	/**
	 * Fetches the item's properties with a depth 0 PROPFIND and copies each one into fields as a
	 * string keyed by namespace URI plus local name.
	 */
	private void retrieveApptDataWebdav(String id)
			throws HttpException, IOException {
		String newid = null;

		// A non-empty permanent path from getPermPath replaces id; otherwise the given path is
		// queried.
		newid = getPermPath(id);
		if (newid != null && !"".equals(newid)) {
			id = newid;
		}

		final WebdavResource wdResource = session.wdResource;
		Enumeration results;
		Vector getProps;

		getProps = new Vector();
		getProps.add("DAV:getlastmodified");
		getProps.add("urn:schemas:mailheader:to");
		getProps.add("urn:schemas:mailheader:from");
		getProps.add("urn:schemas:mailheader:cc");
		getProps.add("urn:schemas:calendar:dtstart");
		getProps.add("urn:schemas:calendar:dtend");
		getProps.add("urn:schemas:calendar:location");
		getProps.add("urn:schemas:httpmail:textdescription");
		getProps.add("urn:schemas:httpmail:subject");
		getProps.add("urn:schemas:calendar:instancetype");
		getProps.add("urn:schemas:calendar:uid");
		getProps.add("http://schemas.microsoft.com/mapi/finvited");
		getProps
				.add("http://schemas.microsoft.com/mapi/allattendeesstring");
		getProps.add("urn:schemas:calendar:alldayevent");
		getProps
				.add("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8218");
		getProps.add("DAV:href");
		getProps
				.add("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8223");

		// The Exchange version decides which property names carry the private flag and the
		// participant string; isPrivate, setPrivate, getContacts and setContacts make the same
		// choice.
		if (isExchange2003or2007()) {
			// private exch 2003
			getProps
					.add("http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506");
			// participants exch 2003
			getProps
					.add("http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8586");
		} else {
			// private exch 2000
			getProps.add("http://schemas.microsoft.com/mapi/proptag/:x00360003");
			// participants exch 2000
			getProps.add("http://schemas.microsoft.com/mapi/proptag/:x8245001E");
		}

		wdResource.setPath(id);
		// Only the first response entity is read, which matches the single resource a depth 0
		// request targets.
		results = wdResource.propfindMethod(0, getProps);
		results = ((ResponseEntity) results.nextElement()).getProperties();
		while (results.hasMoreElements()) {
			try {
				final BaseProperty bProp = (BaseProperty) results
						.nextElement();
				final String key = bProp.getNamespaceURI()
						+ bProp.getLocalName();
				String value;

				try {
					// A property with no text child, such as an empty element, throws
					// NullPointerException here and is stored as an empty string.
					value = bProp.getElement().getFirstChild().getNodeValue();
				} catch (final NullPointerException e) {
					value = "";
				}

				session.verbosePrint("\t" + key + " - " + value);

				// Any other failure on one property skips just that property, so the remaining
				// ones are still read.
				fields.put(key, value);
			} catch (final Exception ioe) {
				// just protect against potentially invalid values
			}
		}
	}

	/**
	 * Splits the To and Cc headers on commas after removing quoted display names, so commas inside
	 * those names cannot split an address, and reduces each part to its lowercased bare address.
	 * participants receives every part, duplicates included, while vTo and vCc only receive
	 * addresses they do not yet hold.
	 */
	private void parseRecipients(final String from, String to, String cc,
			final String storedOrganizer) throws FrontlineException {
		to = WebDavExAppointment.stripQuotes(to);
		StringTokenizer st = new StringTokenizer(to, ",", false);
		while (st.hasMoreTokens()) {
			final String currentPart = WebDavExAppointment.stripHTML(
					st.nextToken()).toLowerCase();

			participants.add(currentPart);

			if (!vTo.contains(currentPart)) {
				vTo.add(currentPart);
			}
		}

		cc = WebDavExAppointment.stripQuotes(cc);
		st = new StringTokenizer(cc, ",", false);

		while (st.hasMoreTokens()) {
			final String currentPart = WebDavExAppointment.stripHTML(
					st.nextToken()).toLowerCase();

			participants.add(currentPart);

			if (!vCc.contains(currentPart)) {
				vCc.add(currentPart.toLowerCase());
			}
		}
	}

	/**
	 * Strip the address of its quoted parts, <b>unescaped</b> or escaped -
	 * e.g. a quoted display name followed by the address in chevrons
	 */
	private static String stripQuotes(String toStrip)
			throws FrontlineException {
		// Removes each pair of double quotes with the text between them, then each pair of &quot;
		// entities with their text, rescanning after every removal. Example: a quoted name, a
		// space, then <addr> becomes a space followed by <addr>, which stripHTML then reduces. An
		// unpaired quote or entity throws FrontlineException; input without quotes comes back
		// unchanged.
		int begin, end;
		String quote = "";
		StringBuffer tempSB = new StringBuffer(toStrip);

		// First we try to strip unescaped quotes (if any)
		begin = toStrip.indexOf('\"');
		end = -1;

		// Each pass finds the next opening quote and its partner after it, deletes the span, and
		// refreshes toStrip from the buffer so indexes match the shortened text.
		while (toStrip.indexOf('\"') > -1) {
			end = toStrip.indexOf('\"', begin + 1);

			if (begin > -1 && end > -1) {
				tempSB.replace(begin, end + 1, quote);
			} else {
				throw new FrontlineException("Malformed address - \"" + toStrip
						+ "\" - This Rdv will be skipped");
			}

			// Update comparison String for next loop iteration (if any)
			toStrip = tempSB.toString();
			begin = toStrip.indexOf('\"');
		}

		// Then we try to strip escaped quotes - &quot;TOM&quot;
		quote = "&quot;";
		// The second pass starts from the result of the first one.
		tempSB = new StringBuffer(toStrip);

		begin = toStrip.indexOf(quote);
		end = -1;

		while (toStrip.indexOf(quote) > -1) {
			end = toStrip.indexOf(quote, begin + 1);

			if (begin > -1 && end > -1) {
				// The deleted span runs to the end of the closing entity, hence end plus the
				// entity length.
				tempSB.replace(begin, end + quote.length(), "");
			} else {
				throw new FrontlineException("Malformed address - \"" + toStrip
						+ "\" - This Rdv will be skipped");
			}

			toStrip = tempSB.toString();

			begin = toStrip.indexOf(quote);
		}

		return tempSB.toString();
	}

	/**
	 * Returns the trimmed text between the first < and the first >, or between the first &lt; and
	 * the first &gt;; text with neither opening form comes back trimmed. null, an opener without a
	 * closing mark, or a closing mark without an opener throws FrontlineException. Example: Name
	 * <addr> gives addr.
	 */
	private static String stripHTML(final String toStrip)
			throws FrontlineException {
		final String lt = "&lt;";
		final String gt = "&gt;";

		int begin, end;

		if (toStrip == null) {
			throw new FrontlineException("Malformed address - \"" + toStrip
					+ "\" - This Rdv will be skipped");
		}

		begin = toStrip.indexOf('<');

		if (begin > -1) {
			end = toStrip.indexOf('>');

			// whatever we do, the two special chars should be present
			if (end == -1) {
				throw new FrontlineException("Malformed address - \"" + toStrip
						+ "\" - This Rdv will be skipped");
			}

			return toStrip.substring(begin + 1, end).trim();
		} else {
			// It could be that chevrons have been HTML-escaped
			final String temp = toStrip;
			begin = temp.indexOf(lt);

			if (begin > -1) {
				end = temp.indexOf(gt);

				if (end == -1) {
					throw new FrontlineException("Malformed address - \""
							+ toStrip + "\" - This Rdv will be skipped");
				}

				return temp.substring(begin + lt.length(), end).trim();
			} else {
				if (toStrip.indexOf('>') > -1 || toStrip.indexOf(gt) > -1) {
					throw new FrontlineException("Malformed address - \""
							+ toStrip + "\" - This Rdv will be skipped");
				}
			}
		}

		return toStrip.trim();
	}

	/**
	 * Cleans a comma separated list: quotes are stripped from the whole list first so commas
	 * inside quoted names cannot split it, then each part is reduced to its bare address and the
	 * parts are rejoined with commas and no spaces. Example: a quoted name containing a comma
	 * followed by <p>, then <q>, gives p,q.
	 */
	private static String stripAddressList(final String addresses)
			throws FrontlineException {
		final StringTokenizer st = new StringTokenizer(
				WebDavExAppointment.stripQuotes(addresses), ",", false);
		final StringBuffer buf = new StringBuffer();
		while (st.hasMoreTokens()) {
			if (buf.length() > 0) {
				buf.append(',');
			}
			buf.append(WebDavExAppointment.stripHTML(st.nextToken()));
		}
		return buf.toString();
	}

	/**
	 * Returns the stored value for a key without conversion; date keys hold the text that
	 * convertDateToMS produced or the server returned.
	 */
	@Override
	public Object getFieldValue(final Object idField)
			throws FrontlineException {

		return fields.get(idField);
	}

	@Override
	public String getHref() {
		return href;
	}

	/**
	 * Splits the version-specific participants property on semicolons, the separator setContacts
	 * writes, and trims each entry; e.g. "a;  b" gives [a, b].
	 */
	@Override
	public Vector getContacts() {
		final Vector contacts = new Vector();
		final java.util.StringTokenizer st = new java.util.StringTokenizer(
				(String) fields
						.get(isExchange2003or2007() ? "http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8586"
								: "http://schemas.microsoft.com/mapi/proptag/:x8245001E"),
				";", false);

		while (st.hasMoreTokens()) {
			contacts.add(st.nextToken().trim());
		}

		session.verbosePrint(
				"[WebDavExAppointment.getContacts()] : contacts = " + contacts);

		return contacts;
	}

	/**
	 * Never returns null: a stored value that is not a string, or one that convertMSToDate turns
	 * into null, yields the current time instead.
	 */
	@Override
	public Date getEndDate() {
		Date rtrnDate;
		try {
			final String rtrn = (String) fields.get("urn:schemas:calendar:dtend");

			rtrnDate = WebDavExItem.convertMSToDate(rtrn);
		} catch (final ClassCastException nfe) {
			// returns a non-null object nonetheless
			rtrnDate = new Date();
		}

		return (rtrnDate == null ? new Date() : rtrnDate);
	}

	@Override
	public String getExchangeType() {
		return "IPM.Appointment";
	}

	@Override
	public String getLocation() {
		final String rtrn = (String) fields.get("urn:schemas:calendar:location");

		return (rtrn == null ? "" : rtrn);
	}

	@Override
	public String getNotes() {
		final String rtrn = (String) fields.get("urn:schemas:httpmail:textdescription");

		return (rtrn == null ? "" : rtrn);
	}

	@Override
	public String getOrganizer() {
		return (organizer == null ? "" : organizer);
	}

	/**
	 * Filters the raw participants list to the addresses the sync manager knows as miriro actors,
	 * keeping order and duplicates; save bases its meeting flags on this filtered list.
	 */
	@Override
	public Vector getParticipants() {
		final Vector miriroParticipants = new Vector();
		final SyncManager manager = session.getExtContext().getManager();

		for (final Iterator iter = participants.iterator(); iter.hasNext();) {
			final String element = (String) iter.next();

			if (manager.isMiriroActor(element)) {
				miriroParticipants.addElement(element);
			}
		}

		return miriroParticipants;
	}

	@Override
	public Date getStartDate() {
		Date rtrnDate;
		try {
			final String rtrn = (String) fields.get("urn:schemas:calendar:dtstart");

			rtrnDate = WebDavExItem.convertMSToDate(rtrn);
		} catch (final ClassCastException nfe) {
			// returns a non-null object nonetheless
			rtrnDate = new Date();
		}

		return (rtrnDate == null ? new Date() : rtrnDate);
	}

	@Override
	public String getSubject() {
		final String rtrn = (String) fields.get("urn:schemas:httpmail:subject");

		return (rtrn == null ? "" : rtrn);
	}

	/**
	 * A 2003 or 2007 store marks private items with "1" and an older store with "2", the values
	 * setPrivate writes; a missing or empty value means not private.
	 */
	@Override
	public boolean isPrivate() {
		final String rtrn = (String) fields.get(isExchange2003or2007() ? "http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506"
				: "http://schemas.microsoft.com/mapi/proptag/:x00360003");

		return (rtrn != null)
				&& !rtrn.equals("")
				&& (isExchange2003or2007() ? rtrn.equals("1") : rtrn
						.equals("2"));
	}

	/**
	 * Saves with invitations and without the uid.
	 */
	@Override
	public void save() throws FrontlineException {
		this.save(true, false);
	}

	/**
	 * Writes fields back with a PROPPATCH. Recurring occurrences take a separate path that deletes
	 * the series and creates a standalone item in its place; other items are patched in place, and
	 * then a meeting request goes out when sendInvites is set and the item has participants and a
	 * uid. Both callers in this class pass includeUID false.
	 */
	private void save(final boolean sendInvites, final boolean includeUID)
			throws FrontlineException {
		session.verbosePrint("WebDavExAppointment.save() - Num fields: "
				+ fields.size());

		// Recurrences are saved by deletion and recreation
		if (isRecurring()) {
			session.verbosePrint("Detecting Repeating RDV change. Deleting and recreating original");
			// The series uid is read before the series is deleted, so it can be used afterwards to
			// remove participants' copies.
			final String seriesID = getSeriesID();

			// Deleting the whole series
			delete();

			// delete the sync log
			final Date apptDate = DateUtils.truncate(getStartDate(),
					Calendar.DATE);
			// The sync log entry is keyed by series uid and the start day truncated to midnight,
			// so only that day's entry is removed.
			session.getExtContext().getManager()
					.deleteSyncLogForSeriesApptDate(getSeriesID(), apptDate);

			// Creating a new RDV to replace the series' original one
			final WebDavExAppointment tmpAppt = (WebDavExAppointment) ExternalItemFactory
					.getInstance(session).createAppointment();

			// The replacement is a fresh item with empty vTo and vCc, so setParticipants puts
			// every filtered participant into its To header.
			tmpAppt.setContacts(this.getContacts());
			tmpAppt.setEndDate(this.getEndDate());
			tmpAppt.setLocation(this.getLocation());
			tmpAppt.setParticipants(this.getParticipants());
			tmpAppt.setOrganizer(this.getOrganizer());
			tmpAppt.setPrivate(this.isPrivate());
			tmpAppt.setNotes(this.getNotes());
			tmpAppt.setSubject(this.getSubject());
			tmpAppt.setStartDate(this.getStartDate());

			// Setting the session so the appointment will have some context
			tmpAppt.setSession(session);
			// With no instance type set, the replacement takes the non-recurring path: it is
			// written as type 0 without invitations, and its own uid is read back by
			// retrieveApptID.
			tmpAppt.save(false, false);
			// From here on this object points at the replacement item.
			href = tmpAppt.getHref();
			itemPath = tmpAppt.getItemPath();
			itemHref = tmpAppt.getHref();

			// Notifications go out only when requested and the replacement has miriro-actor
			// participants: each participant's copy of the old occurrence is deleted first, then
			// the request for the new item is sent, and request failures are only logged.
			if (tmpAppt.getParticipants() != null
					&& tmpAppt.getParticipants().size() > 0 && sendInvites) {
				tmpAppt.uglyHackToDeleteRRdv(seriesID);

				try {
					tmpAppt.sendMeetingRequest();
				} catch (final IOException ioe) {
					// Swallow
					logger.error("IOE Exception: ", ioe);
				}
			}

			return;
		}

		// Drop the UID unless asked to keep it
		if (!includeUID) {
			// With the uid removed it is not written by the patch; retrieveApptID reads it back
			// afterwards while apptID is still null.
			fields.remove("urn:schemas:calendar:uid");
		}

		final WebdavResource wdResource = session.wdResource;
		// Specify the item we want to save

		try {
			// Errors here are only logged, because the patch below sets the path again from
			// getItemPath.
			wdResource.setPath(getID());
		} catch (final HttpException e1) {
			logger.error("STACK TRACE", e1);
		} catch (final IOException e1) {
			logger.error("STACK TRACE", e1);
		}

		// These three properties came from the PROPFIND and are removed so they are not sent back
		// in the patch.
		fields.remove("DAV:getlastmodified");
		fields.remove("DAV:href");
		fields.remove("http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/0x8223");
		final Hashtable ht = new Hashtable();
		String key, value;

		// Fill the hashtable with defined properties of appointment

		for (final Enumeration enumeration = fields.keys(); enumeration
				.hasMoreElements();) {
			key = (String) enumeration.nextElement();
			// Each remaining value is trimmed and passed through formatToWML; all stored values
			// are expected to be strings.
			value = ((String) fields.get(key)).trim();

			// strip quotes and chevrons from the sender address
			if (key.equals("urn:schemas:mailheader:from")) {
				try {
					// The sender header is reduced to a bare address; when it is malformed, the
					// trimmed raw value is sent instead.
					value = WebDavExAppointment.stripHTML(WebDavExAppointment
							.stripQuotes(value));
				} catch (final FrontlineException e) {
					// Swallow this
				}
			}

			final EDealPropertyName propName = getPropNameFromKey(key, null);

			ht.put(propName, formatToWML(value));
		}

		// A GUID is generated only for items not yet on the server and only when invites go to
		// others.
		if (session.getExtContext().getManager().isSendInvitesToOthers() && isNew()) {
			verbosePrint("Sending GUID information");

			guid = String.valueOf(System.currentTimeMillis());
			// The millisecond count is doubled and cut to 22 characters before the two equals
			// signs; e.g. 1234567890123 gives 1234567890123123456789, then 24 characters in all.
			guid = (guid + guid).substring(0, 22);

			guid += "=="; // Must -always- end with 2 equals signs

			verbosePrint("Setting GUID to: " + guid);

			EDealPropertyName guidProp = getPropNameFromKey(
					"http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/0x3",
					"bin.base64");

			ht.put(guidProp, guid);

			guidProp = getPropNameFromKey(
					"http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/0x23",
					"bin.base64");
			ht.put(guidProp, guid);
		}

		// The fixed properties below are added after the field loop; they mark the item as an
		// appointment with a request method and responses requested.
		EDealPropertyName propName = new EDealPropertyName("DAV:",
				"contentclass", null);
		ht.put(propName, "urn:content-classes:appointment");

		propName = new EDealPropertyName(
				"http://schemas.microsoft.com/exchange/", "outlookmessageclass",
				null);
		ht.put(propName, "IPM.Appointment");

		propName = new EDealPropertyName("urn:schemas:calendar:",
				"responserequested", "boolean");
		ht.put(propName, "1");

		propName = new EDealPropertyName(
				"http://schemas.microsoft.com/mapi/id/{00062002-0000-0000-C000-000000000046}/",
				"0x8218", null);
		ht.put(propName, "1");

		// Ugly hack to update the finvited field in Exchange
		final EDealPropertyName finvitedProp = getPropNameFromKey(
				"http://schemas.microsoft.com/mapi/finvited", null);
		// When getPropNameFromKey gives null the flag is left out; otherwise it is 1 with a
		// non-empty filtered participant list and 0 without.
		if (finvitedProp != null) {
			if (getParticipants() != null && getParticipants().size() > 0) {
				ht.put(finvitedProp, "1");
			} else {
				ht.put(finvitedProp, "0");
			}
		}

		// Some ugly hacks for appearance in Exchange
		propName = new EDealPropertyName("urn:schemas:calendar:",
				"instancetype", "int");

		// A missing instance type is written as 0.
		String intTypeTmp = instanceType == null ? "0" : instanceType;

		// Recurring occurrences are saved as exception occurrences
		if ("2".equalsIgnoreCase(intTypeTmp)) {
			intTypeTmp = "3";
		}

		ht.put(propName, intTypeTmp);

		propName = new EDealPropertyName("urn:schemas:calendar:", "busystatus",
				null);
		ht.put(propName, "BUSY");

		propName = new EDealPropertyName("urn:schemas:calendar:",
				"meetingstatus", null);
		// The meeting status and the three flags below switch together on whether the filtered
		// participant list is non-empty: CONFIRMED, 1, 2 and 1026 with participants, TENTATIVE, 0,
		// -1 and 1024 without.
		if (getParticipants() != null && getParticipants().size() > 0) {
			ht.put(propName, "CONFIRMED");
		} else {
			ht.put(propName, "TENTATIVE");
		}

		propName = new EDealPropertyName("urn:schemas:calendar:",
				"alldayevent", "boolean");
		// All-day is always written as 0, whatever isAllDayEvent reports.
		ht.put(propName, "0");

		propName = new EDealPropertyName("http://schemas.microsoft.com/mapi/:",
				"responsestatus", "int");
		if (getParticipants() != null && getParticipants().size() > 0) {
			ht.put(propName, "1");
		} else {
			ht.put(propName, "0");
		}

		propName = new EDealPropertyName("http://schemas.microsoft.com/mapi/proptag/:",
				"x0e610003", "int");
		if (getParticipants() != null && getParticipants().size() > 0) {
			ht.put(propName, "2");
		} else {
			ht.put(propName, "-1");
		}

		propName = new EDealPropertyName("http://schemas.microsoft.com/mapi/proptag/:",
				"x10800003", "int");
		if (getParticipants() != null && getParticipants().size() > 0) {
			ht.put(propName, "1026");
		} else {
			ht.put(propName, "1024");
		}

		propName = new EDealPropertyName("urn:schemas:calendar:", "method", null);
		ht.put(propName, "REQUEST");

		Enumeration htKeys = ht.keys();

		// The dump of the property table runs only in verbose mode, and its failures are logged
		// without stopping the save.
		if (session.isVerbosePrint()) {
			session.verbosePrint("Data sent:");

			try {
				while (htKeys.hasMoreElements()) {
					final EDealPropertyName element = (EDealPropertyName) htKeys
							.nextElement();
					session.verbosePrint("\t" + element.getNamespaceURI()
							+ element.getLocalName() + " - "
							+ formatToWML((String) ht.get(element)));
				}
			} catch (final Exception e) {
				logger.error("Exception printing elements to send", e);
			}
		}

		try {
			// The patch targets getItemPath, not getID; a false result or an HTTP or IO error
			// becomes a FrontlineException, so the state changes below happen only after a
			// successful write.
			wdResource.setPath(getItemPath());
			if (!wdResource.miriroProppatchMethod(ht, true)) {
				throw new FrontlineException(
						"miriroProppatchMethod - Error saving Appointment. Please check config");
			}
		} catch (final HttpException e) {
			throw new FrontlineException(e.toString());
		} catch (final IOException e) {
			throw new FrontlineException(e.toString());
		}

		// no longer a new item in Exchange
		isNew = false;

		session.verbosePrint("\tSave succeeded");

		// The uid was not sent with the patch, so it is read back from the saved item.
		if (apptID == null) {
			retrieveApptID();
		}

		// This test uses the raw participants list, so external recipients alone still lead to a
		// request, while the flags above used the filtered list.
		if (participants == null || participants.size() == 0) {
			// no participant, no message
			return;
		}

		// No meeting or recurring meeting ID, we're hosed
		if (apptID == null) {
			return;
		}

		// Request failures are written to the error log and never undo the save.
		if (sendInvites) {
			try {
				// Process an uggly hack to express changes in recurrences
				if (isRecurring()) {
					uglyHackToDeleteRRdv(getSeriesID());
				} else {
					sendMeetingRequest();
				}
			} catch (final HttpException he) {
				writeToErr("Meeting Request has not been sent. Reason is : "
						+ he);
			} catch (final IOException ioe) {
				writeToErr("Meeting Request has not been sent. Reason is : "
						+ ioe);
				// Swallow
			}
		}
	}

	/**
	 * Removes the occurrence with uid seriesID on this item's start day from each participant's
	 * own calendar. For each raw participant other than the organizer who maps to a sync user, it
	 * logs on as that user, searches the appointment folder and deletes the match through that
	 * session. Participants without a user, failed logons and empty searches are skipped, and any
	 * error only moves on to the next participant.
	 */
	private void uglyHackToDeleteRRdv(final String seriesID) {
		// Must obtain session for target user
		final SyncManager sManager = session.getExtContext().getManager();
		WebDavExSession tmpSession = null;

		for (final Iterator<String> iter = participants.iterator(); iter
				.hasNext();) {
			final String partic = iter.next();

			if (partic.equals(getOrganizer())) {
				continue;
			}

			final SyncUser tmpUser = sManager.getUserByEmail(partic);

			if (tmpUser == null) {
				continue;
			}

			try {
				verbosePrint("Trying to update : " + partic);

				// We have to be in the userTo mailbox to see his/her own RDVs
				tmpSession = (WebDavExSession) ExternalSession.getInstance(
						sManager, session.getMiriroContext(),
						session.getExtContext(), tmpUser);
				if (!tmpSession.logon()) {
					verbosePrintErr("Couldn't logon! Skipping user");

					continue;
				}

				// Preparing queries
				String folder = tmpUser
						.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);

				// The $default$ folder setting becomes Calendrier, the same default that
				// sendMeetingRequest and getRealParticipants use.
				if ("$default$".equals(folder)) {
					folder = "Calendrier";
				}

				final String mailbox = tmpUser
						.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);

				// day of the appointment, from 00:00:00 to 23:59:59
				Date begDate = null, endDate = null;
				// Example: a start at 14:30 gives bounds 00:00:00 and 23:59:59 of the same day in
				// the default time zone; the query compares with strict inequalities.
				final Calendar cal = new GregorianCalendar();

				cal.setTime(getStartDate());
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 00);
				cal.set(Calendar.SECOND, 00);
				cal.set(Calendar.MILLISECOND, 0);
				begDate = cal.getTime();

				cal.set(Calendar.HOUR_OF_DAY, 23);
				cal.set(Calendar.MINUTE, 59);
				cal.set(Calendar.SECOND, 59);
				cal.set(Calendar.MILLISECOND, 0);
				endDate = cal.getTime();

				String encoding = null;

				// Full Unicode contexts use UTF-8; otherwise the context's request encoding is
				// used, with UTF-8 when that parameter is missing, empty or unreadable.
				try {
					if (tmpSession.getMiriroContext().isFullUnicode()) {
						encoding = "UTF-8";
					} else {
						encoding = tmpSession.getMiriroContext()
								.getContextParameter("DefaultRequestParamEncoding");
					}
				} catch (final FrontlineException e) {
					encoding = null;
				}

				// In case there's no default set up.
				if (StringUtils.isEmpty(encoding)) {
					encoding = "UTF-8";
				}

				// Search the participant's calendar folder
				final StringBuffer urlPrefix = new StringBuffer();
				urlPrefix.append("/"); //$NON-NLS-1$
				urlPrefix.append(tmpSession.getExchangeSep());
				urlPrefix.append("/"); //$NON-NLS-1$
				urlPrefix.append(mailbox);
				urlPrefix.append("/"); //$NON-NLS-1$

				final StringBuffer request = new StringBuffer("SELECT "); //$NON-NLS-1$
				request.append("\"http://schemas.microsoft.com/exchange/permanenturl\""); //$NON-NLS-1$
				request.append(" FROM SCOPE('shallow traversal of \"");
				request.append(urlPrefix);

				try {
					// The folder name is URL-encoded with spaces written as %20 instead of the +
					// that URLEncoder produces; e.g. My Cal becomes My%20Cal.
					request.append(StringUtils.replace(
							URLEncoder.encode(folder, encoding), "+", "%20")); //$NON-NLS-1$
				} catch (final UnsupportedEncodingException e) {
					// ignored: the folder is left out of the query
				}

				request.append("\"') "); //$NON-NLS-1$

				// The filters that follow are: not hidden, not a folder, not instance type 1, uid
				// equal to seriesID with single quotes doubled (a'b becomes a''b), and a start
				// inside the day bounds.
				request.append("WHERE \"DAV:ishidden\" = false AND \"DAV:isfolder\" = false ");
				// The comparison operators are written as &lt; and &gt; because the query is
				// placed in the XML body of the SEARCH request.
				request.append("AND \"urn:schemas:calendar:instancetype\" &lt;&gt; 1 "); //$NON-NLS-1$

				// uid condition
				request.append(" AND (\"urn:schemas:calendar:uid\" = '"
						+ StringUtils.replace(seriesID, "'", "''") + "')");

				// date range condition
				request.append(" AND ((\""); //$NON-NLS-1$
				request.append("urn:schemas:calendar:dtstart");
				request.append("\" &gt; '"); //$NON-NLS-1$
				request.append(tmpSession.getExtContext().getDateFormat()
						.format(begDate));
				request.append("') AND (\""); //$NON-NLS-1$
				request.append("urn:schemas:calendar:dtstart");
				request.append("\" &lt; '"); //$NON-NLS-1$
				request.append(tmpSession.getExtContext().getDateFormat()
						.format(endDate));
				request.append("'))"); //$NON-NLS-1$

				verbosePrint("Query to find the RDV: " + request.toString());

				Enumeration enumer;
				String permUrl = null;

				try {
					// When several items match, the permanent URL of the last one read is kept.
					enumer = tmpSession.getWebdavResource().searchMethod(
							urlPrefix.toString(), request.toString());
					while (enumer.hasMoreElements()) {
						verbosePrint("\tFound elements: ");

						final ResponseEntity element = (ResponseEntity) enumer
								.nextElement();
						final Enumeration props = element.getProperties();

						while (props.hasMoreElements()) {
							final BaseProperty property = (BaseProperty) props
									.nextElement();
							final String propName2 = property
									.getNamespaceURI() + property.getLocalName();

							if ("http://schemas.microsoft.com/exchange/permanenturl"
									.equalsIgnoreCase(propName2)) {
								permUrl = property.getPropertyAsString();
								verbosePrint("\t\tPERM: " + permUrl);
							}
						}
					}
				} catch (final Exception e) {
					logger.error("Error retrieving series RDVs", e);
				}

				if (permUrl == null) {
					verbosePrint("No RDV found... Continuing to next user");

					continue;
				}

				// The match is loaded and deleted through the participant's session; its delete is
				// this class's final delete, which also runs the notification steps for that copy.
				final WebDavExAppointment tmpAppt = (WebDavExAppointment) tmpSession
						.getExtAppt(permUrl);

				if (tmpAppt == null) {
					verbosePrintErr("Could get external rdv: " + permUrl);
				}

				verbosePrint("Deleting: " + tmpAppt.getStartDate() + " - "
						+ tmpAppt.getID());

				tmpAppt.delete();
			} catch (final Exception ignore) {
				verbosePrintErr("Couldn't update user: " + ignore.toString());

				// see the finally clause : It's mandatory
				continue;
			} finally {
				// The finally block logs the participant's session off on every path through the
				// try, the continue statements included, and swallows errors such as a null
				// session.
				try {
					tmpSession.logoff();
				} catch (final Exception ignored) {
				} // protect against null sessions
			}
		}
	}

	/**
	 * Reads only the uid of the saved item with a depth 0 PROPFIND and stores it in apptID when
	 * the first returned property is the uid. An empty or missing ID returns at once, and HTTP or
	 * IO errors are logged and leave apptID unchanged.
	 */
	private void retrieveApptID() {
		if (getID() == null || "".equals(getID())) {
			return;
		}

		verbosePrint("Retrieving UID");

		final WebdavResource wdResource = session.wdResource;
		String key;
		final Vector props = new Vector();
		Enumeration results = null;
		BaseProperty bProp;

		props.addElement("urn:schemas:calendar:uid");

		try {
			wdResource.setPath(getID());
			results = wdResource.propfindMethod(0, props);
		} catch (final HttpException he) {
			writeToErr("Cannot retrieve uid : "
					+ he.getClass().getName() + " / " + he.getReasonCode());

			return;
		} catch (final IOException ioe) {
			writeToErr("Cannot retrieve uid : "
					+ ioe.getClass().getName() + " / " + ioe.getMessage());

			return;
		}

		if (results.hasMoreElements()) {
			final ResponseEntity response = (ResponseEntity) results.nextElement();

			results = response.getProperties();

			if (results.hasMoreElements()) {
				bProp = (BaseProperty) results.nextElement();
				key = bProp.getNamespaceURI() + bProp.getLocalName();

				if ("urn:schemas:calendar:uid".equalsIgnoreCase(key)) {
					apptID = bProp.getElement().getFirstChild().getNodeValue();
				}
			}
		}

		session.verbosePrint("\tUsing ApptID: " + apptID);
	}

	/**
	 * Builds a meeting request from this item's values, creates it as a message in the user's
	 * drafts folder with a PROPPATCH and then moves it to the submission URI for sending. A failed
	 * create or move is only logged; HTTP and IO exceptions propagate to the caller.
	 */
	private void sendMeetingRequest() throws HttpException, IOException {
		String folderUrl = null;
		String submissionUrl = null;

		verbosePrint("sendMeetingRequest()");

		// -- Calculation of the forced language for the message --
		final ActorBean actBean = session.getUser().getActor();
		String actLang;

		try {
			// The language is the reference code of the actor's first language ID; any failure,
			// such as an empty list, falls back to fr_FR.
			final Vector langues = actBean.getActLngID();
			final String actLangID = (String) langues.elementAt(0);

			actLang = session.getMiriroContext().getDataDictionary()
					.getRefCode("ActLngID", actLangID);
		} catch (final Exception e) {
			// fall back to French
			actLang = "fr_FR";
		}

		// -- Construction des URL d'acces a la boite de reception --

		final SyncUser user = session.getUser();
		String userMail = null;

		// A missing actor mail leaves userMail null.
		try {
			userMail = user.getActor().getMail();
		} catch (final FieldNotInitializedException fnie) {
			// swallow
		}

		final String mailbox = user
				.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);
		final String calendarFolderName = "$default$".equals(user
				.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder)) ? "Calendrier"
				: user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);

		String draftsFolderName;

		// The drafts folder is Brouillons when the calendar folder is Calendrier, the $default$
		// case included, and Drafts for any other name.
		if ("Calendrier".equals(calendarFolderName)) {
			draftsFolderName = "Brouillons";
		} else {
			draftsFolderName = "Drafts";
		}

		// The mail is created in the drafts folder, then moved
		folderUrl = "/" + session.getExchangeSep() + "/" + mailbox
				+ "/" + draftsFolderName;

		// We must send into the submission URI
		submissionUrl = "/" + session.getExchangeSep() + "/"
				+ mailbox + "/##DavMailSubmissionURI##/";

		// Property names map to text values; this table becomes the body of the PROPPATCH that
		// creates the message.
		final Hashtable ht = new Hashtable();
		EDealPropertyName propName = null;

		// The content and message classes make the created item a meeting request message rather
		// than an appointment.
		propName = new EDealPropertyName("DAV:", "contentclass", null);
		ht.put(propName, "urn:content-classes:calendarmessage");

		propName = new EDealPropertyName("http://schemas.microsoft.com/exchange/",
				"outlookmessageclass", null);
		ht.put(propName, "IPM.Schedule.Meeting.Request");

		// --- Location
		if (getLocation() != null) {
			propName = new EDealPropertyName("urn:schemas:calendar:", "location",
					"string");
			ht.put(propName, formatToWML(getLocation()));
		}

		// --- StartTime
		if (getStartDate() != null) {
			propName = new EDealPropertyName("urn:schemas:calendar:", "dtstart",
					"dateTime.tz");
			ht.put(propName, convertDateToMS(getStartDate()));
		}

		// --- EndTime
		if (getEndDate() != null) {
			propName = new EDealPropertyName("urn:schemas:calendar:", "dtend",
					"dateTime.tz");
			ht.put(propName, convertDateToMS(getEndDate()));
		}

		propName = new EDealPropertyName("urn:schemas:calendar:", "timezoneid",
				"int");
		ht.put(propName, "0");

		propName = new EDealPropertyName("urn:schemas:calendar:", "transparent", null);
		ht.put(propName, " ");

		propName = new EDealPropertyName("urn:schemas:calendar:", "instancetype",
				"int");
		// Occurrences are sent as instance type 3, as in save, and other items as 0.
		ht.put(propName, isRecurring() ? "3" : "0");

		propName = new EDealPropertyName("urn:schemas:calendar:", "busystatus",
				null);
		ht.put(propName, "BUSY");

		propName = new EDealPropertyName("urn:schemas:calendar:",
				"meetingstatus", null);
		ht.put(propName, "CONFIRMED");

		propName = new EDealPropertyName("urn:schemas:calendar:", "alldayevent",
				"boolean");
		ht.put(propName, "0");

		propName = new EDealPropertyName("urn:schemas:calendar:",
				"responserequested", "boolean");
		ht.put(propName, "1");

		propName = new EDealPropertyName("urn:schemas:calendar:", "uid", "string");

		// The non-recurring path of save checks apptID before it calls this method.
		ht.put(propName, apptID);

		propName = new EDealPropertyName("urn:schemas:calendar:", "organizer", null);
		ht.put(propName, userMail);

		// The GUID exists only after save ran for a new item, so requests for loaded items go out
		// without it.
		if (guid != null && session.getExtContext().getManager().isSendInvitesToOthers()) {
			propName = new EDealPropertyName(
					"http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/",
					"0x3", "bin.base64");
			ht.put(propName, guid);

			propName = new EDealPropertyName(
					"http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/",
					"0x23", "bin.base64");
			ht.put(propName, guid);
		}

		// --- Destination participants
		String to = (String) fields.get("urn:schemas:mailheader:to");

		// Recipients come from the stored headers, reduced to bare comma separated addresses; when
		// cleaning fails the header is sent as stored.
		if (to != null && !"".equals(to)) {
			propName = new EDealPropertyName("urn:schemas:mailheader:", "to", null);

			try {
				ht.put(propName, WebDavExAppointment.stripAddressList(to));
			} catch (final FrontlineException e1) {
				// protect against "errors" in the "to" field
				ht.put(propName, to);
			}
		}

		String cc = (String) fields.get("urn:schemas:mailheader:cc");

		if (cc != null && !"".equals(cc)) {
			propName = new EDealPropertyName("urn:schemas:mailheader:", "cc", null);
			
			try {
				ht.put(propName, WebDavExAppointment.stripAddressList(cc));
			} catch (final FrontlineException e1) {
				// protect against "errors" in the "cc" field
				ht.put(propName, cc);
			}
		}

		// Missing recipients only log a message; the request is still created and moved.
		if ((to == null || "".equals(to)) && (cc == null || "".equals(cc))) {
			writeToErr("There is no recipients defined, so no Meeting Request is sent");
		}

		// --- Subject
		if (getSubject() != null) {
			propName = new EDealPropertyName("urn:schemas:httpmail:", "subject",
					"string");

			// For loaded items the subject is prefixed with the localized message L654A in the
			// actor's language.
			String subStr = (sendUpdateNotification ? Utils.getMessage(
					session.getMiriroContext(), actLang, "L654A", false,
					true, "Mis(e) \ufffd jour : ") : "")
					+ getSubject();
			subStr = formatToWML(subStr);

			ht.put(propName, subStr);

		}

		// --- Body
		if (getNotes() != null) {
			propName = new EDealPropertyName("urn:schemas:httpmail:", "textdescription",
					"string");
			ht.put(propName, formatToWML(getNotes()));
		}

		final WebdavResource wdResource = session.wdResource;

		// The message name is the folder URL plus the current time text and .eml; colons become
		// spaces and then every space becomes an underscore, across the whole URL, so it contains
		// neither.
		String mrUrls = folderUrl + "/" + (new Date()).toString() + ".eml";

		mrUrls = mrUrls.replace(':', ' ');
		mrUrls = mrUrls.replace(' ', '_');

		session.verbosePrint("Send mail url: " + mrUrls);

		session.verbosePrint("Creating request......");

		wdResource.setPath(folderUrl);

		// The PROPPATCH creates the message under folderUrl; only on success is it moved to the
		// submission URI.
		if (wdResource.miriroProppatchMethod(mrUrls, ht, true)) {
			session.verbosePrint("Response: 200");
			session.verbosePrint("MOVE du meeting request");

			wdResource.setPath(mrUrls);

			if (!wdResource.moveMethod(mrUrls, submissionUrl)) {
				writeToErr("HTTP Response: 400");
			} else {
				session.verbosePrint("We're done, with move!");
			}
		} else {
			session.verbosePrint("HTTP Response: 400");
		}
	}

	/**
	 * Builds and sends a cancellation the same way as sendMeetingRequest, drafts folder then move
	 * to the submission URI. It needs apptID, addresses To to the filtered participants except the
	 * user's own address, and marks the time as free.
	 */
	private void sendMeetingCancel() throws HttpException, IOException {
		String folderUrl = null;
		String submissionUrl = null;

		if (apptID == null) {
			writeToErr("Cannot send Meeting Cancel : no UID is present");

			return;
		}

		// -- Calculation of the forced language for the message --
		final ActorBean actBean = session.getUser().getActor();
		String actLang;

		try {
			final Vector langues = actBean.getActLngID();
			final String actLangID = (String) langues.elementAt(0);

			actLang = session.getMiriroContext().getDataDictionary()
					.getRefCode("ActLngID", actLangID);
		} catch (final Exception e) {
			// fall back to French
			actLang = "fr_FR";
		}

		session.verbosePrint("Envoi du message de cancel aux participants");

		final SyncUser user = session.getUser();
		String userMail = null;

		try {
			userMail = user.getActor().getMail();
		} catch (final FieldNotInitializedException fnie) {
			// swallow
		}

		final String mailbox = user
				.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);
		final String calendarFolderName = "$default$".equals(user
				.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder)) ? "Calendrier"
				: user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);

		// We must send into the submission URI
		submissionUrl = "/" + session.getExchangeSep() + "/"
				+ mailbox + "/##DavMailSubmissionURI##/";

		String draftsFolderName;

		if ("Calendrier".equals(calendarFolderName)) {
			draftsFolderName = "Brouillons";
		} else {
			draftsFolderName = "Drafts";
		}

		folderUrl = "/" + session.getExchangeSep() + "/" + mailbox
				+ "/" + draftsFolderName;

		final Hashtable ht = new Hashtable();
		EDealPropertyName propName = null;

		// Can't use IPM.Appointment : creates original appointment upon sending
		propName = new EDealPropertyName(
				"http://schemas.microsoft.com/exchange/",
				"outlookmessageclass", null);
		ht.put(propName, "IPM.Schedule.Meeting.Canceled");

		propName = new EDealPropertyName("urn:schemas:calendar:", "uid",
				"string");
		ht.put(propName, apptID);

		propName = new EDealPropertyName(
				"http://schemas.microsoft.com/mapi/id/{6ED8DA90-450B-101B-98DA-00AA003F1305}/",
				"0x24", "string");
		ht.put(propName, "IPM.Appointment");

		if (guid != null && session.getExtContext().getManager().isSendInvitesToOthers()) {
			propName = new EDealPropertyName(
					"http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/",
					"0x3", "bin.base64");
			ht.put(propName, guid);

			propName = new EDealPropertyName(
					"http://schemas.microsoft.com/mapi/id/{6ed8da90-450b-101b-98da-00aa003f1305}/",
					"0x23", "bin.base64");
			ht.put(propName, guid);
		}

		propName = new EDealPropertyName("urn:schemas:calendar:", "method",
				null);
		// The CANCEL method and the FREE busy status below mark the message as withdrawing the
		// meeting.
		ht.put(propName, "CANCEL");

		propName = new EDealPropertyName("urn:schemas:calendar:",
				"responserequested", "boolean");
		ht.put(propName, "1");

		propName = new EDealPropertyName("http://schemas.microsoft.com/exchange/",
				"x-priority-long", "int");
		ht.put(propName, "2");

		if (getLocation() != null) {
			propName = new EDealPropertyName("urn:schemas:calendar:", "location",
					"string");
			ht.put(propName, formatToWML(getLocation()));
		}

		// --- StartTime
		if (getStartDate() != null) {
			propName = new EDealPropertyName("urn:schemas:calendar:", "dtstart",
					"dateTime.tz");
			ht.put(propName, convertDateToMS(getStartDate()));
		}

		// --- EndTime
		if (getEndDate() != null) {
			propName = new EDealPropertyName("urn:schemas:calendar:", "dtend",
					"dateTime.tz");
			ht.put(propName, convertDateToMS(getEndDate()));
		}

		propName = new EDealPropertyName("urn:schemas:calendar:", "busystatus",
				null);
		ht.put(propName, "FREE");

		propName = new EDealPropertyName("urn:schemas:calendar:", "alldayevent",
				"boolean");
		ht.put(propName, "0");

		propName = new EDealPropertyName("urn:schemas:calendar:", "organizer",
				null);
		ht.put(propName, userMail);

		// --- Destination participants
		final Vector partic = getParticipants();
		// Example: participants a, b and the user's own address give the To text "a, b"; the
		// comparison with the user's address ignores case.
		final StringBuilder to = new StringBuilder();

		if (partic != null) {
			for (int cnt = 0; cnt < partic.size(); cnt++) {
				final String elem = (String) partic.elementAt(cnt);

				if (!elem.equalsIgnoreCase(userMail)) {
					if (to.length() > 0) {
						to.append(", ");
					}

					to.append(elem);
				}
			}
		}

		if (to.length() > 0) {
			propName = new EDealPropertyName("urn:schemas:mailheader:", "to",
					null);
			try {
				ht.put(propName, WebDavExAppointment.stripHTML(to.toString()));
			} catch (final FrontlineException e1) {
				// protect against "errors" in the "to" field
				ht.put(propName, to);
			}
		}

		// Cc is taken from the stored header, not from the participant list.
		String cc = (String) fields.get("urn:schemas:mailheader:cc");

		if (cc != null && !"".equals(cc)) {
			propName = new EDealPropertyName("urn:schemas:mailheader:", "cc", null);
			try {
				ht.put(propName, WebDavExAppointment.stripAddressList(cc));
			} catch (final FrontlineException e1) {
				// protect against "errors" in the "cc" field
				ht.put(propName, cc);
			}
		}

		if (to.length() == 0 && (cc == null || "".equals(cc))) {
			writeToErr("There is no recipients defined, so no Meeting Request is sent");
		}

		// --- Subject
		if (getSubject() != null) {
			propName = new EDealPropertyName("urn:schemas:httpmail:",
					"subject", "string");

			// The subject always gets the localized message L6612 in the actor's language as a
			// prefix.
			final String subject = Utils.getMessage(
					session.getMiriroContext(), actLang, "L6612", false,
					true, "Annul\ufffd:") + getSubject();

			ht.put(propName, formatToWML(subject));
		}

		// --- Body
		if (getNotes() != null) {
			propName = new EDealPropertyName("urn:schemas:httpmail:",
					"textdescription", "string");
			ht.put(propName, formatToWML(getNotes()));
		}

		final WebdavResource wdResource = session.wdResource;

		// Same naming scheme as sendMeetingRequest but with an MC.EML suffix, so a request and a
		// cancellation made in the same second do not share a name.
		String mrUrls = folderUrl + "/" + (new Date()).toString() + "MC.EML";

		mrUrls = mrUrls.replace(':', ' ');
		mrUrls = mrUrls.replace(' ', '_');

		session.verbosePrint("Sending url: " + mrUrls);
		session.verbosePrint("Creation of cancellation request");

		wdResource.setPath(folderUrl);
		if (wdResource.miriroProppatchMethod(mrUrls, ht, true)) {
			session.verbosePrint("Response: 200");
			session.verbosePrint("MOVE du meeting request");

			wdResource.setPath(mrUrls);
			if (!wdResource.moveMethod(mrUrls, submissionUrl)) {
				writeToErr("Could not process MOVE request. Meeting request not sent!");

			}
		} else {
			session.verbosePrint("HTTP Response: 400");
		}
	}

	/**
	 * Joins the contacts with semicolons into the version-specific participants property, e.g. [a,
	 * b] becomes a;b, the form getContacts splits.
	 */
	@Override
	public void setContacts(final Vector contacts) {
		verbosePrint("\tContacts: " + contacts);

		final StringBuffer buf = new StringBuffer();
		for (final Iterator iter = contacts.iterator(); iter.hasNext();) {
			if (buf.length() > 0) {
				buf.append(';');
			}

			buf.append((String) iter.next());
		}

		fields.put(isExchange2003or2007() ? "http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8586"
				: "http://schemas.microsoft.com/mapi/proptag/:x8245001E", buf.toString());
	}

	/**
	 * Stored as converted text, so save and getEndDate read the same format back.
	 */
	@Override
	public void setEndDate(final Date endDate) {
		fields.put("urn:schemas:calendar:dtend",
				WebDavExItem.convertDateToMS(endDate));
	}

	@Override
	public void setLocation(final String location) {
		fields.put("urn:schemas:calendar:location", location);
	}

	@Override
	public void setNotes(final String notes) {
		fields.put("urn:schemas:httpmail:textdescription", notes);
	}

	/**
	 * Stores the bare address both as the From header and as organizer; an invalid address is
	 * logged and leaves both unchanged. save strips the From header again before sending.
	 */
	@Override
	public void setOrganizer(final String organizer) {
		String tmpStr;

		try {
			tmpStr = WebDavExAppointment.stripHTML(organizer);
		} catch (final FrontlineException e) {
			session.writeToErr(
					"setOrganizer() - " + organizer
							+ " is not valid. No organizer has been set");

			return;
		}

		fields.put("urn:schemas:mailheader:from", tmpStr);
		this.organizer = tmpStr;
	}

	/**
	 * Rebuilds participants and the To and Cc headers from the given list plus the loaded
	 * recipients. A given address goes to Cc if it was loaded as Cc and to To otherwise; loaded
	 * addresses missing from the list that are not miriro actors are kept in their header, so
	 * external recipients survive while removed miriro actors are dropped. A null list counts as
	 * empty.
	 */
	@Override
	public void setParticipants(Vector particips) {
		verbosePrint("\tParticips: " + particips);
		participants = new Vector();

		if (particips == null) {
			particips = new Vector();
		}

		final StringBuffer bufTo = new StringBuffer();
		final StringBuffer bufCc = new StringBuffer();

		// Constitution du champ TO
		session.verbosePrint(
				"[WebDavExAppointment.setParticipants] particips : "
						+ particips);
		session.verbosePrint(
				"[WebDavExAppointment.setParticipants] vTo : " + vTo);
		session.verbosePrint(
				"[WebDavExAppointment.setParticipants] vCc : " + vCc);

		for (final Iterator iter = particips.iterator(); iter.hasNext();) {
			String currentParticipant = (String) iter.next();

			try {
				currentParticipant = WebDavExAppointment
						.stripHTML(currentParticipant);
				participants.addElement(currentParticipant);

				if (vCc.contains(currentParticipant)) {
					bufCc.append(currentParticipant);
					bufCc.append(",");
				} else {
					bufTo.append(currentParticipant);
					bufTo.append(",");
				}
			} catch (final FrontlineException e) {
				session.writeToErr(
						"setParticipants() - " + currentParticipant
								+ " is not valid and will be skipped");
			}
		}

		final SyncManager manager = session.getExtContext().getManager();

		// Example: loaded To x and an external e, loaded Cc y, new list x, y: To becomes x,e and
		// Cc becomes y.
		for (final Iterator iterator = vTo.iterator(); iterator.hasNext();) {
			String element = (String) iterator.next();

			try {
				element = WebDavExAppointment.stripHTML(element);

				// particips.contains compares the original entries, not their stripped forms.
				if (!particips.contains(element)
						&& !manager.isMiriroActor(element)) {
					bufTo.append(element);
					bufTo.append(",");
					participants.addElement(element);
				}
			} catch (final FrontlineException fe) {
				// invalid addresses are skipped
			}
		}
		for (final Iterator iterator = vCc.iterator(); iterator.hasNext();) {
			String element = (String) iterator.next();

			try {
				element = WebDavExAppointment.stripHTML(element);

				if (!particips.contains(element)
						&& !manager.isMiriroActor(element)) {
					bufCc.append(element);
					bufCc.append(",");
					participants.addElement(element);
				}
			} catch (final FrontlineException fe) {
				// invalid addresses are skipped
			}
		}

		// Every append left a trailing comma, which is removed here.
		if (bufTo.length() > 0) {
			bufTo.deleteCharAt(bufTo.length() - 1);
		}

		if (bufCc.length() > 0) {
			bufCc.deleteCharAt(bufCc.length() - 1);
		}

		session.verbosePrint(
				"[WebDavExAppointment.setParticipants] bufTo : " + bufTo);
		session.verbosePrint(
				"[WebDavExAppointment.setParticipants] bufCc : " + bufCc);

		final String bufToString = bufTo.toString();
		final String bufCcString = bufCc.toString();

		fields.put("urn:schemas:mailheader:to", bufToString);
		fields.put("urn:schemas:mailheader:cc", bufCcString);
	}

	@Override
	public void setStartDate(final Date startDate) {
		fields.put("urn:schemas:calendar:dtstart",
				WebDavExItem.convertDateToMS(startDate));
	}

	@Override
	public void setSubject(final String subject) {
		fields.put("urn:schemas:httpmail:subject", subject);
	}

	@Override
	public void setPrivate(final boolean priv) {
		// The written values match what isPrivate checks for each Exchange version.
		if (isExchange2003or2007()) {
			fields.put("http://schemas.microsoft.com/mapi/id/{00062008-0000-0000-C000-000000000046}/0x8506", priv ? "1"
					: "0");
		} else {
			fields.put("http://schemas.microsoft.com/mapi/proptag/:x00360003", priv ? "2"
					: "0");
		}
	}

	public void setHref(final String href) {
		this.href = href;
	}

	@Override
	public String toString() {
		return "Appt Id: " + getID() + "\n\tSubject: " + getSubject();
	}

	public boolean isGhostAppt() {
		return ghostAppt;
	}

	@Override
	public boolean isNew() {
		return isNew;
	}

	@Override
	public boolean isSynchronizable() {
		return synchronizable;
	}

	/**
	 * Returns the participants who have the RDV in their own inbox or
	 * calendar, plus the miriro actors who have no configured user.
	 */
	@Override
	public Vector getRealParticipants() {
		// A null participants list returns null rather than an empty vector.
		if (participants == null) {
			return null;
		}

		// The uid is needed for the search in each participant's mailbox.
		if (apptID == null) {
			retrieveApptID();
		}

		final Vector realParticipants = new Vector();
		String inbox, mailbox, encoding, calendar;
		String email;
		SyncUser user;
		StringBuffer request;

		// The organizer is skipped; each other raw participant is looked up as a global user.
		for (final Iterator iter = participants.iterator(); iter.hasNext();) {
			email = (String) iter.next();
			if (email.equals(getOrganizer())) {
				continue;
			}

			session.verbosePrint("email = " + email);
			user = session.getExtContext().getManager()
					.getGlobalUserByEmail(email);
			session.verbosePrint("user = " + user);

			// Without a configured user, a miriro actor is counted as real and an external address
			// is dropped.
			if (user == null) {
				// Participant is an miriro actor who is not configured, it will
				// never accept.
				if (session.getExtContext().getManager()
						.isMiriroActor(email)) {
					realParticipants.addElement(email);
				}

				continue;
			}

			session.verbosePrint("Connexion a la boite " + email);

			// Obtention du nom de la "mailbox"
			mailbox = user
					.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ExchangeAccount);
			session.verbosePrint("mailbox = " + mailbox);

			// Boite de reception, pour y faire un SELECT sur l'uid de la RDV
			inbox = user.getParam(WebDavExConstants.WebDavExActorSynchroOptions.Inbox);
			// The $default$ settings become the default inbox and calendar folder names, and both
			// folders are searched.
			inbox = "$default$".equals(inbox) ? "Bo\u00eete de r\u00e9ception"
					: inbox;
			session.verbosePrint("inbox = " + inbox);

			// Obtention du repertoire calendrier
			calendar = user
					.getParam(WebDavExConstants.WebDavExActorSynchroOptions.ApptFolder);
			calendar = "$default$".equals(calendar) ? "Calendrier"
					: calendar;
			session.verbosePrint("calendar = " + calendar);

			try {
				if (session.getMiriroContext().isFullUnicode()) {
					encoding = "UTF-8";
				} else {
					encoding = session.getMiriroContext()
							.getContextParameter(
									"DefaultRequestParamEncoding");
				}
			} catch (final FrontlineException e) {
				encoding = null;
			}

			// In case there's no default set up.
			if (StringUtils.isEmpty(encoding)) {
				encoding = "UTF-8";
			}

			// Requete de verification de presence de la RDV dans la boite du
			// participant
			final StringBuffer urlPrefix = new StringBuffer();
			urlPrefix.append("/"); //$NON-NLS-1$
			urlPrefix.append(session.getExchangeSep());
			urlPrefix.append("/"); //$NON-NLS-1$
			urlPrefix.append(mailbox);
			urlPrefix.append("/"); //$NON-NLS-1$

			// The query selects items in the inbox and calendar scopes whose uid equals apptID
			// with single quotes doubled; any hit counts the participant as real.
			request = new StringBuffer("SELECT \"DAV:href\" "); //$NON-NLS-1$
			request.append("FROM SCOPE('shallow traversal of \""); //$NON-NLS-1$
			request.append(urlPrefix);

			try {
				request.append(StringUtils.replace(
						URLEncoder.encode(inbox, encoding), "+", "%20")); //$NON-NLS-1$
			} catch (final UnsupportedEncodingException e) {
				// ignored: the inbox is left out of the query
			}

			request.append("\"', 'shallow traversal of \""); //$NON-NLS-1$
			request.append(urlPrefix);

			try {
				request.append(StringUtils.replace(
						URLEncoder.encode(calendar, encoding), "+", "%20")); //$NON-NLS-1$
			} catch (final UnsupportedEncodingException e) {
				// ignored: the calendar is left out of the query
			}

			request.append("\"') ");
			request.append("WHERE (\"urn:schemas:calendar:uid\" = '"); //$NON-NLS-1$

			request.append(StringUtils.replace(apptID, "'", "''"));

			request.append("')"); //$NON-NLS-1$

			session.verbosePrint("request = " + request);

			WebdavResource tmpWDR = null;
			String userSymID = null;
			String particSymID = null;

			try {
				// Simple logic to get the appropriate WebDavResource ..
				userSymID = session.getUser().getActor()
						.getActSyncModel();
				particSymID = user.getActor().getActSyncModel();

				// Participants on the same sync model reuse this session's resource; others get a
				// new resource built for their model, which the finally block closes.
				if (userSymID.equals(particSymID)) {
					tmpWDR = session.wdResource;
				} else {
					tmpWDR = WebDavExSession
							.createWebdavResource(new SyncModelBean(
									particSymID, session
											.getMiriroContext()));
				}

				Enumeration enumRes = tmpWDR.searchMethod(urlPrefix.toString(),
						request.toString());

				session.verbosePrint("Apres search");

				if (enumRes != null && enumRes.hasMoreElements()) {
					// La requete a des resultats : l'invite a accepte la demande
					session.verbosePrint(
							"Il y en a des r\u00e9sultats, donc l'utilisateur a accept\u00e9");
					realParticipants.addElement(email);
				}
			} catch (final Exception e) {
				logger.error("Could not search participant's inbox", e);
				writeToErr("Could not search participant's inbox: "
						+ e.toString());
			} finally {
				// Only resources created here are closed; every step is guarded because the
				// resource or the model IDs can still be null after an early failure.
				try {
					if (!userSymID.equals(particSymID)) {
						try {
							tmpWDR.closeSession(); // Could throw a NPE
						} catch (final Exception ignore) {
						}

						try {
							tmpWDR.close(); // Could throw a NPE
						} catch (final Exception ignore) {
						}
					}
				} catch (final Exception ignore) {
				}
			}
		}

		verbosePrint("Real participants: " + realParticipants);
		return realParticipants;
	}

	/**
	 * Deletes the item through the base class, then notifies: nothing when there are no
	 * participants or the only one is the organizer, nothing without a uid, a cancellation for
	 * single items and the per-participant removal for occurrences. Notification errors are
	 * logged, not thrown, since the deletion has already happened.
	 */
	@Override
	public final void delete() throws FrontlineException {
		session.verbosePrint("debut de WebDavExAppointment.delete()");

		super.delete();

		session.verbosePrint("suppression effectu\ufffde");

		// No participants, no REQ
		if (participants == null || participants.size() == 0) {
			session.verbosePrint("pas de participants, pas de Cancel Message");
			return;
		}

		// Only the organizer: nobody to notify
		if (participants.size() == 1 && participants.elementAt(0).equals(getOrganizer())) {
			return;
		}

		if (apptID == null) {
			retrieveApptID();
		}

		if (apptID == null) {
			session.verbosePrint("pas de uid, pas de Cancel Message");
			return;
		}

		try {
			// Recurrent appointments require the aberrant hack
			if (!isRecurring()) {
				sendMeetingCancel();
			} else {
				uglyHackToDeleteRRdv(getSeriesID());
			}
		} catch (final HttpException he) {
			writeToErr("Meeting Request has not been sent. Reason is : " + he);
		} catch (final IOException ioe) {
			writeToErr("Meeting Request has not been sent. Reason is : " + ioe);
			// Swallow
		}
	}

	@Override
	public boolean isAllDayEvent() {
		Boolean bool;

		try {
			// Stored values are normally strings, so the cast fails and the text is parsed; a
			// missing value gives false.
			bool = ((Boolean) fields.get("urn:schemas:calendar:alldayevent"));
		} catch (final Exception e) {
			bool = Boolean.valueOf(fields.get("urn:schemas:calendar:alldayevent")
					.toString());
		}

		return bool == null ? false : bool.booleanValue();
	}

	@Override
	public void setInteractionActivity(final String acvCode) {
		// not needed
	}

	/**
	 * getUID, getMeetingID and getSeriesID all return the same identifier from returnApptID.
	 */
	@Override
	public String getUID() {
		return returnApptID();
	}

	@Override
	public String getMeetingID() {
		return returnApptID();
	}

	@Override
	public String getSeriesID() {
		return returnApptID();
	}

	/**
	 * No occurrence index is tracked for these items.
	 */
	@Override
	public Integer getSeriesOccurrenceIndex() {
		return null;
	}

	/**
	 * Prefers a non-empty apptID, then the stored uid field, and returns an empty string when
	 * neither is set.
	 */
	private String returnApptID() {
		if (apptID != null && !"".equals(apptID)) {
			return apptID;
		}

		final String rtrn = (String) fields.get("urn:schemas:calendar:uid");

		return (rtrn == null ? "" : rtrn);
	}

	/**
	 * Instance types 2 and 3 are occurrences of a recurrence
	 */
	@Override
	public boolean isRecurring() {
		return ("2".equals(instanceType) || "3".equals(instanceType));
	}

	@Override
	public void setMiriRoID(final String id) {
		// nothing to do
	}
}
