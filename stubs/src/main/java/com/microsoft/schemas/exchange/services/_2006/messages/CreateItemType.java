// Stand-in for the generated EWS type CreateItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

/**
 * sendMeetingInvitations is stored without a getter, unlike the generated XMLBeans type, and
 * nothing is serialized to XML.
 */
public class CreateItemType
{
	private CalendarItemCreateOrDeleteOperationType.Enum sendMeetingInvitations;
	private TargetFolderIdType savedItemFolderId;
	private NonEmptyArrayOfAllItemsType items;

	public void setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.Enum sendMeetingInvitations)
	{
		this.sendMeetingInvitations = sendMeetingInvitations;
	}

	public TargetFolderIdType getSavedItemFolderId()
	{
		return savedItemFolderId;
	}

	public void setSavedItemFolderId(TargetFolderIdType savedItemFolderId)
	{
		this.savedItemFolderId = savedItemFolderId;
	}

	public NonEmptyArrayOfAllItemsType getItems()
	{
		return items;
	}

	public void setItems(NonEmptyArrayOfAllItemsType items)
	{
		this.items = items;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static CreateItemType newInstance()
		{
			return new CreateItemType();
		}
	}
}
