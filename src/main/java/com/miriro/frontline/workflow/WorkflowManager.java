/*
 * Central registry for workflows and callable actions. reload rebuilds the action table first,
 * which also empties the workflow maps, registering the built-in helpers and then every class and
 * method pair stored in the database. It then parses each workflow whose status is ACTIF and
 * indexes it by id and by the SQL name of its object. Actions are keyed by lowercased method name,
 * so lookups ignore case, and a later registration under the same name replaces an earlier one.
 * The maps stay null until reloadActions runs, so it must come before any registration or lookup.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlManager;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.SyntaxEvaluator;
import com.miriro.frontline.WorkflowActionBean;
import com.miriro.frontline.WorkflowBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class WorkflowManager implements FlManager
{
    private static final org.apache.commons.logging.Log logger =
        org.apache.commons.logging.LogFactory.getLog(WorkflowManager.class);

    private FlContext context;
    private HashMap<String,Workflow> workflows; // id: <workflow>
    /**
     * Keyed by lowercased method name; for example, saveBean and SAVEBEAN share the key savebean.
     */
    private HashMap<String,Action> actions = null;  // <method in lower case> : <action>
    private SyntaxEvaluator workflowSyntaxEvaluator = null;
    private WorkflowParser workflowParser = null;
    /**
     * Maps an object's SQL name to the ids of the workflows registered for it.
     */
    private HashMap<String,Vector<String>> workflowsByObject;  // obj : vector of wkfid

    public WorkflowManager ( FlContext context ) throws FrontlineException
    {
        this.context = context;
        // A single evaluator per manager; WorkflowAction reads it through getWorkflowEvaluator
        // when it parses expressions.
        this.workflowSyntaxEvaluator = new ActionSyntaxEvaluator( context );
        this.workflowParser = new WorkflowParser( context );
    }

    public SyntaxEvaluator getWorkflowEvaluator()
    {
        return this.workflowSyntaxEvaluator;
    }

    public void reload() throws FrontlineException
    {
        reloadActions();
        reloadWorfklows();
    }

    public void reloadActions() throws FrontlineException
    {
        if ( actions != null )
        {
            actions.clear();
        }
        else
        {
            actions = new HashMap<String,Action>();
        }

        // The workflows and the object index are emptied here too, so after calling reloadActions
        // alone no workflows remain until reloadWorfklows runs.
        if ( workflows != null )
        {
            workflows.clear();
        }
        else
        {
            workflows = new HashMap<String,Workflow>();
        }

        if ( workflowsByObject != null )
        {
            workflowsByObject.clear();
        }
        else
        {
            workflowsByObject = new HashMap<String,Vector<String>>();
        }

        // add internal actions to the worflow manager
        WorkflowBaseActions.register( this.context, this );

        String[] fields =
        {"WfaClass",
         "WfaMethod"};

        Vector allactions =
            WorkflowActionBean.listSummary( this.context, fields );

        Enumeration enActions = allactions.elements();
        while ( enActions.hasMoreElements() )
        {
            Hashtable row = (Hashtable)enActions.nextElement();
            String className = (String) row.get ( "WfaClass" );
            String methodName = (String) row.get ( "WfaMethod" );

            // A row that fails to register is logged and the loop moves on to the next row.
            try
            {
                registerAction( className, methodName );
            }
            catch(Exception e)
            {
                logger.error( "Cannot register action [" + className + "." +
                methodName + "]", e );
            }
        }
    }

    public void reloadWorfklows() throws FrontlineException
    {
        // Only workflow rows whose status matches ACTIF are loaded.
        String [][] query =
        {
           { "WkfStatus:RefVal='ACTIF'" }
        };

        Vector<WorkflowBean> allworkflows  =
            WorkflowBean.list( this.context, query );

        Enumeration<WorkflowBean> enWorkflows = allworkflows.elements();

        while ( enWorkflows.hasMoreElements() )
        {
            WorkflowBean wkf = enWorkflows.nextElement();
            String wkfname = null;

            try
            {
                wkfname = wkf.getWkfName();
                String wkfobjid = wkf.getWkfObjID();
                // The stored text is turned into bytes with the platform default charset before
                // parsing.
                InputStream wkfcontent = new ByteArrayInputStream(wkf.getWkfContent().getBytes() );

                ObjectsBean obj = new ObjectsBean( wkfobjid, this.context );
                String object = obj.getObjSql();

                // No message bean and no wrapup merger are passed for workflows loaded from the
                // database.
                registerWorkflow( wkfcontent, wkfname, object, null,
                    new ActorAllowanceNotifier(), null);
            }
            catch(Exception e)
            {
                // A workflow that fails to build is logged, and the rest still load.
                logger.error( "Cannot build workflow [" + wkfname + "]", e );
            }
        }
    }

    public void terminate()
    {
    }

    public void registerAction( String className, String methodName )
        throws WfException
    {
        // A null class or method name is skipped without error.
        if ( className != null && methodName != null )
        {
            Action action = Action.fromString( className, methodName );
            this.actions.put( methodName.toLowerCase(), action );
        }
    }

    public void registerWorkflow( InputStream xml,
        String id,
        String object,
        MessagesBean msg,
        ActorAllowanceNotifier actorAllowanceNotifier,
        WrapupMerger merger)
        throws WfException
    {
        Workflow workflow = null;

        workflow = workflowParser.parse( xml, id, object, actorAllowanceNotifier );
        // A merger is attached only when one is supplied.
        if ( merger != null )
        {
            workflow.setWrapupMerger( merger );
        }

        if ( workflow != null )
        {
            workflows.put ( id, workflow );

            // The id is appended without a duplicate check; for example, registering id wf1 twice
            // for object Company gives the list [wf1, wf1], while the id map keeps the newer
            // workflow.
            Vector<String> wkfs = workflowsByObject.get( object );
            if ( wkfs == null )
            {
                wkfs = new Vector<String>();
            }

            wkfs.add( id );
            workflowsByObject.put( object, wkfs );
        }
    }

    public ActorAllowanceNotifierContact
        getActorAllowanceNotifierContact()
    {
        return new ActorAllowanceNotifierContact();
    }

    public Action getAction( String actionName )
        throws WfException
    {
        // The name is lowercased to match the keys that registerAction stores, so
        // getAction("SaveBean") finds savebean.
        actionName = actionName.toLowerCase();
        Action action = actions.get( actionName );
        if ( action == null )
        {
            throw new WfException ( WfException.ACTION_RUNTIME_NOSUCHACTION,
                "action [" + actionName + "] is not registered" );
        }

        return action;
    }

    public Workflow getWorkflowFromId( String id )
    {
        // Returns null for an id that is not registered.
        return workflows.get( id );
    }

    public Vector<String> getWorkflowFromObject( String object  )
    {
        // Returns null when no workflow has been registered for the object.
        return workflowsByObject.get( object );
    }

    /**
     * Parses the bean's workflow text with a separate parser and discards the result, so nothing
     * is registered; any parse error propagates to the caller.
     */
    public void validateWorkflowSyntax( WorkflowBean workflowbean )
        throws Exception
    {
        WorkflowParser wfParser = null;
        String wkfName = null;
        String object = null;
        InputStream wkfcontent = null;

        wkfName = workflowbean.getWkfName();
        String wkfobjid = workflowbean.getWkfObjID();
        wkfcontent = new ByteArrayInputStream( workflowbean.getWkfContent().getBytes() );

        ObjectsBean obj = new ObjectsBean( wkfobjid, this.context );
        object = obj.getObjSql();

        try
        {
            // Any exception from building the message bean is ignored, so it never blocks
            // validation.
            new MessagesBean ( workflowbean.getWkfMsgID(), this.context );
        }
        catch ( Exception e )
        {
        }

        wfParser = new WorkflowParser ( this.context );

        wfParser.parse ( wkfcontent, wkfName, object, new ActorAllowanceNotifier() );
    }
}
