/*
 * Serves a tracking image and records a visit log entry for each hit. doGet forwards to doPost,
 * which resolves the FlContext, makes sure the session holds a usable actor and reads the nlg and
 * utk flags from the referer's query string through parseQueryString. It then identifies the
 * visitor and, unless logging is suppressed or the IP is excluded, saves an InBoundLogBean before
 * sendImage streams the GIF. The session attribute contextPath carries the resolved context to
 * later requests.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrackerServlet extends HttpServlet {
    private static final Log logger = LogFactory.getLog(TrackerServlet.class);

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doPost(request, response);
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The session is created here because contextPath and actorID are stored on it below.
        HttpSession session = request.getSession(true);

        String webapp = request.getParameter("webapp");

        logger.debug("[TrackerServlet] call from " + request.getRemoteAddr());

        boolean noLog = false;
        String userToken = null;

        FlContext context = null; 
        try {
            // The context is looked up from the webapp parameter first, then from the contextPath
            // saved in the session, then from the request's own context path. The first and third
            // branches also save that name, so later hits without webapp reuse it. A
            // FrontlineException from any lookup becomes a ServletException.
            if (webapp != null) {
                context = Frontline.getContext(webapp);
                session.setAttribute("contextPath", webapp);
            }
            else if ((session != null)
            && (session.getAttribute("contextPath")) != null) {
                context = Frontline.getContext((String)session.getAttribute("contextPath"));
            }
            else if (request.getContextPath() != null) {
                context = Frontline.getContext(request.getContextPath());
                session.setAttribute("contextPath", request.getContextPath());
            }
            else {
                throw new FrontlineException();
            }
        }
        catch(FrontlineException ex) {
            throw new ServletException("[TrackerServlet] unable to get context");
        }

        String paramName = Utils.translateParam(context, request.getParameter("name"));
        String paramCustom = Utils.translateParam(context, request.getParameter("custom"));
        // The referer header is both the logged destination and the place the nlg and utk flags
        // are read from.
        String destinationUrl = Utils.translateParam(context, request.getHeader("referer"));

        try {
            // S'assure qu'il y ait systématiquement un acteur en session
            String actID = (String)session.getAttribute("actorID");
            // Fetched before the checks because each fallback branch below stores it.
            String anonymousID = Utils.validateActor(context, "Anonymous", null);
            if(actID != null) {
                if(!Utils.validateActor(context, actID)) {
                    // l'acteur n'existe plus en base, on utilise alors un acteur
                    // anonymous par defaut
                    session.setAttribute("actorID", anonymousID);
                }
                else {
                    // On empêche de se servir d'un acteur système en session
                    String systemID = Utils.validateActor(context, "System", null);
                    if(actID.equalsIgnoreCase(systemID)) {
                        session.setAttribute("actorID", anonymousID);
                    }
                }
            }
            else {
                session.setAttribute("actorID", anonymousID);
            }
        }
        catch(FrontlineException e) {
            logger.error("Error in PrepareEnreg :" + e.getClass().getName() + " : " + e.getMessage());
            // On failure the request goes to the error page and returns, so neither a log entry
            // nor an image is produced.
            Utils.forward(request, response, "/errors/FrontlineException.jsp");
            return;
        }

        try {
            // A '?' at index 0 is not taken as the start of a query. nlg=1 turns logging off for
            // this hit. A non-integer nlg throws, is caught below, and leaves noLog false and
            // userToken null, because utk is read after nlg.
            if (destinationUrl.indexOf('?') > 0) {
                String queryString = destinationUrl.substring(destinationUrl.indexOf('?') + 1);
                Hashtable params = parseQueryString(queryString);
                String param = (String)params.get("nlg");
                noLog = ((param != null) && (Integer.parseInt(param) == 1));
                userToken = (String)params.get("utk");
            }
        }
        catch (Exception ex) {
            logger.error("[TrackerServlet] unable to parse referer ("
                + ex.getClass().getName() + " : " + ex.getMessage() + ")");
        }

        String cookieValue = null;
        Date date = new Date();
        try {
            // The token from the referer, which may be null, is passed on to identify the visitor.
            // The cookie value comes from the Person or Silhouette form of that visitor.
            FrontlineLoadable usr = VisitorBean.retrieveVisitor(
                context, request, response, userToken);

            boolean isPerson = usr instanceof PersonBean;
            cookieValue = isPerson ? ((PersonBean)usr).getPerCookie() : ((SilhouetteBean)usr).getSilCookie();

            String remoteIP = request.getRemoteAddr();

            // The image is still sent below when logging is skipped because of nlg or an excluded
            // IP.
            if ((!noLog) && (!Utils.isIPExcluded(context, remoteIP))) {
                String origin = Utils.translateParam(context, request.getParameter("ori"));
                // A blank ori is kept as null rather than as whitespace.
                if ((origin != null) && (origin.trim().equals(""))) {
                    origin = null;
                }

                String remoteBrowser = request.getHeader("user-agent");
                WebOperationBean wop = null;

                // Extracts the wop value from the origin. For "page.jsp?x=1&wop=AB12&y=2" the
                // "&wop=" match is at 12, and skipping its 5 characters gives 17. The next & is at
                // 21, so wopCode is "AB12". Without a following & the code runs to the end of the
                // string.
                if (origin != null) {
                    int index = origin.indexOf("?wop=");
                    if (index < 0) {
                        index = origin.indexOf("&wop=");
                    }
                    if (index >= 0) {
                        index += 5;
                        int endIndex = origin.indexOf("&", index);
                        String wopCode = (endIndex < 0)
                            ? origin.substring(index)
                            : origin.substring(index, endIndex);
                        try {
                            wop = WebOperationBean.getWebOperation(context, wopCode);
                        }
                        catch (FrontlineException ex) {
                            logger.error("[TrackerTag] searching WebOperation failed");
                        }
                    }
                }

                // A failed origin or web operation lookup is logged and leaves its ID unset,
                // without stopping the log entry.
                OriginBean ori = null;
                try {
                    ori = OriginBean.getByUrl(context, origin);
                }
                catch (FrontlineException ex) {
                    logger.error("[TrackerServlet] " + ex.getClass().getName() + " : " + ex.getMessage());
                }

                InBoundLogBean inLog = new InBoundLogBean(context);
                inLog.setIblCookie(cookieValue);
                inLog.setIblPageName(paramName);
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
                inLog.setIblCustom(paramCustom);

                // The visitor's type and ID are recorded only when a visitor was found. The type
                // is the table ID of Person or Silhouette.
                if (usr != null) {
                    inLog.setIblTyvID(Utils.getTableID(
                        context, isPerson ? "Person" : "Silhouette"));
                    inLog.setIblVisitorID(usr.getID());
                }
                // effectiveActorID holds the System actor only around save. It is removed
                // afterwards even when save fails, because that failure is caught.
                session.setAttribute("effectiveActorID",
                    Utils.validateActor(context, "System", null));
                try {
                    inLog.save();
                }
                catch (Exception ex) {
                    logger.error("[TrackerServlet] unable to save log");
                }
                session.removeAttribute("effectiveActorID");
            }

            sendImage(response);
        }
        catch (Exception ex) {
            // Any other exception is logged with its stack trace, and no image is written.
            logger.error("[TrackerSerlvet] " + ex.getClass().getName() + " : " + ex.getMessage());
            logger.error("STACK TRACE : ", ex);
        }
    }

    /**
     * Splits the query on &, keeps only pieces that contain =, and URL-decodes each value with the
     * platform default charset, so "nlg=1&utk=a%20b&x" gives {nlg=1, utk=a b}. A repeated key
     * keeps its last value, and a piece like "k=" maps k to an empty string. A value that fails to
     * decode is dropped without notice.
     */
    private Hashtable parseQueryString(String queryString) throws FrontlineException {
        if (queryString == null) {
            throw new FrontlineException("[TrackerServlet.parseQueryString()] query string = null");
        }

        Hashtable result = new Hashtable();
        Vector listParam = Utils.explodeList(queryString, "&");
        for (int i = 0; i < listParam.size(); i++) {
            String str = (String)listParam.elementAt(i);
            int index = -1;
            if ((index = str.indexOf('=')) >= 0) {
                String paramKey = str.substring(0, index);
                String paramValue = "";

                index++;
                if (index < str.length()) {
                    paramValue = str.substring(index);
                }
                try {
                    result.put(paramKey, URLDecoder.decode(paramValue));
                }
                catch (Exception ex) { }
            }
        }

        return result;
    }

    /**
     * Streams /META-INF/tracker.gif from the classpath in 2048-byte chunks and sets Expires to 0,
     * so the response is already stale for caches. If the resource is absent, nothing is written
     * beyond the default response. A copy failure is logged, and both streams are still closed.
     */
    private void sendImage(HttpServletResponse response) throws Exception {
        InputStream in = this.getClass().getResourceAsStream("/META-INF/tracker.gif");

        if (in != null) {
            response.setContentType("image/gif");
            byte[] buffer = new byte[2048];
            response.setHeader("Expires", "0");
            OutputStream out = response.getOutputStream();

            try {
                int read = 0;

                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
            catch (Exception ex) {
                logger.error("[TrackerServlet] oups");
            }
            out.close();
            in.close();
        }
        else {
            logger.debug("[TrackerServlet] image non presente ...");
        }
    }
}
