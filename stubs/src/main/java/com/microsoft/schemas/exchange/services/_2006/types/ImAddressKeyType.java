// Stand-in for the generated EWS enumeration type ImAddressKeyType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class ImAddressKeyType
{
	public static final Enum IM_ADDRESS_1 = new Enum("ImAddress1", 1);
	public static final Enum IM_ADDRESS_2 = new Enum("ImAddress2", 2);
	public static final Enum IM_ADDRESS_3 = new Enum("ImAddress3", 3);

	private ImAddressKeyType()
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
