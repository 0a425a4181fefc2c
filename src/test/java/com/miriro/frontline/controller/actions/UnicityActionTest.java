/*
 * Creates an enterprise with a unique name, then asks unicity.fl four times through one
 * MappedActions about that name. The queries go by type and field, by field alone, with the
 * enterprise's own id, and with an unknown field. The enterprise and its wall posts are removed in
 * finally.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;

/**
 * unicity.fl (UnicityAction), asked by the forms whether a value is already another bean's: by type and field, or by
 * the field alone; the bean being edited (id) doesn't count.
 */
public class UnicityActionTest {

	@Test
	public void aValueHeldByAnotherBeanIsFound() throws Exception {
		HttpSession session = MappedActions.admin();
		EnterpriseBean enterprise = BeanActionsTest.enterprise(session, "Unique Co " + System.nanoTime());
		try {
			MappedActions actions = new MappedActions();
			HttpServletRequest typed = actions.run("unicity.fl", session, "type", "Enterprise", "field", "EntCorpName", "value",
					enterprise.getEntCorpName());
			assertEquals("/views/result.jsp?fwd=success", typed.getAttribute("forwardedTo"));
			// A match is reported three ways: AlreadyExists as "1", the flag as Boolean.TRUE, and
			// oldID as the holder's ID.
			assertEquals(Arrays.asList("1", Boolean.TRUE, enterprise.getID()), Arrays.asList(typed.getAttribute("AlreadyExists"),
					typed.getAttribute("_value_already_exists_"), typed.getAttribute("oldID")));

			HttpServletRequest byField = actions.run("unicity.fl", session, "field", "EntCorpName", "value", enterprise.getEntCorpName());
			// Without a type, the field alone is enough to find the same holder.
			assertEquals(enterprise.getID(), byField.getAttribute("oldID"));

			HttpServletRequest itself = actions.run("unicity.fl", session, "type", "Enterprise", "id", enterprise.getID(), "field",
					"EntCorpName", "value", enterprise.getEntCorpName());
			// Passing the holder's own id excludes it, so the value no longer counts as taken.
			assertEquals(Boolean.FALSE, itself.getAttribute("_value_already_exists_"));

			HttpServletRequest unknown = actions.run("unicity.fl", session, "type", "Enterprise", "field", "EntNoSuchField", "value", "x");
			// A field the type lacks makes the action forward to failure.
			assertEquals("/views/result.jsp?fwd=failure", unknown.getAttribute("forwardedTo"));
		} finally {
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}
}
