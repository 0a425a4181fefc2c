package com.miriro.frontline.services.cti.impl.genesys;

import com.genesyslab.ail.Agent;
import com.genesyslab.ail.AilFactory;
import com.genesyslab.ail.AilLoader;
import com.genesyslab.ail.Dn;
import com.genesyslab.ail.Interaction;
import com.genesyslab.ail.InteractionVoice;
import com.genesyslab.ail.MediaType;
import com.genesyslab.ail.Place;
import com.genesyslab.ail.ServiceStatus;
import com.genesyslab.ail.event.ServiceListener;
import com.genesyslab.ail.exception.RequestFailedException;
import com.genesyslab.ail.exception.ServiceException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single holder of the AIL loader, factory and telephony listener. It also offers per-agent call
 * control, where each mapping-based method checks for a suitable call and for the allowed action
 * before delegating to the interaction.
 */
public class GenesysConnector {

	private static final Log logger = LogFactory.getLog(GenesysConnector.class);

	// Les instances possedee par la classe
	private static GenesysConnector genesysConnectorInstance = null;
	private GenesysApplication genesysApplication_ = null;
	private AilLoader ailLoader_ = null;
	private AilFactory ailFactory_ = null;
	private ServiceListener serviceListener = null;

	/**
	 * Constructeur de la classe.
	 */
	private GenesysConnector() {
	}

	/**
	 * Retourne l'unique instance possédée par cette classe.
	 */
	public static GenesysConnector getInstance() {
		// The first call creates the instance; every later call returns that same object.
		if (genesysConnectorInstance == null) {
			genesysConnectorInstance = new GenesysConnector();
		}

		return genesysConnectorInstance;
	}

	/**
	 * Connexion a l'application Genesys. La classe connecte l'application avec
	 * les parametres passes en arguments.
	 */
	public boolean connectToGenesysServer(
			GenesysApplication genesysApplication) {
		// The application is stored before any connection attempt and is not cleared on failure.
		// getGenesysApplication returns it even when this method returns false.
		setGenesysApplication(genesysApplication);

		try {
			// The same host and port are given for both server slots of the loader, so there is no
			// distinct second address.
			AilLoader aLoader = new AilLoader(genesysApplication.getHostName(),
					genesysApplication.getPortNumber(), genesysApplication
							.getHostName(), genesysApplication.getPortNumber(),
					genesysApplication.getAmUser(), genesysApplication
							.getAmPwd(), genesysApplication
							.getApplicationName(),
					AilLoader.ApplicationType.SERVER, genesysApplication
							.getHeartbeatPeriod(), genesysApplication
							.getTimeout());
			if (aLoader == null) {
				return false;
			}
			setAilLoader(aLoader);

			// AilLoader reports a failed start through this static accessor instead of throwing.
			// The loader is already stored at this point, so disconnectFromGenesysServer can still
			// kill its factory after a false return.
			ServiceException serviceException = AilLoader.getInitException();
			if (serviceException != null) {
				return false;
			}

			// The factory is stored only after the loader has been created and its init exception
			// checked.
			AilFactory ailFactory = getAIL();
			if (ailFactory == null) {
				return false;
			}
			setAilFactory(ailFactory);
		} catch (Throwable ex) {
			logger.warn("[GenesysConnector.connectToGenesysServer()] impossible to connect to Genesys Server.");
			return false;
		}

		// The listener is registered outside the try, so an exception here reaches the caller
		// instead of becoming false. The reference is kept so that disconnect can remove the same
		// object.
		serviceListener = new GenesysServiceListenerAdapter();
		ailFactory_.addServiceListener(ServiceStatus.Type.TELEPHONY,
				serviceListener);
		return true;
	}

	/**
	 * Deconnexion de l'application Genesys. La classe deconnecte l'application
	 */
	public void disconnectFromGenesysServer() {
		AilLoader theAilLoader = getAilLoader();
		if (theAilLoader != null) {
			logger.warn("killing the AIL factory");

			// The telephony listener is removed from the factory before the factory is killed.
			// Without a loader, nothing is removed or killed.
			if (ailFactory_ != null && serviceListener != null) {
				ailFactory_.removeServiceListener(ServiceStatus.Type.TELEPHONY,
						serviceListener);
			}
			theAilLoader.killFactory();
		}
		// The fields are cleared even when there was no loader. A second call finds a null loader
		// and only clears the fields again.
		setGenesysApplication(null);
		setAilFactory(null);
		setAilLoader(null);
	}

	/**
	 * Recupere par la classe.
	 */
	public com.miriro.frontline.services.cti.impl.genesys.GenesysApplication getGenesysApplication() {
		return genesysApplication_;
	}

	/**
	 * Remplacement de la classe GenesysApplication qu'elle possede par celle
	 * qui est passe en paramètre.
	 */
	private void setGenesysApplication(
			GenesysApplication genesysApplication) {
		genesysApplication_ = genesysApplication;
	}

	/**
	 * Returns the loader's static factory. It may throw any Throwable, which
	 * connectToGenesysServer turns into a false result.
	 */
	public AilFactory getAIL() throws Throwable {
		// Recupere la fabrique AIL globale du chargeur
		return AilLoader.getAilFactory();
	}

	public AilFactory getAilFactory() {
		return ailFactory_;
	}

	/**
	 * Public, so callers can replace or clear the factory used by every lookup below.
	 */
	public void setAilFactory(AilFactory ailFactory) {
		ailFactory_ = ailFactory;
	}
	
	private void setAilLoader(AilLoader ailLoader) {
		ailLoader_ = ailLoader;
	}
	
	private AilLoader getAilLoader() {
		return ailLoader_;
	}
	

	/**
	 * Renvoie l'instance places correspondante a la chaine de caracteres passe
	 * en parametres s'il y en a une et que la classe possede uneinstance 
	 * AilFactory ailFactory ; renvoie null dans le cas contraire.
	 */
	public Place getPlaceByName(String placeName) {
		// Returns null while no factory is set, that is, before a successful connect or after a
		// disconnect.
		return (getAilFactory() == null ? null : getAilFactory().getPlace(
				placeName));
	}

	/**
	 * Retourne l'instance agent a partir de la chaine de caractères en
	 * parametre. Si aucuneinstance ne correspond, renvoie null.
	 */
	public Agent getAgentByName(String agentName) {
		// The person found is cast to Agent, so a person of another type gives a
		// ClassCastException instead of null.
		return (getAilFactory() == null ? null : (Agent) getAilFactory()
				.getPerson(agentName));
	}

	/**
	 * Fonction de login des agents. Elle fait appel a plusieurs autres
	 * fonctions de la classe.
	 * 
	 * @param placeName 
	 * 				le nom de la place à laquelle se logger
	 * @param phoneLogin 
	 * 				logon sur le telephone
	 * @param phonePasscode 
	 * 				mdp associé
	 * @param phoneQueue 
	 * 				queue sur laquelle transfer les appels
	 * @param agentListener 
	 * 				objet agent
	 * @return l'association instance possédée par la classe, 
	 * 			instance agent, instance place.
	 * @throws RequestFailedException
	 */
	public GenesysObjectsMapping loginAgent(String actorID, String agentName,
			String placeName, String phoneLogin, String phonePasscode,
			String phoneQueue, HashMap extensions,
			GenesysAgentListener agentListener, HttpSession session)
			throws RequestFailedException {
		// The agent, the place and the place's enabled flag are checked in that order, each with
		// its own message. All three checks come before any listener is attached, so a rejected
		// login leaves the agent unchanged.
		Agent anAgent = getAgentByName(agentName);
		if (anAgent == null) {
			throw new RequestFailedException("Invalid agent");
		}

		Place aPlace = getPlaceByName(placeName);
		if (aPlace == null) {
			throw new RequestFailedException("Invalid place");
		}

		if (!aPlace.isEnabled()) {
			throw new RequestFailedException("The place (" + aPlace.getId()
					+ ") is disabled");
		}
		// The listener is attached before login so that it can see the events login produces. If
		// loginGenesys throws, the listener stays attached and no mapping is returned.
		anAgent.addAgentListener(agentListener);
		GenesysObjectsMapping genesysObjects = new GenesysObjectsMapping(
				actorID, anAgent, aPlace, phoneLogin, phonePasscode,
				phoneQueue, extensions, session);
		loginGenesys(genesysObjects);
		return genesysObjects;
	}

	/**
	 * Fonction de login simple, essentiellement appelee par la fonction loginAgent().
	 */
	private void loginGenesys(GenesysObjectsMapping genesysObjects)
			throws RequestFailedException {
		// Each non-null value in the returned map is treated as a failure and cast to
		// RequestFailedException. Null values count as success. The first failure in the map's
		// iteration order is thrown and the rest are ignored. A value of any other type ends in a
		// ClassCastException.
		Map result = genesysObjects.getPlace().login(
				genesysObjects.getPhoneLogin(),
				genesysObjects.getPhonePasscode(), genesysObjects.getQueue(),
				null, null, genesysObjects.getExtensions());
		Iterator it = result.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (entry.getValue() != null) {
				throw (RequestFailedException) entry.getValue();
			}
		}
	}

	/**
	 * Fonction de deconnexion des agents.
	 * 
	 * @param genesysObjects
	 * @return true si l'agent s'est correctement déconnecté, false sinon.
	 * @throws RequestFailedException
	 */
	public boolean logoutAgent(GenesysObjectsMapping genesysObjects)
			throws RequestFailedException {

		String queue = genesysObjects.getQueue();

		// A null logout result is taken as a complete logout.
		Map dns = genesysObjects.getAgent().logout(queue, null, null);

		if (dns == null) {
			return true;
		}

		// Returns true as soon as one DN of the place has no entry in the logout result, and false
		// only when every DN has a non-null entry. For example, with DNs A and B and a result of
		// {A: "x"}, B is missing, so the answer is true. A place with no DNs gives false.
		Collection allDnsOfThePlace = genesysObjects.getPlace().getDns();

		Dn aDn = null;
		String value = null;
		Iterator dnsIt = allDnsOfThePlace.iterator();
		while (dnsIt.hasNext()) {
			aDn = (Dn) dnsIt.next();

			value = (String) dns.get(aDn.getId());
			if (value == null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Initie un appel sortant via l'instance place de la classe.
	 * 
	 * @param genesysObjects
	 * @param phoneNumber
	 * @throws PhoneLineIsBusyException
	 * @throws RequestFailedException
	 */
	public void doOutboundCall(GenesysObjectsMapping genesysObjects,
			String phoneNumber)
			throws PhoneLineIsBusyException, RequestFailedException {

		// Tests des preconditions
		logger.warn("is possible NEW_PHONECALL ? : "
				+ genesysObjects.getPlace().isPossible(
						Place.Action.NEW_PHONECALL));
		if (!genesysObjects.getPlace().isPossible(Place.Action.NEW_PHONECALL)) {
		}

		Interaction outBoundCall = null;
		// The interaction exists before the dial is attempted. If makeCall fails, it is released,
		// or marked done if the release also fails. Either way the original makeCall exception is
		// rethrown and the release failure is dropped.
		outBoundCall = genesysObjects.getPlace().createInteraction(
				MediaType.VOICE, null, null);

		try {
			((InteractionVoice) outBoundCall).makeCall(phoneNumber, null,
					InteractionVoice.MakeCallType.REGULAR, null, null, null);
		} catch (RequestFailedException rfe) {
			try {
				releaseCall((InteractionVoice) outBoundCall);
			} catch (RequestFailedException rfe2) {
				outBoundCall.markDone();
			}
			throw rfe;
		}
	}


	/**
	 * Prend l'appel entrant de l'instance place.
	 * 
	 * @param genesysObjects
	 * @throws RequestFailedException
	 * @throws PhoneLineIsNotBusyException
	 */
	public void inboundCallIncoming(GenesysObjectsMapping genesysObjects)
			throws PhoneLineIsNotBusyException, RequestFailedException {
		// Tests des preconditions
		InteractionVoice interaction = isThePhoneRinging(genesysObjects);
		// Only a ringing call of a phone type, or of type UNKNOWN, can be answered. Otherwise
		// PhoneLineIsNotBusyException is thrown.
		boolean isPhoneRinging = (interaction != null);
		if (!isPhoneRinging) {
			throw new PhoneLineIsNotBusyException();
		}

		inboundCallIncoming(interaction);
	}

	public void inboundCallIncoming(InteractionVoice interaction)
			throws RequestFailedException {
		// The interaction's DN is read for the log before answering, so an interaction without a
		// DN fails here.
		logger.warn("answer call for dn : " + interaction.getDn().getId());
		interaction.answerCall(null);
	}

	/**
	 * Mute-transfert : evite au agents de se jeter connnaissance des
	 * information de l'appel l'un à l'autre.
	 * 
	 * @param genesysObjects
	 * @param phoneNumber
	 * 				le numero de telephone sur lequel faire le mute transfer
	 * @throws PhoneLineIsNotBusyException,
	 *             don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void muteTransfer(GenesysObjectsMapping genesysObjects,
			String phoneNumber) throws PhoneLineIsNotBusyException,
			RequestFailedException {
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean canTransfer = (interaction != null);
		if (!canTransfer) {
			throw new PhoneLineIsNotBusyException();
		}

		// A missing call and a disallowed transfer both raise PhoneLineIsNotBusyException, so
		// callers cannot tell the two cases apart. The other call-control methods follow the same
		// rule.
		if (!interaction.isPossible(Interaction.Action.TRANSFER)) {
			throw new PhoneLineIsNotBusyException();
		}

		muteTransfer(interaction, phoneNumber);
	}

	public void muteTransfer(InteractionVoice interaction, String phoneNumber)
			throws RequestFailedException {
		// The overloads that take an InteractionVoice run no precondition checks and pass the
		// request straight to the interaction.
		interaction
				.muteTransfer(phoneNumber, null, null, null, null, null);
	}

	/**
	 * single step transfer
	 * 
	 * @param genesysObjects
	 * @param phoneNumber
	 * @throws PhoneLineIsNotBusyException,
	 *             don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void singleStepTransfer(GenesysObjectsMapping genesysObjects,
			String phoneNumber) throws PhoneLineIsNotBusyException,
			RequestFailedException {
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean canTransfer = (interaction != null);
		if (!canTransfer) {
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(Interaction.Action.TRANSFER)) {
			throw new PhoneLineIsNotBusyException();
		}

		singleStepTransfer(interaction, phoneNumber);
	}

	public void singleStepTransfer(InteractionVoice interaction,
			String phoneNumber) throws RequestFailedException {
		interaction
				.singleStepTransfer(phoneNumber, null, null, null, null, null);
	}

	/**
	 * initiate transfer
	 * 
	 * @param genesysObjects
	 * @param phoneNumber
	 * @throws PhoneLineIsNotBusyException,
	 *             don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void initiateTransfer(GenesysObjectsMapping genesysObjects,
			String phoneNumber, Map attachedData, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {

		logger.warn("iniate transfer");
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean canInitateTransfer = (interaction != null);
		if (!canInitateTransfer) {
			logger.warn("interaction not found");
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(InteractionVoice.Action.INIT_TRANSFER)) {
			logger.warn("init transfer not allowed");
			throw new PhoneLineIsNotBusyException();
		}

		logger.warn("interaction en cours (general) : "
				+ interaction.toString());
		logger.warn("interaction en cours (statut) : "
				+ interaction.getStatus());

		logger.warn("before telephony initiate transfer");
		interaction.initiateTransfer(phoneNumber, null, "", null, null, null);
	}

	/**
	 * This overload returns the interaction produced by initiateTransfer, while the mapping-based
	 * version discards it.
	 */
	public InteractionVoice iniateTransfer(InteractionVoice interaction,
			String phoneNumber, Map attachedData, Map reasons)
			throws RequestFailedException {
		return interaction.initiateTransfer(phoneNumber, null, "", null, null,
				null);
	}

	/**
	 * complete transfer
	 * 
	 * @param genesysObjects
	 * @throws PhoneLineIsNotBusyException,
	 *             don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void completeTransfer(GenesysObjectsMapping genesysObjects,
			String phoneNumber, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {

		// Completing a transfer acts on a held call, not on the consultation call.
		InteractionVoice interaction = isSomeCallHeld(genesysObjects);
		boolean canCompleteTransfer = (interaction != null);
		if (!canCompleteTransfer) {
			logger.warn("interaction HOLD not found");
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(InteractionVoice.Action.COMPLETE_TRANSFER)) {
			logger.warn("complete transfer not allowed");
			throw new PhoneLineIsNotBusyException();
		}

		logger.warn("before complete transfer");
		completeTransfer(interaction, reasons);
	}

	public void completeTransfer(InteractionVoice interaction, Map reasons)
			throws RequestFailedException {
		interaction.completeTransfer(null, null);
	}

	/**
	 * reconnect call
	 * 
	 * @param genesysObjects
	 * @throws PhoneLineIsNotBusyException,
	 *             don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void reconnectCall(GenesysObjectsMapping genesysObjects, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {

		InteractionVoice interaction = isSomeCallHeld(genesysObjects);
		boolean canReconnectCall = (interaction != null);
		if (!canReconnectCall) {
			logger.warn("interaction HELD not found");
			throw new PhoneLineIsNotBusyException();
		}

		// When RECONNECT is not possible, RETRIEVE is tried instead. Only that fallback passes the
		// caller's reasons on; the RECONNECT path sends null.
		if (!interaction.isPossible(InteractionVoice.Action.RECONNECT)) {
			logger.warn("reconnect transfer not allowed");
			if (!interaction.isPossible(InteractionVoice.Action.RETRIEVE)) {
				throw new PhoneLineIsNotBusyException();
			}
			interaction.retrieveCall(reasons, null);

		} else {
			logger.warn("before reconnect transfer");
			reconnectCall(interaction, reasons);
		}
	}

	public void reconnectCall(InteractionVoice interaction, Map reasons)
			throws RequestFailedException {
		interaction.reconnectCall(null, null);
	}

	/**
	 * initiate conference
	 * 
	 * @param genesysObjects
	 * @throws PhoneLineIsNotBusyException,
	 *             don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void iniateConference(GenesysObjectsMapping genesysObjects,
			String phoneNumber, Map attachedData, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {

		logger.warn("iniate conference");
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean canInitateTransfer = (interaction != null);
		if (!canInitateTransfer) {
			logger.warn("interaction not found");
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(InteractionVoice.Action.CONFERENCE)) {
			logger.warn("init conference not allowed");
			throw new PhoneLineIsNotBusyException();
		}

		logger.warn("before telephony initiate transfer");
		iniateConference(interaction, phoneNumber, attachedData, reasons);
	}

	public void iniateConference(InteractionVoice interaction,
			String phoneNumber, Map attachedData, Map reasons)
			throws RequestFailedException {
		interaction.initiateConference(phoneNumber, "", attachedData, reasons,
				null);
	}

	/**
	 * complete conference
	 * 
	 * @param genesysObjects
	 * @throws PhoneLineIsNotBusyException
	 *             , don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void completeConference(GenesysObjectsMapping genesysObjects,
			Map reasons) throws PhoneLineIsNotBusyException,
			RequestFailedException {

		InteractionVoice interaction = isSomeCallHeld(genesysObjects);
		boolean canCompleteTransfer = (interaction != null);
		if (!canCompleteTransfer) {
			logger.warn("interaction CONSULT not found");
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(InteractionVoice.Action.COMPLETE_TRANSFER)) {
			logger.warn("complete conference not allowed");
			throw new PhoneLineIsNotBusyException();
		}

		completeConference(interaction, reasons);
	}

	public void completeConference(InteractionVoice interaction, Map reasons)
			throws RequestFailedException {
		interaction.completeConference(reasons, null);
	}

	/**
	 * leave conference
	 * 
	 * @param genesysObjects
	 * @throws PhoneLineIsNotBusyException
	 *             , don't transfer is the phone is not busy
	 * @throws RequestFailedException
	 */
	public void leaveConference(GenesysObjectsMapping genesysObjects,
			Map reasons) throws PhoneLineIsNotBusyException,
			RequestFailedException {

		InteractionVoice interaction = isSomeCallHeld(genesysObjects);
		boolean canLeaveConference = (interaction != null);
		if (!canLeaveConference) {
			logger.warn("interaction HELD not found");
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(InteractionVoice.Action.LEAVE_CONFERENCE)) {
			logger.warn("leave conference not allowed");
			throw new PhoneLineIsNotBusyException();
		}

		logger.warn("before reconnect transfer");
		leaveConference(interaction, reasons);
	}

	public void leaveConference(InteractionVoice interaction, Map reasons)
			throws RequestFailedException {
		interaction.leaveConference(reasons, null);
	}

	/**
	 * Permet de mettre le micro de l'agent en mode "muet", c'est à dire que
	 * l'agent est écouté mais pas entendu.
	 * 
	 * @param genesysObjects
	 * @param reasons
	 * @throws PhoneLineIsNotBusyException
	 * @throws RequestFailedException
	 */
	public void muteCallOn(GenesysObjectsMapping genesysObjects, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {
		// Preconditions : il doit y avoir un appel en cours
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean isThereACall = (interaction != null);
		if (!isThereACall) {
			throw new PhoneLineIsNotBusyException();
		}
		interaction.muteOn(reasons, null);
	}

	/**
	 * Permet de reactiver le son d'un appel apres l'avoir mis en "MUET" via la
	 * fonction muteCallOn().
	 * 
	 * @param genesysObjects
	 * @param reasons
	 * @throws PhoneLineIsNotBusyException
	 * @throws RequestFailedException
	 */
	public void muteCallOff(GenesysObjectsMapping genesysObjects, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {
		// Preconditions : il doit y avoir un appel en cours
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean isThereACall = (interaction != null);
		if (!isThereACall) {
			throw new PhoneLineIsNotBusyException();
		}
		interaction.muteOff(reasons, null);
	}

	/**
	 * Met le PDV en attente.
	 * 
	 * @param genesysObjects
	 * @param reasons
	 * @throws PhoneLineIsNotBusyException
	 * @throws RequestFailedException
	 */
	public void holdCall(GenesysObjectsMapping genesysObjects, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {
		// Preconditions : il doit y avoir un appel en cours
		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean isThereACall = (interaction != null);
		if (!isThereACall) {
			logger.warn("there's no call");
			throw new PhoneLineIsNotBusyException();
		}

		// Preconditions : verifie que l'action est possible
		if (!interaction.isPossible(InteractionVoice.Action.HOLD)) {
			logger.warn("Hold action is impossible");
			throw new PhoneLineIsNotBusyException();
		}
		interaction.holdCall(reasons, null);
	}

	/**
	 * Permet de reprendre l'un des appels de l'agent
	 * 
	 * @param genesysObjects
	 * @param reasons
	 *            : une instance de java.util.Map, contenant des
	 *            paires<String,String> servant a definir des raisons pour le
	 *            changement d'etat initie (Par exemple pourquoi l'agent prend
	 *            tel appel, ou un autre appel est-il en wrapup, on peut aussi y
	 *            associer d'autres informations). On est libre de stocker ces
	 *            informations comme bon nous semble.
	 * @throws RequestFailedException
	 */
	public void retrieveCall(GenesysObjectsMapping genesysObjects, Map reasons)
			throws PhoneLineIsNotBusyException, RequestFailedException {
		// This delegates entirely to reconnectCall, so it follows the same held-call lookup and
		// the same RETRIEVE fallback.
		reconnectCall(genesysObjects, reasons);
	}

	/**
	 * Termine l'appel actuellement gere
	 * 
	 * @param genesysObjects
	 * @throws PhoneLineIsNotBusyException
	 * @throws RequestFailedException
	 */
	public void releaseCall(GenesysObjectsMapping genesysObjects)
			throws PhoneLineIsNotBusyException, RequestFailedException {

		InteractionVoice interaction = isPhoneLineBusy(genesysObjects);
		boolean isThereACall = (interaction != null);
		if (!isThereACall) {
			logger.warn("is there a call false");
			throw new PhoneLineIsNotBusyException();
		}

		// Only the call found by isPhoneLineBusy is examined. If that call is ringing, this throws
		// even when another call of the agent is talking.
		if (interaction.getStatus().equals(Interaction.Status.RINGING)) {
			logger.warn("the phone is ringing");
			throw new PhoneLineIsNotBusyException();
		}

		if (!interaction.isPossible(Interaction.Action.RELEASE_CALL)) {
			logger.warn("is possible release a call false");
			throw new PhoneLineIsNotBusyException();
		}

		releaseCall(interaction);
	}

	public void releaseCall(InteractionVoice interaction)
			throws RequestFailedException {
		logger.warn("release call for dn : " + interaction.getDn().getId());
		interaction.releaseCall(null);
	}


	/**
	 * Permet de savoir si au moins un des Dn de l'agent est pret.
	 * 
	 * @param genesysObjects
	 * @return true si au moins un des Dn de l'agent est pret, false sinon.
	 */
	public boolean isDnReady(GenesysObjectsMapping genesysObjects) {

		Collection dns = genesysObjects.getPlace().getDns();

		Dn aDn = null;
		Iterator dnsIt = dns.iterator();
		while (dnsIt.hasNext()) {
			aDn = (Dn) dnsIt.next();

			// The result is true if at least one DN is READY. A place with no DNs gives false.
			if (Dn.Status.READY.equals(aDn.getStatus())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Permet d'actualiser l'etat des Dns de l'agent si besoin, c'est a dire de
	 * le passer en state ready si besoin.
	 * 
	 * @param genesysObjects
	 *            : association des Instances de GenesysAgent ; Place possédées
	 *             par la classe
	 * @param wantAgentReady
	 *            : booléen indiquant si l'on veut passer l'agent (ou place) en
	 *            état ready (true) ou not ready (false)
	 */
	public void putAgentPlaceReadyNotReady(
			GenesysObjectsMapping genesysObjects, boolean wantAgentReady) {
		// isDnReady is true when any single DN is ready. With one DN ready and one not, a ready
		// request does nothing, while a not-ready request calls notReady.
		boolean readiness = isDnReady(genesysObjects);
		if (readiness == wantAgentReady) {
			return;
		}
		if (wantAgentReady) {
			genesysObjects.getPlace().ready();
		} else {
			genesysObjects.getPlace().notReady();
		}
	}

	public void putAgentPlaceReadyNotReady(
			GenesysObjectsMapping genesysObjects, boolean wantAgentReady,
			Map reasons) {
		isDnReady(genesysObjects);
		// Unlike the two-argument overload, this one always sends the request, whatever the
		// current DN states are. Ready uses Dn.Workmode.UNKNOWN and not-ready uses
		// Dn.Workmode.MANUAL_IN, both on the mapping's queue.
		if (wantAgentReady) {
			genesysObjects.getPlace().ready(genesysObjects.getQueue(),
					Dn.Workmode.UNKNOWN, reasons, null);
		} else {
			genesysObjects.getPlace().notReady(genesysObjects.getQueue(),
					Dn.Workmode.MANUAL_IN, reasons, null);
		}
	}

	/**
	 * Permet de savoir si une ligne telephonique correspondant au type phone
	 * call est occupee ( incoming call ou agent call ou outbound call)
	 * 
	 * @param genesysObjects
	 * @return l'appel occupant la ligne s'il existe, sinon null
	 */
	public InteractionVoice isPhoneLineBusy(GenesysObjectsMapping genesysObjects) {
		// Only the first matching interaction in the agent's collection is returned. Any status
		// except IDLE counts as busy, so a ringing, held or dialing call can be returned ahead of
		// a talking one. Interactions of type UNKNOWN are never considered here.
		Collection interactions = genesysObjects.getAgent().getInteractions();

		Iterator itInteractions = interactions.iterator();

		while (itInteractions.hasNext()) {
			Interaction interaction = (Interaction) itInteractions.next();

			if (Interaction.Type.PHONE_CALL.equals(interaction.getType())
					|| Interaction.Type.PHONE_CALL_CALLBACK.equals(interaction
							.getType())
					|| Interaction.Type.PHONE_CALL_OUTBOUND.equals(interaction
							.getType())) {
				if (!Interaction.Status.IDLE.equals(interaction.getStatus())) {
					logger.warn("isphonelinebusy evt id : "
							+ ((InteractionVoice) interaction).getId());
					logger.warn("isphonelinebusy status : "
							+ ((InteractionVoice) interaction).getStatus()
									.toString());
					logger.warn("isphonelinebusy calltype : "
							+ ((InteractionVoice) interaction).getCallType()
									.toString());
					logger.warn("isphonelinebusy ani | dnis : "
							+ ((InteractionVoice) interaction).getANI()
							+ " | "
							+ ((InteractionVoice) interaction).getDNIS());
					logger.warn("isphonelinebusy interaction : "
							+ (InteractionVoice) interaction);
					return (InteractionVoice) interaction;
				}
			}
		}
		return null;
	}

	/**
	 * Permet de savoir si le telephone de l'agent sonne ( incoming call call ).
	 * 
	 * @param genesysObjects
	 * @return l'appel entrant provoquant constituant l'evennement ringing, si
	 *         existe. Sinon, null.
	 */
	public InteractionVoice isThePhoneRinging(GenesysObjectsMapping genesysObjects) {
		Collection interactions = genesysObjects.getAgent().getInteractions();

		Iterator itInteractions = interactions.iterator();

		while (itInteractions.hasNext()) {
			Interaction interaction = (Interaction) itInteractions.next();

			// Unlike isPhoneLineBusy, this check also accepts interactions of type UNKNOWN, as
			// long as they are ringing.
			if (Interaction.Type.PHONE_CALL.equals(interaction.getType())
					|| Interaction.Type.PHONE_CALL_CALLBACK.equals(interaction
							.getType())
					|| Interaction.Type.PHONE_CALL_OUTBOUND.equals(interaction
							.getType())
					|| Interaction.Type.UNKNOWN.equals(interaction.getType())) {
				if (((InteractionVoice) interaction).getStatus().equals(
						Interaction.Status.RINGING)) {
					logger.debug("si ca sonne");
					return (InteractionVoice) interaction;
				}
			}
		}
		return null;
	}

	/**
	 * Permet de savoir si il y a un appel de consultation qui a été initié par
	 * l'agent
	 * 
	 * @param genesysObjects
	 * @return l'appel de consultation si elle existe, sinon tant null
	 */
	public InteractionVoice isThereAConsultCall(
			GenesysObjectsMapping genesysObjects) {

		// un appel de consultation a pour calltype CONSULT
		Collection interactions = genesysObjects.getAgent().getInteractions();

		Iterator itInteractions = interactions.iterator();

		while (itInteractions.hasNext()) {
			Interaction interaction = (Interaction) itInteractions.next();

			// Every interaction is cast to InteractionVoice with no type filter, so any other kind
			// of interaction in the agent's list ends in a ClassCastException. The first CONSULT
			// call found is returned.
			if (InteractionVoice.CallType.CONSULT.equals(((InteractionVoice) interaction)
							.getCallType())) {
				return (InteractionVoice) interaction;
			}
		}
		return null;
	}

	/**
	 * Permet de savoir si une ligne telephonique correspondant au type phone
	 * call est occupee ( incoming call ou agent call ou outbound call)
	 * @param genesysObjects l'agent
	 * @return l'appel entrant de l'agent et un autre le discutions telephoniques si elles existent
	 */
	public InteractionVoice isSomeoneTalking(GenesysObjectsMapping genesysObjects) {
		Collection interactions = genesysObjects.getAgent().getInteractions();
		Iterator itInteractions = interactions.iterator();

		while (itInteractions.hasNext()) {
			Interaction interaction = (Interaction) itInteractions.next();

			if (Interaction.Type.PHONE_CALL.equals(interaction.getType())
			|| Interaction.Type.PHONE_CALL_CALLBACK.equals(interaction.getType())
			|| Interaction.Type.PHONE_CALL_OUTBOUND.equals(interaction.getType())
			|| Interaction.Type.UNKNOWN.equals(interaction.getType())) {

				if (((InteractionVoice) interaction).getStatus().equals(
						Interaction.Status.TALKING)) {

					logger.debug("si ca discute");
					return (InteractionVoice) interaction;
				}
			}
		}
		return null;
	}

	public InteractionVoice isSomeCallHeld(GenesysObjectsMapping genesysObjects) {
		Collection interactions = genesysObjects.getAgent().getInteractions();

		Iterator itInteractions = interactions.iterator();

		while (itInteractions.hasNext()) {
			Interaction interaction = (Interaction) itInteractions.next();

			logger.warn("interaction type : " + interaction.getType());

			// Les appels de type UNKNOWN ne sont retenus que s'ils ne sont pas IDLE
			if (Interaction.Type.PHONE_CALL.equals(interaction.getType())
					|| Interaction.Type.PHONE_CALL_CALLBACK.equals(interaction
							.getType())
					|| Interaction.Type.PHONE_CALL_OUTBOUND.equals(interaction
							.getType())
					|| (Interaction.Type.UNKNOWN.equals(interaction.getType())
							&& !Interaction.Status.IDLE.equals(interaction.getStatus()))) {

				logger.warn("isSomeCallHeld statut : "
						+ ((InteractionVoice) interaction).getStatus()
								.toString());
				// Both HELD and DIALING_HELD count as held. The first such call in the agent's
				// collection is the one used by transfer, reconnect and conference completion.
				if (((InteractionVoice) interaction).getStatus().equals(
						Interaction.Status.HELD)
						|| ((InteractionVoice) interaction).getStatus()
								.equals(Interaction.Status.DIALING_HELD)) {

					logger.warn("si on a un appel en attente");
					return (InteractionVoice) interaction;
				}
			}
		}
		return null;
	}

	/**
	 * Reconnecte l'agent a l'application Genesys si il s'est deconnecte de maniere
	 * inopinee. Si il a ete deconnecte proprement, correctement, reconnecte pas.
	 * 
	 * @param genesysObjects
	 * @throws RequestFailedException
	 */
	public void doAutomaticRelog(GenesysObjectsMapping genesysObjects)
			throws RequestFailedException {
		logger.debug("do automatic re log begin");

		Collection dns = genesysObjects.getPlace().getDns();

		Dn aDn = null;
		Iterator dnsIt = dns.iterator();

		// On boucle tant que l'on n'a pas trouve un dn en etat connecte
		boolean isDnConnected = false;

		// The loop stops at the first DN that no longer allows LOGIN, which is taken to mean that
		// DN is still logged in. A re-login happens only when every DN still allows LOGIN. A place
		// with no DNs therefore always triggers a re-login.
		while (dnsIt.hasNext() && !isDnConnected) {
			aDn = (Dn) dnsIt.next();
			logger.debug("dn name : " + aDn.getName());
			if (!aDn.isPossible(Dn.Action.LOGIN)) {
				isDnConnected = true;
			}
		}

		if (!isDnConnected) {
			// This uses the same login as loginAgent, with the credentials, queue and extensions
			// stored in the mapping.
			this.loginGenesys(genesysObjects);
		}

		logger.debug("do automatic re log end");
	}
}
