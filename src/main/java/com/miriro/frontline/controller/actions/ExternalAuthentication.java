/*
 * Runs a two-step token single sign-on. First, a caller whose IP is listed in SSO.TOKEN.AllowedIPs
 * sends an external login and gets a random token. The token is stored in a static map together
 * with its creation time and the matching ActID. Second, a request carrying that token as "etk"
 * consumes the entry and logs the actor into its own session, as long as it arrives within
 * SSO.TOKEN.MaxLag seconds. The map is shared by every request in the JVM, so step one must happen
 * before step two, though on any server thread.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Token based Single Sign On.<br>
 * This class generates a secure token for an external login, and logs the matching user in when the token is presented back.
 */
public class ExternalAuthentication extends Action {
	
	private static final Log logger = LogFactory.getLog(ExternalAuthentication.class);	
	
	// Stores pending tokens for user validation. 
	// The first Object holds a Long, the instant (in milliseconds) the key/pair was created
	// The second Object will store the ActorID linked to the token
	private static Hashtable<String, Object[]> pendingTokens = new Hashtable<String, Object[]>();
	
	
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest flRequest = new FlRequest(request);	
	    FlContext context = flRequest.getContext();
	    
		String ssoSchemas = context.getContextParameter("SSOSchemas");
		// This is a substring test, so any SSOSchemas value that contains "TOKEN" anywhere enables
		// the feature.
		if(ssoSchemas == null || ssoSchemas.indexOf("TOKEN") == -1) {
			logger.warn("SSO: SSOSchemas does not contain TOKEN. Won't deliver a token.");
			return "failure";
		}
		
		String res = "failure";
		
		String externalLogin = flRequest.getRequestParameterOrAttribute("externalLogin");
		String token = flRequest.getRequestParameterOrAttribute("etk");
		
		// When both parameters are present, the external login wins and a token is issued. When
		// neither is present the result stays "failure".
		if (!Utils.isEmpty(externalLogin))
			res = giveToken(flRequest);
		else if (!Utils.isEmpty(token))
			res = logUser(flRequest);
		
		return res;
		
	}
	
	/*
	 * STEP1
	 * Get an external login and generate a token.
	 * THIS ASSUMES THAT E-DEAL USERS HAVE A UNIQUE LOGIN.
	 * This step asserts that the remote IP is allowed to access this servlet; no token is delivered when no IP is allowed.
	 * Allowed IPs are set with the SSO.TOKEN.AllowedIPs=<ip0;ip1;ip3> context paremeter. Separator is ";"
	 */
	private String giveToken(FlRequest flRequest) {
		
		FlContext context = flRequest.getContext();
		String externalLogin = flRequest.getRequestParameterOrAttribute("externalLogin");
		String callingIp = flRequest.getRequest().getRemoteAddr();
		Vector allowedIps = null;
		try {
			String sIps = context.getContextParameter("SSO.TOKEN.AllowedIPs");
			if(!Utils.isEmpty(sIps))
				allowedIps = Utils.explodeList(sIps,";");
		} catch (FrontlineException e1) {
			/* do nothing */
		}		
		
		// A missing or empty AllowedIPs parameter leaves the list null, which refuses every
		// caller. Matching is an exact string comparison against getRemoteAddr.
		if(allowedIps==null || !allowedIps.contains(callingIp)) {
			logger.warn("SSO: unauthorized IP requesting token : " + callingIp);
			// A refusal still returns "success_html"; the only difference the view sees is that no
			// ssoToken attribute is set.
			return "success_html";	
		}		
		
		String[][] query = new String[1][1];
    	query[0][0] = "ActWinLogin = " + Utils.formatToSQL(context, externalLogin);
    	
    	Vector listActor = null;
    	try {    		
        	// Any lookup exception is swallowed, so it ends the same way as an unknown login.
        	listActor = ActorBean.listSummary(context, new String[] { "ActID" }, query);
    	} catch(Exception e) { }
        if(listActor == null || listActor.size() < 1) {        	
        	logger.warn("SSO: no user found with external login: " + externalLogin);
        	return "success_html";	
        }
        
    	// 1) Generate a token
        SecureRandom random = new SecureRandom();
        // Draws 130 random bits and writes them in base 32, which gives at most 26 characters.
        String token = new BigInteger(130, random).toString(32);
        
        // 2) Register this token with the first matching ActorID and current DateTime
        Long tkTimestamp = new Long(new java.util.Date().getTime());
        // When several actors share the login, only the first one returned receives the token.
        String tkActID= (String) ((Hashtable)listActor.firstElement()).get("ActID");
        Object[] tkCpl = new Object[2];
        tkCpl[0] = tkTimestamp;
        tkCpl[1] = tkActID;        
        pendingTokens.put(token, tkCpl);
		//we return the token to the view
		flRequest.setAttribute("ssoToken",token);		
        
        return "success_html";   
        
	}
	
	/*
	 * STEP 2 and 3
	 * Check if the token attached to the call matches a pending security token.
	 * Check if this token is still valid (by default tokens may not last more than 10 seconds after they're generated).
	 * If everything's fine, log the user with the given ActorID.
	 * Context Parameter SSO.TOKEN.MaxLag defines the maximum lag allowed between request generating the token and request validating the token. 
	 */
	private String logUser(FlRequest flRequest) {
				
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String token = flRequest.getRequestParameterOrAttribute("etk");
		// The lag is in seconds, with a default of 10. A missing or non-numeric MaxLag keeps that
		// default.
		long lag = 10;
		try {
			String sLag = context.getContextParameter("SSO.TOKEN.MaxLag");
			if(!Utils.isEmpty(sLag))
				lag = Long.parseLong(sLag);
		} catch (FrontlineException e) {
		} catch (NumberFormatException nfe) {	}		
		
		if(Utils.isEmpty(token)) {
			logger.info("SSO: invalid token");
			return "failure";
        }
		Object[] tkCpl = pendingTokens.get(token);
		if(tkCpl == null) {	
			logger.info("SSO: No user found with token: " + token);
			return "failure";
		}
			
		// The entry is removed before the age check, so each token works only once and an expired
		// token is discarded as well.
		pendingTokens.remove(token);
        long tkTimestamp = ((Long)tkCpl[0]).longValue();
        // With lag 10, a token created at time t and presented at t+12000 ms exceeds 10000 ms and
        // fails.
        if((new java.util.Date().getTime() - tkTimestamp) > (lag * 1000)){
        	logger.info("SSO: latency time expired");
            return "failure";
        }
		
		String tkActID = (String)tkCpl[1];
		// The login is bound to the session of this second request, not to the session of the
		// caller that obtained the token.
		boolean loggedOk = Utils.logActorIn(context, session, tkActID);
		if(!loggedOk) {			
			logger.info("SSO: Unable to log in actod with ActID : " + tkActID);
			return "failure";
		}

		
		
		return "success";
		
	}
}
