/*
 * Holds the shared state of a calculation axis: a user code, a field, an axis type and display
 * names keyed by language tag. The constructor reads localized names as flat language/name pairs
 * and picks a default name. It prefers French, then English, then any entry. Lookups by language
 * fall back to that default.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.FlContext;

import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCalcAxis implements ICalcAxis {
	public static final String FRENCH_LOCALE = Locale.FRENCH.getLanguage();

	public static final String ENGLISH_LOCALE = Locale.ENGLISH.getLanguage();

	private String internalCode;

	private String displayName;

	private HashMap<String, String> displayLocalizedNames = new HashMap<String, String>();

	private AxisType type;

	private String field;

	private static final Log logger = LogFactory.getLog(AbstractCalcAxis.class);

	protected AbstractCalcAxis(String userCode, String[] localizedNames,
			String field, AxisType type) {
		// An odd-length array, such as {"fr", "Date", "en"}, is skipped entirely, which leaves no
		// names and a null default.
		if (localizedNames != null && localizedNames.length % 2 == 0) {
			for (int i = 0; i < localizedNames.length; i += 2)
				displayLocalizedNames.put(localizedNames[i],
						localizedNames[i + 1]);
			if (displayLocalizedNames.size() > 0) {
				if (displayLocalizedNames.containsKey(FRENCH_LOCALE))
					displayName = displayLocalizedNames.get(FRENCH_LOCALE);
				else if (displayLocalizedNames.containsKey(ENGLISH_LOCALE))
					displayName = displayLocalizedNames.get(ENGLISH_LOCALE);
				else
					displayName = displayLocalizedNames.values().iterator()
							.next();
			}
		}
		this.type = type;
		this.internalCode = userCode;
		this.field = field;
	}

	public String getCode(String languageCode) {
		return new SimpleAxisFactory().toCode(this, languageCode);
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDisplayName(String locale) {
		String result = null;
		result = displayLocalizedNames.get(locale);
		if (result == null)
			result = displayName;

		return result;
	}

	public AxisType getType() {
		return type;
	}

	/**
	 * ctx is unused; the placeholder depends only on the axis type, for example 0 for INT.
	 */
	public Object getNullValuePlaceholder(FlContext ctx) {
		return type.getNullValue();
	}

	public String getUserCode() {
		return internalCode;
	}

	public String getField() {
		return this.field;
	}
}
