/*
 * Runs one workflow transition end to end: a Workflow row holding DEFINITION is saved, a
 * solicitation is saved in the waiting state, and the workflow manager is reloaded so it knows the
 * row. WorkflowControllerServlet is then called with the parameters of a transition link, and the
 * test checks the forward to the edit action, the new status read back from the database, and that
 * no transition marker remains in the session. The finally block deletes both rows and reloads the
 * manager again, so other tests find no WorkflowTest.
 */
package com.miriro.frontline.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.workflow.Transition;

/**
 * A workflow read from its Workflow row (WkfContent) moves a solicitation through a direct transition asked of
 * WorkflowControllerServlet (the link WfGetTransitionsTag writes), then goes back to the workflow's read action.
 */
public class WorkflowControllerServletTest {

	/**
	 * The one field SolStsID carries the state: waiting holds WAITING and closed holds CLOSED, and
	 * the direct transition close leads from waiting to closed.
	 */
	private static final String DEFINITION = "<workflow label=\"Solicitation\" contextVariable=\"bean\""
			+ " actionReadUri=\"create_solicitation\" actionEditUri=\"create_solicitation.fl\" actionSaveUri=\"save.fl\">"
			+ "<field name=\"SolStsID\"/>"
			+ "<state id=\"waiting\"><fieldsValue><field fieldValue=\"WAITING\"/></fieldsValue></state>"
			+ "<state id=\"closed\"><fieldsValue><field fieldValue=\"CLOSED\"/></fieldsValue></state>"
			+ "<transition id=\"close\" label=\"Close\" fromState=\"waiting\" toState=\"closed\" direct=\"true\"/>"
			+ "</workflow>";

	@Test
	public void aDirectTransitionMovesTheObjectToItsTargetState() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		WorkflowBean workflow = new WorkflowBean(context);
		workflow.setWkfName("WorkflowTest");
		workflow.setWkfObjID(dico.getTable("sql", "Solicitation").getID());
		workflow.setWkfStatus(dico.getRefIdByCode("WkfStatus", "ACTIF"));
		workflow.setWkfContent(DEFINITION);
		// Saved before the solicitation; WkfObjID ties the workflow to the Solicitation table and
		// the status is the ACTIF reference.
		workflow.save();
		String id = null;
		try {
			SolicitationBean solicitation = new SolicitationBean(session);
			solicitation.setSolSubject("Workflow test");
			solicitation.setSolActID(adminID);
			solicitation.setSolStsID(dico.getRefIdByCode("SolStsID", "WAITING"));
			OperationResult saved = solicitation.save();
			// The save's message is the assertion text, so a failed save reports why.
			assertEquals(saved.getMessage(), BasicBean.SUCCESS, saved.getStatus());
			id = solicitation.getID();
			// Reloaded after both saves so the manager reads the new WorkflowTest row before the
			// servlet is called.
			context.getWorkflowManager().reload();
			List<String> forwards = new ArrayList<String>();
			WorkflowControllerServlet servlet = new WorkflowControllerServlet();
			servlet.init(TestRequests.config(forwards));
			// wfid and wftranid name the workflow and the transition, wfbeanname the bean to load,
			// and id the solicitation to move.
			HttpServletRequest request = TestRequests.request(session, "wfcall", "rt", "wfid", "WorkflowTest", "wftranid", "close",
					"wfbeanname", "Solicitation", "id", id);
			// The URI's base create_solicitation matches actionReadUri; after the transition the
			// servlet forwards to actionEditUri with the id appended.
			servlet.doGet(TestRequests.at(request, "/create_solicitation.wf"), TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));

			assertEquals(Arrays.asList("/create_solicitation.fl?id=" + id), forwards);
			assertEquals(dico.getRefIdByCode("SolStsID", "CLOSED"), new SolicitationBean(id, context).getSolStsID());
			// Nothing is left under the session key Transition derives from the solicitation's id
			// once the transition has run.
			assertNull(session.getAttribute(Transition.getSessionTransitionId(id)));
		} finally {
			// id stays null when the save failed before the ID was read, so only a saved
			// solicitation is deleted.
			if (id != null) new SolicitationBean(id, context).delete();
			workflow.delete();
			context.getWorkflowManager().reload();
		}
	}
}
