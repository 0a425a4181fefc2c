// Stand-in for the generated EWS type TaskType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.Calendar;

public class TaskType extends ItemType
{
	private Calendar dueDate;
	private TaskStatusType.Enum status;

	public Calendar getDueDate()
	{
		return dueDate;
	}

	public void setDueDate(Calendar dueDate)
	{
		this.dueDate = dueDate;
	}

	public TaskStatusType.Enum getStatus()
	{
		return status;
	}

	public void setStatus(TaskStatusType.Enum status)
	{
		this.status = status;
	}

	/**
	 * Not stored as in the generated class; false while status is unset.
	 */
	public boolean getIsComplete()
	{
		// Exchange derives IsComplete from the status.
		return status == TaskStatusType.COMPLETED;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static TaskType newInstance()
		{
			return new TaskType();
		}
	}
}
