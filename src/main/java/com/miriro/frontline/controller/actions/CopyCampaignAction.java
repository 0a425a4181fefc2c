/*
 * Duplicates a campaign and its stages. The loaded campaign is stripped of its ID and stage list,
 * retitled and recoded, and saved as a new record whose ID goes on the request as copyCpgID. Each
 * original stage is then reloaded, detached from its ID, pointed at the new campaign and saved. A
 * campaign load or save failure returns failure before any stage is copied.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.StageBean;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CopyCampaignAction extends Action {
	private static final Log logger = LogFactory.getLog(CopyCampaignAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession   session = request.getSession();
		String   id = request.getParameter("id");
		CampaignBean cpg;
		try {
			cpg = new CampaignBean(id, session);
		}
		catch (FrontlineException fe) {
			logger.error("[CopyCampaignAction] - " + fe.toString());
			return "failure";
		}
		Vector stages;
		try {
			// Stage IDs are read before setCpgStgID(null) clears them; an uninitialised list means
			// no stages are copied.
			stages = cpg.getCpgStgID();
		}
		catch (FieldNotInitializedException fnie) {
			stages = new Vector();
		}
		cpg.setID(null);
		cpg.setCpgStgID(null);
		try {
			// Title "Spring" becomes "Copie de Spring" and code "SPR" becomes "SPR_COPY"; an unset
			// field is left as is.
			cpg.setCpgTitle("Copie de " + cpg.getCpgTitle());
		}
		catch (FieldNotInitializedException fnie) {
		}
		try {
			cpg.setCpgCode(cpg.getCpgCode() + "_COPY");
		}
		catch (FieldNotInitializedException fnie) {
		}

		OperationResult operR = cpg.save();
		if (operR.getStatus() != CampaignBean.SUCCESS) {
			return "failure";
		}
		String newID = cpg.getID();
		request.setAttribute("copyCpgID", newID);

		for (int i = 0; i < stages.size(); i++) {
			String currStgID = (String) stages.elementAt(i);
			StageBean currStage = new StageBean(currStgID, session);
			currStage.setID(null);
			currStage.setStgCpgID(newID);
			currStage.save();
		}

		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
