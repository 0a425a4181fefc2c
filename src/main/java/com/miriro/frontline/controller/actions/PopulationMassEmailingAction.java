/*
 * Creates a population from the recipients of one mass emailing, chosen by the send status that
 * the poptype parameter names, and reports the outcome through the Ajax status of
 * BackgroundAjaxAction. The execute method takes the emailing id from getValue or the "id"
 * parameter, maps the type to a label suffix and a MAILSENDING_STATUS, then hands off to
 * PopulationHelper.createMassMailingPopulation. Every failure, including a missing id, a missing
 * type or an unknown type name, becomes an error status, and "success" is returned in every case.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.EmailSentBaseHelper;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationMassEmailingAction extends BackgroundAjaxAction {

	/**
	 * Population types that can be created from a mass emailing
	 */

	public enum PopulationType {
		/**
		 * Parameter values must match these names exactly, because they are parsed with
		 * PopulationType.valueOf.
		 */
		HARDBOUNCES, SPAM, SOFTBOUNCES, SUSPECTEDARRIVED, OPENED, SENTERROR, UNSUBSCRIBE
	}

	/** Logger used in this class. */
	private static final Log logger = LogFactory.getLog(PopulationMassEmailingAction.class);

	@SuppressWarnings("unchecked")
	@Override
	public String execute(final Map params, final HttpServletRequest request, final HttpServletResponse response) throws Exception {

		// Runs first, so the getValue and getContext calls below come after the base class has
		// handled the request.
		super.execute(params, request, response);

		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		String mEmailingID = getValue();
		
		// Fall back on the "id" request parameter
		if(Utils.isEmpty(mEmailingID))
			mEmailingID = flRequest.getParameter("id");
		
		String pPopType = flRequest.getParameter("poptype");

		try {

			// Missing values are raised as FrontlineException so that the catch below turns them
			// into an error status instead of an exception leaving the action.
			if (Utils.isEmpty(mEmailingID))
				throw new FrontlineException("PopulationMassEmailingAction: can't find a MassEmailing id within the request");

			if (Utils.isEmpty(pPopType))
				throw new FrontlineException("PopulationMassEmailingAction: can't find a population type within the request");

			EmailSentBaseHelper.MAILSENDING_STATUS sentStatus = null;

			// For an emailing whose emlName is X and type OPENED, the name becomes "Emailing X ["
			// plus the L7073 message plus "]".
			String popName = "Emailing " + MassEmailingBean.lookup(getContext(), "emlName", mEmailingID);
			// An unknown or wrongly cased name throws IllegalArgumentException, which the generic
			// catch reports as an error status.
			PopulationType popType = PopulationType.valueOf(pPopType);

			// Every constant has a case, so sentStatus is set whenever valueOf succeeds.
			switch (popType) {
			case HARDBOUNCES:
				popName += " [" + Utils.getMessage(session, "L706F", false, true, "Hard Bounces") + "]";
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.HARDBOUNCED;
				break;
			case SPAM:
				popName += " [" + Utils.getMessage(session, "L8130", false, true, "Spam") + "]";
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.SPAM;
				break;
			case SOFTBOUNCES:
				popName += " [" + Utils.getMessage(session, "L7070", false, true, "Soft Bounces") + "]";
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.SOFTBOUNCED;
				break;
			// Suspected arrivals are selected by the SENT_OK status.
			case SUSPECTEDARRIVED:
				popName += " [" + Utils.getMessage(session, "L7071", false, true, "Présumés arrivés") + "]";
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.SENT_OK;
				break;
			case OPENED:
				popName += " [" + Utils.getMessage(session, "L7073", false, true, "Ouverts") + "]";
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.MAIL_OPENED;
				break;
			case SENTERROR:
				popName += " [" + Utils.getMessage(session, "L6245", false, true, "Adresses e-mail erronées") + "]";				
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.ADDRESSERROR;
				break;
			case UNSUBSCRIBE:
				popName += " [" + Utils.getMessage(session, "L70D4", false, true, "Désabonnés") + "]";				
				sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.UNSUBSCRIBE;
				break;

			}

			// The population name and the status chosen above decide which recipients the helper
			// gathers.
			PopulationHelper.createMassMailingPopulation(popName, session, getContext(), mEmailingID, sentStatus);

			setAjaxStatusOK(Utils.getMessage(session, "L70B1", true, "La population est créée en tâche de fond"));

		} catch (FrontlineException fe) {

			setAjaxStatusError(Utils.getMessage(session, "L704F", true, "Une erreur est survenue"), fe);

		} catch (Exception e) {

			// Any other failure gets the same user message as FrontlineException, with the
			// exception passed along.
			setAjaxStatusError(Utils.getMessage(session, "L704F", true, "Une erreur est survenue"), e);

		}

		return "success";

	}
}
