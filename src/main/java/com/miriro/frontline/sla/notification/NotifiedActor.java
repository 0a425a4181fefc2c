/*
 * A single actor as an email recipient, either wrapped from a bean or loaded by ID in a context.
 * It adds the actor's address to the To list once and rejects workflow notifications.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotifiedActor extends Notified {

  private static Log logger = LogFactory.getLog(NotifiedActor.class);

   private ActorBean actorBean = null;

  public NotifiedActor(ActorBean actorBean) {
    super();
    setActorBean(actorBean);
  }

  public NotifiedActor(FlContext context, String id) throws AccessDeniedException, FrontlineException {
    super();
    setActorBean(new ActorBean(id, context));
  }

  private ActorBean getActorBean() {
    return actorBean;
  }
  
  private void setActorBean(ActorBean actorBean) {
    this.actorBean = actorBean;
  }
  
  /**
   * An address already listed is skipped, so an actor reached through several roles gets one copy.
   * An actor with no mail set is logged at debug level and left out instead of failing the
   * notification.
   */
  @Override
  public void prepare(NotificationEmail notification) {
    try {
      if (! notification.getReceivers().contains(getActorBean().getMail()))
        notification.addReceiver(getActorBean().getMail());
    } catch (FieldNotInitializedException fnie) {
      logger.debug("No email for this Actor");
    }
  }

  @Override
  public void prepare(NotificationWorkflow notification) throws FrontlineException {
    throw new FrontlineException("The WorkflowNotification cannot be sent to a NotifiedActor.");
  }

  public String readMail() throws FieldNotInitializedException {
    return getActorBean().getActMail();
  }

}
