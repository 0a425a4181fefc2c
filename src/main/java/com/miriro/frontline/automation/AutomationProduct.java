/*
 * Redirects to the URL given as the second parameter, while the first parameter carries a
 * ProductBean whose name is used only for the verbose trace; the result is always SUCCESS with the
 * URL set as the next step.
 */
package com.miriro.frontline.automation;

import com.miriro.frontline.Action;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.ProductBean;

import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Permet de rediriger le navigateur vers une page de saisie d'un produit
 */
public class AutomationProduct extends Action {

	private static final Log logger = LogFactory.getLog(AutomationProduct.class);

	/**
	 * Constructeur :
	 * @param context contexte de Frontline
	 */
	public AutomationProduct(FlContext context) {
		super(context);
	}
	
	@Override
	public OperationResult execute(Vector  v) {
		//On récupère la liste des paramètres
		Hashtable arg1 = (Hashtable) v.get(0);
		Hashtable arg2 = (Hashtable) v.get(1);
		// The parameter map holds the bean itself rather than an identifier, so no lookup is done
		// here.
		ProductBean p = (ProductBean) arg1.get("value");
		String url = (String)arg2.get("value");
		if (VERBOSE) {
			try {
				engine.write("[forward vers person/list]"+p.getPrdName()+"\r\n");
			} catch (FieldNotInitializedException fnie) {
				// An unset product name only drops the trace line, and the redirect still goes
				// ahead.
				logger.error("STACK TRACE", fnie);
			}
		}
		addLog(rulID, 2, "FORWARD");			
		OperationResult op= new OperationResult(BasicBean.SUCCESS);
		op.setAlterWhatNext(url);
		return op;
	}
}
