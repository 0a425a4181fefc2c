/*
 * Runs the tools that need a Frontline context: BeanMaker, ObjectMaker and CopyBase run in a JVM
 * of their own through ToolRun, with launcher classes that build the test context before calling
 * the tool's main. ReferenceManipulation is called in this JVM, on the context already built.
 * Beans a test saves are kept in fields, so cleanUp deletes them whatever the test's outcome,
 * along with the schema cb_test that the CopyBase test fills.
 */
package com.miriro.frontline.util;

import static com.miriro.frontline.util.GenerateBaseTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SilhouetteBean;
import com.miriro.frontline.TestContexts;

/** The command-line tools that work on a context: their main behind the licence step, in a JVM of their own. */
public class ContextToolsTest {

	/** The tool named first, run with the rest of the arguments once the test context stands. */
	public static class BehindTheLicence {
		public static void main(String[] args) throws Exception {
			TestContexts.get();
			// The array is cast to Object so invoke passes it as main's single argument instead of
			// spreading it as the varargs list.
			Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object)Arrays.copyOfRange(args, 1, args.length));
		}
	}

	/** CopyBase between two contexts: the tests' base as /source, and as /frontline the base of the schema cb_test. */
	public static class TwoContexts {
		public static void main(String[] args) throws Exception {
			FlContext source = TestContexts.get();
			// The tests' context is put by reflection under the name /source into Frontline's
			// private static table of contexts.
			Field contexts = Frontline.class.getDeclaredField("lstFlContext");
			contexts.setAccessible(true);
			((Hashtable)contexts.get(null)).put("/source", source);
			Field built = TestContexts.class.getDeclaredField("context");
			built.setAccessible(true);
			// Clearing the context cached by TestContexts makes the next get build a new context
			// instead of returning the source.
			built.set(null, null);
			// The property has to be set before that get so the new context connects to cb_test;
			// any fl.db.name given to the JVM is kept, with the schema appended.
			System.setProperty("fl.db.name", System.getProperty("fl.db.name", "frontline") + "?currentSchema=" + COPY);
			TestContexts.get();
			CopyBase.main(args);
		}
	}

	private static final String COPY = "cb_test";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private EnterpriseBean enterprise;
	private PersonBean person;
	private SilhouetteBean silhouette;

	@After
	public void cleanUp() throws Exception {
		// The silhouette and the person are deleted before the enterprise the person points at
		// through PerEntID.
		if (silhouette != null) silhouette.delete();
		if (person != null) person.delete();
		if (enterprise != null) enterprise.delete();
		ToolRun.dropSchema(COPY);
	}

	@Test
	public void beanMakerWritesABeanOfTheDictionaryThatCompiles() throws Exception {
		File dir = tmp.getRoot();
		ToolRun run = ToolRun.run(dir, BehindTheLicence.class, BeanMaker.class.getName(), dir.getPath(), "-ctx", "/frontline", "Enterprise");
		assertEquals(run.out, 0, run.exit);
		File source = new File(dir, "EnterpriseBean.java");
		String bean = ToolRun.read(source);
		assertTrue(bean, bean.contains("public class EnterpriseBean extends BasicBean implements FrontlineLoadable {"));
		assertTrue(bean, bean.contains("\tprivate String entCorpName = null;") && bean.contains("public String getEntCorpName() throws FieldNotInitializedException {"));
		assertTrue(bean, bean.contains("public static Vector list(FlContext flContext,String[][] query)") && bean.contains("SQL_TABLE_NAME=\"Enterprise\";"));
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		// The generated source is compiled against the test classpath into a fresh folder, and the
		// errors are captured so they show in the assertion message.
		int compiled = ToolProvider.getSystemJavaCompiler().run(null, null, errors,
				"-nowarn", "-d", tmp.newFolder("classes").getPath(), "-cp", System.getProperty("java.class.path"), source.getPath());
		assertEquals(errors.toString(), 0, compiled);

		// Run directly, with no launcher and no -ctx, the tool prints its usage and exits with -1,
		// seen here as 255.
		run = ToolRun.run(dir, BeanMaker.class, dir.getPath(), "Enterprise");
		assertEquals(-1 & 0xff, run.exit);
		assertTrue(run.out, run.out.contains("BeanMaker <output dir> [-ctx <frontline context>]"));
	}

	@Test
	public void objectMakerZipsTheJavaAndJspFilesOfAnObjectFromItsPrototypes() throws Exception {
		File dir = tmp.getRoot();
		// the tool reads the prototypes of res/objectmaker from its working directory, the project's
		FileUtils.copyDirectory(new File("res"), new File(dir, "res"));
		// The tool works in src and out under its working directory, and src must end empty.
		tmp.newFolder("src");
		tmp.newFolder("out");
		ToolRun run = ToolRun.run(dir, BehindTheLicence.class, ObjectMaker.class.getName(), "out", "-ctx", "frontline", "Enterprise");
		assertEquals(run.out, 0, run.exit);
		assertTrue(run.out, run.out.contains("Success, all archives were generate into out/"));

		Map<String, String> jsp = entries(new File(dir, "out/EnterpriseJSPMaker.zip"));
		// Entry names use backslashes and keep the zip's order, which entries preserves.
		assertEquals("[src\\java\\META-INF\\custom_mappings\\enterprise.xml, src\\webapps\\edealCRM\\custom\\enterprise\\edit.jsp, "
				+ "src\\webapps\\edealCRM\\custom\\enterprise\\edit_action.jsp, src\\webapps\\edealCRM\\custom\\enterprise\\popup.jsp, "
				+ "src\\webapps\\edealCRM\\custom\\enterprise\\read.jsp, src\\webapps\\edealCRM\\custom\\enterprise\\read_action.jsp]", jsp.keySet().toString());
		Map<String, String> java = entries(new File(dir, "out/EnterpriseJavaMaker.zip"));
		assertEquals("[src\\java\\com\\edeal\\frontline\\custom\\EnterpriseBean.java, src\\java\\com\\miriro\\frontline\\custom\\EnterpriseBeanExtension.java, "
				+ "src\\java\\com\\miriro\\frontline\\helper\\EnterpriseBaseHelper.java, src\\java\\com\\miriro\\frontline\\helper\\custom\\EnterpriseHelper.java]",
				java.keySet().toString());
		String mapping = jsp.get("src\\java\\META-INF\\custom_mappings\\enterprise.xml");
		assertTrue(mapping, mapping.contains("<action path=\"save_enterprise\" class=\"com.miriro.frontline.controller.actions.SaveAction\">\n"
				+ "\t\t<param name=\"type\" value=\"Enterprise\"/>\n\t\t<param name=\"id\"/>\n\t\t<forward code=\"success\" page=\"/custom/enterprise/read.jsp\"/>"));
		String read = jsp.get("src\\webapps\\edealCRM\\custom\\enterprise\\read.jsp");
		assertTrue(read, read.contains("request.getAttribute(\"Enterprise\")") && read.contains("<jsp:include page=\"/custom/enterprise/read_action.jsp\"/>")
				&& read.contains("<tr><th>EntCorpName</th><td><%= value(bean, \"EntCorpName\") %></td></tr>\n") && read.endsWith("</html>\n"));
		assertTrue(java.get("src\\java\\com\\miriro\\frontline\\helper\\EnterpriseBaseHelper.java").contains(
				"public class EnterpriseBaseHelper extends BasicHelper<EnterpriseBean> {"));
		assertTrue(java.get("src\\java\\com\\edeal\\frontline\\custom\\EnterpriseBean.java").contains("public class EnterpriseBean extends BasicBean"));
		// the bean BeanMaker wrote for the zip is not left behind
		assertEquals(0, new File(dir, "src").list().length);

		run = ToolRun.run(dir, ObjectMaker.class, "out", "Enterprise");
		assertEquals(-1 & 0xff, run.exit);
		assertTrue(run.out, run.out.contains("ObjectMaker <output dir> [-ctx <frontline context>]"));
	}

	@Test
	public void referenceManipulationInsertsRenamesMergesAndDeletesReferenceValues() throws Exception {
		FlContext context = TestContexts.get();
		File commands = tmp.newFile("first.csv");
		// Worked first file: RMTA is inserted with nu1 1.5 and da1 01/02/2020, read back as
		// 2020-02-01, so the date is read day first. RMTB is inserted and then renamed by UV to
		// RMTC. The short line has too few columns and adds nothing. The replace moves the last
		// two lines to Nlt, adding RMTN and RMTO there.
		Files.write(commands.toPath(), (line("IV", "", "RMTA", "Madame A", "1.5", "01/02/2020") + line("IV", "", "RMTB", "Madame B", "", "")
				+ line("UV", "RMTB", "RMTC", "Madame C", "\\", "\\") + "IV;Civ;too few columns\n"
				+ (line("IV", "", "RMTN", "News N", "", "") + line("IV", "", "RMTO", "News O", "", "")).replace(";Civ;", ";Nlt;")).getBytes(StandardCharsets.UTF_8));
		ReferenceManipulation.main(new String[] {"-ctx", "/frontline", "-f", commands.getPath()});
		try (Connection con = context.getConnection()) {
			assertEquals("RMTA:Madame A:1.5:2020-02-01,RMTC:Madame C::", rows(con, "SELECT RefVal || ':' || RefTe1 || ':' || COALESCE(CAST(RefNu1 AS VARCHAR), '') || ':' "
					+ "|| COALESCE(CAST(CAST(RefDa1 AS DATE) AS VARCHAR), '') FROM RefValues, Tables WHERE TabID = RefTabID AND TabRadical = 'Civ' AND RefVal LIKE 'RMT%' ORDER BY RefVal"));

			// a person of the value merged into another, which is then deleted; the same for the two
			// multivalued fields of one table, of a person and of a silhouette
			person = new PersonBean(context);
			person.setPerName("RefManip");
			// A query with one column and one row gives its value as it is, here a RefID.
			person.setPerCivID(rows(con, "SELECT RefID FROM RefValues WHERE RefVal = 'RMTA'"));
			Vector<String> news = new Vector<String>();
			news.add(rows(con, "SELECT RefID FROM RefValues WHERE RefVal = 'RMTN'"));
			person.setPerNltID(news);
			person.save();
			silhouette = new SilhouetteBean(context);
			silhouette.setSilName("RefManip");
			silhouette.setSilNltID(news);
			silhouette.save();
			// Second file: MR merges RMTA into RMTC and DR then deletes RMTC; the Nlt pair does
			// the same with RMTN and RMTO, touching the multivalued Nlt fields of both the person
			// and the silhouette.
			Files.write(commands.toPath(), (line("MR", "RMTA", "RMTC", "", "", "") + line("DR", "RMTC", "", "", "", "")
					+ (line("MR", "RMTN", "RMTO", "", "", "") + line("DR", "RMTO", "", "", "", "")).replace(";Civ;", ";Nlt;")).getBytes(StandardCharsets.UTF_8));
			ReferenceManipulation.main(new String[] {"-ctx", "/frontline", "-f", commands.getPath()});
			assertEquals("", rows(con, "SELECT RefVal FROM RefValues WHERE RefVal LIKE 'RMT%'"));
			// The person's civility went to RMTC by the merge and was left null when RMTC was
			// deleted.
			assertEquals("none", rows(con, "SELECT COALESCE(PerCivID, 'none') FROM Person WHERE PerID = '" + person.getID() + "'"));
		} finally {
			// Multivalued rows pointing at the test values are deleted before the values
			// themselves, and this runs even if the tool left some behind.
			try (Connection con = context.getConnection()) {
				con.createStatement().executeUpdate("DELETE FROM MvaPerNltID WHERE MvaText IN (SELECT RefID FROM RefValues WHERE RefVal LIKE 'RMT%')");
				con.createStatement().executeUpdate("DELETE FROM MvaSilNltID WHERE MvaText IN (SELECT RefID FROM RefValues WHERE RefVal LIKE 'RMT%')");
				con.createStatement().executeUpdate("DELETE FROM RefValues WHERE RefVal LIKE 'RMT%'");
			}
		}

		// Called with no arguments, the tool only prints its usage.
		ToolRun run = ToolRun.run(tmp.getRoot(), ReferenceManipulation.class);
		assertTrue(run.out, run.out.contains("ReferenceManipulation -ctx <context> -f <command file>"));
	}

	/** A command line of the civilities: verb, old code, new code, te1, nu1, da1 (22 columns). */
	private static String line(String verb, String oldCode, String newCode, String te1, String nu1, String da1) {
		return verb + ";Civ;" + oldCode + ";;;;;;;;;;" + newCode + ";" + te1 + ";\\;\\;" + nu1 + ";\\;\\;" + da1 + ";\\;\\\n";
	}

	@Test
	public void copyBaseCopiesTheObjectsOfOneBaseIntoAnotherWithTheirLinks() throws Exception {
		File dir = tmp.getRoot();
		// The copy schema gets the full base from base.xml before anything is copied into it.
		ToolRun install = ToolRun.install(dir, ToolRun.resource("/db/base.xml"), COPY);
		assertEquals(install.out, 0, install.exit);
		FlContext context = TestContexts.get();
		String name = "CopyBase" + System.nanoTime();
		// An enterprise and a person linked to it, both named with nanoTime, are what the copy
		// must carry over together with their link.
		enterprise = new EnterpriseBean(context);
		enterprise.setEntCorpName(name);
		enterprise.save();
		person = new PersonBean(context);
		person.setPerName(name);
		person.setPerFstName("Ada");
		person.setPerEntID(enterprise.getID());
		person.save();

		ToolRun run = ToolRun.run(dir, TwoContexts.class, "-src", "/source", "-dest", "/frontline", "-out", "copy.log");
		assertEquals(run.out, 0, run.exit);
		String log = ToolRun.read(new File(dir, "copy.log"));
		assertTrue(log, log.contains("Inserting Person") && log.contains("Correlation table destroyed"));
		try (Connection con = ToolRun.connect(COPY)) {
			// The join on PerEntID still finds the enterprise in the copy, so the person's link
			// leads to the copied enterprise.
			assertEquals("Ada:" + name, rows(con, "SELECT PerFstName || ':' || EntCorpName FROM Person JOIN Enterprise ON EntID = PerEntID WHERE PerName = '" + name + "'"));
			assertEquals("3", rows(con, "SELECT COUNT(*) FROM Actor"));
			// The correlation table the log reports as destroyed must be gone from the schema;
			// PostgreSQL lists its name in lower case.
			assertEquals("0", rows(con, "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = '" + COPY + "' AND table_name = 'tmpcorrelation'"));
		}

		run = ToolRun.run(dir, CopyBase.class, "-src", "/source");
		// Without -dest the tool prints its usage and exits with 255.
		assertEquals(-1 & 0xff, run.exit);
		assertTrue(run.out, run.out.contains("-dest <destination>"));
	}

	private static Map<String, String> entries(File zip) throws Exception {
		// LinkedHashMap keeps the zip's entry order, which the keySet assertions compare against.
		Map<String, String> entries = new LinkedHashMap<String, String>();
		try (ZipFile file = new ZipFile(zip)) {
			for (ZipEntry entry : java.util.Collections.list(file.entries())) {
				entries.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		return entries;
	}
}
