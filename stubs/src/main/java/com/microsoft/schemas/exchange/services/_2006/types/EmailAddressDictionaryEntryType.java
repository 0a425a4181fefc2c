// Stand-in for the generated EWS type EmailAddressDictionaryEntryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * Setters only; values cannot be read back here.
 */
public class EmailAddressDictionaryEntryType
{
	private EmailAddressKeyType.Enum key;
	private String stringValue;

	public void setKey(EmailAddressKeyType.Enum key)
	{
		this.key = key;
	}

	public void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}
}
