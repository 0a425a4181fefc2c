/*
 * Records a web operation (name, grouping, URL and URL parameters) and an e-mail link pointing to
 * it, then builds a JSON reply. When a wopID is posted, the stored operation is loaded, and a new
 * operation is created only if one of the four values differs. Without a wopID, a new one is
 * always created. The e-mail link gets the operation ID and a mass e-mailing ID, and an empty mass
 * e-mailing is saved when none is posted. The JSON text is left in a request attribute rather than
 * written to the response.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.EMailLinkBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MassEmailingBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WebOperationBean;
import com.miriro.frontline.helper.custom.WebOperationHelper;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Enregistre une opération web et son lien email
 *
 */
public class SaveWebOperationAction extends Action {
	private static final Log logger = LogFactory.getLog(SaveWebOperationAction.class);

	/**
	 * Name of the request attribute that holds the JSON text built by execute.
	 */
	public static final String JSON_RESPONSE_ATT = "jsonresponse";

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		// Under the servlet API, getSession() creates a session when none exists yet.
		request.getSession();
		FlContext context = new FlRequest(request).getContext();
		
		//=================================================================================
		// Recupération des paramètres pour savoir si l'opération web à déjà été enregistrée
		//=================================================================================
		String wopNam = flRequest.getParameter("wopNam");
		String wopRgr = flRequest.getParameter("wopCodRg");
		String wopUrl = flRequest.getParameter("wopUrl");
		String wopParams = flRequest.getParameter("wopParams");
		String wopID = flRequest.getParameter("wopID");
		String meID = flRequest.getParameter("meID");
		String wopTrackedUrl = "";
		String emlID = "";
		
		//===================================================================
		// on vérifie on a un identifiant de web operation et si il a changé
		//===================================================================
		if (!Utils.isNullEmptyString(wopID)) {
			WebOperationBean webOpBean = new WebOperationBean(wopID, context);
			
			// Unset saved fields stay empty strings, so a missing request parameter (null) still
			// counts as a change, because "".equals(null) is false.
			String wopSavedReg = "";
			try {
				wopSavedReg = webOpBean.getWopRegroupement();
			} catch (FieldNotInitializedException e) {}
			
			String wopSavedName = "";
			try {
				wopSavedName = webOpBean.getWopNam();
			} catch (FieldNotInitializedException e) {}
			
			String wopSavedUrl = "";
			try {
				wopSavedUrl = webOpBean.getWopUrl();
			} catch (FieldNotInitializedException e) {}
			
			String wopSavedParams = "";
			try {
				wopSavedParams = webOpBean.getWopUrlParams();
			} catch (FieldNotInitializedException e) {}
			
			// When nothing has changed, this tracked URL and the posted wopID are the ones
			// returned.
			try {
				wopTrackedUrl = webOpBean.getWopTrackedUrl();
			} catch (FieldNotInitializedException e) {}
			
			//===================================================================
			// si l'un de ces parametre a changé
			//===================================================================
			if (!wopSavedReg.equals(wopRgr) 
					|| !wopSavedName.equals(wopNam) 
						|| !wopSavedUrl.equals(wopUrl)
							|| !wopSavedParams.equals(wopParams)) {
				// A change never updates the loaded operation. A new one with a new code is saved,
				// its ID replaces wopID, and the old record is left as it was.
				WebOperationBean webOpNewBean = createNewWebOperation(context, wopNam, wopRgr, wopUrl, wopParams);
				
				//=================================================================
				// recupération id opération web et url trackée
				//=================================================================
				try {
					wopID = webOpNewBean.getWopID();
				} catch (FieldNotInitializedException e) {}
				
				try {
					wopTrackedUrl = webOpNewBean.getWopTrackedUrl();
				} catch (FieldNotInitializedException e) {
					logger.error("Erreur lorsqu'on tente de récupérer la valeur de l'url tracké : ", e);
				}
			}
			
			
		} 
		else {
			// on cree une nouvelle web operation
			WebOperationBean webOpBean = createNewWebOperation(context, wopNam, wopRgr, wopUrl, wopParams);
				
			//=======================
			// recupération id opération web et url trackée
			//=======================
			try {
				wopID = webOpBean.getWopID();
			} catch (FieldNotInitializedException e) {}
			
			try {
				wopTrackedUrl = webOpBean.getWopTrackedUrl();
			} catch (FieldNotInitializedException e) {
				logger.error("Erreur lorsqu'on tente de récupérer la valeur de l'url tracké : ", e);
			}
		}

		//=======================
		// création de l'enregistrement dans EmailLink
		//=======================
		EMailLinkBean eMLBean = new EMailLinkBean(context); 
		
		//=======================
		// Identifiant de l'opération web
		//=======================
		eMLBean.setElnWopID(wopID);
		
		//=======================
		// Sans identifiant de mailing, on en cree un nouveau
		//=======================
		if (Utils.isNullEmptyString(meID)) {
			// A mass e-mailing with no fields set is saved only to obtain an ID. Errors from this
			// save propagate out of execute, unlike the ID lookups around it.
			MassEmailingBean meBean = new MassEmailingBean(context);
			meBean.save();
			meID = meBean.getID();
		}
		eMLBean.setElnEmlID(meID);
		
		//=======================
		// Url et texte pour le bloc
		//=======================
		eMLBean.setElnURL(wopUrl);
		// The operation name doubles as the link text.
		eMLBean.setElnText(wopNam);
		
		//=======================
		// enregistrement de l'entité
		//=======================
		eMLBean.save();
		
		//=======================
		// recupération identifiant de eMAIL Link
		//=======================
		try {
			// If the ID is not initialized, emlID stays empty in the JSON.
			emlID = eMLBean.getID();
		} catch (FieldNotInitializedException e) {}
		
		//=======================
		// création reponse en json
		//=======================
		String jsonResponse = "{" +
	            "\"wopTrackedUrl\":\"" + jsonEscape(wopTrackedUrl) + "\"" +
	            ",\"wopRgr\":\"" + jsonEscape(wopRgr) + "\"" +
	            ",\"wopNam\":\"" + jsonEscape(wopNam) + "\"" +
	            ",\"wopUrl\":\"" + jsonEscape(wopUrl) + "\"" +
	            ",\"wopParams\":\"" + jsonEscape(wopParams) + "\"" +
	            ",\"eMailLinkID\":\"" + jsonEscape(emlID) + "\"" +
	            ",\"massEmailingID\":\"" + jsonEscape(meID) + "\"" +
	            "}";
		 // The JSON is only stored as an attribute; execute writes nothing to the response itself.
		 flRequest.setAttribute(JSON_RESPONSE_ATT, jsonResponse);
		 
		return "success";
	}
	
	/**
	 * cree une nouvelle opération web en base
	 */
	WebOperationBean createNewWebOperation(FlContext context, String wopNam, String wopRgr, String wopUrl, String wopParams) 
			throws FrontlineException, AccessDeniedException {
		// Sets the four given values plus a code from WebOperationHelper.getRandomUniqueCode, then
		// saves. Save errors propagate through execute, which does not catch them here.
		WebOperationBean webOpBean = new WebOperationBean(context);
		
		//=======================
		// se qui est passé en paramètre
		//=======================
		webOpBean.setWopNam(wopNam);
		webOpBean.setWopRegroupement(wopRgr);
		webOpBean.setWopCod(WebOperationHelper.getRandomUniqueCode(context, 4));
		webOpBean.setWopUrl(wopUrl);
		webOpBean.setWopUrlParams(wopParams);
		
		//=======================
		// enregistrement de l'entité
		//=======================
		webOpBean.save();
		return webOpBean;
	}
	
	/**
	 * Echappe une valeur pour l'inserer dans une chaine JSON
	 */
	private static String jsonEscape(String value) {
		if (value == null) {
			// The caller wraps every value in quotes, so a null becomes the string "null" rather
			// than a JSON null.
			return "null";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"') {
				sb.append("\\\"");
			} else if (c == '\\') {
				sb.append("\\\\");
			} else if (c < 0x20 || c == '<' || c == '>') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
