/*
 * Runs UpgradeBase in child JVMs through ToolRun. First it checks that the tool refuses to start
 * without -deprecated or any of its required arguments. Then it installs the small base into
 * schema ub_test and upgrades it with a changed description. The schema's columns and dictionary,
 * and the tool's CSV log, are then checked through rows from GenerateBaseTest. The schema is
 * dropped after each test.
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

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpgradeBaseTest {

	/**
	 * Dropped with all its tables after each test.
	 */
	private static final String SCHEMA = "ub_test";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void dropSchema() throws Exception {
		ToolRun.dropSchema(SCHEMA);
	}

	@Test
	public void refusesToRunWithoutDeprecatedOrItsRequiredArguments() throws Exception {
		File dir = tmp.getRoot();
		String xml = ToolRun.resource("/dbtools/small-base.xml");
		// With every argument except -deprecated, the tool stops with a warning rather than its
		// syntax text.
		ToolRun run = ToolRun.run(dir, UpgradeBase.class, xml, "-db", "PostgreSQL", "-profile", "profile.xml", "-log", "log.csv");
		assertEquals(run.out, -1 & 0xff, run.exit);
		assertTrue(run.out, run.out.contains("Si vous voulez continuer") && run.out.contains("-deprecated") && !run.out.contains("Syntax :"));

		// Each call has -deprecated but lacks one of -log, -profile, -db or the description.
		String[][] calls = {
				{xml, "-deprecated", "-db", "PostgreSQL", "-profile", "profile.xml"},
				{xml, "-deprecated", "-db", "PostgreSQL", "-log", "log.csv"},
				{xml, "-deprecated", "-profile", "profile.xml", "-log", "log.csv"},
				{"-deprecated", "-db", "PostgreSQL", "-profile", "profile.xml", "-log", "log.csv"}};
		for (String[] call : calls) {
			run = ToolRun.run(dir, UpgradeBase.class, call);
			assertEquals(run.out, -1 & 0xff, run.exit);
			assertTrue(run.out, run.out.contains("Syntax :") && run.out.contains("-log <log.csv>"));
		}
		// No refused call may start the log.
		assertFalse(new File(dir, "log.csv").exists());
	}

	@Test
	public void addsTheNewColumnsAndReferenceTableToTheBaseAndItsDictionary() throws Exception {
		File dir = tmp.getRoot();
		ToolRun install = ToolRun.install(dir, ToolRun.resource("/dbtools/small-base.xml"), SCHEMA);
		assertEquals(install.out, 0, install.exit);
		String counter;
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// Kept so the counter can be compared after the upgrade.
			counter = rows(con, "SELECT BasCounter FROM Base");
		}

		// the description, with a new int column and a new reference column in GbCompany
		File upgrade = new File(dir, "upgrade.xml");
		// Inserts an int field and a GbLevel reference field after KindID, and adds the GbLevel
		// reference table, with one row, just before the closing base tag.
		Files.write(upgrade.toPath(), ToolRun.read(new File(ToolRun.resource("/dbtools/small-base.xml")))
				.replace("<field name=\"KindID\" ref=\"GbKind\"/>", "<field name=\"KindID\" ref=\"GbKind\"/><field name=\"Rating\" type=\"int\"/><field name=\"LevelID\" ref=\"GbLevel\"/>")
				.replace("</base>", "<reference name=\"GbLevel\" radical=\"Gbl\"><description><column code=\"te1\" name=\"Te1\"/></description>"
						+ "<values><row code=\"GOLD\" te1=\"Gold\"/></values></reference></base>").getBytes(StandardCharsets.UTF_8));
		File log = new File(dir, "upgrade.csv");
		// profile.xml is the copy install wrote into dir, pointed at ub_test.
		ToolRun run = ToolRun.run(dir, UpgradeBase.class, upgrade.getPath(), "-deprecated", "-db", "PostgreSQL",
				"-profile", "profile.xml", "-log", log.getPath());
		assertEquals(run.out, 0, run.exit);
		assertTrue(run.out, run.out.contains("UpgradeBase is done"));
		try (Connection con = ToolRun.connect(SCHEMA)) {
			// PostgreSQL stores unquoted names in lower case, so information_schema is queried
			// with lower-case names.
			assertEquals("gbclevelid:character,gbcrating:integer", rows(con, "SELECT column_name || ':' || data_type FROM information_schema.columns "
					+ "WHERE table_schema = '" + SCHEMA + "' AND table_name = 'gbcompany' AND column_name IN ('gbcrating', 'gbclevelid') ORDER BY 1"));
			// The int field has no reference table, so COALESCE gives it an empty name.
			assertEquals("GbcLevelID:GbLevel,GbcRating:", rows(con, "SELECT FldSql || ':' || COALESCE(TabName, '') FROM Field JOIN Objects ON ObjID = FldObjID "
					+ "LEFT JOIN Tables ON TabID = FldTabID WHERE ObjSql = 'GbCompany' AND FldSql IN ('GbcRating', 'GbcLevelID') ORDER BY FldSql"));
			assertEquals("GOLD:Gold", rows(con, "SELECT RefVal || ':' || RefTe1 FROM RefValues, Tables WHERE RefTabID = TabID AND TabName = 'GbLevel' AND TabRadical = 'Gbl'"));
			// the columns and rows it had stay
			assertEquals("SUPPLIER", rows(con, "SELECT RefVal FROM RefValues, Tables WHERE RefTabID = TabID AND TabName = 'GbKind' AND RefVal = 'SUPPLIER'"));
			// The existing field is not added a second time.
			assertEquals("1", rows(con, "SELECT COUNT(*) FROM Field WHERE FldSql = 'GbcStaff'"));
			// the IDs it gave are kept from the next run's
			assertTrue(Long.parseLong(rows(con, "SELECT BasCounter FROM Base")) > Long.parseLong(counter));
		}
		String csv = ToolRun.read(log);
		// Each log row is made of quoted fields separated by semicolons.
		assertTrue(csv, csv.contains("\"WARNING_CREATE\";\"Y\";\"Field\";\"GbCompany, GbcRating\";\"creating new field\""));
		assertTrue(csv, csv.contains("\"WARNING_CREATE\";\"Y\";\"Tables\";\"GbLevel - Gbl\""));
	}
}
