/*
 * Wraps a servlet request with its own parameter map, copied once in the constructor. Every
 * parameter getter answers from that map, so changes made through setParameter or removeParameter
 * are seen by whatever reads the request next.
 */
package com.miriro.frontline.kpi.controller;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request whose parameters can be set or removed before it is handed on: it starts with a copy
 * of the wrapped request's parameters, and every parameter read goes to that copy.
 */
public class UpdatableRequest extends HttpServletRequestWrapper {

	/**
	 * LinkedHashMap keeps the wrapped request's parameter order for getParameterNames.
	 */
	private Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();

	public UpdatableRequest(HttpServletRequest request) {
		super(request);
		Enumeration names = request.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String)names.nextElement();
			parameters.put(name, request.getParameterValues(name));
		}
	}

	/**
	 * Replaces all the values of the parameter by this one.
	 */
	public void setParameter(String name, String value) {
		parameters.put(name, new String[] { value });
	}

	public void removeParameter(String name) {
		parameters.remove(name);
	}

	@Override
	public String getParameter(String name) {
		String[] values = parameters.get(name);
		// A parameter with no values, or one set to null, reads as null, just like an absent one.
		return (values == null || values.length == 0) ? null : values[0];
	}

	@Override
	public String[] getParameterValues(String name) {
		return parameters.get(name);
	}

	@Override
	public Map<String, String[]> getParameterMap() {
		// The unmodifiable map is a live view, so later setParameter calls also show in a map that
		// was obtained earlier.
		return Collections.unmodifiableMap(parameters);
	}

	@Override
	public Enumeration<String> getParameterNames() {
		return Collections.enumeration(parameters.keySet());
	}
}
