/*
 * Creates its own rows through TaskRuns.row, runs one upkeep action per test through TaskRuns.run,
 * and checks the log's status and body and which rows remain in the base. Ages are set as day
 * offsets through days and compared with the day threshold passed as the task parameter. Each test
 * deletes every row it made in a finally block, so a failed assertion leaves the shared base as it
 * was.
 */
package com.miriro.frontline;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.unfinished;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.miriro.frontline.tasks.ETaskStatus;

/** The scheduled tasks that keep the base's own rows up to date, run as the scheduler runs them. */
public class UpkeepTasksTest {

	@Test
	public void populationsMarkedForAutoDeletionGoOnceOldEnough() throws Exception {
		// Three populations: old is flagged and will be backdated, recent is flagged but keeps its
		// fresh update time, kept is backdated but not flagged, so only old meets both conditions.
		String old = row("Population", "Pop", "PopName", "old", "PopAutoDel", 1);
		String recent = row("Population", "Pop", "PopName", "recent", "PopAutoDel", 1);
		String kept = row("Population", "Pop", "PopName", "kept", "PopAutoDel", 0);
		try {
			// Backdating PopUpd by three days puts old and kept past the two-day threshold given
			// as the parameter, while recent stays inside it.
			update("UPDATE Population SET PopUpd = ? WHERE PopID IN (?, ?)", days(-3), old, kept);
			FlTaskLogBean log = run(PopulationAutoDelAction.class, "2");
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Number of populations deleted: "));
			// Three made minus old leaves 2, which shows that neither the age alone nor the flag
			// alone is enough to delete a population.
			assertEquals(2L, value("SELECT count(*) FROM Population WHERE PopID IN (?, ?, ?)", old, recent, kept));
			assertNull(value("SELECT PopID FROM Population WHERE PopID = ?", old));

			// A non-numeric parameter must end the run in error, with a message naming the
			// expected format.
			log = run(PopulationAutoDelAction.class, "two");
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(log));
			assertTrue(log.getTslBody().contains("Parameter must be a number"));
		} finally {
			// The id of old is included even though the action should have removed it; deleting a
			// missing row changes nothing.
			update("DELETE FROM Population WHERE PopID IN (?, ?, ?)", old, recent, kept);
		}
	}

	@Test
	public void pastInteractionsOfAnAutoRealizedActivityAreDone() throws Exception {
		DataDictionary dico = TestContexts.get().getDataDictionary();
		String todo = dico.getRefIdByCode("IntStiID", "TODO");
		// A new activity reference with RefNu3 set to 1 is the kind whose interactions the action
		// is expected to realize, while OUTPHONE, used for other, is expected to be left alone.
		String auto = TestReferences.add("Acv", "AUTOTEST", null);
		update("UPDATE RefValues SET RefNu3 = 1 WHERE RefID = ?", auto);
		// past qualifies on both activity and date, future fails on date and other fails on
		// activity, so exactly one status should move to DONE.
		String past = row("Interaction", "Int", "IntAtvID", auto, "IntStiID", todo, "IntDate", days(-1));
		String future = row("Interaction", "Int", "IntAtvID", auto, "IntStiID", todo, "IntDate", days(1));
		String other = row("Interaction", "Int", "IntAtvID", dico.getRefIdByCode("IntAtvID", "OUTPHONE"), "IntStiID", todo, "IntDate", days(-1));
		try {
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(InteractionAutoRealizationAction.class, null)));
			assertEquals(dico.getRefIdByCode("IntStiID", "DONE"), value("SELECT IntStiID FROM Interaction WHERE IntID = ?", past));
			assertEquals(todo, value("SELECT IntStiID FROM Interaction WHERE IntID = ?", future));
			assertEquals(todo, value("SELECT IntStiID FROM Interaction WHERE IntID = ?", other));
		} finally {
			update("DELETE FROM Interaction WHERE IntID IN (?, ?, ?)", past, future, other);
			// The reference is removed only after the interactions that use it have been deleted.
			TestReferences.remove(auto);
		}
	}

	@Test
	public void visitorAddressesGetTheirHostNames() throws Exception {
		// Both logs get the loopback address, so the expected host name can be worked out locally.
		String in = row("InBoundLog", "Ibl", "IblRemoteIP", "127.0.0.1");
		String out = row("OutBoundLog", "Obl", "OblRemoteIP", "127.0.0.1");
		try {
			FlTaskLogBean log = run(HostNameAction.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			// The name is resolved in the test JVM with the same standard resolver, so the
			// assertion holds whatever this machine calls its loopback.
			String name = java.net.InetAddress.getByName("127.0.0.1").getHostName();
			assertEquals(name, value("SELECT IblHostName FROM InBoundLog WHERE IblID = ?", in));
			assertEquals(name, value("SELECT OblHostName FROM OutBoundLog WHERE OblID = ?", out));
			assertTrue(log.getTslBody(), log.getTslBody().contains("addresses processed"));
		} finally {
			update("DELETE FROM InBoundLog WHERE IblID = ?", in);
			update("DELETE FROM OutBoundLog WHERE OblID = ?", out);
		}
	}

	@Test
	public void finishedOperationGroupsOfATypeGoOnceOldEnough() throws Exception {
		// sms is the type id for the code BULKSMS, the same code that opens the task parameter,
		// which is a type code and an age in days separated by a comma.
		String sms = TestContexts.get().getDataDictionary().getRefIdByCode("Ogt", "Te1", "BULKSMS");
		// old and pending are alike in type and age, and pending differs only by holding an
		// Operation; recent is activated today, so only old is expected to go.
		String old = row("OperationGroup", "Opg", "OpgType", sms, "OpgActivation", days(-3));
		String pending = row("OperationGroup", "Opg", "OpgType", sms, "OpgActivation", days(-3));
		String open = row("Operation", "Ope", "OpeOpgID", pending);
		String recent = row("OperationGroup", "Opg", "OpgType", sms, "OpgActivation", days(0));
		try {
			// Backdating the creation date as well as the activation date ensures that age alone
			// cannot be what keeps pending.
			update("UPDATE OperationGroup SET OpgCrDt = ? WHERE OpgID IN (?, ?)", days(-3), old, pending);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(OperationGroupCleanerAction.class, "BULKSMS,2")));
			assertNull(value("SELECT OpgID FROM OperationGroup WHERE OpgID = ?", old));
			assertEquals(2L, value("SELECT count(*) FROM OperationGroup WHERE OpgID IN (?, ?)", pending, recent));
		} finally {
			// The Operation is deleted before its group because it refers to the group through
			// OpeOpgID.
			update("DELETE FROM Operation WHERE OpeID = ?", open);
			update("DELETE FROM OperationGroup WHERE OpgID IN (?, ?, ?)", old, pending, recent);
		}
	}

	@Test
	public void anExtractionWritesItsQueryToItsFile() throws Exception {
		// The temporary file supplies only a unique path; deleting it at once means any file read
		// back can only have been written by the extraction.
		File file = File.createTempFile("extraction", ".csv");
		file.delete();
		// A code built from nanoTime does not clash with existing extraction codes, and adding Z
		// later gives a code that matches nothing.
		String code = "X" + System.nanoTime();
		String dex = row("DataExtraction", "Dex", "DexCode", code, "DexSQL", "SELECT ActLogin FROM Actor WHERE ActLogin = 'admin'",
				"DexDestinationFile", file.getPath(), "DexColumnSeparator", ";");
		try {
			FlTaskLogBean log = run(DataExtractionAction.class, code);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			// The query selects a single login, so exactly one generated line is expected.
			assertTrue(log.getTslBody(), log.getTslBody().contains("Extract done to file " + file.getPath() + ". 1 lines generated."));
			assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("admin"));

			log = run(DataExtractionAction.class, code + "Z");
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, status(log));
			// An unknown code must end in error, with the lookup failure reported through
			// unfinished.
			assertEquals("Unable to get DataExtraction list for the given code.", unfinished(log));
		} finally {
			update("DELETE FROM DataExtraction WHERE DexID = ?", dex);
			file.delete();
		}
	}
}
