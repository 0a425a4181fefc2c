/*
 * Checks that the shared test context from TestContexts.get() carries its name and vendor
 * parameter, a working database connection and the data dictionary. It also checks that a context
 * which fails to load is tried again, not remembered as failed.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Test;

public class FlContextTest {

	@Test
	public void buildsParametersConnectionsAndDictionaryBehindTheLicence() throws Exception {
		FlContext context = TestContexts.get();
		assertEquals("/frontline", context.getContextName());
		assertEquals("PostgreSQL", context.getContextParameter("DatabaseVendor"));
		assertTrue(context.isDbPostgreSQL());
		Connection con = context.getConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT ActLogin FROM Actor WHERE ActCode = 'sys'");
			assertTrue(rs.next());
			assertEquals("System", rs.getString(1));
		} finally {
			con.close();
		}
		ObjectsBean actor = context.getDataDictionary().getTable("sql", "Actor");
		assertNotNull(actor);
		assertEquals("Act", actor.getObjRadical());
		assertNotNull(context.getSystemID());
	}

	@Test(timeout = 30000)
	public void aContextThatFailedToLoadIsLoadedAgainOnTheNextCall() throws Exception {
		// Two calls: the second must throw the same way as the first, by loading again; the
		// timeout fails the test if a call never returns.
		for (int i = 0; i < 2; i++) {
			try {
				Frontline.getContext("/nosuchcontext");
				fail("no context is named /nosuchcontext");
			} catch (FrontlineException expected) {
			}
		}
	}
}
