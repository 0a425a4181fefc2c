/*
 * Stores the geocoding outcome for one person. It loads the PersonBean named by "id" and sets
 * latitude "PerLa" and longitude "PerLo" when both are non-empty. It then maps the "status" code
 * to an EntGeoCodeStatusID reference id and saves the bean.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonUpdateGeoCodeAction extends Action {

	private static final Log logger = LogFactory.getLog(PersonUpdateGeoCodeAction.class);

	public PersonUpdateGeoCodeAction() {
		super();
	}

	/**
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(Map parameters, HttpServletRequest req, HttpServletResponse res)
			throws Exception {

		FlRequest request = new FlRequest(req);
		FlContext ctx = request.getContext();

		String id = null;
		String latitude = null;
		String longitude = null;
		String status = null;
		DataDictionary dico = null;

		id = request.getRequestParameterOrAttribute("id");
		latitude = request.getRequestParameterOrAttribute("PerLa");
		longitude = request.getRequestParameterOrAttribute("PerLo");
		status = request.getRequestParameterOrAttribute("status");

		PersonBean person = new PersonBean(id, ctx);

		// Coordinates change only as a pair: if either one is empty, both stored values stay as
		// they were. A non-numeric value makes Float.parseFloat throw NumberFormatException, which
		// leaves execute before save is reached.
		if (!Utils.isEmpty(latitude) && !Utils.isEmpty(longitude)) {
			float latitudeF = Float.parseFloat(latitude);
			float longitudeF = Float.parseFloat(longitude);

			person.setPerLa(latitudeF);
			person.setPerLo(longitudeF);
		}

		dico = ctx.getDataDictionary();
		// If the lookup gives an empty id, as judged by Utils.isEmpty, the UNKNOWN_ERROR entry is
		// used instead. A missing or unrecognised status therefore still records a status.
		String statusID = dico.getRefIdByCode("EntGeoCodeStatusID", status);

		if (Utils.isEmpty(statusID)) {
			statusID = dico.getRefIdByCode("EntGeoCodeStatusID", "UNKNOWN_ERROR");
		}

		person.setPerGeoCodeStatusID(statusID);

		person.save();

		return "success";
	}

	/**
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	public ActionDescription getDescription() {
		return null;
	}

}
