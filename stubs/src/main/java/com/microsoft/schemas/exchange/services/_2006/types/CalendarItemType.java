// Stand-in for the generated EWS type CalendarItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.Calendar;

public class CalendarItemType extends ItemType
{
	private String uid;
	private Calendar recurrenceId;
	private Calendar start;
	private Calendar end;
	private String location;
	private SingleRecipientType organizer;
	private NonEmptyArrayOfAttendeesType requiredAttendees;
	private NonEmptyArrayOfAttendeesType optionalAttendees;
	private CalendarItemTypeType.Enum calendarItemType;
	private Boolean isAllDayEvent;

	public String getUID()
	{
		return uid;
	}

	public void setUID(String uid)
	{
		this.uid = uid;
	}

	/**
	 * No setter exists here, so this always returns null.
	 */
	public Calendar getRecurrenceId()
	{
		return recurrenceId;
	}

	public Calendar getStart()
	{
		return start;
	}

	public void setStart(Calendar start)
	{
		this.start = start;
	}

	public Calendar getEnd()
	{
		return end;
	}

	public void setEnd(Calendar end)
	{
		this.end = end;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public SingleRecipientType getOrganizer()
	{
		return organizer;
	}

	public void setOrganizer(SingleRecipientType organizer)
	{
		this.organizer = organizer;
	}

	public NonEmptyArrayOfAttendeesType getRequiredAttendees()
	{
		return requiredAttendees;
	}

	public NonEmptyArrayOfAttendeesType addNewRequiredAttendees()
	{
		requiredAttendees = new NonEmptyArrayOfAttendeesType();
		return requiredAttendees;
	}

	/**
	 * Never assigned in this stub, so always null.
	 */
	public NonEmptyArrayOfAttendeesType getOptionalAttendees()
	{
		return optionalAttendees;
	}

	public CalendarItemTypeType.Enum getCalendarItemType()
	{
		return calendarItemType;
	}

	public void setCalendarItemType(CalendarItemTypeType.Enum calendarItemType)
	{
		this.calendarItemType = calendarItemType;
	}

	public boolean getIsAllDayEvent()
	{
		return isAllDayEvent != null && isAllDayEvent.booleanValue();
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static CalendarItemType newInstance()
		{
			return new CalendarItemType();
		}
	}
}
