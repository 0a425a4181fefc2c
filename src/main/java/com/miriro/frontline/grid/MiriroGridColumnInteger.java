/*
 * Formats Integer cell values through a DecimalFormat built lazily from flLocale and aligns them
 * right; String values pass through and null gives an empty cell. The decimal and percentage
 * columns extend it and share the numberFormat field.
 */
package com.miriro.frontline.grid;

import java.text.DecimalFormat;

public class MiriroGridColumnInteger extends MiriroGridColumn implements MiriroGridColumnNumber {
	protected DecimalFormat numberFormat;

	public MiriroGridColumnInteger() {
	}

	public String format(Object value) {
		if(numberFormat==null)
			setNumberFormat(null);
		
		String res ="";
		try
		{
			if(value instanceof String)
				res = (String)value;
			else
			{
				int num = value==null?Integer.MIN_VALUE:(Integer)value;

				res = (value==null)?"": numberFormat.format(num);
			}
		}
		catch(NullPointerException e)
		{
		}
		return res;
	}

	@Override
	public void setNumberFormat(String format) {
		// With the default pattern the negative subpattern puts a minus sign and a space before
		// the digits, so -1234 prints as - 1,234 with comma grouping.
		numberFormat =flLocale.getDecimalFormat( format==null?"#,##0.##;- #,##0.##":format);
	}
	
	@Override
	public String format(GridData.GridCellContent content)
	{
		return format(content.getContent());
	}

	@Override
	public String getAlignment() {
		return "right";
	}

}
