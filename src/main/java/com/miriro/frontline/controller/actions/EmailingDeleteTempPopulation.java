/*
 * Starts deleting the temporary population of an e-mailing as a background Ajax action. The
 * e-mailing id comes from the base class getValue(), or from the "id" post parameter when that is
 * empty. The result is reported through setAjaxStatusOK or setAjaxStatusError rather than by the
 * forward, which is always "success". A missing id is thrown as a FrontlineException inside the
 * try, so it is reported the same way as a failed deletion.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PopulationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EmailingDeleteTempPopulation extends BackgroundAjaxAction 
{
    /** logger. */
	private static final Log logger = LogFactory.getLog(EmailingDeleteTempPopulation.class);

	/*
	 * Base class standard implementation
	 * @see com.miriro.frontline.controller.actions.BackgroundAjaxAction#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// The base class handling runs first, before the inherited getValue() and getContext() are
		// used below.
		super.execute(params, request, response);
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		String emailingID = getValue();
		if(Utils.isEmpty(emailingID))
		{
			// perhaps it was sent as a normal post parameter
			emailingID = flRequest.getParameter("id");
		}
		try 
		{
			if(Utils.isEmpty(emailingID))
			{
				// This is thrown inside the try, so the FrontlineException handler below reports
				// it as an Ajax error instead of letting it leave the method.
				throw new FrontlineException("PopDeleteTempPopulation: can't find an E-mailing id within the request");
			}
			
			PopulationHelper.deleteTemporaryPopulation(session, getContext(), emailingID);
			
			// Key L606E means the deletion is in progress, not finished.
			setAjaxStatusOK(Utils.getMessage(session, "L606E", true, "Suppression en cours")); // Deletion in progress.
		}
		catch (FrontlineException fe) 
		{
			logger.error("Frontline exception occured:", fe);
			// The localized L704F text is used; its fallback ends with the exception message.
			setAjaxStatusError(Utils.getMessage(session, "L704F", true, "Une erreur est survenue:" +  fe.getMessage()), fe);  // Error:
		}
		catch (Exception e) 
		{
			logger.error("Exception occured:", e);
			setAjaxStatusError(Utils.getMessage(session, "L704F", true, "Une erreur est survenue:+" +  e.getMessage()), e);  // Error:
		}
		return "success";
	}

}
