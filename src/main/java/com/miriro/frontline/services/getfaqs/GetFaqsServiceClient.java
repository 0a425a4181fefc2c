package com.miriro.frontline.services.getfaqs;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class GetFaqsServiceClient is the frontline client class to the GetFaqs service.
 */

public class GetFaqsServiceClient extends FlAbstractServiceClient {

    /**
     * The Constant logger.
     */
    private static final Log logger = LogFactory.getLog(GetFaqsServiceClient.class);

    /**
     * Instantiates a new GetFaqs service client.
     *
     * @param flContext the fl context
     */
    public GetFaqsServiceClient(FlContext flContext) {
        super(flContext);
    }

    /**
     * Adds the FAQs through the service implementation.
     */
    public void addFaqs() throws FlServiceException {

        GetFaqsService impl = (GetFaqsService) getImplementation();

        try {

            // The int returned by addFaqs is discarded; counts are read through getNbAdded().
            impl.addFaqs();

        } catch (FrontlineException e) {

            // Both handlers map to PROVIDER_ERROR, so framework and other exceptions are reported
            // the same way.
            FlServiceError err = this.errorFactory(GetFaqsServiceError.PROVIDER_ERROR);
            throw err.exception(e);

        } catch (Exception e) {

            FlServiceError err = this.errorFactory(GetFaqsServiceError.PROVIDER_ERROR);
            throw err.exception(e);

        }
    }

    /**
     * Removes the FAQ entries through the service implementation.
     *
     */
    public void removeFaqs() throws FlServiceException {

        GetFaqsService impl = (GetFaqsService) getImplementation();

        try {

            // Only FlServiceException is wrapped; runtime exceptions from the implementation
            // propagate unchanged.
            impl.removeFaqs();

        } catch (FlServiceException e) {

            FlServiceError err = this.errorFactory(GetFaqsServiceError.PROVIDER_ERROR);
            throw err.exception(e);
        }
    }

    /**
     * Gets the nb added FAQ entries
     *
     * @return number of FAQ entries added
     */
    public int getNbAdded() throws FlServiceException {

        GetFaqsService impl = (GetFaqsService) getImplementation();
        int added = 0;

        // Any exception, runtime included, becomes PROVIDER_ERROR; on success the 0 default is
        // always overwritten.
        try {

            added = impl.getNbAdded();

        } catch (Exception e) {

            FlServiceError err = this.errorFactory(GetFaqsServiceError.PROVIDER_ERROR);
            throw err.exception(e);

        }

        return added;
    }

    /** Gets the nb removed FAQ entries, as getNbAdded. */
    public int getNbRemoved() throws FlServiceException {
        try {
            return ((GetFaqsService) getImplementation()).getNbRemoved();
        } catch (Exception e) {
            throw this.errorFactory(GetFaqsServiceError.PROVIDER_ERROR).exception(e);
        }
    }

    /** Gets the nb updated FAQ entries, as getNbAdded. */
    public int getNbUpdated() throws FlServiceException {
        try {
            return ((GetFaqsService) getImplementation()).getNbUpdated();
        } catch (Exception e) {
            throw this.errorFactory(GetFaqsServiceError.PROVIDER_ERROR).exception(e);
        }
    }

}
