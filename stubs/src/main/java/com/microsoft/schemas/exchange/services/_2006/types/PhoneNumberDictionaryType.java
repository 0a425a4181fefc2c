// Stand-in for the generated EWS type PhoneNumberDictionaryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberDictionaryType
{
	private final List<PhoneNumberDictionaryEntryType> entry = new ArrayList<PhoneNumberDictionaryEntryType>();

	public PhoneNumberDictionaryEntryType addNewEntry()
	{
		PhoneNumberDictionaryEntryType x = new PhoneNumberDictionaryEntryType();
		entry.add(x);
		return x;
	}
}
