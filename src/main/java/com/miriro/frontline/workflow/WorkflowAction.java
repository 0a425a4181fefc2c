/*
 * Wraps a single workflow action expression. The constructor parses the text with the workflow
 * manager's evaluator, and run evaluates the parsed node against an HTTP session and a workflow
 * Context. A failure in either step is rethrown as WfException, with a build code or a runtime
 * code.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.FlContext;

import javax.servlet.http.HttpSession;

/**
 * A workflow action is an expression parsed as a SyntaxNode with the
 * workflow evaluator. When run, the result can be stored in a context
 * variable. An action may also carry uris for an html page (edit and
 * return uris).
 */

public class WorkflowAction implements java.io.Serializable
{
    private static final org.apache.commons.logging.Log logger =
        org.apache.commons.logging.LogFactory.getLog(WorkflowAction.class);

    /**
     * Inner, non-static class, so each instance belongs to an enclosing WorkflowAction; beanId
     * starts null and changes only through setBeanId.
     */
    public class ActionUris
    {
        private String actionEditUri = null;
        private String actionReturnUri = null;
        private String beanId = null;

        public ActionUris( String actionEditUri,
            String actionReturnUri )
        {
            this.actionEditUri = actionEditUri;
            this.actionReturnUri = actionReturnUri;
        }

        public String getActionEditUri()
        {
            return this.actionEditUri;
        }

        public String getActionReturnUri()
        {
            return this.actionReturnUri;
        }

        public String getBeanId()
        {
            return this.beanId;
        }

        public void setBeanId( String beanId )
        {
            this.beanId = beanId;
        }
    }

    private com.miriro.frontline.SyntaxNode syntaxNode = null;
    private ActionUris actionUris = null;
    private String contextVarName = null;
    private String actionName = null;

    public WorkflowAction( FlContext context,
        String action,
        String actionEditUri,
        String actionReturnUri,
        String contextVariable )
        throws WfException
    {
        try
        {
            this.actionUris = null;
            // UI URIs exist only when an edit URI is given; for example, a null edit URI with
            // return URI "x" leaves actionUris null and isWithUi false.
            if ( actionEditUri != null )
            {
                this.actionUris = new ActionUris( actionEditUri,
                        actionReturnUri );
            }

            this.actionName = action;
            this.contextVarName = contextVariable;
            // Parsing reads the evaluator from the context's workflow manager, so that manager has
            // to exist before any action is built.
            syntaxNode = com.miriro.frontline.SyntaxNode.parse( action,
                context.getWorkflowManager().getWorkflowEvaluator() );

            logger.debug( "Syntax node is :" + syntaxNode );
        }
        catch ( Exception e )
        {
            // Only the message text of the underlying exception is carried into the WfException.
            throw new WfException( WfException.ACTION_BUILD_PROBLEM,
                "Cannot Parse the action [" + action + "] : \n" +
                e.getMessage() );
        }
    }

    /**
     * True exactly when the constructor received a non-null edit URI.
     */
    public boolean isWithUi()
    {
        return this.actionUris != null;
    }

    public ActionUris getActionUris()
    {
        return this.actionUris;
    }

    public void run( HttpSession session, Context context )
        throws WfException
    {
        try
        {
            Object result = syntaxNode.eval( session, context );
            // Without a variable name the result is discarded; with one, it is stored even when it
            // is null.
            if ( this.contextVarName != null )
            {
                context.setVariable( this.contextVarName, result );
            }
        }
        catch ( Exception e )
        {
            // Any exception thrown during evaluation or storage is rethrown under the
            // runtime-problem code, naming the action text.
            throw new WfException( WfException.ACTION_RUNTIME_PROBLEM,
                "cannot run [" + actionName + "] : \n" +
                e.getMessage() );
        }
    }

    public String getContextVarName()
    {
        return this.contextVarName;
    }

}
