// Stand-in for the generated EWS type NonEmptyArrayOfBaseItemIdsType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds item ids in plain lists, not in an XMLBeans XML store.
 */
public class NonEmptyArrayOfBaseItemIdsType
{
	private final List<ItemIdType> itemId = new ArrayList<ItemIdType>();
	private final List<OccurrenceItemIdType> occurrenceItemId = new ArrayList<OccurrenceItemIdType>();

	public ItemIdType[] getItemIdArray()
	{
		return itemId.toArray(new ItemIdType[itemId.size()]);
	}

	public ItemIdType addNewItemId()
	{
		ItemIdType x = new ItemIdType();
		itemId.add(x);
		return x;
	}

	public OccurrenceItemIdType[] getOccurrenceItemIdArray()
	{
		return occurrenceItemId.toArray(new OccurrenceItemIdType[occurrenceItemId.size()]);
	}

	public void setOccurrenceItemIdArray(OccurrenceItemIdType[] array)
	{
		occurrenceItemId.clear();
		for (OccurrenceItemIdType x : array)
			occurrenceItemId.add(x);
	}
}
