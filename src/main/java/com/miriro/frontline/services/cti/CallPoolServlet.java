/*
 * Serves both sides of a polled call hand-off through one endpoint. A request with neither an ip
 * nor a host parameter is a poll: the pool is asked for a call queued under the requester's remote
 * address. The reply body is then either the caller and called numbers or the text null. Any other
 * request pushes a new CtiCall for the ip parameter, or for the address resolved from host and
 * cached in the session. Trace text is gathered in servlet fields during the request and written
 * to the log at the end, when the debug options allow it.
 */
package com.miriro.frontline.services.cti;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Put and get calls using the call pool.
 */
public class CallPoolServlet extends HttpServlet {
	/** Standard logger */
        private static final Log logger = LogFactory.getLog( CallPoolServlet.class );

	private long startWorking = 0;

	/** Trace */
	private String debugMode = "NOTHING";

	/**
	 * These fields belong to the servlet instance, so all concurrent requests share them. doDebug
	 * is set to false when CTI.Option.DebugType is absent, and it is recomputed after the call is
	 * handled.
	 */
	private boolean doDebug = true;

	private String logTxt = new String();

	private long lastDebugDate = 0;

	public void doGet( HttpServletRequest request,
			HttpServletResponse response ) throws ServletException, IOException {
		doPost( request, response );
	}
	public void doPost( HttpServletRequest request,
			HttpServletResponse response ) throws ServletException, IOException {
		HttpSession session = request.getSession( true );
		FlContext context = null;
		String ipDest = null;
		String caller = null;
		String called = null;
		CtiCall call = null;
		int nbCallBeforeReverseDNS = 3000;
		String host = null;

		// The trace buffer is cleared at the start of each request, so text left behind by an
		// earlier request is dropped here.
		logTxt = "";
		CTIServiceClient cti = null;
		boolean debugMode = false;

		FlRequest flRequest = new FlRequest( request );
		context = flRequest.getContext();
		try {
			cti = ( CTIServiceClient ) context.getServiceManager()
			.getServiceClient( session, "CTI" );

			// The debug type is upper-cased so the prefix tests below (ONLYCALL, ONLYHOST=address,
			// FULL) ignore case.
			if (context.getContextParameter("CTI.Option.DebugType") != null) {
				this.debugMode = context.getContextParameter("CTI.Option.DebugType");
				this.debugMode = this.debugMode.toUpperCase();
			} else {
				doDebug=false;
			}
		} catch ( Exception e ) {
			logger.warn( "CallPoolServlet Error : EXCEPTION :" + e.getMessage());
		}

		CallPool pool = CallPool.getInstance();

		// Pull a call for a specified ip address
		String ip = request.getRemoteAddr();

		// Get a call, host answers the poll
		ipDest = Utils.getRequestParameter( context, request, "ip" );
		caller = Utils.getRequestParameter( context, request, "caller" );
		called = Utils.getRequestParameter( context, request, "called" );
		host = Utils.getRequestParameter( context, request, "host" );
		startWorking = System.currentTimeMillis();

		// A poll is any request that has neither target parameter.
		if ((host == null) && (ipDest == null))
		{
		trace("POLLER:ip=" + ip);
		}
		else
		{
			trace("GANETO:caller=" + caller + ":host=" + host);
		}
		// get the call resolution
		if ((host == null) && (ipDest == null))
		{
			call = pool.pullCall( ip );
			ServletOutputStream output;
			// The headers stop browsers and proxies from caching the reply, so every poll reaches
			// the servlet.
			response.setContentType( "text/html" );
			response.setHeader( "Pragma", "no-cache" );
			// Protect the Browser from using any caching mechanism
			response.addHeader("Cache-Control", "must-revalidate"); // HTTP 1.1
			response.addHeader("Cache-Control", "no-cache"); // HTTP 1.1
			response.addHeader("Cache-Control", "no-store");
			response.setDateHeader("Expires", 0); // Prevents caching at the
			// proxy server
			output = response.getOutputStream();
			if ( call != null ) {
				// A found call is answered as two lines, for example caller=100 then called=200
				// after a newline.
				trace("PULL_CALL:ip=" + ip + ":call_found=TRUE");
				// In ONLYCALL mode, tracing stays on only for requests that actually moved a call.
				doDebug=this.debugMode.startsWith("ONLYCALL");
				// call get back the telephone numbers
				output.print( "caller=" + call.getCallerNumber() );
				output.print( "\ncalled=" + call.getCalledNumber() );
			} else {
				trace("PULL_CALL:ip=" + ip + ":call_found=FALSE");
				// No call for this IP address
				output.print( "null" );
			}
		}
		else
		{   // Push the call
			//	 If the ip address was not provided in the request, use the session ip address...
			if ((ipDest == null) || ("".equals(ipDest)))
			{
				// This branch runs when the ip parameter is missing or empty.
				try {
			  		// The resolved address is cached in the session under _user_host_, so the DNS
			  		// lookup runs at most once per session once it succeeds.
			  		ipDest = ( String ) session.getAttribute( "_user_host_" );
					if ( ipDest == null ) {
						 trace("REVERSEDNS:host=" + host);
						InetAddress hostIp = InetAddress.getByName( host );

			     		if( hostIp != null ) {
							ipDest = hostIp.getHostAddress();
							session.setAttribute( "_user_host_", ipDest );
						}
					}
				    // Resolution failures are only logged, and execution goes on to the push.
				    if ( ipDest == null ) {
			     		throw new Exception(
								"Cannot resolve ip address for host:"+host );
			    	}
				} catch(Exception e) {
					logger.warn(
							"Error in CallPoolServlet (Push) EXCEPTION: " + e.getMessage());
				}
			}
			trace("PUSH_CALL:called="+called+":host="+ipDest);
			// Every pushed call gets the id "0".
			call = new CtiCall( caller, called, "0" );
			pool.pushCall( ipDest, call );
			doDebug=this.debugMode.startsWith("ONLYCALL");
		}
		if(this.debugMode.startsWith("ONLYHOST")) {
			String logIp=this.debugMode.substring( this.debugMode.indexOf("=")+1 );
			doDebug=(ip!=null) ? ip.equals( logIp ) : true ;
		}
		// FULL turns tracing on whatever the earlier checks decided.
		doDebug=doDebug || this.debugMode.startsWith("FULL");
		displayTrace(context);
		return;
	}

	private void trace( String text ) {
		if(doDebug) {
			Date debugDate = new Date();
			long diff = lastDebugDate-debugDate.getTime();
			SimpleDateFormat sdf=new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss.SSS" );
			// Each entry is appended as [dd/MM/yyyy HH:mm:ss.SSS : text].
			logTxt+="[" + sdf.format( new Date() ) + " : " + text + "]";
			lastDebugDate=debugDate.getTime();
		}

	}
	/**
	 * Output also needs CTI.Option.DebugMode to equal true, ignoring case; otherwise logTxt is
	 * kept until doPost clears it on the next request.
	 */
	private void displayTrace(FlContext context) {
		if(!doDebug)
			return;
		String optionDebug="false";
		try {
			optionDebug = context.getContextParameter( "CTI.Option.DebugMode" );
		} catch(Exception e) {
		}
		if(optionDebug!=null && "true".equals( optionDebug.toLowerCase() )) {
			logger.warn( "CtiCallPoolServlet[]:"+logTxt);
			logTxt="";
			lastDebugDate=0;
		}
	}

}
