/*
 * Deletes the EmailLink rows of one email that none of its messages still reference. It lists the
 * email's messages, gathers every link ID each message references through MessagesHelper, and runs
 * a single DELETE ... NOT IN (...) built from them. The action always returns "success".
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.EMailMessageBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.MessagesHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CleanEmailLinksAction extends Action {

	private static final Log logger = LogFactory.getLog(CleanEmailLinksAction.class);
	/**
	 * These fields are reassigned at the start of every execute call on this instance.
	 */
	FlRequest flRequest;
	HttpSession session;
	FlContext context; 
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		flRequest = new FlRequest(request);
		session = request.getSession();
		context = flRequest.getContext();
	
		String id = flRequest.getRequestParameterOrAttribute("id");
	
		ArrayList<String> allEmailLinkIDs = new ArrayList<String>();
		
		//suppression des liens de l'email qui ne sont plus référencés par ses messages
		String query = "DELETE FROM EmailLink WHERE ElnEmlID = "+Utils.formatToSQL(context, id)+" AND ElnID NOT IN (";
		//je récupère l'ensemble des messages de cet email
		Vector<Hashtable> emailMessages = EMailMessageBean.listSummary(context, new String[]{"EmmMsgID"}, 
				new String[][]{{"EmmEmlID = "+Utils.formatToSQL(context, id)}});
		//je boucle sur ces messages
		for (Hashtable emailMessage : emailMessages){
	 		String msgID = (String)emailMessage.get("EmmMsgID");
	 		MessagesBean messagesBean = new MessagesBean(msgID, context);
	 		MessagesHelper messagesHelper = new MessagesHelper(messagesBean);
	 		//je récupère les emailLinkIDs
	 		ArrayList<String> emailLinkIDs = messagesHelper.getEmailLinkIDs();
	 		if (emailLinkIDs.size()>0){
	 			allEmailLinkIDs.addAll(emailLinkIDs);
	 		}
	 	}
		int i = 0;
		// With no referenced link IDs, the list would be empty, so no statement runs and the
		// email's links are all left in place.
		if (allEmailLinkIDs.size()>0){
			for (String emailLinkID : allEmailLinkIDs){
				// A comma goes before every ID but the first; IDs A and B give "NOT IN (A,B)",
				// each ID in its formatToSQL form.
				if (i>0)
					query += ",";
				query +=Utils.formatToSQL(context, emailLinkID);
				i++;
			}
			query += ")";
			logger.debug("Clean  query is:"+query);
		
			Connection conn = null;
			Statement stmt = null;
			// mise à jour de la table
			try {
				conn = context.getConnection();
				stmt = conn.createStatement();
				// je supprime les enregistrements de la table EmailLink
				stmt.execute(query);
		
			} catch (SQLException s) {
				// SQL errors are only logged, and the action still returns "success".
				logger.error("SQL EXCEPTION CATCH:" + s.getMessage(), s);
			} finally {
		
				// Each close has its own try, so a failure closing the statement does not stop the
				// connection from being closed.
				try {
					stmt.close();
				} catch (Exception nu) {
					;
				}
		
				try {
					conn.close();
				} catch (Exception nu) {
					;
				}
			}
		}
							
		return "success";
	}
}
