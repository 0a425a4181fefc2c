// Stand-in for the generated EWS type NonEmptyArrayOfNotificationEventTypesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class NonEmptyArrayOfNotificationEventTypesType
{
	private final List<NotificationEventTypeType.Enum> eventType = new ArrayList<NotificationEventTypeType.Enum>();

	/**
	 * Add-only here, unlike the generated getEventTypeArray.
	 */
	public void addEventType(NotificationEventTypeType.Enum x)
	{
		eventType.add(x);
	}
}
