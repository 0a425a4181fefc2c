/*
 * Checks the marketing initializers: campaign budget totals, prefilling a new stage, a new
 * contribution and a new e-mailing, and the options a new mass e-mailing offers. The helpers save
 * a campaign and its stages with estimated and real costs. Each test runs one initializer on a
 * fresh or reloaded bean and reads the bean or the request attributes. Saved beans and added
 * references are removed after each test.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CampaignBean;
import com.miriro.frontline.ContributionBean;
import com.miriro.frontline.EMailingBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.PopulationBean;
import com.miriro.frontline.StageBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;

/**
 * The initializers of the campaign, stage, contribution, e-mailing and mass e-mailing pages, run by the
 * controller with the init_params of a page.
 */
public class MarketingInitializersTest {

	/**
	 * Beans saved by a test, deleted after it.
	 */
	private final List<BasicBean> made = new ArrayList<BasicBean>();
	/**
	 * Ids of added references, removed after each test.
	 */
	private final List<String> refs = new ArrayList<String>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
		for (String ref : refs) TestReferences.remove(ref);
	}

	/**
	 * Saves a campaign whose first indicator label is "Leads". The stage test reads that label
	 * back from the request.
	 */
	private CampaignBean campaign(FlContext context) throws Exception {
		CampaignBean cpg = new CampaignBean(context);
		cpg.setCpgTitle("Spring offer");
		cpg.setCpgIndicLabel1("Leads");
		return save(cpg, made);
	}

	/**
	 * Saves a stage of the campaign. Its budget is fixed cost plus cost per contact times number
	 * of contacts, once for the estimate and once for the real figures.
	 */
	private void stage(CampaignBean cpg, float fixedEst, float contactCostEst, int contactsEst, float fixedReal, float contactCostReal,
			int contactsReal) throws Exception {
		StageBean stg = new StageBean(cpg.getContext());
		stg.setStgTitle("Mailing");
		stg.setStgCpgID(cpg.getID());
		stg.setStgFixedCostEst(fixedEst);
		stg.setStgContactCostEst(contactCostEst);
		stg.setStgContactEst(contactsEst);
		stg.setStgFixedCostReal(fixedReal);
		stg.setStgContactCostReal(contactCostReal);
		stg.setStgContactReal(contactsReal);
		save(stg, made);
	}

	@Test
	public void aCampaignTotalsTheBudgetsOfItsStages() throws Exception {
		FlContext context = TestContexts.get();
		CampaignBean cpg = campaign(context);
		// Estimated 100 + 2.5 × 40 = 200, real 150 + 2 × 50 = 250.
		stage(cpg, 100, 2.5f, 40, 150, 2, 50);
		// Fixed costs only: 50 estimated and 50 real.
		stage(cpg, 50, 0, 0, 50, 0, 0);
		HttpSession session = admin();
		HttpServletRequest request = run(CampaignInitializer.class, "Campaign", new CampaignBean(cpg.getID(), session),
				TestRequests.request(session));
		// The totals are 200 + 50 = 250 estimated and 250 + 50 = 300 real.
		assertEquals(250, request.getAttribute("budgetEst"));
		assertEquals(300, request.getAttribute("budgetReal"));
		// The overrun is 300 − 250 = 50, and 50 / 250 = 20 percent.
		assertEquals(50.0, request.getAttribute("budgetDiffN"));
		assertEquals(20.0, request.getAttribute("budgetDiffP"));
	}

	@Test
	public void aNewStageOfACampaignShowsTheCampaignAndThePopulations() throws Exception {
		FlContext context = TestContexts.get();
		CampaignBean cpg = campaign(context);
		PopulationBean pop = new PopulationBean(context);
		pop.setPopName("Prospects");
		pop.setPopTotNbr(12);
		save(pop, made);
		HttpSession session = admin();
		StageBean stg = new StageBean(session);
		// The campaign id arrives as the initStgCpgID request parameter, and the initializer both
		// sets it on the stage and exposes the campaign.
		HttpServletRequest request = run(StageInitializer.class, "Stage", stg, TestRequests.request(session, "initStgCpgID", cpg.getID()));
		assertEquals(cpg.getID(), stg.getStgCpgID());
		assertEquals("Leads", ((Hashtable)request.getAttribute("campaign")).get("CpgIndicLabel1"));
		// the populations' IDs and counts, in two parallel lists
		int index = Arrays.asList(((String)request.getAttribute("popIdJs")).split(", ")).indexOf("'" + pop.getID() + "'");
		// Other populations may already exist in the base, so the test looks up this population's
		// position instead of assuming it is first. It then reads its count at that same position.
		assertTrue(index >= 0);
		assertEquals("'12'", ((String)request.getAttribute("popNbJs")).split(", ")[index]);
	}

	@Test
	public void aNewContributionIsToTheCampaignOfThePage() throws Exception {
		CampaignBean cpg = campaign(TestContexts.get());
		HttpSession session = admin();
		ContributionBean ctb = new ContributionBean(session);
		// Maps the initCtbCpgID init_param to the request parameter of the same name.
		run(ContributionInitializer.class, "Contribution", ctb, TestRequests.request(session, "initCtbCpgID", cpg.getID()), "initCtbCpgID",
				"initCtbCpgID");
		assertEquals(cpg.getID(), ctb.getCtbCampID());
	}

	@Test
	public void aNewEmailingIsNotSent() throws Exception {
		HttpSession session = admin();
		EMailingBean ema = new EMailingBean(session);
		run(EmailingCreateInitializer.class, "EMailing", ema, TestRequests.request(session));
		// A new e-mailing starts in the NOTSENT state.
		assertEquals(TestContexts.get().getDataDictionary().getRefIdByCode("EmaStateID", "NOTSENT"), ema.getEmaStateID());
	}

	@Test
	public void aNewMassEmailingIsTheSessionActorsAndOffersTheOnlySenderAndTheNewsletters() throws Exception {
		// Adds one newsletter type. It should appear in hmapMassEmailingType keyed by its id, with
		// its code as the value.
		refs.add(TestReferences.add("Nlt", "WEEKLY", "Weekly letter"));
		String perMail = TestContexts.get().getDataDictionary().getRefIdByCode("Mfp", "PerMail");
		HttpSession session = admin();
		MassEmailingBean eml = new MassEmailingBean(session);
		HttpServletRequest request = run(MassEmailingInitializer.class, "MassEmailing", eml, TestRequests.request(session));
		// The owner is the session's actor, and both exclusions are switched on by default.
		assertEquals(TestRequests.adminID(), eml.getEmlOwner());
		assertTrue(eml.isEmlExcBlackList());
		assertTrue(eml.isEmlExclWrongEmail());
		assertEquals("fixe", request.getAttribute("emlSndType"));
		// PerMail is expected as the only mail field, both in the displayed list and in the full
		// list.
		assertEquals(Collections.singletonMap(perMail, "PerMail"), request.getAttribute("hmapEmailDisplay"));
		assertEquals(Collections.singletonMap(perMail, "PerMail"), request.getAttribute("hmapAllEmailDisplay"));
		assertEquals(Collections.singletonMap(refs.get(0), "WEEKLY"), request.getAttribute("hmapMassEmailingType"));
		assertEquals(Boolean.FALSE, request.getAttribute("isDstSubsPerChecked"));
		// No newsletter type is preselected, and subscriber selection is off.
		assertEquals("", request.getAttribute("massEmailingTypeOptionSelectedId"));
	}
}
