/*
 * Removes all stored responses of one script and reports how many were removed. The script ID
 * comes from the id parameter or attribute, and a ScriptBean is loaded for it with the session. If
 * that load is denied or fails, the count stays 0; otherwise a helper built by
 * ScriptHelper.factory runs removeAllResponses. The count is stored as a string in the nbDeleted
 * attribute, and the action always returns "success".
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.helper.custom.ScriptHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DeleteScriptResponse extends Action {
    /** logging */
	
    private static final Log logger = LogFactory.getLog( DeleteScriptResponse.class );

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		
		String scrID = flRequest.getRequestParameterOrAttribute("id");
		ScriptHelper scrHlpr;
        ScriptBean scrObj = null;
        // Both AccessDeniedException and FrontlineException leave scrObj null, which skips the
        // deletion instead of propagating the error.
        try {
        	scrObj = new ScriptBean(scrID, session);
        } catch ( AccessDeniedException ade ) {
             //no open right
        } catch ( FrontlineException fe ) { }
        int nbDel = 0;
        if ( scrObj != null ) {
        	// The factory result is cast to ScriptHelper; its removeAllResponses return value
        	// becomes the reported count.
        	scrHlpr = (ScriptHelper)ScriptHelper.factory( scrObj );
        	nbDel = scrHlpr.removeAllResponses();
        }
        request.setAttribute("nbDeleted", new Integer(nbDel).toString());
		return "success";
	}

	/* (non-Javadoc)
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()
	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
