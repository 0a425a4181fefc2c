package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represent the state of a workflow. In this level, all the transitions
 * belonging to the state are defined. Each transition define how to change from one
 * state to another.
 * 
 * Each state is represented by the value it expects from each field. The
 * hashcode is the one of the map of expected field values, so that states
 * are compared on those values.
 * 
 * Each state may define one or serveral contacts which may be notified if a valid
 * workflow context is found. These contacts may be derived from a role name or
 * from fields.
 */
public class State {
	private static final Log logger = LogFactory.getLog(State.class);
	private String id;
	private String sqlTable;
	private TreeMap<String, String> fieldsValue;
	private TransitionCollection transitions;
	private NotificationContacts notificationContact;
	private Workflow workflow;

	public State(Workflow wf, String stateId) {
		this.id = stateId;
		workflow = wf;
		sqlTable = wf.getTable();
		fieldsValue = new TreeMap<String, String>();
		transitions = new TransitionCollection();
		// Each state has its own contact registrations but shares the workflow's notifier.
		notificationContact = new NotificationContacts(wf.getFlContext(),sqlTable, workflow.getNotifier());
	}
	public String getId() {
		return id;
	}
	/**
	 * Registers the value expected by this state for a field.
	 * The field has to be allowed by the workflow and the value not null.
	 * @param field
	 * @param value
	 * @throws WfException
	 */
	public void registerFieldValue(Field field, String value)
			throws WfException {
		// Registering the same field again replaces its value; the key is the field name.
		logger.debug("Attempt to register ["+field+"="+value+"] for state "+getId());
		if( ! workflow.isFieldAllowed(field) || value == null) {
			throw new WfException(
					WfException.STATE_REGISTER_FIELDNOTALLOWED,
					"Field ["+field+"] for state ["+getId()+"] is not allowed or value is incorrect");
		}		
		logger.debug("Success");
		fieldsValue.put(field.name(), value);
	}
	public String getFieldValue(Field field) {
		return fieldsValue.get(field.name());
	}
	public void registerTransition(Transition transition) throws WfException {
		transitions.add(transition);
	}
	public void registerNotificationByField(Field objField) throws WfException {
		notificationContact.registerNotifierContactByField(objField);
	}
	public void registerNotificationByFobField(Field objField, Field extField) throws WfException {
		notificationContact.registerNotifierContactByFobField(objField, extField);
	}

	/**
	 * Registers the actors of the role, using their ActMail field.
	 * @param roleCode
	 * @throws WfException 
	 */
	public void registerNotificationByRole(String roleCode) throws WfException {
		notificationContact.registerNotifierContactByRole(roleCode,new Field("ActMail"));
	}
	
	
	/*
	 * This method is used to inform the contacts depending if the workflow
	 * is allowed in this step or not.
	 */
	private void notifyContacts(BasicBean bean) {
		ActorAllowanceNotifier notifier = notificationContact.addNotifierContactForBean(bean);
		notifier.notifyContacts();
	}
	/**
	 * Returns the transitions of this state available for the bean and actor.
	 * @return
	 */
	public TransitionCollection getTransitions(BasicBean bean, String actorID) {
		return transitions.getAvailableTransition(bean, actorID);
	}
	/**
	 * Returns all the transitions of this state.
	 * @return
	 */
	public TransitionCollection getTransitions() {
		return transitions;
	}
	/**
	 * Sets every expected value, then saves once. A property that cannot be set is logged and
	 * skipped, and a failed save is only logged, so the caller gets no signal.
	 */
	public void makeCurrent(BasicBean bean) {

		// Browse through all the field
		Set<String> fields = fieldsValue.keySet();
		Iterator<String> allFields = fields.iterator();
		while (allFields.hasNext()) {
			String field = allFields.next();
			String value = fieldsValue.get(field);
			try {
				bean.setProperty(field, value);
			} catch (Exception e) {
				logger.error("Cannot set [" + field + "=" + value + "] for bean",e);
			}
		}
		try {
			bean.save();
		} catch (Exception e) {
			logger.error("Failed to save the bean", e);
		}
	}
	/**
	 * Collects the contacts for the bean into the shared notifier, then clears it.
	 */
	public void confirm(BasicBean bean) {
		notifyContacts(bean);
	}
	private Transition getTransition(String transitionUid)throws WfException {
		Transition transition = null;
		transition = transitions.getTransition(transitionUid);
		return transition;
	}
	/**
	 * get a transition by its id.
	 * @param transitionUid
	 */
	public Transition run(HttpSession session, BasicBean bean, String transitionUid) throws WfException {
		return getTransition(transitionUid);
	}
	@Override
	public String toString() {		
		return id;
	}	
	public String toString(boolean fComplete) {
		String s = new String();
		s = s + "State:" + this + "\n";
		s = s + transitions.toString();

		return s;
	}
	/**
	 * Overriden to find out similar state based on value and not
	 * on the inner memory object address
	 */
	@Override
	public int hashCode() {		
		// Depends only on the expected values, so two states with the same field values hash alike
		// whatever their id or transitions. Registering further values changes the hash of a state
		// already held in a hash collection.
		return fieldsValue.hashCode();
	}
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof State)) {
			return false;
		}
		State s = (State)o;
		return fieldsValue.equals(s.fieldsValue);
	}
	public Comparator<?> comparator() {
		// Always null, since fieldsValue uses natural String order.
		return fieldsValue.comparator();
	}
	
}
