/*
 * Product validation that accepts every product: the ProductBean is read from "$$Bean" only to
 * write its name when VERBOSE is on, and true is returned whatever the bean holds.
 */
package com.miriro.frontline.automation;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.JConstraints;
import com.miriro.frontline.ProductBean;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Classe permettant de valider un produit
 *
 * @see JConstraints
 */

public class ValidProduct extends JConstraints {

	private static final Log logger = LogFactory.getLog(ValidProduct.class);

	@Override
	public boolean isValid(Hashtable h) {
		boolean result = true;
		DataDictionary dico = null;
		dico = context.getDataDictionary();
		ProductBean bean = (ProductBean) h.get("$$Bean");
		if (VERBOSE) {
			try {
				// An unset name is ignored, so tracing never changes the outcome.
				engine.write("[ValidPerson Product name ] "+bean.getPrdName()+"\r\n");
			} catch (FieldNotInitializedException fnie) {
		
			}
		}	
		bean = null;		
		result = true;
		return result;
	}
}
