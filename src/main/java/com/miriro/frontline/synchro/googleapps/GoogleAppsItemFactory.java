/*
 * Builds and fetches Google calendar and contact items for the synchronizer, wrapping GData
 * entries in GoogleAppsAppointment or GoogleAppsContact objects bound to the current session. The
 * create methods wrap a fresh, empty entry, while the get methods treat the id as an entry URL and
 * fetch it through the session's calendar or contacts service. getExternalObject dispatches on the
 * object type to those getters. Task creation, task lookup and series occurrence lookup always
 * throw FrontlineException. The session and user fields are set in the constructor and can be
 * swapped later through setSession.
 */
package com.miriro.frontline.synchro.googleapps;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalItem;
import com.miriro.frontline.synchro.ExternalItemFactory;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.RetrieveException;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncUser;
import com.google.gdata.data.calendar.CalendarEventEntry;
import com.google.gdata.data.contacts.ContactEntry;
import com.google.gdata.data.extensions.ExtendedProperty;
import com.google.gdata.util.ParseException;
import com.google.gdata.util.ResourceNotFoundException;
import com.google.gdata.util.ServiceForbiddenException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GoogleAppsItemFactory extends ExternalItemFactory {

    private static final Log logger = LogFactory.getLog(GoogleAppsItemFactory.class);

    /**
     * Held as a GoogleAppsSession because the items and services need its Google-specific methods;
     * passing any other ExternalSession fails with a ClassCastException at construction or in
     * setSession.
     */
    private GoogleAppsSession session = null;
    private SyncUser user = null;

    public GoogleAppsItemFactory(ExternalSession session) {
        this.session = (GoogleAppsSession) session;
        this.user = session.getUser();
    }

    public final ExternalItem createAppointment() throws FrontlineException {
        session.verbosePrint("GoogleAppsItemFactory.createAppointment()");
        // The new entry has no id, so the wrapped item's isNew returns true until the entry is
        // stored with Google.
        CalendarEventEntry myEntry = new CalendarEventEntry();
        return new GoogleAppsAppointment(session, myEntry);
    }

    public final ExternalItem createContact() throws FrontlineException {
        session.verbosePrint("GoogleAppsItemFactory.createContact()");
        ContactEntry entry = new ContactEntry();
        return new GoogleAppsContact(session, entry);
    }

    public final ExternalItem createTask() throws FrontlineException {
        session.verbosePrint("GoogleAppsItemFactory.createTask()");
        throw new FrontlineException("Tasks not yet supported for Google Apps");
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.miriro.frontline.synchro.ExternalItemFactory#getAppointment(java.lang
     * .Object)
     */
    public final ExternalItem getAppointment(Object id) throws FrontlineException {
        CalendarEventEntry event;
        GoogleAppsAppointment gaAppt = null;
        // The id is expected to be the entry's self link href, which is what GoogleAppsItem.getID
        // returns, so only String ids can be turned into a URL.
        if (!(id instanceof String)) {
            throw new FrontlineException("id must be of type String");
        }
        URL url;
        try {
            url = new URL((String) id);
        } catch (MalformedURLException e) {
            logger.error("Could not format url from id", e);
            throw new FrontlineException("Could not format url from id: " + e.toString());
        }

        // The GData-specific exceptions are caught before the general Exception so each gets its
        // own message; all of them except ResourceNotFoundException are rethrown as
        // FrontlineException.
        try {
            event =
                    session.getCalService().getEntry(url, CalendarEventEntry.class);
            gaAppt = new GoogleAppsAppointment(session, event);
        } catch (IOException e) {
            logger.error(e);
            throw new FrontlineException("Could not access appointment, error communicating with the GData service: " + e.toString());
        } catch (ServiceForbiddenException e) {
            logger.error(e);
            throw new FrontlineException("Could not access appointment, the GData service cannot get the entry resource due to access constraints: " + e.toString());
        } catch (ParseException e) {
            logger.error(e);
            throw new FrontlineException("Could not retrive appointment, error parsing the returned entry: " + e.toString());
        } catch (ResourceNotFoundException e) {
            // A missing entry is not an error here: the message goes to both writers, gaAppt stays
            // null, and the caller receives null.
            session.writeToOut("Could not retrive appointment, The entry URL is not valid: " + url);
            session.writeToErr("Could not retrive appointment, The entry URL is not valid: " + url + " error: " + e.toString());
        } catch (Exception e) {
            logger.error(e);
            throw new FrontlineException("Could not retrive appointment, a system error occurred when retrieving the entry: " + e.toString());
        }

        return gaAppt;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.miriro.frontline.synchro.ExternalItemFactory#getContact(java.lang.
     * Object)
     */
    public final ExternalItem getContact(Object id) throws FrontlineException {
        ContactEntry entry;
        if (!(id instanceof String)) {
            throw new FrontlineException("id must be of type String");
        }
        // Unlike getAppointment, this progress line is always written to the session's output, not
        // just in verbose mode.
        session.writeToOut("Retrieving Contact: " + id);
        URL url;
        GoogleAppsContact gaContact;
        try {
            url = new URL((String) id);
            gaContact = null;
        } catch (MalformedURLException e) {
            logger.error("Could not format url from id", e);
            throw new FrontlineException("Could not format url from id: " + e.toString());
        }
        // Any failure in this block, whether a service error or the phantom check below, is
        // rewrapped as RetrieveException with the original's toString in the message, so a
        // not-found contact throws instead of returning null.
        try {
            entry = session.getContactsService().getEntry(url, ContactEntry.class);
            gaContact = new GoogleAppsContact(session, entry);
            // the miriroID check is used to weed out phantoms on retrieve
            session.verbosePrint("Received contact, testing validity....");
            // A contact counts as valid only if it carries an extended property named "miriroID";
            // the first match ends the scan.
            boolean hasExpProp = false;
            // A contact that lacks the "miriroID" extended property is treated as a phantom and
            // rejected, even though the fetch itself succeeded.
            List<ExtendedProperty> expProps = entry.getExtendedProperties();
            for (ExtendedProperty expProp : expProps) {
                if ("miriroID".equals(expProp.getName())) {
                    session.verbosePrint("Found MIRIRO id - " + expProp.getValue());
                    hasExpProp = true;
                    break;
                }
            }
            if (!hasExpProp) {
                session.verbosePrint("Contact is a phantom..... recreating.....");
                gaContact.setLstModificationDate(null);
                // This RetrieveException is caught by the handler below, so the caller sees it
                // nested inside the message "Could not retrive contact: ...".
                throw new RetrieveException("Could not retrive contact. It's a phantom");
            }
        } catch (Exception e) {
            throw new RetrieveException("Could not retrive contact: " + e.toString());
        }

        return gaContact;
    }

    public final ExternalItem getExternalObject(
            SyncConstants.ExternalObjectType objectType, Object nativeObject)
            throws FrontlineException {
        // RDV selects appointments; a null objectType would throw NullPointerException on the
        // switch before any case is tested.
        switch (objectType) {
            case RDV:
                return getAppointment(nativeObject);
            case Task:
                throw new FrontlineException("Tasks not yet supported in GoogleApps");
            case Contact:
                return getContact(nativeObject);
            default:
                throw new FrontlineException("Invalid object type specified");
        }
    }

    public final ExternalItem getTask(Object id) throws FrontlineException {
        throw new FrontlineException("Tasks not yet supported for Google Apps");
    }

    /*
     * (non-Javadoc)
     *
     * @see com.miriro.frontline.synchro.ExternalItemFactory#setSession(com.miriro
     * .frontline.synchro.ExternalSession)
     */
    @Override
    public void setSession(ExternalSession session) {
        // The same cast and user lookup as the constructor, so both fields are replaced together
        // for the next create or get call.
        this.session = (GoogleAppsSession) session;
        this.user = session.getUser();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.miriro.frontline.synchro.ExternalItemFactory#getAppointmentWithSeriesIDAndSeriesOccurrenceIndex
     * (java.lang.Object, java.lang.Object)
     */
    @Override
    public ExternalItem getAppointmentWithSeriesIDAndSeriesOccurrenceIndex(
            Object seriesID, Object seriesOccurrenceIndex)
            throws FrontlineException {
        // This always throws, so callers cannot look up one occurrence of a recurring Google event
        // by series id and index.
        throw new FrontlineException(
                "Get appointment from guid and series occurrence index not yet supported for Google Apps");
    }
}
