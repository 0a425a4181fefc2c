/*
 * Saves a person's answers to a posted web form and records the result on that person's event. It
 * first finds the stored form responses for the form and person and deletes their question
 * responses: all of them, or only a position range on a partial save. It then reuses the last
 * response found, or makes a new one, and saves it to get its ID. Next it reads each linked
 * question in position order and stores one question response per FRE text, LST position or REF
 * value, noting whether any stored answer needs validation. Finally it links the response to the
 * person's event, sets the response status and puts the form in the request for the next page.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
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

/**
 * Stocke les réponses FRE, LST et REF du formulaire; met à jour l'evenement de la personne selon le status et la reponse donnes
 *
 */
public class SaveWebFormAction extends Action {
	private static final Log logger = LogFactory.getLog(SaveWebFormAction.class);
	private FlContext context;
	
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		
		///////////////////
		// Navigation data
		///////////////////
		boolean partialSave = false;
		// isQuestionToBeValidated is overwritten for each question. isSubmittedFormToBeValidated
		// goes from false to true once any flagged question gets a stored answer, and it drives
		// the status choice in step 4.
		boolean isQuestionToBeValidated = false;
		boolean isSubmittedFormToBeValidated = false;
		// When "complete" equals "true", step 4 picks the final status, COMPLETED or VALIDATED,
		// instead of TOCOMPLETE or TOVALIDATE.
		boolean toBeCompleted = false;
		String userLeaveMode = null;
		try {
			// Each read has its own try block, so a failing lookup keeps its default (false or
			// null) without stopping the other reads.
			partialSave = "partial".equals(flRequest.getRequestParameterOrAttribute("savemode"));
		} catch (Exception e) {}
		try {
			toBeCompleted = "true".equals(flRequest.getRequestParameterOrAttribute("complete"));
		} catch (Exception e) {}
		try {
			userLeaveMode = flRequest.getRequestParameterOrAttribute("leavemode");
		} catch (Exception e) {}
		
		
		String formID = flRequest.getRequestParameterOrAttribute("FormID");
		String perID  = flRequest.getRequestParameterOrAttribute("PerID");
		Integer fromToSave = null;
		Integer toToSave   = null;
		// A missing or non-numeric position makes the parse throw. fromToSave may then be set
		// while toToSave stays null, so step 2.1 restricts by position only when both are set.
		try {
			fromToSave = new Integer(flRequest.getRequestParameterOrAttribute("firstQuestionPos"));
			toToSave   = new Integer(flRequest.getRequestParameterOrAttribute("lastQuestionPos"));
		} catch (Exception e) {}
		
		String endS = flRequest.getRequestParameterOrAttribute("end");
		boolean end = (endS != null && "true".equals(endS));
		
		
		////////////////////////////////////////////////////////////////////////////
		// 1- Looks for the existing response, if any, for this person and this form
		////////////////////////////////////////////////////////////////////////////
		FormResponseBean frpObj = null;
		// The conditions select this form and person; each value goes through Utils.formatToSQL
		// before it is placed in the query text.
		String[][] queryFrp = {{
			 "FrpFormID = " + Utils.formatToSQL(context, formID),
			 "FrpPersonID = " + Utils.formatToSQL(context, perID)
				}};
		
		Vector listFrp = FormResponseBean.list(context, queryFrp);
	
		if (listFrp != null && listFrp.size() > 0) {
			///////////////////////
			// 1.1- Response found
			///////////////////////
			for (int i = 0;  i < listFrp.size(); i++) {
				frpObj = (FormResponseBean) listFrp.elementAt(i);
		
				// Deletes the existing Question Responses
				String frpId = null;
				// An uninitialized ID leaves frpId null, and the null is still formatted into the
				// query.
				try {
					frpId = frpObj.getID();
				} catch (FieldNotInitializedException fnie) {}
				
				
				String[][] queryQrs = (String[][])null;
				// On a partial save, only answers whose linked question position lies between
				// firstQuestionPos and lastQuestionPos, inclusive, are removed, so answers on
				// other pages survive. The colon path reads the position through the link.
				// Otherwise every answer of the response is cleared.
				if (partialSave) {
					queryQrs = new String[][] {{
						"QrsFrpID = " + Utils.formatToSQL(context, frpId),
						"QrsLfqID:LfqPosition >= " + Utils.formatToSQL(context, fromToSave),
						"QrsLfqID:LfqPosition <= " + Utils.formatToSQL(context, toToSave)
					}};
				}
				else {
					queryQrs = new String[][] {{
						"QrsFrpID = " + Utils.formatToSQL(context, frpId)
					}};
				}
				
				Vector listQrs = QuestionResponseBean.list(context, queryQrs);
				if (listQrs != null && listQrs.size() > 0) {
					for (int j = 0; j < listQrs.size(); j++) {
						QuestionResponseBean curQrs = (QuestionResponseBean) listQrs.elementAt(j);
						// A failed delete is logged and the loop moves on to the next answer.
						try {
							curQrs.delete();
						} catch (Exception e) {
							logger.error("cannot delete question response",e);
						}
					}
				}
				
			}
		}

		FormResponseBean newFrp = null;
		String newFrpID = null;
		// frpObj is non-null only when the search returned at least one response.
		if (frpObj != null) {
			// ////////////////////////////////////
			// 1.2- Uses the existing Form Response
			// ////////////////////////////////////
			newFrp = frpObj;
		} else {
			// //////////////////////////////////////
			// 1.1- Creates the new Form Response
			// //////////////////////////////////////
			newFrp = new FormResponseBean(context);
			newFrp.setFrpFormID(formID);
			newFrp.setFrpPersonID(perID);
		}

		// These flags can only be set to true here. An absent or different value makes no setter
		// call, so an existing response keeps its stored flag.
		if ("1".equals(Utils.getRequestParameter(context, request, "BasicResponse0"))) {
			newFrp.setFrpBasicResponse0(true);
		} 
		if ("1".equals(Utils.getRequestParameter(context, request, "BasicResponse1"))) {
			newFrp.setFrpBasicResponse1(true);
		} 
		if ("1".equals(Utils.getRequestParameter(context, request, "BasicResponse2"))) {
			newFrp.setFrpBasicResponse2(true);
		} 
		
		// If the save fails, newFrpID stays null, and the question responses below are given a
		// null response ID.
		try {
			newFrp.save();
			newFrpID = newFrp.getID();
		} catch (Exception e) {
			logger.error("cannot save the form response",e);
		} 
		
		
		////////////////////////////////////////////////////
		// 2- Processes the question of the posted WebForm
		////////////////////////////////////////////////////
		// 2.1- Search the questions linked with the given form
		String[][] queryLfq = (String[][])null;
		// Example: firstQuestionPos 3 and lastQuestionPos 5 select links at positions 3 to 6,
		// because the upper bound is lastQuestionPos plus one. Links with no question are always
		// excluded.
		if (fromToSave != null && toToSave != null) {
			queryLfq = new String[][]{{
				"LfqFormID = " + Utils.formatToSQL(context, formID),
				 "not(LfqFormQuestionID = null)",
				"LfqPosition >= " + Utils.formatToSQL(context, fromToSave),
				"LfqPosition <= " + Utils.formatToSQL(context, Integer.valueOf(toToSave.intValue() + 1))
			}};
		}
		else {
			queryLfq = new String[][]{{
					"LfqFormID = " + Utils.formatToSQL(context, formID),
					 "not(LfqFormQuestionID = null)"
					}};
		}
		
		// Summary rows come back as Hashtables keyed by these names. The colon form reads the
		// question's type and its to-be-validated flag through the link.
		String[] fieldsLfq = {"LfqID", "LfqFormQuestionID", "LfqPosition", "LfqFormQuestionID:FqtType", "LfqFormQuestionID:FqtToBeValidated"};
		String[] orderByLfq = {"LfqPosition"};
		
		Vector listLfq = LinkFormQuestionBean.listSummary(context, fieldsLfq, queryLfq, orderByLfq);
		
		// Ends as the ID of the last link read, which is the highest position because of the
		// ordering. Step 4 stores it as the response's last question, and it stays empty when no
		// link matches.
		String lastLfqID = "";
		
		if (listLfq != null && listLfq.size() > 0) {
			for (int i = 0;  i < listLfq.size(); i++) {
				String lfqID = null;
				Integer posI = null;
				lfqID = (String)((Hashtable)listLfq.elementAt(i)).get("LfqID");			
				posI = (Integer)((Hashtable)listLfq.elementAt(i)).get("LfqPosition");
				lastLfqID = lfqID;
				String qTypeID = (String)((Hashtable)listLfq.elementAt(i)).get("LfqFormQuestionID:FqtType");	
				isQuestionToBeValidated = (Boolean)((Hashtable)listLfq.elementAt(i)).get("LfqFormQuestionID:FqtToBeValidated");
				
				String questionType = null;
				try {
					// The type is a reference ID translated to a code. A failed lookup leaves
					// questionType null, so none of the three branches stores anything.
					questionType = dico.getRefCode("FqtType",qTypeID);
				} catch (FrontlineException fe) { }
				
				/////////////////////////////////////////////////////////////////////////////
				// For each questions, looks for the corresponding parameter in the request
				/////////////////////////////////////////////////////////////////////////////
				if (posI != null) {
					// Request parameter names start with the link position; for example, position
					// 4 reads 4_ResponseTxt, 4_ResponsePosition or 4_ResponseRefID.
					String lfqPos = posI.toString();
				
					if ("FRE".equals(questionType)) {
						// FRE
						String rTxt = Utils.getRequestParameter(context, request, lfqPos + "_ResponseTxt");
						// An empty text is still stored but does not mark the form for validation.
						// A missing parameter stores nothing.
						if (rTxt != null) {
							QuestionResponseBean newQrs = new QuestionResponseBean(context);
							newQrs.setQrsLfqID(lfqID);
							newQrs.setQrsFrpID(newFrpID);
							newQrs.setQrsInstance(0); 
							newQrs.setQrsText(rTxt);
							// Save errors are swallowed, and the validation flag changes only
							// after a successful save.
							try {
								newQrs.save();
								isSubmittedFormToBeValidated = isSubmittedFormToBeValidated
																|| (isQuestionToBeValidated && !rTxt.equals("")); // Empty response FRE is like no response
							} catch (AccessDeniedException ade) {
							} catch (FrontlineException fe) {
							}							
						}					
					}
					
					if ("LST".equals(questionType)) {
						// LST
						String responses[] = Utils.translateParameterValues(context,request.getParameterValues(lfqPos + "_ResponsePosition"));
						
						if (responses != null && responses.length > 0) {
							int cptInstance = 0;
							for (int j = 0; j < responses.length; j++) {
								String respTxt = responses[j];
								int respPos = -1;
								try {
									respPos = Integer.parseInt(respTxt);
								} catch (NumberFormatException nfe) {}
								
								if (respPos > -1) {
									QuestionResponseBean newQrs = new QuestionResponseBean(context);
									newQrs.setQrsLfqID(lfqID);
									newQrs.setQrsFrpID(newFrpID);
									newQrs.setQrsInstance(cptInstance++); 
									newQrs.setQrsPosition(respPos);
									// The complementary text is looked up for the chosen position
									// first, for example 4_ResponseComplementaryText_2, and falls
									// back to 4_ResponseComplementaryText_Any when that is null.
									String moreText = Utils.getRequestParameter(context, request, (lfqPos + "_ResponseComplementaryText_" + respTxt));
									if (moreText == null) {
										moreText = Utils.getRequestParameter(context, request, (lfqPos + "_ResponseComplementaryText_Any"));
									}
									newQrs.setQrsMoreText(moreText);
									try {
										newQrs.save();
										isSubmittedFormToBeValidated = isSubmittedFormToBeValidated || isQuestionToBeValidated;
									} catch (AccessDeniedException ade) {
									} catch (FrontlineException fe) {
									}
								}
							}
						}
						
						 
					}
					
					if ("REF".equals(questionType)) {
						// REF
						String responses[] = Utils.translateParameterValues(context,request.getParameterValues(lfqPos + "_ResponseRefID"));
			
						if (responses != null && responses.length > 0) {
				
							int cptInstance = 0;
							// Unlike the LST branch, every REF value is stored without a check,
							// and its complementary text has no Any fallback.
							for (int j = 0; j < responses.length; j++) {
								String respTxt = responses[j];
								QuestionResponseBean newQrs = new QuestionResponseBean(context);
								newQrs.setQrsLfqID(lfqID);
								newQrs.setQrsFrpID(newFrpID);
								newQrs.setQrsInstance(cptInstance++); 
								newQrs.setQrsRefValID(respTxt);
								newQrs.setQrsMoreText(
										Utils.getRequestParameter(context, request, (lfqPos + "_ResponseComplementaryText_" + respTxt)));
								try {
									newQrs.save();
									isSubmittedFormToBeValidated = isSubmittedFormToBeValidated || isQuestionToBeValidated;
								} catch (AccessDeniedException ade) {
								} catch (FrontlineException fe) {
								}
							}
						}				
					}
				}
			}
		}
		
		
		
		/////////////////////////////////////
		// 3- Update the Event Instance
		/////////////////////////////////////
		String evtID = Utils.getRequestParameter(context, request, "EventID");
		logger.debug("evtID " + evtID);
		String pvtStatus = Utils.getRequestParameter(context, request, "EventStatus");
		
		// 3.1- Search for the existing PersonEventBean
		String[][] queryPvt = {{
			"PvtPersonID = " + Utils.formatToSQL(context, perID),
			"PvtEventID = " + Utils.formatToSQL(context, evtID)
				}};
	
		// The first matching person event is updated; otherwise a new one is made for this person
		// and event. Either way its response link is set to newFrpID.
		PersonEventBean updPvt;
		Vector listPvt = PersonEventBean.list(context, queryPvt);
		if (listPvt != null && listPvt.size() > 0) {
			updPvt = (PersonEventBean)listPvt.elementAt(0);
		}
		else { // Creates a new PersonEventBean
			updPvt = new PersonEventBean(context);
			updPvt.setPvtPersonID(perID);
			updPvt.setPvtEventID(evtID);
		}
		updPvt.setPvtFrpID(newFrpID);
		// The status is changed only for a non-negative integer. A missing or unparsable value
		// keeps the current status.
		if (pvtStatus != null) {
			int theStatus = -1;
			try {
				theStatus = Integer.parseInt(pvtStatus);
			} catch (NumberFormatException nfe) {}
			if (theStatus > -1) {
				updPvt.setPvtStatus(theStatus);
			}
		}
		
		try {
			updPvt.save();
		} catch (AccessDeniedException ade) {
		} catch (FrontlineException fe) {
		}
		
		/////////////////////////////////////
		// 4 Updates the submited form satus
		/////////////////////////////////////
		try {
			String frpStatus = "";
			// Recup code status de la réponse
			try {
				// The stored status ID is turned into a code. If it is unset or unknown, frpStatus
				// stays empty and counts as not TOVALIDATE.
				frpStatus = dico.getRefCode("FrpStatus", newFrp.getFrpStatus()); 
			} catch (Exception e) {}
			
			String newFrpStatus = null;
			// Si on était pas dans le status à validation et la question n'est pas à valider on revient au statut en cours de saisie
			if (!"TOVALIDATE".equals(frpStatus) && !isSubmittedFormToBeValidated) {
				newFrpStatus = toBeCompleted ? "COMPLETED" : "TOCOMPLETE"; 
			}
			else {
				newFrpStatus = toBeCompleted ? "VALIDATED" : "TOVALIDATE";
			}
			newFrp.setFrpStatus(dico.getRefIdByCode("FrpStatus", newFrpStatus));
			newFrp.setFrpLastQuestionID(lastLfqID);
		
			// This second save comes after the answers, so it carries the new status and last
			// question. Any error is logged and the action still returns success.
			newFrp.save();
		}catch (Exception e) {
			logger.error("Màj du status de la réponse:" , e);
		}
		
		///////////////////////////////////////////////////////////////////////
		// 5.1 For future display purpose, gets the form answered
		///////////////////////////////////////////////////////////////////////
		try {
			// recupération du webForm calculé, et passage dans la page suivante pour l'affichage
			flRequest.setAttribute("Form", new FormBean(formID, context));
		}
		catch (Exception e) {}
		
		// Example: leavemode "next" gives success_next; without leavemode the result is success.
		String returnCode = (userLeaveMode == null) ? "success" : "success" + "_" + userLeaveMode;
		
		return returnCode;
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}

}
