/*
 * Exercises the groupware connector's cleaning and synchronisation tasks against a WebDAV Exchange
 * mailbox. Before each test, setUp saves a sync model built from the /synchro resources and an
 * actor bound to it, and cleanUp removes the rows keyed by that actor, then the actor and the
 * model. Tests put data in the mailbox through session(), whose caller must log off. They check
 * the mailbox with contacts() and the database through the TaskRuns helpers. The licence test
 * swaps the LicenceManager's licence by reflection and restores it in a finally block.
 */
package com.miriro.frontline.synchro;

import static com.miriro.frontline.TaskRuns.days;
import static com.miriro.frontline.TaskRuns.row;
import static com.miriro.frontline.TaskRuns.run;
import static com.miriro.frontline.TaskRuns.status;
import static com.miriro.frontline.TaskRuns.update;
import static com.miriro.frontline.TaskRuns.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.Vector;

import org.apache.commons.lang.time.DateUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskLogBean;
import com.miriro.frontline.LicenceBean;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.synchro.webdavex.NotificationCleanerAction;
import com.miriro.frontline.tasks.ETaskStatus;

/** The cleaning tasks of the groupware synchronisation, against the WebDAV Exchange stand-in. */
public class SyncTasksTest {

	/**
	 * The nanoTime suffix makes the login, the model code and the Exchange account name unique per
	 * test instance, so rows left by an earlier run do not match this run's queries.
	 */
	private final String login = "clean" + System.nanoTime();
	private final String mail = login + "@example.org";
	private FlContext context;
	private SyncModelBean model;
	private ActorBean actor;

	@Before
	public void setUp() throws Exception {
		context = TestContexts.get();
		// The same WEBDAVEX reference id is set on both the model and the actor.
		String type = context.getDataDictionary().getRefIdByCode("ActSyncType", "WEBDAVEX");
		model = new SyncModelBean(context);
		model.setSymCode(login);
		model.setSymTitle(login);
		model.setSymType(type);
		// The template's @TYPE@ and @CONNECTION@ placeholders are filled in; the connection
		// parameters name the server exchange.test with the user sync.
		model.setSymSyncConfig(resource("sync-model.xml").replace("@TYPE@", "WebDavExchange").replace("@CONNECTION@",
				"<connection_param name=\"connection_prefix\" value=\"http://\"/><connection_param name=\"username\" value=\"sync\"/>"
						+ "<connection_param name=\"password\" value=\"sync\"/><connection_param name=\"servername\" value=\"exchange.test\"/>"
						+ "<connection_param name=\"exchange_seperator\" value=\"exchange\"/>"));
		model.setSymObjConfig(resource("sync-objects.xml"));
		model.save();
		actor = new ActorBean(context);
		actor.setActLogin(login);
		actor.setActName(login);
		actor.setActMail(mail);
		actor.setActSyncModel(model.getID());
		actor.setActSyncType(type);
		// Each option pairs a name and a value with the *#* separator; ExchangeAccount takes the
		// login, tying the actor to its own mailbox.
		Vector<String> options = new Vector<String>();
		for (String option : new String[] { "ApptSource*#*RDV", "ContactSource*#*CONTACT", "ExchangeAccount*#*" + login, "ApptFolder*#*Calendar",
				"ContactFolder*#*Contacts" }) options.add(option);
		actor.setActSyncOptions(options);
		actor.save();
	}

	@After
	public void cleanUp() throws Exception {
		// The notification and synchronisation rows carry the actor's ID, so they are deleted
		// before the actor; otherwise they would remain after it.
		update("DELETE FROM ExternalNotification WHERE ExnActID = ?", actor.getID());
		update("DELETE FROM Synchronization WHERE SynActID = ?", actor.getID());
		actor.delete();
		model.delete();
	}

	/** Run as SyncManagerTest runs a pass: under the scheduler the pass would wait its hour (see the report). */
	@Test
	public void theCleaningRemovesFromTheMailboxTheContactsOfErasedPersons() throws Exception {
		ExternalSession session = session();
		try {
			ExternalItem contact = session.getFactory().createContact();
			contact.setFieldValue("miriroID", "ERASED0000000000");
			contact.save();
		} finally {
			session.logoff();
		}
		// The pass must take the mailbox from one contact to none.
		assertEquals(1, contacts());
		SyncManagerCleanParallel clean = new SyncManagerCleanParallel();
		clean.setContext(context);
		// The parallel cleaner is run directly for this model with one thread, not through the
		// scheduler.
		assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, clean.run(new String[] { "-model", login, "-threads", "1" }));
		assertEquals(0, contacts());
	}

	@Test
	public void theNotificationsOfInteractionsOutOfTheSyncRangeAreDropped() throws Exception {
		// An interaction dated 1000 days back, linked by a Synchronization row of object type 2
		// and a notification; the action must delete that Synchronization row and log that no
		// UNSUBSCRIBE is sent.
		String old = row("Interaction", "Int", "IntSubject", "long ago", "IntDate", days(-1000));
		try {
			String sync = row("Synchronization", "Syn", "SynMiriroID", old, "SynActID", actor.getID(), "SynObjectType", 2);
			row("ExternalNotification", "Exn", "ExnSymID", model.getID(), "ExnSynID", sync, "ExnActID", actor.getID(), "ExnObjectType", 1);
			FlTaskLogBean log = run(NotificationCleanerAction.class, null);
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(log));
			assertTrue(log.getTslBody(), log.getTslBody().contains("Tables will be cleaned, but UNSUBSCRIBE messages will not be sent"));
			assertNull(value("SELECT SynID FROM Synchronization WHERE SynID = ?", sync));
		} finally {
			// Only the interaction needs removing here; the notification and any remaining
			// Synchronization row go in cleanUp.
			update("DELETE FROM Interaction WHERE IntID = ?", old);
		}
	}

	/**
	 * Finds the mailbox user by the actor's mail and logs on, failing the test if logon fails; the
	 * caller owns the session and must log off.
	 */
	private ExternalSession session() throws Exception {
		SyncManager manager = SyncManager.getInstance(model);
		ExternalSession session = ExternalSession.getInstance(manager, context, manager.getExternalContext(), manager.getUserByEmail(mail));
		assertTrue(session.logon());
		return session;
	}

	private int contacts() throws Exception {
		ExternalSession session = session();
		try {
			ExternalCollection contacts = session.getExtContactList();
			int count = 0;
			// Counts by draining the enumeration; the collection is closed before the session logs
			// off.
			for (; contacts.hasMoreElements(); count++) contacts.nextElement();
			contacts.close();
			return count;
		} finally {
			session.logoff();
		}
	}

	/**
	 * The sequential pass, run as the scheduler runs it, for an actor given a permanent licence of
	 * the connector (LXNCC) in the test licence, as SyncManagerTest gives it: it brings the
	 * mailbox's appointment to the CRM.
	 */
	@Test
	public void aSequentialPassBringsTheMailboxAppointmentToTheCrm() throws Exception {
		ExternalSession session = session();
		try {
			Appointment appointment = (Appointment)session.getFactory().createAppointment();
			appointment.setSubject("From the mailbox " + login);
			// from 10:00 to 11:00 tomorrow: an appointment ending on another day is not synchronised
			Date tomorrow = DateUtils.truncate(days(1), Calendar.DATE);
			appointment.setStartDate(DateUtils.addHours(tomorrow, 10));
			appointment.setEndDate(DateUtils.addHours(tomorrow, 11));
			((ExternalItem)appointment).save();
		} finally {
			session.logoff();
		}
		// The licence field is private, so it is read and replaced by reflection.
		LicenceManager manager = context.getLicenceManager();
		Field field = LicenceManager.class.getDeclaredField("licence");
		field.setAccessible(true);
		LicenceBean licence = (LicenceBean)field.get(manager);
		Field content = LicenceBean.class.getDeclaredField("licence");
		content.setAccessible(true);
		// A shallow copy, so puts on it leave the current licence's table unchanged.
		Hashtable withConnector = new Hashtable((Hashtable)content.get(licence));
		for (String key : new String[] { "PermLicences", "SoftwareNames" }) {
			// Nested tables are copied too, so the original licence stays intact and can be
			// restored afterwards.
			Hashtable values = new Hashtable((Hashtable)withConnector.get(key));
			// PermLicences gets the count 1 for LXNCC, SoftwareNames gets the label "Connector".
			values.put("LXNCC", key.startsWith("Perm") ? (Object)Integer.valueOf(1) : "Connector");
			withConnector.put(key, values);
		}
		field.set(manager, new LicenceBean(withConnector));
		// Grants LXNCC to the actor, with both MvaID and MvaColID set to the actor's ID.
		update("INSERT INTO MvaActPermLics (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, 'LXNCC', 0)", actor.getID(), actor.getID());
		// Reloads access so the new licence and the grant row take effect before the pass.
		manager.loadActorAccess();
		String subject = "From the mailbox " + login;
		try {
			assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, status(run(SyncManager.class, "-model " + login)));
			// One appointment in the mailbox must give exactly one interaction and one
			// synchronisation row.
			assertEquals(1L, value("SELECT count(*) FROM Interaction WHERE IntSubject = ?", subject));
			assertEquals(1L, value("SELECT count(*) FROM Synchronization WHERE SynActID = ?", actor.getID()));
		} finally {
			update("DELETE FROM Interaction WHERE IntSubject = ?", subject);
			update("DELETE FROM MvaActPermLics WHERE MvaColID = ? AND MvaText = 'LXNCC'", actor.getID());
			// Puts back the original licence and reloads access so later tests see the unmodified
			// licence.
			field.set(manager, licence);
			manager.loadActorAccess();
		}
	}

	private static String resource(String name) throws Exception {
		try (InputStream in = SyncTasksTest.class.getResourceAsStream("/synchro/" + name)) {
			// The \A delimiter makes next() return the whole resource as one token; an empty
			// resource makes next() throw NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}
}
