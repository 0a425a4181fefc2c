/*
 * Resets a mass emailing so it can be edited and sent again, with the mode taken from the
 * "process" request parameter. Both modes clear the send and resend dates and set the status back
 * to the MAKING reference. RESET also deletes the emailing's sent mails, inbound log, population
 * and statistics rows, in the same transaction as the bean save. The returned string picks the
 * next view: EDIT_CODE after either mode succeeds, READ_CODE after a failed RESET (once the
 * emailing is marked ERROR and an alarm is raised), and "failure" otherwise.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.custom.AlarmBeanExtension;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResendMassEmailingAction extends Action
{
	private static final Log logger = LogFactory.getLog(ResendMassEmailingAction.class);
	
	// constantes de traitement
	public static enum Process { RESET, RETAIN }
	
	/**
	 * Navigation codes returned by execute: EDIT_CODE follows a successful RETAIN or RESET, and
	 * READ_CODE follows a failed RESET.
	 */
	public static final String EDIT_CODE = "edit_emailing";
	public static final String READ_CODE = "read_emailing";
	
 	@Override
 	public String execute(Map params, HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{		
 		FlRequest flRequest = new FlRequest(request);
 		FlContext context = flRequest.getContext();
 		HttpSession session = flRequest.getSession();
 		
 		//***********************
		// retrieve parameters
		//***********************
		String emlID = flRequest.getParameter("id");
		String process = flRequest.getParameter("process");
		Exception ex = null;
		boolean erreur = false;
		// The process value must exactly equal an enum constant name, so "RESET" or "RETAIN" pass.
		// A value such as "reset", a missing process or an empty id falls through to "failure".
		if ((emlID != null ) && (!emlID.equals(""))
			&& ((process != null) && (process.equals(Process.RESET.toString()) || process.equals(Process.RETAIN.toString()))))
		{
			
			// This is built outside any try, so a failure to load the emailing propagates out of
			// execute instead of returning a code.
			MassEmailingBean emlBean = new MassEmailingBean(emlID, session);
			
			// RETAIN only resets dates and status and leaves recipients and statistics in place.
			// Any exception here yields "failure", and since this branch always returns, the RESET
			// block below runs only for RESET.
			if (process.equals(Process.RETAIN.toString())){
				try {
					emlBean.setEmlSndDate(null);
					emlBean.setEmlReSndDate(null);
					emlBean.setEmlStatus(context.getDataDictionary().getRefIdByCode("EmlStatus", "MAKING"));
					emlBean.save();
					return EDIT_CODE;
				} catch (Exception e) {
					return "failure";
				}				
			}
			
			// si Reset - on efface tout
			if (process.equals(Process.RESET.toString())){
				Connection con = null;
				Statement stmt = null;
				try
				{
					
					con = context.getConnection();
					// Auto-commit is turned off so the bean save on this connection and the four
					// deletes below commit or roll back together.
					con.setAutoCommit(false);
					
					// on enleve les dates
					emlBean.setEmlSndDate(null);
					emlBean.setEmlReSndDate(null);
					emlBean.setEmlStatus(context.getDataDictionary().getRefIdByCode("EmlStatus", "MAKING"));
					emlBean.save(con);
						
					stmt = con.createStatement();
					
					// Each delete removes the rows keyed on this emailing id, with the id
					// formatted for SQL by Utils.formatToSQL.
					String query = "DELETE FROM EmailSent where EmsEmlID = "+Utils.formatToSQL(context, emlID);
					stmt.executeUpdate(query.toString());
					query = "DELETE FROM InBoundLog where IblEmlID = "+Utils.formatToSQL(context, emlID);
					stmt.executeUpdate(query.toString());
					query = "DELETE FROM Population where PopMassEmailingID = "+Utils.formatToSQL(context, emlID);
					stmt.executeUpdate(query.toString());
					query = "DELETE FROM EmailingStats where EstEmlID = "+Utils.formatToSQL(context, emlID);
					stmt.executeUpdate(query.toString());
	
					con.commit();
					con.setAutoCommit(true);
					return EDIT_CODE;
				}
				catch (SQLException e)
				{
					logger.error(e);
					erreur = true;
					ex=e;
					
					try
					{
						if (con != null)
						{
							// Undoes the bean save and any deletes already run on this connection.
							con.rollback();
						}
						logger.error("ResendMassEmailingAction: SQL EXCEPTION: ROLLBACK", e);
					}
					catch (SQLException er)
					{
						logger.error("ResendMassEmailingAction: UNABLE TO ROLLBACK", er);
					}
				}
				catch (Exception e){
					erreur = true;
					ex=e;
					logger.error("ResendMassEmailingAction: Exception", e);
				}
				finally
				{
					// Each close sits in its own empty catch, so a statement or connection still
					// null after an early failure is skipped silently.
					try
					{
						stmt.close();
					}
					catch (Exception e)
					{}

					try
					{
						con.close();
					}
					catch (Exception e)
					{}
				}
				// le reset s'est mal passé - on change le status de l'emailing 
				if (erreur) {
					// changement du status 
					try {
						// The bean is reloaded through the context and saved on its own, outside
						// the rolled-back connection, so the ERROR status does not depend on the
						// undone transaction.
						emlBean = new MassEmailingBean(emlID, context);
						emlBean.setEmlStatus(context.getDataDictionary().getRefIdByCode("EmlStatus", "ERROR"));
						emlBean.save();
					}
					catch (Exception e2)
					{
						logger.error("ResendMassEmailingAction: MassEmailing can't change status : " + e2);
					}
					// creer alarm
					try {
						// ex holds the caught exception here, because both catch blocks that set
						// erreur also set ex.
						createAlarm(session, context, emlBean,ex, ex.getMessage());
					}
					catch (Exception e)
					{
						logger.error("alarm can't be created: "+e);
					}
					
					return READ_CODE;
				}
			}
		}
 		return "failure";
	}	
 	
 	/**
 	 * Raises a mass-emailing failure alarm attributed to the session's actor, carrying the
 	 * emailing id and name along with the exception and its message.
 	 */
 	void createAlarm(HttpSession session, FlContext context, MassEmailingBean emlBean, Exception e, String errMessage) throws FieldNotInitializedException
 	{
 		AlarmBeanExtension.createAlarmForMassEmailingFailure(context, ActorHelper.getSessionActorID(session), e, emlBean.getID(), emlBean.getEmlName(), errMessage);
 	}
}
