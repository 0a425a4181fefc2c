/*
 * Decides whether the FAQ header held in the FAQHeader request attribute may still be edited. It
 * returns success when the header's status equals the DRAFT or TOCORRECT reference id from the
 * data dictionary, and noteditable in every other case.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetFaqHeaderStatusAction extends Action {
    
	private static final Log logger = LogFactory.getLog(GetFaqHeaderStatusAction.class);
	
	/**
	 * Result code for a header whose status is not one of the editable ones.
	 */
	public static final String NOT_EDITABLE_CODE = "noteditable";
    
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
	    
	  FlRequest flRequest = new FlRequest(request);
	  FlContext context = flRequest.getContext();
	  DataDictionary dico = context.getDataDictionary();
	  
	  flRequest.getSession();
          String return_code = "success";
	  
	  FAQHeaderBean faqHeader = (FAQHeaderBean) request.getAttribute("FAQHeader");

	  String status = null;
	  // A missing attribute or failing getter leaves status null, which later counts as not
	  // editable.
	  try {
	    status = faqHeader.getFahStatus();
          } catch (Exception e) {
	    // nothing here
	  }

	  String draftRefID = dico.getRefIdByCode("Fas","Te1","DRAFT");
	  String toCorrectRefID = dico.getRefIdByCode("Fas","Te1","TOCORRECT");
	  
	  // Status is compared with the looked-up reference ids, not the codes themselves; a null
	  // status short-circuits to false. A status equal to the TOCORRECT id, for example, yields
	  // success.
	  Boolean isModifiable = status != null && (status.equals(draftRefID) || status.equals(toCorrectRefID));
	  if (!isModifiable) {
            return_code = NOT_EDITABLE_CODE;
          }
	  return return_code;
	}
	
	public ActionDescription getDescription() {
		return null;
	}

}
