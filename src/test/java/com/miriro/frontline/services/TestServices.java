/*
 * Records the former values of whatever context parameters and FlOption rows a test changes, so
 * that service(), options() and load() or activate() can configure and start a service client, and
 * clear() can undo all of it in one pass. parameter() keeps a parameter's previous value only on
 * its first change. options() inserts new rows and lists their generated ids, or, for a name that
 * already exists, keeps the existing value and updates the row in place. load() stores
 * ActivatedServices, reloads the ServiceManager and polls until each awaited client can be
 * fetched. The state is static, so every setup must be followed by clear().
 */
package com.miriro.frontline.services;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.TestRequests;

/**
 * Activates service clients as a site's settings do: the context parameters ActivatedServices,
 * <id>.Provider and Service.<id> (and those the providers read), the FlOption rows
 * <id>.Option.<key> that FlAbstractServiceClient gives its provider; then the context's
 * ServiceManager reloads and its loaders build the clients. clear() puts it all back.
 */
public final class TestServices {

	/**
	 * Former value of each context parameter changed through parameter(), keyed by name in
	 * first-change order; the value may be null when the parameter was unset, and clear() writes
	 * it back as it is.
	 */
	private static final Map<String, String> parameters = new LinkedHashMap<String, String>();
	/**
	 * OptID of every FlOption row that options() inserted; clear() deletes exactly these rows.
	 */
	private static final List<String> optionIDs = new ArrayList<String>();
	/**
	 * Value an already existing FlOption row held before options() first overwrote it, keyed by
	 * the full name id.Option.key.
	 */
	private static final Map<String, String> shipped = new LinkedHashMap<String, String>();

	private TestServices() {
	}

	/** A context parameter, put back to its former value by clear(). */
	public static void parameter(String name, String value) throws Exception {
		// Only the first change records the old value, so setting a parameter to A and then to B
		// still restores the original value rather than A.
		if (!parameters.containsKey(name)) parameters.put(name, TestContexts.get().getContextParameter(name));
		TestContexts.get().setContextParameter(name, value);
	}

	/** The service id from the provider class and the service interface (its client is <interface>Client). */
	public static void service(String id, Class<?> provider, Class<?> service) throws Exception {
		// For id CTI this sets CTI.Provider to the provider class name and Service.CTI to the
		// interface name, and clear() restores both.
		parameter(id + ".Provider", provider.getName());
		parameter("Service." + id, service.getName());
	}

	/** FlOption rows of the service id: key1, value1, key2, value2... */
	public static void options(String id, String... keyValues) throws Exception {
		FlContext context = TestContexts.get();
		Connection con = context.getConnection();
		try {
			PreparedStatement insert = con.prepareStatement("INSERT INTO FlOption (OptID, OptName, OptValue, OptCreID, OptModID, OptCrDt, OptUpd)"
					+ " VALUES (?, ?, ?, ?, ?, CURRENT_TIMESTAMP, CURRENT_TIMESTAMP)");
			// Pairs are read two at a time; with an odd count the trailing key has no value and is
			// ignored, so five arguments give two rows.
			for (int i = 0; i + 1 < keyValues.length; i += 2) {
				// an option the base ships is changed in place, and put back by clear()
				String name = id + ".Option." + keyValues[i];
				PreparedStatement select = con.prepareStatement("SELECT OptValue FROM FlOption WHERE OptName = ?");
				select.setString(1, name);
				ResultSet rs = select.executeQuery();
				// An existing row is updated through changeOption instead of inserted, so each
				// name stays on one row; its value is kept only on the first encounter, so
				// repeated calls still restore the true original.
				if (rs.next()) {
					if (!shipped.containsKey(name)) shipped.put(name, rs.getString(1));
					changeOption(id, keyValues[i], keyValues[i + 1]);
					continue;
				}
				// The id comes from the context's id factory and is appended to the list first,
				// then read back as the last element for the insert.
				optionIDs.add(context.getIdFactory().getID());
				insert.setString(1, optionIDs.get(optionIDs.size() - 1));
				insert.setString(2, id + ".Option." + keyValues[i]);
				insert.setString(3, keyValues[i + 1]);
				// Creator and modifier are both the context's system id; both timestamps are set
				// by the database.
				insert.setString(4, context.getSystemID());
				insert.setString(5, context.getSystemID());
				insert.executeUpdate();
			}
		} finally {
			con.close();
		}
	}

	/** Changes the value of an option row set by options(). */
	public static void changeOption(String id, String key, String value) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			// Matches by full name only; if no row has that name, the update changes nothing and
			// raises no error.
			PreparedStatement update = con.prepareStatement("UPDATE FlOption SET OptValue = ? WHERE OptName = ?");
			update.setString(1, value);
			update.setString(2, id + ".Option." + key);
			update.executeUpdate();
		} finally {
			con.close();
		}
	}

	/** Activates the services and waits for their loaders to hand their clients to the ServiceManager. */
	public static FlServiceManager activate(String... ids) throws Exception {
		// The ids are joined with semicolons, so activate("A", "B") stores A;B and waits for both.
		return load(String.join(";", ids), ids);
	}

	/** Sets ActivatedServices and waits for the clients of the awaited ids. */
	public static FlServiceManager load(String activatedServices, String... awaited) throws Exception {
		// ActivatedServices goes through parameter(), so clear() restores its former value.
		parameter("ActivatedServices", activatedServices);
		FlServiceManager manager = TestContexts.get().getServiceManager();
		// The clients are handed over after reload() returns, and getServiceClient throws
		// FlServiceException until that happens, hence the polling below.
		manager.reload();
		for (String id : awaited) {
			// Retries every 50 ms; the attempt with i equal to 200 rethrows, so a client must
			// appear within 201 tries, about ten seconds, or the last exception propagates.
			for (int i = 0; ; i++) {
				try {
					manager.getServiceClient(id);
					break;
				} catch (FlServiceException notYet) {
					if (i == 200) throw notYet;
					Thread.sleep(50);
				}
			}
		}
		return manager;
	}

	/** A multipart upload of the file into the folder, as the upload form sends it. */
	public static HttpServletRequest upload(HttpSession session, String folder, String fileName, String content) {
		// The nanoTime suffix gives each call its own boundary.
		String boundary = "----upload" + System.nanoTime();
		// Two parts, actualpath carrying the folder and AttFile carrying the file as text/plain;
		// each part opens with --boundary, the body closes with --boundary--, and lines end in
		// CRLF.
		String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"actualpath\"\r\n\r\n" + folder + "\r\n--" + boundary
				+ "\r\nContent-Disposition: form-data; name=\"AttFile\"; filename=\"" + fileName + "\"\r\nContent-Type: text/plain\r\n\r\n"
				+ content + "\r\n--" + boundary + "--\r\n";
		// The content type names the same boundary, and the body is sent as UTF-8 bytes.
		return TestRequests.request(session, "multipart/form-data; boundary=" + boundary, body.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Removes the Attachment row with the given id, for tests that uploaded through an action; a
	 * null or unknown id deletes nothing.
	 */
	public static void deleteAttachment(String attID) throws Exception {
		Connection con = TestContexts.get().getConnection();
		try {
			PreparedStatement delete = con.prepareStatement("DELETE FROM Attachment WHERE AttID = ?");
			delete.setString(1, attID);
			delete.executeUpdate();
		} finally {
			con.close();
		}
	}

	/** Ends the clients, removes the option rows and parameters set here. */
	public static void clear() throws Exception {
		FlContext context = TestContexts.get();
		// Terminating first stops the clients before the settings they were built from are
		// reverted.
		context.getServiceManager().terminate();
		Connection con = context.getConnection();
		try {
			PreparedStatement delete = con.prepareStatement("DELETE FROM FlOption WHERE OptID = ?");
			for (String id : optionIDs) {
				delete.setString(1, id);
				delete.executeUpdate();
			}
		} finally {
			con.close();
		}
		for (Map.Entry<String, String> former : shipped.entrySet()) {
			// The stored key is split at .Option.: for AddressNormalisation.Option.Url the id is
			// AddressNormalisation, and 8 characters past the marker's start the key is Url.
			changeOption(former.getKey().substring(0, former.getKey().indexOf(".Option.")), former.getKey().substring(former.getKey().indexOf(".Option.") + 8), former.getValue());
		}
		shipped.clear();
		// Every recorded parameter is written back, including ones whose former value was null.
		for (Map.Entry<String, String> former : parameters.entrySet()) {
			context.setContextParameter(former.getKey(), former.getValue());
		}
		// Emptying the state lets the next setup record the restored values as its own originals.
		parameters.clear();
		optionIDs.clear();
	}
}
