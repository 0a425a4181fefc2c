package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.miriro.frontline.TestContexts;

/**
 * rollbackSqlQueries.fl (RollbackSqlQueriesAction) runs the rollback SQL of a transfer's applied changes, newest
 * first, and marks each change unapplied; with transac, all in one transaction.
 */
public class TransferActionsTest {

	@Test
	public void theAppliedChangesOfATransferAreUndoneAndMarkedSoWithOrWithoutATransaction() throws Exception {
		String applied = TestContexts.get().getDataDictionary().getRefIdByCode("MocPolitique", "APPL");
		update("CREATE TABLE RollbackTest (Val INTEGER)");
		String mdt = row("MetaDataTransfer", "Mdt", "MdtName", "rollback");
		try {
			for (String transac : new String[] { null, "1" }) {
				update("INSERT INTO RollbackTest VALUES (1), (2)");
				for (int i = 1; i <= 2; i++) {
					row("MetaDataObjectChange", "Moc", "MocMdtID", mdt, "MocPolitique", applied, "MocOrder", i,
							"MocRollbackSQL", "DELETE FROM RollbackTest WHERE Val = " + i, "MocUpdateDate", days(0));
				}
				if (transac == null) new MappedActions().run("rollbackSqlQueries.fl", MappedActions.admin(), "id", mdt);
				else new MappedActions().run("rollbackSqlQueries.fl", MappedActions.admin(), "id", mdt, "transac", transac);
				assertEquals(0L, value("SELECT COUNT(*) FROM RollbackTest"));
				assertEquals(0L, value("SELECT COUNT(*) FROM MetaDataObjectChange WHERE MocMdtID = ? AND MocUpdateDate IS NOT NULL", mdt));
				update("DELETE FROM MetaDataObjectChange WHERE MocMdtID = ?", mdt);
			}
		} finally {
			update("DELETE FROM MetaDataObjectChange WHERE MocMdtID = ?", mdt);
			update("DELETE FROM MetaDataTransfer WHERE MdtID = ?", mdt);
			update("DROP TABLE RollbackTest");
		}
	}
}
