/*
 * Saves an active workflow on Solicitation and a solicitation in the WAITING state, reloads the
 * workflow manager, then renders WfGetTransitionsTag on a test page. The workflow reads its state
 * from SolStsID and has one direct transition from waiting to closed. In WAITING the tag must
 * write an action row with a link to the workflow graph and a link that runs the close transition.
 * Once the bean says CLOSED, it must write nothing at all. The workflow and the bean are deleted
 * and the manager reloaded afterwards, so TagWorkflow does not outlive the test.
 */
package com.miriro.frontline.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.WorkflowBean;

/** The tag of workflow.tld: the links of the transitions the page's object may take from its state. */
public class WfGetTransitionsTagTest {

	/**
	 * States are told apart by the value of SolStsID. The expected close link turns
	 * actionEditUri's .fl into .wf, giving create_solicitation.wf.
	 */
	private static final String DEFINITION = "<workflow label=\"Solicitation\" contextVariable=\"bean\""
			+ " actionReadUri=\"read_solicitation\" actionEditUri=\"create_solicitation.fl\" actionSaveUri=\"save.fl\">"
			+ "<field name=\"SolStsID\"/>"
			+ "<state id=\"waiting\"><fieldsValue><field fieldValue=\"WAITING\"/></fieldsValue></state>"
			+ "<state id=\"closed\"><fieldsValue><field fieldValue=\"CLOSED\"/></fieldsValue></state>"
			+ "<transition id=\"close\" label=\"Close\" fromState=\"waiting\" toState=\"closed\" direct=\"true\"/>"
			+ "</workflow>";

	@Test
	public void theObjectsStateOffersItsTransitionsAsLinksToTheWorkflowController() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		WorkflowBean workflow = new WorkflowBean(context);
		workflow.setWkfName("TagWorkflow");
		workflow.setWkfObjID(dico.getTable("sql", "Solicitation").getID());
		workflow.setWkfStatus(dico.getRefIdByCode("WkfStatus", "ACTIF"));
		workflow.setWkfContent(DEFINITION);
		assertEquals(BasicBean.SUCCESS, workflow.save().getStatus());
		SolicitationBean solicitation = new SolicitationBean(session);
		solicitation.setSolSubject("Workflow tag");
		solicitation.setSolActID(adminID);
		solicitation.setSolStsID(dico.getRefIdByCode("SolStsID", "WAITING"));
		assertEquals(BasicBean.SUCCESS, solicitation.save().getStatus());
		try {
			// Reloaded after both saves, so the manager knows TagWorkflow before the tag asks for
			// it.
			context.getWorkflowManager().reload();
			String text = transitions(session, solicitation);
			String id = solicitation.getID();
			assertTrue(text, text.startsWith("<tr><td class=\"actions_cell_left\"></td><td class=\"actions_tablecell_seperator\"></td>"));
			assertTrue(text, text.contains("url: \"/frontline/graph_workflow.fl?workflowid=TagWorkflow&id=" + id + "\""));
			assertTrue(text, text.endsWith("<img class=\"actions_image_cross\" src=\"/frontline/icons/sidebar/actions/cell_item_middle.gif\">"
					+ "<a href=\"/frontline/create_solicitation.wf?wfcall=rt&wfid=TagWorkflow&wftranid=close&wfbeanname=Solicitation&id=" + id
					+ "\" target=\"_parent\"><p class=\"actions_tabletext\">Close</p></a></div></td><td class=\"actions_cell_right\"></td></tr>"));

			// Only the bean in memory changes and it is not saved, so the tag must read the state
			// from the page attribute's current value.
			solicitation.setSolStsID(dico.getRefIdByCode("SolStsID", "CLOSED"));
			assertEquals("", transitions(session, solicitation));
		} finally {
			solicitation.delete();
			workflow.delete();
			// Reloaded after the delete, so the manager no longer holds TagWorkflow.
			context.getWorkflowManager().reload();
		}
	}

	private static String transitions(HttpSession session, SolicitationBean solicitation) throws Exception {
		TestPages.Page page = TestPages.page(session);
		// The tag finds the bean under this attribute name, which is passed to setName below.
		page.setAttribute("solicitation", solicitation);
		WfGetTransitionsTag tag = new WfGetTransitionsTag();
		tag.setName("solicitation");
		tag.setWorkflowid("TagWorkflow");
		tag.setSeparator("");
		page.render(tag);
		return page.text();
	}
}
