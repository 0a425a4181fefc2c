// Stand-in for the generated EWS type SetItemFieldType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

/**
 * Children sit in plain fields, not in the XML store of the generated XMLBeans interface, so
 * nothing here yields XML.
 */
public class SetItemFieldType
{
	private PathToUnindexedFieldType fieldURI;
	private PathToExtendedFieldType extendedFieldURI;
	private ItemType item;
	private CalendarItemType calendarItem;
	private ContactItemType contact;
	private TaskType task;

	public PathToUnindexedFieldType addNewFieldURI()
	{
		fieldURI = new PathToUnindexedFieldType();
		return fieldURI;
	}

	public PathToExtendedFieldType addNewExtendedFieldURI()
	{
		extendedFieldURI = new PathToExtendedFieldType();
		return extendedFieldURI;
	}

	public ItemType getItem()
	{
		return item;
	}

	public ItemType addNewItem()
	{
		item = new ItemType();
		return item;
	}

	public CalendarItemType getCalendarItem()
	{
		return calendarItem;
	}

	public CalendarItemType addNewCalendarItem()
	{
		calendarItem = new CalendarItemType();
		return calendarItem;
	}

	public ContactItemType getContact()
	{
		return contact;
	}

	public ContactItemType addNewContact()
	{
		contact = new ContactItemType();
		return contact;
	}

	public TaskType getTask()
	{
		return task;
	}

	public TaskType addNewTask()
	{
		task = new TaskType();
		return task;
	}
}
