/*
 * Runs a tool's main in a child JVM and returns its exit code and merged output. The command
 * reuses this JVM's java, its classpath and any fl.db.* properties; the run waits up to 180
 * seconds and is then killed. The database helpers share one URL, built by url from fl.db.* with
 * defaults. profile writes a copy of the project profile pointed at a schema, connect reads the
 * login and password from that same profile, and install chains the scripts and the profile load
 * into a new schema.
 */
package com.miriro.frontline.util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The database tools end with System.exit, so the tests run their main as their users do: in a
 * child JVM on the tests' classpath, in a working directory of the test, against a schema of its
 * own in the tests' database (fl.db.* as TestContexts reads them), reached through a copy of
 * src/main/resources/db/profile.xml.
 */
final class ToolRun {

	/**
	 * Process exit code, kept to 8 bits, so a tool's -1 arrives as 255.
	 */
	final int exit;
	/**
	 * Standard output and error together, in the order they were written.
	 */
	final String out;

	private ToolRun(int exit, String out) {
		this.exit = exit;
		this.out = out;
	}

	static ToolRun run(File dir, Class<?> main, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		// The child uses the java of the JDK running the tests.
		cmd.add(System.getProperty("java.home") + "/bin/java");
		// Only properties that are set are passed on; otherwise the child falls back to its own
		// defaults.
		for (String name : new String[] {"fl.db.host", "fl.db.port", "fl.db.name"}) {
			if (System.getProperty(name) != null) cmd.add("-D" + name + "=" + System.getProperty(name));
		}
		cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		// The output file is named after the class, so a second run of the same tool in the same
		// folder overwrites it.
		File log = new File(dir, main.getSimpleName() + ".out");
		Process process = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
		// When the time runs out, the child is killed and the test fails with whatever it had
		// printed so far.
		if (!process.waitFor(180, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new AssertionError(main.getName() + " did not end: " + read(log));
		}
		return new ToolRun(process.exitValue(), read(log));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	static String resource(String name) throws Exception {
		// Resources must be plain files on disk, because tools receive their path rather than
		// their contents.
		return new File(ToolRun.class.getResource(name).toURI()).getPath();
	}

	private static String profileText() throws Exception {
		return new String(Files.readAllBytes(new File(resource("/db/profile.xml")).toPath()), StandardCharsets.UTF_8);
	}

	private static String url(String schema) {
		return "jdbc:postgresql://" + System.getProperty("fl.db.host", "localhost") + ":" + System.getProperty("fl.db.port", "5432")
				+ "/" + System.getProperty("fl.db.name", "frontline") + "?currentSchema=" + schema;
	}

	/** The project's connection profile, pointed at the schema. */
	static File profile(File dir, String schema) throws Exception {
		File file = new File(dir, "profile.xml");
		// Only the first JDBC URL is replaced, from jdbc:postgresql: up to the closing quote; the
		// rest of the profile is copied as it is.
		Files.write(file.toPath(), profileText().replaceFirst("jdbc:postgresql:[^\"]*", url(schema)).getBytes(StandardCharsets.UTF_8));
		return file;
	}

	static Connection connect(String schema) throws Exception {
		String profile = profileText();
		// The credentials always come from the project profile, whatever the schema.
		return DriverManager.getConnection(url(schema), value(profile, "dblogin"), value(profile, "dbpassword"));
	}

	private static String value(String profile, String tag) {
		// Takes the value attribute of the first element with that tag.
		Matcher m = Pattern.compile("<" + tag + " value=\"([^\"]*)\"").matcher(profile);
		m.find();
		return m.group(1);
	}

	static void dropSchema(String schema) throws Exception {
		// Connects through public so the target schema does not have to exist; CASCADE also
		// removes its tables and views.
		try (Connection con = connect("public"); Statement stmt = con.createStatement()) {
			stmt.execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
		}
	}

	/**
	 * Builds a new schema from the description as scripts/create-database.sh builds the base:
	 * GenerateBase -sql, its create, fk and index scripts, then GenerateBase -profile.
	 */
	static ToolRun install(File dir, String xml, String schema) throws Exception {
		// The scripts are written first; if that fails, nothing is touched in the database.
		ToolRun sql = run(dir, GenerateBase.class, xml, "-num", "1", "-db", "PostgreSQL", "-sql");
		if (sql.exit != 0) throw new AssertionError(sql.out);
		// Dropping first clears whatever an earlier failed run left behind.
		dropSchema(schema);
		try (Connection con = connect("public"); Statement stmt = con.createStatement()) {
			stmt.execute("CREATE SCHEMA " + schema);
		}
		try (Connection con = connect(schema); Statement stmt = con.createStatement()) {
			for (String script : new String[] {"create.sql", "fk.sql", "index.sql"}) {
				// Each script is sent whole in one execute call, in order: tables, then foreign
				// keys, then indexes.
				stmt.execute(read(new File(dir, script)));
			}
		}
		// The profile is written into dir as profile.xml, so later runs in the same folder can
		// name it relatively.
		return run(dir, GenerateBase.class, xml, "-num", "1", "-db", "PostgreSQL", "-profile", profile(dir, schema).getPath());
	}
}
