// Stand-in for the generated EWS document type DeleteItemResponseDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class DeleteItemResponseDocument
{
	private DeleteItemResponseType deleteItemResponse;

	public DeleteItemResponseType getDeleteItemResponse()
	{
		return deleteItemResponse;
	}

	public DeleteItemResponseType addNewDeleteItemResponse()
	{
		deleteItemResponse = new DeleteItemResponseType();
		return deleteItemResponse;
	}
}
