/*
 * Second step after a phone lookup with several matches: takes the entity at position "idx" in the
 * list that a CheckPhone action stored under "__YPEntities_" in the session, and builds a bean
 * from it for the form. The phone and type are echoed back as request attributes, and the result
 * is always "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.yellowpages.YellowPagesEntities;
import com.miriro.frontline.services.yellowpages.YellowPagesEntity;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ChoosePhoneAction extends Action{

	private static final Log logger = LogFactory.getLog(ChoosePhoneAction.class);
	
    /** 
     * @return code de retour
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
    	
		String pPhone = Utils.getRequestParameter(context, request, "phone");  
		String typeObject = Utils.getRequestParameter(context, request, "type");
		String pIdx = Utils.getRequestParameter(context, request, "idx");
		String id  = flRequest.getParameter("id");
				
		YellowPagesEntities altEntities = (YellowPagesEntities)session.getAttribute("__YPEntities_");  
		
		
		BasicBean bean = null;
		
		// With no idx, no bean is built and no attributes are set.
		if(pIdx!= null && !"".equals(pIdx)){
			// idx must be a decimal integer; any other text makes new Integer throw
			// NumberFormatException out of execute.
			int index = new Integer(pIdx).intValue();
			
			YellowPagesEntity entity = null;
		
			try{
				// A failed lookup is only logged.
				entity = altEntities.getEntity(index);
			}catch(Exception e){
				logger.error(e);
			}
			
			// The request id is passed on together with the type, as
			// CheckPhoneEnterpriseAndPersonAction does for a single match.
			bean = entity.createBeanFrom(session, request, typeObject, id);			
			//je remplis les champs de recherche du formulaire
			flRequest.setAttribute("phone", pPhone);
			flRequest.setAttribute("type", typeObject);			
			flRequest.setAttribute("__YPBean__", bean);
		}

		
		return "success";
	}
	
	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
