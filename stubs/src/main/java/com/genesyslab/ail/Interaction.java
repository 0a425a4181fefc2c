// Stand-in for com.genesyslab.ail.Interaction (Genesys AIL, not served by any registry): an
// interaction on a DN, its type and state; every change of state is sent to the listeners of the
// agent logged in at the DN's place. State in memory only.
package com.genesyslab.ail;

import com.genesyslab.ail.event.InteractionEvent;
import com.genesyslab.ail.exception.RequestFailedException;

public abstract class Interaction {

	public enum Type {
		PHONE_CALL, PHONE_CALL_CALLBACK, PHONE_CALL_OUTBOUND, UNKNOWN
	}

	public enum Status {
		IDLE, DIALING, RINGING, TALKING, HELD, DIALING_HELD;

		public int toInt() {
			return ordinal();
		}
	}

	public enum Action {
		TRANSFER, RELEASE_CALL
	}

	private static int lastId = 0;

	private final String id;
	private final Type type;
	private final Dn dn;
	private Status status = Status.IDLE;

	protected Interaction(Dn dn, Type type) {
		synchronized (Interaction.class) {
			lastId++;
			this.id = dn.getId() + "-" + lastId;
		}
		this.dn = dn;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public Type getType() {
		return type;
	}

	public synchronized Status getStatus() {
		return status;
	}

	public Dn getDn() {
		return dn;
	}

	public boolean isPossible(Action action) {
		Status current = getStatus();
		if (action == Action.TRANSFER) {
			return current == Status.TALKING;
		}
		return current != Status.IDLE;
	}

	/**
	 * Closes an idle interaction: it leaves its DN.
	 */
	public void markDone() throws RequestFailedException {
		if (getStatus() != Status.IDLE) {
			throw new RequestFailedException("interaction " + id + " is " + getStatus() + ", not idle");
		}
		dn.remove(this);
	}

	void setStatus(Status newStatus) {
		synchronized (this) {
			if (status == newStatus) {
				return;
			}
			status = newStatus;
		}
		Agent agent = dn.getPlace().getAgent();
		if (agent != null) {
			agent.fire(new InteractionEvent(this, newStatus));
		}
	}
}
