/*
 * Checks ConditionParser in SYNCHRONOUS mode. Parenthesised groups joined by one operator become
 * the rows of a String[][], each row holding the group's literals. A literal with no comparator,
 * or text that does not open with a parenthesis, makes parser() return null and sets an error
 * message. The third test reuses one parser through setText and expects the same grouping for text
 * whose AND and OR are swapped.
 */
package com.miriro.frontline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ConditionParserTest {

	@Test
	public void parsesGroupsJoinedByOr() {
		ConditionParser parser = new ConditionParser("(a=1 AND b=2) OR (c=3)", ConditionParser.SYNCHRONOUS, null);
		assertArrayEquals(new String[][] { { "a=1", "b=2" }, { "c=3" } }, parser.parser());
	}

	@Test
	public void refusesLiteralWithoutComparator() {
		ConditionParser parser = new ConditionParser("(a AND b=2)", ConditionParser.SYNCHRONOUS, null);
		assertNull(parser.parser());
		assertNotNull(parser.getErrorMsg());
	}

	@Test
	public void parsesASecondTextWithTheOtherOperatorInside() {
		ConditionParser parser = new ConditionParser("(a=1 AND b=2) OR (c=3)", ConditionParser.SYNCHRONOUS, null);
		parser.parser();
		// Reusing the parser after a first parse checks that setText alone is enough to parse new
		// text.
		parser.setText("(a=1 OR b=2) AND (c=3)");
		assertArrayEquals(new String[][] { { "a=1", "b=2" }, { "c=3" } }, parser.parser());
	}

	@Test
	public void refusesTextWithoutOpeningParenthesis() {
		ConditionParser parser = new ConditionParser("a=1 AND b=2", ConditionParser.SYNCHRONOUS, null);
		assertNull(parser.parser());
		assertNotNull(parser.getErrorMsg());
	}
}
