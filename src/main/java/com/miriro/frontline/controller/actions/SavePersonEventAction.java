package com.miriro.frontline.controller.actions;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.helper.custom.PersonEventHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Save action for a person event that also creates the linked person events for the
 * representatives, as described above execute.
 */
public class SavePersonEventAction extends SaveAction {
	private static final Log logger = LogFactory.getLog(SavePersonEventAction.class);
	public SavePersonEventAction() {
		super();
	}

	// Cette action suit l'execution classique, seulement on ajoute la création automatique
	// des presonEvent lié au PersonEvent courant en créant un nouveau PersonEvent dont l'évènement
	// correspond à celui du PersonEvent courant, mais en changeant la personne pour un des représentant
	// Si on définit en modifiant PerEvent le représentant assurance, on crée un PersonEvent pour le représentant
	// qui suit l'évènement de son assuré et avec le même register statut
	// si on défninit le représentant parent, on crée un PersonEvent qui suit l'évènement de l'enfant
	// du représentant avec un statut par défaut
	// pour la personne PvtPerParAcc, on créé un PersonEvent pour le même event avec le même participant statut
	// et register statut
	public String execute(Map parames, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		HttpSession session = flRequest.getSession();
		String id = Utils.getRequestParameter(context, request, "id");
		// Without an id, the existing person event for this event and person is looked up. The
		// save then updates it instead of creating another one.
		if (StringUtils.isEmpty(id)) {
            String eventID = flRequest.getParameter("PvtEventID");
            String personID = flRequest.getParameter("PvtPersonID");
            if (StringUtils.isNotEmpty(eventID) && StringUtils.isNotEmpty(personID)) {
                id = PersonEventHelper.getPersonEvent(context, personID, eventID);
                if (StringUtils.isNotEmpty(id)) {
                    // parames is the map passed to super.execute, so this decides whether the save
                    // is an update or a creation.
                    parames.put("id", id);
                } else {
                    parames.remove("id");
                }
            }
        }
		String returnSave = super.execute(parames, request, response);
		// Linked person events are created only after a save that returns either success outcome.
		if ("success".equals(returnSave) || "success_html".equals(returnSave)) {
			// The ID comes from the justSavedID attribute, so it also covers a record that was
			// just created.
			id = (String)request.getAttribute("justSavedID");
			PersonEventBean perEvt = new PersonEventBean(id, session);
			String pvtPerInsRep = null;
			// An unset field throws FieldNotInitializedException. The value then stays null and
			// the matching block below is skipped.
			try{
				pvtPerInsRep = perEvt.getPvtPerInsRep();}
			catch(FieldNotInitializedException e){}
			String pvtPerParAcc = null;
			try{
				pvtPerParAcc = perEvt.getPvtPerParAcc();}
			catch(FieldNotInitializedException e){}
			String pvtPerParRep = null;
			try{
				pvtPerParRep = perEvt.getPvtPerParRep();}
			catch(FieldNotInitializedException e){}

			String pvtEventID = null;
			try{
				pvtEventID = perEvt.getPvtEventID();}
			catch(FieldNotInitializedException e){}

			String pvtInsStatus = null;
			try{
				 pvtInsStatus = perEvt.getPvtInsStatus();}
			catch(FieldNotInitializedException e){}

			String pvtParStatus = null;
			try{
				 pvtParStatus = perEvt.getPvtParStatus();}
			catch(FieldNotInitializedException e){}

			// A new record is created on every successful save while the field is set. No existing
			// record for that person and event is looked for.
			if(pvtPerInsRep != null){
				PersonEventBean newPerEvt = new PersonEventBean(session);
				newPerEvt.setPvtPersonID(pvtPerInsRep);
				newPerEvt.setPvtEventID(pvtEventID);
				newPerEvt.setPvtInsStatus(pvtInsStatus);
				newPerEvt.save();
			}
			if(pvtPerParRep != null){
				PersonEventBean newPerEvt = new PersonEventBean(session);
				newPerEvt.setPvtPersonID(pvtPerParRep);
				newPerEvt.setPvtEventID(pvtEventID);
				// If the default status can't be read, the error is logged and the record is saved
				// without a participation status.
				try {
					String defautParticipationStatus = PersonEventHelper.getDefautParticipationStatus(pvtEventID,context);
					newPerEvt.setPvtParStatus(defautParticipationStatus);
				} catch (Exception e) {
					logger.error("Error when getting default participation status",e);
				}
				newPerEvt.save();
			}
			// This person gets both statuses copied from the current person event.
			if(pvtPerParAcc != null){
				PersonEventBean newPerEvt = new PersonEventBean(session);
				newPerEvt.setPvtPersonID(pvtPerParAcc);
				newPerEvt.setPvtEventID(pvtEventID);
				newPerEvt.setPvtParStatus(pvtParStatus);
				newPerEvt.setPvtInsStatus(pvtInsStatus);
				newPerEvt.save();
			}
		}
		return returnSave;
	}
}
