/*
 * Prepares a MessagesBean for the mail editing page, stores it as request attribute "Messages" and
 * returns "success". With a msgID the message is loaded for the session, and a failure there is
 * logged and rethrown; the message is then merged with the object given by objSql and objID when
 * both are non-empty. Without a msgID a fresh bean is built from the session alone.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.axis.utils.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OpenMailForEditionAction extends Action {

    private static final Log logger = LogFactory.getLog(OpenMailForEditionAction.class);

    /**
     * @param params
     *            Parameters mapped to this action in the configuration file
     * @param request
     *            The servlet request we are processing
     * @param response
     *            The servlet response we are creating
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
    	
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		flRequest.getContext();

		String msgID = flRequest.getRequestParameterOrAttribute("msgID");
		String objSql = flRequest.getRequestParameterOrAttribute("objSql"); 
		String objID = flRequest.getRequestParameterOrAttribute("objID");
		
		// insert the message bean
		MessagesBean msgBean = null;

		if (msgID != null) {
			try {
				msgBean = new MessagesBean(msgID, session);				
			} catch (Exception e) {
				logger.error("Can't load message '" + msgID + "'", e);
				throw e;
			}

			MessagesHelper msgHelper = new MessagesHelper (msgBean);
			if (!StringUtils.isEmpty(objID) && !StringUtils.isEmpty(objSql)) {
				// merge message before edit
				msgHelper.doMergeMessage(objSql, objID);
			} else {
				// objID and objSql must both be non-empty for a merge; if either is missing, the
				// loaded bean is still stored, unmerged.
				logger.warn("Can't merge message '" + msgID + "' because Object (ID='" + objID + "'/Sql='" + objSql + "')");
			}
		} else {
			try {
				// Any error building the session-only bean is swallowed, leaving msgBean null, and
				// that null is what gets stored under "Messages".
				msgBean = new MessagesBean(session);				
			} catch (Exception e) {}			
		}
		
		request.setAttribute("Messages", msgBean);
		return ("success");
    }

}
