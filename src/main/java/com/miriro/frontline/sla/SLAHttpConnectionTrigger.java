package com.miriro.frontline.sla;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sample of HTTP trigger
 * 
 *
 */
public class SLAHttpConnectionTrigger extends SLATrigger {
	
	/**
	 * Logger for this class
	 */
	private static final Log logger = LogFactory
			.getLog(SLAHttpConnectionTrigger.class);
	/**
	 * URL called by this trigger.
	 */
	private String url = null;

	/**
	 * call by triggers when the local database of the watched objects has to be
	 * updated
	 * 
	 * @param src
	 *            the updated object
	 */
	@Override
	public void objectChanged(BasicBean src) {
		HttpClient client = new HttpClient();

		StringBuffer completeUrl = new StringBuffer(url);
		// Uses "&" when the configured URL already has a query string and "?" otherwise. For
		// example, "x?a=1" becomes "x?a=1&type=T".
		completeUrl.append((completeUrl.indexOf("?") > -1) ? "&" : "?");
		completeUrl.append("type=");
		completeUrl.append(src.getSqlTableName());
		try {
			// The "&id=" part is appended before getID, so a bean without an ID still sends "&id="
			// with an empty value.
			completeUrl.append("&id=");
			completeUrl.append(src.getID());
		} catch (FieldNotInitializedException fnie) {
		}
		
		HttpMethod method = new GetMethod(completeUrl.toString());
		method.setFollowRedirects(true);

		String responseBody = null;
		try {
			client.executeMethod(method);
			responseBody = method.getResponseBodyAsString();
		} catch (HttpException he) {
			logger.error("Http error connecting to '" + completeUrl.toString()
					+ "'");
			logger.error(he.getMessage());
		} catch (IOException ioe) {
			logger.error("Unable to connect to '" + completeUrl.toString()
					+ "'");
		}
		
		// responseBody stays null when the request failed, so only a response of exactly "KO"
		// takes this branch.
		if ("KO".equals(responseBody)) {
			logger
					.debug("[SLAHttpConnectionTrigger::objectChanged] unable to register "
							+ src);
		} else {
			logger
					.debug("[SLAHttpConnectionTrigger::objectChanged] unable to register "
							+ src + " to " + completeUrl.toString());
		}
	}

	/**
	 * Called when everything is loaded and needs to initialize
	 * @param beanID id of the bean monitored by SLA supervisor
	 */
	@Override
	public void objectInitialized(String beanID) {
		
	}

	/**
	 * Initialize the SLA trigger
	 * @param params map of initialization parameters
	 */
	@SuppressWarnings("unchecked")
	@Override
    protected void initialize(Map params) {
		// Taken from the "url" parameter; objectChanged passes it to a StringBuffer, so the
		// parameter must be present.
		url = (String) params.get("url");
	}

}
