package com.miriro.frontline.navigation;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.ContextHelper;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * STabTag<BR>
 * <P>
 * <B>Title: </B> STabTag
 * </P>
 * <B>Description: </B> Tag STab<BR>
 * This tag corresponds to a STab into SmallTabs<BR>
 * It will be contained by SmallTabs<BR>
 * PARAMETERS:<BR>
 * - id<BR>
 * - title<BR>
 * - onselect
 * 
 * 
 */
public class STabTag implements javax.servlet.jsp.tagext.Tag {

    /**
     * Logger shared by every instance of this tag.
     */
    private static final Log logger = LogFactory.getLog(STabTag.class);

    /** Page context */
    PageContext pageContext;

    /** Parent */
    Tag parent;

    /** ID of div this tag corresponds to */
    String id = null;

    /** Title to display */
    String title = null;

    /** Javascript evaluation */
    String onselect = null;

    String roles = null;

    /**
     * True : displays tab if user has role <BR>
     * False : contrario
     */
    String show = null;

    String visible = null;

    /** Link to disable */
    String hideLink = null;

    /**
     * The display group name
     */
    String displayGroup = null;

    /** Separator used to delimit roles */
    private final static String SEPARATOR = ";";

    /*
     * CONSTRUCTEUR
     */

    /**
     * Constructor
     */
    public STabTag() {
	super();
    }

    /*
     * SETTERS
     */

    /**
     * setId<BR>
     * <B>Descirption: </B> Id setter
     * 
     * @param newId
     *            ID to set
     */
    public void setId(String newId) {
	this.id = newId;
    }

    /**
     * setPageContext<BR>
     * <B>Description: </B> Page context setter
     * 
     * @param newPageContext
     *            Page context to set
     */
    public void setPageContext(PageContext newPageContext) {
	this.pageContext = newPageContext;
    }

    /**
     * setOnselect<BR>
     * <B>Description: </B> Javascript evaluation setter
     * 
     * @param jseval
     *            Javascript evaluation to add
     */
    public void setOnselect(String jseval) {
	this.onselect = jseval;
    }

    public String getOnSelect() {
	return this.onselect;
    }

    public void setRoles(String roles) {
	this.roles = roles;
    }

    public void setHideLink(String hideLink) {
	this.hideLink = hideLink;
    }

    public void setShow(String show) {
	this.show = show;
    }

    public void setShow(boolean show) {
	setShow(Boolean.toString(show));
    }

    public void setTitle(String newTitle) {
	this.title = newTitle;
    }

    /**
     * setParent<BR>
     * <B>Description: </B> Parent setter
     * 
     * @param newParent
     *            New parent
     */
    @Override
    public void setParent(Tag newParent) {
	this.parent = newParent;
    }

    /**
     * getParent<BR>
     * <B>Description<BR>
     * </B> Parent getter
     * 
     * @return the Tag containing the STab
     */
    @Override
    public Tag getParent() {
	return this.parent;
    }

    public void setVisible(String visible) {
	this.visible = visible;
    }

    public void setVisible(boolean visible) {
	setVisible(Boolean.toString(visible));
    }

    /**
     * @param displayGroup
     */
    public void setDisplayGroup(String displayGroup) {
	this.displayGroup = displayGroup;
    }

    /*
     * ALGORITHMES
     */

    /**
     * doStartTag<BR>
     * <B>Description: </B> Start tag execution<BR>
     * 3 passes:<BR>
     * - 1st: set informations on small tabs<BR>
     * - 2nd: display small tabs<BR>
     * - last: display div<BR>
     * 
     * @return SKIP_BODY, or EVAL_BODY_INCLUDE on the last pass
     * @throws JspException
     */
    @Override
    public int doStartTag() throws JspException {

	// A hidden tab returns before touching the parent in every pass, so it is neither counted nor
	// drawn. Visibility must give the same answer in each pass, or counts and positions drift.
	if (!meVisible()) {
	    return SKIP_BODY;
	}

	// The parent must be a SmallTabsTag, otherwise this cast throws.
	SmallTabsTag pere = (SmallTabsTag) getParent();
	if (pere.getWhichPass() == 1) {
	    // Div ids and onselect scripts are appended in the same order, so index i in both lists is
	    // tab position i.
	    pere.getDivNames().add(this.id);
	    // empty string when no onselect is given
	    pere.getJsEvals().add(this.onselect == null ? "" : this.onselect);
	    pere.setNbTabs(pere.getNbTabs() + 1);
	    return SKIP_BODY;
	} else if (pere.getWhichPass() == 2) {
	    // In pass 2 the tab is drawn from doEndTag, and the body is skipped.
	    return SKIP_BODY;
	}

	// Execution
	int myPos = pere.getCurTab();
	int selTab = pere.getSelectedTab();

	// The first tab opens the content frame that doPostContent closes after the last tab.
	if (myPos == 0) {
	    doPreContent();
	}
	StringBuffer buf = new StringBuffer();
	buf.append("<div id=\"");
	buf.append(this.id);
	buf.append("\" style=\"display:");
	// Only the selected tab's div is shown; the others start hidden.
	buf.append(myPos == selTab ? "inline" : "none");
	buf.append("\">");

	try {
	    pageContext.getOut().print(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}

	return EVAL_BODY_INCLUDE;
    }

    /**
     * doEndTag<BR>
     * <B>Description: </B> End tag execution<BR>
     * 
     * @return EVAL_PAGE
     * @throws JspException
     */
    @Override
    public int doEndTag() throws JspException {

	if (!meVisible()) {
	    return EVAL_PAGE;
	}

	SmallTabsTag pere = (SmallTabsTag) getParent();

	if (pere.getWhichPass() == 1) {
	    return EVAL_PAGE;
	}

	int myPos = pere.getCurTab();
	int nbTabs = pere.getNbTabs();
	int selTab = pere.getSelectedTab();

	// The first tab writes the script and opening tables, every tab writes its cell, and the last
	// tab closes the row. The last tab then resets curTab to 0 so the div pass starts at position
	// 0.
	if (pere.getWhichPass() == 2) { // SmallTabs
	    if (myPos == 0) {
		doPre(nbTabs, selTab);
	    }
	    doTab(myPos, nbTabs, selTab);
	    if (myPos == nbTabs - 1) {
		doPost();
		pere.setCurTab(0);
	    } else {
		pere.setCurTab(pere.getCurTab() + 1);
	    }
	} else { // Div
	    try {
		pageContext.getOut().print("</div>");
	    } catch (IOException e) {
		logger.error("STACK TRACE", e);
	    }
	    // The last div closes the frame and clears the attributes. curTab is still incremented, so
	    // it ends at nbTabs.
	    if (myPos == nbTabs - 1) {
		doPostContent();
		raz();
	    }
	    pere.setCurTab(pere.getCurTab() + 1);
	}

	return EVAL_PAGE;
    }

    /**
     * visible<BR>
     * <B>Description: </B> GetVisiblity of tab<BR>
     * 
     * @return boolean
     */
    private boolean meVisible() {

	// The display group is checked before anything else; an invisible group hides the tab whatever
	// the roles.
	if (displayGroup != null) {
	    pageContext.getSession();
	    FlRequest flRequest = new FlRequest(
		    (HttpServletRequest) pageContext.getRequest());
	    FlContext context = flRequest.getContext();

	    if (!ContextHelper.isVisibleGroup(context, displayGroup)) {
		return false;
	    }
	}

	// If tab is not visible return false
	if ("false".equalsIgnoreCase(visible)) {
	    return false;
	}
	// If no roles return true
	if (roles == null || "".equals(roles)) {
	    return true;
	}

	Vector rolesv = Utils.explodeList(roles, SEPARATOR);

	SmallTabsTag pere = (SmallTabsTag) getParent();
	ActorBean actor = pere.getActor();
	boolean hasOneRole = false;

	if (rolesv != null && !rolesv.isEmpty()) {
	    for (int i = 0; i < rolesv.size(); i++) {
		boolean hasThisRole = false;
		// A role check that throws counts as not having that role.
		try {
		    hasThisRole = actor.hasRole((String) rolesv.elementAt(i));
		} catch (FrontlineException e) {
		}
		if (hasThisRole) {
		    hasOneRole = true;
		    break;
		}
	    }
	}

	// Only the exact lowercase "false" inverts the rule, showing the tab to users who hold none of
	// the roles.
	if ("false".equals(show)) {
	    return !hasOneRole;
	} else {
	    return hasOneRole;
	}
    }

    @Override
    public void release() {

    }

    // -------------------------------------------------------------
    // *************************************************************
    // --------------------- PRIVATE METHODS -----------------------
    // *************************************************************
    // -------------------------------------------------------------

    /***************************************************************************
     * doTab<BR>
     * <B>Description<BR>
     * </B> Executes the tab content after it is parsed
     * 
     * @param pos
     *            Position to treat
     * @param nbTab
     *            Number of tabs
     * @param selTab
     *            Selected tab
     **************************************************************************/
    private void doTab(int pos, int nbTab, int selTab) {

	int tabWidth = 0;
	int deltaWidth = 0;
	String pName = "smalltabs";

	// If the parent is missing or of another type, widths stay 0 and the name "smalltabs" is used.
	try {
	    SmallTabsTag papa = (SmallTabsTag) getParent();
	    tabWidth = papa.getTabWidth();
	    deltaWidth = papa.getDeltaWidth();
	    pName = papa.getName();
	} catch (Exception e) {
	    // Do nothing
	}

	// Border images
	String borderImg = "bd_g-g";
	// The border image after a tab depends on whether this tab is last, selected, or immediately
	// before the selected one.
	if (pos == nbTab - 1) {
	    if (pos == selTab) {
		borderImg = "bd_w-n";
	    } else {
		borderImg = "bd_g-n";
	    }
	} else if (pos == selTab) {
	    borderImg = "bd_w-g";
	} else if (selTab == (pos + 1)) {
	    borderImg = "bd_g-w";
	} else {
	    borderImg = "bd_g-g";
	}

	// Creates tab
	StringBuffer buf = new StringBuffer();

	// #1 TD Content
	buf.append("<td id=\"" + pName + "_stab" + pos + "\" ");
	buf.append("class=\""
		+ ((pos == selTab) ? "stabselected" : "stabunselected") + "\" ");
	// Only the last tab gets the deltaWidth remainder, so the tab percentages and the 1% borders
	// add up to 100.
	buf.append("width=\""
		+ (tabWidth + ((pos == nbTab - 1) ? deltaWidth : 0)) + "%\" ");
	// if hideLink flag is not true, keep usual behavior
	if (hideLink == null || !"true".equalsIgnoreCase(hideLink)) {
	    buf.append("onmouseout=\"swapSmallTabs('" + pName + "', "
		    + "'out', " + pos + ");\" ");
	    buf.append("onmouseup=\"selectSmallTab('" + pName + "', " + pos
		    + ");\" ");
	    buf.append("onmouseover=\"swapSmallTabs('" + pName + "', "
		    + "'in', " + pos + ");\">\n");
	} else {
	    // close the tag <td ...>
	    buf.append(">");
	}
	buf.append(title);
	if (hideLink == null || !"true".equalsIgnoreCase(hideLink)) {
	    buf.append("</a>\n");
	}
	buf.append("</td>\n");

	// #2 Border image
	buf.append("<td width=\"1%\"><img src=\""
		+ ((HttpServletRequest) pageContext.getRequest())
			.getContextPath() + "/icons/smalltabs/");
	buf.append(borderImg);
	// The final border image is 15 px wide; the images between tabs are 23 px.
	buf.append(".gif\" width=\"" + (pos == nbTab - 1 ? "15" : "23")
		+ "\" height=\"26\" name=\"" + pName + "_swapPict" + pos
		+ "\"></td>\n");

	try {
	    pageContext.getOut().print(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}

    }

    /**
     * doPre<BR>
     * <B>Description<BR>
     * </B> Executes the small tabs content before it is parsed
     * 
     * @param nbTabs
     *            Total number of tabs
     * @param selTab
     *            Selected tab
     */
    private void doPre(int nbTabs, int selTab) {

	String pName = "smalltabs";
	String bgcolor = "#FFFFFF";
	Vector divNames = new Vector();
	Vector jsEvals = new Vector();

	// One percent is kept for each of the nbTabs + 1 border cells. Example: 7 tabs give (100 - 8)
	// / 7 = 13 and a remainder of 92 - 91 = 1. nbTabs is at least 1 here, because this visible tab
	// was counted in pass 1.
	int tabWidth = (100 - (nbTabs + 1)) / nbTabs;
	int deltaWidth = 100 - (nbTabs + 1) - nbTabs * tabWidth;

	// Informations
	try {
	    SmallTabsTag papa = (SmallTabsTag) getParent();
	    papa.setTabWidth(tabWidth);
	    papa.setDeltaWidth(deltaWidth);
	    if (papa.getBgcolor() != null) {
		bgcolor = papa.getBgcolor();
	    }
	    if (papa.getName() != null) {
		pName = papa.getName();
	    }
	    if (papa.getDivNames() != null) {
		divNames = papa.getDivNames();
	    }
	    if (papa.getJsEvals() != null) {
		jsEvals = papa.getJsEvals();
	    }
	} catch (Exception e) {
	    // no parent: do nothing
	}

	StringBuffer buf = new StringBuffer();

	// Script & table
	buf.append("<script language=\"JavaScript\" type=\"text/JavaScript\">\n");
	// The client script relies on these arrays being in tab position order, as filled in pass 1.
	buf.append(pName + "_selectedSTab = " + selTab + ";\n");
	buf.append(pName + "_nbSTabs = " + nbTabs + ";\n");
	buf.append(pName + "_divIds = new Array(");
	for (int d = 0; d < divNames.size(); d++) {
	    buf.append((d == 0 ? "" : ", ") + "'" + divNames.elementAt(d)
		    + "'");
	}
	buf.append(");\n");
	buf.append(pName + "_jsEvals = new Array(");
	for (int d = 0; d < jsEvals.size(); d++) {
	    // onselect scripts are escaped for a single-quoted JavaScript string; an absent one was
	    // stored as "".
	    buf.append((d == 0 ? "" : ", ") + "'"
		    + Utils.formatToJavascript((String) jsEvals.elementAt(d))
		    + "'");
	}
	buf.append(");\n");
	buf.append("</script>\n");
	buf.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
	buf.append("<tr><td width=\"98%\" bgcolor=\"" + bgcolor + "\">\n");
	buf.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
	buf.append("<tr>\n");

	// Initial border image

	buf.append("	<td width=\"1%\" height=\"26\"><img src=\""
		+ ((HttpServletRequest) pageContext.getRequest())
			.getContextPath() + "/icons/smalltabs/");
	// The leading border image depends on whether the first tab is the selected one.
	buf.append((selTab == 0 ? "bd_n-w" : "bd_n-g") + ".gif\" ");
	buf.append("width=\"16\" height=\"26\" border=\"0\" name=\"" + pName
		+ "_swapPict\"></td>\n");

	try {
	    pageContext.getOut().print(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}
    }

    /**
     * doPost<BR>
     * <B>Description<BR>
     * </B> Executes the small tabs content after it is parsed
     */
    private void doPost() {

	StringBuffer buf = new StringBuffer();
	// This closes the inner row and table opened in doPre. The outer cell stays open until
	// doPostContent.
	buf.append("</tr>\n");
	buf.append("</table>\n");

	try {
	    pageContext.getOut().print(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}
    }

    /**
     * doPreContent<BR>
     * <B>Description<BR>
     * </B> Executes the pre content of smalltabs
     */

    private void doPreContent() {

	StringBuffer buf = new StringBuffer();

	// #1 Content
	buf.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
	buf.append("<tr>\n");
	buf.append("	<td style=\"width: 13px; height: 13px; background: url("
		+ ((HttpServletRequest) pageContext.getRequest())
			.getContextPath() + "/icons/smalltabs/b_left.gif)\"></td>\n");
	buf.append("	<td >&nbsp;\n");

	try {
	    pageContext.getOut().print(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}

    }

    /**
     * doPostContent<BR>
     * <B>Description<BR>
     * </B> Executes the post content of smalltabs
     */

    private void doPostContent() {

	StringBuffer buf = new StringBuffer();

	// #1 Content
	buf.append("	</td>\n");
	buf.append("	<td style=\"width: 15px; height: 15px; background: url("
		+ ((HttpServletRequest) pageContext.getRequest())
			.getContextPath() + "/icons/smalltabs/b_right.gif)\"></td>\n");
	buf.append("</tr>\n");
	buf.append("<tr>\n");
	buf.append("	<td style=\"width: 13px; height: 15px; background: url("
				+ ((HttpServletRequest) pageContext.getRequest()).getContextPath()
				+ "/icons/smalltabs/b_bottom-left.gif)\"></td>\n");
	buf.append("	<td style=\"background: url("
				+ ((HttpServletRequest) pageContext.getRequest()).getContextPath()
				+ "/icons/smalltabs/b_bottom.gif)\"></td>\n");
	buf.append("	<td style=\"width: 15px; height: 15px; background: url("
				+ ((HttpServletRequest) pageContext.getRequest()).getContextPath()
				+ "/icons/smalltabs/b_bottom-right.gif)\"></td>\n");
	buf.append("</tr>\n");
	buf.append("</table>\n");

	// #2 Post
	buf.append("</td></tr></table>\n");

	try {
	    pageContext.getOut().print(buf.toString());
	} catch (IOException e) {
	    logger.error("STACK TRACE", e);
	}

    }

    /**
     * Clears the per-tab attributes after the last tab; hideLink, pageContext and parent are kept.
     */
    private void raz() {
	id = null;
	title = null;
	onselect = null;
	roles = null;
	show = null;
	visible = null;
	displayGroup = null;
    }
}
