/*
 * Connects the FrontLine CTI service to a Genesys telephony server. initialize reads the
 * connection options, connects through the shared GenesysConnector singleton and creates the
 * per-actor stores; terminate disconnects and clears them. loginAgent registers the
 * GenesysObjectsMapping that the connector returns, plus an inbound call queue, both keyed by
 * actor ID. Most call-control methods then look that mapping up by actor ID, forward it to the
 * connector and turn the connector's exceptions into small int result codes. logoutAgent detaches
 * one HTTP session and logs the agent out and frees its mappings only once no session is left.
 */
package com.miriro.frontline.services.cti.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIService;
import com.miriro.frontline.services.cti.impl.genesys.GenesysAgentListener;
import com.miriro.frontline.services.cti.impl.genesys.GenesysApplication;
import com.miriro.frontline.services.cti.impl.genesys.GenesysConnector;
import com.miriro.frontline.services.cti.impl.genesys.GenesysInboundCallQueue;
import com.miriro.frontline.services.cti.impl.genesys.GenesysInboundCallQueues;
import com.miriro.frontline.services.cti.impl.genesys.GenesysObjectsCollection;
import com.miriro.frontline.services.cti.impl.genesys.GenesysObjectsMapping;
import com.miriro.frontline.services.cti.impl.genesys.PhoneLineIsBusyException;
import com.miriro.frontline.services.cti.impl.genesys.PhoneLineIsNotBusyException;
import com.genesyslab.ail.Dn;
import com.genesyslab.ail.Place;
import com.genesyslab.ail.exception.RequestFailedException;
import com.genesyslab.ail.exception.TelephonyServiceException;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The three store fields are null before initialize and again after terminate, so in that window
 * most methods that read them throw NullPointerException. The exceptions are loginAgent when its
 * mandatory checks fail, testMemoryIsFree (which catches the failure and returns true) and the
 * three constant getters.
 */
public class CTIProviderGenesys extends FlAbstractService implements CTIService {

	private static final Log logger = LogFactory.getLog(CTIProviderGenesys.class);
	
	/**
	 * Connection settings, filled from service options in initialize and handed to the connector;
	 * terminate sets the field back to null.
	 */
	private GenesysApplication genesysApplication;
	
	/**
	 * One listener, built with the FrontLine context and shared by all actors; every loginAgent
	 * call passes it to the connector.
	 */
	private GenesysAgentListener genesysAgentListener;
	
	/**
	 * Maps each actor ID to the Genesys objects returned by login, and answers the reverse lookups
	 * by Place or Dn.
	 */
	private GenesysObjectsCollection genesysObjectsCollection;

	/**
	 * One queue per logged-in actor, holding the phone numbers recorded by setAgentCalled.
	 */
	private GenesysInboundCallQueues genesysInboundCallQueues;

	/**
	 * Keys read through getOption during initialize; the second argument of each getOption call is
	 * its fallback when the option is absent.
	 */
	private final static String OPTION_GENESYS_HOSTNAME = "GENESYS_Hostname";
	private final static String OPTION_GENESYS_PORT = "GENESYS_Port";
	private final static String OPTION_GENESYS_APPLICATION_NAME = "GENESYS_ApplicationName";
	private final static String OPTION_GENESYS_APP_MGR_USER_NAME = "GENESYS_AppMgrUsername";
	private final static String OPTION_GENESYS_APP_MGR_PASSWORD = "GENESYS_AppMgrPassword";
	private final static String OPTION_GENESYS_HEART_BEAT_PERIOD = "GENESYS_HeartBeatPeriod";
	private final static String OPTION_GENESYS_TIMEOUT = "GENESYS_Timeout";

	/**
	 * Fallbacks for the options above. The hostname has no constant of its own and falls back to
	 * an empty string, which is still passed to the connector.
	 */
	private final static int DEFAULT_OPTION_VALUE_PORT = 2020;
	private final static String DEFAULT_OPTION_VALUE_APPLICATION_NAME = "MIRIRO_AIL_CONNECTOR";
	private final static String DEFAULT_OPTION_VALUE_APP_MGR_USER_NAME = "default";
	private final static String DEFAULT_OPTION_VALUE_APP_MGR_PASSWORD = "password";
	private final static int DEFAULT_OPTION_VALUE_HEART_BEAT_PERIOD = 300;
	private final static int DEFAULT_OPTION_VALUE_TIMEOUT = 30;
	
	/**
	 * Each operation has its own code group, all using 0 for success, but the same number means
	 * different things across groups. For example, 2 is CALL_LINE_IS_BUSY for call and
	 * READY_AGENT_GENESYS_FAILURE for setActorReady, so callers must compare against the group of
	 * the method they called.
	 */
	public final static int CALL_SUCCESS = 0;
	public final static int CALL_MAPPING_FAILED = 0x0001;
	public final static int CALL_LINE_IS_BUSY = 0x0002;
	public final static int CALL_GENESYS_FAILURE = 0x0003;
	
	public final static int ANSWER_CALL_SUCCESS = 0;
	public final static int ANSWER_CALL_MAPPING_FAILED = 0x0001;
	public final static int ANSWER_CALL_LINE_IS_NOT_BUSY = 0x0002;
	public final static int ANSWER_CALL_GENESYS_FAILURE = 0x0003;
	
	public final static int RELEASE_CALL_SUCCESS = 0;
	public final static int RELEASE_CALL_MAPPING_FAILED = 0x0001;
	public final static int RELEASE_CALL_LINE_IS_NOT_BUSY = 0x0002;
	public final static int RELEASE_CALL_GENESYS_FAILURE = 0x0003;

	/**
	 * Returned by muteTransfer for both the mute and the single-step path.
	 */
	public final static int TRANSFER_CALL_SUCCESS = 0;
	public final static int TRANSFER_CALL_MAPPING_FAILED = 0x0001;
	public final static int TRANSFER_CALL_LINE_IS_NOT_BUSY = 0x0002;
	public final static int TRANSFER_CALL_GENESYS_FAILURE = 0x0003;

	/**
	 * This group has no line-state code, so its server-failure value is 2 rather than 3.
	 */
	public final static int READY_AGENT_SUCCESS = 0;
	public final static int READY_AGENT_MAPPING_FAILED = 0x0001;
	public final static int READY_AGENT_GENESYS_FAILURE = 0x0002;

	/**
	 * initiateConference returns this same group, so its codes 0 to 3 read exactly as for
	 * initiateTransfer.
	 */
	public final static int INITIATE_TRANSFER_CALL_SUCCESS = 0;
	public final static int INITIATE_TRANSFER_CALL_MAPPING_FAILED = 1;
	public final static int INITIATE_TRANSFER_CALL_LINE_IS_NOT_BUSY = 2;
	public final static int INITIATE_TRANSFER_CALL_GENESYS_FAILURE = 3;

	public final static int COMPLETE_TRANSFER_CALL_SUCCESS = 0;
	public final static int COMPLETE_TRANSFER_CALL_MAPPING_FAILED = 1;
	public final static int COMPLETE_TRANSFER_CALL_LINE_IS_NOT_BUSY = 2;
	public final static int COMPLETE_TRANSFER_CALL_GENESYS_FAILURE = 3;
	
	public final static int RECONNECT_CALL_SUCCESS = 0;
	public final static int RECONNECT_CALL_MAPPING_FAILED = 1;
	public final static int RECONNECT_CALL_LINE_IS_NOT_BUSY = 2;
	public final static int RECONNECT_CALL_GENESYS_FAILURE = 3;
	
	/**
	 * Shared by muteCallOn and muteCallOff. doReconnectActorToGenesys also returns
	 * MUTE_CALL_MAPPING_FAILED (1) when the actor has no mapping.
	 */
	public final static int MUTE_CALL_SUCCESS = 0;
	public final static int MUTE_CALL_MAPPING_FAILED = 1;
	public final static int MUTE_CALL_LINE_IS_NOT_BUSY = 2;
	public final static int MUTE_CALL_GENESYS_FAILURE = 3;
	
	public final static int HOLD_CALL_SUCCESS = 0;
	public final static int HOLD_CALL_MAPPING_FAILED = 1;
	public final static int HOLD_CALL_LINE_IS_NOT_BUSY = 2;
	public final static int HOLD_CALL_GENESYS_FAILURE = 3;
	
	public final static int RETRIEVE_CALL_SUCCESS = 0;
	public final static int RETRIEVE_CALL_MAPPING_FAILED = 1;
	public final static int RETRIEVE_CALL_LINE_IS_NOT_BUSY = 2;
	public final static int RETRIEVE_CALL_GENESYS_FAILURE = 3;
	
	
	public String getJavaScriptInclude() throws FlServiceException {
		// Path of the JSP page that supplies this provider's client-side script.
		return "/js/cti/cti_genesys_js.jsp";
	}
	
	public boolean useHideFrame() throws FlServiceException {
		// Constant answer; the flag does not depend on configuration or state.
		return true;
	}
	
	public String getProviderId() {
		// Fixed identifier of this provider.
		return "genesys";
	}
	
	
	/**
	 * initialise le service
	 * 
	 * @param context contexte applicatif FrontLine
	 * @throws FlServiceException si erreur d'initialisation du service
	 */
	public void initialize(FlContext context) throws FlServiceException {
		super.initialize( context );
		
		genesysApplication = new GenesysApplication();
		genesysApplication.setHostName(getOption(OPTION_GENESYS_HOSTNAME, ""));
		// Integer overload of getOption, so the port and the two timing values below arrive as int
		// with int fallbacks.
		genesysApplication.setPortNumber(getOption(OPTION_GENESYS_PORT,DEFAULT_OPTION_VALUE_PORT));
		genesysApplication.setApplicationName(getOption(OPTION_GENESYS_APPLICATION_NAME,DEFAULT_OPTION_VALUE_APPLICATION_NAME));
		genesysApplication.setAmUser(getOption(OPTION_GENESYS_APP_MGR_USER_NAME,DEFAULT_OPTION_VALUE_APP_MGR_USER_NAME));
		genesysApplication.setAmPwd(getOption(OPTION_GENESYS_APP_MGR_PASSWORD,DEFAULT_OPTION_VALUE_APP_MGR_PASSWORD));
		genesysApplication.setHeartbeatPeriod(getOption(OPTION_GENESYS_HEART_BEAT_PERIOD,DEFAULT_OPTION_VALUE_HEART_BEAT_PERIOD));
		genesysApplication.setTimeout(getOption(OPTION_GENESYS_TIMEOUT,DEFAULT_OPTION_VALUE_TIMEOUT));
		logger.warn("Genesys Application : "+genesysApplication.toString());
		
		
		// Connects before the listener and stores are created. If this call throws, initialize
		// exits and those fields keep their previous values, which are null on a first start.
		GenesysConnector.getInstance().connectToGenesysServer(genesysApplication);
		
		genesysAgentListener = new GenesysAgentListener( context );
		genesysObjectsCollection = new GenesysObjectsCollection();
		// Fresh, empty stores, so an initialize after terminate starts with no logged-in actors.
		genesysInboundCallQueues = new GenesysInboundCallQueues();
	}
	
	
	/**
	 * termine le service 
	 * 
	 * @throws FlServiceException si erreur lors de la terminaison du service
	 */
	public void terminate() throws FlServiceException {
		super.terminate();
		logger.warn("calling Genesys disconnect");
		// Disconnects the shared connector before the fields are cleared. Any mapping still
		// registered is dropped without a per-agent logout.
		GenesysConnector.getInstance().disconnectFromGenesysServer();
		genesysApplication = null;
		genesysAgentListener = null;
		genesysObjectsCollection = null;
		genesysInboundCallQueues = null;
	}

	
	/**
	 * si la c\ufffdonnexion Genesys r\ufffdussie et que toutes les informations sont remplies, l'agent est connect\ufffdau serveur Genesys
	 * 
	 * @param actorID
	 * @param agentName
	 * @param placeName
	 * @param phoneLogin
	 * @param phonePasscode
	 * @param phoneQueue
	 * @param extensions
	 * @param session
	 * @return true si la connexion \ufffdDdea\ufffd reussit, false sinon
	 */
	public boolean loginAgent(String actorID, String agentName, String placeName, String phoneLogin, String phonePasscode, String phoneQueue, HashMap extensions ,HttpSession session) {
		// Actor ID, agent name, place name and phone login must each be non-null and non-empty.
		// Passcode, queue, extensions and session are not checked and go to the connector as
		// given. For example, placeName "" returns false without contacting the server.
		if(actorID==null || "".equals(actorID) || agentName==null || "".equals(agentName) || placeName==null || "".equals(placeName) || phoneLogin==null || "".equals(phoneLogin) ) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.loginAgent()] mandatory values are : actor ID, agent name, place name, phone login");
			}
			return false;
		}
		
		try {
			// The connector performs the actual login with the shared listener and this session.
			// logoutAgent later removes the session from the returned mapping's session IDs.
			GenesysObjectsMapping genesysObjects = GenesysConnector.getInstance().loginAgent(actorID,agentName,placeName,phoneLogin,phonePasscode,phoneQueue,extensions,genesysAgentListener,session);
			// Both stores are written only after the connector returns. A RequestFailedException
			// skips these two lines, so a failed login leaves no local trace.
			genesysObjectsCollection.addGenesysObjects(genesysObjects);
			genesysInboundCallQueues.addGenesysInboundCallQueue(new GenesysInboundCallQueue(actorID));
		}
		catch(RequestFailedException rfe) {
			// Only RequestFailedException becomes false; any other exception from the connector
			// reaches the caller.
			logger.warn("[CTIProviderGenesys.loginAgent()] unable to log in agent : "+rfe.getLocalizedMessage());
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * si agent successfuly logged, il est d\ufffdconnect\ufffddu serveur Genesys
	 * 
	 * @param actorID
	 * @param session
	 * @return true si la d\ufffdonnexion \ufffds'est bien pass\ufffde, false sinon 
	 */
	public boolean logoutAgent(String actorID, HttpSession session) {
		
		try {

			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			
			// rien a faire, 
			if(genesysObjects==null) {
				// An unknown actor counts as success. For example, a second logout after the
				// mapping was freed simply returns true.
				return true;
			}
			
			// Detaches only the calling session, so the agent stays logged in while other sessions
			// still hold it.
			genesysObjects.removeHttpSessionId(session);

			// pour les razvis (pas besoin d'une erreur)
			if(genesysObjects.getHttpSessionIds()==null || genesysObjects.getHttpSessionIds().size()<=0) {
				// The Genesys logout and the freeing of memory happen only when the session set is
				// null or empty. With two browser sessions, the first logout leaves one ID and
				// does nothing more; the second empties the set and triggers both steps.
				GenesysConnector.getInstance().logoutAgent(genesysObjects);
				freeAgentMappings(actorID);
				logger.debug("[CTIProviderGenesys.logoutAgent()] lib\ufffdration de m\ufffdmoire classique");
			}
		}
		catch(RequestFailedException rfe) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.logoutAgent()] unable to log out agent");
			}
			// Local mappings are freed even when the server logout fails. The method then returns
			// false, and a repeated logout for this actor returns true because no mapping remains.
			freeAgentMappings(actorID);
			logger.debug("[CTIProviderGenesys.logoutAgent()] lib\ufffdration de m\ufffdmoire apr\ufffds exception");
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * lib\ufffdration de la m\ufffdmoire
	 * 
	 * @param actorID
	 */
	public void freeAgentMappings(String actorID) {
		// destruction du mapping entre agent et actor en memoire
		genesysObjectsCollection.removeGenesysObjectsByActor(actorID);
		
		// destruction du compteur des npas de file d'attente en memoire
		genesysInboundCallQueues.removeGenesysInboundCallQueueByActorID(actorID);
	}
	
	/**
	 * fait un appel Genesys vers un num\ufffdro de t\ufffd酩phone
	 * 
	 * @param actID actor
	 * @param phoneNumber
	 */
	public int call(String actID, String phoneNumber) {
		try {
			// Every call-control method starts with this lookup; a missing mapping means the actor
			// never logged in or was already freed.
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.call()] unable to find a mapping between actor ("+actID+") and agent");
				}
				return CALL_MAPPING_FAILED;
			}
			// The connector places the call. A PhoneLineIsBusyException yields 2 and a
			// RequestFailedException yields 3; other exceptions propagate.
			GenesysConnector.getInstance().doOutboundCall(genesysObjects, phoneNumber);
			return CALL_SUCCESS;
		}
		catch(PhoneLineIsBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.call()] actor ("+actID+") unable to call, the phone line is busy");
			}
			return CALL_LINE_IS_BUSY;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.call()] actor ("+actID+") unable to call, Genesys server exception ", genesysException);
			}
			return CALL_GENESYS_FAILURE;
		}
	}
	
	public int answerCall(String actorID) {
		
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.answerCall()] unable to find a mapping between actor ("+actorID+") and agent");
				}
				return ANSWER_CALL_MAPPING_FAILED;
			}
			// Answering goes through inboundCallIncoming. A PhoneLineIsNotBusyException here means
			// there was no ringing or active call, and it yields code 2.
			GenesysConnector.getInstance().inboundCallIncoming(genesysObjects);
			return ANSWER_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.answerCall()] actor ("+actorID+") unable to answer a call, the phone line is not busy");
			}
			return ANSWER_CALL_LINE_IS_NOT_BUSY;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.answerCall()] actor ("+actorID+") unable to answer a call, Genesys server exception ", genesysException);
			}
			return ANSWER_CALL_GENESYS_FAILURE;
		}
	}
	
	public int releaseCall(String actorID) {
		try {
			// Unlike call and answerCall, this warning and those below omit the actor ID.
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.releaseCall()] unable to find a mapping between actor and agent");
				}
				return RELEASE_CALL_MAPPING_FAILED;
			}
			GenesysConnector.getInstance().releaseCall(genesysObjects);
			return RELEASE_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.releaseCall()] unable to release a call, the phone line is not busy");
			}
			return RELEASE_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.releaseCall()] unable to release a call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return RELEASE_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.releaseCall()] unable to release a call, Genesys server exception ");
			}
			return RELEASE_CALL_GENESYS_FAILURE;
		}
	}
	
	public int setActorReady(String actorID, boolean toReadyState) {
		// Delegates with no reasons map.
		return setActorReady( actorID, toReadyState, null );
	}
	
	
	public int setActorReady(String actorID, boolean toReadyState, Map reasons) {
		// No exception is caught in this method, so failures inside the connector reach the
		// caller; the only codes returned here are 0 and 1.
		GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
		if(genesysObjects==null) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.setActorReady()] unable to find a mapping between actor and agent");
			}
			return READY_AGENT_MAPPING_FAILED;			
		}
		
		// The same connector call handles both directions; toReadyState selects ready or not
		// ready, and reasons is forwarded unchanged, including null.
		GenesysConnector.getInstance().putAgentPlaceReadyNotReady(genesysObjects,toReadyState,reasons);
		
		return READY_AGENT_SUCCESS;
	}
	
	public boolean isActorReady(String actorID) {
		GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
		if(genesysObjects==null) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.isActorReady()] unable to find a mapping between actor and agent");
			}
			// A missing mapping is reported as not ready, so the caller cannot tell an unknown
			// actor from an agent who is not ready.
			return false;			
		}
		
		// Readiness is read from the agent's Dn through the connector.
		return GenesysConnector.getInstance().isDnReady(genesysObjects);
	}
	
	// ajout de la gestion du transfert direct muet ou non
	
	public int muteTransfer(String actorID, String phoneNumber, HashMap attachedData, boolean isMute) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.muteTransfer()] unable to find a mapping between actor and agent");
				}
				return TRANSFER_CALL_MAPPING_FAILED;
			}
			// isMute selects the connector's muteTransfer; false selects singleStepTransfer. Both
			// report success with the same code 0.
			if(isMute) {
				GenesysConnector.getInstance().muteTransfer(genesysObjects, phoneNumber);
			}
			else {
				GenesysConnector.getInstance().singleStepTransfer(genesysObjects, phoneNumber);
			}
			return TRANSFER_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.muteTransfer()] unable to transfer directly a call, the phone line is not busy");
			}
			return TRANSFER_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.muteTransfer()] unable to transfer directly a call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return TRANSFER_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.muteTransfer()] unable to transfer directly a call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return TRANSFER_CALL_GENESYS_FAILURE;
		}
	}

	public void setAgentCalled(String actorID, String[] phoneNumbers) {
		logger.warn("set sur actorID : "+actorID);
		// A null array is accepted and stored as is, replacing any numbers held before.
		if(phoneNumbers!=null) {
			logger.warn("phoneNumbers[0] : "+phoneNumbers[0]);
			logger.warn("phoneNumbers[1] : "+phoneNumbers[1]);
		}
		// An actor without a queue, meaning not logged in or already freed, is ignored and nothing
		// is stored.
		GenesysInboundCallQueue callQueue = genesysInboundCallQueues.getGenesysInboundCallQueueByActorID(actorID);
		if(callQueue!=null) {
			callQueue.setPhoneNumbers(phoneNumbers);
		}
	}
	
	public String[] getAgentCalled(String actorID) {
		GenesysInboundCallQueue callQueue = genesysInboundCallQueues.getGenesysInboundCallQueueByActorID(actorID);
		// Stays null when the actor has no queue or when null was last stored for it.
		String[] phoneNumbers = null;
		if(callQueue!=null) {
			phoneNumbers = callQueue.getPhoneNumbers();
		}
		return phoneNumbers;
	}
	
	public String getActorIDByPlace(Place aPlace) {
		// Reverse lookup from a Genesys Place to the actor that logged in with it; the result for
		// an unknown place is whatever the collection returns.
		return genesysObjectsCollection.getActorIDByPlace(aPlace);
	}
	
	public String getActorIDByDn( Dn aDn ) {
		// Same reverse lookup, keyed by the Dn instead of the Place.
		return genesysObjectsCollection.getActorIDByDn(aDn);
	}

	
	public int initiateTransfer(String actorID, String phoneNumber, HashMap attachedData, HashMap reasons, boolean isSimulate) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.initiateTransfer()] unable to find a mapping between actor and agent");
				}
				return INITIATE_TRANSFER_CALL_MAPPING_FAILED;
			}
			logger.warn("init transfer");
			// The phone number, attached data and reasons go to the connector, which starts the
			// first step of the transfer; completeTransfer or reconnectTransfer later finishes or
			// undoes it.
			GenesysConnector.getInstance().initiateTransfer(genesysObjects,phoneNumber,attachedData,reasons);
			return INITIATE_TRANSFER_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.initiateTransfer()] unable to initiate transfer of the call, the phone line is not busy");
			}
			return INITIATE_TRANSFER_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.initiateTransfer()] unable to initiate transfer of the call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return INITIATE_TRANSFER_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.initiateTransfer()] unable to initiate transfer of the call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return INITIATE_TRANSFER_CALL_GENESYS_FAILURE;
		}
	}

	
	/**
	 * Passage en mode conf\ufffdence
	 */
	public int initiateConference(String actorID, String phoneNumber, HashMap attachedData, HashMap reasons) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.initiateConference()] unable to find a mapping between actor and agent");
				}
				// Conference failures use the transfer-initiation codes, so a missing mapping here
				// returns 1.
				return INITIATE_TRANSFER_CALL_MAPPING_FAILED;
			}
			logger.warn("init conference");
			// Starts the conference leg with the same arguments as initiateTransfer.
			GenesysConnector.getInstance().iniateConference(genesysObjects,phoneNumber,attachedData,reasons);
			return INITIATE_TRANSFER_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.initiateConference()] unable to initiate transfer of the call, the phone line is not busy");
			}
			return INITIATE_TRANSFER_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.initiateConference()] unable to initiate transfer of the call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return INITIATE_TRANSFER_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.initiateConference()] unable to initiate transfer of the call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return INITIATE_TRANSFER_CALL_GENESYS_FAILURE;
		}
	}
	
	
	public int completeTransfer(String actorID, String phoneNumber, HashMap reasons, boolean isSimulate) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.completeTransfer()] unable to find a mapping between actor and agent");
				}
				return COMPLETE_TRANSFER_CALL_MAPPING_FAILED;
			}
			// Completes the transfer begun by initiateTransfer. The line-not-busy case, logged as
			// no one talking, yields 2.
			GenesysConnector.getInstance().completeTransfer(genesysObjects,phoneNumber,reasons);
			return COMPLETE_TRANSFER_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.completeTransfer()] unable to complete transfer of the call, no one is talking");
			}
			return COMPLETE_TRANSFER_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.completeTransfer()] unable to complete transfer of the call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return COMPLETE_TRANSFER_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.completeTransfer()] unable to complete transfer of the call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return COMPLETE_TRANSFER_CALL_GENESYS_FAILURE;
		}
	}
	
	public int reconnectTransfer(String actorID, HashMap reasons, boolean isSimulate) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to find a mapping between actor and agent");
				}
				return RECONNECT_CALL_MAPPING_FAILED;
			}
			// Returns the agent to the previous call through reconnectCall, passing reasons
			// unchanged.
			GenesysConnector.getInstance().reconnectCall(genesysObjects,reasons);
			return RECONNECT_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to reconnect previous call, no one is talking");
			}
			return RECONNECT_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to reconnect previous call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return RECONNECT_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to reconnect previous call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return RECONNECT_CALL_GENESYS_FAILURE;
		}
	}
	
	public int holdCall(String actorID, HashMap reasons) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.holdCall()] unable to find a mapping between actor and agent");
				}
				return HOLD_CALL_MAPPING_FAILED;
			}
			// Puts the active call on hold; retrieveCall reverses it. The line-not-busy exception
			// also covers an operation the line cannot perform, per the log text, and yields 2.
			GenesysConnector.getInstance().holdCall(genesysObjects,reasons);
			return HOLD_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.holdCall()] unable to hold the call, impossible operation or the phone line is not busy");
			}
			return HOLD_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.holdCall()] unable to hold the call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return HOLD_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.holdCall()] unable to hold the call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return HOLD_CALL_GENESYS_FAILURE;
		}
	}
	
	
	
	public int retrieveCall(String actorID, HashMap reasons) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.retrieveCall()] unable to find a mapping between actor and agent");
				}
				return RETRIEVE_CALL_MAPPING_FAILED;
			}
			// Takes the held call back; with no held call the connector's line-not-busy exception
			// yields 2.
			GenesysConnector.getInstance().retrieveCall(genesysObjects,reasons);
			return RETRIEVE_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.retrieveCall()] unable to retrieve an held call, the phone line is not busy");
			}
			return RETRIEVE_CALL_LINE_IS_NOT_BUSY;
		}
		catch(TelephonyServiceException telephonyException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.retrieveCall()] unable to retrieve an held call, telephony service exception :"+telephonyException.getLocalizedMessage());
			}
			return RETRIEVE_CALL_GENESYS_FAILURE;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.retrieveCall()] unable to retrieve an held call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return RETRIEVE_CALL_GENESYS_FAILURE;
		}
	}
	
	public int muteCallOn(String actorID, HashMap reasons) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to find a mapping between actor and agent");
				}
				return MUTE_CALL_MAPPING_FAILED;
			}
			// Only the line-not-busy and RequestFailedException cases are mapped here, so other
			// exceptions, including any TelephonyServiceException not covered by these catches,
			// propagate.
			GenesysConnector.getInstance().muteCallOn(genesysObjects,reasons);
			return MUTE_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to mute on call, no one is talking");
			}
			return MUTE_CALL_LINE_IS_NOT_BUSY;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to mute on call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return MUTE_CALL_GENESYS_FAILURE;
		}
	}
	
	public int muteCallOff(String actorID, HashMap reasons) {
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to find a mapping between actor and agent");
				}
				return MUTE_CALL_MAPPING_FAILED;
			}
			// Reverses muteCallOn through the connector and uses the same code group and the same
			// two catches.
			GenesysConnector.getInstance().muteCallOff(genesysObjects,reasons);
			return MUTE_CALL_SUCCESS;
		}
		catch(PhoneLineIsNotBusyException lineIsBusy) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to mute off call, no one is talking");
			}
			return MUTE_CALL_LINE_IS_NOT_BUSY;
		}
		catch(RequestFailedException genesysException) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.reconnectTransfer()] unable to mute off call, Genesys server exception :"+genesysException.getLocalizedMessage());
			}
			return MUTE_CALL_GENESYS_FAILURE;
		}
	}

	public int doReconnectActorToGenesys(String actorID) {
		
		try {
			GenesysObjectsMapping genesysObjects = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
			if(genesysObjects==null) {
				if(logger.isWarnEnabled()) {
					logger.warn("[CTIProviderGenesys.doReconnectActorToGenesys()] unable to find a mapping between actor and agent");
				}
				// Codes here are 0 on success, 1 when no mapping exists and 2 when the connector
				// throws RequestFailedException.
				return MUTE_CALL_MAPPING_FAILED;
			}
			// Relogs the actor's stored Genesys objects; the mapping is not replaced, so later
			// calls keep using the same entry.
			GenesysConnector.getInstance().doAutomaticRelog(genesysObjects);
			return CALL_SUCCESS;
		}
		catch(RequestFailedException rfe) {
			if(logger.isWarnEnabled()) {
				logger.warn("[CTIProviderGenesys.doReconnectActorToGenesys()] unable to do automatic relog, Genesys server exception :"+rfe.getLocalizedMessage());
			}
			return 2;
		}
	}
	public boolean testMemoryIsFree(String actorID) {
		GenesysObjectsMapping genesysObject = null;
		try {
			// Any exception from the lookup is swallowed, so after terminate, when the collection
			// is null, this method reports the memory as free.
			genesysObject = genesysObjectsCollection.getGenesysObjectsByActorID(actorID);
		}
		catch(Exception ex) {
			
		}
		// True exactly when no mapping remains for the actor, for example after logoutAgent or
		// freeAgentMappings has run for it.
		if(genesysObject!=null) {
			logger.debug("m\ufffdmoire non vid\ufffde");
			return false;
		}
		else {
			logger.debug("m\ufffdmoire vid\ufffde");
			return true;
		}
	
	}
	
}
