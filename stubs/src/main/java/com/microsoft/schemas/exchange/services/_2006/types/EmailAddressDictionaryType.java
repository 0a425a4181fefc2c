// Stand-in for the generated EWS type EmailAddressDictionaryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class EmailAddressDictionaryType
{
	private final List<EmailAddressDictionaryEntryType> entry = new ArrayList<EmailAddressDictionaryEntryType>();

	/**
	 * Entries go in, but no getter returns them here.
	 */
	public EmailAddressDictionaryEntryType addNewEntry()
	{
		EmailAddressDictionaryEntryType x = new EmailAddressDictionaryEntryType();
		entry.add(x);
		return x;
	}
}
