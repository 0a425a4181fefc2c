/*
 * Stores a geocoding result on a location. It reads the location id, latitude (EntLa), longitude
 * (EntLo) and a status code from the request parameters or attributes, then loads the LocationBean
 * for that id. The coordinates are overwritten only when both are given. The status code is mapped
 * to a reference id, falling back to UNKNOWN_ERROR. The bean is saved once and the action always
 * returns "success" unless a step throws.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LocationUpdateGeoCodeAction extends Action 
{
   private static final Log logger = LogFactory.getLog(LocationUpdateGeoCodeAction.class);

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception		    
    {
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
		    
        String id = flRequest.getRequestParameterOrAttribute("id");
        String latitude = flRequest.getRequestParameterOrAttribute("EntLa");
        String longitude = flRequest.getRequestParameterOrAttribute("EntLo");
        String status = flRequest.getRequestParameterOrAttribute("status");
		    
        LocationBean location = new LocationBean(id, context);
        // Both values must be non-empty; with only one of them the location keeps the coordinates
        // it was loaded with.
        if (!Utils.isEmpty(latitude) && !Utils.isEmpty(longitude))
        {
            // Update the location with the new coords
            float latitudeF = Float.parseFloat(latitude);
            // Float.parseFloat throws NumberFormatException on a value such as "48,85" or "abc".
            // Nothing catches it here, so execute stops before save and nothing is written.
            float longitudeF = Float.parseFloat(longitude);
            location.setLocLa(latitudeF);
            location.setLocLo(longitudeF);
        }
        
        // Update the status also
        DataDictionary dico = context.getDataDictionary();
        // Codes are looked up in the EntGeoCodeStatusID reference list. An unknown or missing code
        // gives an empty id and switches to the UNKNOWN_ERROR entry, so a status id is always set.
        String statusID = dico.getRefIdByCode("EntGeoCodeStatusID", status);
        if (Utils.isEmpty(statusID))
        {
            // Status unknown, use UNKNOWN_ERROR
            statusID = dico.getRefIdByCode("EntGeoCodeStatusID", "UNKNOWN_ERROR");
        }
        location.setLocGeoCodeStatusID(statusID);
        
        // Saved once, after both the coordinates and the status are set on the bean.
        location.save();
        return "success";
    }

  @Override
  public ActionDescription getDescription() 
  {
      return null;
  }
}
