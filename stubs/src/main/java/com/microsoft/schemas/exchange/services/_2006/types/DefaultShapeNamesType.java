// Stand-in for the generated EWS enumeration type DefaultShapeNamesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class DefaultShapeNamesType
{
	public static final Enum ID_ONLY = new Enum("IdOnly", 1);
	public static final Enum DEFAULT = new Enum("Default", 2);
	public static final Enum ALL_PROPERTIES = new Enum("AllProperties", 3);

	private DefaultShapeNamesType()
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
