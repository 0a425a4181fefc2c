/*
 * Sends HTTP GET requests to a telephony web service and reports each result as a boolean or an
 * agent. connectToAlgoriaServer copies the base URI, poll interval and port from an
 * AlgoriaApplication into fields. Each public operation then builds a query string from an agent's
 * token and phone number, fetches the XML reply through connectToURL, parses it with dom4j, and
 * passes it to an AlgoriaParser method whose code 0 means success. Transfer, retrieve,
 * consultation, completion and reconnect first query the device status to find call IDs and device
 * numbers, then send the action. Agents and inbound queues are looked up through static registries
 * on CTIProviderAlgoria, and every URL starts from TWS_path, so connectToAlgoriaServer must run
 * before any request.
 */
package com.miriro.frontline.services.cti.impl.algoria;

import com.miriro.frontline.Utils;
import com.miriro.frontline.services.cti.impl.CTIProviderAlgoria;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

/**
 * Holds one service configuration at a time in instance fields, and every operation below reads
 * them. The shared instance returned by getInstance is the only way to reach it, since the
 * constructor is private.
 */
public class AlgoriaConnector { // le gestionnaire unique permettant d'appeler les services web TWS

    private static final Log logger = LogFactory.getLog(AlgoriaConnector.class);

    /**
     * Created the first time getInstance is called and kept for the life of the class.
     */
    private static AlgoriaConnector algoriaConnectorInstance = null;

    private AlgoriaApplication algoriaApplication_;

    private String TWS_path;

    private int TWS_pollInterval;

    private int TWS_port;

    private AlgoriaConnector() {
        super();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AlgoriaConnector getInstance() {
        if (algoriaConnectorInstance == null) {
            algoriaConnectorInstance = new AlgoriaConnector();
        }
        return algoriaConnectorInstance;
    }

    /**
     * Only records the configuration; no network request is made here, so the result is always
     * true and says nothing about whether the server can be reached.
     */
    public boolean connectToAlgoriaServer(AlgoriaApplication algoriaApplication) {
        setAlgoriaApplication(algoriaApplication);
        return true;
    }

    /**
     * Clears the configuration, so later URLs begin with "null" and connectToURL fails on them.
     * Always returns true.
     */
    public boolean disconnectFromAlgoriaServer() {
        setAlgoriaApplication(null);
        return true;
    }

    public AlgoriaApplication getAlgoriaApplication() {
        return algoriaApplication_;
    }

    /**
     * Keeps the four fields consistent: either all are copied from one application, or all are
     * reset (null path, zero poll interval and port).
     */
    private void setAlgoriaApplication(AlgoriaApplication algoriaApplication) {
        if (algoriaApplication == null) {
            algoriaApplication_ = null;
            TWS_path = null;
            TWS_pollInterval = 0;
            TWS_port = 0;
        } else {
            algoriaApplication_ = algoriaApplication;
            TWS_path = algoriaApplication_.getUri();
            TWS_pollInterval = algoriaApplication_.getPollInterval();
            TWS_port = algoriaApplication_.getPort();
        }
    }

    /**
     * URL-encodes a query value as UTF-8, for example "a b&c" becomes "a+b%26c". String.valueOf
     * turns a null value into the text "null" before encoding. UTF-8 is a charset every Java
     * platform must support, so the checked exception is rethrown unchecked.
     */
    private static String encodeParameter(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Performs a plain GET with default connection settings and returns the whole body as text
     * decoded with the platform default charset. A malformed URL, or an I/O error before the
     * stream opens, returns null. An I/O error while reading returns whatever text was collected
     * up to that point.
     */
    private String connectToURL(String url) {
        StringBuffer putBackTogether = null;
        try {
            URL initiateUrl = new URL(url);

            URLConnection connection = initiateUrl.openConnection();

            InputStream webSiteAnswer = connection.getInputStream();

            // The buffer is created only after the input stream has opened, so a null return means
            // the connection itself failed.
            putBackTogether = new StringBuffer("");

            Reader reader = new InputStreamReader(webSiteAnswer);

            char[] charBuffer = new char[2048];

            int amtRead = reader.read(charBuffer);

            // read returns -1 at end of stream. The loop appends only the characters actually
            // read, so a short final read of, say, 300 chars adds exactly 300.
            while (amtRead > 0) {
                putBackTogether.append(charBuffer, 0, amtRead);
                amtRead = reader.read(charBuffer);
            }

            webSiteAnswer.close();
            reader.close();
        } catch (MalformedURLException mfue) {
            mfue.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        if (putBackTogether != null) {
            return putBackTogether.toString();
        }
        return null;
    }

    /*-----------------------------------------------------------------------------
     * Service d'identification du client
     -----------------------------------------------------------------------------*/
    private String getToken() {
        /*
         * url = " http://127.0.0.1/TWS_SecurityWebSvc/TWS_AuthenticationWebSvc.asmx/TWS_GetMyToken?username=...
         * &password=..." methode get
         */
        String url_base_path = TWS_path + "TWS_SecurityWebSvc/TWS_AuthenticationWebSvc.asmx/";
        // Requests an authentication token using the superuser name from the configuration. The
        // result is the raw XML reply, or null if the request failed; loginAgent parses it.
        String getMyTokenPage = "TWS_GetMyToken";
        String userNameOption = "username=" + encodeParameter(algoriaApplication_.getSuperuserName());
        // Unlike the username, this value is appended as it stands, without going through
        // encodeParameter.
        String passwordOption = "password=PASSWORD_PLACEHOLDER";

        String question = "?";
        String ampersand = "&";

        // Builds "?username=<encoded name>&password=…", and the method name is appended to the
        // base path before it.
        String optionsQuery = question + userNameOption;
        optionsQuery = optionsQuery + ampersand + passwordOption;

        String WS_URL = null;
        WS_URL = new String(url_base_path + getMyTokenPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);

        return XMLresponse;
    }

    /**
     * Same token request as the no-argument version, but with caller-supplied credentials, both of
     * them URL-encoded.
     */
    private String getToken(String username, String password) {
        /*
         * url = " http://127.0.0.1/TWS_SecurityWebSvc/TWS_AuthenticationWebSvc.asmx/TWS_GetMyToken?username=...
         * &password=..." methode get
         */
        String url_base_path = TWS_path + "TWS_SecurityWebSvc/TWS_AuthenticationWebSvc.asmx/";
        String getMyTokenPage = "TWS_GetMyToken";
        String userNameOption = "username=" + encodeParameter(username);
        String passwordOption = "password=" + encodeParameter(password);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + userNameOption;
        optionsQuery = optionsQuery + ampersand + passwordOption;

        String WS_URL = null;
        WS_URL = new String(url_base_path + getMyTokenPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);

        return XMLresponse;
    }

    /**
     * Returns a newly authenticated agent, or null. Null is returned both when the actor already
     * has an agent and on any token or login failure, so the return value alone does not tell
     * these cases apart.
     */
    public AlgoriaAgent loginAgent(String actorID, String algoriaPhone, String ipAddress,
	    HttpSession session) {
	// The existing agent is looked up by actor ID in the static registry held by
	// CTIProviderAlgoria.
	AlgoriaAgent existingAgent = CTIProviderAlgoria.getAlgoriaAgents()
		.getAlgoriaAgentByActorID(actorID);
	if (existingAgent != null) {
	    // The same agent is shared by several HTTP sessions. Each new session only adds its ID to
	    // the agent, and no new token or login request is made.
	    existingAgent.getHttpSessionIds().add(session.getId());

	    return null;
	}

	String initiateSessionXMLReturn = getToken();
	String token = null;
	if (initiateSessionXMLReturn != null) {
	    try {
		Document documentToken = DocumentHelper
			.parseText(initiateSessionXMLReturn);
		token = AlgoriaParser.parseGetToken(documentToken);

	    } catch (DocumentException de) {
		de.printStackTrace();
	    }
	    // A token that is blank or only whitespace, for example "  ", ends the login here, before
	    // any monitor request is sent.
	    if (token == null || token.trim().equals("")) {
		return null;
	    }

	}

	AlgoriaAgent algoriaAgent = new AlgoriaAgent(actorID, algoriaPhone, session, token);

	String XMLResponse = loginAlgoria(algoriaAgent, ipAddress);

	// A parsed code of 0 means the monitor start succeeded. Any other code, an unparsable reply or
	// a null reply gives null.
	if (XMLResponse != null) {
	    int ret = 0;
	    try {
		Document document = DocumentHelper.parseText(XMLResponse);
		ret = AlgoriaParser.parseLoginAgent(document);
	    } catch (DocumentException e) {
		e.printStackTrace();
		return null;
	    }

	    if (ret == 0) {
		return algoriaAgent;
	    } else {
		return null;
	    }
	} else {
	    return null;
	}
    }

    /**
     * Starts monitoring of the agent's device with TWS_WebStartMonitor, sending the token, the
     * fixed application name TWS-TLK and the device number.
     */
    private String loginAlgoria(AlgoriaAgent algoriaAgent, String ipAddress) {
        String tokenGuid = algoriaAgent.getToken();
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String webStartMonitorPage = "TWS_WebStartMonitor";
        String tokenGuidOption = "tokenGuid=" + encodeParameter(tokenGuid);
        String szAppOption = "szApp=TWS-TLK";
        String phoneNumber = algoriaAgent.getPhoneNumber();
        // The phone number is normalized by Utils.getPurePhone before it is sent; the call,
        // answer, hold and transfer requests send the agent's number as stored.
        phoneNumber = Utils.getPurePhone(phoneNumber);
        String szDeviceOption = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuidOption;
        optionsQuery = optionsQuery + ampersand + szAppOption;
        optionsQuery = optionsQuery + ampersand + szDeviceOption;

        String WS_URL = null;
        WS_URL = new String(url_base_path + webStartMonitorPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Returns the parser's boolean. A null reply, including the case where no registered agent has
     * this phone, or an unparsable reply, gives false.
     */
    public boolean logoutAgent(AlgoriaAgent algoriaAgent, String ipAddress) {
        String XMLResponse = logoutAlgoria(algoriaAgent.getPhoneNumber(), ipAddress);
        boolean ret = false;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                ret = AlgoriaParser.parseLogoutAgent(document);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Stops monitoring with TWS_WebStopMonitor. The token comes from the agent found in the
     * registry by phone number, not from the agent passed to logoutAgent.
     */
    private String logoutAlgoria(String phoneNumber, String ipAddress) { // web stop
        String tokenGuid = new String();
        AlgoriaAgent algoriaAgent = CTIProviderAlgoria.getAlgoriaAgents()
                .getAlgoriaAgentByPhoneNumber(
                        phoneNumber);
        // With no registered agent for this number, no request is sent and logoutAgent returns
        // false.
        if (algoriaAgent == null) {
            return null;
        }

        tokenGuid = algoriaAgent.getToken();
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String webStopMonitorPage = "TWS_WebStopMonitor";
        String tokenGuidOption = "tokenGuid=" + encodeParameter(tokenGuid);
        String szAppOption = "szApp=TWS-TLK";

        // Normalization happens after the registry lookup, so the lookup uses the number in its
        // stored form.
        phoneNumber = Utils.getPurePhone(phoneNumber);
        String szDeviceOption = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuidOption;
        optionsQuery = optionsQuery + ampersand + szAppOption;
        optionsQuery = optionsQuery + ampersand + szDeviceOption;

        String WS_URL = null;
        WS_URL = new String(url_base_path + webStopMonitorPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);

        return XMLresponse;
    }

    public boolean doOutboundCall(AlgoriaAgent callerAlgoriaAgent, String calleePhoneNumber) {
        /*
         * url =
         * " http://127.0.0.1/TWS_Toolkit/TWS_Toolkit.asmx/TWS_MakeCall?tokenGuid=string&szDevice=string&szTo=string"
         */
        String XMLResponse = call(callerAlgoriaAgent.getPhoneNumber(), calleePhoneNumber,
                callerAlgoriaAgent.getToken());
        // The result is true only when a reply arrived, parsed as XML, and the parser returned 0.
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseDoOutboundCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Builds TWS_MakeCall with token, caller device and target, for example
     * "?tokenGuid=T&szDevice=100&szTo=200".
     */
    private String call(String callerPhoneNumber, String calleePhoneNumber, String token) {
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String makeCall = "TWS_MakeCall";
        String tokenGuidOption = "tokenGuid=" + encodeParameter(token);
        String szDeviceOption = "szDevice=" + encodeParameter(callerPhoneNumber);
        String szToOption = "szTo=" + encodeParameter(calleePhoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuidOption;
        optionsQuery = optionsQuery + ampersand + szDeviceOption;
        optionsQuery = optionsQuery + ampersand + szToOption;

        String WS_URL = null;
        WS_URL = new String(url_base_path + makeCall + optionsQuery);
        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Answers a queued call on the agent's device. Success means a parsed code of 0, in the same
     * way as doOutboundCall.
     */
    public boolean inboundCallIncoming(AlgoriaAgent calleeAlgoriaAgent) {
        /*
         * url = " http://127.0.0.1/TWS_Toolkit/TWS_Toolkit.asmx/TWS_AnswerCallQueued?tokenGuid=string&szDevice=string"
         */

        String XMLResponse = answer(calleeAlgoriaAgent.getPhoneNumber(),
                calleeAlgoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseInboundCallIncoming(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sends TWS_AnswerCallQueued with only the token and the device number.
     */
    private String answer(String calleePhoneNumber, String token) {
        /*
         * url = " http://127.0.0.1/TWS_Toolkit/TWS_Toolkit.asmx/TWS_AnswerCallQueued?tokenGuid=string&szDevice=string"
         */
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String answerCallQueued = "TWS_AnswerCallQueued";
        String tokenGuidOption = "tokenGuid=" + encodeParameter(token);
        String szDeviceOption = "szDevice=" + encodeParameter(calleePhoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuidOption;
        optionsQuery = optionsQuery + ampersand + szDeviceOption;

        String WS_URL = null;
        WS_URL = new String(url_base_path + answerCallQueued + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Queries the call state of a device. Transfer, retrieve, consultation, completion and
     * reconnect parse this XML to find call IDs and device numbers.
     */
    private String getStatusOfDevice(String deviceNumber, String token) {
        /*
         * url =
         * " http://127.0.0.1/TWS_Toolkit/TWS_Toolkit.asmx/TWS_QueryCCosByDevice?tokenGuid="+token+"&szDevice="+device
         */
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String queryCCosByDevicePage = "TWS_QueryCCosByDevice";
        String tokenGuid = "tokenGuid=" + encodeParameter(token);
        String szDevice = "szDevice=" + encodeParameter(deviceNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuid;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + queryCCosByDevicePage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);

        // The full reply, which may be null, is logged at warn level together with the device
        // number; the request URL, which holds the token, is not logged.
        logger.warn("getStatusOfDevice (" + deviceNumber + ")  \n " + XMLresponse);

        return XMLresponse;
    }

    /**
     * Transfers the current call in one step to the given number. Success means
     * parseSingleStepTransfer returned 0.
     */
    public boolean singleStepTransfer(AlgoriaAgent algoriaAgent, String phoneNumber) {
        String XMLResponse = singleStepTransfer(algoriaAgent.phoneNumber, phoneNumber,
                algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseSingleStepTransfer(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Needs two requests: first a status query to find the call ID of the caller's established
     * connection, then TWS_SingleStepTrans with that call ID, the caller device and the target.
     */
    private String singleStepTransfer(String callerPhoneNumber, String calleePhoneNumber,
            String tokenGuid) {
        String url_base_path = TWS_path;
        url_base_path = url_base_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String singleStepTransPage = "TWS_SingleStepTrans";
        String status = getStatusOfDevice(callerPhoneNumber, tokenGuid);
        // A failed status request stops here, so no transfer request is sent.
        if (status == null) {
            return null;
        }

        String szCallTemp = new String();
        Document document = null;
        try {
            document = DocumentHelper.parseText(status);
            szCallTemp = AlgoriaParser.parseCallIDOfEstablishedConnection(document,
                    callerPhoneNumber);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // The parser returns null when the caller has no established connection to take a call ID
        // from, and in that case no transfer is attempted.
        if (szCallTemp == null) {
            return null;
        }

        String token = "tokenGuid=" + encodeParameter(tokenGuid);
        String szCall = "szCall=" + encodeParameter(szCallTemp);
        String szDevice = "szDevice=" + encodeParameter(callerPhoneNumber);
        String szTo = "szTo=" + encodeParameter(calleePhoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + token;
        optionsQuery = optionsQuery + ampersand + szCall;
        optionsQuery = optionsQuery + ampersand + szDevice;
        optionsQuery = optionsQuery + ampersand + szTo;

        String WS_URL = null;
        WS_URL = new String(url_base_path + singleStepTransPage + optionsQuery);

        String XMLresponse = null;

        // le jeton n'est pas journalise
        logger.warn("url transfert direct : " + url_base_path + singleStepTransPage + question + szCall
                + ampersand + szDevice + ampersand + szTo);

        // The URL actually requested includes the token, unlike the logged one.
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;

    }

    /**
     * Clears the agent's active connection by device alone; the three-argument overload, used by
     * completeTransfer, targets a specific call ID instead.
     */
    public boolean releaseCall(AlgoriaAgent algoriaAgent) {
        String XMLResponse = releaseCall(algoriaAgent.phoneNumber, algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseReleaseCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * TWS_ClearConnectionActive needs no call ID, so no status query is made first.
     */
    private String releaseCall(String phoneNumber, String tokenGuid) {
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String clearConnectionActivePage = "TWS_ClearConnectionActive";
        String tokenGuidOption = "tokenGuid=" + encodeParameter(tokenGuid);
        String szDevice = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuidOption;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + clearConnectionActivePage + optionsQuery);

        String XMLresponse = null;

        // le jeton n'est pas journalise
        logger.warn("url releasecall : " + url_base_path + clearConnectionActivePage + question + szDevice);

        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * TWS_ClearConnection removes one identified call from the device, here the call ID that
     * completeTransfer found in the device status.
     */
    private String releaseCall(String callID, String phoneNumber, String tokenGuid) {
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String clearConnectionPage = "TWS_ClearConnection";
        String tokenGuidOption = "tokenGuid=" + encodeParameter(tokenGuid);
        String szCall = "szCall=" + encodeParameter(callID);
        String szDevice = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuidOption;
        optionsQuery = optionsQuery + ampersand + szCall;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + clearConnectionPage + optionsQuery);

        String XMLresponse = null;

        // le jeton n'est pas journalise
        logger.warn("url releasecall : " + url_base_path + clearConnectionPage + question + szCall
                + ampersand + szDevice);

        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Puts the agent's active call on hold. Success means parseHoldCall returned 0.
     */
    public boolean holdCall(AlgoriaAgent algoriaAgent) {
        String XMLResponse = holdCall(algoriaAgent.phoneNumber, algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseHoldCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sends TWS_HoldCallActive with token and device only, so the service itself chooses the
     * active call.
     */
    private String holdCall(String phoneNumber, String token) {
        /*
         * url =
         * " http://127.0.0.1/TWS_Toolkit/TWS_Toolkit.asmx/TWS_HoldCallActive?tokenGuid=string&szDevice=string"
         */
        String url_base_path = TWS_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String holdCallActivePage = "TWS_HoldCallActive";
        String tokenGuid = "tokenGuid=" + encodeParameter(token);
        String szDevice = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuid;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + holdCallActivePage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Retrieves a held call. The two- and three-party variants differ only in which
     * held-connection parser picks the call ID, and both read the reply with parseRetrieveCall.
     */
    public boolean retrieveCallWith2People(AlgoriaAgent algoriaAgent) {
        String XMLResponse = retrieveCallWith2People(algoriaAgent.phoneNumber,
                algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseRetrieveCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Looks up the call ID of the held connection with parseCallIDOfHeldConnectionWith2People,
     * then sends TWS_RetrieveCall for it on the agent's device.
     */
    private String retrieveCallWith2People(String phoneNumber, String tokenGuid) {
        String url_base_path = TWS_path;
        url_base_path = url_base_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String retrieveCallPage = "TWS_RetrieveCall";
        String status = getStatusOfDevice(phoneNumber, tokenGuid);
        if (status == null) {
            return null;
        }

        String szCallTemp = new String();
        Document document = null;
        try {
            document = DocumentHelper.parseText(status);
            szCallTemp = AlgoriaParser.parseCallIDOfHeldConnectionWith2People(document,
                    phoneNumber);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Null from the parser means no matching held call, so no retrieve request is sent.
        if (szCallTemp == null) {
            return null;
        }

        String token = "tokenGuid=" + encodeParameter(tokenGuid);
        String szCall = "szCall=" + encodeParameter(szCallTemp);
        String szDevice = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + token;
        optionsQuery = optionsQuery + ampersand + szCall;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + retrieveCallPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    public boolean retrieveCallWith3People(AlgoriaAgent algoriaAgent) {
        String XMLResponse = retrieveCallWith3People(algoriaAgent.phoneNumber,
                algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseRetrieveCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Same sequence as the two-party version, but the held call ID comes from
     * parseCallIDOfHeldConnectionWith3People.
     */
    private String retrieveCallWith3People(String phoneNumber, String tokenGuid) {
        String url_base_path = TWS_path;
        url_base_path = url_base_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String retrieveCallPage = "TWS_RetrieveCall";
        String status = getStatusOfDevice(phoneNumber, tokenGuid);
        if (status == null) {
            return null;
        }

        String szCallTemp = new String();
        Document document = null;
        try {
            document = DocumentHelper.parseText(status);
            szCallTemp = AlgoriaParser.parseCallIDOfHeldConnectionWith3People(document,
                    phoneNumber);

        } catch (DocumentException e) {
            e.printStackTrace();
        }
        if (szCallTemp == null) {
            return null;
        }

        String token = "tokenGuid=" + encodeParameter(tokenGuid);
        String szCall = "szCall=" + encodeParameter(szCallTemp);
        String szDevice = "szDevice=" + encodeParameter(phoneNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + token;
        optionsQuery = optionsQuery + ampersand + szCall;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + retrieveCallPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Switches between the active and held call. This needs no status lookup; success means
     * parseAlternateCall returned 0.
     */
    public boolean alternate(AlgoriaAgent algoriaAgent) {
        String XMLResponse = alternate(algoriaAgent.getPhoneNumber(), algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseAlternateCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Sends TWS_AlternateCallActive with token and device only.
     */
    private String alternate(String deviceNumber, String token) {
        String url_base_path = TWS_path;
        String alternateCallPage = null;
        url_base_path = url_base_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        alternateCallPage = "TWS_AlternateCallActive";
        String tokenGuid = "tokenGuid=" + encodeParameter(token);
        String szDevice = "szDevice=" + encodeParameter(deviceNumber);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuid;
        optionsQuery = optionsQuery + ampersand + szDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + alternateCallPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Places a consultation call to the given number while the current call continues. The reply
     * is checked with parseConsultationCall.
     */
    public boolean initiateTransfer(AlgoriaAgent algoriaAgent, String phoneNumber) {
        String XMLResponse = initiateTransfer(algoriaAgent.phoneNumber, phoneNumber,
                algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseConsultationCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Reads the status once to get both the established call ID and the device returned by
     * ensureDeviceIsActive. That device, not actorNumber itself, is sent as szDevice.
     */
    private String initiateTransfer(String actorNumber, String phoneNumber2, String token) {
        String url_base_path = TWS_path;
        url_base_path = url_base_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String consultationCallPage = "TWS_ConsultationCall";
        String status = getStatusOfDevice(actorNumber, token);
        String szCallTemp = null;
        String szDeviceTemp = null;
        if (status == null) {
            return null;
        }

        Document document = null;
        try {
            document = DocumentHelper.parseText(status);
            szCallTemp = AlgoriaParser.parseCallIDOfEstablishedConnection(document, actorNumber);
            szDeviceTemp = AlgoriaParser.ensureDeviceIsActive(document, actorNumber);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Any missing value, whether one of the two parsed values, the actor number or the target,
        // stops the operation before the consultation request is sent.
        if ((szCallTemp == null) || (szDeviceTemp == null) || (actorNumber == null) || (phoneNumber2 == null)) {
        	return null;
        }

        String tokenGuid = "tokenGuid=" + encodeParameter(token);
        String szCall = "szCall=" + encodeParameter(szCallTemp);
        String szDevice = "szDevice=" + encodeParameter(szDeviceTemp);
        String szTo = "szTo=" + encodeParameter(phoneNumber2);

        String question = "?";
        String ampersand = "&";

        String optionsQuery = question + tokenGuid;
        optionsQuery = optionsQuery + ampersand + szCall;
        optionsQuery = optionsQuery + ampersand + szDevice;
        optionsQuery = optionsQuery + ampersand + szTo;

        String WS_URL = null;
        WS_URL = new String(url_base_path + consultationCallPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

    /**
     * Ends the consultation transfer. Because the final step is a clear, the reply is read with
     * parseClearConnection; the phoneNumber argument plays no part.
     */
    public boolean completeTransfer(AlgoriaAgent algoriaAgent, String phoneNumber) {
        String XMLResponse = completeTransfer(algoriaAgent.phoneNumber, algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseClearConnection(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Reads the device status to find the incoming-side device, the outgoing-side device and the
     * held call ID. It then updates the inbound queue of the agent at the outgoing device, if any,
     * and finally clears the held call on the actor's device.
     */
    private String completeTransfer(String actorNumber, String token) {
        String deviceNumberOfCinConnection = null;
        String deviceNumberOfCoutConnection = null;
        String callIDOfCoutConnection = null;

        String status = getStatusOfDevice(actorNumber, token);
        if (status == null) {
            return null;
        }

        Document document = null;
        try {
            document = DocumentHelper.parseText(status);
            deviceNumberOfCinConnection = AlgoriaParser.parseDeviceNumberOfCinConnection(document,
                    actorNumber);
            deviceNumberOfCoutConnection = AlgoriaParser.parseDeviceNumberOfCoutConnection(document,
                    actorNumber);
			callIDOfCoutConnection = AlgoriaParser.parseCallIDOfHeldConnectionWith3People(document,
                    actorNumber);//pour l'algoria, c'est un call ID en attente
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        String actor2ID = null;
        AlgoriaAgents agents = CTIProviderAlgoria.getAlgoriaAgents();
        // A missing agent registry, or either device number not found in the status, returns null
        // without any request being sent.
        if ((agents == null) || (deviceNumberOfCinConnection == null) || (deviceNumberOfCoutConnection == null)) {
        	return null;
        }
    	// Only the outgoing-side device is matched against logged-in agents; if none has that
    	// number, the queue update is skipped but the clear still happens.
    	AlgoriaAgent agent2 = agents.getAlgoriaAgentByPhoneNumber(deviceNumberOfCoutConnection);
        if (agent2 != null){
        	actor2ID = agent2.getActorID();
        	AlgoriaInboundCallQueues queues = CTIProviderAlgoria.getAlgoriaInboundCallQueues();
        	if (queues != null) {
        		AlgoriaInboundCallQueue queueOfActor2 = queues.getAlgoriaInboundCallQueueByActorID(actor2ID);
       			if (queueOfActor2 != null) {
       				queueOfActor2.setActorID(actor2ID);
       				// The array is ordered incoming then outgoing, so with an incoming device of
       				// "100" and an outgoing one of "200" the queue gets {"100", "200"}.
       				String[] phoneNumbers = { deviceNumberOfCinConnection, deviceNumberOfCoutConnection };
       				queueOfActor2.setPhoneNumbers(phoneNumbers);
       			}
        	}
        }

        // The result is the reply of TWS_ClearConnection for the held call ID on the actor's
        // device.
        return releaseCall(callIDOfCoutConnection, actorNumber, token);
    }

    /**
     * Reconnects to the held call after a consultation. Success means parseReconnectCall returned
     * 0.
     */
    public boolean reconnectCall(AlgoriaAgent algoriaAgent) {
        String XMLResponse = reconnectCall(algoriaAgent.getPhoneNumber(), algoriaAgent.getToken());
        boolean ret = false;
        int retTemp = 0;
        if (XMLResponse != null) {
            try {
                Document document = DocumentHelper.parseText(XMLResponse);
                retTemp = AlgoriaParser.parseReconnectCall(document);
            } catch (DocumentException e) {
                e.printStackTrace();
                return false;
            }
            if (retTemp == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Reads a single status reply to get four values: the established call and its active device,
     * and the held three-party call and its device. All four are sent to TWS_ReconnectCall.
     */
    private String reconnectCall(String actorNumber, String token) {
        String url_base_path = TWS_path;
        url_base_path = url_base_path + "TWS_Toolkit/TWS_Toolkit.asmx/";
        String reconnectCallPage = "TWS_ReconnectCall";
        String status = getStatusOfDevice(actorNumber, token);
        if (status == null) {
            return null;
        }

        String callIdOfEstablishedConnection = null;
        String deviceNumberOfEstablishedConnection = null;
        String callIdOfHeldConnectionWith3People = null;
        String deviceNumberOfHeldConnection = null;
        Document document = null;
        try {
            document = DocumentHelper.parseText(status);
            callIdOfEstablishedConnection = AlgoriaParser.parseCallIDOfEstablishedConnection(
                    document, actorNumber);
            deviceNumberOfEstablishedConnection = AlgoriaParser.ensureDeviceIsActive(
                    document, actorNumber);
            callIdOfHeldConnectionWith3People = AlgoriaParser
                    .parseCallIDOfHeldConnectionWith3People(document, actorNumber);
            deviceNumberOfHeldConnection = AlgoriaParser
                    .parseDeviceNumberOfHeldConnectionWith3People(document, actorNumber);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        // Each of the four values must be present, otherwise no request is sent and reconnectCall
        // returns false.
        if ((callIdOfEstablishedConnection == null) || (deviceNumberOfEstablishedConnection == null) || (callIdOfHeldConnectionWith3People == null) || (deviceNumberOfHeldConnection == null)) {
        	return null;
        }

        String tokenGuid = "tokenGuid=" + encodeParameter(token);
        String szCall = "szCall=" + encodeParameter(callIdOfEstablishedConnection);
        String szDevice = "szDevice=" + encodeParameter(deviceNumberOfEstablishedConnection);
        String szHeldCall = "szHeldCall=" + encodeParameter(callIdOfHeldConnectionWith3People);
        String szHeldDevice = "szHeldDevice=" + encodeParameter(deviceNumberOfHeldConnection);

        String question = "?";
        String ampersand = "&";

        // Builds five parameters in a fixed order: tokenGuid, szCall, szDevice, szHeldCall,
        // szHeldDevice.
        String optionsQuery = question + tokenGuid;
        optionsQuery = optionsQuery + ampersand + szCall;
        optionsQuery = optionsQuery + ampersand + szDevice;
        optionsQuery = optionsQuery + ampersand + szHeldCall;
        optionsQuery = optionsQuery + ampersand + szHeldDevice;

        String WS_URL = null;
        WS_URL = new String(url_base_path + reconnectCallPage + optionsQuery);

        String XMLresponse = null;
        XMLresponse = connectToURL(WS_URL);
        return XMLresponse;
    }

}
