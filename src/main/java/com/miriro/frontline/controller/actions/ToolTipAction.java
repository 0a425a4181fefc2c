/*
 * Loads an object for a tooltip and tells the view whether tooltips are configured for its type.
 * execute reads type and id, with the params map as a fallback for id, and treats empty strings as
 * absent. It reuses the object in the redirect cache when that object's ID matches id; otherwise
 * it loads the object from the SQL table for the type. The object is stored as a request attribute
 * named after the type, and jspFileExists supplies the boolean flag from the Tooltip.Objects
 * context parameter.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.ControllerServlet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ToolTipAction extends Action {

	private static final Log logger		= LogFactory.getLog(ToolTipAction.class);
	
	public ToolTipAction() {
	}
	
	@Override
	public String execute(Map paramsMM, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		HttpSession session = req.getSession();
		FlRequest request = new FlRequest(req);
		FlContext context = request.getContext();
		DataDictionary dico = context.getDataDictionary();
		
        String type = Utils.getRequestParameter(context, req, "type");
        if ("".equals(type)) { type = null; }
   	 	String id = request.getRequestParameterOrAttribute("id");
        if ("".equals(id)) { id = null; }
   	 	// The params map is used only when the request gives no id or an empty one; an empty map
   	 	// value is cleared again on the next line.
   	 	if (id == null) { id = (String)paramsMM.get("id"); }
   	 	if ("".equals(id)) { id = null; }
   	 	new FailureReport(FailureReport.FR_OPERATION_READ, type, id);
   	 	
   	 	BasicBean obj = ControllerServlet.RedirectObjectCache.getRDO().retrieveCurrentObjFromCache(session, context);
   	 	// A null id never equals the cached ID, so the table lookup runs in that case.
   	 	if (obj != null && (obj.getID().equals(id))) {
   	 		// That's great! We've found the object we need in the cache.
   	 		logger.debug("Object retrieved from redirect-cache!");
   	 	} else {
   	 		try {
   	 			// A failed lookup is only logged, so execute still returns success.
   	 			obj = dico.getTable("sql", type).getBasicBean(id, session);
   	 		} catch (Exception e) {
   	 			logger.error("Unable to charge bean", e);
   	 		}		   
		}
				
   	 	if (obj != null) {
   	 		req.setAttribute(type, obj);
   	 	}
   	 	
		StringBuffer jspPath = req.getRequestURL();     
		// The flag says whether tooltips are configured for the type, not whether a file exists at
		// the request URL.
		req.setAttribute("jspFileExists", new Boolean(jspFileExists(context, jspPath.toString(), type)));

		return "success";    	  
	}
   
	public boolean jspFileExists(FlContext context, String jspPath, String type) {
		boolean exists=false;
		String objectsWithToolTip = null;
	    logger.debug("Trying to display tooltip for the object ["+type+"]");
		
		try {
			objectsWithToolTip = context.getContextParameter("Tooltip.Objects");
		} catch (FrontlineException e1) {
			logger.error("Error when trying to verify if the tooltip is defined for the object ["+type+"]",e1);
		}
		if(!Utils.isEmpty(objectsWithToolTip)){
			// This is a substring test: with Tooltip.Objects set to ContactGroup, type Contact
			// gives true. A missing parameter or a failed read leaves the result false.
			exists = objectsWithToolTip.contains(type);
		}
		logger.debug("A tooltip exist for the object ["+type+"]?:"+exists);
		return exists;		
	}
 
	@Override
	public ActionDescription getDescription() {
	    return new ActionDescription("ToolTipAction");
	}
}
