/*
 * Fills a person's address from its linked location when one exists, and otherwise from its linked
 * enterprise. filterRow reads the chosen source's six fields from the row. putRowValues copies the
 * non-null ones into a new table under the person's PerAd1 to PerCtrID:Val keys. The person's own
 * address fields are never read.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the address of a person with its location address, or else its enterprise address.
 */
public class ListSummaryFilterProfessionalAddressPerson extends ListSummaryFilter {

	@SuppressWarnings("unused")
	private static final Log logger = LogFactory.getLog(ListSummaryFilterProfessionalAddressPerson.class);

	/**
	 * The first six keys are the ones filled in; the rest are the source fields that filterRow
	 * picks from.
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

	public Hashtable<String, Object> filterRow(FlContext ctx, Hashtable<String, Object> row) {
//Variable declaration
		Hashtable<String, Object> newRow = new Hashtable<>();
		
		String ad1 = null;
		String ad2 = null;
		String ad3 = null;
		String zip = null;
		String city = null;
		String country = null;
		
//if is the PerLocID is not null
		if (row.get("PerLocID") != null) {
			// Only PerLocID decides, so a linked location whose fields are all null still wins
			// over a complete enterprise address and gives an empty result.
			ad1 = (String) row.get("PerLocID:LocAd1");
			ad2 = (String) row.get("PerLocID:LocAd2");
			ad3 = (String) row.get("PerLocID:LocAd3");
			zip = (String) row.get("PerLocID:LocZip");
			city = (String) row.get("PerLocID:LocCity");
            country = (String) row.get("PerLocID:LocCtrID:Val");		
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} 
		else
		{
			// Taken whenever PerLocID is null, including when PerEntID is null too, in which case
			// every value is null and nothing is written.
			ad1 = (String) row.get("PerEntID:EntAd1");
            ad2 = (String) row.get("PerEntID:EntAd2");
            ad3 = (String) row.get("PerEntID:EntAd3");
            zip = (String) row.get("PerEntID:EntZip");
            city = (String) row.get("PerEntID:EntCity");
            country = (String) row.get("PerEntID:EntCtrID:Val");		
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		}
		return newRow;
	}


	/**
	 * Each non-null value is stored under the matching person key; nulls are skipped because
	 * Hashtable does not accept null values.
	 */
	void putRowValues(String ad1, String ad2, String ad3, String zip, String city, String country, Hashtable<String, Object> row) {
		if (ad1 != null) {
			row.put("PerAd1", ad1);
		}
		if (ad2 != null) {
			row.put("PerAd2", ad2);
		}
		if (ad3 != null) {
			row.put("PerAd3", ad3);
		}
		if (zip != null) {
			row.put("PerZip", zip);
		}
		if (city != null) {
			row.put("PerCity", city);
		}	
		if (country != null) {
			row.put("PerCtrID:Val", country);
		}
		
	}
	
	/**
	 * Creates a new filter instance
	 */
	public static ListSummaryFilterProfessionalAddressPerson getInstance() {
		return new ListSummaryFilterProfessionalAddressPerson();
	}

}
