/*
 * Prepares the mass e-mailing edit page before it is shown. preShow probes the bean's ID to tell a
 * new mailing from a saved one, seeds defaults for a new one, and publishes lookup maps and
 * current field values as request attributes for the view. The helper methods read reference lists
 * from the context's data dictionary, or the sender codes saved on the bean, and each stores a
 * code-to-label map under a fixed attribute name. Exactly one of getMailSenderFromTabRefIfOnlyOne
 * (for a new mailing) or getMailSenderFromDB (for a saved one) writes "hmapEmailDisplay" on each
 * call.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Initialisation des champs utilisés par l'objet Mailing
 */
public class MassEmailingInitializer extends GenericInitializer {
	/** Log */
	private static final Log logger = LogFactory
			.getLog(MassEmailingInitializer.class);

	/**
	 * Surcharge de la méthode preShow
	 * <p>
	 * Permet de recharger les modifications faites sur la querystring :<br>
	 * Population de la liste des adresses expédition<br>
	 * Population de la liste de sélection des destinataires 
	 */
	@Override
	public void preShow(HttpServletRequest request, BasicBean bean) {

		MassEmailingBean massemailing = (MassEmailingBean) bean;
		HttpSession session = request.getSession();
		String currentActorID = ActorHelper.getSessionActorID(session);
		boolean creation = false;
		try
		{
			// An uninitialised ID, signalled by FieldNotInitializedException, marks the bean as
			// not yet saved; the returned value itself is discarded.
			massemailing.getID();
		}
		catch (FieldNotInitializedException ex )
		{
			creation = true;
		}
		if( creation )
		{
			// A new mailing defaults to the session actor as owner and to excluding blacklisted
			// and wrong addresses.
			massemailing.setEmlOwner(currentActorID);
			massemailing.setEmlExcBlackList(true);
			massemailing.setEmlExclWrongEmail(true);
			// This pre-fills the sender map only when the reference list has exactly one entry;
			// with zero or several entries the map stays empty.
			getMailSenderFromTabRefIfOnlyOne(request); // expéditeur
			try {
				// Any failure here is swallowed, so the send type may stay uninitialised.
				massemailing.setEmlSndType("fixe");
			} catch (Exception e) {
			}	
		}
		if (!creation) {
			// A saved mailing rebuilds the sender map from the codes stored on the bean rather
			// than from the full reference list.
			getMailSenderFromDB(request, massemailing); // select list exp
			Date emlSndDate = null;
			try {
				emlSndDate = massemailing.getEmlSndDate();

			} catch (Exception fnie) {
			}
			// The attribute is set even when the date could not be read, in which case it is null.
			request.setAttribute("emlSndDate", emlSndDate);
		}
		// This runs for both new and saved mailings, so the view gets the full sender list as well
		// as the subset in hmapEmailDisplay.
		getMailSenderFromTabRef(request); // select list exp
		getMassEmailingTypeFromTabRef(request); // select list dst
		// Each checkbox starts checked and is cleared only when its getter throws
		// FieldNotInitializedException; a getter that returns null still leaves it checked.
		boolean isDstSubsSilChecked = true; // checkbox dst
		boolean isDstSubsPerChecked = true; // checkbox dst
		String emlDstSubsPer = null;
		String emlDstSubsSil = null;
		
		try {
			 emlDstSubsPer = massemailing.getEmlDstSubsPer();
		} catch (FieldNotInitializedException fnie) {
			isDstSubsPerChecked = false;
		}
		try {
			 emlDstSubsSil = massemailing.getEmlDstSubsSil();
		} catch (FieldNotInitializedException fnie) {
			isDstSubsSilChecked = false;
		}

		request.setAttribute("isDstSubsSilChecked", isDstSubsSilChecked);
		request.setAttribute("isDstSubsPerChecked", isDstSubsPerChecked);
		
		// The selection prefers emlDstSubsPer over emlDstSubsSil. For example, Per = null and Sil
		// = "5" selects "5", and both null selects the empty string.
		if (emlDstSubsPer == null && emlDstSubsSil == null)
		{
			request.setAttribute("massEmailingTypeOptionSelectedId", "");
		}
		else
		{
			request.setAttribute("massEmailingTypeOptionSelectedId", (emlDstSubsPer != null) ? emlDstSubsPer : emlDstSubsSil);
		}
		String emlSndType = null;
		try {
			emlSndType = massemailing.getEmlSndType();
		} catch (Exception fnie) {
		}
		// As with the send date, emlSndType and emlFltType are published as null when their
		// getters throw any exception.
		request.setAttribute("emlSndType", emlSndType);

		String emlFltType = null;
		try {
			emlFltType = massemailing.getEmlFltType();
		} catch (Exception fnie) {
		}
		request.setAttribute("emlFltType", emlFltType);
	}

	/**
	 * *1 Get all adresse come from tabRef 
	 * @param request
	 */
	public void getMailSenderFromTabRef(HttpServletRequest request) {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		// liste de tous les use.email
		HashMap<String, String> hmapAllEmailDisplay = new HashMap<String, String>();

		Vector vectorEmailDisplay = null;
		Vector vEmailDisplay = null;

		try {
			// A FrontlineException leaves the vector null, so the page receives an empty map
			// instead of an error.
			vectorEmailDisplay = dico.getRefList("Mfp", "Te1");
		} // Mfp - Te1
		catch (FrontlineException fe) {
			// no interest
		}

		if (vectorEmailDisplay != null && vectorEmailDisplay.size() > 0) {
			for (int j = 0; j < vectorEmailDisplay.size(); j++) {
				// Each row is cast to a Vector whose element 0 is the code and element 1 the
				// label; a repeated code keeps the last label.
				vEmailDisplay = (Vector) vectorEmailDisplay.elementAt(j);

				String codeField = (String) vEmailDisplay.elementAt(0);
				String displayField = (String) vEmailDisplay.elementAt(1);

				hmapAllEmailDisplay.put(codeField, displayField);

			}
		}
		// A HashMap gives no defined order, unlike the LinkedHashMap used by the other builders,
		// which keeps reference-list order.
		flRequest.setAttribute("hmapAllEmailDisplay", hmapAllEmailDisplay);

	}

	
	/**
	 * *6 Get all email adresse in saved massmailing to do population of the select list 
	 * @param request
	 */
	public void getMailSenderFromDB(HttpServletRequest request,
			MassEmailingBean massemailing) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		// expediteur
		LinkedHashMap<String, String> hmapEmailDisplay = new LinkedHashMap<String, String>();

		Vector vectEmailDisplay = null;
		try {
			// Any exception while reading the saved sender codes results in an empty map.
			vectEmailDisplay = massemailing.getEmlMailSendField();
		} catch (Exception fnie) {
		}
		if (vectEmailDisplay != null && vectEmailDisplay.size() > 0) {
			for (int i = 0; i < vectEmailDisplay.size(); i++) {

				String code = (String) vectEmailDisplay.elementAt(i);
				String display = null;
				try {
					// If the lookup fails, the code is stored with a null label instead of being
					// dropped, so every saved code still appears in the map.
					display = (String) dico.getRefDisp("Mfp", "Te1", code);
				} catch (FrontlineException e) {
				}
				hmapEmailDisplay.put(code, display);

			}

		}
		flRequest.setAttribute("hmapEmailDisplay", hmapEmailDisplay);
	}
	/**
	 * *3 Get all massmailing type 
	 * @param request
	 */
	public void getMassEmailingTypeFromTabRef(HttpServletRequest request) {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		// dest
		LinkedHashMap<String, String> hmapMassEmailingType = new LinkedHashMap<String, String>();

		Vector vectorMassEmailingType = null;
		Vector vMassEmailingType = null;

		try {
			vectorMassEmailingType = dico.getRefList("Nlt", "Te1");
		} // Nlt - Te1
		catch (FrontlineException fe) {
			// no interest
		}

		if (vectorMassEmailingType != null && vectorMassEmailingType.size() > 0) {
			for (int j = 0; j < vectorMassEmailingType.size(); j++) {
				vMassEmailingType = (Vector) vectorMassEmailingType.elementAt(j);

				String id = (String) vMassEmailingType.elementAt(0);
				String type = (String) vMassEmailingType.elementAt(1);

				// The LinkedHashMap keeps the order of the "Nlt" reference list for the
				// destination select list.
				hmapMassEmailingType.put(id, type);

			}
		}
		flRequest.setAttribute("hmapMassEmailingType", hmapMassEmailingType);
	}
	/**
	 * *7 Get the only one mailfrompar
	 * @param request
	 */
	public void getMailSenderFromTabRefIfOnlyOne(HttpServletRequest request) {

		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();

		// expediteur
		LinkedHashMap<String, String> hmapEmailDisplay = new LinkedHashMap<String, String>();

		Vector vectorEmailDisplay = null;
		Vector vEmailDisplay = null;

		try {
			vectorEmailDisplay = dico.getRefList("Mfp", "Te1");
		} // Mfp - Te1
		catch (FrontlineException fe) {
			// no interest
		}

		// Only a list with exactly one row is used; for example, two sender rows give an empty
		// map.
		if (vectorEmailDisplay != null && vectorEmailDisplay.size() == 1) {
			vEmailDisplay = (Vector) vectorEmailDisplay.elementAt(0);

			String codeField = (String) vEmailDisplay.elementAt(0);
			String displayField = (String) vEmailDisplay.elementAt(1);

			hmapEmailDisplay.put(codeField, displayField);

		}
		flRequest.setAttribute("hmapEmailDisplay", hmapEmailDisplay);

	}

}
