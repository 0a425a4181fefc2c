// Stand-in for the generated EWS type ImAddressDictionaryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries are add-only here, unlike the generated type.
 */
public class ImAddressDictionaryType
{
	private final List<ImAddressDictionaryEntryType> entry = new ArrayList<ImAddressDictionaryEntryType>();

	public ImAddressDictionaryEntryType addNewEntry()
	{
		ImAddressDictionaryEntryType x = new ImAddressDictionaryEntryType();
		entry.add(x);
		return x;
	}
}
