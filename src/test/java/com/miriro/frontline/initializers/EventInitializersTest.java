package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ScriptBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.helper.EventBaseHelper;

/**
 * The initializers of the pages of an event, its guests, its scripts and forms and its messages, run by the
 * controller on their mapped actions or with the init_params of a page. The event is a meeting (the base's category
 * MEET) of 50 places, whose guests can be Expected, Present or Absent (the base's participation statuses), not CALLED
 * (a status of telemarketing events only).
 */
public class EventInitializersTest {

	private final List<BasicBean> made = new ArrayList<BasicBean>();
	private final List<String> refs = new ArrayList<String>();
	private FlContext context;
	private EventBean event;

	@Before
	public void seminar() throws Exception {
		context = TestContexts.get();
		refs.add(TestReferences.add("Esp", "CALLED", "TMK"));
		event = new EventBean(context);
		event.setEvtLabel("Spring seminar");
		event.setEvtCategory(context.getDataDictionary().getRefIdByCode("Ect", "MEET"));
		event.setEvtQuota(50);
		save(event, made);
	}

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
		for (String ref : refs) TestReferences.remove(ref);
	}

	private Object participations() throws Exception {
		Map<String, String> statuses = new LinkedHashMap<String, String>();
		for (String code : new String[] { "EXPECTED", "PRESENT", "ABSENT" }) {
			String id = context.getDataDictionary().getRefIdByCode("Esp", code);
			statuses.put(id, (String)context.getDataDictionary().getRefDisp("Esp", id));
		}
		return statuses;
	}

	private PersonEventBean guest() throws Exception {
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		save(per, made);
		PersonEventBean pvt = new PersonEventBean(context);
		pvt.setPvtEventID(event.getID());
		pvt.setPvtPersonID(per.getID());
		return save(pvt, made);
	}

	@Test
	public void loadEventOfAGuestListsTheScriptsAndFormsOfItsEvent() throws Exception {
		ScriptBean script = new ScriptBean(context);
		script.setScrLabel("Welcome call");
		script.setScrEventID(event.getID());
		save(script, made);
		FormBean form = new FormBean(context);
		form.setFrmLabel("Registration");
		form.setFrmEventID(event.getID());
		save(form, made);

		HttpServletRequest request = serve(admin(), "loadEvent", "id", guest().getID());
		assertEquals(event.getID(), ((EventBean)request.getAttribute("Event")).getID());
		Vector scripts = (Vector)request.getAttribute("scriptList");
		assertEquals(1, scripts.size());
		assertEquals("Welcome call", ((Hashtable)scripts.get(0)).get("ScrLabel"));
		Vector forms = (Vector)request.getAttribute("formList");
		assertEquals(1, forms.size());
		assertEquals("Registration", ((Hashtable)forms.get(0)).get("FrmLabel"));
	}

	@Test
	public void aGuestShowsTheParticipationStatusesOfItsEventAndThePlacesTaken() throws Exception {
		PersonEventBean pvt = guest();
		pvt.setPvtInsStatus(context.getDataDictionary().getRefIdByCode("Esi", "REGISTERED"));
		pvt.save();

		HttpSession session = admin();
		HttpServletRequest request = run(PersonEventInitializer.class, "PersonEvent", new PersonEventBean(pvt.getID(), session),
				TestRequests.request(session));
		assertEquals(participations(), request.getAttribute("listParticipationStatusIDAndDisplay"));
		assertEquals(EventBaseHelper.EventCategory.MEET, request.getAttribute("eventType"));
		assertEquals("Nombre de place:1/50", request.getAttribute("eventQuota"));
	}

	@Test
	public void aScriptOfTheEventShowsItsParticipationStatuses() throws Exception {
		HttpSession session = admin();
		ScriptBean script = new ScriptBean(session);
		script.setScrEventID(event.getID());
		HttpServletRequest request = run(ScriptEventInitializer.class, "Script", script, TestRequests.request(session));
		assertEquals(participations(), request.getAttribute("listParticipationStatusIDAndDisplay"));
	}

	@Test
	public void aFormOfTheEventJustSavedShowsItsParticipationStatuses() throws Exception {
		HttpSession session = admin();
		HttpServletRequest request = TestRequests.request(session);
		request.setAttribute("justSavedID", event.getID());
		run(FormEventInitializer.class, "Form", new FormBean(session), request);
		assertEquals(participations(), request.getAttribute("listParticipationStatusIDAndDisplay"));
	}

	@Test
	public void aNewFormOfTheEventPageTakesTheEventAndTheLabel() throws Exception {
		HttpSession session = admin();
		HttpServletRequest request = TestRequests.request(session, "initFrmLabel", "Registration");
		request.setAttribute("Event", event);
		FormBean form = new FormBean(session);
		run(FormInitializer.class, "Form", form, request, "initFrmEventID", "initEvent", "initFrmLabel", "initLabel");
		assertEquals(event.getID(), form.getFrmEventID());
		assertEquals("Registration", form.getFrmLabel());
	}

	@Test
	public void aNewMessageOfTheEventTakesTheEventAndTheTypeOfItsCode() throws Exception {
		String invitation = TestReferences.add("Msy", "INVITATION", "Invitation");
		refs.add(invitation);
		HttpSession session = admin();
		MessagesBean msg = new MessagesBean(session);
		run(MessageInitializer.class, "Messages", msg, TestRequests.request(session, "initMsgEvtID", event.getID(), "initMsgType", "INVITATION"),
				"initMsgEvtID", "initMsgEvtID", "initMsgType", "initMsgTypeCode");
		assertEquals(event.getID(), msg.getMsgEvtID());
		assertEquals(invitation, msg.getMsgType());
	}
}
