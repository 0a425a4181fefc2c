/*
 * Copies the interaction destination person's personal address, six columns loaded by the list
 * query, to the inherited putRowValues unchanged.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

public class ListSummaryFilterAddressInteractionPerso extends AListSummaryFilterAddressInteraction {

	@Override
	public String[] getFilteredFields() {
		// Each key is a path starting from the destination person. The country is requested
		// through its :Val path, which is the exact key filterRow reads back.
		return new String[] { "IntDestPerID:PerAd1", "IntDestPerID:PerAd2",
				"IntDestPerID:PerAd3", "IntDestPerID:PerZip",
				"IntDestPerID:PerCity", "IntDestPerID:PerCtrID:Val" };
	}

	@SuppressWarnings("unchecked")
	@Override
	public Hashtable<String, Object> filterRow(FlContext context,
			Hashtable<String, Object> row) throws FrontlineException {

		Hashtable<String, Object> newRow = new Hashtable<String, Object>();
		// A column missing from the row gives null, which is passed on as is. No fallback to a
		// location or enterprise address is tried.
		String ad1 = (String) row.get("IntDestPerID:PerAd1");
		String ad2 = (String) row.get("IntDestPerID:PerAd2");
		String ad3 = (String) row.get("IntDestPerID:PerAd3");
		String zip = (String) row.get("IntDestPerID:PerZip");
		String city = (String) row.get("IntDestPerID:PerCity");
		String country = (String) row.get("IntDestPerID:PerCtrID:Val");

		putRowValues(ad1, ad2, ad3, zip, city, country, newRow);

		return newRow;
	}

	@Override
	public String[][] getFilteredQuery() {
		return (String[][]) null;
	}

	@Override
	public String getDescription(HttpSession session) {
		return "Generate person perso address for interaction";
	}

	public static ListSummaryFilterAddressInteractionPerso getInstance() {
		return new ListSummaryFilterAddressInteractionPerso();
	}

}
