/*
 * Saves the admin's wall settings for Campaign on a blank slate and reads the stored row back. Any
 * existing row is deleted before and after, so the save is always the first one.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/** saveWallUserConfig.fl keeps an actor's choices of what reaches the wall, per object, from the first save on. */
public class WallConfigActionTest {

	@Test
	public void theFirstSaveKeepsTheActorsChoices() throws Exception {
		String admin = TestRequests.adminID();
		// an object whose wall no other test sets
		String campaign = TestContexts.get().getDataDictionary().getTable("sql", "Campaign").getID();
		update("DELETE FROM WallUserConfig WHERE WucActID = ? AND WucTypObj = ?", admin, campaign);
		try {
			new MappedActions().run("saveWallUserConfig.fl", MappedActions.admin(), "WucIdObj1", campaign,
					"WucBoolAct1", "on", "WucSe2IdCheckbox1", "on", "WucSe2Id1", "SE2");
			assertEquals(Arrays.asList("1", "SE2"), row("SELECT WucBoolAct, WucSe2Id FROM WallUserConfig WHERE WucActID = ? AND WucTypObj = ?",
					admin, campaign));
		} finally {
			update("DELETE FROM WallUserConfig WHERE WucActID = ? AND WucTypObj = ?", admin, campaign);
		}
	}
}
