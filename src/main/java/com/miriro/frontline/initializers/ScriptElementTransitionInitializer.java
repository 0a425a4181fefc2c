/*
 * Prepares the edit page (initScet) and the read page (initRead) for a transition between two
 * link-script-element records. Both look up the first link to get its script ID, element label and
 * element ID. Both also decide whether response criteria may be added: the element's has-answers
 * flag must be 1, and its type must be the list or free-text reference; otherwise a localized
 * message gives the reason. Both then look up the second link's label. Every lookup failure is
 * swallowed, leaving defaults, and all results are published as request attributes.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkScriptElementBean;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.ScriptElementTransitionBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScriptElementTransitionInitializer extends GenericInitializer {

	private static final Log logger = LogFactory.getLog(ScriptElementTransitionInitializer.class);

	/**
	 * Edit-page setup. Besides the shared link lookups, it publishes the "Per" table ID as
	 * criFobID and an upper bound for the transition's position.
	 */
	public void initScet(HttpServletRequest request, BasicBean bean, String layout) {

		FlRequest aFlRequest = new FlRequest(request);
		FlContext cont = aFlRequest.getContext();
		DataDictionary dico = cont.getDataDictionary();
		ScriptElementTransitionBean setBean = (ScriptElementTransitionBean) bean;
		HttpSession session = request.getSession();
		String id_BN = null;

		try {
			// If the bean has no ID, the code falls back to the "id" request parameter or
			// attribute. id_BN stays null for a new transition, and that changes maxPosition
			// below.
			id_BN = setBean.getID();
		} catch (Exception e) {
			id_BN = aFlRequest.getRequestParameterOrAttribute("id");
		}

		ObjectsBean tablePer = null;
		try {
			// If this lookup fails, tablePer stays null and the getID call below throws; that
			// exception is caught, so criFobID becomes null.
			tablePer = dico.getTable("rad", "Per");
		} catch (FrontlineException e1) {
		}
		String visID_BN = null;
		try {
			visID_BN = tablePer.getID();
		} catch (Exception ex1) {
		}

		String lse1ID = Utils.getRequestParameter(cont, request, "LseID");
		// A LseID request parameter takes priority; the bean's SetLse1ID is used only when the
		// parameter is absent.
		if (lse1ID == null) {
			try {
				lse1ID = setBean.getSetLse1ID();
			} catch (FieldNotInitializedException e) {
			}
		}
		// A missing ID is only logged, and the query below still runs with it.
		if (lse1ID == null) {
			logger.warn("scriptelementtransition/edit_body.jsp : I really need a linkscriptelement ID to do this!!");
		}

		String scriptID = null;
		String dispLse1 = null;
		boolean canAddResponseCriteria = true;
		String cannotAddResponseCriteriaMsg = "";
		String sceID = null;

		{
			// The enclosing block limits the scope of whe and fie, so the same names can be
			// declared again for the transitions query further down.
			String whe[][] = { { "LseID = "
					+ Utils.formatToSQL(cont, lse1ID) } };
			String fie[] = { "LseID", "LseScriptElementID",
					"LseScriptElementID:SceLabel", "LseScriptID",
					"LseScriptElementID:SceHasAnswers",
					"LseScriptElementID:SceType" };
			Vector linksList = new Vector();
			;
			try {
				linksList = LinkScriptElementBean.listSummary(session, fie,
						whe);
			} catch (Exception e) {
			}
			// Only the first row is used. If no row is found, scriptID, dispLse1 and sceID stay
			// null and criteria stay allowed.
			if (linksList.size() > 0) {
				Hashtable link = (Hashtable) linksList.elementAt(0);
				scriptID = (String) link.get("LseScriptID");
				dispLse1 = (String) link.get("LseScriptElementID:SceLabel");
				sceID = (String) link.get("LseScriptElementID");
				String lst_ID = null;
				try {
					lst_ID = dico.getRefIdByCode("SceType", "LST");
				} catch (Exception e) {
				}
				String fre_ID = null;
				try {
					fre_ID = dico.getRefIdByCode("SceType", "FRE");
				} catch (Exception e) {
				}
				// The flag counts as true only when it equals Integer 1; a null or a 0 both mean
				// the element has no answers.
				boolean sceHasAnswers = new Integer(1)
						.equals((Integer)link.get("LseScriptElementID:SceHasAnswers"));
				String sceType = (String) link.get("LseScriptElementID:SceType");
				if (!sceHasAnswers) {
					canAddResponseCriteria = false;
					cannotAddResponseCriteriaMsg = Utils.getMessage(session,
							"M6074","Cet élément de script n\'a pas de réponse. Il n\'est donc pas possible de créer un critère de réponse.");
				} else if (!sceType.equals(lst_ID) && !sceType.equals(fre_ID)) {
					canAddResponseCriteria = false;
					cannotAddResponseCriteriaMsg = Utils.getMessage(session,
							"M6075","Cet élément de script n\'est pas de type liste ou texte libre. Il n\'est donc pas possible de créer un critère de réponse.");
				}
			} else {
				logger.warn("scriptelementtransition/edit_body.jsp : could not find LinkScriptElement 1 with id = "
								+ lse1ID);
			}
		}

		String lse2ID = null;
		try {
			// The second link comes only from the bean, never from the request; when it is unset,
			// dispLse2 stays an empty string.
			lse2ID = setBean.getSetLse2ID();
		} catch (FieldNotInitializedException e) {
		}

		String dispLse2 = "";

		if(lse2ID!=null) {
			String whe2[][] = {{"LseID = " + Utils.formatToSQL(cont, lse2ID)}};
			String fie2[] = {"LseID", "LseScriptElementID", "LseScriptElementID:SceLabel"};

			Vector linksList;
			try {
				linksList = LinkScriptElementBean.listSummary(session, fie2, whe2) ;
			} catch (Exception e) {
				linksList = new Vector();
			}
			if (linksList.size() > 0) {
				Hashtable link = (Hashtable) linksList.elementAt(0);
				dispLse2 = (String) link.get("LseScriptElementID:SceLabel");
			} else {
				logger.warn("scriptelementtransition/edit_body.jsp : could not find LinkScriptElement 2 with id = "
								+ lse2ID);
			}
		}

        // This counts every transition that starts from the same first link, including the current
        // one when editing.
        String whe[][] = {{"SetLse1ID = " + Utils.formatToSQL(cont, lse1ID)}}; 
        String fie[] = {"SetID", "SetLse1ID:LseScriptElementID"}; 
        Vector transitionsList;
        try { 
        	transitionsList = ScriptElementTransitionBean.listSummary(session, fie, whe); 
        } catch (Exception e1) { 
        	transitionsList = new Vector(); 
        }

		// A new transition may take one position past the existing ones. With 3 existing
		// transitions, a new one gets maxPosition 4, while editing one of them gives 3.
		int maxPosition =
		        (id_BN == null) ? transitionsList.size() + 1 : transitionsList.size();
		
		request.setAttribute("criFobID", visID_BN);
		request.setAttribute("scriptID", scriptID);
		request.setAttribute("dispLse1", dispLse1);
		request.setAttribute("sceID", sceID);
		request.setAttribute("dispLse2", dispLse2);
		request.setAttribute("cannotAddResponseCriteriaMsg",
				cannotAddResponseCriteriaMsg);
		request.setAttribute("maxPosition", new Integer(maxPosition));
		request.setAttribute("canAddResponseCriteria", new Boolean(
				canAddResponseCriteria));

	}

	
	
    /**
     * Read-page setup. The first link ID comes from the bean only, the element ID of the second
     * link is also published as sce2ID, and no position bound or criFobID is set.
     */
    public void initRead(HttpServletRequest request, BasicBean bean, String layout) {

		FlRequest aFlRequest = new FlRequest(request);
		FlContext cont = aFlRequest.getContext();
		DataDictionary dico = cont.getDataDictionary();
		ScriptElementTransitionBean setBean = (ScriptElementTransitionBean) bean;
		HttpSession session = request.getSession();

		String lse1ID = null;
		try {
			lse1ID = setBean.getSetLse1ID();
		} catch (FieldNotInitializedException e) {
		}
		if (lse1ID == null) {
			logger.warn("scriptelementtransition/edit_body.jsp : I really need a linkscriptelement ID to do this!!");
		}

		String scriptID = null;
		String dispLse1 = null;
		boolean canAddResponseCriteria = true;
		String cannotAddResponseCriteriaMsg = "";
		String sceID = null;

		String whe[][] = { { "LseID = "
				+ Utils.formatToSQL(cont, lse1ID) } };
		String fie[] = { "LseID", "LseScriptElementID",
				"LseScriptElementID:SceLabel", "LseScriptID",
				"LseScriptElementID:SceHasAnswers",
				"LseScriptElementID:SceType" };
		// This Vector is reused for the second link's query below.
		Vector linksList = null;
		try {
			linksList = LinkScriptElementBean.listSummary(session, fie,
					whe);
		} catch (Exception e) {
			linksList = new Vector();
		}
		String lst_ID = null;
		try {
			lst_ID = dico.getRefIdByCode("SceType", "LST");
		} catch (FrontlineException e1) {
		}
		String fre_ID = null;
		try {
			fre_ID = dico.getRefIdByCode("SceType", "FRE");
		} catch (FrontlineException e1) {
		}
		// These are the same allow/deny rules as in initScet: answers first, then a type that must
		// be list or free text.
		if (linksList.size() > 0) {
			Hashtable link = (Hashtable) linksList.elementAt(0);
			scriptID = (String) link.get("LseScriptID");
			dispLse1 = (String) link.get("LseScriptElementID:SceLabel");
			sceID = (String) link.get("LseScriptElementID");
			boolean sceHasAnswers = new Integer(1)
					.equals((Integer) link.get("LseScriptElementID:SceHasAnswers"));
			String sceType = (String) link.get("LseScriptElementID:SceType");
			if (!sceHasAnswers) {
				canAddResponseCriteria = false;
				cannotAddResponseCriteriaMsg = Utils.getMessage(session,
								"M6074","Cet élément de script n'a pas de réponse. Il n'est donc pas possible de créer un critère de réponse.");
			} else if (!sceType.equals(lst_ID) && !sceType.equals(fre_ID)) {
				canAddResponseCriteria = false;
				cannotAddResponseCriteriaMsg = Utils.getMessage(session,
							   "M6075","Cet élément de script n\'est pas de type liste ou texte libre. Il n\'est donc pas possible de créer un critère de réponse.");
			}
		} else {
			logger.warn("scriptelementtransition/edit_body.jsp : could not find LinkScriptElement 1 with id = "+ lse1ID);
		}

		String lse2ID = null;
		try {
			lse2ID = setBean.getSetLse2ID();
		} catch (FieldNotInitializedException e) {
		}

		String dispLse2 = "";
		// An empty string is kept when the second link is unset or not found.
		String sce2ID = "";
		if(lse2ID!=null) {
			String whe2[][] = {{"LseID = " + Utils.formatToSQL(cont, lse2ID)}};
			String fie2[] = {"LseID", "LseScriptElementID", "LseScriptElementID:SceLabel"};
			try {
				linksList = LinkScriptElementBean.listSummary(session, fie2, whe2) ;
			} catch (Exception e) {
				linksList = new Vector();
			}

			if (linksList.size() > 0) {
				Hashtable link = (Hashtable) linksList.elementAt(0);
				dispLse2 = (String) link.get("LseScriptElementID:SceLabel");
				sce2ID = (String) link.get("LseScriptElementID");
			} 	else {
				logger.warn("scriptelementtransition/edit_body.jsp : could not find LinkScriptElement 2 with id = "+ lse2ID);
			}
		}

		request.setAttribute("scriptID", scriptID);
		request.setAttribute("dispLse1", dispLse1);
		request.setAttribute("sceID", sceID);
		request.setAttribute("dispLse2", dispLse2);
		request.setAttribute("sce2ID", sce2ID);
		request.setAttribute("cannotAddResponseCriteriaMsg",cannotAddResponseCriteriaMsg);
		request.setAttribute("canAddResponseCriteria", new Boolean(canAddResponseCriteria));
	}

}
