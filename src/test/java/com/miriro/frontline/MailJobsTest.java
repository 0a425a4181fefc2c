/*
 * Runs the application's mail jobs end to end against a GreenMail server held in one static
 * TestMail for the whole class. Each test seeds rows through the beans or TaskRuns, then either
 * delivers mail straight into a mailbox or starts a send through a servlet action, the controller
 * servlet or a task. It then checks what reached the server or what the job wrote to the base.
 * Before every test the mailboxes are purged and the admin actor is given a mail address, which is
 * cleared after, so counts of received messages start at zero. Subjects, codes and titles carry
 * System.nanoTime(), so lookups and the cleanup in each finally block touch only the current run's
 * rows.
 */
package com.miriro.frontline;

import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMailUtil;
import com.miriro.frontline.helper.custom.MassEmailingHelper;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.filestorage.FileStorageService;
import com.miriro.frontline.services.filestorage.impl.HubFileStorageServiceImpl;
import com.miriro.frontline.services.urltracking.UrlTrackingService;
import com.miriro.frontline.services.urltracking.UrlTrackingServiceClient;
import com.miriro.frontline.services.urltracking.impl.HubUrlTrackingServiceImpl;
import com.miriro.frontline.tasks.action.OperationGroupActionV2;
import com.miriro.frontline.tasks.action.ReturnsMassMailAction;

import stubs.hub.HubStandIn;

/**
 * The jobs that send or read mail, against GreenMail in the test (TestMail) as the base's mail options name it.
 */
public class MailJobsTest {

	/**
	 * Shared by every test: built once after the context is loaded and stopped once at the end.
	 * Its server is queried for received mail and given users, its host fills server parameters,
	 * and its mailbox and parameter helpers point the jobs at it.
	 */
	private static TestMail mail;

	@BeforeClass
	public static void start() throws Exception {
		// Called only for its side effect of loading the shared context before the mail server is
		// built; the returned context is discarded here.
		TestContexts.get();
		mail = new TestMail();
	}

	@AfterClass
	public static void stop() throws Exception {
		mail.stop();
	}

	@Before
	public void adminMail() throws Exception {
		// Without this purge, mail left by an earlier test would break every exact count of
		// received messages below.
		mail.server.purgeEmailFromAllMailboxes();
		// The reminder and the task alert are addressed to the admin actor, so it needs an address
		// while a test runs; the @After method puts the column back to NULL.
		update("UPDATE Actor SET ActMail = 'admin@localhost' WHERE ActLogin = 'admin'");
	}

	@After
	public void noAdminMail() throws Exception {
		update("UPDATE Actor SET ActMail = NULL WHERE ActLogin = 'admin'");
	}

	@Test
	public void theReminderMailsTheLinkThatChangesThePassword() throws Exception {
		// A session with a null actor ID calls remindPassword for the admin login, as a user who
		// is not logged in would.
		TestRequests.call(TestRequests.session(null), "remindPassword", "/views/json.jsp", "login", "admin");
		MimeMessage[] sent = mail.server.getReceivedMessages();
		// Exactly one mail is expected, since the mailboxes were emptied before the test.
		assertEquals(1, sent.length);
		assertEquals("admin@localhost", sent[0].getAllRecipients()[0].toString());
		// The token the action stored on the actor must be the one inside the mailed link, which
		// ties the mail to this reset.
		String token = (String)value("SELECT ActPwdInitToken FROM Actor WHERE ActLogin = 'admin'");
		// The mail text is the failure message, so a failing run shows what was actually sent.
		assertTrue(TestMail.text(sent[0]), TestMail.text(sent[0]).contains("http://localhost:8080/frontline/login.jsp?token=" + token));
	}

	/**
	 * An e-mail sent to a person from an interaction's form goes out with a copy to the interactions' mailbox, which the
	 * task reads into an interaction of the sender and the person.
	 */
	@Test
	public void anInteractionsMailIsSentAndItsCopyReadBackIntoAnInteraction() throws Exception {
		// Creates the pop3 mailbox that InteractionMailAction reads, under the Interaction.
		// options.
		mail.mailbox("Interaction.", "pop3", "interactions");
		MessagesBean message = new MessagesBean(TestContexts.get());
		// The unique subject lets both the Interaction count and the cleanup match this run's rows
		// only.
		message.setMsgSubject("Offer " + System.nanoTime());
		message.setMsgBody("Our offer");
		message.save();
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		try {
			// Sends the saved message to the person's address with a changed body, and createInt
			// is true.
			HttpServletRequest sent = TestRequests.call(TestRequests.session(TestRequests.adminID()), "sendMail", "/views/result.jsp?fwd=success",
					"id", message.getID(), "email", "ada@example.org", "MsgBody", "Our new offer", "createInt", "true");
			// strReturn is shown as the failure message when success is not TRUE.
			assertEquals((String)sent.getAttribute("strReturn"), Boolean.TRUE, sent.getAttribute("success"));
			// Two messages: the mail to the person and its copy in the interactions mailbox.
			assertEquals(2, mail.server.getReceivedMessages().length);
			// Runs the task once with no argument; it reads the copy back, and its log body
			// reports how many mails it saved.
			FlTaskLogBean log = TaskRuns.run(InteractionMailAction.class, null);
			assertTrue(log.getTslBody(), log.getTslBody().contains("1 mail : 1 mail was saved with success."));
			// count(*) comes back as a Long, hence 1L; exactly one row means the copy became a
			// single interaction.
			assertEquals(1L, value("SELECT count(*) FROM Interaction WHERE IntSubject = ?", message.getMsgSubject()));
		} finally {
			// Interactions go first, then the person and the message created above.
			update("DELETE FROM Interaction WHERE IntSubject = ?", message.getMsgSubject());
			person.delete();
			message.delete();
		}
	}

	/** A mail of an actor to a person in copy only (no To) becomes an interaction of them. */
	@Test
	public void aMailToAPersonInCopyOnlyIsReadIntoAnInteraction() throws Exception {
		String subject = "Copied " + System.nanoTime();
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		// Sent from the admin's address, so the sender is a known actor.
		MimeMessage copied = TestMail.message("admin@localhost", subject, "Hello", "text/plain");
		// The person is only in CC and the message has no To, so finding them depends on the CC
		// header being read.
		copied.setRecipients(Message.RecipientType.CC, "ada@example.org");
		// saveChanges writes the recipient change into the headers before the mail is delivered.
		copied.saveChanges();
		// Delivered straight into the mailbox, with no SMTP sending involved.
		mail.mailbox("Interaction.", "pop3", "interactions").deliver(copied);
		try {
			FlTaskLogBean log = TaskRuns.run(InteractionMailAction.class, null);
			// The task's log body is the failure message, so its own report shows when no
			// interaction was made.
			assertEquals(log.getTslBody(), 1L, value("SELECT count(*) FROM Interaction WHERE IntSubject = ?", subject));
		} finally {
			update("DELETE FROM Interaction WHERE IntSubject = ?", subject);
			// Any Messages row with this subject is removed as well, before the person.
			update("DELETE FROM Messages WHERE MsgSubject = ?", subject);
			person.delete();
		}
	}

	/** A mail of an actor to a person without a Date header becomes an interaction of them. */
	@Test
	public void aMailWithoutDateIsReadIntoAnInteraction() throws Exception {
		String subject = "Undated " + System.nanoTime();
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		MimeMessage undated = TestMail.message("admin@localhost", subject, "Hello", "text/plain");
		undated.setRecipients(Message.RecipientType.TO, "ada@example.org");
		// Removes the Date header before the changes are saved, so the task reads a mail whose
		// sent date is missing.
		undated.removeHeader("Date");
		undated.saveChanges();
		mail.mailbox("Interaction.", "pop3", "interactions").deliver(undated);
		try {
			FlTaskLogBean log = TaskRuns.run(InteractionMailAction.class, null);
			assertEquals(log.getTslBody(), 1L, value("SELECT count(*) FROM Interaction WHERE IntSubject = ?", subject));
		} finally {
			update("DELETE FROM Interaction WHERE IntSubject = ?", subject);
			update("DELETE FROM Messages WHERE MsgSubject = ?", subject);
			person.delete();
		}
	}

	/** A mail of a sender no one knows is trashed, and its sender told, in the base's language (fr_FR), the mail's date. */
	@Test
	public void theSenderOfAMailNoOneKnowsIsToldItsDateInTheBasesLanguage() throws Exception {
		String subject = "Unknown " + System.nanoTime();
		// No actor or person has the sender's address, so this is the unknown-sender case.
		MimeMessage unknown = TestMail.message("stranger@example.org", subject, "Hello", "text/plain");
		unknown.setRecipients(Message.RecipientType.TO, "interactions@localhost");
		// A fixed sent date parsed with the same dd/MM/yyyy HH:mm pattern the notice is checked
		// for, so the exact text can be asserted.
		unknown.setSentDate(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("05/12/2026 14:00"));
		unknown.saveChanges();
		mail.mailbox("Interaction.", "pop3", "interactions").deliver(unknown);
		try {
			FlTaskLogBean log = TaskRuns.run(InteractionMailAction.class, null);
			// The delivered mail was trashed by the task, so the only mail left on the server is
			// the notice to the sender.
			MimeMessage[] sent = mail.server.getReceivedMessages();
			assertEquals(log.getTslBody(), 1, sent.length);
			// The notice must hold the subject and the date in the pattern used above, inside the
			// parenthesis.
			assertTrue(TestMail.text(sent[0]), TestMail.text(sent[0]).contains("(e-mail:" + subject + ", date:05/12/2026 14:00)"));
		} finally {
			update("DELETE FROM Messages WHERE MsgSubject = ?", subject);
		}
	}

	/**
	 * A mail from an unknown sender to the solicitations' mailbox becomes a solicitation of a new silhouette, given to
	 * an actor of a role the assignment takes (Nu1 = 1 in the Rol reference: the base's ADMIN).
	 */
	@Test
	public void aMailToTheSolicitationsMailboxBecomesASolicitation() throws Exception {
		String subject = "Question " + System.nanoTime();
		// A plain mail from an unknown sender, delivered straight into the solicitations mailbox.
		mail.mailbox("Solicitation.", "pop3", "solicitations").deliver(TestMail.message("bob@example.org", subject, "Where is my order?", "text/plain"));
		try {
			FlTaskLogBean log = TaskRuns.run(SolicitationMailAction.class, null);
			// The log body doubles as the failure message and must report one mail saved.
			assertTrue(log.getTslBody(), log.getTslBody().contains("1 mail : 1 mail was saved with success."));
			// Joins the solicitation to its silhouette to check that the sender's address became
			// the silhouette's mail.
			assertEquals("bob@example.org", value("SELECT SilMail FROM Solicitation, Silhouette WHERE SolSilID = SilID AND SolSubject = ?", subject));
			// Zero messages: the read mail is gone from the mailbox and the task sent nothing.
			assertEquals(0, mail.server.getReceivedMessages().length);
		} finally {
			// Silhouettes are found through the solicitations, so they are deleted while those
			// rows still exist.
			update("DELETE FROM Silhouette WHERE SilID IN (SELECT SolSilID FROM Solicitation WHERE SolSubject = ?)", subject);
			update("DELETE FROM Solicitation WHERE SolSubject = ?", subject);
		}
	}

	/** The file attached to a mail to the solicitations' mailbox becomes an attachment of its solicitation. */
	@Test
	public void theFileOfAMailIsAttachedToItsSolicitation() throws Exception {
		String subject = "Invoice " + System.nanoTime();
		MimeBodyPart file = new MimeBodyPart();
		file.setText("Invoice 42");
		file.setFileName("invoice.txt");
		// A mixed multipart with the text part first and the named file second, so the task must
		// tell the body from the attachment.
		MimeMultipart parts = new MimeMultipart("mixed");
		parts.addBodyPart(new MimeBodyPart());
		parts.getBodyPart(0).setText("See my invoice");
		parts.addBodyPart(file);
		// Built with an empty body, which setContent then replaces with the multipart.
		MimeMessage mailed = TestMail.message("bob@example.org", subject, "", "text/plain");
		mailed.setContent(parts);
		// saveChanges updates the Content-Type to the multipart's before delivery.
		mailed.saveChanges();
		mail.mailbox("Solicitation.", "pop3", "solicitations").deliver(mailed);
		// Finds the solicitation's attachment IDs through the MvaSolAttID table; reused by the
		// check and by the cleanup.
		String attachments = "SELECT MvaText FROM MvaSolAttID, Solicitation WHERE MvaColID = SolID AND SolSubject = ?";
		try {
			TaskRuns.run(SolicitationMailAction.class, null);
			// The '=' subquery expects a single attachment row; its stored bytes, decoded as
			// UTF-8, must equal the file part's text.
			assertEquals("Invoice 42", new String((byte[])value("SELECT AttFile FROM Attachment WHERE AttID = (" + attachments + ")", subject), "UTF-8"));
		} finally {
			// Attachments are deleted first, while the Solicitation rows their subquery joins on
			// still exist.
			update("DELETE FROM Attachment WHERE AttID IN (" + attachments + ")", subject);
			update("DELETE FROM Silhouette WHERE SilID IN (SELECT SolSilID FROM Solicitation WHERE SolSubject = ?)", subject);
			update("DELETE FROM Solicitation WHERE SolSubject = ?", subject);
		}
	}

	/**
	 * A bounce in the bounce mailbox of a mass e-mailing's sender, read over POP (its access type), gives the status of
	 * the model it matches to the mail sent to the address the model reads in a header of the bounce.
	 */
	@Test
	public void aBounceReadOverPopMarksTheMailSentToTheAddressOfItsHeader() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		// One unique code goes into the bounce subject, the mass e-mailing's code and the model's
		// subject match, linking all three.
		String code = "B" + System.nanoTime();
		MimeMessage bounce = TestMail.message("mailer-daemon@example.org", "Undelivered " + code, "Write to postmaster@example.org", "text/plain");
		// The failed address appears only in this header, which is where the model is set to look.
		bounce.setHeader("X-Failed-Recipients", "ada@example.org");
		// setUser creates the bounce account that receives the bounce; the sender row below uses
		// the same user and password.
		mail.server.setUser("bounces@localhost", "bounces", "bounces").deliver(bounce);
		String pop = dico.getRefIdByCode("EsnBounceAccessType", "POP");
		// Without a POP reference the sender could not be set to read its bounces over POP.
		assertTrue(pop != null);
		// The sender points its bounce settings at the GreenMail host and account; the returned ID
		// is used for cleanup.
		String sender = TaskRuns.row("EMailSender", "Esn", "EsnEmail", "news@localhost", "EsnBounceMailServer", mail.host, "EsnBounceUser", "bounces",
				"EsnBouncePwd", "bounces", "EsnBounceAccessType", pop);
		// A SENT e-mailing of this sender, with a send date from TaskRuns.days(-1).
		String mailing = TaskRuns.row("MassEmailing", "Eml", "EmlCode", code, "EmlStatus", dico.getRefIdByCode("EmlStatus", "SENT"), "EmlSndEnsID", sender,
				"EmlType", dico.getRefIdByCode("EmlType", "EMAIL"), "EmlSndDate", TaskRuns.days(-1));
		// The sent mail starts at status -1, so the switch to the model's status shows.
		String sent = TaskRuns.row("EMailSent", "Ems", "EmsEmlID", mailing, "EmsEmail", "ada@example.org", "EmsStatus", -1);
		// An active model giving status 3, which reads the address from the X-Failed-Recipients
		// header.
		String model = TaskRuns.row("ReturnedMailModel", "Rmm", "RmmActive", 1, "RmmStatus", 3, "RmmAddrLocation",
				dico.getRefIdByCode("RmmAddrLocation", "HEADER"), "RmmAddrHname", "X-Failed-Recipients");
		// Adds the code to the model's subject matches; the model's ID serves as both MvaID and
		// MvaColID.
		update("INSERT INTO MvaRmmMatchSubject (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", model, model, code);
		try {
			// Runs the returns task with the code as its argument.
			TaskRuns.run(ReturnsMassMailAction.class, code);
			// The mail sent to the header's address now holds the model's status 3, up from -1.
			assertEquals(3, value("SELECT EmsStatus FROM EMailSent WHERE EmsID = ?", sent));
		} finally {
			// Children go before parents: matches, model, sent mail, e-mailing, then sender.
			update("DELETE FROM MvaRmmMatchSubject WHERE MvaColID = ?", model);
			update("DELETE FROM ReturnedMailModel WHERE RmmID = ?", model);
			update("DELETE FROM EMailSent WHERE EmsID = ?", sent);
			update("DELETE FROM MassEmailing WHERE EmlID = ?", mailing);
			update("DELETE FROM EMailSender WHERE EsnID = ?", sender);
		}
	}

	/** A press clipping mailed to the base's press index mailbox (PressIndex.InMail*) becomes a measuring media of its title. */
	@Test
	public void aClippingOfThePressIndexMailboxBecomesAMeasuringMedia() throws Exception {
		String title = "Engines " + System.nanoTime();
		// The body uses the PROFIL, TITRE and TITREARTICLE markups, each closed by FIN; the unique
		// title fills both title markups.
		mail.server.setUser("pressindex@localhost", "pressindex", "pressindex").deliver(TestMail.message("clippings@example.org", "Clipping",
				"<PROFIL>Le Monde<FIN><TITRE>" + title + "<FIN><TITREARTICLE>" + title + "<FIN>", "text/plain"));
		// Points the task's incoming server at the GreenMail host once the account holds the
		// clipping.
		mail.parameter("PressIndex.InMailServer", mail.host);
		try {
			TaskRuns.run(PressIndexAction.class, null);
			// The measuring media found by its article title must link to a support carrying the
			// same title.
			assertEquals(title, value("SELECT SupTitle FROM MeasuringMedia, Support WHERE MemSupID = SupID AND MemATitle = ?", title));
		} finally {
			// Media rows go before the support they link to.
			update("DELETE FROM MeasuringMedia WHERE MemATitle = ?", title);
			update("DELETE FROM Support WHERE SupTitle = ?", title);
		}
	}

	/** A clipping whose first line holds a '>' before the first markup is still read. */
	@Test
	public void aClippingWithAnArrowBeforeItsFirstMarkupBecomesAMeasuringMedia() throws Exception {
		String title = "Ships " + System.nanoTime();
		// Text before the first markup holds a '>', and the clipping must still be read as in the
		// test above.
		mail.server.setUser("pressindex@localhost", "pressindex", "pressindex").deliver(TestMail.message("clippings@example.org", "Clipping",
				"Press review > week 12\n<PROFIL>Le Monde<FIN><TITRE>" + title + "<FIN><TITREARTICLE>" + title + "<FIN>", "text/plain"));
		mail.parameter("PressIndex.InMailServer", mail.host);
		try {
			TaskRuns.run(PressIndexAction.class, null);
			assertEquals(title, value("SELECT SupTitle FROM MeasuringMedia, Support WHERE MemSupID = SupID AND MemATitle = ?", title));
		} finally {
			update("DELETE FROM MeasuringMedia WHERE MemATitle = ?", title);
			update("DELETE FROM Support WHERE SupTitle = ?", title);
		}
	}

	/** The mails of the import mailbox are listed, and the one chosen becomes a message of the CRM. */
	@Test
	public void aMailOfTheImportMailboxIsListedThenImported() throws Exception {
		// An HTML mail with a UTF-8 charset in the import mailbox, whose body should come back as
		// the message body unchanged.
		mail.mailbox("", "pop3", "import").deliver(TestMail.message("bob@example.org", "Newsletter draft", "<p>Spring news</p>", "text/html; charset=UTF-8"));
		// One admin session is kept through both calls, since the listing's forward keeps
		// mail_folder and messages in the session.
		HttpSession session = TestRequests.session(TestRequests.adminID());
		HttpServletRequest list = TestRequests.call(session, "listMailImport", "/views/result.jsp?fwd=success&session=mail_folder,messages");
		// The listing is a raw Vector with one Hashtable per mail, keyed by field names such as
		// subject.
		Vector mails = (Vector)list.getAttribute("mails");
		assertEquals(1, mails.size());
		assertEquals("Newsletter draft", ((Hashtable)mails.get(0)).get("subject"));
		// Imports by id 0, the position of the only listed mail; $$presentFields names MsgSubject
		// as a field sent with the form.
		HttpServletRequest imported = TestRequests.call(session, "importMail", "/views/result.jsp?fwd=success_html", "id", "0", "$$presentFields", "MsgSubject");
		// justSavedID is the ID of the message the import saved, reloaded here from the base.
		MessagesBean message = new MessagesBean((String)imported.getAttribute("justSavedID"), TestContexts.get());
		try {
			assertEquals("Newsletter draft", message.getMsgSubject());
			// The HTML body is stored as it was mailed.
			assertEquals("<p>Spring news</p>", message.getMsgBody());
		} finally {
			message.delete();
		}
	}

	/**
	 * Runs the same list and import calls on a plain-text mail, then lists again: the mail is
	 * still there with its subject, so this import left it in the mailbox.
	 */
	@Test
	public void aPlainTextMailOfTheImportMailboxThatIsNotImportedStaysThere() throws Exception {
		mail.mailbox("", "pop3", "import").deliver(TestMail.message("bob@example.org", "Plain note", "Spring news", "text/plain; charset=UTF-8"));
		HttpSession session = TestRequests.session(TestRequests.adminID());
		TestRequests.call(session, "listMailImport", "/views/result.jsp?fwd=success&session=mail_folder,messages");
		TestRequests.call(session, "importMail", "/views/result.jsp?fwd=success_html", "id", "0", "$$presentFields", "MsgSubject");
		Vector mails = (Vector)TestRequests.call(session, "listMailImport", "/views/result.jsp?fwd=success&session=mail_folder,messages").getAttribute("mails");
		assertEquals(1, mails.size());
		assertEquals("Plain note", ((Hashtable)mails.get(0)).get("subject"));
	}

	/**
	 * The knowledge base's cart is sent, its answers as a PDF (on the base's message model MAINCONTENT, through a site's
	 * XHTML-to-FO stylesheet in DocGeneratorBaseDir), and marked sent.
	 */
	@Test
	public void theCartOfAnswersIsMailedAsAPdf() throws Exception {
		// A temporary DocGeneratorBaseDir holding xsl/XHTML2FO.xsl, the stylesheet the PDF is
		// built through.
		File docGenerator = Files.createTempDirectory("docgen").toFile();
		new File(docGenerator, "xsl").mkdir();
		// The stylesheet maps the whole document to one FO page with a single block of its text,
		// just enough to yield a PDF.
		Files.write(new File(docGenerator, "xsl/XHTML2FO.xsl").toPath(), ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
				+ " xmlns:fo=\"http://www.w3.org/1999/XSL/Format\"><xsl:template match=\"/\"><fo:root><fo:layout-master-set>"
				+ "<fo:simple-page-master master-name=\"page\"><fo:region-body/></fo:simple-page-master></fo:layout-master-set>"
				+ "<fo:page-sequence master-reference=\"page\"><fo:flow flow-name=\"xsl-region-body\"><fo:block><xsl:value-of select=\".\"/>"
				+ "</fo:block></fo:flow></fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>").getBytes("UTF-8"));
		mail.parameter("DocGeneratorBaseDir", docGenerator.getPath());
		// An empty saved cart; only its ID is sent.
		CartBean cart = new CartBean(TestContexts.get());
		cart.save();
		try {
			// The JSON body gives the subject and body, with MsgAttID and MsgDocID sent empty.
			String json = "{\"MsgSubject\": \"Your answers\", \"MsgBody\": \"See the PDF\", \"MsgAttID\": \"\", \"MsgDocID\": \"\"}";
			// A JSON request carrying CrtID and MsgTo as parameters and addressed to
			// /sendKbMail.fl, sent through the controller servlet rather than by action name.
			HttpServletRequest send = TestRequests.at(TestRequests.request(TestRequests.session(TestRequests.adminID()), "application/json",
					json.getBytes("UTF-8"), "CrtID", cart.getID(), "MsgTo", "ada@example.org"), "/sendKbMail.fl");
			// Collects the paths the servlet forwards to, so the test can check it ended on the
			// JSON view.
			List<String> forwards = new ArrayList<String>();
			TestRequests.controllerServlet(forwards).service(send, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
			// The JSON reply is the failure message, so a failed send shows its status.
			assertEquals(send.getAttribute("json").toString(), Arrays.asList("/views/json.jsp"), forwards);
			assertTrue(send.getAttribute("json").toString(), send.getAttribute("json").toString().contains("\"Status\" : \"OK\""));
			MimeMessage[] sent = mail.server.getReceivedMessages();
			assertEquals(1, sent.length);
			assertEquals("Your answers", sent[0].getSubject());
			// GreenMailUtil.getBody returns the raw body, in which the attached part's
			// application/pdf content type shows.
			assertTrue(GreenMailUtil.getBody(sent[0]), GreenMailUtil.getBody(sent[0]).contains("application/pdf"));
			// The cart is reloaded by ID, and its status must be the SENT reference.
			assertEquals(TestContexts.get().getDataDictionary().getRefIdByCode("CrtStatus", "SENT"), new CartBean(cart.getID(), TestContexts.get()).getCrtStatus());
		} finally {
			// The PDF kept as an Attachment is deleted through CrtAttID before the cart that
			// points to it.
			update("DELETE FROM Attachment WHERE AttID IN (SELECT CrtAttID FROM Cart WHERE CrtID = ?)", cart.getID());
			cart.delete();
		}
	}

	/** A scheduled task left unfinished alerts the administrators by mail, from Task.AdminMail. */
	@Test
	public void aTaskLeftUnfinishedAlertsTheAdministrators() throws Exception {
		// The alert's sender address.
		mail.parameter("Task.AdminMail", "tasks@localhost");
		// No extraction has this code, so the task cannot finish.
		FlTaskLogBean log = TaskRuns.run(DataExtractionAction.class, "NOSUCHEXTRACTION");
		// The log must give this message as its unfinished reason.
		assertEquals("Unable to get DataExtraction list for the given code.", TaskRuns.unfinished(log));
		// The alert may arrive after run returns, so up to 5 seconds are allowed for one mail.
		assertTrue(mail.server.waitForIncomingEmail(5000, 1));
		MimeMessage alert = mail.server.getReceivedMessages()[0];
		// The alert goes to the admin actor, whose address was set before the test.
		assertEquals("admin@localhost", alert.getAllRecipients()[0].toString());
		assertEquals("tasks@localhost", alert.getFrom()[0].toString());
		// The text names the failing task by its class name.
		assertTrue(TestMail.text(alert), TestMail.text(alert).contains("An error occured in scheduled task:" + DataExtractionAction.class.getName()));
	}

	/**
	 * An e-mailing queued (sendEMailing with queued=true: a MAIL operation group) is sent by the operation group task,
	 * which then marks it sent.
	 */
	@Test
	public void aQueuedEmailingIsSentByTheTask() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		MessagesBean message = new MessagesBean(TestContexts.get());
		message.setMsgSubject("Queued news");
		message.setMsgBody("<p>Our queued news</p>");
		// The message is HTML, taken from the TEXT/HTML reference.
		message.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "TEXT/HTML"));
		message.save();
		// A person population whose one entry is this person, marked not removed.
		String population = TaskRuns.row("Population", "Pop", "PopName", "Q" + System.nanoTime(), "PopIsPer", 1);
		TaskRuns.row("PopulationEntry", "Ppe", "PpePopID", population, "PpePerID", person.getID(), "PpeRemoved", 0);
		// The e-mailing targets that population, sent by the admin actor with the saved HTML
		// message.
		String emailing = TaskRuns.row("EMailing", "Ema", "EmaName", "Queued news", "EmaPopTypID", dico.getRefIdByCode("EmaPopTypID", "POPULATION"),
				"EmaPopID", population, "EmaSenderID", TestRequests.adminID(), "EmaHtmlMsgID", message.getID());
		String type = dico.getRefIdByCode("OpgType", "MAIL");
		// Counts the operations of MAIL groups not yet done.
		String pending = "SELECT count(*) FROM Operation, OperationGroup WHERE OpeOpgID = OpgID AND OpgType = ? AND OpeDone IS NULL";
		try {
			// queued=true makes the action queue a MAIL operation group instead of sending now.
			TestRequests.call(TestRequests.session(TestRequests.adminID()), "sendEMailing", "/views/result.jsp?fwd=success", "id", emailing, "queued", "true");
			// Queuing may finish after the call returns, so this polls every 100 ms for up to
			// about 10 s until an operation is pending; if none appears the loop just ends and the
			// asserts fail.
			for (int i = 0; i < 100 && (Long)value(pending, type) < 1; i++) Thread.sleep(100);
			// Runs the operation group task directly with the argument MAIL,0,0,0,1.
			TaskRuns.run(OperationGroupActionV2.class, "MAIL,0,0,0,1");
			MimeMessage[] sent = mail.server.getReceivedMessages();
			// Exactly one mail, to the person's address, with the message's subject.
			assertEquals(1, sent.length);
			assertEquals("ada@example.org", sent[0].getAllRecipients()[0].toString());
			assertEquals("Queued news", sent[0].getSubject());
			// After sending, the e-mailing's state must be the SENT reference.
			assertEquals(dico.getRefIdByCode("EmaStateID", "SENT"), value("SELECT EmaStateID FROM EMailing WHERE EmaID = ?", emailing));
		} finally {
			// Removes every MAIL group, not only this test's, with operations before their groups.
			update("DELETE FROM Operation WHERE OpeOpgID IN (SELECT OpgID FROM OperationGroup WHERE OpgType = ?)", type);
			update("DELETE FROM OperationGroup WHERE OpgType = ?", type);
			update("DELETE FROM EMailSent WHERE EmsEmaID = ?", emailing);
			update("DELETE FROM EMailing WHERE EmaID = ?", emailing);
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population);
			update("DELETE FROM Population WHERE PopID = ?", population);
			person.delete();
			message.delete();
		}
	}

	/** An e-mailing sent later (the screen's activationDate and activationTime) is queued for that date at that time. */
	@Test
	public void anEmailingSentLaterIsQueuedAtItsDateAndTime() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		MessagesBean message = new MessagesBean(TestContexts.get());
		message.setMsgSubject("Later news");
		message.setMsgBody("<p>Our later news</p>");
		message.setMsgCtyID(dico.getRefIdByCode("MsgCtyID", "TEXT/HTML"));
		message.save();
		String population = TaskRuns.row("Population", "Pop", "PopName", "L" + System.nanoTime(), "PopIsPer", 1);
		TaskRuns.row("PopulationEntry", "Ppe", "PpePopID", population, "PpePerID", person.getID(), "PpeRemoved", 0);
		String emailing = TaskRuns.row("EMailing", "Ema", "EmaName", "Later news", "EmaPopTypID", dico.getRefIdByCode("EmaPopTypID", "POPULATION"),
				"EmaPopID", population, "EmaSenderID", TestRequests.adminID(), "EmaHtmlMsgID", message.getID());
		String type = dico.getRefIdByCode("OpgType", "MAIL");
		try {
			// mode later with activationDate and activationTime queues the group for that moment
			// rather than now.
			TestRequests.call(TestRequests.session(TestRequests.adminID()), "sendEMailing", "/views/result.jsp?fwd=success", "id", emailing,
					"queued", "true", "mode", "later", "activationDate", "20/12/2099", "activationTime", "09:00");
			Object activation = null;
			// Polls up to 100 times, 100 ms apart; max returns null while no MAIL group exists,
			// which keeps the loop going.
			for (int i = 0; i < 100 && (activation = value("SELECT max(OpgActivation) FROM OperationGroup WHERE OpgType = ?", type)) == null; i++) Thread.sleep(100);
			// The activation must equal the screen's date and time parsed with the dd/MM/yyyy
			// HH:mm pattern in the JVM's zone.
			assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse("20/12/2099 09:00"), activation);
		} finally {
			update("DELETE FROM Operation WHERE OpeOpgID IN (SELECT OpgID FROM OperationGroup WHERE OpgType = ?)", type);
			update("DELETE FROM OperationGroup WHERE OpgType = ?", type);
			update("DELETE FROM EMailing WHERE EmaID = ?", emailing);
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population);
			update("DELETE FROM Population WHERE PopID = ?", population);
			person.delete();
			message.delete();
		}
	}

	/** A population entry never flagged removed (PpeRemoved unset) is among a mass e-mailing's recipients. */
	@Test
	public void aMassEmailingsRecipientsIncludeAnEntryWithNoRemovedFlag() throws Exception {
		String population = TaskRuns.row("Population", "Pop", "PopName", "R" + System.nanoTime(), "PopIsPer", 1);
		String person = TaskRuns.row("Person", "Per", "PerName", "Hopper", "PerMail", "grace@example.org");
		// The entry is inserted without a PpeRemoved value, the case the recipients query must
		// still include.
		TaskRuns.row("PopulationEntry", "Ppe", "PpePopID", population, "PpePerID", person);
		// Adds the PERMAIL reference of Mfp; its ID is the send field given to the mailing,
		// removed in cleanup.
		String perMail = TestReferences.add("Mfp", "PERMAIL", "PerMail");
		try {
			MassEmailingBean mailing = new MassEmailingBean(TestContexts.get());
			// The mailing sends to the PerMail field only.
			mailing.setEmlMailSendField(new Vector<String>(Arrays.asList(perMail)));
			// Builds the recipients SQL for the population with an empty list, a null and two
			// false flags.
			String sql = new MassEmailingHelper(mailing).createMassEmailingPopulationSQLQuery(new ArrayList<String>(), population, null, false, false);
			// Wraps the query as a derived table so its rows can be counted; one row means the
			// entry without the flag is a recipient.
			assertEquals(1L, value("SELECT COUNT(*) FROM (" + sql + ") recipients"));
		} finally {
			TestReferences.remove(perMail);
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population);
			update("DELETE FROM Population WHERE PopID = ?", population);
			update("DELETE FROM Person WHERE PerID = ?", person);
		}
	}

	/**
	 * A mass e-mailing's test sending (of no type: sent as an e-mail): prepareMassEmailingForSending builds the operation group of its test population,
	 * and the operation group task sends each mail through the e-mailing's outgoing server. The references of a plain
	 * SMTP server and of an e-mail's message are the site's (the base holds none).
	 */
	@Test
	public void aMassEmailingIsSentToItsTestPopulation() throws Exception {
		// Adds the references the mailing needs: an SMTP server type, a NONE protocol, a PRODUIT
		// message type and the PerMail send field; all are removed last.
		String smtp = TestReferences.add("Eos", "SMTPTEST", "SMTP");
		String none = TestReferences.add("Prs", "NONE", "NONE");
		String product = TestReferences.add("Msy", "PRODUIT", "PRODUIT");
		String perMail = TestReferences.add("Mfp", "PERMAIL", "PerMail");
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Lovelace");
		person.setPerMail("ada@example.org");
		person.save();
		MessagesBean message = new MessagesBean(TestContexts.get());
		message.setMsgCode("SPRING" + System.nanoTime());
		message.setMsgSubject("Spring news");
		message.setMsgBody("<p>Our spring news</p>");
		message.setMsgBodyText("Our spring news");
		message.setMsgCtyID(TestContexts.get().getDataDictionary().getRefIdByCode("MsgCtyID", "TEXT/HTML"));
		message.setProperty("MsgType", product);
		// The message language is the fr_FR reference.
		message.setMsgLngRef(TestContexts.get().getDataDictionary().getRefIdByCode("MsgLngRef", "fr_FR"));
		message.save();
		String code = "M" + System.nanoTime();
		// Outgoing server of the SMTP type at the GreenMail host with the NONE protocol.
		String server = TaskRuns.row("EMailOutServer", "Eos", "EosName", code, "EosType", smtp, "EosSmtpAdress", mail.host, "EosSmtpProtocol", none);
		String sender = TaskRuns.row("EMailSender", "Esn", "EsnEmail", "news@localhost", "EsnName", "News");
		String population = TaskRuns.row("Population", "Pop", "PopName", code, "PopIsPer", 1);
		// EmlSndTestGrp is the population the test sending goes to, and EmlSndType is fixe.
		String mailing = TaskRuns.row("MassEmailing", "Eml", "EmlCode", code, "EmlName", code, "EmlSndEosID", server,
				"EmlSndEnsID", sender, "EmlSndType", "fixe", "EmlSndTestGrp", population, "EmlOwner", TestRequests.adminID());
		// the hub tracks the mails' links and keeps a copy of each message
		HubStandIn hub = new HubStandIn(0, null, null);
		hub.start();
		String task = null;
		try {
			// The hub host must be set before the services that use it are registered and
			// activated.
			TestServices.parameter("Hub.Option.Host", hub.getUrl());
			TestServices.service("UrlTracking", HubUrlTrackingServiceImpl.class, UrlTrackingService.class);
			TestServices.options("UrlTracking", "PostUrl", "/track", "GetUrl", "/track", "MessageUrl", "/messages");
			TestServices.service("FileStorage", HubFileStorageServiceImpl.class, FileStorageService.class);
			TestServices.options("FileStorage", "Hub.Url", "/files");
			// UrlTracking is activated with FileStorage, and its client is cast to reach
			// createTrackingUrl.
			UrlTrackingServiceClient tracking = (UrlTrackingServiceClient)TestServices.activate("UrlTracking", "FileStorage").getServiceClient("UrlTracking");
			// Creates a tracking URL for every WopType through the hub before any mail is built.
			for (UrlTrackingService.WopType type : UrlTrackingService.WopType.values()) tracking.createTrackingUrl(type, "http://localhost/" + type + "/pic.gif");
			TaskRuns.row("PopulationEntry", "Ppe", "PpePopID", population, "PpePerID", person.getID(), "PpeRemoved", 0);
			TaskRuns.row("EMailMessage", "Emm", "EmmEmlID", mailing, "EmmMsgID", message.getID());
			// The send field list holds the PerMail reference; the mailing's ID is both MvaID and
			// MvaColID.
			update("INSERT INTO MvaEmlMailSendField (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", mailing, mailing, perMail);
			// the scheduled task of the operation groups, which the e-mailing's creator wakes up
			task = TaskRuns.save(OperationGroupActionV2.class.getName(), null, null);
			// Waits on the saved task before the mailing is prepared, so the prepare call has a
			// task to wake.
			TaskRuns.waiting(task);
			// test=true sends to the EmlSndTestGrp population.
			TestRequests.call(TestRequests.session(TestRequests.adminID()), "prepareMassEmailingForSending", "/views/result.jsp?fwd=success_html", "id", mailing, "test", "true");
			// Sending runs in the task, not in this thread, so up to 20 s are allowed for the
			// mail.
			assertTrue(mail.server.waitForIncomingEmail(20000, 1));
			MimeMessage sent = mail.server.getReceivedMessages()[0];
			assertEquals("ada@example.org", sent.getAllRecipients()[0].toString());
			assertEquals("Spring news", sent.getSubject());
			// Waits up to about 10 s for the task's log to appear before the cleanup removes the
			// task.
			for (int i = 0; i < 100 && TaskRuns.log(task) == null; i++) Thread.sleep(100);
		} finally {
			// task stays null if setup failed before it was saved, so only a saved task is
			// removed.
			if (task != null) TaskRuns.remove(task);
			// Services are cleared before the hub they call is stopped.
			TestServices.clear();
			hub.stop();
			// Groups are found through their operations by recipient address, so they are deleted
			// before those operations.
			update("DELETE FROM OperationGroup WHERE OpgID IN (SELECT OpeOpgID FROM Operation WHERE OpeEmail = ?)", "ada@example.org");
			update("DELETE FROM Operation WHERE OpeEmail = ?", "ada@example.org");
			update("DELETE FROM EMailMessage WHERE EmmEmlID = ?", mailing);
			update("DELETE FROM MvaEmlMailSendField WHERE MvaColID = ?", mailing);
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population);
			update("DELETE FROM MassEmailing WHERE EmlID = ?", mailing);
			update("DELETE FROM Population WHERE PopID = ?", population);
			update("DELETE FROM EMailSender WHERE EsnID = ?", sender);
			update("DELETE FROM EMailOutServer WHERE EosID = ?", server);
			person.delete();
			message.delete();
			// The added references go last, once no row created here still uses them.
			for (String ref : new String[] { smtp, none, product, perMail }) TestReferences.remove(ref);
		}
	}
}
