// Stand-in for the generated EWS enumeration type TaskStatusType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import org.apache.xmlbeans.StringEnumAbstractBase;

public final class TaskStatusType
{
	public static final Enum IN_PROGRESS = new Enum("InProgress", 1);
	/**
	 * NotStarted, WaitingOnOthers, Deferred are absent, unlike EWS.
	 */
	public static final Enum COMPLETED = new Enum("Completed", 2);

	private TaskStatusType()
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
