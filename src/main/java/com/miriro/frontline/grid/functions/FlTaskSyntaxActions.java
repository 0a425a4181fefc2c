/*
 * Turns a scheduled task's ID into display text for list grids. One method maps the scheduler's
 * status code to a localized label, and the other formats the next run date taken from the task's
 * recurrence pattern. Both are static and keep no state. Both swallow lookup failures, so a grid
 * cell gets text instead of an exception.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RecurrencePattern;
import com.miriro.frontline.tasks.ETaskStatus;

import java.util.Date;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fonctions génériques appelables depuis les listes
 *
 */

public class FlTaskSyntaxActions {

	private static final Log logger = LogFactory.getLog(FlTaskSyntaxActions.class);
	
	/**
	 * Renvoie le libellé du statut d'une tache
	 * 
	 * @param session
	 * @param context
	 * @param taskID
	 * @return
	 * @throws FrontlineException
	 */
	public static String getTaskStatus (HttpSession session, FlContext context, String taskID) throws FrontlineException {
		
		// 99 marks a failed scheduler lookup; because this case is tested first, any ETaskStatus
		// code equal to 99 would also be shown with the not-in-table label.
		int taskStatus = 99; //value kept if the scheduler lookup fails, otherwise it's an ETaskStatus code
		try {
			taskStatus = context.getScheduler().getTaskStatus(taskID);
		} catch (FrontlineException fex) {
			//do nothing
		}
		
		//formater le résultat pour l'affichage dans l'UI
		String tskStatus = "--";
		// Each branch fetches a localized message by key, with the French text as fallback; a code
		// that matches no branch leaves "--".
		if (taskStatus == 99) {
			tskStatus =	com.miriro.frontline.Utils.getMessage(session, "L60A1", false, true, "Pas dans la table");
		} else if (taskStatus == ETaskStatus.STATUS_NOSCHED.getCode()) {
			tskStatus =	com.miriro.frontline.Utils.getMessage(session, "L60A2",  false, true,"Pas de prochaine ex\ufffdcution");
		} else if (taskStatus == ETaskStatus.STATUS_RUNNING.getCode()) {
			tskStatus =	com.miriro.frontline.Utils.getMessage(session, "L60A3", false, true,"En cours d'ex\ufffdcution");
		} else if (taskStatus == ETaskStatus.STATUS_WAITING.getCode()) {
			tskStatus =	com.miriro.frontline.Utils.getMessage(session, "L60A4", false, true,"En attente d'ex\ufffdcution");
		}
		return tskStatus.toString();
		
	}//--> getTaskStatus
	
	/**
	 * Renvoie la prochaine date d'execution d'une tache
	 * 
	 * @param session
	 * @param context
	 * @param taskID
	 * @return
	 * @throws FrontlineException, AccessDeniedException
	 */
	public static String getNextExecute(HttpSession session, FlContext context, String taskID) throws FrontlineException, AccessDeniedException {
		// Failures while loading the bean propagate to the caller as FrontlineException or
		// AccessDeniedException, unlike the lookups that follow.
		FlTaskBean obj = new FlTaskBean(taskID, context);
		//lancer la methode getNextScheduled sur le modèle de récurrence de la tache
		RecurrencePattern rp = null;
		try {
			rp = obj.getRecurrencePattern();
		} catch (FrontlineException e) {
			//do nothing, r/p est initialisé à null
		}
		String dateTxt = "";
		Date prochaine = null;
		// If getRecurrencePattern failed, rp is null; that case and any error from
		// getNextScheduled both leave prochaine null, so the localized not-defined label is
		// returned.
		try {
		prochaine = rp.getNextScheduled();
		} catch (Exception e) {

		}
		// A found date is formatted for the web; otherwise the localized fallback label is used.
		if (prochaine != null) {
			dateTxt = com.miriro.frontline.Utils.formatToWeb(prochaine, false);
		} else {
			dateTxt = com.miriro.frontline.Utils.getMessage(session, "L6079", false, true,"Non d\ufffdfinie");
		}
		return dateTxt;
	}//--> getNextExecute
	
}
