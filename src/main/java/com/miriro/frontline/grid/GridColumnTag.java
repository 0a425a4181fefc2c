/*
 * Acts as a JSP tag handler for one grid column: the container sets the parent and the attribute
 * values through the setters, then doStartTag hands this object to an enclosing GridTag through
 * addColumn. Outside a GridTag nothing is registered and the body is skipped; inside one the body
 * is written straight to the output. The page context is not kept and release clears nothing, so
 * the attribute fields hold whatever the container last set.
 */
package com.miriro.frontline.grid;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GridColumnTag implements Tag {
	private static final Log logger = LogFactory
			.getLog(GridColumnTag.class);
	/**
	 * Enclosing tag supplied by the container through setParent; the column registers itself only
	 * when this is a GridTag.
	 */
	transient Tag parent;
	String pos;
	String width;
	String linkAttr;
	String style;
	String override;
	String pretext;
	String posttext;
	String linkCSS;
	String visitedCSS;
	String activeCSS;
	String hoverCSS;
	String format;

	public GridColumnTag() {
	}

	public void setPageContext(PageContext pageContext) {
	}

	/**
	 * Copies every attribute reference and shares the same parent, so the copy keeps this column's
	 * values even if the container later reuses the original handler and calls its setters with
	 * new values.
	 */
	public GridColumnTag(GridColumnTag gct) {
		pos = gct.pos;
		width = gct.width;
		linkAttr = gct.linkAttr;
		style = gct.style;
		override = gct.override;
		parent = gct.parent;
		pretext = gct.pretext;
		posttext = gct.posttext;
		linkCSS = gct.linkCSS;
		visitedCSS = gct.visitedCSS;
		activeCSS = gct.activeCSS;
		hoverCSS = gct.hoverCSS;
		format = gct.format;
	}

	public void setParent(Tag parent) {
		this.parent = parent;
	}

	public Tag getParent() {
		return parent;
	}

	public int doStartTag() throws JspException {
		if (parent == null) {
			return SKIP_BODY;
		}
		if (parent instanceof GridTag == false) {
			return SKIP_BODY;
		}
		((GridTag) parent).addColumn(this);
		// Reached only after addColumn, so the grid already holds this column before any body
		// content is written.
		return Tag.EVAL_BODY_INCLUDE ;
	}

	public int doEndTag() throws JspException {
		return Tag.EVAL_PAGE ;
	}

	public void release() {
	}

	public String getLinkAttr() {
		return linkAttr;
	}

	public void setLinkAttr(String linkAttr) {
		this.linkAttr = linkAttr;
	}

	public String getOverride() {
		return override;
	}

	public void setOverride(String override) {
		this.override = override;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getPosttext() {
		// Null becomes an empty string so pretext and posttext can be concatenated around a cell
		// value without printing the text null; the other getters return null when unset.
		return posttext == null ? "" : posttext;
	}

	public void setPosttext(String posttext) {
		this.posttext = posttext;
	}

	public String getPretext() {
		return pretext == null ? "" : pretext;
	}

	public void setPretext(String pretext) {
		this.pretext = pretext;
	}

	public String getActiveCSS() {
		return activeCSS;
	}

	public void setActiveCSS(String activeCSS) {
		this.activeCSS = activeCSS;
	}

	public String getHoverCSS() {
		return hoverCSS;
	}

	public void setHoverCSS(String hoverCSS) {
		this.hoverCSS = hoverCSS;
	}

	public String getLinkCSS() {
		return linkCSS;
	}

	public void setLinkCSS(String linkCSS) {
		this.linkCSS = linkCSS;
	}

	public String getVisitedCSS() {
		return visitedCSS;
	}

	public void setVisitedCSS(String visitedCSS) {
		this.visitedCSS = visitedCSS;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	
	
}
