// Stand-in for the generated EWS enumeration type BodyTypeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class BodyTypeType
{
	public static final Enum HTML = new Enum("HTML", 1);
	public static final Enum TEXT = new Enum("Text", 2);

	private BodyTypeType()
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
