// Stand-in for the generated EWS enumeration type EmailAddressKeyType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class EmailAddressKeyType
{
	public static final Enum EMAIL_ADDRESS_1 = new Enum("EmailAddress1", 1);
	public static final Enum EMAIL_ADDRESS_2 = new Enum("EmailAddress2", 2);
	public static final Enum EMAIL_ADDRESS_3 = new Enum("EmailAddress3", 3);

	private EmailAddressKeyType()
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
