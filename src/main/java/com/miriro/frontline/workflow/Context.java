package com.miriro.frontline.workflow;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represent the context, a collection of variables
 * indexed by their id.
 *
 */
public class Context extends Hashtable {
	private static final Log logger = LogFactory.getLog(Context.class);
		
	/**
	 * Null ids or values are ignored rather than stored, since Hashtable rejects nulls. A null
	 * therefore cannot clear a variable.
	 */
	public void setVariable(String varid, Object variable) {
		if( (varid != null) && (variable != null) ) {
			put(varid, variable);
		}
	}
	public Object getVariable(String varid) {
		return get(varid);
	}
}
