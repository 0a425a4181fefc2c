/*
 * Static helpers that workflow expressions can call as actions: reading and writing bean
 * properties, creating, loading, saving and identifying beans, and running a transition of another
 * workflow on a bean. register(context, wfm) enters seven of these helpers into a WorkflowManager
 * by class and method name. A helper that fails to register is logged as a warning without
 * stopping the rest. Bean classes are located through a naming convention and reflection.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import javax.servlet.http.HttpSession;

public class WorkflowBaseActions
{
    private static final org.apache.commons.logging.Log logger =
     org.apache.commons.logging.LogFactory.getLog(WorkflowBaseActions.class);

    // Bean basic function
    public static Object getProperty ( BasicBean bean, String propertyName )
        throws Exception
    {
        return bean.getProperty( propertyName );
    }

    public static void setProperty ( BasicBean bean,
        String propertyName,
        Object value )
        throws Exception
    {
        // The value is cast to String, so any non-String value raises ClassCastException.
        bean.setProperty( propertyName, (String) value );
    }

    /**
     * The bean class is found by naming convention: sqlName "Company" gives
     * com.miriro.frontline.CompanyBean, then the same name in the CustomPackage package. A null id
     * yields a new unpopulated bean, otherwise it is populated from that id.
     */
    public static BasicBean createLoadBean( FlContext context, String sqlName,
        String id )
        throws Exception
    {
        BasicBean result = null;
        Class beanClass = null;

        try
        {
            // The first lookup tries the framework package, and the custom package is tried only
            // when this lookup fails.
            beanClass = Class.forName ( "com.miriro.frontline." + sqlName +
                "Bean" );
        }
        catch ( java.lang.ClassNotFoundException e )
        {
            // Look if the bean is defined in a custom package
            String customPackage = context.getContextParameter ( "CustomPackage" );
            try
            {
                beanClass = Class.forName ( customPackage + "." + sqlName +
                    "Bean" );
            }
            catch ( java.lang.ClassNotFoundException e2 )
            {
                // Reached only when neither package holds the class.
                throw new FrontlineException ( "[BasicBean.getProperty] Class not found " + "for object [" + sqlName + "]" );
            }
        }

        // Reflection needs an accessible no-argument constructor; the context is set before
        // populateFromID runs.
        result = ( BasicBean ) beanClass.newInstance();
        result.setContext( context );

        if ( id != null )
        {
            result.populateFromID( id );
        }

        return result;
    }

    public static BasicBean createBean( FlContext context, String sqlName )
        throws Exception
    {
        return createLoadBean( context, sqlName, null );
    }


    public static BasicBean loadBean( FlContext context, String sqlName, String id )
        throws Exception
    {
        return createLoadBean ( context, sqlName, id );
    }

    public static void saveBean( BasicBean bean )
        throws Exception
    {
        bean.save();
    }

    /**
     * Returns the bean's id, or null when getID throws, because any exception from it is
     * swallowed.
     */
    public static String displayBean( BasicBean bean )
        throws Exception
    {
        String id = null;

        try
        {
            id = bean.getID();
        }
        catch ( Exception e )
        {
        }

        return id;
    }

    /**
     * Finds the workflow by id through the bean's own context, picks the state that matches the
     * bean, which also becomes that workflow's current state, and runs the named transition from
     * there.
     */
    public static void callWorkflow( HttpSession session, BasicBean bean,
        String workflowid, String transitionName )
        throws Exception
    {
        FlContext context = bean.getContext();
        Workflow workflow = context.getWorkflowManager().
            getWorkflowFromId( workflowid );
        State state = workflow.getState( bean );

        state.run( session, bean, transitionName );
    }

    public static void register( FlContext context, WorkflowManager wfm,
        String classe, String action )
    {
       // Registration errors are caught and logged as warnings, so one bad entry never aborts the
       // rest.
       try
       {
          wfm.registerAction( classe, action );
       }
       catch ( Exception e )
       {
           logger.warn
               ( "WORKFLOW: cannot register [" + classe + "." + action +
                   "]:" + e.getMessage() );
       }
    }

    /**
     * Registers seven helpers; getProperty and setProperty, for example, are stored under the
     * lowercased keys getproperty and setproperty.
     */
    public static void register( FlContext context, WorkflowManager wfm )
    {
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "getProperty" );
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "setProperty" );
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "createBean" );
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "loadBean" );
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "saveBean" );
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "callWorkflow" );
        register( context, wfm,
            "com.miriro.frontline.workflow.WorkflowBaseActions",
                "displayBean" );

    }
}
