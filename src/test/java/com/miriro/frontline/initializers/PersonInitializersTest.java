/*
 * Tests the page initializers through the controller, with an admin session. Each test saves the
 * beans it needs and records them in made, then either serves a mapped action with serve or runs
 * one initializer on a bean with run. It then checks the request attributes or the bean itself.
 * Beans must be saved before serving, because the actions load them by id. After each test, the
 * hook deletes every bean in made and removes the status reference if bounced() added one, so no
 * test leaves data behind for the next.
 */
package com.miriro.frontline.initializers;

import static com.miriro.frontline.initializers.TestInitializers.admin;
import static com.miriro.frontline.initializers.TestInitializers.delete;
import static com.miriro.frontline.initializers.TestInitializers.run;
import static com.miriro.frontline.initializers.TestInitializers.save;
import static com.miriro.frontline.initializers.TestInitializers.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.ExternalLinkBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JournalistBean;
import com.miriro.frontline.LocationBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonHistoryBean;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.SolicitationBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;

/**
 * The initializers of the person pages (read, edit, consolidated functions, from a silhouette) and of the
 * silhouette and journalist read pages, run by the controller on their mapped actions.
 */
public class PersonInitializersTest {

	/**
	 * Exact HTML the read pages are expected to render for a status that uses the reference added
	 * by bounced(): the title and image path are that reference's values, served under the
	 * webapp's context path.
	 */
	private static final String BOUNCED = "<img style=\"vertical-align: bottom;\" src=\"/frontline/img/bounced.gif\" border=\"0\" title=\"Bounced\">";

	/**
	 * Beans a test saved, deleted after it. Beans saved through save land here, and a bean saved
	 * by an initializer is added by hand.
	 */
	private final List<BasicBean> made = new ArrayList<BasicBean>();
	/**
	 * Id of the reference added by bounced(). It stays null when a test doesn't call bounced();
	 * JUnit builds a new instance per test, so it starts null every time.
	 */
	private String st2;

	@After
	public void deleteWhatTheTestMade() throws Exception {
		// Beans go first and the status reference after, so no saved row still uses the reference
		// when it is removed.
		delete(made);
		if (st2 != null) TestReferences.remove(st2);
	}

	/**
	 * Adds a status reference with code ST2 and the title and image that BOUNCED expects, and
	 * keeps its id so the after hook removes it.
	 */
	private String bounced() throws Exception {
		return st2 = TestReferences.add("Ste", "ST2", "Bounced", "/img/bounced.gif");
	}

	@Test
	public void readPersonShowsTheMailStatusIconAndTheFunctionsHistory() throws Exception {
		FlContext context = TestContexts.get();
		bounced();
		EnterpriseBean ent = new EnterpriseBean(context);
		ent.setEntCorpName("Acme");
		save(ent, made);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		per.setPerMail("durand@acme.com");
		save(per, made);
		// the mailing's bounce handling sets the status of the saved mail
		per = new PersonBean(per.getID(), context);
		// The status is set on a freshly loaded copy and saved on its own, after the first save
		// has created the person.
		per.setPerMailStatus(2);
		per.save();
		PersonHistoryBean peh = new PersonHistoryBean(context);
		peh.setPehPerID(per.getID());
		peh.setPehEntID(ent.getID());
		peh.setPehFunction("Buyer");
		save(peh, made);

		// The mail has status 2 and so renders as BOUNCED, while the empty fax renders as an empty
		// string. vectPeh holds one Hashtable per function row, and the enterprise name is read
		// through the joined key PehEntID:EntCorpName.
		HttpServletRequest request = serve(admin(), "read_person", "id", per.getID());
		assertEquals(BOUNCED, request.getAttribute("perMailStatusStr"));
		assertEquals("", request.getAttribute("perFaxStatusStr"));
		Vector history = (Vector)request.getAttribute("vectPeh");
		assertEquals(1, history.size());
		assertEquals("Acme", ((Hashtable)history.get(0)).get("PehEntID:EntCorpName"));
		assertNotNull(request.getAttribute("perResSocHtmlLinkList"));
	}

	@Test
	public void readPersonGivesASocialNetworkSearchLinkWithTheNamesEncoded() throws Exception {
		FlContext context = TestContexts.get();
		// The pattern holds first-name, name and mail placeholders. The expected link shows how
		// each value is encoded: the spaces in "De La Tour" become %20, and the + and @ of the
		// mail become %2B and %40, while the literal + between the placeholders stays as it is.
		String network = TestReferences.add("Mot", "Web", "http://search.example.org/people?q=$$firstname$$+$$name$$&mail=$$email$$");
		try {
			RefValuesBean person = new RefValuesBean(network, context);
			// RefNu2 is set to 1 on the new reference, and the dictionary is reloaded so the
			// served page sees the change; the test expects exactly one link as a result. The
			// finally block removes the reference even when an assertion fails.
			person.setRefNu2(1);
			person.save();
			context.getDataDictionary().reload();
			PersonBean per = new PersonBean(context);
			per.setPerName("De La Tour");
			per.setPerFstName("Anne");
			per.setPerMail("anne+crm@acme.com");
			save(per, made);

			Collection links = (Collection)serve(admin(), "read_person", "id", per.getID()).getAttribute("perResSocHtmlLinkList");
			assertEquals(1, links.size());
			assertEquals("http://search.example.org/people?q=Anne+De%20La%20Tour&mail=anne%2Bcrm%40acme.com",
					((ExternalLinkBean)links.iterator().next()).getEliUrl());
		} finally {
			TestReferences.remove(network);
		}
	}

	@Test
	public void readPersonInAMultifunctionContextShowsTheFunctionsHistory() throws Exception {
		FlContext context = TestContexts.get();
		EnterpriseBean ent = new EnterpriseBean(context);
		ent.setEntCorpName("Acme");
		save(ent, made);
		PersonBean per = new PersonBean(context);
		per.setPerName("Durand");
		save(per, made);
		PersonHistoryBean peh = new PersonHistoryBean(context);
		peh.setPehPerID(per.getID());
		peh.setPehEntID(ent.getID());
		peh.setPehFunction("Buyer");
		save(peh, made);
		// The previous value is kept and restored in the finally block, null included, so the
		// multifunction setting doesn't leak into later tests.
		String multifunction = context.getContextParameter("Sales.MultifunctionEnabled");
		context.setContextParameter("Sales.MultifunctionEnabled", "true");
		try {
			Vector history = (Vector)serve(admin(), "read_person", "id", per.getID()).getAttribute("vectPeh");
			assertEquals(1, history.size());
			assertEquals("Acme", ((Hashtable)history.get(0)).get("PehEntID:EntCorpName"));
		} finally {
			context.setContextParameter("Sales.MultifunctionEnabled", multifunction);
		}
	}

	@Test
	public void editPersonGivesAPersonWithoutAddressTheDefaultCountry() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean per = new PersonBean(context);
		per.setPerName("Martin");
		save(per, made);

		// The person has no address. The page is expected to default both the phone-format country
		// and the bean's country to the reference with code FR, to report no personal address, and
		// to report no duplicate.
		HttpServletRequest request = serve(admin(), "edit_person", "id", per.getID());
		String fr = context.getDataDictionary().getRefIdByCode("PerCtrID", "FR");
		assertEquals("false", request.getAttribute("hasPersonalAddress"));
		assertEquals("false", request.getAttribute("personalAddressDefault"));
		assertEquals(fr, request.getAttribute("countryIDForFormatTel"));
		assertEquals(fr, ((PersonBean)request.getAttribute("Person")).getPerCtrID());
		assertEquals(Boolean.FALSE, request.getAttribute("HasDoubloon"));
	}

	@Test
	public void aNewPersonOfAnEnterpriseAndALocationTakesTheirDetailsAndTheMailPatternOfTheColleagues() throws Exception {
		FlContext context = TestContexts.get();
		// The enterprise and the location both use the US country, so the country the new person
		// gets can only come from them and not from a default.
		String us = context.getDataDictionary().getRefIdByCode("PerCtrID", "US");
		EnterpriseBean ent = new EnterpriseBean(context);
		ent.setEntCorpName("Acme");
		ent.setEntPhone("0102030405");
		ent.setEntWeb("http://www.acme.com/");
		ent.setEntCtrID(us);
		save(ent, made);
		PersonBean colleague = new PersonBean(context);
		colleague.setPerFstName("Jean");
		colleague.setPerName("Dupont");
		colleague.setPerMail("jdupont@acme.com");
		colleague.setPerEntID(ent.getID());
		// The colleague's mail gives the pattern the initializer derives. First name Jean, name
		// Dupont and mail jdupont give INITIALNAME for the local part and the colleague's domain
		// for the rest.
		save(colleague, made);
		LocationBean loc = new LocationBean(context);
		loc.setLocName("Lyon plant");
		loc.setLocEntID(ent.getID());
		loc.setLocPhone("0472000000");
		loc.setLocCtrID(us);
		save(loc, made);

		HttpSession session = admin();
		PersonBean per = new PersonBean(session);
		// The bean is built from the session and gets the location and enterprise ids as request
		// parameters. The asserts show that the phone comes from the location and not the
		// enterprise, that the counselor is the admin, and that the mail is prefilled with just
		// the domain. The asserts also show that the derived pattern is both put on the request
		// and saved on the enterprise.
		HttpServletRequest request = run(PersonWriteInitializer.class, "Person", per,
				TestRequests.request(session, "initPerLocID", loc.getID(), "initPerEntID", ent.getID()),
				"initPerLocID", "initLocation", "initPerEntID", "initEnterprise");
		assertEquals(ent.getID(), per.getPerEntID());
		assertEquals(loc.getID(), per.getPerLocID());
		assertEquals("0472000000", per.getPerPhone());
		assertEquals(us, per.getPerCtrID());
		assertEquals(TestRequests.adminID(), per.getPerCounselor());
		assertEquals("@acme.com", per.getPerMail());
		assertEquals("INITIALNAME@acme.com", request.getAttribute("emailPattern"));
		assertEquals("INITIALNAME@acme.com", new EnterpriseBean(ent.getID(), context).getEntEmailPattern());
		assertEquals(us, request.getAttribute("countryIDForFormatTel"));
	}

	@Test
	public void loadPersonConsolidatedGathersTheAttachmentsOfTheFunctions() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean parent = new PersonBean(context);
		parent.setPerName("Leroy");
		save(parent, made);
		AttachmentBean att = new AttachmentBean(context);
		att.setAttFileName("cv.pdf");
		save(att, made);
		PersonBean function = new PersonBean(context);
		function.setPerName("Leroy");
		function.setPerFctParentID(parent.getID());
		function.setPerFctIsActive(true);
		// The attachment hangs only on the active function and not on the parent, so finding it on
		// the served person shows that the attachments were gathered.
		function.setPerAttID(new Vector<String>(Arrays.asList(att.getID())));
		save(function, made);

		HttpServletRequest request = serve(admin(), "loadPersonConsolidated", "id", parent.getID());
		// the parent is its first function
		assertEquals("/views/result.jsp?fwd=multi_function", request.getAttribute("forwardedTo"));
		assertEquals(Arrays.asList(att.getID()), ((PersonBean)request.getAttribute("Person")).getPerAttID());
		assertNotNull(request.getAttribute("perResSocHtmlLinkList"));
	}

	@Test
	public void loadPersonConsolidatedOfAFunctionGathersTheAttachmentsOfItsParentsFunctions() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean parent = new PersonBean(context);
		parent.setPerName("Leroy");
		save(parent, made);
		AttachmentBean att = new AttachmentBean(context);
		att.setAttFileName("cv.pdf");
		save(att, made);
		PersonBean function = new PersonBean(context);
		function.setPerName("Leroy");
		function.setPerFctParentID(parent.getID());
		function.setPerFctIsActive(true);
		function.setPerAttID(new Vector<String>(Arrays.asList(att.getID())));
		save(function, made);

		// Served by the function's own id, the action still reaches the parent and gathers the
		// attachments of all its functions.
		HttpServletRequest request = serve(admin(), "loadPersonConsolidated", "id", function.getID());
		assertEquals(Arrays.asList(att.getID()), ((PersonBean)request.getAttribute("Person")).getPerAttID());
	}

	@Test
	public void aPersonFromASilhouetteTakesItsDetailsAndItsSolicitations() throws Exception {
		FlContext context = TestContexts.get();
		SilhouetteBean sil = new SilhouetteBean(context);
		sil.setSilName("Petit");
		sil.setSilMail("petit@mail.com");
		sil.setSilCity("Nantes");
		save(sil, made);
		SolicitationBean sol = new SolicitationBean(context);
		sol.setSolSubject("Catalogue");
		sol.setSolActID(TestRequests.adminID());
		sol.setSolSilID(sil.getID());
		save(sol, made);

		HttpSession session = admin();
		PersonBean per = new PersonBean(session);
		// The silhouette is looked up by the mail passed as emailOrCookie. The new person takes
		// the silhouette's name and city, and the solicitation is moved to the person. The person
		// now has an id, so it is added to made for deletion.
		run(PersonFromSilhouetteInitializer.class, "Person", per, TestRequests.request(session, "emailOrCookie", "petit@mail.com"));
		made.add(per);
		assertEquals("Petit", per.getPerName());
		assertEquals("Nantes", per.getPerCity());
		assertEquals(per.getID(), new SolicitationBean(sol.getID(), context).getSolPerID());
	}

	@Test
	public void readSilhouetteShowsTheFaxStatusIcon() throws Exception {
		bounced();
		SilhouetteBean sil = new SilhouetteBean(TestContexts.get());
		sil.setSilName("Petit");
		sil.setSilFax("0240000000");
		// Fax status 2 uses the reference added by bounced(). The silhouette has no mail, so its
		// mail status renders as an empty string.
		sil.setSilFaxStatus(2);
		save(sil, made);
		HttpServletRequest request = serve(admin(), "read_silhouette", "id", sil.getID());
		assertEquals("", request.getAttribute("silMailStatusStr"));
		assertEquals(BOUNCED, request.getAttribute("silFaxStatusStr"));
	}

	/** A mail without status shows the base's ST-1 (Te2 title, Te3 icon in the webapp). */
	@Test
	public void readSilhouetteShowsTheShippedIconOfAMailWithoutStatus() throws Exception {
		SilhouetteBean sil = new SilhouetteBean(TestContexts.get());
		sil.setSilName("Grand");
		sil.setSilMail("grand@acme.com");
		save(sil, made);
		String html = (String)serve(admin(), "read_silhouette", "id", sil.getID()).getAttribute("silMailStatusStr");
		// Captures the image path after the context path from the Sent icon's tag. The file read
		// then resolves it under src/main/webapp, relative to the working directory. ImageIO.read
		// returns null for a file it cannot decode, so the final assert checks that the icon is a
		// real image.
		Matcher src = Pattern.compile("src=\"/frontline(/[^\"]+)\" border=\"0\" title=\"Sent\"").matcher(html);
		assertTrue(html, src.find());
		assertNotNull(ImageIO.read(new File("src/main/webapp" + src.group(1))));
	}

	@Test
	public void readJournalistShowsTheStatusOfTheProfessionalMail() throws Exception {
		FlContext context = TestContexts.get();
		bounced();
		JournalistBean jou = new JournalistBean(context);
		jou.setJouName("Lemaire");
		jou.setJouProMail("lemaire@journal.fr");
		save(jou, made);
		jou = new JournalistBean(jou.getID(), context);
		jou.setJouProMailStatus(2);
		jou.save();
		// For journalists, the professional mail status comes back as the reference title alone,
		// not the icon HTML that the person and silhouette pages render. The personal mail has no
		// status, so it is empty.
		HttpServletRequest request = serve(admin(), "read_journalist", "id", jou.getID());
		assertEquals("", request.getAttribute("jouPerMailStatusStr"));
		assertEquals("Bounced", request.getAttribute("jouProMailStatusStr"));
	}
}
