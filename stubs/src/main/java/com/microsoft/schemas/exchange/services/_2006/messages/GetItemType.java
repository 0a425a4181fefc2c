// Stand-in for the generated EWS type GetItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

/**
 * Plain fields; unlike XMLBeans, addNew methods just construct and store objects.
 */
public class GetItemType
{
	private ItemResponseShapeType itemShape;
	private NonEmptyArrayOfBaseItemIdsType itemIds;

	public ItemResponseShapeType getItemShape()
	{
		return itemShape;
	}

	public ItemResponseShapeType addNewItemShape()
	{
		itemShape = new ItemResponseShapeType();
		return itemShape;
	}

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public NonEmptyArrayOfBaseItemIdsType addNewItemIds()
	{
		itemIds = new NonEmptyArrayOfBaseItemIdsType();
		return itemIds;
	}
}
