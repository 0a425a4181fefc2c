/*
 * Provider contract returning the service's parameters as text, or failing with
 * FlServiceException.
 */
package com.miriro.frontline.services.getaddressandstatus;

import com.miriro.frontline.services.FlServiceException;

public interface GetAddressAndStatusService {

    public abstract String getParameters() throws FlServiceException;

}
