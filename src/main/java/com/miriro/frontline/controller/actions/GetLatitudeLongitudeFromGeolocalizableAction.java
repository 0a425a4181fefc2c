/*
 * Looks up a stored object by type and id. When the object is GeoLocalizable and has a latitude,
 * its latitude and longitude are returned as a JSON string in the request attribute json;
 * otherwise that attribute is {}.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.GeoLocalizable;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * get the latitude and the longitude thru the corresponding object id
 * 
 */
public class GetLatitudeLongitudeFromGeolocalizableAction extends Action {

	/** commons-log for this class */
	private static final Log logger = LogFactory
			.getLog(GetLatitudeLongitudeFromGeolocalizableAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String objid = flRequest.getRequestParameterOrAttribute("objid");
		String objtype = flRequest.getRequestParameterOrAttribute("objtype");
		JSONObject json = new JSONObject();
		// Empty values are only logged; the lookup below still runs with them.
		if (StringUtils.isEmpty(objid) || StringUtils.isEmpty(objtype)) {
			logger.error("The objid and objtype are empty.");
		}
		// The object type selects an ObjectsBean from the data dictionary's sql tables, and that
		// bean loads the record for objid.
		ObjectsBean o = context.getDataDictionary().getTable(
				"sql", objtype);
		BasicBean bean = o.getBasicBean(objid);

		try {
			// A bean that is not GeoLocalizable throws ClassCastException here, and the catch
			// below leaves the response as {}.
			GeoLocalizable geolocalizable = (GeoLocalizable) bean;
			// Float.MIN_VALUE, the smallest positive float, marks a missing latitude; in that case
			// neither coordinate is written.
			if (geolocalizable.getGLLatitude() != Float.MIN_VALUE){
				json.put("latitude", geolocalizable.getGLLatitude())
						.put("longitude", geolocalizable.getGLLongitude());
			}
		} catch (Exception e) {
			// do nothing
		}

		request.setAttribute("json", json.toString());
		return "success";
	}

}
