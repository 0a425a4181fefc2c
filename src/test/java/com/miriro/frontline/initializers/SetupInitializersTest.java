/*
 * Tests the setup page initializers: fields, link zone fields, reference values, processes,
 * process tasks and FAQ headers. Most tests build a new bean for an administrator session and run
 * one initializer with init_params through run. The FAQ header tests instead serve the
 * fAQHeaderLoad action through the servlet, and the last one first serves a save of another object
 * in the same session. There is no made list here, so rows the tests create or change are removed
 * or restored in finally blocks.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkZoneFieldBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;

/**
 * The initializers of the setup pages (fields, link zones, reference values, processes, FAQ headers), run by
 * the controller on their mapped action or with the init_params of a page.
 */
public class SetupInitializersTest {

	@Test
	public void aNewFieldOfAnObjectTakesItsRadicalAndTheNextPositionAgainOnReset() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String entID = dico.getTable("rad", "Ent").getID();
		HttpSession session = admin();
		FieldBean fld = new FieldBean(session);
		// Preset so the test can show that the initializer replaces it.
		fld.setFldSql("EntOld");
		run(FieldInitializer.class, "Field", fld, TestRequests.request(session, "initFldObjID", entID, "reset", "1"),
				"initFldObjID", "initObject", "reset", "resetField");
		assertEquals(entID, fld.getFldObjID());
		assertEquals("Ent", fld.getFldSql());
		assertTrue(fld.getFldNum() > 0 && fld.getFldNum() % 10 == 0);
	}

	@Test
	public void aLinkZoneFieldIsResetOnDemand() throws Exception {
		HttpSession session = admin();
		LinkZoneFieldBean lzf = new LinkZoneFieldBean(session);
		lzf.setLzfUrl("http://www.acme.com");
		run(LinkZoneFieldInitializer.class, "LinkZoneField", lzf, TestRequests.request(session, "reset", "1"), "reset", "resetLink");
		try {
			// getLzfUrl is evaluated before fail is called, so an unset field throws
			// FieldNotInitializedException and fail never runs; an AssertionError from fail would
			// not be caught here.
			fail("not reset: " + lzf.getLzfUrl());
		} catch (FieldNotInitializedException reset) {
		}
	}

	@Test
	public void aNewReferenceValueComesAfterTheOthers() throws Exception {
		// A reference value added to the Civ table for this test and removed in finally.
		String civ = TestReferences.add("Civ", "DR", "Doctor");
		try {
			RefValuesBean last = new RefValuesBean(civ, TestContexts.get());
			// The last position is set to 25, and a new value is expected at 30, after it.
			last.setRefPos(25);
			last.save();
			HttpSession session = admin();
			RefValuesBean ref = new RefValuesBean(session);
			run(RefValueInitializer.class, "RefValues", ref, TestRequests.request(session, "RefTabID", last.getRefTabID()), "RefTabID",
					"initObject");
			assertEquals(30, ref.getRefPos());
		} finally {
			TestReferences.remove(civ);
		}
	}

	@Test
	public void theValuesOfAReferenceTableShowTheObjectOfTheirField() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		ObjectsBean sol = dico.getTable("sql", "Solicitation");
		// The reference table of the SolChnID field, whose values are expected to show the
		// Solicitation object.
		String chn = dico.getFieldByName("SolChnID").getFldTabID();
		HttpSession session = admin();
		HttpServletRequest request = run(RefValuesReadInitializer.class, "RefValues", new RefValuesBean(session),
				TestRequests.request(session, "RefTabID", chn));
		assertEquals(chn, request.getAttribute("RefTabID"));
		assertEquals(sol.getID(), request.getAttribute("ObjID"));
		// the object's display name as the base ships it
		assertEquals("Solicitation", request.getAttribute("ObjDisplay"));
		assertEquals(sol.getObjModule(), request.getAttribute("ObjModule"));
	}

	@Test
	public void aNewProcessIsOfTheObjectTypeOfThePage() throws Exception {
		HttpSession session = admin();
		ProcessBean prs = new ProcessBean(session);
		// The objectType "person" is expected to become the PERSON value of Pob.
		run(ProcessInitializer.class, "Process", prs, TestRequests.request(session, "objectType", "person"));
		assertEquals(TestContexts.get().getDataDictionary().getRefIdByCode("Pob", "PERSON"), prs.getPrsObject());
	}

	@Test
	public void aNewProcessTaskIsToDoByTheSessionActor() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		HttpSession session = admin();
		ProcessTaskBean pta = new ProcessTaskBean(session);
		run(ProcessTaskInitializer.class, "ProcessTask", pta, TestRequests.request(session));
		assertEquals(dico.getRefIdByCode("PtaIntStiID", "TODO"), pta.getPtaIntStiID());
		assertEquals(dico.getRefIdByCode("PtaActorRule", "SESSION"), pta.getPtaActorRule());
	}

	@Test
	public void aNewFAQHeaderIsADraftOfTheSessionActor() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		// Served without an id, the action is expected to give a new header with draft status,
		// local source and the session actor.
		HttpServletRequest request = serve(admin(), "fAQHeaderLoad");
		FAQHeaderBean fah = (FAQHeaderBean)request.getAttribute("FAQHeader");
		// Both expected values are looked up by their Te1 code in the Fas and Fqs tables.
		assertEquals(dico.getRefIdByCode("Fas", "Te1", "DRAFT"), fah.getFahStatus());
		assertEquals(dico.getRefIdByCode("Fqs", "Te1", "LOCAL"), fah.getFahSource());
		assertEquals(TestRequests.adminID(), fah.getFahActID());
	}

	/** The object that the previous request saved (here a silhouette) is no FAQ header to cast. */
	@Test
	public void anFAQHeaderLoadsAfterTheSaveOfAnotherObject() throws Exception {
		FlContext context = TestContexts.get();
		FAQHeaderBean fah = new FAQHeaderBean(context);
		fah.setFahStatus(context.getDataDictionary().getRefIdByCode("Fas", "Te1", "DRAFT"));
		fah.save();
		HttpSession session = admin();
		// The generic save action stores a silhouette named "Petit" and leaves its ID in
		// justSavedID.
		String silID = (String)serve(session, "save", "type", "Silhouette", "$$presentFields", "SilName", "SilName", "Petit")
				.getAttribute("justSavedID");
		try {
			HttpServletRequest request = serve(session, "fAQHeaderLoad", "id", fah.getID());
			// The load must still forward to the success result with the requested header, even
			// though the previous request of the session saved a silhouette.
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			assertEquals(fah.getID(), ((FAQHeaderBean)request.getAttribute("FAQHeader")).getID());
		} finally {
			// Both rows were made outside any made list, so they are deleted here.
			new SilhouetteBean(silID, context).delete();
			fah.delete();
		}
	}
}
