// Stand-in for the generated EWS type NonEmptyArrayOfItemChangeDescriptionsType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema's AppendToItemField and DeleteItemField lists are absent.
 */
public class NonEmptyArrayOfItemChangeDescriptionsType
{
	private final List<SetItemFieldType> setItemField = new ArrayList<SetItemFieldType>();

	public SetItemFieldType[] getSetItemFieldArray()
	{
		return setItemField.toArray(new SetItemFieldType[setItemField.size()]);
	}

	public SetItemFieldType addNewSetItemField()
	{
		SetItemFieldType x = new SetItemFieldType();
		setItemField.add(x);
		return x;
	}
}
