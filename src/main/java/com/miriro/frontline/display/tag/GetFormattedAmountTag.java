/*
 * Formats amounts: both paths build an FlAmount, from the Number value or from the body text, in
 * the session locale. It inherits the property-tag pattern from GetFormattedNumberTag, but
 * traiterFormat is never applied here.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.display.FlAmount;
import com.miriro.frontline.display.FlNumber;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;

public class GetFormattedAmountTag extends GetFormattedNumberTag {
	
	
	@Override
	protected FlValue getFlValues(GetPropertyTag tag) throws FlValueException {
		return new FlAmount((Number)tag.getValue(),getLocale());
	}
	
	@Override
	protected FlValue getFlValues(String body) throws FlValueException {
		return new FlAmount(body,getLocale());
	}
	
	
}
