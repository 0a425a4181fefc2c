/*
 * Answers a translation request with a JSON object holding the URI-encoded source texts of a FAQ
 * or of e-mail messages. execute reads lngFrom, objSQL and id. For FAQ it lists rows whose
 * FaqFahID is id in language lngFrom; for Messages it lists message rows whose EmmEmlID is id; for
 * any other objSQL it runs no query. The JSON is built by string concatenation and stored as the
 * request attribute json.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EMailMessageBean;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *	This action sets on the request, as JSON, the URI-encoded texts of a FAQ
 *	or of e-mail messages in the source language.
 *
 */
public class TranslateAction extends Action {
	
	/**
	 * Logger.
	 */
	private static final Log logger = LogFactory.getLog(TranslateAction.class);
	
	public TranslateAction() {
	}
	
	/**
	 * @return The description of this action.
	 */
	public ActionDescription getDescription() {
		// No description is given; callers receive null.
		return null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public String execute(Map params, HttpServletRequest req, HttpServletResponse resp) throws Exception {
		FlRequest request;
		FlContext context;
		
		request = new FlRequest(req);
		context = request.getContext();
		String lngFrom = request.getRequestParameterOrAttribute("lngFrom");
		String objSQL = request.getRequestParameterOrAttribute("objSQL");
		String id = request.getRequestParameterOrAttribute("id");
		String json = "";
		// Starts empty, so an unknown objSQL still yields the bare status object {"Status" :
		// "OK"}.
		Vector<Hashtable> objVector = new Vector<Hashtable>();
		
		if ("FAQ".equals(objSQL) ){
			objVector = FAQBean.listSummary(context, new String[]{"FaqID", "FaqTitle","FaqResponse"}, 
				new String[][]{{"FaqFahID = "+Utils.formatToSQL(context, id), 
					"FaqLngID:RefVal = "+Utils.formatToSQL(context, lngFrom)}});
		}else if( "Messages".equals(objSQL)){
			// The same column strings listed here are the keys used to read each row's hashtable
			// below.
			objVector = EMailMessageBean.listSummary(context, new String[]{"EmmID", "EmmMsgID:MsgSubject","EmmMsgID:MsgBody"}, 
					new String[][]{{"EmmEmlID = "+Utils.formatToSQL(context, id), 
						"EmmMsgID:MsgLngRef:RefVal = "+Utils.formatToSQL(context, lngFrom)}});
		}
			
		String textToTranslate = "";
		json = json + "{\"Status\" : \"OK\"";
		if(!objVector.isEmpty()){
			// Example: one FAQ row with title T and answer A yields {"Status" : "OK", "FaqTitle" :
			// "encoded T", "FaqResponse" : "encoded A"}. Each row appends its members to the same
			// single object.
			for (Hashtable<String, String> objHash : objVector){
				if ("FAQ".equals(objSQL) ){
					textToTranslate = objHash.get("FaqTitle");
					// The leading comma joins this member to the Status member written before the
					// loop.
					json = json + ", \"FaqTitle\" : " + "\""+Utils.encodeURIComponent(textToTranslate)+"\", " ;
					textToTranslate=objHash.get("FaqResponse");
					json = json + "\"FaqResponse\" : " + "\""+Utils.encodeURIComponent(textToTranslate)+"\"";
				}else if( "Messages".equals(objSQL)){
					textToTranslate = objHash.get("EmmMsgID:MsgSubject");
					json = json + ", \"MsgSubject\" : " + "\""+Utils.encodeURIComponent(textToTranslate)+"\", " ;
					textToTranslate=objHash.get("EmmMsgID:MsgBody");
					json = json + "\"MsgBody\" : " + "\""+Utils.encodeURIComponent(textToTranslate)+"\"";
				}
			}
		}
		json = json + "}";
		request.setAttribute("json", json );
		
		return "success";
	}
	
}
