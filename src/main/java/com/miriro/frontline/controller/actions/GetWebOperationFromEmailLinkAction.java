/*
 * Resolves the web operation behind an email link. The elnID parameter builds an EMailLinkBean,
 * its web operation ID builds a WebOperationBean, and that bean is stored as the WebOperation
 * request attribute.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetWebOperationFromEmailLinkAction extends Action {
	private static final Log logger = LogFactory.getLog(GetWebOperationFromEmailLinkAction.class);
    
    @Override
	public String execute(Map params, HttpServletRequest req,
            HttpServletResponse res) throws Exception {
        
	        FlRequest flRequest = new FlRequest(req);
	        // Under the servlet API, getSession() creates a session when none exists, so the rest
	        // of the request has one.
	        req.getSession();
            FlContext context = flRequest.getContext();
            
	        
            EMailLinkBean elnBean=null;
            WebOperationBean wopBean=null;
            String elnID = flRequest.getParameter("elnID");
            try{
		    	 // Any exception in this chain is swallowed. A failure leaves wopBean null, and
		    	 // the result is still success.
		    	 elnBean = new EMailLinkBean(elnID, context);
		    	 String wopID = elnBean.getElnWopID();
		    	 wopBean = new WebOperationBean(wopID, context);	 
		    }catch(Exception f){
		    	
		    }
		     // ajout du WebOperationBean a la requete
		    flRequest.setAttribute("WebOperation", wopBean);
                
            return "success";
	}
     
     
}
