/*
 * Constraint check on an opportunity: the id under "$$ID" is used to load an OpportunityBean, and
 * the check passes only when its stake is strictly greater than 2000.
 */
package com.miriro.frontline.automation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JConstraints;
import com.miriro.frontline.OpportunityBean;

import java.util.Date;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* Contrôle de validité d'une opportunité : l'enjeu doit être plus
* grand que 2000
* 
* @see JConstraints
*/

public class ValidOpportunity  extends JConstraints {

	private static final Log logger = LogFactory.getLog(ValidOpportunity.class);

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
			OpportunityBean bean =  new OpportunityBean(id,context);
			// Double.MIN_VALUE is the smallest positive double, not the most negative one, but it
			// is still <= 2000, so an unset stake fails the test.
			double oppStake = Double.MIN_VALUE;
			try {
				oppStake = bean.getOppStake();
			} catch (FieldNotInitializedException fnie) {
				result = false;	
			}
			// A stake of exactly 2000 fails, while 2000.01 passes.
			if (oppStake <= 2000d)
				result = false;

			id = null;
			objID = null;
			actID = null;
			date = null;
			operation = null;		
			bean = null;		
		} catch (FrontlineException fe) {
			logger.error("[ValidOpportunity.isValid :: FrontlineException]"+fe.getMessage());
			logger.error("STACK TRACE",fe);
		} catch (AccessDeniedException ade) {
			logger.error("[ValidOpportunity.isValid :: AccessDeniedException]"+ade.getMessage());
			logger.error("STACK TRACE",ade);
		}
		return result;
	}
}
