// Stand-in for the generated EWS type FindItemResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.FindItemParentType;

public class FindItemResponseMessageType extends ResponseMessageType
{
	private FindItemParentType rootFolder;

	public FindItemParentType getRootFolder()
	{
		return rootFolder;
	}

	public FindItemParentType addNewRootFolder()
	{
		rootFolder = new FindItemParentType();
		return rootFolder;
	}
}
