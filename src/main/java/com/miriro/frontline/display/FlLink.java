/*
 * Renders an HTML anchor in one of two modes. In the plain mode the URL is the href. In onclick
 * mode the href is "#" and the URL runs as the onclick handler, which suits javascript: URLs.
 */
package com.miriro.frontline.display;

public class FlLink extends FlValue {

	/**
	 * %1$2s and %2$2s pad to a width of two, so a one-character value gets a leading space: "x"
	 * becomes " x".
	 */
	private static final String modeleOnclick = "<a href=\"#\" onclick=\"%1$2s\">%2$2s</a>", modele = "<a href=\"%1$2s\">%2$2s</a>";

	private FlUrl url;
	private String display;

	private boolean onclick;

	public FlLink(FlUrl url, String display) {
		this.url = url;
		this.display = display;
		onclick = false;
	}

	public FlLink(FlUrl url, String display, boolean onclickPopUp) {
		this.url = url;
		this.display = display;
		onclick = onclickPopUp;
	}

	public FlUrl getUrl() {
		return url;
	}

	public void setUrl(FlUrl url) {
		this.url = url;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplayText(String display) {
		this.display = display;
	}

	/**
	 * Only the URL is entity-escaped for the attribute. Display is inserted unchanged, so it may
	 * hold markup such as an icon, and a caller showing plain text must escape it first.
	 */
	public String toString() {
		if (!onclick)
			return String.format(modele, escapeAttribute(getUrl()), getDisplay());
		else
			return String.format(modeleOnclick, escapeAttribute(getUrl()), getDisplay());
	}

	/**
	 * String.valueOf turns a null URL into the text "null" before escaping.
	 */
	private static String escapeAttribute(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

        @Override
        public String toStringForWeb() {
               return toString();
        }
}
