/*
 * Collects the letter and e-mail models offered by an interaction's process task and stores them
 * as the "letterModels" and "emailModels" request attributes. The task id comes from the
 * interaction's "IntPtaID" property. The recipient's main language is turned into a display value
 * through the data dictionary. Letter documents are kept only when that value and the document's
 * language value contain one another, or when either is unknown. Message models are passed through
 * unfiltered.
 */
package com.miriro.frontline.controller.actions.interaction;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.DocumentBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.InteractionBean;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.ProcessTaskBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetModelsAction extends Action {

	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {

		FlRequest flRequest = new FlRequest(request);
		DataDictionary dico = getContext().getDataDictionary();
		InteractionBean interactionBean = (InteractionBean) flRequest.getAttribute("Interaction");

		String actionModelID = null;
		try {
			actionModelID = (String) interactionBean.getProperty("IntPtaID");
		} catch (FieldNotInitializedException e) {
		}

		// localeName stays null when there is no destination person or a field is unset, and null
		// turns off the language filter.
		String localeName = null;
		try {
			String personID = interactionBean.getIntDestPerID();
			if (personID != null) {
				PersonBean personBean = new PersonBean(personID, flRequest.getSession());
				localeName = (String)dico.getRefDisp(flRequest.getSession(), "Lna", "Te2", personBean.getPerLngPrinc());
			}
		} catch (FieldNotInitializedException e) {
		}

		Vector resultLetter = null;
		// Starts empty, so letterModels is never null, while emailModels stays null when the task
		// has no message references.
		Vector finalResultLetter = new Vector();
		Vector resultEmail = null;

		if (actionModelID != null) {

			ProcessTaskBean processTask = new ProcessTaskBean(actionModelID, flRequest.getSession());

			Vector<String> refDocIDs = null;
			try {
				refDocIDs = processTask.getPtaRefDocID();
			} catch (FieldNotInitializedException e) {
			}

			if (refDocIDs != null) {

				// All document-id conditions go into a single row of a 1×n array.
				String[][] query = new String[1][refDocIDs.size()];

				for (int i = 0; i < refDocIDs.size(); i++) {
					String refDocID = refDocIDs.get(i);
					query[0][i] = "DocID=" + Utils.formatToSQL(getContext(), refDocID);
				}

				String[] fields = { "DocID", "DocIsWord", "DocTitle", "DocLngID", "DocAttID" };
				resultLetter = DocumentBean.listSummary(flRequest.getSession(), fields, query, true);

				for (int i = 0; i < resultLetter.size(); i++) {
					Hashtable resultItem = (Hashtable) resultLetter.get(i);
					String documentLocale = (String) dico.getRefDisp(flRequest.getSession(), "Lna", "Te2", (String)resultItem.get("DocLngID"));

					// The display value is stored under "DocLngID:Val" next to the raw language
					// id.
					if (documentLocale != null)
						resultItem.put("DocLngID:Val", documentLocale);
					// Matching is by substring either way. For example, a recipient value
					// "English" matches a document value "English (UK)", while "French" against
					// "English" drops the document.
					if (localeName == null || documentLocale == null || documentLocale.contains(localeName)
							|| localeName.contains(documentLocale)) {
						finalResultLetter.add(resultItem);
					}
				}

			}

			Vector<String> refMsgIDs = null;
			try {
				refMsgIDs = processTask.getPtaIntRefMsgID();
			} catch (FieldNotInitializedException e) {
			}

			if (refMsgIDs != null) {

				String[][] query = new String[1][refMsgIDs.size()];

				for (int i = 0; i < refMsgIDs.size(); i++) {
					String refMsgID = refMsgIDs.get(i);
					query[0][i] = "MsgID=" + Utils.formatToSQL(getContext(), refMsgID);
				}

				String[] fields = { "MsgID", "MsgSubject" };
				resultEmail = MessagesBean.listSummary(flRequest.getSession(), fields, query, true);

			}

		}

		flRequest.setAttribute("letterModels", finalResultLetter);
		flRequest.setAttribute("emailModels", resultEmail);

		return "success";

	}
}
