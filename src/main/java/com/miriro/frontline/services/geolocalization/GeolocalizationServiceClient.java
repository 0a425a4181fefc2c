/*
 * Caller-side entry point for geolocation. Each working overload gets the service through
 * getImplementation, casts it to GeolocalizationService and forwards the request. Bean-based
 * overloads first build an Address from a bean and a getter name, then follow the Address path.
 * Overloads without a language pass null, which counts as blank and selects the one-argument
 * service call. Service failures are logged with their error code and rethrown unchanged.
 */
package com.miriro.frontline.services.geolocalization;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GeolocalizationServiceClient extends FlAbstractServiceClient {
	private static final Log logger = LogFactory.getLog(GeolocalizationServiceClient.class);

	public GeolocalizationServiceClient(FlContext context) {
		super(context);
	}

	public Geolocalization getLatitudeLongitude(BasicBean bean, String getAddressMethod, String lngCode) throws FlServiceException {
		Address address = Address.fromBean(bean, getAddressMethod);
		return getLatitudeLongitude(address, lngCode);
	}

	public Geolocalization getLatitudeLongitude(BasicBean bean, String getAddressMethod) throws FlServiceException {
		return getLatitudeLongitude(bean, getAddressMethod, null);
	}

	public Geolocalization getLatitudeLongitude(Address address) throws FlServiceException {
		return getLatitudeLongitude(address, null);
	}

	/**
	 * The cast requires the configured implementation to be a GeolocalizationService. A null or
	 * empty lngCode selects the one-argument service method, so the implementation's own default
	 * language applies ('fr' in the Google implementation).
	 */
	public Geolocalization getLatitudeLongitude(Address address, String lngCode) throws FlServiceException {

		GeolocalizationService gc = (GeolocalizationService) getImplementation();
		Geolocalization location = null;
		try {
			location = StringUtils.isEmpty(lngCode) ? gc.getLatitudeLongitude(address) : gc.getLatitudeLongitude(address, lngCode);
			return location;
		} catch (FlServiceException flse) {
			logger.error("Error in getting geolocalized Address:" + flse.getError().getErrorCode() + ":" + flse.getMessage(), flse);
			throw flse;
		}
	}

	/**
	 * Same dispatch as the Address overload, but for a free-text address string.
	 */
	public Geolocalization getLatitudeLongitude(String address, String lngCode) throws FlServiceException {

		GeolocalizationService gc = (GeolocalizationService) getImplementation();
		Geolocalization location = null;
		try {
			location = StringUtils.isEmpty(lngCode) ? gc.getLatitudeLongitude(address) : gc.getLatitudeLongitude(address, lngCode);
			return location;
		} catch (FlServiceException flse) {
			logger.error("Error in getting geolocalized Address:" + flse.getError().getErrorCode() + ":" + flse.getMessage(), flse);
			throw flse;
		}
	}

	public Geolocalization getLatitudeLongitude(String address) throws FlServiceException {

		return getLatitudeLongitude(address, null);
	}

}
