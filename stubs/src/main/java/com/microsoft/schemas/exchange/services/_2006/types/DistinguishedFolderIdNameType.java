// Stand-in for the generated EWS enumeration type DistinguishedFolderIdNameType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

/**
 * Only four of the generated type's folder names exist here.
 */
public final class DistinguishedFolderIdNameType
{
	public static final Enum CALENDAR = new Enum("calendar", 1);
	public static final Enum CONTACTS = new Enum("contacts", 2);
	public static final Enum TASKS = new Enum("tasks", 3);
	public static final Enum ROOT = new Enum("root", 4);

	private DistinguishedFolderIdNameType()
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
