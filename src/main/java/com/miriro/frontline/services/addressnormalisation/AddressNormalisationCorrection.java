package com.miriro.frontline.services.addressnormalisation;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Effort done to correct the address, value space is also given
 */
public class AddressNormalisationCorrection
	{

		private static final Log logger = LogFactory
				.getLog(AddressNormalisationCorrection.class);

		/**
		 * correction type
		 */
		private int correctionType;

		/**
		 * correction message initiated at AddressNormalisationCorrection creation
		 */
		private String correctionMessage = null;

		/**
		 * Unknown correction
		 */
		public static final AddressNormalisationCorrection NULL = new AddressNormalisationCorrection(
				0, "Inconnu");

		/**
		 * no city recongnised
		 */
		public static final AddressNormalisationCorrection NO_CITY_RECOGNITION = new AddressNormalisationCorrection(
				1, "Pas de reconnaissance ville");

		/**
		 * Very important correction in the address
		 */
		public static final AddressNormalisationCorrection IMPORTANT_CORRECTION = new AddressNormalisationCorrection(
				2, "Corrections importantes");

		/**
		 * multiple corrections
		 */
		public static final AddressNormalisationCorrection MULTIPLE_CORRECTIONS = new AddressNormalisationCorrection(
				3, "Correction multiple");
		
		/**
		 * country not covered
		 */
		public static final AddressNormalisationCorrection COUNTRY_NOT_COVERED = new AddressNormalisationCorrection(
				4, "Country not covered");

		/**
		 * street problem
		 */
		public static final AddressNormalisationCorrection STREET_PROBLEM = new AddressNormalisationCorrection(
				5, "Problème niveau voie");

		/**
		 * Unrecognised street
		 */
		public static final AddressNormalisationCorrection STREET_UNKNOWN = new AddressNormalisationCorrection(
				6, "Voie non reconnue");

		/**
		 * Problem about street number
		 */
		public static final AddressNormalisationCorrection NUMBER_PROBLEM = new AddressNormalisationCorrection(
				7, "Problème sur numéro de voie");

		/**
		 * No problem
		 */
		public static final AddressNormalisationCorrection OK = new AddressNormalisationCorrection(
				100, "Pas de problème");
		/**
		 * Declared country has been changed
		 */
		public static final AddressNormalisationCorrection COUNTRY_CORRECTION = new AddressNormalisationCorrection(
				8, "Changement du pays déclaré");
		/**
		 * Building/residence missing
		 */
		public static final AddressNormalisationCorrection BUILDING_RESIDENCE = new AddressNormalisationCorrection(
				9, "Bâtiment/résidence absent");
		/**
		 * Cedex without recognition of commune
		 */
		public static final AddressNormalisationCorrection CEDEX = new AddressNormalisationCorrection(
				10, "Cedex reconnu mais sans affectation à une commune précise");

		/**
		 * Basic constructor
		 * 
		 * @param type
		 *            correction type
		 * @param message
		 *            correction message
		 */
		public AddressNormalisationCorrection(int type, String message)
		{
			// Type 0 (NULL) is the default in a new response, and 100 (OK) marks no problem.
			correctionType = type;
			correctionMessage = message;
		}

		/**
		 * Equality looks only at the type number and ignores the message, so corrections sharing a
		 * number are equal whatever their text.
		 */
		public boolean equals(Object obj)
		{
			AddressNormalisationCorrection anc = (AddressNormalisationCorrection) obj;
			return (correctionType == anc.correctionType);
		}

		/**
		 * @return Returns the correction type descriptive message
		 */
		public String getMessage()
		{
			return correctionMessage;
		}

		/**
		 * E.g. "Correction:100 - Pas de problème".
		 */
		public String toString()
		{
			return "Correction:" + correctionType + " - " + getMessage();
		}

	}
