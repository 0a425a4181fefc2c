/*
 * Converts HTML to plain text with a fixed chain of regular-expression passes, each working on the
 * output of the one before, so their order matters: hidden blocks and comments go before tags, and
 * line-break tags become new lines before the remaining tags are stripped.
 */
package com.miriro.frontline.helper;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Turns HTML into plain text, e.g. the text part of a mail or the preview of a FAQ answer.
 */
public class HTMLHelper {

	private static final Pattern HIDDEN_BLOCKS = Pattern.compile("(?is)<(script|style|head)\\b.*?</\\1\\s*>");
	private static final Pattern COMMENTS = Pattern.compile("(?s)<!--.*?-->");
	private static final Pattern LINE_BREAKS = Pattern.compile("(?i)<br\\s*/?>|</(p|div|tr|li|h[1-6]|table|ul|ol)\\s*>");
	private static final Pattern TAGS = Pattern.compile("(?s)<[^>]*>");
	private static final Pattern SPACES = Pattern.compile("[ \\t\\x0B\\f\\u00A0]+");
	private static final Pattern BLANK_LINES = Pattern.compile("\\s*\\n\\s*\\n\\s*");

	/**
	 * Drops scripts, styles, comments and tags, turns line breaks, paragraphs, rows and list items
	 * into new lines and decodes the entities. Runs of spaces become one space and blank lines
	 * collapse into one; the text is trimmed. Null gives "".
	 */
	public static String html2text(String html) {
		if (html == null)
			return "";
		// Line breaks in the source carry no meaning in HTML, so they become spaces; afterwards
		// only the tags matched by LINE_BREAKS produce new lines.
		String text = html.replace("\r", "").replace("\n", " ");
		text = HIDDEN_BLOCKS.matcher(text).replaceAll("");
		text = COMMENTS.matcher(text).replaceAll("");
		text = LINE_BREAKS.matcher(text).replaceAll("\n");
		text = TAGS.matcher(text).replaceAll("");
		// Entities are decoded only once the tags are gone, so an encoded tag such as &lt;b&gt;
		// stays as visible text instead of being stripped.
		text = StringEscapeUtils.unescapeHtml(text);
		text = SPACES.matcher(text).replaceAll(" ");
		text = BLANK_LINES.matcher(text).replaceAll("\n\n");
		StringBuilder result = new StringBuilder();
		for (String line : text.split("\n", -1)) {
			if (result.length() > 0)
				result.append("\n");
			result.append(line.trim());
		}
		return result.toString().trim();
	}
}
