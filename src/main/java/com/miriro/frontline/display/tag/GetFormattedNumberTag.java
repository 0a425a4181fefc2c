/*
 * Formats numbers. The format attribute maps "int" and "money" case-insensitively to FlNumber's
 * code characters; any other text is passed as a pattern.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.display.FlNumber;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;

public class GetFormattedNumberTag extends GetFormatTag {

	private String format;

	/**
	 * Null format leaves FlNumber's default; protected so subclasses can reuse the same mapping.
	 */
	protected void traiterFormat(FlNumber number) {
		if (format != null) {
			if (format.equalsIgnoreCase("int")) {
				number.setFormat(FlNumber.FORMAT_ENTIER.charValue());
			} else if (format.equalsIgnoreCase("money")) {
				number.setFormat(FlNumber.FORMAT_MONTANT.charValue());
			} else {
				number.setFormat(format);
			}
		}
	}
	
	public String getFormat() {
		return format;
	}
	

	public void setFormat(String format) {
		this.format = format;
	}

	protected GetPropertyTag getPropertyTag()
	{
		GetPropertyTag tag =  super.getPropertyTag();
		// Gives the property tag the pattern stored in mapFormat for FORMAT_MONTANT, before its
		// doEndTag runs; GetFormattedAmountTag inherits this.
		tag.setFormat(FlNumber.mapFormat.get(FlNumber.FORMAT_MONTANT));
		return tag;
	}

	@Override
	protected FlValue getFlValues(GetPropertyTag tag) throws FlValueException {
		// A value that is not a Number throws ClassCastException, leading to the body fallback.
		FlNumber number = new FlNumber((Number) tag.getValue(), getLocale());
		traiterFormat(number);
		return number;
	}

	@Override
	protected FlValue getFlValues(String body) throws FlValueException {
		FlNumber number = new FlNumber(body, getLocale());
		traiterFormat(number);
		return number;
	}

	public void release() {
		super.release();
		format = null;
	}

}
