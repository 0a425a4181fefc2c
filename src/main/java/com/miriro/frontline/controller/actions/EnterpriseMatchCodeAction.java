/*
 * Looks up enterprises sharing a given match code. The resulting list holds ID, corporate name,
 * phone, first address line, zip and city, ordered by corporate name, and is put in the request
 * attribute listEnterprise. When an id is sent, that enterprise is left out of the results; when
 * it is absent, the match code is the only condition.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EnterpriseMatchCodeAction extends Action {
	private static final Log logger = LogFactory.getLog(EnterpriseMatchCodeAction.class);

	public EnterpriseMatchCodeAction() {
	}

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		logger.debug("EnterpriseMatchCode.execute()");

		FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        String matchCode = flRequest.getRequestParameterOrAttribute("matchcode");
        String id = flRequest.getRequestParameterOrAttribute("id");
        
        // Only a null id selects the second branch. An empty id still takes this one and adds an
        // exclusion condition.
        if (id!= null) {
			// ent ID <> entID en cours et Matchcode identique (match code saisi)
        	String critID = "EntID <> "+Utils.formatToSQL(context, id);
			String[] fields = {"EntID", "EntCorpName", "EntPhone", "EntAd1", "EntZip","EntCity"};
			String[][] query = {{"EntMatchCode = "+Utils.formatToSQL(context, matchCode),
				               critID}};
			String[] orderBy={"EntCorpName"};
			Vector list = EnterpriseBean.listSummary(request.getSession(), fields,	query, orderBy);
			// fini pour le matchcode, la liste résultat est dans la request
			request.setAttribute("listEnterprise", list);
		
		} else {   // cas création 
			// pas d'ID, critère matchcode seul
			String[] fields = {"EntID", "EntCorpName", "EntPhone", "EntAd1", "EntZip","EntCity"};
			// With no id there is no enterprise to exclude, so every enterprise with this match
			// code is listed.
			String[][] query = {{"EntMatchCode = "+Utils.formatToSQL(context, matchCode)}};
			String[] orderBy={"EntCorpName"};
			Vector list = EnterpriseBean.listSummary(context, fields,	query, orderBy);
			// fini pour le matchcode, la liste résultat est dans la request
			request.setAttribute("listEnterprise", list);
		}

		return "success";
	}

	@Override
	public ActionDescription getDescription() {

		return null;
	}
}
