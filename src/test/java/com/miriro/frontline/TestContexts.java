/*
 * Builds the one FlContext that all tests share without running the constructors of FlContext or
 * LicenceManager, then registers it where Frontline and GuiceFactory hand contexts out. get()
 * builds it once under the class lock. build() gives the allocated objects the fields later steps
 * read and hands the LicenceManager an in-memory licence. It then runs the context's own init
 * steps in order and grants rights and the admin's licence in the base, and only after that
 * initialises licences and managers.
 */
package com.miriro.frontline;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import com.miriro.frontline.guice.GuiceFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The context of /META-INF/frontline.xml as the tests use it: they begin behind its licence step.
 * FlContext's constructors run LicenceManager, which refuses without /META-INF/frontline.lic, and
 * none ships; so the context and its LicenceManager are allocated here without their
 * constructors, the licence content the later steps read is given in memory (the CI database on
 * localhost, webapp number 1 as scripts/create-database.sh builds it; one software, TST, with
 * unlimited permanent licences, read and write rights on every object of the base, and held by the
 * administrator), and FlContext's own steps after the licence run as FlContext.load() runs them.
 */
public final class TestContexts {

	private static final String SOFTWARE = "TST";

	private static FlContext context;

	private TestContexts() {
	}

	public static synchronized FlContext get() throws Exception {
		if (context == null) {
			context = build();
			// the code that asks Frontline.getContext("/frontline") (requests, tools, services) gets it too
			Field contexts = Frontline.class.getDeclaredField("lstFlContext");
			contexts.setAccessible(true);
			((Hashtable)contexts.get(null)).put(context.getContextName(), context);
		}
		return context;
	}

	private static FlContext build() throws Exception {
		FlContext ctx = allocate(FlContext.class);
		set(ctx, "httpSessions", new Vector());
		set(ctx, "radicalByObjects", new Hashtable());
		ctx.populateParameters(contextElement("/frontline"), null);

		LicenceManager licenceManager = allocate(LicenceManager.class);
		set(licenceManager, "context", ctx);
		set(licenceManager, "licence", new LicenceBean(licenceContent()));
		set(licenceManager, "actorPermLicAccess", new Hashtable());
		set(licenceManager, "actorFloatLicAccess", new Hashtable());
		set(licenceManager, "currentLicences", new Hashtable());
		set(licenceManager, "remainingFloatingLics", new Hashtable());
		set(licenceManager, "softwareBeans", new Vector());
		set(ctx, "licenceManager", licenceManager);

		// Each step relies on those before it; no connection can be taken before initDataSource.
		ctx.initDataSource();
		ctx.populateOptions();
		ctx.initDataDictionary();
		ctx.initIdFactory();
		// The TST entry of the licence's Access table; each row of Objects is put into it below
		// under its ObjSql, with the value 3.
		Hashtable rights = (Hashtable)licenceManager.getLicence().getAccess().get(SOFTWARE);
		Connection con = ctx.getConnection();
		try {
			ResultSet rs = con.createStatement().executeQuery("SELECT ObjSql FROM Objects");
			while (rs.next()) rights.put(rs.getString(1), 3);
			rs = con.createStatement().executeQuery("SELECT ActID FROM Actor WHERE ActLogin = 'admin'");
			// With no admin row, getString throws and the build fails.
			rs.next();
			// Deleting first leaves a single MvaActPermLics row for the admin however many times
			// the tests have run on the base; that row's ID and owner are both the admin's ActID.
			con.createStatement().executeUpdate("DELETE FROM MvaActPermLics WHERE MvaColID = '" + rs.getString(1) + "'");
			con.createStatement().executeUpdate("INSERT INTO MvaActPermLics (MvaID, MvaColID, MvaText, MvaPosition) VALUES ('"
					+ rs.getString(1) + "', '" + rs.getString(1) + "', '" + SOFTWARE + "', 0)");
		} finally {
			con.close();
		}
		// Runs after the admin's row is written, so the licence steps find it in the base.
		ctx.initLicences();
		ctx.initManagers();
		// the context that injected actions, checkers and DAOs receive
		GuiceFactory.setContext(ctx);
		return ctx;
	}

	private static Hashtable licenceContent() {
		Hashtable content = new Hashtable();
		// Each part of the base's address can be changed with a system property, e.g.
		// -Dfl.db.port=5433.
		content.put("ServerName", System.getProperty("fl.db.host", "localhost"));
		content.put("PortNumber", System.getProperty("fl.db.port", "5432"));
		content.put("DatabaseName", System.getProperty("fl.db.name", "frontline"));
		content.put("WebappNumber", "1");
		content.put("SoftwareNames", new Hashtable(Collections.singletonMap(SOFTWARE, "Tests")));
		content.put("PermLicences", new Hashtable(Collections.singletonMap(SOFTWARE, -1)));
		content.put("Access", new Hashtable(Collections.singletonMap(SOFTWARE, new Hashtable())));
		return content;
	}

	private static Element contextElement(String name) throws Exception {
		NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(TestContexts.class.getResource("/META-INF/frontline.xml").toString()).getElementsByTagName("context");
		for (int i = 0; i < nodes.getLength(); i++) {
			// The first <context> whose name attribute matches is returned; later ones are
			// ignored.
			if (name.equals(((Element)nodes.item(i)).getAttribute("name"))) return (Element)nodes.item(i);
		}
		throw new IllegalStateException("no context " + name + " in frontline.xml");
	}

	@SuppressWarnings("unchecked")
	private static <T> T allocate(Class<T> type) throws Exception {
		Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		field.setAccessible(true);
		Object unsafe = field.get(null);
		// allocateInstance of theUnsafe makes an object without running any constructor or field
		// initialiser, leaving every field null, 0 or false; it is reached by reflection, so
		// sun.misc is never imported.
		return (T)unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	static void set(Object target, String name, Object value) throws Exception {
		// getDeclaredField looks only at the target's own class, so a field inherited from a
		// superclass throws NoSuchFieldException; setAccessible opens private fields.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
