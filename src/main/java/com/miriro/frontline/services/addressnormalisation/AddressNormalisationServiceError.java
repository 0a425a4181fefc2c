package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.services.FlServiceError;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Error treatment for Address Normalisation Service.
 */

public class AddressNormalisationServiceError extends FlServiceError
{

	private static final Log logger = LogFactory
			.getLog(AddressNormalisationServiceError.class);

	/**
	 * General address error
	 */
	public final static AddressNormalisationServiceError ADDRESS_ERROR = new AddressNormalisationServiceError(
			"1000", "General Address Error");
	/**
	 * Problem with static method createAddress
	 */
	public final static AddressNormalisationServiceError ADDRESS_METHOD_CREATEADDRESS = new AddressNormalisationServiceError(
			"1001",
			"problem with static method createAddress in bean extension"

	);
	/**
	 * Problem with static method setAddress
	 */
	public final static AddressNormalisationServiceError ADDRESS_METHOD_SETADDRESS = new AddressNormalisationServiceError(
			"1002", "problem with static method setAddress in bean extension"

	);
	/**
	 * Problem with static method getting or setting the address status
	 */
	public final static AddressNormalisationServiceError ADDRESS_METHOD_SETSTATUS = new AddressNormalisationServiceError(
			"1003",
			"problem with static method getAddressNormalisationStatus or setAddressNormalisationStatus in bean extension"

	);

	/**
	 * Constructor (for internal use only).
	 */
	AddressNormalisationServiceError(String errorCode, String errorMessage)
	{

		// The constructor is package-private, so new codes can only be added in this package.
		// Codes are strings, from "1000" to "1003".
		super(errorCode, errorMessage);
		// Set after the superclass constructor, so every error of this class carries the
		// ADDRESS_NORMALISATION service code whatever the superclass set.
		serviceErrorCode = "ADDRESS_NORMALISATION";
	}

}
