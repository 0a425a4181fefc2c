/*
 * Limits how often an actor's due alarms are looked up and, when a lookup is due, puts their IDs
 * into the request. execute compares the current time with the actor's last lookup, which is kept
 * in the instance's access table. checkAlarms then queries AlarmBean for the actor's alarms dated
 * up to now. The table lives as long as this action instance, so the limit covers every request
 * that instance serves.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AlarmBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action de vérification des alertes pour un utilisateur
 */
public class CheckAlarmAction extends Action{

    private static final Log logger = LogFactory.getLog(CheckAlarmAction.class);
	
    /**
     * Maps the session's "actorID" to the Date of that actor's last lookup; a null actorID makes
     * Hashtable.get throw NullPointerException.
     */
    private Hashtable access;

	public CheckAlarmAction(){
		access = new Hashtable();
	}
	
    /** 
     * @return code de retour
     */
    @Override
    public String execute(Map pParams, HttpServletRequest req, HttpServletResponse pResp) throws Exception {
    	FlRequest flRequest = new FlRequest(req);
		FlContext context = flRequest.getContext();
		context.getDataDictionary();
		HttpSession session = flRequest.getSession();
    	String sessionActID = (String)session.getAttribute("actorID");
    	
    	//valeur par défaut si le paramètre de l'application est absent ou invalide
		int refreshTimeInSeconds = 5 * 60; 

		// The setting is in seconds; a missing or non-numeric value keeps the 300-second default.
		String refreshTime = context.getContextParameter("InfoBar.AlertTime");
		if (refreshTime != null) {
		   try
		   {
			  refreshTimeInSeconds =Integer.parseInt(refreshTime);
		   }
		   catch(NumberFormatException nfe){}//nothing to do...keep the initial time fixed
		} 
	  	
		//tableau stockant le dernier accès de chaque acteur pour espacer les déclenchements
    	Date lastAccess = (java.util.Date)access.get(sessionActID);
		if (lastAccess != null){
			Date now = new java.util.Date();
			long diff = now.getTime() - lastAccess.getTime();
			// Example: with 300 s and a last lookup 120 s ago, diff is 120000 and toWait is
			// 180000, so only "diff" is set, holding the milliseconds left. The 1000L keeps the
			// product in long arithmetic.
			long toWait = refreshTimeInSeconds*1000L - diff;
			//on vérifie si l'intervalle de temps est supérieur au param
			if (toWait > 0){
				flRequest.setAttribute("diff", toWait);
			}else{
				//on met à jour le dernier accès pour l'actor
				access.put(sessionActID, new java.util.Date());
				// The timestamp is stored before the query, so a failing query still delays the
				// next attempt by the full interval.
				checkAlarms(flRequest, context, session, sessionActID);
			}
		}else{
			//je récupère toutes les informations parce que c'est la première fois
			access.put(sessionActID, new java.util.Date());
			checkAlarms(flRequest, context, session, sessionActID);
		}
     	    
    	return "success";
    }
    
    private void checkAlarms(FlRequest flRequest, FlContext context, HttpSession session, String sessionActID) throws FrontlineException{
    	//Récupération des alarmes échues de l'acteur
    	GregorianCalendar toDay = FlLocale.getInstance(session).getCalendar();
		// Seconds are zeroed and milliseconds kept, so the cutoff is the start of the current
		// minute.
		toDay.set(Calendar.SECOND, 0);
		Date today = toDay.getTime();

		String[] field = {"AlmID"};
		String[][] query = {{"AlmActID =" + Utils.formatToSQL(context,sessionActID),
			"AlmDate <=" + Utils.formatToSQL(context,today)}};

		Vector listAlerte = AlarmBean.listSummary(context, field, query);
		Vector alarms = new Vector();
		if (listAlerte != null && listAlerte.size() > 0){
			for (int i = 0; i < listAlerte.size(); i++){
				Hashtable row = (Hashtable)listAlerte.elementAt(i);
				String almID = (String)row.get("AlmID");
				// Each summary row is a Hashtable keyed by field name, holding only AlmID here.
				alarms.addElement(almID);
			}
		}

		//je renvoie toutes ces alarmes
		if (alarms!=null &&alarms.size()>0)
			flRequest.setAttribute("alarms", alarms);
		
    }
    
	@Override
	public ActionDescription getDescription() {
		// Gives no description for this action.
		return null;
	}
}
