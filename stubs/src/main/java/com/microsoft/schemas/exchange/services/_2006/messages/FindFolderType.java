// Stand-in for the generated EWS type FindFolderType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;

public class FindFolderType
{
	private FolderQueryTraversalType.Enum traversal;
	private FolderResponseShapeType folderShape;
	private NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
	private RestrictionType restriction;

	public FolderQueryTraversalType.Enum getTraversal()
	{
		return traversal;
	}

	public void setTraversal(FolderQueryTraversalType.Enum traversal)
	{
		this.traversal = traversal;
	}

	/**
	 * This stub only adds a new folder shape, with no getter or setter for it, though XMLBeans
	 * generates all three for such an element.
	 */
	public FolderResponseShapeType addNewFolderShape()
	{
		folderShape = new FolderResponseShapeType();
		return folderShape;
	}

	public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds()
	{
		return parentFolderIds;
	}

	public NonEmptyArrayOfBaseFolderIdsType addNewParentFolderIds()
	{
		parentFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
		return parentFolderIds;
	}

	public RestrictionType getRestriction()
	{
		return restriction;
	}

	public RestrictionType addNewRestriction()
	{
		restriction = new RestrictionType();
		return restriction;
	}
}
