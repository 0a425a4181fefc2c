package com.miriro.frontline.services.cti.impl.genesys;

import com.genesyslab.ail.Agent;
import com.genesyslab.ail.Dn;
import com.genesyslab.ail.Place;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
* Les Objets "genesys" associés à un utilisateur sur se connecte.
*/
public class GenesysObjectsMapping {
	
	private String actorID = null;
	private Agent agent = null;
	private Place place = null; 
	private Dn dn = null;
	private String phoneLogin;
	private String phonePasscode;
	private String queue;
	private HashMap extensions;
	/**
	 * Ids of the HTTP sessions attached to this mapping; the list is created with the object and
	 * is never null.
	 */
	private Vector httpSessionIds = new Vector();
	
	/**
	 * Constructeur à vide
	 */
	public GenesysObjectsMapping(){
		super();
	}
	
	/**
	 * @param actorID
	 * @param anAgent
	 * @param aPlace
	 * @param phoneLogin
	 * @param phonePasscode
	 * @param phoneQueue
	 */
	public GenesysObjectsMapping(String actorID, Agent anAgent, Place aPlace, 
								String phoneLogin, String phonePasscode, String phoneQueue)
	{
		this();
		this.actorID = actorID;
		this.agent = anAgent;
		this.place = aPlace; 
		// aPlace must be non-null, or this call throws NullPointerException.
		Iterator dnsIt = aPlace.getDns().iterator();
		// Only the first DN returned by the place's iterator is kept; a place with no DNs leaves
		// dn null.
		if (dnsIt.hasNext()){this.dn = (Dn)dnsIt.next();}
		
		this.phoneLogin = phoneLogin;
		this.phonePasscode = phonePasscode;
		this.queue = phoneQueue;
	}
	
	/**
	 * @param actorID
	 * @param anAgent
	 * @param aPlace
	 * @param phoneLogin
	 * @param phonePasscode
	 * @param phoneQueue
	 * @param extensions
	 */
	public GenesysObjectsMapping(String actorID, Agent anAgent, Place aPlace, 
			String phoneLogin, String phonePasscode, String phoneQueue, HashMap extensions)
	{
		this(actorID, anAgent, aPlace, phoneLogin, phonePasscode, phoneQueue);
		// The six-argument constructor runs first, so extensions is the only field set here.
		this.extensions = extensions;
	}
	
	/**
	 * @param actorID
	 * @param anAgent
	 * @param aPlace
	 * @param phoneLogin
	 * @param phonePasscode
	 * @param phoneQueue
	 * @param extensions
	 * @param session
	 */
	public GenesysObjectsMapping(String actorID, Agent anAgent, Place aPlace, 
			String phoneLogin, String phonePasscode, String phoneQueue, HashMap extensions, HttpSession session)
	{
		this(actorID, anAgent, aPlace, phoneLogin, phonePasscode, phoneQueue);
		this.extensions = extensions;
		// session must be non-null; its id becomes the first entry of httpSessionIds.
		httpSessionIds.add(session.getId());
	}

	/**
	 * @return the agent
	 */
	public Agent getAgent() {
		return agent;
	}
	/**
	 * @param agent the agent to set
	 */
	public void setAgent(Agent agent) {
		this.agent = agent;
	}
	/**
	 * @return the place
	 */
	public Place getPlace() {
		return place;
	}
	
	/**
	 * @return the httpSessionIds
	 */
	public Vector getHttpSessionIds() {
		// Returns the live list rather than a copy, so callers' changes affect this mapping.
		return httpSessionIds;
	}
	/**
	 * Remove a HttpSessionID
	 * @param session
	 */
	public void removeHttpSessionId(HttpSession session) {
		// Vector.remove drops only the first matching id; an id added twice leaves one copy
		// behind.
		this.httpSessionIds.remove(session.getId());
	}
	/**
	 * @param place the place to set
	 */
	public void setPlace(Place place) {
		this.place = place;
	}
	/**
	 * @return the dn
	 */
	public Dn getDn() {
		return dn;
	}
	/**
	 * @param dn the dn to set
	 */
	public void setDn(Dn dn) {
		this.dn = dn;
	}
	/**
	 * @return the queue
	 */
	public String getQueue() {
		return queue;
	}
	/**
	 * @param queue the queue to set
	 */
	public void setQueue(String queue) {
		this.queue = queue;
	}

	/**
	 * @return the actorID
	 */
	public String getActorID() {
		return actorID;
	}

	/**
	 * @param actorID the actorID to set
	 */
	public void setActorID(String actorID) {
		this.actorID = actorID;
	}
	
	/**
	 * @return the phoneLogin
	 */
	public String getPhoneLogin() {
		return phoneLogin;
	}

	/**
	 * @param phoneLogin the phoneLogin to set
	 */
	public void setPhoneLogin(String phoneLogin) {
		this.phoneLogin = phoneLogin;
	}

	/**
	 * @return the phonePasscode
	 */
	public String getPhonePasscode() {
		return phonePasscode;
	}

	/**
	 * @param phonePasscode the phonePasscode to set
	 */
	public void setPhonePasscode(String phonePasscode) {
		this.phonePasscode = phonePasscode;
	}
	/**
	 * @return the extensions
	 */
	public HashMap getExtensions() {
		return extensions;
	}
	
	/**
	 * @param extensions the extensions to set
	 */
	public void setExtensions(HashMap extensions) {
		this.extensions = extensions;
	}
	
	/**
	 * Add the id of the given session to the httpSessionIds
	 * @param session
	 */
	public void setHttpSessionID(HttpSession session) {
		if(this.httpSessionIds != null){
			// No check for duplicates: adding the same session twice stores its id twice.
			this.httpSessionIds.add(session.getId());
		}
		
	}

	public String toString(){
		StringBuffer message = new StringBuffer("");
		if(actorID != null){
			message.append("actor id : "+actorID+" \r\n");
		}
		if(agent != null){
			message.append("agent last name : "+agent.getUserName()+" \r\n");
		}
		if(place != null){
			message.append("place : "+place.getId()+" \r\n");
		}
		// The phone login is always appended, even when null, and carries no trailing line break;
		// the passcode is never included.
		message.append("phone login : "+this.phoneLogin);
		return message.toString();
	}
	
}
