// Stand-in for the generated EWS enumeration type ResponseCodeType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Holds only seven of the EWS response codes; the generated type lists them all.
 */
public final class ResponseCodeType
{
	public static final Enum NO_ERROR = new Enum("NoError", 1);
	public static final Enum ERROR_ITEM_NOT_FOUND = new Enum("ErrorItemNotFound", 2);
	public static final Enum ERROR_FOLDER_NOT_FOUND = new Enum("ErrorFolderNotFound", 3);
	public static final Enum ERROR_IRRESOLVABLE_CONFLICT = new Enum("ErrorIrresolvableConflict", 4);
	public static final Enum ERROR_INVALID_REQUEST = new Enum("ErrorInvalidRequest", 5);
	public static final Enum ERROR_CALENDAR_OCCURRENCE_INDEX_IS_OUT_OF_RECURRENCE_RANGE = new Enum("ErrorCalendarOccurrenceIndexIsOutOfRecurrenceRange", 6);
	public static final Enum ERROR_CALENDAR_OCCURRENCE_IS_DELETED_FROM_RECURRENCE = new Enum("ErrorCalendarOccurrenceIsDeletedFromRecurrence", 7);

	private ResponseCodeType()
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
