/*
 * Resolves a billing address for the person of each population entry. filterRow first looks up the
 * BILLING address type ID in the data dictionary. It then queries the person's enterprise for
 * locations of that type, and the first match wins. Without a match it falls back, in order, to
 * the enterprise address when the personal-default flag is true, then to the person's location,
 * then to the enterprise address. The result is written under the person's own address keys, so
 * those columns show the resolved address.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ListSummaryFilter;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterBillingProEntAddressPopulationEntry extends
		ListSummaryFilter {

	private static final Log logger = LogFactory
			.getLog(ListSummaryFilterBillingProEntAddressPopulationEntry.class);

	@Override
	public String[] getFilteredFields() {
		// Besides the three sets of address columns, the bare link keys are needed. PerLocID
		// chooses the third branch, and PerEntID feeds the billing location query.
		return new String[] { "PpePerID:PerAd1", "PpePerID:PerAd2",
				"PpePerID:PerAd3", "PpePerID:PerZip", "PpePerID:PerCity",
				"PpePerID:PerCtrID:Val", "PpePerID:PerPersonalAddressDefault",
				"PpePerID:PerLocID", "PpePerID:PerLocID:LocAd1",
				"PpePerID:PerLocID:LocAd2", "PpePerID:PerLocID:LocAd3",
				"PpePerID:PerLocID:LocZip", "PpePerID:PerLocID:LocCity",
				"PpePerID:PerLocID:LocCtrID:Val", "PpePerID:PerEntID",
				"PpePerID:PerEntID:EntAd1", "PpePerID:PerEntID:EntAd2",
				"PpePerID:PerEntID:EntAd3", "PpePerID:PerEntID:EntZip",
				"PpePerID:PerEntID:EntCity", "PpePerID:PerEntID:EntCtrID:Val" };
	}

	@Override
	public String[][] getFilteredQuery() {
		return (String[][]) null;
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
		String country = null;

		final DataDictionary dico = context.getDataDictionary();

		// determine id of the address type
		// param : code Te1
		// code : BILLING
		String addressTypeBillingID = null;
		try {
			// A missing BILLING type stops the whole list: it is logged and rethrown as
			// FrontlineException. A failed location query below, by contrast, only falls through.
			addressTypeBillingID = dico.getRefIdByCode("Adt", "Te1", "BILLING");
		} catch (Exception e) {
			logger.error("This address type didn't exist : BILLING", e);
			throw new FrontlineException(
					e.getClass().getName()
							+ " in ListSummaryFilterBillingProEntAddressPopulationEntry.filterRow() : address type didn't exist : BILLING"
							+ e.getMessage());
		}

		String[] fieldsLoc = new String[] { "LocAd1", "LocAd2", "LocAd3",
				"LocZip", "LocCity", "LocCtrID:Val" };
		// This is one group holding two conditions, each value passed through Utils.formatToSQL.
		// The location must belong to the person's enterprise and carry the BILLING type ID.
		String[][] queryLoc = new String[][] { {
				"LocEntID = " + Utils.formatToSQL(context, row.get("PpePerID:PerEntID")),
				"LocAddressType = "
						+ Utils.formatToSQL(context, addressTypeBillingID) } };
		Vector<Hashtable<String, Object>> vectLoc = null;
		try {
			// A FrontlineException here is swallowed, leaving vectLoc null, so the row-based
			// fallbacks below are used.
			vectLoc = LocationBean.listSummary(context, fieldsLoc, queryLoc);
		} catch (FrontlineException e) {
			// no location matching
		}

		if (vectLoc != null && vectLoc.size() > 0) {
		    logger.debug( "the company has a location having type 'BILLING'");
			// When several billing locations exist, only the first one returned is used. Its keys
			// have no PpePerID prefix because they come from this separate query.
			Hashtable<String, Object> loc = vectLoc
					.elementAt(0);
			ad1 = (String) loc.get("LocAd1");
			ad2 = (String) loc.get("LocAd2");
			ad3 = (String) loc.get("LocAd3");
			zip = (String) loc.get("LocZip");
			city = (String) loc.get("LocCity");
			country = (String) loc.get("LocCtrID:Val");
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} else if (row.get("PpePerID:PerPersonalAddressDefault") != null && (row.get("PpePerID:PerPersonalAddressDefault") == null || (Boolean)row.get("PpePerID:PerPersonalAddressDefault"))) {
			ad1 = (String) row.get("PpePerID:PerEntID:EntAd1");
			ad2 = (String) row.get("PpePerID:PerEntID:EntAd2");
			ad3 = (String) row.get("PpePerID:PerEntID:EntAd3");
			zip = (String) row.get("PpePerID:PerEntID:EntZip");
			city = (String) row.get("PpePerID:PerEntID:EntCity");
			country = (String) row.get("PpePerID:PerEntID:EntCtrID:Val");
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} else if (row.get("PpePerID:PerLocID") != null) {
			ad1 = (String) row.get("PpePerID:PerLocID:LocAd1");
			ad2 = (String) row.get("PpePerID:PerLocID:LocAd2");
			ad3 = (String) row.get("PpePerID:PerLocID:LocAd3");
			zip = (String) row.get("PpePerID:PerLocID:LocZip");
			city = (String) row.get("PpePerID:PerLocID:LocCity");
			country = (String) row.get("PpePerID:PerLocID:LocCtrID:Val");
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} else {
			// Last resort, reading the same enterprise columns as the flag branch. If they are all
			// null, newRow stays empty.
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
	 * Only non-null values are stored, because Hashtable.put throws NullPointerException on a null
	 * value. For example, an ad2 of null leaves PpePerID:PerAd2 absent from newRow, and every
	 * other key is still written.
	 */
	@SuppressWarnings("unchecked")
	void putRowValues(String ad1, String ad2, String ad3, String zip,
			String city, String country, Hashtable<String, Object> newRow) {
		if (ad1 != null)
			newRow.put("PpePerID:PerAd1", ad1);
		if (ad2 != null)
			newRow.put("PpePerID:PerAd2", ad2);
		if (ad3 != null)
			newRow.put("PpePerID:PerAd3", ad3);
		if (zip != null)
			newRow.put("PpePerID:PerZip", zip);
		if (city != null)
			newRow.put("PpePerID:PerCity", city);
		if (country != null)
			newRow.put("PpePerID:PerCtrID:Val", country);
	}

	@Override
	public String getTable() {
		return "PopulationEntry";
	}

	@Override
	public String getDescription(HttpSession session) {
		return "";
	}

	public static ListSummaryFilterBillingProEntAddressPopulationEntry getInstance() {
		return new ListSummaryFilterBillingProEntAddressPopulationEntry();
	}

}
