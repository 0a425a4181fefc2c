// Stand-in for com.genesyslab.ail.Place (Genesys AIL, not served by any registry): a work place with
// its DNs (the stand-in gives each place one DN, numbered as the place is named), where an agent
// logs in, gets ready and makes calls. State in memory only.
package com.genesyslab.ail;

import com.genesyslab.ail.exception.RequestFailedException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Place {

	public enum Action {
		NEW_PHONECALL
	}

	private final AilFactory factory;
	private final String id;
	private final List<Dn> dns = new ArrayList<Dn>();
	private Agent agent;

	Place(AilFactory factory, String id) {
		this.factory = factory;
		this.id = id;
		dns.add(new Dn(this, id));
	}

	public String getId() {
		return id;
	}

	public boolean isEnabled() {
		// This stub always answers true, whereas the real AIL reports whether the place is enabled
		// in the configuration.
		return true;
	}

	public Collection getDns() {
		return dnList();
	}

	/**
	 * Logs the DNs in with the given login, not ready. The answer maps each DN id to null when it
	 * was logged in, or to the RequestFailedException saying why not.
	 */
	public Map login(String loginId, String password, String queue, Dn.Workmode workmode, Map reasons, Map extensions) {
		factory.checkRunning();
		Agent lookedUp = factory.takeLastPerson();
		synchronized (this) {
			if (lookedUp != null) {
				agent = lookedUp;
			}
		}
		Map<String, RequestFailedException> result = new HashMap<String, RequestFailedException>();
		for (Dn dn : dnList()) {
			// Only a null or empty login id fails here. The password, queue, workmode, reasons and
			// extensions are ignored in this stub, whereas the real AIL passes them with the login
			// request to the telephony server, which can refuse it.
			if (loginId == null || loginId.length() == 0) {
				result.put(dn.getId(), new RequestFailedException("no login id for DN " + dn.getId()));
			} else {
				dn.login();
				result.put(dn.getId(), null);
			}
		}
		if (agent != null) {
			agent.addPlace(this);
		}
		return result;
	}

	public boolean isPossible(Action action) {
		for (Dn dn : dnList()) {
			if (dn.getStatus() != Dn.Status.LOGGED_OUT) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A new outbound voice interaction, idle, on the place's first DN.
	 */
	public Interaction createInteraction(MediaType mediaType, Interaction parent, String queue) {
		factory.checkRunning();
		Dn dn = dnList().get(0);
		InteractionVoice interaction = new InteractionVoice(dn, Interaction.Type.PHONE_CALL_OUTBOUND, InteractionVoice.CallType.OUTBOUND);
		dn.add(interaction);
		return interaction;
	}

	public void ready() {
		ready(null, Dn.Workmode.UNKNOWN, null, null);
	}

	public void notReady() {
		notReady(null, Dn.Workmode.UNKNOWN, null, null);
	}

	public void ready(String queue, Dn.Workmode workmode, Map reasons, Map extensions) {
		factory.checkRunning();
		for (Dn dn : dnList()) {
			dn.setReady(true);
		}
	}

	public void notReady(String queue, Dn.Workmode workmode, Map reasons, Map extensions) {
		factory.checkRunning();
		for (Dn dn : dnList()) {
			dn.setReady(false);
		}
	}

	void logout(Agent from, Map<String, String> failures) {
		for (Dn dn : dnList()) {
			if (!dn.logout()) {
				failures.put(dn.getId(), "DN " + dn.getId() + " has a call in progress");
			}
		}
		synchronized (this) {
			if (agent == from && failures.isEmpty()) {
				agent = null;
				from.removePlace(this);
			}
		}
	}

	synchronized Agent getAgent() {
		return agent;
	}

	AilFactory getFactory() {
		return factory;
	}

	List<Dn> dnList() {
		return new ArrayList<Dn>(dns);
	}
}
