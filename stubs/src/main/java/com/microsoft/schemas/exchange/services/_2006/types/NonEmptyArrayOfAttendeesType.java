// Stand-in for the generated EWS type NonEmptyArrayOfAttendeesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

public class NonEmptyArrayOfAttendeesType
{
	private final List<AttendeeType> attendee = new ArrayList<AttendeeType>();

	public AttendeeType[] getAttendeeArray()
	{
		return attendee.toArray(new AttendeeType[attendee.size()]);
	}

	public AttendeeType addNewAttendee()
	{
		AttendeeType x = new AttendeeType();
		attendee.add(x);
		return x;
	}
}
