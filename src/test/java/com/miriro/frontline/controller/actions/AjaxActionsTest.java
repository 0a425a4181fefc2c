package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.TestContexts;

/**
 * The small answers the forms ask for on their mapped paths: getObjToStringActionAjax.fl (GetObjToStringActionAjax)
 * the text showing a bean, retrieveLabelAjax.fl (RetrieveLabelAjax) a label or its default.
 */
public class AjaxActionsTest {

	@Test
	public void aBeanIsShownByItsTextOrItsIDWithoutItsObject() throws Exception {
		HttpSession session = MappedActions.admin();
		EnterpriseBean enterprise = BeanActionsTest.enterprise(session, "Shown Co");
		try {
			// the display pattern the base ships for Enterprise (EntCorpName)
			String objID = TestContexts.get().getDataDictionary().getTable("sql", "Enterprise").getObjID();
			MappedActions actions = new MappedActions();
			HttpServletRequest shown = actions.run("getObjToStringActionAjax.fl", session, "objectsBeanId", objID, "beanId", enterprise.getID());
			assertEquals("/views/result.jsp?fwd=success", shown.getAttribute("forwardedTo"));
			assertEquals(enterprise.getID(), shown.getAttribute("beanId"));
			assertEquals("Shown Co", shown.getAttribute("toStringValue"));

			HttpServletRequest bare = actions.run("getObjToStringActionAjax.fl", session, "beanId", enterprise.getID());
			assertEquals(enterprise.getID(), bare.getAttribute("toStringValue"));
		} finally {
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	@Test
	public void anUnknownLabelGivesItsDefault() throws Exception {
		HttpServletRequest request = new MappedActions().run("retrieveLabelAjax.fl", MappedActions.admin(), "code", "ZZNOLABEL", "alt", "Fallback");
		assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
		assertEquals("Fallback", request.getAttribute("label"));
	}
}
