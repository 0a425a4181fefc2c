/*
 * Calls a remote hub's REST API to subscribe an actor to a service, unsubscribe it, or check its
 * subscription. Each method builds the same URL from the context's hub host, the service code and
 * the actor ID, gets a ClientResource from the shared Restlet handler and attaches HTTP Basic
 * credentials. The methods differ only in the verb used: POST with a form of actor fields, DELETE,
 * or GET. Hub failures are reported to callers as FrontlineException.
 */
package com.miriro.frontline.webservicessubscription.impl;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.services.RestletClientHttpHandler;
import com.miriro.frontline.webservicessubscription.SubscriptionManager;
import com.miriro.frontline.webservicessubscription.SubscriptionService;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.Form;
import org.restlet.resource.ClientResource;
import org.restlet.resource.ResourceException;

/**
 * Allow to manage service subscription.
 */
public class SubscriptionManagerImpl implements SubscriptionManager {

	private static final Log logger = LogFactory.getLog(SubscriptionManagerImpl.class);

	/**
	 * Supplies the Hub.Option.Host, Login and Password parameters that every call reads when it
	 * builds its request.
	 */
	private FlContext context;	
	
	public SubscriptionManagerImpl(FlContext context) {
		this.context = context;
	}

	/** @see SubscriptionManager */
	public void subscribe(ActorBean actor, SubscriptionService serviceCode) throws FrontlineException {

		String url = context.getContextParameter("Hub.Option.Host") + "/service/subscription/webservice/" + serviceCode.getCode() + "?actor=" + actor.getID();

		ClientResource ressource = RestletClientHttpHandler.getHandler().getClientResource(url);
		// The hub requires HTTP Basic authentication, with the login and password read from the
		// context on each call.
		ressource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,
				context.getContextParameter("Hub.Option.Login"),
				context.getContextParameter("Hub.Option.Password"));

		Form data = new Form();

		// Each actor field is optional: when its getter throws FieldNotInitializedException, the
		// field is left out of the form and the remaining fields are still sent.
		try {
			data.add("ActFstName", actor.getActFstName());
		} catch (FieldNotInitializedException e) {
			// do nothing
		}
		try {
			data.add("ActName", actor.getActName());
		} catch (FieldNotInitializedException e) {
			// do nothing
		}
		try {
			data.add("ActCode", actor.getActCode());
		} catch (FieldNotInitializedException e) {
			// do nothing
		}
		try {
			data.add("ActMail", actor.getActMail());
		} catch (FieldNotInitializedException e) {
			// do nothing
		}
		try {
			data.add("ActPhone", actor.getActPhone());
		} catch (FieldNotInitializedException e) {
			// do nothing
		}
		try {
			data.add("ActFunction", actor.getActFunction());
		} catch (FieldNotInitializedException e) {
			// do nothing
		}

		logger.info("Call subscription service hub API -> " + url + " for actor " + actor.getID());
		// Logs the form in URL-encoded form, for example "ActName=Doe&ActCode=A1", with fields in
		// the order they were added.
		logger.info("Data: " + data.getQueryString());

		try {
			ressource.post(data);
			logger.info("hub return :\n" + ressource.getResponse().getEntityAsText());
			// The status is also checked after a post that throws nothing, so an error status
			// still fails the subscription.
			if (ressource.getResponse().getStatus().isError()) {
				throw new FrontlineException("Not able to subcribe actor to service " + serviceCode.getCode() + " hub API return " + ressource.getResponse().getStatus().getCode() + " code.");
			}
		} catch (ResourceException e) {
			throw new FrontlineException("Not able to subcribe actor to service " + serviceCode.getCode(), e);
		}

		ressource.getResponse().getEntityAsText();
	}

	/** @see SubscriptionManager */
	public void unsubscribe(ActorBean actor, SubscriptionService serviceCode) throws FrontlineException {

		String url = context.getContextParameter("Hub.Option.Host") + "/service/subscription/webservice/" + serviceCode.getCode() + "?actor=" + actor.getID();

		ClientResource ressource = RestletClientHttpHandler.getHandler().getClientResource(url);
		ressource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,
				context.getContextParameter("Hub.Option.Login"),
				context.getContextParameter("Hub.Option.Password"));

		logger.info("Call unsubscription service hub API -> " + url + " for actor " + actor.getID());

		try {
			// When delete throws but the response status is not an error, the exception is dropped
			// and the method returns normally.
			ressource.delete();
			logger.info("hub return :\n" + ressource.getResponse().getEntityAsText());
		} catch (ResourceException e) {

			// TODO Handle status code for hub code
			if (ressource.getResponse().getStatus().isError()) {
				// Any client, server or connector error status is rethrown as a FrontlineException.
				throw new FrontlineException("Not able to unsubcribe actor to service " + serviceCode.getCode(), e);
			}
		}
	}

	/** @see SubscriptionManager */
	public boolean hasSubscription(ActorBean actor, SubscriptionService serviceCode) throws FrontlineException {
		String url = context.getContextParameter("Hub.Option.Host") + "/service/subscription/webservice/" + serviceCode.getCode() + "?actor=" + actor.getID();

		ClientResource ressource = RestletClientHttpHandler.getHandler().getClientResource(url);
		ressource.setChallengeResponse(ChallengeScheme.HTTP_BASIC,
				context.getContextParameter("Hub.Option.Login"),
				context.getContextParameter("Hub.Option.Password"));

		logger.info("Call get is webservice activated API -> " + url + " for actor " + actor.getID());

		// Stays false unless the GET succeeds and the body matches exactly.
		boolean isActivated = false;
		try {
			ressource.get();
			logger.info("hub return :\n" + ressource.getResponse().getEntityAsText());
			// StringUtils.equals is null-safe and case-sensitive, so a null body, "activated" or
			// "ACTIVATED" with trailing whitespace all give false.
			isActivated =  StringUtils.equals("ACTIVATED", ressource.getResponse().getEntityAsText());
		} catch (ResourceException e) {
			// The cause is only logged here, because the FrontlineException that follows is
			// created without it.
			logger.error("Not able to get actor to statut " + serviceCode.getCode(), e);
			throw new FrontlineException();			
		}
		
		return isActivated;
	}
}
