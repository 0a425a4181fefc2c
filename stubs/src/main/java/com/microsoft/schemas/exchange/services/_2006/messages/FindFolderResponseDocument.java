// Stand-in for the generated EWS document type FindFolderResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

/**
 * This stub has no nested Factory, unlike XMLBeans document types, so instances come only from the
 * public constructor.
 */
public class FindFolderResponseDocument
{
	private BaseResponseMessageType findFolderResponse;

	public BaseResponseMessageType getFindFolderResponse()
	{
		return findFolderResponse;
	}

	public BaseResponseMessageType addNewFindFolderResponse()
	{
		findFolderResponse = new BaseResponseMessageType();
		return findFolderResponse;
	}
}
