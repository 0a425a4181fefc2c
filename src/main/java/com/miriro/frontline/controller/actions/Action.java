package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.guice.GuiceFactory;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the parent class of every Frontline "action"
 * (see MVC pattern). Please look at {@link #execute(Map, HttpServletRequest, HttpServletResponse) execute} method
 * documentation in order to know how to implement an action properly.
 *
 */

public abstract class Action {

    
    private static final Log logger = LogFactory.getLog(Action.class);
    
    
    
    /* Standard response for a ended action which does not generate
     * HTML code. Used when an action need a fallback action. */
    public static final String SUCCESS_CODE = "success";
    
    /* Standard response for a failed action.  */
    public static final String FAILURE_CODE = "failure";

    /* Standard response when the HTML code has been generated. */
    public static final String SUCCESS_GENERATE_HTML_CODE = "success_html";
    
    
    
    
    /*
     * This is a reference to the actual FlContext.
     */
    private FlContext context = null;
    
    /**
     * Injects the members of the action.
     */
    public Action() {
        super();
        // Injection runs inside this constructor, before subclass field initializers and subclass
        // constructor bodies. A subclass field with an explicit initializer is reassigned after
        // injection. Injected fields are already set when the subclass constructor body runs.
        GuiceFactory.getInjector().injectMembers(this);
    }
    
    /**
     * <p>
     * This is the "main" method that needs to be overrided in order
     * to add some functionnalities to the "action".
     * </p>
     * <p>
     * In order to create / modify an action, you have one rule:
     * never change the signature of the {@link #execute(Map, HttpServletRequest, HttpServletResponse) execute} method of 
     * the {@link Action}.
     * Apart from this, always look at a similar already created {@link Action} in order
     * to check the convention that are in use for all Frontline Actions.
     * </p>
     * <p>
     * You can set values in the {@link  HttpServletRequest HttpRequest} that will help the
     * generation of the JSP.
     * </p>
     * @param map contains the parameters of the HTTP request
     * @param request contains the attributes of the HTTP request
     * @param httpRes the HTTP response that will be returned to the client
     * @return the status code of the action
     * @throws Exception
     */
    public abstract String execute(Map map, HttpServletRequest request, HttpServletResponse httpRes) throws Exception;

    /**
     * This method is overidden in subclasses of {@link Action} in order
     * to add some metadata to the class.
     * @return the description of the differents parameters of the action.
     */
    public ActionDescription getDescription() {
        // Default metadata. Actions in this package that override it return null instead.
        return new ActionDescription("Action");
    }
    
    /**
     * This method sets the {@link FlContext} in the Action
     */
    public final void setContext(FlContext context) {
        // The constructor does not set the context, so getContext returns null until a caller sets
        // it.
        this.context = context;
    }
    /**
     * This method gets the {@link FlContext} from the Action
     */
    protected final FlContext getContext() {
        return this.context;
    }

}
