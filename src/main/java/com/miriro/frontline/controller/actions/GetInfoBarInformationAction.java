/*
 * Drives a rotating information bar. Each poll returns one InfoBar as JSON in the request
 * attribute jsonresponse, plus a refresh flag telling the client whether the shown item changed.
 * Items come from provider classes that the data dictionary lists and that are loaded by
 * reflection. State for each actor (last item sent, when it was sent, and the item map it came
 * from) lives in a session HashMap keyed by the session actor ID. Until the alarm refresh time has
 * passed the same item is resent; after that the list is reloaded, and the next item is shown if
 * the list is unchanged, otherwise rotation restarts at the first item.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.helper.custom.AlarmHelper;
import com.miriro.frontline.infobar.InfoBar;
import com.miriro.frontline.infobar.ListActorInformations;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GetInfoBarInformationAction extends Action {
	/** commons-log for this class */
	private static final Log logger = LogFactory.getLog(GetInfoBarInformationAction.class);

	/**
	 * Request attribute names under which execute stores the chosen item's JSON and the refresh
	 * flag.
	 */
	public static final String JSON_RESPONSE_ATT = "jsonresponse";
	public static final String REFRESH_ATT = "refreshinfoBar__";
	/**
	 * Session key for the HashMap from actor ID to ListActorInformations; the map is written back
	 * to the session after every change.
	 */
	public static final String LIST_ACTORS_INFORMATIONS = "hashMapListActorsInformations";

	public static final String ALERTTYPE_SCROLL = "scroll";
	public static final String ALERTTYPE_POPUP = "popup";
	
	/**
	 * Request parameter; "true" skips the refresh-time wait and forces a reload, while any other
	 * value or its absence means false.
	 */
	public static final String FORCE_UPDATE = "forceupdate";

	@SuppressWarnings("unchecked")
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		HttpSession session = flRequest.getSession();
		FlContext context = flRequest.getContext();

		String fUpdate = flRequest.getParameter(FORCE_UPDATE);
		Boolean forceUpdate = false;
		if (fUpdate != null) {
			forceUpdate = Boolean.parseBoolean(fUpdate);
		}
		
		// Default answer with every field empty; it is returned unchanged when no item is chosen,
		// for example while waiting after an empty load.
		String jsonResponse = "{\"body\":\"\",\"dat\":\"\",\"from\":\"\",\"id\":\"\",\"subject\":\"\",\"type\":\"\"}";
		boolean refresh = false;
		HashMap<String, ListActorInformations> hashMapListActorInformations = (HashMap<String, ListActorInformations>) session
				.getAttribute(LIST_ACTORS_INFORMATIONS);

		String sessionActID = ActorHelper.getSessionActorID(session);

		// First poll in this session: load the list and show its first item. If nothing loads,
		// record an empty entry with the current time so the next poll waits a full refresh period
		// before loading again.
		if (hashMapListActorInformations == null) {
			hashMapListActorInformations = new HashMap<String, ListActorInformations>();
			// recuperation de la liste des infos bar Information
			LinkedHashMap<String,InfoBar> infoBarlHashMap = getAllInfoBarInformationList(context, session);
			if (infoBarlHashMap != null) {
				// recuperation de la prochaine information a afficher en se basant sur la helashMap
				InfoBar infBar = getInformationToDisplay(infoBarlHashMap);
				jsonResponse = infBar.getJsonString();
				// Enregistre l'information selectionnee
				ListActorInformations listActorInformations = ListActorInformations.getInstance(infBar, new Date(), infoBarlHashMap);
				hashMapListActorInformations.put(sessionActID, listActorInformations);
				session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
				refresh = true;
			}else{
				// On enregistre en session la date et heure d'a present meme si aucune donnee n'a ete recuperee
				ListActorInformations listActorInformations = ListActorInformations.getInstance(null, new Date(), null);
				hashMapListActorInformations.put(sessionActID, listActorInformations);
				session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
			}
		} else { // Verifier que la liste contient la personne en cours
			
			if (hashMapListActorInformations.containsKey(sessionActID)) {
				ListActorInformations listActorInformations = hashMapListActorInformations.get(sessionActID);
				// Recuperer la derniere information a envoyer a la personne courante
				InfoBar lastSentInformation = listActorInformations.getLastInfoSent();
				if (lastSentInformation != null) {
					// Recuperer la derniere date d'information envoyee
					Date lastDateSentInformation = listActorInformations.getDateInfoSent();
					LinkedHashMap<String,InfoBar> infoBarlHashMap = listActorInformations.getInfoBarlHashMap();
					int refreshTimeInMSeconds = AlarmHelper.getRefreshTime(context);
					Date now = new Date();
					// Example: a refresh time of 30000 ms with the last send 12000 ms ago gives
					// toWait 18000, so the same item is resent; at 31000 ms toWait is -1000 and
					// the list is reloaded.
					long diff = now.getTime() - lastDateSentInformation.getTime();
					long toWait = refreshTimeInMSeconds - diff;
					if ((toWait > 0) && (!forceUpdate)) {
						jsonResponse = lastSentInformation.getJsonString();
					}else{
						// Verifier si la liste des informations a change
						LinkedHashMap<String,InfoBar> infoBarlHashMapUpdated = getAllInfoBarInformationList(context, session);
						// Verifier si nous avons une idbar qui a change
						boolean isInformationUpdated = !equalsLinkedHashMap(infoBarlHashMapUpdated,infoBarlHashMap);
						// Same list: advance to the next item in turn. refresh is true only when
						// the id really changed, which never happens with a one-item list.
						if (!isInformationUpdated){
							String id = lastSentInformation.getId();
							lastSentInformation = getInformationToDisplay(infoBarlHashMap,lastSentInformation);
							String idNew = lastSentInformation.getId();
							refresh = !id.equals(idNew);
							jsonResponse = lastSentInformation.getJsonString();
							// Mettre a jour la hashMap
							ListActorInformations listActorInformationsNew = ListActorInformations.getInstance(lastSentInformation, now, infoBarlHashMap);
							hashMapListActorInformations.put(sessionActID, listActorInformationsNew);
							session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
						}else {
							// List changed: restart from its first item, or store an empty entry
							// when nothing is available now.
							if(infoBarlHashMapUpdated != null){
								InfoBar infBar = getInformationToDisplay(infoBarlHashMapUpdated);
								jsonResponse = infBar.getJsonString();
								ListActorInformations listActorInformationsUpdated = ListActorInformations.getInstance(infBar, new Date(), infoBarlHashMapUpdated);
								hashMapListActorInformations.put(sessionActID, listActorInformationsUpdated);
								session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
								refresh = true;
							}else{
								ListActorInformations listActorInformationsUpdated = ListActorInformations.getInstance(null, new Date(), null);
								hashMapListActorInformations.put(sessionActID, listActorInformationsUpdated);
								session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
								refresh = true;
							}
						}
					}
				} else {
					// Recuperer la date d'arrivee
					Date lastDateSentInformation = listActorInformations.getDateInfoSent();
					int refreshTimeInMSeconds = AlarmHelper.getRefreshTime(context);
					Date now = new Date();
					long diff = now.getTime() - lastDateSentInformation.getTime();
					long toWait = refreshTimeInMSeconds - diff;
					if ((toWait <= 0) || (forceUpdate)) {
						// Ici, mise a jour de l'information
						LinkedHashMap<String,InfoBar> infoBarlHashMapUpdated = getAllInfoBarInformationList(context, session);
						if (infoBarlHashMapUpdated != null) {
							// recuperation de la prochaine information a afficher en se basant sur la helashMap
							InfoBar infBar = getInformationToDisplay(infoBarlHashMapUpdated);
							jsonResponse = infBar.getJsonString();
							ListActorInformations listActorInformationsUpdated = ListActorInformations.getInstance(infBar, new Date(), infoBarlHashMapUpdated);
							hashMapListActorInformations.put(sessionActID, listActorInformationsUpdated);
							session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
							refresh = true;
						}else{
							ListActorInformations listActorInformationsUpdated = ListActorInformations.getInstance(null, new Date(), null);
							hashMapListActorInformations.put(sessionActID, listActorInformationsUpdated);
							session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
							refresh = false;
						}
					}
				}

			} else {
				// The session map exists but this actor has no entry yet, so this is handled like
				// a first poll.
				LinkedHashMap<String,InfoBar> infoBarlHashMap = getAllInfoBarInformationList(context, session);
				if(infoBarlHashMap != null){
					InfoBar infBar = getInformationToDisplay(infoBarlHashMap);
					jsonResponse = infBar.getJsonString();
					// enregistre l'information qu'on affiche dans la liste des definitions de cette facon
					ListActorInformations listActorInformations = ListActorInformations.getInstance(infBar, new Date(), infoBarlHashMap);
					hashMapListActorInformations.put(sessionActID, listActorInformations);
					session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
					refresh = true;
				}else{
					ListActorInformations listActorInformationsUpdated = ListActorInformations.getInstance(null, new Date(), null);
					hashMapListActorInformations.put(sessionActID, listActorInformationsUpdated);
					session.setAttribute(LIST_ACTORS_INFORMATIONS, hashMapListActorInformations);
					refresh = true;
				}
			}
		}

		// jsonResponse can be null only if an InfoBar's getJsonString returned null; the empty
		// default and a false refresh are then sent instead.
		if (jsonResponse != null) {
			try {
				flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
				flRequest.setAttribute(REFRESH_ATT, refresh);
			} catch (Exception e) {
				logger.warn("setAttribute Exception for existing json");
			}
		} else {
			try {
				flRequest.setAttribute(JSON_RESPONSE_ATT, "{\"body\":\"\",\"dat\":\"\",\"from\":\"\",\"id\":\"\",\"subject\":\"\",\"type\":\"\"}");
				flRequest.setAttribute(REFRESH_ATT, false);
			} catch (Exception e) {
				logger.warn("setAttribute Exception for empty json");
			}
			logger.debug("No JSON response generated for information panel.");
		}

		return "success";
	}

	/**
	 * Starts the rotation: with no previous item, the first entry is chosen.
	 */
	public InfoBar getInformationToDisplay(LinkedHashMap<String,InfoBar> infoBarlHashMap) {
		return getInformationToDisplay(infoBarlHashMap, null);
	}
	
	/**
	 * Returns null for a null map. If the next item cannot be found, for example because the
	 * previous id is absent and getNextInfoBar runs past the end and throws, rotation restarts at
	 * the first entry.
	 */
	public InfoBar getInformationToDisplay(LinkedHashMap<String,InfoBar> infoBarlHashMap, InfoBar lastInfoBar) {
		InfoBar nextInfoBar = null;
		if (infoBarlHashMap != null) {
			if (lastInfoBar == null) {
				nextInfoBar = getFirstInfoBar(infoBarlHashMap);
			} else {
				try {
					nextInfoBar = getNextInfoBar(infoBarlHashMap,lastInfoBar);	
				} catch (Exception e) {
					nextInfoBar = getFirstInfoBar(infoBarlHashMap);
				}
			}
		}
		return nextInfoBar;
	}
	
	/**
	 * Counts positions from 1 up to the key equal to the item's id. At the last position it wraps
	 * to the first item; otherwise it returns the entry after that key. Example: with keys
	 * [a,b,c], item b stops at i=2 and gives c, while item c stops at i=3, which equals size, and
	 * gives a. An absent id leaves i at size+1, and the following next() throws.
	 */
	public InfoBar getNextInfoBar(LinkedHashMap<String,InfoBar> infoBarlHashMap, InfoBar infoBar) {
		Iterator<?> itr = infoBarlHashMap.keySet().iterator();
	    int i = 1;
	    while (itr.hasNext()) {
	        if (itr.next().equals(infoBar.getId()))
	            break;
	        i++;
	    }
	    if(infoBarlHashMap.size() == i){
	    	return getFirstInfoBar(infoBarlHashMap);
	    }else{
	    	return infoBarlHashMap.get(itr.next());	
	    }
	}
	
	/**
	 * Returns the entry inserted first, or null for an empty map.
	 */
	public InfoBar getFirstInfoBar(LinkedHashMap<String,InfoBar> infoBarlHashMap){
		InfoBar firstInfoBar = null;
		if (infoBarlHashMap.values().iterator().hasNext()){
			firstInfoBar = infoBarlHashMap.values().iterator().next();
		}
		return firstInfoBar;
	}
	
	/**
	 * Recuperation de la liste des informations infoBar a afficher par ordre de priorite
	 * 
	 * @param context
	 * @param session
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public LinkedHashMap<String, InfoBar> getAllInfoBarInformationList(FlContext context, HttpSession session) {
		// Each row of the reference list is a Vector whose element 1 is the fully qualified name
		// of a provider class.
		DataDictionary dico = context.getDataDictionary();
		Vector infoBarInformationVect = null;
		Vector infoBarInformation = null;
		try {
			// A FrontlineException leaves the vector null, so the method returns null as if no
			// provider existed.
			infoBarInformationVect = dico.getRefList("Ibi", "Te2");
		} catch (FrontlineException fe) {
		}

		LinkedHashMap<String,InfoBar> infoBarlHashMap = null;
		if (infoBarInformationVect != null) {
			for (int i = 0; i < infoBarInformationVect.size(); i++) {
				infoBarInformation = (Vector) infoBarInformationVect.elementAt(i);
				String informationClass = (String) infoBarInformation.elementAt(1);
				LinkedHashMap<String,InfoBar> informationlHashMap = null;

				try {
					// Each provider needs a public no-argument constructor and a public method
					// getInfoBarToDisplay(HttpSession, FlContext) that returns a LinkedHashMap
					// from id to InfoBar.
					Class[] params = { Class.forName("javax.servlet.http.HttpSession"),
							Class.forName("com.miriro.frontline.FlContext") };
					try {
						Class infoClass = Class.forName(informationClass);
						Method getInfoBarToDisplay = infoClass.getMethod("getInfoBarToDisplay", params);
						Object[] paramValues = { session, context };
						Object infoObject = infoClass.newInstance();
						try {
							informationlHashMap = (LinkedHashMap<String,InfoBar>) getInfoBarToDisplay.invoke(infoObject, paramValues);
						} catch (Exception e) {
							// A provider whose call fails is logged and contributes nothing, and
							// the other providers are still read.
							logger.error("Une Exception s'est produite lors de l'appel de la m\u00e9thode \"getInfoBarToDisplay\" : " + e);
						}
					} catch (NoSuchMethodException e) {
						logger.error("NoSuchMethodException " + e);
					}

					// Providers are merged in list order. An id returned by two providers keeps
					// its first position but takes the later InfoBar. The map is created only when
					// some provider contributes, so the result is either null or non-empty, never
					// an empty map.
					if (informationlHashMap != null && informationlHashMap.size() > 0) {
						if (infoBarlHashMap == null) {
							infoBarlHashMap = new LinkedHashMap<String,InfoBar>();
						}
						infoBarlHashMap.putAll(informationlHashMap);
					}
				} catch (Exception e) {
					// Any other failure, such as an unknown class name, is logged and the loop
					// moves on to the next provider.
					logger.error(e);
				}
			}
		}
		return infoBarlHashMap;
	}



	/**
	 * Test to object are equal
	 * 
	 * @param linkedHashMap1 This linkedHashMap
	 * @param linkedHashMap2 the other linkedHashMap
	 * @return Do linkedHashMap and linkedHashMap2 are equal? */
	@SuppressWarnings({ "unchecked", "unused" })
	public boolean equalsLinkedHashMap(LinkedHashMap<String,InfoBar> linkedHashMap1, LinkedHashMap<String,InfoBar> linkedHashMap2) {
		
		// Order sensitive: {a,b} and {b,a} differ, and values are compared with InfoBar.equals.
		// Two null maps are also reported unequal.
		if(linkedHashMap1 != null && linkedHashMap2 != null){
			if (linkedHashMap1.size() != linkedHashMap2.size()) {
				return false;
			}
			Iterator it1 = linkedHashMap1.entrySet().iterator();
			Iterator it2 = linkedHashMap2.entrySet().iterator();
	
			while(it1.hasNext() && it2.hasNext()) {
				Map.Entry entry1 = (Map.Entry) it1.next();
				Map.Entry entry2 = (Map.Entry) it2.next();
	
				String key1 = (String) entry1.getKey();
				String key2 = (String) entry2.getKey();
				
				if(!key1.equals(key2)){
					return false;
				}
				
				InfoBar infoBar1 = (InfoBar) entry1.getValue();
				InfoBar infoBar2 = (InfoBar) entry2.getValue();
				if(!infoBar1.equals(infoBar2)){
					return false;
				}
			}
		}else {
			return false;
		}
		return true;
		
	}
}
