/*
 * Finds the web operation whose URL matches the wopUrl parameter and puts its ID, name and
 * grouping code in the JSON_RESPONSE_ATT request attribute as a JSON string. WebOperationHelper
 * supplies the matching IDs, and a WebOperationBean built from the single match supplies the
 * fields. jsonEscape makes each value fit inside a JSON string literal.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.WebOperationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetWebOperationFromURLAction extends Action {
	private static final Log logger = LogFactory.getLog(GetWebOperationFromURLAction.class);
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
	
	@Override
	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {
		FlRequest flRequest = new FlRequest(req);
		FlContext context = flRequest.getContext();
		String wopUrl = flRequest.getParameter("wopUrl");
		// on va chercher le codeRg et le nom du web operation en question
	   	Vector<String> vectIDs = null;
	   	String wopNam ="";
	   	String wopReg ="";
	   	String wopId ="";
	   	if(!Utils.isNullEmptyString(wopUrl)){

	   		vectIDs=WebOperationHelper.getWebOperationIDbyUrl(wopUrl, context);
	   		if(vectIDs!=null){
	   			// Only a single match is used. A null vector, no match or several matches leave
	   			// all three values empty.
	   			if(vectIDs.size()==1){

	   				wopId =vectIDs.get(0);
	   				WebOperationBean wopBean = new  WebOperationBean(wopId, context);
	   				 // Name and grouping are read in separate try blocks, so an uninitialised name
	   				 // still lets the grouping be read, and the reverse holds too. Either value
	   				 // stays empty when its field is uninitialised.
	   				 try{
                           wopNam = wopBean.getWopNam();
	   				 }catch(FieldNotInitializedException fnie){
	   				   }

	   				 try{
                         wopReg = wopBean.getWopRegroupement();
	   				 }catch(FieldNotInitializedException fnie){
                         // on ne fait rien pour les champs non initialises
	   				 }
	   			}
	   		}
	   	}
	   
       // With no match this yields {"wopId":"","wopNam":"","wopReg":""}.
       String jsonResponse="{\"wopId\":\""+jsonEscape(wopId)+"\",\"wopNam\":\""+jsonEscape(wopNam)+"\",\"wopReg\":\""+jsonEscape(wopReg)+"\"}";
       flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
		return "success";
	}

	private static String jsonEscape(String value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '\b': sb.append("\\b"); break;
				case '\f': sb.append("\\f"); break;
				default:
					if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'' || c == '\u2028' || c == '\u2029') {
						sb.append(String.format("\\u%04x", (int) c));
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

}
