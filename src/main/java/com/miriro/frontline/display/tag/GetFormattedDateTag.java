/*
 * Formats dates. getPropertyTag gives the property tag a fixed pattern. The format attribute maps
 * "date" to 'D' and "time" to 'T' case-insensitively; any other text is passed as a pattern, and
 * null keeps FlDate's default.
 */
package com.miriro.frontline.display.tag;

import com.miriro.frontline.GetPropertyTag;
import com.miriro.frontline.display.FlDate;
import com.miriro.frontline.display.FlValue;
import com.miriro.frontline.display.exception.FlValueException;

import java.util.Date;

public class GetFormattedDateTag extends GetFormatTag {

	private String format;
	
	private void traiterFormat(FlDate date) {
		if(format!=null)
			if(format.equalsIgnoreCase("date")) {
				date.setFormat('D');
			}
			else if(format.equalsIgnoreCase("time")) {
				date.setFormat('T');
			}else
				date.setFormat(format);
	}
	
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
	
	
	
	@Override
	protected GetPropertyTag getPropertyTag() {
		GetPropertyTag tag = super.getPropertyTag();
		// Set before GetFormatTag.doEndTag calls the property tag's doEndTag, so the value is
		// produced with this pattern.
		tag.setFormat("dd/MM/yyyy:HH:mm:ss");
		return tag;
	}

	@Override
	protected FlValue getFlValues(GetPropertyTag tag) throws FlValueException {
		// A value that is not a Date throws ClassCastException, leading to the body fallback.
		FlDate date = new FlDate((Date)tag.getValue(),getLocale());
		traiterFormat(date);
		return date;
	}

	@Override
	protected FlValue getFlValues(String body) throws FlValueException {
		FlDate date = new FlDate(body,getLocale());
		traiterFormat(date);
		return date;
	}
	

	public void release() {
	    super.release();
		this.format = null;
	}
}
