/*
 * Contract for turning an address into a Geolocalization. The address can be an Address object or
 * a plain string, and each form has a variant with a language code. Every failure is reported as
 * an FlServiceException, and GoogleGeolocalizationServiceImpl is the implementation shown here.
 */
package com.miriro.frontline.services.geolocalization;

import com.miriro.frontline.services.FlService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;

public interface GeolocalizationService extends FlService {

	public abstract Geolocalization getLatitudeLongitude(Address address) throws FlServiceException;

	public abstract Geolocalization getLatitudeLongitude(String address) throws FlServiceException;

	public abstract Geolocalization getLatitudeLongitude(Address address, String lngCode) throws FlServiceException;

	public abstract Geolocalization getLatitudeLongitude(String address, String lngCode) throws FlServiceException;

}
