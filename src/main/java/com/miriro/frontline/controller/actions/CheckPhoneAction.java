/*
 * Looks up the phone number typed on an Enterprise or Person form in the yellow pages service and
 * prepares either one pre-filled bean or a list of candidates. The type comes from the request,
 * falling back to the action parameters, and it picks both the phone field and the return code.
 * Zero or one match builds a bean and returns "successEnt" or "successPer". More matches put the
 * list in the session for ChoosePhoneAction and return "succMore". Service errors are only logged.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.yellowpages.YellowPagesEntities;
import com.miriro.frontline.services.yellowpages.YellowPagesEntity;
import com.miriro.frontline.services.yellowpages.YellowPagesServiceClient;
import com.miriro.frontline.services.yellowpages.YellowPagesServiceResponse;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckPhoneAction extends Action {

	private static final Log logger = LogFactory.getLog(CheckPhoneAction.class);

	/** 
 * @return code de retour
 */
	@Override
	public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();

		String codeReturn = "success";
		String searchfield=null; 
		String pPhone = null;
		
		// on récupère le type d'objet
		String typeObjet =  Utils.getRequestParameter(context, request, "type");
		
		//si le type n'a pas été passé en parametre request listé dans l'action.xml
		if(typeObjet==null)
			typeObjet  = (String)params.get("type");
		
		// Any other type leaves pPhone and searchfield null.
		if(typeObjet!=null && typeObjet.equals("Enterprise")){
			// on récupère le téléphone saisi par l'utilisateur
			pPhone = flRequest.getRequestParameterOrAttribute("EntPhone");
			searchfield="EntPhone";
		}else if(typeObjet!=null && typeObjet.equals("Person")){
			// on récupère le téléphone saisi par l'utilisateur
			pPhone = flRequest.getRequestParameterOrAttribute("PerPhone");
			searchfield="PerPhone";
		}

		logger.debug("numéro téléphone:"+pPhone);

		YellowPagesServiceResponse yellowPagesServiceResponse=new YellowPagesServiceResponse();
		try {
			// Initialisation Service client
			YellowPagesServiceClient yellowPagesServiceClient = (YellowPagesServiceClient) (Object) context.getServiceManager().getServiceClient(session, "YellowPages");
			yellowPagesServiceClient.initialize();
			// execution service
			yellowPagesServiceResponse = yellowPagesServiceClient.getCompanyFromPhone(pPhone);
			//on recupere le nombre de reponses
			int nbOfResponse = yellowPagesServiceResponse.getNbOfResponse();
			// With no match, the search is retried with the last two characters dropped to widen
			// it; for example, "0123456789" becomes "01234567".
			if (nbOfResponse == 0) {
				//pas de reponse donc on tente de raccourcir le numero
				String pPhoneInt = pPhone.substring(0, pPhone.length()-2);
				yellowPagesServiceResponse = yellowPagesServiceClient.getCompanyFromPhone(pPhoneInt);
				nbOfResponse = yellowPagesServiceResponse.getNbOfResponse();
			}
			// A null type fails this test even with zero or one match, and so takes the
			// several-matches branch and returns "succMore".
			if (nbOfResponse < 2 && typeObjet!=null) {
				//une ou 0 reponses donc on remplit le formulaire
				YellowPagesEntity entity = null;
				if (nbOfResponse == 1) {
					entity = yellowPagesServiceResponse.getEntities().getEntity(0);
				} else {
					// With no match, a blank entity holding only the typed number (not the
					// shortened one) still gives the form a bean.
					entity = new YellowPagesEntity();
					entity.setPhone(pPhone);
				}
				
				BasicBean bean = entity.createBeanFrom(session, request, typeObjet);	
				
				//je remplis les champs de recherche du formulaire
				flRequest.setAttribute("phone", pPhone);
				flRequest.setAttribute("type", typeObjet);			
				flRequest.setAttribute("__YPBean__", bean);
				
				// A non-null type other than Enterprise or Person keeps "success".
				if (typeObjet!=null && typeObjet.equals("Enterprise")){
					codeReturn = "successEnt";
				}else if (typeObjet!=null && typeObjet.equals("Person")){
					codeReturn = "successPer";
				}
				
				
			} else {
				//on rentre une liste d'éléments des différentes entreprises retenues
				YellowPagesEntities altEntities = yellowPagesServiceResponse.getEntities();
				
				//je remplis les champs de recherche du formulaire
				flRequest.setAttribute("phone", pPhone);
				flRequest.setAttribute("type", typeObjet);				
				// The list goes in the session rather than the request because it must last until
				// the user picks an entry in ChoosePhoneAction.
				session.setAttribute("__YPEntities_", altEntities);
				
				codeReturn = "succMore";
			}			
			
		} catch (FlServiceException fe) {
			logger.error("Yellow Page FlServiceException", fe);
		} catch (Exception e) {
			logger.error("Yellow Page Exception", e);
		}

		return codeReturn;
	}

	@Override
	public ActionDescription getDescription() {
		return null;
	}
}
