// Stand-in for the generated EWS enumeration type ErrorCode (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange._2010.autodiscover;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class ErrorCode
{
	public static final Enum NO_ERROR = new Enum("NoError", 1);
	public static final Enum INVALID_USER = new Enum("InvalidUser", 2);
	public static final Enum INVALID_REQUEST = new Enum("InvalidRequest", 3);

	private ErrorCode()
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
