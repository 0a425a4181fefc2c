/*
 * Shows a Boolean as one of two labels chosen by the caller, and uses "true" and "false" when a
 * label is null.
 */
package com.miriro.frontline.display;

import com.miriro.frontline.Utils;

import java.util.HashMap;
import java.util.Map;

public class FlBoolean extends FlValue {

	private Boolean bool;
	private Map<Boolean, String> mapBoolean = new HashMap<Boolean, String>();

	
	public FlBoolean(Boolean bool, String TrueVal, String FalseVal) {
		this.bool = bool;
		
		mapBoolean.put(true, (TrueVal != null ? TrueVal : "true"));
		mapBoolean.put(false, (FalseVal != null ? FalseVal : "false"));

	}

	public FlBoolean(String body, String TrueVal, String FalseVal) {
		// Boolean.valueOf gives true only for "true" in any letter case: "TRUE" is true, while
		// "yes" or null is false.
		bool = Boolean.valueOf(body);
		
		mapBoolean.put(true, (TrueVal != null ? TrueVal : "true"));
		mapBoolean.put(false, (FalseVal != null ? FalseVal : "false"));

	}

	public String toString() {
		
		// A null bool has no entry in the map, so the result is null.
		return mapBoolean.get(bool);
	}

        @Override
        public String toStringForWeb() {
               return Utils.formatToWeb(toString(), false);
        }

}
