package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * AbstractCalcMethod is the base class of all calculation method. When a
 * calculation method is declared inside a snapshot rep/del, it should extend
 * AbstractCalcMethod. It will then have to deal with Axis factory.
 * 
 * 
 */
public abstract class AbstractCalcMethod implements ICalcMethod {
	/**
	 * French tag under which the Message applied to all French languages
	 */
	public static final String FRENCH_LOCALE = Locale.FRENCH.getLanguage();

	/**
	 * English tag under which the Message applied to all English languages
	 */
	public static final String ENGLISH_LOCALE = Locale.ENGLISH.getLanguage();

	/**
	 * Current Locale.
	 */
	protected Locale locale;

	/**
	 * Current FlContext.
	 */
	protected FlContext ctx;

	/**
	 * Per-instance logger named after the concrete subclass, so log lines show which method ran.
	 */
	protected Log logger = LogFactory.getLog(getClass());

	/**
	 * Set the FlContext and the language under which this method is parsed.
	 * 
	 * @param ctx
	 *            Current FlContext
	 * @param l
	 *            target locale
	 * @param tz
	 *            target timezone
	 */
	public void init(FlContext ctx, Locale l, TimeZone tz) {
		// Only the locale and context are kept; a subclass that needs the time zone must keep it
		// itself.
		this.locale = l;
		this.ctx = ctx;
		logger.info("calc method initialized with locale " + locale);
	}

	/**
	 * Return the axis for the given snapshot code in the given langage. The
	 * snapshot code is supposed to be the code that had ben previously used to
	 * generate the code for the Axis. The SimpleAxisFactory is used to
	 * convert the code back to an Axis object.
	 * 
	 * @param snapshotAxisCode
	 *            snapshot axis code
	 * @param languageCode
	 *            language in which the code is expressed
	 * @return the axis matching the code
	 */
	public ICalcAxis getAxeFromCode(String snapshotAxisCode, String languageCode) {
		// The guard avoids building the message when debug logging is off.
		if (logger.isDebugEnabled()) {
			logger.debug("fromCode(" + snapshotAxisCode + ")");
		}
		// A new SimpleAxisFactory is created on each call, and the code is decoded with it in the
		// given language.
		return new SimpleAxisFactory().fromCode(snapshotAxisCode, languageCode);
	}

	/**
	 * return the description for this KPI. Used by Rep/Del providing the
	 * results of this method.
	 * 
	 * @param locale
	 *            target locale.
	 * @return a description for this KPI.
	 */
	public String getDescription(FlLocale locale) {
		// The placeholder "--" is returned for every locale; subclasses override this to give a
		// real description.
		return "--";
	}

	/**
	 * return the unit for this KPI. The only value supported for now is
	 * "Amount (€)" .
	 * 
	 * @param locale
	 *            target locale.
	 * @return the unit displayed with the results of this method.
	 */
	public String getUnit(FlLocale locale) {
		// The locale is not used, so every language gets this same unit text.
		return "Amount (€)";
	}

	/**
	 * return the description for this KPI. Used by Rep/Del providing the
	 * results of this method.
	 * 
	 * @return a description for this KPI.
	 */
	public String getDescription() {
		return "--";
	}

	/**
	 * return the unit for this KPI. The only value supported for now is
	 * "Amount (€)" .
	 * 
	 * @return the unit displayed with the results of this method.
	 */
	public String getUnit() {
		return "Amount (€)";
	}

	/**
	 * Defaults to summing. Subclasses return AVERAGE when their values must be averaged instead.
	 */
	public Aggregate getAggregate() {
		return Aggregate.SUM;
	}
}
