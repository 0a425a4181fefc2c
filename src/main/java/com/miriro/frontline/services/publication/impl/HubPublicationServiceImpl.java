/*
 * Publishes messages to outlets through a remote Hub over HTTP with basic authentication.
 * initialize loads the host, login and password from the context. setOutletCode stores the outlet
 * and loads that outlet's key and secret values, and login stores the user token pair. publish
 * merges the token pair with the caller's JSON members and POSTs the result through set, while
 * getParamQuestions fetches the outlet's question set through get. Both depend on the state stored
 * earlier, so setOutletCode and login should come first. get throws on a non-success status but
 * logs transport, read and JSON errors and returns null; set throws on every failure it catches.
 */
package com.miriro.frontline.services.publication.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceError;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.publication.PublicationService;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;
import org.restlet.data.Status;
import org.restlet.ext.json.JsonRepresentation;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubPublicationServiceImpl extends FlAbstractService implements PublicationService {

	private static final Log logger = LogFactory.getLog(HubPublicationServiceImpl.class);

	FlContext context = null;

	String host;
	String login;
	String password;
	/**
	 * Filled by setOutletCode from the outlet-specific context parameters; null until then.
	 */
	String consumerKeyValue;
	String consumerSecretValue;
	/**
	 * Stored by login; until it is called, publish writes the text "null" into the JSON.
	 */
	String token;
	String tokenSecret;
	String outletCode;

	@Override
	public void initialize(FlContext context) throws FlServiceException {

		this.context = context;

		// Each lookup is separate, so a failing parameter is logged and only that field stays
		// null.
		try {
			this.host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub host", e);
		}
		try {
			this.login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub login", e);
		}
		try {
			this.password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e) {
			logger.error("Error when getting Hub password", e);
		}

	}

	@Override
	public String getAPIInfo() {
		return "version 1.0";
	}

	@Override
	public String getProviderId() {
		return "Hub";
	}

	@Override
	public String getProviderInfo() {
		return "Hub";
	}

	@Override
	public String getServiceStatus() {
		return null;
	}

	@Override
	public void login(String token, String tokenSecret) {
		// No network call is made here; the pair is only sent with the next publish.
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public JSONObject get(String url) throws FlServiceException {

		ClientResource resource = null;
		JSONObject jsonobject = null;
		JsonRepresentation represent = null;
		try {
			resource = RestletClientHttpHandler.getHandler().getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);

			resource.get();
			logger.debug("Resource status:" + resource.getStatus());
			Response resp = resource.getResponse();

			if (!resp.getStatus().isSuccess()) {
				// The code is the numeric HTTP status as a string, for example "404", and the
				// message is the status description.
				FlServiceError error = new FlServiceError("" + resp.getStatus().getCode(), resp.getStatus().getDescription());
				throw new FlServiceException("Hub error", error);
			}

			// A body that is not a JSON object raises JSONException, which is logged below, so the
			// method returns null.
			represent = new JsonRepresentation(resp.getEntity());
			jsonobject = represent.getJsonObject();

		} catch (ResourceException e) {
			logger.error("Error publishing hub filestorge", e);
		} catch (IOException e) {
			logger.error("Error publishing hub filestorge", e);
		} catch (JSONException e) {
			logger.error("Error publishing hub filestorge", e);
		} catch (NullPointerException e) {
		} finally {
			// Both the client resource and the parsed representation are released on every path.
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			if (represent != null) {
				represent.release();
			}
		}
		return jsonobject;
	}

	/**
	 * POSTs a UTF-8 JSON body to the Hub. A non-success status, transport error or read error
	 * raises FlServiceException.
	 */
	public void set(String url, String jsonString) throws FlServiceException {

		ClientResource resource = null;

		// The representation is built before the try so that finally can release it.
		Representation rep = new JsonRepresentation(jsonString);
		rep.setMediaType(MediaType.APPLICATION_JSON);
		rep.setCharacterSet(CharacterSet.UTF_8);

		try {
			resource = RestletClientHttpHandler.getHandler().getClientResource(url);
			resource.setChallengeResponse(ChallengeScheme.HTTP_BASIC, login, password);
			resource.post(rep);
			logger.debug("Resource status:" + resource.getStatus());
			Response resp = resource.getResponse();

			if (!resp.getStatus().isSuccess()) {
				FlServiceError error;
				// A 503 body is read as "code|text": "E12|Quota reached" gives code "Publication
				// error E12" with message "Quota reached", and "Busy" gives message "" because
				// split returns one element.
				if (resp.getStatus().equals(Status.SERVER_ERROR_SERVICE_UNAVAILABLE)) {
					// Body is "code|text"
					String[] msg = resp.getEntity().getText().split("\\|");
					String code = msg.length > 0 ? msg[0] : "";
					String text = msg.length > 1 ? msg[1] : "";
					error = new FlServiceError("Publication error "+code, text);

				} else{
					// Any other failing status, for example 401, becomes code "Hub error 401" with
					// the status description as the message.
					error = new FlServiceError("Hub error "+resp.getStatus().getCode(), resp.getStatus().getDescription());
				}
				throw new FlServiceException("", error);
			}

		} catch (ResourceException e) {
			logger.error("Error POSTing publication to hub filestorge", e);
			// The ResourceException's own status supplies the code and description here.
			throw new FlServiceException("Hub error", new FlServiceError("Hub error " + e.getStatus().getCode(), e.getStatus().getDescription()));
		} catch (IOException e) {
			logger.error("Error POSTing publication to hub filestorge", e);
			throw new FlServiceException("Hub error", new FlServiceError("Hub error", e.getMessage()));
		} finally {
			RestletClientHttpHandler.getHandler().closeClientResource(resource);
			if (rep != null) {
				rep.release();
			}
		}
	}

	@Override
	public JSONObject getParamQuestions() throws FlServiceException {
		String host  = this.host + getOption("QuestionsUrl", null);
		host+="/"+outletCode;
		return get(host);
	}

	@Override
	public void setOutletCode(String outletCode) throws FlServiceException {

		this.outletCode = outletCode;
		try {
			// For outlet "fb" the keys read are "Publication.fb.option.KeyValue" and
			// "Publication.fb.option.SecretValue"; outletCode is already stored even when one of
			// these lookups fails.
			consumerKeyValue = context.getContextParameter("Publication."+outletCode+".option.KeyValue");
			consumerSecretValue = context.getContextParameter("Publication."+outletCode+".option.SecretValue");
		} catch (FrontlineException e) {			
			throw new FlServiceException(e);
		}
	}

	@Override
	public void publish(String message) throws FlServiceException {
		// message must be one or more JSON members without braces, for example "\"text\":\"hi\"",
		// which yields {"token" : "t","tokenSecret" : "s","text":"hi"}.
		String jsonString= "{"
				+ "\"token\" : \""+token+"\","
				+ "\"tokenSecret\" : \""+tokenSecret+"\","				
				+ message
				+"}";

		String host  = this.host + getOption("PublicationUrl", null);
		String url = host +"/" + outletCode;

		if(!Utils.isEmpty(consumerKeyValue) && !Utils.isEmpty(consumerSecretValue)){
			url+="?kv="+consumerKeyValue+"&sv="+consumerSecretValue;
		}

		set(url,jsonString);
	}
}
