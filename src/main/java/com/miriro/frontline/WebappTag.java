package com.miriro.frontline;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tag <edfl:webapp/> writes the webapp base url, i.e. the context path,
 * followed by the language when one is set
 * Sample of usage : <edfl:webapp/>
 */
public class WebappTag implements Tag {
    // LOGGER

    private static final Log logger = LogFactory.getLog(WebappTag.class);

    // TAGHANDLER ATTRIBUTES
    private String language = null;
    /**
     * The container sets the parent and pageContext before doStartTag is called.
     */
    private Tag parent; // parent tag of this tag instance
    private PageContext pageContext;

    /**
     * Writes the context path, followed by the language if set
     */
    public int doEndTag() throws JspException {
        JspWriter out = pageContext.getOut();
        HttpServletRequest request = (HttpServletRequest) this.pageContext.getRequest();
        String path = request.getContextPath();
        // With context path "/shop" and language "fr" this prints "/shop/fr". In the root context
        // it prints "/fr".
        if (language != null) {
            path = path + "/" + language;
        }
        try {
            out.print(path);
        } catch (IOException e) {
            logger.error(e.getClass().getName() + " in WebbappTag : " + e.getMessage());
            logger.error("STACK TRACE", e);
            // A write failure is logged and stops the rest of the page.
            return Tag.SKIP_PAGE;
        }
        return Tag.EVAL_PAGE;
    }

    /**
     * Default return value
     */
    public int doStartTag() throws JspException {
        // The tag has no body to evaluate. All output happens in doEndTag.
        return Tag.SKIP_BODY;
    }

    /**
     * Returns the current language for this page
     * 
     * @return      the value of language
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the pageContext associated with this tag
     * 
     * @return      the value of the pageContext
     */
    public PageContext getPageContext() {
        return pageContext;
    }

    /**
     * Get the Tag instance enclosing the current tag instance
     */
    @Override
    public Tag getParent() {
        return this.parent;
    }

    /**
     * Release the resources; nothing to release
     */
    public void release() {
        // The language is kept across release.
        return;
    }

    /**
     * Sets the language for the current page
     * 
     * @param newLanguage the string representation of the language
     */
    public void setLanguage(String newLanguage) {
        language = newLanguage;
    }

    /**
     * Sets the PageContext for this tagHandler 
     */
    public void setPageContext(PageContext newPageContext) {
        pageContext = newPageContext;
    }

    /**
     * Sets the parent Tag of this object
     */
    public void setParent(Tag newParent) {
        parent = newParent;
    }
}
