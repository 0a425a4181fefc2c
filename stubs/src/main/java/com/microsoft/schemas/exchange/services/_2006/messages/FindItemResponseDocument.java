// Stand-in for the generated EWS document type FindItemResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

/**
 * This stub has no nested Factory, unlike XMLBeans document types, so instances come only from the
 * public constructor.
 */
public class FindItemResponseDocument
{
	private BaseResponseMessageType findItemResponse;

	public BaseResponseMessageType getFindItemResponse()
	{
		return findItemResponse;
	}

	public BaseResponseMessageType addNewFindItemResponse()
	{
		findItemResponse = new BaseResponseMessageType();
		return findItemResponse;
	}
}
