/*
 * Resolves an actor's manager and records the manager's email for a rule: the first parameter is
 * the actor id, and the second and third are the title and body. The actor is loaded and its
 * manager id read, then the manager is loaded and its mail address read. Each failed lookup leaves
 * the matching variable null instead of raising an error. Logging and tracing happen only when a
 * manager id was found, and the result is SUCCESS in every case.
 */
package com.miriro.frontline.automation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.Action;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Permet d'envoyer de façon <strong>SYNCHRONE</strong> un email au responsable d'un acteur :
 * <ol>
 * 	<li>paramètre obligatoire : l'identifiant de l'acteur,</li>
 * 	<li>paramètre obligatoire : le titre,</li>
 * 	<li>paramètre obligatoire : le corps du message.</li>
 * </ol>
 * @see AutomationEmail
 */

public class AutomationSynchroneEmail  extends Action {

	private static final Log logger = LogFactory.getLog(AutomationSynchroneEmail.class);
	
	/**
	 * Constructeur :
	 * @param context contexte de Frontline
	 */
	public AutomationSynchroneEmail(FlContext context) {
		super(context);
	}
	
	@Override
	public OperationResult execute(Vector  v) {
		//On récupère la liste des paramètres
		Hashtable arg1 = (Hashtable) v.get(0);
		Hashtable arg2 = (Hashtable) v.get(1);
		Hashtable arg3 = (Hashtable) v.get(2);
		ActorBean bean = null; 
		// Access or load failures are swallowed, which leaves bean null and skips the manager
		// step.
		try {
			bean = new ActorBean((String)arg1.get("value"),context);
		} catch (AccessDeniedException ade) {
		} catch (FrontlineException fe) {
		}
		String managerID = null;
		String actName = null;
		if (bean != null) {
			try {
				actName = bean.getActName()+" "+bean.getActFstName();
				managerID = bean.getActManager();
			} catch (FieldNotInitializedException fnie) {
				
			}
		}
		ActorBean manager = null;
		// With no manager id, nothing is logged or traced, yet the method still reports SUCCESS.
		if (managerID!=null) {
			try {
				manager = new ActorBean(managerID,context);			
			} catch (AccessDeniedException ade) {
			} catch (FrontlineException fe) {
			}
			String email = null;
			if (manager != null) {
				try {
					email = manager.getActMail();
				} catch (FieldNotInitializedException fnie) {
				}
			}
			String title = (String)arg2.get("value");
			String body = (String)arg3.get("value");
	
			if (VERBOSE)	engine.write("Envoi synchrone du message à "+actName+" dont l'email est "+email+" titre = "+title+" corps = "+body+"\r\n");
			// email is still null here if the manager could not be loaded or has no mail set.
			addLog(rulID,0,email);
		}		
		
		return new OperationResult(BasicBean.SUCCESS);
	}
}
