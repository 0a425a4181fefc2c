package com.miriro.frontline.synchro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Scanner;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Test;

import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.LicenceBean;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.SyncModelBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.synchro.exchwebservice.EWSItem;
import com.miriro.frontline.synchro.exchwebservice.EWSNotificationManager;
import com.miriro.frontline.synchro.exchwebservice.EWSNotificationServlet;
import com.miriro.frontline.synchro.exchwebservice.EWSSession;
import com.miriro.frontline.synchro.exchwebservice.service.RetrieveIdException;
import com.miriro.frontline.synchro.exchwebservice.service.impl.ItemIdServiceImpl;
import com.miriro.frontline.tasks.ETaskStatus;

import lotus.domino.Document;
import lotus.domino.NotesFactory;
import stubs.gdata.GDataStandIn;

/**
 * The synchronisation against the in-memory groupware stand-ins (stubs/): the scheduled pass
 * (SyncManagerParallel) and the on-the-fly pushes that saving an interaction or a person starts.
 */
public class SyncManagerTest {

	private static final String DOMINO = "<connection_param name=\"servername\" value=\"domino.test\"/>";
	private static final String EXCHANGE = "<connection_param name=\"connection_prefix\" value=\"http://\"/>"
			+ "<connection_param name=\"username\" value=\"sync\"/><connection_param name=\"password\" value=\"sync\"/>";
	private static final String GOOGLE = "<connection_param name=\"useSSL\" value=\"false\"/>";
	private static final String SYNCHRONISED = "SELECT count(*) FROM Synchronization WHERE SynActID = ?";

	private FlContext context;
	private final String login = "sync" + System.nanoTime();
	private final String mail = login + "@example.org";
	private SyncModelBean model;
	private ActorBean actor;
	private RequesterBean requester;
	private PersonBean person;
	private LicenceBean licence;
	private GDataStandIn google;

	@After
	public void cleanUp() throws Exception {
		if (google != null) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			google.stop();
		}
		onTheFly(false);
		if (context != null) context.setContextParameter("ExtNotif.ServletCallbackURL", null);
		if (person != null) person.delete();
		if (requester != null) requester.delete();
		if (actor != null) {
			for (String id : column("SELECT IntID FROM Interaction WHERE IntEmetteur = ? UNION SELECT SynMiriRoID FROM Synchronization"
					+ " WHERE SynActID = ? AND SynObjectType = 2", actor.getID())) {
				new InteractionBean(id, context).delete();
			}
			execute("DELETE FROM Synchronization WHERE SynActID = ?", actor.getID());
			execute("DELETE FROM ExternalNotification WHERE ExnActID = ?", actor.getID());
			if (licence != null) connectorLicence(false);
			actor.delete();
		}
		if (model != null) model.delete();
	}

	/** The pass refuses an actor without the connector licence (LXNCC), and runs once he holds it. */
	@Test
	public void aDominoPassNeedsTheConnectorLicence() throws Exception {
		setUpDominoUser();
		appointment("From the CRM");
		mailboxAppointment("From the mailbox");
		pass();
		// the test licence has no connector licence (LXNCC): the pass synchronises nobody
		assertEquals("[From the mailbox]", externalSubjects().toString());
		assertEquals(0, count(SYNCHRONISED));
		assertEquals(1, count("SELECT count(*) FROM Interaction WHERE IntEmetteur = ?"));
		assertEquals(0, count("SELECT count(*) FROM Actor WHERE ActID = ? AND ActLastSyncDate IS NOT NULL"));
		assertContact(passesBothWays());
		cleans();
	}

	/** On a model naming no private_task_activity, a pass takes the CRM's task to the mailbox's tasks. */
	@Test
	public void aDominoPassTakesTheCrmTaskToTheMailbox() throws Exception {
		setUpDominoUser("TaskSource*#*TASK", "TaskDatabase*#*mail/" + login + ".nsf");
		appointment("Task from the CRM");
		connectorLicence(true);
		pass();
		Vector<String> tasks = new Vector<String>();
		ExternalSession session = session();
		try {
			ExternalCollection list = session.getExtTaskList();
			while (list.hasMoreElements()) tasks.add(((Task)list.nextElement()).getSubject());
			list.close();
		} finally {
			session.logoff();
		}
		assertEquals("[Task from the CRM]", tasks.toString());
	}

	/** A Domino actor, whom the stand-in server knows by a Person document of its directory. */
	private void setUpDominoUser(String... options) throws Exception {
		String[] all = new String[] { "ApptDatabase*#*mail/" + login + ".nsf", "ContactDatabase*#*names/" + login + ".nsf" };
		all = java.util.Arrays.copyOf(all, 2 + options.length);
		System.arraycopy(options, 0, all, 2, options.length);
		setUp("Domino", "DOMINO", "sync-objects.xml", DOMINO, all);
		Document user = NotesFactory.createSession("domino.test", login, null).getDatabase(null, "names.nsf").createDocument();
		user.replaceItemValue("Form", "Person");
		user.replaceItemValue("FullName", "CN=" + login + "/O=Test");
		user.replaceItemValue("InternetAddress", mail);
		user.save();
	}

	@Test
	public void aWebdavExchangePassGoesBothWays() throws Exception {
		setUpWebdavExchange();
		appointment("From the CRM");
		mailboxAppointment("From the mailbox");
		assertContact(passesBothWays());
		cleans();
	}

	@Test
	public void anExchangeWebServicesPassGoesBothWays() throws Exception {
		setUpExchangeWebServices();
		appointment("From the CRM");
		mailboxAppointment("From the mailbox");
		ExternalItem contact = passesBothWays();
		assertEquals(person.getID(), contact.getFieldValue(SyncConstants.MIRIRO_ID_ATTR));
		cleans();
	}

	/**
	 * The GData client reaches the stand-in of www.google.com as its HTTP proxy; the actor logs on
	 * with his stored token (no ClientLogin) and his own login, without which contacts are skipped.
	 */
	@Test
	public void aGoogleAppsPassGoesBothWays() throws Exception {
		setUpGoogle();
		appointment("From the CRM");
		mailboxAppointment("From the mailbox");
		ExternalItem contact = passesBothWays();
		assertEquals(1, google.contacts(mail).size());
		String stored = google.contacts(mail).get(0);
		assertTrue(stored, stored.contains(contact.getID()) && stored.contains(">SyncTest" + login + "<")
				&& stored.contains("address=\"ada." + mail + "\"") && stored.contains("value=\"" + person.getID() + "\"")
				// the person has no mobile: no phone number, not the pass's marker of a missing value
				&& !stored.contains("phoneNumber"));
		cleans();
	}

	/** A private event read back from Google (its visibility parsed anew) is private, so the pass keeps its subject and notes out of the CRM. */
	@Test
	public void aPrivateGoogleEventReadsBackAsPrivate() throws Exception {
		setUpGoogle();
		ExternalSession session = session();
		try {
			Appointment event = (Appointment)session.getFactory().createAppointment();
			event.setSubject("Private");
			event.setStartDate(tomorrowAtTen().getTime());
			event.setEndDate(tomorrowAtTen().getTime());
			event.setPrivate(true);
			((ExternalItem)event).save();
			assertTrue(((Appointment)session.getExtAppt(((ExternalItem)event).getID())).isPrivate());
		} finally {
			session.logoff();
		}
	}

	/** A Google actor, whom the GData client reaches through the stand-in as its HTTP proxy; stopped in cleanUp. */
	private void setUpGoogle() throws Exception {
		google = new GDataStandIn();
		google.addUser(mail, login);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(google.getPort()));
		setUp("GoogleApps", "GOOGLEAPPS", "google-objects.xml", GOOGLE, "UserName*#*" + mail, "ActSyncToken*#*" + login);
	}

	/**
	 * With the connector licence given to the actor, a pass copies each side's appointment to the
	 * other and the contact to the mailbox; a second pass copies nothing twice. Contacts only go
	 * CRM to mailbox: the pass walks the CRM's contacts alone.
	 */
	private ExternalItem passesBothWays() throws Exception {
		person = new PersonBean(context);
		person.setPerName("SyncTest" + login);
		person.setPerFstName("Ada");
		person.setPerMail("ada." + mail);
		person.save();
		connectorLicence(true);
		for (int i = 0; i < 2; i++) {
			pass();
			Vector<String> subjects = externalSubjects();
			Collections.sort(subjects);
			assertEquals("[From the CRM, From the mailbox]", subjects.toString());
			assertEquals("[From the CRM, From the mailbox]", column("SELECT IntSubject FROM Interaction, MvaIntActID WHERE MvaColID = IntID AND MvaText = ? ORDER BY 1", actor.getID()).toString());
			assertEquals(3, count(SYNCHRONISED));
		}
		assertEquals(1, count("SELECT count(*) FROM Actor WHERE ActID = ? AND ActLastSyncDate IS NOT NULL"));
		ExternalSession session = session();
		try {
			return session.getExtContact(person.getSyncExtID(actor));
		} finally {
			session.logoff();
		}
	}

	/** Once its person is erased in the CRM, the clean of the address books takes the contact out of the mailbox. */
	private void cleans() throws Exception {
		assertEquals(1, contacts());
		person.delete();
		person = null;
		SyncManagerCleanParallel clean = new SyncManagerCleanParallel();
		clean.setContext(context);
		assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, clean.run(new String[] { "-model", login, "-threads", "1" }));
		assertEquals(0, contacts());
	}

	private int contacts() throws Exception {
		ExternalSession session = session();
		try {
			ExternalCollection contacts = session.getExtContactList();
			int count = 0;
			for (; contacts.hasMoreElements(); count++) contacts.nextElement();
			contacts.close();
			return count;
		} finally {
			session.logoff();
		}
	}

	private void pass() throws Exception {
		SyncManagerParallel pass = new SyncManagerParallel();
		pass.setContext(context);
		assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, pass.run(new String[] { "-model", login, "-threads", "1" }));
	}

	/**
	 * Gives the actor a permanent licence of the connector software, which the test licence
	 * holds in memory as TestContexts gives the rest of it, or takes both back.
	 */
	private void connectorLicence(boolean on) throws Exception {
		LicenceManager manager = context.getLicenceManager();
		Field field = LicenceManager.class.getDeclaredField("licence");
		field.setAccessible(true);
		if (on) {
			licence = (LicenceBean)field.get(manager);
			Field content = LicenceBean.class.getDeclaredField("licence");
			content.setAccessible(true);
			Hashtable withConnector = new Hashtable((Hashtable)content.get(licence));
			Hashtable perm = new Hashtable((Hashtable)withConnector.get("PermLicences"));
			perm.put("LXNCC", Integer.valueOf(1));
			withConnector.put("PermLicences", perm);
			Hashtable names = new Hashtable((Hashtable)withConnector.get("SoftwareNames"));
			names.put("LXNCC", "Connector");
			withConnector.put("SoftwareNames", names);
			field.set(manager, new LicenceBean(withConnector));
			execute("INSERT INTO MvaActPermLics (MvaID, MvaColID, MvaText, MvaPosition) VALUES (?, ?, 'LXNCC', 0)", actor.getID());
		} else {
			execute("DELETE FROM MvaActPermLics WHERE MvaColID = ? AND MvaText = 'LXNCC'", actor.getID());
			field.set(manager, licence);
			licence = null;
		}
		manager.loadActorAccess();
	}

	/** A model without private_task_activity copies the actor's task to the mailbox. */
	@Test
	public void anExchangeWebServicesPassCopiesATaskToTheMailbox() throws Exception {
		setUpExchangeWebServices();
		Vector<String> options = new Vector<String>();
		options.add("TaskSource*#*TACHE");
		options.add("ExchangeAccount*#*" + mail);
		actor.setActSyncOptions(options);
		actor.save();
		appointment("Call back");
		connectorLicence(true);
		pass();
		ExternalSession session = session();
		try {
			ExternalCollection tasks = session.getExtTaskList();
			assertTrue(tasks.hasMoreElements());
			assertEquals("Call back", ((Task)tasks.nextElement()).getSubject());
			tasks.close();
		} finally {
			session.logoff();
		}
	}

	@Test
	public void dominoGetsWhatTheCrmSaves() throws Exception {
		setUp("Domino", "DOMINO", "sync-objects.xml", DOMINO, "ApptDatabase*#*mail/" + login + ".nsf", "ContactDatabase*#*names/" + login + ".nsf");
		assertContact(pushes());
	}

	/** A task saved in the CRM reaches the tasks of the Domino mailbox. */
	@Test
	public void dominoGetsTheTaskTheCrmSaves() throws Exception {
		setUpDominoUser("TaskSource*#*TASK", "TaskDatabase*#*mail/" + login + ".nsf");
		onTheFly(true);
		appointment("Task from the CRM");
		waitFor(1);
		ExternalSession session = session();
		try {
			ExternalCollection tasks = session.getExtTaskList();
			assertTrue(tasks.hasMoreElements());
			assertEquals("Task from the CRM", ((Task)tasks.nextElement()).getSubject());
			tasks.close();
		} finally {
			session.logoff();
		}
	}

	/** A clean asked while the actor's sync holds him is refused and leaves him held. */
	@Test
	public void aRefusedCleanLeavesTheRunningSyncItsLock() throws Exception {
		setUpDominoUser();
		SyncManager.lockUserForSynch(login, null);
		try {
			new SyncManagerWorker(context, actor.getID()).cleanMailbox(actor.getID());
			fail("the clean ran while the sync held the actor");
		} catch (UserAlreadySynchronizingException e) {
			assertTrue(SyncManager.isUserLockedForSynch(login));
		} finally {
			SyncManager.freeUserForSynch(login);
		}
	}

	@Test
	public void webdavExchangeGetsWhatTheCrmSaves() throws Exception {
		setUpWebdavExchange();
		assertContact(pushes());
	}

	@Test
	public void exchangeWebServicesGetsWhatTheCrmSaves() throws Exception {
		setUpExchangeWebServices();
		// EWS items read back only their id and the CRM id (EWSItem.getValue answers null)
		ExternalItem contact = pushes();
		assertEquals(person.getID(), contact.getFieldValue(SyncConstants.MIRIRO_ID_ATTR));
	}

	/** An item the mailbox no longer holds (deleted there meanwhile) is not deleted: the refusal reaches the caller. */
	@Test
	public void anExchangeWebServicesDeleteRefusedByTheServerFails() throws Exception {
		setUpExchangeWebServices();
		String id = mailboxAppointment("Deleted twice").getID();
		ExternalSession session = session();
		try {
			ExternalItem item = session.getExtAppt(id);
			item.delete();
			try {
				item.delete();
				fail("the second delete of the item was taken for done");
			} catch (FrontlineException e) {
				// the server answered that the item is not found
			}
		} finally {
			session.logoff();
		}
	}

	/** An item id the mailbox does not know gives the id service's RetrieveIdException, which the notification handler catches. */
	@Test
	public void anUnknownExchangeItemIdHasNoCalendarUid() throws Exception {
		setUpExchangeWebServices();
		ExternalSession session = session();
		try {
			new ItemIdServiceImpl((EWSSession)session).getGuidFromItemId("AAMkAunknown");
			fail("an unknown item id was resolved");
		} catch (RetrieveIdException e) {
			// the id service's own answer for an id without calendar item
		} finally {
			session.logoff();
		}
	}

	/** Exchange pushes a notification of the new item to the servlet, whose handler copies it to the CRM. */
	@Test
	public void anExchangeNotificationBringsTheMailboxAppointmentToTheCrm() throws Exception {
		setUpExchangeWebServices();
		notifyCreation(mailboxAppointment("From the mailbox"), "SELECT ExnSubscrID FROM ExternalNotification WHERE ExnActID = ? AND ExnObjectType = 1");
		InteractionBean crm = new InteractionBean(text("SELECT SynMiriRoID FROM Synchronization WHERE SynActID = ?"), context);
		assertEquals("From the mailbox", crm.getIntSubject());
		// the default activity of the appointments the synchronisation brings (Apr, Nu1 = 1)
		assertEquals(context.getDataDictionary().getRefIdByCode("IntAtvID", "RDVCOM"), crm.getIntAtvID());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(tomorrowAtTen().getTime()),
				new SimpleDateFormat("yyyy-MM-dd ").format(crm.getIntDate()) + new SimpleDateFormat("HH:mm").format(crm.getIntTimeBeg()));
		assertEquals("[" + actor.getID() + "]", crm.getIntActID().toString());
	}

	/** The notification of a new task of the Tasks folder (known by its item id, not a calendar UID) brings it to the CRM. */
	@Test
	public void anExchangeNotificationBringsTheMailboxTaskToTheCrm() throws Exception {
		setUpExchangeWebServices();
		Vector<String> options = actor.getActSyncOptions();
		options.add("TaskSource*#*TACHE");
		actor.setActSyncOptions(options);
		actor.save();
		ExternalSession session = session();
		Task task;
		try {
			task = (Task)session.getFactory().createTask();
			task.setSubject("Task of the mailbox");
			task.setEndDate(tomorrowAtTen().getTime());
			((ExternalItem)task).save();
		} finally {
			session.logoff();
		}
		notifyCreation((ExternalItem)task, "SELECT ExnSubscrID FROM ExternalNotification WHERE ExnActID = ? AND ExnObjectType = 2");
		assertEquals("Task of the mailbox", new InteractionBean(text("SELECT SynMiriRoID FROM Synchronization WHERE SynActID = ?"), context).getIntSubject());
	}

	/** Starts the actor's Exchange subscriptions and posts the servlet Exchange's notification of the item's creation, on the subscription the query gives. */
	private void notifyCreation(ExternalItem external, String subscriptionQuery) throws Exception {
		// the id Exchange names the item by in its notifications (getID answers an appointment's meeting UID)
		Field item = EWSItem.class.getDeclaredField("extItem");
		item.setAccessible(true);
		String itemID = ((ItemType)item.get(external)).getItemId().getId();

		context.setContextParameter("ExtNotif.ServletCallbackURL", "http://localhost/frontline/servlet/EWSNotificationServlet");
		Hashtable<String, String> row = new Hashtable<String, String>();
		row.put("ActID", actor.getID());
		row.put("ActMail", mail);
		row.put("ActSyncModel", model.getID());
		Vector<Object> actors = new Vector<Object>();
		actors.add(row);
		EWSNotificationManager.getEWSNotificationManager(context).startup(actors);
		String subscription = null;
		for (int i = 0; i < 50 && subscription == null; i++) {
			Thread.sleep(200);
			subscription = text(subscriptionQuery);
		}
		HttpServlet servlet = new EWSNotificationServlet();
		servlet.init(servletConfig());
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		servlet.service(request(resource("ews-notification.xml").replace("@SUBSCRIPTION@", subscription).replace("@ITEM@", itemID)),
				TestRequests.response(answer, new HashMap<String, Object>()));
		assertTrue(answer.toString().contains("<SubscriptionStatus>OK</SubscriptionStatus>"));
		waitFor(1);
	}

	private void setUpWebdavExchange() throws Exception {
		setUp("WebDavExchange", "WEBDAVEX", "sync-objects.xml", EXCHANGE + "<connection_param name=\"servername\" value=\"exchange.test\"/>"
				+ "<connection_param name=\"exchange_seperator\" value=\"exchange\"/>",
				"ExchangeAccount*#*" + login, "ApptFolder*#*Calendar", "ContactFolder*#*Contacts");
	}

	private void setUpExchangeWebServices() throws Exception {
		setUp("ExchangeWebServices", "EXCHWS", "ews-objects.xml", EXCHANGE + "<connection_param name=\"servername\" value=\"ews.test\"/>",
				"ExchangeAccount*#*" + mail);
	}

	/** An appointment of the actor put in the stand-in mailbox through the connector. */
	private ExternalItem mailboxAppointment(String subject) throws Exception {
		Calendar day = tomorrowAtTen();
		ExternalSession session = session();
		try {
			Appointment external = (Appointment)session.getFactory().createAppointment();
			external.setSubject(subject);
			external.setStartDate(day.getTime());
			day.add(Calendar.HOUR_OF_DAY, 1);
			external.setEndDate(day.getTime());
			((ExternalItem)external).save();
			return (ExternalItem)external;
		} finally {
			session.logoff();
		}
	}

	private static ServletConfig servletConfig() {
		final ServletContext servletContext = (ServletContext)Proxy.newProxyInstance(SyncManagerTest.class.getClassLoader(),
				new Class[] { ServletContext.class },
				(proxy, method, args) -> "getInitParameter".equals(method.getName()) && "contextName".equals(args[0]) ? "/frontline" : null);
		return (ServletConfig)Proxy.newProxyInstance(SyncManagerTest.class.getClassLoader(), new Class[] { ServletConfig.class },
				(proxy, method, args) -> "getServletContext".equals(method.getName()) ? servletContext : null);
	}

	/** A POST of the body, which the servlet reads through getReader. */
	private static HttpServletRequest request(final String body) {
		final HttpServletRequest request = TestRequests.request(null, "text/xml", body.getBytes());
		return (HttpServletRequest)Proxy.newProxyInstance(SyncManagerTest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(proxy, method, args) -> "getReader".equals(method.getName()) ? new BufferedReader(new StringReader(body)) : method.invoke(request, args));
	}

	/** An appointment and a person saved in the CRM reach the stand-in, and so do their changes. */
	private ExternalItem pushes() throws Exception {
		onTheFly(true);
		InteractionBean crm = appointment("From the CRM");
		waitFor(1);
		assertEquals("[From the CRM]", externalSubjects().toString());
		crm = new InteractionBean(crm.getID(), context);
		crm.setIntSubject("Changed in the CRM");
		crm.save();
		Thread.sleep(4000);
		assertEquals("[Changed in the CRM]", externalSubjects().toString());

		requester = new RequesterBean(context);
		requester.setReqCode(login);
		requester.setReqQuery("SELECT ActID FROM Actor WHERE ActLogin = '" + login + "'");
		requester.save();
		context.setContextParameter("ContactToActorExternalDefault", login);
		person = new PersonBean(context);
		person.setPerName("SyncTest" + login);
		person.setPerFstName("Ada");
		person.setPerMail("ada." + mail);
		person.save();
		waitFor(2);
		ExternalSession session = session();
		try {
			return session.getExtContact(person.getSyncExtID(actor));
		} finally {
			session.logoff();
		}
	}

	/** Domino and WebDAV read the contact back through the mapping of the sync model. */
	private void assertContact(ExternalItem contact) throws Exception {
		ConfigObject mapping = SyncManager.getInstance(model).contactDescription;
		assertEquals("SyncTest" + login, contact.getValue(mapping.getField("LastName")));
		assertEquals("ada." + mail, contact.getValue(mapping.getField("Email")));
	}

	private void setUp(String type, String typeCode, String objects, String connection, String... options) throws Exception {
		context = TestContexts.get();
		String typeID = context.getDataDictionary().getRefIdByCode("ActSyncType", typeCode);
		model = new SyncModelBean(context);
		model.setSymCode(login);
		model.setSymTitle(login);
		model.setSymType(typeID);
		model.setSymSyncConfig(resource("sync-model.xml").replace("@TYPE@", type).replace("@CONNECTION@", connection));
		model.setSymObjConfig(resource(objects));
		model.save();
		actor = new ActorBean(context);
		actor.setActLogin(login);
		actor.setActName(login);
		actor.setActMail(mail);
		actor.setActSyncModel(model.getID());
		actor.setActSyncType(typeID);
		Vector<String> syncOptions = new Vector<String>();
		syncOptions.add("ApptSource*#*RDV");
		syncOptions.add("ContactSource*#*CONTACT");
		for (String option : options) syncOptions.add(option);
		actor.setActSyncOptions(syncOptions);
		actor.save();
	}

	/** Saving pushes to the groupware when these options are on; the bean extensions are in the custom package (as shipped). */
	private void onTheFly(boolean on) {
		if (context == null) return;
		// the context's own custom package (frontline.xml) stays for the tests that follow
		context.setContextParameter("CustomPackage", "com.miriro.frontline.custom");
		context.setContextParameter("ExternalSynchroOTF.Interaction", on ? "true" : null);
		context.setContextParameter("ExternalSynchroOTF.Contact", on ? "true" : null);
		if (!on) context.setContextParameter("ContactToActorExternalDefault", null);
	}

	private ExternalSession session() throws Exception {
		SyncManager manager = SyncManager.getInstance(model);
		ExternalSession session = ExternalSession.getInstance(manager, context, manager.getExternalContext(), manager.getUserByEmail(mail));
		assertTrue(session.logon());
		return session;
	}

	private Vector<String> externalSubjects() throws Exception {
		ExternalSession session = session();
		Vector<String> subjects = new Vector<String>();
		try {
			ExternalCollection appointments = session.getExtApptList();
			while (appointments.hasMoreElements()) subjects.add(((Appointment)appointments.nextElement()).getSubject());
			appointments.close();
		} finally {
			session.logoff();
		}
		return subjects;
	}

	private static Calendar tomorrowAtTen() {
		Calendar day = new GregorianCalendar();
		day.add(Calendar.DAY_OF_YEAR, 1);
		day.set(Calendar.HOUR_OF_DAY, 10);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day;
	}

	private InteractionBean appointment(String subject) throws Exception {
		Calendar day = tomorrowAtTen();
		InteractionBean interaction = new InteractionBean(context);
		interaction.setIntSubject(subject);
		interaction.setIntEmetteur(actor.getID());
		interaction.setIntAtvID(context.getDataDictionary().getRefIdByCode("IntAtvID", "RDVCOM"));
		interaction.setIntDate(day.getTime());
		interaction.setIntTimeBeg(day.getTime());
		day.add(Calendar.HOUR_OF_DAY, 1);
		interaction.setIntTimeEnd(day.getTime());
		Vector<String> actors = new Vector<String>();
		actors.add(actor.getID());
		interaction.setIntActID(actors);
		interaction.save();
		return interaction;
	}

	/**
	 * The pushes run in their own threads: waits for their rows in the synchronisation log, then for
	 * the pause in which a worker still holds the actor (a push meanwhile would be dropped).
	 */
	private void waitFor(int rows) throws Exception {
		for (int i = 0; i < 100 && count(SYNCHRONISED) < rows; i++) Thread.sleep(200);
		assertEquals(rows, count(SYNCHRONISED));
		Thread.sleep(3500);
	}

	private int count(String sql) throws Exception {
		return Integer.parseInt(text(sql));
	}

	/** The first column of the first row, the actor's ID given to each parameter. */
	private String text(String sql) throws Exception {
		Vector<String> values = column(sql, actor.getID());
		return values.isEmpty() ? null : values.get(0);
	}

	private Vector<String> column(String sql, String value) throws Exception {
		Vector<String> values = new Vector<String>();
		Connection con = context.getConnection();
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			for (int i = 1; i <= stmt.getParameterMetaData().getParameterCount(); i++) stmt.setString(i, value);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) values.add(rs.getString(1));
		} finally {
			con.close();
		}
		return values;
	}

	private void execute(String sql, String value) throws Exception {
		Connection con = context.getConnection();
		try {
			PreparedStatement stmt = con.prepareStatement(sql);
			for (int i = 1; i <= stmt.getParameterMetaData().getParameterCount(); i++) stmt.setString(i, value);
			stmt.executeUpdate();
		} finally {
			con.close();
		}
	}

	private static String resource(String name) throws Exception {
		InputStream in = SyncManagerTest.class.getResourceAsStream("/synchro/" + name);
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/**
	 * A meeting with another actor, taken to Domino by a pass, then moved in the CRM: the next pass
	 * saves it with its new date and mails that actor a reschedule notice (NoticeType U).
	 */
	@Test
	public void aMovedDominoMeetingSendsARescheduleNotice() throws Exception {
		setUpDominoUser();
		model.setSymSyncConfig(model.getSymSyncConfig().replace("<conflict_resolution>", "<sendInvitesToOthers>true</sendInvitesToOthers><conflict_resolution>"));
		model.save();
		ActorBean guest = new ActorBean(context);
		guest.setActLogin("guest" + login);
		guest.setActName("guest" + login);
		guest.setActMail("guest." + mail);
		guest.save();
		try {
			person("CN=guest" + login + "/O=Test", "guest." + mail);
			String subject = "Meeting " + login;
			InteractionBean crm = new InteractionBean(appointment(subject).getID(), context);
			Vector<String> actors = new Vector<String>();
			actors.add(actor.getID());
			actors.add(guest.getID());
			crm.setIntActID(actors);
			crm.save();
			connectorLicence(true);
			pass();
			crm = new InteractionBean(crm.getID(), context);
			Calendar day = tomorrowAtTen();
			day.add(Calendar.DAY_OF_YEAR, 1);
			crm.setIntDate(day.getTime());
			crm.setIntTimeBeg(day.getTime());
			day.add(Calendar.HOUR_OF_DAY, 1);
			crm.setIntTimeEnd(day.getTime());
			crm.save();
			pass();
			lotus.domino.DocumentCollection notices = NotesFactory.createSession("domino.test", login, null).getDatabase(null, "mail.box")
					.search("Form = \"Notice\" & NoticeType = \"U\" & Topic = \"" + subject + "\"");
			assertEquals(1, notices.getCount());
			assertEquals("[guest" + login + "/Test@]", notices.getFirstDocument().getItemValue("Recipients").toString());
		} finally {
			guest.delete();
		}
	}

	/** A Person document of the stand-in server's directory, by which it knows the name and mail address. */
	private void person(String name, String address) throws Exception {
		Document user = NotesFactory.createSession("domino.test", login, null).getDatabase(null, "names.nsf").createDocument();
		user.replaceItemValue("Form", "Person");
		user.replaceItemValue("FullName", name);
		user.replaceItemValue("InternetAddress", address);
		user.save();
	}

	/** An appointment moved and put elsewhere in the CRM reaches the Google event as its one time and one place, not as extra ones. */
	@Test
	public void aMovedGoogleEventKeepsOneTimeAndPlace() throws Exception {
		setUpGoogle();
		InteractionBean crm = appointment("Moved");
		crm.setIntPlace("Room A");
		crm.save();
		connectorLicence(true);
		pass();
		Calendar day = tomorrowAtTen();
		day.add(Calendar.DAY_OF_YEAR, 1);
		crm = new InteractionBean(crm.getID(), context);
		crm.setIntDate(day.getTime());
		crm.setIntTimeBeg(day.getTime());
		day.add(Calendar.HOUR_OF_DAY, 1);
		crm.setIntTimeEnd(day.getTime());
		crm.setIntPlace("Room B");
		crm.save();
		pass();
		Field field = com.miriro.frontline.synchro.googleapps.GoogleAppsAppointment.class.getDeclaredField("event");
		field.setAccessible(true);
		Vector<String> events = new Vector<String>();
		ExternalSession session = session();
		try {
			ExternalCollection appointments = session.getExtApptList();
			while (appointments.hasMoreElements()) {
				com.google.gdata.data.calendar.CalendarEventEntry event = (com.google.gdata.data.calendar.CalendarEventEntry)field.get(appointments.nextElement());
				events.add(event.getTimes().size() + " time, " + event.getLocations().size() + " place, " + event.getLocations().get(0).getValueString());
			}
			appointments.close();
		} finally {
			session.logoff();
		}
		assertEquals("[1 time, 1 place, Room B]", events.toString());
	}

	/** A task source with no from/to day range: a WebDAV exchange pass still brings the mailbox's task to the CRM. */
	@Test
	public void aWebdavExchangePassCopiesATaskOfASourceWithoutRange() throws Exception {
		setUpWebdavExchange();
		Vector<String> options = actor.getActSyncOptions();
		options.add("TaskSource*#*TASK");
		options.add("TaskFolder*#*Tasks");
		actor.setActSyncOptions(options);
		actor.save();
		ExternalSession session = session();
		try {
			Task task = (Task)session.getFactory().createTask();
			task.setSubject("Task of the mailbox");
			task.setEndDate(tomorrowAtTen().getTime());
			((ExternalItem)task).save();
		} finally {
			session.logoff();
		}
		connectorLicence(true);
		pass();
		Vector<String> subjects = new Vector<String>();
		for (String id : column("SELECT SynMiriRoID FROM Synchronization WHERE SynActID = ?", actor.getID())) {
			InteractionBean crm = new InteractionBean(id, context);
			subjects.add(crm.getIntSubject());
			crm.delete();
		}
		assertEquals("[Task of the mailbox]", subjects.toString());
	}
}
