package com.miriro.frontline.webservicessubscription;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FrontlineException;

/**
 * Allow to manage service subscription.
 */
public interface SubscriptionManager {

	/**
	 * Subscribe the actor to the service.
	 * @param actor
	 * @param serviceCode
	 * @throws FrontlineException
	 */
	public void subscribe(ActorBean actor, SubscriptionService serviceCode) throws FrontlineException;

	/**
	 * UnSubscribe the actor to the service.
	 * @param actor
	 * @param serviceCode
	 * @throws FrontlineException
	 */
	public void unsubscribe(ActorBean actor, SubscriptionService serviceCode) throws FrontlineException;

	/**
	 * Check if the actor is subscribe to the service.
	 * @param actor
	 * @param serviceCode
	 * @return true if the hub reports the service as activated for the actor
	 * @throws FrontlineException
	 */
	public boolean hasSubscription(ActorBean actor, SubscriptionService serviceCode) throws FrontlineException;
}
