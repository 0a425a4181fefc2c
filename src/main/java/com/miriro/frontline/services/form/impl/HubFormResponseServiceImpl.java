/*
 * Fetches pending form responses from the Hub over HTTP and acknowledges them, using basic
 * authentication with a login and password read from the context. initialize must run first,
 * because it fills the host, the credentials and the URL suffixes. get and ack join these into
 * request URLs through getRequestedUrl. get sends a GET to the host plus the get suffix and a
 * slash, and returns the body text. ack sends a bodiless PUT to the host plus the ack suffix and a
 * slash. Each call takes a client resource from the shared RestletClientHttpHandler and hands it
 * back in a finally block.
 */
package com.miriro.frontline.services.form.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.form.FormResponseService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * Hub-backed form response provider. Failures of get() are logged and never thrown, so get()
 * returns null on any error; a failed ack() throws FlServiceException.
 */
public class HubFormResponseServiceImpl extends FlAbstractService implements
        FormResponseService {

	private static final Log LOGGER = LogFactory
			.getLog(HubFormResponseServiceImpl.class);

	


	private FlContext context = null;
	/**
	 * These fields are set only by initialize. A parameter that cannot be read leaves its field
	 * null, and a null suffix then puts the literal text null into the URL built by
	 * getRequestedUrl.
	 */
	private String host,login,password,wwwFormResponsePostUrl,miriroFormResponseGetUrl,miriroFormResponseAckUrl;

	/**
	 * @see com.miriro.frontline.services.FlService#initialize(FlContext)
	 */
	public void initialize(FlContext context) {

		this.context = context;

		// Each parameter is read in its own try, so a missing key is logged and skipped while the
		// later fields are still read.
		try {
			this.host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting Hub host", e);
		}
		try {
			this.login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting Hub login", e);
		}
		try {
			this.password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting Hub password", e);
		}
		try {
			this.wwwFormResponsePostUrl = context.getContextParameter("FormResponse.Option.WWWFormResponsePostUrl");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting www form response post url", e);
		}
		try {
			this.miriroFormResponseGetUrl = context.getContextParameter("FormResponse.Option.MiriroFormResponseGetUrl");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting miriro form response get url", e);
		}
		try {
			this.miriroFormResponseAckUrl = context.getContextParameter("FormResponse.Option.MiriroFormResponseAckUrl");
		} catch (FrontlineException e) {
			LOGGER.error("Error when getting miriro form response ack url", e);
		}
		

	}

	/**
	 * @see com.miriro.frontline.services.FlService#getAPIInfo()
	 */
	public String getAPIInfo() {
		return "version 1.0";
	}

	/**
	 * @see com.miriro.frontline.services.FlService#getProviderId()
	 */
	public String getProviderId() {
		return "ServicesHub";
	}

	/**
	 * @see com.miriro.frontline.services.FlService#getProviderInfo()
	 */
	public String getProviderInfo() {
		return ("Form Response Services Hub");
	}

	/**
	 * @see com.miriro.frontline.services.FlService#getServiceStatus()
	 */
	public String getServiceStatus() {
		return null;
	}

	/**
	 * Get form responses from Hub
	 * 
	 * @see com.miriro.frontline.services.form.FormResponseService#get()
	 */
	public String get() throws FlServiceException {
		ClientResource resource = null;
        String result = null;
		// For example, host H and get suffix /responses give the URL H/responses/.
		String requestedUrl = getRequestedUrl(miriroFormResponseGetUrl + "/");

		LOGGER.debug("Get form responses from following URL: "+requestedUrl);
		try {

			resource = RestletClientHttpHandler.getHandler().getClientResource(requestedUrl);

			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,login,password);

			// Restlet's ClientResource raises ResourceException when the call fails or the server
			// answers with an error status; that skips the body read below.
			resource.get();

			Response response = resource.getResponse();
			
			if (response != null) {
				try {
                   // An IOException while reading the body is logged and leaves result null, the
                   // same outcome as a null response.
                   result = response.getEntity().getText();
				   
				} catch (IOException e) {
					LOGGER.error("Error during form responses getting from Hub", e);
				}

			} else {
				LOGGER.error("Response null for requested url: "+requestedUrl);
			}
			
			LOGGER.debug("Resource status:" + resource.getStatus());
			
		} catch (ResourceException e) {
			LOGGER.error("Error during form responses getting from Hub", e);
		}
		finally{
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		} 
		return result;
	}

	/**
	 * Data ack
	 * 
	 * @see com.miriro.frontline.services.form.FormResponseService#ack()
	 */
	public void ack() throws FlServiceException {
		ClientResource resource = null;
		String requestedUrl = getRequestedUrl(miriroFormResponseAckUrl + "/");

		LOGGER.debug("Ack form return from following URL: "+requestedUrl);
		
		try {

			resource = RestletClientHttpHandler.getHandler().getClientResource(requestedUrl);

			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,login,password);

			// A null entity sends the PUT with an empty body, so the acknowledgement is carried by
			// the URL alone.
			resource.put(null);

			Response response = resource.getResponse();
			
			if (response != null) {
				 // The body text is read and discarded, but an IOException during the read still
				 // reaches the catch below.
				 response.getEntity().getText();
			} else {
				LOGGER.error("Response null for requested url: "+requestedUrl);
			}
			
			LOGGER.debug("Resource status:" + resource.getStatus());
			
		} catch (ResourceException e) {
			LOGGER.error("Error during form responses ack from Hub", e);
			// Both failure kinds are wrapped the same way, and FormResponseServiceClient.ack then
			// replaces them with its PROVIDER_ERROR exception.
			throw new FlServiceException(e);
		}  catch (IOException e) {
			LOGGER.error("Error during form responses ack from Hub", e);
			throw new FlServiceException(e);
		} 
		finally{
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
		}

	}

	/**
	 * Host and suffix are joined with no separator, so any leading slash must come from the
	 * configured suffix.
	 */
	private String getRequestedUrl(String urlSuffix) {
		return host + urlSuffix;
	}
	
	
}
