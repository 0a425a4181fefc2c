/*
 * Sets up ListSummaryFilterAddress for the Person table by overriding only the table name and the
 * description.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.Utils;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ListSummaryFilterAddressPerson extends ListSummaryFilterAddress {

	private static final Log logger = LogFactory
			.getLog(ListSummaryFilterAddressPerson.class);

	public static ListSummaryFilterAddressPerson getInstance() {
		return new ListSummaryFilterAddressPerson();
	}

	@Override
	public String getTable() {
		return "Person";
	}

	@Override
	public String getDescription(HttpSession session) {
		// The description comes from Utils.getMessage with key L8143 and a literal text. The
		// PopulationEntry filter passes this same key.
		return Utils.getMessage(session, "L8143",
				"Recherche d'une adresse sur Personne, puis Implantation, puis Entreprise en cas d'absence d'adresse sur l'un des objets.");
	}
}
