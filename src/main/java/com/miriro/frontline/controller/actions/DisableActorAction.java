/*
 * Deactivates an actor by id. It sets the actor's status to the reference with code INACTIF, nulls
 * the login, password, licence and role fields, and saves the actor. A missing or empty id is
 * logged and thrown as a FrontlineException, so nothing is saved.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DisableActorAction extends Action {
	/** Attribute identifying the logger for this class */
	private static final Log logger = LogFactory.getLog(DisableActorAction.class);

	//---------------------------------------------------

	public String execute(Map params, HttpServletRequest req, HttpServletResponse res) throws Exception {
		String result = "success";
		FlRequest request = new FlRequest(req);
		HttpSession session = request.getSession();
		FlContext flContext = request.getContext();
		DataDictionary dico = flContext.getDataDictionary();

		//Get the actor 'id' from request
		String id = Utils.getRequestParameter(flContext, req, "id");
		logger.info("Begin to disable actor with id: " + id);

		if (id != null && !"".equals(id)) {
			ActorBean actorBean = new ActorBean(id, session);
			// The INACTIF status id is resolved by code through the data dictionary, not
			// hard-coded.
			actorBean.setActEmpSta(dico.getRefIdByCode("ActEmpSta","INACTIF"));
			// All the fields are changed on the loaded bean and written by the single save below.
			actorBean.setActLogin(null);
			actorBean.setActPwd(null);
			actorBean.setActPermLics(null);
			actorBean.setActFloatLics(null);
			actorBean.setActRoles(null);
			actorBean.save();
			logger.info("Actor with id: " + id + " correctly disable");
		} else {
			logger.error("Cannot disable actor with 'null' id");
			throw new FrontlineException("Cannot disable actor with 'null' id");
		}
		return result;
	}
}
