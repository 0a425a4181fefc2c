// Stand-in for the generated EWS type SubscribeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.PushSubscriptionRequestType;

public class SubscribeType
{
	private PushSubscriptionRequestType pushSubscriptionRequest;

	public PushSubscriptionRequestType getPushSubscriptionRequest()
	{
		return pushSubscriptionRequest;
	}

	public PushSubscriptionRequestType addNewPushSubscriptionRequest()
	{
		pushSubscriptionRequest = new PushSubscriptionRequestType();
		return pushSubscriptionRequest;
	}
}
