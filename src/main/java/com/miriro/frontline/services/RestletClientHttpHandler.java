/*
 * Hands out one lazily created shared instance. Each getClientResource call makes a new
 * ClientResource for the URL, and closeClientResource releases a resource when its call is done,
 * so a caller pairs each get with a close.
 */
package com.miriro.frontline.services;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.resource.ClientResource;

/**
 * Single point where the hub clients get the HTTP client resource of a URL and give it back once
 * the call is over.
 */
public class RestletClientHttpHandler {

	private static final Log logger = LogFactory.getLog(RestletClientHttpHandler.class);

	private static RestletClientHttpHandler handler = null;

	private RestletClientHttpHandler() {
	}

	/**
	 * The method is synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized RestletClientHttpHandler getHandler() {
		if (handler == null) {
			handler = new RestletClientHttpHandler();
		}
		return handler;
	}

	public ClientResource getClientResource(String url) {
		logger.debug("client resource for url [" + url + "]");
		// Nothing is reused between calls; each URL request gets a fresh resource.
		return new ClientResource(url);
	}

	/**
	 * Releases the response and the connection of the resource; a null resource (the call failed
	 * before it was made) is ignored.
	 */
	public void closeClientResource(ClientResource resource) {
		if (resource != null) {
			resource.release();
		}
	}
}
