/*
 * Renders a group of small tabs by making the container evaluate the tag body three times, with
 * whichPass telling the nested tags which job the current pass does. doStartTag first resolves the
 * session actor and lets the request override the selected tab. doAfterBody advances the pass and,
 * once the first pass has counted the tabs, resets a selection that is out of range. Nested tags
 * such as StDivsTag read and update the shared state through the package-level accessors. doEndTag
 * writes a closing anchor and clears all state so the handler can be used again.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SmallTabsTag displays a list of SmallTabs on the web page. The "select"
 * attribute contains the current selected tab (a number between 0 and the
 * total number of tabs minus one). When the request holds a parameter or an
 * attribute named name + "_selectedSTab", its value replaces the "select"
 * attribute, so that the same tab stays selected after a GET or a POST submit.
 * If the selected tab is out of range, the first tab is selected.
 * 
 * The body of this Tag should contain a list of SmallTabTags and a StDivsTag 
 * <table>
 * <tr><td>{@link SmallTabTag}</td><td>A small tab button And its associated JSP file</td></tr>
 * <tr><td>{@link StDivsTag}</td><td>A division defining the part of the web page that contain the small tabs</td></tr>
 * </table>
 *
 * The body is evaluated three times (it's implemented like an iteration tag) :
 * <table>
 * <tr><td>The 1st pass (nbTabs calculation)</td><td>When the calculation of the total number of the small tabs</td></tr>
 * <tr><td>The 2nd pass (Displaying list of tabs)</td><td>When displaying the list of the tabs</td></tr>
 * <tr><td>The 3rd pass</td><td>When displaying the contents of the tabs</td></tr>
 * </table>
 *
 * Example of use of the code :
 * <p>
 *  &lt;sft:smalltabs name="smallTabTest" select="4" bgcolor="#800080"&gt;<br>
 *  &lt;sft:smallTab order="0" icon="info" title="Information" caption="Information"&gt;<br>
 *  &lt;jsp:include page="/gui/test/smalltab/MessageTestForm1.jsp"/&gt;<br>
 *  &lt;/sft:smallTab&gt;<br>
 *  &lt;sft:smallTab order="1" icon="messages" title="Messages" caption="Messages"&gt;<br>
 *  &lt;jsp:include page="/gui/test/smalltab/MessageTestForm1.jsp"/&gt;<br>
 *  &lt;/sft:smallTab&gt;<br>
 *  &lt;sft:stDivs /&gt;<br>
 *  &lt;/sft:smalltabs&gt;<br>
 * </p>
 * <table>
 * <tr><td valign="top"><i>#ATTRIBUTES#</i></td><td valign="top">bgcolor</td><td valign="top">&nbsp;The bgcolor <i>(#IMPLIED)</i> : String (ex: #008000) The background color of the group of tabs</td></tr>
 * <tr><td valign="top"><i>#ATTRIBUTES#</i></td><td valign="top">name</td><td valign="top">&nbsp;The name <i>(#IMPLIED)</i> : String, "smalltabs" by default.
 * It prefixes the JavaScript objects of the tabs in the current document (e.g. name_divIds and name_selectedSTab).
 * </td></tr>
 * <tr><td valign="top"><i>#ATTRIBUTES#</i></td><td valign="top">select</td><td valign="top">&nbsp;The selected order <i> (#IMPLIED)</i> : A number indicating which 
 * one of the tabs is currently selected (see the smallTab Tag)</td></tr>
 * </table>
 */
public class SmallTabsTag implements IterationTag {

  private final static Log logger = LogFactory.getLog(SmallTabsTag.class);

  // Objects needed by tags
  PageContext pageContext;
  Tag parent;
  
  // Attributes of the tag (From JSP ) 
  String name = null;
  /**
   * Always holds a parsed integer once set, because setSelect rewrites it from the parsed value.
   */
  String select = null;
  String bgcolor = null;
  ActorBean actor = null;
  
  // Attributes of the tag (calculated here)
  int  nbTabs = 0;
  /**
   * whichPass runs from 1 to 3 during one use of the tag; this field and the ones below it are
   * shared with nested tags through the package-level accessors and are reset by raz.
   */
  int selectedTab = 0;
  int whichPass = 1;
  int curTab = 0;
  int tabWidth = 0;
  int deltaWidth = 0;
  Vector divNames = new Vector();
  Vector jsEvals = new Vector();

  public void setPageContext(PageContext newPageContext) {
    pageContext = newPageContext;
  }

  public void setParent(Tag newParent) {
    parent = newParent;
  }

  public Tag getParent() {
    return parent;
  }

  /**
   * Any text that is not an integer, including null, selects tab 0: "2" gives selectedTab 2 and
   * select "2", while "x" gives 0 and "0".
   */
  public void setSelect(String newSelect) {
    int newSelTab = 0;
    try {
      newSelTab = Integer.parseInt(newSelect);
    } catch (NumberFormatException fne) {
    }
    selectedTab = newSelTab;
    select = Integer.toString(newSelTab);
  }
  
  public void setName(String name) {
    this.name = name;
  }

  String getBgcolor() {
    return bgcolor;
  }
  
  String getName() {
    // An empty name counts as unset, so null and "" both give the default prefix, which StDivsTag
    // also uses to build its script.
    if(name!=null && !"".equals(name)) {
      return name;
    } else {
      return "smalltabs";
    }
  }

  public void setBgcolor(String bgcolor) {
    this.bgcolor = bgcolor;
  }

  int getWhichPass() {
    return whichPass;
  }

  int getNbTabs() {
    return nbTabs;
  }

  void setNbTabs(int nbTabs) {
    this.nbTabs = nbTabs;
  }

  int getCurTab() {
    return curTab;
  }

  void setCurTab(int curTab) {
    this.curTab = curTab;
  }

  int getSelectedTab() {
    return selectedTab;
  }
  
  Vector getDivNames() {
    return divNames;
  }
  
  public Vector getJsEvals() {
    return jsEvals;
  }
  
  int getDeltaWidth() {
    return deltaWidth;
  }

  void setDeltaWidth(int deltaWidth) {
    this.deltaWidth = deltaWidth;
  }

  int getTabWidth() { 
    return tabWidth;
  }

  void setTabWidth(int tabWidth) { 
    this.tabWidth = tabWidth;
  }
  ActorBean getActor() {
    return actor;
  }

  public int doStartTag() throws JspException {
    // Retreive the request object
    HttpSession session = pageContext.getSession();
    FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext.getRequest());
    FlContext context = flRequest.getContext();
    String actorID = (String)session.getAttribute("actorID");
    try {
      // If the session actor cannot be built, the body is skipped and no pass runs; doEndTag still
      // writes the anchor and resets the state.
      actor = new ActorBean(actorID, context);
    } catch (FrontlineException fe) {
      logger.error("Cannot retreive session actor : " + fe);
      return (SKIP_BODY);
    } catch (AccessDeniedException ade) {
      logger.error("Cannot retreive session actor : " + ade);
      return (SKIP_BODY);
    }

    // The container sets the select attribute before doStartTag, so a request parameter or
    // attribute found here wins over it; the value goes through setSelect, so invalid text becomes
    // 0.
    String selectedSTab = flRequest.getRequestParameterOrAttribute(getName() + "_selectedSTab");
    if(selectedSTab!=null) {
      setSelect(selectedSTab);
    }
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    try {
      pageContext.getOut().print("<a name=\"bottom_smalltabs\"></a>");
    } catch (Exception e) { }
    // The container may reuse this handler for another occurrence of the tag, so all per-use state
    // returns to its initial values here, as release() does nothing.
    raz();
    return EVAL_PAGE;
  }

  public int doAfterBody() throws JspException {

    // This check runs only after pass 1 has counted the tabs: select 4 with three tabs (nbTabs 3)
    // falls back to tab 0 before the tabs are drawn.
    if (whichPass == 1 && getSelectedTab() >= getNbTabs()) {
      setSelect("0");
    }
    // Passes 1 and 2 request another evaluation and the third ends it, so the body is evaluated
    // exactly three times.
    if(whichPass < 3) {
      whichPass ++;
      return EVAL_BODY_AGAIN;
    } else {
      return SKIP_BODY;
    }
  }

  public void release() {
  }

  private void raz() {
    nbTabs = 0;
    selectedTab = 0;
    whichPass = 1;
    curTab = 0;
    select = null;
    name = null;
    bgcolor = null;
    tabWidth = 0;
    deltaWidth = 0;
    divNames = new Vector();
    jsEvals = new Vector();
    actor = null;
  }
}
