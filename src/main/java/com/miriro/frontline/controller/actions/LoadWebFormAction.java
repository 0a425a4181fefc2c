/*
 * Prepares a questionnaire page for one person. execute finds the person from a visitor token or
 * an id, and the form from an event code or an id. It stops early when the person's saved response
 * is already completed or validated. Otherwise it works out the person's status on the form's
 * event and reads the form's linked questions, with any saved answers, into an ordered map for the
 * current page. The helpers read the instance field context, which execute sets from the request.
 * Results reach the view only as request attributes and as the returned outcome string; execute__
 * is a separate flow with its own attribute names and outcomes.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.EventBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;
import com.miriro.frontline.FormResponseBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.FrontlineLoadable;
import com.miriro.frontline.LinkFormQuestionBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.PersonEventBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.VisitorBean;
import com.miriro.frontline.navigation.FlRequest;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LoadWebFormAction extends Action {
	
	private static final Log logger = LogFactory.getLog(LoadWebFormAction.class);
	/**
	 * Attribute telling whether the intro page must be displayed.
	 */
	public static final String _REQ_ATTRIB_DISPLAYINTRO = "_req_prm_display_intro";
	/**
	 * the Map containing the Questions and their Responses.
	 */
	public static final String _REQ_ATTRIB_QUESTIONRESPONSEMAP = "_req_atb_questionresponsemap";
	/**
	 * Determines if the form can be validated.
	 */
	public static final String _REQ_ATTRIB_CANVALIDATE = "_req_atb_canvalidate";
	/**
	 * Determines if there are any previous questions. Only applies to tab mode.
	 */
	public static final String _REQ_ATTRIB_HASPREVIOUSQUESTION = "_req_atb_hasprevq";
	/**
	 * Request attribute keys written near the end of execute, giving the view the navigation
	 * flags, the event status data and the pagination flag under these names.
	 */
	public static final String _REQ_ATTRIB_HASNEXTQUESTION = "_req_atb_hasnextq";
	public static final String _REQ_ATTRIB_PVTSTATUS = "_req_atb_pvtstatus";
	public static final String _REQ_ATTRIB_EVTSTATUSLIST = "_req_atb_evtstatuslist";
	public static final String _REQ_ATTRIB_ASKUSEREVTSTATUS = "_req_atb_askevtstatus";
	public static final String _REQ_ATTRIB_ISFORMPAGINATED = "_req_atb_isformpaginated";
	/**
	 * Set by execute from the request and read by every helper below, so a helper uses whatever
	 * value it holds, which is null until execute or a caller assigns it.
	 */
	public FlContext context;

	/**
	 * récupération d'une personne via son utk ou son id
	 * 
	 * @param flRequest
	 * @param utk
	 * @param perID
	 * @return
	 * @throws Exception
	 */
	public PersonBean retrievePerson(FlRequest flRequest,
			String utk, String perID) throws Exception
	{
		//On essaie d'abord de récupérer un visiteur avec cet utk
		PersonBean person = null;
		// 1er cas ,quand utk est renseigné on va chercher une personne avec cet utk
		if (utk != null && !"".equals(utk)) {
			// A non-empty token takes priority and perID is ignored; a visitor that is not a
			// PersonBean leaves the result null, which execute turns into a failure outcome.
			FrontlineLoadable usr = VisitorBean.retrieveVisitor(context, flRequest.getRequest(), utk);
			if (usr != null && (usr instanceof PersonBean)) {
				person = (PersonBean) usr;
			}
		} 
		// 2ème cas, on récupère une personne avec le perID envoyé en param
		else{
			if (perID == null || "".equals(perID)) {
				
				// Reached when neither a token nor an id is given; execute catches it, logs it and
				// returns failure with the invalid-person message.
				throw new Exception("cannot load person");
			}

			person = new PersonBean(perID, context);
		
		}
		return person;
	}

	/**
	 * retourne la réponse d'un utilisateur à un formulaire
	 * @param formID
	 * @param perID
	 * @return
	 * @throws Exception
	 */
	public FormResponseBean retrieveResponse(String formID, String perID) throws Exception{
		FormResponseBean response = null;

		// Both conditions sit in one inner array, the same shape as the other list queries in this
		// class, matching responses by form id and person id.
		String[][] queryFrp = new String[][] {
		{ "FrpFormID = " + Utils.formatToSQL(context, formID),
				"FrpPersonID = "+ Utils.formatToSQL(context, perID) } };
		// Only the first match is used; an empty result makes get(0) throw, and execute swallows
		// that so the page continues with no saved answers.
		Vector listFrp = FormResponseBean.list(context, queryFrp);
		FormResponseBean frpB = null;
		
		//on ne prend que la premiere entrée
		response = (FormResponseBean) listFrp.get(0);
		
		return response;
	}
	
	/**
	 * récupération d'un formulaire via son code d'évenement ou son id
	 * @param eventCode
	 * @param formID
	 * @return
	 * @throws Exception
	 */
	public FormBean retrieveForm(String eventCode, String formID) throws Exception{
		
		FormBean form = null;
		
		if (eventCode != null && !"".equals(eventCode)) {

			// With an event code, the first form whose event has that code is chosen; when nothing
			// matches, get(0) throws and execute reports an invalid form.
			String[][] formW = new String[][] { { "FrmEventID:EvtCode = "
					+ Utils.formatToSQL(context, eventCode) } };
			Vector formList = FormBean.list(context, formW);
			form = (FormBean) formList.get(0); //on ne prend que le 1er formulaire
		} else {
			//si formID vide
			if (formID == null || "".equals(formID)) {
				
				throw new Exception("cannot load form");
			}

			// The id path builds the bean directly; a constructor failure also becomes a failure
			// outcome in execute.
			form = new FormBean(formID, context);
		}
		
		return form;
	}
	

	
	/**
	 * récupération du status de l'évenement d'une personne
	 * @param form
	 * @param perID
	 * @return
	 * @throws Exception
	 */
	public Integer retrievePersonEventStatus(FormBean form, String perID) throws Exception
	{
		DataDictionary dico = context.getDataDictionary();
		
		String formEveStChMode = null;
		Integer pvtStatus = null;
		
		formEveStChMode = form.getFrmEveStChMode();
		String formEventID = form.getFrmEventID(); // id de l'évenement associé au formulaire
		
		/*
		 * On recherche en base si la table de lien entre l'évenement et la personne est existante
		 * Si on trouve un résultat, la personne a un status sur l'évenement → on utilise pvtStatus
		 * Si on ne trouve pas, on retourne null
		 */
		String[][] queryPvt = new String[][] { { "PvtEventID = " + Utils.formatToSQL(context, formEventID),
				"PvtPersonID = "+ Utils.formatToSQL(context, perID) } };
		String[] fieldsPvt = new String[] { "PvtID","PvtStatus" };
		// Only the first matching person-event row is read, and its PvtStatus is taken from that
		// row's Hashtable; with no row the method returns null and the caller falls back to the
		// form's automatic status.
		Vector listPvt = PersonEventBean.listSummary(context, fieldsPvt, queryPvt);
		
		if (listPvt != null && listPvt.size() > 0) {// -> une couple (personne,évenement) existe en base
			Hashtable htPvtRec = (Hashtable) listPvt.firstElement();
			pvtStatus = (Integer) htPvtRec.get("PvtStatus");
		}
		
		return pvtStatus;
	}

	/**
	 * retourne les statuts d'un évenement
	 * @param eventID
	 * @return
	 * @throws Exception
	 */
	public Vector getEventStatus(String eventID) throws Exception{
		
		//récupération du status de l'évenement
		Vector eventStatusList = new Vector();//-> une liste par status de l'évenement associé au formulaire .→EventStatus
		
		EventBean evt = null;
		evt = new EventBean(eventID, context);
		
		if (evt != null) {
			// Probes getEvtStatus0 through getEvtStatus5 by reflection; a getter that is missing,
			// throws or returns null is skipped, so only defined statuses appear. Each entry is a
			// two-element Vector of the index as a string and its label, e.g. a set getEvtStatus2
			// gives ["2", label].
			for (int i = 0; i < 6; i++) {
				String evtStatus = null;
				
				// invoquer la réflection pour récupérer la méthode getEvtStatus<i>
				try {
					Method getter = (Class.forName("com.miriro.frontline.EventBean")).getMethod("getEvtStatus" + i,null);
					evtStatus = (String) getter.invoke(evt, null);
				} catch (Exception e) {
				}
								
				if (evtStatus != null) { //on ne garde que les status renseignés sur l'évenement
					Vector oneStatus = new Vector();
					oneStatus.add(Integer.toString(i));
					oneStatus.add(evtStatus);
					eventStatusList.add(oneStatus);//-> une liste par status de l'évenement associé au formulaire .→EventStatus
				}
			}
		}
		
		return eventStatusList;		
	}
	
	//on retourne toutes les questions associés à un formulaire passé en paramètre ainsi que leur LfqPosition
	public Vector getQuestions(String formID,Integer position) throws Exception{
		
		// Returns the form's link rows at or after position, sorted by LfqPosition ascending; rows
		// without LfqFormQuestionID act as paragraph markers in execute.
		String[][] query = new String[][] {
				{
					"LfqFormID = "+ Utils.formatToSQL(context, formID),
					"LfqPosition >= " + Utils.formatToSQL(context,position) } };
		
		String[] fields = new String[] { "LfqID", "LfqFormQuestionID",
				"LfqParagraph", "LfqPosition" };
		String[] orderBy = new String[] { "LfqPosition" }; // par ordre
															// croissant

		Vector lfqList = LinkFormQuestionBean.listSummary(context, fields,query, orderBy);
		
		return lfqList;
	}
	
	
	@Override
	public String execute(Map params, HttpServletRequest request,HttpServletResponse response) throws Exception 
	{
		
		FlRequest flRequest = new FlRequest(request);
		context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		
		FormBean form = null;
		PersonBean person = null;
		FormResponseBean formresponse = null;

		//recuperer les parametres de la page en cours

		String utk = flRequest.getRequestParameterOrAttribute("utk");
		String eventCode = flRequest.getRequestParameterOrAttribute("event");
		String formID = flRequest.getRequestParameterOrAttribute("FormID");
		String perID = flRequest.getRequestParameterOrAttribute("PerID");
		// An empty request value becomes null so the params fallback applies; a missing value
		// stays null and the fallback applies too.
		perID = (!"".equals(perID)) ? perID : null;

		if (perID == null)
			perID = (String) params.get("perID");

		formID = (!"".equals(formID)) ? formID : null;

		if (formID == null)
			formID = (String) params.get("formID");
		
		//---------------------------------------------------------------------
		//********		Recuperation de la personne 						*****
		//---------------------------------------------------------------------
		try{
			// Any failure, including a null person, ends with failure and a user-facing message;
			// on success perID is replaced by the loaded person's own id so the later queries use
			// it.
			person = retrievePerson(flRequest, utk, perID);
			if(person != null){
				perID = person.getID();
				flRequest.setAttribute("Person", person);
			}else{
				throw new Exception("cannot load person");
			}
		}catch(Exception e){
			logger.error("cannot load person with utk=["+utk+"] or perid=["+perID+"]");
			flRequest.setAttribute("errorMsg", "La personne n'est pas valide.");
			return "failure";
		}
		
		//---------------------------------------------------------------------
		//********		Recuperation du formulaire							*****
		//---------------------------------------------------------------------
		try{
			// formID is overwritten with the loaded form's id, so a form found by event code
			// drives the response and question queries below.
			form = retrieveForm(eventCode, formID);
			if(form != null){
				formID = form.getID();
				flRequest.setAttribute("Form", form);
			}else{
				throw new Exception("cannot load form");
			}
		}catch (Exception e){
			logger.error("cannot load form from event code=["+eventCode+"] or formid=["+formID+"]");
			flRequest.setAttribute("errorMsg", "Le questionnaire n'est pas valide.");
			return "failure";
		}
		
		//---------------------------------------------------------------------
		//********		Recuperation de la reponse du formulaire par l'utilisateur								*****
		//---------------------------------------------------------------------
		boolean fAlreadyAnswered;
		String formResponseID = null;
		try{
			
			
			
			// Every error in this block is ignored; when no response row exists, formResponseID
			// stays null and the questions are later loaded without answers.
			formresponse = retrieveResponse(formID, perID);
			
			formResponseID = formresponse.getID();
			if(formresponse != null){
				flRequest.setAttribute("FormResponse", formresponse);
				// Determine if this response has already been completed or
				// validated.
				fAlreadyAnswered = false;
				// The status reference code is compared case-insensitively with COMPLETED, then
				// VALIDATED; if the lookup throws, the response counts as not answered and the
				// page is built.
				try {
					//Complete
					fAlreadyAnswered = dico.getRefCode("FrpStatus",formresponse.getFrpStatus()).equalsIgnoreCase("COMPLETED");
					// validated ?
					fAlreadyAnswered = fAlreadyAnswered || dico.getRefCode("FrpStatus",formresponse.getFrpStatus()).equalsIgnoreCase("VALIDATED");
				} catch (Exception e) {
				}
				if (fAlreadyAnswered){
					return "success_completed";
				}
				
			}
				
		}catch(Exception e){}
		

		//---------------------------------------------------------------------
		//********		modification du status de l'évenement de la personne.					*****
		//---------------------------------------------------------------------
		
		String formEvtStatusSetMode = "MANU";
		// Stays MANU when the reference lookup fails, which also makes the page ask the user to
		// choose the event status.
		try{
			formEvtStatusSetMode = dico.getRefCode("FrmEveStChMode", form.getFrmEveStChMode());
		}catch(Exception e){}
		
		Integer pvtStatus = null;
		
		//		status de la personne sur l'évenement, remplacé par FrmEveAutoSt en mode AUTO
		//		si aucune valeur → FrmEveAutoSt.
		try{
			// In AUTO mode the form's automatic status replaces any stored status; in other modes
			// the stored status is kept and the form value is only the fallback below.
			pvtStatus = retrievePersonEventStatus(form, perID);
			if("AUTO".equals(formEvtStatusSetMode)){
				pvtStatus = form.getFrmEveAutoSt();
			}
		}catch(Exception e){
			logger.error("error when retrieving person event status",e);
		}
		
		try{
			if(pvtStatus == null){
				pvtStatus = form.getFrmEveAutoSt();
			}
		}catch(Exception e){
			// 0 is used only when reading the form's automatic status throws.
			pvtStatus = 0;
		}
		
		flRequest.setAttribute(_REQ_ATTRIB_PVTSTATUS,pvtStatus);
		
		//récupération du statut
		boolean askForStatus = false;
		try {
			askForStatus = "MANU".equals(formEvtStatusSetMode);
			
		} catch (Exception e) {}
		
		
		flRequest.setAttribute(_REQ_ATTRIB_ASKUSEREVTSTATUS, new Boolean(askForStatus));
		
		//---------------------------------------------------------------------
		//********		récupérer tous les status associés à l'évenement 	*****   Variable eventStatusList
		//---------------------------------------------------------------------
		if(pvtStatus.intValue() == Integer.MIN_VALUE || askForStatus){
			// The event's status choices are published only when the status equals
			// Integer.MIN_VALUE or the mode is MANU; a lookup error leaves the attribute unset.
			try{
				flRequest.setAttribute(_REQ_ATTRIB_EVTSTATUSLIST,getEventStatus(form.getFrmEventID()));
			}catch(Exception e){}
		}
		
		//---------------------------------------------------------------------
		//********		gestion des postions des questions à afficher		*****
		//---------------------------------------------------------------------
		String navNextPos = flRequest.getRequestParameterOrAttribute("next");
		String navPrevPos = flRequest.getRequestParameterOrAttribute("prev");
		
		// prev wins when both prev and next are sent; with neither the position is 0, and a
		// non-numeric value makes Integer.parseInt throw out of execute.
		boolean hasNavPrev = (navPrevPos != null);
		boolean hasNavNext = (navNextPos != null);
		boolean doDisplayIntro = false;
		boolean fIsFormPaginated = false;
		
		/*navPosition indique la position de la question à afficher*/
		int navPosition = hasNavPrev ? Integer.parseInt(navPrevPos) : (hasNavNext ? Integer.parseInt(navNextPos) : 0);
		boolean hasPreviousQuestion = false;
		boolean hasNextQuestion = true;
		boolean fCanValidate = false;
		
		// Use a linked map as an ordered map
		//-> map de questions à afficher
		LinkedHashMap<String,String> mapLinkQuestionResponse = new LinkedHashMap<String,String>();
		// Three states drive loading: null skips the question query entirely, an empty string
		// loads every question of the form, and any other text is appended to the where clause.
		String positionCondition = null;
		
		//si formulaire paginé
		if (form.isFrmTabMode()) {
			fIsFormPaginated = true;
			
			//declenchement des actions suivant next ou prev
			if (hasNavPrev) {//prev
				
				//on affiche les questions avant navPosition. Affichage par ordre croissant de position
				positionCondition = "LfqPosition < " + Utils.formatToSQL(context, navPosition);
				// prev shows the page before navPosition; going back to position 0 also shows the
				// intro.
				doDisplayIntro = (navPosition == 0);//-> si position est 0 , on affiche l'introduction
			} 
			else if (hasNavNext){//next			
				//on affiche les questions apres navPosition. Affichage par ordre croissant de position
				positionCondition = "LfqPosition > " + Utils.formatToSQL(context, navPosition);
			} 
			else 
			{
				// First entry into a paginated form shows only the intro: the null condition skips
				// the query, so the map stays empty, hasNextQuestion stays true and validation
				// stays off.
				doDisplayIntro = true;
				positionCondition = null;
			}
		
		} 
		else {//formulaire non paginé
			
			// Non-paginated forms show the intro together with every question at once.
			fIsFormPaginated = false;
			doDisplayIntro = true;
			positionCondition = "";
		}
		
		
		//---------------------------------------------------------------------
		//********		Chargement des questions et des réponses			*****   	(la map de question et de réponse)
		//---------------------------------------------------------------------
		if(positionCondition != null){
		String questionResponseQuery = null;
		
		//ajout de la condition de position à la clause where
		positionCondition = (!"".equals(positionCondition)) ? " and "
				+ positionCondition : "";
		
		// Null when no saved response was found, which selects the questions-only query.
		boolean fHasResponse = (formResponseID != null);

		//->	Si la personne a déjà une réponse au formulaire, on charge aussi les réponses aux questions
		if (fHasResponse) {
			// The left outer join keeps every link row of the form and fills QrsID only where this
			// response has an answer, so unanswered questions map to null.
			questionResponseQuery = 
							"select LfqID,LfqFormQuestionID,LfqPosition,QrsID"+
							" from LinkFormQuestion"+
							" left outer join QuestionResponse "+
							" on (QrsLfqID=LfqID and QrsFrpID="+ Utils.formatToSQL(context, formResponseID) + ")"+
							" where LfqFormID=" + Utils.formatToSQL(context, formID)+
							positionCondition +" order by LfqPosition";
		}
		//->	Sinon on ne charge que les questions
		else {
			questionResponseQuery = 
							"select LfqID,LfqFormQuestionID,LfqPosition"+ //voir ci-dessus
							" from LinkFormQuestion"+
							" where LfqFormID=" + Utils.formatToSQL(context, formID) 
							+ positionCondition +" order by LfqPosition";
		}
		logger.debug("query:" + questionResponseQuery );
			
		//------------------------------------------------
		//				connexion à la base de donnée
		//------------------------------------------------
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		try {
			
			con = context.getConnection();
			stmt = con.createStatement();
			
			//rs = le result-set de questionResponseQuery
			rs = stmt.executeQuery(questionResponseQuery);
		
			if (form.isFrmTabMode()) {
				
				if (hasNavPrev) {//prev
					int lastParagraphPosition = 0;
					hasNextQuestion = true;
					// Rows arrive in ascending position below navPosition; a row with null
					// LfqFormQuestionID starts a paragraph and clears the map, so only the last
					// paragraph before navPosition survives. Example: paragraphs at 0 and 5 with
					// prev=10 read rows 0 to 9, and the map keeps rows 5 to 9.
					while (rs.next()) {
						
						hasPreviousQuestion = true;
						String LfqFormQuestionID = rs.getString("LfqFormQuestionID");
						int pos = rs.getInt("LfqPosition");
						if (LfqFormQuestionID == null) {
							lastParagraphPosition = pos;
							mapLinkQuestionResponse.clear();
							//on efface toutes les questions précédentes si on voit un nouveau paragraphe 
							//afin de ne garder que le dernier.
						}
						mapLinkQuestionResponse.put(rs.getString("LfqID"),fHasResponse ? rs.getString("QrsID"): null);
					}
				} 
				else if (hasNavNext) {//next
					// MAX_VALUE keeps the first paragraph row from ending the loop; it records
					// that row's position, and the next paragraph row with a higher position stops
					// the loop and marks that more remains. Example: next=4 with paragraphs at 5
					// and 10 keeps rows 5 to 9 and breaks at 10; with no later paragraph
					// hasNextQuestion stays false.
					int lastParagraphPosition = Integer.MAX_VALUE;
					hasNextQuestion = false;
					
					while (rs.next()) {
						
						// In next mode any returned row marks that a previous page exists.
						hasPreviousQuestion = true;
						String LfqFormQuestionID = rs.getString("LfqFormQuestionID");
						int pos = rs.getInt("LfqPosition");
						
						if (LfqFormQuestionID == null) {//si un nouveau paragraphe : il reste des questions, on sort de la boucle
							if (pos > lastParagraphPosition) {
								hasNextQuestion = true;
								break;
							}
							lastParagraphPosition = pos;
						}
						
						mapLinkQuestionResponse.put(rs.getString("LfqID"),fHasResponse ? rs.getString("QrsID"): null);
					}
					
				}
				// Validation is offered only on the last page, when the loop found no further
				// paragraph.
				fCanValidate = !hasNextQuestion;
	
			} 
			else {
				while (rs.next()) {
					mapLinkQuestionResponse.put(rs.getString("LfqID"),fHasResponse ? rs.getString("QrsID") : null);
				}
				// All questions are on one page, so validation is always offered and there is no
				// navigation.
				fCanValidate = true;
				hasNextQuestion = hasPreviousQuestion = false;
			}
		} 
		catch (Exception e) {
			// SQL errors are only logged; the map keeps whatever rows were read before the error
			// and the flags keep their current values.
			logger.error("SQL Error in getting question and response", e);
		} finally {
			// Each close has its own try, so a null or failing resource does not stop the others
			// from closing.
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}

		}

		//---------------------------------------------------------------------
		//***	push resultat pour passage à la page question avec les bouttons	*****
		//---------------------------------------------------------------------
		flRequest.setAttribute(_REQ_ATTRIB_DISPLAYINTRO, doDisplayIntro);
		flRequest.setAttribute(_REQ_ATTRIB_QUESTIONRESPONSEMAP, mapLinkQuestionResponse);
		
		flRequest.setAttribute(_REQ_ATTRIB_HASNEXTQUESTION, hasNextQuestion);
		flRequest.setAttribute(_REQ_ATTRIB_HASPREVIOUSQUESTION,hasPreviousQuestion);
		flRequest.setAttribute(_REQ_ATTRIB_CANVALIDATE, fCanValidate);
		flRequest.setAttribute(_REQ_ATTRIB_ISFORMPAGINATED, fIsFormPaginated);
		
		// Returned even when the question query failed, with whatever map and flags were built.
		return "success";
	}

	@Override
	public ActionDescription getDescription() {
		// No description is provided for this action.
		return null;
	}

//	on teste d'abord si l'utilisateur a déjà répondu à ce questionnaire si oui c'est fini,
//	sinon le formulaire doit être initialisé :
//	on va chercher les questions que l'utilisateur doit répondre,
//	le status de la personne par rapport à l'évenement associé au formulaire.
	public String execute__(Map params, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// Self-contained flow: it uses a local context instead of the field, and treats COMPLETED
		// or TOVALIDATE responses as answered. It publishes askForStatus, eventStatusList,
		// formEveStChMode, formEveAutoSt, pvtSt and lfqList, and routes paginated forms to
		// success_first, success_inter or success_last.
		FlRequest flRequest = new FlRequest(request);//request recuperé
		FlContext context = flRequest.getContext();
		DataDictionary dico = context.getDataDictionary();
		
		FormBean formB = null;
		PersonBean personB = null;

		String utk = flRequest.getRequestParameterOrAttribute("utk");
		String eventCode = flRequest.getRequestParameterOrAttribute("event");

		String formID = flRequest.getRequestParameterOrAttribute("FormID");
		String perID = flRequest.getRequestParameterOrAttribute("PerID");

		
		//*******************on teste la validité de la personne à partir du token ou de l'identifiant *

		if (utk != null && !"".equals(utk)) 
		{//si token non null et non vide
			//On essaie d'abord de récupérer un visiteur avec ce token

			try// si l'interlocuteur a le bon token

			{

				// A token is tried first; a visitor that is not a PersonBean leaves personB null
				// without returning failure.
				FrontlineLoadable usr = VisitorBean.retrieveVisitor(context,request, utk);

				if (usr != null && (usr instanceof PersonBean)) {
					personB = (PersonBean) usr;
					flRequest.setAttribute("Person", personB);//ajout de la personne
					perID = personB.getID();
					
				}

			} catch (Exception e)//si le visiteur est incorrect 
			{
				logger.warn("execute() - Could not load PersonBean", e);	
				flRequest.setAttribute("errorMsg","La personne n'est pas valide.");//pas de personne,retour échec
				return "failure";
			}
		} else
		{//si token null et vide on utilise le perID
// On essaie d'obtenir un objet PersonBean à partir du perID

			perID = (!"".equals(perID)) ? perID : null;

			if (perID == null) {
				perID = (String) params.get("perID");
			}

			// Checked again because the params value may itself be an empty string.
			perID = (!"".equals(perID)) ? perID : null;

			try// si l'interlocuteur a le bon perID(identifiant)
			
			{

				personB = new PersonBean(perID, context);

				flRequest.setAttribute("Person", personB);//ajout de la personne

			} catch (Exception e) //si le visiteur est incorrect 
			{
				logger.warn("execute() - Could not load PersonBean", e);
				flRequest.setAttribute("errorMsg","La personne n'est pas valide.");//pas de personne,retour échec
				return "failure";
			}

		}

		//*******************on récupère le formulaire associé à un évenement à partir du code de l'évenement(CODE) ou à partir du formID *

		if (eventCode != null && !"".equals(eventCode)) 
		{//si eventCode non nul et non vide

			String[][] formW = new String[][] { { "FrmEventID:EvtCode = "
					+ Utils.formatToSQL(context, eventCode) } };

			// An empty list makes get(0) throw inside the try, which gives the invalid-form
			// failure.
			Vector formList = FormBean.list(context, formW);//liste des formulaires associés à l'eventCode
			try {

				formB = (FormBean) formList.get(0);	//on garde le premier élement

				flRequest.setAttribute("Form", formB);

				formID = formB.getID();

			} catch (Exception e)//echec
			{
				logger.warn("execute() - Could not load FormBean", e);
				flRequest.setAttribute("errorMsg",
						"Le formulaire n'est pas valide.");	
				
				return "failure";
			}
		} else//si eventCode ne contient rien
		{

			formID = (!"".equals(formID)) ? formID : null;

			if (formID == null) 
			{
				formID = (String) params.get("formID");// on récupere le formulaire envoyé en param

			}

			formID = (!"".equals(formID)) ? formID : null;

			try //si on trouve
			{
				if (formID == null)
					throw new Exception("no form");//param et formID vides

				formB = new FormBean(formID, context);
				flRequest.setAttribute("Form", formB);

			} catch (Exception e) //echec
			{
				logger.warn("execute() - Could not load FormBean", e);
				flRequest.setAttribute("errorMsg",
						"Le formulaire n'est pas valide.");

				return "failure";
			}

		}

		// -1 marks that initQ was absent or did not parse; it sets the lower position bound of the
		// question query and is checked by the tab routing below.
		Integer initQ = -1;
		try {
			initQ = new Integer(flRequest.getRequestParameterOrAttribute("initQ"));
		} catch (Exception e)
		{
		}
		if (initQ == null) {
			initQ = -1;
		}

		
		// -----
		// Vérifier si l'utilisateur n'a pas déjà répondu complètement
		// au formulaire.

		String[][] queryFrp = new String[][] {
				{
						"FrpFormID = "
								+ Utils.formatToSQL(context, formID),
						"FrpPersonID = "
								+ Utils.formatToSQL(context, perID) } };
		
		Vector listFrp = FormResponseBean.list(context, queryFrp);//on recupere toutes les reponses associés à l'utilisateur pour ce formulaire

		FormResponseBean frpB = null;
		try {
			frpB = (FormResponseBean) listFrp.get(0);//on recupere la premiere reponse associée 
			flRequest.setAttribute("FormResponse", frpB);
		} catch (Exception e) {
		}
		
		
		boolean fAlreadyAnswered = false;
		// Here the response status is compared with the reference ids of COMPLETED and TOVALIDATE;
		// with no response, frpB is null, the call throws and the flag stays false.
		try {
			//si Complete
			fAlreadyAnswered = dico.getRefIdByCode("FrpStatus", "COMPLETED").equals(
					frpB.getFrpStatus());
			//to be validated ?
			fAlreadyAnswered = fAlreadyAnswered
					|| dico.getRefIdByCode("FrpStatus","TOVALIDATE").equals(
							frpB.getFrpStatus());
		} catch (Exception e) {
		}
		if (fAlreadyAnswered)//si à répondu
		{
			return "success_completed";	
		}
			
		// ----
		// Vérifier si l'utilisateur a le droit de mettre à jour le
		// statut de l'événement. Si oui, on charge la liste des status
		// de l'événement pour que l'utilisateur puisse le choisir
		Vector eventStatusList = new Vector();

		boolean askForStatus = false;
		String formEveStChMode = null;
		String formEventID = null;

		int pvtSt = 0;
		try {
			// Get the event associated with this form
			formEveStChMode = formB.getFrmEveStChMode();
			formEventID = formB.getFrmEventID();

			
			// When the mode is unset or NONE and no person-event link exists, the user is asked
			// for the status; in MANU mode the user is always asked.
			if (formEveStChMode == null || "NONE".equals(dico.getRefCode("FrmEveStChMode", formEveStChMode))) {
				
				
				//regarder dans la table qui relie une personne à un evenement l'existence d'un pvt

				String[][] queryPvt = new String[][] {
						{
								"PvtEventID = "
										+ Utils.formatToSQL(context,formEventID),
								"PvtPersonID = "
										+ Utils.formatToSQL(context, perID) } };
				String[] fieldsPvt = new String[] { "PvtID" };
				Vector listPvt = PersonEventBean.listSummary(context,
						fieldsPvt, queryPvt);
				if (listPvt == null || listPvt.size() == 0) {
					askForStatus = true;// on laisse le choix à l'utilisateur
					PersonEventBean pvtB = null;
					try {
						pvtB = new PersonEventBean((String) listPvt.get(0),
								context);
						pvtSt = pvtB.getPvtStatus();
					} catch (Exception e) {
					}

				}
			} else {
				if ("MANU"
						.equals(dico.getRefCode("FrmEveStChMode",
								formEveStChMode))) {
					// Ask the user for the status
					askForStatus = true;
				}
			}
		} catch (Exception e) {
			logger.debug("execute() - Could not get property", e);
		}

		// Va rechercher la liste des différents status dans EventBean seulement
		// si on voit que l'utilisateur doit choisir le statut de l'événement.
		if (askForStatus) {
			EventBean evtObj = null;
			try {
				evtObj = new EventBean(formEventID, context);//on cherche l'evenement dans la base de donnée à partir d'un ID
			} catch (AccessDeniedException ade) {
			} catch (FrontlineException fe) {
			}
			// Same reflective probe as getEventStatus: indexes 0 to 5, keeping each defined status
			// as an index and label pair.
			if (evtObj != null) {
				for (int i = 0; i < 6; i++) {
					String evtStatus = null;
					try {

						Method getter = (Class
								.forName("com.miriro.frontline.EventBean"))
								.getMethod("getEvtStatus" + i, null);

						evtStatus = (String) getter.invoke(evtObj, null);
					} catch (Exception e) {
					}

					if (evtStatus != null) {

						Vector oneStatus = new Vector();
						oneStatus.add(Integer.toString(i));
						oneStatus.add(evtStatus);// nom du status
						eventStatusList.add(oneStatus);
					}
				}
			}
		}
		// Is there an event status which must be automatically set ?
		Integer formEveAutoSt = null;
		try {
			formEveAutoSt = formB.getFrmEveAutoSt();// on recupere
																	// un status
		} catch (Exception e) {
			logger.debug("execute() - Could not get form property", e);
		}
		
		// Loads the links from initQ onward, ascending; with the default -1 the condition is
		// LfqPosition >= -1.
		String[][] query = new String[][] {
				{
						"LfqFormID = "
								+ Utils.formatToSQL(context, formID),
						"LfqPosition >= "
								+ Utils.formatToSQL(context, initQ) } };
		String[] fields = new String[] { "LfqID", "LfqFormQuestionID",
				"LfqParagraph", "LfqPosition" };
		String[] orderBy = new String[] { "LfqPosition" }; // par ordre
															// croissant
		
		
		Vector lfqList = LinkFormQuestionBean.listSummary(context, fields,query, orderBy);//on recupere la liste des questions du formulaire;

		
		try {
			//variables to send	
			flRequest.setAttribute("askForStatus", new Boolean(askForStatus));
			flRequest.setAttribute("eventStatusList", eventStatusList);
			flRequest.setAttribute("formEveStChMode", formEveStChMode);
			flRequest.setAttribute("formEveAutoSt", formEveAutoSt);
			
			flRequest.setAttribute("pvtSt", new Integer(pvtSt));
			
			//liste des questions du formulaire,
			//ordonnés par position croissante : champs = LfqId, LfqFormQuestionID, LfqParagraph, LfqPosition
			flRequest.setAttribute("lfqList",lfqList);

		} 
		catch (Exception e) {
			logger.debug("execute() - Could set request attribute", e);
		}

		if (formB.isFrmTabMode()) 
		{
			// Are we coming from the tab screen ?
			// initQ renseigné et variables de sauvegarde présentes -> page intermédiaire ou dernière page
			// sinon -> première page
			String lastPos = flRequest.getRequestParameterOrAttribute("lastPos");
			String fromToSave = flRequest.getRequestParameterOrAttribute("fromToSave");
			String toToSave = flRequest.getRequestParameterOrAttribute("toToSave");
	
			// A request coming from a tab page needs initQ plus lastPos, fromToSave and toToSave;
			// then an empty remaining list means the last page, otherwise an intermediate one. Any
			// other paginated request falls through to success_first.
			if (initQ.intValue()!=-1 && lastPos!=null && fromToSave!=null && toToSave!=null )
			{
				 if(lfqList == null || lfqList.size()==0)
				  {
				  	return "success_last";
				  
				  }
				 else
				 {	  
				//cas general
				  return "success_inter";
				 }
			}	
		}
		else //si le formulaire n'est pas de type à pages multiples
		{
			// Just display all questions
			return "success";
		}		
			
		// première page d'un formulaire paginé
		return "success_first";
	}

}
