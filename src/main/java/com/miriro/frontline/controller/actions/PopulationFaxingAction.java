/*
 * Handles a background Ajax request that turns the recipients of a mass emailing who share one
 * delivery outcome into a new population. The emailing id comes from the action value or the "id"
 * parameter, and the outcome comes from "poptype". The outcome is mapped to a sending status and
 * to a bracketed label added to the population name, and both are passed to PopulationHelper. The
 * result is reported through the Ajax status set on the action, while the returned forward is
 * always "success".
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

public class PopulationFaxingAction extends BackgroundAjaxAction
{
    /**
     * Constant names must match the "poptype" parameter exactly, because execute parses it with
     * PopulationType.valueOf; each constant maps to one EmailSentBaseHelper sending status.
     */
    public static enum PopulationType { HARDBOUNCES, SOFTBOUNCES, OPENED, SENTERROR }

    private static final Log logger = LogFactory.getLog(PopulationFaxingAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
	throws Exception
	{
		// The base class execute runs first, before this action reads its value, context or
		// parameters.
		super.execute(params, request, response);

	    FlRequest flRequest = new FlRequest(request);
        HttpSession session = flRequest.getSession();

	    // The action value takes precedence, and the "id" request parameter is used only when that
	    // value is empty.
	    String mEmailingID = this.getValue();
        if (Utils.isEmpty(mEmailingID))
            mEmailingID = flRequest.getParameter("id");

        String pPopType = flRequest.getParameter("poptype");
        try
        {
    	    // This request should have carried out the id of the MassEmailing
            if (Utils.isEmpty(mEmailingID))
                throw new FrontlineException("PopulationMassEmailingAction: can't find a MassEmailing id within the request");

    	    // This request should have stated the poptype of the population one wants to create
            if (Utils.isEmpty(pPopType))
                throw new FrontlineException("PopulationMassEmailingAction: can't find a population type within the request");

            EmailSentBaseHelper.MAILSENDING_STATUS sentStatus = null;
            // The name is "Faxing " followed by the emailing's emlName; for an emailing named
            // Spring, the switch then makes it "Faxing Spring [label]".
            String popName = "Faxing " + MassEmailingBean.lookup(this.getContext(), "emlName", mEmailingID);
            // An unknown or differently cased poptype makes valueOf throw
            // IllegalArgumentException, which the generic catch below reports as an Ajax error.
            PopulationType popType = PopulationType.valueOf(pPopType);
            switch (popType)
            {
            case HARDBOUNCES:
                // Each label is the session's message for the key, with the literal as fallback,
                // and each case also picks the sending status used to select which sends form the
                // population.
                popName += " [" + Utils.getMessage(session, "F7059", false, true, "Erreur") + "]";
                sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.HARDBOUNCED;
                break;

            case SOFTBOUNCES:
                popName += " [" + Utils.getMessage(session, "L8171", false, true, "Non r\ufffdponse") + "]";
                sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.SOFTBOUNCED;
                break;

            case OPENED:
                popName += " [" + Utils.getMessage(session, "L6159", false, true, "Re\ufffdus") + "]";
                sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.MAIL_OPENED;
                break;

            case SENTERROR:
                popName += " [" + Utils.getMessage(session, "L816F", false, true, "Num\ufffdros fax erron\ufffds") + "]";
                sentStatus = EmailSentBaseHelper.MAILSENDING_STATUS.ADDRESSERROR;
                break;
            }
            // Receives the full name, session, context, emailing id and the status chosen above.
            PopulationHelper.createMassMailingPopulation(popName, session, this.getContext(), mEmailingID, sentStatus);

            // The success message tells the user the population is being created as a background
            // task.
            this.setAjaxStatusOK( Utils.getMessage(session, "L70B1", true, "La population est cr\u00e9\u00e9e en t\u00e2che de fond") );
        }
        catch (FrontlineException fe)
        {
            // Both catches report the same generic message and keep the exception; the forward
            // stays "success", so the caller reads the outcome from the Ajax status.
            this.setAjaxStatusError(Utils.getMessage(session, "L704F", true, "Une erreur est survenue"), fe);
        }
        catch (Exception e)
        {
            this.setAjaxStatusError(Utils.getMessage(session, "L704F", true, "Une erreur est survenue"), e);
        }

        return "success";
	}
}
