// Stand-in for the generated EWS type ResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;

public class ResponseMessageType
{
	private ResponseClassType.Enum responseClass;
	private ResponseCodeType.Enum responseCode;
	private String messageText;
	private MessageXml messageXml;

	public ResponseClassType.Enum getResponseClass()
	{
		return responseClass;
	}

	public void setResponseClass(ResponseClassType.Enum responseClass)
	{
		this.responseClass = responseClass;
	}

	public ResponseCodeType.Enum getResponseCode()
	{
		return responseCode;
	}

	public void setResponseCode(ResponseCodeType.Enum responseCode)
	{
		this.responseCode = responseCode;
	}

	public String getMessageText()
	{
		return messageText;
	}

	public void setMessageText(String messageText)
	{
		this.messageText = messageText;
	}

	/** Extra error details; the stand-in server gives none, so this stays null as when the element is absent. */
	public MessageXml getMessageXml()
	{
		return messageXml;
	}

	@Override
	public String toString()
	{
		// Built by plain concatenation, with no namespace and messageText inserted as is; a
		// generated XMLBeans object prints its serialized XML.
		return "<ResponseMessage ResponseClass=\"" + responseClass + "\"><MessageText>" + (messageText == null ? "" : messageText)
			+ "</MessageText><ResponseCode>" + responseCode + "</ResponseCode></ResponseMessage>";
	}

	public static class MessageXml
	{
	}
}
