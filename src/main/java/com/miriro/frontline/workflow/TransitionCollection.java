package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Transitions Collection is just a hashtable of strings and transitions
 * Labels in this hashtable may or maynot be unique, the key though must
 * be unique
 */
public class TransitionCollection extends Hashtable {

    private static final Log logger = LogFactory.getLog(TransitionCollection.class);

	// require a unique id into the workflow for each state
	private String buildUID(Workflow wf) {
		int uid = wf.buildUid();
		return String.valueOf(uid);
	}
	private String buildUID(Transition t) {
		return t.getId();
	}

	/**
	 * The key is the transition's own id. A duplicate is rejected instead of overwriting, and a
	 * null id makes Hashtable throw NullPointerException.
	 */
	public String add(Transition transition) throws WfException {
		String uid = buildUID(transition);
		if (this.containsKey(uid)) {
			throw new WfException(WfException.TRANSITON_REGISTER_PROBLEM, "transition id is not unique for state");
		}
		this.put(uid, transition);
		return uid;
	}

	public Transition getTransition(String transitionUID) throws WfException {
		Transition transition = (Transition)this.get(transitionUID);
		// Throws instead of returning null, so callers never get a null transition.
		if (transition == null) throw new WfException(WfException.TRANSITON_RUNTIME_NOSUCHTRANSITION, "no such transition for uid:"+transitionUID);
		return transition;
	}

	// from this available transitions, check out the ones available
	// for user. Note that depending on the transitions (some has no
	// filter according to the bean) we may indeed perform some sql.

	public TransitionCollection getAvailableTransition(BasicBean bean, String actorID) {
		// Keeps the same Transition instances under the same keys. A transition whose check throws
		// is silently left out.
		TransitionCollection availTransitions = new TransitionCollection();

		Enumeration transitionUids = this.keys();
		while (transitionUids.hasMoreElements()) {
			try {
				String uid = (String) transitionUids.nextElement();
				Transition transition = this.getTransition(uid);

				if (transition.availableForActor(bean, actorID)) {
					availTransitions.put(uid, transition);
				}
			} catch(Exception e) {}
		}

		return availTransitions;
	}

    @Override
	public String toString() {
		String s = new String();

		Enumeration transitionUids = this.keys();
		while (transitionUids.hasMoreElements()) {
			try {
				String uid = (String) transitionUids.nextElement();
				Transition transition = this.getTransition(uid);
				s += "\t[uid="+uid+"] "+transition+"\n";
			} catch(Exception e) {}
		}
		return s;
	}

	public Vector getUITransitions() {
		Vector uiTransitions = new Vector();

		// The order follows Hashtable enumeration, not the order of registration.
		Enumeration transitionUids = this.keys();
		while (transitionUids.hasMoreElements()) {
			try {
				String uid = (String) transitionUids.nextElement();
				Transition transition = this.getTransition(uid);

				uiTransitions.add(transition.UITransitionFactory(uid));
			} catch(Exception e) {}
		}

		return uiTransitions;
	}

}
