/*
 * Records the outcome of geocoding one enterprise. It loads the enterprise by id, stores the
 * latitude and longitude when both are sent, turns the status code into a reference ID and saves
 * the enterprise.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnterpriseUpdateGeoCodeAction extends Action {
	private static final Log logger = LogFactory.getLog(EnterpriseUpdateGeoCodeAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String id = flRequest.getRequestParameterOrAttribute("id");
        String latitude = flRequest.getRequestParameterOrAttribute("EntLa");
        String longitude = flRequest.getRequestParameterOrAttribute("EntLo");
        String status = flRequest.getRequestParameterOrAttribute("status");

        EnterpriseBean enterprise = new EnterpriseBean(id, context);
        // If either value is empty, the stored coordinates stay as they were and only the status
        // changes. A non-numeric value throws here, before anything is saved.
        if (!Utils.isEmpty(latitude) && !Utils.isEmpty(longitude))
        {
            float latitudeF = Float.parseFloat(latitude);
            float longitudeF = Float.parseFloat(longitude);
            enterprise.setEntLa(latitudeF);
            enterprise.setEntLo(longitudeF);
        }

        DataDictionary dico = context.getDataDictionary();
        String statusID = null;

        // The code is looked up among the EntGeoCodeStatusID reference values. An empty or missing
        // status is stored as UNKNOWN_ERROR.
        if (StringUtils.isEmpty(status)) {
            statusID = dico.getRefIdByCode("EntGeoCodeStatusID", "UNKNOWN_ERROR");
        } else {
        	statusID = dico.getRefIdByCode("EntGeoCodeStatusID", status);
        }
        enterprise.setEntGeoCodeStatusID(statusID);
        
        enterprise.save();

		return "success";
	}

	@Override
	public ActionDescription getDescription() {

		return null;
	}
}
