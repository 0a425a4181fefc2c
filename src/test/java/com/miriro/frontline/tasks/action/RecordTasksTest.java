/*
 * Runs each scheduled task of the package through TaskRuns.run, which hands back the task's log
 * bean, then checks its status, its body text and the rows the task changed in the test base.
 * Every test inserts its own rows with TaskRuns.row and keeps the IDs that row returns. It deletes
 * those rows in a finally block, so a failed assertion leaves nothing behind to skew the counts of
 * later tests. Tests that change shared state, the services of TestServices or the context
 * parameter SalesRatio.Period, put it back in the same finally block.
 */
package com.miriro.frontline.tasks.action;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.unfinished;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.getfaqs.GetFaqsService;
import com.miriro.frontline.services.getfaqs.impl.acfci.ACFCIGetFaqsServiceImpl;
import com.miriro.frontline.tasks.ETaskStatus;
import com.sun.net.httpserver.HttpServer;

/** The scheduled tasks of tasks.action that update records of the base, run as the scheduler runs them. */
public class RecordTasksTest {

	@Test
	public void publishedFaqsPastTheirExpiryExpire() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String published = dico.getRefIdByCode("Fas", "Te1", "PUBLISHED");
		// Both FAQ headers have the PUBLISHED status and differ only in FahExpireDt, one day
		// behind and one day ahead, so the task must choose by date and must not expire every
		// published header.
		String past = row("FAQHeader", "Fah", "FahTitle", "past", "FahStatus", published, "FahExpireDt", days(-1));
		String future = row("FAQHeader", "Fah", "FahTitle", "future", "FahStatus", published, "FahExpireDt", days(1));
		try {
			FlTaskLogBean log = run(KBaseExpirationTask.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertEquals(dico.getRefIdByCode("Fas", "Te1", "EXPIRED"), value("SELECT FahStatus FROM FAQHeader WHERE FahID = ?", past));
			// Expiry also stamps FahStatusDt; a null here would mean that only the status was
			// changed.
			assertNotNull(value("SELECT FahStatusDt FROM FAQHeader WHERE FahID = ?", past));
			assertEquals(published, value("SELECT FahStatus FROM FAQHeader WHERE FahID = ?", future));
			// The log body is passed as the assertion message, so a failed check shows what the
			// task wrote.
			assertTrue(log.getTslBody(), log.getTslBody().contains("Total FAQ Header processed is : "));
		} finally {
			update("DELETE FROM FAQHeader WHERE FahID IN (?, ?)", past, future);
		}
	}

	@Test
	public void functionsPastTheirExitDateAreArchived() throws Exception {
		// Both persons are active; only the one whose PerFctExitDt has already passed should have
		// PerFctIsActive switched to 0.
		String left = row("Person", "Per", "PerName", "left", "PerFctIsActive", 1, "PerFctExitDt", days(-1));
		String staying = row("Person", "Per", "PerName", "staying", "PerFctIsActive", 1, "PerFctExitDt", days(1));
		try {
			FlTaskLogBean log = run(SalesArchiveFunctionsTask.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertEquals(0, value("SELECT PerFctIsActive FROM Person WHERE PerID = ?", left));
			assertEquals(1, value("SELECT PerFctIsActive FROM Person WHERE PerID = ?", staying));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Number archived Person  : "));
		} finally {
			update("DELETE FROM Person WHERE PerID IN (?, ?)", left, staying);
		}
	}

	@Test
	public void everyRecordOfTheObjectIsSavedAgain() throws Exception {
		String dex = row("DataExtraction", "Dex", "DexCode", "saveall");
		try {
			// The second argument names the object whose records are saved again.
			FlTaskLogBean log = run(SaveAll.class, "DataExtraction");
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			// The count covers the whole table, so every DataExtraction row in the base, not only
			// the one inserted here, must appear in both totals.
			Object count = value("SELECT count(*) FROM DataExtraction");
			// Each total is followed by the $!$ separator, so a count of 1 cannot also match a
			// logged 10.
			assertTrue(log.getTslBody(), log.getTslBody().contains("pour l'objet DataExtraction :" + count + "$!$"));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Nombre de sauvegardes r\u00e9ussies :" + count + "$!$"));
		} finally {
			update("DELETE FROM DataExtraction WHERE DexID = ?", dex);
		}
	}

	@Test
	public void theWallTargetsAreRebuilt() throws Exception {
		// Only WtaTargeting differs between the two rows: the rebuild must drop the row set to 1
		// and keep the row set to 0 under its ID.
		String stale = row("WallTarget", "Wta", "WtaObjID", "stale", "WtaTargeting", 1, "WtaObjActor", 0);
		String unique = row("WallTarget", "Wta", "WtaObjID", "unique", "WtaTargeting", 0, "WtaObjActor", 0);
		try {
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(WallUpdateTargetTaskAction.class, null)));
			assertNull(value("SELECT WtaID FROM WallTarget WHERE WtaID = ?", stale));
			assertEquals(unique, value("SELECT WtaID FROM WallTarget WHERE WtaID = ?", unique));
		} finally {
			update("DELETE FROM WallTarget WHERE WtaID IN (?, ?)", stale, unique);
		}
	}

	@Test
	public void geolocalizationNeedsItsService() throws Exception {
		try {
			// Loading no services leaves geolocalization inactive, so the task has to end in error
			// instead of working on objects.
			TestServices.load(null);
			FlTaskLogBean log = run(GeolocalizationObjectTask.class, "10 0");
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("The service geolocalization is not activated"));
		} finally {
			TestServices.clear();
		}
	}

	/** The knowledge base's resource list is served locally; a FAQ no longer in it is flagged removed. */
	@Test
	public void faqsNoLongerListedAreFlaggedRemoved() throws Exception {
		// Port 0 binds any free loopback port, and the port actually used is read back from
		// getAddress when the option URL is built, so the test never relies on a fixed port being
		// free.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// Every path gets the same empty resource list, so no FAQ of the base is listed and none
		// is added.
		server.createContext("/", exchange -> {
			byte[] list = "<ressources/>".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, list.length);
			exchange.getResponseBody().write(list);
			exchange.close();
		});
		server.start();
		// System.nanoTime makes FahOriginID unique, so no other header in the base shares this
		// one's origin.
		String fah = row("FAQHeader", "Fah", "FahTitle", "gone", "FahOriginID", "R" + System.nanoTime(), "FahIsRemoved", 0);
		try {
			// The header's own ID is known only once row has inserted it, so a second statement
			// points FahSameAsFah at it.
			update("UPDATE FAQHeader SET FahSameAsFah = FahID WHERE FahID = ?", fah);
			TestServices.service("GetFaqs", ACFCIGetFaqsServiceImpl.class, GetFaqsService.class);
			// The URL uses the local server's real port; the handler ignores the path and query.
			TestServices.options("GetFaqs", "Key", "k", "RessourceListUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/list?x=1");
			// The service is registered and given its options before it is activated, and the task
			// looks it up only when it runs.
			TestServices.activate("GetFaqs");
			FlTaskLogBean log = run(GetFaqsData.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertEquals(1, value("SELECT FahIsRemoved FROM FAQHeader WHERE FahID = ?", fah));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Added FAQS: 0"));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Removed FAQS: 1"));
		} finally {
			// Services are cleared, the server stopped and the row deleted whether or not the
			// assertions passed.
			TestServices.clear();
			server.stop(0);
			update("DELETE FROM FAQHeader WHERE FahID = ?", fah);
		}
	}

	@Test
	public void salesRatesOfEachActorAreComputedOverThePeriod() throws Exception {
		FlContext context = TestContexts.get();
		// The current value is saved so the finally block can restore it for later tests that read
		// the same context.
		String period = context.getContextParameter("SalesRatio.Period");
		String lost = TestReferences.add("Sto", "LOSTTEST", "LST");
		String won = context.getDataDictionary().getRefIdByCode("OppStoID", "COMMANDE");
		String actor = row("Actor", "Act", "ActLogin", "rate" + System.nanoTime());
		// Worked numbers for a 30-day period: the opportunities from 1, 2 and 3 days ago count,
		// and the one from 60 days ago falls outside. The won stakes 100 and 300 give ActCAWon
		// 400, the lost stake gives ActCALost 100, ActDoneBus is 3 and ActWonBus 2. ActVolWon is 2
		// of 3 deals, 66.67, and ActValWon is 400 of 400 + 100, 80.
		String[] opps = { row("Opportunity", "Opp", "OppActID", actor, "OppStoID", won, "OppStake", 100, "OppDate", days(-1)),
				row("Opportunity", "Opp", "OppActID", actor, "OppStoID", won, "OppStake", 300, "OppDate", days(-2)),
				row("Opportunity", "Opp", "OppActID", actor, "OppStoID", lost, "OppStake", 100, "OppDate", days(-3)),
				row("Opportunity", "Opp", "OppActID", actor, "OppStoID", won, "OppStake", 500, "OppDate", days(-60)) };
		try {
			context.setContextParameter("SalesRatio.Period", null);
			// With the parameter unset the run does not finish, and the reason it reports names
			// the missing parameter.
			assertTrue(unfinished(run(CommSuccessRateTask.class, null)).contains("SalesRatio.Period"));

			context.setContextParameter("SalesRatio.Period", "30");
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(CommSuccessRateTask.class, null)));
			// The columns are read back as Number and compared as floats within 0.01, whatever
			// numeric type the driver returns.
			assertEquals(400f, ((Number)value("SELECT ActCAWon FROM Actor WHERE ActID = ?", actor)).floatValue(), 0.01);
			assertEquals(100f, ((Number)value("SELECT ActCALost FROM Actor WHERE ActID = ?", actor)).floatValue(), 0.01);
			assertEquals(3, ((Number)value("SELECT ActDoneBus FROM Actor WHERE ActID = ?", actor)).intValue());
			assertEquals(2, ((Number)value("SELECT ActWonBus FROM Actor WHERE ActID = ?", actor)).intValue());
			assertEquals(66.67f, ((Number)value("SELECT ActVolWon FROM Actor WHERE ActID = ?", actor)).floatValue(), 0.01);
			assertEquals(80f, ((Number)value("SELECT ActValWon FROM Actor WHERE ActID = ?", actor)).floatValue(), 0.01);
		} finally {
			context.setContextParameter("SalesRatio.Period", period);
			// The opportunities are deleted first because they point at the actor through
			// OppActID; the added lost reference goes last.
			for (String opp : opps) update("DELETE FROM Opportunity WHERE OppID = ?", opp);
			update("DELETE FROM Actor WHERE ActID = ?", actor);
			TestReferences.remove(lost);
		}
	}

	/** The shipped base: its option SalesRatio.Period and its running (Te2 RUN) and lost (Te2 LST) states. */
	@Test
	public void theShippedBaseCountsRunningAndLostOpportunities() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		// nanoTime keeps ActLogin unique across runs.
		String actor = row("Actor", "Act", "ActLogin", "shipped" + System.nanoTime());
		String[] opps = { row("Opportunity", "Opp", "OppActID", actor, "OppStoID", dico.getRefIdByCode("Sto", "Te2", "RUN"), "OppStake", 200, "OppDate", days(-1)),
				row("Opportunity", "Opp", "OppActID", actor, "OppStoID", dico.getRefIdByCode("Sto", "Te2", "LST"), "OppStake", 100, "OppDate", days(-1)) };
		try {
			// SalesRatio.Period is left as it is here, so the run uses the value the base ships
			// with.
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(CommSuccessRateTask.class, null)));
			// The RUN opportunity counts only in ActRunBus, and the LST one adds its stake of 100
			// to ActCALost.
			assertEquals(1, ((Number)value("SELECT ActRunBus FROM Actor WHERE ActID = ?", actor)).intValue());
			assertEquals(100f, ((Number)value("SELECT ActCALost FROM Actor WHERE ActID = ?", actor)).floatValue(), 0.01);
		} finally {
			for (String opp : opps) update("DELETE FROM Opportunity WHERE OppID = ?", opp);
			update("DELETE FROM Actor WHERE ActID = ?", actor);
		}
	}
}
