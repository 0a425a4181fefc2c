/*
 * Runs BuildDBDescription in a process of its own, through a launcher that builds the test context
 * first, and then parses the XML file it writes with the DOM parser. The helpers named and find
 * locate elements by attribute, and they fail the test when an expected table, field, reference or
 * row is missing.
 */
package com.miriro.frontline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.miriro.frontline.TestContexts;

public class BuildDBDescriptionTest {

	/** The tool's main behind the licence step: the context it asks Frontline for is the tests' one. */
	public static class BehindTheLicence {
		/**
		 * The test context is built before the tool's main runs, so the context the tool asks for
		 * is already there.
		 */
		public static void main(String[] args) throws Exception {
			TestContexts.get();
			BuildDBDescription.main(args);
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void refusesToRunWithoutTheFileOrTheContext() throws Exception {
		File dir = tmp.getRoot();
		File xml = new File(dir, "base.xml");
		// Each call lacks one of the two arguments, either the file or the -ctx option.
		String[][] calls = {{xml.getPath()}, {"-ctx", "/frontline"}};
		for (String[] call : calls) {
			ToolRun run = ToolRun.run(dir, BuildDBDescription.class, call);
			assertEquals(run.out, -1 & 0xff, run.exit);
			assertTrue(run.out, run.out.contains("BuildDBDescription <xml file> -ctx <frontline context>"));
		}
		// Neither refused call may have written the file.
		assertFalse(xml.exists());
	}

	@Test
	public void describesTheTablesReferencesAndLabelsOfTheBase() throws Exception {
		File xml = new File(tmp.getRoot(), "base.xml");
		ToolRun run = ToolRun.run(tmp.getRoot(), BehindTheLicence.class, xml.getPath(), "-ctx", "/frontline");
		assertEquals(run.out, 0, run.exit);
		assertTrue(run.out, run.out.contains("Done..."));

		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		Element actor = named(doc.getElementsByTagName("table"), "Actor");
		assertEquals("Act", actor.getAttribute("radical"));
		// The table element sits under an element carrying the context's name.
		assertEquals("frontline", ((Element)actor.getParentNode()).getAttribute("name"));
		assertEquals("Lng", named(actor.getElementsByTagName("field"), "LngID").getAttribute("ref"));
		// LngID names a reference through ref, and CreID names a linked object through fob.
		assertEquals("Actor", named(actor.getElementsByTagName("field"), "CreID").getAttribute("fob"));
		// named fails the test by itself, so this call only checks that the Objects table is
		// described.
		named(doc.getElementsByTagName("table"), "Objects");
		Element lng = named(doc.getElementsByTagName("reference"), "Lng");
		assertEquals("Français", find(lng.getElementsByTagName("row"), "code", "fr_FR").getAttribute("te1"));
		assertTrue(doc.getElementsByTagName("label").getLength() > 0);
	}

	private static Element named(NodeList nodes, String name) {
		return find(nodes, "name", name);
	}

	private static Element find(NodeList nodes, String attribute, String value) {
		for (int i = 0; i < nodes.getLength(); i++) {
			if (value.equals(((Element)nodes.item(i)).getAttribute(attribute))) return (Element)nodes.item(i);
		}
		// The error names the attribute and the value sought, so the failure says what was
		// missing.
		throw new AssertionError("no " + attribute + "=" + value);
	}
}
