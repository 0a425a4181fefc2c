/*
 * Fills a PopulationEntry person's address from a professional source chosen by the
 * PerPersonalAddressDefault flag. filterRow turns the flag into addressPersoDefault and then reads
 * either the linked location's fields or the enterprise's fields from the row. putRowValues copies
 * the non-null ones into a new table under the person's address keys. The person's own address
 * fields are listed but never copied.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the address of the person of a population entry with its location or enterprise address.
 */
public class ListSummaryFilterProEntAddressPopulationEntry extends ListSummaryFilter {

	private static final Log logger = LogFactory.getLog(ListSummaryFilterProEntAddressPopulationEntry.class);

	/**
	 * filterRow reads the location and enterprise keys; the first six are the target keys that
	 * putRowValues writes.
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

	public Hashtable<String, Object> filterRow(FlContext ctx, Hashtable<String, Object> row) {
		Hashtable<String, Object> newRow = new Hashtable<>();
		String ad1 = null;
		String ad2 = null;
		String ad3 = null;
		String zip = null;
		String city = null;
		String country = null;	
		// Set to true when the flag is null or false, and to false only when the flag is true, so
		// a false value here is what selects the location-first path.
		Boolean addressPersoDefault;
	
//check if the checkbox PerPersonalAddressDefault is uncheck or null
		if (row.get("PpePerID:PerPersonalAddressDefault") == null || (row.get("PpePerID:PerPersonalAddressDefault") != null && !(Boolean) row.get("PpePerID:PerPersonalAddressDefault"))) 
				addressPersoDefault =true;
		else
			addressPersoDefault =false;
		

		//the checkbox PerPersonalAddressDefault is checked
		if(addressPersoDefault==false) {
			//if is the PerLocID is  not null
			if (row.get("PpePerID:PerLocID") != null) {
				// Location fields are used whenever PerLocID is set, even if all of them are null,
				// in which case the result is empty.
				ad1 = (String) row.get("PpePerID:PerLocID:LocAd1");
				ad2 = (String) row.get("PpePerID:PerLocID:LocAd2");
				ad3 = (String) row.get("PpePerID:PerLocID:LocAd3");
				zip = (String) row.get("PpePerID:PerLocID:LocZip");
				city = (String) row.get("PpePerID:PerLocID:LocCity");
		        country = (String) row.get("PpePerID:PerLocID:LocCtrID:Val");		
				putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
			} 
			else
			{
				// With no linked location the enterprise address is used; if PerEntID is also
				// null, every value is null and nothing is written.
				ad1 = (String) row.get("PpePerID:PerEntID:EntAd1");
				ad2 = (String) row.get("PpePerID:PerEntID:EntAd2");
				ad3 = (String) row.get("PpePerID:PerEntID:EntAd3");
				zip = (String) row.get("PpePerID:PerEntID:EntZip");
				city = (String) row.get("PpePerID:PerEntID:EntCity");
				country = (String) row.get("PpePerID:PerEntID:EntCtrID:Val");		
				putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
			}	
			
		}	
		
		else	{
			 	// A null or unchecked flag skips the location entirely. Example: with the flag
			 	// null and PerLocID set, the result is still the enterprise address.
			 	ad1 = (String) row.get("PpePerID:PerEntID:EntAd1");
	            ad2 = (String) row.get("PpePerID:PerEntID:EntAd2");
	            ad3 = (String) row.get("PpePerID:PerEntID:EntAd3");
	            zip = (String) row.get("PpePerID:PerEntID:EntZip");
	            city = (String) row.get("PpePerID:PerEntID:EntCity");
	            country = (String) row.get("PpePerID:PerEntID:EntCtrID:Val");      

	            putRowValues(ad1, ad2, ad3, zip, city, country, newRow);

		}
		// Holds only the copied keys; values absent from the source are absent here too.
		return newRow;
	}


	/**
	 * Skips null values because Hashtable rejects them, and maps each source value onto the
	 * PpePerID:Per keys.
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
	public static ListSummaryFilterProEntAddressPopulationEntry getInstance() {
		return new ListSummaryFilterProEntAddressPopulationEntry();
	}

}
