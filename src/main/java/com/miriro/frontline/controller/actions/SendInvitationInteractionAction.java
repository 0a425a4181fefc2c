/*
 * Builds a meeting invitation for an interaction and mails it as an .ics attachment through the
 * inherited generic send. execute first calls initilize, then replaces its sender and recipients
 * with the session actor's main address and the interaction's correspondents' mails. It merges the
 * interaction's day with its begin and end clock times, reads them in the session time zone, and
 * builds one VEvent with organizer and de-duplicated attendees. The serialized calendar is saved
 * as an AttachmentBean whose ID becomes the mail's attachment list, and then the parent execute
 * sends the message. The parent skips its own initilize for subclasses, so every field set here
 * survives into the send.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.CorrespondentBaseHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.CorrespondentHelper;
import com.miriro.frontline.navigation.FlRequest;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.TimeZoneRegistry;
import net.fortuna.ical4j.model.TimeZoneRegistryFactory;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.component.VTimeZone;
import net.fortuna.ical4j.model.parameter.Cn;
import net.fortuna.ical4j.model.parameter.PartStat;
import net.fortuna.ical4j.model.parameter.Role;
import net.fortuna.ical4j.model.parameter.Rsvp;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Organizer;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.util.UidGenerator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All per-request data lives in the fields inherited from SendMailGenericAction, so one instance
 * holds one invitation's state between execute and the parent send.
 */
public class SendInvitationInteractionAction extends SendMailGenericAction {

    private static final Log logger = LogFactory.getLog(SendInvitationInteractionAction.class);

    /**
     * ics file productId header value
     */
    public static final String PROD_ID = "-//E-DEAL SAS.//FR";

    /**
     * Throws FrontlineException before any lookup or save when the interaction lacks a date, begin
     * time or end time. Otherwise it returns whatever the parent send returns.
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        HttpSession session = flRequest.getSession();

        String subject = flRequest.getRequestParameterOrAttribute("MsgSubject");
        String body = flRequest.getRequestParameterOrAttribute("MsgBody");

        // Must run before the setters below, because it resets senderMail, destMailVectIDs, msgID
        // and success from the request.
        super.initilize(flRequest);
        // The object ID read by initilize from the objID parameter is used as the interaction ID,
        // both to load the bean and to merge the message later.
        String intID = super.getObjID();

        InteractionBean interBean = new InteractionBean(intID, session);

        // mail emetteur
        String sender = ActorHelper.getMainEmailAddress(context, ActorHelper.getSessionActorID(session));
        super.setSenderMail(sender);

        // Date et plage d'heure pour le rendez-vous
        Calendar interactionBeginDate = getInterationBeginDate(interBean);
        // Both calls throw when a date or time field is unset, so nothing is looked up, saved or
        // sent for an incomplete interaction.
        Calendar interactionEndDate = getInterationEndDate(interBean);

        // liste destinataire : mails des correspondants
        Vector<String> mailList = new Vector<String>();

        // The helper returns correspondents grouped in lists under map keys; every list of every
        // group is walked and the keys are ignored.
        CorrespondentHelper corHlpr = (CorrespondentHelper) CorrespondentHelper
                .factory(new CorrespondentBean(session));
        Map<String, ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> corList = corHlpr.getCorrespondentList(session,
                context, intID);

        String mail;
        Iterator<ArrayList<CorrespondentBaseHelper.CorrespondentDisplay>> itCorList = corList.values().iterator();
        while (itCorList.hasNext()) {
            Iterator<CorrespondentBaseHelper.CorrespondentDisplay> itCorDisplay = itCorList.next().iterator();
            while (itCorDisplay.hasNext()) {
                CorrespondentBaseHelper.CorrespondentDisplay corDisplay = itCorDisplay.next();
                logger.debug(corDisplay);
                // NONE entries are skipped. PERSON reads PerMail and JOURNALIST reads JouProMail,
                // any other type leaves mail null, and a failed lookup is only logged so that
                // correspondent is dropped.
                if (!corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.NONE)) {
                    mail = null;
                    if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.PERSON)) {
                        try {
                            mail = (String) PersonBean.lookup(session, "PerMail", corDisplay.getId());
                        } catch (Exception e) {
                            logger.error("Unable to get person mail", e);
                        }
                    } else if (corDisplay.getType().equals(CorrespondentBaseHelper.CorrespondentType.JOURNALIST)) {
                        try {
                            mail = (String) JournalistBean.lookup(session, "JouProMail", corDisplay.getId());
                        } catch (Exception e) {
                            logger.error("Unable to get journaliste mail", e);
                        }
                    }
                    // Only null is filtered, so empty strings and duplicates stay in the recipient
                    // list.
                    if (mail != null)
                        mailList.add(mail);
                }
            }
        }
        // Replaces the MsgTo list set by initilize, so only correspondents receive the mail;
        // actors appear only as attendees inside the .ics.
        super.setDestMailVectIDs(mailList);

        // CREATION DU FICHIER .ICS
        TimeZone timeZone = getTimeZone(session);

        // Registry des time zone
        TimeZoneRegistry registry = TimeZoneRegistryFactory.getInstance().createRegistry();
        // The ical4j zone is looked up by the Java zone ID, which is either the session's zone or
        // the JVM default.
        net.fortuna.ical4j.model.TimeZone timeZoneIcal = registry.getTimeZone(timeZone.getID());
        VTimeZone tz = timeZoneIcal.getVTimeZone();

        // Dates de debut et de fin de l'interaction
        DateTime start = getBeginDateWithTimeZone(interactionBeginDate, timeZoneIcal);
        // Marking the value as UTC makes it serialize as an absolute instant, so clients need not
        // resolve the TZID to place the meeting.
        start.setUtc(true);
        DateTime end = getEndDateWithTimeZone(interactionEndDate, timeZoneIcal);
        end.setUtc(true);

        // création de l'evenement
        VEvent meeting = new VEvent(start, end, "E-DEAL " + interBean.getIntSubject());

        // ajout du time zone
        meeting.getProperties().add(tz.getTimeZoneId());

        // generate unique identifier
        UidGenerator ug = new UidGenerator(interBean.getID());
        // The interaction ID is given to the generator as its pid part; the UID is generated anew
        // on every call.
        Uid uid = ug.generateUid();
        meeting.getProperties().add(uid);

        // Add organizer

        String organizerMail = null;
        try {
            // The organizer is the interaction's emetteur actor; if its mail can't be read the
            // error is logged and the event has no ORGANIZER.
            ActorBean organizer = new ActorBean(interBean.getIntEmetteur(), context);
            organizerMail = organizer.getActMail();
        } catch (FrontlineException e) {
            logger.error("Cannot recover mail of interaction organizer", e);
        }
        if (organizerMail != null && !"".equals(organizerMail)) {
            try {
                // A malformed address is only printed and the event is left without an organizer.
                meeting.getProperties().add(new Organizer("MAILTO:" + organizerMail));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        // Add Attendees by mail
        Vector<String> participants = new Vector<String>();

        // **** from actor
        Vector<String> intActIDs = null;
        try {
            // An unset actor field means the interaction has no actors, and the list is then
            // treated as empty.
            intActIDs = interBean.getIntActID();
        } catch (FieldNotInitializedException e) {
            logger.debug("No actor found for interaction with id: " + intID);
        }
        if (null != intActIDs && !intActIDs.isEmpty()) {
            for (String actID : intActIDs) {
                try {

                    ActorBean actor = new ActorBean(actID, context);
                    // An actor without a mail is skipped through the exception. A null or blank
                    // value that is returned normally is still added and later becomes the
                    // placeholder "nomail" address.
                    participants.add(actor.getActMail());

                } catch (FieldNotInitializedException e) {
                    logger.info("Actor with actID '" + actID + "' haven't a mail address");
                } catch (FrontlineException e) {
                    logger.error("Cannot recover mail for actor with actID '" + actID + "'", e);
                }
            }
        }

        // **** from correspondents
        if (mailList != null && !mailList.isEmpty()) {
            // Actors come first and correspondents after; an address present in both groups is
            // added twice here and merged at the attendee check.
            participants.addAll(mailList);
        }

        // Every participant becomes a required attendee with RSVP and NEEDS-ACTION, and no CN.
        List<Attendee> attendees = createAttenddeesActorEmails(participants);

        // ******* ADD Attendee if not already present
        for (Attendee attendee : attendees) {

            // The comparison is on exact strings against ATTENDEE properties already added. If an
            // actor and a correspondent share one mail, only one attendee results, but the same
            // mail spelled with different letter case stays twice; the organizer is not compared.
            if (!isContainAttendee(meeting, attendee)) {
                meeting.getProperties().add(attendee);
            }
        }

        // The calendar wraps the single event with product ID, Gregorian scale and version 2.0,
        // which make up the VCALENDAR header.
        net.fortuna.ical4j.model.Calendar icsCalendar = new net.fortuna.ical4j.model.Calendar();
        icsCalendar.getProperties().add(new ProdId(PROD_ID));
        icsCalendar.getProperties().add(CalScale.GREGORIAN);
        icsCalendar.getProperties().add(Version.VERSION_2_0);
        icsCalendar.getComponents().add(meeting);

        logger.debug("icsCalendar:" + icsCalendar);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        CalendarOutputter outputter = new CalendarOutputter();
        try {
            // Any output failure aborts with FrontlineException before the attachment is saved or
            // any mail is sent.
            outputter.output(icsCalendar, bout);
        } catch (Exception e) {
            logger.error("Error when getting rdv.ics", e);
            throw new FrontlineException("Error when getting rdv.ics");
        }

        // save AttachmentBean
        AttachmentBean attachment = new AttachmentBean(session);
        // Every invitation is stored under the same fixed file name; the attachment ID read below
        // is taken after both saves.
        attachment.setAttFile(bout.toByteArray());
        attachment.setAttFileName("rdv_miriro.ics");
        attachment.save();
        attachment.saveBinary();

        // Add attachment
        Vector<String> attMailVectIDs = new Vector<String>();
        attMailVectIDs.add(attachment.getAttID());
        // This vector becomes the message's attachments; the parent then appends any IDs from
        // attMailStrIDs to it.
        super.setAttMailVectIDs(attMailVectIDs);

        // edit mail
        if (!Utils.isEmpty(body) && !Utils.isEmpty(subject)) {
            setBodyMail(body);
            setSubjectMail(subject);
        }

        // Because getClass() is this subclass, the parent skips initilize and sends with the
        // sender, recipients and attachment set above.
        String returnAction = super.execute(params, request, response);

        // Add attributes
        request.setAttribute("msgID", super.getMsgID());
        request.setAttribute("success", super.isSuccess());
        request.setAttribute("strReturn", super.getStrReturn());

        return returnAction;
    }

    /**
     * The session attribute must hold a java.util.TimeZone, or the cast fails; when it is absent
     * the JVM default is used.
     */
    private TimeZone getTimeZone(HttpSession session) {
        TimeZone timeZone = (TimeZone) session.getAttribute("timezone");

        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        return timeZone;
    }

    /**
     * Turns an unset IntDate into a FrontlineException so the invitation is refused, instead of
     * being built without a day.
     */
    Date getInteractionDate(InteractionBean intBean) throws FrontlineException {
        Date date = null;
        try {
            date = intBean.getIntDate();
        } catch (FieldNotInitializedException fnie) {
            logger.error("Cannot send invitation without specified interaction date: " + fnie.getMessage());
            throw new FrontlineException("Cannot send invitation without specified interaction date");
        }
        return date;
    }

    /**
     * Takes the day from IntDate and the clock time from IntTimeBeg. For example, IntDate on day D
     * and IntTimeBeg holding 14:30 on any day yields D at 14:30, both still read in the JVM
     * default zone at this point.
     */
    Calendar getInterationBeginDate(InteractionBean intBean) throws FrontlineException {
        Date date = getInteractionDate(intBean);

        Date begTime = null;
        try {
            begTime = intBean.getIntTimeBeg();
        } catch (FieldNotInitializedException fnie) {
            logger.error("Cannot send invitation without specified begin interaction time: " + fnie.getMessage());
            throw new FrontlineException("Cannot send invitation without specified begin interaction time");
        }

        Calendar dateCalendar = new GregorianCalendar();
        dateCalendar.setTime(date);

        Calendar begCalendar = new GregorianCalendar();
        begCalendar.setTime(begTime);

        begCalendar.set(Calendar.YEAR, dateCalendar.get(Calendar.YEAR));
        begCalendar.set(Calendar.MONTH, dateCalendar.get(Calendar.MONTH));
        // DAY_OF_YEAR is set last, so Calendar resolves the day from year plus day-of-year, and
        // the month set just before does not decide it.
        begCalendar.set(Calendar.DAY_OF_YEAR, dateCalendar.get(Calendar.DAY_OF_YEAR));

        return begCalendar;
    }

    /**
     * Mirrors the begin computation with IntTimeBeg replaced by IntTimeEnd; nothing here compares
     * the end with the begin.
     */
    Calendar getInterationEndDate(InteractionBean intBean) throws FrontlineException {
        Date date = getInteractionDate(intBean);

        Date endTime = null;
        try {
            endTime = intBean.getIntTimeEnd();
        } catch (FieldNotInitializedException fnie) {
            logger.error("Cannot send invitation without specified end interaction time: " + fnie.getMessage());
            throw new FrontlineException("Cannot send invitation without specified end interaction time");
        }
        Calendar dateCalendar = new GregorianCalendar();
        dateCalendar.setTime(date);

        Calendar endCalendar = new GregorianCalendar();
        endCalendar.setTime(endTime);

        endCalendar.set(Calendar.YEAR, dateCalendar.get(Calendar.YEAR));
        endCalendar.set(Calendar.MONTH, dateCalendar.get(Calendar.MONTH));
        endCalendar.set(Calendar.DAY_OF_YEAR, dateCalendar.get(Calendar.DAY_OF_YEAR));

        return endCalendar;
    }

    /**
     * Mutates the given calendar. Its fields were just changed with set, so the instant is
     * computed in getTime after this zone change, which means the 14:30 wall-clock fields are read
     * in the session zone.
     */
    DateTime getBeginDateWithTimeZone(Calendar beginDateCal, net.fortuna.ical4j.model.TimeZone timeZone) {

        beginDateCal.setTimeZone(timeZone);
        logger.debug(beginDateCal.getTimeZone());
        DateTime beginRealDate = new DateTime(beginDateCal.getTime());

        return beginRealDate;
    }

    /**
     * Same conversion as for the begin calendar, applied to the end calendar, which is also
     * mutated.
     */
    DateTime getEndDateWithTimeZone(Calendar endDateCal, net.fortuna.ical4j.model.TimeZone timeZone) {
        endDateCal.setTimeZone(timeZone);
        logger.debug(endDateCal.getTimeZone());
        DateTime endRealDate = new DateTime(endDateCal.getTime());

        return endRealDate;
    }

    /**
     * beanId and commonName are always null here, so no attendee gets a CN and every blank mail
     * maps to the same "nomail" address. The returned list is immutable.
     */
    public List<Attendee> createAttenddeesActorEmails(Vector<String> actorEmails) {
        ImmutableList.Builder<Attendee> builder = ImmutableList.builder();

        for (String email : actorEmails) {
            String beanId = null;
            Cn commonName = null;
            String actorMail = email;

            Attendee att = getAttendee(beanId, actorMail, commonName);
            builder.add(att);
        }

        return builder.build();
    }

    /**
     * The three parameters mark each attendee as a required participant whose reply is requested
     * and still pending.
     */
    private Attendee getAttendee(String beanId, String email, Cn commonName) {
        Attendee att = new Attendee();
        att.getParameters().add(PartStat.NEEDS_ACTION);
        att.getParameters().add(Role.REQ_PARTICIPANT);
        att.getParameters().add(Rsvp.TRUE);

        if (commonName != null) {
            att.getParameters().add(commonName);
        }

        // StringUtils.isBlank treats null as blank, so a null participant entry also gets the
        // placeholder address instead of failing.
        if (StringUtils.isBlank(email)) {
            email = getMissingEmailValue(beanId);
        }

        try {
            // A URISyntaxException is swallowed, and that attendee is then returned without a
            // value.
            att.setValue("mailto:" + email);
        } catch (URISyntaxException e) {
        }
        return att;
    }

    /**
     * With a null beanId the result is just "nomail", so all attendees without a mail share
     * "mailto:nomail" and the duplicate check keeps only one of them.
     */
    private String getMissingEmailValue(String beanId) {
        StringBuilder builder = new StringBuilder();
        builder.append("nomail");
        if (beanId != null) {
            builder.append(beanId);
        }
        return builder.toString();
    }

    /**
     * The check matches when either the parsed calendar address or the raw value string equals
     * that of an attendee already on the event.
     */
    private boolean isContainAttendee(VEvent meeting, Attendee attendeeToFind) {

        for (Object property : meeting.getProperties("ATTENDEE")) {

            Attendee attendee = (Attendee) property;
            boolean haveSameCalAddress = attendee.getCalAddress() != null
                    && attendee.getCalAddress().equals(attendeeToFind.getCalAddress());
            boolean haveSameValue = attendee.getValue() != null && attendee.getValue().equals(attendeeToFind.getValue());

            if (haveSameCalAddress || haveSameValue) {
                return true;
            }
        }

        return false;
    }

}
