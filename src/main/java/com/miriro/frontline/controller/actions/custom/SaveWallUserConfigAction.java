package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.business.WallBusiness;
import com.miriro.frontline.controller.business.WallBusinessImpl;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to save the wall configuration of the current user
 */
public class SaveWallUserConfigAction extends Action {
	
	private static final Log logger = LogFactory.getLog(SaveWallUserConfigAction.class);
	
	/**
	 * Static, so one business instance is shared by every request to this action.
	 */
	private static WallBusiness wb = new com.miriro.frontline.controller.business.WallBusinessImpl();

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		logger.info("Begin save wall user config bean");
		
		FlRequest flRequest= new FlRequest (request);
    FlContext context= flRequest.getContext();
    HttpSession session= flRequest.getSession();
    
    // Numbering starts at 1 and stops at the first missing index: with WucIdObj1 and WucIdObj3
    // only the first is processed.
    int i = 1;
    // One configuration per numbered request parameter WucIdObj1, WucIdObj2, ...
    for (String idObj= request.getParameter ("WucIdObj"+ i);idObj != null;idObj= request.getParameter ("WucIdObj"+ ++i))
    {
			// Browsers omit unchecked boxes, so WucSe2Id is only kept when its checkbox came back
			// "on"; otherwise null is passed.
			String wucSe2Id = "on".equals (request.getParameter ("WucSe2IdCheckbox"+ i)) ? request.getParameter ("WucSe2Id"+ i) : null;
			Boolean boolAct = "on".equals (request.getParameter ("WucBoolAct"+ i)) ? true : false;
      
      String actId = (String) flRequest.getSession().getAttribute("actorID");
      // The object parameter is resolved to a table through the data dictionary. The session's
      // reception targets are refreshed only when a configuration ID is returned.
      String id = wb.createUserConfig (context.getDataDictionary().getTable("id", idObj), boolAct, wucSe2Id, actId, session);
      //TODO : identifier un point de rafraichissement global des infos de session
		    if (id != null) context.getWallManager().updateConfigTarget(id); //rafraichissement de la liste des cibles de reception dans session

    }
		return "success";
	}

}
