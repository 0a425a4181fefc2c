/*
 * Connects the application to an Algoria telephony server and maps application actors to Algoria
 * agents. initialize() reads the port, URI, poll interval and superuser name from the service
 * options. It then opens the server connection through the shared AlgoriaConnector, builds the
 * agent and inbound-queue registries and starts an AlgoriaListener. Each telephony operation looks
 * up the agent registered for an actor ID, hands it to the connector and turns the outcome into an
 * int result code. loginAgent must succeed for an actor before any call operation can find its
 * agent. logoutAgent or freeAgentMappings removes both registry entries again.
 */
package com.miriro.frontline.services.cti.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.cti.CTIService;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaAgent;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaAgents;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaApplication;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaConnector;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaInboundCallQueue;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaInboundCallQueues;
import com.miriro.frontline.services.cti.impl.algoria.AlgoriaListener;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The CTI provider for the Algoria Server.
 * 
 */
public class CTIProviderAlgoria extends FlAbstractService implements CTIService 
{
	/** logger. */
	private static final Log logger = LogFactory.getLog( CTIProviderAlgoria.class );

	/**
	 * These handles are set by initialize() and cleared by terminate(). The operations below use
	 * algoriaConnector, so they must be called after initialize() and before terminate().
	 */
	private AlgoriaApplication	algoriaApplication;
	private AlgoriaListener		algoriaListener;
	private AlgoriaConnector		algoriaConnector;
	/**
	 * These registries are static, so every instance shares them and other code reaches them
	 * through the static getters below. Each initialize() replaces them with empty ones, and
	 * terminate() leaves them in place.
	 */
	private static AlgoriaAgents algoriaAgents;
	private static AlgoriaInboundCallQueues algoriaInboundCallQueues;
	
	/**
	 * Both static getters return null until some instance's initialize() has reached the point
	 * where the registries are created.
	 */
	public static AlgoriaInboundCallQueues getAlgoriaInboundCallQueues()
	{
		return algoriaInboundCallQueues;
	}
	
	public static AlgoriaAgents getAlgoriaAgents()
	{
		return algoriaAgents;
	}

	/**
	 * These are the option keys read in initialize(); each is passed to getOption together with
	 * its matching DEFAULT_OPTION_VALUE constant below.
	 */
	private static final String OPTION_ALGORIA_PORT		= "ALGORIA_Port";
	private static final String OPTION_ALGORIA_URL		= "ALGORIA_URL";
	private static final String OPTION_PollInterval = "PollInterval";
	private static final String OPTION_ALGORIA_SUPERUSERNAME = "ALGORIA_Superuser";

	private static final int DEFAULT_OPTION_VALUE_PORT = 9002;
	private static final String DEFAULT_OPTION_VALUE_URL = "default";
	private static final int DEFAULT_OPTION_VALUE_POLLINTERVAL = 1000;
	private static final String DEFAULT_OPTION_VALUE_SUPERUSERNAME = "e-deal1";

	/* Algoria results */
	public static final int CALL_SUCCESS = 0;
	/**
	 * Every operation family uses the same numbering: 0 for success, 1 when no agent is registered
	 * for the actor, 2 for the busy or not-busy line state, and 3 when the connector reports
	 * failure.
	 */
	public static final int CALL_MAPPING_FAILED = 1;
	public static final int CALL_LINE_IS_BUSY = 2;
	public static final int CALL_ALGORIA_FAILURE = 3;

	public static final int ANSWER_CALL_SUCCESS = 0;
	public static final int ANSWER_CALL_MAPPING_FAILED = 1;
	public static final int ANSWER_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int ANSWER_CALL_ALGORIA_FAILURE = 3;

	public static final int RELEASE_CALL_SUCCESS = 0;
	public static final int RELEASE_CALL_MAPPING_FAILED = 1;
	public static final int RELEASE_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int RELEASE_CALL_ALGORIA_FAILURE = 3;

	public static final int TRANSFER_CALL_SUCCESS = 0;
	public static final int TRANSFER_CALL_MAPPING_FAILED = 1;
	public static final int TRANSFER_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int TRANSFER_CALL_ALGORIA_FAILURE = 3;

	public static final int INITIATE_TRANSFER_CALL_SUCCESS = 0;
	public static final int INITIATE_TRANSFER_CALL_MAPPING_FAILED = 1;
	public static final int INITIATE_TRANSFER_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int INITIATE_TRANSFER_CALL_ALGORIA_FAILURE = 3;

	public static final int COMPLETE_TRANSFER_CALL_SUCCESS = 0;
	public static final int COMPLETE_TRANSFER_CALL_MAPPING_FAILED = 1;
	public static final int COMPLETE_TRANSFER_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int COMPLETE_TRANSFER_CALL_ALGORIA_FAILURE = 3;

	public static final int RECONNECT_CALL_SUCCESS = 0;
	public static final int RECONNECT_CALL_MAPPING_FAILED = 1;
	public static final int RECONNECT_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int RECONNECT_CALL_ALGORIA_FAILURE = 3;

	public static final int HOLD_CALL_SUCCESS = 0;
	public static final int HOLD_CALL_MAPPING_FAILED = 1;
	public static final int HOLD_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int HOLD_CALL_ALGORIA_FAILURE = 3;
	
	public static final int RETRIEVE_CALL_SUCCESS = 0;
	public static final int RETRIEVE_CALL_MAPPING_FAILED = 1;
	public static final int RETRIEVE_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int RETRIEVE_CALL_ALGORIA_FAILURE = 3;

	public static final int ALTERNATE_CALL_SUCCESS = 0;
	public static final int ALTERNATE_CALL_MAPPING_FAILED = 1;
	public static final int ALTERNATE_CALL_LINE_IS_NOT_BUSY = 2;
	public static final int ALTERNATE_CALL_ALGORIA_FAILURE = 3;

	/* end Algoria results */


	/**
	 * @return
	 * 		default port for algoria communication.
	 */
	public static int getDEFAULT_OPTION_VALUE_PORT() 
	{
		// Exposes the built-in default port of 9002, so other code can use it without reading the
		// service options.
		return DEFAULT_OPTION_VALUE_PORT;
	}

	/*
	* (non-Javadoc)
	* @see com.miriro.frontline.services.cti.CTIService#getJavaScriptInclude()
	*/
	@Override
	public String getJavaScriptInclude() throws FlServiceException 
	{
		// A fixed resource path for the Algoria client script, returned to callers of the CTI
		// service.
		return "/js/cti/cti_algoria_js.jsp";
	}

	@Override
	public boolean useHideFrame() throws FlServiceException 
	{
		return false;
	}

	@Override
	public String getProviderId() 
	{
		return "algoria";
	}

	@Override
	public void initialize(FlContext context) throws FlServiceException 
	{
		super.initialize(context);
		
		algoriaApplication = new AlgoriaApplication();
		// The option values are applied to the application object before connecting, because
		// connectToAlgoriaServer receives that object.
		algoriaApplication.setPort( getOption(OPTION_ALGORIA_PORT, DEFAULT_OPTION_VALUE_PORT) );
		algoriaApplication.setUri( getOption(OPTION_ALGORIA_URL, DEFAULT_OPTION_VALUE_URL) );
		algoriaApplication.setPollInterval( getOption(OPTION_PollInterval, DEFAULT_OPTION_VALUE_POLLINTERVAL) );
		algoriaApplication.setSuperuserName( getOption(OPTION_ALGORIA_SUPERUSERNAME, DEFAULT_OPTION_VALUE_SUPERUSERNAME) );
		
		logger.warn("Algoria Application : " + algoriaApplication.toString());
		// The connector is a shared singleton; terminate() disconnects it and drops this
		// instance's reference to it.
		algoriaConnector = AlgoriaConnector.getInstance();
		algoriaConnector.connectToAlgoriaServer( algoriaApplication );

		// Création et démarrage du listener.
		int port					= algoriaApplication.getPort();
		String algoriaServerURL	= algoriaApplication.getUri();
		
		try 
		{
			// The listener is built from the same port and URI that were given to the connector. A
			// FrontlineException here is rethrown as FlServiceException, so no new listener is
			// started and the registries from any earlier initialize() stay as they were.
			algoriaListener = new AlgoriaListener( port, algoriaServerURL );

		} 
		catch ( FrontlineException e ) 
		{
			throw new FlServiceException( e );
		}

		// The registries start out empty, so agents logged in under an earlier initialize() are no
		// longer known afterwards. They are created before the listener is started.
		algoriaAgents = new AlgoriaAgents();
		algoriaInboundCallQueues = new AlgoriaInboundCallQueues();


		// Démarrage du listener
		algoriaListener.start();
	}

	@Override
	public synchronized void terminate() throws FlServiceException 
	{
		// FIXME supprimer l'objet la liste des agents de cet objet
		// 1 - logout agent
		// 2 - close socket
		
		// Déconnexion de Algoria
		logger.warn("calling Algoria disconnect");
		// The server is disconnected before the listener is interrupted. The null check below
		// covers a first initialize() that failed while building the listener.
		algoriaConnector.disconnectFromAlgoriaServer();

		// Fermeture du listener
		if ( algoriaListener != null ) 
		{
			algoriaListener.interruptReceive();		
			algoriaListener = null;
		}
		
		// on supprime les références dans le service.
		algoriaApplication = null;
		algoriaListener = null;
		algoriaConnector = null;
	}

	/* public methods */

	/**
	 * login the given actor.
	 * @param actorID
	 * 		the id of the actor we want to log in.
	 * @param algoriaPhone
	 * 		the phone of the actor we want to log in (matching the id).
	 * @param ipAddress
	 * 		the ip address of the computer of the actor we want to log in. (matching the id).
	 * @param session
	 * 		the session of the actor.
	 * @return
	 * 		true if the login was successful, false otherwise.
	 */
	public boolean loginAgent(String actorID, String algoriaPhone, String ipAddress, HttpSession session)
	{
		// Both the actor ID and the phone are required, and empty strings count as missing. The IP
		// address and session are passed on as they are.
		if (actorID == null || "".equals(actorID) || algoriaPhone == null || "".equals(algoriaPhone))
		{
			//
			// FIXME
			// gerer les differentes causes d'echec 
			// afin d'avertir l'agent, le superviseur, etc...
			//
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.loginAgent()] " + "mandatory values are : actor ID, algoria phone");
			}

			return false;
		}
		
		try
		{
			//
			// Log in the agent
			//
			AlgoriaAgent algoriaAgent = algoriaConnector.loginAgent(actorID, algoriaPhone, ipAddress, session);
			if (algoriaAgent != null)
			{
				//
				// store mapping between actor and agent (internal system)
				//
				algoriaAgents.addAlgoriaAgent(algoriaAgent);

				//
				// store mapping between actor and call queue
				//
				algoriaInboundCallQueues.addAlgoriaInboundCallQueue( new AlgoriaInboundCallQueue(actorID) );

				return true;
			}
			else
			{
				// When the connector returns no agent, login still counts as successful if an
				// agent is already registered for this actor, for example from another session
				// opened with the same actor ID.
				if ( algoriaAgents.getAlgoriaAgentByActorID(actorID)==null )
					return false;
				
				return true;
				
			}	
		}
		catch(Exception e)
		{
			//
			// gerer les differentes causes d'echec 
			// afin d'avertir l'agent, le superviseur, etc...
			//
			logger.warn("[CTIProviderAlgoria.loginAgent()] unable to log in agent : " + e.getLocalizedMessage());
			// Any exception from the connector or the registries is logged and reported as a
			// failed login.
			return false;
		}
	}

	/**
	 * sign out the given agent.
	 * @param actorID
	 * 		the id of the agent we want to log out.
	 * @param ipAddress
	 * 		the ip address of the computer of the agent to log out.
	 * @param session
	 * 		the session of the agent.
	 * @return
	 * 		true if the logout was successful, false otherwise.
	 */
	public  boolean logoutAgent(String actorID, String ipAddress, HttpSession session)
	{
		try
		{
			//
			// retrieve agent from actor ID
			//
			AlgoriaAgent algoriaAgent = algoriaAgents.getAlgoriaAgentByActorID(actorID);		
			// An actor with no registered agent counts as already logged out, so the method
			// returns true.
			if (algoriaAgent == null)
			{
				//
				// gerer les differentes causes d'echec 
				// afin d'avertir l'agent, le superviseur, etc...
				//
				return true;
			}
			else
			{
				// dans le cas ou qqun se connecte a fronteline avec le meme IU 
				// il faudrait eviter de deloguer (et transitoirement) l'agent a algoria
				
				// dans un premier temps il faudrait transformer l'instance (session) kiid de 1
				// et ne  delogguer que quand elle vaut 0
				
				// on peut avoir 2 sessions avec les memes credential 
				// afin de pouvoir etre valide plusieurs fois sur le serveur algoria.
				algoriaAgent.removeHttpSessionId(session); 
				// The agent may hold several HTTP sessions. Only when the last one is removed, or
				// the list is null, is the agent logged out of the server and its mappings freed.
				// Example: with two sessions open, the first logout leaves one session and returns
				// true without contacting the server.
				if (algoriaAgent.getHttpSessionIds() == null || algoriaAgent.getHttpSessionIds().size()<=0 ) 
				{
					
					// Log out the agent
					// 1 - le serveur se deloggue :|
					// 2 - freemapping : force le stockage en objet de retour
					algoriaConnector.logoutAgent(algoriaAgent, ipAddress);
					//
					// remove values internally stored
					// on libere la charge ainsi
					// 
					freeAgentMappings(actorID);
					logger.debug("[CTIProviderAlgoria.logoutAgent()] free memory");
				}
			}

			return true;
		}
		catch(Exception e)
		{
			//
			// on libere la charge
			//
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.logoutAgent()] unable to log out agent");
			}

			// On any failure the mappings are still freed, so the actor is forgotten locally even
			// if the server logout did not complete, and false is returned.
			freeAgentMappings(actorID);
			logger.debug("[CTIAlgoriaAlgoria.logoutAgent()] free memory after an exception has been raised");
			
			return false;
		}
	}

	/**
	 * remove internally stored values about the given agent.
	 */
	public void freeAgentMappings(String actorID)
	{
		// Removes both registry entries for the actor. Call operations then return their
		// MAPPING_FAILED code until the actor logs in again.
		algoriaAgents.removeAlgoriaAgentByActorID(actorID);
		algoriaInboundCallQueues.removeAlgoriaInboundCallQueueByActorID(actorID);
	}

	/**
	 * Every call operation below follows the same pattern. It looks up the agent for the actor and
	 * returns the family's MAPPING_FAILED code (1) if none is registered. Otherwise it delegates
	 * to the connector and maps the boolean result to SUCCESS (0) or ALGORIA_FAILURE (3).
	 */
	public int call(String actorID, String phoneNumber)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent = algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if (algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.call()] unable to find a mapping between actor and agent");
			}

			return CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.doOutboundCall(algoriaAgent, phoneNumber);
		if (!success)
		{
			return CALL_ALGORIA_FAILURE;
		}

		return CALL_SUCCESS;
	}

	/**
	 * Answering goes through the connector's inboundCallIncoming.
	 */
	public int answerCall(String actorID)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent = algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if (algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.answerCall()] unable to find a mapping between actor and agent");
			}

			return ANSWER_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.inboundCallIncoming(algoriaAgent);
		if (!success)
		{		
			return ANSWER_CALL_ALGORIA_FAILURE;
		}

		return ANSWER_CALL_SUCCESS;
	}

	/**
	 * A one-step transfer through singleStepTransfer, as opposed to the initiateTransfer and
	 * completeTransfer pair below.
	 */
	public int transfer(String actorID, String phoneNumber)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.transfer()] unable to find a mapping between actor and agent");
			}

			return TRANSFER_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.singleStepTransfer(algoriaAgent, phoneNumber);
		if (!success)
		{			
			return TRANSFER_CALL_ALGORIA_FAILURE;
		}

		return TRANSFER_CALL_SUCCESS;
	}
	public int releaseCall(String actorID)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.releaseCall()] unable to find a mapping between actor and agent");
			}
			return RELEASE_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.releaseCall(algoriaAgent);
		if(!success)
		{
			return RELEASE_CALL_ALGORIA_FAILURE;
		}

		return RELEASE_CALL_SUCCESS;
	}

	public int holdCall(String actorID)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
				logger.warn("[CTIProviderAlgoria.holdCall()] unable to find a mapping between actor and agent");
			return HOLD_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.holdCall(algoriaAgent);
		if(!success)
		{
			return HOLD_CALL_ALGORIA_FAILURE;
		}

		return HOLD_CALL_SUCCESS;
	}

	public int retrieveCall(String actorID)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.retrieveCall()] unable to find a mapping between actor and agent");
			}

			return RETRIEVE_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.retrieveCallWith2People(algoriaAgent);
		if(!success)
		{
			return RETRIEVE_CALL_ALGORIA_FAILURE;
		}

		return RETRIEVE_CALL_SUCCESS;
	}

	public int alternate(String actorID)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.alternate()] unable to find a mapping between actor and agent");
			}

			return ALTERNATE_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.alternate(algoriaAgent);
		if(!success)
		{
			return ALTERNATE_CALL_ALGORIA_FAILURE;
		}

		return ALTERNATE_CALL_SUCCESS;
	}

	/**
	 * store called values for the given actor.
	 */
	public void setAgentCalled(String actorID, String[] phoneNumbers)
	{
		logger.warn("set sur actorID : " + actorID);
		// Only the first two entries are logged, so a non-null array is expected to hold at least
		// two numbers.
		if (phoneNumbers!=null)
		{
			logger.warn("phoneNumbers[0] : " + phoneNumbers[0]);
			logger.warn("phoneNumbers[1] : " + phoneNumbers[1]);
		}
		AlgoriaInboundCallQueue algoriaInboundCallQueue = algoriaInboundCallQueues.getAlgoriaInboundCallQueueByActorID(actorID);
		// Numbers for an actor with no inbound queue, that is, an actor not logged in, are dropped
		// without notice.
		if (algoriaInboundCallQueue != null)
			algoriaInboundCallQueue.setPhoneNumbers(phoneNumbers);
	}

	/**
	 * get values saved about the last call for the given actor.
	 */
	public String[] getAgentCalled(String actorID)
	{
		// Returns null both when the actor has no queue and when no numbers have been stored.
		AlgoriaInboundCallQueue algoriaInboundCallQueue = algoriaInboundCallQueues.getAlgoriaInboundCallQueueByActorID(actorID);
		if (algoriaInboundCallQueue!=null)
		{
			String[] pn = algoriaInboundCallQueue.getPhoneNumbers();
			if (pn!=null)
				return pn;
		}

		return null;
	}

	/**
	 * initiateTransfer and completeTransfer make up a two-step transfer, and reconnectTransfer
	 * uses the connector's reconnectCall. All three follow the same lookup-and-delegate pattern
	 * and result codes.
	 */
	public int initiateTransfer(String actorID, String phoneNumber)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
				logger.warn("[CTIProviderAlgoria.initiate_transfer()] unable to find a mapping between actor and agent");
			return INITIATE_TRANSFER_CALL_MAPPING_FAILED;
		}

		logger.warn("init transfer");
		boolean success = algoriaConnector.initiateTransfer(algoriaAgent, phoneNumber);
		if(!success)
		{
			return INITIATE_TRANSFER_CALL_ALGORIA_FAILURE;
		}
		return INITIATE_TRANSFER_CALL_SUCCESS;
	}

	public int completeTransfer(String actorID, String phoneNumber)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
				logger.warn("[CTIProviderAlgoria.completeTransfer()] unable to find a mapping between actor and agent");
			return COMPLETE_TRANSFER_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.completeTransfer(algoriaAgent, phoneNumber);
		if(!success)
		{
			return COMPLETE_TRANSFER_CALL_ALGORIA_FAILURE;
		}
		return COMPLETE_TRANSFER_CALL_SUCCESS;
	}
	public int reconnectTransfer(String actorID)
	{
		//
		// retrieve actor's agent
		//
		AlgoriaAgent algoriaAgent= algoriaAgents.getAlgoriaAgentByActorID(actorID);
		if(algoriaAgent == null)
		{
			if(logger.isWarnEnabled())
			{
				logger.warn("[CTIProviderAlgoria.reconnectTransfer()] unable to find a mapping between actor and agent");
			}

			return RECONNECT_CALL_MAPPING_FAILED;
		}

		boolean success = algoriaConnector.reconnectCall(algoriaAgent);
		if(!success)
		{		
			return RECONNECT_CALL_ALGORIA_FAILURE;
		}

		return RECONNECT_CALL_SUCCESS;
	}
}
