/*
 * Tests that the population page initializers set up a population bean and the request as the
 * controller would. Each test builds rows with helpers that record them for deletion, then runs
 * one initializer through TestInitializers.run or a mapped action through serve. It then checks
 * the bean, the request attributes or the population reloaded from the store. Saved beans are kept
 * in made, newest first, and deleted in that order after each test, so an entry goes before the
 * person and population it points to.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.PopulationEntryBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * The initializers of the population pages (create, convert from the first version, edit, read), run by the
 * controller on their mapped action or as a page runs them.
 */
public class PopulationInitializersTest {

	private final List<BasicBean> made = new ArrayList<BasicBean>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		// Deletion removes dependants first because save prepends each bean; any failed delete
		// fails the test.
		delete(made);
	}

	/** A population of one person, of the first version (no object flag) unless typed. */
	private PopulationBean population(FlContext context, boolean typed) throws Exception {
		// Saves the population, then a person, then an entry joining them, so the returned
		// population has exactly one person entry and the entry is deleted first.
		PopulationBean pop = new PopulationBean(context);
		pop.setPopName("Prospects");
		pop.setPopIsPer(typed);
		save(pop, made);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		save(per, made);
		PopulationEntryBean ppe = new PopulationEntryBean(context);
		ppe.setPpePopID(pop.getID());
		ppe.setPpePerID(per.getID());
		save(ppe, made);
		return pop;
	}

	@Test
	public void aNewPopulationIsManualAndOffersTheObjectsOfTheOption() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		// The current option value is kept so the finally block can restore it for the tests that
		// follow.
		String option = context.getContextParameter("Marketing.PopulationCreateObjects");
		// With "Ent;Per" the test expects three choices: a combined "EntPer" one first, then
		// Enterprise, then Per.
		context.setContextParameter("Marketing.PopulationCreateObjects", "Ent;Per");
		try {
			HttpSession session = admin();
			PopulationBean pop = new PopulationBean(session);
			// No init_param is given, so the generation type and objChoices come from the
			// initializer's own run.
			HttpServletRequest request = run(CreateV2PopulationInitializer.class, "Population", pop, TestRequests.request(session));
			assertEquals(dico.getRefIdByCode("PopGenType", "MANUAL"), pop.getPopGenType());
			Vector choices = (Vector)request.getAttribute("objChoices");
			assertEquals(3, choices.size());
			assertEquals("EntPer", ((Hashtable)choices.get(0)).get("objRad"));
			assertEquals(dico.getTable("rad", "Ent").getID(), ((Hashtable)choices.get(1)).get("objID"));
			assertEquals("Enterprise", ((Hashtable)choices.get(1)).get("objDisplay"));
			assertEquals("Per", ((Hashtable)choices.get(2)).get("objRad"));
		} finally {
			context.setContextParameter("Marketing.PopulationCreateObjects", option);
		}
	}

	@Test
	public void aPopulationOfTheFirstVersionIsTypedByItsEntries() throws Exception {
		FlContext context = TestContexts.get();
		// An untyped population with one person entry, the case the converter must type from its
		// entries.
		PopulationBean saved = population(context, false);
		HttpSession session = admin();
		PopulationBean pop = new PopulationBean(saved.getID(), session);
		run(PopulationV1Converter.class, "Population", pop, TestRequests.request(session));
		assertTrue(pop.isPopIsPer());
		assertFalse(pop.isPopIsEnt());
		// Reloading from the store checks that the converter saved the type, not only set it on
		// the bean.
		PopulationBean reloaded = new PopulationBean(saved.getID(), context);
		assertTrue(reloaded.isPopIsPer());
		assertFalse(reloaded.isPopIsEnt());
	}

	@Test
	public void onlyAPopulationWithoutOldEntriesNorSelectionEditsItsType() throws Exception {
		FlContext context = TestContexts.get();
		PopulationBean pop = new PopulationBean(context);
		pop.setPopName("Prospects");
		save(pop, made);
		HttpSession session = admin();
		HttpServletRequest request = run(PopulationV2EditInitializer.class, "Population", new PopulationBean(pop.getID(), session),
				TestRequests.request(session));
		assertEquals(Boolean.TRUE, request.getAttribute("isEditType"));

		population(context, true);
		PopulationEntryBean old = new PopulationEntryBean(context);
		old.setPpePopID(pop.getID());
		// An entry not marked as added counts as an old entry, which the test expects to lock the
		// type.
		old.setPpeAdded(false);
		save(old, made);
		request = run(PopulationV2EditInitializer.class, "Population", new PopulationBean(pop.getID(), session), TestRequests.request(session));
		assertEquals(Boolean.FALSE, request.getAttribute("isEditType"));
	}

	@Test
	public void readPopulationCountsItsEntriesAndShowsItsDisplayAndItsChildren() throws Exception {
		FlContext context = TestContexts.get();
		PopulationBean pop = population(context, true);
		PopulationBean child = new PopulationBean(context);
		child.setPopName("Prospects of Paris");
		child.setPopParentPopID(pop.getID());
		save(child, made);

		// The read page counts the entries and stores the counts and display on the population, as
		// the reload below shows; the child saved above makes isPopParent TRUE.
		HttpServletRequest request = serve(admin(), "read_populationv2", "id", pop.getID());
		assertEquals(Boolean.TRUE, request.getAttribute("isPopParent"));
		String display = ((PopulationBean)request.getAttribute("Population")).getPopDisplay();
		assertTrue(display, display.contains("Person"));
		PopulationBean reloaded = new PopulationBean(pop.getID(), context);
		assertEquals(1, reloaded.getPopTotNbr());
		assertEquals(1, reloaded.getPopPerNbr());
		assertEquals(display, reloaded.getPopDisplay());

		// A second view finds the same counts and saves nothing.
		Thread.sleep(10);
		// The pause before this second view means any save would give a new PopUpd, so an equal
		// value shows nothing was written.
		serve(admin(), "read_populationv2", "id", pop.getID());
		assertEquals(reloaded.getPopUpd(), new PopulationBean(pop.getID(), context).getPopUpd());
	}
}
