/*
 * Checks Amabis address normalisation from end to end. activate registers one shared service
 * manager before any test runs: an AddressNormalisation service with a primary URL, a backup URL
 * and upper-casing, and an Unknown service whose provider is a class name of its own. Some tests
 * run CheckAddressAction straight on an unsaved enterprise. One drives it through the controller
 * servlet. Others save enterprises and query the database directly, deleting what they saved in
 * finally blocks so those rows do not outlive the test.
 */
package com.miriro.frontline.services.addressnormalisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.controller.actions.CheckAddressAction;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.FlServiceManager;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.addressnormalisation.impl.amabis.Amabis3AddressNormalisationServiceImpl;

/**
 * CheckAddressAction normalising an enterprise's address through the Amabis client the
 * ServiceManager builds from the settings (the Amabis web service being the local stand-in), also on
 * checkAddress.fl, which loads the enterprise it checks.
 */
public class AmabisAddressNormalisationTest {

	/**
	 * Set once in activate and read by every test, both for the data dictionary and for database
	 * connections.
	 */
	private static FlContext context;
	/**
	 * Built from the list "Unknown;AddressNormalisation". Only AddressNormalisation is expected to
	 * yield a client; Unknown and Geolocalization must both be refused.
	 */
	private static FlServiceManager manager;

	@BeforeClass
	public static void activate() throws Exception {
		context = TestContexts.get();
		TestServices.parameter("CustomPackage", "com.miriro.frontline.custom");
		TestServices.service("AddressNormalisation", Amabis3AddressNormalisationServiceImpl.class, AddressNormalisationService.class);
		TestServices.options("AddressNormalisation", "Url", "http://127.0.0.1:5100/amabis", "BackupUrl", "http://127.0.0.1:5101/amabis",
				"UpperCase", "true");
		// The provider of Unknown is this class name, so the manager has no implementation to hand
		// out for that id.
		TestServices.parameter("Unknown.Provider", "com.miriro.frontline.services.addressnormalisation.impl.NoSuchProvider");
		TestServices.parameter("Service.Unknown", AddressNormalisationService.class.getName());
		manager = TestServices.load("Unknown;AddressNormalisation", "AddressNormalisation");
	}

	@AfterClass
	public static void clear() throws Exception {
		TestServices.clear();
	}

	/**
	 * lines must hold at least three values (street, zip, city) in that order, or indexing throws.
	 * The request names the bean attribute "ent" and the methods the action uses to read and write
	 * the address and its status.
	 */
	private static EnterpriseBean check(String country, String... lines) throws Exception {
		EnterpriseBean enterprise = new EnterpriseBean(context);
		enterprise.setEntAd1(lines[0]);
		enterprise.setEntZip(lines[1]);
		enterprise.setEntCity(lines[2]);
		enterprise.setEntCtrID(context.getDataDictionary().getRefIdByCode("Ctr", country));
		HttpServletRequest request = TestRequests.request(TestRequests.session(null), "type", "ent", "getAddressMethod", "getAddress",
				"setAddressMethod", "setAddress", "setAddressStatusMethod", "setAddressNormalisationStatus");
		request.setAttribute("ent", enterprise);
		// The forward name is "success." followed by the type, which here is "ent".
		assertEquals("success.ent", new CheckAddressAction().execute(null, request, null));
		// The action stores the same bean under type + "_rnvp", so the enterprise returned holds
		// the normalised address in place.
		assertSame(enterprise, request.getAttribute("ent_rnvp"));
		return enterprise;
	}

	@Test
	public void aFrenchAddressIsNormalisedAndOthersAreLeftAsTheyAre() throws Exception {
		// With UpperCase on, the double space collapses and the text is upper-cased: "12  rue de
		// la Paix" becomes "12 RUE DE LA PAIX".
		EnterpriseBean french = check("FR", "12  rue de la Paix", "75002", "Paris");
		assertEquals("12 RUE DE LA PAIX", french.getEntAd1());
		assertEquals("75002", french.getEntZip());
		assertEquals("PARIS", french.getEntCity());

		// A US address keeps its double space and mixed case, so a country the service does not
		// normalise leaves the bean untouched.
		EnterpriseBean american = check("US", "1  Main Street", "10001", "New York");
		assertEquals("1  Main Street", american.getEntAd1());
		assertEquals("New York", american.getEntCity());
	}

	@Test
	public void aCedexAddressIsNotTakenForACountryNotCovered() throws Exception {
		EnterpriseBean enterprise = new EnterpriseBean(context);
		enterprise.setEntAd1("1 avenue de la Gare");
		enterprise.setEntZip("75008");
		enterprise.setEntCity("Paris Cedex 08");
		enterprise.setEntCtrID(context.getDataDictionary().getRefIdByCode("Ctr", "FR"));
		HttpServletRequest request = TestRequests.request(TestRequests.session(null), "type", "ent", "getAddressMethod", "getAddress",
				"setAddressMethod", "setAddress", "setAddressStatusMethod", "setAddressNormalisationStatus");
		request.setAttribute("ent", enterprise);
		new CheckAddressAction().execute(null, request, null);
		// The correction is read back from the request attribute _correction_type_. Its message
		// must equal CEDEX's, and it must not be COUNTRY_NOT_COVERED, even though the city carries
		// a Cedex suffix.
		assertEquals(AddressNormalisationCorrection.CEDEX.getMessage(), ((AddressNormalisationCorrection)request.getAttribute("_correction_type_")).getMessage());
		assertNotEquals(AddressNormalisationCorrection.COUNTRY_NOT_COVERED, request.getAttribute("_correction_type_"));
	}

	@Test
	public void aServiceWhoseProviderIsMissingOrNotActivatedIsNotHandedOut() throws Exception {
		// fail throws an AssertionError, which the catch below does not take. A handed-out client
		// therefore fails the test instead of passing silently.
		for (String id : new String[] { "Unknown", "Geolocalization" }) {
			try {
				manager.getServiceClient(id);
				fail(id + " was handed out");
			} catch (FlServiceException notThere) {
				assertSame(FlServiceError.SERVICE_NOT_FOUND, notThere.getError());
			}
		}
	}

	@Test
	public void enterprisesSavedWithTheSameLowerCaseCityStoreItsZipCodeOnce() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		String[] ids = new String[2];
		// the existence check of the zip code then compares the city as it is written
		String caseInsensitive = context.getContextParameter("CaseInsensitiveSearch");
		context.setContextParameter("CaseInsensitiveSearch", "false");
		try {
			for (int i = 0; i < ids.length; i++) {
				EnterpriseBean enterprise = new EnterpriseBean(session);
				enterprise.setEntCorpName("Zipped " + i);
				enterprise.setEntZip("69001");
				enterprise.setEntCity("Lyon");
				enterprise.setEntCtrID(context.getDataDictionary().getRefIdByCode("Ctr", "FR"));
				enterprise.save();
				ids[i] = enterprise.getID();
			}
			try (Connection con = context.getConnection()) {
				PreparedStatement count = con.prepareStatement("SELECT COUNT(*) FROM ZipCodeEntry WHERE ZipCode = ? AND ZipCity = ?");
				count.setString(1, "69001");
				// The city was saved as "Lyon" but is looked up as "LYON". Saving the pair twice
				// must leave exactly one entry.
				count.setString(2, "LYON");
				ResultSet stored = count.executeQuery();
				stored.next();
				assertEquals(1, stored.getInt(1));
			}
		} finally {
			context.setContextParameter("CaseInsensitiveSearch", caseInsensitive);
			try (Connection con = context.getConnection()) {
				PreparedStatement zip = con.prepareStatement("DELETE FROM ZipCodeEntry WHERE ZipCode = ?");
				zip.setString(1, "69001");
				zip.executeUpdate();
				for (String id : ids) {
					// An id stays null when its save threw before getID ran, so there is nothing
					// to delete.
					if (id == null) continue;
					new EnterpriseBean(id, context).delete();
					// One statement deletes the enterprise's WallPostObject links and the WallPost
					// rows they point to. It uses PostgreSQL's data-modifying WITH ... RETURNING.
					PreparedStatement drop = con.prepareStatement("WITH linked AS (DELETE FROM WallPostObject WHERE WpoObjID = ? RETURNING WpoPostID)"
							+ " DELETE FROM WallPost WHERE WptID IN (SELECT WpoPostID FROM linked)");
					drop.setString(1, id);
					drop.executeUpdate();
				}
			}
		}
	}

	@Test
	public void checkAddressNormalisesTheEnterpriseItsMappingLoads() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		EnterpriseBean enterprise = new EnterpriseBean(session);
		enterprise.setEntCorpName("Normalised");
		enterprise.setEntAd1("12  rue de la Paix");
		enterprise.setEntZip("75002");
		enterprise.setEntCity("Paris");
		enterprise.setEntCtrID(context.getDataDictionary().getRefIdByCode("Ctr", "FR"));
		enterprise.save();
		String id = enterprise.getID();
		try {
			// The enterprise is named only by type and id, so the controller has to load it itself
			// before checking it.
			HttpServletRequest request = TestRequests.at(TestRequests.request(session, "type", "Enterprise", "id", id,
					"getAddressMethod", "getAddress", "setAddressMethod", "setAddress", "setAddressStatusMethod", "setAddressNormalisationStatus"),
					"/checkAddress.fl");
			TestRequests.controllerServlet(null).service(request, TestRequests.response(new ByteArrayOutputStream(), new HashMap<String, Object>()));
			// The forward follows the same "success." + type rule as check, here with type
			// Enterprise.
			assertEquals("/views/result.jsp?fwd=success.Enterprise", request.getAttribute("forwardedTo"));
			assertEquals("12 RUE DE LA PAIX", ((EnterpriseBean)request.getAttribute("Enterprise_rnvp")).getEntAd1());
		} finally {
			enterprise.delete();
			try (Connection con = context.getConnection()) {
				PreparedStatement drop = con.prepareStatement("WITH linked AS (DELETE FROM WallPostObject WHERE WpoObjID = ? RETURNING WpoPostID)"
						+ " DELETE FROM WallPost WHERE WptID IN (SELECT WpoPostID FROM linked)");
				drop.setString(1, id);
				drop.executeUpdate();
			}
		}
	}
}
