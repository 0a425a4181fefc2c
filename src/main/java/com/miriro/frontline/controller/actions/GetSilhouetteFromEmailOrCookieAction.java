/*
 * Looks up a silhouette from an email-or-cookie value and, when one with an identifier is found,
 * stores it in the request under SIL_ATTR. The value comes first from a request parameter or
 * attribute and otherwise from the action params map. The result is success, unless building the
 * bean throws an exception other than FieldNotInitializedException; that exception is logged and
 * the result is failure.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.custom.SilhouetteBeanExtension;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetSilhouetteFromEmailOrCookieAction extends Action {
    private static final Log logger = LogFactory.getLog(GetSilhouetteFromEmailOrCookieAction.class);
    
    public static final String parEmailOrCookie ="emailOrCookie";
    public static final String SIL_ATTR = "Silhouette";
    
    @Override
	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {

        FlRequest flRequest = new FlRequest(req);
        FlContext context = flRequest.getContext();
        
        
        // l'email ou le cookie vient de la requete, a defaut des parametres de l'action
        
        String emailOrCookie = flRequest.getRequestParameterOrAttribute(parEmailOrCookie);
        // A null or empty request value falls back to params.get(emailOrCookie), which is null
        // when the map lacks that key.
        emailOrCookie = (emailOrCookie != null && !"".equals(emailOrCookie)) ? emailOrCookie : (String)params.get(parEmailOrCookie); 
    
        SilhouetteBean silhouette = null;
        
        // Recherche de la silhouette correspondante
        try {
            silhouette = new SilhouetteBean(SilhouetteBeanExtension.getSilhouetteIDFromEmailOrCookie(emailOrCookie, context),context);
            // Reading the ID before storing the bean means a silhouette without an identifier
            // throws FieldNotInitializedException. It is then never placed in the request, and the
            // action still returns success.
            silhouette.getID();
            req.setAttribute(SIL_ATTR, silhouette);
        }
        catch(FieldNotInitializedException fnie){
            // silhouette sans identifiant : on ne fait rien
        } catch(Exception e){
        	logger.error("execute() - Objet Silhouette coorespondant au paramètre emailOrCookie non trouvé", e);
            return "failure"; 
        }
            
		return "success";

	}
    

}
