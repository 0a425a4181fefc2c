/*
 * Builds the content of a message from a template and returns it as JSON. It loads the
 * MessagesBean for id and merges it with object objID of the given type. The subject, body,
 * attachment IDs, document IDs and document names are gathered into a hand-built JSON string
 * stored as "json", and the bean itself is exposed as "Messages".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * en entrée, paramètres id, objID, type
 * en sortie, attribut json avec le message fusionné
 */
public class ModelMailObjAction extends Action {
	//the logger	
	private static final Log logger = LogFactory.getLog(ModelMailObjAction.class);

	public ModelMailObjAction() {
	}


	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		String id = null;
		FlRequest flRequest = new FlRequest(request);
		flRequest.getContext();
		
		id = flRequest.getRequestParameterOrAttribute("id");
        String objID = flRequest.getRequestParameterOrAttribute("objID");
        String type = flRequest.getRequestParameterOrAttribute("type");
		
        MessagesBean msgBean = null;
        try {
           // Any exception from loading the message is ignored, leaving msgBean as it was.
           msgBean = new MessagesBean(id, session);
        }
        catch (Exception e) {};
     
		// The merge happens only when an id is given; otherwise the fields are read from the bean
		// as constructed.
		if (id!=null) {
			//merge message
			MessagesHelper msgHelper = new MessagesHelper(msgBean);
			msgHelper.doMergeMessage(type, objID);
		}
			
		String msgSubject = "";
		try {
			// A field that is not initialized leaves the empty string. Subject and body go through
			// Utils.encodeURIComponent before being inserted into the JSON; the ID and name lists
			// do not.
			msgSubject = msgBean.getMsgSubject();
		}
		catch (FieldNotInitializedException e) {};
		msgSubject = Utils.encodeURIComponent(msgSubject);
			
		String msgBody = "";
		try {
			msgBody = msgBean.getMsgBody();
		}
		catch (FieldNotInitializedException e) {};
		msgBody = Utils.encodeURIComponent(msgBody);
		
		String msgAttIDs = "";
		try {
			Iterator<String> it = msgBean.getMsgAttID().iterator();
			
			while (it.hasNext()) {
				String msgAttID = it.next();
				//create the liste of attachement IDs separated by "|"
				if (!Utils.isEmpty(msgAttIDs)) msgAttIDs += "|";
				msgAttIDs += msgAttID;
				}
			}
		catch (FieldNotInitializedException e) {};
		
		String msgDocIDs = "";
		String msgDocNames = "";
		try {
			Iterator<String> it = msgBean.getMsgDocID().iterator();
			
			while (it.hasNext()) {
				String msgDocID = it.next();
				//create the liste of Doc IDs separated by "|"
				if (!Utils.isEmpty(msgDocIDs)) {
				   msgDocIDs += "|";
				   msgDocNames += "|";
				}
				DocumentBean documentDetails = new DocumentBean(msgDocID, session);
				msgDocIDs += msgDocID;

				//create the liste of documents name separated by "|"
				msgDocNames += documentDetails.toString();
			}
			}
		catch (FieldNotInitializedException e) {};
		
		// Status is always OK; the failures caught above only leave fields empty.
		String json = "{\"Status\" : \"OK\", " + 
		              "\"MsgSubject\" : \"" + msgSubject + "\", " +
		              "\"MsgBody\" : \"" + msgBody + "\", " +
		              "\"MsgAttID\" : \"" + msgAttIDs + "\", " +
		              "\"MsgDocID\" : \"" + msgDocIDs + "\", " +
		              "\"MsgDocNames\" : \"" + msgDocNames + "\"}"; 
		              
		request.setAttribute("Messages",msgBean);
		request.setAttribute("json", json);


		return "success";
	} 

	
    public ActionDescription getDescription() {
        return null;
    }  
    
}
