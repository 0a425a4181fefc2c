/*
 * Prepares request attributes for a CTI page: whether the CTI service uses a separate window
 * instead of a hidden frame, whether the current actor holds a CTI licence, and the call list from
 * ReceiveCallCustomListAction.computeQuery. It always returns success.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.cti.CTIServiceClient;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class RequestCTIIdCustomAction extends Action
{
    public String execute (Map params,HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        FlContext context = null;
            
        FlRequest flRequest = new FlRequest(request);
        HttpSession session = flRequest.getSession ();
        context = flRequest.getContext ();        

        boolean isDoCTIWindow = false;
        boolean actHasCTILic = false;

        try {
            // If the service lookup fails or returns null, isDoCTIWindow stays false.
            CTIServiceClient cti = (CTIServiceClient)context.getServiceManager().getServiceClient (session ,"CTI");
            if (cti!=null)
                isDoCTIWindow = !cti.useHideFrame();
        }
        catch (Exception e)
        {
        }
        
        String actID = (String) session.getAttribute("actorID");

        try
        {
            // The licence flag is cached in the session. When the attribute is absent the cast
            // gives null and unboxing throws, so the catch asks the licence manager once and
            // stores the answer for later requests.
            actHasCTILic = ((Boolean)session.getAttribute("actorHasCTI")).booleanValue();
        }
        catch(Exception e){
            actHasCTILic = context.getLicenceManager().actorHasSoftware(actID, CTIServiceClient.CTI_LIC_CODE, null, null);
            session.setAttribute("actorHasCTI",new Boolean(actHasCTILic));
        }                
        flRequest.setAttribute ("isDoCTIWindow",isDoCTIWindow);
        flRequest.setAttribute ("actHasCTILic",actHasCTILic);

        Vector vectObjs = ReceiveCallCustomListAction.computeQuery(context, flRequest);
        flRequest.setAttribute ("vectObjs2", vectObjs);

        return "success";
    }

}
