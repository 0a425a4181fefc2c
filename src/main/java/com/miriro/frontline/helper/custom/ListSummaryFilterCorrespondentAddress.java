/*
 * Fills a correspondent's CorAd1, CorAd2, CorAd3, CorZip and CorCity columns from whichever linked
 * record holds an address. A person correspondent tries the personal address when it is flagged as
 * default, then the person's location, then the person's enterprise. An enterprise correspondent
 * takes the enterprise address directly. No country is handled, and a row where nothing qualifies
 * comes back empty.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterCorrespondentAddress extends ListSummaryFilter {

	private static final Log logger = LogFactory
			.getLog(ListSummaryFilterCorrespondentAddress.class);

	public static ListSummaryFilterCorrespondentAddress getInstance() {
		return new ListSummaryFilterCorrespondentAddress();
	}

	@Override
	public String[] getFilteredFields() {
		// Only CorPerID and CorEntID are tested for presence. The other keys are the candidate
		// address columns, with no country column at any level.
		return new String[] { "CorID", "CorPerID", "CorEntID",
				"CorPerID:PerPersonalAddressDefault", "CorPerID:PerAd1",
				"CorPerID:PerAd2", "CorPerID:PerAd3", "CorPerID:PerZip",
				"CorPerID:PerCity", "CorPerID:PerLocID",
				"CorPerID:PerLocID:LocAd1", "CorPerID:PerLocID:LocAd2",
				"CorPerID:PerLocID:LocAd3", "CorPerID:PerLocID:LocZip",
				"CorPerID:PerLocID:LocCity", "CorPerID:PerEntID",
				"CorPerID:PerEntID:EntAd1", "CorPerID:PerEntID:EntAd2",
				"CorPerID:PerEntID:EntAd3", "CorPerID:PerEntID:EntZip",
				"CorPerID:PerEntID:EntCity", "CorEntID:EntAd1",
				"CorEntID:EntAd2", "CorEntID:EntAd3", "CorEntID:EntZip",
				"CorEntID:EntCity" };

	}

	@Override
	public String[][] getFilteredQuery() {
		return (String[][]) null;

	}

	@Override
	public String getTable() {
		return "Correspondent";
	}

	@Override
	public String getDescription(HttpSession session) {
		return "";
	}

	@SuppressWarnings("unchecked")
	@Override
	public Hashtable<String, Object> filterRow(FlContext context,
			Hashtable<String, Object> row) throws FrontlineException {
		Hashtable<String, Object> newRow = new Hashtable<String, Object>();
		String ad1 = null;
		String ad2 = null;
		String ad3 = null;
		String zip = null;
		String city = null;

		// if correspondent is a person
		// and if personal address is default address
		// then take Person's address
		// else if implementation is linked to person
		// then take imp's address
		// else
		// then take company address

		if (row.get("CorPerID") != null) {
			// The person link takes priority: when both CorPerID and CorEntID are set, the
			// enterprise-correspondent branch is never reached.
			logger.debug("correspondent is a person");
			
			
			if(Boolean.TRUE.equals(row.get("CorPerID:PerPersonalAddressDefault")) && (row.get("CorPerID:PerAd1") != null ||  row.get("CorPerID:PerZip") != null || row.get("CorPerID:PerCity") != null) ) {
				ad1 = (String) row.get("CorPerID:PerAd1");
				ad2 = (String) row.get("CorPerID:PerAd2");
				ad3 = (String) row.get("CorPerID:PerAd3");
				zip = (String) row.get("CorPerID:PerZip");
				city = (String) row.get("CorPerID:PerCity");
				putRowValues(ad1, ad2, ad3, zip, city, newRow);				
			}
			else if( row.get("CorPerID:PerLocID:LocAd1") != null || row.get("CorPerID:PerLocID:LocZip" ) != null || row.get("CorPerID:PerLocID:LocCity" ) != null){
					ad1 = (String) row.get("CorPerID:PerLocID:LocAd1");
					ad2 = (String) row.get("CorPerID:PerLocID:LocAd2");
					ad3 = (String) row.get("CorPerID:PerLocID:LocAd3");
					zip = (String) row.get("CorPerID:PerLocID:LocZip");
					city = (String) row.get("CorPerID:PerLocID:LocCity");
					putRowValues(ad1, ad2, ad3, zip, city, newRow);
			}
			else if( row.get("CorPerID:PerEntID:EntAd1") != null || row.get("CorPerID:PerEntID:EntZip" ) != null || row.get("CorPerID:PerEntID:EntCity" ) != null){
					// If the enterprise address is empty as well, nothing is written and the
					// person correspondent gets an empty row. There is no fallback to CorEntID in
					// this case.
					ad1 = (String) row.get("CorPerID:PerEntID:EntAd1");
					ad2 = (String) row.get("CorPerID:PerEntID:EntAd2");
					ad3 = (String) row.get("CorPerID:PerEntID:EntAd3");
					zip = (String) row.get("CorPerID:PerEntID:EntZip");
					city = (String) row.get("CorPerID:PerEntID:EntCity");
					putRowValues(ad1, ad2, ad3, zip, city, newRow);
			}
		} else if (row.get("CorEntID") != null) {
			logger.debug("correspondant is an enterprise");
			// Reached only when CorPerID is null. The enterprise address is copied without any
			// check that it is filled.
			ad1 = (String) row.get("CorEntID:EntAd1");
			ad2 = (String) row.get("CorEntID:EntAd2");
			ad3 = (String) row.get("CorEntID:EntAd3");
			zip = (String) row.get("CorEntID:EntZip");
			city = (String) row.get("CorEntID:EntCity");
			putRowValues(ad1, ad2, ad3, zip, city, newRow);
		}
		// An empty Hashtable is returned when the row has neither link or no source qualified.
		return newRow;
	}

	@SuppressWarnings("unchecked")
	void putRowValues(String ad1, String ad2, String ad3, String zip,
			String city, Hashtable<String, Object> newRow) {
		// Null values are skipped because Hashtable.put throws NullPointerException on null, so a
		// missing part shows up as an absent key.
		if (ad1 != null)
			newRow.put("CorAd1", ad1);
		if (ad2 != null)
			newRow.put("CorAd2", ad2);
		if (ad3 != null)
			newRow.put("CorAd3", ad3);
		if (zip != null)
			newRow.put("CorZip", zip);
		if (city != null)
			newRow.put("CorCity", city);
	}
}
