// Stand-in for the generated EWS enumeration type ResponseClassType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class ResponseClassType
{
	public static final Enum SUCCESS = new Enum("Success", 1);
	/**
	 * No Warning value here, unlike the generated enum.
	 */
	public static final Enum ERROR = new Enum("Error", 2);

	private ResponseClassType()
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
