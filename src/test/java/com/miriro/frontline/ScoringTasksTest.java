/*
 * Inserts the rows that each scoring task reads, runs the task through TaskRuns as the scheduler
 * would, and checks the figures it writes back, removing every row in finally. metEnterprise
 * builds the common fixture: an enterprise, its correspondent and a done RDVCOM meeting linked to
 * that correspondent, returned as {enterprise, correspondent, meeting} IDs for delete. When a
 * reference value's numbers are changed by SQL, the data dictionary is reloaded before the run.
 */
package com.miriro.frontline;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.miriro.frontline.tasks.ETaskStatus;

/** The scheduled tasks that compute scores, delays and indicators, run as the scheduler runs them. */
public class ScoringTasksTest {

	private static float number(String sql, Object... values) throws Exception {
		// value returns whatever object the driver gives for the column, so it is widened to float
		// through Number.
		return ((Number)value(sql, values)).floatValue();
	}

	private static void assertSuccess(Class task, String parameters) throws Exception {
		assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(task, parameters)));
	}

	/** An enterprise with one correspondent, met (a done business meeting) the given days ago. */
	private static String[] metEnterprise(int daysAgo, Object... columnValues) throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String ent = row("Enterprise", "Ent", columnValues);
		String cor = row("Correspondent", "Cor", "CorEntID", ent);
		String meeting = row("Interaction", "Int", "IntAtvID", dico.getRefIdByCode("IntAtvID", "RDVCOM"),
				"IntStiID", dico.getRefIdByCode("IntStiID", "DONE"), "IntDate", days(-daysAgo));
		// The meeting reaches its correspondent through a row of MvaIntCorID that holds the
		// meeting's ID in both MvaID and MvaColID.
		update("INSERT INTO MvaIntCorID (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, ?, 0)", meeting, meeting, cor);
		return new String[] { ent, cor, meeting };
	}

	private static void delete(String[] enterprise) throws Exception {
		// Dependent rows go first: the meeting, then the correspondent, then the enterprise they
		// reference.
		update("DELETE FROM Interaction WHERE IntID = ?", enterprise[2]);
		update("DELETE FROM Correspondent WHERE CorID = ?", enterprise[1]);
		update("DELETE FROM Enterprise WHERE EntID = ?", enterprise[0]);
	}

	@Test
	public void theSegmentsOfAnAxisCountTheirPersons() throws Exception {
		String value = "axis" + System.nanoTime();
		// The axis is on PerName, and the segment's value is the unique name given to both
		// persons, so exactly these two fall in it.
		String axis = row("Axis", "Axe", "AxeName", "test", "AxeFldID", TestContexts.get().getDataDictionary().getFieldByName("PerName").getID());
		String segment = row("Segment", "Seg", "SegAxeID", axis, "SegRefValue", value);
		String[] persons = { row("Person", "Per", "PerName", value, "PerPRP", 10), row("Person", "Per", "PerName", value, "PerPRP", 20) };
		try {
			assertSuccess(CalculateAxisAction.class, null);
			assertEquals(2, value("SELECT SegCount FROM Segment WHERE SegID = ?", segment));
			// The expected 15 is (10 + 20) / 2 over the two persons' PerPRP.
			assertEquals(15f, number("SELECT SegPRP FROM Segment WHERE SegID = ?", segment), 0.001);
		} finally {
			for (String person : persons) update("DELETE FROM Person WHERE PerID = ?", person);
			update("DELETE FROM Segment WHERE SegID = ?", segment);
			update("DELETE FROM Axis WHERE AxeID = ?", axis);
		}
	}

	@Test
	public void aPersonsPriorityGrowsWithTheWeeksSinceHisDueDate() throws Exception {
		String person = row("Person", "Per", "PerName", "due", "PerDDC", days(-14));
		try {
			assertSuccess(PRPAction.class, null);
			// A due date 14 days back is 2 weeks, which is the priority expected.
			assertEquals(2f, number("SELECT PerPRP FROM Person WHERE PerID = ?", person), 0.001);
		} finally {
			update("DELETE FROM Person WHERE PerID = ?", person);
		}
	}

	@Test
	public void theRelativeDelayCountsTheContactsMissedSinceTheLastMeeting() throws Exception {
		String[] ent = metEnterprise(73, "EntCorpName", "delayed", "EntFrequency", 12);
		try {
			update("UPDATE Interaction SET IntDate = ? WHERE IntID = ?", new java.util.Date(days(-73).getTime() - 3600000), ent[2]);
			// Both delay tasks, given RDVCOM, are expected to find 1.4 for a meeting 73 days and
			// an hour old with EntFrequency 12; the value is zeroed between the two runs so that
			// the second task's own write is the one checked.
			assertSuccess(RelativeDelayAction.class, "RDVCOM");
			assertEquals(1.4f, number("SELECT EntRelativeDelay FROM Enterprise WHERE EntID = ?", ent[0]), 0.001);
			update("UPDATE Enterprise SET EntRelativeDelay = 0 WHERE EntID = ?", ent[0]);
			assertSuccess(RelativeDelayWithStatusAction.class, "RDVCOM");
			assertEquals(1.4f, number("SELECT EntRelativeDelay FROM Enterprise WHERE EntID = ?", ent[0]), 0.001);
		} finally {
			delete(ent);
		}
	}

	/** Each done interaction weighs its activity's weight (Cou), less as it ages; the sum's range (Mpr) gives the scoring. */
	@Test
	public void theMarketingPressureOfAnEnterpriseSumsItsRecentInteractions() throws Exception {
		String weight = TestReferences.add("Cou", "RDVCOM", null);
		String high = TestReferences.add("Mpr", "HIGHTEST", null);
		String position = TestReferences.add("Pos", "HIGHTEST", null);
		// The RDVCOM weight is RefNu2 = 5, and the HIGHTEST pressure range runs from RefNu1 = 4 to
		// RefNu2 = 5.
		update("UPDATE RefValues SET RefNu2 = 5 WHERE RefID = ?", weight);
		update("UPDATE RefValues SET RefNu1 = 4, RefNu2 = 5 WHERE RefID = ?", high);
		// Reloaded so that the task reads the numbers written by SQL above.
		TestContexts.get().getDataDictionary().reload();
		String[] ent = metEnterprise(70, "EntCorpName", "pressed");
		try {
			assertSuccess(RecalculateScoringAction.class, "700 E");
			// Weight 5 for a meeting 70 days old under the 700 parameter gives 4.5, which matches
			// 5 × (1 − 70 / 700); 4.5 lies between 4 and 5, so the HIGHTEST position is expected.
			assertEquals(4.5f, number("SELECT EntMktPressure FROM Enterprise WHERE EntID = ?", ent[0]), 0.001);
			assertEquals(position, value("SELECT EntScMktPress FROM Enterprise WHERE EntID = ?", ent[0]));
		} finally {
			delete(ent);
			TestReferences.remove(position);
			TestReferences.remove(high);
			TestReferences.remove(weight);
		}
	}

	/** A done interaction without an activity weighs nothing, and its enterprise is still given its sum. */
	@Test
	public void anEnterpriseWhoseMeetingHasNoActivityGetsAZeroMarketingPressure() throws Exception {
		// EntMktPressure starts at 4.5, so reading 0 shows that the task wrote the sum rather than
		// skipping the enterprise.
		String[] ent = metEnterprise(70, "EntCorpName", "unweighed", "EntMktPressure", 4.5f);
		try {
			update("UPDATE Interaction SET IntAtvID = NULL WHERE IntID = ?", ent[2]);
			assertSuccess(RecalculateScoringAction.class, "700 E");
			assertEquals(0f, number("SELECT EntMktPressure FROM Enterprise WHERE EntID = ?", ent[0]), 0.001);
		} finally {
			delete(ent);
		}
	}

	@Test
	public void theInvestmentInAPersonSumsHisRecentSalesInvestments() throws Exception {
		String person = row("Person", "Per", "PerName", "invested");
		String[] investments = { row("SalesInvest", "Sin", "SinPersID", person, "SinMt", 100, "SinDt", days(-10)),
				row("SalesInvest", "Sin", "SinPersID", person, "SinMt", 50, "SinDt", days(-100)),
				row("SalesInvest", "Sin", "SinPersID", person, "SinMt", 70, "SinDt", days(-400)) };
		try {
			assertSuccess(RecalculateEPScoringInvestAction.class, "360 P");
			// Under 360 P only the investments 10 and 100 days old count, giving 100 + 50 = 150;
			// the one 400 days old is left out.
			assertEquals(150f, number("SELECT PerMtInvest FROM Person WHERE PerID = ?", person), 0.001);
		} finally {
			for (String investment : investments) update("DELETE FROM SalesInvest WHERE SinID = ?", investment);
			update("DELETE FROM Person WHERE PerID = ?", person);
		}
	}

	/** The standard computer of a global indicator gives its first value. */
	@Test
	public void aGlobalIndicatorGetsItsValue() throws Exception {
		String global = TestReferences.add("Diy", "Global", null);
		String standard = TestReferences.add("Bea", "Standard", null);
		String indicator = row("DecisionIndicator", "Din", "DinIndicatorName", "test", "DinType", global, "DinBeanName", standard,
				"DinParameters", "Rec=0;Type=COUNT;Table=Person;Champ=PerID;Act=PerActID;Date=PerCrDt", "DinPeriod", 1,
				"DinFirstDate", days(-1), "DinLastDate", days(1));
		try {
			assertSuccess(DecisionValuesComputer.class, null);
			// DivActorID IS NULL selects the global value rather than a per-actor one.
			assertEquals(4f, number("SELECT DivNewValue FROM DecisionIndicatorValue WHERE DivDinID = ? AND DivActorID IS NULL", indicator), 0.001);
		} finally {
			update("DELETE FROM DecisionIndicatorValue WHERE DivDinID = ?", indicator);
			update("DELETE FROM DecisionIndicator WHERE DinID = ?", indicator);
			TestReferences.remove(standard);
			TestReferences.remove(global);
		}
	}
}
