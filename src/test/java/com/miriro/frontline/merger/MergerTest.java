/*
 * Checks merging one enterprise into another in three ways. MergeObjectAfterSavingAction merges
 * the just-saved enterprise into its master and removes it. EnterpriseHelper.mergeEnterprise is
 * called directly, with the slave kept. MergerPolicy parses a merge policy file. Each merge test
 * reads the master back from the database, asserts field by field which side's values survived,
 * and then deletes what it created.
 */
package com.miriro.frontline.merger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.MergeObjectAfterSavingAction;
import com.miriro.frontline.helper.custom.EnterpriseHelper;

public class MergerTest {

	@Test
	public void anEnterpriseJustSavedIsMergedIntoItsMaster() throws Exception {
		FlContext ctx = TestContexts.get();
		String name = "MergerTest" + System.nanoTime();
		EnterpriseBean master = new EnterpriseBean(ctx);
		EnterpriseBean slave = new EnterpriseBean(ctx);
		PersonBean person = new PersonBean(ctx);
		try {
			master.setEntCorpName(name);
			master.setEntCity("Lyon");
			master.save();
			slave.setEntCorpName(name + " bis");
			// The slave has a different city and a phone the master lacks, so the result shows the
			// master keeping its filled values and taking the slave's for the empty ones.
			slave.setEntCity("Paris");
			slave.setEntPhone("0102030405");
			slave.save();
			person.setPerName(name);
			// The person points at the slave, so the merge can be seen to move references to the
			// master.
			person.setPerEntID(slave.getID());
			person.save();

			// no merge/Enterprise_merge.xml ships: the default policy applies
			HttpServletRequest request = TestRequests.request(TestRequests.session(TestRequests.adminID()),
					"LoadedFooterType", "Enterprise", "justSavedID", slave.getID(), "objMasterID", master.getID());
			assertEquals("success", new MergeObjectAfterSavingAction().execute(new HashMap(), request, null));

			EnterpriseBean merged = new EnterpriseBean(master.getID(), ctx);
			assertEquals(name, merged.getEntCorpName());
			assertEquals("Lyon", merged.getEntCity());
			assertEquals("0102030405", merged.getEntPhone());
			assertEquals(master.getID(), new PersonBean(person.getID(), ctx).getPerEntID());
			// A list filtered on the slave's ID comes back empty, which is why finally deletes
			// only the master and the person.
			assertTrue(EnterpriseBean.list(ctx, new String[][] { { "EntID = " + Utils.formatToSQL(ctx, slave.getID()) } }).isEmpty());
		} finally {
			person.delete();
			master.delete();
		}
	}

	@Test
	public void theFusionPolicyForcesAveragesAndKeepsTheSlaveWhenAsked() throws Exception {
		FlContext ctx = TestContexts.get();
		String name = "MergerTest" + System.nanoTime();
		EnterpriseBean master = new EnterpriseBean(ctx);
		EnterpriseBean slave = new EnterpriseBean(ctx);
		try {
			master.setEntCorpName(name);
			master.setEntNotes("old");
			// Frequencies 2 and 4 average to the 3 asserted below.
			master.setEntFrequency(2f);
			master.save();
			slave.setEntCorpName(name + " bis");
			slave.setEntNotes("new");
			slave.setEntFrequency(4f);
			slave.save();
			// With false here the slave row can still be read after the merge, as the last
			// assertion shows, so finally deletes both enterprises.
			EnterpriseHelper.mergeEnterprise(ctx, master, slave, false);

			EnterpriseBean merged = new EnterpriseBean(master.getID(), ctx);
			assertEquals(name, merged.getEntCorpName());
			// Notes take the slave's value even though the master had one, unlike the corporate
			// name, which stays the master's.
			assertEquals("new", merged.getEntNotes());
			assertEquals(3f, merged.getEntFrequency(), 0f);
			assertEquals(name + " bis", new EnterpriseBean(slave.getID(), ctx).getEntCorpName());
		} finally {
			slave.delete();
			master.delete();
		}
	}

	@Test
	public void aPolicyObjectWithoutADeleteAttributeKeepsTheDefaultOfDeletingTheSlave() throws Exception {
		// The policy is written to a temporary file because parse reads from a File; the file is
		// deleted in finally.
		File file = File.createTempFile("merge", ".xml");
		try {
			Files.write(file.toPath(), ("<merge><object name=\"Enterprise\"><field name=\"EntNotes\" policy=\"FORCE\"/></object>"
					+ "<object name=\"Person\" delete=\"no\"/></merge>").getBytes("UTF-8"));
			MergerPolicy policy = MergerPolicy.parse(TestContexts.get(), file);
			// Enterprise has a field rule but no delete attribute, so it gets the default of true;
			// Person's delete="no" gives false.
			assertTrue(policy.getDelPolicyFor("Enterprise"));
			assertFalse(policy.getDelPolicyFor("Person"));
		} finally {
			file.delete();
		}
	}
}
