/*
 * Runs telephony actions for a logged-in agent and answers each request with a short script
 * string. The "op" request parameter names the action. The servlet resolves the application
 * context and the session's CTI service client. When that client's provider id is "algoria", it
 * passes the action and the session's actorID to CTIProviderAlgoria. Dialled numbers longer than
 * the configured inner length get an outbound prefix. A poll that finds a pending call returns a
 * window.open snippet and clears the pending call, so each call opens one window.
 */
package com.miriro.frontline;

import com.miriro.frontline.services.cti.CTIServiceClient;
import com.miriro.frontline.services.cti.impl.CTIProviderAlgoria;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Note that this servlet does not use templates
 */
public class AlgoriaServlet extends HttpServlet {

	private static final long serialVersionUID = -6763025931352059267L;

	private static final Log logger = LogFactory.getLog(AlgoriaServlet.class);
	
	/** servlet name */
	public static final String SERVLET_NAME = "algoria";

	/** URL parameter which allows to know what action to perform */
	public static final String URL_ACTION_PARAMETER = "op";

	/** URL CALL_OPERATION */
	public static final String CALL_OPERATION = "call";

	/** URL POLL_OPERATION */
	public static final String POLL_OPERATION = "poll";

	/** URL ANSWER_OPERATION */
	public static final String ANSWER_OPERATION = "answer";

	/** URL RELEASE_OPERATION */
	public static final String RELEASE_OPERATION = "release";

	/** URL TRANSFER_OPERATION */
	public static final String TRANSFER_OPERATION = "transfer";
	
	/** URL HOLD_OPERATION */
	public static final String HOLD_OPERATION = "hold";

	/** URL RETRIEVE_OPERATION */
	public static final String RETRIEVE_OPERATION = "retrieve";
	/** URL INITIATE_OPERATION */
	public static final String INITIATE_OPERATION = "initiate";

	/** URL COMPLETE_OPERATION */
	public static final String COMPLETE_OPERATION = "complete";
	/** URL RECONNECT_OPERATION */
	public static final String RECONNECT_OPERATION = "reconnect";	
	/** URL ALTERNATE_OPERATION */
	public static final String ALTERNATE_OPERATION = "alternate";

	/** Local address of the server, captured on the first request */
	private static String IP_ADDRESS=null;
	
	/**
	 * Clean up resources
	 */
	public void destroy() {
		super.destroy();        
    }

	/**
	 * Define Servlet's description
	 * @return a <code>String</code> representing Servlet's description.
	 */
	public String getServletInfo() {
        return SERVLET_NAME;
    }

	/**
	 * Initailize servlet
	 * @throws <code>ServletException</code>
	 */
	public void init() throws ServletException {
		
	}
   
    /**
     * Main execution method
     * Performs the CTI operation given by the "op" request parameter and writes the resulting script (or "NOPOLL") to the response.
     * @throws ServletException
     * @throws IOException 
     * @param request HttpServletRequest object
     * @param response HttpResponse object
     */
    protected void service(HttpServletRequest request,
		   HttpServletResponse response)
	throws ServletException, IOException {
    	
    	// Passing false means no session is ever created here; a request without one is answered
    	// with NOPOLL.
    	HttpSession session = request.getSession(false);
    	
    	// These headers disable caching so that every poll reaches the server instead of replaying
    	// an earlier script.
    	response.setHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Cache", "no store");
		response.setHeader("Expires", "0");
		
		// Only the first request's local address is stored; later requests leave it unchanged.
		if (IP_ADDRESS==null)
			IP_ADDRESS=request.getLocalAddr();
		// This no-op JavaScript expression is the reply for every action except a successful poll
		// or a failed CTI lookup.
		String answer = "void(0);";
    	OutputStream out = response.getOutputStream();
    	// not logged
    	if (session==null) {
    		answer="NOPOLL";
    		out.write(answer.getBytes());
    		return;
    	}
		// A session whose AlgoriaLogged attribute is not the string "1" gets an empty response
		// body.
		if (!"1".equals(session.getAttribute("AlgoriaLogged")))
			return;  // invalide session

    	FlContext context = null;
		String contextPath = request.getParameter("webapp");
		try {
	    	// let's determine which app we are talking about
			if (contextPath == null) {
	    		contextPath = (String)session.getAttribute("contextPath");
	    		if (contextPath == null)
	    		    contextPath = request.getContextPath();
	    	}
	        context = Frontline.getContext(contextPath);
		} catch (FrontlineException e) {
			 // On a lookup failure the request is forwarded to the error page and no script is
			 // written.
			 logger.warn("Error in DownloadServlet :" + e.getClass().getName() + " : " + e.getMessage());
	         Utils.forward(request, response, "/errors/FrontlineException.jsp");
	         return;
		}
		session.setAttribute("contextPath", contextPath);
    	String operationType=Utils.getRequestParameter(context, request, URL_ACTION_PARAMETER);
    	
    	CTIServiceClient cti = null;
    	boolean isAlgoriaCTI = false;
    	// If the lookup throws, isAlgoriaCTI stays false, so every action below becomes a no-op
    	// and the reply is NOPOLL.
    	try {
		    cti = (CTIServiceClient)context.getServiceManager().getServiceClient(session, "CTI");
		    // The provider id is compared ignoring case; only a true result lets the
		    // CTIProviderAlgoria casts below run.
		    isAlgoriaCTI = "algoria".equalsIgnoreCase(cti.getImplementation().getProviderId());    
    	} catch (Exception e) {
    		answer="NOPOLL";
    		logger.warn("Error in CTI Service :\n"+e.getMessage());
    	}
    	String actorID=(String)session.getAttribute("actorID");
    	if (CALL_OPERATION.equalsIgnoreCase(operationType)) {
  	        String phoneNumber = Utils.getRequestParameter(context, request, "phone");
    		if (isAlgoriaCTI && cti!=null) {
    			// Example with InnerNumberLength "5" and OutboundPrefix "0": "1234" has length 4
    			// and is dialled as is, while "0612345678" has length 10 and becomes
    			// "00612345678". A non-numeric option is logged and the length stays 5.
    			String innerNumberLength=cti.getImplementation().getOption("InnerNumberLength", "5");
    			int innerNbLength=5;
    			try {
    				innerNbLength=Integer.parseInt(innerNumberLength);
    			} catch (NumberFormatException nfe) {
    				logger.warn(nfe.getLocalizedMessage());
    			}
    			if (phoneNumber.length()>innerNbLength) { // external number
    				logger.debug("phone number before padding : "+phoneNumber);
    				String outBoundPrefix=cti.getImplementation().getOption("OutboundPrefix", "");
    				if (outBoundPrefix!=null) {
    					phoneNumber=outBoundPrefix.trim()+phoneNumber;
		    			logger.debug("phone number after padding : "+phoneNumber);
    				}
    			}
    			// The provider's return code is only logged; the reply stays "void(0);".
    			int callReturn = ((CTIProviderAlgoria)cti.getImplementation()).call(actorID, phoneNumber);
    			logger.debug("call return value : "+callReturn);
    		}
    	} else if (ANSWER_OPERATION.equalsIgnoreCase(operationType)) {
    		if (isAlgoriaCTI)
				((CTIProviderAlgoria)cti.getImplementation()).answerCall(actorID);
    	}
    
    	else if (POLL_OPERATION.equalsIgnoreCase(operationType)) {
    		if (isAlgoriaCTI) {
        		// Element 0 is sent as the phone parameter and element 1 as called; null means no
        		// call is waiting for this actor.
        		String[] phoneNumbers=((CTIProviderAlgoria)cti.getImplementation()).getAgentCalled(actorID);
        		if (phoneNumbers!=null) {
        			((CTIProviderAlgoria)cti.getImplementation()).setAgentCalled(actorID, null);
       				String window_name = Utils.getRequestParameter(context, request, "CallWindowName");
       				logger.warn("window name : "+window_name);	
       				if (window_name == null)
       					window_name = "";
        			String innerNumberLength=cti.getImplementation().getOption("InnerNumberLength", "5");
        			int innerNbLength=5;
        			try {
        				innerNbLength=Integer.parseInt(innerNumberLength);
        			} catch (NumberFormatException nfe) {
        				logger.warn(nfe.getLocalizedMessage());
        			}
        			if (phoneNumbers[0]!=null) {
	        			// The inbound prefix applies only when a number is longer than the inner
	        			// length and not exactly 10 characters. With length 5, "0612345678" stays
	        			// unchanged, while an 11-character number is prefixed.
	        			if (phoneNumbers[0].length()>innerNbLength && phoneNumbers[0].length()!=10) { // external number
	        				logger.debug("phone number before padding : "+phoneNumbers[0]);
	        				String inBoundPrefix=cti.getImplementation().getOption("InboundPrefix", "");
	        				if (inBoundPrefix!=null) {
	        					phoneNumbers[0]=inBoundPrefix.trim()+phoneNumbers[0];
	        	    			logger.debug("phone number after padding : "+phoneNumbers[0]);
	        				}
	        			}
        			} else
        				phoneNumbers[0]="";
	        		// Each value is escaped because it is placed inside a single-quoted JavaScript
	        		// literal; String.valueOf turns a null element 1 into the text "null".
	        		answer="window.open('"+request.getContextPath()+"/receive_call.fl?phone="+escapeJsString(phoneNumbers[0])+"&called="+escapeJsString(String.valueOf(phoneNumbers[1]))+"','"+escapeJsString(window_name)+"', 'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=600,height=700,top=0,left=0')";
	        		logger.warn(answer);
        		}
    		}
    	} else if (TRANSFER_OPERATION.equalsIgnoreCase(operationType)) {
    		// Transfer uses the same outbound prefix rule as call before handing the number to the
    		// provider.
    		String phoneNumber = Utils.getRequestParameter(context, request, "phone");
    		logger.warn("transfert en cours vers "+phoneNumber);
    		if (isAlgoriaCTI) {
    			String innerNumberLength=cti.getImplementation().getOption("InnerNumberLength", "5");
    			int innerNbLength=5;
    			try {
    				innerNbLength=Integer.parseInt(innerNumberLength);
    			} catch (NumberFormatException nfe) {
    				logger.warn(nfe.getLocalizedMessage());
    			}
    			if (phoneNumber.length()>innerNbLength) { // external number
    				logger.debug("phone number before padding : "+phoneNumber);
    				String outBoundPrefix=cti.getImplementation().getOption("OutboundPrefix", "");
    				if (outBoundPrefix!=null) {
    					phoneNumber=outBoundPrefix.trim()+phoneNumber;
		    			logger.debug("phone number after padding : "+phoneNumber);
    				}
    			}
				((CTIProviderAlgoria)cti.getImplementation()).transfer(actorID, phoneNumber);
    		}
    	} else if (RELEASE_OPERATION.equalsIgnoreCase(operationType)) {
    		if (isAlgoriaCTI)
				((CTIProviderAlgoria)cti.getImplementation()).releaseCall(actorID);
    	} else if (HOLD_OPERATION.equalsIgnoreCase(operationType)) {
    		if (isAlgoriaCTI)
				((CTIProviderAlgoria)cti.getImplementation()).holdCall(actorID);
		} else if (RETRIEVE_OPERATION.equalsIgnoreCase(operationType)) {
			if (isAlgoriaCTI)
				((CTIProviderAlgoria)cti.getImplementation()).retrieveCall(actorID);
		} else if (INITIATE_OPERATION.equalsIgnoreCase(operationType)) {
    		// Initiate prefixes the number like call, then starts a transfer that complete,
    		// reconnect or alternate can follow.
    		String phoneNumber = Utils.getRequestParameter(context, request, "phone");
    		if (isAlgoriaCTI) {			
    			String innerNumberLength=cti.getImplementation().getOption("InnerNumberLength", "5");
    			int innerNbLength=5;
    			try {
    				innerNbLength=Integer.parseInt(innerNumberLength);
    			} catch (NumberFormatException nfe) {
    				logger.warn(nfe.getLocalizedMessage());
    			}
    			if (phoneNumber.length()>innerNbLength) { // external number
    				logger.debug("phone number before padding : "+phoneNumber);
    				String outBoundPrefix=cti.getImplementation().getOption("OutboundPrefix", "");
    				if (outBoundPrefix!=null) {
    					phoneNumber=outBoundPrefix.trim()+phoneNumber;
		    			logger.debug("phone number after padding : "+phoneNumber);
    				}
    			}
				((CTIProviderAlgoria)cti.getImplementation()).initiateTransfer(actorID, phoneNumber);
    		}
		} else if (COMPLETE_OPERATION.equalsIgnoreCase(operationType)) {
			if (isAlgoriaCTI) {
	    		// Complete reads the phone parameter only for the Algoria provider, and applies
	    		// the same outbound prefix.
	    		String phoneNumber = Utils.getRequestParameter(context, request, "phone");
    			String innerNumberLength=cti.getImplementation().getOption("InnerNumberLength", "5");
    			int innerNbLength=5;
    			try {
    				innerNbLength=Integer.parseInt(innerNumberLength);
    			} catch (NumberFormatException nfe) {
    				logger.warn(nfe.getLocalizedMessage());
    			}
    			if (phoneNumber.length()>innerNbLength) { // external number
    				logger.debug("phone number before padding : "+phoneNumber);
    				String outBoundPrefix=cti.getImplementation().getOption("OutboundPrefix", "");
    				if (outBoundPrefix!=null) {
    					phoneNumber=outBoundPrefix.trim()+phoneNumber;
		    			logger.debug("phone number after padding : "+phoneNumber);
    				}
    			}
    			((CTIProviderAlgoria)cti.getImplementation()).completeTransfer(actorID, phoneNumber);
    		}
			
		}
		 else if (RECONNECT_OPERATION.equalsIgnoreCase(operationType)) {
			if (isAlgoriaCTI) 
    			((CTIProviderAlgoria)cti.getImplementation()).reconnectTransfer(actorID);
		}    
		else if (ALTERNATE_OPERATION.equalsIgnoreCase(operationType)) {
			if (isAlgoriaCTI) 
    			((CTIProviderAlgoria)cti.getImplementation()).alternate(actorID);
    	}
		// getBytes uses the platform default charset; the reply is plain ASCII unless a poll
		// embeds escaped text.
		out.write(answer.getBytes());
    }

    /**
     * Escapes a value so that it can be placed inside a quoted JavaScript string literal.
     * @param value the text to escape
     * @return the escaped text
     */
    private static String escapeJsString(String value) {
    	StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++) {
    		char c = value.charAt(i);
    		if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.') {
    			sb.append(c);
    		} else {
    			sb.append(String.format("\\u%04x", (int) c));
    		}
    	}
    	return sb.toString();
    }

}
