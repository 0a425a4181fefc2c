// Stand-in for the generated EWS document type UpdateItemDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class UpdateItemDocument
{
	private UpdateItemType updateItem;

	public UpdateItemType getUpdateItem()
	{
		return updateItem;
	}

	public UpdateItemType addNewUpdateItem()
	{
		updateItem = new UpdateItemType();
		return updateItem;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static UpdateItemDocument newInstance()
		{
			return new UpdateItemDocument();
		}
	}
}
