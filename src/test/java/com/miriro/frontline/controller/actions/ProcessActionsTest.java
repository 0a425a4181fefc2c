/*
 * Creates processes, instances, tasks, events and targets as beans and calls the process actions
 * through MappedActions. Results are read back by reloading beans by id or by SQL through
 * TaskRuns. Status checks go through the data dictionary and compare codes such as ACTIVE rather
 * than raw ids. Cleanup is nested so instances and interactions go before their process, and the
 * background bulk run is polled for before the assertion.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.ProcessBean;
import com.miriro.frontline.ProcessInstanceBean;
import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;

/**
 * changeProcessStatus.fl disables an active process and reactivates it, list_process_to_run.fl prepares the run of
 * a process on a record, and cancelProcessInstance.fl cancels an instance
 * and deletes its interactions still to do; runProcess.fl runs a process on the targets of an event (BULK).
 */
public class ProcessActionsTest {

	@Test
	public void disablesReactivatesPreparesARunAndCancelsAnInstance() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String person = dico.getRefIdByCode("Pob", "PERSON");
		ProcessBean process = new ProcessBean(TestContexts.get());
		process.setPrsName("Welcome call");
		process.setPrsCode("WELCOME_CALL_ACTA");
		process.setPrsObject(person);
		process.setPrsStatus(dico.getRefIdByCode("PrsStatus", "ACTIVE"));
		assertEquals(BasicBean.SUCCESS, process.save().getStatus());
		try {
			HttpSession session = MappedActions.admin();
			HttpServletRequest request = new MappedActions().run("changeProcessStatus.fl", session, "id", process.getID(), "ope", "disable");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// A fresh ProcessBean built from the id reads the status saved in the base, not the
			// one held by the bean in memory.
			assertEquals("INACTIVE", dico.getRefCode("PrsStatus", new ProcessBean(process.getID(), TestContexts.get()).getPrsStatus()));
			new MappedActions().run("changeProcessStatus.fl", session, "id", process.getID(), "ope", "reactivate");
			assertEquals("ACTIVE", dico.getRefCode("PrsStatus", new ProcessBean(process.getID(), TestContexts.get()).getPrsStatus()));

			String adminID = com.miriro.frontline.TestRequests.adminID();
			request = new MappedActions().run("list_process_to_run.fl", session, "processID", process.getID(), "objectType", "Actor",
					"objectID", adminID, "runType", "BULK");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// The action hands back HTML links to the process and to the object, and a JSON string
			// that repeats the process id and the run type.
			String link = (String)request.getAttribute("processHtmlLink");
			assertTrue(link, link.contains("read_process.fl?id=" + process.getID()));
			assertTrue((String)request.getAttribute("objectHtmlLink"), ((String)request.getAttribute("objectHtmlLink")).contains(adminID));
			JSONObject json = new JSONObject((String)request.getAttribute("json"));
			assertEquals(process.getID(), json.getString("processID"));
			assertEquals("BULK", json.getString("runType"));

			ProcessInstanceBean instance = new ProcessInstanceBean(TestContexts.get());
			instance.setPriProcessID(process.getID());
			instance.setPriStatus(dico.getRefIdByCode("PriStatus", "RUNNING"));
			assertEquals(BasicBean.SUCCESS, instance.save().getStatus());
			InteractionBean task = new InteractionBean(TestContexts.get());
			task.setIntSubject("Welcome call of the process");
			task.setIntDate(new java.util.Date());
			task.setIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));
			task.setIntProcessInstanceID(instance.getID());
			assertEquals(BasicBean.SUCCESS, task.save().getStatus());
			try {
				request = new MappedActions().run("cancelProcessInstance.fl", session, "id", instance.getID());
				assertEquals("/views/json.jsp", request.getAttribute("forwardedTo"));
				assertTrue((String)request.getAttribute("json"), ((String)request.getAttribute("json")).contains("OK"));
				// The cancelled status is read back through a fresh bean and translated to its
				// code.
				assertEquals("CANCELLED", dico.getRefCode("PriStatus", new ProcessInstanceBean(instance.getID(), TestContexts.get()).getPriStatus()));
				// Listing by the interaction's id, with the where clause given in the nested
				// array, returns nothing once the interaction is deleted.
				assertEquals(0, InteractionBean.list(TestContexts.get(), new String[][] { { "IntID = '" + task.getID() + "'" } }).size());
			} finally {
				// The inner finally deletes the instance before the outer one deletes its process.
				instance.delete();
			}
		} finally {
			process.delete();
		}
	}

	@Test
	public void aBulkRunGivesEachTargetOfTheEventTheProcessTasks() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		ProcessBean process = new ProcessBean(TestContexts.get());
		process.setPrsName("Invitation");
		process.setPrsObject(dico.getRefIdByCode("Pob", "PERSONEVENT"));
		process.setPrsStatus(dico.getRefIdByCode("PrsStatus", "ACTIVE"));
		assertEquals(BasicBean.SUCCESS, process.save().getStatus());
		ProcessTaskBean task = new ProcessTaskBean(TestContexts.get());
		task.setPtaProcessID(process.getID());
		task.setPtaIntSubject("Invitation call");
		task.setPtaIntAtvID(dico.getRefIdByCode("Acv", "OUTPHONE"));
		task.setPtaIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));
		// This is the process's only task, and its subject is what the count below looks for.
		task.setPtaActorRule(dico.getRefIdByCode("Pac", "SESSION"));
		task.setPtaPeriod(1);
		assertEquals(BasicBean.SUCCESS, task.save().getStatus());
		EventBean event = new EventBean(TestContexts.get());
		assertEquals(BasicBean.SUCCESS, event.save().getStatus());
		PersonBean person = new PersonBean(TestContexts.get());
		person.setPerName("Invited");
		assertEquals(BasicBean.SUCCESS, person.save().getStatus());
		// The PersonEvent row links the person to the event and is the one target the bulk run
		// should reach.
		PersonEventBean target = new PersonEventBean(TestContexts.get());
		target.setPvtEventID(event.getID());
		target.setPvtPersonID(person.getID());
		assertEquals(BasicBean.SUCCESS, target.save().getStatus());
		try {
			// The body names the event as objectID, and the run reaches its targets through
			// PersonEvent rows.
			new MappedActions().post("runProcess.fl", MappedActions.admin(), "{\"processID\":\"" + process.getID() + "\",\"objectType\":\"PersonEvent\","
					+ "\"objectID\":\"" + event.getID() + "\"}", "runType", "BULK");
			Object interactions = 0L;
			// Polls every 100 ms, up to 100 times (about 10 seconds), until the count of the
			// target's interactions is no longer 0.
			for (int i = 0; i < 100 && Long.valueOf(0).equals(interactions); i++) {
				Thread.sleep(100);
				interactions = TaskRuns.value("SELECT COUNT(*) FROM Interaction WHERE IntPvtID = ? AND IntSubject = 'Invitation call'", target.getID());
			}
			// Exactly one interaction: one target times one task.
			assertEquals(1L, interactions);
		} finally {
			// Interactions and process instances made by the run are removed by SQL, then the
			// beans go in reverse order of creation.
			TaskRuns.update("DELETE FROM Interaction WHERE IntPvtID = ?", target.getID());
			TaskRuns.update("DELETE FROM ProcessInstance WHERE PriProcessID = ?", process.getID());
			target.delete();
			person.delete();
			event.delete();
			task.delete();
			process.delete();
		}
	}
}
