// Stand-in for the generated EWS enumeration type BodyTypeResponseType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class BodyTypeResponseType
{
	/**
	 * Only Best here; the generated type also has HTML and Text.
	 */
	public static final Enum BEST = new Enum("Best", 1);

	private BodyTypeResponseType()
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
