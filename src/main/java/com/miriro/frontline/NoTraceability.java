/*
 * Traceability that adds nothing to SQL statements: both methods ignore their arguments and return
 * a new empty map.
 */
package com.miriro.frontline;

import java.util.HashMap;
import java.util.Map;

public class NoTraceability implements Traceability {
	
	public NoTraceability() {
	}

	public Map<String,Object> getSQLCreationInformation(String radical, String actID) {
		return new HashMap<String,Object>();
	}

	public Map<String,Object> getSQLUpdateInformation(String radical, String actID) {
		return new HashMap<String,Object>();
	}
}
