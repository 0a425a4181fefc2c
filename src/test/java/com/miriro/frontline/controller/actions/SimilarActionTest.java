/*
 * Tests the match-code actions on the Enterprise table. Each test inserts its own rule, field,
 * template or reference rows, runs one action as the admin through MappedActions, and then reads
 * what the action left in the request or in the base. Rows are removed in finally blocks, each
 * before the rows it refers to, so a failed assertion still leaves the base as it was. When a test
 * sets RefTe1 with a plain UPDATE, it reloads the data dictionary before running the action so the
 * dictionary holds the new value.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.junit.Test;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.MatchCodeFieldsBean;
import com.miriro.frontline.MatchCodeRulesBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;

/**
 * similar.fl (SimilarAction) lists the duplicates of an object with the thresholds of its deduplication rule;
 * findDouble.fl finds them by the purified copies (Ecd: a field's code, its copy's column in Te1); getFieldsList.fl
 * offers the fields that have a copy.
 */
public class SimilarActionTest {

	@Test
	public void theDuplicatesComeWithTheCertaintyThreshold() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		// The rule is saved through its bean first, so its ID exists when the field refers to it
		// by McfMcrID.
		MatchCodeRulesBean rule = new MatchCodeRulesBean(TestContexts.get());
		rule.setMcrObjID(dico.getTable("sql", "Enterprise").getID());
		// Certainty 90 and suspicion 50 differ, so an action that hands back the wrong threshold
		// as seuilCert fails the test.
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
			// This action takes the object by its table name in objType, while the other actions
			// here take its ID in objID.
			HttpServletRequest request = new MappedActions().run("similar.fl", MappedActions.admin(), "objType", "Enterprise");
			assertEquals("/views/result.jsp?fwd=success", request.getAttribute("forwardedTo"));
			// The expected 90 is boxed to an Integer, so the action must store seuilCert as a
			// number; the text "90" would not be equal.
			assertEquals(90, request.getAttribute("seuilCert"));
		} finally {
			field.delete();
			rule.delete();
		}
	}

	@Test
	public void twoRulesForAnObjectLeaveItsTemplatesAsTheyAre() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String enterprise = dico.getTable("sql", "Enterprise").getID();
		String rule = row("MatchCodeRules", "Mcr", "McrObjID", enterprise, "McrCertThreshold", 90, "McrSuspThreshold", 50);
		String other = row("MatchCodeRules", "Mcr", "McrObjID", enterprise, "McrCertThreshold", 80, "McrSuspThreshold", 40);
		String template = row("MatchCodeTemplate", "Mco", "McoObjID", enterprise, "McoName", "EntCorpName", "McoPoids", 100);
		try {
			// With two rules on the object, the action must leave its templates alone: afterwards
			// the object still has exactly the one template inserted here.
			new MappedActions().run("generateMatchCodeTemplates.fl", MappedActions.admin(), "objID", enterprise);
			assertEquals(Arrays.asList(template), MappedActions.row("SELECT McoID FROM MatchCodeTemplate WHERE McoObjID = ?", enterprise));
		} finally {
			// Templates are deleted by object, not by ID, so any template the action added goes
			// too.
			update("DELETE FROM MatchCodeTemplate WHERE McoObjID = ?", enterprise);
			update("DELETE FROM MatchCodeRules WHERE McrID IN (?, ?)", rule, other);
		}
	}

	@Test
	public void findDoubleComparesThePurifiedCopyTheEcdCodeNames() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String enterprise = dico.getTable("sql", "Enterprise").getID();
		// The Ecd reference has the code EntCorpName; the UPDATE sets its Te1 to EntFld1, the
		// column that holds that field's copy.
		String pure = TestReferences.add("Ecd", "EntCorpName", null);
		update("UPDATE RefValues SET RefTe1 = 'EntFld1' WHERE RefID = ?", pure);
		dico.reload();
		String rule = row("MatchCodeRules", "Mcr", "McrObjID", enterprise, "McrCertThreshold", 90, "McrSuspThreshold", 50);
		String field = row("MatchCodeFields", "Mcf", "McfMcrID", rule, "McfFldID", dico.getFieldByName("EntCorpName").getID(), "McfPoids", 100, "McfNum", 1);
		String template = row("MatchCodeTemplate", "Mco", "McoObjID", enterprise, "McoName", "EntCorpName", "McoPoids", 100);
		// The template is tied to the match-code field through MvaMcoMcfID: the template ID is
		// both MvaID and MvaColID, and the field ID is the text at position 0.
		update("INSERT INTO MvaMcoMcfID (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", template, template, field);
		String twin = row("Enterprise", "Ent", "EntCorpName", "Twin Co", "EntFld1", "Twin Co");
		try {
			HttpServletRequest request = new MappedActions().run("findDouble.fl", MappedActions.admin(), "objID", enterprise,
					"fieldsList", "{\"EntCorpName\":\"Twin Co\"}");
			JSONObject json = new JSONObject((String)request.getAttribute("jsonResponse"));
			// Only the first entry of the doublons array is checked, by its id.
			assertEquals(twin, json.getJSONArray("doublons").getJSONObject(0).getString("id"));
		} finally {
			// Deletion runs against the direction of the references: the enterprise, the link, the
			// template, the field, the rule, then the Ecd reference.
			update("DELETE FROM Enterprise WHERE EntID = ?", twin);
			update("DELETE FROM MvaMcoMcfID WHERE MvaID = ?", template);
			update("DELETE FROM MatchCodeTemplate WHERE McoID = ?", template);
			update("DELETE FROM MatchCodeFields WHERE McfID = ?", field);
			update("DELETE FROM MatchCodeRules WHERE McrID = ?", rule);
			TestReferences.remove(pure);
		}
	}

	@Test
	public void getFieldsListOffersTheFieldsThatHaveAPurifiedCopy() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String pure = TestReferences.add("Ecd", "EntCorpName", null);
		update("UPDATE RefValues SET RefTe1 = 'EntFld1' WHERE RefID = ?", pure);
		dico.reload();
		try {
			HttpServletRequest request = new MappedActions().run("getFieldsList.fl", MappedActions.admin(), "objID",
					dico.getTable("sql", "Enterprise").getID());
			// The keys of hmapFieldsDisplay are field IDs, and the set must be exactly
			// EntCorpName's, the one field given a copy here.
			assertEquals(Collections.singleton(dico.getFieldByName("EntCorpName").getID()),
					((Map<?, ?>)request.getAttribute("hmapFieldsDisplay")).keySet());
		} finally {
			TestReferences.remove(pure);
		}
	}
}
