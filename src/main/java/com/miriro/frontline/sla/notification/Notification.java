package com.miriro.frontline.sla.notification;

import com.miriro.frontline.FrontlineException;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for a kind of notification. A Notifier and a set of Notified objects fill it in
 * initialize, and send then delivers it.
 */
public abstract class Notification implements Serializable {

  /**
   * Static compatibility tables keyed by notification class. Each vector lists a given class at
   * most once.
   */
  private static Hashtable<Class<? extends Notification>, Vector<Class<? extends Notified>>> availableNotifiedTypes;
  private static Hashtable<Class<? extends Notification>, Vector<Class<? extends Notifier>>> availableNotifierTypes;

  private static Log logger = LogFactory.getLog(Notification.class);

  static {
    availableNotifiedTypes = null;
    availableNotifierTypes = null;
  }

  /**
   * Reads the availableNotifiedTypes, and instantiates it if necessary.
   *
   * @return the available Notified types for each Notification type.
   */
  public static Hashtable<Class<? extends Notification>, Vector<Class<? extends Notified>>> getAvailableNotifiedTypes() {
    // The table is built only on the first call. Later calls return the same live table, so
    // entries added afterwards are seen by every caller.
    if (availableNotifiedTypes == null) {
      availableNotifiedTypes = new Hashtable<Class<? extends Notification>, Vector<Class<? extends Notified>>>();
      addAvailableNotifiedType(NotificationEmail.class, NotifiedActor.class);
      addAvailableNotifiedType(NotificationEmail.class, NotifiedRole.class);
    }
    return availableNotifiedTypes;
  }

  /**
   * Add notified types that are available on the system.
   *
   * @param notificationType
   *          is the notification type to use.
   * @param notifiedType
   *          is the notified type to add.
   */
  protected static void addAvailableNotifiedType(Class<? extends Notification> notificationType, Class<? extends Notified> notifiedType) {
    // The table must already exist, which the getter ensures. A pair that is already present is
    // left alone. A null notificationType throws NullPointerException from Hashtable.
    if (!availableNotifiedTypes.containsKey(notificationType))
      availableNotifiedTypes.put(notificationType, new Vector<Class<? extends Notified>>());
    if (!availableNotifiedTypes.get(notificationType).contains(notifiedType))
      availableNotifiedTypes.get(notificationType).add(notifiedType);
  }

  /**
   * Reads the availableNotifierTypes, and instantiates it if necessary.
   *
   * @return the available Notifier types for each Notification type.
   */
  public static Hashtable<Class<? extends Notification>, Vector<Class<? extends Notifier>>> getAvailableNotifierTypes() {
    // Same lazy setup as the notified table; email starts with NotifierSLA as its only notifier.
    if (availableNotifierTypes == null) {
      availableNotifierTypes = new Hashtable<Class<? extends Notification>, Vector<Class<? extends Notifier>>>();
      addAvailableNotifierType(NotificationEmail.class, NotifierSLA.class);
    }
    return availableNotifierTypes;
  }

  /**
   * Add notifier types that are available on the system.
   *
   * @param notificationType
   *          is the notification type to use.
   * @param notifierType
   *          is the notifier type ot add.
   */
  protected static void addAvailableNotifierType(Class<? extends Notification> notificationType, Class<? extends Notifier> notifierType) {
    if (!availableNotifierTypes.containsKey(notificationType))
      availableNotifierTypes.put(notificationType, new Vector<Class<? extends Notifier>>());
    if (!availableNotifierTypes.get(notificationType).contains(notifierType))
      availableNotifierTypes.get(notificationType).add(notifierType);
  }

  /**
   * Fills this notification, with the notifieds first and the notifier second.
   */
  public abstract void initialize(Notifier notifier, Vector<? extends Notified> notifieds) throws FrontlineException;

  public abstract void send(Vector<? extends Notified> notifieds);
}
