/*
 * Exercises dashboard models and per-actor copies. Each test saves a default model, runs the
 * dashboard actions, and inspects the dashboards and pages that result. The first test runs the
 * customisation and copy-back actions directly through the local run helper. The second goes
 * through TestRequests.call for the dashboard and list_dashboard paths. Both collect every
 * dashboard they made, plus the model, and delete the pages and then each dashboard in finally.
 */
package com.miriro.frontline.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.dashboard.DashboardCustomization;
import com.miriro.frontline.controller.actions.dashboard.DashboardModelCopy;
import com.miriro.frontline.grid.GridData;
import com.miriro.frontline.helper.custom.DashboardHelper;

/**
 * A model dashboard customised by an actor (DashboardCustomization makes the actor's copy with the pages sent), then
 * the model's pages copied back over the actor's dashboard (DashboardModelCopy).
 */
public class DashboardTest {

	@Test
	public void aModelIsCustomisedForAnActorThenCopiedBackOverIt() throws Exception {
		FlContext context = TestContexts.get();
		String adminID = TestRequests.adminID();
		HttpSession session = TestRequests.session(adminID);
		String code = "DASHTEST" + System.nanoTime();
		// The page reference is added under Dpa with the dashboard's unique code, and it is
		// removed at the end.
		String pageID = TestReferences.add("Dpa", code, null);
		DashboardBean model = new DashboardBean(session);
		model.setDshCode(code);
		model.setDshName("Model");
		model.setDshDefault(true);
		model.save();
		DashboardPageBean modelPage = new DashboardPageBean(context);
		modelPage.setDspDshID(model.getDshID());
		modelPage.setDspPage(pageID);
		modelPage.setDspX(0);
		modelPage.setDspY(0);
		modelPage.setDspWidth(2);
		modelPage.setDspHeight(1);
		modelPage.save();
		// The vector starts empty, so finally can always append the model and delete everything in
		// it, even if listing the copies never ran.
		Vector<DashboardBean> custom = new Vector<DashboardBean>();
		try {
			String json = "{\"id\":\"" + model.getDshID() + "\",\"title\":\"Mine\",\"pages\":["
					+ "{\"code\":\"" + code + "\",\"x\":3,\"y\":4,\"width\":1,\"height\":2},{\"code\":\"" + code + "\",\"y\":1}]}";
			HttpServletRequest request = TestRequests.request(session, "json", json, "actorId", adminID, "model", "0");
			assertEquals("success", run(new DashboardCustomization(), request));
			custom = DashboardBean.list(context, new String[][] { {
					"DshCode = " + Utils.formatToSQL(context, code), "DshActor = " + Utils.formatToSQL(context, adminID) } });
			assertEquals(1, custom.size());
			DashboardBean mine = custom.get(0);
			assertEquals("Mine", mine.getDshName());
			assertFalse(mine.isDshDefault());
			Vector<DashboardPageBean> pages = new DashboardHelper(mine).collectPages();
			assertEquals(2, pages.size());
			// collectPages fixes no order here, so the moved page is picked by its x of 3.
			DashboardPageBean moved = pages.get(pages.get(0).getDspX() == 3 ? 0 : 1);
			assertEquals(3, moved.getDspX());
			assertEquals(4, moved.getDspY());
			assertEquals(pageID, moved.getDspPage());
			// The customisation leaves the model itself with its single page.
			assertEquals(1, new DashboardHelper(new DashboardBean(model.getDshID(), context)).collectPages().size());

			// Copying the model back replaces the actor's two pages with the model's one.
			assertEquals("success", run(new DashboardModelCopy(), TestRequests.request(session, "id", mine.getDshID())));
			pages = new DashboardHelper(mine).collectPages();
			assertEquals(1, pages.size());
			// The page takes the model page's width of 2 and x of 0, not the customised values.
			assertEquals(2, pages.get(0).getDspWidth());
			assertEquals(0, pages.get(0).getDspX());
			assertEquals(pageID, pages.get(0).getDspPage());
		} finally {
			// The model is added to the list so that one loop deletes the pages and then the
			// dashboard for every dashboard made.
			custom.add(model);
			for (DashboardBean dashboard : custom) {
				new DashboardHelper(dashboard).deletePages();
				dashboard.delete();
			}
			TestReferences.remove(pageID);
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void dashboardGivesTheActorACopyOfTheModelAndTheListShowsBoth() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		DashboardBean model = new DashboardBean(session);
		model.setDshCode("DASHLIST" + System.nanoTime());
		model.setDshName("Typed");
		model.setDshType(TestContexts.get().getDataDictionary().getRefIdByCode("Dty", "MANAGER"));
		model.setDshDefault(true);
		model.save();
		Vector<DashboardBean> made = new Vector<DashboardBean>();
		try {
			made = (Vector<DashboardBean>)TestRequests.call(session, "dashboard", "/views/result.jsp?fwd=success").getAttribute("Dashboards");
			// The dashboard action gives the actor a copy of the model, which keeps the model's
			// code but is not marked default.
			assertEquals(model.getDshCode(), made.get(0).getDshCode());
			assertFalse(made.get(0).isDshDefault());
			// the model with its type (a Dty value), the copy (no type) with an empty one
			GridData grid = (GridData)TestRequests.call(session, "list_dashboard", "/views/result.jsp?fwd=success", "gridName", "dshs").getAttribute("dshs");
			String rows = Arrays.deepToString(grid.getData());
			// Each grid row is printed as a list of values. The model's row shows "(*)" and its
			// MANAGER type, while the untyped copy ends with an empty cell.
			assertTrue(rows, rows.contains("[Typed (*), Typed, MANAGER]") && rows.contains("[Typed, Typed, ]"));
		} finally {
			made.add(model);
			for (DashboardBean dashboard : made) {
				new DashboardHelper(dashboard).deletePages();
				dashboard.delete();
			}
		}
	}

	/**
	 * Runs an action outside the mapping with the test context and a response writing to an
	 * in-memory stream and header map. It returns the forward name the action chose, such as
	 * "success".
	 */
	private static String run(Action action, HttpServletRequest request) throws Exception {
		action.setContext(TestContexts.get());
		return action.execute(null, request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
	}
}
