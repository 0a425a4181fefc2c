/*
 * Renders AddressNormalisationTag on a test page for an enterprise bean in read mode and in edit
 * mode, after configuring the AddressNormalisation service with
 * Amabis3AddressNormalisationServiceImpl. The render helper puts the bean in the request under ent
 * and a correction under _correction_type_; in edit mode the correction appears as a warning. A
 * second test checks that the icons listed in the Rnv reference table and the alternative-address
 * script exist under src/main/webapp.
 */
package com.miriro.frontline.services.addressnormalisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestPages;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.services.TestServices;
import com.miriro.frontline.services.addressnormalisation.impl.amabis.Amabis3AddressNormalisationServiceImpl;

/**
 * The tag of addressnormalisation.tld: the status of the page's address, and in edit mode its check and the last correction; the
 * webapp's files they name.
 */
public class AddressNormalisationTagTest {

	@Test
	public void anAddressShowsItsStatusAndInEditModeItsCheck() throws Exception {
		FlContext context = TestContexts.get();
		HttpSession session = TestRequests.session(TestRequests.adminID());
		EnterpriseBean enterprise = new EnterpriseBean(session);
		// Only the first address line is set and no status is given; the tag shows that state with
		// the NULL icon.
		enterprise.setEntAd1("12 rue de la Paix");
		try {
			// The settings are applied inside try, so clear() restores them even if activation or
			// an assertion fails.
			TestServices.service("AddressNormalisation", Amabis3AddressNormalisationServiceImpl.class, AddressNormalisationService.class);
			TestServices.options("AddressNormalisation", "Url", "http://127.0.0.1:5100/amabis", "BackupUrl", "http://127.0.0.1:5101/amabis",
					"UpperCase", "true");
			// Waits until the AddressNormalisation client is handed out before rendering.
			TestServices.load("AddressNormalisation", "AddressNormalisation");
			// the icon of the status (its Te2) titled by its code
			String icon = render(session, enterprise, "read", null);
			assertEquals("<img src=\"/frontline/plugins/addressnormalisation/icons/null.png\" title=\"NULL\" border=\"0\" />", icon);
			// The hidden field carries the reference id of the Rnv code NULL in column Te1; it is
			// looked up so the expected value matches whatever id this database holds.
			String nullID = context.getDataDictionary().getRefIdByCode("Rnv", "Te1", "NULL");
			// Edit mode adds a script whose function name ends in the status field name, wraps the
			// icon in a link to that function, and appends the correction's message.
			String text = render(session, enterprise, "edit", AddressNormalisationCorrection.STREET_UNKNOWN);
			assertTrue(text, text.startsWith("<script language=\"javascript\">function checkAddress_EntAddressStatus() { var f=document.forms[0]; "
					+ "f.action='refresh_address.fl?setAddressMethod=setAddress&getAddressMethod=getAddress&setAddressStatusMethod=setAddressNormalisationStatus"
					+ "&getAddressStatusMethod=getAddressNormalisationStatus';submit(); }</script>"
					+ "<input type=\"hidden\" name=\"EntAddressStatus\" value=\"" + nullID + "\"><a href=\"javascript:checkAddress_EntAddressStatus()\">"
					+ icon + "</a><br/><span class=\"warning\">" + AddressNormalisationCorrection.STREET_UNKNOWN.getMessage() + "</span>"));
		} finally {
			TestServices.clear();
		}
	}

	/** The icons the Rnv rows name (Te2) and the script the choice of an alternative address includes are files of the webapp. */
	@Test
	public void theIconsAndTheScriptAreInTheWebapp() throws Exception {
		try (Connection con = TestContexts.get().getConnection()) {
			// Each Rnv row names an icon file in RefTe2; trim() drops any padding the column value
			// carries.
			ResultSet icons = con.createStatement().executeQuery("SELECT RefTe2 FROM RefValues JOIN Tables ON TabID = RefTabID WHERE TabName = 'Rnv'");
			while (icons.next()) {
				// A missing file makes ImageIO.read throw, and a file it cannot decode makes it
				// return null; either case fails with the file name as the message.
				assertNotNull(icons.getString(1), ImageIO.read(new File("src/main/webapp/plugins/addressnormalisation/icons/" + icons.getString(1).trim())));
			}
		}
		// The script path starts with the context path /frontline passed in; stripping that prefix
		// maps it onto src/main/webapp.
		String script = new AddressNormalisationUI().getCorrectionAlternativeAddress("/frontline", null, "EntAddressStatus").includejs;
		String text = new String(Files.readAllBytes(new File("src/main/webapp" + script.substring("/frontline".length())).toPath()), "UTF-8");
		assertTrue(text, text.contains("function displayAlternativeAddressesPopUp(") && text.contains("var alternateAddressesArray")
				&& text.contains("alternateAddressesPopUp = {"));
	}

	/**
	 * Renders the tag against the bean attribute ent with the given operation and status field; a
	 * null correction stores null under _correction_type_.
	 */
	private static String render(HttpSession session, EnterpriseBean enterprise, String operation, AddressNormalisationCorrection correction)
			throws Exception {
		TestPages.Page page = TestPages.page(session);
		page.getRequest().setAttribute("ent", enterprise);
		page.getRequest().setAttribute("_correction_type_", correction);
		AddressNormalisationTag tag = new AddressNormalisationTag();
		tag.setBean("ent");
		tag.setOperation(operation);
		tag.setAddressStatusField("EntAddressStatus");
		page.render(tag);
		return page.text();
	}
}
