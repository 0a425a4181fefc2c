/*
 * Dispatches every request mapped to this servlet to a configured action. The servlet path is
 * stripped of its leading slash and ".fl" suffix and looked up as an ActionDescriber in the shared
 * Configurator. processAction then authenticates the session actor (session actorID, SSO schemas
 * or anonymous login), gets a cached Action instance, executes it, and walks the describer's
 * tasks: initializers that fill a bean, and subactions whose forward may end the request. Only
 * then does it turn the action's result code into a page forward, action forward, master-page
 * include or redirect. The actions and initializers maps and config are per-servlet state that
 * reload must build before any request. After a processed request, the nested RedirectObjectCache
 * promotes a session bean from "waiting" to "current" so a bean stored in one request is readable
 * in the next.
 */
package com.miriro.frontline.controller;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.DeleteAction;
import com.miriro.frontline.controller.actions.LoadAction;
import com.miriro.frontline.controller.actions.PromptUserChoiceAction;
import com.miriro.frontline.helper.authentication.AuthenticationHelper;
import com.miriro.frontline.initializers.GenericInitializer;
import com.miriro.frontline.navigation.MiriroBigTabsNavigation;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.navigation.UserChoices;
import com.miriro.frontline.navigation.WebUtils;
import com.miriro.frontline.services.security.identification.AbstractIdentificationService;
import com.miriro.frontline.services.security.identification.IdentificationServiceFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.xml.sax.SAXException;

/**
 * The Controller Servlet for the Frontline application
 * <p>Title: Frontline</p>
 * <p>Description: CRM Application Development Framework</p>
 */

public class ControllerServlet extends HttpServlet {
    public final static long serialVersionUID = 2010;
    
    /*
     * Logger in charge of logging this object's messages
     */
    private static final Log logger = LogFactory.getLog(ControllerServlet.class);

    /**
     * The Configurator with all actions and beans
     */
    protected Configurator config = null;

    /**
     * List of Action objects, mapped with class' names
     */
    private Map actions = null;

    /**
     * The ActionDescriber to execute if no action was found for the specified action path
     * NOTE: This is useless: a default page will be given if no action found
     */
    private final ActionDescriber defaultAction = null;

    /**
     * The suffix to work with.
     */
    public static final String SUFFIX = ".fl";
    /**
     * Appended as the errorMsg parameter of the login redirect, and only when the unauthenticated
     * request was a POST.
     */
    private static final String LOGIN_MSG = "Veuillez vous identifier"; // "Please login"



    /**
     * Request attribute which holds the JS files to includes
     */
    public static final String JS_INCLUDES_ATTR = "JS_INCLUDED";

    /**
     * Request attribute which holds the JS files already included
     */
    public static final String JS_BEEN_INCLUDED_ATTR = "JS_BEEN_INCLUDED";

	/**
	 * Request attribut indiquant si le forward passe par le controller est OK
	 */
	public static final String REQ_ATT_CONTROLLERFORWARD = "__controllerOK";
	
    /**
     * List of Initializer objects, mapped with class' names
     */
    private Map initializers = null;

    /**
     * Clean up.
     */
    public void destroy() {
        super.destroy();
        // Dropping the caches and the configuration means any request reaching perform after
        // destroy would fail on the null config; only reload rebuilds all three.
        actions = null;
        initializers = null;
        config = null;
    }

    /**
     * Handle both the get operation
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException error
     * @throws IOException error
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // GET and POST share perform, so an action behaves the same whichever method reaches it;
        // only the login redirect looks at the method.
        perform(request, response);
    }

    /**
     * Handle both the post operation
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException error
     * @throws IOException error
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        perform(request, response);
    }

    /**
     * Defines the message displayed for this Servlet
     * @return the Servlet Description
     */
    public String getServletInfo() {
        return "This is the e-DEAL CRM Controller Servlet";
    }

    /**
     * Initializes the Servlet
     * @throws ServletException error
     */
    public void init() throws ServletException {
        // reload logs configuration errors instead of throwing, so the servlet still starts; on a
        // failed first load config stays null.
        reload();
    }

    /**
     * Processes a request
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException error
     * @throws IOException error
     */
    public void perform(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The servlet path excludes the context path, for example "/read_account.fl".
        String url = request.getServletPath();

        FlRequest flRequest = null;
        // The no-cache headers are set before any branching, so they also cover the reinit
        // response, error pages and default-page forwards.
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);

        // The reinit path needs a context and an actor that passes verifyAuthentication with
        // anonymous login refused; otherwise it answers 403 before anything is rebuilt. SfwID goes
        // through String.valueOf, so a missing value is sent as the text "null".
        if ("/reinit_controller".equals(url)) {
            flRequest = new FlRequest(request);
            FlContext reloadContext = flRequest.getContext();
            try {
                if (reloadContext == null || !verifyAuthentication(reloadContext, request, response, false)) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
            } catch (FrontlineException fe) {
                throw new ServletException(fe);
            }
            reload();
            response.sendRedirect(request.getContextPath() + "/reload_mapping.jsp?SfwID=" +
                                  URLEncoder.encode(String.valueOf(flRequest.getRequestParameterOrAttribute("SfwID")), "UTF-8"));
            return;
        }

        // Trace: "/read_account.fl" becomes "read_account.fl" here and "read_account" after the
        // suffix check. A path without the suffix is looked up unchanged.
        if (url.startsWith("/")) {
            url = url.substring(1);
        }

        if (url.endsWith(getSuffix())) {
            url = url.substring(0, url.length() - getSuffix().length());
        }

        logger.debug("[ControllerServlet] retrieving action named " + url);

        // The stripped path is the lookup key for the action mapping loaded by reload.
        ActionDescriber actionDesc = config.getActionDescriberFromPath(url);

        // First fallback is the configured "no_action" mapping. The "url" attribute lets its error
        // page name the path that was requested.
        if (actionDesc == null) {
            logger.error("[ControllerServlet] no action named " + url);

            // Setting of the attribute url to print the name of the action at the error page display
            request.setAttribute("url", url);

            // execute the no_action action if no action found
            actionDesc = config.getActionDescriberFromPath("no_action");
            logger.error("[ControllerServlet] retrieving action named no_action");
        }

        // defaultAction is final and initialised to null, so this assignment leaves actionDesc
        // null and the next check forwards to the default page.
        if (actionDesc == null) {
            logger.error("[ControllerServlet] no action named " + url + ". Getting default action");
            actionDesc = defaultAction;
        }

        if (actionDesc == null) {
            logger.error("[ControllerServlet] no action named " + url + " or default action. Forwarding to default page");
            forwardToDefaultPage(request, response);
            return;
        }

        // The context is read from the request wrapper. Without it, content type and
        // authentication cannot be resolved, so the request fails with a ServletException instead
        // of a forward.
        flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();

        if (context == null) {
            logger.error("No context found in FlRequest. Check your Frontline configuration");
            throw new ServletException("No context found in FlRequest. Check your Frontline configuration");
        }

        // A failed lookup of DefaultPageEncoding is treated like an absent one and falls through
        // to UTF-8.
        String defPageEnc = null;
        try {
            defPageEnc = context.getContextParameter("DefaultPageEncoding");
        } catch (FrontlineException fex) {
        }

        // Examples: null gives "text/html; charset=UTF-8"; "none" gives plain "text/html";
        // "ISO-8859-1" gives "text/html; charset=ISO-8859-1". The type is set before processAction
        // so the forwarded page inherits it.
        if (defPageEnc == null) {
            response.setContentType("text/html; charset=UTF-8");
        } else if ("NONE".equalsIgnoreCase(defPageEnc)) {
            response.setContentType("text/html");
        } else {
            response.setContentType("text/html; charset=" + defPageEnc);
        }

        logger.debug("[ControllerServlet] processing action " + url);


        // ServletException and IOException go back to the container and skip the cache rotation
        // below. Any other exception is only logged, so the response keeps whatever was written
        // before it and the rotation still runs.
        try {
            //need to be in try catch because
            //you can throw a servlet exception
            //without it triggered the servlet.
            processAction(actionDesc, request, response);
        }
        catch (ServletException se){
            throw se;
        }
        catch (IOException ioe){
            throw ioe;
        }
        catch (Exception e){
            logger.error("STACK TRACE", e);
        }

        // Runs only when a describer was found and processed, not on the reinit path or the early
        // default-page return. Any bean placed in "waiting" during this request becomes "current"
        // for the next one.
        RedirectObjectCache.getRDO().rotateRequestLifetime(request.getSession());

    }

    /**
     * Process an action referenced by an ActionDescriber Object
     * @param actionDesc  ActionDescriber
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException error
     * @throws IOException error
     * @throws AccessDeniedException :
     */
    protected void processAction(ActionDescriber actionDesc, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException, AccessDeniedException {
        // The context path is cached in the session on the first request; later requests in the
        // same session reuse that value to resolve the FlContext.
        HttpSession session = request.getSession(true);
        String contextPath = (String)session.getAttribute("contextPath");
        if(contextPath==null){
        	contextPath = request.getContextPath();
        	session.setAttribute("contextPath", contextPath);
        }
        FlContext context = null;
        boolean authentication;
        try{
            // A context lookup failure goes to the global exception mapping and ends processing
            // before any authentication.
            context = Frontline.getContext(contextPath);
            authentication = false;
        } catch(FrontlineException fe) {
            processException(fe, request, response);
            return;
        }


        try{
            // Passing the describer's allowAnonymous flag lets verifyAuthentication fall back to
            // logging in the anonymous actor for public actions.
            authentication = verifyAuthentication(context, request, response, actionDesc.isAllowAnonymous());
        } catch (FrontlineException fe){
            processException(fe, request, response);
            return;
        }

        if (!authentication) {
            // Rebuilds the requested target, for example "/read_account.fl?id=12", so the login
            // page can send the user back to it after login.
            StringBuffer forwardPage = new StringBuffer(request.getServletPath());
            String queryString = request.getQueryString();
            if (queryString != null) {
                forwardPage.append("?");
                forwardPage.append(queryString);
            }

            String loginPage = actionDesc.getLoginPage();
            StringBuffer path = null;
            // This attribute is set only by verifyAuthentication when a TOKEN schema with a
            // non-empty URL is configured. When present, the user is sent to that external URL
            // with forwardPage encoded twice, and not to the login page.
            String iisUrl = (String)request.getAttribute("SSO.TOKEN.IISURL");
            if (!Utils.isEmpty(iisUrl)) {
                path = new StringBuffer(iisUrl);
                // Adds forwardPage with "&" when the external URL already carries a query string,
                // otherwise with "?".
                if(iisUrl.indexOf("?")>-1)
                    path.append("&forwardPage=");
                else
                    path.append("?forwardPage=");
                path.append(WebUtils.urlEncode(context, WebUtils.urlEncode(context, forwardPage.toString())));
                response.sendRedirect(path.toString());
            }
            else {
                // An action-specific login page takes precedence over the global one. The redirect
                // goes through sendRedirectTo so the RedirectRelativeTo setting applies.
                path = new StringBuffer(loginPage != null ? loginPage : config.getLoginPage());
                path.append("?forwardPage=");
                path.append(WebUtils.urlEncode(context, forwardPage.toString()));
                if ("POST".equals(request.getMethod())) {
                    path.append("&errorMsg=");
                    
                    path.append(WebUtils.urlEncode(context, LOGIN_MSG));
                    
                }
                sendRedirectTo(path.toString(), context, request, response);
            }

            return;

        }


        // These checks compare exact class names, so a subclass of these actions gets none of
        // these request attributes. Load and prompt actions receive every bean describer; a delete
        // action receives its "success" forward only when that forward carries a user choice.
        if (actionDesc.getClassName().equals(PromptUserChoiceAction.class.getName())) {
            request.setAttribute("beanDescribers", config.getBeans());
        }

        if (actionDesc.getClassName().equals(DeleteAction.class.getName())) {
            ForwardDescriber fwd = (ForwardDescriber) actionDesc.getForwards().get("success");
            if (fwd != null && fwd.getUserChoiceDescriber() != null)
                request.setAttribute("forwardDescriber", fwd);
        }

        if (actionDesc.getClassName().equals(LoadAction.class.getName())) {
            request.setAttribute("beanDescribers", config.getBeans());
        }

        Action action = null;
        try{
            // getAction returns null when the class cannot be loaded or instantiated; that failure
            // is only logged, and the null leads to the default page below.
            action = getAction(actionDesc, request);
        } catch (Exception fe) {
            processException(fe, request, response);
            return;
        }


        if (action == null) {
            forwardToDefaultPage(request, response);
            return;
        }


        String result = null;
        try {
            // The returned string is the result code that selects a ForwardDescriber from the
            // action's forwards once all tasks have run.
            result = action.execute(actionDesc.getParams(), request, response);
        } catch (Exception e) {
            // Builds a log line naming the action and exception. For reflection wrappers it shows
            // the wrapped cause, for example "[pkg.LoadAction.execute()]
            // java.lang.reflect.InvocationTargetException: java.lang.NullPointerException".
            String toPrint = "[" + actionDesc.getClassName() + ".execute()] " + e.getClass().getName() + ": ";
            if (e instanceof InvocationTargetException) {
                Throwable t = ((InvocationTargetException) e).getTargetException();
                toPrint += (t == null) ? "Not given" : t.toString();
            } else {
                toPrint += e.toString();
            }
            logger.error(toPrint, e);
            // Uses the action's own exception mappings first; the overload falls back to the
            // global mappings when the action defines none for this exception.
            processException(actionDesc, e, request, response);
            return;
        }


        // Tasks run in declared order after the main action. An initializer error or subaction
        // exception ends the request on an error page. A subaction forward ends it too, unless
        // that forward is of CONTINUE type.
        List tasks = actionDesc.getTasks();

        if (tasks != null) {
            Iterator iter = tasks.iterator();

            while (iter.hasNext()) {
                TaskDescriber task = (TaskDescriber) iter.next();
                if (TaskDescriber.INITIALIZER == task.getTaskType()) {
                    InitializerDescriber id = (InitializerDescriber) task;
                    try{
                        // Only the context lookup inside processInitializer can throw here; errors
                        // in individual initializer steps are logged there and do not stop the
                        // loop.
                        processInitializer(id, request, context);
                    } catch (FrontlineException fe) {
                        processException(fe, request, response);
                        return;
                    }

                } else if (TaskDescriber.SUBACTION == task.getTaskType()) {
                    ForwardDescriber fd = null;
                    try {
                        // A result with no mapped forward yields null. processForward turns that
                        // into a default-page forward and returns true, which ends the loop.
                        fd = processSubaction((SubActionDescriber) task, context, request, response);
                    } catch (Exception e) {
                        processException(e, request, response);
                        logger.error("[ControllerServlet] - processSubaction exception: " + e.toString());
                        return;
                    }

                    // Only a CONTINUE forward returns false, letting the next task run and, after
                    // the last, the main result be applied.
                    boolean needReturn = processForward(actionDesc, fd, request, response);
                    if (needReturn)
                        return;
                }
            }
        }

        // Reached only when every subaction continued. The return value is ignored because nothing
        // follows.
        processForward(actionDesc, result, request, response);

    }

    /**
     * Forwards the request to the default page, specified in mapping configuration file
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException error
     * @throws IOException error
     */
    protected void forwardToDefaultPage(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Uses the single global default page from the mapping configuration, unlike the
        // per-action, per-code default used by processForward.
        forwardTo(config.getDefaultPage(), request, response);
    }

    /**
     * Generates a forward in the Servlet to a specified path
     * @param path The path to forward the servlet to
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @throws ServletException error
     * @throws IOException error
     */
    protected void forwardTo(String path, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ServletContext context = getServletContext();
        // A RequestDispatcher from the ServletContext needs a path starting with "/", so relative
        // paths such as "error.jsp" become "/error.jsp".
        if (!path.startsWith("/"))
            path = "/" + path;
        RequestDispatcher rd = context.getRequestDispatcher(path);

        try {
            // Forward failures are logged and not rethrown, so callers continue as if the forward
            // had happened.
            rd.forward(request, response);
        }catch (Exception e){
            logger.error("Error in forwarding page ["+path+"]", e);
        }
    }

    /**
     * Builds the redirect target from the RedirectRelativeTo context parameter; a missing or
     * unreadable value means "server". Example with context path "/crm": "server" turns
     * "login.jsp" into "/crm/login.jsp", while any other value gives "/login.jsp".
     */
    private void sendRedirectTo(String path, FlContext context, HttpServletRequest request,
                                HttpServletResponse response) throws IOException {
        String redirectRelativeTo = null;
        try{
            redirectRelativeTo = context.getContextParameter("RedirectRelativeTo");
        } catch(FrontlineException e){
        }
        if(redirectRelativeTo==null)
            redirectRelativeTo = "server";
        String beginUrl = ("server".equalsIgnoreCase(redirectRelativeTo) ? request.getContextPath() : "");
        if (!path.startsWith("/"))
            path = "/" + path;
        response.sendRedirect(beginUrl + path);
    }


    /**
     * Global exception handling: logs the exception and stores it as the "FrontlineException"
     * request attribute for the error page. It then forwards to the page mapped for that
     * exception, or the default page when none matches.
     */
    private void processException(Exception e, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        logger.error("[ControllerServlet.processException()] - : " + e.toString());
        logger.error("STACK TRACE", e);
        ExceptionDescriber ed = config.getExceptionDescriberFromException(e);
        request.setAttribute("FrontlineException", e);
        if (ed != null) {
            String page = ed.getPage();
            forwardTo(page, request, response);
        } else {
            forwardToDefaultPage(request, response);
        }
    }

    /**
     * Action-level handling: the action's own mapping wins. Otherwise the global handler takes
     * over, and that path also logs the exception.
     */
    private void processException(ActionDescriber actionDesc, Exception e, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        ExceptionDescriber ed = actionDesc.getExceptionDescriberFromException(e);
        request.setAttribute("FrontlineException", e);
        if (ed != null) {
            String page = ed.getPage();
            forwardTo(page, request, response);
        } else {
            processException(e, request, response);
        }
    }

    /**
     * Returns the action to process, specified by an ActionDescriber Object
     * @param desc  ActionDescriber
     * @param request HttpServletRequest
     * @return the Action Object
     */
    protected Action getAction(ActionDescriber desc, HttpServletRequest request) throws Exception {

        // A null describer yields a null action, which processAction treats as "forward to the
        // default page".
        if (desc == null)
            return null;
        return getAction(desc.getClassName(), request);
    }

    /**
     * Returns the action to process, specified by its class' name
     * The Action Object is created and stored in an maps if not already created
     * @param className name of Class to process
     * @param request HttpServletRequest
     * @return the Action Object
     */
    protected Action getAction(String className, HttpServletRequest request) throws FrontlineException {

        // One Action instance per class name is created lazily and then shared by all later
        // requests through the actions map. A failed load or instantiation is logged and not
        // cached, so it is retried on the next request.
        if (className == null)
            return null;
        Action action = null;
        action = (Action) actions.get(className);

        if (action == null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor; any other
                // constructor leads to one of the logged exceptions and a null result.
                action = (Action) Class.forName(className).newInstance();
            } catch (InstantiationException e) {
                logger.error("STACK TRACE", e);
            } catch (IllegalAccessException e) {
                logger.error("STACK TRACE", e);
            } catch (ClassNotFoundException e) {
                logger.error("STACK TRACE", e);
            }
            if (action != null) {
                // The context is resolved from the creating request's context path and set once;
                // later requests reuse this instance without resetting it.
                action.setContext(Frontline.getContext(request.getContextPath()));
                actions.put(className, action);
            }
        }
        return action;

    }

    /**
     * Processes the (unique) Initializer Object specified by an InitializerDescriber
     * The Initializer is created if not already created
     * @param describer  InitializerDescriber
     * @param request HttpServletRequest
     * @param context FlContext
     * @throws FrontlineException : unable to get the context for the initializer
     */
    private void processInitializer(InitializerDescriber describer, HttpServletRequest request, FlContext context) throws FrontlineException {
        // The initializer comes from the same lazy per-class cache scheme as actions.
        GenericInitializer init = getInitializer(describer, request);

        List tasks = describer.getInitParams();
        BasicBean bean = null;
        FlRequest flRequest = new FlRequest(request);
        HttpSession session = request.getSession();

        // The bean lives under the describer id. A scope of "session" (any case) reads the session
        // attribute; every other value reads the request attribute. The bean may be null when
        // nothing was stored there.
        String scope = describer.getScope();
        if ("session".equalsIgnoreCase(scope))
            bean = (BasicBean) session.getAttribute(describer.getId());
        else
            bean = (BasicBean) request.getAttribute(describer.getId());

        if (tasks != null) {
            Iterator iter = tasks.iterator();
            while (iter.hasNext()) {
                InitializerParamDescriber element = (InitializerParamDescriber) iter.next();
                String parameter = null;

                // Each param value comes either from the toString of a session attribute or from a
                // request parameter, then a request attribute; it stays null when neither exists.
                if ("session".equalsIgnoreCase(element.getScope()))
                    parameter = session.getAttribute(element.getName()).toString();
                else {
                    parameter = flRequest.getParameter(element.getName());
                    if (parameter == null) {
                        Object obj = flRequest.getAttribute(element.getName());
                        parameter = (obj == null ? null : obj.toString());
                    }
                }

                // The param type selects how the resolved value reaches the initializer. An
                // unknown type matches no case and the param is skipped.
                switch (element.getType()) {
                case InitializerParamDescriber.METHOD: // method invocation
                    // A METHOD param calls a public method of the initializer's class with the
                    // signature (HttpServletRequest, BasicBean, String). Lookup and invocation
                    // failures are logged and the loop moves to the next param.
                    Class[] argsType = new Class[] { HttpServletRequest.class, BasicBean.class, String.class };
                    Object[] args = new Object[] { request, bean, parameter };
                    Method method = null;
                    try {
                        method = init.getClass().getMethod(element.getMethodName(), argsType);
                    } catch (SecurityException se) {
                        logger.error("Cannot find method " + element.getMethodName() + " in class " + describer.getClassName(), se);
                    } catch (NoSuchMethodException nsme) {
                        logger.error("Cannot find method " + element.getMethodName() + " in class " + describer.getClassName());
                    }
                    if (method != null) {
                        try {
                            method.invoke(init, args);
                        } catch (IllegalArgumentException iae) {
                            logger.error("Exception thrown during execution of method " + element.getMethodName(), iae);
                        } catch (IllegalAccessException iae) {
                            logger.error("Exception thrown during execution of method " + element.getMethodName(), iae);
                        } catch (InvocationTargetException ite) {
                            logger.error("Exception thrown during execution of method " + element.getMethodName(), ite);
                            logger.error("Root cause", ite.getCause());
                        }
                    }
                    break;
                case InitializerParamDescriber.SET_PROPERTY: // set property
                    try {
                        // For this and the multivalue cases, a FrontlineException is logged and
                        // the loop continues. The logged value is re-read through
                        // Utils.getRequestParameter and not taken from the resolved parameter.
                        init.setProperty(request, bean, element.getSetPropertyName(), parameter);
                    } catch (FrontlineException fe) {
                        logger.error("Exception when setting '" + element.getSetPropertyName() + "' with value '" + Utils.getRequestParameter(context, request, element.getName()), fe);
                    }
                    break;
                case InitializerParamDescriber.ADD_MULTIVAL: // add to multivalued property
                    try {
                        init.addToMultivalProperty(request, bean, element.getAddToMultivalPropertyName(), parameter);
                    } catch (FrontlineException fe) {
                        logger.error("Exception when adding '" + Utils.getRequestParameter(context, request, element.getName()) + "' to multival property '" + element.getAddToMultivalPropertyName(), fe);
                    }
                    break;
                case InitializerParamDescriber.REMOVE_MULTIVAL: // remove from multivalued property
                    try {
                        init.removeFromMultivalProperty(request, bean, element.getRemoveFromMultivalPropertyName(), parameter);
                    } catch (FrontlineException fe) {
                        logger.error("Exception when removing '" + Utils.getRequestParameter(context, request, element.getName()) + "' to multival property '" + element.getAddToMultivalPropertyName(), fe);
                    }
                    break;
                case InitializerParamDescriber.SET_CONSTANT_PROPERTY: // set constant property
                    try {
                        // A constant property uses the value from the mapping and ignores the
                        // resolved request or session value.
                        init.setConstantProperty(request, bean, element.getSetPropertyName(), element.getValue());
                    } catch (FrontlineException fe) {
                        logger.error("Exception when setting '" + element.getSetPropertyName() + "' with value '" + Utils.getRequestParameter(context, request, element.getName()), fe);
                    }
                    break;
                }
            }
        }
        // preShow runs once, after every param has been applied to the bean, whatever individual
        // steps failed.
        init.preShow(request, bean);
    }

    private GenericInitializer getInitializer(InitializerDescriber describer, HttpServletRequest request) throws FrontlineException {

        if (describer == null)
            return null;
        GenericInitializer init = null;
        // Same lazy cache as getAction: one shared instance per class name, and failed creations
        // are logged and retried on later calls.
        init = (GenericInitializer) initializers.get(describer.getClassName());
        if (init == null) {
            try {
                init = (GenericInitializer) Class.forName(describer.getClassName()).newInstance();
            } catch (InstantiationException e) {
                logger.error("STACK TRACE", e);
            } catch (IllegalAccessException e) {
                logger.error("STACK TRACE", e);
            } catch (ClassNotFoundException e) {
                logger.error("STACK TRACE", e);
            }
            if (init != null) {
                init.setContext(Frontline.getContext(request.getContextPath()));
                initializers.put(describer.getClassName(), init);
            }
        }
        return init;

    }


    /**
     * Checks if the Actor is Authenticated to Frontline (User currently logged in a frontline instance)
     * @param context the context we are authenticating to
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @param allowAnonymous if the current Action Describer allows anonymous
     * @return true if Authenticated, false otherwise
     * if not in session, checks the SSO
     */
    protected boolean verifyAuthentication(FlContext context, HttpServletRequest request, HttpServletResponse response, boolean allowAnonymous) throws FrontlineException {
        // The system and anonymous actor ids are resolved on every call. A session actor counts
        // only when it validates and matches neither of them case-insensitively; an anonymous
        // session actor therefore does not pass this check.
        HttpSession session = request.getSession(true);
        String actorID = (String) session.getAttribute("actorID");
        String systemID = AuthenticationHelper.authenticateActor(context, "System", null);
        String anonymousID = AuthenticationHelper.authenticateActor(context, "Anonymous", null);

        if(actorID!=null){
            if(AuthenticationHelper.validateActor(context, actorID) && (!(systemID.equalsIgnoreCase(actorID))) && (!(anonymousID.equalsIgnoreCase(actorID))))
                return true;
        }
        else{ // look for SSO
            // Licence checks run only when the session holds no actor. A failure stores French and
            // English messages as request attributes and returns false at once, skipping the
            // anonymous fallback below.
            if(!context.getLicenceManager().verifyExpirationDate()){
                request.setAttribute("errorMessageFr", "Durée de validité de la licence expirée. Contactez votre distributeur.");
                request.setAttribute("errorMessageEn", "Period of validity of the licence is expired. Contact your distributor. ");
                return false;
            }
            if(!context.getLicenceManager().verifyLicences()){
                request.setAttribute("errorMessageFr", "Nombre d'utilisateurs autorisés dépassé. Contactez votre distributeur.");
                request.setAttribute("errorMessageEn", "Number of authorized users exceeded. Contact your distributor.");
                return false;
            }
            Vector<String> ssoMethods = null;
            // SSOSchemas is a ";"-separated list, trimmed and upper-cased; for example " token ;
            // other" becomes ["TOKEN", "OTHER"]. An absent or empty value means no SSO attempt.
            String ssoMethodsStr = context.getContextParameter("SSOSchemas");
            if (ssoMethodsStr != null && !"".equals(ssoMethodsStr)){
                ssoMethods = new Vector<String>();
                Vector<String> ssoMethodsVect = Utils.explodeList(ssoMethodsStr, ";");
                for(int i = 0; i<ssoMethodsVect.size(); i++)
                    ssoMethods.add(ssoMethodsVect.elementAt(i).trim().toUpperCase());
            }

            if(ssoMethods!=null){
                if(!ssoMethods.isEmpty()){

                    for(int i = 0; i<ssoMethods.size(); i++){
                        String ssoMeth = ssoMethods.elementAt(i);
                        // TOKEN does not authenticate here. It only publishes the configured URL,
                        // which processAction uses for its redirect when authentication fails, and
                        // the loop moves to the next schema.
                        if("TOKEN".equals(ssoMeth)){
                            String iisUrl = context.getContextParameter("SSO.TOKEN.IISUrl");
                            if(!Utils.isEmpty(iisUrl))
                                request.setAttribute("SSO.TOKEN.IISURL", iisUrl);
                        }
                        else{
                            AbstractIdentificationService ais = null;
                            AbstractIdentificationService.IdentificationMechanism identificationMechanism = AbstractIdentificationService.IdentificationMechanism.NO_SSO;
                            try{
                                // A name that fromString rejects, or maps to null or NO_SSO, is
                                // skipped without error.
                                identificationMechanism = AbstractIdentificationService.IdentificationMechanism.fromString(ssoMeth);
                            }
                            catch(Exception e){
                            	logger.debug("No identification mechanism recovered consider it's a no sso authentication");
                            }
                            
                            if(identificationMechanism!=null && identificationMechanism != AbstractIdentificationService.IdentificationMechanism.NO_SSO){
                                try{
                                    // If the factory is interrupted, the service stays null and
                                    // this schema is skipped after logging.
                                    ais = IdentificationServiceFactory.getInstance().getService(identificationMechanism);
                                }
                                catch(InterruptedException e){
                                    logger.error(new StringBuilder().append("Not enough of ").append(IdentificationServiceFactory.class).append(" instances available").toString());
                                }
                                
                                if(ais != null) {
                                    // The first schema that identifies an actor and logs it in
                                    // wins; later schemas are not tried. A null id or failed login
                                    // moves on to the next schema.
                                    String actID = ais.identifyActor(request, context);
                                    if(actID!=null){
                                    	boolean res = AuthenticationHelper.logActorIn(context, session, actID);
                                    	if(res) {
	                                        return true;
                                    	}
                                        
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when no session or SSO actor passed. Public actions then log the anonymous actor
        // into the session; everything else returns false and triggers the login redirect.
        if(allowAnonymous){
        	if(AuthenticationHelper.logActorIn(context, session, anonymousID, false)) {
        		return true;
        	}
        }
        return false;


    }

    /**
     * Processes the next forward described by the previous forward result
     * @param actionDesc ActionDescriber
     * @param code  The code describing the forward to process
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return true if Forwarding is performed
     * @throws ServletException error
     * @throws IOException error
     * @throws AccessDeniedException :
     */
    protected boolean processForward(ActionDescriber actionDesc, String code, HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException, AccessDeniedException {

        // The result code selects a forward from the action's mapping. The "force" code forwards
        // to the URL of the user choice entry stored in the "forceUserChoice" request attribute.
        ForwardDescriber fd = (ForwardDescriber) actionDesc.getForwards().get(code);
        if (code.equals("force")) {
            UserChoices.UserChoiceEntry entry = (UserChoices.UserChoiceEntry) request.getAttribute("forceUserChoice");
            forwardTo(entry.getUrl(), request, response);
        }

        // An unmapped code forwards to the default page configured for this action class and code,
        // and ends processing.
        if (fd == null) {
            forwardTo(config.getDefaultPage(actionDesc.getClassName(), code), request, response);
            return true;
        }
        return processForward(actionDesc, fd, request, response);
    }

    /**
     * Processes the next forward described by a ForwardDescriber Object
     * Multiple forwards are possible
     * @param actionDesc ActionDescriber
     * @param desc  The ForwardDescriber describing the forward to process
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return true if Forwarding is performed
     * @throws ServletException error
     * @throws IOException error
     * @throws AccessDeniedException :
     */
    protected boolean processForward(ActionDescriber actionDesc, ForwardDescriber desc, HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException, AccessDeniedException {
        // A null describer, as produced by an unmapped subaction result, goes to the global
        // default page; returning true stops the task loop.
        if (desc == null) {
            logger.warn("No ForwardDescriber passed in! Going to default page");
            forwardTo(config.getDefaultPage(), request, response);
            return true;
        }
        FlRequest flRequest = new FlRequest(request);
        FlContext context = flRequest.getContext();
        String page = desc.getPage();

        switch (desc.getType()) {
        // A user choice describer with its own page overrides the forward's page and is exposed to
        // the page. Otherwise a list code attribute replaces the page with the criteria list, for
        // example "/list_criteria?lc=ACC".
        case ForwardDescriber.PAGE: // forward to a page
            if (page != null) {
                UserChoiceDescriber uDescriber = desc.getUserChoiceDescriber();
                if (uDescriber != null) {
                    page = uDescriber.getPage() != null ? uDescriber.getPage() : page;
                    request.setAttribute("forwardDescriber", desc);
                } else {
                    String listCode = (String) flRequest.getAttribute(MiriroBigTabsNavigation.BigTabsParams.ListCode);
                    page = listCode != null ? "/list_criteria?lc=" + listCode : page;
                }

                forwardTo(page, request, response);
                return true;
            }

            forwardToDefaultPage(request, response);
            return true;

        // The target is normalised, for example "save_account" becomes "/save_account.fl", and
        // forwarded internally so it re-enters this servlet as a new action.
        case ForwardDescriber.ACTION: // forward to another action
            if (desc.getAction() != null) {
                String path = desc.getAction();
                if (!path.startsWith("/"))
                    path = "/" + path;
                
                if (!path.endsWith(getSuffix()))
                    path = path + getSuffix();
                forwardTo(path, request, response);
            } else {
                forwardToDefaultPage(request, response);
            }

            return true;

        // The only forward type that lets the caller keep going, which the task loop relies on.
        case ForwardDescriber.CONTINUE: // go on with the next task
            return false;
        // Sets the action, body and script list as request attributes for the master page. The
        // script list is a clone, and a fresh empty vector tracks scripts already written, so the
        // page can consume the list without touching the mapping's own vector.
        case ForwardDescriber.DISPLAY: // include in the master page
            if (desc.getAction() != null) {
                request.setAttribute("action", desc.getAction());
            }

            if (desc.getBody() != null) {
                request.setAttribute("body", desc.getBody());
            }

            Vector jsIncludes = desc.getJsIncludes();
            if (jsIncludes != null) {
                request.setAttribute(JS_INCLUDES_ATTR, jsIncludes.clone());
                request.setAttribute(JS_BEEN_INCLUDED_ATTR, new Vector());
            }

            forwardTo(config.getMasterPage(), request, response);
            return true;
        // With no configured page, the target is built from the action's "type" param, for example
        // type "account" gives "/read_account.fl".
        case ForwardDescriber.REDIRECT: // redirection
            StringBuilder redirUrl = new StringBuilder();
            if(StringUtils.isEmpty(page)){
                String type = (String) actionDesc.getParams().get("type");
                page = "/read_"+type+".fl";
            }
            redirUrl.append(page);

            // keepAttr "false" adds no navigation parameters, "softwareOnly" keeps only
            // SoftwareModule, and any other value keeps all of them; "noID" also drops ObjectID.
            if(!("false".equalsIgnoreCase(desc.getKeepAttr()))){
                HashMap<String, String> bigTabParams = new HashMap<String, String>();
                MiriroBigTabsNavigation.BigTabsParams[] values;

                if ("softwareOnly".equalsIgnoreCase(desc.getKeepAttr())) {
                    values = new MiriroBigTabsNavigation.BigTabsParams[] {MiriroBigTabsNavigation.BigTabsParams.SoftwareModule};
                }
                else{
                    values = MiriroBigTabsNavigation.BigTabsParams.values();
                }

                MiriroBigTabsNavigation ebtn = new MiriroBigTabsNavigation(request);
                for (MiriroBigTabsNavigation.BigTabsParams btp : values) {
                    String value = ebtn.getBigTabsParameterValue(btp);
                    if (btp == MiriroBigTabsNavigation.BigTabsParams.ObjectID) {
                        if ("noID".equalsIgnoreCase(desc.getKeepAttr())) {
                            continue;
                        }

                        // After a save, the first id in "justSavedID" overrides ObjectID, for
                        // example "A1;A2" gives "A1".
                        String justSavedIDs = (String) request.getAttribute("justSavedID");
                        Vector<String> ids = Utils.explodeList(justSavedIDs, ";");
                        if (ids != null && ids.size() > 0)
                            value = ids.elementAt(0);
                    }

                    if (StringUtils.isNotEmpty(value)) {
                        bigTabParams.put(btp.toString(), value);
                    }
                }
                
                // The first appended parameter gets "?" only if the page has no query yet. HashMap
                // iteration order is unspecified, so the order of these parameters can vary.
                boolean needQM = (redirUrl.indexOf("?")<0);

                for(String key : bigTabParams.keySet()){
                	redirUrl.append((needQM ? "?" : "&"));
                	if(needQM)
                		needQM = false;
                    String value = bigTabParams.get(key);
                    redirUrl.append(key+"="+WebUtils.urlEncode(context,value));
                }
            }

            // forwardAttr names values to carry over, separated by "|", for example "tab|mode". A
            // non-empty request parameter wins over a request attribute of the same name, and
            // empty values are left out.
            String forwardAttr = desc.getForwardAttr();

            if(StringUtils.isNotEmpty(forwardAttr)){
                Vector<String> forwardAttrs = Utils.explodeList(forwardAttr, "|");
                for(String attr : forwardAttrs){
                    String paramValue = flRequest.getParameter(attr);
                    if(StringUtils.isNotEmpty(paramValue)){
                        redirUrl.append(redirUrl.indexOf("?")<0 ? "?" : "&");
                        redirUrl.append(attr+"="+WebUtils.urlEncode(context,paramValue));
                    }
                    else{
                        Object attrValue = flRequest.getAttribute(attr);
                        if(attrValue!=null && !("".equals(attrValue.toString()))){
                            redirUrl.append(redirUrl.indexOf("?")<0 ? "?" : "&");
                            redirUrl.append(attr+"="+WebUtils.urlEncode(context,attrValue.toString()));
                        }
                    }
                }
            }

            logger.debug("Redirecting towards URL: "+redirUrl.toString());
            // The redirect goes through sendRedirectTo so RedirectRelativeTo decides whether the
            // context path is prepended.
            sendRedirectTo(redirUrl.toString(), context, request, response);

            return true;
        // An unknown forward type still ends processing on the default page.
        default:
            forwardToDefaultPage(request, response);
            
            return true;
        }
    }

    /**
     * Processes a SubAction describet by a SubActionDescriber Object
     * @param describer  The SubActionDescriber describing the subaction to process
     * @param context FlContext
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return the ForwardDescriber object describing the next forward to process
     * @throws Exception :
     */
    protected ForwardDescriber processSubaction(SubActionDescriber describer, FlContext context, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Subactions share the action instance cache, so a class used as both main action and
        // subaction is one object.
        String className = describer.getClassName();
        Action action = getAction(className, request);

        String result = action.execute(describer.getParams(), request, response);
        // The subaction's result is looked up in its own results map and not in the parent
        // action's forwards; a null return means the caller goes to the default page.
        ForwardDescriber rtrn = (ForwardDescriber) describer.getResults().get(result);
        if (rtrn == null)
            logger.warn("No forward describer defined for result: " + result + ". We will go to default page");

        return rtrn;
    }

    /**
     * Gets the suffix to work with
     * @return the suffix
     */
    protected String getSuffix() {
        // Used both to strip the suffix in perform and to add it to ACTION forwards, so overriding
        // it changes both in step.
        return SUFFIX;
    }

    /**
     * Reloads the mapping file into the system
     */
    protected void reload() {
        // New empty caches drop every Action and initializer instance, which are recreated lazily
        // against the new configuration on their next use.
        actions = new Hashtable();
        initializers = new Hashtable();

        String configFilePath = getInitParameter("config_file");
        if (configFilePath == null)
            configFilePath = "/e-deal_mapping.xml";

        String configDir = getInitParameter("config_dir");
        if (configDir == null)
            configDir = "META-INF/mappings/";

        String customConfigDir = getInitParameter("custom_config_dir");
        if (customConfigDir == null)
            customConfigDir = "META-INF/custom_mappings/";

        // Every failure here is only logged. config then keeps its previous value, or stays null
        // on the first load.
        try {
            config = Configurator.getInstance(configDir, customConfigDir, true);
        } catch (SAXException e) {
            logger.error("STACK TRACE", e);
        } catch (IOException e) {
            logger.error("STACK TRACE", e);
        } catch (ParserConfigurationException e) {
            logger.error("STACK TRACE", e);
        } catch (FactoryConfigurationError e) {
            logger.error("STACK TRACE", e);
        } catch (FrontlineException e) {
            logger.error("STACK TRACE", e);
        }

    }

    /**
     * Takes care of request-lifetime-persistent objects
     */
    static public class RedirectObjectCache {

        /**
         * session parameter key for current beans
         */
        static public final String INTER_REQ_PARAM_CURR = "interReqParamCurrent";

        /**
         * session parameter key for beans for following request
         */
        static public final String INTER_REQ_PARAM_WAITING = "interReqParamWaiting";

        /**
         * Holds no request or session data itself; all state lives in the two session attributes
         * named above.
         */
        private static RedirectObjectCache _instance = null;

        /**
         * Returns an instance of RedirectObjectCache
         * @return the RedirectObjectCache Object
         */
        public static RedirectObjectCache getRDO() {
            if (_instance == null)
                _instance = new RedirectObjectCache();
            return _instance;
        }

        private RedirectObjectCache() {}

        /**
         * Saves an object into the session
         * @param session  HttpSession
         * @param bean BasicBean
         */
        public void putObjectInCache(HttpSession session, BasicBean bean) {
            // A null session is logged and ignored. Any bean already waiting is replaced, and this
            // one becomes readable as current only after the rotation at the end of the request.
            if (session == null) {
                logger.warn("session is null, cannot place object in session");
                return;
            }
            synchronized (session) {
                session.setAttribute(INTER_REQ_PARAM_WAITING, bean);
            }
        }

        /**
         * Retrieves the current object stored in session
         * @param session  HttpSession
         * @param context FlContext
         * @return the BasicBean object
         */
        public BasicBean retrieveCurrentObjFromCache(HttpSession session, FlContext context) {
            BasicBean rtrn = null;
            // Session access is synchronised on the session object, the same lock used by put and
            // rotate, so reads never see a rotation half done.
            synchronized (session) {
                rtrn = (BasicBean) session.getAttribute(INTER_REQ_PARAM_CURR);
            }
            // Reattaches the reading request's session and context to the bean before returning
            // it.
            if (rtrn != null) {
                rtrn.setSession(session);
                rtrn.setContext(context);
            }
            return rtrn;
        }

        /**
         * Trace: request 1 puts bean B into waiting; at its end B becomes current; request 2
         * retrieves B; at its end current is cleared and, with nothing waiting, stays empty. A
         * bean therefore lives exactly one following request.
         */
        private void rotateRequestLifetime(HttpSession session) {
            synchronized (session) {
                session.removeAttribute(INTER_REQ_PARAM_CURR);
                Object inWaiting = session.getAttribute(INTER_REQ_PARAM_WAITING);
                if (inWaiting != null) {
                    session.setAttribute(INTER_REQ_PARAM_CURR, inWaiting);
                    session.removeAttribute(INTER_REQ_PARAM_WAITING);
                }
            }
        }
    }
}
