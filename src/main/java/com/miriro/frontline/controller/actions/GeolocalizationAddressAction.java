/*
 * Geocodes the "address" parameter through the Geolocalization service client and stores the
 * outcome as JSON in the "json" request attribute. A shared status object obtained from the
 * context throttles calls after an over-query-limit error. While it says it is not time to retry,
 * the over-limit status is returned without calling the service. When retrying after an over-quota
 * mark, the status is reset first, and a new over-limit error marks it again. "failure" is
 * returned only when the service client cannot be obtained or initialised; every other outcome
 * returns "success" with the status in the JSON.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.helper.GoogleGeolocalizationStatus;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.geolocalization.Geolocalization;
import com.miriro.frontline.services.geolocalization.GeolocalizationServiceClient;
import com.google.code.geocoder.model.GeocoderStatus;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class GeolocalizationAddressAction extends com.miriro.frontline.controller.actions.Action
{

	private static final Log logger = LogFactory.getLog(GeolocalizationAddressAction.class);

	public GeolocalizationAddressAction()
	{
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		String address = flRequest.getRequestParameterOrAttribute("address");
		JSONObject json = new JSONObject();

		// An empty address is only logged, and the lookup below still runs with it.
		if(StringUtils.isEmpty(address)){
			logger.error("The address is empty.");		
		}
		GeolocalizationServiceClient geolocationServiceClient = null;
		try
		{
			// The client is looked up by the name "Geolocalization" and cast through Object; it
			// must be initialised before getLatitudeLongitude is called.
			geolocationServiceClient = (GeolocalizationServiceClient)(Object)context.getServiceManager().getServiceClient("Geolocalization");		
			geolocationServiceClient.initialize();
		}
		catch (Exception ex)
		{
			logger.error("ERROR Geolocalization is not available "+ex.getMessage());
			logger.error("STACK TRACE",ex);
	    	return "failure";
		}
		
		GoogleGeolocalizationStatus googleGeolocalizationStatus = GoogleGeolocalizationStatus.getInstance(context);
		if(googleGeolocalizationStatus.isTimeToRetry()){
			if (googleGeolocalizationStatus.isOverQuota()) {
				// The over-quota mark is cleared only when the retry time has come, so the next
				// over-limit error sets it again through markOverQuota.
				googleGeolocalizationStatus.initialize();
			}			
			
			try{
				Geolocalization location = geolocationServiceClient.getLatitudeLongitude(address);
				// JSONObject.append stores each value inside a JSON array, so status, latitude and
				// longitude each appear as one-element arrays.
				json.append("status", location.getStatus());
				json.append("latitude", location.getLatitude());
				json.append("longitude", location.getLongitude());	
				
				logger.debug("location:" + location.toString());
			}catch (FlServiceException fse){
				FlServiceError flsError = fse.getError();
				logger.error("ERROR" + flsError.getErrorMessage());
				logger.error("STACK TRACE",fse);
				
				// Only an error code equal to the geocoder's OVER_QUERY_LIMIT value sets the
				// over-quota mark; other errors are just returned as the status.
				if(GeocoderStatus.OVER_QUERY_LIMIT.value().equals(flsError.getErrorCode())){
					googleGeolocalizationStatus.markOverQuota();
				}
				json.append("status", flsError.getErrorCode());
			}
		}else{
			json.append("status", GeocoderStatus.OVER_QUERY_LIMIT.value());
		}
		
        request.setAttribute("json", json.toString());
        
        return "success";
	}

}
