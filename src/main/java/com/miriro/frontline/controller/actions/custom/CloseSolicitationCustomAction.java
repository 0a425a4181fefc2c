package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SActionBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action closing the Solicitation of an SAction when the SAction is ended.
 */
public class CloseSolicitationCustomAction extends Action {
	/**
     * LOGGER
     */
    private static final Log logger = LogFactory.getLog(CloseSolicitationCustomAction.class);

    public CloseSolicitationCustomAction() {
    }

    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        FlRequest  flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        context.getDataDictionary();
        SActionBean sAction = (SActionBean)request.getAttribute("SAction");


        String SacEnd = flRequest.getRequestParameterOrAttribute("SacEnd"); 
        logger.debug("Sacend:"+SacEnd);
        // Acts only when an SAction attribute is present and SacEnd is exactly "true",
        // case-sensitive.
        if(sAction!=null && "true".equals(SacEnd)){
        	String solID = sAction.getSacSolID();
        	// The solicitation is loaded from the SAction's SacSolID within the current session.
        	SolicitationBean solBean = new SolicitationBean(solID, request.getSession());
        	solBean.close();             
        	// The save follows the close so that the closed state is stored.
        	solBean.save();
         }
        return "success";
    }
    
    /**
     * Description of an action for use by health actions. will be used to print the right message for each
     * report
     *
     * @return Action description
     */
    @Override
    public ActionDescription getDescription() {
        return null;
    }


    
    

}
