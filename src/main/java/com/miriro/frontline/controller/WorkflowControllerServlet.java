/*
 * Handles workflow requests on top of ControllerServlet. The wfcall request parameter selects one
 * of three handlers: "rt" prepares a transition, "r" runs it, and "ra" points the forward at the
 * workflow action JSP. Each handler adjusts a per-request copy of the configured forward, and the
 * four-argument processForward then acts on it by its type. processTransition and processRun share
 * state through a session attribute keyed by Transition.getSessionTransitionId(id). A transition
 * call must therefore come before a run call with a matching id. Request attributes named below
 * carry field lists and the transition label to the JSP.
 */
package com.miriro.frontline.controller;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.workflow.State;
import com.miriro.frontline.workflow.Transition;
import com.miriro.frontline.workflow.UITransition;
import com.miriro.frontline.workflow.Workflow;
import com.miriro.frontline.workflow.WorkflowAction;
import com.miriro.frontline.workflow.WorkflowSessionContext;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Workflow Controller Servlet
 *
 */
public class WorkflowControllerServlet extends ControllerServlet {
	private static final Log logger = LogFactory.getLog(WorkflowControllerServlet.class);
	
	/**
	 * Appended to ACTION forward paths when addFlSuffix is true, and one of the two suffixes
	 * changeActionSuffix swaps between.
	 */
	public final static String SUFFIX = ".wf";
	public final static String WORKFLOW_JSP = "/workflow/workflow_action.jsp";
    public final static String WORKFLOW_JAVASCRIPT = "/workflow/js/workflow.js";    
    /**
     * Request parameter names read by the handlers and written into the routing URL that
     * processRun builds.
     */
    public final static String WF_REQ_PARAM_WORKFLOW_ID = "wfid";    
    public final static String WF_REQ_PARAM_TRANSITION_ID = "wftranid";
    public final static String WF_REQ_PARAM_WFCALLTYPE = "wfcall";
    public final static String WF_REQ_PARAM_ACTIONCALL = "wfreturnaction";
    public final static String WF_REQ_PARAM_BEAN_NAME = "wfbeanname";    
    public final static String WF_REQ_PARAM_BEAN_ID = "wfbeanid";
    /**
     * Request attribute names that processTransition and processRun set for the workflow page.
     */
    public final static String WF_REQ_ATTRIB_MANDATORYFIELDS = "wffldsmand";
    public final static String WF_REQ_ATTRIB_READONLYFIELDS = "wffldsro";
    public final static String WF_REQ_ATTRIB_HIDDENFIELDS = "wffldshidden";
    public final static String WF_REQ_ATTRIB_TRANSITION_LABEL = "wftranlbl";
    
    // CONSTANTS USED FOR PARAMETERS
    public final static String WFCALL_TYPE_RUNTRANSITION = "rt";
	/**
	 * Values of the wfcall parameter that choose the handler in processForward.
	 */
	public final static String WFCALL_TYPE_RUN = "r";
	public final static String WFCALL_TYPE_RUNACTION = "ra";
  
  /////////////////////////////////////
  // Methods
  /////////////////////////////////////

  public String getServletInfo()
  {
    return "E-DEAL CRM Workflow Controller Servlet";
  }

    protected boolean processForward(ActionDescriber actionDesc, String code,HttpServletRequest request,
                                     HttpServletResponse response)
      throws ServletException, IOException {
        FlRequest flRequest = new FlRequest(request);
        // Read from the request parameters only, not from request attributes.
        String wfCallType = flRequest.getParameter(WF_REQ_PARAM_WFCALLTYPE);
        
        // The configured describer is shared across requests, so the handlers change the type,
        // action and JS includes of a copy made for this request.
        ForwardDescriber fd = (ForwardDescriber)actionDesc.getForwards().get(code);
        fd = new ForwardDescriber(fd.getType(), fd.getCode(), fd.getAction(), fd.getPage(), fd.isContinueToNext(), fd.getBody(),
        		fd.getForwardAttr(), fd.getKeepAttr(), fd.getJsIncludes(), fd.getUserChoiceDescriber(), fd.getFielNotEmptyDescribers());
        // Any other wfcall value leaves the copy unchanged, so the configured forward is followed
        // as is.
        if (wfCallType.equals(WFCALL_TYPE_RUNTRANSITION)) {
        	fd = processTransition(fd,request, response);
        } else if (wfCallType.equals(WFCALL_TYPE_RUN)) {
        	fd = processRun(fd,request, response);
        } else if (wfCallType.equals(WFCALL_TYPE_RUNACTION)) {
        	fd = processRunAction(fd,request, response);
        }
        
        // A null result falls back to the default page configured for this action's class and
        // forward code.
        if (fd == null) {
        	forwardTo(config.getDefaultPage(actionDesc.getClassName(), code),request, response);
        	return true;
        }
        
        
        // Passes false, so ACTION paths set by the handlers are forwarded without having ".wf"
        // appended.
        return processForward(fd,request,response, false);
    }

    /**
     * Returns true once it has forwarded somewhere; it returns false only for CONTINUE, where
     * nothing is forwarded.
     */
    protected boolean processForward(ForwardDescriber desc, HttpServletRequest request, HttpServletResponse response, boolean addFlSuffix)
      throws ServletException, IOException {
      if (desc == null) {
        logger.warn("No ForwardDescriber passed in! Going to default page");
        forwardTo(config.getDefaultPage(),request, response);
        return true;
      }



      // What do next?
      switch (desc.getType()) {
        case ForwardDescriber.PAGE:
          if (desc.getPage() != null)
            forwardTo(desc.getPage(),request, response);
          else
            forwardToDefaultPage(request, response);
          return true;

        case ForwardDescriber.ACTION:
          if (desc.getAction() != null) {
        	String path = desc.getAction();
        	// Makes the action path absolute and, when asked, adds ".wf". For example, "task/edit"
        	// with addFlSuffix true becomes "/task/edit.wf", while "/task/edit.wf" stays
        	// unchanged.
        	if (!path.startsWith(("/")))
        		path = "/"+path;
        	if ( (addFlSuffix) && (!path.endsWith(SUFFIX)) )
        		path += SUFFIX;
            forwardTo(path,request, response);
          }
          else
            forwardToDefaultPage(request, response);
          return true;

        // Returns without forwarding, leaving the response to the caller.
        case ForwardDescriber.CONTINUE:
         return false;

        // DISPLAY renders through the master page, with the action and body passed along as
        // request attributes.
        case ForwardDescriber.DISPLAY:
		  if (desc.getAction() != null) {
			  request.setAttribute("action", desc.getAction());
		  }
		  if (desc.getBody() != null) {
			  request.setAttribute("body", desc.getBody());
		  }
          Vector jsIncludes = desc.getJsIncludes();
          if (jsIncludes != null) {
            /*
            WE MUST LOOK TROUGH A COPY OF THE VECTOR BECAUSE IT USING
            THE SAME VECTOR IN THE PAGE, IT WILL PROBABLY MESS UP THAT CATCHING THE
             CONCURRENCY FROM ITERATOR ON THE JS PAGE. - ALTHOUGH IT IS THE SAME
             ITERATION LOOP.
            */
            request.setAttribute("JS_INCLUDED", jsIncludes.clone());
            // A fresh empty vector for each request, alongside the clone of the include list.
            request.setAttribute("JS_BEEN_INCLUDED", new Vector());
          }
        forwardTo(config.getMasterPage(),request, response);
          return true;

        default:
          forwardToDefaultPage(request, response);
          return true;
      }
    }
    
    /**
     * Prepares a transition. It resolves the workflow and the bean named in the request, runs the
     * bean's current state for the transition id, and stores a WorkflowSessionContext in the
     * session. A direct transition goes straight on to processRun. Otherwise it exposes the UI
     * field lists and label as request attributes and points the forward at the workflow JSP with
     * the save action.
     */
    protected ForwardDescriber processTransition(ForwardDescriber fd, HttpServletRequest request, HttpServletResponse response) 
    	throws ServletException, IOException {
    	 FlRequest flRequest = new FlRequest(request);
    	 FlContext context = flRequest.getContext();
    	 HttpSession session = flRequest.getSession();
    	 String id =flRequest.getParameter("id");
    	 String beanname =flRequest.getRequestParameterOrAttribute(WF_REQ_PARAM_BEAN_NAME);
    	 String workflowid = flRequest.getParameter(WF_REQ_PARAM_WORKFLOW_ID);
    	 String transitionid = flRequest.getParameter(WF_REQ_PARAM_TRANSITION_ID);
    	 Workflow workflow = context.getWorkflowManager().getWorkflowFromId(workflowid); 
    	 // the bean is expected as a request attribute under the given bean name
    	 BasicBean bean =(BasicBean)flRequest.getAttribute(beanname);
    	 // Sets the bean's "alreadynotified" external data to "true" before the state runs the
    	 // transition.
    	 bean.putExternalData("alreadynotified", "true");
    	 
    	  State state = null;
    	  Transition transition = null;
    	  UITransition uiTransition = null;
        // Any failure here is wrapped in a ServletException before the session context is stored,
        // so nothing is left in the session.
        try {
            state = workflow.getState(bean);
          
            transition = state.run(session, bean, transitionid);
            uiTransition = transition.UITransitionFactory(transitionid);
        } catch(Exception e) {
            logger.error("ERROR IN STUFF", e);
            throw new ServletException("Transition could not be run", e);
        }

        // FIRST TIME THE TRANSITION - LOAD ALL NECESSARY DETAILS
          WorkflowSessionContext wfsc = new WorkflowSessionContext(workflow.getWfContext(), bean, 
            workflow.getId(), transition.getId(), 0);
        
        // Keyed by the "id" parameter. processRun rebuilds the same key from id, or from wfbeanid
        // when that is given, so both requests must carry matching values.
        session.setAttribute(Transition.getSessionTransitionId(id), wfsc);
        
        // Direct transitions skip the field form and run at once in the same request, using the
        // context just stored.
        if (transition.isDirect()) {
        	return processRun(fd, request, response);
        }
        
        flRequest.setAttribute(WF_REQ_ATTRIB_MANDATORYFIELDS, uiTransition.getMandatoryFields());
        flRequest.setAttribute(WF_REQ_ATTRIB_READONLYFIELDS, uiTransition.getReadOnlyFields());
        flRequest.setAttribute(WF_REQ_ATTRIB_HIDDENFIELDS, uiTransition.getHiddenFields());
        flRequest.setAttribute(WF_REQ_ATTRIB_TRANSITION_LABEL, uiTransition.getLabel(session));
        
        // TODO: DO SOMETHING THAT THE FIELDS REALLY MANDATORY, FOR READONLY NEED TO THINK OF SERVER SIDE
        // VALIDATION.
        uiTransition.getMandatoryFields().storeInRequestAsHashtable(flRequest, "mandatoryFields", "mandatoryfields");
		uiTransition.getReadOnlyFields().storeInRequestAsHashtable(flRequest, "readonlyFields", "readonlyfields");
		
		
        // MODIFY THE CONTROLLER POINT TO JSP
        String actionSaveUri = workflow.getActionSaveUri();
        // For example, a save URI "/task/save.fl" gives
        // "/workflow/workflow_action.jsp?wfreturnaction=/task/save.fl".
        String actionPageUrl = WORKFLOW_JSP + "?" + WF_REQ_PARAM_ACTIONCALL + "=" + actionSaveUri;
        Vector vJsIncludes = fd.getJsIncludes();
        if(vJsIncludes == null) {
            vJsIncludes = new Vector();
        } else {
            vJsIncludes = new Vector(vJsIncludes);
        }
        // When the describer already has a JS include vector, a copy of it is changed here, so
        // the configured describer's vector, which the request's copy shares, stays as configured.
        vJsIncludes.add(WORKFLOW_JAVASCRIPT);
        fd.setJsIncludes(vJsIncludes);
        fd.setAction(actionPageUrl);
        return fd;
    }

    /**
     * Runs the transition stored in the session and routes to the next
     * workflow action, or back to the workflow's read action when there is none.
     * @param fd
     * @param request
     * @param response
     * @return ForwardDescriber
     */
    protected ForwardDescriber processRun(ForwardDescriber fd, HttpServletRequest request, HttpServletResponse response)
    	throws ServletException, IOException {
    	// Runs the transition recorded in the session, then builds the next action URL. It routes
    	// to the next workflow action's edit URI in ".wf" form, or to the workflow's read URI in
    	// ".fl" form when there is none. It marks the forward as ACTION with that URL.
    	FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String id = flRequest.getParameter("id");
		String beanid = flRequest.getParameter(WF_REQ_PARAM_BEAN_ID);
		// wfbeanid, when present, replaces id both as the session key and as the id written into
		// the URLs.
		if (beanid != null) {
			id = beanid;
		}
        flRequest.getRequestParameterOrAttribute(WF_REQ_PARAM_BEAN_NAME);
		
        Workflow wf = null;
        Transition transition = null;
        String label = "";
        try {
            // If no context was stored under this key, the exception is caught below; because wf
            // is still null, it becomes a ServletException.
            WorkflowSessionContext wfsc = (WorkflowSessionContext)session.getAttribute(Transition.getSessionTransitionId(id));
            String workflowid = wfsc.getWorkflowid();
            String transitionid = wfsc.getTransitionid();
            BasicBean bean = wfsc.getBean();
            
            bean.setSession(session);
            wf = context.getWorkflowManager().getWorkflowFromId(workflowid);
            
            State state = wf.getState(bean);
            transition = state.run(session, bean, transitionid);

            UITransition uitransition = transition.UITransitionFactory(id);
            label = uitransition.getLabel(session);
        } catch (Exception e) {
        	logger.error("[ContinueServlet] : error in transition run",e);
        	// Rethrows only when the workflow was not resolved. Later failures are just logged,
        	// and the method goes on with whatever state and label were reached.
        	if (wf == null) throw new ServletException("Workflow could not be loaded", e);
        }
        
        WorkflowAction.ActionUris nextActionUri = null;
        // Empty when the label could not be read in the block above.
        flRequest.setAttribute(WF_REQ_ATTRIB_TRANSITION_LABEL, label);
        try {
            // Failures are logged and leave nextActionUri null, so routing falls through to the
            // read URI below.
            nextActionUri = transition.run(session, id);
        } catch(Exception e) {
            logger.error("WF ERROR", e);
        }


        String actionUri = null;
         boolean fUseWorklowController = true;
        if(nextActionUri != null) {
        	// Example: edit "/task/edit.fl", return "/task/list.fl", id "42" and bean id "7" give
        	// "/task/edit.wf?wfreturnaction=/task/list.fl&wfcall=ra&wfbeanid=42&id=7".
        	actionUri = changeActionSuffix(nextActionUri.getActionEditUri(),".fl",SUFFIX)+
                "?"+ WF_REQ_PARAM_ACTIONCALL+"="+nextActionUri.getActionReturnUri() +
                "&"+WF_REQ_PARAM_WFCALLTYPE+"="+WFCALL_TYPE_RUNACTION +
                "&"+WF_REQ_PARAM_BEAN_ID+"="+id+
                "&id="+nextActionUri.getBeanId();
        	if (logger.isDebugEnabled()) logger.debug("workflow action route url:"+actionUri);
        } else {
        	// Example: read URI "/task/read.wf" with id "42" gives "/task/read.fl?id=42".
        	actionUri = changeActionSuffix(wf.getActionReadUri(),SUFFIX,".fl");
        	actionUri += "?id="+id;
        }
        if (logger.isDebugEnabled()) logger.debug("processRun: forward action to:"+actionUri);
        // Forces ACTION so processForward forwards to the URL built above, whatever type the
        // configured forward had.
        fd.setType(ForwardDescriber.ACTION);
        fd.setAction(actionUri);
         return fd;
    }

    /**
     * Points the forward to the workflow action jsp.
     * @param fd
     * @param request
     * @param response
     * @return ForwardDescriber
     */
    protected ForwardDescriber processRunAction(ForwardDescriber fd, HttpServletRequest request, HttpServletResponse response)
    	throws ServletException, IOException {
    	FlRequest flRequest = new FlRequest(request);
		flRequest.getContext();
		flRequest.getSession();
		flRequest.getParameter("id");
		// Only the action changes; the forward keeps its configured type.
		fd.setAction(WORKFLOW_JSP);
		return fd;
    }

    /**
     * Replaces the fromSuffix of the action by toSuffix
     * @param actionUri String
     * @return String
     */
    public static String changeActionSuffix(String actionUri, String fromSuffix, String toSuffix) {
    	// Returns null for a null URI; otherwise toSuffix is always appended. "/edit.fl" becomes
    	// "/edit.wf", and "/edit" also becomes "/edit.wf". The cut is made at the first occurrence
    	// of fromSuffix, so "/a.fl/b.fl" becomes "/a.wf".
    	String withWfSuffix = null;
    	if (actionUri!=null) {
    		if (actionUri.endsWith(fromSuffix)) {
    			actionUri = actionUri.substring(0,actionUri.indexOf(fromSuffix));
    		}
    		withWfSuffix = actionUri+toSuffix;
    	}
    	return withWfSuffix;
    }

	/**
	 * Change the action to be in ".wf" format
	 * @param actionUri String
	 * @return String
	 */
	public static String changeActionSuffix(String actionUri) {
		// Shortcut for the ".fl" to ".wf" case: "/edit.fl" becomes "/edit.wf".
		return changeActionSuffix(actionUri, ".fl",".wf");
	}
  
	/**
	 * Reports ".wf" as this servlet's suffix.
	 */
	protected String getSuffix() {
		return SUFFIX;
	}
}
