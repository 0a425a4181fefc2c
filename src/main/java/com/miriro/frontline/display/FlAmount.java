/*
 * Formats a number as a money amount: the digits use the FORMAT_MONTANT pattern inherited from
 * FlNumber, and toString appends a space and the currency symbol for the display locale. The
 * currency is either passed in or taken from the locale's country.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.FlLocale;
import com.miriro.frontline.Utils;
import com.miriro.frontline.display.exception.FLNumberException;

import java.util.Currency;

public class FlAmount extends FlNumber {

	Currency currency;

	public FlAmount(Number number, FlLocale locale, Currency currency)
			throws FLNumberException {
		super(number, locale);
		setFormat(FORMAT_MONTANT);
		this.currency = currency;

	}

	public FlAmount(Number number, FlLocale locale)
			throws FLNumberException {
		super(number, locale);
		setFormat(FORMAT_MONTANT);
		// Currency.getInstance throws IllegalArgumentException when the locale has no supported
		// country, for example a language-only locale.
		currency = Currency.getInstance(locale.getLocale());

	}

	public FlAmount(String body, FlLocale locale) {
		super(body, locale);
		setFormat(FORMAT_MONTANT);
		currency = Currency.getInstance(locale.getLocale());
	}

	/**
	 * The argument is ignored, so every requested format becomes FORMAT_MONTANT. FlNumber's
	 * constructor calls setFormat(FORMAT_DEFAUT), which dispatches here, so the amount pattern is
	 * already set and formatter has run by the time super() returns.
	 */
	public void setFormat(char format) {
		this.format = FORMAT_MONTANT;
		formatter();
	}

	public String toString() {
		return super.toString() + " "
				+ currency.getSymbol(locale.getLocale());
	}

        @Override
        public String toStringForWeb() {
               return Utils.formatToWeb(toString(), false);
        }
}
