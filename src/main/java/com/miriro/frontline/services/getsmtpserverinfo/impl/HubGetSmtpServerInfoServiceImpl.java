/*
 * Reads SMTP server information from the services hub over HTTP. initialize pulls the hub host,
 * login and password from the context. getParameters appends the Hub.GetSmtpServerInfo option to
 * the host and passes the URL to get, which sends a basic-auth GET and returns the body as text.
 * initialize must run first, because the host and credentials are only set there.
 */
package com.miriro.frontline.services.getsmtpserverinfo.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.getsmtpserverinfo.GetSmtpServerInfoService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubGetSmtpServerInfoServiceImpl extends FlAbstractService implements GetSmtpServerInfoService  {

	private static final Log logger = LogFactory.getLog(HubGetSmtpServerInfoServiceImpl.class);
	FlContext context = null;
	String host;
	String login;
	String password;
	
	@Override
	public void initialize(FlContext context) {
		this.context = context;
		// Each parameter is read in its own try, so a failing one is only logged and left null
		// while the others still load.
		try {
			host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub host",e);
		}
		try {
			login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub login",e);
		}
		try {
			password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub password",e);
		}
		return;
	}

	@Override
	public String getAPIInfo() {
		return "version 1.0";
	}

	@Override
	public String getProviderId() {
		return "ServicesHub";
	}

	@Override
	public String getProviderInfo() {
		return "Net Business Services Hub";
	}

	@Override
	public String getServiceStatus() {
		return null;
	}
	
	/**
	 * Returns the body text only on a success status. Any other status becomes an
	 * FlServiceException carrying the body text, and Restlet or read errors are logged and
	 * rethrown with the response in the message.
	 */
	public String get(String url) throws FlServiceException {
		ClientResource resource = null;
		String result = null;
		try {
			resource = RestletClientHttpHandler.getHandler().getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);
			resource.get();
		    logger.debug("Resource status:" + resource.getStatus());
		    Response response = resource.getResponse();
	        if(response.getStatus().isSuccess()) {
	        	result = response.getEntity().getText();
	    	} else {
	    		throw new FlServiceException("GetSmtpServerInfo service error when getting information : "+response.getEntityAsText());
	    	}
	    } catch(ResourceException e) {
	        logger.error("Error GETing server information from hub:"+resource.getResponse(),e);
	    	throw new FlServiceException("Error GETing SMTP information from hub:"+resource.getResponse());
	    } catch(IOException e) {
	        logger.error("Error GETing server information from hub:"+resource.getResponse(),e);
	    	throw new FlServiceException("Error GETing SMTP information from hub:"+resource.getResponse());
	    } finally {
	    	// Runs on success and on every exception, so the client resource is always handed back
	    	// to the shared handler.
	    	RestletClientHttpHandler.getHandler().closeClientResource(resource);
	    }
		return result;
	}

	@Override
	public String getParameters() throws FlServiceException {
		// Plain concatenation: host H and option value P give H+P, with no separator added.
		String url = host+getOption("Hub.GetSmtpServerInfo", null);
		return get(url);
	}

}
