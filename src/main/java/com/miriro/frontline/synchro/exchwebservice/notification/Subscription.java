/*
 * Mutable record of one notification subscription: the service id, listener and openedge URLs,
 * account, subscription id, last watermark and a cancellation flag. Every field starts as null or
 * false and changes only through its setter, apart from cancel.
 */
package com.miriro.frontline.synchro.exchwebservice.notification;

public class Subscription {

    /**
     * The no-argument constructor leaves this null; the other constructor sets only this field.
     */
    private String serviceId = null;
    private String listenerURL = null;
    private String openedgeURL = null;
    private String account = null;
    private String subscriptionID = null;
    private String watermark = null;
    /**
     * Once cancel sets it, it stays true until setCanceled(false) is called; nothing in this class
     * reads it.
     */
    private boolean canceled = false;


    public Subscription() {
    }

    public Subscription(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceID() {
        return serviceId;
    }

    public void setServiceID(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getListenerURL() {
        return listenerURL;
    }

    public void setListenerURL(String listenerURL) {
        this.listenerURL = listenerURL;
    }

    public String getOpenedgeURL() {
        return openedgeURL;
    }

    public void setOpenedgeURL(String openedgeURL) {
        this.openedgeURL = openedgeURL;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSubscriptionID() {
        return subscriptionID;
    }

    public void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    public String getWatermark() {
        return watermark;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    /**
     * Has the same effect as setCanceled(true); calling it again changes nothing.
     */
    public void cancel() {
        canceled = true;
    }
}
