// Stand-in for com.genesyslab.ail.AilFactory (Genesys AIL, not served by any registry): the places
// and persons of the telephony server. The stand-in has no configuration: a place (with one DN of
// the same number) or an agent is created the first time it is asked for. Nothing links agents to
// places in it either, so a place logging in is given to the agent last looked up by the same
// thread, as a login looks up the agent then the place.
package com.genesyslab.ail;

import com.genesyslab.ail.event.ServiceListener;
import com.genesyslab.ail.exception.TelephonyServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AilFactory {

	private final String applicationName;
	private final Map<String, Place> places = new HashMap<String, Place>();
	private final Map<String, Agent> persons = new HashMap<String, Agent>();
	private final List<ServiceListener> telephonyListeners = new ArrayList<ServiceListener>();
	private final ThreadLocal<Agent> lastPerson = new ThreadLocal<Agent>();
	private volatile boolean running = true;

	AilFactory(String applicationName) {
		this.applicationName = applicationName;
	}

	public synchronized Place getPlace(String name) {
		if (name == null) {
			return null;
		}
		Place place = places.get(name);
		if (place == null) {
			place = new Place(this, name);
			places.put(name, place);
		}
		return place;
	}

	public synchronized Agent getPerson(String name) {
		if (name == null) {
			return null;
		}
		Agent agent = persons.get(name);
		if (agent == null) {
			agent = new Agent(name);
			persons.put(name, agent);
		}
		lastPerson.set(agent);
		return agent;
	}

	public synchronized void addServiceListener(ServiceStatus.Type type, ServiceListener listener) {
		telephonyListeners.add(listener);
	}

	public synchronized void removeServiceListener(ServiceStatus.Type type, ServiceListener listener) {
		telephonyListeners.remove(listener);
	}

	Agent takeLastPerson() {
		Agent agent = lastPerson.get();
		lastPerson.remove();
		return agent;
	}

	/**
	 * The DN answering to a number, among the places logged in.
	 */
	synchronized Dn findLoggedInDn(String number) {
		for (Place place : places.values()) {
			for (Dn dn : place.dnList()) {
				if (dn.getCallableNumber().equals(number) && dn.getStatus() != Dn.Status.LOGGED_OUT) {
					return dn;
				}
			}
		}
		return null;
	}

	void checkRunning() {
		if (!running) {
			throw new TelephonyServiceException("the telephony service of " + applicationName + " is off");
		}
	}

	void kill() {
		List<ServiceListener> listeners;
		synchronized (this) {
			running = false;
			listeners = new ArrayList<ServiceListener>(telephonyListeners);
		}
		for (ServiceListener listener : listeners) {
			listener.serviceStatusChanged(ServiceStatus.Type.TELEPHONY, applicationName, ServiceStatus.Status.OFF);
		}
	}
}
