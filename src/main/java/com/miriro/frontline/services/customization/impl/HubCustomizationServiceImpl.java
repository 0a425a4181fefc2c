/*
 * Reads and writes a JSON customization document on a remote HTTP service that uses basic
 * authentication. initialize must run first: it fills host, login and password from context
 * parameters, and every request then uses the login and password. The no-argument get and set
 * build their URL from host plus a configured path and pass it to get(String) or set(String,
 * String). Those two methods borrow a ClientResource from the shared RestletClientHttpHandler and
 * always hand it back in a finally block. A non-success status becomes an FlServiceException that
 * carries the response body text.
 */
package com.miriro.frontline.services.customization.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.customization.CustomizationService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;
import org.restlet.ext.json.JsonRepresentation;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubCustomizationServiceImpl extends FlAbstractService implements
		CustomizationService {

	private static final Log logger = LogFactory.getLog(HubCustomizationServiceImpl.class);
	
	/**
	 * Set by initialize and kept for the life of the service.
	 */
	FlContext context = null;
	
	/**
	 * Filled by initialize from context parameters. Each one is read in its own try block, so a
	 * failed read leaves only that field null and the others are still read.
	 */
	String host;
	String login;
	String password;

	public void initialize(FlContext context) {
		this.context = context;
		try {
			this.host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub host", e1);
		}
		try {
			this.login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub login", e1);
		}
		try {
			this.password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub password", e1);
		}
	}

	public String getAPIInfo() {
		return "version 1.0";
	}

	public String getProviderId() {
		return "ServicesHub";
	}

	public String getProviderInfo() {
		return "Net Business Services Hub";
	}

	public String getServiceStatus() {
		return null;
	}

	/**
	 * Sends a GET with basic auth and parses the response body as one JSON object. Restlet, I/O
	 * and JSON parse failures are logged and rethrown as FlServiceException.
	 */
	public JSONObject get(String url) throws FlServiceException {
		ClientResource resource = null;
		JSONObject result = null;
		JsonRepresentation represent = null;
		try {
			resource = RestletClientHttpHandler.getHandler()
					.getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login,
					password);
			resource.get();
			Response rtrn = resource.getResponse();
			logger.debug("Resource status:"+resource.getStatus());
			// On a failed status the body text becomes the exception message; a failure while
			// reading that text ends up in the IOException branch.
			if (!rtrn.getStatus().isSuccess()) {
				throw new FlServiceException(rtrn.getEntity().getText());
			}
			// The representation is kept in a field declared before the try so that the finally
			// block can release it.
			represent = new JsonRepresentation(
					rtrn.getEntity());
			result=represent.getJsonObject();
		} catch (ResourceException e) {
			logger.error("Error GETing hub customization", e);
			throw new FlServiceException(e);
		} catch (IOException e) {
			logger.error("Error GETing hub customization", e);
			throw new FlServiceException(e);
		} catch (JSONException e) {
			logger.error("Error GETing hub customization", e);
			throw new FlServiceException(e);
		}finally{
			// Runs on success and on failure; resource may still be null if getClientResource
			// threw, and represent is null whenever the code never reached parsing.
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			if(represent!=null){
				represent.release();
			}
		}
		return result;
	}

	/**
	 * Posts jsonString as UTF-8 application/json and returns nothing. Only the status is checked,
	 * and the response body is ignored on success.
	 */
	public void set(String url, String jsonString) throws FlServiceException {
		Representation json = new JsonRepresentation(jsonString);
		json.setMediaType(MediaType.APPLICATION_JSON);
		json.setCharacterSet(CharacterSet.UTF_8);
		ClientResource resource = null;
		try {
			resource = RestletClientHttpHandler.getHandler()
					.getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login,
					password);
			resource.post(json);
			logger.debug("Resource status:"+resource.getStatus());
			Response response = resource.getResponse();
			if (!response.getStatus().isSuccess()) {
				// The inner try exists because getText can throw IOException, which the outer try
				// does not catch.
				try {
					throw new FlServiceException(response
							.getEntity().getText());
				} catch (IOException e) {
					throw new FlServiceException(e);
				}
			}
		} catch (ResourceException e) {
			logger.error("Error setting hub customization", e);
			throw new FlServiceException(e);
		} finally {
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			// The request representation is created before the try, so it can always be released
			// here.
			json.release();
		}
	}

	/**
	 * The URL is host followed by the "GetUrl" option, passed with a null default. For example,
	 * host "H" and option "/c" give "H/c".
	 */
	public JSONObject get() throws FlServiceException {
		return get(this.host + getOption("GetUrl", null));
	}

	public void set(String jsonString) throws FlServiceException {
		set(
				this.host + getOption("SetUrl", null),
				jsonString
				);
	}
}
