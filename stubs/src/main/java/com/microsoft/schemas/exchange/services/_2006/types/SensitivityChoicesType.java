// Stand-in for the generated EWS enumeration type SensitivityChoicesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class SensitivityChoicesType
{
	public static final Enum NORMAL = new Enum("Normal", 1);
	/**
	 * Personal and Confidential are absent, unlike the generated enum.
	 */
	public static final Enum PRIVATE = new Enum("Private", 2);

	private SensitivityChoicesType()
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
