/*
 * Holds a moment in time and renders it through a SimpleDateFormat chosen from a format code and
 * the FlLocale. The constructors take a Date, a string in the fixed pattern dd/MM/yyyy:HH:mm:ss,
 * or a string in a coded format read under the application's default language. setFormat only
 * records the code, and toString calls formatter each time. The mask therefore follows the current
 * code and locale. FORMAT_PERSO is the exception: it keeps the mask set by setFormat(String) or
 * setMask.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.exception.FlDateException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FlDate extends FlValue {

	private Calendar date;
	private SimpleDateFormat mask;
	private FlLocale locale;
	private char format;

	public static final char FORMAT_DATE = 'D';
	public static final char FORMAT_TIME = 'T';
	public static final char FORMAT_DEFAUT = 'I';// date time
	/**
	 * Alias of FORMAT_DEFAUT, so both names select the date-time mask in formatter.
	 */
	public static final char FORMAT_DATETIME = FORMAT_DEFAUT;
	public static final char FORMAT_PERSO = 'P';

	public FlDate(Date date, FlLocale locale) {
		this.locale = locale;
		Calendar tmp = Calendar.getInstance();
		tmp.setTime(date);
		this.date = tmp;
		setFormat(FORMAT_DEFAUT);
	}

	public FlDate(String strValue, FlLocale locale) throws FlDateException {
		try {
			this.locale = locale;
			Date date;

                     Calendar tmp = Calendar.getInstance();

			// Always parses with this fixed pattern, whatever the locale. A string that does not
			// match raises ParseException, which is reported as FlDateException.
			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy:HH:mm:ss");

			date = df.parse(strValue);
			tmp.setTime(date);
			this.date = tmp;
			setFormat(FORMAT_DEFAUT);

		} catch (ParseException e) {
			 throw new FlDateException();
		}
	}
	
	
	
	/**
	 * construit une date à partir d'une string et d'un format
	 */
	public FlDate(String strValue, char format, FlContext context)
			throws FlDateException {

		
		Date date;
		try {
			
			// The FlLocale comes from the dictionary reference id for the context's
			// Application.DefaultLanguage parameter, not from a caller argument. A
			// FrontlineException here also ends as FlDateException.
			this.locale = locale = FlLocale.getInstance(context, context
					.getDataDictionary().getRefIdByCode("ActLngID",
							context.getContextParameter("Application.DefaultLanguage")), null);

			

			Calendar tmp = Calendar.getInstance();
			
			// The mask must be chosen before parsing, because the same format code decides how
			// strValue is read.
			setFormat(format);

			formatter();
			date = mask.parse(strValue);
			tmp.setTime(date);
			this.date = tmp;
		} catch (ParseException e) {
                    throw new FlDateException();
		} catch (FrontlineException e) {
			throw new FlDateException();
		}
	}

	public String toString() {
		formatter();
		return mask.format(date.getTime());
	}

	/**
	 * Takes the mask for the current code from the locale, and leaves mask untouched for
	 * FORMAT_PERSO.
	 */
	private void formatter() {

		switch (format) {
		case FORMAT_DATE:
			mask = locale.getDateFormat();
			break;
		case FORMAT_DEFAUT:
			mask = locale.getDateTimeFormat();
			break;
		case FORMAT_PERSO:
			break;
		case FORMAT_TIME:
			mask = locale.getTimeFormat();
			break;
		
		default:
			mask = locale.getDateTimeFormat();
		}
	}

	public char getFormat() {
		return format;
	}

	public void setFormat(char format) {
		this.format = format;

	}

	/**
	 * Switches to a custom pattern. The mask is built here because formatter does not replace it
	 * for FORMAT_PERSO.
	 */
	public void setFormat(String format) {
		this.format = FORMAT_PERSO;
		mask = new SimpleDateFormat(format);

	}

	public Calendar getDate() {
		return date;
	}

	public SimpleDateFormat getMask() {
		return mask;
	}

	public void setMask(SimpleDateFormat mask) {
		this.mask = mask;
	}

	public FlLocale getLocale() {
		return locale;
	}

	public void setLocale(FlLocale locale) {
		this.locale = locale;
	}

	public void setDate(Calendar date) {
		this.date = date;
	}

	/**
	 * Prints the current time under the French locale with each format code, then with a custom
	 * pattern.
	 */
	public static void main(String[] args) {
		ActorBean actor = null;
		FlLocale locale = FlLocale.getInstance(actor);
		locale.setLocale(new Locale("FR"));

		FlDate date = new FlDate(Calendar.getInstance().getTime(), locale);

		System.out.println("modele par d\u00e9faut -> " + date.toString());

		date.setFormat(FlDate.FORMAT_TIME);
		System.out.println("modele time -> " + date.toString());

		
		date.setFormat(FlDate.FORMAT_DATE);
		System.out.println("modele date -> " + date.toString());

		date.setFormat("dd !! MM !! yy");
		System.out.println("modele perso -> " + date.toString());
		
		
	}

        @Override
        public String toStringForWeb() {
                       return Utils.formatToWeb(toString(), false);
        }

}
