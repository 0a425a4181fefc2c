/*
 * Constraint check on an enterprise: the record id is read from the "$$ID" key of the map and an
 * EnterpriseBean is loaded through the context. The check passes only if the turnover is above
 * 2000.
 */
package com.miriro.frontline.automation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JConstraints;

import java.util.Date;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* Vérifie qu'une entreprise est valide i.e. le chiffre d'affaire est plus
 * grand que 2000
*/

public class ValidEnterprise extends JConstraints {

	private static final Log logger = LogFactory.getLog(ValidEnterprise.class);
	
	@Override
	public boolean isValid(Hashtable h) {
		boolean result = true;
		try {
			String id = (String)h.get("$$ID");
			String objID = (String)h.get("$$ObjID");
			String actID = (String)h.get("$$User");
			Date date = (Date)h.get("$$Date");
			String operation = (String)h.get("$$Operation");
			EnterpriseBean bean =  new EnterpriseBean(id,context);
			// Starting at Integer.MIN_VALUE makes an unset turnover fail the threshold test as
			// well, since -2147483648 <= 2000.
			int turnover = Integer.MIN_VALUE;
			try {
				turnover = bean.getEntTurnOver();
			} catch (FieldNotInitializedException fnie) {
				result = false;	
			}
			if (turnover <= 2000)
				result = false;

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
