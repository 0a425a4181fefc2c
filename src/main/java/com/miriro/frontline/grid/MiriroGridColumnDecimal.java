/*
 * Formats Float cell values with exactly two decimals and inherits right alignment; String values
 * pass through, null gives an empty cell and other objects fall back to Utils.formatToWeb.
 */
package com.miriro.frontline.grid;

import com.miriro.frontline.Utils;

public class MiriroGridColumnDecimal  extends MiriroGridColumnInteger implements MiriroGridColumnNumber  {
	
	@Override
	public String format(Object value) {
		if(numberFormat==null)
			setNumberFormat("#,##0.##;- #,##0.##");

		String res ="";
		if(value instanceof String)
			res = (String)value;
		else
		{
			try
			{
				float num = value==null?Float.MIN_VALUE:(Float)value;
				res = (value==null)?"": numberFormat.format(num);
			}
			catch(ClassCastException e)
			{
				res = Utils.formatToWeb(value,false);
			}
		}
		return res;
	}

	@Override
	public void setNumberFormat(String format) {
		super.setNumberFormat(format);
		// Fixing both digit counts overrides the pattern's optional ## digits, so 1234.5f prints
		// as 1,234.50 where grouping is a comma and the decimal mark a dot.
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
	}
}
