/*
 * Recipients of a notification. Each subtype adds itself to a notification through the prepare
 * overload that matches the notification's class, and that class's initialize makes the call. Two
 * lazily built static tables map each recipient class to the Notification and Notifier classes it
 * can be combined with.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.FrontlineException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class Notified implements Serializable {

  private static Hashtable<Class<? extends Notified>, Vector<Class<? extends Notification>>> availableNotificationTypes;
  private static Hashtable<Class<? extends Notified>, Vector<Class<? extends Notifier>>> availableNotifierTypes;

  private static Log logger = LogFactory.getLog(Notified.class);

  static {
    availableNotificationTypes = null;
  }

  /**
   * Reads the availableNotificationTypes, and instantiates it if necessary.
   *
   * @return the available Notification types for each Notified type.
   */
  public static Hashtable<Class<? extends Notified>, Vector<Class<? extends Notification>>> getAvailableNotificationTypes() {
    // Built on the first call and returned as the same instance afterwards, so entries added later
    // last for the life of the class.
    if (availableNotificationTypes == null) {
      availableNotificationTypes = new Hashtable<Class<? extends Notified>, Vector<Class<? extends Notification>>>();
      addAvailableNotificationType(NotifiedActor.class, NotificationEmail.class);
      addAvailableNotificationType(NotifiedRole.class, NotificationEmail.class);
    }
    return availableNotificationTypes;
  }

  /**
   * Add notification types that are available on the system.
   *
   * @param notifiedType
   *          is the Notified type to use.
   * @param notificationType
   *          is the notification type ot add.
   */
  protected static void addAvailableNotificationType(Class<? extends Notified> notifiedType, Class<? extends Notification> notificationType) {
    // Needs the table to exist, so it must run only after the getter has created it. A repeated
    // pair is ignored: registering NotifiedActor with NotificationEmail twice leaves one entry.
    if (!availableNotificationTypes.containsKey(notifiedType))
      availableNotificationTypes.put(notifiedType, new Vector<Class<? extends Notification>>());
    if (!availableNotificationTypes.get(notifiedType).contains(notificationType))
      availableNotificationTypes.get(notifiedType).add(notificationType);
  }

  /**
   * Maps both recipient classes to NotifierSLA and, like the table above, is created only once.
   */
  public static Hashtable<Class<? extends Notified>, Vector<Class<? extends Notifier>>> getAvailableNotifierTypes() {
    if (availableNotifierTypes == null) {
      availableNotifierTypes = new Hashtable<Class<? extends Notified>, Vector<Class<? extends Notifier>>>();
      addAvailableNotifierType(NotifiedActor.class, NotifierSLA.class);
      addAvailableNotifierType(NotifiedRole.class, NotifierSLA.class);
    }
    return availableNotifierTypes;
  }

  /**
   * Same rules as addAvailableNotificationType: it needs the table built by its getter, and a
   * repeated pair is stored once.
   */
  protected static void addAvailableNotifierType(Class<? extends Notified> notifiedType, Class<? extends Notifier> notifierType) {
    if (!availableNotifierTypes.containsKey(notifiedType))
      availableNotifierTypes.put(notifiedType, new Vector<Class<? extends Notifier>>());
    if (!availableNotifierTypes.get(notifiedType).contains(notifierType))
      availableNotifierTypes.get(notifiedType).add(notifierType);
  }

  /**
   * Reached from NotificationEmail.initialize, where the argument's static type selects this
   * overload.
   */
  public abstract void prepare(NotificationEmail notification) throws FrontlineException;
  
  /**
   * Both recipient subclasses here throw from this overload, so NotificationWorkflow.initialize
   * stops before its Notifier is prepared if any recipient is given.
   */
  public abstract void prepare(NotificationWorkflow notification) throws FrontlineException;
  
}
