/*
 * Checks that SalesPocketManager, once reset and reloaded by initFromDB, reads a saved XPageSource
 * as a source definition keyed by its source ID, and an XPageUser as that user's source mapping.
 * The finally block resets the manager and deletes the rows.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The SalesPocket synchronisation definitions read from the base (initFromDB, at the context's start too): the sources (XPageSource) and, by
 * login, the sources of each user (XPageUser).
 */
public class SalesPocketManagerTest {

	@Test
	public void readsTheSourcesAndTheUsersOfTheSynchronisation() throws Exception {
		FlContext context = TestContexts.get();
		assertTrue("loaded when the context starts", SalesPocketManager.isInit());
		String targetID = TestReferences.add("Xps", "Enterprise", null);
		XPageSourceBean source = new XPageSourceBean(context);
		source.setXpsSourceID("SPTEST");
		source.setXpsQuery("EntCity = 'Paris'");
		source.setXpsTarget(targetID);
		source.save();
		XPageUserBean user = new XPageUserBean(context);
		user.setXpuLoginName(TestRequests.adminID());
		user.setXpuEntSource("SPTEST");
		user.save();
		try {
			SalesPocketManager.resetSPM();
			// resetSPM empties the manager first; initFromDB then reads the base again, which now
			// includes the new source and user.
			SalesPocketManager.initFromDB(context);
			assertTrue(SalesPocketManager.isInit());
			SalesPocketSourceDef read = (SalesPocketSourceDef)SalesPocketManager.sources.get("SPTEST");
			// The expected object ID is the target reference's code in upper case.
			assertEquals("ENTERPRISE", read.getObjectID());
			assertEquals("EntCity = 'Paris'", read.getQuery());
			// The user is keyed by login, and its XpuEntSource comes back under enterprise_source.
			assertEquals("SPTEST", ((SalesPocketUserDef)SalesPocketManager.users.get("admin")).getSource("enterprise_source"));
			assertEquals("Enterprise", SalesPocketManager.entDef.getClassName());
		} finally {
			SalesPocketManager.resetSPM();
			user.delete();
			source.delete();
			TestReferences.remove(targetID);
		}
	}
}
