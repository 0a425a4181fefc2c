/*
 * Sends alerts to a remote hub as JSON posted over HTTP with basic authentication. initialize must
 * run first, because it reads the host, login and password that posting relies on. Each typed set
 * call builds a JSON object string by hand, escaping text values, and passes it to set(String).
 * That method wraps the string as a UTF-8 JSON representation and posts it to the host joined with
 * the SetUrl option, where a non-success status becomes an FlServiceException.
 */
package com.miriro.frontline.services.alert.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.services.alert.AlertService;

import java.io.IOException;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.CharacterSet;
import org.restlet.data.MediaType;
import org.restlet.ext.json.JsonRepresentation;
import org.restlet.representation.Representation;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

public class HubAlertServiceImpl extends FlAbstractService implements AlertService {
	/**
	 * Values are written by name, so LICENCE becomes "AlmType" : "LICENCE".
	 */
	public enum AlertType { LICENCE, MASSMAILSIZE, SENDMAILNB, PUB_ACTION };
	public enum EventType { start, end, single };

	private static final Log logger = LogFactory.getLog(HubAlertServiceImpl.class);

	FlContext context = null;
	/**
	 * Set only by initialize; stays null if initialize is not called or the lookup fails.
	 */
	String host;
	String login;
	String password;
	
	@Override
	public void initialize(FlContext context) {
		this.context  = context;
		// Each parameter is read in its own try, so one failed lookup is logged without stopping
		// the others.
		try {
			host = context.getContextParameter("Hub.Option.Host");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub host", e1);
		}
		
		try {
			login = context.getContextParameter("Hub.Option.Login");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub login", e1);
		}
		
		try {
			password = context.getContextParameter("Hub.Option.Password");
		} catch (FrontlineException e1) {
			logger.error("Error when getting Hub password", e1);
		}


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

	public String set(String url, Representation rep) throws FlServiceException {
		ClientResource cr = null;
		String result = null;


		try {
			cr = RestletClientHttpHandler.getHandler()
					.getClientResource(url);

			// The handler supplies the client resource, and the finally block closes it on every
			// path.
			cr.setChallengeResponse(
					ChallengeScheme.HTTP_BASIC, login, password);

			cr.post(rep);
			logger.debug("Resource status:" + cr.getStatus());

			Response rtrn = cr.getResponse();
			// The body is read before the status check so that a failed response can supply the
			// exception message.
			result = rtrn.getEntity().getText();
			// This exception is not one of the caught types, so it reaches the caller after
			// finally runs. ResourceException and IOException are only logged, leaving result null
			// when they occur before the body is read.
			if (!rtrn.getStatus().isSuccess()) {
				throw new FlServiceException(result);
			}
		} catch (ResourceException e) {
			logger.error("Error posting hub alert", e);
		} catch (IOException e) {
			logger.error("Error posting hub alert", e);
		} finally {
			RestletClientHttpHandler.getHandler().closeClientResource(cr);
		}

		return result;
	}
	
	@Override
	public void set(AlertType type, String message) throws FlServiceException {
		// Example: LICENCE with the message say "hi" gives {"AlmType" : "LICENCE", "AlmMessage" :
		// "say \"hi\""}.
		String jsonString = "{\"AlmType\" : \"" + type.toString() + "\", " + "\"AlmMessage\" : \"" + escapeJson(message) + "\"}";
		
		set(jsonString);
	}
	
	@Override
	public void set(AlertType type, String emlID, int numItems, EventType eventType, Date timestamp, String opType, String pa_Message) throws FlServiceException {
		// Every value is written as a JSON string, numbers included: numItems 5 gives "Pa_Size_" :
		// "5", and eventType start gives "start".
		String jsonString = "{\"AlmType\" : \"" + type.toString() + "\", " + 
				"\"Pa_EmlID_\" : \"" + escapeJson(emlID) + "\", "+
				"\"Pa_Size_\" : \"" + numItems + "\", "+
				"\"Pa_EventType_\" : \"" + eventType.toString() + "\", "+
				"\"Pa_TimeStamp_\" : \"" + Utils.formatToWeb(timestamp, false) + "\", "+
				"\"Pa_TypeID_\" : \"" + escapeJson(opType) + "\", "+
				"\"Pa_Message_\" : \"" + escapeJson(pa_Message) + "\"}";
		
		set(jsonString);
	}

	
	public void set(String jsonString) throws FlServiceException {
		Representation rep = new JsonRepresentation(jsonString);
		rep.setMediaType(MediaType.APPLICATION_JSON);
		rep.setCharacterSet(CharacterSet.UTF_8);
		set(host + getOption("SetUrl",null), rep);
	}

	// Escapes a value so it can be placed inside a JSON string literal
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are replaced first so the backslashes added for quotes and control
		// characters are not doubled again.
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
	}

}
