/*
 * Adapts an Exchange Web Services calendar item to the Appointment interface. Getters read values
 * straight from the wrapped extItem. Setters leave extItem untouched and instead append
 * SetItemField entries to the inherited neaoicdType change collection, each naming one field URI
 * and carrying a fresh CalendarItem or Item that holds the new value. initializeFromId resolves a
 * GUID through the session, fetches the item and then calls setupChangeDocument, so the setters
 * have a change document to write into. save delegates entirely to the superclass.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.Appointment;
import com.miriro.frontline.synchro.ExternalSession;
import com.miriro.frontline.synchro.RetrieveException;
import com.miriro.frontline.synchro.SyncConstants;
import com.microsoft.schemas.exchange.services._2006.types.AttendeeType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttendeesType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseTypeType;
import com.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.io.IOException;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.text.html.parser.ParserDelegator;

public class EWSAppointment
extends EWSItem<CalendarItemType>
implements Appointment {

    /**
     * Filled by retrieveSeriesID, which returns the item's own ID, so every appointment reports
     * its own ID as its series ID, occurrences included.
     */
    String seriesID = null;
    /**
     * Only setSeriesOccurrenceIndex assigns this; it stays null otherwise.
     */
    Integer seriesOccurrenceIndex = null;
    
    public 
    EWSAppointment(ExternalSession extSession)
    {
        // No calendar item is wrapped and seriesID stays null, so getters that dereference extItem
        // need an item loaded first, for example through initializeFromId.
        super(extSession, SyncConstants.ExternalObjectType.RDV);
    }
    
    public
    EWSAppointment(ExternalSession extSession, CalendarItemType apptType)
    {
        super(extSession, apptType, SyncConstants.ExternalObjectType.RDV);
        // Runs after super has stored apptType, because retrieveSeriesID reads the ID through
        // getID.
        this.seriesID = retrieveSeriesID();
    }


    @Override
    protected 
    Class<CalendarItemType> 
    getItemTypeClass( ) {
        return CalendarItemType.class;
    }

    
    @Override
    public 
    void
    initializeFromId(String apptId)
    throws FrontlineException
    {
        // Only the last 20 characters of the ID are logged, so apptId must be at least 20
        // characters long or substring throws StringIndexOutOfBoundsException.
        extSession.verbosePrint("EWSAppt.initializeFromId() - ID: ..." + apptId.substring(apptId.length()-20));
        // Cleared first so a failed lookup ends in RetrieveException instead of silently keeping a
        // previously loaded item.
        extItem = null;
        String itemId = extSession.getItemIDFromGUID(apptId);
        // A null or empty resolved ID skips the fetch, leaving extItem null.
        if (itemId != null && !"".equals(itemId))
            extItem = extSession.getItem(getItemTypeClass(), itemId,
                                         DefaultShapeNamesType.ID_ONLY, EWSConstants.GET_PROPS_RDV);
        // The same exception covers both an unresolved GUID and an item the server did not return.
        if (extItem == null) throw new RetrieveException();

        // set up series id
        this.seriesID = retrieveSeriesID();
        // Prepares the change document only after the item is loaded; the setters below then write
        // their field updates into it.
        setupChangeDocument();
        isNew = false;
    }

    private 
    String
    retrieveSeriesID()
    {
        // Uses the item's own ID; no lookup of a recurring master is made.
        return getID();
    }


    @Override
    public
    void
    save()
    throws FrontlineException
    {
        super.save();
    }


    @Override
    public
    Vector<String>
    getContacts()
    {
        // Reads the multi-valued contacts property; an absent property yields null rather than an
        // empty vector.
        String vals[] = (String[]) getExtendedValue(EWSConstants.APPT_CONTACTS_FIELD_MVASTR);
        if (vals == null) return null;
        Vector<String> rtrn = new Vector<>();
        for (String val : vals) {
            rtrn.add(val);
        }
        return rtrn;
    }
    
    
    @Override
    public
    Date
    getEndDate()
    {
        return extItem.getEnd().getTime();
    }
    
    
    @Override
    public
    String
    getLocation()
    {
        return extItem.getLocation();
    }
    
    
    @Override
    public
    String
    getMeetingID()
    {
        return extItem.getUID();
    }
    
    
    @Override
    public
    String
    getNotes()
    {
        BodyType bt = extItem.getBody();
        // Plain-text bodies are returned unchanged; only HTML bodies are converted below.
        String strVal = bt.getStringValue();
	
        if (bt.getBodyType() == BodyTypeType.HTML) {
            // Swing's HTML parser drives Html2Text as its callback, and the third argument TRUE
            // makes it ignore charset directives in the markup.
            ParserDelegator delegator = new ParserDelegator();
            StringReader reader = new StringReader(strVal);
            Html2Text h2t = new Html2Text();
            try {
                delegator.parse(reader, h2t, java.lang.Boolean.TRUE);
                strVal = h2t.getText();
            }
            catch (IOException ioe) {
                // On a parse error strVal still holds the raw HTML, which is then returned.
                extSession.verbosePrintErr("Error parsing HTML Body: " + ioe.toString());
            }
        }
        
        return strVal;
    }
    
    
    @Override
    public
    String
    getOrganizer()
    {
        return extItem.getOrganizer().getMailbox().getEmailAddress();
    }
    
    
    @Override
    public
    Vector<String>
    getParticipants()
    {
        // Required attendees come first, then optional ones, with duplicates kept; with no
        // attendees at all an empty vector is returned.
        NonEmptyArrayOfAttendeesType neaoaType = extItem.getRequiredAttendees();
        AttendeeType valuesArr[];
        Vector<String> rtrn = new Vector<>();
        if (neaoaType != null) {
            valuesArr = neaoaType.getAttendeeArray();
            for (AttendeeType attType : valuesArr) {
                rtrn.add(attType.getMailbox().getEmailAddress());
            }
        }

        neaoaType = extItem.getOptionalAttendees();
        if (neaoaType != null) {
            valuesArr = neaoaType.getAttendeeArray();
            for (AttendeeType attType : valuesArr) {
                rtrn.add(attType.getMailbox().getEmailAddress());
            }
        }
        return rtrn;
    }


    @Override
    public
    Vector<String>
    getRealParticipants()
    {
        NonEmptyArrayOfAttendeesType neaoaType = extItem.getRequiredAttendees();
        AttendeeType valuesArr[];
        Vector<String> rtrn = new Vector<>();
        if (neaoaType != null) {
            valuesArr = neaoaType.getAttendeeArray();
            for (AttendeeType attType : valuesArr) {
                // Same walk as getParticipants, but only DECLINE responses are skipped, so
                // accepted, tentative and unanswered attendees are all included.
                if (attType.getResponseType() != ResponseTypeType.DECLINE)  // if not declined
                    rtrn.add(attType.getMailbox().getEmailAddress());
            }
        }

        neaoaType = extItem.getOptionalAttendees();
        if (neaoaType != null) {
            valuesArr = neaoaType.getAttendeeArray();
            for (AttendeeType attType : valuesArr) {
                if (attType.getResponseType() != ResponseTypeType.DECLINE)  // if not declined
                    rtrn.add(attType.getMailbox().getEmailAddress());
            }
        }
        return rtrn;
    }


    @Override
    public
    String
    getSeriesID()
    {
        return this.seriesID;
    }


    @Override
    public
    Integer
    getSeriesOccurrenceIndex()
    {
        return this.seriesOccurrenceIndex;
    }


    @Override
    public
    Date
    getStartDate()
    {
        return extItem.getStart().getTime();
    }
    
    
    @Override
    public
    String
    getSubject()
    {
        return extItem.getSubject();
    }
    
    
    @Override
    @Deprecated
    public
    String
    getUID()
    {
        return null;
    }

    
    @Override
    public
    boolean
    isAllDayEvent()
    {
        return extItem.getIsAllDayEvent();
    }
    
    
    @Override
    public
    boolean
    isPrivate()
    {
        // Any sensitivity other than NORMAL counts as private, while setPrivate only ever writes
        // PRIVATE or NORMAL.
        return (extItem.getSensitivity() == SensitivityChoicesType.NORMAL ? false : true);
    }
    
    
    @Override
    public
    boolean
    isRecurring()
    {
        // Every calendar item type except SINGLE counts as recurring, the master included.
        return (extItem.getCalendarItemType() == CalendarItemTypeType.SINGLE ? false : true);
    }


    public
    boolean
    isRecurringMaster()
    {
        return (extItem.getCalendarItemType() == CalendarItemTypeType.RECURRING_MASTER);
    }


    @Override
    public
    boolean
    isSynchronizable()
    {
        // Calendar items are always reported as synchronizable.
        return true;
    }
    
    
    @Override
    public
    void
    setContacts(java.util.Vector contacts)
    {
        // A null or empty list queues nothing, so the item's existing contacts stay as they are.
        if (contacts == null || contacts.size() == 0) return;
        
        // Two forms are built together: an array of the original strings and one semicolon-joined
        // string with semicolons inside each value turned into commas, e.g. ["a;b","c"] gives the
        // array ["a;b","c"] and the string "a,b;c".
        StringBuilder strBuf = new StringBuilder();
        NonEmptyArrayOfPropertyValuesType valArr = NonEmptyArrayOfPropertyValuesType.Factory.newInstance();
        for (Object obj : contacts) {
            String objStr = (String) obj;
            if (strBuf.length() > 0) strBuf.append(";");
            strBuf.append(objStr.replace(';', ','));
            valArr.addValue(objStr);
        }
        // First update sets the multi-valued string-array property in the COMMON property set.
        SetItemFieldType sifType = neaoicdType.addNewSetItemField();
        PathToExtendedFieldType ptefType = sifType.addNewExtendedFieldURI();
        ptefType.setPropertyId(EWSConstants.APPT_CONTACTS_FIELD_MVASTR);
        ptefType.setDistinguishedPropertySetId(DistinguishedPropertySetType.COMMON);
        ptefType.setPropertyType(MapiPropertyTypeType.STRING_ARRAY);
        ExtendedPropertyType epType = sifType.addNewCalendarItem().addNewExtendedProperty();
        epType.setExtendedFieldURI(ptefType);
        epType.setValues(valArr);

        // Second update sets the single-string copy of the same contacts.
        sifType = neaoicdType.addNewSetItemField();
        ptefType = sifType.addNewExtendedFieldURI();
        ptefType.setPropertyId(EWSConstants.APPT_CONTACTS_FIELD_STR);
        ptefType.setDistinguishedPropertySetId(DistinguishedPropertySetType.COMMON);
        ptefType.setPropertyType(MapiPropertyTypeType.STRING);
        epType = sifType.addNewCalendarItem().addNewExtendedProperty();
        epType.setExtendedFieldURI(ptefType);
        epType.setValue(strBuf.toString());
    }
    
    
    @Override
    public
    void
    setEndDate(Date date)
    {
        // Each call appends a new update entry, so setting the end date twice queues two updates
        // of the same field.
        SetItemFieldType sifType = neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
        CalendarItemType ciType = sifType.addNewCalendarItem();
        // Calendar.getInstance uses the default time zone; the instant from the Date is kept
        // unchanged.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        ciType.setEnd(cal);
    }
    
    
    /**
     * Does nothing for Exchange appointments.
     */
    @Override
    public
    void
    setInteractionActivity(String acvCode)
    {
    }
    
    
    @Override
    public
    void
    setLocation(String location)
    {
        SetItemFieldType sifType= neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
        CalendarItemType ciType = sifType.addNewCalendarItem();
        ciType.setLocation(location);
    }
    
    
    @Override
    public
    void
    setNotes(String notes)
    {
        SetItemFieldType sifType= neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
        ItemType iType = sifType.addNewItem();
        // Notes are always sent as a TEXT body, replacing any HTML body on the server.
        BodyType bType = BodyType.Factory.newInstance();
        bType.setStringValue(notes);
        bType.setBodyType(BodyTypeType.TEXT);
        iType.setBody(bType);
    }
    
    
    @Override
    public
    void
    setOrganizer(String organizer)
    {
        SetItemFieldType sifType = neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.CALENDAR_ORGANIZER);
        SingleRecipientType srType = SingleRecipientType.Factory.newInstance();
        // The organizer mailbox carries only an email address, with no name or mailbox type.
        srType.addNewMailbox().setEmailAddress(organizer);            
        CalendarItemType ciType = sifType.addNewCalendarItem();
        ciType.setOrganizer(srType);
    }


    @Override
    public
    void
    setParticipants(Vector participants)
    {
        // With no participants, invitations and cancellations are switched off on the update
        // request and the attendee list is left unchanged.
        if ((participants == null || participants.size() == 0)) {
            uiDoc.getUpdateItem().setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.SEND_TO_NONE);
            return;
        }
        
        // Every participant is written as a required attendee, and this update replaces the
        // required-attendee field; optional attendees are never set here.
        SetItemFieldType sifType = neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.CALENDAR_REQUIRED_ATTENDEES);
        CalendarItemType ciType = sifType.addNewCalendarItem();
        NonEmptyArrayOfAttendeesType attendees = ciType.addNewRequiredAttendees();
        for (int cnt = 0; cnt < participants.size(); cnt++) {
            // Elements are cast to String, so a non-String element throws ClassCastException.
            String addr = (String) participants.elementAt(cnt);
            extSession.verbosePrint("Adding Partic: " + addr);
            AttendeeType aType = attendees.addNewAttendee();
            EmailAddressType eaType = EmailAddressType.Factory.newInstance();
            eaType.setEmailAddress(addr);
            eaType.setMailboxType(MailboxTypeType.MAILBOX);
            aType.setMailbox(eaType);
        }
    }

    
    @Override
    public
    void 
    setPrivate(boolean priv)
    {
        SetItemFieldType sifType= neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.ITEM_SENSITIVITY);
        ItemType iType = sifType.addNewItem();
        // false maps to NORMAL, which isPrivate reads back as not private.
        iType.setSensitivity(priv ? SensitivityChoicesType.PRIVATE : SensitivityChoicesType.NORMAL);
    }

    
    @Override
    public
    void 
    setStartDate(Date date)
    {
        SetItemFieldType sifType = neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
        CalendarItemType ciType = sifType.addNewCalendarItem();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        ciType.setStart(cal);
    }
    
    
    @Override
    public
    void
    setSubject(String subject)
    {
        SetItemFieldType sifType = neaoicdType.addNewSetItemField();
        PathToUnindexedFieldType ptufType = sifType.addNewFieldURI();
        ptufType.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
        // The subject travels inside a CalendarItem element under the generic item-subject field
        // URI.
        CalendarItemType ciType = sifType.addNewCalendarItem();
        ciType.setSubject(subject);
    }


    public
    void
    setSeriesOccurrenceIndex(Integer seriesOccurrenceIndex)
    {
        // Plain setter; nothing else in this class computes the occurrence index.
        this.seriesOccurrenceIndex = seriesOccurrenceIndex;
    }

}
