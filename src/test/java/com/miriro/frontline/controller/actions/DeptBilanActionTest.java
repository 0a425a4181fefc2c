/*
 * Checks the department balance that deptBilanCustomList.fl computes. It builds one fiscal year,
 * two departments, two Marketing campaigns and three Sales contributions of the three types by
 * direct inserts. It then asks the action for Marketing's grid with an own budget of 1000. The
 * grid row and the "bilan_budgetTotal" attribute are compared with totals traced by hand, and
 * every inserted row is deleted afterwards.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.TestReferences;
import com.miriro.frontline.grid.GridData;

/**
 * deptBilanCustomList.fl: what a department received from and gave to the others for the campaigns of a fiscal year
 * (units at the campaign's cost, a percentage of its units, or an amount), and its budget with the balance.
 */
public class DeptBilanActionTest {

	/**
	 * Each contribution type must be valued at its campaign's cost per unit. With that, the three
	 * contributions add up to 500 + 7 + 100 = 607.
	 */
	@Test
	public void everyContributionCountsAtItsCampaignsCost() throws Exception {
		// A fiscal-year code unique to this run, so campaigns left by other runs never fall into
		// the same year.
		String year = "FY" + System.nanoTime();
		// The year is registered as an "Anf" reference. Campaigns store its ID, while the action
		// is asked by its code (anneeFiscal).
		String yearID = TestReferences.add("Anf", year, null);
		String marketing = row("Department", "Dpt", "DptTitle", "Marketing");
		String sales = row("Department", "Dpt", "DptTitle", "Sales");
		// Both campaigns belong to Marketing and every contribution comes from Sales (CtbDeptID).
		// So the amounts show on Marketing's line as received from another department. A
		// campaign's cost is per unit: 100 here and 7 for the mailing.
		String fair = row("Campaign", "Cpg", "CpgDept", marketing, "CpgYear", yearID, "CpgCost", 100f, "CpgUnitNo", 10);
		String mailing = row("Campaign", "Cpg", "CpgDept", marketing, "CpgYear", yearID, "CpgCost", 7f, "CpgUnitNo", 100);
		// 5 units at 100, 1 % of 100 units at 7, 100 given
		row("Contribution", "Ctb", "CtbCampID", fair, "CtbDeptID", sales, "CtbType", 0, "CtbNumUnits", 5f);
		// Type 1 reads CtbNumUnits as a percentage of the campaign's units: 1 % of 100 units is 1
		// unit, which at 7 gives 7.
		row("Contribution", "Ctb", "CtbCampID", mailing, "CtbDeptID", sales, "CtbType", 1, "CtbNumUnits", 1f);
		// Type 2 reads CtbNumUnits as a plain amount: 100 counts as 100 whatever the campaign's
		// cost.
		row("Contribution", "Ctb", "CtbCampID", fair, "CtbDeptID", sales, "CtbType", 2, "CtbNumUnits", 100f);
		try {
			HttpServletRequest request = new MappedActions().run("deptBilanCustomList.fl", MappedActions.admin(), "gridName", "bilan",
					"id", marketing, "anneeFiscal", year, "budgetPropre", "1000");
			// Going by the class comment, the row gives the department, what it received (5 × 100
			// + 7 + 100 = 607), what it gave (0) and the balance (607).
			assertEquals("[[Marketing, 607.0, 0.0, 607.0]]", Arrays.deepToString(((GridData)request.getAttribute("bilan")).getData()));
			// The total budget is the own budget plus the balance: 1000 + 607 = 1607, held as a
			// Float.
			assertEquals(1607f, request.getAttribute("bilan_budgetTotal"));
		} finally {
			// Rows are deleted in the reverse order of their creation: contributions, then
			// campaigns, then departments, then the year.
			update("DELETE FROM Contribution WHERE CtbDeptID = ?", sales);
			update("DELETE FROM Campaign WHERE CpgID IN (?, ?)", fair, mailing);
			update("DELETE FROM Department WHERE DptID IN (?, ?)", marketing, sales);
			TestReferences.remove(yearID);
		}
	}
}
