// Stand-in for the generated EWS document type GetItemDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class GetItemDocument
{
	private GetItemType getItem;

	public GetItemType getGetItem()
	{
		return getItem;
	}

	public GetItemType addNewGetItem()
	{
		getItem = new GetItemType();
		return getItem;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static GetItemDocument newInstance()
		{
			return new GetItemDocument();
		}
	}
}
