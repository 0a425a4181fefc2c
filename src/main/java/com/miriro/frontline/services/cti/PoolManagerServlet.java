/*
 * Lets one process queue a call for a workstation and lets that workstation poll for it over HTTP.
 * A request with host or ip pushes a call, built from the caller and called parameters, into the
 * shared CallPool under the destination address. A request with neither pulls the call stored
 * under the requester's own remote address, so both sides must use the same address string.
 */
package com.miriro.frontline.services.cti;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.io.IOException;
import java.net.InetAddress;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servlet gérant le pool des appels CTI en attente : dépôt d'un appel pour un poste
 * ou récupération de l'appel en attente pour le poste appelant.
 */
public class PoolManagerServlet extends HttpServlet 
{
    /**
     * Logger.
     */
    private static final Log	logger = LogFactory.getLog(PoolManagerServlet.class);
    
    public void doGet( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException 
    {
    	// GET is handled exactly like POST and takes the same parameters.
    	doPost( request, response );
    }
    
    /**
     * Method used with GET and POST requests.
     * 
     * @param request		The current HttpServletRequest.
     * @param response		The current HttpServletResponse.
     * @exception IOException			Errors on I/O.
     * @exception ServletException		Errors on Servlet.
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
    	// Récupération de la session Http.
    	HttpSession httpSession = request.getSession( true );

    	FlContext 	flContext = null;
    	String		contextPath	= request.getParameter( "webapp" );
    	
    	CtiCall     ctiCall     = null;

		// Récupération du contexte applicatif.
    	try 
    	{
			// The context path comes from the webapp parameter, then the session attribute
			// contextPath, then the request's own context path; the first non-null value wins.
			if (contextPath == null) 
			{
				contextPath = (String) httpSession.getAttribute( "contextPath" );
				if ( contextPath == null ) 
				{
					contextPath = request.getContextPath();
				}
			}
			// Récupération du context principal de Frontline
			flContext = Frontline.getContext( contextPath );
		}
		catch ( FrontlineException e ) 
		{
			// A failed lookup is only logged, and flContext stays null for the parameter reads
			// below.
			logger.info( "Error in PoolManagerServlet" );
		}
    	
    	CallPool    callPool  = CallPool.getInstance();
    	
        String ip       = request.getRemoteAddr();
        String ipDest   = Utils.getRequestParameter( flContext, request, "ip" );
        String caller   = Utils.getRequestParameter( flContext, request, "caller" );
        String called   = Utils.getRequestParameter( flContext, request, "called" );
        String host     = Utils.getRequestParameter( flContext, request, "host" );
        

    	
        logger.warn("poolcallmanager:");
        // If either parameter is present, even as an empty string, the request is a push; a poll
        // needs both to be absent.
        if ( (host == null) && (ipDest == null) )
        {
        	
            ctiCall             = callPool.pullCall( ip );
    		response.setContentType( "text/plain" );
    		response.setHeader( "X-Content-Type-Options", "nosniff" );
    		
    		ServletOutputStream     ops = response.getOutputStream();
    		if ( ctiCall != null )
            {
    			// The body is caller=<number>, a newline, then called=<number>; the plain text
    			// null means no call is waiting for this address.
    			ops.print("caller="+ctiCall.getCallerNumber());
    			ops.print("\ncalled="+ctiCall.getCalledNumber());
            }
    		else
    			ops.print("null");
        
        }
        else
        {
            // An absent or empty ip is replaced by the resolved address of host, and a failed
            // lookup escapes as UnknownHostException. A push writes no response body.
            if ( ( ipDest == null ) || ( "".equals(ipDest) ) )
            {
                InetAddress     inet    = InetAddress.getByName(host);
                ipDest  = inet.getHostAddress();
            }
            ctiCall = new CtiCall(caller,called,"0");
        	callPool.pushCall( ipDest, ctiCall );
        }
    }
}
