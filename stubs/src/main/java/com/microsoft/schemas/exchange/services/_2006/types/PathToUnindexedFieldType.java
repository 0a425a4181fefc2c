// Stand-in for the generated EWS type PathToUnindexedFieldType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class PathToUnindexedFieldType
{
	private UnindexedFieldURIType.Enum fieldURI;

	public UnindexedFieldURIType.Enum getFieldURI()
	{
		return fieldURI;
	}

	public void setFieldURI(UnindexedFieldURIType.Enum fieldURI)
	{
		this.fieldURI = fieldURI;
	}
}
