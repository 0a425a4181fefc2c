package com.miriro.frontline.synchro.exchwebservice.notification;

/**
 *This enum is used for getting type of the item in subscription notification.
 */
public enum IDType {

    /**
     * Represents a folder id.
     */
    FOLDER("FolderId"),
    /**
     * This text matches the ParentFolderId element name that Notification.parseItem passes to
     * getIDType.
     */
    PARENT_FOLDER("ParentFolderId"),
    /**
     * Represents an item id.
     */
    ITEM("ItemId");
    private final String type;

    private IDType (String type) {
        this.type = type;
    }

    /**
     * Gets the string representation of this id type.
     *
     * @return String representation of this id type.
     */
    @Override
    public String toString() {
        return type;
    }

    /**
     * Gets the IDType for the specified string.
     *
     * @param idString
     * @return IDType for the specified string.
     */
    public static IDType getIDType(String idString) {
        // Matching is exact and case-sensitive against toString(). A null argument also falls
        // through to ITEM.
        for (IDType id : IDType.values()) {
            if (id.toString().equals(idString)) {
                return id;
            }
        }
        //if type is unknown then it is item
        return ITEM;
    }
}
