package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;

import java.io.Serializable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A workflow edge: one target state, per-field UI constraints, an optional actor allowance and an
 * ordered list of actions run when the transition is taken.
 */
public class Transition implements Serializable{

    private static final Log logger = LogFactory.getLog(Transition.class);

	private String id;
	private String labelCode, label;

	//define if access is direct (e.g. from menu)
	// or indirect (e.g. from another screen)
	private boolean isDirect = false;

	private State state;

    private FieldsCollection readOnlyFields = null;
	private FieldsCollection mandatoryFields = null;
	private FieldsCollection hiddenFields = null;

	/**
	 * Only these three codes are accepted by registerInterfaceField and getInterfaceField. Any
	 * other value is just logged at debug level.
	 */
	public static final int FIELD_READONLY = 10;
	public static final int FIELD_MANDATORY = 11;
	public static final int FIELD_HIDDEN = 12;


	// transition may have specific notification allowance
	private Workflow workflow;
	private NotificationContacts notificationAllowance;
	/**
	 * Set by every registerAllowance* call. While it stays false, availableForActor lets every
	 * actor through.
	 */
	private boolean fApplyActorAllowance = false;

	// vector containing workflow actions for this transition
	private Vector<WorkflowAction> actions = null;

	// index of current action in the action vector: to take care
	// of current status while navigating through UI
	private int currentActionIndex = 0;

    // Bean related
    private BasicBean currentBean;

	// contructor

	public Transition(Workflow wf,
			 String id,
			 String labelCode,
			 String label,
			 boolean fDirect
	) {
        this.label = label;
        this.labelCode = labelCode;
        this.workflow = wf;
        this.id = id;

        FlContext context = wf.getFlContext();

        // all fields collections have to be built
        // after workflow has been successfully populated
        // to keep table synchronization

		this.readOnlyFields = new FieldsCollection(this.workflow.getTable(), context);
		this.mandatoryFields = new FieldsCollection(this.workflow.getTable(), context);
		this.hiddenFields = new FieldsCollection(this.workflow.getTable(), context);

		this.isDirect = fDirect;

		this.actions = new Vector<WorkflowAction>();

		this.notificationAllowance = new NotificationContacts(context, this.workflow.getTable(), new ActorAllowanceNotifier());
	}

	// called by the state to register what it can lead to
	public void registerState(State toState) {
		// A transition has a single target, so a second call replaces the first.
		this.state = toState;
	}

	// registrations
	public void registerAllowanceField(Field field) throws WfException {

		// Actually we need to postpone the construction of the bean,
		// so we cannot add now the contact, only the field which is related

		this.fApplyActorAllowance = true;
		this.notificationAllowance.registerNotifierContactByField(field);
	}

	public void registerAllowanceFobField(Field field, Field externalField) throws WfException{
		this.fApplyActorAllowance = true;
		this.notificationAllowance.registerNotifierContactByFobField(field, externalField);
	}

	public void registerAllowanceRole(String roleCode) throws WfException {
		this.fApplyActorAllowance = true;
		// Role allowance is resolved through the "ActID" field.
		this.notificationAllowance.registerNotifierContactByRole(roleCode, new Field("ActID"));
	}

	/**
	 * A field with an unknown type is dropped after a debug log, and no exception is thrown.
	 */
	public void registerInterfaceField(Field field, int fieldType) throws WfException {
		switch(fieldType) {
			case FIELD_READONLY:
				this.readOnlyFields.addField(field); break;
			case FIELD_MANDATORY:
				this.mandatoryFields.addField(field); break;
			case FIELD_HIDDEN:
				this.hiddenFields.addField(field); break;
			default:
				logger.debug("cannot register ["+field+"] for type ["+fieldType+"]");
		}
	}

	/**
	 * Returns null for an unknown type.
	 */
	public FieldsCollection getInterfaceField(int fieldType) {
		FieldsCollection fc = null;
		switch(fieldType) {
			case FIELD_READONLY:
					fc = this.readOnlyFields; break;
			case FIELD_MANDATORY:
					fc = this.mandatoryFields; break;
			case FIELD_HIDDEN:
					fc = this.hiddenFields; break;
			default:
				logger.debug("cannot get fields for type ["+fieldType+"]");
		}
		return fc;
	}

	/**
	 * Contacts are rebuilt from the given bean on every call. The actor is wrapped as a contact
	 * with an empty first argument, and membership of that contact decides the result.
	 */
	public boolean availableForActor(BasicBean bean, String actorID) {
		boolean fAvailable = true;

		if (this.fApplyActorAllowance) {
			// construct the contact with the bean values
			ActorAllowanceNotifier notifier = this.notificationAllowance.addNotifierContactForBean(bean);

			// find if available for this user, and say so
			fAvailable = notifier.belongs(notifier.contactFactory().build("", actorID));

			// Reached whether or not the actor belongs.
			notifier.notifyContacts();
		}

		return fAvailable;
	}

	/**
	 * The id given here is what the tag later sends back as wftranid. TransitionCollection passes
	 * its key, which is the transition's own id.
	 */
	public UITransition UITransitionFactory(String id) {
		return new UITransition(id, this.labelCode, this.label, this);
	}

	public void registerAction(FlContext context,
							   String actionName,
							   String contextVar,
							   String actionEditUri,
							   String actionReturnUri) throws WfException {
		this.actions.add(
				new WorkflowAction(context,
								   actionName,
								   actionEditUri,
								   actionReturnUri, contextVar));
	}

	/* RECURSIVE
	 * run the workflow action this.currentStep
	 * navigate through UI form or not
	 * if with UI, will do it through session
	 * Action could be chained actions
	 * actions without UI would be started back here directly
	 * RETURN THE URL TO ACTION OR NULL WHEN ALL DONE */
	public String run_old(HttpSession session) throws WfException {
		String id = null;
		String url = null;

		// Get current bean id
		try {
			id = this.currentBean.getID();
		} catch(Exception e) {}

		if (this.currentActionIndex < this.actions.size()) {
			WorkflowAction action = this.actions.get(this.currentActionIndex);

			action.run(session, workflow.getWfContext());
			this.currentActionIndex++;

			if (action.isWithUi()) {
				url = url + "&id=" + id;
			} else {
				// run old next action
				this.run_old(session);
			}

		} else {
			// all actions done: run is finished
            // set current index to 0
        	this.currentActionIndex = 0;

			// cleanup the session: the flow is finished
	        session.removeAttribute(Transition.getSessionTransitionId(id));

			// go to the next state
			State targetState = this.getTargetState();
			targetState.makeCurrent(this.currentBean);
			// confirm state for notificatinos if required
			targetState.confirm(this.currentBean);
		}
		return url;
	}

    /**
     * A failed reload is only logged, and the run goes on with the bean's in-memory values.
     */
    private void reloadBean() {
        // Force bean data to be reloaded to refresh the persisted data
        try {
            currentBean.populateFromID(currentBean.getID());
        } catch(Exception e) {
            logger.error("Cannot refresh the bean", e);
        }
    }

    /*
     * run the workflow actions from this.currentActionIndex
     * navigate through UI form or not
     * if with UI, will do it through session
     * Action could be chained actions
     * RETURN THE URIS OF THE UI ACTION OR NULL WHEN ALL DONE */
    public WorkflowAction.ActionUris run(HttpSession session, String id) throws WfException {
        WorkflowAction.ActionUris actionUris = null;
        boolean fNoUi = true;

        // Restore session bean
        WorkflowSessionContext wfsc = (WorkflowSessionContext) session.getAttribute(Transition.getSessionTransitionId(id));
        // The bean and the position are read from the session, so each session resumes its own
        // run.
        this.currentBean = wfsc.getBean();
        this.currentBean.setSession(session);
        currentActionIndex = wfsc.getActionIndex();

        // Get workflow context and setup context environment with session and bean
        Context wfContext = this.workflow.getWfContext();
        wfContext.setVariable("session", session);
        wfContext.setVariable(this.workflow.getContextVariable(), this.currentBean);
        // These variables are set before the reload and before any action, so actions can read
        // them from the context.
        wfContext.setVariable("context", this.currentBean.getContext());

        // Reload the bean from the database
        reloadBean();

        // Flag the bean as already notified while the actions run
        this.currentBean.putExternalData("alreadynotified", "true");

        // Get current bean id
        try {
            // The bean's own id replaces the argument when it can be read, otherwise the argument
            // is kept. This value is also used for the session key removed at the end.
            id = this.currentBean.getID();
        } catch(Exception e) {}

        // Go through all actions from the last position until an action that needs the user
        // interface is encountered
        while (currentActionIndex < this.actions.size() && fNoUi) {
            actionUris = null;
            WorkflowAction action = this.actions.get(currentActionIndex);

            action.run(session, wfContext);
            currentActionIndex++;
            // The index is stored right after each action, so a return from a UI action continues
            // with the next action instead of repeating this one.
            wfsc.setActionIndex(currentActionIndex);

            if (action.isWithUi()) {
                // The action needs the user interface
                // Stop the loop and return the URI
                fNoUi = false;
                actionUris = action.getActionUris();
                String idToDisplay = null;

                // Check if the action asks a record id to be displayed
                String actionVarName = action.getContextVarName();
                if (actionVarName != null) {
                    idToDisplay = (String)wfContext.getVariable(actionVarName);
                }

                // Stays null when the action names no context variable.
                actionUris.setBeanId(idToDisplay);
            }
        }

        // Still true only when the loop ended by running out of actions.
        if (fNoUi) {
            // run is finished
            // set current index to 0
            currentActionIndex = 0;

            // cleanup the session: the flow is finished
            session.removeAttribute(Transition.getSessionTransitionId(id));

            // go to the next state
            State targetState = this.getTargetState();

            // Clear the flag before the final update to the database
            currentBean.putExternalData("alreadynotified", "false");
            // The session entry is already removed here, so an exception from makeCurrent or
            // confirm leaves nothing for run to resume.
            targetState.makeCurrent(this.currentBean);
            // confirm state for notifications if required
            targetState.confirm(this.currentBean);

            // Clean up the workflow context
            wfContext.clear();
        }
        return actionUris;
    }

	/**
	 * Example: id "42" gives "transition_42".
	 */
	public static String getSessionTransitionId(String id) {
		String result = "transition_";
		result = result + id;
		return result;
	}

	// accessors
	public State getTargetState() {
		return this.state;
	}

	public boolean isDirect() {
		return this.isDirect;
	}

    @Override
    public String toString() {
        return "transition [" + this.label + "] to " + this.getTargetState();
    }

	public Workflow getWorkflow() {
		return this.workflow;
	}

	public String getId() {
		return this.id;
	}

    public BasicBean getCurrentBean() {
        return currentBean;
    }
}
