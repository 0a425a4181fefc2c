package com.miriro.frontline;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * The FlLocale class is here to help with SimpleDateFormat isses....<br>
 * It defines the way to display a date according to a user
 */

public class FlLocale implements Serializable {
    private static final Log logger = LogFactory.getLog(FlLocale.class
	    .getName());

    /**
     * Default constructor.<br>
     * Creates an FlLocale without context
     */
    private FlLocale() {
	super();
    }

    /**
     * Creates an FlLocale attached to the given context
     */
    private FlLocale(FlContext context) {
	super();
	this.context = context;
	if (context != null)
	    dico = context.getDataDictionary();
    }

    /**
     * Returns a calendar using the default timezone
     * 
     */
    public GregorianCalendar getCalendar() {
	return getCalendar(null);
    }

    /**
     * Returns a calendar using the specified timezone
     * 
     * @param timeZone
     *            the specified timezone
     */
    public GregorianCalendar getCalendar(TimeZone timeZone) {
	GregorianCalendar calendar = null;
	if (locale != null) {
	    calendar = (GregorianCalendar) GregorianCalendar
		    .getInstance(locale);
	} else {
	    calendar = (GregorianCalendar) GregorianCalendar.getInstance();
	}
	// Zone precedence: the argument first, then this instance's zone, then the JVM default. The
	// date-time and time formats follow the same order.
	if (timeZone != null) {
	    calendar.setTimeZone(timeZone);
	} else if (this.timeZone != null) {
	    calendar.setTimeZone(this.timeZone);
	} else {
	    calendar.setTimeZone(TimeZone.getDefault());
	}
	return calendar;
    }

    /**
     * Returns the context attached to this FlLocale
     */
    public FlContext getContext() {
	return this.context;
    }

    /**
     * Returns the country code for the given FlLocale
     */
    public String getCountry() {
	return this.country;
    }

    /**
     * Returns the countryID for the given FlLocale, if defined
     */
    public String getCountryID() {
	return this.countryID;
    }

    /**
     * Returns a date format for the given FlLocale This pattern is reduced to
     * ressources needed to display dates: e.g. the language will not influence
     * the presence of a date separator
     */
    public SimpleDateFormat getDateFormat() {
	SimpleDateFormat df = null;
	if (locale != null) {
	    df = (SimpleDateFormat) SimpleDateFormat.getDateInstance(
		    SimpleDateFormat.SHORT, locale);
	} else {
	    df = (SimpleDateFormat) SimpleDateFormat
		    .getDateInstance(SimpleDateFormat.SHORT);
	}
	// This date-only format always uses the JVM default zone, whatever this instance's zone is.
	df.setTimeZone(TimeZone.getDefault());
	String pattern = df.toPattern();
	// normalizes the pattern to four-digit years and two-digit months and days
	pattern = Utils.replace(pattern, "yyyy", "yy");
	pattern = Utils.replace(pattern, "yy", "yyyy");

	pattern = Utils.replace(pattern, "MM", "M");
	pattern = Utils.replace(pattern, "M", "MM");

	pattern = Utils.replace(pattern, "dd", "d");
	pattern = Utils.replace(pattern, "d", "dd");

	pattern = pattern.trim();
	df.applyPattern(pattern);
	return df;
    }

    /**
     * Returns a dateTime format for the given FlLocale This pattern is reduced
     * to ressources needed to display dates: e.g. the language will not
     * influence the presence of a date separator
     */
    public SimpleDateFormat getDateTimeFormat() {
	return getDateTimeFormat(true, null);
    }

    /**
     * Returns a dateTime format for the given FlLocale This pattern is reduced
     * to ressources needed to display dates: e.g. the language will not
     * influence the presence of a date separator
     * 
     * @param timeZone
     *            a timezone to use for display
     */
    public SimpleDateFormat getDateTimeFormat(TimeZone timeZone) {
	return getDateTimeFormat(true, timeZone);
    }

    /**
     * Returns a dateTime format for the given FlLocale This pattern is reduced
     * to ressources needed to display dates: e.g. the language will not
     * influence the presence of a date separator
     * 
     * @param withSeconds
     *            whether or not to return the seconds
     */
    public SimpleDateFormat getDateTimeFormat(boolean withSeconds) {
	return getDateTimeFormat(withSeconds, null);
    }

    /**
     * Returns a dateTime format for the given FlLocale This pattern is reduced
     * to ressources needed to display dates: e.g. the language will not
     * influence the presence of a date separator
     * 
     * @param withSeconds
     *            whether or not to return the seconds
     * @param timeZone
     *            a timezone to use for display
     */
    public SimpleDateFormat getDateTimeFormat(boolean withSeconds,
	    TimeZone timeZone) {
	SimpleDateFormat df = null;
	// The date part is always SHORT. The MEDIUM time style normally carries seconds; SHORT does
	// not.
	int format = withSeconds ? SimpleDateFormat.MEDIUM
		: SimpleDateFormat.SHORT;
	if (locale != null) {
	    df = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(
		    SimpleDateFormat.SHORT, format, locale);
	} else {
	    df = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(
		    SimpleDateFormat.SHORT, format);
	}
	if (timeZone != null) {
	    df.setTimeZone(timeZone);
	} else if (this.timeZone != null) {
	    df.setTimeZone(this.timeZone);
	} else {
	    df.setTimeZone(TimeZone.getDefault());
	}
	String pattern = df.toPattern();
	// normalizes the pattern to four-digit years, two-digit fields and 24h clock
	pattern = Utils.replace(pattern, "yyyy", "yy");
	pattern = Utils.replace(pattern, "yy", "yyyy");

	pattern = Utils.replace(pattern, "MM", "M");
	pattern = Utils.replace(pattern, "M", "MM");

	pattern = Utils.replace(pattern, "dd", "d");
	pattern = Utils.replace(pattern, "d", "dd");

	// Turning 12-hour h into 24-hour H first lets the next two steps bring every hour field to HH,
	// so "h:mm a" ends as "HH:mm".
	pattern = Utils.replace(pattern, "h", "H");
	pattern = Utils.replace(pattern, "HH", "H");
	pattern = Utils.replace(pattern, "H", "HH");

	pattern = Utils.replace(pattern, "mm", "m");
	pattern = Utils.replace(pattern, "m", "mm");

	pattern = Utils.replace(pattern, "ss", "s");
	pattern = Utils.replace(pattern, "s", "ss");

	// The AM/PM marker has no meaning on a 24-hour clock; removing it leaves a trailing space,
	// which the trim below drops.
	pattern = Utils.replace(pattern, "a", "");

	pattern = pattern.trim();
	df.applyPattern(pattern);
	return df;
    }

    /**
     * Returns a decimal format for the given FlLocale
     */
    public DecimalFormat getDecimalFormat() {
	DecimalFormat df = null;
	if (locale != null) {
	    df = (DecimalFormat) NumberFormat.getInstance(locale);
	} else {
	    df = (DecimalFormat) NumberFormat.getInstance();
	}
	return df;
    }

    /**
     * Returns a decimal format for the given FlLocale using the given pattern
     */
    public DecimalFormat getDecimalFormat(String pattern) {
	DecimalFormat df = getDecimalFormat();
	// applyPattern keeps the locale's separators, so the pattern's '.' and ',' are rendered as
	// this locale's symbols.
	df.applyPattern(pattern);
	return df;
    }

    /**
     * Returns a decimal separator for the given FlLocale
     */
    public char getDecimalSeparator() {
	DecimalFormatSymbols dfs = null;
	if (locale != null) {
	    dfs = new DecimalFormatSymbols(locale);
	} else {
	    dfs = new DecimalFormatSymbols();
	}
	return dfs.getDecimalSeparator();
    }

    /**
     * Returns the first day of the week for the given FlLocale, as one of the
     * Calendar day constants
     */
    public int getFirstDayOfWeek() {
	Calendar cal = getCalendar();
	return cal.getFirstDayOfWeek();
    }

    /**
     * Returns a grouping separator for the given FlLocale
     */
    public char getGroupingSeparator() {
	DecimalFormatSymbols dfs = null;
	if (locale != null) {
	    dfs = new DecimalFormatSymbols(locale);
	} else {
	    dfs = new DecimalFormatSymbols();
	}
	return dfs.getGroupingSeparator();
    }

    /**
     * Returns a separator for hourly decomposition for the given FlLocale
     */
    public String getHourSeparator() {
	// Seconds are excluded so that only hour, minute and marker letters need stripping. Example:
	// "HH:mm" leaves ":".
	SimpleDateFormat sdf = getTimeFormat(false);
	String format = sdf.toPattern();
	format = Utils.replace(format, "h", "");
	format = Utils.replace(format, "H", "");
	format = Utils.replace(format, "m", "");
	format = Utils.replace(format, "a", "");
	format = format.trim();
	// Returns "" when the pattern has no separator; otherwise only the first separator character
	// is returned.
	if ("".equals(format)) {
	    return format;
	}
	if (format.length() == 1) {
	    return format;
	}
	return format.substring(0, 1);
    }

    /**
     * Returns a dateformat adequate for java script input on a text field
     */
    public String getInputJavascriptDateFormat() {
	SimpleDateFormat df = getDateFormat();
	String pattern = df.toPattern();
	pattern = Utils.replace(pattern, "yyyy", "yy");
	pattern = Utils.replace(pattern, "MM", "M");
	// Must run after MM has been collapsed to M, or MM would become mmmm. Month is written as
	// lowercase mm here, so "dd/MM/yyyy" gives "dd/mm/yy".
	pattern = Utils.replace(pattern, "M", "mm");
	pattern = Utils.replace(pattern, "dd", "d");
	pattern = Utils.replace(pattern, "d", "dd");
	return pattern;
    }

    /**
     * Returns a FlLocale instance for the given actor
     * 
     * @param actor
     *            the actor
     **/
    public static FlLocale getInstance(ActorBean actor) {
	// A null actor gives an instance with no context, locale or zone.
	if (actor == null)
	    return new FlLocale();
	FlContext context = actor.getContext();
	DataDictionary dico = context.getDataDictionary();
	String languageID = null;
	try {
	    // An uninitialized field leaves the ID null, which getInstance accepts.
	    languageID = actor.getActLngPrinc();
	} catch (FieldNotInitializedException fnie) {
	}
	String countryID = null;
	try {
	    countryID = actor.getActCtrID();
	} catch (FieldNotInitializedException fnie) {
	}
	// The time zone comes from the dictionary's display value for the actor's zone ID. If the
	// lookup fails, the error is logged and the instance zone stays null, which means JVM default.
	FlLocale local = getInstance(context, languageID, countryID);
	// timezone
	String actorTimeZone = null;
	try {
	    actorTimeZone = (String) dico.getRefDisp("Tzo", "Te2",
		    actor.getActTzoID());
	    // TimeZone.getTimeZone returns GMT for an unrecognised ID rather than failing.
	    local.setTimeZone(TimeZone.getTimeZone(actorTimeZone));
	} catch (FrontlineException fe) {
	    logger.error("FlLocal.getInstance exception :" + fe.getMessage());
	}
	return local;
    }

    /**
     * Returns a FlLocale instance for the given languageID and countryID
     * 
     * @param languageID
     *            the given languageID - may be null
     * @param countryID
     *            the given countryID - may be null
     **/
    public static FlLocale getInstance(FlContext context, String languageID,
	    String countryID) {
	FlLocale flLocale = new FlLocale();
	if (context == null) {
	    flLocale = new FlLocale();
	} else {
	    flLocale = new FlLocale(context);
	}
	flLocale.setLanguageID(languageID);
	flLocale.setCountryID(countryID);
	// Without a context there is no data dictionary, so language, country and locale stay null and
	// every formatter falls back to JVM defaults.
	if (context == null) {
	    return flLocale;
	}
	DataDictionary dico = context.getDataDictionary();
	// language
	String language = null;
	if (languageID != null) {
	    String code = null;
	    try {
		code = dico.getRefCode("ActLngPrinc", languageID);
	    } catch (FrontlineException fe) {
	    }
	    if (code != null) {
		// A code such as "fr_FR" yields language "fr"; a code without an underscore is used whole.
		int index = code.indexOf("_");
		if (index >= 0) {
		    language = code.substring(0, index);
		} else {
		    language = code;
		}
	    }
	}
	flLocale.setLanguage(language);
	// country
	String country = null;
	if (countryID != null) {
	    try {
		country = dico.getRefCode("ActCtrID", countryID);
	    } catch (FrontlineException fe) {
	    }
	}
	flLocale.setCountry(country);

	// Locale rejects a null country, so an unknown country becomes "". A null language still makes
	// the constructor throw. That exception is caught in setLocale, which leaves locale null, and
	// the formatters then use the JVM default locale.
	flLocale.setLocale(language, country == null ? "" : country);

	return flLocale;
    }

    /**
     * Returns a FlLocale instance for the given languageID and countryID
     * 
     * @param languageID
     *            the given languageID - may be null
     * @param countryID
     *            the given countryID - may be null
     * @param timeZone
     *            the given time zone to use for specific operation like dates
     **/
    public static FlLocale getInstance(FlContext context, String languageID,
	    String countryID, TimeZone timeZone) {
	FlLocale local = getInstance(context, languageID, countryID);
	// Passing null clears the zone, so formatters fall back to the JVM default.
	local.setTimeZone(timeZone);
	return local;
    }

    /**
     * Returns a FlLocale instance for the given languageID and countryID
     * 
     * @param languageID
     *            the given languageID - may be null
     * @param countryID
     *            the given countryID - may be null
     * @param timeZone
     *            the given time zone to use for specific operation like dates
     **/
    public static FlLocale getInstance(FlContext context, String languageID,
	    String countryID, String timeZone) {
	FlLocale local = getInstance(context, languageID, countryID);
	// TimeZone.getTimeZone throws on a null ID; an unknown ID yields GMT.
	local.setTimeZone(TimeZone.getTimeZone(timeZone));
	return local;
    }

    /**
     * Returns a FlLocale instance for the given session
     * 
     * @param session
     *            the given session - may be null to get a default FlLocale
     **/
    public static FlLocale getInstance(HttpSession session) {
	if (session == null)
	    return new FlLocale();
	FlLocale locale = (FlLocale) session.getAttribute("FlLocale");
	String contextName = (String) session.getAttribute("contextPath");
	FlContext context = null;
	try {
	    context = Frontline.getContext(contextName);
	} catch (FrontlineException fe) {
	}
	// locale was already defined - return it
	if (locale != null) {
	    // context and dico are transient, so a locale restored from a serialized session has no
	    // context; setContext reattaches both.
	    if (locale.getContext() == null)
		locale.setContext(context);
	    return locale;
	}
	// prepares the locale
	if (context != null) {
	    // didn't find a locale - trying to build one from the user actorID
	    String actorID = (String) session.getAttribute("actorID");
	    ActorBean actor = null;
	    if (actorID != null) {
		try {
		    actor = new ActorBean(actorID, context);
		} catch (FrontlineException fe) {
		} catch (AccessDeniedException ade) {
		}
		if (actor != null) {
		    locale = FlLocale.getInstance(actor);
		}
	    } else {
		// didn't find a locale nor an actor - trying to build one from
		// the user ActLngID based on the context
		String languageID = (String) session.getAttribute("ActLngID");
		if (languageID != null) {
		    try {
			DataDictionary dico = context.getDataDictionary();
			String code = dico.getRefCode("ActLngID", languageID);
			String countryCode = null;
			int index = code.indexOf("_");
			// Requiring a character after the underscore means "fr_" leaves countryCode null
			// rather than "". Any lookup failure, including a null code, is swallowed below and
			// leaves locale null.
			if ((index > -1) && (index < code.length() - 1)) {
			    countryCode = code.substring(index + 1);
			}
			String countryID = dico.getRefIdByCode("ActCtrID",
				countryCode);
			locale = FlLocale.getInstance(context, languageID,
				countryID);
		    } catch (Exception e) {
		    }
		}
	    }
	}
	if (locale == null) {
	    locale = new FlLocale();
	}
	// Even the fallback default instance is cached, so later calls in this session skip all
	// lookups.
	session.setAttribute("FlLocale", locale);
	return locale;
    }

    /**
     * Returns the language code for the given FlLocale
     */
    public String getLanguage() {
	return this.language;
    }

    /**
     * Returns the languageID for the given FlLocale, if defined
     */
    public String getLanguageID() {
	return this.languageID;
    }

    /**
     * Returns the java Locale of this FlLocale
     */
    public Locale getLocale() {
	return this.locale;
    }

    /**
     * Returns the message defined by the given code
     * 
     * @param code
     *            the code for the message
     **/
    public String getMessage(String code) {
	return Utils.getMessage(context, languageID, code, code);
    }

    /**
     * Returns the message defined by the given code or the alternate value
     * 
     * @param code
     *            the code for the message
     * @param alt
     *            the alternate value
     **/
    public String getMessage(String code, String alt) {
	return Utils.getMessage(context, languageID, code, alt);
    }

    /**
     * Returns the months name for the given FlLocale
     */
    public String[] getMonths() {
	DateFormatSymbols dfs = null;
	if (locale == null) {
	    dfs = new DateFormatSymbols();
	} else {
	    dfs = new DateFormatSymbols(locale);
	}
	return dfs.getMonths();
    }

    /**
     * Returns a dateformat for java script output from a text field, using DD
     * for the day
     */
    public String getOutputJavascriptDateFormat() {
	SimpleDateFormat df = getDateFormat();
	String pattern = df.toPattern();
	pattern = Utils.replace(pattern, "yyyy", "yy");
	pattern = Utils.replace(pattern, "yy", "yyyy");

	pattern = Utils.replace(pattern, "MM", "M");
	pattern = Utils.replace(pattern, "M", "MM");

	pattern = Utils.replace(pattern, "dd", "d");
	// Day is written as uppercase DD for this format, so "dd/MM/yyyy" gives "DD/MM/yyyy".
	pattern = Utils.replace(pattern, "d", "DD");
	return pattern;
    }

    /**
     * Returns the months short name for the given FlLocale
     */
    public String[] getShortMonths() {
	DateFormatSymbols dfs = null;
	if (locale == null) {
	    dfs = new DateFormatSymbols();
	} else {
	    dfs = new DateFormatSymbols(locale);
	}
	return dfs.getShortMonths();
    }

    /**
     * Returns the days short name for the given FlLocale
     */
    public String[] getShortWeekdays() {
	DateFormatSymbols dfs = null;
	if (locale == null) {
	    dfs = new DateFormatSymbols();
	} else {
	    dfs = new DateFormatSymbols(locale);
	}
	return dfs.getShortWeekdays();
    }

    /**
     * Returns a SimpleDateFormat for the given FlLocale
     */
    public SimpleDateFormat getSimpleDateFormat(String pattern) {

	// Starting from the date-time format keeps this instance's locale symbols and zone; only the
	// pattern is replaced.
	SimpleDateFormat sdf = getDateTimeFormat();
	sdf.applyPattern(pattern);
	return sdf;

    }

    /**
     * Returns a time format for the given FlLocale
     */
    public SimpleDateFormat getTimeFormat() {
	return getTimeFormat(true);
    }

    /**
     * Returns a time format for the given FlLocale
     */
    public SimpleDateFormat getTimeFormat(boolean withSeconds) {
	return getTimeFormat(withSeconds, null);
    }

    /**
     * Returns a time format for the given FlLocale
     */
    public SimpleDateFormat getTimeFormat(boolean withSeconds,
	    TimeZone timeZone) {
	SimpleDateFormat df = null;
	int format = withSeconds ? SimpleDateFormat.MEDIUM
		: SimpleDateFormat.SHORT;
	if (locale != null) {
	    df = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(format,
		    locale);
	} else {
	    df = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(format);
	}
	if (timeZone != null) {
	    df.setTimeZone(timeZone);
	} else if (this.timeZone != null) {
	    df.setTimeZone(this.timeZone);
	} else {
	    df.setTimeZone(TimeZone.getDefault());
	}
	String pattern = df.toPattern();

	pattern = Utils.replace(pattern, "h", "H");
	pattern = Utils.replace(pattern, "HH", "H");
	pattern = Utils.replace(pattern, "H", "HH");

	pattern = Utils.replace(pattern, "mm", "m");
	pattern = Utils.replace(pattern, "m", "mm");

	pattern = Utils.replace(pattern, "ss", "s");
	pattern = Utils.replace(pattern, "s", "ss");

	pattern = Utils.replace(pattern, "a", "");

	pattern = pattern.trim();
	df.applyPattern(pattern);
	return df;

    }

    /**
     * Returns the days name for the given FlLocale
     */
    public String[] getWeekdays() {
	DateFormatSymbols dfs = null;
	if (locale == null) {
	    dfs = new DateFormatSymbols();
	} else {
	    dfs = new DateFormatSymbols(locale);
	}
	return dfs.getWeekdays();
    }

    /**
     * sets the context
     * 
     * @param newContext
     *            the context, also used to get the data dictionary
     */
    private void setContext(FlContext newContext) {
	context = newContext;
	if ((newContext != null)) {
	    dico = newContext.getDataDictionary();
	}
    }

    /**
     * sets the country
     * 
     * @param newCountry
     *            the country
     */
    private void setCountry(String newCountry) {
	country = newCountry;
    }

    /**
     * sets the countryID
     * 
     * @param newCountryID
     *            the countryID for the given FlLocale
     */
    private void setCountryID(String newCountryID) {
	countryID = newCountryID;
    }

    /**
     * sets the language
     * 
     * @param newLanguage
     *            the language for the given Locale
     */
    private void setLanguage(String newLanguage) {
	language = newLanguage;
    }

    /**
     * sets the languageID
     * 
     * @param newLanguageID
     *            the languageID for the given Locale
     */
    private void setLanguageID(String newLanguageID) {
	languageID = newLanguageID;
    }

    /**
     * sets the localization for the given language and country
     * 
     * @param language
     *            the language for localization
     * @param country
     *            the country for localization
     **/
    private void setLocale(String language, String country) {
	logger.debug("language is " + language);
	logger.debug("country is " + country);
	// On failure the previous locale is kept unchanged.
	try {
	    locale = new Locale(language, country);
	} catch (Exception e) {
	    return;
	}
    }

    /**
     * sets the java Locale for the given FlLocale
     * 
     * @param newLocale
     *            the localization to set for the given FlLocale
     **/
    public void setLocale(Locale newLocale) {
	locale = newLocale;
    }

    /**
     * Returns a date separator for the given FlLocale
     */
    public String getDateSeparator() {
	String format = getInputJavascriptDateFormat();
	// strips all date letters to keep only the separators
	format = Utils.replace(format, "y", "");
	format = Utils.replace(format, "M", "");
	format = Utils.replace(format, "m", "");
	format = Utils.replace(format, "d", "");
	format = Utils.replace(format, "D", "");
	// Lowercase m is stripped too, because the input format writes the month as mm. Example:
	// "dd/mm/yy" leaves "//", giving "/". A pattern with no separator leaves an empty string, and
	// substring(0, 1) then throws StringIndexOutOfBoundsException.
	return format.substring(0, 1);
    }

    /**
     * A null locale means every formatter and symbol lookup uses the JVM default locale.
     */
    private Locale locale = null;

    /**
     * context and dico are not serialized; getInstance(HttpSession) restores them.
     */
    private transient FlContext context = null;

    private String language = null;

    private String country = null;

    private String countryID = null;

    private String languageID = null;

    private transient DataDictionary dico = null;

    private TimeZone timeZone = null;

    /**
     * Get the timezone
     * 
     * @return the timezone, or the default timezone if none is set
     */
    public TimeZone getTimeZone() {
	// A null zone is never returned.
	if (timeZone != null)
	    return timeZone;
	return TimeZone.getDefault();
    }

    /**
     * Sets the timezone
     * 
     * @param timeZone
     */
    public void setTimeZone(TimeZone timeZone) {
	this.timeZone = timeZone;
    }

    public DataDictionary getDico() {
	return dico;
    }

}
