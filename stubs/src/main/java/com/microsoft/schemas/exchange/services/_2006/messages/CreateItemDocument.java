// Stand-in for the generated EWS document type CreateItemDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class CreateItemDocument
{
	private CreateItemType createItem;

	public CreateItemType getCreateItem()
	{
		return createItem;
	}

	public void setCreateItem(CreateItemType createItem)
	{
		this.createItem = createItem;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static CreateItemDocument newInstance()
		{
			return new CreateItemDocument();
		}
	}
}
