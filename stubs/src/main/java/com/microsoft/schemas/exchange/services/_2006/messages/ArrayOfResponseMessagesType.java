// Stand-in for the generated EWS type ArrayOfResponseMessagesType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfResponseMessagesType
{
	/**
	 * Some kinds here have only the array getter and others only the indexed one, while XMLBeans
	 * generates both along with sizeOf methods.
	 */
	private final List<ItemInfoResponseMessageType> createItemResponseMessage = new ArrayList<ItemInfoResponseMessageType>();
	private final List<ResponseMessageType> deleteItemResponseMessage = new ArrayList<ResponseMessageType>();
	private final List<FindFolderResponseMessageType> findFolderResponseMessage = new ArrayList<FindFolderResponseMessageType>();
	private final List<FindItemResponseMessageType> findItemResponseMessage = new ArrayList<FindItemResponseMessageType>();
	private final List<ItemInfoResponseMessageType> getItemResponseMessage = new ArrayList<ItemInfoResponseMessageType>();
	private final List<SubscribeResponseMessageType> subscribeResponseMessage = new ArrayList<SubscribeResponseMessageType>();
	private final List<UpdateItemResponseMessageType> updateItemResponseMessage = new ArrayList<UpdateItemResponseMessageType>();

	public ItemInfoResponseMessageType[] getCreateItemResponseMessageArray()
	{
		return createItemResponseMessage.toArray(new ItemInfoResponseMessageType[createItemResponseMessage.size()]);
	}

	public ItemInfoResponseMessageType addNewCreateItemResponseMessage()
	{
		ItemInfoResponseMessageType x = new ItemInfoResponseMessageType();
		createItemResponseMessage.add(x);
		return x;
	}

	public ResponseMessageType getDeleteItemResponseMessageArray(int i)
	{
		return deleteItemResponseMessage.get(i);
	}

	public ResponseMessageType addNewDeleteItemResponseMessage()
	{
		ResponseMessageType x = new ResponseMessageType();
		deleteItemResponseMessage.add(x);
		return x;
	}

	public FindFolderResponseMessageType[] getFindFolderResponseMessageArray()
	{
		return findFolderResponseMessage.toArray(new FindFolderResponseMessageType[findFolderResponseMessage.size()]);
	}

	public FindFolderResponseMessageType addNewFindFolderResponseMessage()
	{
		FindFolderResponseMessageType x = new FindFolderResponseMessageType();
		findFolderResponseMessage.add(x);
		return x;
	}

	public FindItemResponseMessageType[] getFindItemResponseMessageArray()
	{
		return findItemResponseMessage.toArray(new FindItemResponseMessageType[findItemResponseMessage.size()]);
	}

	public FindItemResponseMessageType getFindItemResponseMessageArray(int i)
	{
		return findItemResponseMessage.get(i);
	}

	public FindItemResponseMessageType addNewFindItemResponseMessage()
	{
		FindItemResponseMessageType x = new FindItemResponseMessageType();
		findItemResponseMessage.add(x);
		return x;
	}

	public ItemInfoResponseMessageType getGetItemResponseMessageArray(int i)
	{
		return getItemResponseMessage.get(i);
	}

	public ItemInfoResponseMessageType addNewGetItemResponseMessage()
	{
		ItemInfoResponseMessageType x = new ItemInfoResponseMessageType();
		getItemResponseMessage.add(x);
		return x;
	}

	public SubscribeResponseMessageType[] getSubscribeResponseMessageArray()
	{
		return subscribeResponseMessage.toArray(new SubscribeResponseMessageType[subscribeResponseMessage.size()]);
	}

	public SubscribeResponseMessageType addNewSubscribeResponseMessage()
	{
		SubscribeResponseMessageType x = new SubscribeResponseMessageType();
		subscribeResponseMessage.add(x);
		return x;
	}

	public UpdateItemResponseMessageType[] getUpdateItemResponseMessageArray()
	{
		return updateItemResponseMessage.toArray(new UpdateItemResponseMessageType[updateItemResponseMessage.size()]);
	}

	public UpdateItemResponseMessageType addNewUpdateItemResponseMessage()
	{
		UpdateItemResponseMessageType x = new UpdateItemResponseMessageType();
		updateItemResponseMessage.add(x);
		return x;
	}
}
