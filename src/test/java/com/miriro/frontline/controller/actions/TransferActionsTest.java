/*
 * Tests the transfer actions on a MetaDataTransfer row and its MetaDataObjectChange rows. They
 * cover running a change's modify or rollback SQL, and comparing a description of the base with
 * the base itself. A non-null MocUpdateDate marks a change as applied, and the checks count the
 * dated changes before and after each action. A change's queries are separated by the _##SEP##_
 * marker. A query that inserts or compares 'x' in an INTEGER column fails when it runs, which
 * drives the error paths. Each test creates a scratch table or attachment and removes it, with its
 * rows, in a finally block.
 */
package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * rollbackSqlQueries.fl (RollbackSqlQueriesAction) runs the rollback SQL of a transfer's applied changes, newest
 * first, and marks each change unapplied; with transac, all in one transaction. differenceHandlingGen.fl reads the
 * description buildDBDescription.fl writes (its tasks' dates too) and records what differs from the base.
 */
public class TransferActionsTest {

	@Test
	public void theAppliedChangesOfATransferAreUndoneAndMarkedSoWithOrWithoutATransaction() throws Exception {
		// Every change gets the APPL value of MocPolitique.
		String applied = TestContexts.get().getDataDictionary().getRefIdByCode("MocPolitique", "APPL");
		update("CREATE TABLE RollbackTest (Val INTEGER)");
		String mdt = row("MetaDataTransfer", "Mdt", "MdtName", "rollback");
		try {
			// The same scenario runs twice, first with no transac parameter and then with
			// transac=1, so both paths run on fresh rows.
			for (String transac : new String[] { null, "1" }) {
				// The table is refilled on each pass because the previous pass deleted both rows.
				update("INSERT INTO RollbackTest VALUES (1), (2)");
				for (int i = 1; i <= 2; i++) {
					// Change i deletes the row Val = i, and days(0) dates it, so it starts as
					// applied.
					row("MetaDataObjectChange", "Moc", "MocMdtID", mdt, "MocPolitique", applied, "MocOrder", i,
							"MocRollbackSQL", "DELETE FROM RollbackTest WHERE Val = " + i, "MocUpdateDate", days(0));
				}
				// With no transac, the request simply lacks the parameter rather than carrying an
				// empty value.
				if (transac == null) new MappedActions().run("rollbackSqlQueries.fl", MappedActions.admin(), "id", mdt);
				else new MappedActions().run("rollbackSqlQueries.fl", MappedActions.admin(), "id", mdt, "transac", transac);
				// Both rows are gone, so the rollback SQL of each change ran.
				assertEquals(0L, value("SELECT COUNT(*) FROM RollbackTest"));
				// No change of the transfer keeps its date once rolled back.
				assertEquals(0L, value("SELECT COUNT(*) FROM MetaDataObjectChange WHERE MocMdtID = ? AND MocUpdateDate IS NOT NULL", mdt));
				// The changes are cleared so the second pass starts from two new ones.
				update("DELETE FROM MetaDataObjectChange WHERE MocMdtID = ?", mdt);
			}
		} finally {
			update("DELETE FROM MetaDataObjectChange WHERE MocMdtID = ?", mdt);
			update("DELETE FROM MetaDataTransfer WHERE MdtID = ?", mdt);
			update("DROP TABLE RollbackTest");
		}
	}

	@Test
	public void aChangeWhoseSecondQueryFailsStaysUnappliedAndAFailedRollbackKeepsItsError() throws Exception {
		String applied = TestContexts.get().getDataDictionary().getRefIdByCode("MocPolitique", "APPL");
		update("CREATE TABLE ApplyTest (Val INTEGER)");
		String toApply = row("MetaDataTransfer", "Mdt", "MdtName", "apply");
		String toRollback = row("MetaDataTransfer", "Mdt", "MdtName", "rollback");
		try {
			// The first query succeeds; the second inserts text into an INTEGER column and fails
			// after the first has run.
			String change = row("MetaDataObjectChange", "Moc", "MocMdtID", toApply, "MocPolitique", applied, "MocOrder", 1,
					"MocModifySQL", "INSERT INTO ApplyTest VALUES (1)\n_##SEP##_INSERT INTO ApplyTest VALUES ('x')");
			new MappedActions().run("applySqlQueries.fl", MappedActions.admin(), "id", toApply, "skip", "0", "transac", "0");
			// Although its first query ran, the change must not be dated as applied.
			assertEquals(0L, value("SELECT COUNT(*) FROM MetaDataObjectChange WHERE MocID = ? AND MocUpdateDate IS NOT NULL", change));

			// Row 2 is the one that this rollback's first query deletes.
			update("INSERT INTO ApplyTest VALUES (2)");
			// This change is already dated, so it counts as applied, and its second rollback query
			// fails in the same way.
			change = row("MetaDataObjectChange", "Moc", "MocMdtID", toRollback, "MocPolitique", applied, "MocOrder", 1,
					"MocRollbackSQL", "DELETE FROM ApplyTest WHERE Val = 2\n_##SEP##_DELETE FROM ApplyTest WHERE Val = 'x'", "MocUpdateDate", days(0));
			assertEquals("/views/result.jsp?fwd=failure", new MappedActions().run("rollbackSqlQueries.fl", MappedActions.admin(), "id", toRollback)
					.getAttribute("forwardedTo"));
			// After the failed rollback, the change keeps its date and so still counts as applied.
			assertEquals(1L, value("SELECT COUNT(*) FROM MetaDataObjectChange WHERE MocID = ? AND MocUpdateDate IS NOT NULL", change));
			// The failure is recorded on the transfer row in MdtErrorMsg.
			assertNotNull(value("SELECT MdtErrorMsg FROM MetaDataTransfer WHERE MdtID = ?", toRollback));
		} finally {
			update("DELETE FROM MetaDataObjectChange WHERE MocMdtID IN (?, ?)", toApply, toRollback);
			update("DELETE FROM MetaDataTransfer WHERE MdtID IN (?, ?)", toApply, toRollback);
			update("DROP TABLE ApplyTest");
		}
	}

	@Test
	public void aFailedRollbackInATransactionUndoesNothingAndFails() throws Exception {
		String applied = TestContexts.get().getDataDictionary().getRefIdByCode("MocPolitique", "APPL");
		update("CREATE TABLE RollbackTest (Val INTEGER)");
		String mdt = row("MetaDataTransfer", "Mdt", "MdtName", "rollback");
		try {
			update("INSERT INTO RollbackTest VALUES (1)");
			// Order 1 would succeed on its own; order 2 fails.
			row("MetaDataObjectChange", "Moc", "MocMdtID", mdt, "MocPolitique", applied, "MocOrder", 1,
					"MocRollbackSQL", "DELETE FROM RollbackTest WHERE Val = 1", "MocUpdateDate", days(0));
			row("MetaDataObjectChange", "Moc", "MocMdtID", mdt, "MocPolitique", applied, "MocOrder", 2,
					"MocRollbackSQL", "DELETE FROM RollbackTest WHERE Val = 'x'", "MocUpdateDate", days(0));
			assertEquals("/views/result.jsp?fwd=failure", new MappedActions().run("rollbackSqlQueries.fl", MappedActions.admin(), "id", mdt,
					"transac", "1").getAttribute("forwardedTo"));
			// The row Val = 1 is still there, so inside the transaction the successful DELETE of
			// order 1 was undone with the failing one.
			assertEquals(1L, value("SELECT COUNT(*) FROM RollbackTest"));
			// Both changes keep their date, because neither is marked unapplied when the
			// transaction fails.
			assertEquals(2L, value("SELECT COUNT(*) FROM MetaDataObjectChange WHERE MocMdtID = ? AND MocUpdateDate IS NOT NULL", mdt));
		} finally {
			update("DELETE FROM MetaDataObjectChange WHERE MocMdtID = ?", mdt);
			update("DELETE FROM MetaDataTransfer WHERE MdtID = ?", mdt);
			update("DROP TABLE RollbackTest");
		}
	}

	@Test
	public void theBasesOwnDescriptionTransfersTheOptionChangedInIt() throws Exception {
		// With full=true, buildDBDescription puts an XML description of the base into the request
		// attribute of the same name.
		String xml = (String)TestRequests.call(MappedActions.admin(), "buildDBDescription", "/views/result.jsp?fwd=success", "full", "true")
				.getAttribute("buildDBDescription");
		// Group 1 keeps the option's opening tags, and only the text up to the next '<' is
		// replaced, so the description now holds a value that the base lacks.
		xml = xml.replaceFirst("(<option name=\"PasswordReminderEmail\">\\s*<value>)[^<]*", "$1kb@localhost");
		AttachmentBean source = new AttachmentBean(TestContexts.get());
		// The changed XML becomes an attachment's bytes in UTF-8, stored with both save() and
		// saveBinary().
		source.setAttFile(xml.getBytes("UTF-8"));
		source.save();
		source.saveBinary();
		// MdtSource points the transfer at that attachment.
		String mdt = row("MetaDataTransfer", "Mdt", "MdtName", "description", "MdtSource", source.getID());
		try {
			TestRequests.call(MappedActions.admin(), "differenceHandlingGen", "/views/result.jsp?fwd=success", "id", mdt);
			// The change is found by MocKeyFldValues, the option name, and its field change must
			// carry the value written into the XML.
			assertEquals("kb@localhost", value("SELECT MfcNewValue FROM MetaDataFieldChange JOIN MetaDataObjectChange ON MfcMocID = MocID"
					+ " WHERE MocMdtID = ? AND MocKeyFldValues = 'PasswordReminderEmail'", mdt));
		} finally {
			// Field changes go first because they refer to the object changes through MfcMocID.
			update("DELETE FROM MetaDataFieldChange WHERE MfcMocID IN (SELECT MocID FROM MetaDataObjectChange WHERE MocMdtID = ?)", mdt);
			update("DELETE FROM MetaDataObjectChange WHERE MocMdtID = ?", mdt);
			update("DELETE FROM MetaDataTransfer WHERE MdtID = ?", mdt);
			source.delete();
		}
	}
}
