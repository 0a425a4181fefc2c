/*
 * Task action that reads the incoming-mail settings (protocol, server, login, password, address)
 * from context parameters and runs one SolicitationFromMail pass that writes its report to the
 * task's output. A failure while reading the parameters or building the pass becomes an
 * UnfinishedTaskException. Most errors during the mail pass are printed by the pass itself, and
 * the task then still returns FINISH_WITH_SUCCES.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.PrintWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SolicitationMailAction extends FlTaskActionUnit {
	private static final Log logger = LogFactory
			.getLog(SolicitationMailAction.class);

	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		String mailProtocol = null;
		String mailServer = null;
		String mailLogin = null;
		String mailPassword = null;
		String flMailAddress = null;
		PrintWriter outWriter = null;

		try {
			FlContext context = getContext();

			mailProtocol = context
					.getContextParameter("Solicitation.InMailProtocol");
			mailServer = context
					.getContextParameter("Solicitation.InMailServer");
			mailLogin = context
					.getContextParameter("Solicitation.InMailLogin");
			mailPassword = context
					.getContextParameter("Solicitation.InMailPassword");
			flMailAddress = context
					.getContextParameter("Solicitation.InMailAddress");
			// The pass writes its report lines through this wrapper around the task's output.
			outWriter = new PrintWriter(getOut());
			SolicitationFromMail solFromMail = new SolicitationFromMail(
					context, mailProtocol, mailServer, mailLogin,
					mailPassword, flMailAddress, outWriter);
			solFromMail.execute();
			mailProtocol = null;
			mailServer = null;
			mailLogin = null;
			mailPassword = null;
			flMailAddress = null;
			outWriter = null;
			
		} catch (Exception ex) {
			logger.error("[SolicitationMailAction.run()] "
					+ ex.getClass().getName() + " : " + ex.getMessage());
			throw new UnfinishedTaskException(
					"[SolicitationMailAction.run()] " + ex.getClass().getName()
							+ " : " + ex.getMessage());
		} finally {
			mailProtocol = null;
			mailServer = null;
			mailLogin = null;
			mailPassword = null;
			flMailAddress = null;
			outWriter = null;
		}
		return FINISH_WITH_SUCCES;
	}
}
