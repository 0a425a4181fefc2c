// Stand-in for the generated EWS type FindItemParentType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class FindItemParentType
{
	private ArrayOfRealItemsType items;

	public ArrayOfRealItemsType getItems()
	{
		return items;
	}

	public ArrayOfRealItemsType addNewItems()
	{
		items = new ArrayOfRealItemsType();
		return items;
	}
}
