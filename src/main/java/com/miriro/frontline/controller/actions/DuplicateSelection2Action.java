package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Selection2Bean;
import com.miriro.frontline.helper.custom.Selection2Helper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to duplicate a Selection2Bean.
 */
public class DuplicateSelection2Action extends Action
{
	/** logger. */
    private static final Log logger = LogFactory.getLog(DuplicateSelection2Action.class);
	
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
        // Duplicates the selection given by "id" and forwards the new id. "hasCriteria" is passed
        // through unchanged.
        FlRequest flRequest=new FlRequest(request);
        
        /* la transaction et la connexion */
		FlContext context = flRequest.getContext();
		// The returned dictionary is not used.
		context.getDataDictionary();
		HttpSession session= flRequest.getSession();
		
		String sel2ID = flRequest.getParameter("id");
		String hasCriteria = flRequest.getParameter("hasCriteria");
		
		// Create bean from Sel2ID.
		Selection2Bean selection2Bean = new Selection2Bean(sel2ID, session); 
		
		// Create Helper from bean.
		Selection2Helper sel2Helper = new Selection2Helper(selection2Bean);
				
        // Duplicate Selection2
		String newSe2ID = sel2Helper.duplicate(session, context);
		// This replaces the incoming id, so the next view shows the copy rather than the source.
		flRequest.setAttribute("id", newSe2ID);
		flRequest.setAttribute("hasCriteria", hasCriteria);

        return "success";
    }
}
