/*
 * Loads an event and returns the label of one of its statuses, chosen by a person-event status
 * code, by calling through reflection the EventBean getter whose name ends with that code.
 */
package com.miriro.frontline.grid.functions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CallingSyntaxActions {

	private static final Log logger = LogFactory.getLog(CallingSyntaxActions.class);

	/*
	 * Retourne le libelle du statut de l'evenement correspondant au statut evenement-personne donne
	 */
	public static String getEventStatus(HttpSession session, FlContext context, String evtID, int pvtStatus)
			throws FrontlineException, AccessDeniedException, SecurityException, NoSuchMethodException,
			ClassNotFoundException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {

		//	Instanciation d'un evenement
		EventBean evtBean = new EventBean(evtID, session);

		// The getter name is built from the code, so pvtStatus 2 calls getEvtStatus2; a code with
		// no matching no-argument getter makes getMethod throw NoSuchMethodException to the
		// caller.
		Method getter = Class.forName("com.miriro.frontline.EventBean").getMethod(
				"getEvtStatus" + Integer.valueOf(pvtStatus).toString(), null);
		String evtStatus = "";
		evtStatus = (String) getter.invoke(evtBean, null);

		return evtStatus;
	}
}
