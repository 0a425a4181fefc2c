/*
 * Workflow action entry points that, for one SolicitationBean, obtain a SolicitationHelper from
 * SolicitationHelper.factory. The helper is then asked to mail the solicitant with a message code,
 * mail the actor in charge, or let the session actor take charge. Every method catches any
 * exception, logs it and returns normally, so the caller never learns that the action failed.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.helper.custom.SolicitationHelper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class aggregates actions functions for workflow solicitations.<br>
 */
public class SolicitationWfActions {

	// --------------------------------------------------------------------------
	// C L A S S V A R I A B L E S
	// --------------------------------------------------------------------------
	private static final Log logger = LogFactory.getLog(SolicitationWfActions.class);

	// --------------------------------------------------------------------------
	// M E T H O D S
	// --------------------------------------------------------------------------

	public static void sendEMailToSolicitant(SolicitationBean sol, String msgCode) {
		try {
			// The factory result is cast to SolicitationHelper; a ClassCastException from a
			// different type is caught and logged like any other failure.
			SolicitationHelper solHlpr = (SolicitationHelper)SolicitationHelper.factory(sol);
			solHlpr.sendMailToSolicitant(msgCode);
		} catch (Exception  e) {
			// The logged text names sendMailToSolicitant rather than this method's name, so search
			// the logs for that text.
			logger.error("WF Action: sendMailToSolicitant exception", e);
			return;
		}
	}
	
	public static void sendEMailToActor(SolicitationBean sol, String msgCode) {
		try {
			SolicitationHelper solHlpr = (SolicitationHelper)SolicitationHelper.factory(sol);
			solHlpr.sendMailToActorInCharge(msgCode);
		} catch (Exception  e) {
			logger.error("WF Action: sendMailToActor exception", e);
			return;
		}
	}

	/**
	 * Takes no message code; the helper assigns the solicitation to the actor of the current
	 * session.
	 */
	public static void takeInChargeToActor(SolicitationBean sol) {
		try {
			SolicitationHelper solHlpr = (SolicitationHelper)SolicitationHelper.factory(sol);
			solHlpr.takeChargeBySessionActor();
		} catch (Exception  e) {
			logger.error("WF Action: takeInCharge exception", e);
			return;
		}
	}

}
