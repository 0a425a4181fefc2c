/*
 * Gets an installation token by posting this server's API URL to the hub's activate service and
 * returning the reply text. The constructor only checks and stores the context, and reload and
 * terminate do nothing.
 */
package com.miriro.frontline;

import com.miriro.frontline.services.RestletClientHttpHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Form;
import org.restlet.resource.ClientResource;

public class MobileHubServiceManagerImpl implements MobileHubServiceManager {

    private static final Log logger = LogFactory.getLog(MobileHubServiceManagerImpl.class);

    private FlContext context = null;

    public MobileHubServiceManagerImpl(FlContext context) throws FrontlineException {
        if (context == null) {
            throw new com.miriro.frontline.FrontlineException("unable to initialize MobileHubServiceManager : context in constructor is null");
        }
        this.context = context;
        reload();
    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.FlManager#reload()
     */
    public void reload() throws com.miriro.frontline.FrontlineException {

    }

    /* (non-Javadoc)
     * @see com.miriro.frontline.FlManager#terminate()
     */
    public void terminate() {
    }

    public String createMobileInstalationToken() throws FrontlineException {
        // faire appel au webservice du hub mobile pour récupérer un code PIN

        String url = context.getContextParameter("Hub.Option.Host")+"/service/mobile/activate";
        // The URL of this server's API is what the hub is told to activate.
        String urlApi = context.getContextParameter("Mobile.Option.ApiURL");

        ClientResource ressource =  RestletClientHttpHandler.getHandler().getClientResource(url);

        // The hub login and password come from context parameters and are sent with HTTP basic
        // authentication.
        ressource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, context.getContextParameter("Hub.Option.Login"), context.getContextParameter("Hub.Option.Password"));


        // The form carries a single field, urlApi.
        Form data = new Form();
        data.add("urlApi", urlApi);

        logger.info("Call activate mobile hub API -> "+url+" for server "+urlApi);
        ressource.post(data);
        // The response body is returned as it is, with no parsing or check.
        String generatedPin = ressource.getResponse().getEntityAsText();
        logger.info("Activate mobile hub API return -> "+generatedPin);

        return generatedPin;

   }
}
