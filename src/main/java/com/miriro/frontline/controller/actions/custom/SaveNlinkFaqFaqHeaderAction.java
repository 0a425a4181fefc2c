/*
 * Saves the per-language entries of a FAQ under the FAQ header expected as the FAQHeader request
 * attribute. For every language in the FaqLngID reference list, it reads an ID, a question and a
 * response whose names end in that language's ID. It then loads or creates a FAQBean and saves it
 * linked to the header when any of the three values is present.
 */
package com.miriro.frontline.controller.actions.custom;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FAQBean;
import com.miriro.frontline.FAQHeaderBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.controller.actions.ActionDescription;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SaveNlinkFaqFaqHeaderAction extends Action {

	private static final Log logger = LogFactory.getLog(SaveNlinkFaqFaqHeaderAction.class);

	public SaveNlinkFaqFaqHeaderAction() {
		super();
	}

	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();  
		HttpSession session = flRequest.getSession();

		//1- récupérer le package
		FAQBean faq = null;
		// The attribute must be set; without it the getID call below throws a
		// NullPointerException.
		FAQHeaderBean faqHeader = (FAQHeaderBean) request.getAttribute("FAQHeader");


		// Récupère l'id du package
		String faqHeaderID = faqHeader.getID();

		// Récupérer les langues de la FAQ
		Vector vectLngList = dico.getRefList(session, "FaqLngID");

		// Pour chaque langue, on charge la FAQ existante si un FaqID est fourni,
		// sinon on crée une nouvelle instance de FAQBean
		String faqID = null;
		String faqQ = null;
		String faqR = null;
		String lngID = null;

		// Each list entry is a vector whose first element is the language ID. With ID 2, for
		// example, the values read are FaqID2, FaqQ2 and FaqR2.
		for (int i = 0; i < vectLngList.size(); i++) {
			Vector vectLng = (Vector) vectLngList.elementAt(i);
			lngID = (String) vectLng.elementAt(0);
			faqID = flRequest.getRequestParameterOrAttribute("FaqID" + lngID);
			faqQ = flRequest.getRequestParameterOrAttribute("FaqQ" + lngID);
			faqR = flRequest.getRequestParameterOrAttribute("FaqR" + lngID);

			// création d'un nouvel objet faq
			if (faqID != null) {

				faq = new FAQBean(faqID, session);
			} else {
				faq = new FAQBean(session);

			}
			// Si on saisit quelque chose
			if (faqQ != null || faqR != null || faqID != null) {
				
				// Languages with none of the three values are skipped. When only one of question
				// or response is given, the other is saved as an empty string, and an entry with
				// an ID but no text is saved with both empty.
				if (faqQ == null) {
					faqQ = "";
				}
	
				if (faqR == null) {
					faqR = "";
				}
				faq.setFaqLngID(lngID);
				faq.setFaqQuestion(faqQ);
				faq.setFaqResponse(faqR);
				faq.setFaqFahID(faqHeaderID);
				faq.save();
			}

		}

		
		return "success";
	}

	/*
	 * @see com.miriro.frontline.controller.actions.Action#getDescription()

	 */
	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
