// Stand-in for the generated EWS type DeleteItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;

/**
 * Delete type and cancellation choice are write-only here; the generated XMLBeans type can read
 * them back.
 */
public class DeleteItemType
{
	private DisposalType.Enum deleteType;
	private CalendarItemCreateOrDeleteOperationType.Enum sendMeetingCancellations;
	private NonEmptyArrayOfBaseItemIdsType itemIds;

	public void setDeleteType(DisposalType.Enum deleteType)
	{
		this.deleteType = deleteType;
	}

	public void setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.Enum sendMeetingCancellations)
	{
		this.sendMeetingCancellations = sendMeetingCancellations;
	}

	public NonEmptyArrayOfBaseItemIdsType getItemIds()
	{
		return itemIds;
	}

	public NonEmptyArrayOfBaseItemIdsType addNewItemIds()
	{
		itemIds = new NonEmptyArrayOfBaseItemIdsType();
		return itemIds;
	}
}
