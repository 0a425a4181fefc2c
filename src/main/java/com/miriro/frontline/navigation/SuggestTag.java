/*
 * Turns the text input of the parent FieldEditTag into an AJAX suggest field when the tag ends.
 * doEndTag sets the parent's focus handler and turns off browser autocompletion. It then fills in
 * defaults for the attributes that were not set. Finally it writes hidden inputs named after the
 * parent's property, which keep the suggest parameters on the page, and a script that installs the
 * suggest behaviour on that field. The parent must be a FieldEditTag.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This tag adds an AJAX suggest behaviour to the text field of its parent
 * FieldEdit Tag. It sets the parent's "onfocus" and "autocomplete" attributes,
 * writes hidden inputs holding the suggest parameters (query, table, field,
 * trigger, max limit, distinct, case sensitive) and a script installing the
 * suggests on the field.
 * 
 * <p>Example of use of the code:</p>
 * <p><code>
 * &lt;sft:suggest /&gt;
 * </code></p>
 * <p><i><b>Use conditions : </b></i><br>
 * The parent tag of a Suggest tag must be a FieldEdit Tag.
 * </p>
 * <p><i><b>Restriction :</b></i><br>
 *  The attribute "onfocus" of the parent FieldEdit Tag is overwritten by this tag.
 * </p>
 */
public class SuggestTag implements Tag {

  /**
   * Logger
   */
  private final static Log logger = LogFactory.getLog(SuggestTag.class);

  PageContext pageContext;
  Tag parent;

  // Table name of the Database
  String table = null;
  // Field name of the Database
  String field = null;
  // The number of characters that we must enter in a text field before the AJAX event occur
  String trigger = null;
  // The limit of the result of the AJAX query
  String maxLimit = null;
  // Boolean for case sensitive
  boolean caseSensitive = true;
  // Boolean for distinct results
  boolean distinct = true;

  /**
   * Gets the DB Table of the query
   * @return String : The name of the table from which we execute a query
   */
  public String getTable() {
    return table;
  }

  /**
   * Sets the DB Table of the query
   * @param table The table that will be used in the query
   */
  public void setTable(String table) {
    this.table = table;
  }

  /**
   * Gets the field of the table of the query that we must retreive
   * @return the fiel of the table that must be returned by the query
   */
  public String getField() {
    return field;
  }

  /**
   * Sets the field of the table of the query that we must retreive
   * @param field The field of the table that must be returned by the query
   * 
   */
  public void setField(String field) {
    this.field = field;
  }

  /**
   * Gets the number of characters that we must enter in a text field before the ajax event occurs
   * @return a number of caracter
   */
  public String getTrigger() {
    return trigger;
  }

  /**
   * Sets the number of characters that we must enter in a text field before the ajax event occurs
   * @param trigger The number of characters that we must enter in a text field before the ajax event occurs 
   * 
   */
  public void setTrigger(String trigger) {
    this.trigger = trigger;
  }

  /**
   * Gets the limit of results for the query
   * @return limit of reesult of the query
   */
  public String getMaxLimit() {
    return maxLimit;
  }

  /**
   * Sets the limit of results for the query
   * @param maxLimit The number of results we want on the query
   */
  public void setMaxLimit(String maxLimit) {
    this.maxLimit = maxLimit;
  }

  /**
   * Gets the case sensitiv attribute of the tag (true or false)
   * @return getCaseSensitive - true or false value for case sensitive attribute
   */
  public String getCaseSensitive() {
    // Returns the flag as the text "true" or "false", which is the form the setter below accepts.
    return caseSensitive ? "true" : "false";
  }

  /**
   * Sets the case sensitiv attribute of the tag (true or false)
   * @param newCaseSensitive - true or false value for case sensitive attribute
   */
  public void setCaseSensitive(String newCaseSensitive) {
    // Only the exact text "true" turns the flag on; null, "TRUE" or "yes" all turn it off. The
    // boolean overload sets the flag directly.
    if("true".equals(newCaseSensitive)) {
      caseSensitive = true;
    } else {
      caseSensitive = false;
    }
  }

  public void setCaseSensitive(boolean newCaseSensitive) {
    caseSensitive = newCaseSensitive;
  }

  /**
   * Gets the distinct attribute of the tag (true or false)
   * @return distinct query's parameter 
   */
  public String getDistinct() {
    return distinct ? "true" : "false";
  }

  /**
   * Sets the distinct attribute of the tag (true or false)
   * @param newDistinct - true or false value for distinct attribute
   */
  public void setDistinct(String newDistinct) {
    // Uses the same rule as setCaseSensitive: anything other than exactly "true" turns distinct
    // off.
    if("true".equals(newDistinct)) {
      distinct = true;
    } else {
      distinct = false;
    }    
  }

  public void setDistinct(boolean newDistinct) {
    distinct = newDistinct;
  }

  public PageContext getPageContext() {
    return pageContext;
  }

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
    // The body is included unchanged; all of the work happens in doEndTag.
    return EVAL_BODY_INCLUDE;
  }

  public int doEndTag() throws JspException {
    FlRequest flRequest = new FlRequest((HttpServletRequest) pageContext.getRequest());
    FlContext context = flRequest.getContext();
    pageContext.getSession();
    FieldEditTag pere = (FieldEditTag) getParent(); 
    // Setting the parent's state
    pere.setOnfocus("displayOnFocus__Text__(this);acResizeDisplayDiv__Text__(this);");
    pere.setAutocomplete("off");
    // If the field attribute of the tag was not set, we take the parent's property
    String suggestField = field;
    if(suggestField==null) {
      suggestField = pere.getProperty();
    }
    String parentField = pere.getProperty(); 
    String query = pere.getQuery();
    // A null query or table becomes an empty string, so it is written as an empty value. These
    // defaults are stored in the fields themselves, so they stay set on this handler instance
    // after the tag ends.
    if(query==null) {
      query = "";
    }
    if(table==null) {
      table = "";
    }
    // Without a trigger attribute, the suggest starts after five characters, the same default the
    // servlet uses.
    if(trigger==null) {
      trigger = "5"; 
    }

    // Getting the default Max Limit from the context parameter
    if(maxLimit==null) {
      try {
        maxLimit = context.getContextParameter("TextField.AjaxSuggetsLimitation");
      } catch (FrontlineException e) {
        logger.error("STACK TRACE", e);
      }
    } 

    // Each hidden input id is the parent property plus a suffix: property city gives cityQuery__,
    // cityTable__ and cityTrigger__. distinct and caseSensitive are written as true or false.
    StringBuffer buf = new StringBuffer();

    // Hidden inputs holding the suggest parameters; the div is set to be not visible
    buf.append("<div style=\"display: none;\">" +
      "<input id=\"" + parentField + "Query__\" name=\"" + parentField + "Query__\" type=\"hidden\" value=\"" + query + "\"/>" +
      "<input id=\"" + parentField + "Hidden__\" name=\"" + parentField + "Hidden__\" type=\"hidden\" value=\"\"/>" +
      "<input id=\"" + parentField + "Table__\" name=\"" + parentField + "Table__\" type=\"hidden\" value=\"" + table + "\"/>" +
      "<input id=\"" + parentField + "Field __\" name=\"" + parentField + "Field __\" type=\"hidden\" value=\"" + suggestField + "\"/>" +
      "<input id=\"" + parentField + "Trigger__\" name=\"" + parentField + "Trigger__\" type=\"hidden\" value=\"" + trigger + "\"/>" +
      "<input id=\"" + parentField + "MaxLimit__\" name=\"" + parentField + "MaxLimit__\" type=\"hidden\" value=\"" + maxLimit + "\"/>" +
      "<input id=\"" + parentField + "Distinct__\" name=\"" + parentField + "Distinct__\" type=\"hidden\" value=\"" + distinct + "\"/>" +
      "<input id=\"" + parentField + "CaseSensitive__\" name=\"" + parentField + "CaseSensitive__\" type=\"hidden\" value=\"" + caseSensitive + "\"/>" +
      "</div>");
    buf.append("<script language=\"javascript\">");
      // The install call is passed as a string to runOnTime together with 1000. It finds the field
      // by the parent's property name in document.forms[0], so the field must be in the page's
      // first form.
      buf.append("runOnTime(\"installAjaxSuggests(");
      buf.append("document.forms[0]." + parentField + ",");
      buf.append("'" + table + "',");
      buf.append("'" + suggestField + "',");
      buf.append("'" + trigger + "',");
      buf.append("'" + maxLimit + "',");
      buf.append("'" + caseSensitive + "',");
      buf.append("'" + distinct + "');\", 1000)");
    buf.append("</script>");
    try{
      pageContext.getOut().print(buf.toString());
    } catch (IOException e) {
      logger.error("STACK TRACE", e);
    }
    return EVAL_PAGE;
  }

  public void release() {
  }
}
