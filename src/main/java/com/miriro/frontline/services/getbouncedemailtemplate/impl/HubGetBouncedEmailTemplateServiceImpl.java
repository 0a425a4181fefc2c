package com.miriro.frontline.services.getbouncedemailtemplate.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.getbouncedemailtemplate.GetBouncedEmailTemplateService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * Hub provider for GetBouncedEmailTemplate: fetches templates over HTTP with basic authentication
 * and returns them as an in-memory stream.
 */
public class HubGetBouncedEmailTemplateServiceImpl extends FlAbstractService implements GetBouncedEmailTemplateService {

    /**
     * The logger.
     */
    private static final Log logger = LogFactory.getLog(HubGetBouncedEmailTemplateServiceImpl.class);

    /**
     * The context.
     */
    FlContext context = null;

    /**
     * The hub's host
     */
    String host;

    /**
     * The hub's login
     */
    String login;

    /**
     * The hub's password
     */
    String password;

    /**
     * Initializes the implementation according to frontline context parameters.
     *
     * @param flContext the frontline context
     */
    @Override
    public void initialize(FlContext flContext) {
        // Each parameter is read separately so a missing one is logged without blocking the rest;
        // its field then stays null.
        this.context = flContext;
        try {
            this.host = flContext.getContextParameter("Hub.Option.Host");
        } catch (FrontlineException e) {
            logger.error("Error when getting Hub host", e);
        }
        try {
            this.login = flContext.getContextParameter("Hub.Option.Login");
        } catch (FrontlineException e) {
            logger.error("Error when getting Hub login", e);
        }
        try {
            this.password = flContext.getContextParameter("Hub.Option.Password");
        } catch (FrontlineException e) {
            logger.error("Error when getting Hub password", e);
        }
    }

    /**
     * Gets the provider api info.
     *
     * @return the provider api info
     */
    @Override
    public String getAPIInfo() {
        return "version 1.0";
    }

    /**
     * Gets the implementation identifier.
     *
     * @return the implementation identifier
     */
    @Override
    public String getProviderId() {
        return "ServicesHub";
    }

    /**
     * Gets the provider information.
     *
     * @return the provider information
     */
    @Override
    public String getProviderInfo() {
        return "Net Business Services Hub";
    }

    /**
     * Return the provider service state
     *
     * @return the service state
     */
    @Override
    public String getServiceStatus() {
        return null;
    }

    /**
     * Do *GET* call to the specified url
     *
     * @param url the url to get
     * @return the input stream, or null if the resource call failed
     * @throws FlServiceException the fl service exception
     */
    public InputStream get(String url) throws FlServiceException {
        InputStream responseStream = null;
        ClientResource clientResource = null;

        // Retrieves the client resource associated to the requested URL
        // Here we use basic authentication

        try {

            // Setup an http client from Restlet
            clientResource = RestletClientHttpHandler.getHandler().getClientResource(url);

            // Set autentication credentials
            clientResource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, this.login, this.password);

            // Get the resource
            clientResource.get();

            logger.debug("Resource status:" + clientResource.getStatus());

            Response response = clientResource.getResponse();

            if (!response.getStatus().isSuccess()) {
                // Unexpected status => error
                throw new FlServiceException("GetBouncedEmailTemplate service error when importing template : " + response.getEntityAsText());
            }
            InputStream inputStream = null;

            // The body is copied into memory because the client resource is released in the outer
            // finally, so the returned stream does not depend on that released resource.
            try {
                // Copy the response body into memory
                inputStream = response.getEntity().getStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                OutputStream bufferStream = new BufferedOutputStream(outStream, 1024);

                int size = 0;

                // read returns -1 at end of stream and never 0 with a non-empty buffer, so the
                // loop runs to the end of the body; an empty body yields an empty stream, not
                // null.
                while ((size = inputStream.read(buffer)) > 0) {
                    bufferStream.write(buffer, 0, size);
                }
                // Without this flush, up to 1024 bytes still held in the buffer would be missing
                // from toByteArray().
                bufferStream.flush();
                inputStream.close();
                responseStream = new ByteArrayInputStream(outStream.toByteArray());
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }

        } catch (IOException ioe) {
            // Read failures are rethrown as FlServiceException, while Restlet resource failures
            // below are only logged and yield null.
            throw new FlServiceException(ioe);

        } catch (ResourceException resourceException) {
            logger.error("Error GETing templates from hub", resourceException);
        } finally {
            // Release the client resource
            RestletClientHttpHandler.getHandler().closeClientResource(clientResource);
        }
        return responseStream;
    }

    /**
     * Import templates. Returns an input stream containing the templates
     *
     */
    @Override
    public InputStream importTemplates() throws FlServiceException {
        // The host and the Hub.ImportTemplates option are concatenated with no separator added.
        String url = this.host + this.getOption("Hub.ImportTemplates", null);
        return this.get(url);
    }

}
