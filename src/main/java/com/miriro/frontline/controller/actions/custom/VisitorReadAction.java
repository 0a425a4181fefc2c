/*
 * Loads a visitor for display, using an id and an object type read from either a request parameter
 * or an attribute. The type is first resolved to a table name through Utils.getTableName, and that
 * name picks the branch. "Person" loads a PersonBean into the request attribute "Person" and
 * returns "success_per". "Silhouette" loads a SilhouetteBean into "Silhouette" and returns
 * "success_sil". Any other result returns "failure". Loading errors are logged at debug level
 * only.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action qui permet de lire un visiteur
 * 
 */
public class VisitorReadAction extends Action {
	
	/** Le logger. */
	private final static Log logger = LogFactory.getLog(VisitorReadAction.class);

	/** {@inheritDoc} */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest req = new FlRequest(request);
		FlContext fcontext = req.getContext();
		
		String view = "failure";
		String id = req.getRequestParameterOrAttribute("id");
		String type = req.getRequestParameterOrAttribute("objType");
		String objType = null;
		
		try {
			// If the type cannot be resolved, objType stays null, no branch matches, and the view
			// stays "failure".
			objType = Utils.getTableName(fcontext, type);
		} catch (FrontlineException e1) {
			logger.debug("- Ex\u00e9cution de la requ\u00eate", e1);
		}
		
		// Comparing from the literal side keeps a null objType from throwing.
		if("Person".equals(objType)){
			PersonBean per = null;				
			try {
				per = new PersonBean(id, fcontext);
			} catch (FrontlineException e) {
				logger.debug(" - Chargement de l'objet Person", e);
			}
			
			// Set even when loading failed, so the "success_per" view can receive a null Person.
			request.setAttribute("Person",per);
			view = "success_per";
		} else {
			if("Silhouette".equals(objType)){
				SilhouetteBean sil = null;
				try {
					sil = new SilhouetteBean(id, fcontext);
				} catch (FrontlineException e) {
					logger.debug(" - Chargement de l'objet Silhouette", e);
				}
				
				// As with Person, a failed load still reaches "success_sil", with a null
				// Silhouette attribute.
				request.setAttribute("Silhouette",sil);
				view = "success_sil";
			}
		}						
		return view;
	}
}
