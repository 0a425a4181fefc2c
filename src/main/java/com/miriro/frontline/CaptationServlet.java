/*
 * Saves request values onto the visitor record kept in the session, then redirects to the
 * $$whatNext parameter; GET is handled by doPost. The context is resolved and the session actor is
 * normalized the same way as in the agenda servlet. The redirect happens only when isLocalRedirect
 * accepts the target, and a failed save does not prevent it.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.net.URI;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CaptationServlet extends HttpServlet {
	
	// Initialisation du logger
	private static final Log logger = LogFactory.getLog(CaptationServlet.class);


	
	// Méthodes
	
	/**
	 * Appel à la méthode doPost.
	 * @param request La requête HTTP passée en paramètres
	 * @param response La réponse HTTP passée en paramètres
	 */	
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}
	
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		FlContext context = null;
		HttpSession session = request.getSession();
		
		if(session == null) {
			logger.error("[CaptationServlet] no session");
			return;
		}
		
		String contextPath = request.getParameter("webapp");
		try {
			if (contextPath == null) {
				contextPath = (String) session.getAttribute("contextPath");
				if (contextPath == null)
					contextPath = request.getContextPath();
			}
			context = Frontline.getContext(contextPath);
		} catch (FrontlineException e) {
			logger.error("Error in PrepareEnreg :"
					+ e.getClass().getName() + " : " + e.getMessage());
			Utils.forward(request, response, "/errors/FrontlineException.jsp");
			return;
		}
		session.setAttribute("contextPath", contextPath);

		// On consulte l'acteur stocké en session.
		// S'il n'est pas renseigné, invalide ou s'il s'agit de System,
		// on le remplace par celui de la conf correspondant à Anonymous.
		try {
			String actID = (String)session.getAttribute("actorID");
			String anonymousID = Utils.validateActor(context, "Anonymous", null);
			if (actID != null) { 
				if (Utils.validateActor(context, actID)) {
					// validation ok, mais si actID est system...
					String systemID = Utils.validateActor(context, "System", null);
					if (actID.equalsIgnoreCase(systemID)) {
						session.setAttribute("actorID", anonymousID);
					}
				} else {
					session.setAttribute("actorID", anonymousID);
				}
			} else { // la variable de session n'est pas renseignée (Pb...)
				session.setAttribute("actorID", anonymousID);
			}
		} catch (FrontlineException e) {
			logger.error("Error in PrepareEnreg :"
					+ e.getClass().getName() + " : " + e.getMessage());
			Utils.forward(request, response, "/errors/FrontlineException.jsp");
			return;
		}

		try {
			String usrType = (String)session.getAttribute("VisitorType");
			String usrID = (String)session.getAttribute("VisitorID");

			FrontlineLoadable usrBean = null;
			try {
				// The bean class comes from the VisitorType session value: Person gives
				// com.miriro.frontline.PersonBean, which must implement FrontlineLoadable. The
				// bean is loaded by VisitorID and then overwritten with request values before
				// saving. Any failure here is only logged, so the redirect below still runs.
				usrBean = (FrontlineLoadable)(Class.forName("com.miriro.frontline." + usrType + "Bean").newInstance());
				usrBean.setContext(context);
				usrBean.populateFromID(usrID);
				usrBean.populateFromRequest(request);
				usrBean.save();
			} catch(Exception e) {
				logger.error("[CaptationServlet] unable to save visitor entry (" + e.getClass().getName() + " : " + e.getMessage() + ")");
			}
			
			String urlDisplay = Utils.translateParam(context, request.getParameter("$$whatNext"));
			if (isLocalRedirect(request, urlDisplay)) {
				response.sendRedirect(urlDisplay);
			} else {
				// When the target is rejected no redirect is sent; only this log line records it.
				logger.error("[CaptationServlet] redirect target outside of this server rejected");
			}

		} catch(Exception e) {
			logger.error("[CaptationSerlvet] " + e.getClass().getName() + " : " + e.getMessage());
		}
	}

	/**
	 * Indique si l'URL désigne une page de ce serveur (URL relative ou absolue vers le même hôte).
	 */
	private static boolean isLocalRedirect(HttpServletRequest request, String url) {
		if (url == null) {
			return false;
		}
		// Control characters and spaces are removed first, so leading blanks cannot hide one of
		// the prefixes checked next.
		String target = url.replaceAll("[\\x00-\\x20]", "");
		// These prefixes start a host reference that has no scheme, so they are refused outright.
		if (target.startsWith("//") || target.startsWith("\\") || target.startsWith("/\\")) {
			return false;
		}
		int colon = target.indexOf(':');
		int delim = -1;
		for (int i = 0; i < target.length(); i++) {
			char c = target.charAt(i);
			if (c == '/' || c == '?' || c == '#') {
				delim = i;
				break;
			}
		}
		// With no colon, or with a colon after the first /, ? or #, the target is a relative path.
		// For example, page.jsp?a=b:c has its colon after the ?, so it is accepted without
		// parsing.
		if (colon < 0 || (delim >= 0 && delim < colon)) {
			return true;
		}
		try {
			// Otherwise the target must parse as an http or https URI whose host equals the
			// request's server name, ignoring case; the port is not compared. A target such as
			// mailto:x has no host and is refused, as is anything that fails to parse.
			URI uri = new URI(target);
			String scheme = uri.getScheme();
			String host = uri.getHost();
			return scheme != null && host != null
					&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& host.equalsIgnoreCase(request.getServerName());
		} catch (Exception e) {
			return false;
		}
	}
}
