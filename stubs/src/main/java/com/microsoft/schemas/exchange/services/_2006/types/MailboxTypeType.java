// Stand-in for the generated EWS enumeration type MailboxTypeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class MailboxTypeType
{
	/**
	 * Other schema kinds, like PublicDL, are absent.
	 */
	public static final Enum MAILBOX = new Enum("Mailbox", 1);

	private MailboxTypeType()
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
