/*
 * Builds a five-week availability calendar for one or more actors taken from the
 * semicolon-separated ActID parameter. Each actor gets an array of 35 day states starting on the
 * first day of the week that contains the Date parameter, or the locale calendar's own date when
 * no Date is given. Interactions of those actors dated inside that range are queried and mark
 * their day as option or occupied. The actor list, the state arrays, the week count and the start
 * date are then put on the request before returning success.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlLocale;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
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

public class RessourcesActorCalendar extends Action {

	private static final Log logger = LogFactory.getLog(RessourcesActorCalendar.class);

	/**
	 * Constructor for RessourcesActorCalendar.
	 *  
	 */

	public RessourcesActorCalendar() {
		super();
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		DataDictionary dico = context.getDataDictionary();

		// These are the day states held in each availability array. The merge below only ever
		// raises a day's state, never lowers it.
		final int DISPO = 0;
		final int OPTION = 1;
		final int OCCUPIED = 2;

		//locale de la personne qui consulte
		String lngCode = (String) session.getAttribute("actorLng");
		String lngStd = null;
		//détermine la langue de la personne sous forme standard
		if (lngCode != null) {
			try {
				lngStd = (String) dico.getRefDisp(session, "Lna", "Te2", lngCode);
			} catch (FrontlineException fex) {
			}
		}

		int nbWeeks = 5;
		// There is one slot per day: five weeks give 35 slots, and index 0 is begDate.
		int nbCase = 7 * nbWeeks;
		String pActID = Utils.getRequestParameter(context, request, "ActID");
		String pDate = Utils.getRequestParameter(context, request, "Date");
		Date initDate = null;
		// on transforme la date paramètre en date
		if (pDate != null) {
			initDate = Utils.formatDateFromWeb(session, pDate);
		}

		// When explodeList returns null or an empty vector, no arrays are created and the map
		// stays empty.
		Vector actors = Utils.explodeList(pActID, ";");
		//pour chaque acteur, on initialise un vecteur de disponibilités
		//par défaut, tout est dispo cad à 0
		Hashtable actorsDisp = new Hashtable();
		if (actors != null && actors.size() > 0) {
			for (int i = 0; i < actors.size(); i++) {
				String actID = (String) actors.elementAt(i);
				int[] availability = new int[nbCase];
				//par défaut, 0 soit dispo
				for (int j = 0; j < availability.length; j++)
					availability[j] = DISPO;
				actorsDisp.put(actID, availability);
			}
		}

		// Calcul de la liste des dates
		GregorianCalendar begCal = FlLocale.getInstance(session).getCalendar();
		if (initDate != null) {
			//si on a une date en paramètre, on la prend
			begCal.setTime(initDate);
		}
		//on prend le premier jour de la semaine de cette date
		begCal.set(Calendar.DAY_OF_WEEK, begCal.getFirstDayOfWeek());
			// Moving to the first weekday and clearing the time fields makes begDate midnight at
			// the week start, so day offsets from it count whole days. For example, a Wednesday
			// Date with Monday as first weekday gives that Monday at 00:00.
			begCal.set(Calendar.HOUR_OF_DAY , 0);
			begCal.set(Calendar.MINUTE , 0);
			begCal.set(Calendar.SECOND  , 0);
			begCal.set(Calendar.MILLISECOND  , 0);
		//et l'end date est nb semaines (ici 5) plus loin
		Date begDate = begCal.getTime();
		// endDate is exclusive, since the query keeps IntDate < endDate, so exactly the 35 days
		// from begDate are covered.
		begCal.add(Calendar.WEEK_OF_YEAR, nbWeeks);
		Date endDate = begCal.getTime();

		// Liste des interactions= impact sur le planning de l'acteur et soumises à dispo
		Vector intList = new Vector();

		if (actors != null) {
			StringBuffer intQuery = new StringBuffer();
			intQuery.append("SELECT MvaText, IntDate, IntTimeBeg, IntTimeEnd ");
			intQuery.append("FROM Interaction, MvaIntActID ");
			intQuery.append("WHERE IntID = MvaColID ");
			intQuery.append("AND IntDate IS NOT NULL ");
			intQuery.append("AND IntDate >= ");
			intQuery.append(Utils.formatToSQL(context, begDate));
			intQuery.append(" AND IntDate < ");
			intQuery.append(Utils.formatToSQL(context, endDate));

			// Each actor ID is formatted as an SQL literal and the literals are joined with
			// commas, so two actors give two literals in the IN list.
			intQuery.append("AND MvaText IN (");
			for (int i = 0; i < actors.size(); i++) {
				if (i > 0)
					intQuery.append(", ");
				intQuery.append(Utils.formatToSQL(context, (String) actors.elementAt(i)));
			}
			intQuery.append(")");

			// Rows are read back by these keys, so the actor stored in MvaText is fetched as ActID
			// and used to find that actor's array.
			String[] keys = { "ActID", "IntDate", "IntTimeBeg", "IntTimeEnd" };
			intList = BasicBean.listSQL(session, keys, intQuery.toString());

			if (intList != null && intList.size() > 0) {
				for (int i = 0; i < intList.size(); i++) {
					Hashtable row = (Hashtable) intList.elementAt(i);
					String actID = (String) row.get("ActID");
					Date intDate = (Date) row.get("IntDate");
					//on calcule le numéro du jour
					int nbDays = Utils.compareDay(begDate, intDate);
					//on prend l'heure de début
					Date intTimeBeg = (Date) row.get("IntTimeBeg");
					//on va mettre à "occupé" sur le bon jour pour l'utilisateur correcpondant
					//avec une petite logique d'écrasement
					int[] availability = (int[]) actorsDisp.get(actID);
					//sans heure de début, alors option
					//sinon, occupé
					int value = (intTimeBeg == null) ? OPTION : OCCUPIED;
					// nbDays, the interaction's day offset from begDate, is the slot index. An
					// interaction without a start time counts as an option, one with a start time
					// as occupied. A day already occupied stays occupied, so a timed interaction
					// followed by an untimed one on the same day leaves it at OCCUPIED.
					if (availability[nbDays] == DISPO || availability[nbDays] == OPTION)
						availability[nbDays] = value;
				}
			}
		}

		// The view receives the actor vector as is, which may be null, as checked above.
		request.setAttribute("actors", actors);
		request.setAttribute("actorsDisp", actorsDisp);
		request.setAttribute("nbWeeks", new Integer(nbWeeks));
		request.setAttribute("begDate", begDate);
		return "success";
	}

	/**
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()

	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
