/*
 * Tests the initializers of a script's transition page and response criterion page. The element
 * and link helpers build script elements and their links to a script, record them in made, and the
 * rows are deleted newest first after each test. The transition test runs its initializer twice:
 * once for a new transition from the first link, and once to read an existing transition. The
 * criterion test runs its initializer for a free-text element.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CriteriaBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.ScriptElementBean;
import com.miriro.frontline.ScriptElementTransitionBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * The initializers of the pages of a script's transitions and of their response criteria, run by the
 * controller with the init_params of a page. The script asks a list question, then a free-text question.
 */
public class ScriptInitializersTest {

	private final List<BasicBean> made = new ArrayList<BasicBean>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
	}

	private ScriptElementBean element(FlContext context, String label, String type) throws Exception {
		// An element that has answers, of the SceType given by code, here LST for the list
		// question and FRE for the free-text one.
		ScriptElementBean sce = new ScriptElementBean(context);
		sce.setSceLabel(label);
		sce.setSceHasAnswers(1);
		sce.setSceType(context.getDataDictionary().getRefIdByCode("SceType", type));
		return save(sce, made);
	}

	private LinkScriptElementBean link(ScriptBean script, ScriptElementBean sce) throws Exception {
		// The link reuses the script's context and ties the element to the script; a transition
		// joins two such links.
		LinkScriptElementBean lse = new LinkScriptElementBean(script.getContext());
		lse.setLseScriptID(script.getID());
		lse.setLseScriptElementID(sce.getID());
		return save(lse, made);
	}

	@Test
	public void theTransitionsOfAScriptShowTheirQuestionsAndTheNextPosition() throws Exception {
		FlContext context = TestContexts.get();
		ScriptBean script = new ScriptBean(context);
		script.setScrLabel("Welcome call");
		save(script, made);
		ScriptElementBean which = element(context, "Which product?", "LST");
		LinkScriptElementBean first = link(script, which);
		LinkScriptElementBean second = link(script, element(context, "Why?", "FRE"));
		// An existing transition from the first link to the second, read back in the second run.
		ScriptElementTransitionBean existing = new ScriptElementTransitionBean(context);
		existing.setSetLse1ID(first.getID());
		existing.setSetLse2ID(second.getID());
		save(existing, made);

		HttpSession session = admin();
		HttpServletRequest request = run(ScriptElementTransitionInitializer.class, "ScriptElementTransition",
				new ScriptElementTransitionBean(session), TestRequests.request(session, "LseID", first.getID()), "layout", "initScet");
		assertEquals(script.getID(), request.getAttribute("scriptID"));
		assertEquals("Which product?", request.getAttribute("dispLse1"));
		assertEquals(which.getID(), request.getAttribute("sceID"));
		// A new transition has no second question yet, so its display is empty.
		assertEquals("", request.getAttribute("dispLse2"));
		assertEquals(Boolean.TRUE, request.getAttribute("canAddResponseCriteria"));
		// The script has two links, so the maximum position expected is 2.
		assertEquals(2, request.getAttribute("maxPosition"));
		assertEquals(context.getDataDictionary().getTable("rad", "Per").getID(), request.getAttribute("criFobID"));

		request = run(ScriptElementTransitionInitializer.class, "ScriptElementTransition",
				new ScriptElementTransitionBean(existing.getID(), session), TestRequests.request(session), "layout", "initRead");
		assertEquals("Which product?", request.getAttribute("dispLse1"));
		assertEquals("Why?", request.getAttribute("dispLse2"));
		assertEquals(second.getLseScriptElementID(), request.getAttribute("sce2ID"));
	}

	@Test
	public void aCriterionOnAFreeTextAnswerComparesItsText() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		ScriptElementBean why = element(context, "Why?", "FRE");
		HttpSession session = admin();
		HttpServletRequest request = run(ScriptElementResponseCriteriaInitializer.class, "Criteria", new CriteriaBean(session),
				TestRequests.request(session, "SceID", why.getID()), "layout", "initEdit");
		assertEquals("Why?", ((Hashtable)request.getAttribute("sceHashtable")).get("SceLabel"));
		// A free-text element is expected to be a text answer not controlled by a list, so it gets
		// the text operators and the SerText field.
		assertEquals(Boolean.TRUE, request.getAttribute("isText"));
		assertEquals(Boolean.FALSE, request.getAttribute("isControledByLst"));
		assertArrayEquals(new String[] { "=", "<>", "like", "in", "begin", "exist" }, (String[])request.getAttribute("ctlOpe"));
		assertEquals(dico.getFieldByName("SerText").getID(), ((FieldBean)request.getAttribute("fld")).getID());
	}
}
