// Stand-in for the generated EWS enumeration type CalendarItemTypeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Only two of the generated type's values exist here.
 */
public final class CalendarItemTypeType
{
	public static final Enum SINGLE = new Enum("Single", 1);
	public static final Enum RECURRING_MASTER = new Enum("RecurringMaster", 2);

	private CalendarItemTypeType()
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
