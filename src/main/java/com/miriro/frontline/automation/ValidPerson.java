/*
 * Checks that a person is classified as required: its PerImpID must equal the reference id for
 * code STRATEG and its PerPoeID the reference id for code TFAV, both looked up in the data
 * dictionary. Each field is checked on its own, so a mismatch or an unset field on either makes
 * the check fail. A failure to load the person is logged and leaves the check passing.
 */
package com.miriro.frontline.automation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JConstraints;
import com.miriro.frontline.PersonBean;

import java.util.Date;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Vérifie qu'une personne est saisie correctement :
 * Critères :
 *  PerImpID = STRATEG
 *  PerPoeID = TFAV
 */

public class ValidPerson  extends JConstraints {

	private static final Log logger = LogFactory.getLog(ValidPerson.class);

	@Override
	public boolean isValid(Hashtable h) {
		boolean result = true;
		DataDictionary dico = null;
		try {
			dico = context.getDataDictionary();
			String id = (String)h.get("$$ID");
			String objID = (String)h.get("$$ObjID");
			String actID = (String)h.get("$$User");
			Date date = (Date)h.get("$$Date");
			String operation = (String)h.get("$$Operation");
			PersonBean bean =  new PersonBean(id,context);
			String posInEntID = null;
			try {
				posInEntID = bean.getPerImpID();
			} catch (FieldNotInitializedException fnie) {
				result = false;	
			}
			// equals is called on the dictionary's id, so an unset field left at null simply
			// compares unequal.
			if (!dico.getRefIdByCode("PerImpID","STRATEG").equals(posInEntID))
				result = false;

			posInEntID = null;			
			String posPoeID = null;
			try {
				posPoeID = bean.getPerPoeID();
			} catch (FieldNotInitializedException fnie) {
				result = false;	
			}
			if (!dico.getRefIdByCode("PerPoeID","TFAV").equals(posPoeID))
				result = false;
				
			posInEntID = null;
			id = null;
			objID = null;
			actID = null;
			date = null;
			operation = null;		
			bean = null;		
		} catch (FrontlineException fe) {
			logger.error("[ValidEnterprise.isValid :: FrontlineException]"+fe.getMessage());
			logger.error("STACK TRACE",fe);
		} catch (AccessDeniedException ade) {
			logger.error("[ValidEnterprise.isValid :: AccessDeniedException]"+ade.getMessage());
			logger.error("STACK TRACE",ade);
		}
		return result;
	}
}
