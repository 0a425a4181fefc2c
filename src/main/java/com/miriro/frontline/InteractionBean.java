/*
 * Maps one Interaction row between three places: the HTTP request, the JDBC result set and the
 * column lists that saveStandards fills for BasicBean, with one field per column. Multi-valued
 * fields are loaded separately through dbGetMultival. Values come in through
 * populateStandardsFromRequest or populateStandardsFromRS, are read through getters that throw
 * when a value is unset, and are changed through setters that normalize blanks. The constructors
 * set the table name and the context or session before populateFromID runs, because loading and
 * the data dictionary lookups need a context. repeat makes saved copies of the interaction along a
 * RecurrencePattern, while computeCategory and getDefaultDuration read the interaction's activity
 * from the reference Acv.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.GeolocalizationHelper;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Bean for one row of the Interaction table: an appointment, call, mail or task of the agenda.
 * IntDate holds the day; IntTimeBeg and IntTimeEnd hold the hours, as times of day. The actors
 * (IntActID), the actors who declined (IntRefusedActID), the correspondents (IntCorID) and the
 * attachments (IntAttID, IntAttFileName) are multi-valued fields kept in their Mva tables.
 * <p>
 * Unset values are null for strings, dates and vectors, Integer.MIN_VALUE for int fields and
 * Float.MIN_VALUE for float fields. saveStandards writes these as SQL null, and the getters throw
 * FieldNotInitializedException for them. Setters store blank strings and empty vectors as null.
 */
public class InteractionBean extends BasicBean implements FrontlineLoadable {

	/**
	 * Shared logger; the activity lookups below only log their failures as warnings and never pass
	 * them on.
	 */
	private static final Log logger = LogFactory.getLog(InteractionBean.class);
	private static final long serialVersionUID = 2012L;

	/** Length in hours of an interaction whose activity gives none (reference Acv, column Nu1). */
	private static final float DEFAULT_ACTIVITY_LENGTH = 0.25f;

	//////////////////////////////////////////////////////////////////////////////////////////
	// FIELDS
	//////////////////////////////////////////////////////////////////////////////////////////

	/** ID of the interaction */
	private String intID = null;
	/** subject */
	private String intSubject = null;
	/** details (free text) */
	private String intDetails = null;
	/** place, also the address geolocalized */
	private String intPlace = null;
	/** day of the interaction */
	private Date intDate = null;
	/** begin hour (time of day) */
	private Date intTimeBeg = null;
	/** end hour (time of day) */
	private Date intTimeEnd = null;
	/** actor who organizes the interaction */
	private String intEmetteur = null;
	/** state (reference IntStiID: TODO, DONE ...) */
	private String intStiID = null;
	/** activity (reference Acv) */
	private String intAtvID = null;
	/** category, derived from the activity */
	private String intCatID = null;
	/** type */
	private int intType = Integer.MIN_VALUE;
	/** actors taking part */
	private Vector intActID = null;
	/** actors who declined */
	private Vector intRefusedActID = null;
	/** correspondents */
	private Vector intCorID = null;
	/** person the interaction is for */
	private String intDestPerID = null;
	/** enterprise the interaction is for */
	private String intDestEntID = null;
	/** attachments */
	private Vector intAttID = null;
	/** file names of the attachments */
	private Vector intAttFileName = null;
	/** interaction this one follows from */
	private String intOrigID = null;
	/** opportunity */
	private String intOppID = null;
	/** operation */
	private String intOpeID = null;
	/** campaign */
	private String intCpgID = null;
	/** campaign stage */
	private String intStgID = null;
	/** person event */
	private String intPvtID = null;
	/** event */
	private String intEveID = null;
	/** media */
	private String intMedID = null;
	/** message sent or received */
	private String intMsgID = null;
	/** document generated for the mail sent */
	private String intSentMailID = null;
	/** message model */
	private String intRefMsgID = null;
	/** letter model */
	private String intRefDocID = null;
	/** process instance that created the interaction */
	private String intProcessInstanceID = null;
	/** process task that created the interaction */
	private String intPtaID = null;
	/** simulation that created the interaction */
	private String intSimID = null;
	/** lot of that simulation */
	private int intSimLot = Integer.MIN_VALUE;
	/** ID of the item in the external agenda */
	private String intExternalUID = null;
	/** only synchronized from the external agenda */
	private boolean intSyncOnlyFromExt = false;
	/** latitude of the place */
	private float intLa = Float.MIN_VALUE;
	/** longitude of the place */
	private float intLo = Float.MIN_VALUE;
	/** status of the last geolocalization (reference EntGeoCodeStatusID) */
	private String intGeoCodeStatusID = null;
	/** creator */
	private String intCreID = null;
	/** last modifier */
	private String intModID = null;
	/** creation date */
	private Date intCrDt = null;
	/** last modification date */
	private Date intUpd = null;

	//////////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	//////////////////////////////////////////////////////////////////////////////////////////

	public InteractionBean() throws FrontlineException {
		super();
		// SQL_TABLE_NAME names the table this bean maps; every constructor sets it first, and the
		// id constructors set it before populateFromID loads the row.
		SQL_TABLE_NAME = "Interaction";
	}

	public InteractionBean(FlContext context) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Interaction";
		// The context is kept as given; the session constructors instead derive it from the
		// session with initializeContext.
		this.context = context;
	}

	public InteractionBean(HttpSession session) throws FrontlineException {
		super();
		SQL_TABLE_NAME = "Interaction";
		this.session = session;
		// initializeContext derives the context from the session, so later dictionary and SQL
		// calls have one; in the id constructor it must run before populateFromID.
		initializeContext(session);
	}

	public InteractionBean(String id, FlContext context) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Interaction";
		this.context = context;
		try {
			// populateFromID loads the row for id. A FrontlineException from it is replaced by a
			// new one naming the id and carrying only the original message, not the original
			// exception.
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[InteractionBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	public InteractionBean(String id, HttpSession session) throws FrontlineException, AccessDeniedException {
		super();
		SQL_TABLE_NAME = "Interaction";
		this.session = session;
		initializeContext(session);
		try {
			// Same wrapping as the context constructor, after the session has produced the
			// context.
			populateFromID(id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[InteractionBean.populateFromID()] unable to initialize bean with id = " + id + " (" + ex.getMessage() + ")");
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// LIST & LIST SUMMARY
	//////////////////////////////////////////////////////////////////////////////////////////

	public static Vector list(FlContext context, String[][] query) throws SyntaxException, FrontlineException {
		// The list overloads fix the table to Interaction and pass 0 and 0 for the paging
		// arguments and false for andThenOr unless the caller gives them.
		return list(context, "Interaction", query, null, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return list(context, "Interaction", query, orderBy, 0, 0, false);
	}

	public static Vector list(FlContext context, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return list(context, "Interaction", query, orderBy, 0, 0, andThenOr);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		// The listSummary overloads do the same for BasicBean.listSummary, with fields choosing
		// the columns returned.
		return BasicBean.listSummary(context, "Interaction", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, String[] orderBy) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Interaction", fields, query, orderBy, 0, 0, false);
	}

	public static Vector listSummary(FlContext context, String[] fields, String[][] query, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(context, "Interaction", fields, query, null, 0, 0, andThenOr);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query) throws SyntaxException, FrontlineException {
		// The session overloads hand the session itself to BasicBean.listSummary instead of a
		// context.
		return BasicBean.listSummary(session, "Interaction", fields, query, null, 0, 0, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, int beginIndex, int nbEntry) throws SyntaxException, FrontlineException {
		// The only overload that passes beginIndex and nbEntry through instead of 0 and 0.
		return BasicBean.listSummary(session, "Interaction", fields, query, null, beginIndex, nbEntry, false);
	}

	public static Vector listSummary(HttpSession session, String[] fields, String[][] query, String[] orderBy, boolean andThenOr) throws SyntaxException, FrontlineException {
		return BasicBean.listSummary(session, "Interaction", fields, query, orderBy, 0, 0, andThenOr);
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// INTERACTION
	//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Category of the current activity: the Te2 column of the activity (reference Acv) holds the
	 * code of the category, resolved to its IntCatID. When there is no activity or the category
	 * cannot be read, the current category is returned, so setIntCatID(computeCategory()) keeps
	 * it.
	 */
	public String computeCategory() {
		// Without an activity, nothing is looked up and the current category is kept as is.
		if (intAtvID == null)
			return intCatID;
		try {
			DataDictionary dico = getContext().getDataDictionary();
			// The Te2 column of the activity's Acv entry is read as a String and then looked up
			// among the IntCatID reference codes. If that lookup gives null, the current intCatID
			// is returned unchanged.
			String categCode = (String) dico.getRefDisp("Acv", "Te2", intAtvID);
			String categID = dico.getRefIdByCode("IntCatID", categCode);
			return (categID == null) ? intCatID : categID;
		} catch (Exception e) {
			logger.warn("[InteractionBean.computeCategory] no category for activity " + intAtvID + " : " + e.getMessage());
			return intCatID;
		}
	}

	/**
	 * Default length in hours of the interaction: the Nu1 column of its activity (reference Acv),
	 * or a quarter of an hour when the activity gives none.
	 */
	public float getDefaultDuration() {
		if (intAtvID != null) {
			try {
				// Nu1 is read as a Number, so any numeric type the dictionary returns converts
				// through floatValue. Example: an activity whose Nu1 is 1.5 gives 1.5 hours; a
				// null Nu1 or a failed lookup gives 0.25 hours, that is 15 minutes.
				Number activityLength = (Number) getContext().getDataDictionary().getRefDisp("Acv", "Nu1", intAtvID);
				if (activityLength != null)
					return activityLength.floatValue();
			} catch (Exception e) {
				// The failure is only logged; the method goes on to return the default length.
				logger.warn("[InteractionBean.getDefaultDuration] no length for activity " + intAtvID + " : " + e.getMessage());
			}
		}
		return DEFAULT_ACTIVITY_LENGTH;
	}

	/**
	 * Number of days from today to the default date of a new interaction: a new interaction is
	 * set for today.
	 */
	public int getDefaultNbDaysToAdd() {
		return 0;
	}

	/**
	 * Creates a copy of this interaction for each occurrence of the pattern after the day of this
	 * one. Each copy keeps the fields of this interaction, its hours included, on the day of the
	 * occurrence, with this interaction as origin (IntOrigID) and without the external agenda
	 * link and the geolocalization. The pattern must end, by an end date (its day included) or a number of
	 * occurrences; without a start time it starts at the begin hour of this interaction.
	 */
	public void repeat(RecurrencePattern pattern) throws FrontlineException, AccessDeniedException {
		// A count of Integer.MIN_VALUE means no count, which is the unset value of this class.
		// When both an end date and a count are set, the loop ends at whichever limit comes first.
		int maxOccurrences = pattern.getNbOccurrences();
		if (pattern.getEndDate() == null && maxOccurrences == Integer.MIN_VALUE)
			throw new FrontlineException("[InteractionBean.repeat] the recurrence needs an end date or a number of occurrences");
		if (pattern.getStartTime() == null)
			pattern.setStartTime(intTimeBeg == null ? dayOf(new Date(0)) : intTimeBeg);
		// The end date is a day: occurrences run up to its last moment.
		if (pattern.getEndDate() != null) {
			Calendar end = new GregorianCalendar();
			end.setTime(dayOf(pattern.getEndDate()));
			// Example: an end date of 10 March 14:30 becomes 10 March 00:00, then 11 March 00:00,
			// then 10 March 23:59:59.999, so an occurrence at any hour of 10 March still counts.
			// Because dayOf truncates first, calling repeat again with the same pattern gives the
			// same end.
			end.add(Calendar.DAY_OF_YEAR, 1);
			end.add(Calendar.MILLISECOND, -1);
			pattern.setEndDate(end.getTime());
		}

		// Occurrences are looked for after the last moment of the day of this interaction.
		Calendar after = new GregorianCalendar();
		// Without a day, the search starts from today. Example: an intDate of 10 March gives a
		// start of 10 March 23:59:59.999, so occurrences at the usual hours of 10 March are passed
		// over and the original's own day gets no copy.
		after.setTime(dayOf(intDate == null ? new Date() : intDate));
		after.add(Calendar.DAY_OF_YEAR, 1);
		after.add(Calendar.MILLISECOND, -1);

		// An interaction without an ID makes getID throw here, before any copy is made or saved.
		String origID = getID();
		int nbCreated = 0;
		Date occurrence = pattern.getNextScheduled(after.getTime());
		// Without a count, only a null occurrence from the pattern ends the loop.
		while (occurrence != null && (maxOccurrences == Integer.MIN_VALUE || nbCreated < maxOccurrences)) {
			InteractionBean copy = copyForRepeat();
			// Copies point to this interaction's ID, not to its own origin, so every copy of a
			// series names the same original.
			copy.intOrigID = origID;
			// Only the day of the occurrence is kept; intTimeBeg and intTimeEnd are copied
			// unchanged, so every copy has the hours of the original.
			copy.intDate = dayOf(occurrence);
			// Each copy is saved at once. A null result counts as success, and a FAILED status
			// stops the series with an exception, leaving in place the copies already saved.
			OperationResult result = copy.save();
			if (result != null && result.getStatus() == BasicBean.FAILED)
				throw new FrontlineException("[InteractionBean.repeat] unable to save the occurrence of " + copy.intDate);
			nbCreated++;
			// the patterns give the first occurrence at or after the moment asked
			Date next = pattern.getNextScheduled(new Date(occurrence.getTime() + 1));
			// A next occurrence that is not later than the current one would give the same day
			// again on every pass, so the loop stops there.
			if (next != null && !next.after(occurrence))
				break;
			occurrence = next;
		}
		logger.debug("[InteractionBean.repeat] " + nbCreated + " occurrences created for interaction " + origID);
	}

	/**
	 * New unsaved interaction with the same session, context and fields, the vectors copied.
	 */
	private InteractionBean copyForRepeat() throws FrontlineException {
		// With a session, the copy goes through the session constructor, which derives its own
		// context; otherwise the copy shares this bean's context.
		InteractionBean copy = (session != null) ? new InteractionBean(session) : new InteractionBean(context);
		// intID, intExternalUID, intLa, intLo, intGeoCodeStatusID and the creator, modifier and
		// date tracking fields are not copied, so the copy starts with no ID, no external agenda
		// link, no coordinates and no tracking data.
		copy.intSubject = intSubject;
		copy.intDetails = intDetails;
		copy.intPlace = intPlace;
		copy.intDate = intDate;
		copy.intTimeBeg = intTimeBeg;
		copy.intTimeEnd = intTimeEnd;
		copy.intEmetteur = intEmetteur;
		copy.intStiID = intStiID;
		copy.intAtvID = intAtvID;
		copy.intCatID = intCatID;
		copy.intType = intType;
		copy.intDestPerID = intDestPerID;
		copy.intDestEntID = intDestEntID;
		copy.intOrigID = intOrigID;
		copy.intOppID = intOppID;
		copy.intOpeID = intOpeID;
		copy.intCpgID = intCpgID;
		copy.intStgID = intStgID;
		copy.intPvtID = intPvtID;
		copy.intEveID = intEveID;
		copy.intMedID = intMedID;
		copy.intMsgID = intMsgID;
		copy.intSentMailID = intSentMailID;
		copy.intRefMsgID = intRefMsgID;
		copy.intRefDocID = intRefDocID;
		copy.intProcessInstanceID = intProcessInstanceID;
		copy.intPtaID = intPtaID;
		copy.intSimID = intSimID;
		copy.intSimLot = intSimLot;
		copy.intSyncOnlyFromExt = intSyncOnlyFromExt;
		// Each vector is copied so that later changes to the copy's lists do not reach this bean;
		// the elements themselves are shared.
		copy.intActID = (intActID == null) ? null : new Vector(intActID);
		copy.intRefusedActID = (intRefusedActID == null) ? null : new Vector(intRefusedActID);
		copy.intCorID = (intCorID == null) ? null : new Vector(intCorID);
		copy.intAttID = (intAttID == null) ? null : new Vector(intAttID);
		copy.intAttFileName = (intAttFileName == null) ? null : new Vector(intAttFileName);
		return copy;
	}

	/**
	 * Returns the start of the day of date in the default time zone and leaves the given Date
	 * unchanged. Example: 10 March 14:30:15.250 gives 10 March 00:00:00.000. A null date makes
	 * Calendar.setTime throw a NullPointerException.
	 */
	private static Date dayOf(Date date) {
		Calendar cal = new GregorianCalendar();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * Geolocalizes the place of the interaction (see InteractionBeanExtension.getAddress) and
	 * stores latitude, longitude and status in IntLa, IntLo and IntGeoCodeStatusID.
	 */
	public void updateGeolocalization() throws GeolocalizationException, FlServiceException, FrontlineException {
		// The helper is given the context, the table name, this bean and the two coordinate column
		// names, longitude first.
		GeolocalizationHelper.updateGeolocalization(getContext(), getSqlTableName(), this, "IntLo", "IntLa");
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// LOAD SAVE DELETE
	//////////////////////////////////////////////////////////////////////////////////////////

	public void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException {
		Enumeration names = request.getParameterNames();
		// Multi-valued fields are split on the $$multivalSeparator parameter, or on | when the
		// request does not give one; the same separator also splits $$presentFields.
		String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
		if (multivalSeparator == null)
			multivalSeparator = "|";
		// $$presentFields lists fields that are cleared when they are missing from the request;
		// fields that are neither sent nor listed keep their current values.
		Vector presentFields = Utils.explodeList(Utils.translateParam(context, request.getParameter("$$presentFields")), multivalSeparator);
		// The parameter names are gathered once into a Vector, so each helper can test presence
		// with contains.
		Vector attributeNames = new Vector();
		while (names.hasMoreElements())
			attributeNames.addElement(names.nextElement());

		// Each field goes through the helper for its type, with the current value as the fallback.
		// A date or number that does not parse throws FrontlineException, and the fields read
		// before it stay updated.
		intSubject = requestString(request, attributeNames, presentFields, "IntSubject", intSubject);
		intDetails = requestString(request, attributeNames, presentFields, "IntDetails", intDetails);
		intPlace = requestString(request, attributeNames, presentFields, "IntPlace", intPlace);
		intDate = requestDate(request, attributeNames, presentFields, "IntDate", intDate);
		intTimeBeg = requestDate(request, attributeNames, presentFields, "IntTimeBeg", intTimeBeg);
		intTimeEnd = requestDate(request, attributeNames, presentFields, "IntTimeEnd", intTimeEnd);
		intEmetteur = requestString(request, attributeNames, presentFields, "IntEmetteur", intEmetteur);
		intStiID = requestString(request, attributeNames, presentFields, "IntStiID", intStiID);
		intAtvID = requestString(request, attributeNames, presentFields, "IntAtvID", intAtvID);
		intCatID = requestString(request, attributeNames, presentFields, "IntCatID", intCatID);
		intType = requestInt(request, attributeNames, presentFields, "IntType", intType);
		intActID = requestVector(request, attributeNames, presentFields, multivalSeparator, "IntActID", intActID);
		intRefusedActID = requestVector(request, attributeNames, presentFields, multivalSeparator, "IntRefusedActID", intRefusedActID);
		intCorID = requestVector(request, attributeNames, presentFields, multivalSeparator, "IntCorID", intCorID);
		intDestPerID = requestString(request, attributeNames, presentFields, "IntDestPerID", intDestPerID);
		intDestEntID = requestString(request, attributeNames, presentFields, "IntDestEntID", intDestEntID);
		intAttID = requestVector(request, attributeNames, presentFields, multivalSeparator, "IntAttID", intAttID);
		intAttFileName = requestVector(request, attributeNames, presentFields, multivalSeparator, "IntAttFileName", intAttFileName);
		intOrigID = requestString(request, attributeNames, presentFields, "IntOrigID", intOrigID);
		intOppID = requestString(request, attributeNames, presentFields, "IntOppID", intOppID);
		intOpeID = requestString(request, attributeNames, presentFields, "IntOpeID", intOpeID);
		intCpgID = requestString(request, attributeNames, presentFields, "IntCpgID", intCpgID);
		intStgID = requestString(request, attributeNames, presentFields, "IntStgID", intStgID);
		intPvtID = requestString(request, attributeNames, presentFields, "IntPvtID", intPvtID);
		intEveID = requestString(request, attributeNames, presentFields, "IntEveID", intEveID);
		intMedID = requestString(request, attributeNames, presentFields, "IntMedID", intMedID);
		intMsgID = requestString(request, attributeNames, presentFields, "IntMsgID", intMsgID);
		intSentMailID = requestString(request, attributeNames, presentFields, "IntSentMailID", intSentMailID);
		intRefMsgID = requestString(request, attributeNames, presentFields, "IntRefMsgID", intRefMsgID);
		intRefDocID = requestString(request, attributeNames, presentFields, "IntRefDocID", intRefDocID);
		intProcessInstanceID = requestString(request, attributeNames, presentFields, "IntProcessInstanceID", intProcessInstanceID);
		intPtaID = requestString(request, attributeNames, presentFields, "IntPtaID", intPtaID);
		intSimID = requestString(request, attributeNames, presentFields, "IntSimID", intSimID);
		intSimLot = requestInt(request, attributeNames, presentFields, "IntSimLot", intSimLot);
		// IntExternalUID can be set from the request, but intID and the creator, modifier and date
		// tracking fields are never read here.
		intExternalUID = requestString(request, attributeNames, presentFields, "IntExternalUID", intExternalUID);
		intSyncOnlyFromExt = requestBoolean(request, attributeNames, presentFields, "IntSyncOnlyFromExt", intSyncOnlyFromExt);
		// Coordinates can be set straight from the request; a blank value sets them to
		// Float.MIN_VALUE, the unset value.
		intLa = requestFloat(request, attributeNames, presentFields, "IntLa", intLa);
		intLo = requestFloat(request, attributeNames, presentFields, "IntLo", intLo);
		intGeoCodeStatusID = requestString(request, attributeNames, presentFields, "IntGeoCodeStatusID", intGeoCodeStatusID);
	}

	/**
	 * A field in the request takes its value, a blank one giving the unset value; a field only
	 * listed in $$presentFields is cleared; any other field keeps the value given as current.
	 */
	private String requestString(HttpServletRequest request, Vector names, Vector present, String field, String current) {
		// Example: IntSubject=" Visit " gives "Visit". A blank IntSubject gives null. An
		// IntSubject missing from the request but listed in $$presentFields gives null, and one
		// neither sent nor listed keeps current.
		if (names.contains(field)) {
			String param = Utils.translateParam(context, request.getParameter(field)).trim();
			return param.equals("") ? null : param;
		}
		return present.contains(field) ? null : current;
	}

	private Date requestDate(HttpServletRequest request, Vector names, Vector present, String field, Date current) throws FrontlineException {
		// The current value is passed as null, so a null param means the field was blank, cleared
		// or absent; the presence checks then tell clearing apart from keeping current.
		String param = requestString(request, names, present, field, null);
		if (param == null)
			return (names.contains(field) || present.contains(field)) ? null : current;
		try {
			// The request's session is passed to Utils.formatDateFromWeb for parsing. A
			// DateParseException becomes a FrontlineException that names only the field, not the
			// parse message.
			return Utils.formatDateFromWeb(request.getSession(), param);
		} catch (DateParseException dpe) {
			throw new FrontlineException("Cannot parse " + field + " field value as a Date");
		}
	}

	private int requestInt(HttpServletRequest request, Vector names, Vector present, String field, int current) throws FrontlineException {
		String param = requestString(request, names, present, field, null);
		if (param == null)
			return (names.contains(field) || present.contains(field)) ? Integer.MIN_VALUE : current;
		try {
			// intValue drops any fraction of the parsed Number; for example, a value that parses
			// to 12.7 gives 12.
			return Utils.formatNumberFromWeb(request.getSession(), param).intValue();
		} catch (ParseException pe) {
			throw new FrontlineException("Cannot parse " + field + " field value as a Number");
		}
	}

	private float requestFloat(HttpServletRequest request, Vector names, Vector present, String field, float current) throws FrontlineException {
		String param = requestString(request, names, present, field, null);
		if (param == null)
			return (names.contains(field) || present.contains(field)) ? Float.MIN_VALUE : current;
		try {
			return Utils.formatNumberFromWeb(request.getSession(), param).floatValue();
		} catch (ParseException pe) {
			throw new FrontlineException("Cannot parse " + field + " field value as a Number");
		}
	}

	/**
	 * Only "true", ignoring case, gives true.
	 */
	private boolean requestBoolean(HttpServletRequest request, Vector names, Vector present, String field, boolean current) {
		String param = requestString(request, names, present, field, null);
		if (param == null)
			return (names.contains(field) || present.contains(field)) ? false : current;
		return Boolean.valueOf(param).booleanValue();
	}

	/**
	 * The values come from the repeated parameter; a single value holding the separator is split.
	 */
	private Vector requestVector(HttpServletRequest request, Vector names, Vector present, String separator, String field, Vector current) {
		// Unlike the scalar helpers, the presence test comes first, and a field that is present is
		// read with getParameterValues, so repeated parameters become separate entries.
		if (!names.contains(field))
			return present.contains(field) ? null : current;
		String[] params = Utils.translateParameterValues(context, request.getParameterValues(field));
		Vector newValues = new Vector();
		for (int i = 0; i < params.length; i++)
			newValues.addElement(params[i].trim());
		// Only a single value is split; when there are several values, each is kept whole even if
		// it holds the separator. Example with |: one value "a|b| c" gives a, b and c after the
		// trim below, while the two values "a|b" and "c" stay "a|b" and "c".
		if (newValues.size() == 1)
			newValues = Utils.explodeList((String) newValues.elementAt(0), separator);
		Vector values = new Vector();
		for (int i = 0; i < newValues.size(); i++) {
			String param = ((String) newValues.elementAt(i)).trim();
			if (!"".equals(param))
				values.addElement(param);
		}
		// Blank entries are dropped, so a field sent with only blank values clears the vector to
		// null.
		return values.isEmpty() ? null : values;
	}

	public void populateStandardsFromRS(ResultSet rs) throws SQLException, FrontlineException {
		// The untrimmed id is the key for the multi-valued lookups, while intID keeps the trimmed
		// form.
		String id = rs.getString("IntID");
		intID = trimNull(rs.getString("IntID"));
		intSubject = trimNull(rs.getString("IntSubject"));
		intDetails = trimNull(rs.getString("IntDetails"));
		intPlace = trimNull(rs.getString("IntPlace"));
		// getTimestamp keeps both the date and the time part of the column, and a SQL null gives
		// null.
		intDate = rs.getTimestamp("IntDate");
		intTimeBeg = rs.getTimestamp("IntTimeBeg");
		intTimeEnd = rs.getTimestamp("IntTimeEnd");
		intEmetteur = trimNull(rs.getString("IntEmetteur"));
		intStiID = trimNull(rs.getString("IntStiID"));
		intAtvID = trimNull(rs.getString("IntAtvID"));
		intCatID = trimNull(rs.getString("IntCatID"));
		intType = rs.getInt("IntType");
		// getInt returns 0 for a SQL null, so wasNull, called right after the read it refers to,
		// turns that back into the unset value.
		if (rs.wasNull()) intType = Integer.MIN_VALUE;
		// Each multi-valued field is read by its own loadMultival call during the populate, and
		// any failure there aborts the whole populate.
		intActID = loadMultival("IntActID", id);
		intRefusedActID = loadMultival("IntRefusedActID", id);
		intCorID = loadMultival("IntCorID", id);
		intDestPerID = trimNull(rs.getString("IntDestPerID"));
		intDestEntID = trimNull(rs.getString("IntDestEntID"));
		intAttID = loadMultival("IntAttID", id);
		intAttFileName = loadMultival("IntAttFileName", id);
		intOrigID = trimNull(rs.getString("IntOrigID"));
		intOppID = trimNull(rs.getString("IntOppID"));
		intOpeID = trimNull(rs.getString("IntOpeID"));
		intCpgID = trimNull(rs.getString("IntCpgID"));
		intStgID = trimNull(rs.getString("IntStgID"));
		intPvtID = trimNull(rs.getString("IntPvtID"));
		intEveID = trimNull(rs.getString("IntEveID"));
		intMedID = trimNull(rs.getString("IntMedID"));
		intMsgID = trimNull(rs.getString("IntMsgID"));
		intSentMailID = trimNull(rs.getString("IntSentMailID"));
		intRefMsgID = trimNull(rs.getString("IntRefMsgID"));
		intRefDocID = trimNull(rs.getString("IntRefDocID"));
		intProcessInstanceID = trimNull(rs.getString("IntProcessInstanceID"));
		intPtaID = trimNull(rs.getString("IntPtaID"));
		intSimID = trimNull(rs.getString("IntSimID"));
		intSimLot = rs.getInt("IntSimLot");
		if (rs.wasNull()) intSimLot = Integer.MIN_VALUE;
		intExternalUID = trimNull(rs.getString("IntExternalUID"));
		// getBoolean gives false for a SQL null, so a null column reads as not sync-only.
		intSyncOnlyFromExt = rs.getBoolean("IntSyncOnlyFromExt");
		intLa = rs.getFloat("IntLa");
		// As with the ints, wasNull tells a SQL null from a stored 0.0 coordinate.
		if (rs.wasNull()) intLa = Float.MIN_VALUE;
		intLo = rs.getFloat("IntLo");
		if (rs.wasNull()) intLo = Float.MIN_VALUE;
		intGeoCodeStatusID = trimNull(rs.getString("IntGeoCodeStatusID"));
		intCreID = trimNull(rs.getString("IntCreID"));
		intModID = trimNull(rs.getString("IntModID"));
		intCrDt = rs.getTimestamp("IntCrDt");
		intUpd = rs.getTimestamp("IntUpd");
	}

	/**
	 * Unlike trimToNull, a blank value stays an empty string here; the getters later treat it as
	 * unset and reset it to null.
	 */
	private static String trimNull(String value) {
		return (value == null) ? null : value.trim();
	}

	/**
	 * Looks up the field definition by name in the data dictionary and reads its values for the
	 * given id. A FrontlineException is rethrown with the field name; any other exception is also
	 * rethrown with its class name, so callers only need to handle FrontlineException.
	 */
	private Vector loadMultival(String field, String id) throws FrontlineException {
		try {
			return dbGetMultival(getContext().getDataDictionary().getFieldByName(field), id);
		} catch (FrontlineException ex) {
			throw new FrontlineException("[InteractionBean.populateFromRS()] unable to retrieve multival value for field " + field + " (" + ex.getMessage() + ")");
		} catch (Exception ex) {
			throw new FrontlineException("[InteractionBean.populateFromRS()] unknown exception on retrieving field " + field + " (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
		}
	}

	/**
	 * Adds the standard columns with their SQL literals. IntID, the tracking columns and the
	 * multi-valued fields are written by BasicBean.
	 */
	protected void saveStandards(Vector columnNames, Vector columnValues) throws FrontlineException {
		// Names and values are appended in matching order, so each index in columnNames pairs with
		// the same index in columnValues. Strings and dates go through Utils.formatToSQL; the ints
		// and floats are written as String.valueOf text.
		saveColumn(columnNames, columnValues, "IntSubject", intSubject == null ? null : Utils.formatToSQL(context, intSubject));
		saveColumn(columnNames, columnValues, "IntDetails", intDetails == null ? null : Utils.formatToSQL(context, intDetails));
		saveColumn(columnNames, columnValues, "IntPlace", intPlace == null ? null : Utils.formatToSQL(context, intPlace));
		saveColumn(columnNames, columnValues, "IntDate", intDate == null ? null : Utils.formatToSQL(context, intDate));
		saveColumn(columnNames, columnValues, "IntTimeBeg", intTimeBeg == null ? null : Utils.formatToSQL(context, intTimeBeg));
		saveColumn(columnNames, columnValues, "IntTimeEnd", intTimeEnd == null ? null : Utils.formatToSQL(context, intTimeEnd));
		saveColumn(columnNames, columnValues, "IntEmetteur", intEmetteur == null ? null : Utils.formatToSQL(context, intEmetteur));
		saveColumn(columnNames, columnValues, "IntStiID", intStiID == null ? null : Utils.formatToSQL(context, intStiID));
		saveColumn(columnNames, columnValues, "IntAtvID", intAtvID == null ? null : Utils.formatToSQL(context, intAtvID));
		saveColumn(columnNames, columnValues, "IntCatID", intCatID == null ? null : Utils.formatToSQL(context, intCatID));
		// Integer.MIN_VALUE writes a SQL null; any other int is written as its decimal text, for
		// example 3 as 3.
		saveColumn(columnNames, columnValues, "IntType", intType == Integer.MIN_VALUE ? null : String.valueOf(intType));
		saveColumn(columnNames, columnValues, "IntDestPerID", intDestPerID == null ? null : Utils.formatToSQL(context, intDestPerID));
		saveColumn(columnNames, columnValues, "IntDestEntID", intDestEntID == null ? null : Utils.formatToSQL(context, intDestEntID));
		saveColumn(columnNames, columnValues, "IntOrigID", intOrigID == null ? null : Utils.formatToSQL(context, intOrigID));
		saveColumn(columnNames, columnValues, "IntOppID", intOppID == null ? null : Utils.formatToSQL(context, intOppID));
		saveColumn(columnNames, columnValues, "IntOpeID", intOpeID == null ? null : Utils.formatToSQL(context, intOpeID));
		saveColumn(columnNames, columnValues, "IntCpgID", intCpgID == null ? null : Utils.formatToSQL(context, intCpgID));
		saveColumn(columnNames, columnValues, "IntStgID", intStgID == null ? null : Utils.formatToSQL(context, intStgID));
		saveColumn(columnNames, columnValues, "IntPvtID", intPvtID == null ? null : Utils.formatToSQL(context, intPvtID));
		saveColumn(columnNames, columnValues, "IntEveID", intEveID == null ? null : Utils.formatToSQL(context, intEveID));
		saveColumn(columnNames, columnValues, "IntMedID", intMedID == null ? null : Utils.formatToSQL(context, intMedID));
		saveColumn(columnNames, columnValues, "IntMsgID", intMsgID == null ? null : Utils.formatToSQL(context, intMsgID));
		saveColumn(columnNames, columnValues, "IntSentMailID", intSentMailID == null ? null : Utils.formatToSQL(context, intSentMailID));
		saveColumn(columnNames, columnValues, "IntRefMsgID", intRefMsgID == null ? null : Utils.formatToSQL(context, intRefMsgID));
		saveColumn(columnNames, columnValues, "IntRefDocID", intRefDocID == null ? null : Utils.formatToSQL(context, intRefDocID));
		saveColumn(columnNames, columnValues, "IntProcessInstanceID", intProcessInstanceID == null ? null : Utils.formatToSQL(context, intProcessInstanceID));
		saveColumn(columnNames, columnValues, "IntPtaID", intPtaID == null ? null : Utils.formatToSQL(context, intPtaID));
		saveColumn(columnNames, columnValues, "IntSimID", intSimID == null ? null : Utils.formatToSQL(context, intSimID));
		saveColumn(columnNames, columnValues, "IntSimLot", intSimLot == Integer.MIN_VALUE ? null : String.valueOf(intSimLot));
		saveColumn(columnNames, columnValues, "IntExternalUID", intExternalUID == null ? null : Utils.formatToSQL(context, intExternalUID));
		// The boolean has no unset value, so it is always written as 1 or 0.
		saveColumn(columnNames, columnValues, "IntSyncOnlyFromExt", intSyncOnlyFromExt ? "1" : "0");
		// Float.MIN_VALUE writes a SQL null; a coordinate such as 48.85f is written with
		// String.valueOf as 48.85.
		saveColumn(columnNames, columnValues, "IntLa", intLa == Float.MIN_VALUE ? null : String.valueOf(intLa));
		saveColumn(columnNames, columnValues, "IntLo", intLo == Float.MIN_VALUE ? null : String.valueOf(intLo));
		saveColumn(columnNames, columnValues, "IntGeoCodeStatusID", intGeoCodeStatusID == null ? null : Utils.formatToSQL(context, intGeoCodeStatusID));
	}

	/**
	 * A null SQL value is written as the literal null, so the column stays in both lists instead
	 * of being left out.
	 */
	private static void saveColumn(Vector columnNames, Vector columnValues, String column, String sqlValue) {
		columnNames.addElement(column);
		columnValues.addElement(sqlValue == null ? "null" : sqlValue);
	}

	/**
	 * The load and save hooks do nothing here; only preDelete has work to do.
	 */
	protected void preLoad() throws FrontlineException {
	}

	protected void postLoad() throws FrontlineException {
	}

	protected void preSave() throws FrontlineException {
	}

	protected void postSave() throws FrontlineException {
	}

	/**
	 * Keeps the ID and the organizer under "IntID" and "IntEmetteur" in the external data: once
	 * the row is gone, InteractionBeanExtension.postDelete reads them to delete the interaction
	 * from the external agenda.
	 */
	protected void preDelete() throws FrontlineException {
		putExternalData("IntID", intID);
		putExternalData("IntEmetteur", intEmetteur);
	}

	protected void postDelete() throws FrontlineException {
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// ACCESSORS
	//////////////////////////////////////////////////////////////////////////////////////////

	public String getID() throws FieldNotInitializedException {
		// The generic ID and tracking accessors delegate to the matching Int accessors, so the
		// same unset rules and exceptions apply.
		return getIntID();
	}

	public void setID(String id) {
		setIntID(id);
	}

	public String getCreID() throws FieldNotInitializedException {
		return getIntCreID();
	}

	/**
	 * The generic tracking setters are protected, while their Int counterparts further down are
	 * public.
	 */
	protected void setCreID(String id) {
		setIntCreID(id);
	}

	public String getModID() throws FieldNotInitializedException {
		return getIntModID();
	}

	protected void setModID(String id) {
		setIntModID(id);
	}

	public Date getCrDt() throws FieldNotInitializedException {
		return getIntCrDt();
	}

	protected void setCrDt(Date date) {
		setIntCrDt(date);
	}

	public Date getUpd() throws FieldNotInitializedException {
		return getIntUpd();
	}

	protected void setUpd(Date date) {
		setIntUpd(date);
	}

	/**
	 * Example: "  A12 " gives "A12", while "   " and null give null.
	 */
	private static String trimToNull(String value) {
		return (value == null || "".equals(value.trim())) ? null : value.trim();
	}

	/**
	 * A copy of the vector without its null and empty entries, or null when none is left.
	 */
	private static Vector copyNonEmpty(Vector values) {
		// Example: [a, "", null, b] gives a new vector [a, b], and [""] gives null. The caller's
		// vector is never stored, so changing it later does not reach the bean.
		if (values == null)
			return null;
		Vector copy = new Vector();
		for (int i = 0; i < values.size(); i++) {
			Object value = values.elementAt(i);
			if (value != null && !"".equals(value))
				copy.addElement(value);
		}
		return copy.isEmpty() ? null : copy;
	}

	public String getIntID() throws FieldNotInitializedException {
		// A blank value stored without a setter, such as one kept by trimNull when loading, is
		// reset to null before the exception, so the field ends in its unset form. The other
		// string getters do the same.
		if (intID == null || "".equals(intID)) {
			intID = null;
			throw new FieldNotInitializedException("IntID");
		}
		return intID;
	}

	public void setIntID(String intID) {
		this.intID = trimToNull(intID);
	}

	public String getIntSubject() throws FieldNotInitializedException {
		if (intSubject == null || "".equals(intSubject)) {
			intSubject = null;
			throw new FieldNotInitializedException("IntSubject");
		}
		return intSubject;
	}

	public void setIntSubject(String intSubject) {
		this.intSubject = trimToNull(intSubject);
	}

	public String getIntDetails() throws FieldNotInitializedException {
		if (intDetails == null || "".equals(intDetails)) {
			intDetails = null;
			throw new FieldNotInitializedException("IntDetails");
		}
		return intDetails;
	}

	public void setIntDetails(String intDetails) {
		this.intDetails = trimToNull(intDetails);
	}

	public String getIntPlace() throws FieldNotInitializedException {
		if (intPlace == null || "".equals(intPlace)) {
			intPlace = null;
			throw new FieldNotInitializedException("IntPlace");
		}
		return intPlace;
	}

	public void setIntPlace(String intPlace) {
		this.intPlace = trimToNull(intPlace);
	}

	public Date getIntDate() throws FieldNotInitializedException {
		// Only null counts as unset for dates. The stored Date itself is returned, so a caller who
		// changes it changes the bean.
		if (intDate == null)
			throw new FieldNotInitializedException("IntDate");
		return intDate;
	}

	public void setIntDate(Date intDate) {
		this.intDate = intDate;
	}

	public Date getIntTimeBeg() throws FieldNotInitializedException {
		if (intTimeBeg == null)
			throw new FieldNotInitializedException("IntTimeBeg");
		return intTimeBeg;
	}

	public void setIntTimeBeg(Date intTimeBeg) {
		this.intTimeBeg = intTimeBeg;
	}

	public Date getIntTimeEnd() throws FieldNotInitializedException {
		if (intTimeEnd == null)
			throw new FieldNotInitializedException("IntTimeEnd");
		return intTimeEnd;
	}

	public void setIntTimeEnd(Date intTimeEnd) {
		this.intTimeEnd = intTimeEnd;
	}

	public String getIntEmetteur() throws FieldNotInitializedException {
		if (intEmetteur == null || "".equals(intEmetteur)) {
			intEmetteur = null;
			throw new FieldNotInitializedException("IntEmetteur");
		}
		return intEmetteur;
	}

	public void setIntEmetteur(String intEmetteur) {
		this.intEmetteur = trimToNull(intEmetteur);
	}

	public String getIntStiID() throws FieldNotInitializedException {
		if (intStiID == null || "".equals(intStiID)) {
			intStiID = null;
			throw new FieldNotInitializedException("IntStiID");
		}
		return intStiID;
	}

	public void setIntStiID(String intStiID) {
		this.intStiID = trimToNull(intStiID);
	}

	public String getIntAtvID() throws FieldNotInitializedException {
		if (intAtvID == null || "".equals(intAtvID)) {
			intAtvID = null;
			throw new FieldNotInitializedException("IntAtvID");
		}
		return intAtvID;
	}

	public void setIntAtvID(String intAtvID) {
		this.intAtvID = trimToNull(intAtvID);
	}

	public String getIntCatID() throws FieldNotInitializedException {
		if (intCatID == null || "".equals(intCatID)) {
			intCatID = null;
			throw new FieldNotInitializedException("IntCatID");
		}
		return intCatID;
	}

	public void setIntCatID(String intCatID) {
		this.intCatID = trimToNull(intCatID);
	}

	public int getIntType() throws FieldNotInitializedException {
		// Only Integer.MIN_VALUE counts as unset, so 0 is a valid type.
		if (intType == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("IntType");
		return intType;
	}

	public void setIntType(int intType) {
		this.intType = intType;
	}

	public Vector getIntActID() throws FieldNotInitializedException {
		// An empty vector, which a load may store, counts as unset and is reset to null. A
		// non-empty vector is returned itself, not a copy, so the caller can change the bean's
		// list.
		if (intActID == null || intActID.size() <= 0) {
			intActID = null;
			throw new FieldNotInitializedException("IntActID");
		}
		return intActID;
	}

	public void setIntActID(Vector intActID) {
		// The setter stores a filtered copy, so an empty or all-blank vector leaves the field
		// unset.
		this.intActID = copyNonEmpty(intActID);
	}

	public Vector getIntRefusedActID() throws FieldNotInitializedException {
		if (intRefusedActID == null || intRefusedActID.size() <= 0) {
			intRefusedActID = null;
			throw new FieldNotInitializedException("IntRefusedActID");
		}
		return intRefusedActID;
	}

	public void setIntRefusedActID(Vector intRefusedActID) {
		this.intRefusedActID = copyNonEmpty(intRefusedActID);
	}

	public Vector getIntCorID() throws FieldNotInitializedException {
		if (intCorID == null || intCorID.size() <= 0) {
			intCorID = null;
			throw new FieldNotInitializedException("IntCorID");
		}
		return intCorID;
	}

	public void setIntCorID(Vector intCorID) {
		this.intCorID = copyNonEmpty(intCorID);
	}

	public String getIntDestPerID() throws FieldNotInitializedException {
		if (intDestPerID == null || "".equals(intDestPerID)) {
			intDestPerID = null;
			throw new FieldNotInitializedException("IntDestPerID");
		}
		return intDestPerID;
	}

	public void setIntDestPerID(String intDestPerID) {
		this.intDestPerID = trimToNull(intDestPerID);
	}

	public String getIntDestEntID() throws FieldNotInitializedException {
		if (intDestEntID == null || "".equals(intDestEntID)) {
			intDestEntID = null;
			throw new FieldNotInitializedException("IntDestEntID");
		}
		return intDestEntID;
	}

	public void setIntDestEntID(String intDestEntID) {
		this.intDestEntID = trimToNull(intDestEntID);
	}

	public Vector getIntAttID() throws FieldNotInitializedException {
		// Attachment IDs and attachment file names are two independent vectors; neither setter
		// checks that they have the same length.
		if (intAttID == null || intAttID.size() <= 0) {
			intAttID = null;
			throw new FieldNotInitializedException("IntAttID");
		}
		return intAttID;
	}

	public void setIntAttID(Vector intAttID) {
		this.intAttID = copyNonEmpty(intAttID);
	}

	public Vector getIntAttFileName() throws FieldNotInitializedException {
		if (intAttFileName == null || intAttFileName.size() <= 0) {
			intAttFileName = null;
			throw new FieldNotInitializedException("IntAttFileName");
		}
		return intAttFileName;
	}

	public void setIntAttFileName(Vector intAttFileName) {
		this.intAttFileName = copyNonEmpty(intAttFileName);
	}

	public String getIntOrigID() throws FieldNotInitializedException {
		if (intOrigID == null || "".equals(intOrigID)) {
			intOrigID = null;
			throw new FieldNotInitializedException("IntOrigID");
		}
		return intOrigID;
	}

	public void setIntOrigID(String intOrigID) {
		this.intOrigID = trimToNull(intOrigID);
	}

	public String getIntOppID() throws FieldNotInitializedException {
		if (intOppID == null || "".equals(intOppID)) {
			intOppID = null;
			throw new FieldNotInitializedException("IntOppID");
		}
		return intOppID;
	}

	public void setIntOppID(String intOppID) {
		this.intOppID = trimToNull(intOppID);
	}

	public String getIntOpeID() throws FieldNotInitializedException {
		if (intOpeID == null || "".equals(intOpeID)) {
			intOpeID = null;
			throw new FieldNotInitializedException("IntOpeID");
		}
		return intOpeID;
	}

	public void setIntOpeID(String intOpeID) {
		this.intOpeID = trimToNull(intOpeID);
	}

	public String getIntCpgID() throws FieldNotInitializedException {
		if (intCpgID == null || "".equals(intCpgID)) {
			intCpgID = null;
			throw new FieldNotInitializedException("IntCpgID");
		}
		return intCpgID;
	}

	public void setIntCpgID(String intCpgID) {
		this.intCpgID = trimToNull(intCpgID);
	}

	public String getIntStgID() throws FieldNotInitializedException {
		if (intStgID == null || "".equals(intStgID)) {
			intStgID = null;
			throw new FieldNotInitializedException("IntStgID");
		}
		return intStgID;
	}

	public void setIntStgID(String intStgID) {
		this.intStgID = trimToNull(intStgID);
	}

	public String getIntPvtID() throws FieldNotInitializedException {
		if (intPvtID == null || "".equals(intPvtID)) {
			intPvtID = null;
			throw new FieldNotInitializedException("IntPvtID");
		}
		return intPvtID;
	}

	public void setIntPvtID(String intPvtID) {
		this.intPvtID = trimToNull(intPvtID);
	}

	public String getIntEveID() throws FieldNotInitializedException {
		if (intEveID == null || "".equals(intEveID)) {
			intEveID = null;
			throw new FieldNotInitializedException("IntEveID");
		}
		return intEveID;
	}

	public void setIntEveID(String intEveID) {
		this.intEveID = trimToNull(intEveID);
	}

	public String getIntMedID() throws FieldNotInitializedException {
		if (intMedID == null || "".equals(intMedID)) {
			intMedID = null;
			throw new FieldNotInitializedException("IntMedID");
		}
		return intMedID;
	}

	public void setIntMedID(String intMedID) {
		this.intMedID = trimToNull(intMedID);
	}

	public String getIntMsgID() throws FieldNotInitializedException {
		if (intMsgID == null || "".equals(intMsgID)) {
			intMsgID = null;
			throw new FieldNotInitializedException("IntMsgID");
		}
		return intMsgID;
	}

	public void setIntMsgID(String intMsgID) {
		this.intMsgID = trimToNull(intMsgID);
	}

	public String getIntSentMailID() throws FieldNotInitializedException {
		if (intSentMailID == null || "".equals(intSentMailID)) {
			intSentMailID = null;
			throw new FieldNotInitializedException("IntSentMailID");
		}
		return intSentMailID;
	}

	public void setIntSentMailID(String intSentMailID) {
		this.intSentMailID = trimToNull(intSentMailID);
	}

	public String getIntRefMsgID() throws FieldNotInitializedException {
		if (intRefMsgID == null || "".equals(intRefMsgID)) {
			intRefMsgID = null;
			throw new FieldNotInitializedException("IntRefMsgID");
		}
		return intRefMsgID;
	}

	public void setIntRefMsgID(String intRefMsgID) {
		this.intRefMsgID = trimToNull(intRefMsgID);
	}

	public String getIntRefDocID() throws FieldNotInitializedException {
		if (intRefDocID == null || "".equals(intRefDocID)) {
			intRefDocID = null;
			throw new FieldNotInitializedException("IntRefDocID");
		}
		return intRefDocID;
	}

	public void setIntRefDocID(String intRefDocID) {
		this.intRefDocID = trimToNull(intRefDocID);
	}

	public String getIntProcessInstanceID() throws FieldNotInitializedException {
		if (intProcessInstanceID == null || "".equals(intProcessInstanceID)) {
			intProcessInstanceID = null;
			throw new FieldNotInitializedException("IntProcessInstanceID");
		}
		return intProcessInstanceID;
	}

	public void setIntProcessInstanceID(String intProcessInstanceID) {
		this.intProcessInstanceID = trimToNull(intProcessInstanceID);
	}

	public String getIntPtaID() throws FieldNotInitializedException {
		if (intPtaID == null || "".equals(intPtaID)) {
			intPtaID = null;
			throw new FieldNotInitializedException("IntPtaID");
		}
		return intPtaID;
	}

	public void setIntPtaID(String intPtaID) {
		this.intPtaID = trimToNull(intPtaID);
	}

	public String getIntSimID() throws FieldNotInitializedException {
		if (intSimID == null || "".equals(intSimID)) {
			intSimID = null;
			throw new FieldNotInitializedException("IntSimID");
		}
		return intSimID;
	}

	public void setIntSimID(String intSimID) {
		this.intSimID = trimToNull(intSimID);
	}

	public int getIntSimLot() throws FieldNotInitializedException {
		// As with IntType, only Integer.MIN_VALUE counts as unset.
		if (intSimLot == Integer.MIN_VALUE)
			throw new FieldNotInitializedException("IntSimLot");
		return intSimLot;
	}

	public void setIntSimLot(int intSimLot) {
		this.intSimLot = intSimLot;
	}

	public String getIntExternalUID() throws FieldNotInitializedException {
		// repeat does not copy this value, so the copies made by a recurrence have no external
		// UID.
		if (intExternalUID == null || "".equals(intExternalUID)) {
			intExternalUID = null;
			throw new FieldNotInitializedException("IntExternalUID");
		}
		return intExternalUID;
	}

	public void setIntExternalUID(String intExternalUID) {
		this.intExternalUID = trimToNull(intExternalUID);
	}

	public boolean isIntSyncOnlyFromExt() throws FieldNotInitializedException {
		// The boolean has no unset state, so this getter never throws despite its signature.
		return intSyncOnlyFromExt;
	}

	public void setIntSyncOnlyFromExt(boolean intSyncOnlyFromExt) {
		this.intSyncOnlyFromExt = intSyncOnlyFromExt;
	}

	public float getIntLa() throws FieldNotInitializedException {
		// Float.MIN_VALUE is the unset value, so 0.0 is a valid latitude.
		if (intLa == Float.MIN_VALUE)
			throw new FieldNotInitializedException("IntLa");
		return intLa;
	}

	public void setIntLa(float intLa) {
		this.intLa = intLa;
	}

	public float getIntLo() throws FieldNotInitializedException {
		// Same unset rule as the latitude: Float.MIN_VALUE is unset and 0.0 is a valid longitude.
		if (intLo == Float.MIN_VALUE)
			throw new FieldNotInitializedException("IntLo");
		return intLo;
	}

	public void setIntLo(float intLo) {
		this.intLo = intLo;
	}

	public String getIntGeoCodeStatusID() throws FieldNotInitializedException {
		if (intGeoCodeStatusID == null || "".equals(intGeoCodeStatusID)) {
			intGeoCodeStatusID = null;
			throw new FieldNotInitializedException("IntGeoCodeStatusID");
		}
		return intGeoCodeStatusID;
	}

	public void setIntGeoCodeStatusID(String intGeoCodeStatusID) {
		this.intGeoCodeStatusID = trimToNull(intGeoCodeStatusID);
	}

	public String getIntCreID() throws FieldNotInitializedException {
		if (intCreID == null || "".equals(intCreID)) {
			intCreID = null;
			throw new FieldNotInitializedException("IntCreID");
		}
		return intCreID;
	}

	public void setIntCreID(String intCreID) {
		// Unlike setCreID, this setter is public and also trims a blank value to null.
		this.intCreID = trimToNull(intCreID);
	}

	public String getIntModID() throws FieldNotInitializedException {
		if (intModID == null || "".equals(intModID)) {
			intModID = null;
			throw new FieldNotInitializedException("IntModID");
		}
		return intModID;
	}

	public void setIntModID(String intModID) {
		this.intModID = trimToNull(intModID);
	}

	public Date getIntCrDt() throws FieldNotInitializedException {
		if (intCrDt == null)
			throw new FieldNotInitializedException("IntCrDt");
		return intCrDt;
	}

	public void setIntCrDt(Date intCrDt) {
		// The Date passed is stored as it is, not copied, and null makes the field unset.
		this.intCrDt = intCrDt;
	}

	public Date getIntUpd() throws FieldNotInitializedException {
		if (intUpd == null)
			throw new FieldNotInitializedException("IntUpd");
		return intUpd;
	}

	public void setIntUpd(Date intUpd) {
		// Like the other date setters, stores the reference passed, so later changes by the caller
		// show up in the bean.
		this.intUpd = intUpd;
	}
}
