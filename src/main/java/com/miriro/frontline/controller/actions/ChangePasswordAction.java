/*
 * Changes an actor's password in reply to an Ajax call and reports the outcome as a JSON string in
 * the "json" request attribute. The login, old password and new password parameters are
 * URL-decoded. The actor is authenticated with the old password, and the new one is checked
 * against ActorBaseHelper's rules before it is set and saved. Each failure also sets a localized
 * "errorMsg" attribute, and the method always returns "success", leaving the view to read the
 * result from the JSON.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ActorBaseHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

public class ChangePasswordAction extends Action
{
	
	/* Logger */
    private static final Log logger = LogFactory
            .getLog(ChangePasswordAction.class);

	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		
		HttpSession sessionPage = null;
		ActorBean acteur = null;
		FlRequest flRequest = new FlRequest(request);
		FlContext contextPage = flRequest.getContext();
		sessionPage = flRequest.getSession();
		// The parameters are URL-decoded a further time as UTF-8, so a '+' in them becomes a
		// space.
		String login = java.net.URLDecoder.decode(flRequest.getParameter("login"), "UTF-8");
		String oldPwd = java.net.URLDecoder.decode(flRequest.getParameter("old"), "UTF-8");
		String newPwd = java.net.URLDecoder.decode(flRequest.getParameter("newPwd"), "UTF-8");
		// A null actor id means the login and old password did not authenticate, which leads to
		// the invalid-login message below.
		String actId = com.miriro.frontline.helper.authentication.AuthenticationHelper.authenticateActor(contextPage, login, oldPwd);
		
		String returnMessage = "";
		
		if(actId!=null){
			try{
				acteur = new ActorBean(actId,contextPage); 
				if(acteur!=null)
				{
					ActorBaseHelper baseHelpeur = new ActorBaseHelper(acteur);
					// A new password that breaks the rules leaves the stored one unchanged and
					// reports message L8280.
					if (baseHelpeur.isPwdAcceptable(newPwd) == false )
					{
						flRequest.setAttribute("errorMsg", Utils.getMessage( flRequest.getSession(), "L8280",true,"Le mot de passe ne respecte pas les règles de sécurité."));
					 	returnMessage = Utils.getMessage( flRequest.getSession(),"L8280",true,"Le mot de passe ne respecte pas les règles de sécurité.");
					} else {
						acteur.setActPwd(newPwd, true);
						acteur.save();
					}
				}
			}
			catch (Exception e)
			{
				// Any failure while loading or saving the actor reports message L604E with the
				// exception text appended.
				flRequest.setAttribute("errorMsg", Utils.getMessage( flRequest.getSession(),"L604E",true,"Une erreur est survenue") +" - "+e.toString());
				returnMessage = Utils.getMessage( flRequest.getSession(),"L604E",true,"Une erreur est survenue")+" - "+e.toString();
			}
		} else {
			flRequest.setAttribute("errorMsg", Utils.getMessage( flRequest.getSession(),"M60F1",true,"Le login ou mot de passe est invalide"));
			returnMessage = Utils.getMessage( flRequest.getSession(),"M60F1",true,"Le login ou mot de passe est invalide");
		}
		 
		 // The JSON always has "actionType" "changePassword" and either an "error" or a "success"
		 // message.
		 JSONObject json = new JSONObject();
         json.put( "actionType", "changePassword" );
         
         if ( returnMessage != "" )
         {
             json.put( "error", returnMessage );
         }
         else
         {
             // The success text is only sent when no error message was set.
             json.put( "success", Utils.getMessage(sessionPage,"L60A9",true,"Votre mot de passe a été changé.") );
         }
         
         flRequest.setAttribute("json", json.toString());
		 return "success";
		
	}
	
	public ActionDescription getDescription()
	{
		return null;
	}

}
