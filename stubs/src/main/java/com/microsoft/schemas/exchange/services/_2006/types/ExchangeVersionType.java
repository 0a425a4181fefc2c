// Stand-in for the generated EWS enumeration type ExchangeVersionType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class ExchangeVersionType
{
	/**
	 * Sole value here; the schema also lists other versions.
	 */
	public static final Enum EXCHANGE_2010 = new Enum("Exchange2010", 1);

	private ExchangeVersionType()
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
