package com.miriro.frontline.sla.notification;

import com.miriro.frontline.FrontlineException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Source of a notification's content. A subclass fills the message and sender through the prepare
 * overload for each notification kind.
 */
public abstract class Notifier implements Serializable {

  private static Hashtable<Class<? extends Notifier>, Vector<Class<? extends Notification>>> availableNotificationTypes;
  private static Hashtable<Class<? extends Notifier>, Vector<Class<? extends Notified>>> availableNotifiedTypes;

  private static Log logger = LogFactory.getLog(Notifier.class);

  static {
    availableNotificationTypes = null;
    availableNotifiedTypes = null;
  }

  /**
   * Reads the availableNotificationTypes, and instantiates it if necessary.
   *
   * @return the available Notification types for each Notifier type.
   */
  public static Hashtable<Class<? extends Notifier>, Vector<Class<? extends Notification>>> getAvailableNotificationTypes() {
    // Built only on the first call; the same live table is returned afterwards.
    if (availableNotificationTypes == null) {
      availableNotificationTypes = new Hashtable<Class<? extends Notifier>, Vector<Class<? extends Notification>>>();
      addAvailableNotificationType(NotifierSLA.class, NotificationEmail.class);
    }
    return availableNotificationTypes;
  }

  /**
   * Add notification types that are available on the system.
   *
   * @param notifierType
   *          is the notifier type to use.
   * @param notificationType
   *          is the notification type ot add.
   */
  public static void addAvailableNotificationType(Class<? extends Notifier> notifierType, Class<? extends Notification> notificationType) {
    // The table must already exist, so call the getter first. Duplicates are ignored, and a null
    // notifierType throws NullPointerException.
    if (!availableNotificationTypes.containsKey(notifierType))
      availableNotificationTypes.put(notifierType, new Vector<Class<? extends Notification>>());
    if (!availableNotificationTypes.get(notifierType).contains(notificationType))
      availableNotificationTypes.get(notifierType).add(notificationType);
  }

  /**
   * Reads the availableNotifiedTypes, and instantiates it if necessary.
   *
   * @return the available Notified types for each Notifier type.
   */
  public static Hashtable<Class<? extends Notifier>, Vector<Class<? extends Notified>>> getAvailableNotifiedTypes() {
    // Both shown notifiers accept actors and roles.
    if (availableNotifiedTypes == null) {
      availableNotifiedTypes = new Hashtable<Class<? extends Notifier>, Vector<Class<? extends Notified>>>();
      addAvailableNotifiedType(NotifierSLA.class, NotifiedActor.class);
      addAvailableNotifiedType(NotifierSLA.class, NotifiedRole.class);
      addAvailableNotifiedType(NotifierWorkflow.class, NotifiedActor.class);
      addAvailableNotifiedType(NotifierWorkflow.class, NotifiedRole.class);
    }
    return availableNotifiedTypes;
  }

  /**
   * Add notified types that are available on the system.
   *
   * @param notifierType
   *          is the notifier type to use.
   * @param notifiedType
   *          is the notified type to add.
   */
  protected static void addAvailableNotifiedType(Class<? extends Notifier> notifierType, Class<? extends Notified> notifiedType) {
    // Same rules apply: call the getter first, duplicates are ignored, and the key must not be
    // null.
    if (!availableNotifiedTypes.containsKey(notifierType))
      availableNotifiedTypes.put(notifierType, new Vector<Class<? extends Notified>>());
    if (!availableNotifiedTypes.get(notifierType).contains(notifiedType))
      availableNotifiedTypes.get(notifierType).add(notifiedType);
  }

  public abstract void prepare(NotificationEmail notification) throws FrontlineException;

  public abstract void prepare(NotificationWorkflow notification) throws FrontlineException;

  /**
   * initialize must run first. It clears old receivers and fills the message, sender and receivers
   * that send reads. A FrontlineException from initialize stops the call before anything is sent.
   */
  public void notify(Notification notification, Vector<? extends Notified> notifieds) throws FrontlineException {
    notification.initialize(this, notifieds);
    notification.send(notifieds);
  }

}
