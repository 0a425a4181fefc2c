/*
 * Builds one pie element from two parallel vectors: each data value becomes a slice, labelled by
 * the label at the same index and coloured by colour(i). Slices follow data order. A label list
 * that is too short gives empty labels, extra labels are ignored, and null data gives a pie with
 * no slices.
 */
package com.miriro.frontline.ofcgraphs.factory;

import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.ofcgraphs.OFCGraphException;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pie: one slice per value, labelled by the label of the same index.
 */
public class OFCPieGraphController extends OFCGraphController {

	private Vector<? extends Number> data = new Vector<Number>();
	private Vector<String> labels = new Vector<String>();

	public OFCPieGraphController(FlRequest flRequest) {
		super(flRequest);
	}

	public void setData(Vector<? extends Number> data) {
		this.data = data;
	}

	public void setLabels(Vector<String> labels) {
		this.labels = labels;
	}

	@Override
	protected void render(JSONObject graph) throws OFCGraphException, JSONException {
		JSONObject pie = new JSONObject();
		pie.put("type", "pie");
		// The placeholders are left for the chart to fill in for each slice.
		pie.put("tip", "#label#: #val# (#percent#)");
		JSONArray colours = new JSONArray();
		JSONArray values = new JSONArray();
		for (int i = 0; data != null && i < data.size(); i++) {
			JSONObject slice = new JSONObject();
			// A value that is null or not a number becomes a slice of 0.
			slice.put("value", number(data.get(i)));
			String label = item(labels, i);
			slice.put("label", label == null ? "" : label);
			values.put(slice);
			colours.put(colour(i));
		}
		pie.put("colours", colours);
		pie.put("values", values);
		graph.put("elements", new JSONArray().put(pie));
	}
}
