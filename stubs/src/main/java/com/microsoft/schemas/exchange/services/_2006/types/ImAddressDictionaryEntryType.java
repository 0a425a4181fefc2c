// Stand-in for the generated EWS type ImAddressDictionaryEntryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ImAddressDictionaryEntryType
{
	private ImAddressKeyType.Enum key;
	private String stringValue;

	public void setKey(ImAddressKeyType.Enum key)
	{
		this.key = key;
	}

	public void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}
}
