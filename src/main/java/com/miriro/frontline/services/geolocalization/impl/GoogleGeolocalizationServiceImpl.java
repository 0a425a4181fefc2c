/*
 * Google-backed GeolocalizationService. initialize copies the client id, key, proxy host and port
 * from the context into fields, and each lookup builds a fresh geocoder from them through
 * GeoCoderFactory. The Address and default-language overloads all lead into
 * getLatitudeLongitude(String, String). That method validates the address, normalises the language
 * and sends one request. It then maps the response status either to a Geolocalization built from
 * the first result or to a thrown error. If initialize has not run, all settings are null and a
 * plain geocoder is used.
 */
package com.miriro.frontline.services.geolocalization.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.services.geolocalization.Geolocalization;
import com.miriro.frontline.services.geolocalization.GeolocalizationFactory;
import com.miriro.frontline.services.geolocalization.GeolocalizationService;
import com.miriro.frontline.services.geolocalization.GeolocalizationServiceError;
import com.google.code.geocoder.Geocoder;
import com.google.code.geocoder.GeocoderRequestBuilder;
import com.google.code.geocoder.model.GeocodeResponse;
import com.google.code.geocoder.model.GeocoderRequest;
import com.google.code.geocoder.model.GeocoderResult;
import com.google.code.geocoder.model.GeocoderStatus;

import java.security.InvalidKeyException;
import java.util.List;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GoogleGeolocalizationServiceImpl extends FlAbstractService implements GeolocalizationService {
	private static final Log logger = LogFactory.getLog(GoogleGeolocalizationServiceImpl.class);

	/**
	 * Filled by initialize. A value that stays null steers GeoCoderFactory toward a different kind
	 * of geocoder.
	 */
	FlContext context = null;
	String clientId = null;
	String clientKey = null;
	String proxyHost = null;
	Integer proxyPort = null;

	public String getAPIInfo() {

		return "version 3";
	}

	public String getProviderId() {

		return "Java API for Google geocoder";
	}

	public String getProviderInfo() {

		return "Google geocoder Service";
	}

	/**
	 * Each parameter is read in its own try block, so a failing lookup is logged and leaves only
	 * that field null without stopping the others.
	 */
	public void initialize(FlContext context) {

		this.context = context;

		try {
			clientId = context.getContextParameter("GoogleMapClientID");
		} catch (FrontlineException e) {
			logger.error("Error when getting GoogleMapClientID", e);
		}

		try {
			clientKey = context.getContextParameter("GoogleMapKey");
		} catch (FrontlineException e) {
			logger.error("Error when getting GoogleMapKey", e);
		}

		try {
			proxyHost = context.getContextParameter("GoogleMapProxyHost");
		} catch (FrontlineException e) {
			logger.error("Error when getting GoogleMapProxyHost", e);
		}

		try {
			// The port is parsed as an integer inside a block that catches any Exception. A
			// non-numeric value such as "abc" is therefore logged and leaves proxyPort null, which
			// turns off the proxy branch.
			String proxyPortStr = context.getContextParameter("GoogleMapKeyProxyPort");
			proxyPort = proxyPortStr != null ? Integer.valueOf(proxyPortStr) : null;
		} catch (Exception e) {
			logger.error("Error when getting GoogleMapKeyProxyPort", e);
		}
	}

	public Geolocalization getLatitudeLongitude(String address) throws FlServiceException {
		return getLatitudeLongitude(address, null);
	}

	public Geolocalization getLatitudeLongitude(Address address, String lngCode) throws FlServiceException {
		return getLatitudeLongitude(address.value(), lngCode);
	}

	public Geolocalization getLatitudeLongitude(Address address) throws FlServiceException {
		return getLatitudeLongitude(address, null);
	}

	public Geolocalization getLatitudeLongitude(String address, String lngCode) throws FlServiceException {
		String msgError = "";

		// Rejects null or empty input before any network call. The message echoes the input, which
		// Java string concatenation renders as '' or 'null'.
		if (StringUtils.isEmpty(address)) {
			msgError = "Address is empty.";
			logger.error(msgError);
			throw GeolocalizationServiceError.INVALID_REQUEST.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' ." + msgError));
		}
		logger.debug("address: " + address);

		// A null or empty language defaults to "fr". Otherwise only the first two characters are
		// kept, so "en_GB" becomes "en".
		if (StringUtils.isEmpty(lngCode))
			lngCode = "fr";
		else
			lngCode = lngCode.substring(0, 2);

		Geolocalization location = null;
		Geocoder geocoder = null;
		try {
			// A new geocoder is created on every call from the current field values. An
			// InvalidKeyException from the credential constructor is caught below and reported as
			// INVALID_REQUEST.
			geocoder = GeoCoderFactory.getGeoCoder(clientId, clientKey, proxyHost, proxyPort);

			GeocoderRequest geocoderRequest = new GeocoderRequestBuilder().setAddress(address).setLanguage(lngCode).getGeocoderRequest();
			GeocodeResponse geocoderResponse = geocoder.geocode(geocoderRequest);

			// A null response is treated as an invalid request rather than as an empty result.
			if (geocoderResponse == null) {
				msgError = "This GeocoderRequest was invalid.";
				logger.error(msgError);
				throw GeolocalizationServiceError.INVALID_REQUEST.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
						+ "' ." + msgError));
			}

			logger.debug("geocoderResponse:" + geocoderResponse.toString());

			GeocoderStatus geocoderStatus = geocoderResponse.getStatus();
			switch (geocoderStatus) {
			case OK:
				logger.debug("The response contains a valid GeocoderResponse.");

				// Only the first result is used. Its geometry location supplies latitude and
				// longitude as doubles, stored with the OK status value.
				List<GeocoderResult> results = geocoderResponse.getResults();

				if (results != null && !results.isEmpty()) {
					Double latitude = results.get(0).getGeometry().getLocation().getLat().doubleValue();
					Double longitude = results.get(0).getGeometry().getLocation().getLng().doubleValue();
					location = GeolocalizationFactory.getGeolocalization(latitude, longitude, GeocoderStatus.OK.value());
				} else {
					// An OK status with a null or empty result list still fails, reported as
					// UNKNOWN_ERROR.
					msgError = "Unknown error.";
					logger.error(msgError);
					throw GeolocalizationServiceError.UNKNOWN_ERROR.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
							+ "' ." + msgError));
				}
				break;
			// Every non-OK status listed here throws the matching GeolocalizationServiceError. Its
			// message includes the address and language, so logs show which input failed.
			case ERROR:
				msgError = "Communication problem.";
				logger.error(msgError);
				throw GeolocalizationServiceError.ERROR.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode + "' ."
						+ msgError));
			case INVALID_REQUEST:
				msgError = "This GeocoderRequest was invalid.";
				logger.error(msgError);
				throw GeolocalizationServiceError.INVALID_REQUEST.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
						+ "' ." + msgError));
			case OVER_QUERY_LIMIT:
				msgError = "Over quota.";
				logger.error(msgError);
				throw GeolocalizationServiceError.OVER_QUERY_LIMIT.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
						+ "' ." + msgError));
			case REQUEST_DENIED:
				msgError = "Request was denied for some reason.";
				logger.error(msgError);
				throw GeolocalizationServiceError.REQUEST_DENIED.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
						+ "' ." + msgError));
			case UNKNOWN_ERROR:
				msgError = "Unknown error.";
				logger.error(msgError);
				throw GeolocalizationServiceError.UNKNOWN_ERROR.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
						+ "' ." + msgError));
			case ZERO_RESULTS:
				msgError = "No result was found for this GeocoderRequest.";
				logger.error(msgError);
				throw GeolocalizationServiceError.ZERO_RESULTS.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' with language '" + lngCode
						+ "' ." + msgError));
			// A status not handled above leaves location null, and that null is what the method
			// returns.
			default:
				break;
			}

		} catch (InvalidKeyException e) {
			msgError = "InvalidKeyException";
			logger.error(msgError);
			throw GeolocalizationServiceError.INVALID_REQUEST.exception(new FlServiceException("ERROR when geolocating this address: '" + address + "' ." + msgError));
		}

		// Reached only after the OK branch found a result, or after the default branch with
		// location still null.
		return location;
	}

}
