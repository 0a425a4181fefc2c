package com.miriro.frontline.synchro.exchwebservice.notification;

import java.util.GregorianCalendar;

/**
 * Single change event that is returned in push notification status.
 */
public class SubscriptionEvent {

    /**
     * Taken from the event element's local name. It stays null when that element has no child
     * nodes.
     */
    private EventType eventType = null;
    /**
     * Notification.parseEvent does not fill this field, so it stays null unless a caller sets it.
     */
    private String subscriptionID = null;
    private String watermark = null;
    /**
     * Null when the event has no TimeStamp element or no DatatypeFactory could be created.
     * Notification.print checks for this null.
     */
    private GregorianCalendar timeStamp = null;
    /**
     * Holds either an ItemId or a FolderId, told apart by the holder's IdType. It is null when
     * neither element is present.
     */
    private IDHolder affectedItem = null;
    /**
     * Filled from a ParentFolderId element and null when that element is absent.
     */
    private IDHolder parentFolder = null;

    /**
     * Gets the type of the event change.
     *
     * @return EventType
     */
    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * Gets SubscriptionId of notifier.
     *
     * @return SubscriptionId
     */
    public String getSubscriptionID() {
        return subscriptionID;
    }

    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    /**
     * Gets watermark associate with this event.
     *
     * @return Watermark
     */
    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    /**
     * Gets time stamp for this event.
     *
     * @return TimeStamp
     */
    public GregorianCalendar getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(GregorianCalendar timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Gets affected item
     *
     * @return ItemId
     */
    public IDHolder getAffectedItem() {
        return affectedItem;
    }

    public void setAffectedItem(IDHolder affectedItem) {
        this.affectedItem = affectedItem;
    }

    /**
     * Gets affected parent folder
     *
     * @return ParentFolderId
     */
    public IDHolder getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(IDHolder parentFolder) {
        this.parentFolder = parentFolder;
    }
}
