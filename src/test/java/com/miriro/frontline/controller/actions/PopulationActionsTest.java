/*
 * Tests population actions and helpers against the test database. Most tests save their own
 * populations through the population helper, which stores an enterprise population plus one entry
 * per given enterprise, then run an action through MappedActions or TestRequests, or call a
 * generator directly, and check rows through TaskRuns.value. Cleanup in finally deletes child rows
 * before their parents: multi-valued rows, then interactions, entries, populations, wall posts and
 * enterprises. Background work is awaited by polling, either for an alarm row naming the result or
 * for the generation manager's running count to reach zero.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.SimulationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.PopulationBackgroundGenerationManager;
import com.miriro.frontline.helper.PopulationBaseHelper;
import com.miriro.frontline.helper.PopulationGenerator;
import com.miriro.frontline.helper.PopulationGeneratorSetOperations;
import com.miriro.frontline.helper.custom.PopulationHelper;

/**
 * populationOperation.fl builds, in the background, the union, intersection or difference of two populations;
 * assignmentProcess.fl gives a field of every object of a population one value.
 */
public class PopulationActionsTest {

	@Test
	public void theIntersectionOfTwoPopulationsHoldsTheirCommonEnterprise() throws Exception {
		EnterpriseBean both = EnterpriseActionsTest.enterprise("In Both");
		EnterpriseBean second = EnterpriseActionsTest.enterprise("In Second");
		// Population a holds the shared enterprise and b holds it plus a second one, so their
		// intersection must hold only the shared enterprise.
		PopulationBean a = population(both);
		PopulationBean b = population(both, second);
		// The nanoTime suffix makes the result's name unique. The alarm search and the cleanup
		// both find the result by that name.
		String name = "Common " + System.nanoTime();
		try {
			// $$presentFields names PopName as the field to take from the request for the new
			// population.
			HttpServletRequest request = new MappedActions().run("populationOperation.fl", MappedActions.admin(), "op", "intersection",
					"FstPopID", a.getID(), "ScdPopID", b.getID(), "PopName", name, "$$presentFields", "PopName");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// the end of the generation is told to the actor by an alarm
			for (int i = 0; i < 200 && value("SELECT AlmID FROM Alarm WHERE AlmMessage LIKE ?", "%" + name + "%") == null; i++) {
				Thread.sleep(50);
			}
			// The entry's enterprise ID is compared as trimmed text against the shared
			// enterprise's ID.
			assertEquals(both.getID(), String.valueOf(value("SELECT PpeEntID FROM PopulationEntry JOIN Population ON PpePopID = PopID"
					+ " WHERE PopName = ?", name)).trim());
			// COUNT(*) is compared as a long, and it must be exactly one entry.
			assertEquals(1L, value("SELECT COUNT(*) FROM PopulationEntry JOIN Population ON PpePopID = PopID WHERE PopName = ?", name));
		} finally {
			update("DELETE FROM Alarm WHERE AlmMessage LIKE ?", "%" + name + "%");
			// Entries of the result and of both operand populations are deleted before the
			// populations themselves.
			update("DELETE FROM PopulationEntry WHERE PpePopID IN (SELECT PopID FROM Population WHERE PopName = ? OR PopID IN (?, ?))",
					name, a.getID(), b.getID());
			update("DELETE FROM Population WHERE PopName = ? OR PopID IN (?, ?)", name, a.getID(), b.getID());
			for (EnterpriseBean enterprise : new EnterpriseBean[] { both, second }) {
				MappedActions.dropWallPosts(enterprise.getID());
				enterprise.delete();
			}
		}
	}

	@Test
	public void aValueThatIsNotANumberLeavesTheNumberOfThePopulationAsItWas() throws Exception {
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Assigned");
		PopulationBean population = population(enterprise);
		try {
			// A known turnover is set first, so the value after the failed assignment can be
			// checked.
			update("UPDATE Enterprise SET EntTurnOver = 1200 WHERE EntID = ?", enterprise.getID());
			// objsql pairs the table with the entry column that points to it, and fieldID names
			// the field to assign.
			HttpServletRequest request = new MappedActions().run("assignmentProcess.fl", MappedActions.admin(), "id", population.getID(),
					"objsql", "Enterprise|PpeEntID", "fieldID", TestContexts.get().getDataDictionary().getFieldByName("EntTurnOver").getID(),
					"value", "twelve");
			// The non-numeric value leads to zero updated objects, reported in upd.
			assertEquals(0, request.getAttribute("upd"));
			assertEquals(1200, value("SELECT EntTurnOver FROM Enterprise WHERE EntID = ?", enterprise.getID()));
		} finally {
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population.getID());
			population.delete();
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	@Test
	public void aRealizedSimulationGivesItsInteractionsTheCategoryOfTheirActivity() throws Exception {
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Simulated");
		PopulationBean population = population(enterprise);
		String subject = "Simulated " + System.nanoTime();
		DataDictionary dico = TestContexts.get().getDataDictionary();
		SimulationBean simulation = new SimulationBean(TestContexts.get());
		simulation.setSimPopulation(population.getID());
		simulation.setSimIntAtvID(dico.getRefIdByCode("IntAtvID", "INEMAIL"));
		simulation.setSimIntSubject(subject);
		simulation.setSimActorType(1);
		simulation.setSimActors(new Vector<String>(Arrays.asList(TestRequests.adminID())));
		simulation.setSimBeginDate(new Date());
		simulation.setSimEndParameter(0);
		// The end date is seven days ahead: 7 × 86,400,000 ms.
		simulation.setSimEndDate(new Date(System.currentTimeMillis() + 7 * 86400000L));
		simulation.setSimMaxPerDay(10);
		// Seven coefficients of 1, one for each day of the week.
		simulation.setSimDailyCoeffs("1;1;1;1;1;1;1");
		assertEquals(BasicBean.SUCCESS, simulation.save().getStatus());
		try {
			TestRequests.call(MappedActions.admin(), "realizeSimulation", "/views/result.jsp?fwd=success", "id", simulation.getID());
			// The interaction's category must be the EMAIL reference, given that the activity was
			// the INEMAIL one.
			assertEquals(dico.getRefIdByCode("IntCatID", "EMAIL"), String.valueOf(value("SELECT IntCatID FROM Interaction WHERE IntSubject = ?", subject)).trim());
		} finally {
			// Multi-valued rows that refer to the interactions go before the interactions
			// themselves.
			update("DELETE FROM MvaIntActID WHERE MvaColID IN (SELECT IntID FROM Interaction WHERE IntSubject = ?)", subject);
			update("DELETE FROM MvaIntCorID WHERE MvaColID IN (SELECT IntID FROM Interaction WHERE IntSubject = ?)", subject);
			update("DELETE FROM Interaction WHERE IntSubject = ?", subject);
			simulation.delete();
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population.getID());
			population.delete();
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	/**
	 * The timeout ends the test if the realization never returns.
	 */
	@Test(timeout = 60000)
	public void aRealizedSimulationStopsGivingInteractionsWhenItsActorsHaveNoMore() throws Exception {
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Without Actor");
		PopulationBean population = population(enterprise);
		// The person is inserted as a row with only a name, then added as a second entry beside
		// the enterprise.
		String person = row("Person", "Per", "PerName", "Simulated");
		PopulationEntryBean entry = new PopulationEntryBean(TestContexts.get());
		entry.setPpePopID(population.getID());
		entry.setPpePerID(person);
		assertEquals(BasicBean.SUCCESS, entry.save().getStatus());
		String subject = "Simulated " + System.nanoTime();
		SimulationBean simulation = new SimulationBean(TestContexts.get());
		simulation.setSimPopulation(population.getID());
		simulation.setSimIntAtvID(TestContexts.get().getDataDictionary().getRefIdByCode("IntAtvID", "INEMAIL"));
		simulation.setSimIntSubject(subject);
		// the actor of each person is its creator; the enterprise has none
		simulation.setSimActorType(4);
		simulation.setSimPersonalized("PerCreID");
		simulation.setSimBeginDate(new Date());
		simulation.setSimEndParameter(0);
		simulation.setSimEndDate(new Date(System.currentTimeMillis() + 7 * 86400000L));
		simulation.setSimMaxPerDay(10);
		simulation.setSimDailyCoeffs("1;1;1;1;1;1;1");
		assertEquals(BasicBean.SUCCESS, simulation.save().getStatus());
		try {
			TestRequests.call(MappedActions.admin(), "realizeSimulation", "/views/result.jsp?fwd=success", "id", simulation.getID());
			// Two entries but only one interaction: the realization stops once the actors run out
			// instead of creating one for each entry.
			assertEquals(1L, value("SELECT COUNT(*) FROM Interaction WHERE IntSubject = ?", subject));
		} finally {
			update("DELETE FROM MvaIntActID WHERE MvaColID IN (SELECT IntID FROM Interaction WHERE IntSubject = ?)", subject);
			update("DELETE FROM MvaIntCorID WHERE MvaColID IN (SELECT IntID FROM Interaction WHERE IntSubject = ?)", subject);
			update("DELETE FROM Interaction WHERE IntSubject = ?", subject);
			simulation.delete();
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population.getID());
			population.delete();
			update("DELETE FROM Person WHERE PerID = ?", person);
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	/**
	 * The timeout bounds both the run loop and the wait for the threads to finish.
	 */
	@Test(timeout = 60000)
	public void generationsAskedTogetherByOneActorStopAtTheActorsLimit() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// Each generation blocks on the latch until the test releases it, so every thread that
		// starts stays busy.
		PopulationGenerator waiting = new PopulationGenerator(null, TestContexts.get(), "Waiting") {
			public String getPopulationType() { return null; }
			public PopulationHelper buildPopulation(PopulationHelper popHelper) { return popHelper; }
			public PopulationHelper generate() {
				try { done.await(); } catch (InterruptedException e) { }
				return null;
			}
		};
		PopulationBackgroundGenerationManager manager = PopulationBackgroundGenerationManager.getPopulationGenerationCounterManager(TestContexts.get());
		// started counts the runs the manager accepted before it refused one.
		int limit = PopulationBackgroundGenerationManager.getMAX_THREADS_NUMBER_PER_USER(), started = 0;
		try {
			// the requests come before any of their threads runs
			synchronized (manager) {
				// The loop asks for limit + 1 runs. With a limit of 3, runs 0 to 2 succeed and the
				// call made at started = 3 is expected to throw, leaving started at 3.
				for (; started <= limit; started++)
					manager.runInBackground(false, TestRequests.adminID(), waiting, null);
			}
		} catch (FrontlineException e) {
		} finally {
			// Releasing the latch lets every blocked generation return, even when an assertion or
			// an exception ends the loop.
			done.countDown();
		}
		assertEquals(limit, started);
		// Waits until the manager reports no running threads, so no generation from this test is
		// still running when later tests start.
		while (!manager.toString().startsWith("Currently running threads: 0.")) {
			Thread.sleep(50);
		}
	}

	@Test
	public void aReplacementWhoseOperationFailsKeepsTheEntriesOfTheReplacedPopulation() throws Exception {
		EnterpriseBean enterprise = EnterpriseActionsTest.enterprise("Replaced");
		// The first two populations are empty operands, while the population to replace holds one
		// entry.
		PopulationBean first = population(), second = population(), replaced = population(enterprise);
		try {
			// populations of two types cannot be intersected
			update("UPDATE Population SET PopType = ? WHERE PopID = ?", PopulationBean.INTERSECTION, second.getID());
			PopulationGeneratorSetOperations generator = new PopulationGeneratorSetOperations(null, TestContexts.get(), null);
			generator.setOperation(PopulationBaseHelper.PopulationOperation.INTERSECTION);
			generator.setFirstPopulation(first.getID());
			generator.setSecondPopulation(second.getID());
			// The result is to replace the third population.
			generator.replacePopulation(replaced.getID(), true);
			try {
				generator.generate();
				// Reached only if generate returns normally instead of throwing.
				fail("the failed operation was given as a generation");
			} catch (FrontlineException e) {
			}
			// The replaced population keeps its single entry, and its in-progress flag is back to
			// 0 after the failure.
			assertEquals(1L, value("SELECT COUNT(*) FROM PopulationEntry WHERE PpePopID = ?", replaced.getID()));
			assertEquals(0, value("SELECT PopInProgress FROM Population WHERE PopID = ?", replaced.getID()));
		} finally {
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", replaced.getID());
			for (PopulationBean population : new PopulationBean[] { first, second, replaced }) {
				population.delete();
			}
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	@Test
	public void theDefaultAddressMailingKeepsTheAddressOfAPersonWhoseOwnAddressIsTheDefault() throws Exception {
		PopulationBean population = population();
		String enterprise = row("Enterprise", "Ent", "EntCorpName", "Addressed", "EntCity", "Entville");
		// The person's default is its personal address, whose city differs from the enterprise's
		// city.
		String person = row("Person", "Per", "PerName", "Homer", "PerCity", "Homeville", "PerEntID", enterprise, "PerPersonalAddressDefault", 1);
		// The filter is a RefValues row in the table whose radical is Aru, carrying the filter's
		// name in RefTe2. The dictionary is reloaded so the action can see it.
		String filter = row("RefValues", "Ref", "RefTabID", value("SELECT TabID FROM Tables WHERE TabRadical = 'Aru'"),
				"RefTe2", "ListSummaryFilterDefaultAddressPopulationEntry");
		try {
			row("PopulationEntry", "Ppe", "PpePopID", population.getID(), "PpePerID", person, "PpeAdded", 0, "PpeRemoved", 0);
			TestContexts.get().getDataDictionary().reload();
			HttpServletRequest request = new MappedActions().run("popV2PersonMailing.fl", MappedActions.admin(), "id", population.getID(),
					"lsf", filter);
			// The second printed line must hold the person's own city, not the enterprise's.
			assertTrue(String.valueOf(request.getAttribute("linesToPrint")), ((List<?>)request.getAttribute("linesToPrint")).get(1).toString().contains("Homeville"));
		} finally {
			update("DELETE FROM RefValues WHERE RefID = ?", filter);
			TestContexts.get().getDataDictionary().reload();
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population.getID());
			population.delete();
			update("DELETE FROM Person WHERE PerID = ?", person);
			update("DELETE FROM Enterprise WHERE EntID = ?", enterprise);
		}
	}

	@Test
	public void theJournalistListSortedOnItsSupportColumnComesInTheOrderOfTheSupportTitles() throws Exception {
		PopulationBean population = population();
		String zeta = row("Support", "Sup", "SupTitle", "Zeta Weekly"), alpha = row("Support", "Sup", "SupTitle", "Alpha Daily");
		try {
			for (String support : new String[] { zeta, alpha }) {
				// The supports are entered Zeta first, so an ascending sort is what puts Alpha
				// first.
				row("PopulationEntry", "Ppe", "PpePopID", population.getID(), "PpeSupID", support, "PpeAdded", 0, "PpeRemoved", 0);
			}
			// PopType 1 is passed through to the entry list as an extra request parameter.
			assertTrue(firstSorted(population, "PopType", "1").contains("Alpha Daily"));
		} finally {
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population.getID());
			population.delete();
			update("DELETE FROM Support WHERE SupID IN (?, ?)", zeta, alpha);
		}
	}

	@Test
	public void theB2cListSortedOnItsPersonColumnComesInTheOrderOfThePersonNames() throws Exception {
		PopulationBean population = population();
		String zed = row("Person", "Per", "PerName", "Zed"), abel = row("Person", "Per", "PerName", "Abel");
		// The previous sales model is saved so the shared context can be restored in finally.
		String salesModel = TestContexts.get().getContextParameter("SalesModel");
		try {
			for (String person : new String[] { zed, abel }) {
				row("PopulationEntry", "Ppe", "PpePopID", population.getID(), "PpePerID", person, "PpeAdded", 0, "PpeRemoved", 0);
			}
			TestContexts.get().setContextParameter("SalesModel", "B2C");
			// Abel is inserted after Zed, so finding Abel in the first row shows the ascending
			// sort on names.
			assertTrue(firstSorted(population).contains("Abel"));
		} finally {
			TestContexts.get().setContextParameter("SalesModel", salesModel);
			update("DELETE FROM PopulationEntry WHERE PpePopID = ?", population.getID());
			population.delete();
			update("DELETE FROM Person WHERE PerID IN (?, ?)", zed, abel);
		}
	}

	/** The first cell after the icons of populationEntryList.fl's first row, sorted ascending on that first column. */
	private static String firstSorted(PopulationBean population, String... nameValues) throws Exception {
		List<String> parameters = new ArrayList<String>(Arrays.asList("gridName", "PopulationEntryList", "PpePopID", population.getID(),
				"PopulationEntryList_$$OrderBy", "1"));
		// Extra name and value pairs are appended after the fixed parameters.
		parameters.addAll(Arrays.asList(nameValues));
		HttpServletRequest request = new MappedActions().run("populationEntryList.fl", MappedActions.admin(), parameters.toArray(new String[0]));
		// Cell [0][1] is the first row's cell just after the icon column.
		return String.valueOf(((GridData)request.getAttribute("PopulationEntryList")).getData()[0][1]);
	}

	/**
	 * With no enterprises given, the population is saved with no entries at all; PopIsEnt marks it
	 * as an enterprise population.
	 */
	private static PopulationBean population(EnterpriseBean... enterprises) throws Exception {
		PopulationBean population = new PopulationBean(TestContexts.get());
		population.setPopName("Operand");
		population.setPopIsEnt(true);
		// A failed save stops the test before any entry is made.
		assertEquals(BasicBean.SUCCESS, population.save().getStatus());
		for (EnterpriseBean enterprise : enterprises) {
			PopulationEntryBean entry = new PopulationEntryBean(TestContexts.get());
			entry.setPpePopID(population.getID());
			entry.setPpeEntID(enterprise.getID());
			assertEquals(BasicBean.SUCCESS, entry.save().getStatus());
		}
		return population;
	}
}
