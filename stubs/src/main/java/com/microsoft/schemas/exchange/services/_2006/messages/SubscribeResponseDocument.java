// Stand-in for the generated EWS document type SubscribeResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

/**
 * No Factory here, so it cannot be parsed from XML.
 */
public class SubscribeResponseDocument
{
	private SubscribeResponseType subscribeResponse;

	public SubscribeResponseType getSubscribeResponse()
	{
		return subscribeResponse;
	}

	public SubscribeResponseType addNewSubscribeResponse()
	{
		subscribeResponse = new SubscribeResponseType();
		return subscribeResponse;
	}
}
