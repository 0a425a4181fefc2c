// Stand-in for the generated EWS type CalendarViewType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

import java.util.Calendar;

public class CalendarViewType
{
	private Calendar startDate;
	private Calendar endDate;

	public Calendar getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Calendar startDate)
	{
		this.startDate = startDate;
	}

	public Calendar getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Calendar endDate)
	{
		this.endDate = endDate;
	}
}
