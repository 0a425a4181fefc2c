/*
 * Records that the actor of the current session has read the information panel named by the "id"
 * request parameter, and reports the outcome to the view through the RESPONSE_ATT request
 * attribute. The panel bean is loaded and its list of reader IDs is fetched, or started empty when
 * reading that list throws. The actor ID is appended only if it is absent, and then the bean is
 * saved. A missing id returns "failure" with no attribute set; every later problem still returns
 * "success", with the no-read value in the attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.InformationPanelBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MarkInformationPanelAsReadAction extends Action {

	private static final Log logger = LogFactory
			.getLog(MarkInformationPanelAsReadAction.class);

	public static final String RESPONSE_ATT = "infobarmessageresponse";

	/**
	 * Values stored under RESPONSE_ATT; the view must compare against these exact strings.
	 */
	public static final String INFORMATIONPANEL_OK_READ = "informationpabel_ok_read";
	public static final String INFORMATIONPANEL_NO_READ = "informationpanel_no_read";

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();

		String id = flRequest.getParameter("id");
		boolean error = false;

		if (Utils.isNullEmptyString(id)) {
			logger.error("id is null or empty !");
			error = true;
			// Returns before RESPONSE_ATT is set, so setting error just above has no effect on the
			// response.
			return "failure";

		}

		InformationPanelBean informationPanel = null;
		try {
			informationPanel = new InformationPanelBean(
					id, context);
		} catch (Exception e) {
			error = true;
			logger.error("No InformationPanel with id " + id, e);
		}
		// Null only when the constructor threw; error is already true then, and nothing is saved.
		if (informationPanel != null) {
			try {
				Vector<String> inpActWhoHaveRead = null;

				try {
					inpActWhoHaveRead = informationPanel.getInpActWhoHaveRead();
				} catch (Exception e) {
					// Not initialized, nobody have read it
					inpActWhoHaveRead = new Vector<String>();
				}

				String currActID = ActorHelper.getSessionActorID(session);
				// The contains check keeps each actor in the list once, so a repeated read causes
				// no second save.
				if (!inpActWhoHaveRead.contains(currActID)) {
					inpActWhoHaveRead.addElement(currActID);
					informationPanel.setInpActWhoHaveRead(inpActWhoHaveRead);
					informationPanel.save();
				}
			} catch (Exception e) {
				error = true;
				logger.error("Erreur lors de l'ajout de l'acteur courant à liste des acteurs qui ont lu ce panneau d'information",
						e);
			}
		}
		// Any exception caught above gives the no-read value, but the action still returns
		// "success".
		flRequest.setAttribute(RESPONSE_ATT,
				!error ? INFORMATIONPANEL_OK_READ : INFORMATIONPANEL_NO_READ);

		return "success";
	}
}
