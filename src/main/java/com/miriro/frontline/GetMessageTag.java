/*
 * Prints a localized message when the JSP tag ends. It picks an FlContext from the explicit webapp
 * attribute, then from the session's "contextPath", then from the request's context path. It asks
 * that context's MessageManager for the message in the session language or a given language, or
 * asks Utils when pipe-separated parameters are supplied. Marker results, lookup failures and null
 * results fall back to alt, escaped for JavaScript or for HTML according to js. When there is no
 * alt either, it prints "#code#". Most attributes are reset after each use.
 */
package com.miriro.frontline;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetMessageTag implements Tag {
	
	private final static Log logger = LogFactory.getLog(GetMessageTag.class);
	
	private String webapp;
	
	private String language;
	
	private String code;
	
	private String alt;
	
	private String param;
	
	private PageContext pageContext;
	
	private Tag parent;

	/**
	 * Set from the string attribute through Boolean.valueOf, so any value other than "true" (in
	 * any case) leaves it false.
	 */
	private boolean js = false;

	/**
	 * The body is skipped and all output happens here. Every path returns EVAL_PAGE, so a failed
	 * context lookup or write never stops the rest of the page.
	 */
	public int doEndTag() throws JspException {
	
		FlContext context = null;

		HttpSession session = pageContext.getSession();
		// get the context
		try {
			if (webapp != null) { 
				context = Frontline.getContext(webapp);
			}
			else if (session != null && session.getAttribute("contextPath") != null) {
				context = Frontline.getContext((String)session.getAttribute("contextPath"));
			}
			else {
				context = Frontline.getContext(((HttpServletRequest)pageContext.getRequest()).getContextPath());
			}
		}
		catch (FrontlineException e) {
			// If no context can be resolved, nothing is printed for this tag.
			return Tag.EVAL_PAGE;
		}
		
		if (context == null) {
			return Tag.EVAL_PAGE;
		}
		
		MessageManager mm = context.getMessageManager();
		String resu = null;
		try {
			// cas langue de la session
			if (language == null) {
				// cas sans parametre
				if (param == null) {
					resu = mm.getMessage(session, code, js);
				}
				// cas d'une chaine avec x, y, z comme arguments
				else {
					// Arguments are separated by pipes: param "a|b" gives args {"a","b"}. Only
					// this branch passes alt into the lookup itself.
					String [] args = param.split("\\|");
					resu = Utils.getMessage(session, code, js, true, alt, args);
						
				}
					
			}
			// cas d'une chaine dans une langue donnee
			else {
				// An explicit language bypasses the session language, and param is ignored on this
				// path.
				resu = mm.getMessage(language, code, js);
			}
		}
		catch (FrontlineException fex) {
			resu = null;
		}
		try {
			// cas d'une chaine recue non nulle
			if (resu != null) {
				// cas d'une chaine introuvable pour la langue donnee
				if (resu.equals("?"+code+"?")) {
					if (js) {
						alt = Utils.formatToJavascript(alt);
					}
					else {
						alt = Utils.formatToWeb(alt, false);
					}
					pageContext.getOut().print(alt);
				}
				// cas d'une chaine introuvable dans la liste des messages de secours
				else if (resu.equals("??"+code+"??")) {
					if (js) {
						alt = Utils.formatToJavascript(alt);
					}
					else {
						alt = Utils.formatToWeb(alt, false);
					}
					pageContext.getOut().print(alt);
				}
				// cas d'une chaine trouvee
				else {
					pageContext.getOut().print(resu);
				}
			}
			// cas d'une chaine recue nulle
			else {
				// cas d'une chaine nulle avec valeur alternative non nulle
				if (alt != null) {
					if (js) {
						alt = Utils.formatToJavascript(alt);
					}
					else {
						alt = Utils.formatToWeb(alt, false);
					}
					pageContext.getOut().print(alt);
				}
				// cas d'une chaine nulle avec valeur alternative nulle
				else {
					// With neither a message nor alt, code "M1" prints "#M1#", which leaves the
					// missing key visible on the page.
					pageContext.getOut().print("#"+code+"#");
				}
			}
		} 
		catch (IOException e) {
			return Tag.EVAL_PAGE;
		}
		finally {
			// Runs even after the IOException return. param and parent are not reset here.
			alt = null;
			webapp = null;
			code = null;
			language = null;
			js = false;
		}
		
		return Tag.EVAL_PAGE;
	}
		
	public int doStartTag() throws JspException {
		return Tag.SKIP_BODY;
	}

	public String getAlt() {
		return alt;
	}
	
	public String getCode() {
		return code;
	}
	
	/**
	 * Exposes the boolean as the same "true"/"false" string form that setJs parses.
	 */
	public String getJs() {
		return js ? "true" : "false";
	}

	public String getLanguage() {
		return language;
	}
	
	public PageContext getPageContext() {
		return pageContext;
	}
	
	public String getParam() {
		return param;
	}
	
	public Tag getParent() {
		return parent;
	}
	
	public String getWebapp() {
		return webapp;
	}

	public void release() {
	
	}
	
	public void setAlt(String newAlt) {
		alt = newAlt;
	}
	
	public void setCode(String newCode) {
		code = newCode;
	}
	
	public void setJs(String newJs) {
		js = Boolean.valueOf(newJs).booleanValue();
	}

	public void setLanguage(String newLanguage) {
		language = newLanguage;
	}
	
	public void setPageContext(PageContext newPageContext) {
		pageContext = newPageContext;
	}
	
	public void setParam(String newParam) {
		param = newParam;
	}
	
	public void setParent(Tag newParent) {
		parent = newParent;
	}
	
	public void setWebapp(String newWebapp) {
		webapp = newWebapp;
	}
	
}
