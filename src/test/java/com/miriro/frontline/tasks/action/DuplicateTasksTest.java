/*
 * Sets up a match-code deduplication on the enterprises' corporate name and creates two
 * enterprises with the same name. It then runs the purification task before the detection task,
 * since detection compares the purified copies. Every configuration and data row is created here
 * and deleted in the finally block, dependents first.
 */
package com.miriro.frontline.tasks.action;

import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.tasks.ETaskStatus;

/**
 * The deduplication tasks, run as the scheduler runs them, with a deduplication set up on the
 * enterprises' corporate name: its purified copy in EntFld1 (Ecd), a rule, its field and a template.
 */
public class DuplicateTasksTest {

	@Test
	public void enterprisesOfTheSamePurifiedNameArePairedAsDuplicates() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String enterprise = dico.getTable("sql", "Enterprise").getID();
		String pure = TestReferences.add("Ecd", "EntCorpName", null);
		// Pointing the reference's RefTe1 at EntFld1 names the column that receives the purified
		// name; the dictionary is reloaded so the tasks see the new reference.
		update("UPDATE RefValues SET RefTe1 = 'EntFld1' WHERE RefID = ?", pure);
		dico.reload();
		// A certainty threshold of 90 and a suspicion threshold of 50; the single field weighs
		// 100, so two equal names score 100 and clear both.
		String rule = row("MatchCodeRules", "Mcr", "McrObjID", enterprise, "McrCertThreshold", 90, "McrSuspThreshold", 50);
		String field = row("MatchCodeFields", "Mcf", "McfMcrID", rule, "McfFldID", dico.getFieldByName("EntCorpName").getID(), "McfPoids", 100, "McfNum", 1);
		String template = row("MatchCodeTemplate", "Mco", "McoObjID", enterprise, "McoName", "EntCorpName", "McoPoids", 100);
		// Links the template to the rule's field through the multivalue table.
		update("INSERT INTO MvaMcoMcfID (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", template, template, field);
		// Made unique by the nanosecond clock, so only these two enterprises can match each other.
		String name = "Twin " + System.nanoTime();
		String first = row("Enterprise", "Ent", "EntCorpName", name);
		String second = row("Enterprise", "Ent", "EntCorpName", name);
		try {
			// the scheduler gives no parameter for a task row without any: new items of both objects
			FlTaskLogBean log = run(PurifyFieldsAction.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertEquals(name, value("SELECT EntFld1 FROM Enterprise WHERE EntID = ?", first));
			assertEquals(name, value("SELECT EntFld1 FROM Enterprise WHERE EntID = ?", second));
			assertTrue(log.getTslBody(), log.getTslBody().contains("objects purified in table Enterprise"));

			log = run(DetectDoublonAction.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("-Processing finished without error. Total number of new Enterprise doublons detected: 1"));
			// The pair is stored once, with the second enterprise as EidEntID1, the first as
			// EidEntID2 and the full weight of 100.
			assertEquals(100, value("SELECT EidPoids FROM EntIdentical WHERE EidEntID1 = ? AND EidEntID2 = ?", second, first));
		} finally {
			update("DELETE FROM EntIdentical WHERE EidEntID1 IN (?, ?) OR EidEntID2 IN (?, ?)", first, second, first, second);
			update("DELETE FROM Enterprise WHERE EntID IN (?, ?)", first, second);
			update("DELETE FROM MvaMcoMcfID WHERE MvaID = ?", template);
			update("DELETE FROM MatchCodeTemplate WHERE McoID = ?", template);
			update("DELETE FROM MatchCodeFields WHERE McfID = ?", field);
			update("DELETE FROM MatchCodeRules WHERE McrID = ?", rule);
			TestReferences.remove(pure);
		}
	}
}
