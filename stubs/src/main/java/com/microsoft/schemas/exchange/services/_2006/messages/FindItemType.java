// Stand-in for the generated EWS type FindItemType (XMLBeans), which no registry serves.
package com.microsoft.schemas.exchange.services._2006.messages;

import com.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;

/**
 * Keeps only the fields shown; the generated type has more, such as paging and grouping.
 */
public class FindItemType
{
	private ItemQueryTraversalType.Enum traversal;
	private ItemResponseShapeType itemShape;
	private NonEmptyArrayOfBaseFolderIdsType parentFolderIds;
	private RestrictionType restriction;
	private CalendarViewType calendarView;

	public ItemQueryTraversalType.Enum getTraversal()
	{
		return traversal;
	}

	public void setTraversal(ItemQueryTraversalType.Enum traversal)
	{
		this.traversal = traversal;
	}

	public ItemResponseShapeType getItemShape()
	{
		return itemShape;
	}

	/**
	 * Keeps the given object itself, so later changes to it show through; generated XMLBeans
	 * setters copy the value into the document instead.
	 */
	public void setItemShape(ItemResponseShapeType itemShape)
	{
		this.itemShape = itemShape;
	}

	public NonEmptyArrayOfBaseFolderIdsType getParentFolderIds()
	{
		return parentFolderIds;
	}

	public void setParentFolderIds(NonEmptyArrayOfBaseFolderIdsType parentFolderIds)
	{
		this.parentFolderIds = parentFolderIds;
	}

	public RestrictionType getRestriction()
	{
		return restriction;
	}

	public RestrictionType addNewRestriction()
	{
		restriction = new RestrictionType();
		return restriction;
	}

	public CalendarViewType getCalendarView()
	{
		return calendarView;
	}

	public CalendarViewType addNewCalendarView()
	{
		calendarView = new CalendarViewType();
		return calendarView;
	}

	public static final class Factory
	{
		private Factory()
		{
		}

		public static FindItemType newInstance()
		{
			return new FindItemType();
		}
	}
}
