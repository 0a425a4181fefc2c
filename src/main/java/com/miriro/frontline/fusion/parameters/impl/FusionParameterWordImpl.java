/*
 * Prepares WordprocessingML for Fusion. Before the search, markup inside each tag is stripped so
 * the tag reads whole. Each value is escaped for XML and its line breaks become Word breaks inside
 * the current text run.
 */
package com.miriro.frontline.fusion.parameters.impl;

import com.miriro.frontline.fusion.parameters.FusionParameter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Word XML models (WordprocessingML): Word often cuts a typed tag into several runs, so the
 * markup found inside a tag is removed (its text then stays in the first run); values are escaped
 * for XML and their line breaks become Word breaks.
 */
public class FusionParameterWordImpl implements FusionParameter {

	/** A tag whose characters may be separated by markup, within one paragraph. */
	private static final Pattern SPLIT_TAG = Pattern.compile("\\$(?:<[^>]*>)*\\$(?:<[^>]*>|[A-Za-z0-9_:])*?\\$(?:<[^>]*>)*\\$");

	public String prepareModel(String model) {
		if (model == null) {
			return null;
		}
		// SPLIT_TAG allows markup between the two dollars at each end and among the name
		// characters. Its lazy middle stops at the first closing pair, so two tags in one
		// paragraph stay separate.
		Matcher m = SPLIT_TAG.matcher(model);
		StringBuffer result = new StringBuffer();
		while (m.find()) {
			String tag = m.group();
			// markup closing a paragraph means the "tag" spans two paragraphs: it is left alone
			String replacement = (tag.indexOf("w:p>") >= 0) ? tag : tag.replaceAll("<[^>]*>", "");
			m.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(result);
		return result.toString();
	}

	public String formatValue(String value) {
		if (value == null) {
			return null;
		}
		// & is escaped first, so the & of the entities added next is not escaped a second time.
		String result = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		// Line breaks are first made \n, then each closes the text run, adds a Word break and
		// reopens a run, so "a\r\nb" gives "a</w:t><w:br/><w:t>b".
		return result.replace("\r\n", "\n").replace("\r", "\n").replace("\n", "</w:t><w:br/><w:t>");
	}
}
