/*
 * Lists the geolocation failure kinds, each an FlServiceError whose code matches a Google geocoder
 * status name and carries a readable message. The Google implementation picks one constant per
 * response status and calls exception on it to build what it throws. Callers can therefore tell
 * failures apart by error code.
 */
package com.miriro.frontline.services.geolocalization;

import com.miriro.frontline.services.FlServiceError;

public class GeolocalizationServiceError extends FlServiceError {

	public static final GeolocalizationServiceError ERROR = new GeolocalizationServiceError("ERROR", "There was a problem contacting the Google servers.");
	public static final GeolocalizationServiceError INVALID_REQUEST = new GeolocalizationServiceError("INVALID_REQUEST", "The query (address or latLng) is missing.");
	public static final GeolocalizationServiceError OVER_QUERY_LIMIT = new GeolocalizationServiceError("OVER_QUERY_LIMIT", "Over quota.");
	public static final GeolocalizationServiceError REQUEST_DENIED = new GeolocalizationServiceError("REQUEST_DENIED", "Request was denied for some reason.");
	public static final GeolocalizationServiceError UNKNOWN_ERROR = new GeolocalizationServiceError("UNKNOWN_ERROR",
			"A geocoding request could not be processed due to a server error. The request may succeed if you try again.");
	public static final GeolocalizationServiceError ZERO_RESULTS = new GeolocalizationServiceError(
			"ZERO_RESULTS",
			"The geocode was successful but returned no results. This may occur if the geocode was passed a non-existent address or a latng in a remote location.");

	/**
	 * Package-private, so only code in this package can create new instances. Every instance is
	 * tagged with the service code "Geolocalization" after the parent constructor has set its code
	 * and message.
	 */
	GeolocalizationServiceError(String errorCode, String errorMessage) {
		super(errorCode, errorMessage);
		serviceErrorCode = "Geolocalization";
	}
}
