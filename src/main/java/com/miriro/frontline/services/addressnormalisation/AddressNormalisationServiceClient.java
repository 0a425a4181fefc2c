package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Client class to which address extension need to be defined.
 */

public class AddressNormalisationServiceClient extends FlAbstractServiceClient
{
	private static final Log logger = LogFactory
			.getLog(AddressNormalisationServiceClient.class);

	/**
	 * Request attribute for the current address
	 */
	public final static String REQ_ATT_CURRENT_ADDRESS = "_current_address_";
	/**
	 * Address attribute name to be set into the request (alternate addresses, if any found, are set into this list)
	 */
	public final static String REQ_ATT_ALTERNATIVE_ADDRESSES = "_alt_addresses_";
	/**
	 * Correction request attribute. This contains the correction type and its message.
	 */
	public final static String REQ_ATT_CORRECTION_TYPE = "_correction_type_";
	/**
	 * Parameter which allows to read the choice of the user about the address. 
	 */
	public final static String REQ_PARAM_AddressNormalisationAltChoice = "_AddressNormalisationAltChoice";
		
	/**
	 * Constructor method for AddressNormalisationServiceClient
	 */
	public AddressNormalisationServiceClient(FlContext context)
	{
		// ServiceLoader finds and calls this public constructor taking only an FlContext to build
		// the client.
		super(context);
	}

	/**
	 * Get the normalised address of a bean, handled as a company address.
	 * 
	 * @param bean bean which contains the address to be normalised
	 * @param getAddressMethod method that needs to be call to retrieve the address extension from the bean
	 * @return see AddressNormalisationServiceResponse
	 */
	public AddressNormalisationServiceResponse getAddress(BasicBean bean, String getAddressMethod)
			throws FlServiceException
	{
		// The implementation is the provider bound by the service loader, and it must implement
		// AddressNormalisationService.
		AddressNormalisationService anp = (AddressNormalisationService) getImplementation();
		
		//obtain an address 
		//and pass it to the service to obtain address
		Address address = Address.fromBean(bean, getAddressMethod);
		AddressNormalisationServiceResponse anr = null;
		
		try
		{
			// Always asks for the company form of the address. Any exception from the provider,
			// checked or not, is rethrown as PROVIDER_ERROR. A failure reading the address from
			// the bean happens outside this block and keeps its own error.
			anr = anp.getAddressForCompany(address);
		} catch (Exception e)
		{
			FlServiceError err = errorFactory(AddressNormalisationServiceError.PROVIDER_ERROR);
			throw err.exception(e);
		}
		return anr;

	}

	/**
	 * Accept normalised address. Bean receives cleaned information
	 * 	 
	 * @param bean bean within which the address has to be saved
	 * @param normalisedAddress address to be saved (result of the normalisation)
	 * @param status new status of the address. Need to be updated if the address is been modified by the user
	 * @param setAddressMethod method which needs to be called in order to set an new address within the bean
	 * @param setAddressStatusMethod method which needs to be called in order to set the new address status within the bean
	 * @return the bean passed as parameter
	 */
	public BasicBean acceptAddress(BasicBean bean,NormalisedAddress normalisedAddress,
			AddressNormalisationStatus status, String setAddressMethod,
			String setAddressStatusMethod) throws FlServiceException
	{

		// pass the address to the bean
		 normalisedAddress.toBean(bean, setAddressMethod);

		// update the status of the bean
		status.setAddressStatusToBean(bean, setAddressStatusMethod);
		// The address is written before the status, so if writing the address fails the status is
		// left as it was.
		return bean;
	}

	

}
