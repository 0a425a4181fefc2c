// Stand-in for the generated EWS type PathToExtendedFieldType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class PathToExtendedFieldType
{
	private DistinguishedPropertySetType.Enum distinguishedPropertySetId;
	private String propertyTag;
	private Integer propertyId;
	private MapiPropertyTypeType.Enum propertyType;

	public DistinguishedPropertySetType.Enum getDistinguishedPropertySetId()
	{
		return distinguishedPropertySetId;
	}

	public void setDistinguishedPropertySetId(DistinguishedPropertySetType.Enum distinguishedPropertySetId)
	{
		this.distinguishedPropertySetId = distinguishedPropertySetId;
	}

	public String getPropertyTag()
	{
		return propertyTag;
	}

	public void setPropertyTag(String propertyTag)
	{
		this.propertyTag = propertyTag;
	}

	/** 0 when the path names its property by tag instead of id, as the generated getter gives for an absent attribute. */
	public int getPropertyId()
	{
		return propertyId == null ? 0 : propertyId.intValue();
	}

	public boolean isSetPropertyId()
	{
		return propertyId != null;
	}

	public void setPropertyId(int propertyId)
	{
		this.propertyId = Integer.valueOf(propertyId);
	}

	/**
	 * Write-only here; the generated type has getPropertyType.
	 */
	public void setPropertyType(MapiPropertyTypeType.Enum propertyType)
	{
		this.propertyType = propertyType;
	}
}
