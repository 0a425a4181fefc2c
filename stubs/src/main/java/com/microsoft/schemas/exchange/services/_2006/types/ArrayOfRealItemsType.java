// Stand-in for the generated EWS type ArrayOfRealItemsType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only calendar items, contacts and tasks; the generated type also holds other item kinds,
 * such as messages.
 */
public class ArrayOfRealItemsType
{
	private final List<CalendarItemType> calendarItem = new ArrayList<CalendarItemType>();
	private final List<ContactItemType> contact = new ArrayList<ContactItemType>();
	private final List<TaskType> task = new ArrayList<TaskType>();

	public CalendarItemType[] getCalendarItemArray()
	{
		return calendarItem.toArray(new CalendarItemType[calendarItem.size()]);
	}

	public CalendarItemType getCalendarItemArray(int i)
	{
		return calendarItem.get(i);
	}

	public void setCalendarItemArray(CalendarItemType[] array)
	{
		calendarItem.clear();
		for (CalendarItemType x : array)
			calendarItem.add(x);
	}

	public ContactItemType[] getContactArray()
	{
		return contact.toArray(new ContactItemType[contact.size()]);
	}

	public ContactItemType getContactArray(int i)
	{
		return contact.get(i);
	}

	public void setContactArray(ContactItemType[] array)
	{
		contact.clear();
		for (ContactItemType x : array)
			contact.add(x);
	}

	public TaskType[] getTaskArray()
	{
		return task.toArray(new TaskType[task.size()]);
	}

	public TaskType getTaskArray(int i)
	{
		return task.get(i);
	}

	public void setTaskArray(TaskType[] array)
	{
		task.clear();
		for (TaskType x : array)
			task.add(x);
	}
}
