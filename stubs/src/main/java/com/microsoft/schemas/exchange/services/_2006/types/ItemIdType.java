// Stand-in for the generated EWS type ItemIdType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ItemIdType
{
	private String id;
	private String changeKey;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getChangeKey()
	{
		return changeKey;
	}

	public void setChangeKey(String changeKey)
	{
		this.changeKey = changeKey;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static ItemIdType newInstance()
		{
			return new ItemIdType();
		}
	}
}
