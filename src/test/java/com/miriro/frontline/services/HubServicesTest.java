/*
 * Tests the service clients that call the hub over HTTP, against a hub server the class starts on
 * its own. Once per class, the setup starts that server with basic-auth credentials, points the
 * Hub.Option parameters and each service's URL options at it, registers the Hub implementations
 * and activates the manager. Tests then drive actions, tasks, helpers and clients, and use hub()
 * both to seed what the hub will answer and to read what the code sent. The settings are static
 * and shared. A test that sets a wrong password or swaps a URL restores it in a finally block, or
 * the tests after it would fail. The class teardown clears the services and stops the server.
 */
package com.miriro.frontline.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.restlet.data.ChallengeScheme;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.MailCustomizationBean;
import com.miriro.frontline.TaskRuns;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestReferences;
import com.miriro.frontline.TestRequests;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.CreateFolderAction;
import com.miriro.frontline.controller.actions.MessageFileDeleteAction;
import com.miriro.frontline.controller.actions.MessageFileUploadAction;
import com.miriro.frontline.controller.actions.TemplateMessageAction;
import com.miriro.frontline.controller.actions.custom.SaveMailCustomizationAction;
import com.miriro.frontline.controller.actions.netbusiness.CloseCustomFormAction;
import com.miriro.frontline.controller.actions.netbusiness.PublishCustomFormAction;
import com.miriro.frontline.helper.EmailSentBaseHelper;
import com.miriro.frontline.helper.ReturnedMailModelBaseHelper;
import com.miriro.frontline.helper.WebOperationBaseHelper;
import com.miriro.frontline.helper.WorkflowBaseHelper;
import com.miriro.frontline.initializers.MailCustomizationInitializer;
import com.miriro.frontline.netbusiness.MassEmailingCreator;
import com.miriro.frontline.publication.GetPublicationExecutionsAction;
import com.miriro.frontline.services.alert.AlertService;
import com.miriro.frontline.services.alert.AlertServiceClient;
import com.miriro.frontline.services.alert.impl.HubAlertServiceImpl;
import com.miriro.frontline.services.bouncedemailupload.BouncedEmailUploadService;
import com.miriro.frontline.services.bouncedemailupload.impl.HubBouncedEmailUploadServiceImpl;
import com.miriro.frontline.services.customization.CustomizationService;
import com.miriro.frontline.services.customization.impl.HubCustomizationServiceImpl;
import com.miriro.frontline.services.filestorage.FileStorageService;
import com.miriro.frontline.services.filestorage.impl.HubFileStorageServiceImpl;
import com.miriro.frontline.services.form.FormResponseService;
import com.miriro.frontline.services.form.FormService;
import com.miriro.frontline.services.form.impl.HubFormResponseServiceImpl;
import com.miriro.frontline.services.form.impl.HubFormServiceImpl;
import com.miriro.frontline.services.getaddressandstatus.GetAddressAndStatusService;
import com.miriro.frontline.services.getaddressandstatus.impl.HubGetAddressAndStatusServiceImpl;
import com.miriro.frontline.services.getbouncedemailtemplate.GetBouncedEmailTemplateService;
import com.miriro.frontline.services.getbouncedemailtemplate.GetBouncedEmailTemplateServiceClient;
import com.miriro.frontline.services.getbouncedemailtemplate.impl.HubGetBouncedEmailTemplateServiceImpl;
import com.miriro.frontline.services.getsmtpserverinfo.GetSmtpServerInfoService;
import com.miriro.frontline.services.getsmtpserverinfo.SmtpServerInfo;
import com.miriro.frontline.services.getsmtpserverinfo.impl.HubGetSmtpServerInfoServiceImpl;
import com.miriro.frontline.services.graphviz.GraphVizService;
import com.miriro.frontline.services.graphviz.impl.HubGraphVizServiceImpl;
import com.miriro.frontline.services.netbusinesslog.NetBusinessLogService;
import com.miriro.frontline.services.netbusinesslog.NetBusinessLogServiceClient;
import com.miriro.frontline.services.netbusinesslog.impl.HubNetBusinessLogServiceImpl;
import com.miriro.frontline.services.publication.PublicationService;
import com.miriro.frontline.services.publication.PublicationServiceClient;
import com.miriro.frontline.services.publication.impl.HubPublicationServiceImpl;
import com.miriro.frontline.services.urltracking.UrlTrackingService;
import com.miriro.frontline.services.urltracking.UrlTrackingServiceClient;
import com.miriro.frontline.services.urltracking.impl.HubUrlTrackingServiceImpl;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.action.CustFrmRspRecoveringFromHubAction;

import stubs.hub.HubStandIn;

/**
 * The restlet-based service clients, each built by the context's ServiceManager from the settings and
 * called from the action, task or helper that uses it, against the local hub stand-in.
 */
public class HubServicesTest {

	/**
	 * Shared by every test and set up once in activate(): the local hub, the test context, the
	 * activated service manager and an admin session.
	 */
	private static HubStandIn hub;
	private static FlContext context;
	private static FlServiceManager manager;
	private static HttpSession session;

	@BeforeClass
	public static void activate() throws Exception {
		context = TestContexts.get();
		session = TestRequests.session(TestRequests.adminID());
		hub = new HubStandIn(0, "hub", "secret");
		hub.start();
		// Every path option below is relative to this host: the tests expect client URLs such as
		// the hub's URL followed by /forms/.
		TestServices.parameter("Hub.Option.Host", hub.getUrl());
		TestServices.parameter("Hub.Option.Login", "hub");
		TestServices.parameter("Hub.Option.Password", "secret");
		TestServices.service("Alert", HubAlertServiceImpl.class, AlertService.class);
		TestServices.options("Alert", "SetUrl", "/alerts");
		TestServices.service("BouncedEmailUpload", HubBouncedEmailUploadServiceImpl.class, BouncedEmailUploadService.class);
		TestServices.options("BouncedEmailUpload", "Hub.ExportMessage", "/bounces");
		TestServices.service("Customization", HubCustomizationServiceImpl.class, CustomizationService.class);
		TestServices.options("Customization", "SetUrl", "/customization/saved", "GetUrl", "/customization/current");
		TestServices.service("FileStorage", HubFileStorageServiceImpl.class, FileStorageService.class);
		TestServices.options("FileStorage", "Hub.Url", "/files", "Hub.CreateFolderUrl", "/files/createFolder", "Hub.DeleteFileUrl", "/files/deleteFile");
		TestServices.service("Form", HubFormServiceImpl.class, FormService.class);
		// Form and FormResponse read their URLs from context parameters rather than service
		// options. The ack test therefore swaps its URL with parameter().
		TestServices.parameter("Form.Option.MiriroFormPostUrl", "/forms");
		TestServices.parameter("Form.Option.MiriroFormPutUrl", "/forms/closed");
		TestServices.service("FormResponse", HubFormResponseServiceImpl.class, FormResponseService.class);
		TestServices.parameter("FormResponse.Option.MiriroFormResponseGetUrl", "/responses");
		TestServices.parameter("FormResponse.Option.MiriroFormResponseAckUrl", "/responses/ack");
		TestServices.service("GetAddressAndStatus", HubGetAddressAndStatusServiceImpl.class, GetAddressAndStatusService.class);
		TestServices.options("GetAddressAndStatus", "Hub.GetAddressAndStatus", "/mailings/status");
		TestServices.service("GetBouncedEmailTemplate", HubGetBouncedEmailTemplateServiceImpl.class, GetBouncedEmailTemplateService.class);
		TestServices.options("GetBouncedEmailTemplate", "Hub.ImportTemplates", "/bounces/templates");
		TestServices.service("GetSmtpServerInfo", HubGetSmtpServerInfoServiceImpl.class, GetSmtpServerInfoService.class);
		TestServices.options("GetSmtpServerInfo", "Hub.GetSmtpServerInfo", "/smtp");
		TestServices.service("GraphViz", HubGraphVizServiceImpl.class, GraphVizService.class);
		TestServices.options("GraphViz", "GenerateGraphUrl", "/graphs");
		TestServices.service("NetBusinessLog", HubNetBusinessLogServiceImpl.class, NetBusinessLogService.class);
		TestServices.options("NetBusinessLog", "GenerateUrl", "/logs", "UpdateUrl", "/logs/read");
		TestServices.service("Publication", HubPublicationServiceImpl.class, PublicationService.class);
		TestServices.options("Publication", "QuestionsUrl", "/publication/questions", "PublicationUrl", "/publication/posts");
		TestServices.service("UrlTracking", HubUrlTrackingServiceImpl.class, UrlTrackingService.class);
		TestServices.options("UrlTracking", "PostUrl", "/track", "GetUrl", "/track");
		// Activation comes after all the registrations and options, and the returned manager is
		// the one the tests fetch clients from.
		manager = TestServices.activate("Alert", "BouncedEmailUpload", "Customization", "FileStorage", "Form", "FormResponse",
				"GetAddressAndStatus", "GetBouncedEmailTemplate", "GetSmtpServerInfo", "GraphViz", "NetBusinessLog", "Publication", "UrlTracking");
	}

	@AfterClass
	public static void clear() throws Exception {
		// Services are cleared before the server stops.
		TestServices.clear();
		hub.stop();
	}

	/** What the hub holds at the path or URL (null: nothing); a body given is put there first. */
	private static String hub(String path, Object body) throws Exception {
		// A path that already starts with http is a full URL returned by the code under test; any
		// other path is relative to the hub. Both use the hub's basic-auth credentials.
		ClientResource resource = new ClientResource(path.startsWith("http") ? path : hub.getUrl() + path);
		resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, "hub", "secret");
		try {
			// A PUT when a body is given, otherwise a GET. Any ResourceException, such as a
			// missing path, maps to null, so assertNull on a hub path means the hub holds nothing
			// there. The resource is released in every case.
			if (body != null) resource.put(body);
			else resource.get();
			return resource.getResponse().getEntityAsText();
		} catch (ResourceException nothing) {
			return null;
		} finally {
			resource.release();
		}
	}

	private static <A extends Action> A action(A action) {
		// Actions need the context before execute; this sets it and returns the same action so
		// calls can chain.
		action.setContext(context);
		return action;
	}

	private static HttpServletRequest request(String... nameValues) {
		// Builds a request in the shared admin session from alternating parameter names and
		// values.
		return TestRequests.request(session, nameValues);
	}

	@Test
	public void mailCustomizationIsSavedOnTheHubAndReadBackFromIt() throws Exception {
		DataDictionary dico = context.getDataDictionary();
		// Id of the language reference with code fr_FR. The saved JSON is expected to carry the
		// code instead of this id.
		String french = dico.getRefIdByCode("Lna", "Te2", "fr_FR");
		String[] page = { "McsLng", french, "McsLogo", "logo.png", "McsSubHTML", "<p>Welcome</p>", "McsUnSubHTML", "<p>Bye</p>",
				"McsNoMailHTML", "-", "McsGlblMsg", "-", "McsSubConfHTML", "-", "McsSubConfMAIL", "-", "McsIPExclusion", "10.0.0.1" };
		String[] withScript = page.clone();
		// Index 7 is the value of McsUnSubHTML, so only the unsubscribe page gets the script. The
		// refused save must leave nothing on the hub at the saved path.
		withScript[7] = "<SCRIPT>alert(1)</SCRIPT>";
		try {
			action(new SaveMailCustomizationAction()).execute(null, request(withScript), null);
			fail("a page with a script was saved");
		} catch (FrontlineException refused) {
			assertNull(hub("/customization/saved", null));
		}
		assertEquals("success", action(new SaveMailCustomizationAction()).execute(null, request(page), null));
		JSONObject saved = new JSONObject(hub("/customization/saved", null));
		assertEquals("fr_FR", saved.getString("Cs_Lng"));
		assertEquals("logo.png", saved.getString("Cs_Logo"));
		assertEquals("10.0.0.1", saved.getString("Cs_IPExclusion"));

		// Seeds the hub with one entry per language plus a top-level IP exclusion. initMcsLng must
		// pick the fr_FR entry, giving logo fr_FR.png and message "Cs_GlblMsg fr_FR", and take the
		// exclusion from the top level.
		JSONArray perLanguage = new JSONArray();
		for (String language : new String[] { "en_US", "fr_FR" }) {
			JSONObject entry = new JSONObject().put("Cs_Lng", language).put("Cs_Logo", language + ".png");
			for (String key : new String[] { "Cs_SubHTML", "Cs_UnSubHTML", "Cs_NoMailHTML", "Cs_ConfirmSubHTML", "Cs_ConfirmSubMAIL", "Cs_GlblMsg" }) {
				entry.put(key, key + " " + language);
			}
			perLanguage.put(entry);
		}
		hub("/customization/current", new JSONObject().put("Cs_Array", perLanguage).put("Cs_IPExclusion", "10.0.0.2").toString());
		MailCustomizationBean customization = new MailCustomizationBean(context);
		new MailCustomizationInitializer().initMcsLng(request(), customization, french);
		assertEquals("fr_FR.png", customization.getMcsLogo());
		assertEquals(french, customization.getMcsLng());
		assertEquals("Cs_GlblMsg fr_FR", customization.getMcsGlblMsg());
		assertEquals("10.0.0.2", customization.getMcsIPExclusion());
	}

	@Test
	public void aMailCustomizationTheHubRefusesIsNotReportedSaved() throws Exception {
		String[] page = { "McsLng", context.getDataDictionary().getRefIdByCode("Lna", "Te2", "fr_FR"), "McsLogo", "logo.png", "McsSubHTML", "-",
				"McsUnSubHTML", "-", "McsNoMailHTML", "-", "McsGlblMsg", "-", "McsSubConfHTML", "-", "McsSubConfMAIL", "-", "McsIPExclusion", "-" };
		// With the wrong password the hub rejects the call, and the action must raise
		// FlServiceException instead of returning success.
		TestServices.parameter("Hub.Option.Password", "wrong");
		try {
			action(new SaveMailCustomizationAction()).execute(null, request(page), null);
			fail("a customization the hub refused was reported saved");
		} catch (FlServiceException refused) {
		} finally {
			TestServices.parameter("Hub.Option.Password", "secret");
		}
	}

	@Test
	public void aPublicationTheHubRefusesIsNotReportedPublished() throws Exception {
		PublicationServiceClient publication = (PublicationServiceClient)manager.getServiceClient("Publication");
		// initialize is called after the password change and again after the restore, so the
		// client uses the password in force at each point and later tests get the right one.
		TestServices.parameter("Hub.Option.Password", "wrong");
		try {
			publication.initialize();
			publication.setOutletCode("TWITTER");
			publication.login("tok", "sec");
			try {
				publication.publish("\"text\" : \"Our new offer\"");
				fail("a publication the hub refused was reported published");
			} catch (FlServiceException refused) {
			}
		} finally {
			TestServices.parameter("Hub.Option.Password", "secret");
			publication.initialize();
		}
	}

	@Test
	public void aMobileActivationGivesAPinTheHubKeepsTheWebappsAddressUnder() throws Exception {
		String pin = (String)TestRequests.call(session, "doActivateMobileApplication", "/views/result.jsp?fwd=success").getAttribute("MOBILE_ACTIVATION_PIN");
		// The PIN must be six digits. The hub is expected to hold the webapp's API address,
		// URL-encoded as urlApi, under the activation path ending in that PIN.
		assertTrue(pin, pin.matches("\\d{6}"));
		assertEquals("urlApi=" + java.net.URLEncoder.encode(context.getContextParameter("Mobile.Option.ApiURL"), "UTF-8"), hub("/service/mobile/activate/" + pin, null));
	}

	@Test
	public void aCustomFormIsPublishedAndClosedOnTheHubAndItsResponsesCollected() throws Exception {
		DataDictionary dico = context.getDataDictionary();
		FormBean form = new FormBean(session);
		form.setFrmLabel("Satisfaction survey");
		form.setFrmStatus(dico.getRefIdByCode("FrmStatus", "MAKING"));
		form.save();
		// Trimmed, because formColumn trims what it reads back and the two must compare equal.
		String formID = form.getID().trim();
		try {
			// Publishing with the wrong password must return failure with a FailureReport and must
			// not store a public URL on the form.
			TestServices.parameter("Hub.Option.Password", "wrong");
			HttpServletRequest refused = request("id", formID);
			assertEquals("failure", action(new PublishCustomFormAction()).execute(null, refused, null));
			assertNotNull(refused.getAttribute("FailureReport"));
			assertNull(formColumn(formID, "FrmPublicURL"));
			TestServices.parameter("Hub.Option.Password", "secret");

			assertEquals("success", action(new PublishCustomFormAction()).execute(null, request("id", formID), null));
			String publicURL = formColumn(formID, "FrmPublicURL");
			// The public URL lies under the hub's forms path, and the hub holds a JSON array there
			// whose first element carries the form label. Closing puts the form id under the
			// closed path, and the status moves from PUBLISHED to CLOSED.
			assertTrue(publicURL, publicURL.startsWith(hub.getUrl() + "/forms/"));
			assertTrue(new JSONArray(hub(publicURL, null)).getString(0).contains("Satisfaction survey"));
			assertEquals(dico.getRefIdByCode("FrmStatus", "PUBLISHED"), formColumn(formID, "FrmStatus"));

			assertEquals("success", action(new CloseCustomFormAction()).execute(null, request("id", formID), null));
			assertEquals(formID, hub("/forms/closed/" + formID, null));
			assertEquals(dico.getRefIdByCode("FrmStatus", "CLOSED"), formColumn(formID, "FrmStatus"));
		} finally {
			// The form row is deleted whatever the outcome. The response checks below don't need
			// it.
			deleteForm(formID);
		}

		CustFrmRspRecoveringFromHubAction responses = new CustFrmRspRecoveringFromHubAction();
		responses.setContext(context);
		// A batch that isn't JSON must end the task with an error and must not be acknowledged. An
		// empty array succeeds and is acknowledged.
		hub("/responses/", "not JSON");
		assertEquals(ETaskStatus.STATUS_WITH_ERROR, responses.run(new String[0]));
		assertNull("acknowledged an unreadable batch", hub("/responses/ack/", null));
		hub("/responses/", "[]");
		assertEquals(ETaskStatus.STATUS_WITH_SUCCESS, responses.run(new String[0]));
		assertNotNull("not acknowledged", hub("/responses/ack/", null));
	}

	@Test
	public void formResponsesTheHubRefusesToAcknowledgeEndTheTaskWithAnError() throws Exception {
		CustFrmRspRecoveringFromHubAction responses = new CustFrmRspRecoveringFromHubAction();
		responses.setContext(context);
		hub("/responses/", "[]");
		// the hub answers 400 to a PUT there
		TestServices.parameter("FormResponse.Option.MiriroFormResponseAckUrl", "/service/subscription/webservice/ack");
		try {
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, responses.run(new String[0]));
		} finally {
			TestServices.parameter("FormResponse.Option.MiriroFormResponseAckUrl", "/responses/ack");
		}
	}

	@Test
	public void formResponsesWhoseAnswersAreNotAllSavedAreNotAcknowledged() throws Exception {
		CustFrmRspRecoveringFromHubAction responses = new CustFrmRspRecoveringFromHubAction();
		responses.setContext(context);
		// The ids come from the id factory so the rows the task may have written can be deleted by
		// frpID in the finally block, answers before the response.
		String frpID = context.getIdFactory().getID(), qrsID = context.getIdFactory().getID();
		String answer = "{\"QrsID\": \"" + qrsID + "\", \"QrsFrpID\": \"" + frpID + "\", \"QrsText\": \"yes\"}";
		// the same answer twice: the second is not saved
		hub("/responses/", "[{\"FrpID\": \"" + frpID + "\", \"FrpFormID\": \"form\", \"QuestionResponses\": [" + answer + ", " + answer + "]}]");
		try {
			assertEquals(ETaskStatus.STATUS_WITH_ERROR, responses.run(new String[0]));
		} finally {
			TaskRuns.update("DELETE FROM QuestionResponse WHERE QrsFrpID = ?", frpID);
			TaskRuns.update("DELETE FROM FormResponse WHERE FrpID = ?", frpID);
		}
	}

	@Test
	public void aDecimalGoesToTheHubAsItIsForAnActorWritingDecimalCommas() throws Exception {
		EnterpriseBean enterprise = new EnterpriseBean(context);
		enterprise.setEntLa(48.85f);
		FlLocale french = FlLocale.getInstance(context, context.getDataDictionary().getRefIdByCode("Lng", "fr_FR"), null);
		// 48.85 must go out as "48.85", with a dot, even for an fr_FR locale.
		assertEquals("48.85", new JSONObject(JSONUtils.toJSONArrayWS(enterprise, context, french, true)).getString("EntLa"));
	}

	/**
	 * Returns the given column of the form row, trimmed, or null when the column is null. The
	 * column name is joined into the SQL text, so it must be a real column of Form; only the id is
	 * bound as a parameter. The connection is closed in every case.
	 */
	private static String formColumn(String formID, String column) throws Exception {
		Connection con = context.getConnection();
		try {
			PreparedStatement select = con.prepareStatement("SELECT " + column + " FROM Form WHERE FrmID = ?");
			select.setString(1, formID);
			ResultSet rs = select.executeQuery();
			rs.next();
			String value = rs.getString(1);
			return value == null ? null : value.trim();
		} finally {
			con.close();
		}
	}

	/**
	 * Deletes the form row by id on its own connection, which is closed in every case.
	 */
	private static void deleteForm(String formID) throws Exception {
		Connection con = context.getConnection();
		try {
			PreparedStatement delete = con.prepareStatement("DELETE FROM Form WHERE FrmID = ?");
			delete.setString(1, formID);
			delete.executeUpdate();
		} finally {
			con.close();
		}
	}

	@Test
	public void trackingUrlsAreMadeOnTheHubAndTheTemplatesReadThem() throws Exception {
		// Each target gets its own URL under the hub's tracking path. A GET on that URL returns
		// the target, and updateRedirectUrl changes what it returns.
		String tracked = WebOperationBaseHelper.generateTrackedUrl(context, "http://www.example.org/offer");
		assertTrue(tracked, tracked.startsWith(hub.getUrl() + "/track/TRACKURL/"));
		assertNotEquals(tracked, WebOperationBaseHelper.generateTrackedUrl(context, "http://www.example.org/other"));
		assertEquals("http://www.example.org/offer", hub(tracked, null));
		WebOperationBaseHelper.updateRedirectUrl(context, tracked, "http://www.example.org/offer2");
		assertEquals("http://www.example.org/offer2", hub(tracked, null));

		UrlTrackingServiceClient tracking = (UrlTrackingServiceClient)manager.getServiceClient("UrlTracking");
		// Only subscribe and unsubscribe URLs exist so far. Without a no-mail URL,
		// TemplateMessageAction must throw FlServiceException and leave NoMailUrl unset.
		tracking.createTrackingUrl(UrlTrackingService.WopType.SUBSCRIBE, "http://t.example.org/s");
		tracking.createTrackingUrl(UrlTrackingService.WopType.UNSUBSCRIBE, "http://t.example.org/u");
		HttpServletRequest request = request();
		try {
			action(new TemplateMessageAction()).execute(null, request, null);
			fail("a tracking URL the hub doesn't hold was used");
		} catch (FlServiceException noNoMailUrl) {
			assertNull(request.getAttribute("NoMailUrl"));
		}
		tracking.createTrackingUrl(UrlTrackingService.WopType.NOMAIL, "http://t.example.org/n");
		assertEquals("success", action(new TemplateMessageAction()).execute(null, request, null));
		// After the no-mail URL is added, each URL on the request is the created base, then ?,
		// then the client's own parameter string for the code DECOUVERTE and the subscriber's
		// mail.
		assertEquals("http://t.example.org/s?" + tracking.getSubscribeParams("DECOUVERTE", "subscriber@mail.example"), request.getAttribute("SubscribeUrl"));
		assertEquals("http://t.example.org/n?" + tracking.getNoMailParams("subscriber@mail.example"), request.getAttribute("NoMailUrl"));
	}

	@Test
	public void mailingParametersComeFromTheHub() throws Exception {
		try {
			// The hub holds nothing at the SMTP path yet, so the lookup must throw
			// FrontlineException. Once the JSON is seeded, its server, token and protocol are read
			// back field by field.
			new MassEmailingCreator(session).getSmtpServerInfo(context);
			fail("an SMTP server came from an empty hub");
		} catch (FrontlineException refused) {
		}
		hub("/smtp", "{\"server\": \"smtp.example.org\", \"token\": \"t0k\", \"protocol\": \"SSL/TLS\"}");
		SmtpServerInfo smtp = new MassEmailingCreator(session).getSmtpServerInfo(context);
		assertEquals("smtp.example.org", smtp.getServer());
		assertEquals("t0k", smtp.getToken());
		assertEquals("SSL/TLS", smtp.getProtocol());

		String statuses = "[{\"s\": 1, \"a\": \"someone@example.org\", \"m\": \"M1\"}]";
		hub("/mailings/status", statuses);
		// The status list comes back exactly as the hub holds it.
		assertEquals(statuses, EmailSentBaseHelper.importAdrAndStatusFromHub(context));

		byte[] templates = { 'P', 'K', 5, 6, 0, 0 };
		// ISO-8859-1 maps each byte to one char and back, so the bytes seeded through a String
		// reach the hub unchanged and can be compared as a byte array.
		hub("/bounces/templates", new String(templates, StandardCharsets.ISO_8859_1));
		assertArrayEquals(templates, IOUtils.toByteArray(((GetBouncedEmailTemplateServiceClient)manager.getServiceClient("GetBouncedEmailTemplate")).importTemplates()));

		// The log path carries the query scrambled and then parameter-encoded by Utils, so the
		// seeded path must match the one generateLog builds from "size=1000".
		String size = Utils.paramEncode(Utils.scramble("size=1000"));
		hub("/logs/OPENMAIL/" + size, "log");
		hub("/logs/read/0cc175b9/READ", "");
		NetBusinessLogServiceClient logs = (NetBusinessLogServiceClient)manager.getServiceClient("NetBusinessLog");
		assertEquals("log", IOUtils.toString(logs.generateLog("OPENMAIL", "size=1000"), StandardCharsets.UTF_8));
		logs.updateLog("0cc175b9", "READ");
		try {
			// The hub holds nothing for this id at PROCESSED, so updateLog must throw
			// FlServiceException.
			logs.updateLog("0cc175b9", "PROCESSED");
			fail("a log the hub doesn't know was updated");
		} catch (FlServiceException unknown) {
		}
	}

	@Test
	public void alertsBouncesGraphsPublicationsAndFilesAreSentToTheHub() throws Exception {
		((AlertServiceClient)manager.getServiceClient("Alert")).set(HubAlertServiceImpl.AlertType.LICENCE, "Licence at \"85%\"");
		// The message keeps its quotes after going through the JSON, under AlmType and AlmMessage.
		JSONObject alert = new JSONObject(hub("/alerts", null));
		assertEquals("LICENCE", alert.getString("AlmType"));
		assertEquals("Licence at \"85%\"", alert.getString("AlmMessage"));

		MimeMessage bounce = new MimeMessage(Session.getInstance(new Properties()));
		bounce.setSubject("Undelivered Mail Returned to Sender");
		bounce.setText("550 unknown user");
		ReturnedMailModelBaseHelper.exportMessageToHub(bounce, "EML42", context);
		// The bounce is stored under its id on the bounce path as raw message text, headers
		// included.
		assertTrue(hub("/bounces/EML42", null).contains("Subject: Undelivered Mail Returned to Sender"));

		AttachmentBean graph = WorkflowBaseHelper.getGraphAsAnImg(context, "digraph { a -> b }", "png");
		// The hub answers the graph request with the URL it was posted to, so the attachment's
		// bytes are that URL. The hub keeps the graph source at that path.
		assertEquals(hub.getUrl() + "/graphs/png", new String(graph.getAttFile(), StandardCharsets.UTF_8));
		assertEquals("digraph { a -> b }", hub("/graphs/png", null));

		PublicationServiceClient publication = (PublicationServiceClient)manager.getServiceClient("Publication");
		publication.setOutletCode("TWITTER");
		hub("/publication/questions/TWITTER", "{\"questionsArray\": [{\"code\": \"Q1\"}]}");
		// Questions are read from the questions path of the outlet code set on the client, and the
		// post goes to that outlet's posts path with the token from login.
		assertEquals("Q1", publication.getParamQuestions().getJSONArray("questionsArray").getJSONObject(0).getString("code"));
		publication.login("tok", "sec");
		publication.publish("\"text\" : \"Our new offer\"");
		JSONObject post = new JSONObject(hub("/publication/posts/TWITTER", null));
		assertEquals("tok", post.getString("token"));
		assertEquals("Our new offer", post.getString("text"));

		HttpServletRequest upload = TestServices.upload(session, "docs", "notes.txt", "Meeting notes");
		// The upload goes under the hub's file path, by folder and file name, and is also saved as
		// an attachment. The attachment is deleted in the finally block through justSavedID. After
		// the delete, the file's GET returns null. CreateFolder returns success_html, and the file
		// root then lists the new folder.
		assertEquals("success", action(new MessageFileUploadAction()).execute(new HashMap(), upload, null));
		try {
			assertEquals(hub.getUrl() + "/files/docs/notes.txt", upload.getAttribute("url"));
			assertEquals("Meeting notes", hub("/files/docs/notes.txt", null));
			assertEquals("success", action(new MessageFileDeleteAction()).execute(null, request("url", hub.getUrl() + "/files/docs/notes.txt"), null));
			assertEquals(null, hub("/files/docs/notes.txt", null));
			assertEquals("success_html", action(new CreateFolderAction()).execute(null, request("Folder", "reports"), null));
			assertEquals("reports/", hub("/files", null));
		} finally {
			TestServices.deleteAttachment((String)upload.getAttribute("justSavedID"));
		}
	}

	@Test
	public void aPublicationGoesOutWithItsPhotosFileName() throws Exception {
		// The publication, the outlet and the outlet-type reference are inserted directly and
		// deleted in the finally block, dependent rows first.
		String outletType = TestReferences.add("Out", "FACEBOOK", null);
		String pub = TaskRuns.row("Publication", "Pub", "PubCode", "P24", "PubDescSmall", "Our offer", "PubPhotoFileName", "offer.jpg",
				"PubPhotoUrl", "http://www.example.org/offer.jpg");
		String outlet = TaskRuns.row("PublicationOutlet", "Pbo", "PboCode", "FB", "PboOutletType", outletType, "PboToken", "tok", "PboTokenSecret", "sec");
		try {
			session.setAttribute("FlLocale", FlLocale.getInstance(session));
			// The action publishes in the background, so the loop polls the outlet's posts path up
			// to 100 times, 100 ms apart (about 10 s). If no post arrives, the failure message
			// shows the last publishing error saved for the publication.
			action(new GetPublicationExecutionsAction()).execute(new HashMap(), request("id", pub, "json", "{\"id1\": \"" + outlet + "\"}"), null);
			String post = null;
			for (int i = 0; i < 100 && (post = hub("/publication/posts/FACEBOOK", null)) == null; i++) Thread.sleep(100);
			assertNotNull(String.valueOf(TaskRuns.value("SELECT PbsLastPublishingError FROM PublicationStats WHERE PbsPubID = ?", pub)), post);
			assertEquals("offer.jpg", new JSONObject(post).getString("pubPhotoFileName"));
		} finally {
			TaskRuns.update("DELETE FROM PublicationStats WHERE PbsPubID = ?", pub);
			TaskRuns.update("DELETE FROM PublicationOutlet WHERE PboID = ?", outlet);
			TaskRuns.update("DELETE FROM Publication WHERE PubID = ?", pub);
			TestReferences.remove(outletType);
		}
	}
}
