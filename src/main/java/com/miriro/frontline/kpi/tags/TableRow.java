/*
 * Holds one labelled value of a KPI table together with its delta from a previous snapshot, plus
 * optional raw label, category and time display. The constructor sets only label and value; delta
 * starts at 0 until set.
 */
package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.kpi.TimeDisplay;

public class TableRow {
	private String label;
	private String rawLabel;
	private String category;
	private String rawCategory;
	private double value;
	/**
	 * TableRenderStrategy rebuilds the old value as value minus delta, so setValue and setDelta
	 * must stay consistent.
	 */
	private double delta;
	private TimeDisplay td;

	public TableRow(String label, double value) {
		this.label = label;
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public double getValue() {
		return value;
	}

	public double getDelta() {
		return delta;
	}

	public void setDelta(double delta) {
		this.delta = delta;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getRawLabel() {
		return rawLabel;
	}

	public void setRawLabel(String rawLabel) {
		this.rawLabel = rawLabel;
	}

	public void setTimeDisplay(TimeDisplay td) {
		this.td = td;
	}

	public TimeDisplay getTimeDisplay() {
		return td;
	}

	public void setValue(double d) {
		this.value = d;
	}

	public String getRawCategory() {
		return rawCategory;
	}

	public void setRawCategory(String rawCategory) {
		this.rawCategory = rawCategory;
	}
}
