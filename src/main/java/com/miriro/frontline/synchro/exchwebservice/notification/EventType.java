/*
 * Maps the local names of the event elements in a subscription notification to constants. toString
 * gives the element name back, and getEventType finds a constant by a linear scan over values(),
 * returning null for any other name.
 */
package com.miriro.frontline.synchro.exchwebservice.notification;

/**
 * This enum is used for getting the type of an event in a subscription notification. Its text is
 * the local name of the event element.
 */
public enum EventType {

    /**
     * Sent every status frequency to tell the subscription is alive.
     */
    STATUS("StatusEvent"),
    CREATED("CreatedEvent"),
    DELETED("DeletedEvent"),
    MODIFIED("ModifiedEvent");
    private final String type;

    private EventType (String type) {
        this.type = type;
    }

    /**
     * Gets the element name of this event type.
     */
    @Override
    public String toString() {
        return type;
    }

    /**
     * Gets the EventType for the specified element name, or null when the name is not one of them.
     */
    public static EventType getEventType(String eventString) {
        // The comparison is exact and case-sensitive; a null eventString matches nothing and
        // returns null.
        for (EventType et : EventType.values()) {
            if (et.toString().equals(eventString)) {
                return et;
            }
        }
        return null;
    }
}
