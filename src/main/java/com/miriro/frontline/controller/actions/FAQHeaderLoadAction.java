/*
 * Loads a FAQ header by the "id" parameter and decides whether it may be edited. An object cached
 * for a redirect is reused when its ID matches; otherwise a new bean is filled from storage.
 * Access or load failures put a FailureReport on the request and rethrow. The bean is exposed as
 * the "FAQHeader" attribute, and the outcome "success" or "noteditable" depends on whether its
 * status is DRAFT or TOCORRECT.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FailureReport;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.OperationResult;
import com.miriro.frontline.controller.ControllerServlet;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FAQHeaderLoadAction extends LoadAction {

	private static final Log logger = LogFactory.getLog(FAQHeaderLoadAction.class);

	public static final String NOT_EDITABLE_CODE = "noteditable";



	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) 
	throws Exception {

		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		String type = "FAQHeader";
		String id = flRequest.getParameter("id");
		FailureReport report = new FailureReport(FailureReport.FR_OPERATION_READ, type, id);


		// The cache is used only when the cached object's ID equals the requested one. Any other
		// object leads to a fresh load.
		BasicBean cached = ControllerServlet.RedirectObjectCache.getRDO().retrieveCurrentObjFromCache(session, context);
		FAQHeaderBean obj;
		if (cached != null && cached.getID().equals(id)) { //obj is in cache
			obj = (FAQHeaderBean)cached;
            logger.debug("Object retrieved from redirect-cache!");
        }
		else{
			obj = new FAQHeaderBean(context);
			// When there is no id, the new bean is passed on unpopulated and its status stays
			// unknown.
			if(obj != null && id != null){
				OperationResult result = null;
				try {
					result = obj.populateFromID(id);
				} catch(AccessDeniedException ade) {
					report.setMessage("No permission to load " + type + "Bean");
					report.setException(ade);
					request.setAttribute("FailureReport", report);
					throw(ade);
				}
				// A null result counts as success; only a non-null result with a non-SUCCESS
				// status fails the load.
				if(result != null && BasicBean.SUCCESS != result.getStatus()){
					report.setOperationResult(result);
					request.setAttribute("FailureReport", report);
					throw new FrontlineException("Could not load " + type + "Bean. OperationResult != SUCCESS");	
				}
			}
		}
		
		if(obj != null){
			String status = null;
			
			// Any exception while reading the status leaves it null, which makes the header not
			// editable.
			try{
				status = obj.getFahStatus();
			}catch(Exception e){
				//attribut bidon
			}

			String draftRefID = dico.getRefIdByCode("Fas", "Te1", "DRAFT");
			String toCorrectRefID = dico.getRefIdByCode("Fas", "Te1", "TOCORRECT");

			
			
			// Editable only when the status equals one of the two reference IDs looked up just
			// above.
			Boolean isModifiable = (status != null) && (status.equals(draftRefID) || status.equals(toCorrectRefID) );

			request.setAttribute(type, obj);
			request.setAttribute("LoadedFooterType",type);

			if(isModifiable)
				return "success";
			else
				return NOT_EDITABLE_CODE;
		}else{
			return "success";
		}
	}

}
