package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initiate an enterprise or a person from the related IDs.
 */
public class OpportunityEditInitializer extends GenericInitializer {
	/** Log */
	private static final Log logger = LogFactory
			.getLog(OpportunityEditInitializer.class);

	/**
	 * Override the preShow method
	 * <p>
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {
		OpportunityBean Opportunity = (OpportunityBean) bean;
		FlContext context = getContext();
		HttpSession session = request.getSession();
		
		// These request parameters are only defaults; they never override a value already on the
		// bean.
		String initEntID = Utils.getRequestParameter(context, request,
				"initOppEntID");
		String initPerID = Utils.getRequestParameter(context, request,
				"initOppPerID");

		// Initiates the enterprise.

		try {
			Opportunity.getOppEntID();
			// if value is ok, does not reinitiates it.
		} catch (FieldNotInitializedException e) {
			// Reached only while the enterprise is unset; a null or empty parameter leaves it
			// unset.
			if (initEntID != null && !"".equals(initEntID)) {
				Opportunity.setOppEntID(initEntID);
			}
		}

		// Initiates the person

		try {
			Opportunity.getOppPerID();
			// if value is ok, does not reinitiates it.
		} catch (FieldNotInitializedException e) {
			if (initPerID != null && !"".equals(initPerID)) {
				Opportunity.setOppPerID(initPerID);
			}
		}
		
		// Initiate the actor.
		try {
			// A missing OppID marks a new opportunity, so only new ones receive the session actor;
			// existing opportunities keep theirs.
			Opportunity.getOppID();
		} 
		catch (FieldNotInitializedException e)
		{
			Opportunity.setOppActID((String) session.getAttribute("actorID"));
		}
	}

}
