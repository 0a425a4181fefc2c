package com.miriro.frontline.services.cti.impl.algoria;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This structure defines a vector of hashtables of algoria agents.
 * The agents are retrieved by actor id or by phone number.
 */
public class AlgoriaAgents {

	/**
	 * Vector of hashtables.
	 * Each hashtable associates an algoria agent with a given key (actor id, phone number, ...)
	 */
	private Vector algoriaAgentsHashmapsVector = null;

	/**
	 * Hashtable for algoria agents organized by actor id
	 */
	public static final int vectorEntryByActorID = 0;

	/**
	 * Hashtable for algoria agents organized by phone number
	 */
	public static final int vectorEntryByPhoneNumber = 1;

	/**
	 * The table at each position follows the vectorEntry constants: 0 is keyed by actor id, 1 by
	 * phone number.
	 */
	public AlgoriaAgents() {

		algoriaAgentsHashmapsVector = new Vector();
		algoriaAgentsHashmapsVector.add(new Hashtable());
		algoriaAgentsHashmapsVector.add(new Hashtable());
		algoriaAgentsHashmapsVector.add(new Hashtable());
		algoriaAgentsHashmapsVector.add(new Hashtable());
	}

	/**
	 * Returns null for an unknown actor id. A null actorID makes Hashtable throw
	 * NullPointerException.
	 */
	public AlgoriaAgent getAlgoriaAgentByActorID(String actorID) {

		Hashtable algoriaAgentHashtableByActorID = (Hashtable)algoriaAgentsHashmapsVector.get(vectorEntryByActorID);
		return (AlgoriaAgent)algoriaAgentHashtableByActorID.get(actorID);
	}

	public AlgoriaAgent getAlgoriaAgentByPhoneNumber(String phoneNumber) {

		Hashtable algoriaAgentHashtableByPhoneNumber = (Hashtable)algoriaAgentsHashmapsVector.get(vectorEntryByPhoneNumber);
		return (AlgoriaAgent)algoriaAgentHashtableByPhoneNumber.get(phoneNumber);
	}

	public void addAlgoriaAgent(AlgoriaAgent algoriaAgent) {

		// Stored by actor ID
		Hashtable algoriaAgentHashtableByActorID = (Hashtable)algoriaAgentsHashmapsVector.get(vectorEntryByActorID);
		// The actor id must be non-null because a Hashtable rejects null keys. Adding an agent
		// with an existing actor id replaces that entry, but an older phone-number entry for
		// another number is kept.
		algoriaAgentHashtableByActorID.put(algoriaAgent.getActorID(), algoriaAgent);
		// Stored by phone number (a Hashtable cannot hold a null key)
		Hashtable algoriaAgentHashmapByPhoneNumber = (Hashtable)algoriaAgentsHashmapsVector.get(vectorEntryByPhoneNumber);
		if (algoriaAgent.getPhoneNumber() != null) {
			algoriaAgentHashmapByPhoneNumber.put(algoriaAgent.getPhoneNumber(), algoriaAgent);
		}
	}

	/**
	 * Precondition: actorID must be registered, because the agent's phone number is read without a
	 * null check.
	 */
	public void removeAlgoriaAgentByActorID(String actorID) {
		// Stored by actor ID
		Hashtable algoriaAgentHashtableByActorID = (Hashtable)algoriaAgentsHashmapsVector.get(vectorEntryByActorID);
		// Retrieve the corresponding algoria agent
		// We need to retrieve it to remove it from the hashmap by phone number
		AlgoriaAgent algoriaAgent = (AlgoriaAgent)algoriaAgentHashtableByActorID.get(actorID);
		// Stored by phone number
		Hashtable algoriaAgentHashmapByPhoneNumber = (Hashtable)algoriaAgentsHashmapsVector.get(vectorEntryByPhoneNumber);
		// The agent is read before the actor-id entry is removed, because its phone number is the
		// only way to find the second entry.
		String algoriaAgentPhoneNumber = algoriaAgent.getPhoneNumber();
		// Remove from the hashmap of algoria agents by phone number the object associated with the key 'phoneNumber'
		// (an agent without phone number is not stored by phone number)
		if (algoriaAgentPhoneNumber != null) {
			algoriaAgentHashmapByPhoneNumber.remove(algoriaAgent.getPhoneNumber());
		}
		// Remove algoria agent (by actor id, object of this method) from the hashtable for algoria agents indexed by actor id
		algoriaAgentHashtableByActorID.remove(actorID);

	}

}
