/*
 * Stand-in for lotus.domino.DateTime of the Lotus Domino Java API, which no public registry serves.
 * A date and time, or a date only, or a time only, as Notes keeps them in items. The text forms
 * are dd/MM/yyyy for the date and HH:mm:ss for the time.
 */
package lotus.domino;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateTime
{
	/**
	 * Fixed patterns; the real DateTime formats by the international settings in effect, so its
	 * text forms may differ.
	 */
	private static final String DATE_PATTERN = "dd/MM/yyyy";
	private static final String TIME_PATTERN = "HH:mm:ss";

	private final Date date;

	DateTime(Date date)
	{
		this.date = new Date(date.getTime());
	}

	DateTime(DateTime other)
	{
		this(other.date);
	}

	/**
	 * Reads "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy" (a date only, at 00:00) or "HH:mm:ss" (a time
	 * only, on 30/12/1899 as Notes gives it).
	 */
	static DateTime parse(String text) throws NotesException
	{
		String value = text == null ? "" : text.trim();
		try {
			if (value.indexOf('/') >= 0 && value.indexOf(':') >= 0) {
				return new DateTime(format(DATE_PATTERN + " " + TIME_PATTERN).parse(value));
			} else if (value.indexOf('/') >= 0) {
				return new DateTime(format(DATE_PATTERN).parse(value));
			}
			Date time = format(TIME_PATTERN).parse(value);
			Calendar cal = new GregorianCalendar();
			cal.setTime(time);
			cal.set(1899, Calendar.DECEMBER, 30);
			return new DateTime(cal.getTime());
		} catch (ParseException e) {
			throw new NotesException(4000, "Could not convert '" + text + "' to a date/time");
		}
	}

	private static SimpleDateFormat format(String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format;
	}

	Date getDate()
	{
		return date;
	}

	public Date toJavaDate() throws NotesException
	{
		return new Date(date.getTime());
	}

	public String getDateOnly() throws NotesException
	{
		return format(DATE_PATTERN).format(date);
	}

	public String getTimeOnly() throws NotesException
	{
		return format(TIME_PATTERN).format(date);
	}

	public String toString()
	{
		return format(DATE_PATTERN + " " + TIME_PATTERN).format(date);
	}
}
