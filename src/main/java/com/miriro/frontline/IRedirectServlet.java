/*
 * Performs a tracked redirect: it resolves the application context, makes sure the session carries
 * a usable actor ID, looks up the web operation named by the "wop" parameter and builds its
 * destination URL with every request parameter appended. Unless the client IP is excluded, it
 * records an inbound log entry tied to the current visitor, temporarily setting the System actor
 * as effective actor while saving. Failures while resolving the context or the actor forward to an
 * error page and stop. Any later failure is only logged, and the finally block still sends a 302
 * to whatever destinationUrl holds, which may still be null.
 */
package com.miriro.frontline;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IRedirectServlet extends HttpServlet
{
    private static final Log logger = LogFactory.getLog(IRedirectServlet.class);
    
    /**
     * GET is routed to doPost, so both methods behave identically.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        this.doPost(request, response);
    }
    
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
		FlContext context=null;

		HttpSession session = request.getSession(true);
		
		// The context path is taken from the "webapp" parameter first, then from the session, then
		// from this servlet's own context path.
		String contextPath = request.getParameter("webapp");

		try{
			if (contextPath==null){
				contextPath = (String)session.getAttribute("contextPath");
				if(contextPath == null){
					contextPath = request.getContextPath();
				}
			}

			context = Frontline.getContext(contextPath);
		}catch(FrontlineException e)
		{
			logger.error("Error in PrepareEnreg :" + e.getClass().getName() + " : " + e.getMessage());
			Utils.forward(request,response,"/errors/FrontlineException.jsp");
			return;
		}
		// Stored in the session so that later requests without "webapp" resolve the same context.
		session.setAttribute("contextPath", contextPath);

		
		Date date=new Date();
		String wopCod=Utils.translateParam(context,request.getParameter("wop"));
		String userToken=Utils.translateParam(context,request.getParameter("utk"));
		String remoteIP=request.getRemoteAddr();
		String remoteBrowser=request.getHeader("user-agent");
		String destinationUrl=null;


		try
		{
		// A missing actor, an actor that fails validation, or the System actor is replaced by the
		// Anonymous actor ID; any other valid actor is kept.
		String actID=(String)session.getAttribute("actorID");
		String anonymousID = Utils.validateActor(context, "Anonymous", null);
		
		if(actID != null) {
			if(Utils.validateActor(context, actID)) {
				String systemID = Utils.validateActor(context, "System", null);
				if(actID.equalsIgnoreCase(systemID)) {
					session.setAttribute("actorID", anonymousID);
				}
			}else {
				session.setAttribute("actorID", anonymousID);
			}

		}else {
			session.setAttribute("actorID", anonymousID);
		}
		}catch(FrontlineException e) {
			logger.error("Error in PrepareEnreg :" + e.getClass().getName() + " : " + e.getMessage());
			Utils.forward(request,response,"/errors/FrontlineException.jsp");
			return;
		}

		WebOperationBean wop=null;
		logger.debug("[IRedirectServlet] redirecting ("+wopCod+", "+userToken+", "+remoteIP+")");
		try
		{
			// From here on every exception is caught below and only logged, so the redirect in the
			// finally block still runs.
			if (wopCod==null) throw new FrontlineException("[IRedirectServlet] no page specified");

			String origin=request.getHeader("referer");
			String oriID=null;
			wop=WebOperationBean.getWebOperation(context,wopCod);
			if (wop==null) throw new FrontlineException("[IRedirectServlet] no web operation found");
			destinationUrl=wop.getWopUrl();
			if (destinationUrl.indexOf("://")<0) destinationUrl="http://"+destinationUrl;
			if (destinationUrl.indexOf("?")<0) destinationUrl+="?";
			else destinationUrl+="&";
			destinationUrl+="nlg=1";

		    // All incoming parameters, including wop, utk and webapp, are re-appended and UTF-8
		    // encoded; for a multi-valued parameter getParameter supplies only its first value.
		    Map requestParam = request.getParameterMap();
			Iterator i = requestParam.keySet().iterator();

			while (i.hasNext()) {
			    String curKey = (String)i.next();
			    destinationUrl += "&"+URLEncoder.encode(curKey, "UTF-8")+"="+URLEncoder.encode(request.getParameter(curKey), "UTF-8");
			}
			// The visitor is treated as either a PersonBean or a SilhouetteBean, which decides
			// both the cookie read here and the table ID logged below.
			FrontlineLoadable usr=VisitorBean.retrieveVisitor(context,request,response);
			boolean isPerson=usr instanceof PersonBean;
			String cookieValue=isPerson?((PersonBean)usr).getPerCookie():((SilhouetteBean)usr).getSilCookie();

			if (origin!=null)
			{
				OriginBean oriBean=OriginBean.getByUrl(context,origin);
				oriID=(oriBean==null)?null:oriBean.getOriID();
			}

			if ((remoteIP==null) || (remoteIP!=null && !Utils.isIPExcluded(context,remoteIP)))
			{
				InBoundLogBean inLog=new InBoundLogBean(session);
				inLog.setIblCookie(cookieValue);

				// The page name and the custom field are optional; a FieldNotInitializedException
				// simply leaves them unset on the log.
				try
				{
					inLog.setIblPageName(wop.getWopPageName());
				}
				catch(FieldNotInitializedException fnie){}

				inLog.setIblDate(date);
				inLog.setIblRemoteIP(remoteIP);
				inLog.setIblBrowser(remoteBrowser);
				inLog.setIblDestination(destinationUrl);
				inLog.setIblOri(origin);
				inLog.setIblOriID(oriID);
				inLog.setIblWopID(wop.getWopID());
				inLog.setIblTyvID(Utils.getTableID(context,isPerson?"Person":"Silhouette"));
				inLog.setIblVisitorID(usr.getID());
				try
				{
					inLog.setIblCustom(wop.getWopCustom());
				}
				catch(FieldNotInitializedException fnie){}

				// The System actor ID is placed in effectiveActorID only around save(), and the
				// finally clause removes it even when saving fails.
				String systemID=Utils.validateActor(context,"System",null);
				session.setAttribute("effectiveActorID",systemID);
				try{
					inLog.save();
				}
				catch(FrontlineException e){
					throw new FrontlineException("[IRedirectServlet] unable to save log ("+e.getMessage()+")");
				}
				catch(AccessDeniedException ade){}
				finally{
					session.removeAttribute("effectiveActorID");
				}

			}
		}
		catch(Exception e)
		{
			logger.error("[IRedirectServlet] "+e.getClass().getName()+" : "+ e.getMessage());
		}
        finally{
			try{
				logger.debug("[IRedirectServlet] redirecting to url '" + destinationUrl + "'");
			    response.setStatus(HttpServletResponse.SC_FOUND);
			    response.setHeader("Location", destinationUrl);
			}catch(Exception e){
				logger.error("[IRedirectServlet] " + e.getClass().getName() + " : " + e.getMessage());
			}
		}

	}
}
