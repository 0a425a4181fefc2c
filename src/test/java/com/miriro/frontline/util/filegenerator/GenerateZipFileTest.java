/*
 * Checks that GenerateJsp, run for Enterprise, writes all of its pages into a single zip in the
 * given folder. Every template is first pointed at one test prototype. The generator's existence
 * check must then pass before generate runs. The zip is read back entry by entry, and its entry
 * names, their order and the text of the read page are compared with the expected values.
 */
package com.miriro.frontline.util.filegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miriro.frontline.TestContexts;
import com.miriro.frontline.util.filegenerator.templatefile.TemplateFile;

public class GenerateZipFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void theJspPagesOfAnObjectAreGeneratedIntoAZip() throws Exception {
		GenerateJsp generator = new GenerateJsp(TestContexts.get(), "Enterprise");
		// the prototypes of res\objectmaker don't ship: every page is made from one prototype
		String prototype = new File(getClass().getResource("/filegenerator/prototype.txt").toURI()).getPath();
		// Set before checkFileExistence and generate, so that both calls see the prototype path
		// instead of each template's own input.
		for (TemplateFile template : generator.temps) template.setFileIn(prototype);
		assertTrue(generator.checkFileExistence());
		generator.generate(folder.getRoot().getPath() + File.separator);

		// A LinkedHashMap keeps entries in zip order, so the list comparison below also checks the
		// order in which they were written.
		Map<String, String> entries = new LinkedHashMap<String, String>();
		ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(folder.getRoot(), "EnterpriseJSPMaker.zip")));
		try {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// ZipInputStream.read returns -1 at the end of the current entry, and never 0 with
				// a non-empty buffer, so this loop reads exactly one entry.
				for (int n; (n = zip.read(buf)) > 0;) content.write(buf, 0, n);
				// toString decodes with the platform charset, so the comparisons assume plain
				// ASCII page text.
				entries.put(entry.getName(), content.toString());
			}
		} finally {
			zip.close();
		}
		// Entry names use backslashes whatever platform the test runs on.
		assertEquals(Arrays.asList("src\\java\\META-INF\\custom_mappings\\enterprise.xml", "src\\webapps\\edealCRM\\custom\\enterprise\\edit.jsp",
				"src\\webapps\\edealCRM\\custom\\enterprise\\edit_action.jsp", "src\\webapps\\edealCRM\\custom\\enterprise\\popup.jsp",
				"src\\webapps\\edealCRM\\custom\\enterprise\\read.jsp", "src\\webapps\\edealCRM\\custom\\enterprise\\read_action.jsp"),
				new ArrayList<String>(entries.keySet()));
		String page = entries.get("src\\webapps\\edealCRM\\custom\\enterprise\\read.jsp");
		assertTrue(page, page.startsWith("<page object=\"Enterprise\" save=\"save_enterprise\" title=\"JSP edit Enterprise\">\n  <field name=\""));
		assertTrue(page, page.contains("  <field name=\"EntCorpName\"/>\n  <br/>\n") && page.endsWith("\"/>\n</page>\n"));
	}
}
