// Stand-in for the generated EWS type FindFolderResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.FindFolderParentType;

public class FindFolderResponseMessageType extends ResponseMessageType
{
	private FindFolderParentType rootFolder;

	public FindFolderParentType getRootFolder()
	{
		return rootFolder;
	}

	public FindFolderParentType addNewRootFolder()
	{
		rootFolder = new FindFolderParentType();
		return rootFolder;
	}
}
