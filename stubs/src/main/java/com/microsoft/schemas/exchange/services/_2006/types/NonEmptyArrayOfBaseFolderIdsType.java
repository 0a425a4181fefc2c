// Stand-in for the generated EWS type NonEmptyArrayOfBaseFolderIdsType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the generated XMLBeans interface over an XML store, this keeps the folder ids in two
 * plain lists, with no XML form.
 */
public class NonEmptyArrayOfBaseFolderIdsType
{
	private final List<FolderIdType> folderId = new ArrayList<FolderIdType>();
	private final List<DistinguishedFolderIdType> distinguishedFolderId = new ArrayList<DistinguishedFolderIdType>();

	public FolderIdType[] getFolderIdArray()
	{
		return folderId.toArray(new FolderIdType[folderId.size()]);
	}

	public FolderIdType addNewFolderId()
	{
		FolderIdType x = new FolderIdType();
		folderId.add(x);
		return x;
	}

	public DistinguishedFolderIdType[] getDistinguishedFolderIdArray()
	{
		return distinguishedFolderId.toArray(new DistinguishedFolderIdType[distinguishedFolderId.size()]);
	}

	public void setDistinguishedFolderIdArray(DistinguishedFolderIdType[] array)
	{
		distinguishedFolderId.clear();
		for (DistinguishedFolderIdType x : array)
			distinguishedFolderId.add(x);
	}

	public DistinguishedFolderIdType addNewDistinguishedFolderId()
	{
		DistinguishedFolderIdType x = new DistinguishedFolderIdType();
		distinguishedFolderId.add(x);
		return x;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static NonEmptyArrayOfBaseFolderIdsType newInstance()
		{
			return new NonEmptyArrayOfBaseFolderIdsType();
		}
	}
}
