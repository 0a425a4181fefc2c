/*
 * Builds an interaction address from a location record rather than from the list row. The filter's
 * parameter is taken as a location ID, and a LocationBean is loaded for it. Its address lines,
 * zip, city and country label are handed to the inherited putRowValues. Any value that cannot be
 * read stays null instead of failing the row.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LocationBean;

import java.util.Hashtable;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterAddressInteractionLocation extends AListSummaryFilterAddressInteraction {

	private static final Log logger = LogFactory
			.getLog(ListSummaryFilterAddressInteractionLocation.class);

	@Override
	public String[] getFilteredFields() {
			
		// No columns are requested from the list query, because filterRow reads the address from
		// the LocationBean and never reads the incoming row.
		return new String[0];

	}

	@Override
	public String[][] getFilteredQuery() {
		return (String[][]) null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Hashtable<String, Object> filterRow(FlContext context,
			Hashtable<String, Object> row) {
		Hashtable<String, Object> newRow = new Hashtable<String, Object>();
		String ad1 = null;
		String ad2 = null;
		String ad3 = null;
		String zip = null;
		String city = null;
		String country = null;

		// The location comes only from the filter's parameter and not from the row passed in.
		String implID = this.getParameter();
		LocationBean implBean = null;
		try {
			implBean = new LocationBean(implID, context);
		} catch (Exception e1) {
			logger.error("ERROR when LocationBean instanciation", e1);
			putRowValues(ad1, ad2, ad3, zip, city, country, newRow);
			return newRow;
		}
		try {
			ad1 = implBean.getLocAd1();
		} catch (FieldNotInitializedException e) {
			// ad1 not loaded
		}
		try {
			ad2 = implBean.getLocAd2();
		} catch (FieldNotInitializedException e) {
			// ad2 not loaded
		}
		try {
			ad3 = implBean.getLocAd3();
		} catch (FieldNotInitializedException e) {
			// ad3 not loaded
		}
		try {
			zip = implBean.getLocZip();
		} catch (FieldNotInitializedException e) {
			// zip not loaded
		}
		try {
			city = implBean.getLocCity();
		} catch (FieldNotInitializedException e) {
			// city not loaded
		}
		// The country is held as a reference ID and resolved to its display value through the data
		// dictionary. A missing field or a failed lookup leaves country null.
		try {
			DataDictionary dico = context.getDataDictionary();
			country = (String) dico.getRefDisp("LocCtrID",
					implBean.getLocCtrID());
		} catch (FieldNotInitializedException e) {
			// country not loaded
		} catch (FrontlineException e) {
			// cannot get refDisp
		}
		putRowValues(ad1, ad2, ad3, zip, city, country, newRow);

		return newRow;
	}

	@Override
	public String getDescription(HttpSession session) {
		return "Generate enterprise location address for interaction";
	}

	public static ListSummaryFilterAddressInteractionLocation getInstance() {
		return new ListSummaryFilterAddressInteractionLocation();
	}

}
