package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Redirects the user to the record the Correspondent refers to.
 * The correspondent can refer to :<br />
 *  - Person in the CorPerID field<br />
 *  - Enterprise in the CorEntID field<br />
 *  - Journalist in the CorJouID field<br />
 *  - Support in the CorSupID field<br />
 */
public class CorrespondentBridgeAction extends Action {

	private static final Log logger = LogFactory.getLog(CorrespondentBridgeAction.class);
	
	/**
	 * Result codes are the lower-case constant names, e.g. PERSON returns "person".
	 */
	private static enum return_codes {
		PERSON, ENTERPRISE, JOURNALIST, SUPPORT; 
		@Override public String toString() {
	        return this.name().toLowerCase();
		}
	}

	/**
	 * Implements the algorithm.
	 * @param params The parameters of the action.
	 * @param request The HTTP request.
	 * @param response The HTTP response.
	 * @return The result code, naming the kind of record found, or "failure".
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) {

		FlRequest flRequest = new FlRequest(request);
		flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String corID = flRequest.getParameter("id");
		CorrespondentBean coBean = null;
		// IDs are tried in the order Person, Enterprise, Journalist, Support. The first
		// initialized one goes into the id attribute, and each FieldNotInitializedException moves
		// on to the next.
		try {
			coBean = new CorrespondentBean(corID, session);
			String corPerID = coBean.getCorPerID();
			flRequest.setAttribute("id", corPerID);
			return return_codes.PERSON.toString();
		} catch (FieldNotInitializedException fniePer) {
			// Each fallback logs at error level, so a correspondent pointing to a support logs
			// three errors before succeeding.
			logger.error("Person ID is not initialized in CorrespondentBean", fniePer);
			String corEntID = null;
			try {
				corEntID = coBean.getCorEntID();
				flRequest.setAttribute("id", corEntID);
				return return_codes.ENTERPRISE.toString();
			} catch (FieldNotInitializedException fnieEnt) {
				logger.error("Enterprise ID is not initialized in CorrespondentBean", fnieEnt);
				String corJournID = null;
				try {
					corJournID = coBean.getCorJouID();
					flRequest.setAttribute("id", corJournID);
					return return_codes.JOURNALIST.toString();
				} catch (FieldNotInitializedException fnieCor) {
					logger.error("Journalist ID is not initialized in CorrespondentBean", fnieCor);
					String corSupportID = null;
					try {
						corSupportID = coBean.getCorSupID();
						flRequest.setAttribute("id", corSupportID);
						return return_codes.SUPPORT.toString();
					} catch (FieldNotInitializedException fnieSup) {
						// None of the four IDs is set, so the result is failure.
						logger.error("Support ID is not initialized in CorrespondentBean", fnieSup);
					}
				}
			}
		} catch (FrontlineException fe) {
			logger.error("Exception occured", fe);
		} catch (AccessDeniedException ae) {
			logger.error("Acces denied to Correspondent", ae);
		}
		// Also reached when loading fails or access is denied.
		return "failure";
	}
}
