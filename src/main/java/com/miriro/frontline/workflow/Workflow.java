/*
 * Holds one workflow definition bound to a SQL table: the fields it allows, its states and their
 * transitions, the read, edit and save page URIs, a workflow Context and an allowance notifier.
 * States must be added through registerState before registerTransition names them, since that
 * method resolves both ends by id and throws WfException when either is unknown. transitionFactory
 * copies every field registered so far into each new transition, so fields need registering before
 * transitions are built. getState picks the state that matches a bean and keeps it as the current
 * state, which getCurrentState then returns.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;

import java.util.Iterator;

public class Workflow implements java.io.Serializable
{
    private static final org.apache.commons.logging.Log logger =
        org.apache.commons.logging.LogFactory.getLog(Workflow.class);

    private String id;
    private String sqlTableName = null;
    private FieldsCollection fields = null;
    private StateCollection states = null;
    private ActorAllowanceNotifier notifier = null;
    /**
     * Shared by every caller of this instance: each call to getState or setCurrentState overwrites
     * it.
     */
    private State currentState = null;

    private String actionReadUri = null;
    private String actionEditUri = null;
    private String actionSaveUri = null;

    /**
     * Counter behind buildUid; it starts at 0, so the first uid handed out is 1.
     */
    private int uid = 0;
    /**
     * A fresh Context per workflow, built in the constructor and handed out by getWfContext.
     */
    private Context wfcontext;
    private String contextVariable = null;
    /**
     * Transient, so it is not serialized; with default Java deserialization it comes back null and
     * getFlContext then returns null.
     */
    private transient FlContext context = null;

    private WrapupMerger wrapupMerger = null;

    /**
     * The state collection stays null here and is created by the first registerState call.
     */
    public Workflow( FlContext context, String id, String label, String table,
        String actionReadUri,
        String actionEditUri,
        String actionSaveUri,
        String contextVariable,
        ActorAllowanceNotifier notifier )
    {
        this.sqlTableName = table;
        this.id = id;
        // The field collection is tied to the same table name that registerField later checks
        // fields against.
        this.fields = new FieldsCollection( this.sqlTableName, context );
        this.notifier = notifier;
        this.actionEditUri = actionEditUri;
        this.actionReadUri = actionReadUri;
        this.actionSaveUri = actionSaveUri;
        wfcontext = new Context();
        this.contextVariable = contextVariable;

        this.context = context;

        logger.debug( "Start new worfklow [" + this.id + "]" );
    }

    /**
     * Pre-increments, so successive calls return 1, 2, 3 and so on for this instance.
     */
    public int buildUid()
    {
        this.uid++;
        return this.uid;
    }

    /**
     * Only fields that belong to this workflow's table are accepted; any other field raises
     * WfException with the WORKFLOW_FIELD_REGISTER code.
     */
    public void registerField( Field field )
        throws WfException
    {
        if ( field.belongsToTable( this.context, this.sqlTableName ) )
        {
            this.fields.addField ( field );
        }
        else
        {
            throw new WfException( WfException.WORKFLOW_FIELD_REGISTER,
                "field [" + field +
                "] does not belong to workflow object" );
        }
    }

    public boolean isFieldAllowed( Field field )
    {
        boolean fContains = false;
        logger.debug( "Check for field [" + field + "] with hashcode [" +
                field.hashCode() + "]" );

        fContains = this.fields.contains( field );
        return fContains;
    }

    public FieldsCollection getAllowedFields()
    {
        return this.fields;
    }

    public String getTable()
    {
        return this.sqlTableName;
    }

    public String getId()
    {
        return this.id;
    }

    public ActorAllowanceNotifier getNotifier()
    {
        return this.notifier;
    }

    /**
     * The new state is linked to this workflow but not registered; the caller still has to pass it
     * to registerState.
     */
    public State stateFactory( String stateId )
    {
        logger.debug( "[wf:"+ this.getId() +  "] build a new sate for if [" +
            stateId + "]" );
        return new State( this, stateId );
    }

    /**
     * Every field already in the allowed collection is registered on the new transition with the
     * value 10.
     */
    public Transition transitionFactory( String tranID, String labelCode,
        String label, boolean fDirect )
    {
        Transition trans = new Transition( this, tranID, labelCode, label,
                fDirect );

         // add all fields of the workflow to the transition

         Iterator itFields = this.getAllowedFields().iterator();
         Field field;
         while ( itFields.hasNext() )
         {
              field = (Field) itFields.next();
              try
              {
                  trans.registerInterfaceField( field, 10 );
              }
              catch ( Exception e )
              {
                  // A field that cannot be added is logged and skipped, so the transition is still
                  // returned with the fields that did register.
                  logger.error( "cannot add workflow field " + field +
                      " to transition", e );
              }
         }

        return trans;
    }

    /**
     * Creates the state collection on first use, then adds the state to it.
     */
    public void registerState( State state )
    {
        logger.debug( "[wf:"+ this.getId() +  "] register State [" +
            state.getId() + "]" );
        if ( states == null )
        {
            states = new StateCollection( this );
        }
        this.states.addState( state );
    }

    public void registerTransition( Transition transition,
        String fromStateId,
        String toStateId )
        throws WfException
    {
        logger.debug( "[wf:"+ this.getId() +  "] registar new transition from" +
            " [" + fromStateId + "] to [" + toStateId + "]" );

        // Both ends are looked up by id, so the two states must already have been registered.
        State fromState = states.getStateById( fromStateId );
        State toState = states.getStateById( toStateId );
        if ( fromState == null )
        {
            throw new WfException( WfException.STATE_REGISTER_NOSUCHSTATE,
                "cannot register transition [" + transition.getId() +
                "] as source state is unknown" );
        }
        if ( toState == null )
        {
            throw new WfException( WfException.STATE_REGISTER_NOSUCHSTATE,
                "cannot register transition [" + transition.getId() +
                "] as target state is unknown" );
        }

        // The target state is recorded on the transition, and the transition is then attached to
        // its source state.
        transition.registerState( toState );
        fromState.registerTransition( transition );
    }

    public State getState( BasicBean bean )
        throws WfException
    {
        logger.debug( "[wf:"+ this.getId() +  "] get matching state" );
        // Whatever the collection returns for this bean replaces currentState, so the result of
        // the latest lookup is what getCurrentState reports.
        this.currentState = states.getMatchingState( bean );
        logger.debug( "[wf:"+ this.getId() +  "] found matching state:" +
            this.currentState );
        return this.currentState;
    }

    public String toString()
    {
        return this.id;
    }

    /**
     * Returns the text of the state collection rather than the id.
     */
    public String toString( boolean fComplete )
    {
        return this.states.toString();
    }

    public State getCurrentState()
    {
        return this.currentState;
    }

    public void setCurrentState( State currentState )
    {
        this.currentState = currentState;
    }

    public Context getWfContext()
    {
        return wfcontext;
    }

    public FlContext getFlContext()
    {
        return this.context;
    }

    public String getContextVariable()
    {
        return this.contextVariable;
    }

    public WrapupMerger getWrapupMerger()
    {
        return wrapupMerger;
    }

    public void setWrapupMerger( WrapupMerger merger )
    {
        this.wrapupMerger = merger;
    }

    public String getActionReadUri()
    {
        return actionReadUri;
    }

    public String getActionEditUri()
    {
        return actionEditUri;
    }

    public String getActionSaveUri()
    {
        return actionSaveUri;
    }
}
