/*
 * Duplicates a message template into a mass-emailing context and answers with a JSON string stored
 * in the "jsonresponse" request attribute. The forward is always "success", and the JSON "status"
 * field carries the real outcome. If no mass-emailing id is given, an empty mass emailing is saved
 * first so the copy has one to belong to. Ids and subject are escaped by jsonEscape, and the
 * bodies are encoded with Utils.encodeURIComponent. With no msgID nothing is duplicated, and the
 * answer is status OK with empty message fields.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to duplicate a MessageBean (e-mail used as model in MassEmailing).
 */
public class DuplicateMessageAction extends Action
{
	/** logger. */
    private static final Log logger = LogFactory.getLog(DuplicateMessageAction.class);
	
	/** Json response. */
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
		
    /**
     * Execute action.
     * 
     * @param params params.
     * @param request servlet request.
     * @param response servlet response.
     * @return name of forward file.
     * @throws Exception in case of error.
     */
    public String execute(Map params,HttpServletRequest request,HttpServletResponse response) throws Exception
    {
        FlRequest flRequest=new FlRequest(request);
		request.getSession();
		FlContext context = flRequest.getContext();
		
		String jsonResponse = "";

        String msgID = flRequest.getParameter("msgID");
        String emlID = flRequest.getParameter("id");
        String emlCode = flRequest.getParameter("emlCode");
		
        String msgDupID = "";
        String msgDupSubject = "";
        String msgDupBody = "";
        String msgDupBodyText = "";
        
        Boolean error = false;
        // The text of each caught exception is appended after this prefix.
        String errorMessage = "Erreur lors de la duplication du mod\u00e8le : \n";
		
		// Duplicate Message
		if (!Utils.isNullEmptyString(msgID))
		{
			// If emlID is null, create an empty mass emailing bean 
			if (Utils.isNullEmptyString(emlID))
			{
				// The new mass emailing is saved before duplication is tried, so it remains even
				// if the duplication below fails.
				MassEmailingBean emlBean = new MassEmailingBean(context);
				emlBean.save();
				emlID = emlBean.getEmlID();
			}
			try 
			{
				// Create MessageBean from MessageID.
				MessagesBean msgBean = new MessagesBean(msgID, context);
				
				// Create MessageHelper from bean.
				MessagesHelper msgHlpr = (MessagesHelper)MessagesHelper.factory(msgBean);

				// Duplicate and save this Message in a mass emailing context
				MessagesBean msgBeanDup = null; 
				try
				{
					msgBeanDup = msgHlpr.createDuplicateMessagesBeanForMassEmailing(emlCode, emlID);
				}
				catch (Exception e) 
				{
					logger.error("Error in duplication of message ["+msgID+"]", e);
					error = true;
					errorMessage += e.toString();
				}
				
				msgDupID = msgBeanDup.getID();
				msgDupSubject = msgBeanDup.getMsgSubject();
				
				try {
					// If the HTML body was never set, msgDupBody stays the empty string.
					msgDupBody = msgBeanDup.getMsgBody();
				} catch (FieldNotInitializedException fnie){
				}
				
				try {
					// If the plain-text body was never set, a localized default in the message's
					// own language (key L8131) is sent instead; it keeps the $$url_readmail$$
					// placeholder.
					msgDupBodyText = msgBeanDup.getMsgBodyText();
				} catch (FieldNotInitializedException fnie) {
					// return message
					msgDupBodyText = Utils.getMessage(context, msgBeanDup.getMsgLngRef(), "L8131", false, "Vous pouvez visualiser  ce message sur $$url_readmail$$.");
				}
			} 
			catch (Exception e) 
			{
				logger.error("Error in duplication of message ["+msgID+"]", e);
				error = true;
				errorMessage += e.toString();
			}
		}
		
		// For example, emlID "12" and message "34" give
		// {"status":"OK","emlID":"12","msgID":"34",...}; on error only status NO and errorMessage
		// are sent.
		jsonResponse = !error ? "{\"status\":\"OK\",\"emlID\":\""+jsonEscape(emlID)+"\",\"msgID\":\""+jsonEscape(msgDupID)+"\",\"msgSubject\":\""+jsonEscape(msgDupSubject)+"\",\"msgBody\":\""+Utils.encodeURIComponent(msgDupBody)+"\",\"msgBodyText\":\""+Utils.encodeURIComponent(msgDupBodyText)+"\"}"
								: "{\"status\":\"NO\",\"errorMessage\":\""+jsonEscape(errorMessage)+"\"}";
		flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
       
        return "success";
    }

    /**
     * Escapes a value for use inside a JSON string literal.
     *
     * @param value value to escape.
     * @return escaped value.
     */
    private static String jsonEscape(String value)
    {
        // The bare word null is returned, so inside the caller's quotes it becomes the JSON string
        // "null", not JSON null.
        if (value == null)
        {
            return "null";
        }
        // Sixteen extra chars of capacity leave room for a few escape sequences before the builder
        // has to grow.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\'' || c == '\u2028' || c == '\u2029')
                    {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                    else
                    {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
