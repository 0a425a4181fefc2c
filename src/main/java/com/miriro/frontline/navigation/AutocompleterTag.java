/*
 * Renders the client side of an autocomplete box inside an enclosing GetInputTag. doStartTag
 * adjusts the parent input and fills in defaults for the attributes that were not given. It then
 * writes hidden inputs named after the parent's id, plus a script that calls installAjaxSuggests
 * with the same settings. The parent must be a GetInputTag, because getParent() is cast to it
 * without a check. The only configuration read from the request context is the suggestion limit.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GetInputTag;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AutocompleterTag implements Tag {

	// Log
	//
	private static final transient Log logger = LogFactory.getLog(AutocompleterTag.class);
	
	// Attribute pageContext of Tag
	PageContext pageContext;

	// Attribute parent of Tag
	Tag parent;

	// Attribute : table (table of the field whose autocomplete feature is to be produced)
	String table = null;
	public String getTable() {
		return table;
	}
	public void setTable(String table) {
		this.table = table;
	}

	// Attribute : field (field whose autocomplete feature is to be produced)
	String field = null;
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	
	// Attribute : trigger
	String trigger = null;
	public String getTrigger() {
		return trigger;
	}
	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}
	
	// Attribute : max limit (for autocomplete suggestions)
	String maxLimit = null;
	public String getMaxLimit() {
		return maxLimit;
	}
	public void setMaxLimit(String maxLimit) {
		this.maxLimit = maxLimit;
	}
	
	// Attribute : case sensitive
	boolean caseSensitive = true;
	public String getCaseSensitive() {
		return caseSensitive ? "true" : "false";
	}
	/**
	 * Only the exact string "true" enables case sensitivity, so "TRUE", "yes" or null all turn it
	 * off. If the setter is never called, the field stays true.
	 */
	public void setCaseSensitive(String newCaseSensitive) {
		if("true".equals(newCaseSensitive)) {
			this.caseSensitive = true;
		} else {
			this.caseSensitive = false;
		}
	}
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}
	
	// Attribute : distinct
	boolean distinct = true;
	public String getDistinct() {
		return distinct ? "true" : "false";
	}
	/**
	 * The same parsing rule applies here as for caseSensitive: only exactly "true" keeps distinct
	 * on.
	 */
	public void setDistinct(String newDistinct) {
		if("true".equals(newDistinct)) {
			this.distinct = true;
		} else {
			this.distinct = false;
		}
	}
	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}
	
	public PageContext getPageContext() {
		return pageContext;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#setPageContext(PageContext)
	 */
	public void setPageContext(PageContext newPageContext) {

		pageContext = newPageContext;
	}
	/**
	 * @see javax.servlet.jsp.tagext.Tag#setParent(Tag)
	 */
	public void setParent(Tag newParent) {

		this.parent = newParent;
	}
	/**
	 * @see javax.servlet.jsp.tagext.Tag#getParent()
	 */
	public Tag getParent() {

		return this.parent;
	}

	/**
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {

		return EVAL_BODY_INCLUDE;
	}
	/**
	 * @see javax.servlet.jsp.tagext.Tag#doStartTag()
	 */
	public int doStartTag() throws JspException {
		FlRequest flRequest = new FlRequest((HttpServletRequest)pageContext.getRequest());
		FlContext context = flRequest.getContext();
		
		
		// The parent input gets an onfocus handler and has browser autocomplete switched off, so
		// that only the scripted suggestions show.
		GetInputTag pere = (GetInputTag) getParent();
		
		pere.setOnfocus("displayTextOnFocus__(this);acResizeDisplayDiv__Text__(this);");
		pere.setAutocomplete("off");
		
		// The field and id defaults live in locals, but the table, trigger and maxLimit defaults
		// below are written into the instance fields. Since release() resets nothing, those
		// defaults stay set on this instance after the call.
		String field = this.field;
		if (field == null) {
			field = pere.getProperty();
		}
		String id = "";
		if (pere.getId() != null) {
			id = pere.getId();
		}
		String query = pere.getQuery();
		if (query == null) {
			query = "";
		}
		
		if (table == null) {
			table = "";
		}
		if (trigger == null) {
			trigger = "5";//By default the user has to type five characters
		}
		// If the context parameter cannot be read, the error is logged and maxLimit stays null.
		// StringBuilder then prints it as the text "null" in both the hidden input and the script.
		if (maxLimit == null) {
			try {
				maxLimit = context.getContextParameter("TextField.AjaxSuggetsLimitation");
			} catch (FrontlineException e1) {
				logger.error("STACK TRACE", e1);
			}
		}
		
		// Every hidden input's id and name is the parent id plus a suffix, so an id of "city"
		// gives "cityQuery__", "cityTable__" and so on. The boolean fields are printed as "true"
		// or "false".
		StringBuffer buf = new StringBuffer();
		buf.append(new StringBuilder()
				.append("<input id=\"").append(id).append("Query__\" name=\"").append(id).append("Query__\" type=\"hidden\" value=\"").append(query).append("\"/>")
				.append("<input id=\"").append(id).append("Hidden__\" name=\"").append(id).append("Hidden__\" type=\"hidden\" value=\"\"/>") 
				.append("<input id=\"").append(id).append("Table__\" name=\"").append(id).append("Table__\" type=\"hidden\" value=\"").append(table).append("\"/>")
				.append("<input id=\"").append(id).append("Trigger__\" name=\"").append(id).append("Trigger__\" type=\"hidden\" value=\"").append(trigger).append("\"/>")
				.append("<input id=\"").append(id).append("MaxLimit__\" name=\"").append(id).append("MaxLimit__\" type=\"hidden\" value=\"").append(maxLimit).append("\"/>")
				.append("<input id=\"").append(id).append("Distinct__\" name=\"").append(id).append("Distinct__\" type=\"hidden\" value=\"").append(distinct).append("\"/>")
				.append("<input id=\"").append(id).append("CaseSensitive__\" name=\"").append(id).append("CaseSensitive__\" type=\"hidden\" value=\"").append(caseSensitive).append("\"/>")
				.toString());
		buf.append("<script type=\"text/javascript\">");
		// With id "city", table "T", field "F" and the defaults, the script becomes
		// runOnTime("installAjaxSuggests(document.getElementById('city'),'T','F','5',<limit>,'true');",
		// 1000). The distinct flag reaches the client only through its hidden input.
		buf.append("runOnTime(\"installAjaxSuggests(");
		buf.append("document.getElementById('" + id + "'),");
		buf.append("'" + table + "',");
		buf.append("'" + field + "',");
		buf.append("'" + trigger + "',");
		buf.append("'" + maxLimit + "',");
		buf.append("'" + caseSensitive + "');\", 1000);");
		buf.append("</script>");
		
		try {
			pageContext.getOut().print(buf.toString());
		} catch (IOException e) {
			logger.error("STACK TRACE", e);
		}
		return EVAL_PAGE;
	}
	
	/**
	 * @see javax.servlet.jsp.tagext.Tag#release()
	 */
	public void release() {
	}

}
