package com.miriro.frontline.process.business.impl;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Class allowing to store all the contextual data during process execution
 * 
 */
public class ProcessExecutionContext implements Serializable {
	/**
	 * Serial UID
	 */
	private static final long serialVersionUID = -7619122601091519393L;
	/**
	 * HashMap containing id keys and data values
	 */
	final HashMap<String, Object> contextData = new HashMap<String, Object>();

	/**
	 * Empty constructor: use putContextData(String idKey, Object value) to
	 * initialize contextual data
	 */
	ProcessExecutionContext() {
	}

	/**
	 * Store contextual data for a process execution<br>
	 * It can be object dictionary if we are in a context of unit execution or a
	 * list of object ids if we are in a context of bulk execution
	 * 
	 * @param idKey
	 *            : a String for the key representing objects
	 * @param value
	 *            : a contextual object (like {@link BasicBean} or
	 *            List<BasicBean>)
	 */
	public void putContextData(final String idKey, final Object value) {
		// A key already present has its value replaced; HashMap also accepts null keys and values.
		contextData.put(idKey, value);
	}

	/**
	 * Get contextual data according to an idKey<br>
	 * It can be object dictionary if we are in a context of unit execution or a
	 * list of object ids if we are in a context of bulk execution
	 * 
	 * @param idKey
	 *            : a String for the key
	 * @return a contextual object stored in the process execution context
	 */
	public Object getContextData(final String idKey) {
		// Null is returned both for a missing key and for a key stored with a null value.
		return contextData.get(idKey);
	}

	/**
	 * Store contextual data for a process execution<br>
	 * It can be object dictionary and object ids list
	 * 
	 * @param data
	 *            : a Map<String , object> of contextual data
	 */
	public void putContextData(final Map<? extends String, ? extends Object> data) {
		// Entries are merged into the existing data, and keys already present are overwritten; a
		// null map throws NullPointerException.
		contextData.putAll(data);
	}
}
