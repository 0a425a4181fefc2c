// Stand-in for the generated EWS enumeration type PhysicalAddressIndexType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class PhysicalAddressIndexType
{
	public static final Enum NONE = new Enum("None", 1);
	public static final Enum BUSINESS = new Enum("Business", 2);
	public static final Enum HOME = new Enum("Home", 3);
	public static final Enum OTHER = new Enum("Other", 4);
	private static final StringEnumAbstractBase.Table TABLE = new StringEnumAbstractBase.Table(new Enum[] { NONE, BUSINESS, HOME, OTHER });

	private PhysicalAddressIndexType()
	{
	}

	public static final class Enum extends StringEnumAbstractBase
	{
		private static final long serialVersionUID = 1L;

		private Enum(String s, int i)
		{
			super(s, i);
		}

		/**
		 * No forInt lookup here, unlike the generated enum.
		 */
		public static Enum forString(String s)
		{
			return (Enum) TABLE.forString(s);
		}
	}
}
