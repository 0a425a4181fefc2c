/*
 * Chooses how a geocoder client is built from optional settings. The four-argument method prefers
 * client credentials when both id and key are non-null. Otherwise it uses a proxy when both host
 * and port are non-null, and failing that a plain Geocoder. A half-filled pair falls through to
 * the next option, and credentials win even when a proxy is also configured.
 */
package com.miriro.frontline.services.geolocalization.impl;

import com.google.code.geocoder.AdvancedGeoCoder;
import com.google.code.geocoder.Geocoder;

import java.security.InvalidKeyException;

public class GeoCoderFactory {

	public static Geocoder getGeoCoder() {

		return new Geocoder();
	}

	public static Geocoder getGeoCoder(String clientId, String clientKey) throws InvalidKeyException {

		return new Geocoder(clientId, clientKey);
	}

	public static Geocoder getGeoCoder(String proxyHost, Integer proxyPort) {

		AdvancedGeoCoder advancedGeoCoder = new AdvancedGeoCoder();
		// The proxy is set on the HTTP client's host configuration, so requests from this geocoder
		// go through proxyHost:proxyPort.
		advancedGeoCoder.getHttpClient().getHostConfiguration().setProxy(proxyHost, proxyPort);

		return advancedGeoCoder;
	}

	public static Geocoder getGeoCoder(String clientId, String clientKey, String proxyHost, Integer proxyPort) throws InvalidKeyException {

		if (clientId != null && clientKey != null)
			return getGeoCoder(clientId, clientKey);
		else if (proxyHost != null && proxyPort != null)
			return getGeoCoder(proxyHost, proxyPort);
		else
			return getGeoCoder();
	}
}
