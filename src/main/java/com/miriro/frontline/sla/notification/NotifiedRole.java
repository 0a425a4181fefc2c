/*
 * All actors holding one role, as email recipients. The constructor resolves the role code to an
 * ID through the data dictionary. prepare wraps each actor found for that ID in a NotifiedActor,
 * which drops repeated addresses.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.ActorBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotifiedRole extends Notified {
  private static Log logger = LogFactory.getLog(NotifiedActor.class);
  
  private String code = null;
  private FlContext context;
  private String id = null;

  public NotifiedRole(FlContext context, String roleCode) throws FrontlineException {
    super();
    setCode(roleCode);
    setContext(context);
    // The ID is resolved once here, so a failing lookup throws from the constructor rather than
    // when the mail is prepared.
    setId(context.getDataDictionary().getRefIdByCode("Rol", "Te1", roleCode));
  }

  private String getCode() {
    return code;
  }

  private void setCode(String code) {
    this.code = code;
  }

  public FlContext getContext() {
    return context;
  }

  private void setContext(FlContext context) {
    this.context = context;
  }

  private String getId() {
    return id;
  }

  private void setId(String id) {
    this.id = id;
  }

  /**
   * A lookup failure is logged and the empty vector is returned, so the role adds no receivers
   * instead of aborting the notification.
   */
  private Vector<ActorBean> collectActors() {
    Vector<ActorBean> actorBeans = new Vector<ActorBean>();
    
    try {
      actorBeans = ActorBean.getActorByRole(getContext(), getId());
    } catch (FrontlineException fe) {
      logger.error("STACK TRACE", fe) ;
    }
    
    return actorBeans;
  }

  @Override
  public void prepare(NotificationEmail notification) throws FrontlineException {
    for (ActorBean actorBean: collectActors())
      new NotifiedActor(actorBean).prepare(notification);
  }

  @Override
  public void prepare(NotificationWorkflow notification) throws FrontlineException {
    throw new FrontlineException("The WorkflowNotification cannot be sent to a NotifiedRole."); 
  }
  
}
