// Stand-in for the generated EWS document type DeleteItemDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class DeleteItemDocument
{
	private DeleteItemType deleteItem;

	public DeleteItemType getDeleteItem()
	{
		return deleteItem;
	}

	public DeleteItemType addNewDeleteItem()
	{
		deleteItem = new DeleteItemType();
		return deleteItem;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static DeleteItemDocument newInstance()
		{
			return new DeleteItemDocument();
		}
	}
}
