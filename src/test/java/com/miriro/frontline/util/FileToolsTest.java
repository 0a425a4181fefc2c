/*
 * Drives five command-line tools (ConvertFile, FileVersion, PresentPics, QuoteTool and
 * PasswordScrambler) through ToolRun. Each test writes its input files into the rule's temporary
 * folder with write, then judges the tool by its exit status, its printed output and the files it
 * leaves, which read turns back into text. ToolRun.run takes the working folder, the tool's class
 * and its arguments, and gives back exit and out. PresentPics reports only through debug logging,
 * so it is started through Debug, which switches that logging on before handing the remaining
 * arguments to the tool's main.
 */
package com.miriro.frontline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.miriro.frontline.Utils;

/** The command-line tools over files, each run in a JVM of its own in a folder of the test. */
public class FileToolsTest {

	/** A tool whose findings go to its debug log, run with that log on. */
	public static class Debug {
		/**
		 * args[0] is the tool's class name and the rest are that tool's own arguments.
		 */
		public static void main(String[] args) throws Exception {
			// Raises the log4j logger whose name equals the tool's class name, which is the logger
			// a class gets when it asks for one by its own class.
			Logger.getLogger(args[0]).setLevel(Level.DEBUG);
			// The cast to Object makes invoke pass the copied array as main's single String[]
			// argument instead of spreading it as the varargs list. copyOfRange drops the class
			// name, so {"X", "d", "-pics", "p"} reaches the tool as {"d", "-pics", "p"}.
			Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object)java.util.Arrays.copyOfRange(args, 1, args.length));
		}
	}

	/**
	 * ConvertFile description, checked against its inline DTD. The format slots are, in order:
	 * input type, input file, output file, offset of the numeric field, offset of the date field,
	 * and the date's input and output patterns. For a fixed file the offsets are 1-based character
	 * positions (name 1-10, number 11-17, date 18-25); for a delimited file the same attribute
	 * names the column.
	 */
	private static final String CONVERT = """
			<?xml version="1.0"?>
			<!DOCTYPE CONVERT [
			<!ELEMENT CONVERT (FIELD+)>
			<!ATTLIST CONVERT typeinput (fixed|delimited) #REQUIRED inputname CDATA #REQUIRED outputname CDATA #REQUIRED>
			<!ELEMENT FIELD (NUMERICPROPERTY|DATEPROPERTY)?>
			<!ATTLIST FIELD type (string|numeric|date) #REQUIRED offset CDATA #REQUIRED length CDATA #REQUIRED>
			<!ELEMENT NUMERICPROPERTY EMPTY>
			<!ATTLIST NUMERICPROPERTY numberdecimal CDATA #REQUIRED>
			<!ELEMENT DATEPROPERTY EMPTY>
			<!ATTLIST DATEPROPERTY dateinputformat CDATA #REQUIRED dateoutputformat CDATA #REQUIRED>
			]>
			<CONVERT typeinput="%s" inputname="%s" outputname="%s">
				<FIELD type="string" offset="1" length="10"/>
				<FIELD type="numeric" offset="%d" length="7"><NUMERICPROPERTY numberdecimal="2"/></FIELD>
				<FIELD type="date" offset="%d" length="8"><DATEPROPERTY dateinputformat="%s" dateoutputformat="%s"/></FIELD>
			</CONVERT>
			""";

	/**
	 * A fresh folder for each test, deleted after it.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void convertFileTurnsAFixedLengthFileIntoCsvAndBack() throws Exception {
		File dir = tmp.getRoot();
		// Each line is 25 characters: a 10-character name, a 7-digit number and an 8-digit
		// yyyyMMdd date. DURAND's date is eight spaces.
		String fixed = "DUPONT    001234520191231\nDURAND    0000100        \nMARTIN    000005020200115\n";
		// a line too short for the fields is skipped, the lines after it still convert
		write("people.txt", fixed.replace("DURAND", "SHORT\nDURAND"));
		// Fixed to delimited, with the number at character 11 and the date at 18, turning yyyyMMdd
		// dates into dd/MM/yyyy.
		write("to-csv.xml", String.format(CONVERT, "fixed", "people.txt", "people.csv", 11, 18, "yyyyMMdd", "dd/MM/yyyy"));
		// Delimited back to fixed, with the number and date in columns 2 and 3 and the date
		// patterns swapped.
		write("to-fixed.xml", String.format(CONVERT, "delimited", "people.csv", "back.txt", 2, 3, "dd/MM/yyyy", "yyyyMMdd"));

		assertEquals(0, ToolRun.run(dir, ConvertFile.class, "to-csv.xml").exit);
		// 0012345 with two decimals gives 00123,45, and 20191231 gives 31/12/2019. DURAND's blank
		// date gives an empty quoted value. Values are quoted and separated by semicolons, and
		// SHORT has no row.
		assertEquals("\"DUPONT\";\"00123,45\";\"31/12/2019\"\n\"DURAND\";\"00001,00\";\"\"\n\"MARTIN\";\"00000,50\";\"15/01/2020\"\n", read("people.csv"));
		assertEquals(0, ToolRun.run(dir, ConvertFile.class, "to-fixed.xml").exit);
		// fixed never held SHORT, so equality shows both that the short line was dropped and that
		// the empty date comes back as eight spaces.
		assertEquals(fixed, read("back.txt"));

		// a row with fewer columns than the fields is skipped, the rows after it still convert,
		// a number may end on its decimal delimiter and is padded with zeros to its length, and
		// a number too long for its length is left blank
		write("more.csv", "\"SHORT\"\n\"MARTIN\";\"12,\";\"15/01/2020\"\n\"LONG\";\"123456,78\";\"15/01/2020\"\n");
		write("more.xml", String.format(CONVERT, "delimited", "more.csv", "more.txt", 2, 3, "dd/MM/yyyy", "yyyyMMdd"));
		assertEquals(0, ToolRun.run(dir, ConvertFile.class, "more.xml").exit);
		// For MARTIN, 12, has integer part 12 and no decimals; two decimal zeros plus left padding
		// to 7 give 0001200. For LONG, 123456,78 needs the 8 digits 12345678, one more than 7, so
		// its field is 7 spaces and the date follows the padded name.
		assertEquals("MARTIN    000120020200115\nLONG             20200115\n", read("more.txt"));

		// a configuration its grammar refuses converts nothing
		write("bad.xml", String.format(CONVERT, "fixed", "people.txt", "bad.csv", 11, 18, "yyyyMMdd", "dd/MM/yyyy").replace("<NUMERICPROPERTY numberdecimal", "<NUMERICPROPERTY decimals"));
		// Renaming numberdecimal to decimals breaks the DTD, which requires numberdecimal and
		// declares no decimals attribute. The exit status is left unchecked and only the absence
		// of the output file is asserted.
		ToolRun.run(dir, ConvertFile.class, "bad.xml");
		assertFalse(new File(dir, "bad.csv").exists());
	}

	@Test
	public void fileVersionListsThePagesOfATreeWithTheirDates() throws Exception {
		// An HTML page, a text file and, under js, a script whose extension is upper-case.
		File dir = tmp.newFolder("site");
		write("site/index.html", "<html/>");
		write("site/notes.txt", "not a page");
		write("site/js/menu.JS", "var x;");
		File out = new File(tmp.getRoot(), "versions.csv");
		ToolRun run = ToolRun.run(tmp.getRoot(), FileVersion.class, dir.getPath(), "-out", out.getPath(), "-f");
		// The tool's output is the failure message, so a non-zero exit shows what the tool
		// printed.
		assertEquals(run.out, 0, run.exit);
		String date = Utils.formatToWeb(new java.util.Date(new File(dir, "index.html").lastModified()), false);
		// One line per page: the folder relative to the tree (empty at its top, /js below), the
		// file name, and the modification date in Utils.formatToWeb form, all separated by
		// semicolons. notes.txt is expected to be absent, and menu.JS to appear despite its
		// upper-case extension.
		assertEquals(";index.html;" + date + "\n/js;menu.JS;" + Utils.formatToWeb(new java.util.Date(new File(dir, "js/menu.JS").lastModified()), false) + "\n",
				ToolRun.read(out));
	}

	@Test
	public void presentPicsSortsThePicturesByWhetherAPageNamesThem() throws Exception {
		// logo.gif is named by a JSP in a subfolder of pages, while unused.png is named only
		// inside a text file, which the test expects not to count.
		File pics = tmp.newFolder("pics");
		write("pics/logo.gif", "");
		write("pics/unused.png", "");
		write("pages/sub/home.jsp", "<img src=\"/pics/logo.gif\"/>");
		write("pages/notes.txt", "unused.png");
		// Run through Debug because the tool's findings go to its debug log. The pages folder is
		// given as a full path.
		ToolRun run = ToolRun.run(tmp.getRoot(), Debug.class, PresentPics.class.getName(), new File(tmp.getRoot(), "pages").getPath(), "-pics", pics.getPath());
		assertEquals(run.out, 0, run.exit);
		// (?s) lets .* span lines. Group 1 is the text after the starred heading matched by
		// "fichiers pr.sents" up to the stars of the second heading, and group 2 is everything
		// after that heading.
		Matcher m = Pattern.compile("(?s)fichiers pr.sents \\*+\\s+(.*)\\*+ fichiers absents \\*+\\s+(.*)").matcher(run.out);
		assertTrue(run.out, m.find());
		assertTrue(run.out, m.group(1).contains("logo.gif") && !m.group(1).contains("unused.png"));
		assertTrue(run.out, m.group(2).contains("unused.png") && !m.group(2).contains("logo.gif"));

		// Without -pics the tool prints its syntax and exits with -1, which a process status keeps
		// as its low eight bits, 255.
		run = ToolRun.run(tmp.getRoot(), PresentPics.class, "pages");
		assertEquals(-1 & 0xff, run.exit);
		assertTrue(run.out, run.out.contains("PresentPics <directory> -pics"));
	}

	@Test
	public void quoteToolEscapesTheQuotesOfTagExpressionsInThePagesOfATree() throws Exception {
		// Only the fl:text tag is rewritten: the quotes inside the <%= %> expression of its value
		// are to be escaped, while the same expression in the plain <p> tag stays as is.
		write("pages/a/edit.jsp", "<fl:text name=\"x\" value=\"<%= bean.get(\"Name\") %>\"/> <p title=\"<%= a(\"b\") %>\"/>");
		write("pages/b/notes.txt", "<fl:text value=\"<%= a(\"b\") %>\"/>");
		ToolRun run = ToolRun.run(tmp.getRoot(), QuoteTool.class, "pages");
		// Both quotes around Name get escaped, and the report line for edit.jsp shows 2.
		assertTrue(run.out, run.out.contains("edit.jsp : 2"));
		assertEquals("<fl:text name=\"x\" value=\"<%= bean.get(\\\"Name\\\") %>\"/> <p title=\"<%= a(\"b\") %>\"/>", read("pages/a/edit.jsp"));
		// A text file is left untouched even when it holds an fl:text tag of the same shape.
		assertEquals("<fl:text value=\"<%= a(\"b\") %>\"/>", read("pages/b/notes.txt"));
		assertTrue(ToolRun.run(tmp.getRoot(), QuoteTool.class).out.contains("Nothing to do !"));
	}

	@Test
	public void passwordScramblerGivesTheValueTheMailingExecutersUnscramble() throws Exception {
		// The scrambled form is read from the line starting "Scrambled password:". It must not
		// show the plain text, and Utils.unScramble must restore the whole argument.
		ToolRun run = ToolRun.run(tmp.getRoot(), PasswordScrambler.class, "mailer(separator)s3cret");
		Matcher m = Pattern.compile("Scrambled password: (.*)").matcher(run.out);
		assertTrue(run.out, m.find());
		assertFalse(m.group(1).contains("s3cret"));
		assertEquals("mailer(separator)s3cret", Utils.unScramble(m.group(1)));
		assertTrue(ToolRun.run(tmp.getRoot(), PasswordScrambler.class).out.contains("<password to scramble>"));
	}

	/**
	 * Names are relative to the temporary folder and may hold subfolders, which mkdirs creates
	 * first. The text is written as UTF-8 and replaces any earlier file.
	 */
	private void write(String name, String text) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String read(String name) throws Exception {
		return ToolRun.read(new File(tmp.getRoot(), name));
	}
}
