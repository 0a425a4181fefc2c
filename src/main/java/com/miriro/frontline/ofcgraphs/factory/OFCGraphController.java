/*
 * A graph action gets a controller, fills it through the subclass setters, and then calls
 * parseGraphData. That method builds a JSON object, adds the title from the request, lets the
 * subclass render add its elements and axes, and keeps the resulting text. Presentation is read
 * from the request through parameter and listParameter, so the same data can look different from
 * one request to the next. getJson and toString return null until parseGraphData has run, and each
 * call rebuilds the text from the current data.
 */
package com.miriro.frontline.ofcgraphs.factory;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.ofcgraphs.OFCGraphException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the data of one graph, filled by a graph action, and renders it (parseGraphData) as the
 * JSON document the Open Flash Chart front end reads; the view prints getJson().
 * <p>
 * Presentation comes from request parameters: ofcTitle (the title), ofcColours (comma separated
 * colours, one per series or slice).
 */
public abstract class OFCGraphController {

	public static final String TITLE_PARAM = "ofcTitle";
	public static final String COLOURS_PARAM = "ofcColours";

	/**
	 * Used in turn when ofcColours gives no colour for an index.
	 */
	private static final String[] DEFAULT_COLOURS = { "#3366CC", "#DC3912", "#FF9900", "#109618", "#990099", "#0099C6", "#DD4477", "#66AA00" };

	protected FlRequest flRequest;
	private String json = null;

	protected OFCGraphController(FlRequest flRequest) {
		this.flRequest = flRequest;
	}

	/**
	 * Renders the data filled so far; the result is then given by getJson.
	 */
	public void parseGraphData() throws OFCGraphException {
		try {
			JSONObject graph = new JSONObject();
			String title = parameter(TITLE_PARAM);
			if (title != null) graph.put("title", new JSONObject().put("text", title));
			render(graph);
			json = graph.toString();
		} catch (JSONException e) {
			// JSON errors are wrapped so that callers only need to handle OFCGraphException.
			throw new OFCGraphException("Cannot render the graph data: " + e.getMessage(), e);
		}
	}

	/** The JSON document, null until parseGraphData has run. */
	public String getJson() {
		return json;
	}

	@Override
	public String toString() {
		return json;
	}

	/** Puts the elements and axes of this kind of graph into the document. */
	protected abstract void render(JSONObject graph) throws OFCGraphException, JSONException;

	/** A request parameter, null when missing or empty (or when there is no request). */
	protected String parameter(String name) {
		if (flRequest == null) return null;
		String value = flRequest.getParameter(name);
		// A blank value counts as missing, and a present value comes back trimmed.
		return (value == null || value.trim().length() == 0) ? null : value.trim();
	}

	/** The i-th item of a list parameter split by the separator (a regex), null if absent. */
	protected String listParameter(String name, String separator, int i) {
		String value = parameter(name);
		if (value == null) return null;
		// The separator is a regular expression, so a pipe has to be passed as "\\|".
		String[] items = value.split(separator);
		// For "red,,blue", index 1 gives null because the item is empty, and index 3 gives null
		// because it is past the end.
		return (i < items.length && items[i].trim().length() > 0) ? items[i].trim() : null;
	}

	/** Colour of series or slice i: from ofcColours, else from a default palette. */
	protected String colour(int i) {
		String c = listParameter(COLOURS_PARAM, ",", i);
		// With no ofcColours, index 9 wraps to 9 % 8 = 1 and takes the second palette colour.
		return c != null ? c : DEFAULT_COLOURS[i % DEFAULT_COLOURS.length];
	}

	/** The number as it stands, null as 0. */
	protected static Number number(Object o) {
		// Any value that is not a Number, a String included, becomes 0, not just null.
		return (o instanceof Number) ? (Number)o : Integer.valueOf(0);
	}

	/** The i-th item of a list, null when the list is null or too short. */
	protected static <T> T item(List<T> list, int i) {
		return (list != null && i < list.size()) ? list.get(i) : null;
	}
}
