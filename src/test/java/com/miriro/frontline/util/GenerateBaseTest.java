/*
 * Runs GenerateBase on XML base descriptions, mostly from the command line through ToolRun and
 * once by direct construction. The tests check the arguments it refuses, the SQL scripts it
 * writes, and what it loads into the PostgreSQL schema gb_test. ToolRun.install fills that schema
 * from a description, ToolRun.connect opens it, and rows flattens a query's first column into one
 * string for comparison. dropSchema runs after every test so that each install begins with an
 * empty schema.
 */
package com.miriro.frontline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;

public class GenerateBaseTest {

	private static final String SCHEMA = "gb_test";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs after every test, whether it passed or failed, so no schema is carried from one test
	 * into the next.
	 */
	@After
	public void dropSchema() throws Exception {
		ToolRun.dropSchema(SCHEMA);
	}

	@Test
	public void refusesIncompleteOrOldArgumentsWithItsSyntax() throws Exception {
		File dir = tmp.getRoot();
		String xml = ToolRun.resource("/dbtools/small-base.xml");
		// Each call lacks or misuses something, and says[i] holds the message expected for
		// calls[i]. The first three drop -sql/-profile, -num and the description in turn; calls[3]
		// gives both -sql and -profile, calls[4] ends on -profile with no file, and calls[5] adds
		// -drop.
		String[][] calls = {
				{xml, "-num", "1", "-db", "PostgreSQL"},
				{xml, "-db", "PostgreSQL", "-sql"},
				{"-num", "1", "-db", "PostgreSQL", "-sql"},
				{xml, "-num", "1", "-sql", "-profile", "profile.xml"},
				{xml, "-num", "1", "-profile"},
				{xml, "-num", "1", "-sql", "-drop"}};
		String[] says = {"Syntax :", "Syntax :", "Syntax :", "either -sql or -profile", "If -profile is specified",
				"has been simplified"};
		for (int i = 0; i < calls.length; i++) {
			ToolRun run = ToolRun.run(dir, GenerateBase.class, calls[i]);
			assertEquals(run.out, -1 & 0xff, run.exit);
			// Every refusal exits 255 (-1 in the low eight bits) and, whatever its message, also
			// prints the syntax line that ends in (-sql || -profile <profile.xml>).
			assertTrue(run.out, run.out.contains(says[i]) && run.out.contains("(-sql || -profile <profile.xml>)"));
		}
		// No refused call may leave a script in the working folder.
		assertFalse(new File(dir, "create.sql").exists());
	}

	@Test
	public void writesTheScriptsOfTheDescription() throws Exception {
		File dir = tmp.getRoot();
		// -sql writes the scripts into the working folder, and this test opens no connection.
		ToolRun run = ToolRun.run(dir, GenerateBase.class, ToolRun.resource("/dbtools/small-base.xml"), "-num", "1", "-db", "PostgreSQL", "-sql");
		assertEquals(run.out, 0, run.exit);
		// Whitespace runs become single spaces, so a statement spread over several lines compares
		// as one line.
		String create = ToolRun.read(new File(dir, "create.sql")).replaceAll("\\s+", " ");
		// Every expected column starts with the table's radical Gbc, and the key and ID columns
		// are CHAR(16).
		assertTrue(create, create.contains("CREATE TABLE GbCompany ( GbcID CHAR(16) NOT NULL, GbcName TEXT, GbcStaff INTEGER, GbcKindID CHAR(16), "
				+ "GbcCreID CHAR(16) NOT NULL, GbcModID CHAR(16) NOT NULL, GbcCrDt TIMESTAMP NOT NULL, GbcUpd TIMESTAMP NOT NULL, GbcMbm INTEGER, GbcMbs INTEGER, PRIMARY KEY (GbcID) );"));
		// The linking column of GbContact is named with its own radical Gbt followed by the key
		// GbcID of GbCompany.
		assertTrue(create, create.contains("CREATE TABLE GbContact ( GbtID CHAR(16) NOT NULL, GbtMail TEXT, GbtGbcID CHAR(16),"));
		assertTrue(create, create.contains("CREATE TABLE MvaActRoles (") && create.contains("CREATE VIEW Referential AS"));
		// Foreign keys go into a separate script, where GbcKindID, whose dictionary target is the
		// reference table GbKind, is keyed to RefValues (RefID).
		assertTrue(ToolRun.read(new File(dir, "fk.sql")).contains("ALTER TABLE GbCompany ADD CONSTRAINT FK_GbcKindID_Ref FOREIGN KEY (GbcKindID) REFERENCES RefValues (RefID);"));
		// The linking column GbtGbcID gets its own index.
		assertTrue(ToolRun.read(new File(dir, "index.sql")).contains("CREATE INDEX IDX_GbtGbcID ON GbContact (GbtGbcID);"));
		assertTrue(ToolRun.read(new File(dir, "drop.sql")).contains("DROP TABLE GbCompany"));
	}

	@Test
	public void loadsTheDictionaryReferencesAndActorsOnceIntoAnEmptyBase() throws Exception {
		File dir = tmp.getRoot();
		String xml = ToolRun.resource("/dbtools/small-base.xml");
		ToolRun run = ToolRun.install(dir, xml, SCHEMA);
		assertEquals(run.out, 0, run.exit);
		// Exception text in the output fails the test even when the exit status is 0.
		assertFalse(run.out, run.out.contains("Exception"));
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// rows joins the first column of each row with commas, so this lists the three actors
			// in ActID order.
			assertEquals("System,Anonymous,admin", rows(con, "SELECT ActLogin FROM Actor ORDER BY ActID"));
			assertEquals("0000010000000001", rows(con, "SELECT ActID FROM Actor WHERE ActCode = 'sys'"));
			assertEquals("GbCompany:Gbc:gbtest", rows(con, "SELECT ObjSql || ':' || ObjRadical || ':' || ObjModule FROM Objects WHERE ObjSql = 'GbCompany'"));
			// COALESCE takes the table name for a field pointing at a reference table and the
			// object name otherwise. GbcKindID points at the reference table GbKind and GbtGbcID
			// at the object GbCompany.
			assertEquals("GbcKindID:GbKind,GbtGbcID:GbCompany", rows(con, "SELECT FldSql || ':' || COALESCE(TabName, ObjSql) FROM Field "
					+ "LEFT JOIN Tables ON TabID = FldTabID LEFT JOIN Objects ON ObjID = FldFobID WHERE FldSql IN ('GbcKindID', 'GbtGbcID') ORDER BY FldSql"));
			// GbKind's values with their Te1 text, in value order.
			assertEquals("CUSTOMER:Customer,SUPPLIER:Supplier", rows(con, "SELECT RefVal || ':' || RefTe1 FROM RefValues, Tables WHERE RefTabID = TabID AND TabName = 'GbKind' ORDER BY RefVal"));
			// Labels are stored per language, and the fr_FR label of L9901 must keep its accented
			// letter.
			assertEquals("Société", rows(con, "SELECT LblLabel FROM Label, Languages WHERE LblCodeLng = RefID AND RefVal = 'fr_FR' AND LblCodeMsg = 'L9901'"));
			// admin's rows in MvaActRoles point at the RefValues row ADMIN.
			assertEquals("ADMIN", rows(con, "SELECT RefVal FROM MvaActRoles, Actor, RefValues WHERE MvaColID = ActID AND MvaText = RefID AND ActLogin = 'admin'"));
			assertEquals("1", rows(con, "SELECT COUNT(*) FROM Base WHERE BasID = '0000010000000000'"));

			// a base that holds actors is not loaded again
			run = ToolRun.run(dir, GenerateBase.class, xml, "-num", "1", "-db", "PostgreSQL", "-profile", "profile.xml");
			// The second load of the same description is refused because actors already exist, and
			// the count shows the three actors above are still the only ones.
			assertTrue(run.out, run.out.contains("already data in the database"));
			assertEquals("3", rows(con, "SELECT COUNT(*) FROM Actor"));
		}
	}

	@Test
	public void itsDropScriptsEmptyTheBaseItBuilt() throws Exception {
		File dir = tmp.getRoot();
		assertEquals(0, ToolRun.install(dir, ToolRun.resource("/dbtools/small-base.xml"), SCHEMA).exit);
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// fkdrop.sql runs before drop.sql in a single execute, so no foreign key still
			// references a table when drop.sql drops it, which PostgreSQL would refuse.
			con.createStatement().execute(ToolRun.read(new File(dir, "fkdrop.sql")) + ToolRun.read(new File(dir, "drop.sql")));
			// Counts the tables (r) and views (v) left in the schema; the regnamespace cast turns
			// the schema name into its OID.
			assertEquals("0", rows(con, "SELECT COUNT(*) FROM pg_class WHERE relnamespace = '" + SCHEMA + "'::regnamespace AND relkind IN ('r', 'v')"));
		}
	}

	@Test
	public void writesEachNestedMenuElementOnceUnderItsParent() throws Exception {
		File dir = tmp.getRoot();
		// the small description with the menu tables of the shipped one and a menu nested three deep
		String base = ToolRun.read(new File(ToolRun.resource("/db/base.xml")));
		StringBuilder tables = new StringBuilder();
		for (String name : new String[] {"Software", "Menu", "MenuElement"}) {
			// DOTALL lets the match cross lines, and the lazy .*? stops at the first </table>, so
			// each match is the one table definition named.
			Matcher table = Pattern.compile("<table name=\"" + name + "\".*?</table>", Pattern.DOTALL).matcher(base);
			assertTrue(name, table.find());
			tables.append(table.group());
		}
		// The appended text closes the module after the copied tables, then adds a software
		// element whose menu nests A, then B, then C.
		tables.append("</module><software name=\"Test\" code=\"TST\"><menu name=\"Main\"><menuelement name=\"A\">"
				+ "<menuelement name=\"B\"><menuelement name=\"C\"/></menuelement></menuelement></menu></software>");
		File xml = new File(dir, "menu-base.xml");
		// Each </module> of the small description is replaced by the copied tables followed by the
		// software element.
		Files.write(xml.toPath(), ToolRun.read(new File(ToolRun.resource("/dbtools/small-base.xml"))).replace("</module>", tables)
				.getBytes(StandardCharsets.UTF_8));
		ToolRun run = ToolRun.install(dir, xml.getPath(), SCHEMA);
		assertEquals(run.out, 0, run.exit);
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// One row per element with its parent's label, empty for A at the top. An element
			// written twice would appear twice in this list.
			assertEquals("A:,B:A,C:B", rows(con, "SELECT e.MelLabel || ':' || COALESCE(p.MelLabel, '') FROM MenuElement e "
					+ "LEFT JOIN MenuElement p ON p.MelID = e.MelParentID ORDER BY e.MelLabel, p.MelLabel"));
		}
	}

	@Test
	public void givesTheTransferDataOfItsOwnFile() throws Exception {
		FlContext context = TestContexts.get();
		String reference = "<base><reference name=\"%s\" radical=\"%s\"><description><column code=\"te1\" name=\"Te1\"/></description></reference></base>";
		// Two instances parse two one-reference descriptions. The second is built only so that the
		// first can be read after it.
		GenerateBase first = new GenerateBase(new ByteArrayInputStream(String.format(reference, "GbFirst", "Gbf").getBytes(StandardCharsets.UTF_8)), false, context);
		new GenerateBase(new ByteArrayInputStream(String.format(reference, "GbSecond", "Gbs").getBytes(StandardCharsets.UTF_8)), false, context);
		// Reading after the second parse shows that the first instance's Tables list still names
		// its own table, not GbSecond.
		assertEquals("GbFirst", first.getParsedDataForTransfer().get("Tables").get(0).get("TabName"));
	}

	/**
	 * Joins the first column of every row with commas, in the query's order; an empty result gives
	 * an empty string.
	 */
	static String rows(Connection con, String query) throws Exception {
		StringBuilder result = new StringBuilder();
		try (ResultSet rs = con.createStatement().executeQuery(query)) {
			while (rs.next()) result.append(result.length() == 0 ? "" : ",").append(rs.getString(1));
		}
		return result.toString();
	}
}
