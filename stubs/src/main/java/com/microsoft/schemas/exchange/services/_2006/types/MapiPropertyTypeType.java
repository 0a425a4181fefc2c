// Stand-in for the generated EWS enumeration type MapiPropertyTypeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class MapiPropertyTypeType
{
	/**
	 * Schema types such as Integer and Boolean are absent here.
	 */
	public static final Enum BINARY = new Enum("Binary", 1);
	public static final Enum STRING = new Enum("String", 2);
	public static final Enum STRING_ARRAY = new Enum("StringArray", 3);

	private MapiPropertyTypeType()
	{
	}

	public static final class Enum extends StringEnumAbstractBase
	{
		private static final long serialVersionUID = 1L;

		private Enum(String s, int i)
		{
			super(s, i);
		}
	}
}
