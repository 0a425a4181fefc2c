// Stand-in for the generated EWS enumeration type DistinguishedPropertySetType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Only three of the generated type's property sets exist here.
 */
public final class DistinguishedPropertySetType
{
	public static final Enum MEETING = new Enum("Meeting", 1);
	public static final Enum COMMON = new Enum("Common", 2);
	public static final Enum PUBLIC_STRINGS = new Enum("PublicStrings", 3);

	private DistinguishedPropertySetType()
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
