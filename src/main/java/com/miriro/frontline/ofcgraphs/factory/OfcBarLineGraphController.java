/*
 * Entries, tooltip extras and links are kept in TreeMaps keyed by entry index, so render emits the
 * series in ascending index order whatever order they were filled in. The same index also picks
 * the series type, colour, legend text and axis from the request lists. Filling an index again
 * replaces what was stored for it. render writes one element per entry with one value object per
 * point, then the x labels and the y axes, but only those that were set.
 */
package com.miriro.frontline.ofcgraphs.factory;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.ofcgraphs.OFCGraphException;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bars and lines over the same x labels. Each series (entry) has an index; its values, the extra
 * tooltip texts and the click links of its points are filled by index.
 * <p>
 * Presentation of entry i comes from request parameters, each a list with one item per entry:
 * ofcTypes (comma separated Open Flash Chart element types, "bar" by default, e.g. "bar,bar,line"),
 * ofcAxes (comma separated "left" or "right", left by default) and ofcTexts ("|" separated legend
 * texts).
 */
public class OfcBarLineGraphController extends OFCGraphController {

	public static final String TYPES_PARAM = "ofcTypes";
	public static final String AXES_PARAM = "ofcAxes";
	public static final String TEXTS_PARAM = "ofcTexts";

	/** The texts #tip# stands for in the tooltip, then #val# the value (left to the chart). */
	private static final String TIP_MARK = "#tip#";

	/**
	 * Only the indices in this map are rendered. Tooltip extras or links stored under an index
	 * that has no entry here are never used.
	 */
	private TreeMap<Integer, List<? extends Number>> entries = new TreeMap<Integer, List<? extends Number>>();
	private TreeMap<Integer, List<String>> toolTipsExtra = new TreeMap<Integer, List<String>>();
	private TreeMap<Integer, List<String>> links = new TreeMap<Integer, List<String>>();
	/**
	 * While this is null, no x_axis is written.
	 */
	private List<String> xLabels = null;
	private String yAxisMax = null;
	private String yRightAxisMax = null;
	private String toolTip = null;

	public OfcBarLineGraphController(FlRequest flRequest) {
		super(flRequest);
	}

	public void fillEntryData(int index, Vector<? extends Number> values) {
		entries.put(index, values);
	}

	/** Texts put in place of #tip# in the tooltip of each point of the entry. */
	public void fillEntryToolTipsExtra(int index, Vector<String> extras) {
		toolTipsExtra.put(index, extras);
	}

	/** Links (e.g. "javascript:...") opened by a click on each point of the entry. */
	public void fillEntryLinks(int index, Vector<String> entryLinks) {
		links.put(index, entryLinks);
	}

	public void setXLabels(Vector<String> labels) {
		this.xLabels = labels;
	}

	public void setXLabels(String[] labels) {
		// Arrays.asList wraps the array without copying it, so later changes to the array show up
		// in the labels.
		this.xLabels = labels == null ? null : Arrays.asList(labels);
	}

	public void setYAxisMax(String max) {
		this.yAxisMax = max;
	}

	public void setYRightAxisMax(String max) {
		this.yRightAxisMax = max;
	}

	/** The tooltip of every point; #tip# stands for the point's extra text, #val# its value. */
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}

	@Override
	protected void render(JSONObject graph) throws OFCGraphException, JSONException {
		JSONArray elements = new JSONArray();
		// The index, not the position in the output, selects the request items. If only entries 0
		// and 2 are filled and ofcTypes is "bar,line", entry 2 finds no third item and falls back
		// to bar.
		for (Integer index : entries.keySet()) {
			int i = index.intValue();
			String type = listParameter(TYPES_PARAM, ",", i);
			if (type == null) type = "bar";
			// bars give their height as "top", the other elements as "value"
			String valueKey = type.startsWith("bar") ? "top" : "value";

			JSONObject element = new JSONObject();
			element.put("type", type);
			element.put("colour", colour(i));
			String text = listParameter(TEXTS_PARAM, "\\|", i);
			if (text != null) element.put("text", text);
			// Any value other than right, or no value at all, leaves the series on the default
			// axis.
			if ("right".equalsIgnoreCase(listParameter(AXES_PARAM, ",", i))) element.put("axis", "right");

			List<? extends Number> data = entries.get(index);
			List<String> extras = toolTipsExtra.get(index);
			List<String> entryLinks = links.get(index);
			JSONArray values = new JSONArray();
			// A point with no tooltip extra gets an empty text in place of #tip#. A point with no
			// link gets no on-click key.
			for (int p = 0; data != null && p < data.size(); p++) {
				JSONObject value = new JSONObject();
				value.put(valueKey, number(data.get(p)));
				// When no tooltip is set, no tip key is written and the chart uses its own
				// tooltip.
				if (toolTip != null) {
					String extra = item(extras, p);
					// For example, the tooltip "#tip#: #val#" with the extra "Paris" gives "Paris:
					// #val#", and the chart then puts the value in.
					value.put("tip", toolTip.replace(TIP_MARK, extra == null ? "" : extra));
				}
				String link = item(entryLinks, p);
				if (link != null) value.put("on-click", link);
				values.put(value);
			}
			element.put("values", values);
			elements.put(element);
		}
		graph.put("elements", elements);

		if (xLabels != null) {
			// The labels list sits inside a nested labels object of x_axis.
			graph.put("x_axis", new JSONObject().put("labels", new JSONObject().put("labels", new JSONArray(xLabels))));
		}
		// A maximum that is not a number makes axis throw, which aborts the whole render.
		if (yAxisMax != null) graph.put("y_axis", axis(yAxisMax));
		if (yRightAxisMax != null) graph.put("y_axis_right", axis(yRightAxisMax));
	}

	/** An axis from 0 to max, with about ten grid steps. */
	private static JSONObject axis(String max) throws OFCGraphException, JSONException {
		double m;
		try {
			m = Double.parseDouble(max.trim());
		} catch (NumberFormatException e) {
			throw new OFCGraphException("Not a number for an axis maximum: " + max, e);
		}
		JSONObject axis = new JSONObject();
		axis.put("min", 0);
		// A whole maximum is written as a long, and any other maximum as the double.
		if (m == Math.rint(m)) axis.put("max", (long)m);
		else axis.put("max", m);
		axis.put("steps", Math.max(1L, Math.round(m / 10)));
		return axis;
	}
}
