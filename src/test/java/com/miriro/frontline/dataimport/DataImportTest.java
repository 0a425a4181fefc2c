/*
 * Tests DataImportAction, the data import task. The task takes a working folder as its first
 * argument, then -xml with the import description, and -s with the data file when the source is a
 * file. Descriptions and data come either from the /dataimport test resources or from files
 * written into a JUnit temporary folder, and the task writes its trash files under that same
 * folder. The checks read the imported enterprises back by EntCode. An @After method deletes the
 * DITEST1 to DITEST3 enterprises and the trash reports of the resource files, so every test starts
 * from the same base.
 */
package com.miriro.frontline.dataimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.webdav.lib.PropertyName;
import org.apache.webdav.lib.WebdavResource;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miriro.frontline.DataImportAction;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.TestContexts;
import com.miriro.frontline.Utils;
import com.miriro.frontline.tasks.ETaskStatus;

public class DataImportTest {

	/**
	 * A new folder is created for each test; it receives the written descriptions and data and the
	 * task's trash directory.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aCsvImportPutsItsRowsIntoTheBase() throws Exception {
		FlContext ctx = TestContexts.get();
		importFile(ctx, "enterprises.csv");
		EnterpriseBean one = enterprise(ctx, "DITEST1");
		assertEquals("Import One", one.getEntCorpName());
		assertEquals("LYON", one.getEntCity());
		assertEquals(1000, one.getEntTurnOver());
		assertEquals("Import Two", enterprise(ctx, "DITEST2").getEntCorpName());
	}

	@Test
	public void anImportedKeyUpdatesItsRowAndAWrongNumberSendsTheLineToTheTrash() throws Exception {
		FlContext ctx = TestContexts.get();
		// The second import runs over the first; import.xml's update key is EntCode, as the
		// replace in a later test shows, so a known code updates its row.
		importFile(ctx, "enterprises.csv");
		importFile(ctx, "changes.csv");
		EnterpriseBean one = enterprise(ctx, "DITEST1");
		assertEquals("Import One again", one.getEntCorpName());
		assertEquals(1500, one.getEntTurnOver());
		// DITEST3's line is rejected, so no enterprise with that code exists.
		assertTrue(list(ctx, "DITEST3").isEmpty());
		// The rejected line lands in trash/Enterprise.1.trash.txt under the working folder, read
		// as ISO-8859-1.
		String trash = new String(Files.readAllBytes(new File(folder.getRoot(), "trash/Enterprise.1.trash.txt").toPath()), "ISO-8859-1");
		// The trash content doubles as the failure message, so a failed check shows what the file
		// held.
		assertTrue(trash, trash.contains("DITEST3"));
	}

	@Test
	public void aLineWithoutAValueForItsUniqueNumberIsImported() throws Exception {
		FlContext ctx = TestContexts.get();
		String xml = new String(Files.readAllBytes(new File(resource("import.xml")).toPath()), "ISO-8859-1");
		File unique = new File(folder.getRoot(), "unique.xml");
		// The copy of import.xml adds a unicity on EntTurnOver next to the EntCode update key.
		Files.write(unique.toPath(), xml.replace("updatekey=\"EntCode\"", "updatekey=\"EntCode\" unicity=\"EntTurnOver\"").getBytes("ISO-8859-1"));
		File data = new File(folder.getRoot(), "noturnover.csv");
		// The line has four ';'-separated, '"'-delimited columns, and the turnover in the last one
		// is empty.
		Files.write(data.toPath(), "\"DITEST2\";\"Import Two\";\"paris\";\"\"\n".getBytes("ISO-8859-1"));
		DataImportAction task = new DataImportAction();
		task.setContext(ctx);
		task.run(new String[] { folder.getRoot().getPath(), "-xml", unique.getPath(), "-s", data.getPath() });
		// The line is still imported, because an empty unique value does not reject it.
		assertEquals("Import Two", enterprise(ctx, "DITEST2").getEntCorpName());
	}

	@Test
	public void aCsvOutSourceWritesAValueHoldingItsDelimiterAndSeparatorAsOneColumn() throws Exception {
		File out = new File(folder.getRoot(), "out.csv");
		// The in-source reads with ';' as separator and '"' as delimiter; the out-source writes
		// each Enterprise's EntCorpName, taken from column 1, to out.csv in the test's context.
		String xml = "<import><insource name=\"in\" class=\"com.miriro.frontline.dataimport.CSVInSource\"><param name=\"Separator\">;</param><param name=\"Delimiter\">\"</param></insource>"
				+ "<outsource name=\"out\" class=\"com.miriro.frontline.dataimport.CSVOutSource\"><param name=\"File\">" + out.getPath() + "</param><param name=\"Context\">"
				+ TestContexts.get().getContextName() + "</param></outsource><object name=\"Enterprise\" in=\"in\" out=\"out\"><field name=\"EntCorpName\"><column num=\"1\"/></field></object></import>";
		File desc = new File(folder.getRoot(), "out.xml");
		Files.write(desc.toPath(), xml.getBytes("ISO-8859-1"));
		File data = new File(folder.getRoot(), "names.csv");
		// The single value is Smith; Sons "Ltd": the separator inside the delimiters stays part of
		// the value, and each doubled quote stands for one quote.
		Files.write(data.toPath(), "\"Smith; Sons \"\"Ltd\"\"\"\n".getBytes("ISO-8859-1"));
		DataImportAction task = new DataImportAction();
		task.setContext(TestContexts.get());
		task.run(new String[] { folder.getRoot().getPath(), "-xml", desc.getPath(), "-s", data.getPath() });
		String line = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1").trim();
		// Splitting the written line again with the same separator and delimiter must give the
		// whole value as the last element, which holds only if the writer delimited and escaped
		// it.
		assertEquals(line, "Smith; Sons \"Ltd\"", Utils.explodeList(line, ";", "\"", true).lastElement());
	}

	@Test
	public void aDatabaseNumericKeepsAllItsDigits() throws Exception {
		FlContext ctx = TestContexts.get();
		// A connection is taken only to read the JDBC URL of the test base, and it is closed
		// before the import opens its own.
		Connection con = ctx.getConnection();
		String url;
		try {
			url = con.getMetaData().getURL();
		} finally {
			con.close();
		}
		// The in-source queries the test base itself for one constant row; 12345678901234567 is
		// above 2^53, so going through a double would change its digits.
		String xml = "<import><insource name=\"in\" class=\"com.miriro.frontline.dataimport.DBInSource\"><param name=\"DbClassName\">org.postgresql.Driver</param><param name=\"DbUrl\">" + url
				+ "</param><param name=\"DbUsername\">frontline</param><param name=\"DbPassword\">frontline</param><param name=\"Query\">SELECT 'DITEST1', CAST(12345678901234567 AS numeric(20))</param></insource>"
				+ "<object name=\"Enterprise\" in=\"in\"><field name=\"EntCode\"><column num=\"1\"/></field><field name=\"EntCorpName\"><column num=\"2\"/></field></object></import>";
		File desc = new File(folder.getRoot(), "db.xml");
		Files.write(desc.toPath(), xml.getBytes("ISO-8859-1"));
		DataImportAction task = new DataImportAction();
		task.setContext(ctx);
		task.run(new String[] { folder.getRoot().getPath(), "-xml", desc.getPath() });
		// The number lands in EntCorpName, a text field, so its string form shows every digit.
		assertEquals("12345678901234567", enterprise(ctx, "DITEST1").getEntCorpName());
	}

	@Test
	public void anImportWithoutItsDescriptionEndsWithAnError() throws Exception {
		DataImportAction task = new DataImportAction();
		task.setContext(TestContexts.get());
		// The description path names a file that was never written, and run must report
		// STATUS_WITH_ERROR by its return value rather than by throwing.
		assertEquals(ETaskStatus.STATUS_WITH_ERROR, task.run(new String[] { folder.getRoot().getPath(), "-xml", new File(folder.getRoot(), "missing.xml").getPath(), "-s", resource("enterprises.csv") }));
	}

	@Test
	public void anExchangeFolderIsReadWithAPasswordHoldingASlash() throws Exception {
		// One contact property, cn in the urn:schemas:contacts: namespace, is written with
		// proppatchMethod to the contacts folder that the source then reads.
		Hashtable<PropertyName, String> name = new Hashtable<PropertyName, String>();
		name.put(new PropertyName("urn:schemas:contacts:", "cn"), "Ann Lee");
		new WebdavResource("http://exchange.dataimport/public/contacts/ann.eml").proppatchMethod(name, true);
		ExchangeStoreInSource in = new ExchangeStoreInSource();
		in.setServer("exchange.dataimport");
		in.setUser("importer");
		// The password holds a slash, which must not stop the source from reaching the folder.
		in.setPassword("se/cret");
		in.setSourceFolder("contacts");
		in.setFields("urn:schemas:contacts:cn");
		in.open();
		try {
			// next() returns the values of the configured fields as a list, one entry per field.
			assertEquals(Arrays.asList("Ann Lee"), in.next());
		} finally {
			in.close();
		}
	}

	@After
	public void deleteImported() throws Exception {
		FlContext ctx = TestContexts.get();
		for (String code : new String[] { "DITEST1", "DITEST2", "DITEST3" }) {
			for (Object ent : list(ctx, code)) ((EnterpriseBean)ent).delete();
		}
		// the trash reports of the imports
		Connection con = ctx.getConnection();
		try {
			// Lines go before their reports because they refer to them through TrlTrpID; both
			// statements match reports by the paths of the two resource data files.
			for (String sql : new String[] { "DELETE FROM TrashReportLine WHERE TrlTrpID IN (SELECT TrpID FROM TrashReport WHERE TrpFileName IN (?, ?))",
					"DELETE FROM TrashReport WHERE TrpFileName IN (?, ?)" }) {
				PreparedStatement ps = con.prepareStatement(sql);
				ps.setString(1, resource("enterprises.csv"));
				ps.setString(2, resource("changes.csv"));
				ps.executeUpdate();
			}
		} finally {
			con.close();
		}
	}

	/** Runs the import task on import.xml with the data file, as the scheduler runs it. */
	private void importFile(FlContext ctx, String data) throws Exception {
		DataImportAction task = new DataImportAction();
		task.setContext(ctx);
		task.run(new String[] { folder.getRoot().getPath(), "-xml", resource("import.xml"), "-s", resource(data) });
	}

	private static String resource(String name) throws Exception {
		// The resource URL is turned into a URI and then a File, so escaped characters in the path
		// come back decoded.
		return new File(DataImportTest.class.getResource("/dataimport/" + name).toURI()).getPath();
	}

	private static Vector list(FlContext ctx, String code) throws Exception {
		// The condition is raw SQL text in the filter array, with the code quoted inside it.
		return EnterpriseBean.list(ctx, new String[][] { { "EntCode = '" + code + "'" } });
	}

	private static EnterpriseBean enterprise(FlContext ctx, String code) throws Exception {
		// Fails the test unless exactly one enterprise has the code.
		Vector found = list(ctx, code);
		assertEquals(1, found.size());
		return (EnterpriseBean)found.get(0);
	}
}
