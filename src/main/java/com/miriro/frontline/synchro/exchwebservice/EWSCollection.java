/*
 * Lists Exchange Web Services items of one kind (contacts, appointments or tasks) for a sync user
 * and hands them out one at a time as wrapper objects. initialize() picks the user's sync source
 * and the folder from objType, turns the source's "from"/"to" day offsets into a date window,
 * sends one FindItem request and stores the returned item ids in idList. hasMoreElements() and
 * nextElement() then drain that list from the front, fetching each item's properties only when it
 * is handed out. initialize() must run first, because idList is only created there.
 */
package com.miriro.frontline.synchro.exchwebservice;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.synchro.ExternalCollection;
import com.miriro.frontline.synchro.SyncConstants;
import com.miriro.frontline.synchro.SyncSource;
import com.miriro.frontline.synchro.SyncUser;
import com.microsoft.schemas.exchange.services._2006.messages.ArrayOfResponseMessagesType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemDocument;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseDocument;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import org.apache.commons.lang.StringUtils;

public class EWSCollection extends ExternalCollection<EWSSession> {

	/**
	 * Sync source for objType, set by initialize(); its external query supplies the day offsets of
	 * the search window.
	 */
	private SyncSource source;
	/**
	 * Pending item ids in server order; nextElement() removes from index 0, so the list shrinks to
	 * empty as the collection is consumed.
	 */
	private ArrayList<String> idList;

	@Override
	public void close() {
	}

	@Override
	public void initialize() throws FrontlineException {
		SyncUser user = extSession.getUser();
		DistinguishedFolderIdNameType.Enum dfiType = null;
		FolderIdType folderIdType = null;
		// Contacts use the session's configured folder id when one is set, otherwise the default
		// contacts folder; appointments and tasks always use the default calendar and tasks
		// folders.
		switch (objType) {
		case Contact:
			source = user.getContactSource();
			if (extSession.contactFolderID != null) {
				folderIdType = FolderIdType.Factory.newInstance();
				folderIdType.setId(extSession.contactFolderID);
			} else {
				dfiType = DistinguishedFolderIdNameType.CONTACTS;
			}
			break;
		case RDV:
			source = user.getApptSource();
			dfiType = DistinguishedFolderIdNameType.CALENDAR;
			break;
		case Task:
			source = user.getTaskSource();
			dfiType = DistinguishedFolderIdNameType.TASKS;
			break;
		// An unknown type leaves source null, which makes the check below throw.
		default:
			extSession.writeToErr("External query type not defined! Cannot continue");
			dfiType = null;
			source = null;
			break;
		}
		if (source == null) {
			extSession
					.verbosePrintErr("Source for type " + objType.toString() + " not defined! Cannot create ext collection");
			throw new FrontlineException("External query type not defined! Cannot continue");
		}
		Hashtable hashQuery = source.getExtQuery();
		if (hashQuery == null) {
			extSession.verbosePrintErr("Ext query for type " + objType.toString()
					+ " not defined! Cannot create ext collection");
			throw new FrontlineException("Ext query for type " + objType.toString()
					+ " not defined! Cannot create ext collection");
		}
		// The offsets are whole days relative to today; a non-numeric value makes Integer.parseInt
		// throw NumberFormatException, which is not caught here.
		String nbDaysStr = (String) hashQuery.get("from");
		if (StringUtils.isEmpty(nbDaysStr)) {
			extSession.verbosePrintErr("No start date defined for ext query. Using default value of -5");
			nbDaysStr = "-5";
		}
		int nbDays = Integer.parseInt(nbDaysStr);
		// Start is midnight of today shifted by the "from" offset: with the default -5, a run on
		// the 20th starts at 00:00:00.000 on the 15th.
		Calendar begDate = new GregorianCalendar();
		begDate.set(Calendar.HOUR_OF_DAY, 0);
		begDate.set(Calendar.MINUTE, 0);
		begDate.set(Calendar.SECOND, 0);
		begDate.set(Calendar.MILLISECOND, 0);
		begDate.add(Calendar.DAY_OF_YEAR, nbDays);
		nbDaysStr = (String) hashQuery.get("to");
		if (StringUtils.isEmpty(nbDaysStr)) {
			extSession.verbosePrintErr("No end date defined for ext query. Using default value of 15");
			nbDaysStr = "15";
		}
		nbDays = Integer.parseInt(nbDaysStr);
		// End is the last second of today shifted by the "to" offset: with the default 15, a run
		// on the 20th of a 31-day month ends at 23:59:59 on the 4th of the next month.
		Calendar endDate = new GregorianCalendar();
		endDate.set(Calendar.HOUR_OF_DAY, 23);
		endDate.set(Calendar.MINUTE, 59);
		endDate.set(Calendar.SECOND, 59);
		endDate.set(Calendar.MILLISECOND, 0);
		endDate.add(Calendar.DAY_OF_YEAR, nbDays);
		FindItemType fiType = FindItemType.Factory.newInstance();
		// Shallow traversal searches only the chosen folder itself; of each returned item only its
		// id is kept.
		fiType.setTraversal(ItemQueryTraversalType.SHALLOW);
		ItemResponseShapeType itemProperties = ItemResponseShapeType.Factory.newInstance();
		itemProperties.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		fiType.setItemShape(itemProperties);
		// Adds the date filter for appointments and tasks; contacts get none, so every contact in
		// the folder is listed.
		addObjectRestrictions(fiType, begDate, endDate);
		NonEmptyArrayOfBaseFolderIdsType arrayOfBaseFolderIdsType = NonEmptyArrayOfBaseFolderIdsType.Factory
				.newInstance();
		// folderIdType only marks that a custom contacts folder was chosen; the id itself is read
		// again from the session.
		if (folderIdType != null) {
			arrayOfBaseFolderIdsType.addNewFolderId().setId(extSession.contactFolderID);
		} else if (dfiType != null) {
			arrayOfBaseFolderIdsType.addNewDistinguishedFolderId().setId(dfiType);
		}
		fiType.setParentFolderIds(arrayOfBaseFolderIdsType);
		FindItemDocument fiDoc = FindItemDocument.Factory.newInstance();
		fiDoc.setFindItem(fiType);
		FindItemResponseDocument firDoc;
		try {
			// The session's two header documents go with the request; a transport failure becomes
			// a FrontlineException and leaves idList unset.
			firDoc = extSession.session.findItem(fiDoc, extSession.eiDoc, null,
					extSession.rsvDoc, null);
		} catch (RemoteException re) {
			throw new FrontlineException("Couldn't instantiate ext collection: " + re.toString());
		}
		idList = new ArrayList<String>();
		ArrayOfResponseMessagesType aormType = firDoc.getFindItemResponse().getResponseMessages();
		FindItemResponseMessageType[] findItemResponseMessageArray = aormType.getFindItemResponseMessageArray();
		ResponseMessageType response;
		int length = findItemResponseMessageArray.length;
		// Each response message is handled on its own; an ERROR message is logged with its
		// optional XML detail and skipped, so the other messages still contribute ids.
		for (int i = 0; i < length; i++) {
			response = findItemResponseMessageArray[i];
			FindItemResponseMessageType firmType = (FindItemResponseMessageType) response;
			if (firmType.getResponseClass() == ResponseClassType.ERROR) {
				extSession.writeToErr("Error getting external collection: " + firmType.getMessageText());
				ResponseMessageType.MessageXml msgXml = firmType.getMessageXml();
				if (msgXml != null) {
					extSession.writeToErr(msgXml.toString());
				}
				continue;
			}
			FindItemParentType fipType = firmType.getRootFolder();
			ArrayOfRealItemsType aoriType = fipType.getItems();
			ItemType[] iTypeArr;
			// The item array is taken by type, so items of other kinds in the folder are ignored.
			switch (objType) {
			case Contact:
				iTypeArr = aoriType.getContactArray();
				break;
			case RDV:
				iTypeArr = aoriType.getCalendarItemArray();
				break;
			case Task:
				iTypeArr = aoriType.getTaskArray();
				break;
			default:
				iTypeArr = new ItemType[0];
			}
			// For tasks the short-circuit makes each id cost one extra getItem call to read the
			// due date; other types add the id without any fetch.
			for (ItemType item : iTypeArr) {
				String itemID = item.getItemId().getId();
				TaskType tt;
				// Tasks due after the end of the window are skipped
				if ((objType != SyncConstants.ExternalObjectType.Task)
						|| !(tt = (extSession.getItem(TaskType.class, itemID,
								DefaultShapeNamesType.ID_ONLY, EWSConstants.GET_PROPS_TASK)))
								.getDueDate().after(endDate)) {
					idList.add(itemID);
				}
			}
		}
		extSession.verbosePrint("Found "+idList.size()+" items");
	}

	/**
	 * Appointments get a calendar view bounded by both dates; tasks get a due-date >= start
	 * restriction, with the start formatted by the session context's date format, while their
	 * upper bound is applied after the search in initialize().
	 */
	private void addObjectRestrictions(FindItemType fiType, Calendar begDate, Calendar endDate) {
		String dateStr;
		switch (objType) {
		case RDV:
			CalendarViewType cvType = fiType.addNewCalendarView();
			cvType.setStartDate(begDate);
			cvType.setEndDate(endDate);
			break;
		case Task:
			RestrictionType rType = fiType.addNewRestriction();
			IsGreaterThanOrEqualToType igtoretType = rType.addNewIsGreaterThanOrEqualTo();
			igtoretType.addNewFieldURI().setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
			dateStr = extSession.getExtContext().getDateFormat().format(begDate.getTime());
			igtoretType.addNewFieldURIOrConstant().addNewConstant().setValue(dateStr);
			break;
		}
	}

	@Override
	public boolean hasMoreElements() {
		return !idList.isEmpty();
	}

	@Override
	public Object nextElement() {
		// An empty list yields null rather than an exception.
		if (idList.isEmpty())
			return null;
		String id = idList.get(0);
		// The id is removed before the fetch, so an item that fails to load is dropped for good
		// and not retried.
		idList.remove(0);
		Object rtrn = null;
		try {
			// Each type is fetched with its own property list: contacts get last-modified time
			// plus the extended id property, appointments and tasks the lists built in
			// EWSConstants.
			switch (objType) {
			case Contact:
				ContactItemType cit = extSession.getItem(ContactItemType.class, id,
						DefaultShapeNamesType.ID_ONLY, EWSConstants.ADD_PROPS_LMT_EDEALID);
				rtrn = new EWSContact(extSession, cit);
				break;
			case RDV:
				CalendarItemType it = extSession.getItem(CalendarItemType.class, id,
						DefaultShapeNamesType.ID_ONLY, EWSConstants.GET_PROPS_RDV);
				rtrn = new EWSAppointment(extSession, it);
				break;
			case Task:
				TaskType tt = extSession.getItem(TaskType.class, id, DefaultShapeNamesType.ID_ONLY,
						EWSConstants.GET_PROPS_TASK);
				rtrn = new EWSTask(extSession, tt);
				break;
			}
		} catch (FrontlineException fe) {
			extSession.verbosePrintErr("Could not retrieve next element: " + fe.toString());
		}
		return rtrn;
	}

}
