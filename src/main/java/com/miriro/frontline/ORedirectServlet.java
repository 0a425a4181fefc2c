package com.miriro.frontline;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The aim of this servlet is to prepare information before inserting
 * a new Outbound in the database, and redirect the user to the
 * correct web page
 *
 */
public class ORedirectServlet extends HttpServlet {
    /**
     * Private logger instance.
     */
    private static final Log logger =
            LogFactory.getLog(ORedirectServlet.class);

    /**
     * Method handler.
     * @param request the HTTP request object
     * @param response the HTTP response object
     * @throws ServletException in case of servlet exceptions
     * @throws IOException in case of I/O exceptions
     */
    public void doGet(HttpServletRequest request, HttpServletResponse
        response) throws ServletException, IOException {
        // GET is handled exactly like POST, so plain links such as those in mails also work.
        doPost(request, response);
    }

    /**
     * Method handler.
     * @param request the HTTP request object
     * @param response the HTTP response object
     * @throws ServletException in case of servlet exceptions
     * @throws IOException in case of I/O exceptions
     */
    public void doPost(HttpServletRequest request, HttpServletResponse
        response) throws ServletException, IOException {
        String contextPath;
        FlContext context = null;
        // The session is created if missing, because contextPath and actorID are stored in it.
        HttpSession session = request.getSession(true);
        Date date = new Date();

        // recuperation du context concerné apres envoi du lien
        contextPath = request.getParameter("webapp");
        try {
            // The context is looked up in this order: the webapp parameter, then the session's
            // contextPath, then the request's own context path.
            if (contextPath == null) {
                // il n'y a pas d'information sur le context
                // il faut le recuperé dans la session
                // exemple : liens http dans les mails
                contextPath = (String) session.getAttribute("contextPath");
                if (contextPath == null) {
                    // recuperation du context concerné  dans l'objet request
                    contextPath = request.getContextPath();
                }
            }
            context = Frontline.getContext(contextPath);
        } catch (FrontlineException e) {
            logger.error("Error in PrepareEnreg :" 
                    + e.getClass().getName() + " : " + e.getMessage());
    		// transfert vers la page d'erreur
    		Utils.forward(request,response,"/errors/FrontlineException.jsp");
    		return;
        }
        // mises en session @ de context
        session.setAttribute("contextPath", contextPath);

        String odrCod =
            Utils.translateParam(context, request.getParameter("odr"));
        String wopCod =
            Utils.translateParam(context, request.getParameter("wop"));

        // si l'ActId courant ne correspond pas à un utilisateur existant, ou est System, on pose Anonymous par défaut
        try {
            String actID = (String) session.getAttribute("actorID");
            // Anonymous is resolved up front. It replaces a session actor that is missing, unknown
            // or System.
            String anonymousID = Utils.validateActor(context, "Anonymous", null);
            if (actID != null) {
                // l'acteur de la session existe-il ?
                if (Utils.validateActor(context, actID)) {
                    String systemID = Utils.validateActor(context, "System", null);
                    // The comparison ignores case.
                    if (actID.equalsIgnoreCase(systemID)) {
                        session.setAttribute("actorID", anonymousID);
                    }
                } else {
                    // WARNING l'Action ID en session est incoherent
                    // anonymous par defaut
                    session.setAttribute("actorID", anonymousID);
                }
            } else {
                // anonymous par defaut
                session.setAttribute("actorID", anonymousID);
            }
        } catch (FrontlineException e) {

            logger.error("Error in PrepareEnreg :" +
            e.getClass().getName() + " : " + e.getMessage());
    		// transfert vers la page d'erreur
    		Utils.forward(request,response,"/errors/FrontlineException.jsp");
    		return;

        }

        try {
            //OutDoor obligatoire
            if (odrCod == null)
                throw new FrontlineException("[ORedirectServlet] no page specified");

            OutDoorBean odr = null;
            OriginBean ori = null;
            WebOperationBean wop = null;

            // Referer, IP and user agent are copied into the log. The referer may be null.
            String origin = request.getHeader("referer");
            String remoteIP = request.getRemoteAddr();
            String remoteBrowser = request.getHeader("user-agent");

            odr = OutDoorBean.getOutDoor(context, odrCod);
            if (odr == null)
                throw new FrontlineException("[ORedirectServlet] no OutDoor found");

            if (origin != null) {
                // An origin is looked up only when a referer header is present.
                ori = OriginBean.getByUrl(context, origin);
            }

            FrontlineLoadable usr = VisitorBean.retrieveVisitor(context, request, response);
            boolean isPerson = usr instanceof PersonBean;
            // A visitor that is not a PersonBean is treated as a SilhouetteBean, and the cookie is
            // read from whichever it is.
            String cookieValue = usr == null ? null : isPerson ? ((PersonBean)usr).getPerCookie() : ((SilhouetteBean)usr).getSilCookie();

            try {
                // A failed WebOperation lookup is only logged. The log is then saved without a web
                // operation ID.
                wop = WebOperationBean.getWebOperation(context, wopCod);
            } catch (FrontlineException ex) {
                logger.error("[ORedirectServlet] searching for WebOperation failed");
            }

            OutBoundLogBean outLog = new OutBoundLogBean(session);
            
            outLog.setOblCookie(cookieValue);
            outLog.setOblOdrID(odr.getID());
            outLog.setOblDate(date);
            outLog.setOblOri(origin);

            if (ori != null)
                outLog.setOblOriID(ori.getID());

            if (wop != null)
                outLog.setOblWopID(wop.getID());

            if (usr != null) {
                outLog.setOblTyvID(Utils.getTableID(context, isPerson ? "Person" : "Silhouette"));
                outLog.setOblVisitorID(usr.getID());
            }
            outLog.setOblRemoteIP(remoteIP);
            outLog.setOblBrowser(remoteBrowser);
            
            //log de l'outbound avec l'utilisateur système
            session.setAttribute("effectiveActorID", Utils.validateActor(context, "System", null));

            try {
                // Saved while effectiveActorID names System, so the log is written as that actor.
                // AccessDeniedException is ignored and the redirect still follows.
                outLog.save();
            } catch (FrontlineException ex) {
                // The outer catch sends the error page, so the response carries no redirect.
                throw new FrontlineException("[ORedirectServlet] unable to save log (" + ex.getMessage() + ")");
            } catch (AccessDeniedException ex) {
            } finally {
                session.removeAttribute("effectiveActorID");
            }

            String newUrl = odr.getOdrUrl();
            if (newUrl.indexOf("://") == -1)
                newUrl = "http://" + newUrl;

            // sendRedirect sends the status code 302, we want 301
            response.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);

            response.setHeader("Location", newUrl);

            logger.debug("[ORedirectServlet] forwarding to url '" + newUrl + "'");
        } catch (FrontlineException ex) {
            logger.error(ex.getMessage());
            Utils.forward(request,response,"/errors/FrontlineException.jsp");
        }
    }
}
