/*
 * Tests mailing and fax actions that hand work to background tasks. Before each test, a person, a
 * population containing that person and a message are inserted; the mass-mailing server parameter
 * is pointed at a host that refuses; and the task grace period is set to 0. Each test runs an
 * action, then polls the database until the operations it created are marked done. After each
 * test, the former parameters are restored and every row created since start is deleted, table by
 * table.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.sql.Timestamp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.OperationGroupAction;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.custom.FlTaskHelper;
import com.miriro.frontline.tasks.action.NetBusinessStatisticsTask;
import com.miriro.frontline.tasks.action.OperationGroupActionV2;
import com.miriro.frontline.tasks.action.ReturnsBulkFaxAction;

/**
 * Sending a mailing now from its screens (a mass e-mailing's test sending: MailJobsTest): populationEMailing.fl and
 * prepareBulkFaxingForSending.fl build an operation group whose operations the base's operation group task runs (to
 * an SMTP host that refuses, so each ends done, failed) and operationGroupDetailList.fl lists; sent later, the base's
 * task of the group's type runs them once their date has come; netBusinessCFaxingChainedTask.fl runs the base's fax
 * returns task, then its statistics task.
 */
public class MassMailingActionsTest {

	/**
	 * Fields are reset before each test. start marks the creation time from which the cleanup,
	 * done() and runs() count rows.
	 */
	private FlContext context;
	private String formerServer;
	private String formerGrace;
	private String task;
	private Timestamp start;
	private String population;
	private String message;

	@Before
	public void aPopulationAndAMessage() throws Exception {
		context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		// start is set one second back so that rows stamped during setup still satisfy CrDt >=
		// start.
		start = new Timestamp(System.currentTimeMillis() - 1000);
		// The former values are kept so that deleteWhatTheTestMade can restore them after every
		// test.
		formerServer = context.getContextParameter("OutMailServerForMassMailing");
		context.setContextParameter("OutMailServerForMassMailing", "127.0.0.2");
		formerGrace = context.getContextParameter("NbTaskGracePeriod");
		context.setContextParameter("NbTaskGracePeriod", "0");
		task = FlTaskHelper.getTaskIDByTaskJavaObject(context, OperationGroupActionV2.class.getName());
		TaskRuns.waiting(task);
		// The population holds persons only (PopIsPer 1, PopIsSil 0) and contains the single
		// person inserted here. An action run on it therefore makes one operation.
		String person = row("Person", "Per", "PerName", "Durand", "PerMail", "durand@example.org");
		population = row("Population", "Pop", "PopName", "Mailing test", "PopIsPer", 1, "PopIsSil", 0);
		row("PopulationEntry", "Ppe", "PpePopID", population, "PpePerID", person, "PpeRemoved", 0);
		message = row("Messages", "Msg", "MsgSubject", "Hello", "MsgBody", "Hello", "MsgBodyText", "Hello",
				"MsgType", dico.getRefIdByCode("tpe", "PRODUIT"), "MsgLngRef", dico.getRefIdByCode("Lna", "fr_FR"));
	}

	@After
	public void deleteWhatTheTestMade() throws Exception {
		context.setContextParameter("OutMailServerForMassMailing", formerServer);
		context.setContextParameter("NbTaskGracePeriod", formerGrace);
		// Tables and their column prefixes are listed in pairs. For example "Operation", "Ope"
		// gives DELETE FROM Operation WHERE OpeCrDt >= start.
		String[] tables = { "FlTaskLog", "Tsl", "Operation", "Ope", "OperationGroup", "Opg", "Person", "Per", "Population", "Pop", "PopulationEntry", "Ppe",
				"Messages", "Msg", "MassEmailing", "Eml", "EMailMessage", "Emm", "EMailOutServer", "Eos", "EMailSender", "Esn", "EMailSent", "Ems",
				"Silhouette", "Sil", "Attachment", "Att" };
		// The loop steps by two so that tables[i] is a table and tables[i + 1] is its prefix.
		for (int i = 0; i < tables.length; i += 2) update("DELETE FROM " + tables[i] + " WHERE " + tables[i + 1] + "CrDt >= ?", start);
	}

	/** Waits for the operations of the groups of that type, made by the test, to be done; returns their count. */
	private long done(String type) throws Exception {
		String opgType = context.getDataDictionary().getRefIdByCode("OpgType", type);
		String sql = "SELECT COUNT(*) FROM Operation, OperationGroup WHERE OpeOpgID = OpgID AND OpgType = ? AND OpeCrDt >= ?";
		for (int i = 0; i < 600 && ((Long)value(sql, opgType, start) == 0 || (Long)value(sql + " AND OpeDone IS NULL", opgType, start) > 0); i++) {
			Thread.sleep(100);
		}
		return (Long)value(sql + " AND OpeDone IS NOT NULL", opgType, start);
	}

	private String mailing(String name) throws Exception {
		// The out server row names the same refusing host as the context parameter, so sending
		// fails and each operation still ends done.
		String eos = row("EMailOutServer", "Eos", "EosName", "Refusing", "EosType", "SMTP", "EosSmtpAdress", "127.0.0.2");
		String ens = row("EMailSender", "Esn", "EsnName", "News", "EsnEmail", "news@example.org");
		// The population is the mailing's test group, and the send date is today, so the fax
		// test's operations are created at once.
		String eml = row("MassEmailing", "Eml", "EmlName", name, "EmlSndEosID", eos, "EmlSndEnsID", ens, "EmlSndTestGrp", population,
				"EmlSndDate", TaskRuns.days(0));
		row("EMailMessage", "Emm", "EmmEmlID", eml, "EmmMsgID", message);
		return eml;
	}

	@Test
	public void aPopulationMailingSentNowIsRunByTheOperationGroupTask() throws Exception {
		// Sent with no activation date, the mailing is run at once by the operation group task,
		// making one operation for the one person.
		new MappedActions().run("populationEMailing.fl", MappedActions.admin(), "popID", population, "msgID", message, "fields", "x:PerMail");
		assertEquals(1, done("POPMAIL"));
		Object group = value("SELECT OpgID FROM OperationGroup WHERE OpgType = ? AND OpgCrDt >= ?", context.getDataDictionary().getRefIdByCode("OpgType", "POPMAIL"), start);
		// The detail list of the group just made must show that single operation.
		GridData detail = (GridData)TestRequests.call(MappedActions.admin(), "operationGroupDetailList", "/views/result.jsp?fwd=success", "id", (String)group,
				"gridName", "opes").getAttribute("opes");
		assertEquals(1, detail.getNbRows());
	}

	/** Sent later, a population mailing is told the next run of the base's POPMAIL task, which sends it once its date has come. */
	@Test
	public void aPopulationMailingSentLaterIsSentByTheBaseTaskOfItsType() throws Exception {
		HttpSession session = MappedActions.admin();
		// The date is formatted in the session locale's own format so that the action can parse it
		// back.
		String tomorrow = FlLocale.getInstance(session).getDateFormat().format(TaskRuns.days(1));
		HttpServletRequest later = new MappedActions().run("populationEMailing.fl", session, "popID", population, "msgID", message,
				"fields", "x:PerMail", "activationDate", tomorrow);
		assertEquals(1, later.getAttribute("status"));
		// Waits up to about a minute for the operation rows to be written before changing their
		// group.
		for (int i = 0; i < 600 && (Long)value("SELECT COUNT(*) FROM Operation WHERE OpeCrDt >= ?", start) == 0; i++) Thread.sleep(100);
		// Moving the activation to yesterday means the date has come when the task runs.
		update("UPDATE OperationGroup SET OpgActivation = ? WHERE OpgCrDt >= ?", TaskRuns.days(-1), start);
		// Picks the OperationGroupAction task whose parameters start with "POPMAIL" and launches
		// it to send the postponed group.
		TaskRuns.launch((String)value("SELECT TskID FROM FlTask WHERE TskJavaObject = ? AND TskParameters LIKE ?", OperationGroupAction.class.getName(), "POPMAIL%"));
		assertEquals(1, done("POPMAIL"));
	}

	/** A mass e-mailing or a bulk fax sent later is told the next run of the base's task of its type (status 1), not "none" (-1). */
	@Test
	public void theSendLaterDialogsGiveTheNextRunOfTheBaseTasks() throws Exception {
		HttpSession session = MappedActions.admin();
		// Called only for its side effect on the session; its return value is discarded.
		FlLocale.getInstance(session); // the locale the login leaves in the session
		String eml = row("MassEmailing", "Eml", "EmlName", "Later", "EmlDstPopPer", population, "EmlSndDate", TaskRuns.days(1));
		row("EMailMessage", "Emm", "EmmEmlID", eml, "EmmMsgID", message);
		// Both send-later dialogs are given the same mass e-mailing row, and each must answer
		// status 1.
		assertEquals(1, new MappedActions().run("massEmailingDialogForSending.fl", session, "id", eml).getAttribute("status"));
		assertEquals(1, new MappedActions().run("bulkFaxingDialogForSending.fl", session, "id", eml).getAttribute("status"));
	}

	@Test
	public void aBulkFaxSentNowSendsAPageToEachNumber() throws Exception {
		// Builds a two-page PDF in memory, one fax number per page. The action is expected to send
		// one page per number, giving two CBULKFAX operations.
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		Document document = new Document();
		PdfWriter.getInstance(document, pdf);
		document.open();
		document.add(new Paragraph("Fax: 0102030405 please\nDear customer"));
		document.newPage();
		document.add(new Paragraph("Fax: 0607080910 please\nDear supplier"));
		document.close();
		String att = row("Attachment", "Att", "AttFileName", "faxes.pdf", "AttContentType", "application/pdf", "AttFile", pdf.toByteArray());
		// Links the attachment to the message with a new ID from the context's ID factory, at
		// position 0.
		update("INSERT INTO MvaMsgAttID (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", context.getIdFactory().getID(), message, att);
		try {
			new MappedActions().run("prepareBulkFaxingForSending.fl", MappedActions.admin(), "id", mailing("Bulk fax test"));
			assertEquals(2, done("CBULKFAX"));
		} finally {
			// Only the link row is removed here. The attachment row itself goes in the cleanup
			// through its AttCrDt.
			update("DELETE FROM MvaMsgAttID WHERE MvaColID = ?", message);
		}
	}

	@Test
	public void theChainedFaxTaskRunsTheReturnsThenTheStatistics() throws Exception {
		String returns = FlTaskHelper.getTaskIDByTaskJavaObject(context, ReturnsBulkFaxAction.class.getName());
		String statistics = FlTaskHelper.getTaskIDByTaskJavaObject(context, NetBusinessStatisticsTask.class.getName());
		TaskRuns.waiting(returns, statistics);
		new MappedActions().run("netBusinessCFaxingChainedTask.fl", MappedActions.admin());
		// The statistics task runs after the returns task, so once its run is logged both runs
		// should be counted. The wait is bounded at about a minute.
		for (int i = 0; i < 600 && runs(statistics) == 0; i++) Thread.sleep(100);
		assertEquals(1, runs(returns));
		assertEquals(1, runs(statistics));
	}

	/** The runs of the task since the test began. */
	private long runs(String task) throws Exception {
		// Counts FlTaskLog rows of the task created since start, so runs from before the test are
		// ignored.
		return (Long)value("SELECT COUNT(*) FROM FlTaskLog WHERE TslTskID = ? AND TslCrDt >= ?", task, start);
	}
}
