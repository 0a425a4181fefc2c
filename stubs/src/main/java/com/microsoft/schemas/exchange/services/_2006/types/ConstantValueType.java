// Stand-in for the generated EWS type ConstantValueType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ConstantValueType
{
	private String value;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
