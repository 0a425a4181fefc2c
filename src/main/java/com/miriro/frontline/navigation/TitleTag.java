/*
 * JSP tag that, when it ends, writes a script block setting the browser window title, and ignores
 * its body. The title starts with a localized message looked up in the session. It continues with
 * either the escaped title attribute or, when only name is set, labels taken from a bean found
 * under that name in page scope or else in the request. Errors while building or printing are
 * logged rather than thrown. Both attributes are cleared after each use, so a reused handler
 * starts empty.
 */
package com.miriro.frontline.navigation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TitleTag extends TagSupport {
	private static final Log logger = LogFactory.getLog(TitleTag.class);
	private String name = null;
	private String title = null;

	public TitleTag() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// An empty attribute counts as unset, so name="" is handled in doEndTag exactly like an
		// absent name.
		this.name = "".equals(name) ? null : name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = "".equals(title) ? null : title;
	}

	public int doStartTag() {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		// With neither attribute set, nothing is written to the page.
		if (this.name != null || this.title != null) {
			try {
				StringBuffer result = new StringBuffer();
				result.append("\n<script language=\"javascript\" type=\"text/javascript\">\n");
				result.append("window.document.title = '");
				HttpSession session = this.pageContext.getSession();
				HttpServletRequest request = (HttpServletRequest) this.pageContext
						.getRequest();
				FlRequest flRequest = new FlRequest(request);

				result.append(Utils.getMessage(session, "L2025", true,
						"e-DEAL"));
				result.append(" - ");
				// title wins over name when both are given.
				if (this.title != null) {
					result.append(Utils.formatToJavascript(this.title));
				} else if (this.name != null) {
					// Page scope is checked first, then the request attributes wrapped by
					// FlRequest.
					BasicBean bean = (BasicBean) this.pageContext
							.getAttribute(this.name);
					if (bean == null) {
						bean = (BasicBean) flRequest.getAttribute(this.name);
					}
					// Gives the bean the request's context only if it has none, before its objects
					// bean is read.
					if (bean.getContext() == null) {
						bean.setContext(flRequest.getContext());
					}
					// The object label falls back from the localized display label to the raw
					// display value, each followed by " - " only when present; any failure just
					// drops that segment.
					try {
						ObjectsBean objBean = bean.getObjectsBean();
						try {
							result
									.append(Utils
											.formatToJavascript(
													Utils.getMessage(session,
															objBean
																	.getObjDisplayLabel(),
															true, "")));
							result.append(" - ");
						} catch (FieldNotInitializedException fnie) {
							try {
								result.append(Utils.formatToJavascript(objBean
										.getObjDisplay()));
								result.append(" - ");
							} catch (FieldNotInitializedException fnie2) {
								// no object name available
							}
						}
						try {
							result.append(Utils.formatToJavascript(bean
									.toString()));
						} catch (Exception fe) {
							// bean label is optional
						}
					} catch (FrontlineException fe) {
						// object does not exist
					}
					result.append(Utils.formatToJavascript(this.title));
				}
				result.append("';\n");
				result.append("</script>\n");
				try {
					this.pageContext.getOut().print(result);
				} catch (IOException ioe) {
					// This JspException is caught by the outer handler below and only logged, so
					// the tag never passes it on.
					throw new JspException(ioe);
				}
			} catch (Exception e) {
				logger.error("STACK TRACE", e);
			} finally {
				// Cleared in finally, so values do not carry into the next use of a pooled
				// handler.
				this.name = null;
				this.title = null;
			}
		}
		return EVAL_PAGE;
	}
}
