package com.miriro.frontline.automation;

import com.miriro.frontline.Action;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OperationResult;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action d'envoi d'un email : en mode verbeux le message est affiché, puis le
 * destinataire est journalisé.
 * <ol>
 * 	<li>paramètre obligatoire : le destinataire,</li>
 * 	<li>paramètre obligatoire : le titre,</li>
 * 	<li>paramètre obligatoire : le corps du message.</li>
 * </ol>
 * 
 * @see AutomationSynchroneEmail
 */

public class AutomationEmail extends Action {

	private static final Log logger = LogFactory.getLog(AutomationEmail.class);

	/**
	 * Constructeur :
	 * @param context contexte de Frontline
	 */
	public AutomationEmail(FlContext context) {
		super(context);
	}
	
	@Override
	public OperationResult execute(Vector  v) {

		// Parameters are read by position: 0 is the recipient, 1 the title, 2 the body. Each is a
		// Hashtable whose "value" entry is turned into text, so all three must be present and
		// non-null in verbose mode.
		if (VERBOSE)	engine.write("Envoie du message à "+((Hashtable) v.get(0)).get("value").toString()+" titre = "+((Hashtable) v.get(1)).get("value").toString()+" corps = "+((Hashtable) v.get(2)).get("value").toString()+"\r\n");

		// Only the recipient is logged, with level 0. The result is built with 1 whatever the
		// parameters hold.
		addLog(rulID, 0, ((Hashtable) v.get(0)).get("value").toString());
		return new OperationResult(BasicBean.SUCCESS);
	}
}
