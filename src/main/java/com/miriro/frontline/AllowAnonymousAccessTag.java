/*
 * Works as a JSP tag whose work is done in doEndTag. It resolves the FlContext from the webapp
 * attribute or the request's context path and records that path in the session. It makes sure the
 * session's actorID names a valid actor other than System, substituting the Anonymous actor's id
 * otherwise. It sets the response content type from the contentType attribute or the context's
 * DefaultPageEncoding. For a real actor, it also caches an FlLocale in the session. The body is
 * always skipped and the rest of the page is always evaluated.
 */
package com.miriro.frontline;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Allows a page to be accessed anonymously: when no valid actor is in the session (or the actor is System), the anonymous actor is used.
 */
public class AllowAnonymousAccessTag implements Tag {
	
    private static final Log logger = LogFactory.getLog(AllowAnonymousAccessTag.class);
    
	/** Parent tag */
	private Tag parent;

    /** Contain information about page context */
    private PageContext pageContext;

    /** Contain information about webapp related to the session */
    private String webapp;

    /** Name of page content type */
    private String contentType=null;

    /**
     * Ensures the session holds an actor (the anonymous one if needed) and sets the response content type.
     *
     * @return integer EVAL_PAGE
     * @exception JspException
     */
    public int doEndTag() throws JspException {
        // setPageContext must have been called before this, as the JSP container does for every
        // tag.
        HttpSession session = pageContext.getSession();
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();

        response.setHeader("Expires", "0");

        try {

            // let's determine which app we're talking to
            FlContext context=null;
            // The path is saved under the same contextPath session attribute that AlgoriaServlet
            // reads.
            String contextPath=webapp;
            if (webapp != null)
                context = Frontline.getContext(webapp);
            else {
                contextPath=request.getContextPath();
                context = Frontline.getContext(contextPath);
            }
            session.setAttribute("contextPath",contextPath);

            String actID = (String)session.getAttribute("actorID");
            // Both a missing actorID and one that no longer validates fall back to the Anonymous
            // actor.
            if (actID==null || !Utils.validateActor(context, actID)) {
                String anonymousID = Utils.validateActor (context, "Anonymous",null);
                session.setAttribute("actorID",anonymousID);
                applyContentType(context, response);
            }
            else {
                // check not to be System for security concerns
                String systemID = Utils.validateActor(context,"System",null);
                // The System actor's id is compared ignoring case; a session holding it is
                // downgraded to Anonymous below.
                if (!actID.equalsIgnoreCase(systemID))
                {
                    // These rules match applyContentType. contentType "text/xml" is used as is.
                    // Null or "text/html" defers to DefaultPageEncoding: null gives "text/html;
                    // charset=UTF-8", "NONE" gives "text/html", and "ISO-8859-1" gives "text/html;
                    // charset=ISO-8859-1".
                    if (contentType != null && !"text/html".equalsIgnoreCase(contentType)) {
			              response.setContentType(contentType);
		            }
		            else {
			               String defPageEnc = null;
		                try {
			                defPageEnc = context.getContextParameter("DefaultPageEncoding");
                    } catch (FrontlineException fex) {
                    }
                    if (defPageEnc==null)
                       response.setContentType("text/html; charset=UTF-8"); //$NON-NLS-1$
	                 else if ("NONE".equalsIgnoreCase(defPageEnc))
		               response.setContentType("text/html"); //$NON-NLS-1$

	                 else
			 	           response.setContentType("text/html; charset="+defPageEnc); //$NON-NLS-1$
		            }

				    // Find locale for the actor
				    FlLocale locale = (FlLocale)session.getAttribute("FlLocale");

				    // The locale is built once per session. If building the actor or locale
				    // throws, nothing is stored, so the next page tries again.
				    if (locale == null) {
					      try {
                  ActorBean actor = new ActorBean(actID,context);
                  locale = FlLocale.getInstance(actor);
                  session.setAttribute("FlLocale", locale);
                  return EVAL_PAGE;
            		}
            		catch (Exception e) {
                   return EVAL_PAGE;
            		}
            	}
            	return EVAL_PAGE;

                }
                else {
                    String anonymousID = Utils.validateActor(context,"Anonymous",null);
                    session.setAttribute("actorID",anonymousID);
                    applyContentType(context, response);
                    return EVAL_PAGE;
                }
            }
        } catch (FrontlineException e) {
            // Only the message of the FrontlineException is carried into the JspException.
            throw new JspException(e.getMessage());
        }
		// Reached only after the branch that installs the Anonymous actor for a missing or invalid
		// actorID.
		return Tag.EVAL_PAGE;
    }

    /**
     *
     * @return integer SKIP_BODY
     * @exception JspException
     */
    public int doStartTag() throws JspException {
        // The tag body is never evaluated; all work happens in doEndTag.
        return SKIP_BODY;
    }

    /**
     * Access the contentType attribute.
     *
     * @return The attribute contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag
     */
    public Tag getParent() {
        return parent;
    }

    /**
     * Access the webapp attribute.
     *
     * @return The attribute webapp
     */
    public String getWebapp() {
        return webapp;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag
     */
    public void release() {}

    /**
     * Set the content-type.
     *
     * @param newContentType The new content type for the page
     */
    public void setContentType(String newContentType) {
        contentType = newContentType;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag
     */
    public void setPageContext(PageContext newPageContext) {
        pageContext = newPageContext;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag
     */
    public void setParent(Tag newParent) {
        parent = newParent;
    }

    /**
     * Set the webapp attribute.
     *
     * @param newWebapp The new name of the webapp context
     */
    public void setWebapp(String newWebapp) {
        webapp = newWebapp;
    }

    /**
     * Sets the response content type from the contentType attribute or the default page encoding.
     */
    private void applyContentType(FlContext context, HttpServletResponse response) {
        // A lookup failure for DefaultPageEncoding is treated as a null value, which gives UTF-8.
        if (contentType != null && !"text/html".equalsIgnoreCase(contentType)) {
            response.setContentType(contentType);
            return;
        }
        String defPageEnc = null;
        try {
            defPageEnc = context.getContextParameter("DefaultPageEncoding");
        } catch (FrontlineException fex) {
        }
        if (defPageEnc == null)
            response.setContentType("text/html; charset=UTF-8"); //$NON-NLS-1$
        else if ("NONE".equalsIgnoreCase(defPageEnc))
            response.setContentType("text/html"); //$NON-NLS-1$
        else
            response.setContentType("text/html; charset=" + defPageEnc); //$NON-NLS-1$
    }
}
