// Stand-in for the generated EWS type NonEmptyArrayOfItemChangesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class NonEmptyArrayOfItemChangesType
{
	private final List<ItemChangeType> itemChange = new ArrayList<ItemChangeType>();

	public ItemChangeType[] getItemChangeArray()
	{
		return itemChange.toArray(new ItemChangeType[itemChange.size()]);
	}

	public ItemChangeType addNewItemChange()
	{
		ItemChangeType x = new ItemChangeType();
		itemChange.add(x);
		return x;
	}
}
