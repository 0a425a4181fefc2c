/*
 * A notification without a delivery step: initialize prepares each recipient and then the
 * Notifier, and send does nothing with them.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.FrontlineException;

import java.util.Vector;

public class NotificationWorkflow extends Notification {

  @Override
  public void send(Vector<? extends Notified> notifieds) {
  }

  @Override
  public void initialize(Notifier notifier, Vector<? extends Notified> notifieds) throws FrontlineException {
    for (Notified notified : notifieds)
      notified.prepare(this);

    notifier.prepare(this);
  }

}
