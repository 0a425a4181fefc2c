/*
 * Base of the mass-selection layer actions. execute copies the "objectType" and "data" request
 * parameters into instance fields. Subclasses call execute and then getFunctionScript, which reads
 * those fields to emit a JavaScript function and its name into request attributes. The fields are
 * per-instance state shared between the two calls.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * It aims at modifying several objects all at once.
 */
public class MassSelectLayerAction extends Action {

	private static final Log logger = LogFactory.getLog(MassSelectLayerAction.class);
	
	private static final String REQ_PARAM_OBJECT_TYPE = "objectType";
	private static final String REQ_PARAM_JSON = "data";
	
	public final static String REQ_FUNCTION_JSCRIPT="functionScript";
	public final static String REQ_FUNCTION_NAME="functionName";
	
	// The type of object on which this layer will apply/be displayed
	String objectType=null;
	/**
	 * Raw JSON text of the selection; null when the "data" parameter is absent.
	 */
	String jsonData=null;
	
	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		flRequest.getSession();
		setObjectType(flRequest.getParameter(REQ_PARAM_OBJECT_TYPE));
		setJsonData(flRequest.getParameter(REQ_PARAM_JSON));
		
		return "success";
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getJsonData() {
		return jsonData;
	}

	public void setJsonData(String jsonData) {
		this.jsonData = jsonData;
	}

	public void getFunctionScript(FlRequest flRequest,String successMessage,String functionName,String urlAjax){
		String serverWebApp = flRequest.getContextPath();
		// For example "/mass_delete_entry.fl" becomes "/mass_delete_entry.fl?objectType=Person",
		// while a URL that already has a query gets "&objectType=Person".
		if (urlAjax.indexOf("?") == -1){
			urlAjax += "?objectType=" + objectType;
		}else{
			urlAjax += "&objectType=" + objectType;
		}
		// Needs a non-null jsonData, else this throws NullPointerException; it also overwrites the
		// field with the quote-swapped text.
		jsonData=jsonData.replace("\"", "'");
	
		// The generated function takes an optional suffix that is appended to the URL. It calls
		// openPopupLayerWaiting with the quoted data, the context path plus URL, and the success
		// message.
		String script="function "+functionName+"(paramsUrlConcat) {";
				script+="\n if (typeof paramsUrlConcat == 'undefined') paramsUrlConcat = '' ";
				script+="\n openPopupLayerWaiting("+JSONObject.quote(jsonData)+", "+JSONObject.quote(serverWebApp+urlAjax)+" + paramsUrlConcat, \""+successMessage+"\")";
				script+="\n}";
		
		// The view reads the script and the function name from these two attributes.
		flRequest.setAttribute(REQ_FUNCTION_JSCRIPT, script);
		flRequest.setAttribute(REQ_FUNCTION_NAME, functionName);
	}

}
