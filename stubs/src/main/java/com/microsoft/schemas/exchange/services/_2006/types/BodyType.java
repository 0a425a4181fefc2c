// Stand-in for the generated EWS type BodyType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * Text and body type are plain fields, not an XMLBeans store.
 */
public class BodyType
{
	private BodyTypeType.Enum bodyType;
	private String stringValue;

	public BodyTypeType.Enum getBodyType()
	{
		return bodyType;
	}

	public void setBodyType(BodyTypeType.Enum bodyType)
	{
		this.bodyType = bodyType;
	}

	public String getStringValue()
	{
		return stringValue;
	}

	public void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static BodyType newInstance()
		{
			return new BodyType();
		}
	}
}
