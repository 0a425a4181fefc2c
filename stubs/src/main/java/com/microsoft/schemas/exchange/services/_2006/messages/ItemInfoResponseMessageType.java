// Stand-in for the generated EWS type ItemInfoResponseMessageType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;

public class ItemInfoResponseMessageType extends ResponseMessageType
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
