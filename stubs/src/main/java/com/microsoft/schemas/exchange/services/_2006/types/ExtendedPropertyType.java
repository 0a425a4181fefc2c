// Stand-in for the generated EWS type ExtendedPropertyType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * setExtendedFieldURI keeps the given object, whereas XMLBeans setters copy it into their store.
 */
public class ExtendedPropertyType
{
	private PathToExtendedFieldType extendedFieldURI;
	private String value;
	private NonEmptyArrayOfPropertyValuesType values;

	public PathToExtendedFieldType getExtendedFieldURI()
	{
		return extendedFieldURI;
	}

	public void setExtendedFieldURI(PathToExtendedFieldType extendedFieldURI)
	{
		this.extendedFieldURI = extendedFieldURI;
	}

	public PathToExtendedFieldType addNewExtendedFieldURI()
	{
		extendedFieldURI = new PathToExtendedFieldType();
		return extendedFieldURI;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public NonEmptyArrayOfPropertyValuesType getValues()
	{
		return values;
	}

	public void setValues(NonEmptyArrayOfPropertyValuesType values)
	{
		this.values = values;
	}
}
