/*
 * Tests sendMailGeneric.fl and preparePopulationEMailing.fl against one saved message with a large
 * body. The admin's mail address is changed between steps: with no address the action must answer
 * the localized "no sender" text; with an address but an invalid recipient it must report failure
 * with a different text. The prepare action must then flag the large message for queuing.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;

/**
 * The mails of a stored message: sendMailGeneric.fl sends it from the actor's address to the addresses given
 * (MsgTo) and answers how it went; preparePopulationEMailing.fl tells whether a mailing must be queued.
 */
public class MailingActionsTest {

	@Test
	public void aMessageIsSentFromTheActorsAddressOrQueuedWhenLarge() throws Exception {
		StringBuilder body = new StringBuilder();
		while (body.length() < 60 * 1024) body.append("<p>A long letter.</p>");
		MessagesBean message = new MessagesBean(TestContexts.get());
		message.setMsgSubject("Hello");
		message.setMsgBody(body.toString());
		assertEquals(BasicBean.SUCCESS, message.save().getStatus());
		String admin = TestRequests.adminID();
		try {
			HttpSession session = MappedActions.admin();
			MappedActions actions = new MappedActions();
			// The expected text is resolved through the same message key as the action uses, so
			// the comparison holds in whatever language the session uses.
			String noSender = Utils.getMessage(session, "L60B1", false, true,
					"Vous ne disposez pas d'adresse e-mail sur votre compte E-DEAL. Veuillez la renseigner ou contacter votre administrateur.");
			// With ActMail NULL, the admin has no sender address, which is the first case checked.
			TaskRuns.update("UPDATE Actor SET ActMail = NULL WHERE ActID = ?", admin);
			HttpServletRequest without = actions.run("sendMailGeneric.fl", session, "msgID", message.getID(), "MsgTo", "to@mail.test");
			assertEquals(noSender, without.getAttribute("strReturn"));

			TaskRuns.update("UPDATE Actor SET ActMail = 'admin@mail.test' WHERE ActID = ?", admin);
			// a recipient that is no address: the sending from the actor's address fails on it
			HttpServletRequest sent = actions.run("sendMailGeneric.fl", session, "msgID", message.getID(), "MsgTo", "no address@@");
			assertEquals(Boolean.FALSE, sent.getAttribute("success"));
			assertNotNull(sent.getAttribute("strReturn"));
			// The failure must come from the invalid recipient, not from a missing sender, so its
			// text must differ from noSender.
			assertTrue(String.valueOf(sent.getAttribute("strReturn")), !noSender.equals(sent.getAttribute("strReturn")));

			HttpServletRequest prepared = actions.run("preparePopulationEMailing.fl", session, "msgID", message.getID(), "popID", "NOPOP");
			assertEquals(Boolean.TRUE, prepared.getAttribute("hasToBeQueued"));
		} finally {
			// The finally block always leaves the admin's ActMail NULL, whatever it held before
			// the test.
			TaskRuns.update("UPDATE Actor SET ActMail = NULL WHERE ActID = ?", admin);
			message.delete();
		}
	}
}
