package com.miriro.frontline.services.addressnormalisation;

import com.miriro.frontline.services.FlServiceException;

/**
 * Interface which needs to be implemented to provide access to address services.
 */

public interface AddressNormalisationService 
{

	/**
	 * This method is to be implemented in order to normalise the address of a
	 * company.
	 * 
	 * @param address
	 *            Address to be normalised
	 * @return see AddressNormalisationServiceResponse
	 * @throws FlServiceException
	 */
	public AddressNormalisationServiceResponse getAddressForCompany(
			Address address) throws FlServiceException;

	/**
	 * This method is to be implemented in order to normalise the address of an
	 * individual.
	 * 
	 * @param address
	 *            Address to be normalised
	 * @return see AddressNormalisationServiceResponse
	 * @throws FlServiceException
	 */
	public AddressNormalisationServiceResponse getAddressForIndividual(
			Address address) throws FlServiceException;
}
