/*
 * A JSP tag that records a visit log entry for its page when the tag closes. doEndTag resolves the
 * FlContext from the webapp attribute or the session's contextPath and skips excluded IPs and
 * requests with nlg=1. It then identifies the visitor and saves an InBoundLogBean built from the
 * referer, the wop parameter and the request URI. Unlike TrackerServlet, it reads nlg and wop
 * straight from the page request and leaves contextPath in the session untouched.
 */
package com.miriro.frontline;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrackerTag implements Tag {
    private static final Log logger = LogFactory.getLog(TrackerTag.class);

    private PageContext pageContext;
    private Tag parent;
    private String name = null;
    private String custom = null;
    private String webapp = null;

    public int doEndTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();

        FlContext context = null;
        HttpSession session = pageContext.getSession();
        try {
            // Without a webapp attribute or a session contextPath, or when the lookup fails, the
            // tag logs nothing and the page renders on.
            if (webapp != null) {
                context = Frontline.getContext(webapp);
            }
            else if ((session != null)
            && (session.getAttribute("contextPath")) != null) {
                context = Frontline.getContext((String)session.getAttribute("contextPath"));
            }
            else {
                return EVAL_PAGE;
            }
        }
        catch (FrontlineException e) {
            return EVAL_PAGE;
        }

        Date date = new Date();
        try {
            // A null request or an excluded remote IP skips both the visitor lookup and the
            // logging.
            if ((request != null) && (!Utils.isIPExcluded(context, request.getRemoteAddr()))) {
                String logValue = Utils.translateParam(context, request.getParameter("nlg"));
                // nlg 1 suppresses the log entry; an nlg that is not an integer is ignored, as the servlet does.
                boolean noLog = false;
                try {
                    noLog = (logValue != null) && (Integer.parseInt(logValue) == 1);
                }
                catch (NumberFormatException ex) {
                }
                Utils.translateParam(context, request.getParameter("utk"));

                String cookieValue = null;
                // The visitor is looked up even when nlg suppresses the log entry.
                FrontlineLoadable usr = VisitorBean.retrieveVisitor(context, request, response);
                boolean isPerson = usr instanceof PersonBean;
                cookieValue = isPerson ? ((PersonBean)usr).getPerCookie() : ((SilhouetteBean)usr).getSilCookie();

                if (!noLog) {
                    String origin = request.getHeader("referer");
                    String wopCode = Utils.translateParam(context, request.getParameter("wop"));
                    String remoteIP = request.getRemoteAddr();
                    String remoteBrowser = request.getHeader("user-agent");
                    String destinationUrl = request.getRequestURI();

                    InBoundLogBean inLog = null;
                    WebOperationBean wop = null;
                    OriginBean ori = null;

                    if ((origin != null) && (origin.indexOf("http://") == 0)) {
                        origin = origin.substring(7);
                    }
                    // Lookup failures are logged and leave the matching ID unset, and the entry is
                    // still saved.
                    try {
                        ori = OriginBean.getByUrl(context, origin);
                    }
                    catch (FrontlineException ex) {
                        logger.error("[TrackerTag] " + ex.getClass().getName() + " : " + ex.getMessage());
                    }

                    try {
                        wop = WebOperationBean.getWebOperation(context, wopCode);
                    }
                    catch (FrontlineException ex) {
                        logger.error("[TrackerTag] searching WebOperation failed");
                    }

                    inLog = new InBoundLogBean(context);
                    inLog.setIblCookie(cookieValue);
                    inLog.setIblPageName(name);
                    inLog.setIblDate(date);
                    inLog.setIblRemoteIP(remoteIP);
                    inLog.setIblBrowser(remoteBrowser);
                    inLog.setIblDestination(destinationUrl);
                    inLog.setIblOri(origin);

                    if (ori != null) {
                        inLog.setIblOriID(ori.getID());
                    }
                    if (wop != null) {
                        inLog.setIblWopID(wop.getID());
                    }
                    inLog.setIblCustom(custom);

                    if (usr != null) {
                        inLog.setIblTyvID(Utils.getTableID(
                            context, isPerson ? "Person" : "Silhouette"));
                        inLog.setIblVisitorID(usr.getID());
                    }

                    // Save failures are logged and never reach the page.
                    try {
                        inLog.save();
                    }
                    catch (Exception ex) {
                        logger.error("[TrackerTag] unable to save log");
                    }
                }
            }
        }
        catch (FrontlineException ex) {
            // Only FrontlineException is caught here. Every return in this method gives EVAL_PAGE,
            // so tracking problems do not stop the page.
            logger.error("[TrackerTag] unknown error : " + ex.getMessage());
        }
        return EVAL_PAGE;
    }
    /**
     * The tag body is never evaluated.
     */
    public int doStartTag() throws JspException {
        return Tag.SKIP_BODY;
    }
    public String getCustom() {
        return custom;
    }
    public String getName() {
        return name;
    }
    public Tag getParent() {
        return parent;
    }
    public String getWebapp() {
        return webapp;
    }
    /**
     * Nothing is reset here, so name, custom and webapp keep their values until they are set
     * again.
     */
    public void release() {}
    public void setCustom(String newCustom) {
        custom = newCustom;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }
    public void setParent(Tag parent) {
        this.parent = parent;
    }
    public void setWebapp(String newWebapp) {
        webapp = newWebapp;
    }
}
