// Stand-in for com.genesyslab.ail.Agent (Genesys AIL, not served by any registry): an agent, the
// places it is logged in at and the listeners told of their events. State in memory only.
package com.genesyslab.ail;

import com.genesyslab.ail.event.AgentListener;
import com.genesyslab.ail.event.DnEvent;
import com.genesyslab.ail.event.InteractionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Agent {

	private final String name;
	private final List<AgentListener> listeners = new ArrayList<AgentListener>();
	private final List<Place> places = new ArrayList<Place>();

	Agent(String name) {
		this.name = name;
	}

	public String getId() {
		return name;
	}

	public String getUserName() {
		return name;
	}

	public synchronized void addAgentListener(AgentListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Logs the agent out of all its places. The answer maps the id of each DN that could not be
	 * logged out to the reason; it is empty when all were.
	 */
	public Map logout(String queue, Map reasons, Map extensions) {
		// The queue, reasons and extensions are ignored in this stub, whereas the real AIL sends
		// them with the logout request to the telephony server.
		Map<String, String> failures = new HashMap<String, String>();
		List<Place> loggedIn;
		synchronized (this) {
			loggedIn = new ArrayList<Place>(places);
		}
		for (Place place : loggedIn) {
			place.logout(this, failures);
		}
		return failures;
	}

	/**
	 * The interactions on the DNs of the agent's places, oldest first.
	 */
	public Collection getInteractions() {
		List<Interaction> interactions = new ArrayList<Interaction>();
		List<Place> loggedIn;
		synchronized (this) {
			loggedIn = new ArrayList<Place>(places);
		}
		for (Place place : loggedIn) {
			for (Dn dn : place.dnList()) {
				interactions.addAll(dn.interactionList());
			}
		}
		return interactions;
	}

	synchronized void addPlace(Place place) {
		if (!places.contains(place)) {
			places.add(place);
		}
	}

	synchronized void removePlace(Place place) {
		places.remove(place);
	}

	void fire(InteractionEvent event) {
		for (AgentListener listener : listenerList()) {
			listener.handleInteractionEvent(event);
		}
	}

	void fire(DnEvent event) {
		for (AgentListener listener : listenerList()) {
			listener.handleDnEvent(event);
		}
	}

	private synchronized List<AgentListener> listenerList() {
		return new ArrayList<AgentListener>(listeners);
	}
}
