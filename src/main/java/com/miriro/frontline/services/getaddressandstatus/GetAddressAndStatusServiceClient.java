package com.miriro.frontline.services.getaddressandstatus;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class GetAddressAndStatusServiceClient represents the frontline's client for the GetAddressAndStatus service.
 * <p>
 * The link between this client and the API is realized by a concrete implementation of the
 * {@link GetAddressAndStatusService}, obtained through {@code getImplementation()}.</p>
 */

public class GetAddressAndStatusServiceClient extends FlAbstractServiceClient {

    /**
     * The logger.
     */
    private static final Log logger = LogFactory.getLog(GetAddressAndStatusServiceClient.class);

    /**
     * Instantiates a new gets the address and status service client.
     *
     * @param flContext the fl context
     */
    public GetAddressAndStatusServiceClient(FlContext flContext) {
        super(flContext);
    }

    /**
     * Returns the parameters provided by the GetAddressAndStatus service implementation.
     *
     */
    public String getParameters()
            throws FlServiceException {
        // The cast sits outside the try, so a mismatched implementation throws ClassCastException
        // unwrapped.
        GetAddressAndStatusService impl = (GetAddressAndStatusService) getImplementation();
        String result = null;

        // Any provider exception, checked or runtime, is rethrown as a PROVIDER_ERROR service
        // exception built from the caught exception.
        try {

            result = impl.getParameters();

        } catch (Exception e) {

            FlServiceError err = this.errorFactory(GetAddressAndStatusServiceError.PROVIDER_ERROR);
            throw err.exception(e);
        }
        // May be null, since the Hub implementation returns null when the HTTP call fails.
        return result;
    }

}
