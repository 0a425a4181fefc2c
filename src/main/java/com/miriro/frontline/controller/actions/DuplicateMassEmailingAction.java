package com.miriro.frontline.controller.actions;

import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to duplicate a MassEmailingBean.
 */
public class DuplicateMassEmailingAction extends Action
{
	/** logger. */
    private static final Log logger = LogFactory.getLog(DuplicateMassEmailingAction.class);
	
	/** Json response. */
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
		
    /**
     * Execute action.
     * 
     * @param params params.
     * @param request servlet request.
     * @param response servlet response.
     * @return name of forward file.
     * @throws Exception in case of error.
     */
    public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception
    {
        // There is no failure path here: exceptions from loading or duplicating propagate to the
        // caller, and "success" is returned otherwise.
        FlRequest flRequest=new FlRequest(request);
		HttpSession session= request.getSession();
		
		String emlID = flRequest.getParameter("id");
		
		// Create bean from EmlID.
		MassEmailingBean massEmailingBean = new MassEmailingBean(emlID, session); 
		
		// Create Helper from bean.
		MassEmailingHelper massEmailingHelper = new MassEmailingHelper(massEmailingBean);
				
        // Duplicate massEmailing.
		massEmailingHelper.duplicateMassEmailing(session);
		
		// Forward the id held by the bean after duplication.
		String newEmlID = massEmailingBean.getEmlID();
		// This overwrites the incoming "id", so the next view works on the id the bean holds once
		// duplicateMassEmailing has run.
		flRequest.setAttribute("id", newEmlID);

        return "success";
    }
}
