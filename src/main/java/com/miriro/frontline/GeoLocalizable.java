/*
 * Declares what a loadable object must supply to be placed on a map. It must give an identifier,
 * type and label, postal address parts, float latitude and longitude, and an HTML tooltip. It also
 * gives action and field-name strings for position updates, plus a method that refreshes its
 * geolocalization and may throw three checked exceptions.
 */
package com.miriro.frontline;

import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.GeolocalizationException;

/**
 * GeoLocalizable interface<br>
 * Implemented by FrontlineLoadable objects that can be located on a map
 *
 */
public interface GeoLocalizable extends FrontlineLoadable
{
	public String getGLID() ;	
	public String getGLType() ;	
	public String getGLLabel() ;	
	public String getGLAddress1() ;	
	public String getGLAddress2() ;	
	public String getGLAddress3() ;	
	public String getGLZipCode() ;	
	public String getGLCity() ;	
	public String getGLCountry() ;	
	public float getGLLatitude() ;	
	public float getGLLongitude() ;	
	public String getGLHtmlToolTip() ;	
	public String getGLUpdatePositionAction() ;	
	public String getGLOnMapBoundsChangeAction() ;	
	
	public String getAddressForGeolocalization();
	public String getGLUpdateLatitudeField();	
	public String getGLUpdateLongitudeField();
	
	public void updateGeolocalization() throws GeolocalizationException, FlServiceException, FrontlineException;	

}
