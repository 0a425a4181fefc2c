/*
 * Builds servlet API objects for tests with java.lang.reflect.Proxy. A session and a request keep
 * their attributes and parameters in maps, and a response records its status and headers in a
 * caller's map and its body in a byte stream. proxy() is the handler they share: it answers
 * equals, hashCode and toString by identity and turns a null answer for a primitive method into 0
 * or false. config(), controllerServlet() and call() put these together to serve a request through
 * ControllerServlet and check the one page it forwards to.
 */
package com.miriro.frontline;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import com.miriro.frontline.controller.ControllerServlet;

/**
 * Minimal servlet objects for the tests (no mock library is on the classpath): java.lang.reflect.Proxy
 * instances over maps, on the context /frontline. A method they don't answer returns null, false or 0.
 */
public final class TestRequests {

	private interface Answer {
		/**
		 * Given the called method's name and its arguments, never null; returning null stands for
		 * the return type's default.
		 */
		Object answer(String method, Object[] args) throws Exception;
	}

	private TestRequests() {
	}

	/** The administrator's actor ID. */
	public static String adminID() throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT ActID FROM Actor WHERE ActLogin = 'admin'");
			rs.next();
			return rs.getString(1).trim();
		} finally {
			con.close();
		}
	}

	/** A session on /frontline, logged in as the actor (none when null), with the licences it takes at login. */
	public static HttpSession session(String actorID) {
		HttpSession session = newSession(actorID);
		if (actorID != null) {
			try {
				// A licence refusal or an error of the base surfaces as IllegalStateException, as
				// session() declares no checked exception.
				TestContexts.get().getLicenceManager().acquireLicences(actorID, session);
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
		}
		return session;
	}

	private static HttpSession newSession(String actorID) {
		// A synchronized map, so concurrent calls on one session each see whole puts and removes.
		final Map<String, Object> attributes = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
		attributes.put("contextPath", "/frontline");
		if (actorID != null) attributes.put("actorID", actorID);
		final String id = UUID.randomUUID().toString();
		return proxy(HttpSession.class, (method, args) -> {
			switch (method) {
			case "getId": return id;
			case "getAttribute": case "getValue": return attributes.get(args[0]);
			case "setAttribute": case "putValue":
				// As in the servlet API, setting null removes the attribute.
				if (args[1] == null) attributes.remove(args[0]);
				else attributes.put((String)args[0], args[1]);
				return null;
			case "removeAttribute": case "removeValue": return attributes.remove(args[0]);
			// The names are copied first, so the enumeration stays valid while attributes change.
			case "getAttributeNames": return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
			// invalidate only clears the attributes; the session and its ID stay usable.
			case "invalidate": attributes.clear(); return null;
			default: return null;
			}
		});
	}

	/** A GET request of the session with the parameters name1, value1, name2, value2... (a name repeated: several values). */
	public static HttpServletRequest request(HttpSession session, String... nameValues) {
		return request(session, null, null, nameValues);
	}

	/** A request of the session; a POST of the body when body is not null. */
	public static HttpServletRequest request(final HttpSession session, final String contentType, final byte[] body, String... nameValues) {
		final Map<String, List<String>> parameters = new LinkedHashMap<String, List<String>>();
		// i + 1 < length drops an unpaired last name; e.g. "a", "1", "a", "2", "b" gives a = [1,
		// 2] and no b.
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			parameters.computeIfAbsent(nameValues[i], k -> new ArrayList<String>()).add(nameValues[i + 1]);
		}
		final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
		// Shared by every getInputStream() call, so a second stream goes on where the first
		// stopped.
		final ByteArrayInputStream in = new ByteArrayInputStream(body == null ? new byte[0] : body);
		return proxy(HttpServletRequest.class, (method, args) -> {
			switch (method) {
			case "getSession": return session;
			case "getContextPath": return "/frontline";
			case "getMethod": return body == null ? "GET" : "POST";
			// The first value of a repeated name, as in the servlet API; null for an unknown name.
			case "getParameter": return parameters.containsKey(args[0]) ? parameters.get(args[0]).get(0) : null;
			case "getParameterValues": return parameters.containsKey(args[0]) ? parameters.get(args[0]).toArray(new String[0]) : null;
			case "getParameterNames": return Collections.enumeration(parameters.keySet());
			case "getParameterMap":
				// A fresh copy on each call, so changes to it never reach the parameters.
				Map<String, String[]> map = new LinkedHashMap<String, String[]>();
				for (Map.Entry<String, List<String>> e : parameters.entrySet()) map.put(e.getKey(), e.getValue().toArray(new String[0]));
				return map;
			case "getAttribute": return attributes.get(args[0]);
			case "setAttribute":
				if (args[1] == null) attributes.remove(args[0]);
				else attributes.put((String)args[0], args[1]);
				return null;
			case "removeAttribute": return attributes.remove(args[0]);
			case "getAttributeNames": return Collections.enumeration(new ArrayList<String>(attributes.keySet()));
			case "getContentType": return contentType;
			// Only Content-Type is known here; forwarding() adds other headers.
			case "getHeader": return "Content-Type".equalsIgnoreCase((String)args[0]) ? contentType : null;
			// -1 for a GET, the servlet API's value for an unknown length.
			case "getContentLength": return body == null ? -1 : body.length;
			case "getCharacterEncoding": return "UTF-8";
			case "getRemoteAddr": return "127.0.0.1";
			case "getLocale": return Locale.getDefault();
			case "getInputStream":
				return new ServletInputStream() {
					public int read() { return in.read(); }
					public int read(byte[] b, int off, int len) { return in.read(b, off, len); }
					// Finished once every byte of the body has been read.
					public boolean isFinished() { return in.available() == 0; }
					public boolean isReady() { return true; }
					public void setReadListener(ReadListener listener) { }
				};
			default: return null;
			}
		});
	}

	/** The request, at this servlet path (e.g. "/read_actor.fl"). */
	public static HttpServletRequest at(final HttpServletRequest request, final String servletPath) {
		return (HttpServletRequest)Proxy.newProxyInstance(TestRequests.class.getClassLoader(), new Class[] { HttpServletRequest.class },
				(proxy, method, args) -> "getServletPath".equals(method.getName()) ? servletPath : method.invoke(request, args));
	}

	/**
	 * A servlet's configuration with the init parameters name1, value1...; the pages its context forwards to go into
	 * the request's attribute "forwardedTo", and into forwards when it is not null.
	 */
	public static ServletConfig config(final List<String> forwards, String... nameValues) {
		final Map<String, String> parameters = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < nameValues.length; i += 2) parameters.put(nameValues[i], nameValues[i + 1]);
		// The context answers only getRequestDispatcher; that dispatcher's forward records the
		// path given to getRequestDispatcher (args of the outer call) on the request passed to
		// forward, and include does nothing.
		final ServletContext context = proxy(ServletContext.class, (method, args) -> !"getRequestDispatcher".equals(method) ? null
				: proxy(RequestDispatcher.class, (m, a) -> {
					if ("forward".equals(m)) {
						((ServletRequest)a[0]).setAttribute("forwardedTo", args[0]);
						if (forwards != null) forwards.add((String)args[0]);
					}
					return null;
				}));
		return proxy(ServletConfig.class, (method, args) -> "getServletContext".equals(method) ? context
				: "getInitParameter".equals(method) ? parameters.get(args[0]) : null);
	}

	/** ControllerServlet as web.xml configures it on *.fl, initialised; its forwards as config's. */
	public static ControllerServlet controllerServlet(List<String> forwards) throws Exception {
		ControllerServlet servlet = new ControllerServlet();
		// The paths of the mapping files, as web.xml gives them to ControllerServlet.
		servlet.init(config(forwards, "config_dir", "META-INF/mappings/", "custom_config_dir", "META-INF/custom_mappings/"));
		return servlet;
	}

	/** Serves the session's request on the path (such as "save") through ControllerServlet and checks the page it forwards to. */
	public static HttpServletRequest call(HttpSession session, String path, String forward, String... nameValues) throws Exception {
		List<String> forwards = new ArrayList<String>();
		// For path "save" the servlet path is "/save.fl".
		HttpServletRequest request = at(request(session, nameValues), "/" + path + ".fl");
		// A new servlet on each call, so its mappings are read again; the response's content and
		// headers are dropped.
		controllerServlet(forwards).service(request, response(new ByteArrayOutputStream(), new java.util.HashMap<String, Object>()));
		// Exactly one forward, to that page: none, two, or another page fails the test.
		org.junit.Assert.assertEquals(java.util.Arrays.asList(forward), forwards);
		return request;
	}

	/** The request, whose forwards go into its attribute "forwardedTo", with the headers name1, value1... */
	public static HttpServletRequest forwarding(HttpServletRequest request, final String... headers) {
		return new HttpServletRequestWrapper(request) {
			public RequestDispatcher getRequestDispatcher(final String path) {
				return new RequestDispatcher() {
					public void forward(ServletRequest req, ServletResponse res) { req.setAttribute("forwardedTo", path); }
					public void include(ServletRequest req, ServletResponse res) { }
				};
			}
			public String getHeader(String name) {
				// The first name that matches, case ignored, wins; other names go to the wrapped
				// request.
				for (int i = 0; i + 1 < headers.length; i += 2) if (headers[i].equalsIgnoreCase(name)) return headers[i + 1];
				return super.getHeader(name);
			}
		};
	}

	/**
	 * A response writing its content into out; the status (setStatus, sendError), the content type, the
	 * headers and the redirect Location go into sent.
	 */
	public static HttpServletResponse response(final ByteArrayOutputStream out, final Map<String, Object> sent) {
		final PrintWriter writer = new PrintWriter(new Writer() {
			public void write(char[] c, int off, int len) {
				// Each write is encoded to UTF-8 and appended at once; nothing is buffered, so
				// flush() has nothing to do.
				byte[] b = new String(c, off, len).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
			}
			public void flush() { }
			public void close() { }
		});
		return proxy(HttpServletResponse.class, (method, args) -> {
			switch (method) {
			case "getWriter": return writer;
			case "getOutputStream":
				return new ServletOutputStream() {
					// The writer and this stream share out, so text and bytes interleave in call
					// order.
					public void write(int b) { out.write(b); }
					public boolean isReady() { return true; }
					public void setWriteListener(WriteListener listener) { }
				};
			// sendError keeps only the code; its message is dropped.
			case "setStatus": case "sendError": sent.put("status", args[0]); return null;
			// 200 until a status is set.
			case "getStatus": return sent.containsKey("status") ? sent.get("status") : 200;
			case "setContentType": sent.put("contentType", args[0]); return null;
			case "getContentType": return sent.get("contentType");
			case "sendRedirect": sent.put("Location", args[0]); return null;
			case "setHeader": case "addHeader": case "setDateHeader": case "addDateHeader": case "setIntHeader": case "addIntHeader":
				// One value per name: a later set or add replaces the earlier one, and date and
				// int headers are stored as their boxed numbers.
				sent.put((String)args[0], args[1]);
				return null;
			case "getCharacterEncoding": return "UTF-8";
			// URLs come back unchanged, with no session ID added.
			case "encodeURL": case "encodeRedirectURL": return args[0];
			default: return null;
			}
		});
	}

	private static <T> T proxy(final Class<T> type, final Answer answer) {
		return type.cast(Proxy.newProxyInstance(TestRequests.class.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			// Only the no-argument hashCode and toString and the one-argument equals are caught
			// here, by identity and type name; other forms go to the answer.
			case "hashCode": if (args == null) return System.identityHashCode(proxy); break;
			case "equals": if (args != null && args.length == 1) return proxy == args[0]; break;
			case "toString": if (args == null) return type.getSimpleName(); break;
			default: break;
			}
			Object result = answer.answer(method.getName(), args == null ? new Object[0] : args);
			Class<?> returned = method.getReturnType();
			if (result == null && returned.isPrimitive() && returned != void.class) {
				// Returning null for a primitive return type would make the proxy throw
				// NullPointerException, so a one-element array of that type gives its default, 0
				// or false; void is left out, being primitive to reflection.
				return Array.get(Array.newInstance(returned, 1), 0);
			}
			return result;
		}));
	}
}
