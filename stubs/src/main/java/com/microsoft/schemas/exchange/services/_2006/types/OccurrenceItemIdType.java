// Stand-in for the generated EWS type OccurrenceItemIdType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class OccurrenceItemIdType
{
	private String recurringMasterId;
	private Integer instanceIndex;

	public String getRecurringMasterId()
	{
		return recurringMasterId;
	}

	public void setRecurringMasterId(String recurringMasterId)
	{
		this.recurringMasterId = recurringMasterId;
	}

	/**
	 * The generated setter takes int, and that type has a getter.
	 */
	public void setInstanceIndex(Integer instanceIndex)
	{
		this.instanceIndex = instanceIndex;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static OccurrenceItemIdType newInstance()
		{
			return new OccurrenceItemIdType();
		}
	}
}
