// Stand-in for the Axis2-generated EWS client stub ExchangeServiceStub, which no registry serves; it answers in memory instead of over SOAP.
package com.microsoft.schemas.exchange.services._2006.messages;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.axis2.AxisFault;
import org.apache.axis2.client.Options;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlObject;

import com.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfRealItemsType;
import com.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarItemTypeType;
import com.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationDocument;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PushSubscriptionRequestType;
import com.microsoft.schemas.exchange.services._2006.types.RequestServerVersionDocument;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

/**
 * The in-memory Exchange server. Every mailbox stays in memory for the life of the JVM, keyed by
 * its address: the impersonated primary SMTP address, else the user name of the HTTP
 * authenticator. All stubs share the mailboxes, whatever URL they were built with. A mailbox
 * holds a root folder with the Calendar, Contacts and Tasks folders, the items saved in them and
 * the push subscriptions made on it.
 * CreateItem stores a copy of each item and answers its new id, FindItem and GetItem answer copies
 * of the stored items, UpdateItem applies each SetItemField to the stored item and DeleteItem
 * removes it. As on a real server, a new appointment gets a UID and its clean global object id
 * (meeting property 0x23), items get a change key that every update renews, and extended
 * properties are answered only when the item shape asks for them.
 * Not done here: recurring series (no series is ever stored, so every occurrence index is out of
 * range), meeting invitations and cancellations, and sending push notifications to subscribers.
 */
public class ExchangeServiceStub
{
	private static final Log logger = LogFactory.getLog(ExchangeServiceStub.class);

	private static final Hashtable<String, Mailbox> MAILBOXES = new Hashtable<String, Mailbox>();

	/** Class id that starts every meeting global object id. */
	private static final byte[] GOID_CLASS_ID = { 0x04, 0x00, 0x00, 0x00, (byte) 0x82, 0x00, (byte) 0xE0, 0x00, 0x74, (byte) 0xC5, (byte) 0xB7, 0x10, 0x1A,
		(byte) 0x82, (byte) 0xE0, 0x08 };
	/** Meeting property holding the clean global object id. */
	private static final int CLEAN_GLOBAL_OBJECT_ID = 0x23;
	/** Milliseconds between 1601-01-01 (FILETIME origin) and 1970-01-01. */
	private static final long FILETIME_EPOCH_OFFSET = 11644473600000L;

	private final URL endpoint;
	private final ServiceClient serviceClient = new ServiceClient();
	private boolean cleanedUp = false;

	public ExchangeServiceStub(String targetEndpoint) throws AxisFault
	{
		try
		{
			this.endpoint = new URL(targetEndpoint);
		}
		catch (MalformedURLException e)
		{
			throw new AxisFault("Invalid EWS endpoint " + targetEndpoint, e);
		}
	}

	public ServiceClient _getServiceClient()
	{
		return serviceClient;
	}

	/**
	 * Unlike the generated stub, whose cleanup releases its Axis2 ServiceClient, this only sets a
	 * flag, after which every request of this stub fails with an AxisFault from mailbox(eiDoc);
	 * other stubs keep using the same mailboxes.
	 */
	public void cleanup() throws AxisFault
	{
		cleanedUp = true;
	}

	/**
	 * Where the generated stub sends the documents over SOAP, every request method here ignores
	 * the security context, server version and time zone context, and answers from the shared
	 * mailboxes while holding the MAILBOXES lock, so requests apply one at a time.
	 */
	public FindFolderResponseDocument findFolder(FindFolderDocument ffDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc, XmlObject timeZoneContext) throws RemoteException
	{
		FindFolderResponseDocument doc = new FindFolderResponseDocument();
		ArrayOfResponseMessagesType msgs = doc.addNewFindFolderResponse().addNewResponseMessages();
		FindFolderType request = ffDoc.getFindFolder();
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			for (Folder parent : folders(mbx, request.getParentFolderIds()))
			{
				FindFolderResponseMessageType msg = msgs.addNewFindFolderResponseMessage();
				if (parent == null)
				{
					fail(msg, ResponseCodeType.ERROR_FOLDER_NOT_FOUND, "The specified folder could not be found in the store.");
					continue;
				}
				ArrayOfFoldersType found = msg.addNewRootFolder().addNewFolders();
				boolean deep = request.getTraversal() == FolderQueryTraversalType.DEEP;
				// This walks the folders of parent.mailbox, not mbx, since a distinguished id may
				// name another mailbox; as no request creates folders, only the Contacts folder
				// built with the mailbox can be found.
				for (Folder f : parent.mailbox.folders)
				{
					// The answer type holds contacts folders only, so folders of other kinds are left out.
					if (!"IPF.Contact".equals(f.folderClass) || !f.isBelow(parent, deep) || !matches(f, request.getRestriction()))
						continue;
					ContactsFolderType cf = found.addNewContactsFolder();
					FolderIdType fid = FolderIdType.Factory.newInstance();
					fid.setId(f.id);
					cf.setFolderId(fid);
					cf.setDisplayName(f.displayName);
				}
				succeed(msg);
			}
		}
		return doc;
	}

	public FindItemResponseDocument findItem(FindItemDocument fiDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc, XmlObject timeZoneContext) throws RemoteException
	{
		FindItemResponseDocument doc = new FindItemResponseDocument();
		ArrayOfResponseMessagesType msgs = doc.addNewFindItemResponse().addNewResponseMessages();
		FindItemType request = fiDoc.getFindItem();
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			// One response message per parent folder, in the order asked.
			for (Folder folder : folders(mbx, request.getParentFolderIds()))
			{
				FindItemResponseMessageType msg = msgs.addNewFindItemResponseMessage();
				if (folder == null)
				{
					fail(msg, ResponseCodeType.ERROR_FOLDER_NOT_FOUND, "The specified folder could not be found in the store.");
					continue;
				}
				List<ItemType> found = new ArrayList<ItemType>();
				for (ItemType item : folder.items.values())
				{
					// With a calendar view only appointments that overlap it are answered: for a
					// view from 10:00 to 11:00, one from 09:30 to 10:00 is left out, as its end is
					// not after the view's start.
					if (inView(item, request.getCalendarView()) && matches(item, request.getRestriction()))
						found.add(shaped(item, request.getItemShape()));
				}
				answer(msg.addNewRootFolder().addNewItems(), found);
				succeed(msg);
			}
		}
		return doc;
	}

	public GetItemResponseDocument getItem(GetItemDocument giDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc, XmlObject timeZoneContext) throws RemoteException
	{
		GetItemResponseDocument doc = new GetItemResponseDocument();
		ArrayOfResponseMessagesType msgs = doc.addNewGetItemResponse().addNewResponseMessages();
		GetItemType request = giDoc.getGetItem();
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			for (ItemIdType id : request.getItemIds().getItemIdArray())
			{
				// An error message still carries an empty Items element, as the server sends it.
				ItemInfoResponseMessageType msg = msgs.addNewGetItemResponseMessage();
				ArrayOfRealItemsType items = msg.addNewItems();
				ItemType stored = mbx.item(id.getId());
				if (stored == null)
				{
					fail(msg, ResponseCodeType.ERROR_ITEM_NOT_FOUND, "The specified object was not found in the store.");
					continue;
				}
				answer(items, single(shaped(stored, request.getItemShape())));
				succeed(msg);
			}
			for (OccurrenceItemIdType occurrence : request.getItemIds().getOccurrenceItemIdArray())
			{
				ItemInfoResponseMessageType msg = msgs.addNewGetItemResponseMessage();
				msg.addNewItems();
				if (!(mbx.item(occurrence.getRecurringMasterId()) instanceof CalendarItemType))
					fail(msg, ResponseCodeType.ERROR_ITEM_NOT_FOUND, "The specified object was not found in the store.");
				else
					fail(msg, ResponseCodeType.ERROR_CALENDAR_OCCURRENCE_INDEX_IS_OUT_OF_RECURRENCE_RANGE, "Occurrence index is out of recurrence range.");
			}
		}
		return doc;
	}

	public CreateItemResponseDocument createItem(CreateItemDocument ciDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc, XmlObject timeZoneContext) throws RemoteException
	{
		CreateItemResponseDocument doc = new CreateItemResponseDocument();
		ArrayOfResponseMessagesType msgs = doc.addNewCreateItemResponse().addNewResponseMessages();
		CreateItemType request = ciDoc.getCreateItem();
		NonEmptyArrayOfAllItemsType toCreate = request.getItems();
		List<ItemType> items = new ArrayList<ItemType>();
		// Only appointments, contacts and tasks are read, so any other item kind in the request
		// gets no response message.
		for (ItemType[] group : new ItemType[][] { toCreate.getCalendarItemArray(), toCreate.getContactArray(), toCreate.getTaskArray() })
			for (ItemType item : group)
				items.add(item);
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			TargetFolderIdType target = request.getSavedItemFolderId();
			for (ItemType item : items)
			{
				ItemInfoResponseMessageType msg = msgs.addNewCreateItemResponseMessage();
				ArrayOfRealItemsType answer = msg.addNewItems();
				Folder folder;
				// Without a target folder, appointments go to Calendar, tasks to Tasks and
				// contacts to Contacts.
				if (target == null)
					folder = mbx.folder(item instanceof CalendarItemType ? DistinguishedFolderIdNameType.CALENDAR
						: item instanceof TaskType ? DistinguishedFolderIdNameType.TASKS : DistinguishedFolderIdNameType.CONTACTS);
				else if (target.getFolderId() != null)
					folder = mbx.folder(target.getFolderId().getId());
				else
					folder = folder(mbx, target.getDistinguishedFolderId());
				if (folder == null)
				{
					fail(msg, ResponseCodeType.ERROR_FOLDER_NOT_FOUND, "The specified folder could not be found in the store.");
					continue;
				}
				ItemType stored = deepCopy(item);
				Calendar now = Calendar.getInstance();
				ItemIdType id = ItemIdType.Factory.newInstance();
				id.setId(newId("AAMkA"));
				id.setChangeKey(newId("DwAAABYA"));
				stored.setItemId(id);
				stored.setLastModifiedTime(now);
				if (stored.getBody() == null)
				{
					BodyType body = BodyType.Factory.newInstance();
					body.setBodyType(BodyTypeType.TEXT);
					body.setStringValue("");
					stored.setBody(body);
				}
				if (stored.getSensitivity() == null)
					stored.setSensitivity(SensitivityChoicesType.NORMAL);
				if (stored instanceof CalendarItemType)
					newAppointment((CalendarItemType) stored, folder.mailbox, now);
				// When the target names another mailbox, folder.mailbox differs from mbx, and
				// later lookups find the item only when they act on that mailbox, because they
				// search one mailbox.
				folder.items.put(id.getId(), stored);
				logger.debug("CreateItem " + id.getId() + " in " + folder.displayName + " of " + folder.mailbox.address);
				answer(answer, single(idOnly(stored)));
				succeed(msg);
			}
		}
		return doc;
	}

	public UpdateItemResponseDocument updateItem(UpdateItemDocument uiDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc, XmlObject timeZoneContext) throws RemoteException
	{
		UpdateItemResponseDocument doc = new UpdateItemResponseDocument();
		ArrayOfResponseMessagesType msgs = doc.addNewUpdateItemResponse().addNewResponseMessages();
		UpdateItemType request = uiDoc.getUpdateItem();
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			for (ItemChangeType change : request.getItemChanges().getItemChangeArray())
			{
				UpdateItemResponseMessageType msg = msgs.addNewUpdateItemResponseMessage();
				ArrayOfRealItemsType answer = msg.addNewItems();
				ItemIdType id = change.getItemId();
				ItemType stored = id == null ? null : mbx.item(id.getId());
				if (stored == null)
				{
					fail(msg, ResponseCodeType.ERROR_ITEM_NOT_FOUND, "The specified object was not found in the store.");
					continue;
				}
				// Only NeverOverwrite refuses a change made from an outdated change key.
				if (request.getConflictResolution() == ConflictResolutionType.NEVER_OVERWRITE && id.getChangeKey() != null
					&& !id.getChangeKey().equals(stored.getItemId().getChangeKey()))
				{
					fail(msg, ResponseCodeType.ERROR_IRRESOLVABLE_CONFLICT, "The send or update operation could not be performed because the change key passed in the request does not match the current change key for the item.");
					continue;
				}
				if (change.getUpdates() != null)
				{
					// Only SetItemField entries are read, and not their FieldURI: every non-null
					// value of the change item is copied, so one entry can set several fields and
					// none can clear one.
					for (SetItemFieldType set : change.getUpdates().getSetItemFieldArray())
					{
						ItemType values = set.getCalendarItem() != null ? set.getCalendarItem() : set.getContact() != null ? set.getContact()
							: set.getTask() != null ? set.getTask() : set.getItem();
						if (values != null)
							applyChange(stored, values);
					}
				}
				stored.getItemId().setChangeKey(newId("DwAAABYA"));
				stored.setLastModifiedTime(Calendar.getInstance());
				logger.debug("UpdateItem " + id.getId() + " of " + mbx.address);
				answer(answer, single(idOnly(stored)));
				succeed(msg);
			}
		}
		return doc;
	}

	public DeleteItemResponseDocument deleteItem(DeleteItemDocument diDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc) throws RemoteException
	{
		DeleteItemResponseDocument doc = new DeleteItemResponseDocument();
		ArrayOfResponseMessagesType msgs = doc.addNewDeleteItemResponse().addNewResponseMessages();
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			// Every disposal type removes the item, as the mailbox keeps no Deleted Items folder.
			for (ItemIdType id : diDoc.getDeleteItem().getItemIds().getItemIdArray())
			{
				ResponseMessageType msg = msgs.addNewDeleteItemResponseMessage();
				Folder folder = mbx.folderOfItem(id.getId());
				if (folder == null)
				{
					fail(msg, ResponseCodeType.ERROR_ITEM_NOT_FOUND, "The specified object was not found in the store.");
					continue;
				}
				folder.items.remove(id.getId());
				logger.debug("DeleteItem " + id.getId() + " of " + mbx.address);
				succeed(msg);
			}
		}
		return doc;
	}

	public SubscribeResponseDocument subscribe(SubscribeDocument subDoc, ExchangeImpersonationDocument eiDoc, XmlObject serializedSecurityContext,
		RequestServerVersionDocument rsvDoc) throws RemoteException
	{
		SubscribeResponseDocument doc = new SubscribeResponseDocument();
		SubscribeResponseMessageType msg = doc.addNewSubscribeResponse().addNewResponseMessages().addNewSubscribeResponseMessage();
		PushSubscriptionRequestType push = subDoc.getSubscribe() == null ? null : subDoc.getSubscribe().getPushSubscriptionRequest();
		synchronized (MAILBOXES)
		{
			Mailbox mbx = mailbox(eiDoc);
			if (push == null || StringUtils.isBlank(push.getURL()) || push.getFolderIds() == null)
			{
				fail(msg, ResponseCodeType.ERROR_INVALID_REQUEST, "A push subscription needs folders and a callback URL.");
				return doc;
			}
			if (folders(mbx, push.getFolderIds()).contains(null))
			{
				fail(msg, ResponseCodeType.ERROR_FOLDER_NOT_FOUND, "The specified folder could not be found in the store.");
				return doc;
			}
			String subscriptionId = newId("EABh");
			mbx.subscriptions.put(subscriptionId, deepCopy(push));
			logger.debug("Subscribe " + subscriptionId + " of " + mbx.address + " for " + push.getURL());
			msg.setSubscriptionId(subscriptionId);
			msg.setWatermark(newId("AQAAA"));
			succeed(msg);
		}
		return doc;
	}

	/** The mailbox a request acts on: the impersonated one, else the authenticated user's. */
	private Mailbox mailbox(ExchangeImpersonationDocument eiDoc) throws AxisFault
	{
		if (cleanedUp)
			throw new AxisFault("The stub for " + endpoint + " has been cleaned up");
		String address = null;
		if (eiDoc != null && eiDoc.getExchangeImpersonation() != null && eiDoc.getExchangeImpersonation().getConnectingSID() != null)
			address = eiDoc.getExchangeImpersonation().getConnectingSID().getPrimarySmtpAddress();
		Object auth = serviceClient.getOptions().getProperty(HTTPConstants.AUTHENTICATE);
		if (StringUtils.isBlank(address) && auth instanceof HttpTransportProperties.Authenticator)
			address = ((HttpTransportProperties.Authenticator) auth).getUsername();
		if (StringUtils.isBlank(address))
			throw new AxisFault("No mailbox to act on: neither an impersonated address nor a user name was given");
		return mailbox(address);
	}

	private static Mailbox mailbox(String address)
	{
		String key = address.trim().toLowerCase();
		Mailbox mbx = MAILBOXES.get(key);
		if (mbx == null)
		{
			mbx = new Mailbox(address.trim());
			MAILBOXES.put(key, mbx);
		}
		return mbx;
	}

	/** The folders named, in order, with null for each one that does not exist. */
	private static List<Folder> folders(Mailbox mbx, NonEmptyArrayOfBaseFolderIdsType ids)
	{
		List<Folder> rtrn = new ArrayList<Folder>();
		if (ids == null)
			return rtrn;
		for (FolderIdType id : ids.getFolderIdArray())
			rtrn.add(mbx.folder(id.getId()));
		// Folder ids come before distinguished ids, so response messages follow that order rather
		// than the order they were mixed in the request.
		for (DistinguishedFolderIdType id : ids.getDistinguishedFolderIdArray())
			rtrn.add(folder(mbx, id));
		return rtrn;
	}

	/** A distinguished folder of the mailbox it names, or of the request's mailbox when it names none. */
	private static Folder folder(Mailbox mbx, DistinguishedFolderIdType id)
	{
		if (id == null)
			return null;
		if (id.getMailbox() != null && StringUtils.isNotBlank(id.getMailbox().getEmailAddress()))
			mbx = mailbox(id.getMailbox().getEmailAddress());
		return mbx.folder(id.getId());
	}

	private static void succeed(ResponseMessageType msg)
	{
		msg.setResponseClass(ResponseClassType.SUCCESS);
		msg.setResponseCode(ResponseCodeType.NO_ERROR);
	}

	private static void fail(ResponseMessageType msg, ResponseCodeType.Enum code, String text)
	{
		msg.setResponseClass(ResponseClassType.ERROR);
		msg.setResponseCode(code);
		msg.setMessageText(text);
	}

	private static List<ItemType> single(ItemType item)
	{
		List<ItemType> rtrn = new ArrayList<ItemType>();
		rtrn.add(item);
		return rtrn;
	}

	/** Puts the items into the answer, each under the element of its kind. */
	private static void answer(ArrayOfRealItemsType answer, List<ItemType> items)
	{
		List<CalendarItemType> calendarItems = new ArrayList<CalendarItemType>();
		List<ContactItemType> contacts = new ArrayList<ContactItemType>();
		List<TaskType> tasks = new ArrayList<TaskType>();
		for (ItemType item : items)
		{
			if (item instanceof CalendarItemType)
				calendarItems.add((CalendarItemType) item);
			else if (item instanceof ContactItemType)
				contacts.add((ContactItemType) item);
			else if (item instanceof TaskType)
				tasks.add((TaskType) item);
		}
		answer.setCalendarItemArray(calendarItems.toArray(new CalendarItemType[calendarItems.size()]));
		answer.setContactArray(contacts.toArray(new ContactItemType[contacts.size()]));
		answer.setTaskArray(tasks.toArray(new TaskType[tasks.size()]));
	}

	/** An item of the same kind holding only the id and change key, as CreateItem and UpdateItem answer. */
	private static ItemType idOnly(ItemType stored)
	{
		ItemType rtrn = newInstance(stored.getClass());
		rtrn.setItemId(deepCopy(stored.getItemId()));
		return rtrn;
	}

	/** A copy of the stored item that holds, of its extended properties, only those the shape asks for. */
	private static ItemType shaped(ItemType stored, ItemResponseShapeType shape)
	{
		ItemType rtrn = deepCopy(stored);
		PathToExtendedFieldType[] asked = shape == null || shape.getAdditionalProperties() == null ? new PathToExtendedFieldType[0]
			: shape.getAdditionalProperties().getExtendedFieldURIArray();
		List<ExtendedPropertyType> kept = new ArrayList<ExtendedPropertyType>();
		for (ExtendedPropertyType property : rtrn.getExtendedPropertyArray())
			for (PathToExtendedFieldType path : asked)
				if (sameProperty(path, property.getExtendedFieldURI()))
				{
					kept.add(property);
					break;
				}
		rtrn.setExtendedPropertyArray(kept.toArray(new ExtendedPropertyType[kept.size()]));
		return rtrn;
	}

	/** What the server sets on a new appointment: UID and global object id, kind, organizer and times. */
	private static void newAppointment(CalendarItemType appt, Mailbox mbx, Calendar now)
	{
		UUID uuid = UUID.randomUUID();
		ByteBuffer goid = ByteBuffer.allocate(56).order(ByteOrder.LITTLE_ENDIAN);
		// The 56 bytes are the 16-byte class id, four zero bytes, the creation time in
		// 100-nanosecond FILETIME ticks (0 ms after 1970 gives 11644473600000 * 10000 =
		// 116444736000000000), eight zero bytes, the length 16 and the 16 UUID bytes; the UID is
		// their 112 hex digits.
		goid.put(GOID_CLASS_ID).putInt(0).putLong((now.getTimeInMillis() + FILETIME_EPOCH_OFFSET) * 10000L).putLong(0L).putInt(16);
		goid.order(ByteOrder.BIG_ENDIAN).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
		StringBuilder uid = new StringBuilder();
		for (byte b : goid.array())
			uid.append(String.format("%02X", b));
		appt.setUID(uid.toString());
		ExtendedPropertyType cleanGoid = appt.addNewExtendedProperty();
		PathToExtendedFieldType path = cleanGoid.addNewExtendedFieldURI();
		path.setDistinguishedPropertySetId(DistinguishedPropertySetType.MEETING);
		path.setPropertyId(CLEAN_GLOBAL_OBJECT_ID);
		path.setPropertyType(MapiPropertyTypeType.BINARY);
		cleanGoid.setValue(Base64.getEncoder().encodeToString(goid.array()));
		if (appt.getCalendarItemType() == null)
			appt.setCalendarItemType(CalendarItemTypeType.SINGLE);
		if (appt.getOrganizer() == null)
		{
			SingleRecipientType organizer = SingleRecipientType.Factory.newInstance();
			organizer.addNewMailbox().setEmailAddress(mbx.address);
			appt.setOrganizer(organizer);
		}
		if (appt.getStart() == null)
		{
			Calendar start = (Calendar) now.clone();
			start.set(Calendar.SECOND, 0);
			start.set(Calendar.MILLISECOND, 0);
			appt.setStart(start);
		}
		if (appt.getEnd() == null)
		{
			Calendar end = (Calendar) appt.getStart().clone();
			end.add(Calendar.MINUTE, 30);
			appt.setEnd(end);
		}
	}

	/**
	 * Sets on the stored item every value the change item carries, for the fields the stored item's
	 * kind has; an extended property replaces the one with the same property.
	 */
	private static void applyChange(ItemType stored, ItemType change)
	{
		try
		{
			// The loop walks the change item's classes and copies only fields of those the stored
			// item also is, so a task change applied to an appointment sets only ItemType fields;
			// final fields are skipped and null values leave the stored ones.
			for (Class<?> k = change.getClass(); k != Object.class; k = k.getSuperclass())
			{
				if (!k.isInstance(stored))
					continue;
				for (Field f : k.getDeclaredFields())
				{
					if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
						continue;
					f.setAccessible(true);
					Object value = f.get(change);
					if (value != null)
						f.set(stored, copyValue(value));
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		for (ExtendedPropertyType property : change.getExtendedPropertyArray())
		{
			List<ExtendedPropertyType> kept = new ArrayList<ExtendedPropertyType>();
			for (ExtendedPropertyType old : stored.getExtendedPropertyArray())
				if (!sameProperty(old.getExtendedFieldURI(), property.getExtendedFieldURI()))
					kept.add(old);
			kept.add(deepCopy(property));
			stored.setExtendedPropertyArray(kept.toArray(new ExtendedPropertyType[kept.size()]));
		}
	}

	/** Whether two paths name the same MAPI property: the same tag, or the same property set and id. */
	private static boolean sameProperty(PathToExtendedFieldType a, PathToExtendedFieldType b)
	{
		if (a == null || b == null)
			return false;
		if (a.getPropertyTag() != null || b.getPropertyTag() != null)
			return a.getPropertyTag() != null && b.getPropertyTag() != null && tag(a.getPropertyTag()) == tag(b.getPropertyTag());
		return a.isSetPropertyId() && b.isSetPropertyId() && a.getPropertyId() == b.getPropertyId()
			&& a.getDistinguishedPropertySetId() == b.getDistinguishedPropertySetId();
	}

	private static long tag(String propertyTag)
	{
		try
		{
			return Long.decode(propertyTag.trim().toLowerCase());
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	/** Appointments outside the view are left out; a request without view keeps every item. */
	private static boolean inView(ItemType item, CalendarViewType view)
	{
		if (view == null)
			return true;
		if (!(item instanceof CalendarItemType))
			return false;
		CalendarItemType appt = (CalendarItemType) item;
		return appt.getStart() != null && appt.getEnd() != null && (view.getEndDate() == null || appt.getStart().before(view.getEndDate()))
			&& (view.getStartDate() == null || appt.getEnd().after(view.getStartDate()));
	}

	/**
	 * Evaluates an IsEqualTo or IsGreaterThanOrEqualTo restriction of a field or extended property
	 * against a constant. An item without the property does not match, as on the server. Text
	 * fields compare ignoring case, extended properties exactly, dates as instants.
	 */
	private static boolean matches(Object target, RestrictionType restriction)
	{
		if (restriction == null)
			return true;
		TwoOperandExpressionType expr = restriction.getIsEqualTo() != null ? restriction.getIsEqualTo() : restriction.getIsGreaterThanOrEqualTo();
		// Any other restriction, such as And or Contains, is not evaluated, so every item passes.
		if (expr == null)
			return true;
		String constant = expr.getFieldURIOrConstant() == null || expr.getFieldURIOrConstant().getConstant() == null ? null
			: expr.getFieldURIOrConstant().getConstant().getValue();
		Object value = null;
		boolean exact = false;
		if (expr.getFieldURI() != null)
			value = fieldValue(target, expr.getFieldURI().getFieldURI());
		else if (expr.getExtendedFieldURI() != null && target instanceof ItemType)
		{
			exact = true;
			for (ExtendedPropertyType property : ((ItemType) target).getExtendedPropertyArray())
				if (sameProperty(property.getExtendedFieldURI(), expr.getExtendedFieldURI()))
					value = property.getValue();
		}
		if (value == null || constant == null)
			return false;
		int cmp;
		if (value instanceof Calendar)
		{
			Calendar when = dateTime(constant);
			if (when == null)
				return false;
			cmp = ((Calendar) value).compareTo(when);
		}
		else
			cmp = exact ? value.toString().compareTo(constant) : value.toString().compareToIgnoreCase(constant);
		// IsGreaterThanOrEqualTo keeps values at or after the constant: for the subject constant
		// 'b', subjects 'B' and 'c' match and 'a' does not, since text fields compare ignoring
		// case.
		return restriction.getIsEqualTo() != null ? cmp == 0 : cmp >= 0;
	}

	/** The value of the fields a restriction can test here; null for any other field. */
	private static Object fieldValue(Object target, UnindexedFieldURIType.Enum field)
	{
		if (field == null)
			return null;
		if (target instanceof Folder)
			return field == UnindexedFieldURIType.FOLDER_DISPLAY_NAME ? ((Folder) target).displayName : null;
		ItemType item = (ItemType) target;
		switch (field.intValue())
		{
			case UnindexedFieldURIType.INT_ITEM_SUBJECT:
				return item.getSubject();
			case UnindexedFieldURIType.INT_ITEM_LAST_MODIFIED_TIME:
				return item.getLastModifiedTime();
			case UnindexedFieldURIType.INT_CALENDAR_START:
				return item instanceof CalendarItemType ? ((CalendarItemType) item).getStart() : null;
			case UnindexedFieldURIType.INT_CALENDAR_END:
				return item instanceof CalendarItemType ? ((CalendarItemType) item).getEnd() : null;
			case UnindexedFieldURIType.INT_CALENDAR_UID:
				return item instanceof CalendarItemType ? ((CalendarItemType) item).getUID() : null;
			case UnindexedFieldURIType.INT_TASK_DUE_DATE:
				return item instanceof TaskType ? ((TaskType) item).getDueDate() : null;
			default:
				return null;
		}
	}

	/** An xs:dateTime; one without offset is taken as UTC. Null when the text is no date. */
	private static Calendar dateTime(String text)
	{
		try
		{
			XMLGregorianCalendar x = DatatypeFactory.newInstance().newXMLGregorianCalendar(text.trim());
			if (x.getTimezone() == DatatypeConstants.FIELD_UNDEFINED)
				x.setTimezone(0);
			return x.toGregorianCalendar();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	private static String newId(String prefix)
	{
		UUID uuid = UUID.randomUUID();
		ByteBuffer bytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
		return prefix + Base64.getEncoder().encodeToString(bytes.array());
	}

	private static <X> X newInstance(Class<X> c)
	{
		try
		{
			Constructor<X> ctor = c.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot build a " + c.getName(), e);
		}
	}

	/** A copy sharing nothing mutable with the source, so that the store and the callers never change each other's objects. */
	@SuppressWarnings("unchecked")
	private static <X> X deepCopy(X source)
	{
		if (source == null)
			return null;
		X copy = (X) newInstance(source.getClass());
		try
		{
			for (Class<?> k = source.getClass(); k != Object.class; k = k.getSuperclass())
			{
				for (Field f : k.getDeclaredFields())
				{
					if (Modifier.isStatic(f.getModifiers()))
						continue;
					f.setAccessible(true);
					Object value = f.get(source);
					// Final fields keep what the copy's constructor made, except that a final List
					// is emptied and refilled with copies of the source's elements.
					if (!Modifier.isFinal(f.getModifiers()))
						f.set(copy, copyValue(value));
					else if (value instanceof List)
					{
						List<Object> to = (List<Object>) f.get(copy);
						to.clear();
						for (Object element : (List<Object>) value)
							to.add(copyValue(element));
					}
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		return copy;
	}

	private static Object copyValue(Object value)
	{
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof StringEnumAbstractBase)
			return value;
		if (value instanceof Calendar)
			return ((Calendar) value).clone();
		return deepCopy(value);
	}

	/** A mailbox of the in-memory server. */
	private static class Mailbox
	{
		final String address;
		final List<Folder> folders = new ArrayList<Folder>();
		final Hashtable<String, PushSubscriptionRequestType> subscriptions = new Hashtable<String, PushSubscriptionRequestType>();

		Mailbox(String address)
		{
			this.address = address;
			Folder root = new Folder(this, DistinguishedFolderIdNameType.ROOT, "Top of Information Store", null, "IPF.Note");
			folders.add(root);
			folders.add(new Folder(this, DistinguishedFolderIdNameType.CALENDAR, "Calendar", root, "IPF.Appointment"));
			folders.add(new Folder(this, DistinguishedFolderIdNameType.CONTACTS, "Contacts", root, "IPF.Contact"));
			folders.add(new Folder(this, DistinguishedFolderIdNameType.TASKS, "Tasks", root, "IPF.Task"));
		}

		Folder folder(DistinguishedFolderIdNameType.Enum name)
		{
			for (Folder f : folders)
				if (f.distinguishedName == name)
					return f;
			return null;
		}

		Folder folder(String id)
		{
			for (Folder f : folders)
				if (f.id.equals(id))
					return f;
			return null;
		}

		Folder folderOfItem(String itemId)
		{
			for (Folder f : folders)
				if (f.items.containsKey(itemId))
					return f;
			return null;
		}

		ItemType item(String itemId)
		{
			Folder f = folderOfItem(itemId);
			return f == null ? null : f.items.get(itemId);
		}
	}

	/** A folder of a mailbox, holding its items by id in the order they were created. */
	private static class Folder
	{
		final String id = newId("AQMkA");
		final Mailbox mailbox;
		final DistinguishedFolderIdNameType.Enum distinguishedName;
		final String displayName;
		final Folder parent;
		final String folderClass;
		final LinkedHashMap<String, ItemType> items = new LinkedHashMap<String, ItemType>();

		Folder(Mailbox mailbox, DistinguishedFolderIdNameType.Enum distinguishedName, String displayName, Folder parent, String folderClass)
		{
			this.mailbox = mailbox;
			this.distinguishedName = distinguishedName;
			this.displayName = displayName;
			this.parent = parent;
			this.folderClass = folderClass;
		}

		/** Whether this folder is a child of the other one or, for a deep search, below it. */
		boolean isBelow(Folder other, boolean deep)
		{
			// The shallow loop checks only the direct parent, and the root, having none, is never
			// below any folder, itself included.
			for (Folder f = parent; f != null; f = deep ? f.parent : null)
				if (f == other)
					return true;
			return false;
		}
	}

	/**
	 * What the generated stub's Axis2 ServiceClient is used for: holding the call options (the HTTP
	 * authenticator names the user) and the Axis2 configuration modules are deployed into.
	 */
	public static class ServiceClient
	{
		private Options options = new Options();
		private AxisConfiguration axisConfiguration;

		public Options getOptions()
		{
			return options;
		}

		public void setOptions(Options options)
		{
			this.options = options;
		}

		/** The in-memory server needs no WS-Addressing headers, so engaging a module changes nothing. */
		public void engageModule(String moduleName) throws AxisFault
		{
		}

		public AxisConfiguration getAxisConfiguration()
		{
			// Unlike Axis2's ServiceClient, which gives the configuration of its configuration
			// context, this makes a bare AxisConfiguration on the first call.
			if (axisConfiguration == null)
				axisConfiguration = new AxisConfiguration();
			return axisConfiguration;
		}
	}
}
