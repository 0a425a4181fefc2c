// Stand-in for the generated EWS type PushSubscriptionRequestType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.types;

public class PushSubscriptionRequestType
{
	private NonEmptyArrayOfNotificationEventTypesType eventTypes;
	private NonEmptyArrayOfBaseFolderIdsType folderIds;
	private Integer statusFrequency;
	private String url;

	/**
	 * Replaces earlier event types, where XMLBeans would append another element.
	 */
	public NonEmptyArrayOfNotificationEventTypesType addNewEventTypes()
	{
		eventTypes = new NonEmptyArrayOfNotificationEventTypesType();
		return eventTypes;
	}

	public NonEmptyArrayOfBaseFolderIdsType getFolderIds()
	{
		return folderIds;
	}

	public NonEmptyArrayOfBaseFolderIdsType addNewFolderIds()
	{
		folderIds = new NonEmptyArrayOfBaseFolderIdsType();
		return folderIds;
	}

	public void setStatusFrequency(Integer statusFrequency)
	{
		this.statusFrequency = statusFrequency;
	}

	public String getURL()
	{
		return url;
	}

	public void setURL(String url)
	{
		this.url = url;
	}
}
