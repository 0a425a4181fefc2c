package com.miriro.frontline.navigation;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This Servlet send a redirect according to the value entered in the parameter
 * "forwardPage" (default "/index.jsp"). The context name is read from the
 * session attribute "contextPath" when present, otherwise from the request
 * context path.
 * 
 */
public class SendRedirectServlet extends HttpServlet {

    /**
     * Logger shared by every instance of this servlet.
     */
    private static final Log logger = LogFactory
	    .getLog(SendRedirectServlet.class);

    /**
     * Destroy the servlet
     */
    @Override
    public void destroy() {
	super.destroy();
    }

    /**
     * doGet treats a GET request
     * 
     * @param request
     *            HttpServlet request
     * @param response
     *            HttpServletResponse
     * @exception ServletException
     * @exception IOException
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response)
	    throws ServletException, IOException {
	perform(request, response);
    }

    /**
     * doPost treats a POST request
     * 
     * @param request
     *            HttpServlet request
     * @param response
     *            HttpServletResponse
     * @exception ServletException
     * @exception IOException
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response)
	    throws ServletException, IOException {
	perform(request, response);
    }

    /**
     * perform does the real work for doGet and doPost.
     * 
     * @param request
     *            HttpServletRequest
     * @param response
     *            HttpServletResponse
     * @exception IOException
     */
    private void perform(HttpServletRequest request,
	    HttpServletResponse response) throws IOException {

	// Context name from the session if present, else the request context path
	HttpSession session = request.getSession();
	String contextName = null;

	// getSession() creates a session when none exists. A "contextPath" session attribute takes
	// precedence over the request's own context path.
	if (session != null && session.getAttribute("contextPath") != null) {
	    contextName = (String) session.getAttribute("contextPath");
	} else {
	    contextName = request.getContextPath();
	}

	try {
	    FlContext context = Frontline.getContext(contextName);
	    // If the context lookup or the parameter read fails, the exception is swallowed and no
	    // redirect is sent.
	    String forwardPage = Utils.getRequestParameter(context, request,
		    "forwardPage");
	    if (forwardPage == null) {
		forwardPage = "/index.jsp";
	    }
	    sendRedirectTo(forwardPage, context, request, response);
	} catch (FrontlineException e) {
	    // do nothing
	}
    }

    /**
     * Initialize the servlet
     * 
     * @exception ServletException
     */
    @Override
    public void init() throws ServletException {
    }

    /**
     * sendRedirectTo<BR>
     * <B>Description: </B> permits to send a redirect according to the parameter
     * "forwardPage".
     * 
     * @param path
     *            : redirect URL
     * @param context
     * @param request
     * @param response
     */
    private void sendRedirectTo(String path, FlContext context,
	    HttpServletRequest request, HttpServletResponse response)
	    throws IOException {

	String redirectRelativeTo = null;
	try {
	    redirectRelativeTo = context.getContextParameter("RedirectRelativeTo");
	} catch (FrontlineException e) {
	}
	// A missing or unreadable setting means "server". Any other value drops the context path, so
	// the target is resolved from the host root.
	if (redirectRelativeTo == null) {
	    redirectRelativeTo = "server";
	}

	String beginUrl = "server".equalsIgnoreCase(redirectRelativeTo) ? request
		.getContextPath() : "";

	// Leading slashes, backslashes, spaces and control characters are stripped, then exactly one
	// "/" is prepended. Example: "//a/b" and "\ /a/b" both become "/a/b"; "" becomes "/".
	int start = 0;
	while (start < path.length()
		&& (path.charAt(start) == '/' || path.charAt(start) == '\\' || path
			.charAt(start) <= ' ')) {
	    start++;
	}
	path = "/" + path.substring(start);

	response.sendRedirect(beginUrl + path);

    }
}
