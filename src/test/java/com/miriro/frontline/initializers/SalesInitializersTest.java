/*
 * Tests the sales page initializers: enterprise, location, opportunity read and edit, product line
 * and sales investment. Each test saves the rows it needs through save, which records them in made
 * for deletion after the test. It then runs one initializer with chosen init_params through run,
 * or serves a mapped action through serve, and checks what lands on the bean, the request or the
 * session. The phone test changes a shared reference value and restores it in finally, reloading
 * the data dictionary each time so both the change and its undoing are seen.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PricingBean;
import com.miriro.frontline.PricingLineBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.ProductOpportunityBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.SalesInvestBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * The initializers of the enterprise, location, opportunity, product line and sales investment pages, run by
 * the controller on their mapped actions or with the init_params of a page.
 */
public class SalesInitializersTest {

	/**
	 * Beans saved by this test, newest first, deleted in that order after it.
	 */
	private final List<BasicBean> made = new ArrayList<BasicBean>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
	}

	private EnterpriseBean enterprise(FlContext context) throws Exception {
		EnterpriseBean ent = new EnterpriseBean(context);
		ent.setEntCorpName("Acme");
		ent.setEntSiret("12345678900012");
		// The SIRET has fourteen digits whose first nine, 123456789, form the SIREN the location
		// test expects.
		return save(ent, made);
	}

	@Test
	public void anEnterprisePhoneTakesTheFormatOfTheFirstCountry() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		// the first country as the initializer lists them, for the session's language
		HttpSession session = admin();
		// The first row of the session's EntCtrID list holds the country's ID in its first column.
		RefValuesBean country = new RefValuesBean((String)((Vector)dico.getRefList(session, "EntCtrID").get(0)).get(0), context);
		country.setRefTe3("?? ?? ?? ?? ??");
		country.save();
		// The dictionary is reloaded so the initializer sees the new third text; the finally block
		// undoes both steps.
		dico.reload();
		try {
			EnterpriseBean ent = new EnterpriseBean(session);
			// The initEntPhone request parameter is handed to initPhone; the test expects "(01)
			// 02-03-04-05" to come out as "01 02 03 04 05", following the mask's five pairs.
			HttpServletRequest request = run(EnterpriseInitializer.class, "Enterprise", ent,
					TestRequests.request(session, "initEntPhone", "(01) 02-03-04-05"), "initEntPhone", "initPhone");
			// A new enterprise is expected to take the first country as its own.
			assertEquals(country.getID(), ent.getEntCtrID());
			assertEquals("01 02 03 04 05", ent.getEntPhone());
			assertEquals(Boolean.FALSE, request.getAttribute("HasDoubloon"));
		} finally {
			country.setRefTe3(null);
			country.save();
			dico.reload();
		}
	}

	@Test
	public void aLocationOfAnEnterpriseShowsItsSiren() throws Exception {
		FlContext context = TestContexts.get();
		EnterpriseBean ent = enterprise(context);
		HttpSession session = admin();
		LocationBean loc = new LocationBean(session);
		// initLocEntID is both the request parameter and the method name; the SIREN shown comes
		// from the linked enterprise's SIRET.
		HttpServletRequest request = run(LocationInitializer.class, "Location", loc, TestRequests.request(session, "initLocEntID", ent.getID()),
				"initLocEntID", "initLocEntID");
		assertEquals(ent.getID(), loc.getLocEntID());
		assertEquals("123456789", request.getAttribute("EntSiren"));
		assertEquals("123456789", request.getAttribute("strSiren"));
	}

	@Test
	public void readOpportunityTotalsItsProductLinesAndShowsItsPersonAndAlarm() throws Exception {
		FlContext context = TestContexts.get();
		EnterpriseBean ent = enterprise(context);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		per.setPerEntID(ent.getID());
		save(per, made);
		OpportunityBean opp = new OpportunityBean(context);
		opp.setOppTitle("Renewal");
		opp.setOppEntID(ent.getID());
		opp.setOppPerID(per.getID());
		save(opp, made);
		// Two lines of 3 units at 10, each with a discount of 5: gross 2 × 30 = 60, discount 10,
		// net 50, and discount rate 10 / 60 × 100 = 100/6, about 16.67 percent, the totals
		// asserted below.
		for (int i = 0; i < 2; i++) {
			ProductOpportunityBean line = new ProductOpportunityBean(context);
			line.setProOppID(opp.getID());
			line.setProDesignation("Widget " + i);
			line.setProUnitPrice(10);
			line.setProQuantity(3);
			line.setProDiscountMny(5);
			line.setProPrice(25);
			save(line, made);
		}
		AlarmBean alarm = new AlarmBean(context);
		alarm.setAlmOppID(opp.getID());
		alarm.setAlmSubject("Renewal");
		save(alarm, made);

		HttpSession session = admin();
		HttpServletRequest request = serve(session, "read_opportunity", "id", opp.getID());
		// The totals are session attributes keyed by the opportunity ID, so two opportunities read
		// in one session keep separate values.
		assertEquals(60.0, session.getAttribute("ProdOppFinalBrut_" + opp.getID()));
		assertEquals(10.0, session.getAttribute("ProdOppFinalRemiseM_" + opp.getID()));
		assertEquals(100.0 / 6, (Double)session.getAttribute("ProdOppFinalRemiseP_" + opp.getID()), 1e-9);
		assertEquals(50.0, session.getAttribute("ProdOppFinalNet_" + opp.getID()));
		// The person row carries the enterprise name through the PerEntID link, and no enterprise
		// row is expected even though the opportunity has an enterprise.
		assertEquals("Acme", ((Hashtable)request.getAttribute("personRow")).get("PerEntID:EntCorpName"));
		assertEquals(null, request.getAttribute("enterpriseRow"));
		assertEquals(alarm.getID(), request.getAttribute("AlmID"));
	}

	@Test
	public void aNewOpportunityTakesTheEnterpriseAndPersonOfThePageAndTheSessionActor() throws Exception {
		FlContext context = TestContexts.get();
		EnterpriseBean ent = enterprise(context);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		save(per, made);
		HttpSession session = admin();
		OpportunityBean opp = new OpportunityBean(session);
		// Only request parameters are given, no init_param, yet both IDs are expected on the bean,
		// along with the session actor.
		run(OpportunityEditInitializer.class, "Opportunity", opp, TestRequests.request(session, "initOppEntID", ent.getID(), "initOppPerID", per.getID()));
		assertEquals(ent.getID(), opp.getOppEntID());
		assertEquals(per.getID(), opp.getOppPerID());
		assertEquals(TestRequests.adminID(), opp.getOppActID());
	}

	@Test
	public void aNewProductLineIsNamedAfterItsProductAndPricedByThePricingOfTheEnterprise() throws Exception {
		FlContext context = TestContexts.get();
		ProductBean prd = new ProductBean(context);
		prd.setPrdName("Widget");
		prd.setPrdPrice(100);
		save(prd, made);
		PricingBean prc = new PricingBean(context);
		prc.setPrcName("Key accounts");
		save(prc, made);
		PricingLineBean prl = new PricingLineBean(context);
		prl.setPrlPricing(prc.getID());
		prl.setPrlPrdID(prd.getID());
		// A relative variation of 10 on the product price of 100 gives the 90.0 expected below.
		prl.setPrlVariationRel(10);
		save(prl, made);
		EnterpriseBean ent = enterprise(context);
		ent.setEntPrcID(prc.getID());
		// The enterprise is already in made from enterprise(), so a plain save stores the pricing
		// link.
		ent.save();
		OpportunityBean opp = new OpportunityBean(context);
		opp.setOppTitle("Renewal");
		opp.setOppEntID(ent.getID());
		save(opp, made);

		HttpSession session = admin();
		ProductOpportunityBean line = new ProductOpportunityBean(session);
		line.setProOppID(opp.getID());
		line.setProPrdID(prd.getID());
		// Only the opportunity and the product are set on the line, so the price has to come
		// through the opportunity's enterprise, its pricing and that pricing's line for the
		// product.
		HttpServletRequest request = run(ProdOpportunityInitializer.class, "ProductOpportunity", line, TestRequests.request(session));
		assertEquals("Widget", line.getProDesignation());
		assertEquals("Widget", request.getAttribute("prdName"));
		assertEquals(90.0, (Double)request.getAttribute("prdPrice"), 1e-9);
	}

	@Test
	public void aNewSalesInvestmentIsOfTodayByTheSessionActorOnTheObjectsOfThePage() throws Exception {
		FlContext context = TestContexts.get();
		EnterpriseBean ent = enterprise(context);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		save(per, made);
		HttpSession session = admin();
		// Taken before the bean exists, so a date set when the initializer runs can never be
		// earlier.
		long before = System.currentTimeMillis();
		SalesInvestBean sin = new SalesInvestBean(session);
		run(SalesInvestInitializer.class, "SalesInvest", sin, TestRequests.request(session, "SinEntID", ent.getID(), "SinPerID", per.getID()));
		assertEquals(ent.getID(), sin.getSinEntID());
		// The SinPerID request parameter ends up in the bean's SinPersID field.
		assertEquals(per.getID(), sin.getSinPersID());
		assertEquals(TestRequests.adminID(), sin.getSinActID());
		assertTrue(sin.getSinDt().getTime() >= before);
	}
}
