package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.WebOperationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds a JSON object for one web operation and stores it in "jsonresponse". The operation is
 * found by "WopID", or else by "WopRegroupement".
 */
public class GetWebOperationAction extends Action {
    private static final Log logger = LogFactory.getLog(GetWebOperationAction.class);
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
        
    @Override
	public String execute(Map params, HttpServletRequest req,
			HttpServletResponse res) throws Exception {
        FlRequest flRequest = new FlRequest(req);
        FlContext context = flRequest.getContext();
        String wopCodRg =  flRequest.getParameter("WopRegroupement");
        String wopIDFromRequest = flRequest.getParameter("WopID");
        
        // a partir de l'id ou du code regroupement recherche du web operation
        
            WebOperationBean wopBean;
            // Every field starts as "", so a field that is not found or not initialised appears as
            // an empty string in the JSON.
            String wopID="";
            String wopNam="";
            String wopUrl="";
            String wopTrackedUrl="";
            String wopRg="";
            String wopUrlParams="";
            // "WopID" takes precedence. The regroupement code is only used when no id is sent.
            if(!Utils.isNullEmptyString(wopIDFromRequest)){
            	// la requete contient l'id du web operation
            	 wopBean = new WebOperationBean(wopIDFromRequest, context);
            	 // Each getter has its own try so that one uninitialised field does not stop the
            	 // others from being read.
            	 try{
                     wopNam = wopBean.getWopNam();
                 }catch(FieldNotInitializedException fnie){
                     // on ne fait rien pour les champs non initialises
                 }
                 try{
                 	wopUrl = wopBean.getWopUrl();
                 }catch(FieldNotInitializedException fnie){
                     // on ne fait rien pour les champs non initialises
                 }
                 try{
                 	wopUrlParams = wopBean.getWopUrlParams();
                 }catch(FieldNotInitializedException fnie){
                     // on ne fait rien pour les champs non initialises
                 }
                 try{
                	wopTrackedUrl = wopBean.getWopTrackedUrl();
                }catch(FieldNotInitializedException fnie){
                    // on ne fait rien pour les champs non initialises
                }
                 try{
                	wopRg = wopBean.getWopRegroupement();
                }catch(FieldNotInitializedException fnie){
                    // on ne fait rien pour les champs non initialises
                }
            	// The id is echoed exactly as the request sent it.
            	wopID=wopIDFromRequest;
            }else{
            // la requete contient le code regroupement
            if(!Utils.isNullEmptyString(wopCodRg)){
                 // Only a code matching exactly one web operation is resolved. Zero or several
                 // matches leave every field empty.
                 if(WebOperationHelper.getNbrWebOperationCorrespondingToCodeRg(wopCodRg,context)==1){
                    	// il n'y a qu'un seul web operation correspondant a ce regroupement
                        String wopIDRec = WebOperationHelper.getWebOperationIDbyCodRg(wopCodRg,context);                     
                        if(!Utils.isNullEmptyString(wopIDRec)){
                        	wopBean= new WebOperationBean(wopIDRec,context);
                            try{
                                wopNam = wopBean.getWopNam();
                            }catch(FieldNotInitializedException fnie){
                                // on ne fait rien pour les champs non initialises
                            }
                            try{
                            	wopUrl = wopBean.getWopUrl();
                            }catch(FieldNotInitializedException fnie){
                                // on ne fait rien pour les champs non initialises
                            }
                            try{
                            	wopTrackedUrl = wopBean.getWopTrackedUrl();
                            }catch(FieldNotInitializedException fnie){
                                // on ne fait rien pour les champs non initialises
                            }
                            try{
                            	wopUrlParams = wopBean.getWopUrlParams();
                            }catch(FieldNotInitializedException fnie){
                                // on ne fait rien pour les champs non initialises
                            }
                            wopID=wopIDRec;   
                            // wopRg echoes the code from the request, not the bean's own
                            // regroupement.
                            wopRg=wopCodRg;
                        }                    
            	
            	}
            }
        }
        // Every value goes through jsonEscape because it is concatenated into a double-quoted JSON
        // string.
        String jsonResponse="{\"wopNam\":\""+jsonEscape(wopNam)+"\",\"wopUrl\":\""+jsonEscape(wopUrl)+"\",\"wopTrackedUrl\":\""+jsonEscape(wopTrackedUrl)+"\",\"wopParams\":\""+jsonEscape(wopUrlParams)+"\",\"wopID\":\""+jsonEscape(wopID)+"\",\"wopRg\":\""+jsonEscape(wopRg)+"\"}";
        flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
		return "success";
	}

    /**
     * Escapes a value for use inside a double-quoted JSON string. A null becomes the text "null"
     * through String.valueOf.
     */
    private static String jsonEscape(String value) {
        String s = String.valueOf(value);
        // The 16 extra chars leave room for a few escapes before the builder has to grow.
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
