/*
 * An immutable result built only through getInstance. Latitude and longitude are boxed so that
 * null can stand for an unknown coordinate.
 */
package com.miriro.frontline.services.geolocalization;

/**
 * Result of a geocoding: latitude and longitude (null when unknown) and the geocoder status code.
 */
public class Geolocalization {

	private Double latitude;
	private Double longitude;
	private String status;

	private Geolocalization(Double latitude, Double longitude, String status) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.status = status;
	}

	public static Geolocalization getInstance(Double latitude, Double longitude, String status) {
		return new Geolocalization(latitude, longitude, status);
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * This text is meant for logs; a missing part prints as "null".
	 */
	public String toString() {
		return "latitude=" + latitude + ", longitude=" + longitude + ", status=" + status;
	}
}
