// Local stand-in for the services hub (not to be had) that the restlet-based clients call:
// services/*/impl/Hub*ServiceImpl, MobileHubServiceManagerImpl and
// webservicessubscription/impl/SubscriptionManagerImpl. They reach it at the context parameter
// Hub.Option.Host (with Hub.Option.Login / Hub.Option.Password as HTTP Basic credentials) followed by
// the path each one builds. It keeps what it is sent in memory and answers from that:
// - POST/PUT <path>: stores the body (and its content type) under <path>, or under <path><n> for a
//   POST to a path ending in "/", and answers the URL of the stored entry;
// - POST <base>/TRACKURL or <base>/READMAIL (the url tracking's new tracked link to the URL in the body):
//   stores it under <base>/<type>/<n>, a new code n, and answers its URL; POST <base>/update/<n> gives
//   the link of code n the URL in the body;
// - GET <path>: the entry stored under <path>, else the names of the entries under <path>/ (one a
//   line; an empty folder answers none), else 404;
// - GET <base>/createFolder/<folder> (the file storage's Hub.CreateFolderUrl set to <Hub.Url>/createFolder):
//   makes the folder <base>/<folder>/ and answers its URL;
// - GET <base>/deleteFile/<folder>/<file> (Hub.DeleteFileUrl set to <Hub.Url>/deleteFile): removes
//   <base>/<folder>/<file> and answers it, else 404;
// - DELETE <path>: removes the entry and answers it, else 404;
// - POST /service/mobile/activate (form urlApi): stores the form under
//   /service/mobile/activate/<PIN> for a new 6-digit PIN and answers the PIN;
// - /service/subscription/webservice/<code>?actor=<id>: POST stores the actor's form and answers
//   ACTIVATED, GET answers ACTIVATED or NOT_ACTIVATED, DELETE removes it (404 when absent).
// It binds to the loopback address only. Start it from a test with new HubStandIn(0, login,
// password).start() and getUrl(), or run main [port [login password]].
package stubs.hub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.TreeMap;
import java.util.TreeSet;

public class HubStandIn {

	private static final String ACTIVATE = "/service/mobile/activate";
	private static final String SUBSCRIPTION = "/service/subscription/webservice/";
	private static final String TEXT = "text/plain; charset=UTF-8";
	private static final String CREATE_FOLDER = "/createFolder/";
	private static final String DELETE_FILE = "/deleteFile/";
	private static final String UPDATE = "/update/";

	private final HttpServer server;
	private final String authorization;
	private final TreeMap<String, Entry> store = new TreeMap<String, Entry>();
	private final SecureRandom random = new SecureRandom();
	private int lastId = 0;

	private static class Entry {
		final byte[] content;
		final String contentType;

		Entry(byte[] content, String contentType) {
			this.content = content;
			this.contentType = contentType;
		}
	}

	/**
	 * @param port 0 for any free port
	 * @param login null to accept calls without credentials
	 */
	public HubStandIn(int port, String login, String password) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		authorization = login == null ? null
				: "Basic " + Base64.getEncoder().encodeToString((login + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The value for Hub.Option.Host, e.g. http://127.0.0.1:8182
	 */
	public String getUrl() {
		String host = server.getAddress().getAddress().getHostAddress();
		return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8182;
		HubStandIn hub = new HubStandIn(port, args.length > 2 ? args[1] : null, args.length > 2 ? args[2] : null);
		hub.start();
		System.out.println("Hub stand-in listening on " + hub.getUrl() + " (set Hub.Option.Host to it)");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			if (authorization != null && !authorization.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"hub\"");
				answer(exchange, 401, TEXT, "credentials refused");
				return;
			}
			String method = exchange.getRequestMethod();
			String path = exchange.getRequestURI().getRawPath();
			String query = exchange.getRequestURI().getRawQuery();
			byte[] body = read(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (ACTIVATE.equals(path) && "POST".equals(method)) {
				activate(exchange, body, type);
			} else if (path.startsWith(SUBSCRIPTION)) {
				subscription(exchange, method, path + "?" + query, body, type);
			} else if ("POST".equals(method) || "PUT".equals(method)) {
				String key = path;
				synchronized (store) {
					if ("POST".equals(method) && (path.endsWith("/") || path.endsWith("/TRACKURL") || path.endsWith("/READMAIL"))) {
						key = path + (path.endsWith("/") ? "" : "/") + (++lastId);
					} else if ("POST".equals(method) && path.contains(UPDATE)) {
						int at = path.indexOf(UPDATE);
						String base = path.substring(0, at + 1), code = path.substring(at + UPDATE.length());
						for (String link : store.tailMap(base, false).keySet()) {
							if (link.startsWith(base) && link.endsWith("/" + code) && !link.contains(UPDATE)) {
								key = link;
							}
						}
					}
					store.put(key, new Entry(body, type == null ? "application/octet-stream" : type));
				}
				answer(exchange, 200, TEXT, getUrl() + key);
			} else if ("GET".equals(method) && path.contains(CREATE_FOLDER)) {
				String folder = path.replaceFirst(CREATE_FOLDER, "/") + (path.endsWith("/") ? "" : "/");
				synchronized (store) {
					store.put(folder, new Entry(new byte[0], TEXT));
				}
				answer(exchange, 200, TEXT, getUrl() + folder);
			} else if ("GET".equals(method) && !path.contains(DELETE_FILE)) {
				get(exchange, path);
			} else if ("DELETE".equals(method) || "GET".equals(method)) {
				Entry removed;
				synchronized (store) {
					removed = store.remove(path.replaceFirst(DELETE_FILE, "/"));
				}
				if (removed == null) {
					answer(exchange, 404, TEXT, "nothing at " + path);
				} else {
					answer(exchange, 200, removed.contentType, removed.content);
				}
			} else {
				answer(exchange, 405, TEXT, method + " not allowed");
			}
		} finally {
			exchange.close();
		}
	}

	private void get(HttpExchange exchange, String path) throws IOException {
		Entry entry;
		TreeSet<String> children = new TreeSet<String>();
		boolean folder;
		synchronized (store) {
			String prefix = path.endsWith("/") ? path : path + "/";
			entry = store.get(path);
			folder = store.containsKey(prefix);
			for (String key : store.tailMap(prefix, false).keySet()) {
				if (!key.startsWith(prefix)) {
					break;
				}
				String rest = key.substring(prefix.length());
				children.add(rest.contains("/") ? rest.substring(0, rest.indexOf('/') + 1) : rest);
			}
		}
		if (entry != null) {
			answer(exchange, 200, entry.contentType, entry.content);
		} else if (folder || !children.isEmpty()) {
			answer(exchange, 200, TEXT, String.join("\n", children));
		} else {
			answer(exchange, 404, TEXT, "nothing at " + path);
		}
	}

	private void activate(HttpExchange exchange, byte[] body, String type) throws IOException {
		String form = new String(body, StandardCharsets.UTF_8);
		if (!form.startsWith("urlApi=") && !form.contains("&urlApi=")) {
			answer(exchange, 400, TEXT, "urlApi missing");
			return;
		}
		String pin;
		synchronized (store) {
			do {
				pin = String.format("%06d", random.nextInt(1000000));
			} while (store.containsKey(ACTIVATE + "/" + pin));
			store.put(ACTIVATE + "/" + pin, new Entry(body, type));
		}
		answer(exchange, 200, TEXT, pin);
	}

	private void subscription(HttpExchange exchange, String method, String key, byte[] body, String type) throws IOException {
		if (!key.contains("actor=")) {
			answer(exchange, 400, TEXT, "actor missing");
			return;
		}
		boolean present;
		synchronized (store) {
			present = store.containsKey(key);
			if ("POST".equals(method)) {
				store.put(key, new Entry(body, type));
			} else if ("DELETE".equals(method)) {
				store.remove(key);
			}
		}
		if ("POST".equals(method)) {
			answer(exchange, 200, TEXT, "ACTIVATED");
		} else if ("DELETE".equals(method)) {
			answer(exchange, present ? 200 : 404, TEXT, present ? "DEACTIVATED" : "NOT_ACTIVATED");
		} else if ("GET".equals(method)) {
			answer(exchange, 200, TEXT, present ? "ACTIVATED" : "NOT_ACTIVATED");
		} else {
			answer(exchange, 405, TEXT, method + " not allowed");
		}
	}

	private static void answer(HttpExchange exchange, int code, String type, String text) throws IOException {
		answer(exchange, code, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void answer(HttpExchange exchange, int code, String type, byte[] content) throws IOException {
		if (type != null) {
			exchange.getResponseHeaders().set("Content-Type", type);
		}
		exchange.sendResponseHeaders(code, content.length == 0 ? -1 : content.length);
		if (content.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(content);
			out.close();
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		return out.toByteArray();
	}
}
