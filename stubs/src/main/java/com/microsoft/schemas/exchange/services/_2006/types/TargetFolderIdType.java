// Stand-in for the generated EWS type TargetFolderIdType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class TargetFolderIdType
{
	private FolderIdType folderId;
	private DistinguishedFolderIdType distinguishedFolderId;

	public FolderIdType getFolderId()
	{
		return folderId;
	}

	/**
	 * Keeps the reference; the XMLBeans setter copies the value into the document.
	 */
	public void setFolderId(FolderIdType folderId)
	{
		this.folderId = folderId;
	}

	public DistinguishedFolderIdType getDistinguishedFolderId()
	{
		return distinguishedFolderId;
	}

	public void setDistinguishedFolderId(DistinguishedFolderIdType distinguishedFolderId)
	{
		this.distinguishedFolderId = distinguishedFolderId;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static TargetFolderIdType newInstance()
		{
			return new TargetFolderIdType();
		}
	}
}
