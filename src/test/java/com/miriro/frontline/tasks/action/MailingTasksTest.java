/*
 * Starts a hub server once for the class, points the hub-backed status and log services at it, and
 * runs each mass-mailing task the way the scheduler does, checking the rows it leaves. Data for
 * the hub to hand back is loaded beforehand with the hub helper, which PUTs a body under the same
 * credentials the services use. Each test creates its rows so that later rows reference earlier
 * ones, and deletes them in reverse order in a finally block. clear() drops the service settings
 * and stops the hub after the last test.
 */
package com.miriro.frontline.tasks.action;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.OperationGroupAction;
import com.miriro.frontline.OperationGroupBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.helper.MassEmailingBaseHelper.OpGroupDataKeys;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.getaddressandstatus.GetAddressAndStatusService;
import com.miriro.frontline.services.getaddressandstatus.impl.HubGetAddressAndStatusServiceImpl;
import com.miriro.frontline.services.netbusinesslog.NetBusinessLogService;
import com.miriro.frontline.services.netbusinesslog.impl.HubNetBusinessLogServiceImpl;
import com.miriro.frontline.tasks.ETaskStatus;

import stubs.hub.HubStandIn;

/**
 * The scheduled tasks of the mass e-mailings (statuses and logs from the hub, statistics, resends,
 * the operation groups that send them), run as the scheduler runs them, against the hub stand-in.
 */
public class MailingTasksTest {

	private static HubStandIn hub;
	private static DataDictionary dico;

	@BeforeClass
	public static void activate() throws Exception {
		dico = TestContexts.get().getDataDictionary();
		hub = new HubStandIn(0, "hub", "secret");
		hub.start();
		// Host, login and password must match those the hub was started with; the service options
		// then add each service's path on that host.
		TestServices.parameter("Hub.Option.Host", hub.getUrl());
		TestServices.parameter("Hub.Option.Login", "hub");
		TestServices.parameter("Hub.Option.Password", "secret");
		TestServices.service("GetAddressAndStatus", HubGetAddressAndStatusServiceImpl.class, GetAddressAndStatusService.class);
		TestServices.options("GetAddressAndStatus", "Hub.GetAddressAndStatus", "/mailings/status");
		TestServices.service("NetBusinessLog", HubNetBusinessLogServiceImpl.class, NetBusinessLogService.class);
		TestServices.options("NetBusinessLog", "GenerateUrl", "/logs", "UpdateUrl", "/logs/read");
		TestServices.activate("GetAddressAndStatus", "NetBusinessLog");
	}

	@AfterClass
	public static void clear() throws Exception {
		TestServices.clear();
		hub.stop();
	}

	private static void hub(String path, String body) throws Exception {
		HttpURLConnection put = (HttpURLConnection)new URL(hub.getUrl() + path).openConnection();
		put.setRequestMethod("PUT");
		put.setDoOutput(true);
		// Basic authentication: login and password joined by a colon, encoded as UTF-8 and then
		// Base64.
		put.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("hub:secret".getBytes(StandardCharsets.UTF_8)));
		try (OutputStream out = put.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Anything but HTTP 200 fails the test before the task runs, so no later assertion rests
		// on data the hub refused.
		assertEquals(200, put.getResponseCode());
	}

	@Test
	public void theHubsDeliveryStatusesReachTheSentMailsAndTheirPersons() throws Exception {
		String person = row("Person", "Per", "PerName", "Bounced", "PerMail", "bounced@example.org");
		String mailing = row("MassEmailing", "Eml", "EmlName", "bounces");
		String sent = row("EMailSent", "Ems", "EmsEmlID", mailing, "EmsEmail", "bounced@example.org", "EmsPerID", person, "EmsEmailField", "PerMail");
		try {
			// One status entry for the sent address in this mailing: s is the status, a the
			// address and m the mailing ID. The task must copy status 3 both to the sent mail and
			// to the person's mail status.
			hub("/mailings/status", "[{\"s\": 3, \"a\": \"bounced@example.org\", \"m\": \"" + mailing + "\"}]");
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(BounceFromHubAction.class, null)));
			assertEquals(3, value("SELECT EmsStatus FROM EMailSent WHERE EmsID = ?", sent));
			assertEquals(3, value("SELECT PerMailStatus FROM Person WHERE PerID = ?", person));
		} finally {
			update("DELETE FROM EMailSent WHERE EmsID = ?", sent);
			update("DELETE FROM MassEmailing WHERE EmlID = ?", mailing);
			update("DELETE FROM Person WHERE PerID = ?", person);
		}
	}

	/** The hub holds no new log: the clicks already logged in the base are processed. */
	@Test
	public void aClickOfAnUnknownVisitorMakesHisSilhouette() throws Exception {
		String mail = "visitor" + System.nanoTime() + "@example.org";
		// A logged click at status 0 whose address is unique per run, so no existing silhouette
		// matches it.
		String click = row("InBoundLog", "Ibl", "IblStatus", 0, "IblMail", mail);
		try {
			FlTaskLogBean log = run(NetBusinessLogAction.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("TRACKURL: processed"));
			// Processing moves the click from 0 to 1, creates a silhouette for the address and
			// records it as the click's visitor.
			assertEquals(1, value("SELECT IblStatus FROM InBoundLog WHERE IblID = ?", click));
			Object silhouette = value("SELECT SilID FROM Silhouette WHERE SilMail = ?", mail);
			assertNotNull(silhouette);
			assertEquals(silhouette, value("SELECT IblVisitorID FROM InBoundLog WHERE IblID = ?", click));
		} finally {
			update("DELETE FROM Silhouette WHERE SilMail = ?", mail);
			update("DELETE FROM InBoundLog WHERE IblID = ?", click);
		}
	}

	/** The hub holds no new log: the subscriptions already logged in the base are processed. */
	@Test
	public void aSubscriberOfUnknownMailIsLinkedToHisNewSilhouette() throws Exception {
		String mail = "subscriber" + System.nanoTime() + "@example.org";
		String letter = TestReferences.add("Nlt", "WEEKLY", "Weekly letter");
		// A subscription at status 10 for the newsletter code added just above; processing moves
		// it to 11.
		String subscribe = row("InBoundLog", "Ibl", "IblStatus", 10, "IblMail", mail, "IblNslCode", "WEEKLY");
		try {
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(NetBusinessLogAction.class, null)));
			assertEquals(11, value("SELECT IblStatus FROM InBoundLog WHERE IblID = ?", subscribe));
			Object silhouette = value("SELECT SilID FROM Silhouette WHERE SilMail = ?", mail);
			assertNotNull(silhouette);
			assertEquals(silhouette, value("SELECT IblVisitorID FROM InBoundLog WHERE IblID = ?", subscribe));
			// The new silhouette is set both as the visitor and as the subscribed silhouette.
			assertEquals(silhouette, value("SELECT IblSilID FROM InBoundLog WHERE IblID = ?", subscribe));
		} finally {
			update("DELETE FROM Silhouette WHERE SilMail = ?", mail);
			update("DELETE FROM InBoundLog WHERE IblID = ?", subscribe);
			TestReferences.remove(letter);
		}
	}

	@Test
	public void sentMailingsGetTheirStatistics() throws Exception {
		// A mailing marked SENT one day ago, with two sent mails at statuses 0 and 3, one link
		// with 4 distinct clicks and an earlier statistics row flagged FINAL.
		String mailing = row("MassEmailing", "Eml", "EmlName", "stats", "EmlStatus", dico.getRefIdByCode("EmlStatus", "SENT"), "EmlSndDate", days(-1));
		String[] sent = { row("EMailSent", "Ems", "EmsEmlID", mailing, "EmsStatus", 0), row("EMailSent", "Ems", "EmsEmlID", mailing, "EmsStatus", 3) };
		String link = row("EMailLink", "Eln", "ElnEmlID", mailing, "ElnNbDistinctClick", 4);
		String old = row("EmailingStats", "Est", "EstEmlID", mailing, "EstEmlStatus", dico.getRefIdByCode("Ses", "Te1", "FINAL"));
		try {
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(NetBusinessStatisticsTask.class, "15")));
			String temporary = dico.getRefIdByCode("Ses", "Te1", "TEMPORARY");
			// The run demotes the earlier FINAL row to TEMPORARY and writes new rows beside it.
			assertEquals(temporary, value("SELECT EstEmlStatus FROM EmailingStats WHERE EstID = ?", old));
			// The mailing-wide row is the one with no link that isn't the earlier row: 2 mails in
			// total, one counted as opened and one as a fatal error. The link's own row takes its
			// 4 distinct clicks.
			String stats = "SELECT %s FROM EmailingStats WHERE EstEmlID = ? AND EstID <> ? AND EstElnID IS NULL";
			assertEquals(2, value(String.format(stats, "EstNbTotal"), mailing, old));
			assertEquals(1, value(String.format(stats, "EstNbOpened"), mailing, old));
			assertEquals(1, value(String.format(stats, "EstNbFatalError"), mailing, old));
			assertEquals(4, value("SELECT EstLinkClick FROM EmailingStats WHERE EstElnID = ?", link));
		} finally {
			update("DELETE FROM EmailingStats WHERE EstEmlID = ?", mailing);
			update("DELETE FROM EMailLink WHERE ElnID = ?", link);
			update("DELETE FROM EMailSent WHERE EmsEmlID = ?", mailing);
			update("DELETE FROM MassEmailing WHERE EmlID = ?", mailing);
		}
	}

	@Test
	public void mailingsDueForAResendAreResent() throws Exception {
		String sender = row("EMailSender", "Esn", "EsnEmail", "news@example.org");
		String mailing = row("MassEmailing", "Eml", "EmlName", "Resent news", "EmlStatus", dico.getRefIdByCode("EmlStatus", "SENT"),
				"EmlSndEnsID", sender, "EmlResend", 1, "EmlReSndDate", days(-1));
		try {
			FlTaskLogBean log = run(ResendMassEmailingTask.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Mass E-mailing Resent news resent."));
		} finally {
			update("DELETE FROM MassEmailing WHERE EmlID = ?", mailing);
			update("DELETE FROM EMailSender WHERE EsnID = ?", sender);
		}
	}

	/** Operations without data can't be sent: each is closed as a failure. */
	@Test
	public void thePendingOperationsOfActiveGroupsAreRun() throws Exception {
		OperationGroupBean group = new OperationGroupBean(TestContexts.get());
		group.setOpgType(dico.getRefIdByCode("Ogt", "Te1", "POPMAIL"));
		group.setOpgActivation(days(-1));
		HashMap<OpGroupDataKeys, String> data = new HashMap<OpGroupDataKeys, String>();
		// The mailing ID none matches no mailing, so each operation finds no data and is closed as
		// a failure.
		data.put(OpGroupDataKeys.emlID, "none");
		group.setOpgData(data);
		group.save();
		String first = row("Operation", "Ope", "OpeOpgID", group.getID(), "OpePosition", 1);
		String second = row("Operation", "Ope", "OpeOpgID", group.getID(), "OpePosition", 2);
		try {
			String failure = dico.getRefIdByCode("Opr", "Te1", "MAIL_FAILURE");
			// With these parameters this action closes only the operation at position 1, giving it
			// MAIL_FAILURE and a done date, while position 2 stays open.
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(OperationGroupActionV2.class, "POPMAIL,0,1,0,1")));
			assertEquals(failure, value("SELECT OpeResult FROM Operation WHERE OpeID = ? AND OpeDone IS NOT NULL", first));
			assertNull(value("SELECT OpeDone FROM Operation WHERE OpeID = ?", second));

			// The other action, given only the group type, then closes the remaining operation the
			// same way.
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(OperationGroupAction.class, "POPMAIL")));
			assertEquals(failure, value("SELECT OpeResult FROM Operation WHERE OpeID = ? AND OpeDone IS NOT NULL", second));
		} finally {
			update("DELETE FROM Operation WHERE OpeOpgID = ?", group.getID());
			update("DELETE FROM OperationGroup WHERE OpgID = ?", group.getID());
		}
	}

	/** A definition whose limit isn't a number stops the run, which is recorded as failed. */
	@Test
	public void aRunStoppedByItsDefinitionIsRecordedAsFailed() throws Exception {
		// The second field, ten, is not a number, so the run ends with an error status.
		assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(run(OperationGroupAction.class, "POPMAIL,ten")));
	}
}
