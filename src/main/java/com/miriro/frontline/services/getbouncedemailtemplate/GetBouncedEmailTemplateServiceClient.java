package com.miriro.frontline.services.getbouncedemailtemplate;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.services.FlAbstractServiceClient;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;

import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Class GetBouncedEmailTemplateServiceClient represents the frontline's client for the GetBouncedEmailTemplate service.
 * <p>
 * The link between this client and the API is realized by a concrete implementation of the
 * {@link GetBouncedEmailTemplateService}, obtained through {@code getImplementation()}.</p>
 */

public class GetBouncedEmailTemplateServiceClient extends FlAbstractServiceClient {

    /**
     * The logger.
     */
    private static final Log logger = LogFactory.getLog(GetBouncedEmailTemplateServiceClient.class);

    /**
     * Instantiates a new gets the bounced email template service client.
     *
     * @param flContext the fl context
     */
    public GetBouncedEmailTemplateServiceClient(FlContext flContext) {
        super(flContext);
    }

    /**
     * Import templates.
     *
     */
    public InputStream importTemplates()
            throws FlServiceException {

        // The cast sits outside the try, so a mismatched implementation throws ClassCastException
        // unwrapped.
        GetBouncedEmailTemplateService impl = (GetBouncedEmailTemplateService) getImplementation();
        InputStream stream = null;

        // Any provider exception, runtime ones included, is reported as PROVIDER_ERROR built from
        // the caught exception.
        try {
            stream = impl.importTemplates();

        } catch (Exception e) {
            FlServiceError err = this.errorFactory(GetBouncedEmailTemplateServiceError.PROVIDER_ERROR);
            throw err.exception(e);
        }
        // May be null when the Hub implementation logs a resource failure instead of throwing.
        return stream;
    }

}
