// Stand-in for the generated EWS enumeration type CalendarItemCreateOrDeleteOperationType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Lacks SendToNone, which the generated type offers.
 */
public final class CalendarItemCreateOrDeleteOperationType
{
	public static final Enum SEND_ONLY_TO_ALL = new Enum("SendOnlyToAll", 1);
	public static final Enum SEND_TO_ALL_AND_SAVE_COPY = new Enum("SendToAllAndSaveCopy", 2);

	private CalendarItemCreateOrDeleteOperationType()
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
