// Stand-in for the generated EWS type ItemChangeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ItemChangeType
{
	private ItemIdType itemId;
	private NonEmptyArrayOfItemChangeDescriptionsType updates;

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public ItemIdType addNewItemId()
	{
		itemId = new ItemIdType();
		return itemId;
	}

	public NonEmptyArrayOfItemChangeDescriptionsType getUpdates()
	{
		return updates;
	}

	/**
	 * Replaces earlier updates, where XMLBeans would append another element.
	 */
	public NonEmptyArrayOfItemChangeDescriptionsType addNewUpdates()
	{
		updates = new NonEmptyArrayOfItemChangeDescriptionsType();
		return updates;
	}
}
