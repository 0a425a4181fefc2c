// Stand-in for the generated EWS type ItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holds only a subset of the schema's item fields, and item class and categories are write-only
 * here.
 */
public class ItemType
{
	private ItemIdType itemId;
	private String itemClass;
	private String subject;
	private BodyType body;
	private SensitivityChoicesType.Enum sensitivity;
	private ArrayOfStringsType categories;
	private Calendar lastModifiedTime;
	private final List<ExtendedPropertyType> extendedProperty = new ArrayList<ExtendedPropertyType>();

	public ItemIdType getItemId()
	{
		return itemId;
	}

	public void setItemId(ItemIdType itemId)
	{
		this.itemId = itemId;
	}

	public void setItemClass(String itemClass)
	{
		this.itemClass = itemClass;
	}

	public String getSubject()
	{
		return subject;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public BodyType getBody()
	{
		return body;
	}

	public void setBody(BodyType body)
	{
		this.body = body;
	}

	public SensitivityChoicesType.Enum getSensitivity()
	{
		return sensitivity;
	}

	public void setSensitivity(SensitivityChoicesType.Enum sensitivity)
	{
		this.sensitivity = sensitivity;
	}

	public void setCategories(ArrayOfStringsType categories)
	{
		this.categories = categories;
	}

	public Calendar getLastModifiedTime()
	{
		return lastModifiedTime;
	}

	public void setLastModifiedTime(Calendar lastModifiedTime)
	{
		this.lastModifiedTime = lastModifiedTime;
	}

	public ExtendedPropertyType[] getExtendedPropertyArray()
	{
		return extendedProperty.toArray(new ExtendedPropertyType[extendedProperty.size()]);
	}

	public void setExtendedPropertyArray(ExtendedPropertyType[] array)
	{
		extendedProperty.clear();
		for (ExtendedPropertyType x : array)
			extendedProperty.add(x);
	}

	public ExtendedPropertyType addNewExtendedProperty()
	{
		ExtendedPropertyType x = new ExtendedPropertyType();
		extendedProperty.add(x);
		return x;
	}
}
