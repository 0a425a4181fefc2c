// Stand-in for the generated EWS document type CreateItemResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class CreateItemResponseDocument
{
	private BaseResponseMessageType createItemResponse;

	public BaseResponseMessageType getCreateItemResponse()
	{
		return createItemResponse;
	}

	public BaseResponseMessageType addNewCreateItemResponse()
	{
		createItemResponse = new BaseResponseMessageType();
		return createItemResponse;
	}
}
