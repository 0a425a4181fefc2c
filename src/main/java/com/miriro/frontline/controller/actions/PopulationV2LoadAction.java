/*
 * Loads a population through LoadAction and chooses the read page by selection version. A
 * population whose PopSelID is initialized is treated as version 1 and gets successV1; one that
 * throws FieldNotInitializedException gets success.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PopulationV2LoadAction extends Action 
{
	private static final Log logger = LogFactory.getLog(PopulationV2LoadAction.class);
    @Override
    public String execute (Map objectsCache, HttpServletRequest req, HttpServletResponse resp) throws Exception
    {
    	FlRequest flRequest = new FlRequest(req);
        FlContext context = flRequest.getContext();
        LoadAction loadAction = new LoadAction();
        loadAction.setContext(context);
        // LoadAction is expected to leave the loaded bean in the Population request attribute when
        // it does not return failure.
        String rtrn = loadAction.execute(objectsCache, req, resp);
        if("failure".equals(rtrn)) {
        	return "failure";
        }
        PopulationBean popBean = (PopulationBean) req.getAttribute("Population");
        boolean isSelV1 = true;
        try {
        	// Only the exception matters here; the selection ID value itself is not used.
        	popBean.getPopSelID();
        } catch (FieldNotInitializedException fnie) {
        	isSelV1 = false;
        }
        if(isSelV1) {
        	logger.debug("Population is version 1. Redirecting to version 1 read page");
        }
    	return isSelV1 ? "successV1" : "success";
    }

    @Override
    public ActionDescription getDescription() {
        return null;
    }

}
