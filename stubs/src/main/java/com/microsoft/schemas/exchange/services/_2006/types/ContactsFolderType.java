// Stand-in for the generated EWS type ContactsFolderType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ContactsFolderType
{
	private FolderIdType folderId;
	private String displayName;

	public FolderIdType getFolderId()
	{
		return folderId;
	}

	public void setFolderId(FolderIdType folderId)
	{
		this.folderId = folderId;
	}

	/**
	 * Stored only; no getter exists here.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
