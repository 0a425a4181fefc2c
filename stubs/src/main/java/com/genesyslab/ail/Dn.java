// Stand-in for com.genesyslab.ail.Dn (Genesys AIL, not served by any registry): a directory number
// of a place, its login state and the interactions on it. State in memory only.
package com.genesyslab.ail;

import com.genesyslab.ail.event.DnEvent;

import java.util.ArrayList;
import java.util.List;

public class Dn {

	public enum Status {
		LOGGED_OUT, NOT_READY, READY
	}

	public enum Action {
		LOGIN
	}

	public enum Workmode {
		UNKNOWN, MANUAL_IN
	}

	private final Place place;
	private final String number;
	private final List<Interaction> interactions = new ArrayList<Interaction>();
	private Status status = Status.LOGGED_OUT;

	Dn(Place place, String number) {
		this.place = place;
		this.number = number;
	}

	public String getId() {
		return number;
	}

	public String getName() {
		return number;
	}

	public String getCallableNumber() {
		return number;
	}

	public Place getPlace() {
		return place;
	}

	public synchronized Status getStatus() {
		return status;
	}

	public boolean isPossible(Action action) {
		return getStatus() == Status.LOGGED_OUT;
	}

	void login() {
		changeStatus(Status.NOT_READY);
	}

	/**
	 * False, leaving the DN logged in, while a call is on it.
	 */
	boolean logout() {
		synchronized (this) {
			for (Interaction interaction : interactions) {
				if (interaction.getStatus() != Interaction.Status.IDLE) {
					return false;
				}
			}
		}
		changeStatus(Status.LOGGED_OUT);
		return true;
	}

	void setReady(boolean ready) {
		if (getStatus() != Status.LOGGED_OUT) {
			changeStatus(ready ? Status.READY : Status.NOT_READY);
		}
	}

	private void changeStatus(Status newStatus) {
		synchronized (this) {
			status = newStatus;
		}
		Agent agent = place.getAgent();
		if (agent != null) {
			agent.fire(new DnEvent(this, newStatus));
		}
	}

	synchronized void add(Interaction interaction) {
		interactions.add(interaction);
	}

	synchronized void remove(Interaction interaction) {
		interactions.remove(interaction);
	}

	synchronized List<Interaction> interactionList() {
		return new ArrayList<Interaction>(interactions);
	}
}
