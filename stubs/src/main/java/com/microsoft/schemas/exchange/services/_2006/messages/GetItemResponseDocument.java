// Stand-in for the generated EWS document type GetItemResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

/**
 * No Factory here, so it cannot be parsed from XML.
 */
public class GetItemResponseDocument
{
	private BaseResponseMessageType getItemResponse;

	public BaseResponseMessageType getGetItemResponse()
	{
		return getItemResponse;
	}

	public BaseResponseMessageType addNewGetItemResponse()
	{
		getItemResponse = new BaseResponseMessageType();
		return getItemResponse;
	}
}
