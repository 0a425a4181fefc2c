/*
 * Contract for yellow-pages lookups: it resolves a phone number to company or individual matches,
 * wrapped in a response object.
 */
package com.miriro.frontline.services.yellowpages;

import com.miriro.frontline.services.FlService;
import com.miriro.frontline.services.FlServiceException;

/**
 * Service Interface for Yellow pages management.
 */
public interface YellowPagesService extends FlService {

	YellowPagesServiceResponse getCompanyFromPhone(String phoneNumber) throws FlServiceException;
	YellowPagesServiceResponse getIndividualFromPhone(String phoneNumber) throws FlServiceException;

}
