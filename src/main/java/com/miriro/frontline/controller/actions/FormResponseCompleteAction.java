/*
 * Marks the form response held in the request attribute FormResponse as completed, saves it, and
 * answers with a page whose only content closes the browser window. An earlier step must put the
 * bean in the request. Its status is set to the FrpStatus reference ID for the code COMPLETED.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FormResponseBean;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormResponseCompleteAction extends Action {
	private static final Log logger = LogFactory.getLog(FormResponseCompleteAction.class);

	public static final int NB_DAYS = 14;
	public static final int NB_MIN_IN_ONE_SLOT = 30;
	public static final int AVAILAIBLE = 0;
	public static final int NOT_ENOUGH_TIME = 1;
	public static final int BUSY = 2;

	public FormResponseCompleteAction() {
	}

	public ActionDescription getDescription() { return null; }	

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) 
			throws Exception {
		FlRequest flRequest = new FlRequest( request );
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = flRequest.getSession();
		FlLocale.getInstance(session);
	
		FormResponseBean formresponse = (FormResponseBean) flRequest.getAttribute("FormResponse");
  
		formresponse.setFrpStatus(dico.getRefIdByCode("FrpStatus", "COMPLETED"));
		// The status is saved before the closing page is set, so the response is stored before the
		// window shuts.
		formresponse.save();
		
		// the returned page closes the window
		flRequest.setAttribute( "$$returnedHtmlHead", "" );
		flRequest.setAttribute( "$$returnedHtmlBody", "<script>window.close()</script>" );
		return "success";
		
	}
}
