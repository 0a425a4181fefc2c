/*
 * Stores a person's answers to a form, links the result to the person's event registration and
 * sets the response status. It first deletes this form and person's stored answers, then saves or
 * reuses a form response. Next it creates answer rows for each question in position order, and
 * updates or creates the PersonEvent row. Last, it sets the response status and last question.
 * When part is true, only answers within the fromToSave to toToSave position range are replaced,
 * the form response itself is kept, and its status becomes TOCOMPLETE.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormResponseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.LinkFormQuestionBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.QuestionResponseBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventCreateToValidatePopAction extends Action {
	private static final Log logger = LogFactory
			.getLog(EventCreateToValidatePopAction.class);

	@Override
	public String execute(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		
		
		// part comes from params, not the request. new Boolean gives true only for the text true
		// in any case, and false for null or anything else.
		Boolean part = new Boolean(false);
		boolean isToBeValidated = false;
		try {
			part = new Boolean((String) params.get("part"));
		} catch (Exception e) {
			part = new Boolean(false);
		}
		String formID = flRequest.getRequestParameterOrAttribute("FormID");
		String perID = flRequest.getRequestParameterOrAttribute("PerID");

		// cas Exports, avec recherche des Answers:
		Integer fromToSave = null;
		Integer toToSave = null;
		try {
			// A missing or non-numeric bound throws and leaves the later one null. fromToSave 3
			// with no toToSave gives 3 and null, and the question list below then covers the whole
			// form.
			fromToSave = new Integer(flRequest.getRequestParameterOrAttribute("fromToSave"));
			toToSave = new Integer(flRequest.getRequestParameterOrAttribute("toToSave"));
		} catch (Exception e) {
		}
		
		String endS = flRequest.getRequestParameterOrAttribute("end");
		boolean end = (endS!= null && "true".equals(endS))?true:false;
		
		// 1) on VIDE pour ce Form/Person toute les réponses si pas de "part":
		String[][] queryFrp = { { "FrpFormID = "
				+ Utils.formatToSQL(context, formID),
				"FrpPersonID = " + Utils.formatToSQL(context, perID) } };
		// d'abord lister les Reponses ok:
		Vector listFrp = FormResponseBean.list(context, queryFrp);
		if (listFrp != null && listFrp.size() > 0) {
			for (int i = 0; i < listFrp.size(); i++) {
				FormResponseBean frpObj = (FormResponseBean) listFrp
						.elementAt(i);
				String frpId = null;
				try {
					frpId = frpObj.getID();
				} catch (FieldNotInitializedException fnie) {
				}

				String[][] queryQrs = null;
				// With part set, only answers whose linked question position lies between the
				// bounds inclusive are selected: 3 to 5 clears answers to questions 3, 4 and 5 and
				// keeps the rest.
				if (part) // exports, à la suppression on regarde les réponses en fonction
					queryQrs = new String[][] { { "QrsFrpID = "	+ Utils.formatToSQL(context, frpId),
							"QrsLfqID:LfqPosition >= " + Utils.formatToSQL(context, fromToSave),
							"QrsLfqID:LfqPosition <= " + Utils.formatToSQL(context, toToSave) } };
				else // sinon on regarde tout
					queryQrs = new String[][] { { "QrsFrpID = "	+ Utils.formatToSQL(context, frpId) } };
				Vector listQrs = QuestionResponseBean.list(context, queryQrs);
				if (listQrs != null && listQrs.size() > 0) {
					for (int j = 0; j < listQrs.size(); j++) {
						QuestionResponseBean curQrs = (QuestionResponseBean) listQrs.elementAt(j);
						try {
							curQrs.delete();
						} catch (AccessDeniedException ade) {
						} catch (FrontlineException fe) {
						}
					}
				}
				// puis après avoir effacé les Answers suppression des Frp:
				try {
                    // pas de suppression des formResponse lorsque c'est un part
					if (!part)
						frpObj.delete();
				} catch (AccessDeniedException ade) {
				} catch (FrontlineException fe) {
				}
			}
		}

		// 2) on sauve les réponses du Form:
		FormResponseBean newFrp = null;
		String newFrpID = null;

		// When responses existed, the first one listed receives the new answers and keeps its ID.
		// Otherwise a new response is built for this form and person.
		if (listFrp != null && listFrp.size() > 0) {
			try {
				newFrp = (FormResponseBean) listFrp.elementAt(0);
			} catch (Exception e) {
			}
		} else {
			newFrp = new FormResponseBean(context);
			newFrp.setFrpFormID(formID);
			newFrp.setFrpPersonID(perID);
		}

		// sauvegarde des basicResponses:
		if ("1".equals(Utils.getRequestParameter(context, request,"BasicResponse0"))) 
			newFrp.setFrpBasicResponse0(true);		
		if ("1".equals(Utils.getRequestParameter(context, request,"BasicResponse1")))
			newFrp.setFrpBasicResponse1(true);
		if ("1".equals(Utils.getRequestParameter(context, request,"BasicResponse2")))
			newFrp.setFrpBasicResponse2(true);
		
		// Save or Update newFrp:
		try {
			// If save throws one of these, it is passed on to the caller and no answers below are
			// stored.
			newFrp.save();
			// récup de l'ID pour clé secondaire de l'answer
			newFrpID = newFrp.getID();
		} catch (AccessDeniedException ade) {
			throw ade;
		} catch (FrontlineException fe) {
			throw fe;
		}

		// lister les questions du formulaire
		String[][] queryLfq = null;
		// The same range as the deletion: from 3 to 5 reads the questions at positions 3 to 5.
		if (fromToSave != null && toToSave != null)
			queryLfq = new String[][] { { "LfqFormID = "+ Utils.formatToSQL(context, formID), 
										  "not(LfqFormQuestionID = null)", 
										  "LfqPosition >= "	+ Utils.formatToSQL(context, fromToSave),
										  "LfqPosition <= "	+ Utils.formatToSQL(context, toToSave) }};
		else
			queryLfq = new String[][] { { "LfqFormID = "+ Utils.formatToSQL(context, formID),
										  "not(LfqFormQuestionID = null)"}};
		// The question type and validation flag are read through the linked question. Ordering by
		// position makes lastLfqID end as the highest position listed.
		String[] fieldsLfq = { "LfqID", "LfqFormQuestionID", "LfqPosition",
				"LfqFormQuestionID:FqtType","LfqFormQuestionID:FqtToBeValidated" };
		String[] orderByLfq = { "LfqPosition" };
		Vector listLfq = LinkFormQuestionBean.listSummary(context, fieldsLfq,queryLfq, orderByLfq);
		String lastLfqID="";
		// pour chaque question, récupération des réponses
		if (listLfq != null && listLfq.size() > 0) {
			for (int i = 0; i < listLfq.size(); i++) {
				String lfqID = (String) ((Hashtable) listLfq.elementAt(i)).get("LfqID");
				
				Integer posI = (Integer) ((Hashtable) listLfq.elementAt(i)).get("LfqPosition");
				lastLfqID = lfqID;
				String qTypeID = (String) ((Hashtable) listLfq.elementAt(i)).get("LfqFormQuestionID:FqtType");
				// Overwritten on every pass, so after the loop it holds only the flag of the last
				// question listed.
				isToBeValidated = (Boolean) ((Hashtable) listLfq.elementAt(i)).get("LfqFormQuestionID:FqtToBeValidated");
				String questionType = null;
				
				try {
					// A type that cannot be resolved leaves questionType null, and the question
					// gets no answer.
					questionType = dico.getRefCode("FqtType", qTypeID);
				} catch (FrontlineException fe) {
				}
				// Parameters for a question are keyed by its position: position 4 reads
				// 4_ResponseTxt, 4_ResponsePosition or 4_ResponseRefID.
				if (posI != null) {
					String lfqPos = posI.toString();
					if ("FRE".equals(questionType)) {
						String rTxt = Utils.getRequestParameter(context, request, lfqPos + "_ResponseTxt");
						// Free text gives a single answer at instance 0, and only when the
						// parameter is present.
						if (rTxt != null) {
							QuestionResponseBean newQrs = new QuestionResponseBean(
									context);
							newQrs.setQrsLfqID(lfqID);
							newQrs.setQrsFrpID(newFrpID);
							newQrs.setQrsInstance(0);
							newQrs.setQrsText(rTxt);
							
							try { 
								newQrs.save(); 
							} catch (AccessDeniedException ade) { 
							} catch (FrontlineException fe) { 
							}
						}
					}
					if ("LST".equals(questionType)) {
						String[] responses = Utils.translateParameterValues(context, request.getParameterValues(lfqPos + "_ResponsePosition"));
						if (responses != null && responses.length > 0) {
							int cptInstance = 0;
							// Each selected list position becomes one answer. Values that are not
							// numbers or are negative are skipped without using an instance
							// number, so 2, x, 5 gives instances 0 and 1 at positions 2 and 5.
							for (int j = 0; j < responses.length; j++) {
								String respTxt = responses[j];
								// respTxt sera la position dans la liste:
								int respPos = -1;
								try {
									respPos = Integer.parseInt(respTxt);
								} catch (NumberFormatException nfe) {
								}
								if (respPos > -1) {
									QuestionResponseBean newQrs = new QuestionResponseBean(	context);
									newQrs.setQrsLfqID(lfqID);
									newQrs.setQrsFrpID(newFrpID);
									newQrs.setQrsInstance(cptInstance++);
									newQrs.setQrsPosition(respPos);
									// The extra text is looked up for this exact position first,
									// then falls back to the _Any parameter shared by all
									// positions.
									String moreText = Utils.getRequestParameter(context, request,lfqPos + "_ResponseComplementaryText_"+ respTxt);
									if (moreText == null)
										moreText = Utils.getRequestParameter(context, request, lfqPos+ "_ResponseComplementaryText_Any");
									newQrs.setQrsMoreText(moreText);
									try { 
										newQrs.save(); 
									} catch (AccessDeniedException ade) { 
									} catch (FrontlineException fe) { 
									}
								}
							}
						}
					}
					if ("REF".equals(questionType)) {
						String[] responses = Utils.translateParameterValues(
								context, request.getParameterValues(lfqPos+ "_ResponseRefID"));
						if (responses != null && responses.length > 0) {
							int cptInstance = 0;
							// Each selected reference ID becomes one answer numbered from 0, with
							// its extra text keyed by that ID and no fallback.
							for (int j = 0; j < responses.length; j++) {
								String respTxt = responses[j];
								QuestionResponseBean newQrs = new QuestionResponseBean( context);
								newQrs.setQrsLfqID(lfqID);
								newQrs.setQrsFrpID(newFrpID);
								newQrs.setQrsInstance(cptInstance++);
								newQrs.setQrsRefValID(respTxt);
								newQrs.setQrsMoreText(Utils.getRequestParameter(context, request, lfqPos+ "_ResponseComplementaryText_"+ respTxt));
								
								try { 
									newQrs.save(); 
								} catch (AccessDeniedException ade) { 
								} catch (FrontlineException fe) { 
								}
							}
						}
					}
				}
			}
		}

		// 3) Maj de PersonEvent avec l'ID du form
		String evtID = Utils.getRequestParameter(context, request, "EventID");
		logger.debug("evtID " + evtID);
		String pvtStatus = Utils.getRequestParameter(context, request,"EventStatus");
		// The registration is found by person and event, and a new one is made when none exists.
		// Either way it gets the response ID.
		String[][] queryPvt = { { "PvtPersonID = "+ Utils.formatToSQL(context, perID),
								  "PvtEventID = "+ Utils.formatToSQL(context, evtID) } };
		Vector listPvt = PersonEventBean.list(context, queryPvt);
		PersonEventBean updPvt = null;
		if (listPvt != null && listPvt.size() > 0)
			updPvt = (PersonEventBean) listPvt.elementAt(0);
		else {
			updPvt = new PersonEventBean(context);
			updPvt.setPvtPersonID(perID);
			updPvt.setPvtEventID(evtID);
		}
		updPvt.setPvtFrpID(newFrpID);
		// The status changes only when EventStatus parses to 0 or more. A missing, non-numeric or
		// negative value keeps the current one.
		if (pvtStatus != null) {
			int theStatus = -1;
			try {
				theStatus = Integer.parseInt(pvtStatus);
			} catch (NumberFormatException nfe) {
			}
			if (theStatus > -1)
				updPvt.setPvtStatus(theStatus);
		}
		try {
			updPvt.save();
		} catch (AccessDeniedException ade) {
		} catch (FrontlineException fe) {
		}
		

		//Mettre à jour le status de la réponse
		try {
			String frpStatus = "";
			// part gives TOCOMPLETE. Otherwise the status is TOVALIDATE if the last question
			// listed or any question of the form needs validation, else COMPLETED. The form-wide
			// check runs only when the first flag is false.
			if (part)
				frpStatus = dico.getRefIdByCode("FrpStatus", "TOCOMPLETE");
			else
				if (isToBeValidated ||  isToValidate(context, fromToSave, toToSave, formID))
					frpStatus = dico.getRefIdByCode("FrpStatus", "TOVALIDATE");
				else
					frpStatus = dico.getRefIdByCode("FrpStatus", "COMPLETED");
			newFrp.setFrpStatus(frpStatus);
			newFrp.setFrpLastQuestionID(lastLfqID);
			// This second save of the same response writes the status and last question ID. Any
			// failure is logged, and the action still returns success.
			newFrp.save();
		} catch (Exception e) {
			logger.error("Màj du status de la réponse:", e);
		}

		return "success";
	}
	
	/**
	 * Reads the validation flag of every question linked to the form, across the whole form, and
	 * returns true at the first one set. Any exception, including a null flag when unboxed, is
	 * logged and gives false, as does a form with no questions.
	 */
	private boolean isToValidate(FlContext context, Integer fromToSave, Integer toToSave, String formID)
	{
		try
		{
			String[][] queryLfq = null;
			queryLfq = new String[][] { { "LfqFormID = "+ Utils.formatToSQL(context, formID), 
					  					  "not(LfqFormQuestionID = null)"}}; 
			String[] fieldsLfq = { "LfqFormQuestionID:FqtToBeValidated" };
			Vector listLfq = LinkFormQuestionBean.listSummary(context, fieldsLfq, queryLfq);
			String lastLfqID="";
			if (listLfq != null && listLfq.size() > 0){
				for (int i = 0; i < listLfq.size(); i++) {
					boolean tbv = (Boolean) ((Hashtable) listLfq.elementAt(i)).get("LfqFormQuestionID:FqtToBeValidated");
					if (tbv)
						return true;
				}
			}
		}
		catch (Exception e)	
		{
			logger.error("isToValidate : exception ",e);
		}
		return false;
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
