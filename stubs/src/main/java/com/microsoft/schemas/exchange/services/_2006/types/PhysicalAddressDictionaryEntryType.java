// Stand-in for the generated EWS type PhysicalAddressDictionaryEntryType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * All fields are write-only here; the generated type has getters.
 */
public class PhysicalAddressDictionaryEntryType
{
	private PhysicalAddressKeyType.Enum key;
	private String street;
	private String city;
	private String state;
	private String countryOrRegion;
	private String postalCode;

	public void setKey(PhysicalAddressKeyType.Enum key)
	{
		this.key = key;
	}

	public void setStreet(String street)
	{
		this.street = street;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setCountryOrRegion(String countryOrRegion)
	{
		this.countryOrRegion = countryOrRegion;
	}

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}
}
