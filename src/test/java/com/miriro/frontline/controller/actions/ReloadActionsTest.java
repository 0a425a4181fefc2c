/*
 * Saves an option and a list straight to the base, runs the reload actions and checks that the
 * context and its list manager now see them. It then checks the per-module object lists built for
 * the Enterprise table. Names get a System.nanoTime suffix so they cannot clash with rows already
 * there.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlOptionBean;
import com.miriro.frontline.ListBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.TestContexts;

/**
 * The administrator's dictionary screens on their mapped paths: reload_mapping.fl (ReloadDictionaryAction) takes the
 * options and the dictionary again from the base, reloadListManager.fl (ReloadListManagerAction) the lists,
 * dictionaryObjectList.fl (DictionaryObjectListAction) gives the objects by module.
 */
public class ReloadActionsTest {

	@Test
	public void theOptionsAndListsSavedInTheBaseAreTakenAgain() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = MappedActions.admin();
		String name = "Test.Reload" + System.nanoTime();
		FlOptionBean option = new FlOptionBean(context);
		option.setOptName(name);
		option.setOptValue("reloaded");
		assertEquals(BasicBean.SUCCESS, option.save().getStatus());
		ListBean list = new ListBean(context);
		list.setLstCode("Reload" + System.nanoTime());
		list.setLstName("Reloaded list");
		list.setLstObjID(context.getDataDictionary().getTable("sql", "Enterprise").getObjID());
		// The list content is XML with one result column, EntCorpName, on the Enterprise object.
		list.setLstContent("<list><result><column value=\"EntCorpName\"><value>EntCorpName</value></column></result></list>");
		assertEquals(BasicBean.SUCCESS, list.save().getStatus());
		try {
			MappedActions actions = new MappedActions();
			HttpServletRequest reload = actions.run("reload_mapping.fl", session);
			assertEquals("/views/result.jsp?fwd=success", reload.getAttribute("forwardedTo"));
			// Reading the option through the context shows that the reload took in the row saved
			// above.
			assertEquals("reloaded", context.getContextParameter(name));

			HttpServletRequest lists = actions.run("reloadListManager.fl", session);
			assertEquals("/views/result.jsp?fwd=success", lists.getAttribute("forwardedTo"));
			assertNotNull(context.getListManager().getList(list.getLstCode()));
		} finally {
			option.delete();
			list.delete();
			// Reloading after the deletes drops the test list from the list manager shared through
			// the context.
			context.getListManager().reload();
		}
	}

	@Test
	public void theObjectsAreGivenByModule() throws Exception {
		ObjectsBean enterprise = TestContexts.get().getDataDictionary().getTable("sql", "Enterprise");
		HttpServletRequest request = new MappedActions().run("dictionaryObjectList.fl", MappedActions.admin(), "id", enterprise.getObjID());
		assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
		assertEquals(enterprise.getObjID(), request.getAttribute("objID"));
		String module = MappedActions.row("SELECT ObjModule FROM Objects WHERE ObjID = ?", enterprise.getObjID()).get(0);
		// An object with no module is expected under the key "--?--", so a null module is turned
		// into that key before the lookups.
		module = module == null ? "--?--" : module;
		assertTrue(((Vector)request.getAttribute("Modules")).contains(module));
		// ObjIdsByModule maps each module to a Vector of object ids, which must hold the
		// Enterprise object's id.
		assertTrue(((Vector)((Map)request.getAttribute("ObjIdsByModule")).get(module)).contains(enterprise.getObjID()));
	}
}
