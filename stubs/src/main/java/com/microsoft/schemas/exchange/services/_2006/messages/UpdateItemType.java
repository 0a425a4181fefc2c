// Stand-in for the generated EWS type UpdateItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.CalendarItemUpdateOperationType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;

public class UpdateItemType
{
	private CalendarItemUpdateOperationType.Enum sendMeetingInvitationsOrCancellations;
	private ConflictResolutionType.Enum conflictResolution;
	private NonEmptyArrayOfItemChangesType itemChanges;

	/**
	 * No getter exists here, so this value is stored but never readable.
	 */
	public void setSendMeetingInvitationsOrCancellations(CalendarItemUpdateOperationType.Enum sendMeetingInvitationsOrCancellations)
	{
		this.sendMeetingInvitationsOrCancellations = sendMeetingInvitationsOrCancellations;
	}

	public ConflictResolutionType.Enum getConflictResolution()
	{
		return conflictResolution;
	}

	public void setConflictResolution(ConflictResolutionType.Enum conflictResolution)
	{
		this.conflictResolution = conflictResolution;
	}

	public NonEmptyArrayOfItemChangesType getItemChanges()
	{
		return itemChanges;
	}

	public NonEmptyArrayOfItemChangesType addNewItemChanges()
	{
		itemChanges = new NonEmptyArrayOfItemChangesType();
		return itemChanges;
	}
}
