/*
 * Creates and saves alarms for one actor: one points at a generated population and two report mass
 * e-mailing failures. Each method stamps the date and time with the current moment. It looks up
 * the actor's ActLngPrinc value, passing fr_FR as the last argument, to pick the message language.
 * It then builds a message whose HTML tags sit inside square brackets, and saves it. Any Exception
 * is logged and swallowed, so callers never learn whether the alarm was stored.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmBeanExtension {
	private static final Log logger = LogFactory.getLog(AlarmBeanExtension.class);
	
	/**
	 * The subject and the message prefix both come from key M808C. The population name is the link
	 * text, and popID is appended to the read_populationv2.fl URL under the context name.
	 */
	public static void createAlarmForPopulation(FlContext context
			, String actorID
			, String popID
			, String popName) {
		try {
			String popUrl = context.getContextName() + "/read_populationv2.fl?id=" + popID;
		
			AlarmBean alarm = new AlarmBean(context);
			alarm.setAlmActID(actorID);
			alarm.setAlmDate(new Date());
			alarm.setAlmTime(new Date());
			String msgLng = (String)ActorBean.lookup(context, "ActLngPrinc", actorID, "fr_FR");
			alarm.setAlmSubject(Utils.getMessage(context, msgLng, "M808C", 
		    		false, true, "Population Générée"));
			StringBuilder sbMessage = new StringBuilder();
			
			sbMessage.append(Utils.getMessage(context, msgLng, "M808C", 
		    		false, true, "Population Générée") 
				+ ": ["
				+ "<A HREF=\"" + popUrl 
				+ "\" TARGET=\"_blank\">]"
				+ popName
				+ "[</A>]");
			alarm.setAlmMessage(sbMessage.toString());
			alarm.save();
		}
		catch (Exception e) {
			logger.error("cannot create alarm for population", e);
		}
	}
	
	/**
	 * The message has three parts: a labelled link to the e-mailing built from emlID, errMsg in a
	 * smaller title style, and the message of ex. The subject uses key L708C.
	 */
	public static void createAlarmForMassEmailingFailure(FlContext context
			, String actorID
			, Throwable ex
			, String emlID
			, String emlName
			, String errMsg) {
		try {
			String emlUrl = context.getContextName() + "/read_massemailing.fl?id=" + emlID;
		
			AlarmBean alarm = new AlarmBean(context);
			alarm.setAlmActID(actorID);
			alarm.setAlmDate(new Date());
			alarm.setAlmTime(new Date());
			String msgLng = (String)ActorBean.lookup(context, "ActLngPrinc", actorID, "fr_FR");
			alarm.setAlmSubject(Utils.getMessage(context, msgLng, "L708C", 
		    		false, true, "Echec de l'opération"));
			StringBuilder sbMessage = new StringBuilder();
			
			sbMessage.append("[<SPAN CLASS=\"dataLabel\">]" 
					+ Utils.getMessage(context, msgLng, "L70BA", 
		    		false, true, "Echec lors de l'envoi e-mailing") + " [</SPAN> "
				+ "<A HREF=\"" + emlUrl + "\" TARGET=\"_blank\">]"
				+ emlName + "[</A><BR/>]");
			sbMessage.append("[<SPAN CLASS=\"titreFiche\" STYLE=\"font-size: smaller;\">]" 
					+ errMsg + "[</SPAN>][<BR/>]");
			// ex.getMessage() may return null, which string concatenation renders as the text
			// null.
			sbMessage.append("[I]Exception[/I]:" + ex.getMessage());
			alarm.setAlmMessage(sbMessage.toString());
			alarm.save();
		}
		catch (Exception e) {
			logger.error("cannot create alarm for Mass e-Mailing", e);
		}
	}
	
	/**
	 * Same layout as the method above, plus a line announcing a reconnection attempt. The subject
	 * and both label lines are requested with the same key LXXX and differ only by the literal
	 * French text passed with it.
	 */
	public static void createAlarmForMassEmailingMailSendingFailure(FlContext context
			, String actorID
			, Throwable ex
			, String emlID
			, String emlName
			, String errMsg) {
		try {
			
			String emlUrl = context.getContextName() + "/read_massemailing.fl?id=" + emlID;
		
			AlarmBean alarm = new AlarmBean(context);
			alarm.setAlmActID(actorID);
			alarm.setAlmDate(new Date());
			alarm.setAlmTime(new Date());
			String msgLng = (String)ActorBean.lookup(context, "ActLngPrinc", actorID, "fr_FR");
			alarm.setAlmSubject(Utils.getMessage(context, msgLng, "LXXX", 
		    		false, true, "Problème de connexion au serveur SMTP"));
			StringBuilder sbMessage = new StringBuilder();
			
			sbMessage.append("[<SPAN CLASS=\"dataLabel\">]" 
					// "La connexion au serveur SMTP a échouée (ou a été perdue) pour l'E-mailing"
					+ Utils.getMessage(context, msgLng, "LXXX", 
		    		false, true, "La connexion au serveur SMTP a échouée (ou a été perdue) pour l'E-mailing") 
					+ " [</SPAN> "
				+ "<A HREF=\"" + emlUrl + "\" TARGET=\"_blank\">]"
				+ emlName + "[</A><BR/>]");
			sbMessage.append("[<SPAN CLASS=\"dataLabel\">]" 
					// "Une tentative de (re)connexion va être effectuée..."
					+ Utils.getMessage(context, msgLng, "LXXX", 
		    		false, true, "Une tentative de (re)connexion va être effectuée...") 
					+ "[</SPAN>][<BR/>]");
			sbMessage.append("[<SPAN CLASS=\"titreFiche\" STYLE=\"font-size: smaller;\">]" 
					+ errMsg + "[</SPAN>][<BR/>]");
			sbMessage.append("[I]Exception[/I]:" + ex.getMessage());
			alarm.setAlmMessage(sbMessage.toString());
			alarm.save();
		}
		catch (Exception e) {
			logger.error("cannot create alarm for Mass e-Mailing", e);
		}
	}

}
