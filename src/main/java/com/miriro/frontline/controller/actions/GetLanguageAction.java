/*
 * Gives the view the message IDs of a mass emailing's languages, fetched by MessagesHelper for the
 * id parameter. The languageID parameter is passed through unchanged as the attribute langageID.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**         get message languages for a massemailing id.
 */
public class GetLanguageAction extends Action {
	
	/** commons-log for this class */
	private static final Log logger = LogFactory
			.getLog(GetLanguageAction.class);

	/**
	 * Reassigned on every execute call, so they hold only the latest request's wrapper and
	 * context.
	 */
	FlRequest flRequest;
	FlContext context;

	@SuppressWarnings("unchecked")
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// i retreive the informations

		flRequest = new FlRequest(request);
		context = flRequest.getContext();
		flRequest.getSession();

		// parse the request parameter
		String id = flRequest.getParameter("id");
		String langageID = flRequest.getParameter("languageID");
		// Stays null when id is null or empty, and the view then receives a null vectMsgID.
		Vector<String> vectMsgID = null; 
	    
		if (!Utils.isNullEmptyString(id)) {
			vectMsgID = MessagesHelper.getMassEmailingMessageLanguages(context,id);
		}
		  
		flRequest.setAttribute("vectMsgID",vectMsgID);
		flRequest.setAttribute("langageID",langageID);
		return "success";

	}

}
