package com.miriro.frontline.services.cti.impl.algoria;

import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * This structure defines an Algoria agent
 *
 */
public class AlgoriaAgent {

	/**
	 * The algoria identifier of the associated actor of an agent.
	 */
	String actorID = null;

	/**
	 * The phone number of an actor that handle inbound calls
	 * May be null
	 */
	String phoneNumber = null;

	/**
	 * The Vector of HttpSession ids associated with an agent
	 */
	Vector httpSessionIds = null;

	/**
	 * The token associated with an agent.
	 */
	String token = null;

	
	/**
	 * Constructors without an HttpSession leave httpSessionIds null rather than empty, so callers
	 * must null-check it before iterating.
	 */
	public AlgoriaAgent() {
		setActorID(null);
		setPhoneNumber(null);
		setHttpSessionIds(null);
	}

	public AlgoriaAgent(String actorID) {
		setActorID(actorID);
		setPhoneNumber(null);
		setHttpSessionIds(null);
	}
	
	public AlgoriaAgent(String actorID, String phoneNumber) {
		setActorID(actorID);
		setPhoneNumber(phoneNumber);
		setHttpSessionIds(null);
	}

	public AlgoriaAgent(String actorID, String phoneNumber, Vector httpSessionIds) {
		setActorID(actorID);
		setPhoneNumber(phoneNumber);
		setHttpSessionIds(httpSessionIds);
	}

	/**
	 * httpSessionIds is still null here, so a new Vector is always created holding only this
	 * session's id. httpSession must not be null.
	 */
	public AlgoriaAgent(String actorID, String phoneNumber, HttpSession httpSession) {
		setActorID(actorID);
		setPhoneNumber(phoneNumber);
		if (this.httpSessionIds==null) {
			this.httpSessionIds = new Vector();
		}
		this.httpSessionIds.add(httpSession.getId());

	}

    /**
     * Delegates to the session constructor first, so the session id list is built before the token
     * is set.
     */
    public AlgoriaAgent(String actorID, String phoneNumber, HttpSession httpSession, String token) {
		this(actorID,phoneNumber,httpSession);
		setToken(token);
	}

	public String getActorID() {
		return actorID;
	}

	public void setActorID(String actorID) {
		this.actorID = actorID;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Returns the agent's own Vector rather than a copy, so changes made by callers affect this
	 * agent.
	 */
	public Vector getHttpSessionIds() {
		return httpSessionIds;
	}

	public void setHttpSessionIds(Vector httpSessionIds) {
		this.httpSessionIds = httpSessionIds;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Only non-null fields are printed. Actor and phone lines end with CRLF, the other lines
		// with LF.
		StringBuffer message = new StringBuffer("");  
		if (actorID!=null) {
			message.append("actor id : "+actorID+" \r\n");
		}
		if (phoneNumber!=null) {
			message.append("agent phone number : "+phoneNumber+" \r\n");
		}
		if (httpSessionIds!=null) {
			message.append("http sessions associated with actor "+actorID+" : \n");
			// Display all http session ids associated with this actor
			int nbHttpSessionsOfActor = httpSessionIds.size();
			for (int i = 0 ; i < nbHttpSessionsOfActor ; i++) {
				message.append(httpSessionIds.get(i)+"\n");
			}
		}
		if (token!=null) {
			message.append("token associated with actor "+actorID+" : "+token+"\n");
		}
		return message.toString();
	}

	/**
	 * Requires a non-null session id list. Removing an id that is not held leaves the list
	 * unchanged.
	 */
	public void removeHttpSessionId(HttpSession session) {
		// Remove from list of http session ids associated with this agent
		httpSessionIds.remove(session.getId());
	}

}
