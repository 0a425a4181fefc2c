/*
 * Runs command-line tools through ToolRun in a process of their own, against the schema bt_test,
 * which is dropped and created anew before each test and dropped after it. ToolRun.profile writes
 * a connection profile for that schema into the temporary folder. A test either passes the
 * profile's path to the tool or reads the URL, login and password back out of it with value.
 * Results are checked in the tool's exit code and printed output, and in the rows found afterwards
 * through a direct connection on the schema.
 */
package com.miriro.frontline.util;

import static com.miriro.frontline.util.GenerateBaseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The tools that run SQL on a base through a connection of their own, on a schema of the test. */
public class BaseToolsTest {

	private static final String SCHEMA = "bt_test";

	/**
	 * Holds each test's profile, scripts and logs; JUnit deletes it after the test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void createSchema() throws Exception {
		// Dropping first clears any schema an aborted run left behind, which would otherwise make
		// CREATE SCHEMA fail.
		ToolRun.dropSchema(SCHEMA);
		// The connection is opened on public because bt_test does not exist yet.
		try (Connection con = ToolRun.connect("public"); Statement stmt = con.createStatement()) {
			stmt.execute("CREATE SCHEMA " + SCHEMA);
		}
	}

	@After
	public void dropSchema() throws Exception {
		ToolRun.dropSchema(SCHEMA);
	}

	@Test
	public void sqlExecutorRunsAScriptOfInstructionsEndedByItsDelimiters() throws Exception {
		File dir = tmp.getRoot();
		String profile = ToolRun.read(ToolRun.profile(dir, SCHEMA));
		String url = value(profile, "dburl"), login = value(profile, "dblogin"), password = value(profile, "dbpassword");
		// The script mixes both delimiters, a line comment, a block comment and an instruction
		// split over two lines; the argument GO$$; given to SQLExecutor lists both delimiters.
		Files.write(new File(dir, "notes.sql").toPath(), ("-- the notes\nCREATE TABLE Note (NotID INTEGER, NotText TEXT);\n"
				+ "INSERT INTO Note VALUES (1,\n'first')\nGO\n/* the second */\nINSERT INTO Note VALUES (2, 'second');\n").getBytes(StandardCharsets.UTF_8));
		ToolRun run = ToolRun.run(dir, SQLExecutor.class, "notes.sql", "PostgreSQL", url, login, password, "GO$$;");
		assertEquals(run.out, 0, run.exit);
		// The logged instruction shows the line break inside the first INSERT turned into a single
		// space.
		assertTrue(run.out, run.out.contains("Execute >> INSERT INTO Note VALUES (1, 'first')") && run.out.contains("executed on '" + url + "'"));
		try (Connection con = ToolRun.connect(SCHEMA)) {
			assertEquals("1:first,2:second", rows(con, "SELECT NotID || ':' || NotText FROM Note ORDER BY NotID"));
		}

		// the first failing instruction stops the script
		Files.write(new File(dir, "bad.sql").toPath(), "INSERT INTO Missing VALUES (1);\nINSERT INTO Note VALUES (3, 'third');\n".getBytes(StandardCharsets.UTF_8));
		run = ToolRun.run(dir, SQLExecutor.class, "bad.sql", "PostgreSQL", url, login, password, ";");
		// The tool's exit status of -1 reaches the parent as its low eight bits, 255.
		assertEquals(run.out, -1 & 0xff, run.exit);
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// The count stays at 2 because the failing insert stopped the script before the third
			// note.
			assertEquals("2", rows(con, "SELECT COUNT(*) FROM Note"));
		}

		// a delimiter inside a literal stays in it, and a script that cannot be read runs nothing and fails
		Files.write(new File(dir, "more.sql").toPath(), "INSERT INTO Note VALUES (3, 'third; last');\n".getBytes(StandardCharsets.UTF_8));
		run = ToolRun.run(dir, SQLExecutor.class, "more.sql", "PostgreSQL", url, login, password, ";");
		assertEquals(run.out, 0, run.exit);
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// The semicolon inside the quoted text did not end the instruction.
			assertEquals("third; last", rows(con, "SELECT NotText FROM Note WHERE NotID = 3"));
		}
		run = ToolRun.run(dir, SQLExecutor.class, "missing.sql", "PostgreSQL", url, login, password, ";");
		assertEquals(run.out, -1 & 0xff, run.exit);
		// A script that cannot be read prints no "executed on" line, so nothing was run.
		assertFalse(run.out, run.out.contains("executed on"));

		// Without the delimiter argument the tool stops with an arguments error.
		run = ToolRun.run(dir, SQLExecutor.class, "notes.sql", "PostgreSQL", url, login, password);
		assertTrue(run.out, run.out.contains("Arguments error"));
	}

	/** A base of the former kind: the values of every multivalued field in Multival, found by a key in the field's column. */
	private static void formerMultivalBase(String more) throws Exception {
		try (Connection con = ToolRun.connect(SCHEMA); Statement stmt = con.createStatement()) {
			// Worked example of the former layout: Gadget G1 holds the keys K1, K2 and K3 in its
			// three multivalued columns, and the Multival rows with MvaColID K1 (two of them, at
			// positions 0 and 1), K2 and K3 are their values. GadTags has a text type through
			// FldFltID, GadOwners links to Gadget through FldFobID, and GadSizes has the integer
			// type. The more argument is appended after the last INSERT so a test can add a
			// statement of its own.
			stmt.execute("CREATE TABLE Objects (ObjID CHAR(16), ObjSql VARCHAR(64), ObjRadical VARCHAR(8));"
					+ "CREATE TABLE RefValues (RefID CHAR(16), RefVal VARCHAR(64));"
					+ "CREATE TABLE Field (FldID CHAR(16), FldSql VARCHAR(64), FldObjID CHAR(16), FldMultival INTEGER, FldFobID CHAR(16), FldTabID CHAR(16), FldFltID CHAR(16));"
					+ "CREATE TABLE Gadget (GadID CHAR(16) PRIMARY KEY, GadTags CHAR(16), GadOwners CHAR(16), GadSizes CHAR(16));"
					+ "CREATE TABLE Multival (MvaID CHAR(16), MvaColID CHAR(16), MvaText TEXT, MvaInteger INTEGER, MvaPosition INTEGER);"
					+ "INSERT INTO Objects VALUES ('0000010000000001', 'Gadget', 'Gad');"
					+ "INSERT INTO RefValues VALUES ('0000010000000002', 'CHAR|VARCHAR|LONGVARCHAR|CLOB'), ('0000010000000003', 'INTEGER');"
					+ "INSERT INTO Field VALUES ('00000100000000F1', 'GadTags', '0000010000000001', 1, NULL, NULL, '0000010000000002'),"
					+ " ('00000100000000F2', 'GadOwners', '0000010000000001', 1, '0000010000000001', NULL, NULL),"
					+ " ('00000100000000F3', 'GadSizes', '0000010000000001', 1, NULL, NULL, '0000010000000003');"
					+ "INSERT INTO Gadget VALUES ('G1', 'K1', 'K2', 'K3');"
					+ "INSERT INTO Multival VALUES ('M1', 'K1', 'red', NULL, 0), ('M2', 'K1', 'blue', NULL, 1), ('M3', 'K2', 'G1', NULL, 0), ('M4', 'K3', NULL, 42, 0);"
					+ more);
		}
	}

	@Test
	public void upgradeMultivalMovesTheValuesOfMultivalTableIntoATablePerField() throws Exception {
		formerMultivalBase("");
		File dir = tmp.getRoot();
		String profile = ToolRun.profile(dir, SCHEMA).getPath();
		// -test only writes the queries to its log
		assertEquals(0, ToolRun.run(dir, UpgradeMultival.class, "-db", "PostgreSQL", "-profile", profile, "-tables", "-fk", "-test").exit);
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// PostgreSQL folds unquoted names to lower case, so the new tables are looked for as
			// mva%.
			assertEquals("0", rows(con, "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = '" + SCHEMA + "' AND table_name LIKE 'mva%'"));
		}

		ToolRun run = ToolRun.run(dir, UpgradeMultival.class, "-db", "PostgreSQL", "-profile", profile, "-tables", "-fk");
		assertEquals(run.out, 0, run.exit);
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// In each new table, MvaColID holds the ID G1 of the Gadget row instead of its key K1,
			// and positions are kept. Text and link values land in MvaText and the integer in
			// MvaInteger, as the field types say.
			assertEquals("M1:G1:red:0,M2:G1:blue:1", rows(con, "SELECT MvaID || ':' || MvaColID || ':' || MvaText || ':' || MvaPosition FROM MvaGadTags ORDER BY MvaID"));
			assertEquals("M3:G1:G1", rows(con, "SELECT MvaID || ':' || MvaColID || ':' || MvaText FROM MvaGadOwners"));
			assertEquals("M4:G1:42", rows(con, "SELECT MvaID || ':' || MvaColID || ':' || MvaInteger FROM MvaGadSizes"));
			// Each new table gets one foreign key, and PostgreSQL reports the names in lower case.
			assertEquals("mvagadowners:fk_00000000f2_1,mvagadsizes:fk_00000000f3_1,mvagadtags:fk_00000000f1_1", rows(con, "SELECT table_name || ':' || constraint_name "
					+ "FROM information_schema.table_constraints WHERE table_schema = '" + SCHEMA + "' AND constraint_type = 'FOREIGN KEY' ORDER BY 1"));
		}

		run = ToolRun.run(dir, UpgradeMultival.class, "-db", "PostgreSQL", "-tables");
		// Without -profile the tool exits with 1 and prints its usage.
		assertEquals(1, run.exit);
		assertTrue(run.out, run.out.contains("-profile   name of the file containing connection profile"));
	}

	@Test
	public void upgradeMultivalGoesOnWithTheNextFieldsPastAFieldThatFails() throws Exception {
		// A MvaGadTags table created beforehand makes the creation of that field's table fail.
		formerMultivalBase("CREATE TABLE MvaGadTags (MvaID CHAR(16))");
		File dir = tmp.getRoot();
		ToolRun run = ToolRun.run(dir, UpgradeMultival.class, "-db", "PostgreSQL", "-profile", ToolRun.profile(dir, SCHEMA).getPath(), "-tables");
		// The failure is logged, and the two other fields are still moved.
		assertTrue(run.out, run.out.contains("SQLException on creating MvaGadTags"));
		try (Connection con = ToolRun.connect(SCHEMA)) {
			assertEquals("M3:G1:G1", rows(con, "SELECT MvaID || ':' || MvaColID || ':' || MvaText FROM MvaGadOwners"));
			assertEquals("M4:G1:42", rows(con, "SELECT MvaID || ':' || MvaColID || ':' || MvaInteger FROM MvaGadSizes"));
		}
	}

	private static String value(String profile, String tag) {
		// Finds the first element named by tag that carries a value attribute and returns that
		// value; the test fails if the profile has no such element.
		Matcher m = Pattern.compile("<" + tag + " value=\"([^\"]*)\"").matcher(profile);
		assertTrue(profile, m.find());
		return m.group(1);
	}
}
