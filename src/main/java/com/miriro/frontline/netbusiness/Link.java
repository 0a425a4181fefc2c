/*
 * Has no setters, so outside its package the five values can only be set through getNewInstance
 * and then read through the getters.
 */
package com.miriro.frontline.netbusiness;

/**
 * One anchor found in a message body: its URL, its text without tags, its position among the
 * anchors of the body, the EmailLink id it is tracked under ("" when not tracked) and its inner
 * HTML as written.
 */
public class Link {

	String url = null;
	String text = null;
	/**
	 * When it is not set, this stays 0, which is also the position of the first anchor.
	 */
	int index;
	String id = null;
	String htmlcontent = null;

	/**
	 * Stores each argument as given, with no checks, so null values pass through to the getters.
	 */
	public static Link getNewInstance(String url, String text, int index, String id, String htmlcontent) {
		Link link = new Link();
		link.url = url;
		link.text = text;
		link.index = index;
		link.id = id;
		link.htmlcontent = htmlcontent;
		return link;
	}

	public String getUrl() {
		return url;
	}

	public String getText() {
		return text;
	}

	public int getIndex() {
		return index;
	}

	public String getId() {
		return id;
	}

	public String getHtmlcontent() {
		return htmlcontent;
	}
}
