/*
 * Runs each mail-reading or mail-sending scheduled task through TaskRuns with its mailbox pointed
 * at SERVER, then looks in its run log for the text about the failed connection. Tasks that read
 * their mailbox from context parameters get it from mailbox, which keeps each parameter's previous
 * value in former, and clear puts those values back after every test. Tasks whose mailbox lives in
 * a table get rows inserted with row, which are deleted in finally.
 */
package com.miriro.frontline;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskReportAction;
import com.miriro.frontline.tasks.action.ReturnsBulkFaxAction;
import com.miriro.frontline.tasks.action.ReturnsMassMailAction;

/**
 * The scheduled tasks that read a mailbox or send mail, when their mail server doesn't answer: each is run as
 * the scheduler runs it up to its connection to the mail server (nothing listens on 127.0.0.2, neither the README's
 * mail server on 127.0.0.1 nor TestMail's), and checked to report that failure as it does (MailJobsTest runs them
 * against a mail server).
 */
public class MailTasksTest {

	private static final String SERVER = "127.0.0.2";

	/**
	 * The previous value of each context parameter that mailbox overwrote, keyed by parameter
	 * name; JUnit 4 makes a new instance for each test, so this holds only the current test's
	 * changes.
	 */
	private final java.util.Map<String, String> former = new java.util.HashMap<String, String>();

	@After
	public void clear() throws Exception {
		for (java.util.Map.Entry<String, String> parameter : former.entrySet()) TestContexts.get().setContextParameter(parameter.getKey(), parameter.getValue());
	}

	/** The mailbox settings a task reads from its context parameters <prefix>.InMail*. */
	private void mailbox(String prefix) throws Exception {
		// Name/value pairs laid flat: even indexes hold the suffix after <prefix>.InMail and odd
		// indexes hold its value, so mailbox("Interaction") sets Interaction.InMailServer to
		// SERVER.
		String[] values = { "Protocol", "pop3", "Server", SERVER, "Login", "crm", "Password", "secret", "Address", "crm@example.org" };
		for (int i = 0; i < values.length; i += 2) {
			// The former value is read before the set on the next line; in the other order, clear
			// would restore the test value instead of the original.
			former.put(prefix + ".InMail" + values[i], TestContexts.get().getContextParameter(prefix + ".InMail" + values[i]));
			TestContexts.get().setContextParameter(prefix + ".InMail" + values[i], values[i + 1]);
		}
	}

	/**
	 * For these tasks a failed connection still ends the run with STATUS_WITH_SUCCESS, so the
	 * status is asserted here and the failure is looked for in the body.
	 */
	private static String body(Class task, String parameters) throws Exception {
		FlTaskLogBean log = run(task, parameters);
		assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
		return log.getTslBody();
	}

	@Test
	public void interactionsFromMailStopAtTheMailbox() throws Exception {
		mailbox("Interaction");
		String body = body(InteractionMailAction.class, null);
		assertTrue(body, body.contains("unable to connect to mail server"));
		assertTrue(body, body.contains("0 mail : 0 mail was saved with success. / 0 was trashed."));
	}

	@Test
	public void solicitationsFromMailStopAtTheMailbox() throws Exception {
		mailbox("Solicitation");
		String body = body(SolicitationMailAction.class, null);
		assertTrue(body, body.contains("[FlMailBox.connect()] unable to connect to mail server"));
		assertTrue(body, body.contains("0 mail : 0 mail was saved with success. / 0 was trashed."));
	}

	@Test
	public void pressIndexMailsStopAtTheMailbox() throws Exception {
		mailbox("PressIndex");
		String body = body(PressIndexAction.class, null);
		// Both the step the task started and the connect exception must be logged, which shows the
		// run stopped at the mailbox.
		assertTrue(body, body.contains("Connection \ufffd la boite mail"));
		assertTrue(body, body.contains("FlMailException : [FlMailBox.connect()] unable to connect to mail server"));
	}

	@Test
	public void returnsOfASentEmailingStopAtItsMailbox() throws Exception {
		// The e-mailing carries its own inbound server, login and protocol in its columns, so no
		// context parameter is changed for this task.
		String sent = TestContexts.get().getDataDictionary().getRefIdByCode("EmaStateID", "SENT");
		String emailing = row("EMailing", "Ema", "EmaName", "Spring news", "EmaStateID", sent, "EmaInmailServer", SERVER,
				"EmaInmailLogin", "crm", "EmaInmailProtocol", 2);
		try {
			String body = body(ReturnsMailAction.class, null);
			assertTrue(body, body.contains("E-mailing: Spring news Total treated: 0"));
		} finally {
			update("DELETE FROM EMailing WHERE EmaID = ?", emailing);
		}
	}

	@Test
	public void returnsOfMassEmailingsAndFaxingsStopAtTheSendersMailbox() throws Exception {
		String sent = TestContexts.get().getDataDictionary().getRefIdByCode("EmlStatus", "SENT");
		String sender = row("EMailSender", "Esn", "EsnEmail", "news@example.org", "EsnBounceMailServer", SERVER, "EsnBounceUser", "bounces");
		String email = TestReferences.add("Mty", "EMAILTEST", "EMAIL");
		String fax = TestReferences.add("Mty", "FAXTEST", "FAX");
		// The nanoTime code keeps the task parameters below from matching any other mailing.
		String code = "R" + System.nanoTime();
		// Both rows share the sender whose bounce mailbox is SERVER and were sent yesterday; they
		// differ only in code and in type, e-mail for one and fax for the other.
		String mailing = row("MassEmailing", "Eml", "EmlCode", code, "EmlStatus", sent, "EmlSndEnsID", sender, "EmlType", email, "EmlSndDate", days(-1));
		String faxing = row("MassEmailing", "Eml", "EmlCode", code + "F", "EmlStatus", sent, "EmlSndEnsID", sender, "EmlType", fax, "EmlSndDate", days(-1));
		try {
			String body = body(ReturnsMassMailAction.class, code);
			assertTrue(body, body.contains("Mass E-mailing: news@example.org Total processed: 0"));
			body = body(ReturnsBulkFaxAction.class, code + "F");
			assertTrue(body, body.contains("Total processed: 0"));
			// Given the e-mail mailing's code, the fax task reports no total, so it passes over a
			// mailing that is not of fax type.
			assertTrue(body, !body(ReturnsBulkFaxAction.class, code).contains("Total processed"));
		} finally {
			update("DELETE FROM MassEmailing WHERE EmlID IN (?, ?)", mailing, faxing);
			update("DELETE FROM EMailSender WHERE EsnID = ?", sender);
			TestReferences.remove(email);
			TestReferences.remove(fax);
		}
	}

	/** The report of the runs of the tasks is built, then its sending fails. */
	@Test
	public void theTaskReportFailsToBeSent() throws Exception {
		// Unlike the mailbox tasks, a failed send ends this run with STATUS_WITH_ERROR, and
		// unfinished stays null because the run was not stopped partway.
		FlTaskLogBean log = run(FlTaskReportAction.class, "ops@example.org");
		assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(log));
		assertNull(TaskRuns.unfinished(log));
	}
}
