package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.grid.GridData;

/**
 * SelectAction, the selection popup of an object, on its two mapped paths: select.fl refuses an object with no
 * selection fields, select_multiple.fl gives the fields to search on, the grid of objects and the grid of the
 * objects picked.
 */
public class SelectActionTest {

	@Test
	public void theSelectionGivesTheObjectsSelectionFieldsAndGrids() throws Exception {
		HttpSession session = MappedActions.admin();
		MappedActions actions = new MappedActions();
		HttpServletRequest none = actions.run("select.fl", session, "type", "Enterprise");
		assertEquals("/views/result.jsp?fwd=failure", none.getAttribute("forwardedTo"));
		assertNotNull(none.getAttribute("ErrorMsg"));

		MappedActions.enterpriseObject("ObjSelectFields", "{EntCorpName}|{\"Town\", EntCity}");
		try {
			HttpServletRequest request = actions.run("select_multiple.fl", session, "type", "Enterprise");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			Vector<Hashtable<String, Object>> fields = (Vector<Hashtable<String, Object>>)request.getAttribute("vectFld");
			assertEquals(Arrays.asList(Arrays.asList("EntCorpName"), Arrays.asList("EntCity"), "Town"),
					Arrays.asList(fields.get(0).get("fld"), fields.get(1).get("fld"), fields.get(1).get("disp")));
			assertEquals("select", request.getAttribute("gridName"));
			assertNotNull(request.getAttribute("select"));
			assertEquals(2, ((GridData)request.getAttribute("result")).getNbColumns());
		} finally {
			MappedActions.enterpriseObject("ObjSelectFields", null);
		}
	}
}
