/*
 * Puts a bean of the requested type into the request for later page steps. The type comes from the
 * action parameters or the request, and the id from the request or the parameters. If the
 * session's redirect cache already holds a bean with the same id, that bean is reused after an
 * access check. Otherwise a new bean of the type is created and, when an id is present, filled
 * from storage. On access denial or a non-success load, a FailureReport is stored in the
 * "FailureReport" request attribute before the exception is thrown.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.ControllerServlet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LoadAction immediate action that loads the required bean 
 * if a type and an id are found in the request.
 *
 */
public class LoadAction extends BeanAction {

	private static final Log logger =
        LogFactory.getLog(LoadAction.class);

    /***
     this is the main function to load a bean from a request
     ***/
	@SuppressWarnings("unchecked")
    public String execute(
        Map params,
        HttpServletRequest request,
        HttpServletResponse response)
    
        throws Exception {
        
        HttpSession session = request.getSession();

        FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		// accept type from parameters, that has priority
    	String type = (String)params.get("type");
		// An empty string is treated the same as an absent value, so the request fallback below
		// also runs for "" and not just for null.
		type = !"".equals(type) ? type : null;
 
		// accept type from parameters, but if absent, from request
		if ( type == null )
			type = Utils.getRequestParameter(context, request, "type");
		// This repeats the normalization because the request value can also be empty.
		type = !"".equals(type) ? type : null;

		// accept id from request, but if absent, from parameters
		String id = flRequest.getRequestParameterOrAttribute("id");
		// Here the request comes first and the parameters are the fallback, which is the reverse
		// of the order used for type.
		id = !"".equals( id ) ? id : null;
		if ( id == null )
			id = (String)params.get("id");
		id = !"".equals(id) ? id : null;
		
		// One report is built up front so every failure path below can fill it in and attach it to
		// the request.
		FailureReport report = new FailureReport(FailureReport.FR_OPERATION_READ, type, id);

        // look for an object already loaded as current in this session
        //  if it is the one to load, so accept it without reloading it
        //  (it may have been already loaded on passivation in the login page if
        //   the previous opened page was not allowed)
        BasicBean obj =  ControllerServlet.RedirectObjectCache.getRDO().retrieveCurrentObjFromCache(session, context);
		// A cached bean whose id field was never set counts as having no id (objID stays null)
		// instead of aborting the load.
		String objID = null;
		if ( obj != null ) {
			try { objID = obj.getID(); }
			catch (FieldNotInitializedException ex) { ; }
		}
		
        // The cached bean is reused when both ids are equal or both are absent; cached id "12" and
        // requested "12" reuse it, while "12" and "13" load a fresh bean.
        if ( obj != null &&
			 (( objID != null && objID.equals(id) ) ||
			  ( objID == null && id == null ))) {
            logger.debug("Object retrieved from redirect-cache!");
            try {
                // A reused bean is not read again, so this call is the only permission check on
                // the cache path.
                obj.enforceAccess(0);
            } catch (FrontlineException ade) { // transform it into fatal!!
                report.setMessage("No permission to load " + type + "Bean");
                report.setException(ade);
                request.setAttribute("FailureReport", report);
                throw ade;
            }
        }
        else {
	        // If no id is given, the bean is created but never populated, and it is still
	        // published below.
	        obj = getBean(session, context, dico, type);
    
        	if ( obj != null && id != null ) {
                OperationResult result = null;
                
        		try {
            		result = obj.populateFromID(id);
        		} catch (AccessDeniedException ade) { // transform it into fatal!!
                    report.setMessage("No permission to load " + type + "Bean");
                    report.setException(ade);
                    request.setAttribute("FailureReport", report);
                    throw ade;
				}
                
                // A null result is accepted as success; only a result with a non-success status is
                // fatal.
                if ( result != null &&
                     BasicBean.SUCCESS != result.getStatus() ) {
                    report.setOperationResult(result);
                    request.setAttribute("FailureReport", report);
                    throw new FrontlineException("Could not load "+type+"Bean. " +
                                                 "OperationResult != SUCCESS");
                }
        	}    
        }
    
        // The bean is stored under its own type name, so a "Person" type is found later as the
        // "Person" attribute.
        if ( obj != null ) {
            request.setAttribute("objtype", type);
            request.setAttribute(type, obj);

            // keep footer type. at the time the type is specified,
            // not enough information is known for later "from" etc. etc.
            // but at that time, the usual request params are available...
            request.setAttribute("LoadedFooterType", type);
        }
        
        return "success";
    }

    /** 
     * @return the action description needed for anyone to extract meta info from
     */
    public ActionDescription getDescription() {
        return new ActionDescription("LoadAction");
    }
}
