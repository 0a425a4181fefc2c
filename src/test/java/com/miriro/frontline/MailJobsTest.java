package com.miriro.frontline;

import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that send or read mail, against GreenMail in the test (TestMail) as the base's mail options name it.
 */
public class MailJobsTest {

	private static TestMail mail;

	@BeforeClass
	public static void start() throws Exception {
		TestContexts.get();
		mail = new TestMail();
	}

	@AfterClass
	public static void stop() throws Exception {
		mail.stop();
	}

	@Before
	public void adminMail() throws Exception {
		mail.server.purgeEmailFromAllMailboxes();
		update("UPDATE Actor SET ActMail = 'admin@localhost' WHERE ActLogin = 'admin'");
	}

	@After
	public void noAdminMail() throws Exception {
		update("UPDATE Actor SET ActMail = NULL WHERE ActLogin = 'admin'");
	}

	private static HttpServletRequest call(HttpSession session, String path, String forward, String... nameValues) throws Exception {
		List<String> forwards = new ArrayList<String>();
		HttpServletRequest request = TestRequests.at(TestRequests.request(session, nameValues), "/" + path + ".fl");
		TestRequests.controllerServlet(forwards).service(request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
		assertEquals(Arrays.asList(forward), forwards);
		return request;
	}

	@Test
	public void theReminderMailsTheLinkThatChangesThePassword() throws Exception {
		call(TestRequests.session(null), "remindPassword", "/views/json.jsp", "login", "admin");
		MimeMessage[] sent = mail.server.getReceivedMessages();
		assertEquals(1, sent.length);
		assertEquals("admin@localhost", sent[0].getAllRecipients()[0].toString());
		String token = (String)value("SELECT ActPwdInitToken FROM Actor WHERE ActLogin = 'admin'");
		assertTrue(TestMail.text(sent[0]), TestMail.text(sent[0]).contains("/frontline/login.jsp?token=" + token));
	}

	/**
	 * An e-mail sent to a person from an interaction's form goes out with a copy to the interactions' mailbox, which the
	 * task reads into an interaction of the sender and the person.
	 */
	@Test
	public void anInteractionsMailIsSentAndItsCopyReadBackIntoAnInteraction() throws Exception {
		mail.mailbox("Interaction.", "pop3", "interactions");
		MessagesBean message = new MessagesBean(TestContexts.get());
		message.setMsgSubject("Offer " + System.nanoTime());
		message.setMsgBody("Our offer");
		message.save();
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		try {
			HttpServletRequest sent = call(TestRequests.session(TestRequests.adminID()), "sendMail", "/views/result.jsp?fwd=success",
					"id", message.getID(), "email", "ada@example.org", "MsgBody", "Our new offer", "createInt", "true");
			assertEquals((String)sent.getAttribute("strReturn"), Boolean.TRUE, sent.getAttribute("success"));
			assertEquals(2, mail.server.getReceivedMessages().length);
			FlTaskLogBean log = TaskRuns.run(InteractionMailAction.class, null);
			assertTrue(log.getTslBody(), log.getTslBody().contains("1 mail : 1 mail was saved with success."));
			assertEquals(1L, value("SELECT count(*) FROM Interaction WHERE IntSubject = ?", message.getMsgSubject()));
		} finally {
			update("DELETE FROM Interaction WHERE IntSubject = ?", message.getMsgSubject());
			person.delete();
			message.delete();
		}
	}
}
