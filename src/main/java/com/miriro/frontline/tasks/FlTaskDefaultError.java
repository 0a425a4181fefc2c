/*
 * Sends an alert mail about a failed scheduled task to the mail addresses of the actors holding
 * the ADMIN role code, with the task class name, the exception message and its stack trace. The
 * sender address is parsed strictly in the constructor, so a malformed address throws
 * AddressException and no instance is built; setExpeditor can replace it later. sendMessage opens
 * an SMTP session from the context's OutMailServer parameter and only logs failures, so a broken
 * mail setup never reaches the caller.
 */
package com.miriro.frontline.tasks;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.MailBoxHelper;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.netbusiness.PowerEmailHelper;

import java.util.ArrayList;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FlTaskDefaultError implements FlTaskError {
	
	/**
     * LOGGER
     */
    private final static Log logger = LogFactory.getLog(FlTaskDefaultError.class);

	private  final FlContext context;
	
	private String className;
	
	private InternetAddress exp;

	/**
	 * 
	 * @param context
	 * @param expMail
	 * @param className
	 */
	public FlTaskDefaultError(FlContext context, String expMail, String className) throws AddressException {
		this.context = context;
		this.className = className;
		exp = new InternetAddress(expMail,true);
	}

	public void sendMessage(Exception e) {
		// Envoi du mail d'alerte : erreur dans la tâche planifiée
    	try {
    		// Any exception from here to the send is caught below and only logged, so sendMessage
    		// always returns normally.
    		Session mailSession = MailBoxHelper.getSmtpSession(getContext().getContextParameter("OutMailServer"), null, null, null);
			PowerEmailHelper mail = new PowerEmailHelper(mailSession, getContext());
			
	    	mail.setSubject("Acme CRM - Erreur tâche planifiée / error in scheduled task");
	    	// Falls back to a fixed sender address when exp is null.
	    	mail.setFrom( exp!=null ? exp.toString() :  "scheduledtasks@crm.example");
	    	
	    	StringBuilder bodyMessage = new StringBuilder();
	    		
			bodyMessage.append("An error occured in scheduled task:" + className + "\n\n");
			bodyMessage.append(e.getMessage() + "\n");
			// Each stack frame goes on its own line after the message; a null message is appended
			// as the text "null".
			for(int i=0; i < e.getStackTrace().length; i++) {
				bodyMessage.append(e.getStackTrace()[i] + "\n");
			}
		
			ArrayList<String> arrAdminEmails = ActorHelper.getActorEmailAddressFromRoleCode(context, "ADMIN");
			
			InternetAddress[] adminsmails = mail.convertStringToInternetAddress(arrAdminEmails);

			mail.send(adminsmails, Utils.formatToWeb(bodyMessage.toString(), false),true);
		
		} catch(FrontlineException fex) {
			logger.error("error in sending the message to admin  "+fex.getMessage(),fex );
		} catch (AddressException e1) {
			logger.error("error in sending the message to admin  "+e1.getMessage(),e1 );
		} catch (MessagingException e2) {
			logger.error("error in sending the message to admin  "+e2.getMessage(),e2 );
		} catch (Exception e3) {
			logger.error("error in sending the message to admin  "+e3.getMessage(),e3 );
		}
	}


	private FlContext getContext() {
		return context;
	}

	public void setExpeditor(String exp) {
		try {
			// A malformed address is ignored here, so the previous sender stays in place.
			this.exp = new InternetAddress(exp,true);
		} catch (AddressException e) {
			// noop silencieux
		}
	}

}
