/*
 * Checks the two SOAP services end to end inside the JVM. deploy starts an Axis server and deploys
 * the services and a session-keeping local transport through the admin service. Each test builds
 * its own client, whose handlers carry the session id. Calls made before authenticate, or after a
 * failed authenticate, must fault. Otherwise the test compares the returned values or parses the
 * returned XML strings with a namespace-aware parser. Tests that need rows create beans through an
 * admin session and delete them in finally.
 */
package com.miriro.frontline.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.client.AdminClient;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.ProductBean;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * SimpleWS and FacadeMIRIRO deployed from META-INF/deploy.wsdd through Axis's AdminService, as InitWS
 * does, into an in-process Axis server (its default configuration, read-only) and called over Axis's
 * local transport. That transport carries no session (HTTP keeps it in a cookie), so Axis's
 * SimpleSessionHandler keeps it in a SOAP header on both sides.
 */
public class WebServicesTest {

	/**
	 * The shared opening declares SimpleSessionHandler under the name session, which both
	 * configurations below refer to.
	 */
	private static final String DEPLOYMENT = "<deployment xmlns=\"http://xml.apache.org/axis/wsdd/\" xmlns:java=\"http://xml.apache.org/axis/wsdd/providers/java\">"
			+ "<handler name=\"session\" type=\"java:org.apache.axis.handlers.SimpleSessionHandler\"/>";
	/**
	 * Redefines the server's local transport to run the session handler on requests and responses,
	 * with LocalResponder last on the response flow.
	 */
	private static final String SERVER_SESSIONS = DEPLOYMENT + "<transport name=\"local\"><requestFlow><handler type=\"session\"/></requestFlow>"
			+ "<responseFlow><handler type=\"session\"/><handler type=\"LocalResponder\"/></responseFlow></transport></deployment>";
	/**
	 * The client runs the handler globally, for every call. It names LocalSender as the local
	 * transport's pivot, which hands each message to the server in process.
	 */
	private static final String CLIENT = DEPLOYMENT + "<globalConfiguration><requestFlow><handler type=\"session\"/></requestFlow>"
			+ "<responseFlow><handler type=\"session\"/></responseFlow></globalConfiguration>"
			+ "<transport name=\"local\" pivot=\"java:org.apache.axis.transport.local.LocalSender\"/></deployment>";

	/**
	 * Set once by deploy. Every call opens a new LocalTransport onto this same server.
	 */
	private static AxisServer server;

	@BeforeClass
	public static void deploy() throws Exception {
		// Prepares the test context before any service is deployed or called.
		TestContexts.get();
		// Starts from the server-config.wsdd found on the classpath beside AxisServer.
		server = new AxisServer(new FileProvider(AxisServer.class.getResourceAsStream("server-config.wsdd")));
		AdminClient admin = new AdminClient();
		admin.getCall().setTransport(new LocalTransport(server));
		// The webapp's own descriptor is deployed first, then the session transport. Both go
		// through AdminService over the local transport, like any other call.
		admin.process(WebServicesTest.class.getResourceAsStream("/META-INF/deploy.wsdd"));
		admin.process(new ByteArrayInputStream(SERVER_SESSIONS.getBytes(StandardCharsets.UTF_8)));
	}

	/** A client keeping its session, as a SOAP client of the webapp does. */
	private static Service client() {
		// Each call of client() starts with no session, which eachServiceRefusesBeforeAuthenticate
		// relies on.
		Service client = new Service(new FileProvider(new ByteArrayInputStream(CLIENT.getBytes(StandardCharsets.UTF_8))));
		// Without this flag the client handler would not send the session id back, and every call
		// after authenticate would be refused.
		client.setMaintainSession(true);
		return client;
	}

	private static Object call(Service client, String service, String operation, Object... args) throws Exception {
		Call call = (Call)client.createCall();
		LocalTransport transport = new LocalTransport(server);
		// There is no URL path to select a service, so the remote service name picks the deployed
		// service directly.
		transport.setRemoteService(service);
		call.setTransport(transport);
		// The namespace is urn: plus the service name, for example urn:SimpleWS for SimpleWS.
		call.setOperationName(new QName("urn:" + service, operation));
		return call.invoke(args);
	}

	@Test
	public void bothServicesAnswerFromTheBaseOnceAuthenticated() throws Exception {
		String adminID = TestRequests.adminID();
		for (String service : new String[] { "SimpleWS", "FacadeMIRIRO" }) {
			Service client = client();
			// A wrong password answers false rather than faulting. The right one opens the session
			// for the later calls on this client.
			assertEquals(service, Boolean.FALSE, call(client, service, "authenticate", "admin", "wrong"));
			assertEquals(service, Boolean.TRUE, call(client, service, "authenticate", "admin", "admin"));

			Object[] actor = (Object[])call(client, service, "getSingleObject", "Actor", adminID, new String[] { "ActLogin", "ActID" });
			// Values come back in the order the fields were asked: ActLogin, then ActID.
			assertEquals(service, Arrays.asList("admin", adminID), Arrays.asList(actor));

			Object[] rows = (Object[])call(client, service, "getObjectList", "Actor", new String[] { "ActLogin" },
					new String[][] { { "ActLogin = 'System'" } });
			assertEquals(service, 1, rows.length);
			assertEquals(service, "System", ((Object[])rows[0])[0]);
		}
	}

	@Test
	public void eachServiceRefusesBeforeAuthenticate() throws Exception {
		for (String service : new String[] { "SimpleWS", "FacadeMIRIRO" }) {
			Service client = client();
			try {
				call(client, service, "getObjectList", "Actor", new String[] { "ActLogin" }, new String[][] { { "ActLogin = 'admin'" } });
				fail(service + " answered before authenticate");
			} catch (AxisFault fault) {
				// Before any authenticate the fault string carries this text. After a refused
				// authenticate, below, only the fault code 401 is checked.
				assertTrue(service + ": " + fault.getFaultString(), fault.getFaultString().contains("please authenticate first"));
			}
			// a failed authenticate opens nothing either
			assertFalse((Boolean)call(client, service, "authenticate", "admin", "wrong"));
			try {
				call(client, service, "getSingleObject", "Actor", TestRequests.adminID(), new String[] { "ActLogin" });
				fail(service + " answered after a refused authenticate");
			} catch (AxisFault fault) {
				assertEquals("401", fault.getFaultCode().getLocalPart());
			}
		}
	}

	@Test
	public void theXmlOfAnObjectOrAListIsAWellFormedDocument() throws Exception {
		String adminID = TestRequests.adminID();
		Service simple = client();
		call(simple, "SimpleWS", "authenticate", "admin", "admin");
		Document one = parse((String)call(simple, "SimpleWS", "getXMLSingleObject", "Actor", adminID, new String[] { "ActLogin" }));
		assertEquals("miriroObject", one.getDocumentElement().getLocalName());
		// With one field asked, the document element's whole text is that field's value, hence
		// trim.
		assertEquals("admin", one.getDocumentElement().getTextContent().trim());
		Service facade = client();
		call(facade, "FacadeMIRIRO", "authenticate", "admin", "admin");
		Document list = parse((String)call(facade, "FacadeMIRIRO", "getXML", "Actor", new String[] { "ActLogin" },
				new String[][] { { "ActLogin = 'System'" } }, null));
		// The last argument is null. Only the number of miriroObject elements, in any namespace,
		// is checked.
		assertEquals(1, list.getDocumentElement().getElementsByTagNameNS("*", "miriroObject").getLength());
	}

	/** A reference field with no control column in the dictionary (most of them) shows its value's Te1. */
	@Test
	public void aReferenceFieldWithoutControlColumnShowsItsValue() throws Exception {
		Service simple = client();
		call(simple, "SimpleWS", "authenticate", "admin", "admin");
		Document one = parse((String)call(simple, "SimpleWS", "getXMLSingleObject", "Actor", TestRequests.adminID(), new String[] { "ActCivID" }));
		// MR is expected as the displayed value of the administrator's ActCivID.
		assertEquals("MR", one.getElementsByTagNameNS("*", "disp").item(0).getTextContent());
	}

	/** The shipped message model's HTML body comes back escaped in the document of its object. */
	@Test
	public void theDocumentOfAnObjectEscapesItsValues() throws Exception {
		Service facade = client();
		call(facade, "FacadeMIRIRO", "authenticate", "admin", "admin");
		// Looks up the MAINCONTENT message's id first, because getSingleObjectDoc takes an id.
		Object[] rows = (Object[])call(facade, "FacadeMIRIRO", "getObjectList", "Messages", new String[] { "MsgID" }, new String[][] { { "MsgCode = 'MAINCONTENT'" } });
		Document one = parse((String)call(facade, "FacadeMIRIRO", "getSingleObjectDoc", "Messages", ((Object[])rows[0])[0]));
		// getTextContent undoes the escaping, so an escaped body reads back starting with the
		// literal text <h1>. Left unescaped, MsgBody would hold an h1 element and its text would
		// not start with <.
		assertTrue(one.getElementsByTagName("MsgBody").item(0).getTextContent().startsWith("<h1>"));
	}

	/** The document of a list escapes its values and writes its dates as the document of an object does. */
	@Test
	public void theDocumentOfAListEscapesItsValuesAndFormatsItsDates() throws Exception {
		Service facade = client();
		call(facade, "FacadeMIRIRO", "authenticate", "admin", "admin");
		Document list = parse((String)call(facade, "FacadeMIRIRO", "getListObjectDoc", "Messages", new String[][] { { "MsgCode = 'MAINCONTENT'" } }));
		assertTrue(list.getElementsByTagName("MsgBody").item(0).getTextContent().startsWith("<h1>"));
		// The date must read as two digits, two digits and four digits separated by slashes, with
		// no time part.
		assertTrue(list.getElementsByTagName("MsgCrDt").item(0).getTextContent().matches("\\d\\d/\\d\\d/\\d{4}"));
	}

	/** An attachment field carries its file, Base64-encoded, in a file element of the document. */
	@Test
	public void anAttachmentFieldCarriesItsFileInTheDocument() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		AttachmentBean picture = new AttachmentBean(session);
		picture.setAttFileName("logo.txt");
		picture.setAttContentType("text/plain");
		picture.setAttFile("logo".getBytes(StandardCharsets.UTF_8));
		picture.save();
		// saveBinary follows save, after which the attachment has the id that the product then
		// points at.
		picture.saveBinary();
		ProductBean product = new ProductBean(session);
		product.setPrdName("WebServicesTest");
		product.setPrdPicID(picture.getID());
		product.setPrdPicFileName("logo.txt");
		product.save();
		try {
			Service simple = client();
			call(simple, "SimpleWS", "authenticate", "admin", "admin");
			Document one = parse((String)call(simple, "SimpleWS", "getXMLSingleObject", "Product", product.getID(), new String[] { "PrdPicID" }));
			String file = one.getElementsByTagNameNS("*", "file").item(0).getTextContent();
			// The file element holds the saved bytes as Base64, which must decode back to logo.
			assertEquals("logo", new String(Base64.getDecoder().decode(file), StandardCharsets.UTF_8));
		} finally {
			product.delete();
			picture.delete();
		}
	}

	/** An id that matches no row is a fault, not an object whose fields all look empty. */
	@Test
	public void anUnknownIdIsAFault() throws Exception {
		Service facade = client();
		call(facade, "FacadeMIRIRO", "authenticate", "admin", "admin");
		// Each operation sits in a one-element array. getSingleObjectDoc takes no field list, so
		// the call below drops that argument for it.
		String[][] calls = { { "getSingleObject" }, { "getSingleObjectAxis" }, { "getSingleObjectDoc" } };
		for (String[] operation : calls) {
			try {
				Object answer = "getSingleObjectDoc".equals(operation[0])
						? call(facade, "FacadeMIRIRO", operation[0], "Actor", "00000100ffffffff")
						: call(facade, "FacadeMIRIRO", operation[0], "Actor", "00000100ffffffff", new String[] { "ActLogin" });
				// Any answer fails the test, even one whose fields are all empty; only an
				// AxisFault passes.
				fail(operation[0] + " answered " + answer);
			} catch (AxisFault fault) {
				// expected
			}
		}
	}

	/** A number that does not parse leaves the field as it was instead of saving it empty. */
	@Test
	public void aNumberInAnotherFormatDoesNotEraseTheField() throws Exception {
		ProductBean product = new ProductBean(TestRequests.session(TestRequests.adminID()));
		product.setPrdName("WebServicesTest");
		product.setPrdPrice(10);
		product.save();
		try {
			Service facade = client();
			call(facade, "FacadeMIRIRO", "authenticate", "admin", "admin");
			// 12,5 uses a comma, a number format the service does not parse, so the price must
			// stay at 10.
			call(facade, "FacadeMIRIRO", "modify", "Product", product.getID(), new String[] { "PrdPrice" }, new String[] { "12,5" });
			// Reads the price back into a new bean built from the id, not from the bean in memory.
			assertEquals(Double.valueOf(10), new ProductBean(product.getID(), TestContexts.get()).getPrdPrice());
		} finally {
			product.delete();
		}
	}

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getLocalName and getElementsByTagNameNS("*", ...).
		// Without it they give null or no elements.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
