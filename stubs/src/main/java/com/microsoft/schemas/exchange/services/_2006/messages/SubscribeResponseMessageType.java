// Stand-in for the generated EWS type SubscribeResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class SubscribeResponseMessageType extends ResponseMessageType
{
	private String subscriptionId;
	private String watermark;

	public String getSubscriptionId()
	{
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId)
	{
		this.subscriptionId = subscriptionId;
	}

	public String getWatermark()
	{
		return watermark;
	}

	public void setWatermark(String watermark)
	{
		this.watermark = watermark;
	}
}
