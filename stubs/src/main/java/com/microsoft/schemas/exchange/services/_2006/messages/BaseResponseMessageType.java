// Stand-in for the generated EWS type BaseResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class BaseResponseMessageType
{
	private ArrayOfResponseMessagesType responseMessages;

	public ArrayOfResponseMessagesType getResponseMessages()
	{
		return responseMessages;
	}

	public ArrayOfResponseMessagesType addNewResponseMessages()
	{
		responseMessages = new ArrayOfResponseMessagesType();
		return responseMessages;
	}
}
