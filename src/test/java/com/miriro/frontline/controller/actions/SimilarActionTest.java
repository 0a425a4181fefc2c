package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.MatchCodeFieldsBean;
import com.miriro.frontline.MatchCodeRulesBean;
import com.miriro.frontline.TestContexts;

/** similar.fl (SimilarAction) lists the duplicates of an object with the thresholds of its deduplication rule. */
public class SimilarActionTest {

	@Test
	public void theDuplicatesComeWithTheCertaintyThreshold() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		MatchCodeRulesBean rule = new MatchCodeRulesBean(TestContexts.get());
		rule.setMcrObjID(dico.getTable("sql", "Enterprise").getID());
		rule.setMcrCertThreshold(90);
		rule.setMcrSuspThreshold(50);
		assertEquals(BasicBean.SUCCESS, rule.save().getStatus());
		MatchCodeFieldsBean field = new MatchCodeFieldsBean(TestContexts.get());
		field.setMcfMcrID(rule.getID());
		field.setMcfFldID(dico.getFieldByName("EntCorpName").getID());
		field.setMcfPoids(100);
		field.setMcfNum(1);
		assertEquals(BasicBean.SUCCESS, field.save().getStatus());
		try {
			HttpServletRequest request = new MappedActions().run("similar.fl", MappedActions.admin(), "objType", "Enterprise");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			assertEquals(90, request.getAttribute("seuilCert"));
		} finally {
			field.delete();
			rule.delete();
		}
	}
}
