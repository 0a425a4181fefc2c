/*
 * Declares the person address columns to fetch, covering the personal, linked location and linked
 * enterprise fields with their country values, and passes every row through as it is.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists the personal, location and enterprise address fields of a person, rows are returned unchanged.
 */
public class ListSummaryFilterPersonalAddressPerson extends ListSummaryFilter {

	private static final Log logger = LogFactory.getLog(ListSummaryFilterPersonalAddressPerson.class);

	/**
	 * The keys cover three address sources, each with three address lines, zip, city and a country
	 * value, plus the two link ids.
	 */
	public String[] getFilteredFields() {
		return new String[] {
			"PerAd1",
			"PerAd2",
			"PerAd3",
			"PerZip",
			"PerCity",
			"PerCtrID:Val",			
			"PerLocID",
			"PerLocID:LocAd1",
			"PerLocID:LocAd2",
			"PerLocID:LocAd3",
			"PerLocID:LocZip",
			"PerLocID:LocCity",
			"PerLocID:LocCtrID:Val",			
			"PerEntID",
			"PerEntID:EntAd1",
			"PerEntID:EntAd2",
			"PerEntID:EntAd3",
			"PerEntID:EntZip",
			"PerEntID:EntCity",
			"PerEntID:EntCtrID:Val",			
		};
	}

	public String[][] getFilteredQuery() {
		return null;
	}

	public String getDescription(HttpSession session) {
		return ""; 
	}
	
	public String getTable() {
		return "Person";
	}

	/**
	 * Returns the incoming table itself, so any change a caller makes to the result also changes
	 * row.
	 */
	public Hashtable<String, Object> filterRow(FlContext ctx, Hashtable<String, Object> row) {
		return row;
	}

	/**
	 * Creates a new filter instance
	 */
	public static ListSummaryFilterPersonalAddressPerson getInstance() {
		return new ListSummaryFilterPersonalAddressPerson();
	}

}
