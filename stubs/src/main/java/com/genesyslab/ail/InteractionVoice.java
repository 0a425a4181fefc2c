// Stand-in for com.genesyslab.ail.InteractionVoice (Genesys AIL, not served by any registry): a phone
// call on a DN and its call control. A call to the number of a DN logged in at this server rings
// there and is linked to the call it comes from; a call to any other number is answered at once.
// State in memory only, no network.
package com.genesyslab.ail;

import com.genesyslab.ail.exception.RequestFailedException;

import java.util.Map;

public class InteractionVoice extends Interaction {

	public enum CallType {
		INBOUND, OUTBOUND, INTERNAL, CONSULT, UNKNOWN
	}

	public enum MakeCallType {
		REGULAR
	}

	public enum Action {
		INIT_TRANSFER, COMPLETE_TRANSFER, RECONNECT, RETRIEVE, CONFERENCE, LEAVE_CONFERENCE, HOLD
	}

	private final CallType callType;
	private String ani;
	private String dnis;
	/** the other end, when it is a DN of this server */
	private InteractionVoice peer;
	/** the consultation call made while this one is held */
	private InteractionVoice consultation;
	private boolean conference;
	private boolean muted;

	InteractionVoice(Dn dn, Type type, CallType callType) {
		super(dn, type);
		this.callType = callType;
	}

	public CallType getCallType() {
		return callType;
	}

	/** calling number */
	public synchronized String getANI() {
		return ani;
	}

	/** called number */
	public synchronized String getDNIS() {
		return dnis;
	}

	public boolean isPossible(Action action) {
		Status current = getStatus();
		switch (action) {
		case INIT_TRANSFER:
		case CONFERENCE:
		case HOLD:
			return current == Status.TALKING;
		case COMPLETE_TRANSFER:
		case RECONNECT:
			return current == Status.HELD && consultation() != null;
		case RETRIEVE:
			return current == Status.HELD;
		case LEAVE_CONFERENCE:
			return isConference() && current != Status.IDLE;
		default:
			return false;
		}
	}

	public void makeCall(String destination, String location, MakeCallType makeCallType, Map userData, Map reasons,
			Map extensions) throws RequestFailedException {
		// The location, makeCallType, userData, reasons and extensions are ignored in this stub,
		// so no user data travels with the call, whereas the real AIL sends them with the request
		// to the telephony server.
		require(Status.IDLE, "make a call");
		if (getDn().getStatus() == Dn.Status.LOGGED_OUT) {
			throw new RequestFailedException("DN " + getDn().getId() + " is logged out");
		}
		dial(destination);
	}

	public void answerCall(Map reasons) throws RequestFailedException {
		require(Status.RINGING, "answer");
		setStatus(Status.TALKING);
		InteractionVoice other = peer();
		if (other != null && other.getStatus() == Status.DIALING) {
			other.setStatus(Status.TALKING);
		}
	}

	public void releaseCall(Map extensions) throws RequestFailedException {
		checkRunning();
		if (getStatus() == Status.IDLE) {
			throw new RequestFailedException("interaction " + getId() + " is already idle");
		}
		hangUp();
	}

	public void holdCall(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.TALKING, "hold");
		setStatus(Status.HELD);
	}

	public void retrieveCall(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.HELD, "retrieve");
		setStatus(Status.TALKING);
	}

	/**
	 * Ends the consultation call, if any, and takes the held call back.
	 */
	public void reconnectCall(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.HELD, "reconnect");
		InteractionVoice consult = takeConsultation();
		if (consult != null && consult.getStatus() != Status.IDLE) {
			consult.hangUp();
		}
		setStatus(Status.TALKING);
	}

	public InteractionVoice initiateTransfer(String destination, String location, String queue, Map userData, Map reasons,
			Map extensions) throws RequestFailedException {
		require(Status.TALKING, "initiate a transfer");
		return consult(destination);
	}

	/**
	 * The other end of this held call and the other end of the consultation call are put through
	 * to each other; both calls of this DN end.
	 */
	public void completeTransfer(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.HELD, "complete a transfer");
		InteractionVoice consult = takeConsultation();
		if (consult == null) {
			throw new RequestFailedException("no consultation call to transfer to");
		}
		InteractionVoice party = unlink(this);
		InteractionVoice target = unlink(consult);
		if (target != null) {
			target.setRemoteNumber(remoteNumber());
		}
		if (party != null) {
			if (target != null) {
				link(party, target);
			} else {
				party.setRemoteNumber(consult.remoteNumber());
			}
		}
		consult.setStatus(Status.IDLE);
		setStatus(Status.IDLE);
	}

	public void initiateConference(String destination, String location, Map userData, Map reasons, Map extensions)
			throws RequestFailedException {
		require(Status.TALKING, "initiate a conference");
		consult(destination);
	}

	/**
	 * The consulted party joins: the consultation call ends and this call is taken back as a
	 * conference.
	 */
	public void completeConference(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.HELD, "complete a conference");
		InteractionVoice consult = takeConsultation();
		if (consult == null) {
			throw new RequestFailedException("no consultation call to join");
		}
		unlink(consult);
		consult.setStatus(Status.IDLE);
		setConference(true);
		setStatus(Status.TALKING);
	}

	/**
	 * This DN leaves; the other parties stay on the line.
	 */
	public void leaveConference(Map reasons, Map extensions) throws RequestFailedException {
		checkRunning();
		if (!isConference() || getStatus() == Status.IDLE) {
			throw new RequestFailedException("interaction " + getId() + " is not in a conference");
		}
		unlink(this);
		setConference(false);
		setStatus(Status.IDLE);
	}

	public void muteTransfer(String destination, String location, String queue, Map userData, Map reasons,
			Map extensions) throws RequestFailedException {
		require(Status.TALKING, "transfer");
		handOver(destination);
	}

	public void singleStepTransfer(String destination, String location, String queue, Map userData, Map reasons,
			Map extensions) throws RequestFailedException {
		require(Status.TALKING, "transfer");
		handOver(destination);
	}

	public void muteOn(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.TALKING, "mute");
		setMuted(true);
	}

	public void muteOff(Map reasons, Map extensions) throws RequestFailedException {
		require(Status.TALKING, "unmute");
		setMuted(false);
	}

	public String toString() {
		return "InteractionVoice " + getId() + " " + callType + " " + getStatus() + " ani=" + getANI() + " dnis=" + getDNIS()
				+ (isMuted() ? " muted" : "");
	}

	/**
	 * Rings the DN of that number when it is logged in here, else the outside party answers.
	 */
	private void dial(String destination) {
		synchronized (this) {
			ani = getDn().getCallableNumber();
			dnis = destination;
		}
		Dn target = getDn().getPlace().getFactory().findLoggedInDn(destination);
		if (target != null && target != getDn()) {
			InteractionVoice incoming = ring(target, getDn().getCallableNumber(), destination);
			link(this, incoming);
			setStatus(Status.DIALING);
			incoming.setStatus(Status.RINGING);
		} else {
			setStatus(Status.TALKING);
		}
	}

	private InteractionVoice consult(String destination) {
		setStatus(Status.HELD);
		InteractionVoice consult = new InteractionVoice(getDn(), Type.PHONE_CALL, CallType.CONSULT);
		getDn().add(consult);
		synchronized (this) {
			consultation = consult;
		}
		consult.dial(destination);
		return consult;
	}

	/**
	 * Sends the other end of this call on to the destination; this call ends.
	 */
	private void handOver(String destination) {
		InteractionVoice party = unlink(this);
		Dn target = getDn().getPlace().getFactory().findLoggedInDn(destination);
		if (target != null && target != getDn()) {
			InteractionVoice incoming = ring(target, remoteNumber(), destination);
			if (party != null) {
				link(party, incoming);
			}
			incoming.setStatus(Status.RINGING);
		}
		setStatus(Status.IDLE);
	}

	private void hangUp() {
		InteractionVoice other = unlink(this);
		setStatus(Status.IDLE);
		if (other != null && other.getStatus() != Status.IDLE) {
			other.hangUp();
		}
	}

	private static InteractionVoice ring(Dn target, String callingNumber, String calledNumber) {
		InteractionVoice incoming = new InteractionVoice(target, Type.PHONE_CALL, CallType.INTERNAL);
		synchronized (incoming) {
			incoming.ani = callingNumber;
			incoming.dnis = calledNumber;
		}
		target.add(incoming);
		return incoming;
	}

	/** number of the other end: the called one for calls made here, else the calling one */
	private synchronized String remoteNumber() {
		return (callType == CallType.OUTBOUND || callType == CallType.CONSULT) ? dnis : ani;
	}

	private void require(Status expected, String request) throws RequestFailedException {
		checkRunning();
		if (getStatus() != expected) {
			throw new RequestFailedException("cannot " + request + ": interaction " + getId() + " is " + getStatus());
		}
	}

	private void checkRunning() {
		getDn().getPlace().getFactory().checkRunning();
	}

	private static void link(InteractionVoice a, InteractionVoice b) {
		synchronized (InteractionVoice.class) {
			a.peer = b;
			b.peer = a;
		}
	}

	private static InteractionVoice unlink(InteractionVoice a) {
		synchronized (InteractionVoice.class) {
			InteractionVoice other = a.peer;
			a.peer = null;
			if (other != null && other.peer == a) {
				other.peer = null;
			}
			return other;
		}
	}

	private InteractionVoice peer() {
		synchronized (InteractionVoice.class) {
			return peer;
		}
	}

	private synchronized InteractionVoice consultation() {
		return consultation;
	}

	private synchronized InteractionVoice takeConsultation() {
		InteractionVoice consult = consultation;
		consultation = null;
		return consult;
	}

	private synchronized void setRemoteNumber(String number) {
		if (callType == CallType.OUTBOUND || callType == CallType.CONSULT) {
			dnis = number;
		} else {
			ani = number;
		}
	}

	private synchronized boolean isConference() {
		return conference;
	}

	private synchronized void setConference(boolean conference) {
		this.conference = conference;
	}

	private synchronized boolean isMuted() {
		return muted;
	}

	private synchronized void setMuted(boolean muted) {
		this.muted = muted;
	}
}
