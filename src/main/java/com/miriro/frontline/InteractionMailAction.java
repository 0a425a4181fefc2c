/*
 * A task unit that imports interactions from mail. It reads the protocol, server, login, password
 * and Frontline address from context parameters under "Interaction.", then hands them, with a
 * writer over the task output, to InteractionFromMail.execute. Any exception becomes an
 * UnfinishedTaskException carrying the exception's class name and message; otherwise the task
 * reports success.
 */
package com.miriro.frontline;

import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.io.PrintWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InteractionMailAction extends FlTaskActionUnit
{
    private static final Log logger = LogFactory.getLog(InteractionMailAction.class);

	public InteractionMailAction(){}

	public ETaskStatus run(String[] args) throws UnfinishedTaskException
	{
		String mailProtocol=null;
		String mailServer=null;
		String mailLogin=null;
		String mailPassword=null;
		String flMailAddress=null;
		PrintWriter outWriter=null;
		
		try{
			FlContext context=getContext();

			mailProtocol = context.getContextParameter("Interaction.InMailProtocol");
			mailServer = context.getContextParameter("Interaction.InMailServer");
			mailLogin = context.getContextParameter("Interaction.InMailLogin");
			mailPassword = context.getContextParameter("Interaction.InMailPassword");
			flMailAddress=context.getContextParameter("Interaction.InMailAddress");
			// The writer wraps the task's output stream, so the mail import writes its messages
			// into the task output.
			outWriter = new PrintWriter(getOut());
			
			InteractionFromMail.execute(context,
					mailProtocol,
					mailServer,
					mailLogin,
					mailPassword,
					flMailAddress,
					outWriter);
			
			mailProtocol=null;
			mailServer=null;
			mailLogin=null;
			mailPassword=null;
			flMailAddress=null;
			outWriter=null;
		}		
		catch(Exception ex)
		{
			logger.error("[InteractionMailAction.run()] " + ex.getClass().getName() + " : " + ex.getMessage());
			throw new UnfinishedTaskException("[InteractionMailAction.run()] " + ex.getClass().getName() + " : " + ex.getMessage());
		}
		finally{
			mailProtocol=null;
			mailServer=null;
			mailLogin=null;
			mailPassword=null;
			flMailAddress=null;
			outWriter=null;
		}
		
		return FINISH_WITH_SUCCES;
	}
}
