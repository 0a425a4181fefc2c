/*
 * Draws the image frame around the small-tab contents inside a SmallTabsTag and makes the selected
 * tab's division visible. Both tag callbacks read the parent's pass. In pass 1 the tag writes
 * nothing and skips its body; in later passes preHtml opens the frame before the body and postHtml
 * closes it and adds the script. The parent must be a SmallTabsTag, otherwise the cast fails.
 */
package com.miriro.frontline.navigation;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * StDivsTag renders the frame around the contents of the small tabs,
 * from the second pass of the parent SmallTabsTag on, and shows the
 * division of the selected tab.
 */
public class StDivsTag implements Tag {

  /**
   * Logger
   */
  private final static Log logger = LogFactory.getLog(StDivsTag.class);

  PageContext pageContext;
  Tag parent;

  public void setPageContext(PageContext newPageContext) {
    pageContext = newPageContext;
  }

  public void setParent(Tag newParent) {
    parent = newParent;
  }

  public Tag getParent() {
    return parent;
  }

  public int doStartTag() throws JspException {
    SmallTabsTag pere = (SmallTabsTag) getParent();
    if (pere.getWhichPass() == 1) {
      return SKIP_BODY;
    } else {
      preHtml();
      return EVAL_BODY_INCLUDE;
    }
  }

  public int doEndTag() throws JspException {
    SmallTabsTag pere = (SmallTabsTag) getParent();
    if (pere.getWhichPass() > 1) {
      postHtml();
    }
    return EVAL_PAGE;
  }

  /**
   * Opens a table whose left cell shows the left border image and leaves the middle cell open for
   * the body; every image path is prefixed with the web application's context path.
   */
  void preHtml() {
    StringBuffer buf = new StringBuffer();
    buf.append("<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
    buf.append("<tr>\n");
    buf.append("	<td style=\"width: 13px; height: 13px; background: url(" + ((HttpServletRequest)pageContext.getRequest()).getContextPath() + "/icons/smalltabs/b_left.gif)\"></td>\n");
    buf.append("	<td>\n");
    try {
      pageContext.getOut().print(buf.toString());
    } catch (IOException e) {
      logger.error("STACK TRACE", e);
    }
  }

  void postHtml() {
    // If the parent cannot be read, the default prefix is used. The script shows the element whose
    // id is found in the page's <name>_divIds array at index <name>_selectedSTab, so those
    // JavaScript names must use the parent's prefix.
    String pName = "smalltabs";
    int selTab = 0;
    try {
      SmallTabsTag papa = (SmallTabsTag) getParent();
      selTab = papa.getSelectedTab();
      if(papa.getName()!=null) {
        pName = papa.getName();
      }
    } catch (Exception e) { }
    StringBuffer buf = new StringBuffer();
    buf.append("	</td>\n");
    buf.append("	<td style=\"width: 15px; height: 15px; background: url(" + ((HttpServletRequest)pageContext.getRequest()).getContextPath() + "/icons/smalltabs/b_right.gif)\"></td>\n");
    buf.append("</tr>\n");
    buf.append("<tr>\n");
    buf.append("	<td style=\"width: 13px; height: 15px; background: url(" + ((HttpServletRequest)pageContext.getRequest()).getContextPath() + "/icons/smalltabs/b_bottom-left.gif)\"></td>\n");
    buf.append("	<td style=\"background: url(" + ((HttpServletRequest)pageContext.getRequest()).getContextPath() + "/icons/smalltabs/b_bottom.gif)\"></td>\n");
    buf.append("	<td style=\"width: 15px; height: 15px; background: url(" + ((HttpServletRequest)pageContext.getRequest()).getContextPath() + "/icons/smalltabs/b_bottom-right.gif)\"></td>\n");
    buf.append("</tr>\n");    
    buf.append("</table>\n");
    // This closes one more row and table than preHtml opened, so the surrounding markup must have
    // opened them.
    buf.append("</td></tr></table>\n");
    buf.append("<script language=\"JavaScript\">document.getElementById(" + pName + "_divIds[" + pName + "_selectedSTab]).style.display = \"inline\";</script>");
    try {
      pageContext.getOut().print(buf.toString());
    } catch (IOException e) {
      logger.error("STACK TRACE", e);
    }
  }

  public void release() {
  }
}
