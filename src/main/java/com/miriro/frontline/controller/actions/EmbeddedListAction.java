package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * ListAction with session initialized. </p>
 * 
 */
public class EmbeddedListAction extends ListAction
{
    /*----------------------------- CONSTANTS ----------------------------------*/
    /**
     * Logger.
     */
    private static final Log logger = LogFactory.getLog(ListAction.class);
    
    /**
     * Request attribute telling whether default values have to be added to the query.
     */
    public static final String CONSIDER_DEFAULT_VALUE_FOR_QUERY = "consider_default_value";
    
    /**
     * <p>
     * Request parameter indicating whether the criteria has to be displayed or not in the portlet.</p>
     */
    public static final String EMBEDDED_LIST_WITH_CRITERIA = "embedded_criteria";
    
    /*-------------------------------- VARIABLES ---------------------------*/
    /**
     * Current session.
     */
    private HttpSession session = null;

    
    /**
     * @see com.miriro.frontline.controller.actions.Action#execute(java.util.Map, javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        FlRequest flRequest = new FlRequest(request);
        session = flRequest.getSession();
        
        // if the parameter "embedded_criteria" equals "true" then CONSIDER_DEFAULT_VALUE_FOR_QUERY is set true. 
        boolean isDefaultValuesToConsider = "true".equals(flRequest.getParameter(EMBEDDED_LIST_WITH_CRITERIA));
        
        // Always set, to false when the parameter is absent or is anything other than exactly
        // "true", because the comparison is case-sensitive. The attribute is therefore present on
        // every request.
        flRequest.setAttribute(CONSIDER_DEFAULT_VALUE_FOR_QUERY, new Boolean(isDefaultValuesToConsider));
        // The attribute is set before delegating, so it is already in the request when
        // ListAction.execute runs.
        return super.execute(params, request, response);
    }
    
}
