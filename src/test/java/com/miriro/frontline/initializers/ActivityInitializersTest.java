/*
 * Tests the initializers that fill a new bean before its form is shown, through the
 * TestInitializers helpers. serve goes through the controller on a mapped page; run gives one
 * initializer class the bean, a request and pairs of names whose first item is the request
 * parameter; mapped gives GenericInitializer an XML fragment of init_param and param elements.
 * today(h) is today at hour h, as the 10 * 60 minute checks show, and minutes reads a time back. A
 * test saves its beans with save(bean, made), and the @After method deletes everything in made,
 * even when an assertion failed.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.mapped;
import static com.miriro.frontline.initializers.TestInitializers.minutes;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static com.miriro.frontline.initializers.TestInitializers.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.MarketBean;
import com.miriro.frontline.NoteBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SLABean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;

/**
 * The initializers of the pages that create an interaction, its alarm, a note, a document and a
 * solicitation, run by the controller on their mapped actions or with the init_params of a page.
 */
public class ActivityInitializersTest {

	/**
	 * Holds every bean a test saved, for deletion after the test.
	 */
	private final List<BasicBean> made = new ArrayList<BasicBean>();

	@After
	public void deleteWhatTheTestMade() throws Exception {
		delete(made);
	}

	/**
	 * Builds the person Durand at the enterprise Acme, with a head-office location in Paris,
	 * saving each bean into made; the solicitation test checks these values.
	 */
	private PersonBean person(FlContext context) throws Exception {
		EnterpriseBean ent = new EnterpriseBean(context);
		ent.setEntCorpName("Acme");
		save(ent, made);
		LocationBean loc = new LocationBean(context);
		loc.setLocName("Head office");
		loc.setLocEntID(ent.getID());
		loc.setLocAd1("1 rue de la Paix");
		loc.setLocCity("Paris");
		save(loc, made);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		per.setPerEntID(ent.getID());
		per.setPerLocID(loc.getID());
		return save(per, made);
	}

	@Test
	public void createInteractionStartsToDo() throws Exception {
		HttpServletRequest request = serve(admin(), "create_interaction");
		DataDictionary dico = TestContexts.get().getDataDictionary();
		assertEquals(dico.getRefIdByCode("IntStiID", "TODO"), ((InteractionBean)request.getAttribute("Interaction")).getIntStiID());
	}

	@Test
	public void aNewInteractionWithAPersonTakesItsCorrespondentTheActivityAndItsHours() throws Exception {
		FlContext context = TestContexts.get();
		DataDictionary dico = context.getDataDictionary();
		PersonBean per = person(context);
		HttpSession session = admin();
		Date today = today(0);
		InteractionBean interaction = new InteractionBean(session);
		// initIntDate is named in the pairs but has no request value, so the date the initializer
		// gives is today.
		run(InteractionInitializer.class, "Interaction", interaction,
				TestRequests.request(session, "initIntPerID", per.getID(), "initIntActID", TestRequests.adminID(), "initIntAtvCode", "OUTPHONE",
						"initIntTimeBeg", Utils.formatToWebTime(session, today(10), true)),
				"initIntPerID", "initPerson", "initIntActID", "initActor", "initIntAtvCode", "initActivityCode", "initIntDate", "initDate",
				"initIntTimeBeg", "initTimeBeg");
		// The initializer has already saved the correspondent it created, so it is added to made
		// before any assertion can fail.
		Vector correspondents = interaction.getIntCorID();
		for (Object corID : correspondents) made.add(new CorrespondentBean((String)corID, context));
		assertEquals(1, correspondents.size());
		CorrespondentBean cor = new CorrespondentBean((String)correspondents.get(0), context);
		assertEquals(per.getID(), cor.getCorPerID());
		assertEquals(per.getPerEntID(), cor.getCorEntID());
		assertEquals(Arrays.asList(TestRequests.adminID()), interaction.getIntActID());
		assertEquals(dico.getRefIdByCode("IntAtvID", "OUTPHONE"), interaction.getIntAtvID());
		// The OUTPHONE activity also sets the PHONE category.
		assertEquals(dico.getRefIdByCode("IntCatID", "PHONE"), interaction.getIntCatID());
		assertEquals(today, interaction.getIntDate());
		// 10:00 is 600 minutes; the end, 615, is the start plus 15 minutes.
		assertEquals(10 * 60, minutes(interaction.getIntTimeBeg()));
		assertEquals(10 * 60 + 15, minutes(interaction.getIntTimeEnd()));
		assertEquals(dico.getRefIdByCode("IntStiID", "TODO"), interaction.getIntStiID());
	}

	@Test
	public void theEndHourIsTheStartHourPlusTheDefaultDurationToTheMillisecond() throws Exception {
		HttpSession session = admin();
		InteractionBean interaction = new InteractionBean(session);
		// The start is given with formatToWeb rather than formatToWebTime.
		run(InteractionInitializer.class, "Interaction", interaction,
				TestRequests.request(session, "initIntTimeBeg", Utils.formatToWeb(session, today(10), true)), "initIntTimeBeg", "initTimeBeg");
		// The end must be exactly 15 * 60000 = 900000 ms after the start, with no rounding to the
		// minute.
		assertEquals(interaction.getIntTimeBeg().getTime() + 15 * 60000L, interaction.getIntTimeEnd().getTime());
	}

	@Test
	public void theInitParamsOfAMappingSetAddRemoveAndFixTheProperties() throws Exception {
		HttpSession session = admin();
		String adminID = TestRequests.adminID();
		InteractionBean interaction = new InteractionBean(session);
		// The interaction starts with two correspondents, so removing cor1 must leave cor2.
		interaction.setIntCorID(new Vector<String>(Arrays.asList("cor1", "cor2")));
		// setProperty replaces a value, addToMultivalProperty appends to a list,
		// removeFromMultivalProperty removes from one, and param sets IntType to 3 without any
		// request value.
		mapped(GenericInitializer.class, "Interaction", interaction,
				TestRequests.request(session, "subject", "Call back", "date", Utils.formatToWebDate(session, today(0), true), "actor", adminID,
						"cor", "cor1"),
				"<init_param name=\"subject\" setProperty=\"IntSubject\"/><init_param name=\"date\" setProperty=\"IntDate\"/>"
						+ "<init_param name=\"actor\" addToMultivalProperty=\"IntActID\"/>"
						+ "<init_param name=\"cor\" removeFromMultivalProperty=\"IntCorID\"/><param name=\"IntType\" value=\"3\"/>");
		assertEquals("Call back", interaction.getIntSubject());
		assertEquals(today(0), interaction.getIntDate());
		assertEquals(Arrays.asList(adminID), interaction.getIntActID());
		assertEquals(Arrays.asList("cor2"), interaction.getIntCorID());
		assertEquals(3, interaction.getIntType());
	}

	@Test
	public void anUnparsableNumberOrDateLeavesThePropertyAsItWas() throws Exception {
		HttpSession session = admin();
		InteractionBean interaction = new InteractionBean(session);
		// Known values are set first so the test can see they survive the parsing failures.
		interaction.setIntType(3);
		interaction.setIntDate(today(0));
		// "three" is not a number and "someday" is not a date.
		mapped(GenericInitializer.class, "Interaction", interaction, TestRequests.request(session, "type", "three", "date", "someday"),
				"<init_param name=\"type\" setProperty=\"IntType\"/><init_param name=\"date\" setProperty=\"IntDate\"/>");
		assertEquals(3, interaction.getIntType());
		assertEquals(today(0), interaction.getIntDate());
	}

	@Test
	public void anUnparsableDateAddsNothingToAMultivaluedProperty() throws Exception {
		HttpSession session = admin();
		SLABean sla = new SLABean(session);
		sla.setSlaHolidays(new Vector<Date>(Arrays.asList(today(0))));
		// The list holds one date, and the unparsable value must add no entry, not even a null.
		mapped(GenericInitializer.class, "SLA", sla, TestRequests.request(session, "holiday", "someday"),
				"<init_param name=\"holiday\" addToMultivalProperty=\"SlaHolidays\"/>");
		assertEquals(Arrays.asList(today(0)), sla.getSlaHolidays());
	}

	@Test
	public void theAlarmOfAnInteractionRingsAQuarterOfAnHourBeforeAndReplacesTheOldOne() throws Exception {
		FlContext context = TestContexts.get();
		String adminID = TestRequests.adminID();
		Date today = today(0);
		// The interaction starts at 9:00 today, with the admin as actor and the OUTPHONE activity.
		InteractionBean interaction = new InteractionBean(context);
		interaction.setIntSubject("Call back");
		interaction.setIntActID(new Vector<String>(Arrays.asList(adminID)));
		interaction.setIntAtvID(context.getDataDictionary().getRefIdByCode("IntAtvID", "OUTPHONE"));
		interaction.setIntDate(today);
		interaction.setIntTimeBeg(today(9));
		save(interaction, made);
		// An alarm already tied to the interaction is saved, and the initializer must remove it.
		AlarmBean old = new AlarmBean(context);
		old.setAlmIntID(interaction.getID());
		old.setAlmDate(today);
		old.save();
		// The filter on AlmIntID uses the ID formatted for SQL by Utils.formatToSQL.
		String[][] ofInteraction = { { "AlmIntID = " + Utils.formatToSQL(context, interaction.getID()) } };

		HttpSession session = admin();
		AlarmBean alarm = new AlarmBean(session);
		HttpServletRequest request = run(AlarmInitializer.class, "Alarm", alarm, TestRequests.request(session, "initAlmIntID", interaction.getID()),
				"initAlmIntID", "initFromInteraction");
		// No alarm of the interaction remains in the base: the old one is gone and the new one is
		// not saved yet.
		assertTrue(AlarmBean.list(context, ofInteraction).isEmpty());
		assertEquals(interaction.getID(), alarm.getAlmIntID());
		// 9:00 minus 15 minutes is 8:45, built as today(8) plus 45 * 60000 ms.
		assertEquals(new Date(today(8).getTime() + 45 * 60000), alarm.getAlmDate());
		// The subject and the message carry the label of the OUTPHONE activity.
		assertEquals("Outgoing call", alarm.getAlmSubject());
		assertTrue(alarm.getAlmMessage(), alarm.getAlmMessage().contains("Outgoing call"));
		// The interaction's single actor comes back as actID and as a one-entry actors list.
		assertEquals(adminID, request.getAttribute("actID"));
		assertEquals(1, ((Vector)request.getAttribute("actors")).size());
	}

	@Test
	public void theAlarmOfAnOpportunityTellsItsSigningDateInTheActorsForm() throws Exception {
		OpportunityBean opportunity = new OpportunityBean(TestContexts.get());
		opportunity.setOppTitle("Alarmed deal");
		// The date is parsed in the same dd/MM/yyyy form that the message must end with.
		opportunity.setOppDate(new SimpleDateFormat("dd/MM/yyyy").parse("05/12/2026"));
		save(opportunity, made);
		HttpSession session = admin();
		AlarmBean alarm = new AlarmBean(session);
		run(AlarmInitializer.class, "Alarm", alarm, TestRequests.request(session, "initAlmOppID", opportunity.getID()), "initAlmOppID", "initFromOpportunity");
		assertTrue(alarm.getAlmMessage(), alarm.getAlmMessage().endsWith(" 05/12/2026"));
	}

	@Test
	public void aNoteOfAMarketIsTheSessionActors() throws Exception {
		FlContext context = TestContexts.get();
		MarketBean market = new MarketBean(context);
		market.setMarSubject("Hospitals");
		save(market, made);
		HttpSession session = admin();
		NoteBean note = new NoteBean(session);
		run(NoteInitializer.class, "Note", note, TestRequests.request(session, "initNotMarID", market.getID()), "initNotMarID", "initNotMarID");
		// The market ID becomes the note's parent ID, and the session's actor, the admin, becomes
		// its actor.
		assertEquals(market.getID(), note.getNotParentID());
		assertEquals(TestRequests.adminID(), note.getNotActID());
	}

	@Test
	public void aNewDocumentIsTheSessionActorsOfNow() throws Exception {
		HttpSession session = admin();
		DocumentBean doc = new DocumentBean(session);
		// The document date must fall between this time and the time read after the run.
		long before = System.currentTimeMillis();
		// No request values are given, so the actor and the date come from the initializer itself.
		run(DocumentInitializer.class, "Document", doc, TestRequests.request(session), "initDocActID", "initDocActID", "initDocDate", "initDocDate");
		assertEquals(TestRequests.adminID(), doc.getDocActID());
		assertTrue(doc.getDocDate().getTime() >= before && doc.getDocDate().getTime() <= System.currentTimeMillis());
	}

	@Test
	public void createSolicitationOfAPersonShowsTheSilhouetteOfThePersonAtItsLocation() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean per = person(context);
		// A first name is added after person() so the silhouette can show it.
		per.setPerFstName("Anne");
		per.save();
		// PerID is passed to create_solicitation as a request parameter.
		HttpServletRequest request = serve(admin(), "create_solicitation", "PerID", per.getID());
		SolicitationBean sol = (SolicitationBean)request.getAttribute("Solicitation");
		assertEquals(per.getID(), sol.getSolPerID());
		SilhouetteBean sil = (SilhouetteBean)request.getAttribute("Silhouette");
		assertEquals("Anne", sil.getSilFstName());
		assertEquals("Durand", sil.getSilName());
		// The enterprise name and the address come from the person's enterprise and location.
		assertEquals("Acme", sil.getSilEnterprise());
		assertEquals("1 rue de la Paix", sil.getSilAd1());
		assertEquals("Paris", sil.getSilCity());
		// The person's enterprise ID is also set on the request as perEntID.
		assertEquals(per.getPerEntID(), request.getAttribute("perEntID"));
	}
}
