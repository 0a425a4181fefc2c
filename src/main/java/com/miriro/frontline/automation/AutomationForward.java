/*
 * Turns a rule parameter into a redirect: the URL under "value" in the first parameter map is set
 * through setAlterWhatNext on a SUCCESS result, after the run is logged.
 */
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
 * Permet de rediriger le navigateur vers une page spécifique
 */
public class AutomationForward extends Action {

	private static final Log logger = LogFactory.getLog(AutomationForward.class);

	/**
	 * Constructeur :
	 * @param context contexte de Frontline
	 */
	public AutomationForward(FlContext context) {
		super(context);
	}
	
	@Override
	public OperationResult execute(Vector  v) {
		Hashtable arg1 = (Hashtable) v.get(0);
		// The cast throws ClassCastException if "value" is not a String, and a missing key passes
		// a null URL on to the result.
		String url = (String)arg1.get("value");
		if (VERBOSE)	engine.write("[forward vers "+url+"]\r\n");
		addLog(rulID, 2, "FORWARD");
		OperationResult op= new OperationResult(BasicBean.SUCCESS);
		op.setAlterWhatNext(url);
		return op;
	}
}
