/*
 * Wraps a JSP body in a bordered layout table whose top row holds the output of /common/tabs.jsp.
 * doStartTag prints the opening markup, includes that page with a query string built from the
 * tag's attributes, then prints the cells that open the content area and returns EVAL_BODY_INCLUDE
 * so the body is written inside them. doEndTag may render a footer through FooterTag, then closes
 * the content cell, draws the right and bottom border images and closes the table. The two halves
 * only form complete markup when both methods run in the tag lifecycle order. The padding, height
 * and corner attributes shape the spacer and border cells in both halves, and standalone wraps the
 * whole output in an html page.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FooterTag;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BigTabsTag implements Tag {
	private static final Log logger = LogFactory.getLog(BigTabsTag.class);

	PageContext pageContext;

	Tag parent;

	/**
	 * When true, doStartTag opens an html document and a div and doEndTag closes them, so the
	 * table can be served as a page of its own.
	 */
	private boolean standalone = false;

	/**
	 * lc, sc, lu and cu are only forwarded to tabs.jsp as same-named query parameters; ou is
	 * forwarded too and is also put on the request when the tag sits in a form.
	 */
	private String lc = null;

	private String sc = null;

	private String ou = null;

	private String lu = null;

	private String cu = null;

	private String objectTitle = null;

	private String criteriaTitle = null;

	private String listTitle = null;

	private String selectedTab = null;

	private boolean ignoreList = false;

	private boolean ignoreCriteria = false;

	/**
	 * CSS height added to the outer table's style only when set; null adds no height rule.
	 */
	private String height = null;

	/**
	 * HTML width of the left spacer cells in all three rows, falling back to "10" when null;
	 * paddingRight does the same for the right spacer cells.
	 */
	private String paddingLeft = null;

	private String paddingRight = null;

	/**
	 * Only "sharp" has an effect: it adds corner=sharp to the tabs.jsp query and, in doEndTag,
	 * narrows the right border column from 15 to 5 and takes its images from the short/ folder.
	 */
	private String corner = null;

	/**
	 * "false" in any case suppresses the footer, null falls back to the request attribute
	 * LoadedFooterType, and any other non-empty value is used as the footer name.
	 */
	private String showFooter = null;

	public boolean isIgnoreList() {
		return ignoreList;
	}

	public void setIgnoreList(boolean ignoreList) {
		this.ignoreList = ignoreList;
	}

	public void setIgnoreList(String ignoreList) {
		// Any value other than a case-insensitive "true", including null, gives false.
		this.ignoreList = "true".equalsIgnoreCase(ignoreList);
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
	 */
	public void setPageContext(javax.servlet.jsp.PageContext pageContext) {
		this.pageContext = pageContext;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
	 */
	public void setParent(Tag parent) {
		this.parent = parent;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#getParent()
	 */
	@Override
	public Tag getParent() {
		return parent;
	}

	/**
	 * @throws JspException
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// A new FlRequest is wrapped around the current request on each call; doEndTag builds its
		// own, so no wrapper is kept between the two calls.
		FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext.getRequest());
		FlContext context = flRequest.getContext();
		StringBuffer out = new StringBuffer();
		if (isStandalone()) {
			out
					.append("<html><head></head><body><div id=\"object_css\" style=\"top:0px;left: 0px;\">");
		}
		Tag parentTag = getParent();
		// Only applies when the tag sits directly in a FormTag or one level below one. ou is
		// stored on the request, only when non-empty, before MiriroBigTabsNavigation is built from
		// that request.
		if (parentTag != null && (parentTag instanceof FormTag || parentTag.getParent() instanceof FormTag)) {
			if (StringUtils.isNotEmpty(this.ou)) {
				flRequest.setAttribute(MiriroBigTabsNavigation.BigTabsParams.ObjectURI.toString(), this.ou);
			}
			// add the tab params in hidden fields in the form  
      		out.append("	<!-- BigTabsParams values -->\n");
      		// Only the ObjectID entry of BigTabsParams is passed, so of the tab parameters just
      		// that one is written into the form.
      		MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(flRequest);
      		out.append( ebtn.getBigTabsInputs(new MiriroBigTabsNavigation.BigTabsParams[] {
        			MiriroBigTabsNavigation.BigTabsParams.ObjectID } , true) );
      		out.append("\n");
		}
		// Example: height "300px" yields style="width: 100%;height : 300px;"; the closing quote is
		// appended afterwards whether or not height was set.
		out.append("<table style=\"width: 100%;");
		if (height != null) {
			out.append("height : ");
			out.append(height);
			out.append(";");
		}
		out.append("\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
		// First row, fixed at 43px: the left spacer, then a cell spanning three columns that
		// receives the included tabs.jsp output.
		out.append("	<tr style=\"height: 43px;\">\n");
		out.append("		<td width=\"");
		out.append(paddingLeft != null ? paddingLeft : "10");
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		out.append(paddingLeft != null ? paddingLeft : "10");
		out.append("\" height=\"10\"></td>\n");
		out.append("		<td width=\"98%\" valign=\"top\" colspan=\"3\">\n");
		try {
			// The buffered markup has to reach the writer before the include below, or the
			// included tabs would come ahead of the table opening; a write failure is only logged
			// and rendering goes on.
			pageContext.getOut().print(out.toString());
		} catch (IOException e1) {
			logger.error("STACK TRACE", e1);
		}

		// Each attribute that is set adds one parameter in this fixed order, the first prefixed
		// with ? and every later one with &. Example: criteriaTitle set and selectedTab "x" give
		// /common/tabs.jsp?criteria.title=<encoded title>&selectedTab=x. The checks are against
		// null only, so an empty attribute still sends an empty parameter such as lc=.
		StringBuffer url = new StringBuffer("/common/tabs.jsp");
		StringBuffer queryString = new StringBuffer();
		if (getCriteriaTitle() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("criteria.title=");
			queryString.append(WebUtils.urlEncode(context, getCriteriaTitle()));
		}
		if (getLc() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("lc=");
			queryString.append(WebUtils.urlEncode(context, getLc()));
		}
		if (getListTitle() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("list.title=");
			queryString.append(WebUtils.urlEncode(context, getListTitle()));
		}
		if (getObjectTitle() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("obj.title=");
			queryString.append(WebUtils.urlEncode(context, getObjectTitle()));
		}
		if (getOu() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("ou=");
			queryString.append(WebUtils.urlEncode(context, getOu()));
		}
		if (getLu() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("lu=");
			queryString.append(WebUtils.urlEncode(context, getLu()));
		}
		if (getCu() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("cu=");
			queryString.append(WebUtils.urlEncode(context, getCu()));
		}
		if (getSc() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("sc=");
			queryString.append(WebUtils.urlEncode(context, getSc()));
		}
		if (getSelectedTab() != null) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("selectedTab=");
			queryString.append(WebUtils.urlEncode(context, getSelectedTab()));
		}
		// Boolean flags are sent only when true, as literal values with nothing to encode.
		if (isIgnoreList()) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("ignoreList=true");
		}
		if (isIgnoreCriteria()) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("ignoreCriteria=true");
		}
		if ("sharp".equalsIgnoreCase(corner)) {
			if (queryString.length() == 0) {
				queryString.append("?");
			} else {
				queryString.append("&");
			}
			queryString.append("corner=sharp");
		}
		url.append(queryString);
		try {
			// The path starts with / and so is resolved against the web application; if the
			// include throws, the error is logged and the rest of the table is still written.
			pageContext.include(url.toString());
		} catch (ServletException e) {
			logger.error("STACK TRACE", e);
		} catch (IOException e) {
			logger.error("STACK TRACE", e);
		}
		// A fresh buffer, so the markup already printed is not printed a second time.
		out = new StringBuffer();

		out.append("		</td>\n");
		out.append("		<td width=\"");
		out.append(paddingRight != null ? paddingRight : "10");
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		out.append(paddingRight != null ? paddingRight : "10");
		out.append("\" height=\"10\"></td>\n");
		out.append("	</tr>\n");
		// Second row stretches to 100% and holds the 15px left border column, then the content
		// cell whose inner cell content_cell stays open for the tag body; doEndTag closes these in
		// reverse order.
		out.append("	<tr style=\"height: 100%;\">\n");
		out.append("		<td width=\"");
		out.append(paddingLeft != null ? paddingLeft : "10");
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		out.append(paddingLeft != null ? paddingLeft : "10");
		out.append("\" height=\"10\"></td>\n");
		out.append("		<td width=\"15\" background=\"");
		out.append(flRequest.getContextPath());
		out
				.append("/icons/nav/principal_cadre/fd_cell_g.gif\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"15\" height=\"42\"></td>\n");
		out.append("		<td width=\"98%\" valign=\"top\" id=\"content\">\n");
		out
				.append("			<table width=\"100%\" height=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
		out.append("				<tr style=\"height: 100%;\">\n");
		out.append("					<td id=\"content_cell\">\n");
		try {
			pageContext.getOut().print(out.toString());
		} catch (IOException e1) {
			logger.error("STACK TRACE", e1);
		}
		// EVAL_BODY_INCLUDE writes the body straight into the open content_cell without buffering
		// it.
		return Tag.EVAL_BODY_INCLUDE;
	}

	/**
	 * @throws JspException
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		StringBuffer out = new StringBuffer();
		FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext
				.getRequest());
		// Example: showFooter null with LoadedFooterType "main" renders the "main" footer;
		// showFooter "" is neither null nor "false" and then fails the emptiness check, so no
		// footer is drawn.
		if (!"false".equalsIgnoreCase(showFooter)) {
			String fTagName = (this.showFooter == null) ? (String)flRequest.getAttribute("LoadedFooterType") : this.showFooter;
			if (fTagName != null && !"".equals(fTagName)) {
				// The footer is driven by calling only doEndTag on a new FooterTag after giving it
				// the page context, this tag as parent and the context path; it runs before the
				// closing markup below is printed, so any output it writes falls inside
				// content_cell.
				FooterTag fTag = new FooterTag();
				fTag.setName(fTagName);
				fTag.setPageContext(pageContext);
				fTag.setParent(this);
				fTag.setWebapp(flRequest.getContextPath());
				fTag.doEndTag();
			}
		}
		out.append("					</td>\n");
		out.append("				</tr>\n");
		out.append("			</table>\n");
		out.append("		</td>\n");
		out.append("		<td width=\"");
		// Exact match on "sharp": a 5px column with its image under short/, otherwise 15px; the
		// same choice repeats for the bottom-right corner cell.
		if ("sharp".equals(corner)) {
			out.append("5");
		} else {
			out.append("15");
		}
		out.append("\" background=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/nav/principal_cadre/");
		if ("sharp".equals(corner)) {
			out.append("short/");
		}
		out
				.append("fd_cell_d.gif\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		if ("sharp".equals(corner)) {
			out.append("5");
		} else {
			out.append("15");
		}
		out.append("\" height=\"42\"></td>\n");
		out.append("		<td width=\"");
		out.append(paddingRight != null ? paddingRight : "10");
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		out.append(paddingRight != null ? paddingRight : "10");
		out.append("\" height=\"10\"></td>\n");
		out.append("	</tr>\n");
		// Third row, 15px high, draws the bottom edge: left spacer, bottom-left corner, stretched
		// bottom image, bottom-right corner, right spacer.
		out.append("	<tr style=\"height: 15px;\">\n");
		out.append("		<td width=\"");
		out.append(paddingLeft != null ? paddingLeft : "10");
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		out.append(paddingLeft != null ? paddingLeft : "10");
		out.append("\" height=\"10\"></td>\n");
		out.append("		<td width=\"15\"><img src=\"");
		out.append(flRequest.getContextPath());
		out
				.append("/icons/nav/principal_cadre/cell_bas_g.gif\" width=\"15\" height=\"15\"></td>\n");
		out.append("		<td width=\"98%\" background=\"");
		out.append(flRequest.getContextPath());
		out
				.append("/icons/nav/principal_cadre/fd_cell_bas_m.gif\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"15\" height=\"15\"></td>\n");
		out.append("		<td width=\"");
		if ("sharp".equals(corner)) {
			out.append("5");
		} else {
			out.append("15");
		}
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/nav/principal_cadre/");
		if ("sharp".equals(corner)) {
			out.append("short/");
		}
		out
				.append("cell_bas_d.gif\" width=\"");
		if ("sharp".equals(corner)) {
			out.append("5");
		} else {
			out.append("15");
		}
		out.append("\" height=\"15\"></td>\n");
		out.append("		<td width=\"");
		out.append(paddingRight != null ? paddingRight : "10");
		out.append("\"><img src=\"");
		out.append(flRequest.getContextPath());
		out.append("/icons/spacer.gif\" width=\"");
		out.append(paddingRight != null ? paddingRight : "10");
		out.append("\" height=\"10\"></td>\n");
		out.append("	</tr>\n");

		out.append("</table>");
		// The wrapper opened in doStartTag is closed only under the same flag, so standalone has
		// to keep its value between the two calls.
		if (isStandalone()) {
			out.append("</div></body></html>");
		}
		try {
			pageContext.getOut().print(out.toString());
		} catch (IOException e) {
			logger.error("Error writing to JSP in BigTabsTag", e);
		}
		// EVAL_PAGE lets the rest of the page render after the table.
		return Tag.EVAL_PAGE;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
	}

	public String getCriteriaTitle() {
		return criteriaTitle;
	}

	public void setCriteriaTitle(String criteriaTitle) {
		this.criteriaTitle = criteriaTitle;
	}

	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public String getListTitle() {
		return listTitle;
	}

	public void setListTitle(String listTitle) {
		this.listTitle = listTitle;
	}

	public String getObjectTitle() {
		return objectTitle;
	}

	public void setObjectTitle(String objectTitle) {
		this.objectTitle = objectTitle;
	}

	public String getOu() {
		return ou;
	}

	public void setOu(String ou) {
		this.ou = ou;
	}

	public String getSc() {
		return sc;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public String getSelectedTab() {
		return selectedTab;
	}

	public void setSelectedTab(String selectedTab) {
		this.selectedTab = selectedTab;
	}

	public boolean isStandalone() {
		return standalone;
	}

	public void setStandalone(boolean standalone) {
		this.standalone = standalone;
	}

	public void setStandalone(String standalone) {
		this.standalone = "true".equalsIgnoreCase(standalone);
	}

	public PageContext getPageContext() {
		return pageContext;
	}

	public String getCu() {
		return cu;
	}

	public void setCu(String cu) {
		this.cu = cu;
	}

	public String getLu() {
		return lu;
	}

	public void setLu(String lu) {
		this.lu = lu;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getCorner() {
		return corner;
	}

	public void setCorner(String corner) {
		this.corner = corner;
	}

	public String getPaddingLeft() {
		return paddingLeft;
	}

	public void setPaddingLeft(String paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public String getPaddingRight() {
		return paddingRight;
	}

	public void setPaddingRight(String paddingRight) {
		this.paddingRight = paddingRight;
	}

	public boolean isIgnoreCriteria() {
		return ignoreCriteria;
	}

	public void setIgnoreCriteria(boolean ignoreCriteria) {
		this.ignoreCriteria = ignoreCriteria;
	}

	public void setIgnoreCriteria(String ignoreCriteria) {
		// Boolean.valueOf gives true only for a case-insensitive "true" and false for null,
		// matching setIgnoreList.
		this.ignoreCriteria = Boolean.valueOf(ignoreCriteria);
	}

	public String getShowFooter() {
		return showFooter;
	}

	public void setShowFooter(String showFooter) {
		this.showFooter = showFooter;
	}
}
