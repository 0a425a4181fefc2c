package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.GuestListBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*

Parcourt les PersonEvent (Pointage) d'un evenement, tries par Counselor, et cree une GuestList par Counselor

*/

public class CreateGuestListAction extends Action {
	// Commons Logging instance.
	private static final Log logger = LogFactory.getLog(CreateGuestListAction.class);

	/**
	 * Creates the guest lists of the event given by "evtID".
	 * @param mapping The action parameters.
	 * @param req The request we are processing.
	 * @param res The response we are creating.
	 * @return the forward name
	 */
	public String execute(Map mapping, HttpServletRequest req, HttpServletResponse res){
		// Is there a valid session?
		HttpSession session = req.getSession();
		FlRequest fl_request = new FlRequest(req);
		FlContext ctx = fl_request.getContext();
		DataDictionary dico = ctx.getDataDictionary();
		String evtID = fl_request.getRequestParameterOrAttribute("evtID");
	
		String field[] =
		{ "PvtPersonID", "PvtPersonID:PerCounselor", "PvtEventID", "PvtEventID:EvtDate"};

		String[][] query =
		{ { "PvtEventID = " + Utils.formatToSQL(ctx, evtID)}};

		// Sorting by counselor is required. A list is closed whenever the next row's counselor
		// differs, so unsorted rows would split one counselor into several lists.
		String ordeyby[] =
		{ "PvtPersonID:PerCounselor"};

		Vector listPvt = new Vector();
		try {
			// On a FrontlineException the empty vector is kept, so no list is created and NbGuest
			// is 0.
			listPvt = PersonEventBean.listSummary(session, field, query, ordeyby);
		} catch (FrontlineException ex) {
		}
		String oldActID=null; // Next Activity ID for comparaison
		String actID=null; // Activity ID for comparaison
		Vector vectPer = new Vector(); // Vector of Person for one Activity
		int nbGuest = 0;
		// Parcour la liste des pointages
		for (int i = 0; i < listPvt.size(); i++) {
			Hashtable row = (Hashtable) listPvt.elementAt(i);
			// Initialise l'ID du Counselor suivant, pour le comparer au courant
			if (i < (listPvt.size() - 1)) { // Si pas le dernier element
				Hashtable rowPlus = (Hashtable) listPvt.elementAt(i + 1); // Regarde prochain element de la liste
				oldActID = (String) rowPlus.get("PvtPersonID:PerCounselor");
			} else { // Si Dernier element
				oldActID = null;
			}
			actID = (String) row.get("PvtPersonID:PerCounselor");
			String pvtEvtID = (String) row.get("PvtEventID");
			Date  evtDate = (Date) row.get("PvtEventID:EvtDate");
			String perID =(String) row.get("PvtPersonID");
			// Compare le counselor courant avec le suivant
			if ((actID != null && actID.equals(oldActID)) || (actID == null && oldActID ==null ))  { // Si c'est le même compteur
				// Insere les personnes qui sont dans l'acitivité
				if (vectPer != null   && !vectPer.contains(perID))  vectPer.addElement(perID);
			} else { // Sinon si c'est différent => crée un GuestList
				// Insere les personnes qui sont dans l'acitivité
				if (vectPer != null && !vectPer.contains(perID))  vectPer.addElement(perID);
				// The event ID and date come from the last row of the run. On failure the
				// collected persons are dropped and the count is not raised.
				try {
					GuestListBean guest = new GuestListBean(session);
					// Initialise les données
					guest.setGliActID(actID);
					guest.setGliGuests(vectPer); // Liste des personnes pour l'atcitivité
					guest.setGliEvtID(pvtEvtID);
					guest.setGliDate(evtDate);
					guest.setGliSguID(dico.getRefIdByCode("GliSguID", "AVALIDER"));
					guest.save(); // Crée la GuestList
					vectPer = new Vector(); // Initialise vecteur
					nbGuest++;
				} catch (AccessDeniedException ex) {
					vectPer = new Vector(); // Initialise vecteur 
				} catch (FrontlineException ex) {
					vectPer = new Vector();
				}
			}
		}
		// Number of guest lists actually saved.
		fl_request.setAttribute("NbGuest", new Integer(nbGuest));
		fl_request.setAttribute("EvtID",evtID);
		return "success";
	}

	public ActionDescription getDescription() {
		return null;
	}

}
