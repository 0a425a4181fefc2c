// Stand-in for the generated EWS type ArrayOfFoldersType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only contacts folders, unlike the generated type.
 */
public class ArrayOfFoldersType
{
	private final List<ContactsFolderType> contactsFolder = new ArrayList<ContactsFolderType>();

	public ContactsFolderType[] getContactsFolderArray()
	{
		return contactsFolder.toArray(new ContactsFolderType[contactsFolder.size()]);
	}

	public ContactsFolderType addNewContactsFolder()
	{
		ContactsFolderType x = new ContactsFolderType();
		contactsFolder.add(x);
		return x;
	}
}
