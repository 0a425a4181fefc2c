package com.miriro.frontline.controller.actions;

import static com.miriro.frontline.controller.actions.MappedActions.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.CartBean;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.services.TestServices;

import stubs.hub.HubStandIn;

/**
 * The jobs that read the shipped options and context parameters (base.xml's options, frontline.xml), on their mapped
 * paths: password recovery within Pwd.ExpirationTokenDelay, the knowledge base PDF through DocGeneratorBaseDir's
 * stylesheet, a mail model merged in DefaultSoftwareLngCode (for a person without language too), the task logs kept (NbrOfLogLinesToKeep), a zip code
 * stored (ZipCode.StorageMode), linked attachments (Admin.SearchAttachmentsObjects), and the services ActivatedServices
 * loads, on the hub stand-in.
 */
public class SettingsActionsTest {

	@Test
	public void aFreshRecoveryLinkChangesThePassword() throws Exception {
		HttpSession session = MappedActions.admin();
		ActorBean actor = new ActorBean(TestContexts.get());
		// The nanoTime suffix makes the login unique, so it never collides with an actor saved by
		// another run.
		actor.setActLogin("recover" + System.nanoTime());
		actor.setActName("Recover");
		actor.setActPwdInitToken("T0K3N");
		// Stamping the token's update time with the current time makes the token fresh when the
		// action compares its age with the allowed delay.
		actor.setActLastPwdInitTokenUpd(new Date());
		actor.save();
		try {
			new MappedActions().run("recoverPassword.fl", session, "login", actor.getActLogin(), "token", "T0K3N", "newPwd", "Secret2026x");
			// A successful recovery empties the token column. The cast makes Arrays.asList build a
			// one-element list holding null, rather than receiving a null varargs array.
			assertEquals(Arrays.asList((String)null), row("SELECT ActPwdInitToken FROM Actor WHERE ActID = ?", actor.getID()));
		} finally {
			actor.delete();
		}
	}

	@Test
	public void theKnowledgeBaseCartIsAPdfAndAModelIsMergedInTheDefaultLanguage() throws Exception {
		HttpSession session = MappedActions.admin();
		FlContext context = TestContexts.get();
		FAQBean faq = new FAQBean(context);
		faq.setFaqTitle("Reset");
		faq.save();
		MessagesBean model = new MessagesBean(context);
		model.setMsgSubject("Hello");
		model.setMsgBody("<p>Dear $$EntCorpName$$</p>");
		model.save();
		CartBean cart = new CartBean(context);
		// The cart refers to its FAQ entries through a vector of IDs; here it holds just the one
		// entry.
		cart.setCrtFaqID(new Vector<String>(Arrays.asList(faq.getID())));
		cart.save();
		EnterpriseBean enterprise = new EnterpriseBean(context);
		enterprise.setEntCorpName("Acme");
		enterprise.save();
		try {
			HttpServletRequest pdf = new MappedActions().run("html2Pdf.fl", session, "id", cart.getID());
			// ISO-8859-1 maps each byte to exactly one char, so the prefix check compares the raw
			// PDF header bytes.
			assertTrue(new String((byte[])pdf.getAttribute("data"), StandardCharsets.ISO_8859_1).startsWith("%PDF"));

			String json = (String)new MappedActions().run("modelMailObj.fl", session, "id", model.getID(), "objID", enterprise.getID(), "type",
					"Enterprise").getAttribute("json");
			// The merged body replaces $$EntCorpName$$ with "Acme" and comes back percent-encoded,
			// so the space appears as %20. Passing json as the message prints the whole response
			// if the check fails.
			assertTrue(json, json.contains("\"Status\" : \"OK\"") && json.contains("Dear%20Acme"));
		} finally {
			cart.delete();
			model.delete();
			faq.delete();
			// The enterprise's wall posts are removed before the enterprise itself is deleted.
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
		}
	}

	@Test
	public void aModelIsMergedForAPersonWithoutLanguageInTheDefaultLanguage() throws Exception {
		FlContext context = TestContexts.get();
		MessagesBean model = new MessagesBean(context);
		model.setMsgSubject("Hello $$PerName$$");
		model.setMsgBody("<p>Dear $$PerName$$</p>");
		model.save();
		PersonBean person = new PersonBean(context);
		// No language is set on the person, so the merge has to fall back to the default language.
		person.setPerName("Nolang");
		person.save();
		try {
			HttpServletRequest opened = new MappedActions().run("openMailForEdition.fl", MappedActions.admin(), "msgID", model.getID(),
					"objID", person.getID(), "objSql", "Person");
			// The subject's $$PerName$$ is replaced by the person's name, turning "Hello
			// $$PerName$$" into "Hello Nolang".
			assertEquals("Hello Nolang", ((MessagesBean)opened.getAttribute("Messages")).getMsgSubject());
		} finally {
			model.delete();
			person.delete();
		}
	}

	@Test
	public void taskLogsZipCodesAndLinkedAttachmentsAreListedAndStored() throws Exception {
		HttpSession session = MappedActions.admin();
		EnterpriseBean enterprise = new EnterpriseBean(TestContexts.get());
		enterprise.setEntCorpName("Attached");
		enterprise.save();
		// Taking the remainder keeps the code to at most five digits, with no padding. For
		// example, a nanoTime ending in 1234567 gives "34567", and a remainder of 42 gives "42".
		String zip = String.valueOf(System.nanoTime() % 100000);
		try {
			// The id "NOTASK" matches no task, yet the list still forwards to success.
			HttpServletRequest logs = new MappedActions().run("tskLogCustomList.fl", session, "id", "NOTASK", "gridName", "tsklog");
			assertEquals("/views/result.jsp?fwd=success", logs.getAttribute("forwardedTo"));

			// $$presentFields names the fields the save reads from the request. The city sent in
			// lower case is expected to be stored upper-cased.
			new MappedActions().run("save.fl", session, "type", "ZipCodeEntry", "$$presentFields", "ZipCode|ZipCity", "ZipCode", zip, "ZipCity", "lyon");
			assertEquals(Arrays.asList("LYON"), row("SELECT ZipCity FROM ZipCodeEntry WHERE ZipCode = ?", zip));

			HttpServletRequest attachments = new MappedActions().run("list_fobs_attachments_ajax.fl", session, "type", "Enterprise", "id", enterprise.getID());
			assertEquals("/views/result.jsp?fwd=success", attachments.getAttribute("forwardedTo"));
		} finally {
			MappedActions.dropWallPosts(enterprise.getID());
			enterprise.delete();
			// The RETURNING clause gives the row helper a result to read for a DELETE.
			row("DELETE FROM ZipCodeEntry WHERE ZipCode = ? RETURNING ZipID", zip);
		}
	}

	@Test
	public void theActivatedServicesTrackAWebOperationAndLinkThePublicationToTheHub() throws Exception {
		HttpSession session = MappedActions.admin();
		FlContext context = TestContexts.get();
		HubStandIn hub = new HubStandIn(0, null, null);
		hub.start();
		try {
			TestServices.parameter("Hub.Option.Host", hub.getUrl());
			TestServices.load(context.getContextParameter("ActivatedServices"), "Publication", "FileStorage", "UrlTracking", "AddressNormalisation");
			HttpServletRequest save = new MappedActions().run("save.fl", session, "type", "WebOperation", "$$presentFields", "WopNam|WopUrl",
					"WopNam", "Offer", "WopUrl", "http://www.example.org/offer");
			String id = (String)save.getAttribute("justSavedID");
			try {
				// Saving a web operation with the tracking service loaded replaces its URL with
				// one under the hub's /track/TRACKURL/ path.
				assertTrue(row("SELECT WopTrackedUrl FROM WebOperation WHERE WopID = ?", id).get(0).startsWith(hub.getUrl() + "/track/TRACKURL/"));
			} finally {
				// This inner finally deletes the saved operation even when the tracking check
				// fails, and it does so before the token step runs.
				row("DELETE FROM WebOperation WHERE WopID = ? RETURNING WopID", id);
			}
			MappedActions token = new MappedActions();
			token.run("getAccessToken.fl", session, "outlet", "twitter", "url", "http://localhost/back");
			assertEquals(hub.getUrl() + "/publication/token?outlet=TWITTER&url=http%3A%2F%2Flocalhost%2Fback", token.sent.get("Location"));
		} finally {
			TestServices.clear();
			hub.stop();
		}
	}
}
