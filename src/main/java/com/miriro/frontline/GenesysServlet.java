/*
 * Runs telephony actions for a logged-in agent and replies with a short JavaScript snippet. Each
 * request first resolves the application context. It then looks up the session's CTI service
 * client and dispatches on the op parameter to one provider call. The session attribute actorID
 * names the agent in every call. Provider calls happen only when the client's provider id matches
 * the expected value, ignoring case; otherwise the reply body is just void(0). The poll op is the
 * only one whose reply can be a window.open call that shows a pending call.
 */
package com.miriro.frontline;

import com.miriro.frontline.services.cti.CTIServiceClient;
import com.miriro.frontline.services.cti.impl.CTIProviderGenesys;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-request state in fields; all request values live in locals of service, so one
 * instance can serve concurrent requests.
 */
public class GenesysServlet extends HttpServlet 
{	
	private static final long serialVersionUID = 1964527364073348051L;
	private static final Log logger = LogFactory.getLog(GenesysServlet.class);
	
    /** Holds the symbolic name of the servlet */
    public static final String SERVLET_NAME = "genesys";
    
    /** Holds the name of the http request parameter for the operation */
    public static final String URL_ACTION_PARAMETER = "op";

    /** Holds the value of the CALL CTI operation */
    public static final String CALL_OPERATION = "call";
    /** Holds the value of the POLL CTI operation */
    public static final String POLL_OPERATION = "poll";
    /** Holds the value of the ANSWER CTI operation */
    public static final String ANSWER_OPERATION = "answer";
    /** Holds the value of the RELEASE CTI operation */
    public static final String RELEASE_OPERATION = "release";
    /** Holds the value of the TRANSFER CTI operation */
    public static final String TRANSFER_OPERATION = "transfer";
    /** Holds the value of the ISREADY CTI operation */
    public static final String IS_READY_OPERATION = "isready";
    /** Holds the value of the READY CTI operation */
    public static final String READY_OPERATION = "ready";
    /** Holds the value of the HOLD CTI operation */
    public static final String HOLD_OPERATION = "hold";
    /** Holds the value of the RETRIEVE CTI operation */
    public static final String RETRIEVE_OPERATION = "retrieve";
    /** Holds the value of the INITIATE CTI operation */
    public static final String INITIATE_OPERATION = "initiate";
    /** Holds the value of the COMPLETE CTI operation */
    public static final String COMPLETE_OPERATION = "complete";
    /** Holds the value of the RECONNECT CTI operation */
    public static final String RECONNECT_OPERATION = "reconnect";
	
	public void destroy() 
	{
		super.destroy();
	}
	
	public String getServletInfo() 
	{
		return SERVLET_NAME;
	}

	public void init() throws ServletException 
	{
	}
	
	/**
	 * Overriding service rather than doGet or doPost means every HTTP method is handled the same
	 * way.
	 */
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException 
	{
		HttpSession session = request.getSession(false);
		
		// Prevent caching
		response.setHeader("Pragma","no-cache");
		response.setHeader("Cache-Control","no-cache");
		response.setHeader("Cache", "no store");
		response.setHeader("Expires", "0");
		
		// The cache headers are set before this check, so they also cover requests turned away
		// here. getSession(false) never creates a session, and only the exact string 1 under
		// GenesysLogged lets a request go on; otherwise the response has no body.
		if(session == null || !"1".equals(session.getAttribute("GenesysLogged")))
			return;
		
		FlContext context = null;
        // The context path is chosen in order: the webapp parameter, then the path remembered in
        // the session, then the request's own context path. For example, no parameter and no
        // session value gives request.getContextPath().
        String contextPath = request.getParameter("webapp");
        try
		{
            if(contextPath == null)
            {
                contextPath = (String)session.getAttribute("contextPath");
                if(contextPath == null)
                    contextPath = request.getContextPath();
            }
			context = Frontline.getContext(contextPath);
		}
		catch(FrontlineException ex)
		{
			logger.warn("Error in DownloadServlet :" + ex.getClass().getName() + " : " + ex.getMessage());
			// For an unknown context, the request goes to the error page and nothing is written by
			// this method.
			Utils.forward(request,response,"/errors/FrontlineException.jsp");
			return;
		}
        // Storing the resolved path in the session lets later requests leave out the webapp
        // parameter.
        session.setAttribute("contextPath",contextPath);
        String operationType = Utils.getRequestParameter(context,request,URL_ACTION_PARAMETER);
									
		OutputStream out = response.getOutputStream();
		// This no-op JavaScript expression is the default reply. It is sent for every op that sets
		// nothing else, including a missing or unknown op value.
		String answer = "void(0)";
		CTIServiceClient cti = null;
		boolean isGenesysCTI = false;
		try
		{
			cti = (CTIServiceClient)context.getServiceManager().getServiceClient(session,"CTI");
			// If the lookup or the provider check throws, the error is only logged and
			// isGenesysCTI stays false, so every branch below skips its provider call.
			// isGenesysCTI can become true only after cti was assigned and dereferenced, which is
			// why most branches test it alone before using cti.
			isGenesysCTI = "genesys".equalsIgnoreCase(cti.getImplementation().getProviderId());
		}
		catch(Exception e)
		{
			logger.warn("Error in CTI Service :\n"+e.getMessage());
		}
		
		// This can be null when the session holds no actorID; it is passed unchanged to each
		// provider call.
		String actorID = (String)session.getAttribute("actorID");
		if(CALL_OPERATION.equalsIgnoreCase(operationType))
		{
			String phoneNumber = Utils.getRequestParameter(context,request,"phone");
			if(isGenesysCTI && cti != null)
			{
				// InnerNumberLength defaults to 5 and also falls back to 5 when the option is not
				// an integer. Longer numbers get OutboundPrefix, trimmed, put in front. Example
				// with length 5: 0612345678 (10 chars) becomes prefix plus 0612345678, while 12345
				// stays as dialled.
				String innerNumberLength = cti.getImplementation().getOption("InnerNumberLength","5");
				int innerNbLength = 5;
				try
				{
					innerNbLength = Integer.parseInt(innerNumberLength);
				}
				catch (NumberFormatException nfe) 
				{
					logger.warn(nfe.getLocalizedMessage());
				}
				if(phoneNumber.length()>innerNbLength)
				{
					logger.debug("phone number before padding : "+phoneNumber);
					String outBoundPrefix = cti.getImplementation().getOption("OutboundPrefix","");
					if(outBoundPrefix != null)
					{
						phoneNumber = outBoundPrefix.trim()+phoneNumber;
						logger.debug("phone number after padding : "+phoneNumber);
					}
				}
				// The result code is only logged; the reply stays void(0).
				int callReturn = ((CTIProviderGenesys)cti.getImplementation()).call(actorID,phoneNumber);
				logger.debug("call return value : "+callReturn);
			}
		}
		else if(ANSWER_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
				((CTIProviderGenesys)cti.getImplementation()).answerCall(actorID);
		}
		else if(POLL_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				// Element 0 goes into the phone URL parameter and element 1 into called. A null
				// array leaves the reply at void(0); otherwise the stored entry is set to null
				// right after it is read, before the reply is built.
				String[] phoneNumbers = ((CTIProviderGenesys)cti.getImplementation()).getAgentCalled(actorID);
				if(phoneNumbers != null)
				{
					((CTIProviderGenesys)cti.getImplementation()).setAgentCalled(actorID,null);
					String window_name = Utils.getRequestParameter(context,request,"CallWindowName");
					logger.warn("window name : "+window_name);
					if(window_name == null)
						window_name = "";
					String innerNumberLength = cti.getImplementation().getOption("InnerNumberLength","5");
					int innerNbLength = 5;
					try
					{
						innerNbLength = Integer.parseInt(innerNumberLength);
					}
					catch (NumberFormatException nfe) 
					{
						logger.warn(nfe.getLocalizedMessage());
					}
					// A null first element becomes an empty string, so the URL still carries a
					// phone value.
					if(phoneNumbers[0] != null)
					{
						// The inbound rule differs from the outbound one: a number gets a prefix
						// only if it is longer than InnerNumberLength and not exactly 10
						// characters long. With length 5, both 12345 and 0612345678 stay as they
						// are, while 00441234567 (11 chars) gets InboundPrefix in front.
						if(phoneNumbers[0].length()>innerNbLength && phoneNumbers[0].length() != 10) 
						{
							logger.debug("phone number before padding : "+phoneNumbers[0]);
							String inBoundPrefix = cti.getImplementation().getOption("InboundPrefix","");
							if(inBoundPrefix != null)
							{
								phoneNumbers[0] = inBoundPrefix.trim() + phoneNumbers[0];
								logger.debug("phone number after padding : "+phoneNumbers[0]);
							}
						}
					}
					else
						phoneNumbers[0] = "";
					// Each inserted value goes through escapeJsString because it sits inside a
					// single-quoted JavaScript string literal. The window opens cti/call.jsp under
					// the request's context path at a fixed size of 600 by 700.
					answer = "window.open('"+escapeJsString(request.getContextPath())+"/cti/call.jsp?phone="+escapeJsString(phoneNumbers[0])+"&called="+escapeJsString(phoneNumbers[1])+"','"+escapeJsString(window_name)+"', 'menubar=no,status=no,toolbar=no,scrollbars=yes,resizable=yes,width=600,height=700,top=0,left=0')";
					logger.warn(answer);
				}
			}
		}
		else if(TRANSFER_OPERATION.equalsIgnoreCase(operationType))
		{
			String phoneNumber = Utils.getRequestParameter(context,request,"phone");
			String askForMute = Utils.getRequestParameter(context,request,"mute");
			logger.warn("transfert en cours vers "+phoneNumber);
			if(isGenesysCTI)
			{
				String innerNumberLength = cti.getImplementation().getOption("InnerNumberLength","5");
				int innerNbLength = 5;
				try
				{
					innerNbLength = Integer.parseInt(innerNumberLength);
				}
				catch (NumberFormatException nfe) 
				{
					logger.warn(nfe.getLocalizedMessage());
				}
				// This applies the same InnerNumberLength and OutboundPrefix rule as the call op.
				if(phoneNumber.length()>innerNbLength) 
				{
					logger.debug("phone number before padding : "+phoneNumber);
					String outBoundPrefix = cti.getImplementation().getOption("OutboundPrefix","");
					if(outBoundPrefix != null) 
					{
						phoneNumber = outBoundPrefix.trim()+phoneNumber;
						logger.debug("phone number after padding : "+phoneNumber);
					}
				}
				boolean isAMuteTransfer = false;
				// Only the value true, in any case, asks for a muted transfer; a missing or
				// different value means false.
				isAMuteTransfer = "true".equalsIgnoreCase(askForMute);
				((CTIProviderGenesys)cti.getImplementation()).muteTransfer(actorID, phoneNumber, null, isAMuteTransfer);
			}
		}
		else if(RELEASE_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
				((CTIProviderGenesys)cti.getImplementation()).releaseCall(actorID);
		}
		else if(IS_READY_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)			
			{
				boolean isReady = ((CTIProviderGenesys)cti.getImplementation()).isActorReady(actorID);
				// For this op the reply is the literal text true or false instead of void(0).
				answer = String.valueOf(isReady);
			}
		}
		else if(READY_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				String readyState = Utils.getRequestParameter(context,request,"readyState");
				String reason = Utils.getRequestParameter(context,request,"reason");
				HashMap reasons = null;
				if(reason != null)
				{
					reasons = new HashMap();
					// Only the ready op stores the reason under the fixed key ReasonCode; the
					// hold, retrieve, initiate, complete and reconnect ops use the reason text as
					// both key and value. With no reason the map stays null.
					reasons.put("ReasonCode",reason);
				}
				// Any readyState other than true, ignoring case, asks for the not-ready state; a
				// missing readyState counts as other.
				boolean toReadyState = "true".equalsIgnoreCase(readyState);
				((CTIProviderGenesys)cti.getImplementation()).setActorReady(actorID,toReadyState,reasons);
			}
		}
		else if(HOLD_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				String reason = Utils.getRequestParameter(context,request,"reason");
				logger.warn("hold reason : "+reason);		
				HashMap reasons = null;
				if(reason != null)
				{
					reasons = new HashMap();
					// For example, reason=break gives the one-entry map {break=break}.
					reasons.put(reason,reason);
				}
				((CTIProviderGenesys)cti.getImplementation()).holdCall(actorID,reasons);
			}
		}
		else if(RETRIEVE_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				String reason = Utils.getRequestParameter(context,request,"reason");
				logger.warn("retrieve reason : "+reason);		
				HashMap reasons = null;
				if(reason != null)
				{
					reasons = new HashMap();
					reasons.put(reason,reason);
				}
				((CTIProviderGenesys)cti.getImplementation()).retrieveCall(actorID,reasons);
			}
		}
		else if(INITIATE_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				String phoneNumber = Utils.getRequestParameter(context,request,"phone");
				String attachedData = Utils.getRequestParameter(context,request,"attachedData");
				String reason = Utils.getRequestParameter(context,request,"reason");
				String simulate = Utils.getRequestParameter(context,request,"simulate");
				String conf = Utils.getRequestParameter(context,request,"conf");
				HashMap reasons = null;
				if(reason != null)
				{
					reasons = new HashMap();
					reasons.put(reason,reason);
				}
				HashMap attachedDatas = null;
				if(attachedData != null)
				{
					attachedDatas = new HashMap();
					// The attachedData text is also used as both key and value of a one-entry map.
					attachedDatas.put(attachedData,attachedData);
				}
				String innerNumberLength = cti.getImplementation().getOption("InnerNumberLength","5");
				int innerNbLength = 5;
				try
				{
					innerNbLength = Integer.parseInt(innerNumberLength);
				}
				catch (NumberFormatException nfe) 
				{
					logger.warn(nfe.getLocalizedMessage());
				}
				if(phoneNumber.length()>innerNbLength)
				{
					logger.debug("phone number before padding : "+phoneNumber);
					String outBoundPrefix = cti.getImplementation().getOption("OutboundPrefix","");
					if(outBoundPrefix != null)
					{
						phoneNumber = outBoundPrefix.trim()+phoneNumber;
						logger.debug("phone number after padding : "+phoneNumber);
					}
				}
				boolean isSimulated = false;
				isSimulated = "true".equalsIgnoreCase(simulate);
				logger.warn("phone : "+phoneNumber);
				// conf=true starts a conference and ignores simulate; any other conf value starts
				// a transfer with the simulate flag.
				if("true".equalsIgnoreCase(conf))
					((CTIProviderGenesys)cti.getImplementation()).initiateConference(actorID, phoneNumber, attachedDatas, reasons);
				else
					((CTIProviderGenesys)cti.getImplementation()).initiateTransfer(actorID, phoneNumber, attachedDatas, reasons, isSimulated);
			}
		}
		else if(COMPLETE_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				String phoneNumber = Utils.getRequestParameter(context,request,"phone");
				String reason = Utils.getRequestParameter(context,request,"reason");
				String simulate = Utils.getRequestParameter(context,request,"simulate");
				HashMap reasons = null;
				if(reason != null)
				{
					reasons = new HashMap();
					reasons.put(reason,reason);
				}
				String innerNumberLength = cti.getImplementation().getOption("InnerNumberLength","5");
				int innerNbLength = 5;
				try
				{
					innerNbLength = Integer.parseInt(innerNumberLength);
				}
				catch (NumberFormatException nfe)
				{
					logger.warn(nfe.getLocalizedMessage());
				}
				if(phoneNumber.length()>innerNbLength)
				{
					logger.debug("phone number before padding : "+phoneNumber);
					String outBoundPrefix = cti.getImplementation().getOption("OutboundPrefix","");
					if(outBoundPrefix != null)
					{
						phoneNumber = outBoundPrefix.trim()+phoneNumber;
						logger.debug("phone number after padding : "+phoneNumber);
					}
				}
				boolean isSimulated = false;
				isSimulated = "true".equalsIgnoreCase(simulate);
				((CTIProviderGenesys)cti.getImplementation()).completeTransfer(actorID, phoneNumber,reasons, isSimulated);
			}
		}
		else if(RECONNECT_OPERATION.equalsIgnoreCase(operationType))
		{
			if(isGenesysCTI)
			{
				String reason = Utils.getRequestParameter(context,request,"reason");
				String simulate = Utils.getRequestParameter(context,request,"simulate");
				HashMap reasons = null;
				if(reason != null)
				{
					reasons = new HashMap();
					reasons.put(reason,reason);
				}
				boolean isSimulated = false;
				isSimulated = "true".equalsIgnoreCase(simulate);
				((CTIProviderGenesys)cti.getImplementation()).reconnectTransfer(actorID, reasons, isSimulated);
			}
		}
		// The body is encoded with the platform default charset through getBytes(), and no content
		// type is set in this method.
		out.write(answer.getBytes());
	}

	private static String escapeJsString(String value)
	{
		if(value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length());
		for(int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if(c == '\\' || c == '\'' || c == '"')
			{
				sb.append('\\').append(c);
			}
			else if(c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
			{
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for(int k = hex.length(); k < 4; k++)
					sb.append('0');
				sb.append(hex);
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
