/*
 * Plain mutable holder filled while a notification is parsed; each field starts null and stays
 * null until its setter is called, and no value is checked.
 */
package com.miriro.frontline.synchro.exchwebservice.notification;

/**
 * Id, change key and kind of an item or folder named in a subscription notification.
 */
public class IDHolder {

    private IDType idType = null;
    private String id = null;
    private String changeKey = null;

    public IDType getIdType() {
        return idType;
    }

    public void setIdType(IDType idType) {
        this.idType = idType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public void setChangeKey(String changeKey) {
        this.changeKey = changeKey;
    }
}
