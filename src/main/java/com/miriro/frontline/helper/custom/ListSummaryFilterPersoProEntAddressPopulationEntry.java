/*
 * Turns each PopulationEntry row into a new table holding only the address of the entry's person.
 * The address comes from the first source that applies: the person's own fields when a zip is
 * present, then the enterprise fields when the personal-address-default flag is true, then the
 * location fields when a location is linked, and finally the enterprise fields when the enterprise
 * has a zip. getFilteredFields names every key that filterRow reads, and putRowValues writes the
 * chosen values back under the person's own keys.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the address of the person of a population entry with its own address,
 * its enterprise address, its location address or its enterprise address, in that order.
 */
public class ListSummaryFilterPersoProEntAddressPopulationEntry extends ListSummaryFilter {

	private static final Log logger = LogFactory.getLog(ListSummaryFilterPersoProEntAddressPopulationEntry.class);

	/**
	 * Each entry is a key that filterRow reads from the incoming row; the first six are also the
	 * keys that putRowValues writes.
	 */
	public String[] getFilteredFields() {
		return new String[] {
			"PpePerID:PerAd1",
			"PpePerID:PerAd2",
			"PpePerID:PerAd3",
			"PpePerID:PerZip",
			"PpePerID:PerCity",
			"PpePerID:PerCtrID:Val",		
			"PpePerID:PerPersonalAddressDefault",
			"PpePerID:PerLocID",
			"PpePerID:PerLocID:LocAd1",
			"PpePerID:PerLocID:LocAd2",
			"PpePerID:PerLocID:LocAd3",
			"PpePerID:PerLocID:LocZip",
			"PpePerID:PerLocID:LocCity",
			"PpePerID:PerLocID:LocCtrID:Val",	
			"PpePerID:PerEntID",
			"PpePerID:PerEntID:EntAd1",
			"PpePerID:PerEntID:EntAd2",
			"PpePerID:PerEntID:EntAd3",
			"PpePerID:PerEntID:EntZip",
			"PpePerID:PerEntID:EntCity",
			"PpePerID:PerEntID:EntCtrID:Val",	
		};
	}

	public String[][] getFilteredQuery() {
		return null;
	}

	public String getDescription(HttpSession session) {
		return ""; 
	}
	
	public String getTable() {
		return "PopulationEntry";
	}

	/**
	 * Builds a fresh table instead of editing row, so the result holds only the copied address
	 * keys; when no branch applies, it is returned empty.
	 */
	public Hashtable<String, Object> filterRow(FlContext ctx, Hashtable<String, Object> row) {
		Hashtable<String, Object> newRow = new Hashtable<>();
		String ad1 = null;
		String ad2 = null;
		String ad3 = null;
		String zip = null;
		String city = null;
		String country = null;		
	
		// A non-null person zip alone selects the person's own address, even when the other person
		// fields are null.
		if (row.get("PpePerID:PerZip") != null) {

			ad1 = (String) row.get("PpePerID:PerAd1");
			ad2 = (String) row.get("PpePerID:PerAd2");
			ad3 = (String) row.get("PpePerID:PerAd3");
			zip = (String) row.get("PpePerID:PerZip");
			city = (String) row.get("PpePerID:PerCity");
			country = (String) row.get("PpePerID:PerCtrID:Val");

			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} else if (row.get("PpePerID:PerPersonalAddressDefault") != null && ((row.get("PpePerID:PerPersonalAddressDefault") == null || (row.get("PpePerID:PerPersonalAddressDefault") != null && ((Boolean) row.get("PpePerID:PerPersonalAddressDefault")))))) {
			ad1 = (String) row.get("PpePerID:PerEntID:EntAd1");
			ad2 = (String) row.get("PpePerID:PerEntID:EntAd2");
			ad3 = (String) row.get("PpePerID:PerEntID:EntAd3");
			zip = (String) row.get("PpePerID:PerEntID:EntZip");
			city = (String) row.get("PpePerID:PerEntID:EntCity");
			country = (String) row.get("PpePerID:PerEntID:EntCtrID:Val");

			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} 		
		else if (row.get("PpePerID:PerLocID") != null) {
			ad1 = (String) row.get("PpePerID:PerLocID:LocAd1");
			ad2 = (String) row.get("PpePerID:PerLocID:LocAd2");
			ad3 = (String) row.get("PpePerID:PerLocID:LocAd3");
			zip = (String) row.get("PpePerID:PerLocID:LocZip");
			city = (String) row.get("PpePerID:PerLocID:LocCity");
            country = (String) row.get("PpePerID:PerLocID:LocCtrID:Val");

			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
			
		} 		
		else if (row.get("PpePerID:PerEntID:EntZip") != null) {
			ad1 = (String) row.get("PpePerID:PerEntID:EntAd1");
			ad2 = (String) row.get("PpePerID:PerEntID:EntAd2");
			ad3 = (String) row.get("PpePerID:PerEntID:EntAd3");
			zip = (String) row.get("PpePerID:PerEntID:EntZip");
			city = (String) row.get("PpePerID:PerEntID:EntCity");
			country = (String) row.get("PpePerID:PerEntID:EntCtrID:Val");

			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} 
		return newRow;
	}

	/**
	 * Copies each value under the person's key only when it is non-null, because Hashtable rejects
	 * null values; a missing source field leaves that key absent.
	 */
	void putRowValues(String ad1, String ad2, String ad3, String zip, String city, String country, Hashtable<String, Object> row) {
		if (ad1 != null) {
			row.put("PpePerID:PerAd1", ad1);
		}
		if (ad2 != null) {
			row.put("PpePerID:PerAd2", ad2);
		}
		if (ad3 != null) {
			row.put("PpePerID:PerAd3", ad3);
		}
		if (zip != null) {
			row.put("PpePerID:PerZip", zip);
		}
		if (city != null) {
			row.put("PpePerID:PerCity", city);
		}	
		if (country != null) {
			row.put("PpePerID:PerCtrID:Val", country);
		}
		
	}
	
	/**
	 * Creates a new filter instance
	 */
	public static ListSummaryFilterPersoProEntAddressPopulationEntry getInstance() {
		return new ListSummaryFilterPersoProEntAddressPopulationEntry();
	}

}
