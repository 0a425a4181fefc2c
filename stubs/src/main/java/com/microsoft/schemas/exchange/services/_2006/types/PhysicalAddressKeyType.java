// Stand-in for the generated EWS enumeration type PhysicalAddressKeyType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class PhysicalAddressKeyType
{
	public static final Enum HOME = new Enum("Home", 1);
	public static final Enum BUSINESS = new Enum("Business", 2);
	public static final Enum OTHER = new Enum("Other", 3);

	private PhysicalAddressKeyType()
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
