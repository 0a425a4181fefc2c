/*
 * Checks the phone look-ups of the enterprise and person forms against a yellow pages service that
 * holds two entries whose numbers differ only in their last two digits. activate loads the entries
 * as service options, activates the service and opens one admin session before any test, and clear
 * resets the services after the last one. Each call's result carries the bean it filled under
 * __YPBean__. When only a shortened number matches, the candidates stay in the session under
 * __YPEntities_ so that a later choosePhone call can pick one by idx.
 */
package com.miriro.frontline.services.yellowpages;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.services.TestServices;

/**
 * The phone look-ups of the enterprise and person forms through ControllerServlet, the yellow pages service as
 * frontline.xml names it (its directory's entries as the service's options).
 */
public class YellowPagesTest {

	/**
	 * Shared by all the tests, so a list of matches that one call leaves in the session is still
	 * there for the next call.
	 */
	private static HttpSession session;

	@BeforeClass
	public static void activate() throws Exception {
		// Each option holds one entry as semicolon-separated fields: the phone number, the
		// company, then person and address fields. The assertions read back the company, city,
		// surname and first address line.
		TestServices.options("YellowPages", "Entry1", "01 40 00 00 01;Acme;Ada;Lovelace;1 rue de la Paix;75002;Paris",
				"Entry2", "01 40 00 00 02;Acme Sales;Alan;Turing;2 rue de la Paix;75002;Paris");
		TestServices.activate("YellowPages");
		session = TestRequests.session(TestRequests.adminID());
	}

	@AfterClass
	public static void clear() throws Exception {
		TestServices.clear();
	}

	@Test
	public void aNumberFillsTheFormAndAShortenedOneListsTheSwitchboardToChooseFrom() throws Exception {
		// An exact ten-digit number with no spaces finds Entry1, and the enterprise bean is filled
		// from it.
		EnterpriseBean enterprise = (EnterpriseBean)TestRequests.call(session, "checkPhone", "/views/result.jsp?fwd=successEnt&session=__YPEntities_",
				"type", "Enterprise", "EntPhone", "0140000001").getAttribute("__YPBean__");
		assertEquals("Acme", enterprise.getEntCorpName());
		assertEquals("Paris", enterprise.getEntCity());

		// The number is given with spaces on the person form and still matches Entry2, whose
		// surname and address fill the person bean.
		PersonBean person = (PersonBean)TestRequests.call(session, "checkPhoneEnterpriseAndPerson", "/views/result.jsp?fwd=successPer&session=__YPEntities_",
				"type", "Person", "PerPhone", "01 40 00 00 02").getAttribute("__YPBean__");
		assertEquals("Turing", person.getPerName());
		assertEquals("2 rue de la Paix", person.getPerAd1());

		// no line 0140000099: the number less its last two digits finds both lines
		TestRequests.call(session, "checkPhone", "/views/result.jsp?fwd=succMore&session=__YPEntities_", "type", "Enterprise", "EntPhone", "0140000099");
		// Both entries are kept as candidates, because dropping the last two digits of 0140000099
		// leaves a prefix they share.
		assertEquals(2, ((YellowPagesEntities)session.getAttribute("__YPEntities_")).size());
		// With the candidates in the session from the previous call, idx 1 yields Acme Sales,
		// which is Entry2.
		enterprise = (EnterpriseBean)TestRequests.call(session, "choosePhone", "/views/result.jsp?fwd=success", "type", "Enterprise", "phone", "0140000099", "idx", "1")
				.getAttribute("__YPBean__");
		assertEquals("Acme Sales", enterprise.getEntCorpName());
	}
}
