// Stand-in for the generated EWS enumeration type ResponseTypeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class ResponseTypeType
{
	/**
	 * Only Decline; the generated enum has more responses.
	 */
	public static final Enum DECLINE = new Enum("Decline", 1);

	private ResponseTypeType()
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
