/*
 * Formats a Number through a DecimalFormat that the FlLocale supplies for a pattern chosen by a
 * one-character code. Codes map to patterns in the static mapFormat table, while FORMAT_PERSO uses
 * the instance's own pattern from setFormat(String). setFormat only stores the code. toString
 * calls formatter first, so each call uses the current code and locale. FlAmount builds on this
 * through the protected format, locale and formatter members.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.exception.FLNumberException;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * FlNumber classe de gestion d'affichage des formats numeriques
 * 
 * 
 */
public class FlNumber extends FlValue {

	private Number number;
	private DecimalFormat mask;
	protected FlLocale locale;
	protected char format;

	private String formatPerso;

	/**
	 * Shared by every instance and thread. setFormat(String) keeps its custom pattern in the
	 * instance instead of this map.
	 */
	public static Map<Character, String> mapFormat;

	public static final Character FORMAT_MONTANT = 'M';
	public static final Character FORMAT_ENTIER = 'E';
	public static final Character FORMAT_PERSO = 'P';
	public static final Character FORMAT_DEFAUT = 'D';

	static {
		mapFormat = new HashMap<Character, String>();
		// Always two decimals: 5 shows as 5.00 and 1.239 rounds to 1.24, with grouping and decimal
		// symbols taken from the locale's format.
		mapFormat.put(FORMAT_MONTANT, "#,##0.00");
		mapFormat.put(FORMAT_ENTIER, "#,##0");
		// Up to two decimals with trailing zeros dropped: 5.10 shows as 5.1 and 5 shows as 5.
		mapFormat.put(FORMAT_DEFAUT, "#,##0.##");
		mapFormat.put(FORMAT_PERSO, "");
	}

	public FlNumber(Number number, FlLocale locale)
			throws FLNumberException {
		
		this.locale = locale;
		this.number = number;

		// Checked after the fields are set, so a null number fails construction instead of failing
		// later in toString.
		if (number == null)
			throw new FLNumberException();

		setFormat(FORMAT_DEFAUT);
	}

	public Number getNumber() {
		return number;
	}

	public void setNumber(Number number) {
		this.number = number;
	}

	public FlNumber(String strValue, FlLocale locale) {
		this.locale = locale;

		// Double.parseDouble throws NumberFormatException for text such as "1,5" and
		// NullPointerException for null. A successful parse always stores a Double.
		this.number = Double.parseDouble(strValue);

		setFormat(FORMAT_DEFAUT);
	}

	public String toString() {
		formatter();

		return mask.format(number.doubleValue());
	}

	protected void formatter() {
		// The char format is boxed for the map lookup. FORMAT_PERSO without a stored pattern falls
		// back to its own map entry.
		mask = locale.getDecimalFormat((format == FORMAT_PERSO && formatPerso != null) ? formatPerso : mapFormat.get(format));

	}

	public char getFormat() {
		return format;
	}

	public void setFormat(char format) {
		this.format = format;

	}

	/**
	 * The pattern is kept in this instance, so other instances and mapFormat stay unchanged.
	 */
	public void setFormat(String format) {
		this.format = FORMAT_PERSO;
		this.formatPerso = format;
	}

	public void setMask(DecimalFormat mask) {
		this.mask = mask;
	}

	public FlLocale getLocale() {
		return locale;
	}

	public void setLocale(FlLocale locale) {
		this.locale = locale;
	}

        @Override
        public String toStringForWeb() {
               return Utils.formatToWeb(toString(), false);
        }

	/**
	 * Prints 123456.12 under the French locale with the default, integer, amount and a custom
	 * pattern.
	 */
	public static void main(String[] args) throws FLNumberException {
		ActorBean actor = null;
		FlLocale locale = FlLocale.getInstance(actor);

		locale.setLocale(new Locale("FR"));

		FlNumber number = new FlNumber(new Double(123456.12), locale);

		System.out.println("modele par d\u00e9faut -> " + number.toString());

		number.setFormat(FORMAT_ENTIER);
		System.out.println("modele entier -> " + number.toString());

		number.setFormat(FORMAT_MONTANT);
		System.out.println("modele montant -> " + number.toString());

		number.setFormat("0000000.000000");
		System.out.println("modele perso -> " + number.toString());

	}

}
