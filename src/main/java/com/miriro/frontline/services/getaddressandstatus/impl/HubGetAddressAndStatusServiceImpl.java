package com.miriro.frontline.services.getaddressandstatus.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.getaddressandstatus.GetAddressAndStatusService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * The Class HubGetAddressAndStatusServiceImpl represents a Hub provider implementation for GetAddressAndStatus service.
 */
public class HubGetAddressAndStatusServiceImpl extends FlAbstractService implements GetAddressAndStatusService {

    /**
     * The logger.
     */
    private static final Log logger = LogFactory.getLog(HubGetAddressAndStatusServiceImpl.class);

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
        // Each parameter is read in its own try block so one missing setting is logged without
        // stopping the others; a failed read leaves that field null.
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
     * @return the response text, or null if the call failed
     * @throws FlServiceException the fl service exception
     */

    public String get(String url) throws FlServiceException {
        // Stays null unless a successful response body is read.
        String stringResult = null;

        // Declared outside the try so the finally block can release it on every path.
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

            // Non-success statuses become an FlServiceException whose message includes the
            // response body.
            if (!response.getStatus().isSuccess()) {
                // Unexpected status => error
                throw new FlServiceException("GetAddressAndStatus service error when getting information : "
                        + response.getEntityAsText());
            }
            stringResult = response.getEntity().getText();

        } catch (ResourceException resourceException) {
            logger.error("Error GETing server information from hub", resourceException);
        } catch (IOException ioe) {
            logger.error("Error GETing server information from hub", ioe);

        } finally {
            // Release the client resource
            RestletClientHttpHandler.getHandler().closeClientResource(clientResource);
        }
        return stringResult;
    }

    /**
     * Retrieves the reply to the server information request.
     *
     */
    @Override
    public String getParameters() throws FlServiceException {
        // The host and the Hub.GetAddressAndStatus option are joined with no separator added, so
        // one of them must supply it.
        String url = this.host + this.getOption("Hub.GetAddressAndStatus", null);
        return this.get(url);
    }

}
