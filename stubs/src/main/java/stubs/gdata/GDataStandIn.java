// In-memory stand-in of the Google Calendar and Contacts data servers (the GData feeds under
// http://www.google.com) for the Google Apps synchronisation (synchro/googleapps), which can't be had
// here. The GData client reaches it as an HTTP proxy: with the connection parameter useSSL=false the
// session's URLs are http://, and the system properties http.proxyHost=127.0.0.1 and
// http.proxyPort=getPort() send them here. Each user added with addUser(mail, token) has:
// - /calendar/feeds/<mail>/allcalendars/full: one calendar titled with the mail, whose gCal eventFeed
//   link is the event feed below;
// - /calendar/feeds/<mail>/private/full: the events (GET with start-min / start-max / updated-min /
//   max-results);
// - /m8/feeds/contacts/<mail>/full: the contacts; /m8/feeds/groups/<mail>/full: the contact groups,
//   holding the system groups Contacts, Friends, Family and Coworkers.
// A feed answers GET with its entries and POST (201) with the posted Atom entry stored under a new id,
// with the server's elements added (id, updated, app:edited, self and edit links, gd:etag; events get
// the owner as author, a text content when they have none, a gCal:uid and their gd:when times in the
// calendar's zone). The edit link answers GET, PUT (a new version) and DELETE; PUT and DELETE with an
// If-Match of another version get 412. Every call must carry the user's token (Authorization:
// GoogleLogin auth=<token>), else 401.
package stubs.gdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GDataStandIn {

	private static final String ATOM = "http://www.w3.org/2005/Atom";
	private static final String APP = "http://www.w3.org/2007/app";
	private static final String GD = "http://schemas.google.com/g/2005";
	private static final String GCAL = "http://schemas.google.com/gCal/2005";
	private static final String GCONTACT = "http://schemas.google.com/contact/2008";
	private static final String XMLNS = "http://www.w3.org/2000/xmlns/";
	private static final String HOST = "http://www.google.com";
	private static final String ATOM_TYPE = "application/atom+xml; charset=UTF-8";
	private static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
	private static final DateTimeFormatter OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");

	/** A feed of one user: its entries by id, in the order they were added. */
	private static class Feed {
		final String owner;
		final String token;
		final boolean events;
		final Map<String, Document> entries = new LinkedHashMap<String, Document>();

		Feed(String owner, String token, boolean events) {
			this.owner = owner;
			this.token = token;
			this.events = events;
		}
	}

	private final HttpServer server;
	/** The feeds by their decoded path, e.g. /m8/feeds/contacts/a@b.org/full. */
	private final Map<String, Feed> feeds = new HashMap<String, Feed>();
	/** The zone of every calendar: zoneless times are read and answered in it. */
	private final TimeZone zone = TimeZone.getDefault();
	private final DatatypeFactory dates;
	private long lastId = 0;

	/** Starts the server on a free port of the loopback address. */
	public GDataStandIn() throws IOException {
		try {
			dates = DatatypeFactory.newInstance();
		} catch (DatatypeConfigurationException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Opens the account of the mail, reached with the token, with its calendar and system groups. */
	public synchronized void addUser(String mail, String token) throws IOException {
		Feed calendars = new Feed(mail, token, false);
		feeds.put("/calendar/feeds/" + mail + "/allcalendars/full", calendars);
		feeds.put("/calendar/feeds/" + mail + "/private/full", new Feed(mail, token, true));
		feeds.put("/m8/feeds/contacts/" + mail + "/full", new Feed(mail, token, false));
		Feed groups = new Feed(mail, token, false);
		feeds.put("/m8/feeds/groups/" + mail + "/full", groups);
		String user = mail.replace("@", "%40");
		store("/calendar/feeds/" + mail + "/allcalendars/full", calendars, null, parse(("<entry xmlns='" + ATOM + "' xmlns:gCal='" + GCAL
				+ "'><title type='text'>" + mail + "</title><gCal:timezone value='" + zone.getID() + "'/><link rel='" + GCAL
				+ "#eventFeed' type='application/atom+xml' href='" + HOST + "/calendar/feeds/" + user + "/private/full'/></entry>").getBytes(StandardCharsets.UTF_8)));
		for (String group : new String[] { "Contacts", "Friends", "Family", "Coworkers" }) {
			store("/m8/feeds/groups/" + mail + "/full", groups, null, parse(("<entry xmlns='" + ATOM + "' xmlns:gContact='" + GCONTACT
					+ "'><title type='text'>System Group: " + group + "</title><gContact:systemGroup id='" + group + "'/></entry>").getBytes(StandardCharsets.UTF_8)));
		}
	}

	/** The contacts of the mail's account, as Atom entries. */
	public synchronized List<String> contacts(String mail) throws IOException {
		List<String> entries = new ArrayList<String>();
		for (Document entry : feeds.get("/m8/feeds/contacts/" + mail + "/full").entries.values()) entries.add(write(entry));
		return entries;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			Feed feed = feeds.get(path);
			String id = null;
			if (feed == null && path.lastIndexOf('/') > 0) {
				id = path.substring(path.lastIndexOf('/') + 1);
				feed = feeds.get(path.substring(0, path.lastIndexOf('/')));
			}
			if (feed == null || (id != null && !feed.entries.containsKey(id))) {
				answer(exchange, 404, "text/plain; charset=UTF-8", "Not found: " + path);
			} else if (!("GoogleLogin auth=" + feed.token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "GoogleLogin realm=\"https://www.google.com/accounts/ClientLogin\"");
				answer(exchange, 401, "text/plain; charset=UTF-8", "Token invalid");
			} else if (id == null && "GET".equals(method)) {
				answer(exchange, 200, ATOM_TYPE, feed(path, feed, query(exchange.getRequestURI().getRawQuery())));
			} else if (id == null && "POST".equals(method)) {
				answer(exchange, 201, ATOM_TYPE, write(store(path, feed, null, parse(read(exchange.getRequestBody())))));
			} else if (id == null) {
				answer(exchange, 405, "text/plain; charset=UTF-8", method + " not allowed on a feed");
			} else if ("GET".equals(method)) {
				answer(exchange, 200, ATOM_TYPE, write(feed.entries.get(id)));
			} else if (!matches(exchange.getRequestHeaders().getFirst("If-Match"), feed.entries.get(id))) {
				answer(exchange, 412, "text/plain; charset=UTF-8", "Mismatch: etags = [" + exchange.getRequestHeaders().getFirst("If-Match") + "]");
			} else if ("PUT".equals(method)) {
				answer(exchange, 200, ATOM_TYPE, write(store(path.substring(0, path.lastIndexOf('/')), feed, id, parse(read(exchange.getRequestBody())))));
			} else if ("DELETE".equals(method)) {
				feed.entries.remove(id);
				answer(exchange, 200, null, null);
			} else {
				answer(exchange, 405, "text/plain; charset=UTF-8", method + " not allowed on an entry");
			}
		} catch (Exception e) {
			answer(exchange, 400, "text/plain; charset=UTF-8", e.toString());
		}
	}

	private static boolean matches(String ifMatch, Document entry) {
		return ifMatch == null || "*".equals(ifMatch) || ifMatch.equals(entry.getDocumentElement().getAttributeNS(GD, "etag"));
	}

	/**
	 * Stores the entry in the feed under the id (a new one when null), with the server's elements in
	 * place of any the client sent.
	 */
	private Document store(String path, Feed feed, String id, Document entry) {
		Element root = entry.getDocumentElement();
		if (id == null) id = Long.toString(++lastId, 36) + Long.toString(System.nanoTime() % 100000, 36);
		for (String[] name : new String[][] { { ATOM, "id" }, { ATOM, "updated" }, { APP, "edited" }, { ATOM, "link" } }) {
			for (Element node : children(root, name[0], name[1])) {
				if (!"link".equals(name[1]) || "self".equals(node.getAttribute("rel")) || "edit".equals(node.getAttribute("rel"))) root.removeChild(node);
			}
		}
		String href = HOST + path.replace("@", "%40") + "/" + id;
		String now = UTC.format(Instant.now());
		root.setAttributeNS(XMLNS, "xmlns:gd", GD);
		root.setAttributeNS(XMLNS, "xmlns:app", APP);
		root.setAttributeNS(GD, "gd:etag", "W/\"" + id + "." + System.nanoTime() + "\"");
		add(root, ATOM, "id", href);
		add(root, ATOM, "updated", now);
		add(root, APP, "app:edited", now);
		for (String rel : new String[] { "self", "edit" }) {
			Element link = add(root, ATOM, "link", null);
			link.setAttribute("rel", rel);
			link.setAttribute("type", "application/atom+xml");
			link.setAttribute("href", href);
		}
		if (feed.events) {
			if (children(root, ATOM, "author").isEmpty()) {
				Element author = add(root, ATOM, "author", null);
				add(author, ATOM, "name", feed.owner);
				add(author, ATOM, "email", feed.owner);
			}
			if (children(root, ATOM, "content").isEmpty()) add(root, ATOM, "content", null).setAttribute("type", "text");
			if (children(root, GCAL, "uid").isEmpty()) {
				root.setAttributeNS(XMLNS, "xmlns:gCal", GCAL);
				add(root, GCAL, "gCal:uid", null).setAttribute("value", id + "@google.com");
			}
			for (Element when : children(root, GD, "when")) {
				for (String bound : new String[] { "startTime", "endTime" }) {
					String time = when.getAttribute(bound);
					if (time.length() > 10) when.setAttribute(bound, OFFSET.format(instant(time).atZone(zone.toZoneId())));
				}
			}
		}
		feed.entries.put(id, entry);
		return entry;
	}

	private static Element add(Element root, String namespace, String name, String text) {
		String prefix = ATOM.equals(namespace) && root.getPrefix() != null ? root.getPrefix() + ":" : "";
		Element element = root.getOwnerDocument().createElementNS(namespace, prefix + name);
		if (text != null) element.setTextContent(text);
		root.appendChild(element);
		return element;
	}

	private static List<Element> children(Element root, String namespace, String name) {
		List<Element> children = new ArrayList<Element>();
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element && namespace.equals(child.getNamespaceURI()) && name.equals(child.getLocalName())) children.add((Element)child);
		}
		return children;
	}

	/** The feed of the entries the query selects (start-min / start-max on the events' times, updated-min, max-results). */
	private String feed(String path, Feed feed, Map<String, String> query) throws Exception {
		StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><feed xmlns='" + ATOM + "' xmlns:gd='" + GD + "'><id>")
				.append(HOST).append(path.replace("@", "%40")).append("</id><updated>").append(UTC.format(Instant.now()))
				.append("</updated><title type='text'>").append(path).append("</title>");
		int max = query.containsKey("max-results") ? Integer.parseInt(query.get("max-results")) : Integer.MAX_VALUE;
		for (Document entry : feed.entries.values()) {
			Element root = entry.getDocumentElement();
			boolean selected = !query.containsKey("updated-min")
					|| !instant(children(root, ATOM, "updated").get(0).getTextContent()).isBefore(instant(query.get("updated-min")));
			if (feed.events && (query.containsKey("start-min") || query.containsKey("start-max"))) {
				boolean inWindow = false;
				for (Element when : children(root, GD, "when")) {
					Instant end = when.hasAttribute("endTime") ? instant(when.getAttribute("endTime")) : instant(when.getAttribute("startTime"));
					inWindow |= (!query.containsKey("start-min") || end.isAfter(instant(query.get("start-min"))))
							&& (!query.containsKey("start-max") || instant(when.getAttribute("startTime")).isBefore(instant(query.get("start-max"))));
				}
				selected &= inWindow;
			}
			if (selected && max-- > 0) xml.append(write(entry));
		}
		return xml.append("</feed>").toString();
	}

	/** An RFC 3339 time or date; without a zone, in the calendar's. */
	private Instant instant(String time) {
		XMLGregorianCalendar value = dates.newXMLGregorianCalendar(time.trim());
		GregorianCalendar calendar = value.toGregorianCalendar(zone, null, null);
		return calendar.toInstant();
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (raw == null) return query;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return query;
	}

	private static Document parse(byte[] xml) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document entry = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
			if (!ATOM.equals(entry.getDocumentElement().getNamespaceURI()) || !"entry".equals(entry.getDocumentElement().getLocalName())) {
				throw new IOException("Not an Atom entry");
			}
			return entry;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static String write(Document entry) throws IOException {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(entry), new StreamResult(out));
			return out.toString();
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) body.write(buffer, 0, n);
		return body.toByteArray();
	}

	private static void answer(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
