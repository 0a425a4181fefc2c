// Stand-in for the generated EWS type PhysicalAddressDictionaryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class PhysicalAddressDictionaryType
{
	private final List<PhysicalAddressDictionaryEntryType> entry = new ArrayList<PhysicalAddressDictionaryEntryType>();

	public PhysicalAddressDictionaryEntryType addNewEntry()
	{
		PhysicalAddressDictionaryEntryType x = new PhysicalAddressDictionaryEntryType();
		entry.add(x);
		return x;
	}
}
