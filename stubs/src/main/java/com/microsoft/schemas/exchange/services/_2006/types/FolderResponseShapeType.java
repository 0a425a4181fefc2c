// Stand-in for the generated EWS type FolderResponseShapeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class FolderResponseShapeType
{
	private DefaultShapeNamesType.Enum baseShape;

	/**
	 * No getter here, unlike the generated type.
	 */
	public void setBaseShape(DefaultShapeNamesType.Enum baseShape)
	{
		this.baseShape = baseShape;
	}
}
