/*
 * Saves an FAQ from JSON read from the request body. It decides whether the content edits an
 * existing FAQ, adds a new language to an existing header, or needs a new header and FAQ. The
 * placeholders "FaqID" and "emptyFaqFahID" in the JSON are replaced with real IDs before
 * BeansEditor.updateBeanFromJson applies it. The stored response is then URL-decoded and saved
 * again, and the header ID is returned as {"faqHeaderID": ...} under JSON_RESPONSE_ATT.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.BeansEditor;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.FAQHeaderHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveFAQContentAction extends Action {

	private static final Log logger = LogFactory.getLog(SaveFAQContentAction.class);
	public static final String REQ_PARAM_JSON = "data";
	public static final String EDITOR_ATT = "editor";
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
	
	/**
	 * Reassigned at the start of each execute call and used only within it.
	 */
	FlRequest flRequest; 
	HttpSession session ;
	FlContext context;
	

	@Override
	public String execute(Map arg0, HttpServletRequest request, HttpServletResponse response) throws Exception {
		flRequest = new FlRequest(request);
		session = request.getSession();
		context = flRequest.getContext();
		BeansEditor editor = new BeansEditor(flRequest.getSession(), flRequest.getContext());
		String json = flRequest.getParameter(REQ_PARAM_JSON);

		BufferedReader br = new BufferedReader(
				new InputStreamReader(request.getInputStream(), "UTF-8"));

		String LngID = flRequest.getParameter("langageID");

		String id = flRequest.getParameter("id");
		// The body replaces whatever the data parameter held, and its lines are joined with no
		// separator.
		json="";
		String input;
		while ((input = br.readLine()) != null){
			json += input;
		}
		br.close();
		String faqID = "";
		
		if(!Utils.isEmpty(LngID) && !Utils.isEmpty(id)) {
			faqID = FAQHeaderHelper.getFAQID(context, id, LngID);
			
			//Vérifier si c'est une modification de faq ou un ajout de nouvelle langue:
			if (!Utils.isEmpty(faqID)) {
				// String.replace substitutes every occurrence of the literal text FaqID, not just
				// the first.
				json = json.replace("FaqID", faqID);
				logger.debug("Modification of an existing FAQ");
			} else {
				faqID = FAQHeaderHelper.createNewFAQ(session);
				json = json.replace("FaqID", faqID);
				logger.debug("Creating a FAQ with a new language");
			}
		}	

		// With a language but no header ID, a new header and a new FAQ are both created; when
		// language is empty, neither branch runs, faqID stays empty and the decode step below is
		// skipped.
		if (!Utils.isEmpty(LngID) && Utils.isEmpty(id)) {
			id = FAQHeaderHelper.createNewFAQHeader(session);
			logger.debug("Creating new FAQHeader");
			faqID = FAQHeaderHelper.createNewFAQ(session);
			logger.debug("Craating new FAQ");
			json = json.replace("FaqID", faqID).replace("emptyFaqFahID", id);
		}
				
		editor.updateBeanFromJson(json, true);

		if (!Utils.isEmpty(faqID)) {
			FAQBean faqBean = new FAQBean(faqID, context);
			String faqResponse = null;
			try {
				faqResponse = faqBean.getFaqResponse();
			} catch (Exception e) {
				logger.error(e);
			}
			// The response is URL-decoded and saved a second time, so "a%20b" or "a+b" becomes "a
			// b".
			if (faqResponse != null) {
				logger.debug("Decoding FAQ content...");
				faqBean.setFaqResponse(URLDecoder.decode(faqResponse, "UTF-8"));
				faqBean.save();
				logger.debug("Decoding FAQ content done");
			}
		}

		flRequest.setAttribute(EDITOR_ATT, editor);
		// String concatenation writes "null" here when neither the id parameter nor a newly
		// created header supplied an ID.
		String jsonResponse = "{\"faqHeaderID\":\"" + id + "\"}";
		flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
		return "success";
	}
}
