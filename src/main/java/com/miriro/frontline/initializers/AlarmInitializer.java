/*
 * Prefills an alarm bean from an interaction or an opportunity identified by value, and prepares
 * the actor data the form needs before display. Each init method loads the source record through
 * the session and returns early if it cannot be loaded or has no ID. It then deletes any Alarm
 * rows already linked to that record and fills date, subject and message from the record's fields,
 * skipping any field that is not initialized. Both init methods leave the chosen actors in request
 * attributes "actors" and "actID". preShow reads these and, when no actor ID arrives, replaces
 * them with the session's current actor.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.CorrespondentBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.OpportunityBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmInitializer extends GenericInitializer {
    private static final Log logger = LogFactory.getLog(AlarmInitializer.class);
    public AlarmInitializer() {}


    /**
     * Does nothing when value is null or empty. Otherwise value is taken as the interaction ID and
     * stored on the alarm before the interaction is loaded, so the ID stays set even when the
     * method returns early.
     */
    public void initFromInteraction(HttpServletRequest request, BasicBean bean, String value) {

	if (value != null && !"".equals(value)) 

	{
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		HttpSession session = flRequest.getSession();
		AlarmBean alarm = (AlarmBean) bean;
	
		Connection con = null;

		PreparedStatement stmt = null;


	
		alarm.setAlmIntID(value);
		InteractionBean inter = null;

		try {
			inter = new InteractionBean(value, session);
		} catch (FrontlineException e) {			
            logger.error("STACK TRACE", e);
		} catch (AccessDeniedException e) {
            logger.error("STACK TRACE",e);
		}
		// Constructor failures are only logged and leave inter null, and getID throwing means the
		// bean holds no record; both cases stop before any database change.
		if (inter == null) return;
	
		try {
			inter.getID();
		} catch (FieldNotInitializedException fnie) {
			return;
		}

		// Removes existing alarms for this interaction so the one being built replaces them
		// instead of adding another. An SQLException leaves those rows in place and processing
		// continues.
		try
		{
			con = context.getConnection();
			stmt = con.prepareStatement("DELETE From Alarm WHERE AlmIntID = ?");
			stmt.setString(1, value);
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
		
		}
		finally
		{
			// The catch-all also absorbs the case where getConnection or prepareStatement failed
			// and stmt or con is still null.
			try { stmt.close(); } catch (Exception e) {}
			try { con.close(); } catch (Exception e) {}
		}
		Vector actors = new Vector();
		String actID = null;
		try {
			// Actors that cannot be loaded are left out of actors, but their IDs stay in actID,
			// which joins all IDs with a pipe: A1 and A2 give "A1|A2".
			Vector intActID = inter.getIntActID();
			for(int i=0;i<intActID.size();i++) {
				String element = (String) intActID.elementAt(i);
			try {
			actors.addElement(new ActorBean(element, session));
			} catch (FrontlineException e) {
                logger.error("STACK TRACE",e);
			} catch (AccessDeniedException e) {
                logger.error("STACK TRACE",e);
			}
		}
		actID = Utils.implodeList(intActID, "|");
		} catch (FieldNotInitializedException e) {
		}
	
		// The date part comes from the interaction date; without one, the calendar keeps whatever
		// FlLocale supplied.
		GregorianCalendar toDay = FlLocale.getInstance(session).getCalendar();
		toDay.set(Calendar.SECOND,0);
		try {
			Date intDate = inter.getIntDate();
			toDay.setTime(intDate);
			
		} catch (FieldNotInitializedException e) {
		}
	
		// The alarm time is the interaction's begin time minus 15 minutes, so 09:10 becomes 08:55.
		// Only hour and minute are copied onto the date below, so a begin time of 00:10 gives
		// 23:55 on the same interaction date.
		GregorianCalendar toTime = FlLocale.getInstance(session).getCalendar();
		toTime.set(Calendar.SECOND,0);
		try {
			Date intBeginTime = inter.getIntTimeBeg();

			toTime.setTime(intBeginTime);
			toTime.add(Calendar.MINUTE, -15 );
		} catch (FieldNotInitializedException e) {
		}
	
		toDay.set(Calendar.MINUTE,toTime.get(Calendar.MINUTE));
		toDay.set(Calendar.HOUR_OF_DAY,toTime.get(Calendar.HOUR_OF_DAY));
	
		alarm.setAlmDate(toDay.getTime());
		try {
				String atvID = inter.getIntAtvID();
				// The subject is the data dictionary's display label for the interaction's
				// activity type.
				alarm.setAlmSubject((String) dico.getRefDisp(session,"IntAtvID", atvID));
			} catch (FieldNotInitializedException e) {
			} catch (FrontlineException e) {
                logger.error("STACK TRACE",e);
			}
		
	
			// The message is the actors joined by ", ", a space, the activity label and a space,
			// then the correspondents joined by ", " with a trailing space, e.g. "<actor1>,
			// <actor2> <activity> <correspondent> ".
			StringBuffer message = new StringBuffer();
			for (int i=0;i< actors.size();i++) {
					if (message.length() > 0) message.append(", ");
					message.append(((ActorBean) actors.elementAt(i)).toString());
			}
			message.append(" ");
			try {
				message.append(dico.getRefDisp(session,"IntAtvID", inter.getIntAtvID()));
				message.append(" ");
			} catch (FieldNotInitializedException e) {
			} catch (FrontlineException e) {
                logger.error("STACK TRACE",e);
			}
	
	
			try {
				Vector intCorID = inter.getIntCorID();
				
				
				for(int i=0;i<intCorID.size();i++) {
					if (i>0) message.append(", ");
					// The separator is appended before the lookup, so a correspondent skipped by
					// AccessDeniedException still leaves its ", " in the message.
					try {
						message.append(new CorrespondentBean((String) intCorID.elementAt(i), session).toString());
					} catch (AccessDeniedException e) {
					} catch (FrontlineException e) {
						logger.error("STACK TRACE",e);
					}
					if (i==intCorID.size()-1) {
						message.append(" ");
						
					}
				}
			} catch (FieldNotInitializedException e) {
			}
			
			alarm.setAlmMessage(message.toString());
			
			// These attributes are what preShow later picks up for the same request.
			if (actors != null && actors.size() > 0)
			flRequest.setAttribute("actors", actors);
			if (actID != null && !"".equals(actID))
			flRequest.setAttribute("actID", actID);
	}
	
	return;
	}


	/**
	 * Same flow as initFromInteraction but keyed on the opportunity, with a single actor taken
	 * from the opportunity's OppActID. If that field is absent, actID is reset to null and no
	 * actor is added.
	 */
	public void initFromOpportunity(HttpServletRequest request, BasicBean bean, String value) {

	if (value != null && !"".equals(value)) 

	{
		AlarmBean alarm = (AlarmBean) bean;
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		FlContext context = flRequest.getContext();

		Connection con = null;

		PreparedStatement stmt = null;

		alarm.setAlmOppID(value);
		OpportunityBean oppBean = null;

		try {
			oppBean = new OpportunityBean(value, session);
		} catch (FrontlineException e) {			
            logger.error("STACK TRACE",e);
		} catch (AccessDeniedException e) {
            logger.error("STACK TRACE",e);
		}
		if (oppBean == null) return;
	
		try {
			oppBean.getID();
		} catch (FieldNotInitializedException fnie) {
			return;
		}

		try
		{
			con = context.getConnection();
			stmt = con.prepareStatement("DELETE From Alarm WHERE AlmOppID = ?");
			stmt.setString(1, value);
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{

		}
		finally
		{
			try { stmt.close(); } catch (Exception e) {}
			try { con.close(); } catch (Exception e) {}
		}
		String actID = null;
		Vector actors = new Vector();
		try {
		String oppActeur = oppBean.getOppActID();
		actID = oppActeur;
		try {
			actors.addElement(new ActorBean(oppActeur, session));
		} catch (FrontlineException e) {
            logger.error("STACK TRACE",e);
		} catch (AccessDeniedException e) {
            logger.error("STACK TRACE",e);
		}
		} catch (FieldNotInitializedException e) {
			actID = null;
		}
	
		// subject keeps growing after setAlmSubject. The alarm subject therefore holds only the
		// label and title, while the message adds enterprise, stake and signing date, e.g.
		// "<label> : Deal (Corp). <stake label> 1500.0 EUR. <date label> <date>".
		StringBuffer subject = new StringBuffer(Utils.getMessage(session, "L3025", false, true, "Opportunit\u00E9"));
		try {
				String oppsubject = oppBean.getOppTitle();
				subject.append(" : "); 
				subject.append(oppsubject);
			} catch (FieldNotInitializedException e) {
			}
		alarm.setAlmSubject(subject.toString());
		
	

			try {
				String oppEntID = oppBean.getOppEntID();
				String entCorpName = new EnterpriseBean(oppEntID, session).toString();
				subject.append(" (");
				subject.append(entCorpName);
				subject.append(")");

			} catch (FieldNotInitializedException e) {
			} catch (FrontlineException e) {
                logger.error("STACK TRACE",e);
			} catch (AccessDeniedException e) {
                logger.error("STACK TRACE",e);
			}
			
			try {
			double oppEnjeu = oppBean.getOppStake();
			subject.append(". " + Utils.getMessage(session, "L3045","Enjeu" ) + " ");
			subject.append(oppEnjeu);
			subject.append(" EUR");
			} catch(FieldNotInitializedException e) {
			}

		try {
			Date  oppDate = oppBean.getOppDate();
			// setAlmDate is called only when the opportunity has a date.
			alarm.setAlmDate(oppDate);
			subject.append(". ");
			subject.append(Utils.getMessage(session, "L3053","Signable le" ));
			subject.append(" ");
			subject.append(Utils.formatToWebDate(session, oppDate, false));
			} catch(FieldNotInitializedException e) {
			}

		alarm.setAlmMessage(subject.toString());
		
			if (actors != null && actors.size() > 0)
			flRequest.setAttribute("actors", actors);
			if (actID != null && !"".equals(actID))
			flRequest.setAttribute("actID", actID);
			
	}
	
	return;
	}




	/**
	 * actID comes from a request parameter or attribute. When it is empty, the session's actorID
	 * is used and actors is rebuilt with just that actor, discarding any "actors" attribute. A
	 * failed actor load is logged and leaves the list empty, so no "actors" attribute is set.
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
	FlRequest flRequest = new FlRequest(request);
	HttpSession session = flRequest.getSession();

                String actID = flRequest.getRequestParameterOrAttribute("actID");
                Vector actors = (Vector)flRequest.getAttribute("actors");
					
		if (actID == null || "".equals(actID))  {
			actID = (String) session.getAttribute("actorID");
			actors = new Vector();
			
			try {
			actors.addElement(new ActorBean(actID, session));
			} catch (FrontlineException e) {
                logger.error("STACK TRACE",e);
			} catch (AccessDeniedException e) {
                logger.error("STACK TRACE",e);
			}					
		}			
	if (actID != null && !"".equals(actID))
	    flRequest.setAttribute("actID", actID);
		if (actors != null && actors.size() > 0)
			flRequest.setAttribute("actors", actors);
	
	


	return;
	}


}
