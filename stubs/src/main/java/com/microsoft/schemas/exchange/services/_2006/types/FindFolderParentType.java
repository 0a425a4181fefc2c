// Stand-in for the generated EWS type FindFolderParentType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class FindFolderParentType
{
	private ArrayOfFoldersType folders;

	public ArrayOfFoldersType getFolders()
	{
		return folders;
	}

	public ArrayOfFoldersType addNewFolders()
	{
		folders = new ArrayOfFoldersType();
		return folders;
	}
}
