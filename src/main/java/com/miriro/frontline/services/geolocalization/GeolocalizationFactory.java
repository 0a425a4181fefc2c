/*
 * Builds a Geolocalization from a latitude, longitude and status string by handing all three to
 * Geolocalization.getInstance.
 */
package com.miriro.frontline.services.geolocalization;

public class GeolocalizationFactory {

	public static Geolocalization getGeolocalization(Double latitude, Double longitude, String status) {

		return Geolocalization.getInstance(latitude, longitude, status);
	}
}
