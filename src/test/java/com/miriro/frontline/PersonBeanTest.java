/*
 * Exercises PersonBean against the test base: a full save, reload, list, lookup, update and delete
 * cycle; the partition check made for an actor with no session; and the failure reported for an
 * unknown ID. Each test creates its own rows and removes them in finally, and it reloads
 * PartitionManager whenever the partitions change.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

import com.miriro.frontline.partition.PartitionManager;

public class PersonBeanTest {

	@Test
	public void savesReloadsListsAndDeletesAPerson() throws Exception {
		FlContext context = TestContexts.get();
		// The nanoTime suffix makes the name unique, so the search by name below must return
		// exactly this person.
		String name = "BeansTest" + System.nanoTime();
		PersonBean person = new PersonBean(context);
		person.setPerName(name);
		person.setPerFstName("Ada");
		person.setPerMail("ada@example.org");
		assertEquals(BasicBean.SUCCESS, person.save().getStatus());
		String id = person.getID();
		assertNotNull(id);
		try {
			PersonBean read = new PersonBean(id, context);
			assertEquals(name, read.getPerName());
			assertEquals("Ada", read.getPerFstName());
			assertEquals("ada@example.org", read.getPerMail());
			// postSave writes a cookie and a token and makes the person its own function parent
			assertNotNull(read.getPerCookie());
			assertNotNull(read.getPerToken());
			assertEquals(id, read.getProperty("PerFctParentID"));

			// A filter with a single condition, in which formatToSQL quotes the name for the
			// query.
			String[][] byName = { { "PerName = " + Utils.formatToSQL(context, name) } };
			Vector list = PersonBean.list(context, byName);
			assertEquals(1, list.size());
			assertEquals(id, ((PersonBean)list.get(0)).getID());
			// listSummary loads only the named columns, one Hashtable per row, which are read back
			// by column name.
			Vector summary = PersonBean.listSummary(context, new String[] { "PerID", "PerFstName" }, byName);
			assertEquals(1, summary.size());
			assertEquals("Ada", ((Hashtable)summary.get(0)).get("PerFstName"));
			assertEquals("ada@example.org", BasicBean.lookup(context, "PerMail", id));

			read.setPerFstName("Grace");
			assertEquals(BasicBean.SUCCESS, read.save().getStatus());
			assertEquals("Grace", new PersonBean(id, context).getPerFstName());
		} finally {
			assertEquals(BasicBean.SUCCESS, new PersonBean(id, context).delete().getStatus());
		}
		// After the delete, a list by ID finds nothing.
		assertTrue(PersonBean.list(context, new String[][] { { "PerID = " + Utils.formatToSQL(context, id) } }).isEmpty());
	}

	@Test
	public void anActorWithoutThePartitionOfAPersonIsRefusedItWithoutASessionToo() throws Exception {
		FlContext context = TestContexts.get();
		PartitionBean partition = new PartitionBean(context);
		partition.setPrtMode(context.getDataDictionary().getRefIdByCode("PrtMode", "RESTRICTION"));
		assertEquals(BasicBean.SUCCESS, partition.save().getStatus());
		PersonBean person = new PersonBean(context);
		person.setPerName("Partitioned");
		person.setPerPartitionID(new Vector<String>(Collections.singletonList(partition.getID())));
		assertEquals(BasicBean.SUCCESS, person.save().getStatus());
		try {
			// Reloaded after the saves so that the manager knows the new partition; the finally
			// block reloads it again once the partition is deleted.
			PartitionManager.reloadInstance(context);
			// the administrator has the right to read persons, but no partition; the search checks a fresh bean
			PersonBean check = new PersonBean();
			check.setContext(context);
			// False is expected: the admin actor holds no partition, and the person belongs only
			// to the RESTRICTION partition.
			assertFalse(check.enforceAccessNoSession(0, person.getID(), new ActorBean(TestRequests.adminID(), context)));
		} finally {
			person.delete();
			partition.delete();
			PartitionManager.reloadInstance(context);
		}
	}

	@Test
	public void anUnknownIdLoadsNothing() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean person = new PersonBean(context);
		OperationResult result = person.populateFromID("nosuchperson");
		assertEquals(BasicBean.FAILED, result.getStatus());
		assertEquals("no Person object corresponding to ID 'nosuchperson'", result.getMessage());
		// The four-argument lookup returns its default when no row has the ID.
		assertEquals("nobody", BasicBean.lookup(context, "PerName", "nosuchperson", "nobody"));
	}
}
