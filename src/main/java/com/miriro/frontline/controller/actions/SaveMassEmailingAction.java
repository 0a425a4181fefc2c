package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BeansEditor;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to save mass emailing from json without refreshing the page
 */
public class SaveMassEmailingAction extends Action {

	private static final Log logger = LogFactory.getLog(SaveMassEmailingAction.class);
	public final static String REQ_PARAM_JSON = "data"; //$NON-NLS-1$
	public final static String EDITOR_ATT = "editor"; //$NON-NLS-1$
	public final static String JSON_RESPONSE_ATT = "jsonresponse"; //$NON-NLS-1$
	
	/**
	 * These fields are reassigned at the start of every execute call.
	 */
	FlRequest flRequest;
	HttpSession session;
	FlContext context;
	
	@Override
	public String execute(Map parameterMap, HttpServletRequest request, HttpServletResponse response) throws Exception {
		flRequest = new FlRequest(request);
		session = request.getSession();
		context=flRequest.getContext();
		BeansEditor editor = new BeansEditor(flRequest.getSession(),flRequest.getContext());
		String jsonData = flRequest.getParameter(REQ_PARAM_JSON);
		
		// Les données ne sont pas systématiquement récupérées dans le body et ont un format JSON
		// par avec la méthode habituelle flRequest.getParameter(REQ_PARAM_JSON)
		// On lit donc directement le corps de la requête
		BufferedReader br = new BufferedReader(request.getReader()); 
		String input;  
		jsonData="";
        while ((input = br.readLine()) != null) {  
        	jsonData += input;  
        } 
        br.close();
		
		// On crée une nouvelle mass emailing et on remplace le marqueur "emlIDempty" par son ID
		// pour qu'elle soit correctement insérée dans la table
		MassEmailingBean emlBean = new MassEmailingBean(context);
		// The emailing is saved first so it has an ID before the JSON is applied. If the JSON
		// update then fails, this record remains and the response is NO.
		emlBean.save();
		String emlID = emlBean.getID();
		// Every occurrence of "emlIDempty" is replaced, not just the first.
		jsonData = jsonData.replace("emlIDempty", emlID);//$NON-NLS-1$
		logger.debug("jsonData : " + jsonData);//$NON-NLS-1$
		
		boolean res = editor.updateBeanFromJson(jsonData, true);
		flRequest.setAttribute(EDITOR_ATT, editor);
		
		
		// Status OK et ID de la mass emailing si la sauvegarde a réussi
		// sinon NO
		String jsonResponse = res?"{\"status\":\"OK\",\"EmlID\":\""+emlID+"\"}":"{\"status\":\"NO\"}";//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
		flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);

		return "success";//$NON-NLS-1$
	}

}
