// Stand-in for org.apache.webdav.lib.WebdavResource of the Exchange WebDAV client library (the project's
// modified build of the Jakarta WebDAV client, with PROPPATCH of typed Exchange properties, SEARCH and
// the Exchange notification methods), which cannot be had here, nor an Exchange server to talk to.
// Instead of sending requests, it keeps the resources in memory, one store per server (host and port)
// shared by every WebdavResource on that server: an item is created or updated by PROPPATCH, read by
// PROPFIND, found by SEARCH (the SQL-like Exchange query: SELECT "prop", ... FROM SCOPE('shallow|deep
// traversal of "folder"', ...) WHERE comparisons joined by AND / OR / NOT), moved, deleted; folders
// come into being with their first item. Each item gets a permanent URL (.../-FlatUrlSpace-/id) that
// stays the same when it moves. Subscriptions are kept with their id and lifetime.
package org.apache.webdav.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

public class WebdavResource extends WebdavSession {
	private static final Log logger = LogFactory.getLog(WebdavResource.class);

	private static final String PERMURL = "http://schemas.microsoft.com/exchange/permanenturl";
	private static final String FLAT = "/-FlatUrlSpace-/";
	private static final String DT_DATE = "dateTime.tz";
	private static final String DT_BOOL = "boolean";

	/** local name of a property -> element name used for it (names such as 0x8218 are no XML names) */
	private static final Hashtable namespaceMapping = new Hashtable();
	/** "host:port" -> the store of that server */
	private static final Hashtable servers = new Hashtable();

	private final String scheme;
	private final String host;
	private final int port;
	private final Server server;
	private final boolean exchange2007;
	private String path;

	public WebdavResource(String url) throws HttpException, IOException {
		this(url, (Credentials) null, false);
	}

	public WebdavResource(String url, Credentials credentials) throws HttpException, IOException {
		this(url, credentials, false);
	}

	/**
	 * @param exchange2007 true when the server is an Exchange 2007.
	 */
	public WebdavResource(String url, Credentials credentials, boolean exchange2007) throws HttpException, IOException {
		if (url == null) {
			throw new URIException("No URL");
		}
		int schemeEnd = url.indexOf("://");
		if (schemeEnd <= 0) {
			throw new URIException("Not an absolute URL: " + url);
		}
		scheme = url.substring(0, schemeEnd).toLowerCase();
		String rest = url.substring(schemeEnd + 3);
		int slash = rest.indexOf('/');
		String authority = (slash < 0) ? rest : rest.substring(0, slash);
		int at = authority.lastIndexOf('@');
		if (at >= 0) {
			// user:password@host
			String userInfo = authority.substring(0, at);
			authority = authority.substring(at + 1);
			if (credentials == null) {
				int colon = userInfo.indexOf(':');
				credentials = (colon < 0) ? new UsernamePasswordCredentials(userInfo, "")
						: new UsernamePasswordCredentials(userInfo.substring(0, colon), userInfo.substring(colon + 1));
			}
		}
		int colon = authority.lastIndexOf(':');
		int defaultPort = "https".equals(scheme) ? 443 : 80;
		if (colon >= 0) {
			host = authority.substring(0, colon).toLowerCase();
			try {
				port = Integer.parseInt(authority.substring(colon + 1));
			} catch (NumberFormatException e) {
				throw new URIException("Bad port in " + url);
			}
		} else {
			host = authority.toLowerCase();
			port = defaultPort;
		}
		if (host.length() == 0) {
			throw new URIException("No host in " + url);
		}
		// The credentials are only kept: no request goes out, so nothing here checks them, whereas
		// the library sends them to a server that can refuse them.
		this.credentials = credentials;
		this.exchange2007 = exchange2007;
		this.path = toPath(slash < 0 ? "/" : rest.substring(slash));
		synchronized (servers) {
			Server s = (Server) servers.get(host + ":" + port);
			if (s == null) {
				s = new Server();
				servers.put(host + ":" + port, s);
			}
			server = s;
		}
		sessionOpen = true;
		logger.debug("WebDAV resource on " + host + ":" + port + path);
	}

	/**
	 * Forms-based authentication: the parameters are keyed by the FB_ constants of WebdavSession.
	 */
	public WebdavResource(String url, Hashtable formsParams) throws HttpException, IOException {
		this(url, formsParams.get(FB_USER) == null ? null
				: new UsernamePasswordCredentials((String) formsParams.get(FB_USER), (String) formsParams.get(FB_PASSWORD)), false);
		this.formsParams = formsParams;
	}

	/**
	 * Gives the element name used for a property whose local name is no XML name.
	 */
	public static void addToNamespaceMapping(String localName, String elementName) {
		namespaceMapping.put(localName, elementName);
	}

	public String getHost() {
		return host;
	}

	public void setPath(String path) throws HttpException, IOException {
		this.path = toPath(path);
	}

	public void close() throws IOException {
		closeSession();
	}

	//------------------------------------------------------------------ PROPFIND

	/**
	 * @return a ResponseEntity for the resource at the current path (depth 0), and for its children
	 *         (depth 1) or all its descendants (more), each with those of the properties it has.
	 */
	public Enumeration propfindMethod(int depth, Vector properties) throws HttpException, IOException {
		Vector responses = new Vector();
		synchronized (server) {
			sessionOpen = true;
			Resource r = server.find(path);
			if (r == null) {
				throw notFound(path);
			}
			Document doc = newDocument();
			responses.add(response(doc, r, properties));
			if (depth > 0) {
				for (Iterator it = server.children(r, depth > 1).iterator(); it.hasNext();) {
					responses.add(response(doc, (Resource) it.next(), properties));
				}
			}
		}
		return responses.elements();
	}

	/**
	 * @return the values, as strings, of those of the properties the resource at the current path has.
	 */
	public Enumeration propfindMethod(Vector properties) throws HttpException, IOException {
		Vector values = new Vector();
		synchronized (server) {
			sessionOpen = true;
			Resource r = server.find(path);
			if (r == null) {
				throw notFound(path);
			}
			for (Iterator it = properties.iterator(); it.hasNext();) {
				Prop p = property(r, it.next().toString());
				if (p != null) {
					values.add(p.value instanceof List ? StringUtils.join((List) p.value, ' ') : p.value);
				}
			}
		}
		return values.elements();
	}

	//------------------------------------------------------------------ PROPPATCH

	/**
	 * Sets (or, with set false, removes) the properties (PropertyName -> value) of the resource at the
	 * current path, creating it when missing.
	 */
	public boolean proppatchMethod(Hashtable properties, boolean set) throws HttpException, IOException {
		return patch(path, properties, set, false);
	}

	public boolean proppatchMethod(String path, Hashtable properties, boolean set) throws HttpException, IOException {
		return patch(toPath(path), properties, set, false);
	}

	/**
	 * Like proppatchMethod, for the Exchange properties: a key that is an EDealPropertyName gives the
	 * data type of its value, a Vector value is a multi-valued property, and the values come already
	 * escaped for the XML body, so they are stored as the server reads them.
	 */
	public boolean miriroProppatchMethod(Hashtable properties, boolean set) throws HttpException, IOException {
		return patch(path, properties, set, true);
	}

	public boolean miriroProppatchMethod(String path, Hashtable properties, boolean set) throws HttpException, IOException {
		return patch(toPath(path), properties, set, true);
	}

	private boolean patch(String target, Hashtable properties, boolean set, boolean escaped) {
		synchronized (server) {
			sessionOpen = true;
			Resource r = server.find(target);
			if (r == null) {
				if (!set || target.indexOf(FLAT) >= 0) {
					return false;
				}
				r = server.create(target, false);
			}
			boolean modifiedGiven = false;
			for (Iterator it = properties.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				PropertyName name = (PropertyName) e.getKey();
				String full = name.getNamespaceURI() + name.getLocalName();
				modifiedGiven |= "dav:getlastmodified".equalsIgnoreCase(full);
				if (!set) {
					r.props.remove(full.toLowerCase());
					continue;
				}
				String datatype = (name instanceof EDealPropertyName) ? ((EDealPropertyName) name).getDatatype() : null;
				Object value = e.getValue();
				if (value instanceof List) {
					Vector values = new Vector();
					for (Iterator vi = ((List) value).iterator(); vi.hasNext();) {
						Object v = vi.next();
						values.add(escaped ? unescape(String.valueOf(v)) : String.valueOf(v));
					}
					value = values;
				} else {
					value = (value == null) ? "" : (escaped ? unescape(value.toString()) : value.toString());
				}
				r.props.put(full.toLowerCase(), new Prop(name.getNamespaceURI(), name.getLocalName(), value, datatype));
			}
			if (!modifiedGiven) {
				r.stamp("getlastmodified");
			}
			logger.debug("PROPPATCH " + r.path + ": " + properties.size() + " properties");
			return true;
		}
	}

	//------------------------------------------------------------------ DELETE / MOVE

	public boolean deleteMethod() throws HttpException, IOException {
		return deleteMethod(path);
	}

	public boolean deleteMethod(String path) throws HttpException, IOException {
		synchronized (server) {
			sessionOpen = true;
			Resource r = server.find(toPath(path));
			if (r == null) {
				return false;
			}
			server.remove(r);
			logger.debug("DELETE " + r.path);
			return true;
		}
	}

	/**
	 * Moves a resource (keeping its permanent URL); a destination ending in "/" or naming a folder
	 * receives it under its own name.
	 */
	public boolean moveMethod(String source, String destination) throws HttpException, IOException {
		synchronized (server) {
			sessionOpen = true;
			Resource r = server.find(toPath(source));
			if (r == null) {
				return false;
			}
			String dest = toPath(destination);
			Resource there = server.find(dest);
			if (destination.endsWith("/") || (there != null && there.folder)) {
				dest = ("/".equals(dest) ? "" : dest) + r.path.substring(r.path.lastIndexOf('/'));
				there = server.find(dest);
			}
			if (there == r) {
				return true;
			}
			if (there != null) {
				server.remove(there);
			}
			server.move(r, dest);
			logger.debug("MOVE " + source + " -> " + r.path);
			return true;
		}
	}

	//------------------------------------------------------------------ SEARCH

	/**
	 * Runs an Exchange SQL query: SELECT "prop", ... FROM SCOPE('shallow traversal of "folder"', ...)
	 * [WHERE ...]. Folder paths not starting with "/" are taken from the given path. The comparison
	 * operators may come escaped for the XML body (&amp;lt; &amp;gt;).
	 *
	 * @return a ResponseEntity for each item matching, with the selected properties it has.
	 */
	public Enumeration searchMethod(String path, String query) throws HttpException, IOException {
		Query q = new Query(StringEscapeUtils.unescapeXml(query));
		String basePath = toPath(path);
		Vector responses = new Vector();
		synchronized (server) {
			sessionOpen = true;
			Document doc = newDocument();
			// The TreeMap returns matches sorted by lower-cased path, whatever ORDER BY the query
			// gives; Exchange returns them in the order ORDER BY asks for.
			TreeMap found = new TreeMap();
			for (int i = 0; i < q.scopes.size(); i++) {
				String scope = (String) q.scopes.get(i);
				boolean deep = ((Boolean) q.deep.get(i)).booleanValue();
				if (!scope.startsWith("/") && scope.indexOf("://") < 0) {
					scope = basePath + "/" + scope;
				}
				Resource folder = server.find(toPath(scope));
				if (folder == null) {
					continue;
				}
				for (Iterator it = server.children(folder, deep).iterator(); it.hasNext();) {
					Resource r = (Resource) it.next();
					if (q.where == null || q.where.matches(this, r)) {
						found.put(r.key(), r);
					}
				}
			}
			for (Iterator it = found.values().iterator(); it.hasNext();) {
				responses.add(response(doc, (Resource) it.next(), q.select));
			}
		}
		logger.debug("SEARCH " + basePath + ": " + responses.size() + " found");
		return responses.elements();
	}

	//------------------------------------------------------------------ notifications

	/**
	 * @param type "update", "delete", "newmember", ...
	 * @param callback where the notifications go (httpu://host:port)
	 * @param notificationDelay seconds the server may gather notifications
	 * @param lifetime seconds the subscription lasts, 0 for no end
	 * @return the subscription, with the id the server gave it.
	 */
	public Subscription subscribeMethod(String path, String type, String callback, long notificationDelay, int depth, int lifetime)
			throws HttpException, IOException {
		synchronized (server) {
			sessionOpen = true;
			// The callback only goes into the subscription: nothing here ever sends it a
			// notification, whereas Exchange notifies it when items under the path change.
			Subscription s = new Subscription(++server.lastSubscription, toPath(path).toLowerCase(), type, callback, depth, lifetime);
			server.subscriptions.put(new Integer(s.getId()), s);
			logger.debug("SUBSCRIBE " + s);
			return s;
		}
	}

	/**
	 * Renews the subscription of that id on that resource for its lifetime.
	 */
	public boolean subscribeMethod(String path, int id) throws HttpException, IOException {
		synchronized (server) {
			sessionOpen = true;
			Subscription s = server.subscription(path, id);
			if (s == null) {
				return false;
			}
			s.renew();
			return true;
		}
	}

	public boolean unsubscribeMethod(String path, int id) throws HttpException, IOException {
		synchronized (server) {
			sessionOpen = true;
			Subscription s = server.subscription(path, id);
			if (s == null) {
				return false;
			}
			server.subscriptions.remove(new Integer(id));
			return true;
		}
	}

	/**
	 * @return true while the subscription of that id on that resource is alive.
	 */
	public boolean pollMethod(String path, int id) throws HttpException, IOException {
		synchronized (server) {
			sessionOpen = true;
			return server.subscription(path, id) != null;
		}
	}

	//------------------------------------------------------------------ helpers

	private String base() {
		boolean defaultPort = ("https".equals(scheme) && port == 443) || (!"https".equals(scheme) && port == 80);
		return scheme + "://" + host + (defaultPort ? "" : ":" + port);
	}

	private String href(Resource r) {
		return base() + encodePath(r.path) + (r.folder ? "/" : "");
	}

	private String permanentUrl(Resource r) {
		// the first two segments: /exchange/mailbox, /public/folder
		String[] segs = StringUtils.split(r.path, '/');
		StringBuffer buf = new StringBuffer(base());
		for (int i = 0; i < Math.min(2, segs.length - 1); i++) {
			buf.append('/').append(encodePath(segs[i]));
		}
		return buf.append(FLAT).append(r.id).toString();
	}

	/**
	 * @return the property of that full name (namespace + local name) of the resource, those the
	 *         server keeps (href, permanent URL, isfolder, ishidden) included; null when it has none.
	 */
	Prop property(Resource r, String fullName) {
		String key = fullName.toLowerCase();
		Prop p = (Prop) r.props.get(key);
		if (p != null) {
			return p;
		}
		String[] name = splitName(fullName);
		if ("dav:href".equals(key)) {
			return new Prop(name[0], name[1], href(r), null);
		} else if (PERMURL.equals(key)) {
			return new Prop(name[0], name[1], permanentUrl(r), null);
		} else if ("dav:isfolder".equals(key)) {
			return new Prop(name[0], name[1], r.folder ? "1" : "0", DT_BOOL);
		} else if ("dav:ishidden".equals(key)) {
			// Always "0" here, so no item is ever hidden; Exchange reports each item's own hidden
			// flag.
			return new Prop(name[0], name[1], "0", DT_BOOL);
		}
		return null;
	}

	private ResponseEntity response(Document doc, Resource r, List names) {
		Vector props = new Vector();
		for (Iterator it = names.iterator(); it.hasNext();) {
			Prop p = property(r, it.next().toString());
			if (p != null) {
				props.add(new BaseProperty(doc, p.ns, p.local, p.value, p.datatype));
			}
		}
		return new ResponseEntity(href(r), props);
	}

	private static HttpException notFound(String path) {
		HttpException e = new HttpException("Not found: " + path);
		e.setReasonCode(HttpStatus.SC_NOT_FOUND);
		return e;
	}

	private static Document newDocument() throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			return f.newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new IOException(e.toString());
		}
	}

	/**
	 * The values of the Exchange PROPPATCH come escaped as XML text (HTML entities such as &amp;nbsp;
	 * included).
	 */
	private static String unescape(String value) {
		return StringEscapeUtils.unescapeHtml(StringUtils.replace(value, "&apos;", "'"));
	}

	/**
	 * "urn:schemas:calendar:dtstart" -> {"urn:schemas:calendar:", "dtstart"}: split after the last ':' or '/'.
	 */
	static String[] splitName(String fullName) {
		int split = Math.max(fullName.lastIndexOf(':'), fullName.lastIndexOf('/')) + 1;
		return new String[] { fullName.substring(0, split), fullName.substring(split) };
	}

	/**
	 * @return the XML element name under which a property of that local name is sent.
	 */
	static String toElementName(String localName) {
		String mapped = (String) namespaceMapping.get(localName);
		if (mapped != null) {
			return mapped;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < localName.length(); i++) {
			char c = localName.charAt(i);
			boolean ok = Character.isLetter(c) || c == '_' || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'));
			buf.append(ok ? c : '_');
		}
		return (buf.length() == 0 || !(Character.isLetter(localName.charAt(0)) || localName.charAt(0) == '_')) ? "_" + buf : buf.toString();
	}

	/**
	 * A URL or a path -> the decoded path on the server, with a leading and no trailing '/'.
	 */
	static String toPath(String url) {
		if (url == null) {
			return "/";
		}
		String p = url;
		int schemeEnd = p.indexOf("://");
		if (schemeEnd >= 0) {
			int slash = p.indexOf('/', schemeEnd + 3);
			p = (slash < 0) ? "/" : p.substring(slash);
		}
		p = decode(p);
		while (p.indexOf("//") >= 0) {
			p = StringUtils.replace(p, "//", "/");
		}
		if (!p.startsWith("/")) {
			p = "/" + p;
		}
		if (p.length() > 1 && p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	private static String decode(String s) {
		if (s.indexOf('%') < 0) {
			return s;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
				continue;
			}
			flush(bytes, out);
			out.append(c);
		}
		flush(bytes, out);
		return out.toString();
	}

	private static void flush(ByteArrayOutputStream bytes, StringBuffer out) {
		if (bytes.size() > 0) {
			try {
				out.append(bytes.toString("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				out.append(bytes.toString());
			}
			bytes.reset();
		}
	}

	private static String encodePath(String path) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~!$&'()*+,;=:@/".indexOf(c) >= 0) {
				out.append(c);
			} else {
				try {
					byte[] b = String.valueOf(c).getBytes("UTF-8");
					for (int j = 0; j < b.length; j++) {
						out.append('%').append(Character.toUpperCase(Character.forDigit((b[j] >> 4) & 0xF, 16)))
								.append(Character.toUpperCase(Character.forDigit(b[j] & 0xF, 16)));
					}
				} catch (UnsupportedEncodingException e) {
					out.append(c);
				}
			}
		}
		return out.toString();
	}

	static String now() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date());
	}

	/**
	 * A date as Exchange writes it (ISO 8601, in GMT when it ends with Z) or in one of the usual
	 * date formats of a query; null when it is none.
	 */
	static Date parseDate(String s) {
		String[] patterns = { "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS",
				"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy HH:mm:ss:SSS",
				"dd/MM/yyyy HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy" };
		for (int i = 0; i < patterns.length; i++) {
			SimpleDateFormat f = new SimpleDateFormat(patterns[i]);
			f.setLenient(false);
			if (patterns[i].endsWith("'Z'")) {
				f.setTimeZone(TimeZone.getTimeZone("GMT"));
			}
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(s.trim(), pos);
			if (d != null && pos.getIndex() == s.trim().length()) {
				return d;
			}
		}
		return null;
	}

	//------------------------------------------------------------------ the store

	/** A property kept on a resource: its name, its value (a String, or a Vector for a multi-valued one) and data type. */
	static final class Prop {
		final String ns;
		final String local;
		final Object value;
		final String datatype;

		Prop(String ns, String local, Object value, String datatype) {
			this.ns = ns;
			this.local = local;
			this.value = value;
			this.datatype = datatype;
		}
	}

	/** An item or folder of a server. */
	static final class Resource {
		String path;
		final String id;
		final boolean folder;
		/** lower-cased full name -> Prop, in the order set */
		final LinkedHashMap props = new LinkedHashMap();

		Resource(String path, String id, boolean folder) {
			this.path = path;
			this.id = id;
			this.folder = folder;
			stamp("creationdate");
			stamp("getlastmodified");
		}

		String key() {
			return path.toLowerCase();
		}

		void stamp(String davName) {
			props.put("dav:" + davName, new Prop("DAV:", davName, now(), DT_DATE));
		}
	}

	/** What one server holds: its resources by path (case-insensitive, as Exchange) and by permanent id, its subscriptions. */
	static final class Server {
		final Hashtable resources = new Hashtable();
		final Hashtable byId = new Hashtable();
		final Hashtable subscriptions = new Hashtable();
		int lastId;
		int lastSubscription;

		Resource find(String path) {
			int flat = path.indexOf(FLAT);
			if (flat >= 0) {
				return (Resource) byId.get(path.substring(flat + FLAT.length()).toLowerCase());
			}
			return (Resource) resources.get(path.toLowerCase());
		}

		/** Creates the resource, and the folders above it that are missing. */
		Resource create(String path, boolean folder) {
			int slash = path.lastIndexOf('/');
			if (slash > 0 && find(path.substring(0, slash)) == null) {
				create(path.substring(0, slash), true);
			}
			Resource r = new Resource(path, Integer.toHexString(++lastId).toUpperCase(), folder);
			resources.put(r.key(), r);
			byId.put(r.id.toLowerCase(), r);
			return r;
		}

		/** The direct children of a folder, or all its descendants when deep, by path. */
		List children(Resource folder, boolean deep) {
			String prefix = folder.key() + "/";
			TreeMap found = new TreeMap();
			for (Iterator it = resources.values().iterator(); it.hasNext();) {
				Resource r = (Resource) it.next();
				String key = r.key();
				if (key.startsWith(prefix) && (deep || key.indexOf('/', prefix.length()) < 0)) {
					found.put(key, r);
				}
			}
			return new ArrayList(found.values());
		}

		void remove(Resource r) {
			if (r.folder) {
				for (Iterator it = children(r, true).iterator(); it.hasNext();) {
					Resource child = (Resource) it.next();
					resources.remove(child.key());
					byId.remove(child.id.toLowerCase());
				}
			}
			resources.remove(r.key());
			byId.remove(r.id.toLowerCase());
		}

		void move(Resource r, String dest) {
			List moved = r.folder ? children(r, true) : new ArrayList();
			String oldPath = r.path;
			resources.remove(r.key());
			int slash = dest.lastIndexOf('/');
			if (slash > 0 && find(dest.substring(0, slash)) == null) {
				create(dest.substring(0, slash), true);
			}
			r.path = dest;
			resources.put(r.key(), r);
			for (Iterator it = moved.iterator(); it.hasNext();) {
				Resource child = (Resource) it.next();
				resources.remove(child.key());
				child.path = dest + child.path.substring(oldPath.length());
				resources.put(child.key(), child);
			}
		}

		/** The live subscription of that id on that resource; an expired one is dropped. */
		Subscription subscription(String path, int id) {
			Subscription s = (Subscription) subscriptions.get(new Integer(id));
			if (s == null || !s.getPath().equals(toPath(path).toLowerCase())) {
				return null;
			}
			if (s.getExpires() < System.currentTimeMillis()) {
				subscriptions.remove(new Integer(id));
				return null;
			}
			return s;
		}
	}

	//------------------------------------------------------------------ the query

	/** An Exchange SQL query, parsed: the selected properties, the folders searched and the condition. */
	static final class Query {
		final Vector select = new Vector();
		final Vector scopes = new Vector();
		final Vector deep = new Vector();
		Cond where;
		private final List tokens = new ArrayList();
		private int pos;

		Query(String sql) throws HttpException {
			tokenize(sql);
			expectWord("SELECT");
			do {
				String t = next();
				select.add(t.startsWith("\"") ? t.substring(1) : t);
			} while (accept(","));
			expectWord("FROM");
			if (acceptWord("SCOPE")) {
				expect("(");
				do {
					addScope(next());
				} while (accept(","));
				expect(")");
			} else {
				addScope(next());
			}
			if (acceptWord("WHERE")) {
				where = or();
			}
			// ORDER BY and what follows do not change which items match
		}

		private void addScope(String token) throws HttpException {
			String text = token.substring(1);
			int open = text.indexOf('"');
			int close = text.lastIndexOf('"');
			String folder = (open >= 0 && close > open) ? text.substring(open + 1, close) : text;
			scopes.add(folder);
			deep.add(Boolean.valueOf(text.toLowerCase().indexOf("shallow") < 0));
		}

		private Cond or() throws HttpException {
			Cond c = and();
			while (acceptWord("OR")) {
				c = new Cond(Cond.OR, c, and());
			}
			return c;
		}

		private Cond and() throws HttpException {
			Cond c = not();
			while (acceptWord("AND")) {
				c = new Cond(Cond.AND, c, not());
			}
			return c;
		}

		private Cond not() throws HttpException {
			if (acceptWord("NOT")) {
				return new Cond(Cond.NOT, not(), null);
			}
			if (accept("(")) {
				Cond c = or();
				expect(")");
				return c;
			}
			String prop = next();
			if (!prop.startsWith("\"")) {
				throw bad("a property name expected, not " + prop);
			}
			Cond c = new Cond(Cond.COMPARE, null, null);
			c.property = prop.substring(1);
			c.operator = next();
			if ("!=".equals(c.operator)) {
				c.operator = "<>";
			}
			// Only these six operators are understood, so LIKE, CONTAINS or a CAST(...) term,
			// which Exchange accepts, fails here with a 400 "Bad search query".
			if (!"=".equals(c.operator) && !"<>".equals(c.operator) && !"<".equals(c.operator) && !">".equals(c.operator)
					&& !"<=".equals(c.operator) && !">=".equals(c.operator)) {
				throw bad("an operator expected, not " + c.operator);
			}
			String lit = next();
			if (lit.startsWith("'")) {
				c.literal = lit.substring(1);
			} else if ("true".equalsIgnoreCase(lit) || "false".equalsIgnoreCase(lit)) {
				c.literal = Boolean.valueOf(lit.toLowerCase());
			} else {
				try {
					c.literal = new BigDecimal(lit);
				} catch (NumberFormatException e) {
					c.literal = lit;
				}
			}
			return c;
		}

		/** Tokens: "name" and 'text' are kept with their opening quote; words; operators; ( ) , */
		private void tokenize(String sql) throws HttpException {
			int i = 0;
			while (i < sql.length()) {
				char c = sql.charAt(i);
				if (Character.isWhitespace(c)) {
					i++;
				} else if (c == '"') {
					int end = sql.indexOf('"', i + 1);
					if (end < 0) {
						throw bad("unclosed \"");
					}
					tokens.add(sql.substring(i, end));
					i = end + 1;
				} else if (c == '\'') {
					StringBuffer buf = new StringBuffer("'");
					i++;
					while (true) {
						if (i >= sql.length()) {
							throw bad("unclosed '");
						}
						if (sql.charAt(i) == '\'') {
							if (i + 1 < sql.length() && sql.charAt(i + 1) == '\'') {
								buf.append('\'');
								i += 2;
								continue;
							}
							i++;
							break;
						}
						buf.append(sql.charAt(i++));
					}
					tokens.add(buf.toString());
				} else if ("(),".indexOf(c) >= 0) {
					tokens.add(String.valueOf(c));
					i++;
				} else if ("<>=!".indexOf(c) >= 0) {
					int start = i;
					while (i < sql.length() && "<>=!".indexOf(sql.charAt(i)) >= 0) {
						i++;
					}
					tokens.add(sql.substring(start, i));
				} else {
					int start = i;
					while (i < sql.length() && !Character.isWhitespace(sql.charAt(i)) && "()\"',<>=!".indexOf(sql.charAt(i)) < 0) {
						i++;
					}
					tokens.add(sql.substring(start, i));
				}
			}
		}

		private String next() throws HttpException {
			if (pos >= tokens.size()) {
				throw bad("unexpected end");
			}
			return (String) tokens.get(pos++);
		}

		private boolean accept(String token) {
			if (pos < tokens.size() && token.equals(tokens.get(pos))) {
				pos++;
				return true;
			}
			return false;
		}

		private boolean acceptWord(String word) {
			if (pos < tokens.size() && word.equalsIgnoreCase((String) tokens.get(pos))) {
				pos++;
				return true;
			}
			return false;
		}

		private void expect(String token) throws HttpException {
			if (!accept(token)) {
				throw bad(token + " expected");
			}
		}

		private void expectWord(String word) throws HttpException {
			if (!acceptWord(word)) {
				throw bad(word + " expected");
			}
		}

		private HttpException bad(String why) {
			HttpException e = new HttpException("Bad search query: " + why);
			e.setReasonCode(HttpStatus.SC_BAD_REQUEST);
			return e;
		}
	}

	/** A condition of the WHERE clause. */
	static final class Cond {
		static final int AND = 0, OR = 1, NOT = 2, COMPARE = 3;
		final int kind;
		final Cond left, right;
		String property;
		String operator;
		Object literal;

		Cond(int kind, Cond left, Cond right) {
			this.kind = kind;
			this.left = left;
			this.right = right;
		}

		boolean matches(WebdavResource res, Resource r) {
			switch (kind) {
			case AND:
				return left.matches(res, r) && right.matches(res, r);
			case OR:
				return left.matches(res, r) || right.matches(res, r);
			case NOT:
				return !left.matches(res, r);
			default:
				Prop p = res.property(r, property);
				if (p == null) {
					// a property the item lacks differs from every value
					return "<>".equals(operator);
				}
				if (p.value instanceof List) {
					for (Iterator it = ((List) p.value).iterator(); it.hasNext();) {
						if (holds(compare((String) it.next()))) {
							return true;
						}
					}
					return false;
				}
				return holds(compare((String) p.value));
			}
		}

		private boolean holds(int c) {
			if ("=".equals(operator)) {
				return c == 0;
			} else if ("<>".equals(operator)) {
				return c != 0;
			} else if ("<".equals(operator)) {
				return c < 0;
			} else if (">".equals(operator)) {
				return c > 0;
			} else if ("<=".equals(operator)) {
				return c <= 0;
			} else {
				return c >= 0;
			}
		}

		/** The stored value against the literal: booleans, numbers, dates, else text without case. */
		private int compare(String value) {
			if (literal instanceof Boolean) {
				boolean v = "1".equals(value) || "true".equalsIgnoreCase(value);
				return (v == ((Boolean) literal).booleanValue()) ? 0 : (v ? 1 : -1);
			}
			if (literal instanceof BigDecimal) {
				try {
					return new BigDecimal(value.trim()).compareTo((BigDecimal) literal);
				} catch (NumberFormatException e) {
					return value.compareToIgnoreCase(literal.toString());
				}
			}
			String text = literal.toString();
			Date d1 = parseDate(value);
			Date d2 = (d1 == null) ? null : parseDate(text);
			if (d1 != null && d2 != null) {
				return d1.compareTo(d2);
			}
			try {
				return new BigDecimal(value.trim()).compareTo(new BigDecimal(text.trim()));
			} catch (NumberFormatException e) {
				return value.compareToIgnoreCase(text);
			}
		}
	}
}
