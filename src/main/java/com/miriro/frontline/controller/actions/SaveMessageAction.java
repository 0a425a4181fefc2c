/*
 * Saves a mass-emailing message sent as JSON in the request body and answers with a JSON status
 * string put in a request attribute. Depending on the langageID and id parameters, it creates a
 * mass emailing, a message and their link, or reuses the message already tied to that mass
 * emailing and language. It then puts the message ID in place of the "msgID" placeholder before
 * BeansEditor applies the JSON. Afterwards it URL-decodes the saved subject and both bodies. The
 * helpers read the session field that execute sets, so execute must run first on the same
 * instance.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BeansEditor;
import com.miriro.frontline.EMailMessageBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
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

/**
 * Action to save messages from json without refreshing the page
 */
public class SaveMessageAction extends Action {

	private static final Log logger = LogFactory.getLog(SaveMessageAction.class);
	public final static String REQ_PARAM_JSON = "data"; //$NON-NLS-1$
	public final static String EDITOR_ATT = "editor"; //$NON-NLS-1$
	public final static String JSON_RESPONSE_ATT = "jsonresponse"; //$NON-NLS-1$
	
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
		// The body is read as UTF-8 and its lines are joined with no separator, so line breaks in
		// the JSON are dropped; the "data" parameter value is replaced by this.
		BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8")); //$NON-NLS-1$
		String langageID = flRequest.getParameter("langageID");//$NON-NLS-1$
		String massEmailingID = flRequest.getParameter("id");//$NON-NLS-1$
		// Stays true unless a message ID was obtained, which decides between the OK and NO
		// responses.
		Boolean error = true;
		String input;  
		jsonData="";
        while ((input = br.readLine()) != null) {  
        	jsonData += input;  
        } 
        br.close();
		
		String id ="";
		String msgID= "";
		// If langageID is empty neither branch runs, msgID stays empty and the response is NO,
		// though the editor still receives the JSON unchanged.
		if(!Utils.isNullEmptyString(langageID)&&Utils.isNullEmptyString(massEmailingID)){//If we want create a mass emailing
			id = createMassEmailing();
			msgID = createMessage();
			createEmailMessage(msgID,id);
			// String.replace swaps every literal occurrence of "msgID" in the JSON, not just one
			// field.
			jsonData = jsonData.replace("msgID", msgID);
			logger.debug("Création de massemailing, message et emailmessage");//$NON-NLS-1$
		}else if(!Utils.isNullEmptyString(langageID)&&!Utils.isNullEmptyString(massEmailingID)){//If we want create messages or update a message
			id = massEmailingID;
			msgID = MessagesHelper.getMassEmailingMessageID(context, id, langageID);
			if(!Utils.isNullEmptyString(msgID)){//If we change an existed message in json datas 
				jsonData = jsonData.replace("msgID", msgID);
				logger.debug("Modification d'un message existant");//$NON-NLS-1$
			}else{//If we change language for a message or create a new messages
				msgID = createMessage();
				createEmailMessage(msgID,id);
				jsonData = jsonData.replace("msgID", msgID);
				logger.debug("Création d'un message avec une nouvelle langue");//$NON-NLS-1$
			}	
		}
		//Saving datas on database
		editor.updateBeanFromJson(jsonData, true);
		// Each text field is read back after the editor has saved it and URL-decoded as UTF-8, so
		// "Hello%20World+x" becomes "Hello World x"; a field whose getter fails stays null and is
		// left as it is.
		if(!Utils.isNullEmptyString(msgID)){
			MessagesBean message = new MessagesBean(msgID, context);
			String msgBody=null;
			
			try{
				msgBody = message.getMsgBody();
			}catch(Exception e){}	
			if (msgBody != null)	
				message.setMsgBody(URLDecoder.decode(msgBody, "UTF-8"));	
			
			String msgBodyText=null;
			
			try{
				msgBodyText = message.getMsgBodyText();
			}catch(Exception e){}	
			if (msgBodyText != null)	
				message.setMsgBodyText(URLDecoder.decode(msgBodyText, "UTF-8"));
				
			String msgSubject=null;
			
			try{
				msgSubject = message.getMsgSubject();
			}catch(Exception e){}	
			if (msgSubject != null)	
				message.setMsgSubject(URLDecoder.decode(msgSubject, "UTF-8"));
				
			message.save();
			error = false;	
		}
		flRequest.setAttribute(EDITOR_ATT, editor);
		// On success this gives {"status":"OK","EmmID":"<id>","MsgID":"<msgID>"}, with the mass
		// emailing ID that was either created or passed in.
		String jsonResponse = (!error)?"{\"status\":\"OK\",\"EmmID\":\""+id+"\",\"MsgID\":\""+msgID+"\"}":"{\"status\":\"NO\"}";//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
		flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);

		return "success";//$NON-NLS-1$
	}

	String createMassEmailing() throws FrontlineException, AccessDeniedException{
		MassEmailingBean massEmailing = new MassEmailingBean(session);
		massEmailing.save();
		return massEmailing.getID();
	}
	
	String createMessage() throws FrontlineException, AccessDeniedException{
		MessagesBean message = new MessagesBean(session);
		message.save();
		return message.getID();
	}
	
	/**
	 * Links a message to a mass emailing. If either ID is null or empty it logs an error, writes
	 * nothing and returns false; execute ignores the result.
	 */
	boolean createEmailMessage(String messageID, String massEmailingID) throws FrontlineException, AccessDeniedException{
		if(Utils.isNullEmptyString(messageID)||Utils.isNullEmptyString(massEmailingID)){
			logger.error("Messages ID : "+messageID+" and/or MassEmailing ID : "+massEmailingID+" are/is empty or null");//$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
			return false;
		}else{
			EMailMessageBean eMailMessageBean = new EMailMessageBean(session);
			eMailMessageBean.setEmmMsgID(messageID);
			eMailMessageBean.setEmmEmlID(massEmailingID);
			eMailMessageBean.save();
			return true;
		}
	}
}
