// Stand-in for the generated EWS type PhoneNumberDictionaryEntryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class PhoneNumberDictionaryEntryType
{
	private PhoneNumberKeyType.Enum key;
	private String stringValue;

	public void setKey(PhoneNumberKeyType.Enum key)
	{
		this.key = key;
	}

	public void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}
}
