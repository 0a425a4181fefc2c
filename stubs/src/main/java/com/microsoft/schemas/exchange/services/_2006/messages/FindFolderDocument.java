// Stand-in for the generated EWS document type FindFolderDocument (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

/**
 * A plain class with a public constructor in this stub, whereas XMLBeans generates this type as an
 * interface built through its Factory.
 */
public class FindFolderDocument
{
	private FindFolderType findFolder;

	public FindFolderType getFindFolder()
	{
		return findFolder;
	}

	public FindFolderType addNewFindFolder()
	{
		findFolder = new FindFolderType();
		return findFolder;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static FindFolderDocument newInstance()
		{
			return new FindFolderDocument();
		}
	}
}
