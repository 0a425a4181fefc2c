/*
 * Checks the address held on a request bean against the address normalisation service, then writes
 * the result back onto the bean and into request attributes for the next view. execute finds the
 * bean named by the "type" value. It first applies any alternative address the user picked
 * earlier, then asks the service for the bean's address and stores the returned main address and
 * status through the setter names given in the request. The service client must be initialized and
 * authenticated before any getAddress or acceptAddress call. The returned code is "success."
 * followed by the type, so navigation can branch per bean type.
 */
package com.miriro.frontline.controller.actions;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.JSONUtils;
import com.miriro.frontline.navigation.FlRequest;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.addressnormalisation.Address;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationCorrection;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationServiceClient;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationServiceResponse;
import com.miriro.frontline.services.addressnormalisation.AddressNormalisationStatus;
import com.miriro.frontline.services.addressnormalisation.NormalisedAddress;
import com.miriro.frontline.services.addressnormalisation.NormalisedAddresses;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CheckAddressAction extends Action {

    private static final Log logger = LogFactory.getLog(CheckAddressAction.class);
    
    /** 
     * @return code de retour
     */
    @Override
    public String execute(Map params, HttpServletRequest request, HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
		FlRequest flRequest = new FlRequest(request);
		FlContext context = flRequest.getContext();
        
        String returnCode="success";
		String pTyp = flRequest.getRequestParameterOrAttribute("type");
		flRequest.getRequestParameterOrAttribute("id");
		
		// "type" may hold several values separated by semicolons, and only the first is used. For
		// example, "Person;Enterprise" gives pTyp "Person", the bean attribute "Person" and the
		// return code "success.Person"; a value with no semicolon is kept whole.
		String[] pTyps = pTyp != null ? pTyp.split(";") : null;

		if (pTyps != null && pTyps.length > 1 )
			pTyp = pTyps[0];
		
		// The bean's getter and setter method names come from the request, and the service client
		// reads and writes the address through them, so the same action serves any bean type.
		String pSetAddressMethod = flRequest.getParameter("setAddressMethod");
		String pGetAddressMethod = flRequest.getParameter("getAddressMethod");
		String pSetAddressStatusMethod = flRequest.getParameter("setAddressStatusMethod");
		flRequest.getParameter("getAddressStatusMethod");

		BasicBean bean = (BasicBean) flRequest.getAttribute(pTyp);
		// Built before any acceptAddress call below, so it is read from the bean as the request
		// found it.
		flRequest.setAttribute("_current_address_", Address.fromBean(bean, pGetAddressMethod));
		
		AddressNormalisationStatus status = AddressNormalisationStatus.NULL;
		AddressNormalisationServiceResponse anr = new AddressNormalisationServiceResponse();
		AddressNormalisationCorrection correction = AddressNormalisationCorrection.NULL;

		// The cast goes through Object so it compiles whatever static type getServiceClient
		// declares; a client of another type registered under this name fails here with
		// ClassCastException.
		AddressNormalisationServiceClient addNormServiceClient = (AddressNormalisationServiceClient) (Object) context.getServiceManager().getServiceClient(session, "AddressNormalisation");
		// Both calls must run before the service is queried or asked to write onto the bean.
		addNormServiceClient.initialize();
		addNormServiceClient.authenticate();

		String jsonChosenAddress = flRequest.getParameter("_AddressNormalisationAltChoice");
		// When the user picked one of the alternatives shown after an earlier KO or UNKNOWN check,
		// its JSON comes back in this parameter and is written onto the bean with status UNKNOWN
		// before the bean is checked again. A parse failure is only logged, and the check below
		// then runs on the bean's current address.
		if (jsonChosenAddress != null){
			try{
				//Permet à un utilisateur de rendre normalisée une adresse
				NormalisedAddress chosenAddress = NormalisedAddress.fromJSON(new JSONUtils(), jsonChosenAddress);
				if (chosenAddress != null)
					addNormServiceClient.acceptAddress(bean, chosenAddress, AddressNormalisationStatus.UNKNOWN, pSetAddressMethod, pSetAddressStatusMethod);
			}
			catch (Exception e){
				logger.error("cannot convert the json address", e);
			}
		}
		
		anr = addNormServiceClient.getAddress(bean, pGetAddressMethod);

		status = anr.getStatus();
		// The correction type is exposed whatever the status is.
		flRequest.setAttribute("_correction_type_", anr.getCorrectionType());

		returnCode = returnCode+"."+pTyp;
		// OK, KO and UNKNOWN all write the main address onto the bean with that status and expose
		// the bean as "<type>_rnvp"; KO and UNKNOWN also expose the alternatives as
		// "_alt_addresses_". NULL aborts with FlServiceException, and any other status returns the
		// code without touching the bean.
		if (status.equals(AddressNormalisationStatus.OK)){
			addNormServiceClient.acceptAddress(bean, anr.getMainAddress(), AddressNormalisationStatus.OK, pSetAddressMethod, pSetAddressStatusMethod);
			flRequest.setAttribute(pTyp+"_rnvp", bean);
		} else if (status.equals(AddressNormalisationStatus.KO)){
			addNormServiceClient.acceptAddress(bean, anr.getMainAddress(), AddressNormalisationStatus.KO, pSetAddressMethod, pSetAddressStatusMethod);
			NormalisedAddresses altAddresses = anr.getAlternateAddresses();
			flRequest.setAttribute("_alt_addresses_", altAddresses);
			flRequest.setAttribute(pTyp+"_rnvp", bean);
		} else if (status.equals(AddressNormalisationStatus.UNKNOWN)){
			addNormServiceClient.acceptAddress(bean, anr.getMainAddress(), AddressNormalisationStatus.UNKNOWN, pSetAddressMethod, pSetAddressStatusMethod);
			NormalisedAddresses altAddresses = anr.getAlternateAddresses();
			flRequest.setAttribute("_alt_addresses_", altAddresses);
			flRequest.setAttribute(pTyp+"_rnvp", bean);
		} else if (status.equals(AddressNormalisationStatus.NULL)){
			throw new FlServiceException("An error occured on Address Normalisation service call: the status is null");
		}
		
		
		return returnCode;
	}
	
	@Override
	public ActionDescription getDescription() {
		return new ActionDescription("This action check an address through external Service");
	}
	
}
