/*
 * Appends " %" to a cell value formatted without decimals, reusing the integer column's
 * numberFormat field; null is formatted as NaN.
 */
package com.miriro.frontline.grid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MiriroGridColumnPercentage extends MiriroGridColumnInteger {
	private static final Log logger = LogFactory
			.getLog(MiriroGridColumnPercentage.class);
	@Override
	public String format(Object value) {
		String res = null;
		try
		{
			if (this.numberFormat == null) {
				this.setNumberFormat("#,##0;- #,##0");
			}
			
			try
			{
				res = this.numberFormat
						.format(value == null ? Float.NaN
								: value);
			}
			catch(IllegalArgumentException e)
			{
				// DecimalFormat rejects a non-Number object with IllegalArgumentException; a
				// String is then parsed as a float, so "40" prints as 40 %.
				logger.warn("value type is " + value.getClass() + " not a number");
				value = Float.parseFloat((String) value);
				res = this.numberFormat
						.format(value == null ? Float.NaN
								: value);
			}
		}
		catch(Exception e)
		{
			// Any other failure, such as an unparseable string, shows the raw text, e.g. abc %.
			res = value.toString();
		}
		return res + " %";
	}
}
