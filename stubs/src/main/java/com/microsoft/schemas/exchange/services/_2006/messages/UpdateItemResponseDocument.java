// Stand-in for the generated EWS document type UpdateItemResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

/**
 * No Factory here, so it cannot be parsed from XML.
 */
public class UpdateItemResponseDocument
{
	private BaseResponseMessageType updateItemResponse;

	public BaseResponseMessageType getUpdateItemResponse()
	{
		return updateItemResponse;
	}

	public BaseResponseMessageType addNewUpdateItemResponse()
	{
		updateItemResponse = new BaseResponseMessageType();
		return updateItemResponse;
	}
}
