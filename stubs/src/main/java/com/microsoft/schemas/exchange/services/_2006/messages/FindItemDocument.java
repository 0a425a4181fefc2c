// Stand-in for the generated EWS document type FindItemDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

public class FindItemDocument
{
	private FindItemType findItem;

	public FindItemType getFindItem()
	{
		return findItem;
	}

	public void setFindItem(FindItemType findItem)
	{
		this.findItem = findItem;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static FindItemDocument newInstance()
		{
			return new FindItemDocument();
		}
	}
}
