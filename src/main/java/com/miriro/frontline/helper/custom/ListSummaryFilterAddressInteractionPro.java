/*
 * Chooses a professional address for an interaction's destination person. The list query loads
 * both the person's location address and the person's enterprise address. filterRow keeps the
 * location address when the person has a location link and otherwise takes the enterprise one. The
 * six chosen values then go to the inherited putRowValues.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class ListSummaryFilterAddressInteractionPro extends AListSummaryFilterAddressInteraction {

	@Override
	public String[] getFilteredFields() {
		// The bare PerLocID key is requested so filterRow can test whether the person has a
		// location. The remaining keys are the address columns of the location and of the
		// enterprise.
		return new String[] { "IntDestPerID:PerLocID", "IntDestPerID:PerLocID:LocAd1", "IntDestPerID:PerLocID:LocAd2",
				"IntDestPerID:PerLocID:LocAd3", "IntDestPerID:PerLocID:LocZip", "IntDestPerID:PerLocID:LocCity",
				"IntDestPerID:PerLocID:LocCtrID:Val", "IntDestPerID:PerEntID", "IntDestPerID:PerEntID:EntAd1",
				"IntDestPerID:PerEntID:EntAd2", "IntDestPerID:PerEntID:EntAd3", "IntDestPerID:PerEntID:EntZip",
				"IntDestPerID:PerEntID:EntCity", "IntDestPerID:PerEntID:EntCtrID:Val" };
	}

	@SuppressWarnings("unchecked")
	@Override
	public Hashtable<String, Object> filterRow(FlContext context, Hashtable<String, Object> row)
			throws FrontlineException {

		Hashtable<String, Object> newRow = new Hashtable<String, Object>();
		String ad1 = null;
		String ad2 = null;
		String ad3 = null;
		String zip = null;
		String city = null;
		String country = null;

		// The choice depends only on the location link, not on whether that address is filled. A
		// person whose location has LocAd1, LocZip and LocCity all null still gets those nulls,
		// and the enterprise is not consulted. Without a location, the enterprise values are used
		// even if they are null as well.
		if (row.get("IntDestPerID:PerLocID") != null) {
			ad1 = (String) row.get("IntDestPerID:PerLocID:LocAd1");
			ad2 = (String) row.get("IntDestPerID:PerLocID:LocAd2");
			ad3 = (String) row.get("IntDestPerID:PerLocID:LocAd3");
			zip = (String) row.get("IntDestPerID:PerLocID:LocZip");
			city = (String) row.get("IntDestPerID:PerLocID:LocCity");
			country = (String) row.get("IntDestPerID:PerLocID:LocCtrID:Val");
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		} else {
			ad1 = (String) row.get("IntDestPerID:PerEntID:EntAd1");
			ad2 = (String) row.get("IntDestPerID:PerEntID:EntAd2");
			ad3 = (String) row.get("IntDestPerID:PerEntID:EntAd3");
			zip = (String) row.get("IntDestPerID:PerEntID:EntZip");
			city = (String) row.get("IntDestPerID:PerEntID:EntCity");
			country = (String) row.get("IntDestPerID:PerEntID:EntCtrID:Val");
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
		}
		return newRow;
	}

	@Override
	public String[][] getFilteredQuery() {
		return (String[][]) null;
	}

	@Override
	public String getDescription(HttpSession session) {
		return "Generate person pro address for interaction";
	}

	public static ListSummaryFilterAddressInteractionPro getInstance() {
		return new ListSummaryFilterAddressInteractionPro();
	}

}
