// Stand-in for the generated EWS type ItemResponseShapeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class ItemResponseShapeType
{
	private DefaultShapeNamesType.Enum baseShape;
	private BodyTypeResponseType.Enum bodyType;
	private NonEmptyArrayOfPathsToElementType additionalProperties;

	/**
	 * Base shape and body type are write-only here; the generated type has getters.
	 */
	public void setBaseShape(DefaultShapeNamesType.Enum baseShape)
	{
		this.baseShape = baseShape;
	}

	public void setBodyType(BodyTypeResponseType.Enum bodyType)
	{
		this.bodyType = bodyType;
	}

	public NonEmptyArrayOfPathsToElementType getAdditionalProperties()
	{
		return additionalProperties;
	}

	public void setAdditionalProperties(NonEmptyArrayOfPathsToElementType additionalProperties)
	{
		this.additionalProperties = additionalProperties;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static ItemResponseShapeType newInstance()
		{
			return new ItemResponseShapeType();
		}
	}
}
