// Stand-in for the generated EWS enumeration type NotificationEventTypeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class NotificationEventTypeType
{
	/**
	 * Schema events such as NewMailEvent and MovedEvent are absent.
	 */
	public static final Enum CREATED_EVENT = new Enum("CreatedEvent", 1);
	public static final Enum DELETED_EVENT = new Enum("DeletedEvent", 2);
	public static final Enum MODIFIED_EVENT = new Enum("ModifiedEvent", 3);

	private NotificationEventTypeType()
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
