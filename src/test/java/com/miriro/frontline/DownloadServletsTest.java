/*
 * Runs the servlets that answer files with requests from TestRequests, whose response writes the
 * body to a byte stream and records headers, content type and status in a map that the tests
 * inspect. Each test saves the rows it needs and deletes them in finally. Tracker answers are
 * compared byte for byte with the tracker.gif resource. servletAt resolves a URL through web.xml,
 * so the class tested is the one the links reach.
 */
package com.miriro.frontline;

import static com.miriro.frontline.RedirectServletsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The servlets that answer a file: DownloadServlet (an attachment), GetPictureServlet and TrackerServlet (the
 * tracking image of mailings and pages), ExportXMLListToCSVServlet (a list's exported rows) and WordFusion (a model
 * merged with objects), each also at the URL the code's links call.
 */
public class DownloadServletsTest {

	@Test
	public void anAttachmentIsDownloadedWithItsTypeAndName() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		byte[] file = new byte[2500];
		// Bytes cycle through 0 to 250, so a lost, reordered or truncated chunk of the 2500
		// changes the download.
		for (int i = 0; i < file.length; i++) file[i] = (byte)(i % 251);
		AttachmentBean attachment = new AttachmentBean(session);
		attachment.setAttFileName("notes.txt");
		attachment.setAttContentType("text/plain");
		attachment.setAttFile(file);
		assertEquals(BasicBean.SUCCESS, attachment.save().getStatus());
		// The content is stored by its own call after the row is saved and has its ID.
		attachment.saveBinary();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Map<String, Object> sent = new HashMap<String, Object>();
			new DownloadServlet().doGet(TestRequests.request(session, "id", attachment.getID()), TestRequests.response(out, sent));
			assertArrayEquals(file, out.toByteArray());
			assertEquals("text/plain", sent.get("contentType"));
			assertEquals("attachment; filename=\"notes.txt\"", sent.get("Content-Disposition"));

			out.reset();
			sent.clear();
			// skipDownload gives the same bytes without a Content-Disposition header, and a POST
			// answers as a GET does.
			new DownloadServlet().doPost(TestRequests.request(session, "id", attachment.getID(), "skipDownload", "true"), TestRequests.response(out, sent));
			assertArrayEquals(file, out.toByteArray());
			assertFalse(sent.containsKey("Content-Disposition"));
		} finally {
			attachment.delete();
		}
	}

	@Test
	public void anAttachmentThatCannotBeLoadedIsAnsweredWithAnError() throws Exception {
		Map<String, Object> sent = new HashMap<String, Object>();
		new DownloadServlet().doGet(TestRequests.request(TestRequests.session(TestRequests.adminID()), "id", "NOSUCHID"),
				TestRequests.response(new ByteArrayOutputStream(), sent));
		// An ID with no row ends in status 500, not in an exception out of doGet.
		assertEquals(500, sent.get("status"));
	}

	@Test
	public void theMailingImageMarksTheMailAndAddressAsReadAndAnswersTheTrackerImage() throws Exception {
		FlContext context = TestContexts.get();
		PersonBean person = RedirectServletsTest.visitor(context);
		EMailSentBean mail = new EMailSentBean(context);
		mail.setEmsEmail("Visitor@Example.org");
		mail.setEmsPerID(person.getID());
		// Both statuses start at non-zero values, so the zeros checked below can only come from
		// the image request.
		mail.setEmsStatus(1);
		assertEquals(BasicBean.SUCCESS, mail.save().getStatus());
		RedirectServletsTest.update("UPDATE Person SET PerMailStatus = 2 WHERE PerID = ?", person.getID());
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Map<String, Object> sent = new HashMap<String, Object>();
			// A session without an actor: the ems parameter alone identifies the mail to mark.
			new GetPictureServlet().doGet(TestRequests.request(TestRequests.session(null), "ems", mail.getID()), TestRequests.response(out, sent));
			assertArrayEquals(trackerImage(), out.toByteArray());
			assertEquals("image/gif", sent.get("contentType"));
			assertEquals(Arrays.asList("0"), row("SELECT EmsStatus FROM EMailSent WHERE EmsID = ?", mail.getID()));
			assertEquals(Arrays.asList("0"), row("SELECT PerMailStatus FROM Person WHERE PerID = ?", person.getID()));

			// A path parameter is forwarded to as a webapp path, but a path inside WEB-INF is
			// never forwarded and gets the tracker image instead.
			HttpServletRequest image = TestRequests.forwarding(TestRequests.request(TestRequests.session(null), "path", "/images/logo.gif"));
			new GetPictureServlet().doGet(image, TestRequests.response(new ByteArrayOutputStream(), sent));
			assertEquals("/images/logo.gif", image.getAttribute("forwardedTo"));
			out.reset();
			HttpServletRequest hidden = TestRequests.forwarding(TestRequests.request(TestRequests.session(null), "path", "WEB-INF/web.xml"));
			new GetPictureServlet().doGet(hidden, TestRequests.response(out, sent));
			assertNull(hidden.getAttribute("forwardedTo"));
			assertArrayEquals(trackerImage(), out.toByteArray());
		} finally {
			mail.delete();
			person.delete();
		}
	}

	@Test
	public void theTrackerLogsThePageViewUnlessItsRefererSaysNotTo() throws Exception {
		PersonBean visitor = RedirectServletsTest.visitor(TestContexts.get());
		try {
			HttpSession session = RedirectServletsTest.visiting(visitor);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Map<String, Object> sent = new HashMap<String, Object>();
			new TrackerServlet().doGet(TestRequests.forwarding(TestRequests.request(session, "name", "Offer page", "custom", "spring"),
					"referer", "http://www.example.org/offer?x=1", "user-agent", "JUnit"), TestRequests.response(out, sent));
			assertArrayEquals(trackerImage(), out.toByteArray());
			// An Expires of 0 marks the image as already expired, so each page view requests it
			// again.
			assertEquals("0", sent.get("Expires"));
			assertEquals(Arrays.asList("Offer page", "spring", "http://www.example.org/offer?x=1", "JUnit"),
					row("SELECT IblPageName, IblCustom, IblDestination, IblBrowser FROM InBoundLog WHERE IblVisitorID = ?", visitor.getID()));
			// Logging the view leaves no effective actor in the visitor's session.
			assertNull(session.getAttribute("effectiveActorID"));

			out.reset();
			// A referer carrying nlg=1 is not logged: the count stays at the single row of the
			// first view, though the image is still sent.
			new TrackerServlet().doGet(TestRequests.forwarding(TestRequests.request(session, "name", "Preview"), "referer",
					"http://www.example.org/offer?nlg=1"), TestRequests.response(out, sent));
			assertArrayEquals(trackerImage(), out.toByteArray());
			assertEquals(Arrays.asList("1"), row("SELECT COUNT(*) FROM InBoundLog WHERE IblVisitorID = ?", visitor.getID()));
		} finally {
			RedirectServletsTest.update("DELETE FROM InBoundLog WHERE IblVisitorID = ?", visitor.getID());
			visitor.delete();
		}
	}

	@Test
	public void theRowsExportedFromAListAreSentAsItsCSVFileOnce() throws Exception {
		FlContext context = TestContexts.get();
		// A code unique to this run, so it can't clash with a list already in the database.
		String code = "CSV" + System.nanoTime();
		ListBean list = new ListBean(context);
		list.setLstCode(code);
		list.setLstName("Servlet Export");
		assertEquals(BasicBean.SUCCESS, list.save().getStatus());
		// The servlet finds lists through the list manager, so it is reloaded after saving to see
		// the new list and again after deleting it in finally.
		context.getListManager().reload();
		try {
			HttpSession session = TestRequests.session(TestRequests.adminID());
			// Each session row holds its fields separated by newlines; the servlet writes them as
			// comma-separated lines ending in the platform separator.
			session.setAttribute("toBeExported", new Vector<String>(Arrays.asList("Name\nCity", "Ada\nLondon")));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Map<String, Object> sent = new HashMap<String, Object>();
			new ExportXMLListToCSVServlet().doGet(TestRequests.request(session, "code", code), TestRequests.response(out, sent));
			String lineSeparator = System.getProperty("line.separator");
			assertEquals("Name,City" + lineSeparator + "Ada,London" + lineSeparator, out.toString("ISO-8859-1"));
			// The file name is the list name with its space removed: "Servlet Export" gives
			// ServletExport.csv.
			assertEquals("attachment;filename=ServletExport.csv", sent.get("Content-Disposition"));
			assertEquals("text/csv; charset=\"ISO-8859-1\"", sent.get("Content-Type"));
			// The rows are removed from the session once sent, so a second request would not
			// export them again.
			assertNull(session.getAttribute("toBeExported"));
		} finally {
			list.delete();
			context.getListManager().reload();
		}
	}

	@Test
	public void anExportOfAnUnknownListIsNotFound() throws Exception {
		HttpSession session = TestRequests.session(TestRequests.adminID());
		Map<String, Object> sent = new HashMap<String, Object>();
		new ExportXMLListToCSVServlet().doGet(TestRequests.request(session, "code", "NOSUCHLIST"), TestRequests.response(new ByteArrayOutputStream(), sent));
		// An unknown code answers 404 instead of an empty file.
		assertEquals(HttpServletResponse.SC_NOT_FOUND, sent.get("status"));
	}

	private static byte[] trackerImage() throws Exception {
		InputStream in = DownloadServletsTest.class.getResourceAsStream("/META-INF/tracker.gif");
		try {
			ByteArrayOutputStream image = new ByteArrayOutputStream();
			// Copies the resource byte by byte until read returns -1.
			for (int b = in.read(); b >= 0; b = in.read()) image.write(b);
			return image.toByteArray();
		} finally {
			in.close();
		}
	}

	@Test
	public void theLinksURLsReachTheirServletsAndWordFusionMergesTheModelWithEachObject() throws Exception {
		// Both classes come from web.xml, so this checks that the URLs the links call map to these
		// servlets.
		assertEquals(DownloadServlet.class, servletAt("/download").getClass());
		assertEquals(GetPictureServlet.class, servletAt("/getPic").getClass());
		HttpSession session = TestRequests.session(TestRequests.adminID());
		AttachmentBean model = new AttachmentBean(session);
		model.setAttFileName("letter.xml");
		// The model is an XML fragment whose $$IntSubject$$ placeholder is replaced by each
		// interaction's subject.
		model.setAttFile("<w:t>About $$IntSubject$$</w:t>".getBytes("UTF-8"));
		assertEquals(BasicBean.SUCCESS, model.save().getStatus());
		model.saveBinary();
		InteractionBean first = new InteractionBean(session);
		first.setIntSubject("Offer");
		first.save();
		InteractionBean second = new InteractionBean(session);
		second.setIntSubject("Visit");
		second.save();
		try {
			HttpServlet fusion = servletAt("/WordFusion");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Map<String, Object> sent = new HashMap<String, Object>();
			// With one ID, the merged document is sent as it is, and format word turns letter.xml
			// into the file name letter.doc.
			fusion.service(TestRequests.request(session, "id", first.getID(), "docid", model.getID(), "format", "word"), TestRequests.response(out, sent));
			assertEquals("<w:t>About Offer</w:t>", out.toString("UTF-8"));
			assertEquals("attachment; filename=\"letter.doc\"", sent.get("Content-Disposition"));

			out.reset();
			// With comma-separated IDs, the answer is a ZIP with one entry per object, named
			// ID_letter.doc, in the order of the IDs.
			fusion.service(TestRequests.request(session, "id", first.getID() + "," + second.getID(), "docid", model.getID(), "format", "word"),
					TestRequests.response(out, sent));
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()));
			List<String> entries = new ArrayList<String>();
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry())
				entries.add(entry.getName() + " " + new String(zip.readAllBytes(), "UTF-8"));
			assertEquals(Arrays.asList(first.getID() + "_letter.doc <w:t>About Offer</w:t>", second.getID() + "_letter.doc <w:t>About Visit</w:t>"), entries);
		} finally {
			first.delete();
			second.delete();
			model.delete();
		}
	}

	/** The servlet web.xml maps at the URL, initialised. */
	private static HttpServlet servletAt(String url) throws Exception {
		String xml = new String(Files.readAllBytes(Paths.get("src/main/webapp/WEB-INF/web.xml")), "UTF-8");
		// The pattern needs servlet-name and url-pattern adjacent with nothing between them, so
		// web.xml must keep each mapping in that form.
		Matcher mapping = Pattern.compile("<servlet-name>(\\w+)</servlet-name><url-pattern>" + Pattern.quote(url) + "</url-pattern>").matcher(xml);
		assertTrue(url, mapping.find());
		// The second lookup goes from the mapped servlet name to its class declaration.
		Matcher servlet = Pattern.compile("<servlet-name>" + mapping.group(1) + "</servlet-name><servlet-class>([\\w.]+)</servlet-class>").matcher(xml);
		assertTrue(mapping.group(1), servlet.find());
		HttpServlet instance = (HttpServlet)Class.forName(servlet.group(1)).getDeclaredConstructor().newInstance();
		// init is called with a configuration from TestRequests before the first request, as a
		// container does.
		instance.init(TestRequests.config(null));
		return instance;
	}
}
