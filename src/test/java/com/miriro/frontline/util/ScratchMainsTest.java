/*
 * Calls several static mains inside this JVM and checks what they print. printed captures
 * System.out for the display mains. For Configurator, a WriterAppender is attached to its logger
 * at DEBUG level. Both the stream and the logger are restored in finally blocks, so a failing main
 * does not affect later tests.
 */
package com.miriro.frontline.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

import com.miriro.frontline.controller.Configurator;
import com.miriro.frontline.controller.actions.Snippet;
import com.miriro.frontline.display.FlDate;
import com.miriro.frontline.display.FlEmailAdressLink;
import com.miriro.frontline.display.FlNumber;

/** The mains that are a developer's samples: what they print. */
public class ScratchMainsTest {

	@Test
	public void theDisplayMainsPrintTheirValueInEachFormatOfAFrenchLocale() throws Exception {
		String dates = printed(() -> FlDate.main(new String[0]));
		// The values come from the current clock, so only their shape is matched.
		assertTrue(dates, dates.matches("(?s)modele par d\u00e9faut -> \\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d\nmodele time -> \\d\\d:\\d\\d:\\d\\d\n"
				+ "modele date -> \\d\\d/\\d\\d/\\d{4}\nmodele perso -> \\d\\d !! \\d\\d !! \\d\\d\n"));
		// French grouping uses a no-break space or a narrow no-break space, depending on the JDK's
		// locale data. Both are turned into a plain space before the comparison.
		String numbers = printed(() -> FlNumber.main(new String[0])).replaceAll("[\u00a0\u202f]", " ");
		assertEquals("modele par d\u00e9faut -> 123 456,12\nmodele entier -> 123 456\nmodele montant -> 123 456,12\nmodele perso -> 0123456,120000\n", numbers);
		// two empty entry points
		assertEquals("", printed(() -> Snippet.main(new String[0])) + printed(() -> FlEmailAdressLink.main(new String[0])));
	}

	@Test
	public void configuratorDumpsTheActionsOfTheMappingsToItsDebugLog() throws Exception {
		Logger logger = Logger.getLogger(Configurator.class);
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// The logger's own level is kept so it can be put back afterwards.
		Level level = logger.getLevel();
		logger.addAppender(appender);
		logger.setLevel(Level.DEBUG);
		try {
			// Arguments are the folder of mappings and the folder of custom files.
			Configurator.main(new String[] {"configurator_test/mappings/", "configurator_test/custom/"});
		} finally {
			logger.removeAppender(appender);
			logger.setLevel(level);
		}
		String dump = log.toString();
		assertTrue(dump, dump.contains("default page = /home.jsp"));
		// SimpleLayout starts every logged line with "DEBUG - ", so expectations that span lines
		// include that prefix.
		assertTrue(dump, dump.contains("\tpath = readPerson\nDEBUG - \tclass = com.miriro.frontline.controller.actions.ReadAction\nDEBUG - \tallowAnonymous = false"));
		assertTrue(dump, dump.contains("\t\t\tclass : com.miriro.frontline.initializers.PersonReadInitializer\nDEBUG - \t\t\tid : per\nDEBUG - \t\t\tscope : request"));
		assertTrue(dump, dump.contains("\t\tsuccess : \nDEBUG - page - /views/read.jsp"));
	}

	/**
	 * Lets the lambdas call mains that declare checked exceptions.
	 */
	private interface Main {
		void run() throws Exception;
	}

	/**
	 * Output is encoded and decoded as UTF-8 on both sides, so accented text comes back unchanged.
	 */
	private static String printed(Main main) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
