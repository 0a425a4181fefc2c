/*
 * Runs the merge action against real rows: two enterprises, a person attached to the slave and an
 * EntIdentical row pairing them. It then checks the JSON status, the person's move to the master
 * and the removal of both the slave and the pair. The finally block undoes every row made,
 * whatever the outcome.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TaskRuns;

/** mergeObject.fl merges each pair of duplicates given into the master chosen: links move to it, the slave and the pair go. */
public class MergeActionTest {

	@Test
	public void theSlaveOfAPairIsMergedIntoTheMasterAndDeleted() throws Exception {
		EnterpriseBean master = EnterpriseActionsTest.enterprise("Merge Master");
		EnterpriseBean slave = EnterpriseActionsTest.enterprise("Merge Slave");
		PersonBean person = EnterpriseActionsTest.person("Merged", "merged@merge.test", slave.getID());
		String pair = TaskRuns.row("EntIdentical", "Eid", "EidEntID1", master.getID(), "EidEntID2", slave.getID(), "EidPoids", 95);
		try {
			// The posted body maps the pair's id to the id that is kept as master, here the
			// master's.
			HttpServletRequest request = new MappedActions().post("mergeObject.fl", MappedActions.admin(), "{\"" + pair + "\":\"" + master.getID() + "\"}",
					"objType", "Enterprise");
			assertEquals("{\"status\" : \"OK\", \"detail\" : \"\"}", request.getAttribute("json"));
			assertEquals(Arrays.asList(master.getID()), row("SELECT PerEntID FROM Person WHERE PerID = ?", person.getID()));
			assertEquals(Collections.emptyList(), row("SELECT EntID FROM Enterprise WHERE EntID = ?", slave.getID()));
			assertEquals(Collections.emptyList(), row("SELECT EidID FROM EntIdentical WHERE EidID = ?", pair));
		} finally {
			person.delete();
			MappedActions.dropWallPosts(master.getID());
			MappedActions.dropWallPosts(slave.getID());
			master.delete();
			// A plain DELETE rather than slave.delete(); it touches no row when the merge has
			// already removed the slave.
			TaskRuns.update("DELETE FROM Enterprise WHERE EntID = ?", slave.getID());
		}
	}
}
