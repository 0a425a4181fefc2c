// Stand-in for the generated EWS type FolderIdType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class FolderIdType
{
	private String id;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		/**
		 * Gives a plain object, not an XMLBeans XmlObject.
		 */
		public static FolderIdType newInstance()
		{
			return new FolderIdType();
		}
	}
}
