/*
 * Passes an OpportunityBean to OpportunityBaseHelper and overrides calculateOppNumRef only to
 * delegate to it.
 */
package com.miriro.frontline.helper.custom;

import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.helper.OpportunityBaseHelper;

import javax.servlet.http.HttpSession;

/**
 * Mapping helper for table Opportunity
 */
public class OpportunityHelper extends OpportunityBaseHelper {

	public OpportunityHelper ( OpportunityBean opp ) {
		super( opp ) ;		
	}

	/**
	 * Forwards to the base implementation, so the reference number is computed exactly as
	 * OpportunityBaseHelper computes it.
	 */
	public String calculateOppNumRef(HttpSession session) {
		return super.calculateOppNumRef(session);
		}

}
