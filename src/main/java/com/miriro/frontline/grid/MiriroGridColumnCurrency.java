/*
 * Formats a number or numeric string as an amount followed by a space and a currency label, using
 * the inherited numberFormat.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiriroGridColumnCurrency extends MiriroGridColumnInteger {

	/**
	 * The logger for this class
	 */
	private static final Log logger = LogFactory.getLog(MiriroGridColumnCurrency.class);

	
	@Override
	public String format(Object value) {
		if (this.numberFormat==null) {
			// Applied only when no pattern is set: grouped digits, up to two decimals, and
			// negatives prefixed by "- ".
			this.setNumberFormat("#,##0.##;- #,##0.##");
		}
		String res = value == null ? "" : value.toString();
		;
		try {
			double num = 0;
			// A String that does not parse skips formatting, so its raw text still gets the
			// currency label; null content stays empty and gets none.
			if (value instanceof String) {
				num = Double.parseDouble((String) value);
			}
			else {
				num = (value==null) ? Double.MIN_VALUE : ((Number) value).doubleValue();
			}
			if (!Double.isNaN(num)) {
				res = (value == null) ? "" : this.numberFormat.format(num);
			}
		} catch (Exception e) {
			// do nothing
		}

		if (!res.equals("")) {
			// The label is the message lookup result unless the context parameter Grid.Currency is
			// non-empty, in which case that parameter replaces it.
			String currency = Utils.getMessage(session, "L648F", false, true, "&euro;");
			try {
				String currencyParam = this.getFlContext().getContextParameter("Grid.Currency");
				if (StringUtils.isEmpty(currencyParam)) {
					throw new FrontlineException("No option Grid.Currency set");
				}
				currency = currencyParam;
			} catch (FrontlineException fe) {
				logger.warn("No option grid.currency set, use euro");
			}
			
			res = res + " " + currency;
		}

		return res;
	}
}
