/*
 * Creates a published comment on the FAQ header of the FAQ given by FaqID, with the session actor
 * as its author. It then fills the comment's other fields from the JSON request body, URL-decodes
 * the title and content, and mails a notification to the header's owner and author. The response
 * is the count of published comments on that header, put as JSON in the "json" attribute. The
 * comment has to be saved first to obtain its ID, because the body refers to it by the literal
 * text "cmtID", which is replaced with the real ID before BeansEditor applies the JSON.
 */
package com.miriro.frontline.controller.actions.kb;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BeansEditor;
import com.miriro.frontline.CommentsBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AddFaqCommentAction extends Action {

	private static final Log logger = LogFactory.getLog(AddFaqCommentAction.class);
	
	
	@SuppressWarnings("rawtypes")
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		
		FlRequest req = new FlRequest(request);		
		FlContext context = req.getContext();		
		HttpSession session = req.getSession();
		
		
		String faqID = req.getRequestParameterOrAttribute("FaqID");
		BeansEditor editor = new BeansEditor(session, context);
		
		// read request data
		BufferedReader br = new BufferedReader(new InputStreamReader(request.getInputStream(), "UTF-8"));
		String jsonData = "";
		String input;
		while ((input = br.readLine()) != null) {
			jsonData += input;
		}
		
		br.close();
		
		FAQBean faqBean = new FAQBean(faqID, context);
		
		String fahID = null;
		
		// A FAQ without a header returns "failure" before any comment is created.
		try {
			fahID = faqBean.getFaqFahID();
		} catch (FieldNotInitializedException e1) {
			return "failure";
		}
		
		CommentsBean comment = new CommentsBean(context);
		comment.setCmtActID(ActorHelper.getSessionActorID(session));
		
		DataDictionary dico = context.getDataDictionary();
		
		String cmtType = dico.getRefIdByCode("CmtType", "COMMENT");
		String cmtStatus = dico.getRefIdByCode("CmtStatus", "PUBLISHED");
		
		comment.setCmtStatus(cmtStatus);
		comment.setCmtType(cmtType);
		
		comment.setCmtFahID(fahID);
		comment.save();
		
		String cmtID = comment.getCmtID();
		
		// replace the cmtID placeholder in jsonData with the new comment ID
		
		jsonData = jsonData.replace("cmtID", cmtID);
		
		// String.replace swaps every occurrence of the text "cmtID" in the body, including any
		// inside other values, and the editor then writes the fields into the saved comment.
		editor.updateBeanFromJson(jsonData, true);
		
		// The comment is reloaded so that the fields the editor just wrote are visible here.
		comment = new CommentsBean(cmtID, context);
		
		// Title and content arrive URL-encoded; for example "a%20b" decodes to "a b", and
		// URLDecoder also turns "+" into a space. An unset field is skipped.
		try {
			String cmtTitle = comment.getCmtTitle();
			cmtTitle = URLDecoder.decode(cmtTitle, "UTF-8");
			comment.setCmtTitle(cmtTitle);
		} catch (FieldNotInitializedException e) {}
		
		try {
			String cmtContent = comment.getCmtContent();
			cmtContent = URLDecoder.decode(cmtContent, "UTF-8");
			comment.setCmtContent(cmtContent);
		} catch (FieldNotInitializedException e) {}
		
		// This second save stores the decoded title and content.
		comment.save();
		
		String[] fields = {
				"CmtFahID:FahOwnrActID:ActMail",
				"CmtFahID:FahActID:ActMail"
		};
		
		String[][] query = {
				
				{ 
					"CmtID = " + Utils.formatToSQL(context, cmtID)
				}
		};
		
		// The summary follows the comment's header to the mail addresses of the header's owner
		// actor and author actor.
		Vector<Hashtable> commentVector = CommentsBean.listSummary(context, fields, query);
		
		String[] destMail = null;
		
		if(!commentVector.isEmpty()){
			
			Hashtable<String, String> cmtHash = commentVector.get(0);
			String respMail = cmtHash.get("CmtFahID:FahOwnrActID:ActMail");
			String authMail = cmtHash.get("CmtFahID:FahActID:ActMail");
			
			// Recipients are both addresses when they differ, a single one when they are equal or
			// only one is set, and none when both are empty, in which case no mail is sent.
			if(!Utils.isEmpty(respMail) && !Utils.isEmpty(authMail)){
				if(!respMail.equals(authMail)){
					destMail = new String[]{respMail,authMail};
				}else{
					destMail = new String[]{respMail};
				}
			}else if(!Utils.isEmpty(respMail)){
				destMail = new String[]{respMail};
			}else if(!Utils.isEmpty(authMail)){
				destMail = new String[]{authMail};
			}
		}
		
		if(destMail != null){
			
			// The notification text comes from the message whose code is "FAQCMNTNOTIF"; if no
			// such message exists, nothing is sent.
			Vector<Hashtable> messageVector = MessagesBean.listSummary(context, new String[]{"MsgID"}, 
					new String[][]{{ "MsgCode = " + Utils.formatToSQL(context, "FAQCMNTNOTIF") }});		
			
			if(!messageVector.isEmpty()){
				
				Hashtable<String, String> msgHash = messageVector.get(0);
				String msgID = msgHash.get("MsgID");				
				
				MessagesBean message;
				try {
					message = new MessagesBean(msgID, context);
					MessagesHelper messageHelper = new MessagesHelper(message);					
					// The template is merged with the new comment's data before sending.
					messageHelper.doMergeMessage("Comments", cmtID);
					// The sender address is read from the context parameter
					// "PasswordReminderEmail".
					String sender = context.getContextParameter("PasswordReminderEmail");
					// we suppose no attachment and body already merged
					String errorMsg = messageHelper.sendMail(sender, destMail, null, null, null);
					// The send result is only logged, so a failed notification does not change the
					// response.
					logger.info("Comment creation notification result:"+ errorMsg);
				} catch (AccessDeniedException e) {
					logger.error("Error while trying to send a notification message", e);
				}
			}
		}
		
		fields = new String[]{
				"CmtID", "CmtTitle", 
				"CmtContent", "CmtActID",
				"CmtCrDt"
		};
		
		// The count covers comments on the same header of type COMMENT and status PUBLISHED, which
		// includes the comment just created.
		query = new String[][] {
				{ 
					"CmtFahID = " + Utils.formatToSQL(context, fahID), 
					"CmtType:RefVal = " + Utils.formatToSQL(context, "COMMENT"), 
					"CmtStatus:RefVal = " + Utils.formatToSQL(context, "PUBLISHED")
				}
		};
			
		String[] order = new String[]{
				"CmtCrDt DESC"
		};

		Vector<Hashtable> comments = CommentsBean.listSummary(context, fields, query, order);		
		
		// The count is written as a quoted string, for example {"nbComments": "3"}.
		req.setAttribute("json", "{\"nbComments\": "
			+ "\"" + comments.size() + "\"}");
		
		return "success";
	}

}
