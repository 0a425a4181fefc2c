/*
 * Sets up ListSummaryFilterAddress for the PopulationEntry table by overriding only the table name
 * and the description.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.Utils;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterAddressPopulationEntry extends
		ListSummaryFilterAddress {

	private static final Log logger = LogFactory
			.getLog(ListSummaryFilterAddressPopulationEntry.class);

	public static ListSummaryFilterAddressPopulationEntry getInstance() {
		return new ListSummaryFilterAddressPopulationEntry();
	}

	@Override
	public String getTable() {
		return "PopulationEntry";
	}

	@Override
	public String getDescription(HttpSession session) {
		// This uses key L8143, the same key as the Person filter, but supplies its own literal
		// text.
		return Utils
				.getMessage(
						session,
						"L8143",
						"Si l'adresse de la personne est nulle alors elle devient l'adresse d'une implémentation reliée à la personne sinon l'adresse d'une implémentation reliée à son entreprise sinon l'adresse de l'entreprise");
	}
}
