/*
 * Exercises actions and beans that depend on reference rows and selection models of the shipped
 * base. Beans made through save are kept in made and deleted in reverse order after each test, so
 * later beans that point at earlier ones go first. Rows written by the actions themselves are
 * removed with sql in each test's finally block. Where a test changes global state, such as the
 * JVM's default locale or a dictionary row, it restores it and reloads the dictionary before
 * ending.
 */
package com.miriro.frontline.controller.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EMailSentBean;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.grid.GridData;

/**
 * The jobs that read the reference rows and selection models of the shipped base, on their mapped paths: the
 * event statuses (Esi, Esp by the Te2 of the category, Ect), the origin of imported addresses (Sor), the product
 * and template messages (Msy), the geocode statuses (Geo), the meetings of the activity summary (RDV), the
 * probabilities (Opb, a number), the role whose actors are given solicitations (Rol Nu1 = 1), the sales role of the success rates (Rol
 * COMMERCIAL), the city of a zip code (Cop) and the population of a mass e-mailing's tracking (the model B2BTRACKING).
 */
public class BaseReferencesTest {

	/**
	 * JUnit builds a fresh instance for each test, so made only ever holds the current test's
	 * beans.
	 */
	private final List<BasicBean> made = new ArrayList<BasicBean>();
	private FlContext context;
	private DataDictionary dico;
	private HttpSession session;

	@Before
	public void admin() throws Exception {
		// Each test gets a new admin session, and context and dico are read from the shared test
		// context.
		session = MappedActions.admin();
		context = TestContexts.get();
		dico = context.getDataDictionary();
	}

	@After
	public void deleteWhatTheTestMade() throws Exception {
		// Reversing deletes dependants first, for example the guests before their event.
		Collections.reverse(made);
		for (BasicBean bean : made) bean.delete();
	}

	private <T extends BasicBean> T save(T bean) throws Exception {
		// A failed save throws before the bean is added, so beans that were never stored are not
		// deleted.
		assertEquals(BasicBean.SUCCESS, bean.save().getStatus());
		made.add(bean);
		return bean;
	}

	/**
	 * Each call opens its own connection and binds every value as a string from position 1. The
	 * connection is closed even when the update fails.
	 */
	private static void sql(String statement, String... values) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			PreparedStatement ps = con.prepareStatement(statement);
			for (int i = 0; i < values.length; i++) ps.setString(i + 1, values[i]);
			ps.executeUpdate();
		} finally {
			con.close();
		}
	}

	@Test
	public void theEventGraphCountsTheGuestsByInscriptionAndParticipationStatusOfTheCategory() throws Exception {
		EventBean event = new EventBean(context);
		event.setEvtLabel("Customer day");
		event.setEvtCategory(dico.getRefIdByCode("Ect", "MEET"));
		save(event);
		// Both guests are registered; one is present and the other has no participation status.
		for (String participation : new String[] { "PRESENT", null }) {
			PersonEventBean guest = new PersonEventBean(context);
			guest.setPvtEventID(event.getID());
			guest.setPvtInsStatus(dico.getRefIdByCode("Esi", "REGISTERED"));
			guest.setPvtParStatus(participation == null ? null : dico.getRefIdByCode("Esp", participation));
			save(guest);
		}
		HttpServletRequest request = new MappedActions().run("getEventGraph.fl", session, "id", event.getID());
		// Registered counts 2 from both guests and Present counts 1. The guest with no
		// participation status adds to no participation bucket. The string comparison also fixes
		// the key and block order.
		assertEquals("[{\"STATUS\":[[\"Expected\",0],[\"Present\",1],[\"Absent\",0]],\"TYPE\":\"PARTICIPATION\"},"
				+ "{\"STATUS\":[[\"Invited\",0],[\"Registered\",2],[\"Cancelled\",0]],\"TYPE\":\"INSCRIPTION\"}]", request.getAttribute("json"));
	}

	@Test
	public void importedAddressesTakeTheirNewOriginFiledAmongTheOrigins() throws Exception {
		// nanoTime keeps the origin unique, so the cleanup by RefVal touches only this run's rows.
		String origin = "Fair " + System.nanoTime();
		MappedActions actions = new MappedActions();
		// The multipart body is built by hand around boundary B; each part opens with --B and the
		// body closes with --B--.
		actions.contentType = "multipart/form-data; boundary=B";
		HttpServletRequest request = actions.post("importBaseEMail.fl", session, "--B\r\nContent-Disposition: form-data; name=\"Origin\"\r\n\r\n"
				+ origin + "\r\n--B\r\nContent-Disposition: form-data; name=\"File\"; filename=\"fair.txt\"\r\nContent-Type: text/plain\r\n\r\n"
				+ "fair@example.com\r\n--B--\r\n");
		try {
			assertEquals(1, request.getAttribute("success"));
			// The origin becomes a RefValues row of the table whose radical is Sor, and the
			// imported address points at it through SilOrigin.
			assertEquals(Arrays.asList("Sor", "fair@example.com"), MappedActions.row("SELECT TabRadical, SilMail FROM Silhouette"
					+ " JOIN RefValues ON RefID = SilOrigin JOIN Tables ON TabID = RefTabID WHERE RefVal = ?", origin));
		} finally {
			// Addresses go before the origin row they reference.
			sql("DELETE FROM Silhouette WHERE SilOrigin IN (SELECT RefID FROM RefValues WHERE RefVal = ?)", origin);
			sql("DELETE FROM RefValues WHERE RefVal = ?", origin);
		}
	}

	@Test
	public void anImportSentWithoutItsFileLeavesItsOriginToTheImportThatBringsIt() throws Exception {
		String origin = "Fair " + System.nanoTime();
		MappedActions actions = new MappedActions();
		actions.contentType = "multipart/form-data; boundary=B";
		String form = "--B\r\nContent-Disposition: form-data; name=\"Origin\"\r\n\r\n" + origin + "\r\n";
		try {
			// This first post has an origin but no File part, and its result is ignored; the
			// second post with the file must still succeed.
			actions.post("importBaseEMail.fl", session, form + "--B--\r\n");
			HttpServletRequest request = actions.post("importBaseEMail.fl", session, form + "--B\r\nContent-Disposition: form-data; name=\"File\";"
					+ " filename=\"fair.txt\"\r\nContent-Type: text/plain\r\n\r\nfair@example.com\r\n--B--\r\n");
			assertEquals(1, request.getAttribute("success"));
		} finally {
			sql("DELETE FROM Silhouette WHERE SilOrigin IN (SELECT RefID FROM RefValues WHERE RefVal = ?)", origin);
			sql("DELETE FROM RefValues WHERE RefVal = ?", origin);
		}
	}

	@Test
	public void theProductMessageOfAMailingIsSavedAgainInPlaceAndGivesItsLinks() throws Exception {
		String language = dico.getRefIdByCode("Languages", "fr_FR");
		String json = "[{\"type\":\"Messages\",\"id\":\"msgID\",\"fields\":{\"MsgType\":\"" + dico.getRefIdByCode("MsgType", "PRODUIT")
				+ "\",\"MsgLngRef\":\"" + language + "\",\"MsgBody\":\"%3Ca%20href%3D%22http%3A%2F%2Flocalhost%2Foffer%22%3EOffer%3C%2Fa%3E\"}}]";
		JSONObject first = new JSONObject((String)new MappedActions().post("saveMessage.fl", session, json, "langageID", language).getAttribute("jsonresponse"));
		// The first save creates a mailing as well, and its ID comes back as EmmID.
		String mailing = first.getString("EmmID");
		try {
			// Saving again with an empty array and the mailing's id must reuse the same message.
			JSONObject again = new JSONObject((String)new MappedActions().post("saveMessage.fl", session, "[]", "langageID", language, "id", mailing)
					.getAttribute("jsonresponse"));
			assertEquals(first.getString("MsgID"), again.getString("MsgID"));
			// row returns column values as strings, so the count reads "1"; a second EMailMessage
			// row would break this.
			assertEquals(Arrays.asList("1"), MappedActions.row("SELECT COUNT(*) FROM EMailMessage WHERE EmmEmlID = ?", mailing));
			HttpServletRequest request = new MappedActions().run("getLinksList.fl", session, "id", mailing);
			assertEquals(1, ((List<?>)request.getAttribute("arrElink")).size());
		} finally {
			// Link rows go first, then the message, then the mailing.
			sql("DELETE FROM EMailMessage WHERE EmmEmlID = ?", mailing);
			sql("DELETE FROM Messages WHERE MsgID = ?", first.getString("MsgID"));
			sql("DELETE FROM MassEmailing WHERE EmlID = ?", mailing);
		}
	}

	@Test
	public void theMailTemplatesOfAnObjectAreItsTemplateMessages() throws Exception {
		MessagesBean template = new MessagesBean(context);
		template.setMsgSubject("Offer template");
		template.setMsgType(dico.getRefIdByCode("MsgType", "MODELE"));
		// MsgObjID takes the Person table's object ID, which ties the template to that object.
		template.setMsgObjID(dico.getTable("sql", "Person").getObjID());
		save(template);
		// gridName names the request attribute the grid is stored under, as read on the next line.
		HttpServletRequest request = new MappedActions().run("mail_messages.fl", session, "ObjSql", "Person", "gridName", "templates");
		String rows = Arrays.deepToString(((GridData)request.getAttribute("templates")).getData());
		assertTrue(rows, rows.contains("Offer template"));
	}

	@Test
	public void aGoodGeocodeOfALocationIsStoredAsOK() throws Exception {
		LocationBean location = save(new LocationBean(context));
		new MappedActions().run("locationUpdateGeoCode.fl", session, "id", location.getID(), "EntLa", "48.85", "EntLo", "2.35", "status", "OK");
		// The location is reloaded by ID so the status is read back from the base, and its Geo
		// code must be OK.
		assertEquals("OK", dico.getRefCode("Geo", new LocationBean(location.getID(), context).getLocGeoCodeStatusID()));
	}

	@Test
	public void theActivitySummaryCountsTheMeetingsToDo() throws Exception {
		InteractionBean meeting = new InteractionBean(context);
		meeting.setIntSubject("Visit");
		meeting.setIntDate(new Date());
		meeting.setIntAtvID(dico.getRefIdByCode("IntAtvID", "RDVCOM"));
		meeting.setIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));
		save(meeting);
		new MappedActions().run("actSynthList.fl", session, "gridName", "synth");
		// The summary lines are read from the session, not the request.
		Vector<?> lines = (Vector<?>)session.getAttribute("ofcActSynthGlobalSessionKey");
		assertEquals(1, lines.size());
		Hashtable<?, ?> line = (Hashtable<?, ?>)lines.get(0);
		assertEquals("Business meeting", line.get("Activity"));
		assertTrue(String.valueOf(line), ((Vector<?>)line.get("Todo")).contains(1));
	}

	@Test
	public void theActivitySummaryShowsThisWeeksMeetingUnderS() throws Exception {
		// setDefault is JVM-wide, so the old default is kept and restored in the finally block.
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.US); // a JVM whose weeks begin on Sunday
		try {
			Calendar sunday = Calendar.getInstance(Locale.US); // the Sunday that begins this week (today on a Sunday)
			sunday.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			InteractionBean meeting = new InteractionBean(context);
			meeting.setIntDate(sunday.getTime());
			meeting.setIntAtvID(dico.getRefIdByCode("IntAtvID", "RDVCOM"));
			meeting.setIntStiID(dico.getRefIdByCode("IntStiID", "TODO"));
			save(meeting);
			new MappedActions().run("actSynthList.fl", session, "gridName", "synth");
			// The first summary row's S0 column must read "1 / 0" for this week's meeting.
			assertEquals("1 / 0", ((Hashtable<?, ?>)((Vector<?>)session.getAttribute("ofcActSynthGlobalSessionKey")).get(0)).get("S0"));
			HttpServletRequest request = new MappedActions().run("actSynthAltList.fl", session, "gridName", "weeks");
			String rows = Arrays.deepToString(((GridData)request.getAttribute("weeks")).getData());
			// The alternate list shows the week as S followed by 1, 0, 1.
			assertTrue(rows, rows.contains("[S, 1, 0, 1]"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void theOpportunityListShowsTheProbabilityAsAPercentage() throws Exception {
		OpportunityBean opportunity = new OpportunityBean(context);
		opportunity.setOppTitle("Fleet renewal");
		opportunity.setOppStake(1000);
		// The probability reference has code 50, and the list must render it as "50 %".
		opportunity.setOppOpbID(dico.getRefIdByCode("OppOpbID", "50"));
		opportunity.setOppStoID(dico.getRefIdByCode("OppStoID", "COMMANDE"));
		save(opportunity);
		HttpServletRequest request = new MappedActions().run("opportunityList.fl", session, "gridName", "opportunities");
		String rows = Arrays.deepToString(((GridData)request.getAttribute("opportunities")).getData());
		assertTrue(rows, rows.contains("50 %"));
	}

	@Test
	public void theOpportunityListFormatsTheRowOfAnOpportunityWithoutState() throws Exception {
		OpportunityBean opportunity = new OpportunityBean(context);
		opportunity.setOppTitle("Stateless deal");
		// This opportunity has no state or probability; its date must still be rendered as month
		// and year, 03/2026.
		opportunity.setOppDate(new GregorianCalendar(2026, Calendar.MARCH, 15).getTime());
		save(opportunity);
		HttpServletRequest request = new MappedActions().run("opportunityList.fl", session, "gridName", "opportunities");
		String rows = Arrays.deepToString(((GridData)request.getAttribute("opportunities")).getData());
		assertTrue(rows, rows.contains("03/2026"));
	}

	@Test
	public void theSuccessRatesListTheActorsOfTheSalesRole() throws Exception {
		ActorBean seller = new ActorBean(context);
		// nanoTime keeps the login unique across runs.
		seller.setActLogin("seller" + System.nanoTime());
		seller.setActName("Seller");
		// Only the COMMERCIAL role is set, which puts the actor in the success-rate list.
		seller.setActRoles(new Vector<String>(Arrays.asList(dico.getRefIdByCode("ActRoles", "COMMERCIAL"))));
		seller.setActDoneBus(4);
		seller.setActCAWon(7500);
		save(seller);
		HttpServletRequest request = new MappedActions().run("dashCommSuccessRateList.fl", session, "gridName", "rates");
		String rows = Arrays.deepToString(((GridData)request.getAttribute("rates")).getData());
		assertTrue(rows, rows.contains("Seller"));
	}

	@Test
	public void aNewSolicitationGoesToAnActorOfTheAssignedRoles() throws Exception {
		// The bean is built from the session, and no actor is set before saving.
		SolicitationBean solicitation = new SolicitationBean(session);
		solicitation.setSolSubject("Quote request");
		save(solicitation);
		// Saving must assign the admin actor from TestRequests.
		assertEquals(TestRequests.adminID(), solicitation.getSolActID());
	}

	@Test
	public void aZipCodeGivesItsCity() throws Exception {
		HttpServletRequest request = new MappedActions().run("retrieveCity.fl", session, "zip", "75001", "country", dico.getRefIdByCode("Ctr", "FR"));
		// The city comes back upper-case for the zip code and France's country reference.
		assertEquals("PARIS", request.getAttribute("city"));
	}

	@Test
	public void theHardBouncesOfAMassEmailingMakeAPopulationThroughTheTrackingModel() throws Exception {
		// The current display of Person is kept so the finally block can restore it, even when it
		// is null.
		String display = MappedActions.row("SELECT ObjDisplay FROM Objects WHERE ObjSql = 'Person'").get(0);
		// The display is changed only when it is null.
		sql("UPDATE Objects SET ObjDisplay = 'Person' WHERE ObjSql = 'Person' AND ObjDisplay IS NULL");
		// The dictionary is reloaded so the actions see the changed display.
		dico.reload();
		MassEmailingBean mailing = new MassEmailingBean(context);
		mailing.setEmlName("Spring");
		mailing.setEmlTypeDst(dico.getRefIdByCode("Mtd", "PER"));
		save(mailing);
		PersonBean bounced = new PersonBean(context);
		bounced.setPerName("Bounced");
		save(bounced);
		EMailSentBean sent = new EMailSentBean(context);
		sent.setEmsEmlID(mailing.getID());
		sent.setEmsPerID(bounced.getID());
		sent.setEmsStatus(3);
		save(sent);
		try {
			// The population is filled outside this request, so its entries are polled below.
			new MappedActions().run("populationMassEmailing.fl", session, "id", mailing.getID(), "poptype", "HARDBOUNCES");
			List<String> entry = Collections.emptyList();
			// Up to 100 queries 100 ms apart, about ten seconds in all, stopping as soon as a row
			// appears.
			for (int i = 0; i < 100 && entry.isEmpty(); i++, Thread.sleep(100)) {
				entry = MappedActions.row("SELECT PpePerID FROM PopulationEntry JOIN Population ON PopID = PpePopID WHERE PopMassEmailingID = ?",
						mailing.getID());
			}
			// Exactly the bounced person must be in the population.
			assertEquals(Arrays.asList(bounced.getID()), entry);
		} finally {
			// Population rows go before the mailing and person that @After deletes.
			sql("DELETE FROM PopulationEntry WHERE PpePopID IN (SELECT PopID FROM Population WHERE PopMassEmailingID = ?)", mailing.getID());
			sql("DELETE FROM Population WHERE PopMassEmailingID = ?", mailing.getID());
			// The saved display is written back and the dictionary reloaded, so later tests see
			// the base as shipped.
			sql("UPDATE Objects SET ObjDisplay = ? WHERE ObjSql = 'Person'", display);
			dico.reload();
		}
	}
}
