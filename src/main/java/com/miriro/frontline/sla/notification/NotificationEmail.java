/*
 * Builds and sends one email alert. initialize empties the To and Cc lists, lets each Notified add
 * its addresses, then lets the Notifier fill in the message and sender. send copies the sender and
 * the To and Cc lists into a MessagesHelper.sendMail call. The receiver lists are state that
 * Notified objects write into through addReceiver, so initialize must run before send, which is
 * the order Notifier.notify uses.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MessagesBean;
import com.miriro.frontline.SLAAlarmBean;
import com.miriro.frontline.SLABean;
import com.miriro.frontline.SLAStateBean;
import com.miriro.frontline.TemplateMerger;
import com.miriro.frontline.helper.custom.MessagesHelper;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotificationEmail extends Notification {

  private Vector<String> ccReceivers;
  private MessagesBean message;
  private Vector<String> receivers;
  private String sender;

  private static Log logger = LogFactory.getLog(NotificationEmail.class);

  /**
   * Both lists start empty, not null, so addReceiver and the array copies in send work on a fresh
   * instance.
   */
  public NotificationEmail() {
    super();
    setCcReceivers(new Vector<String>());
    setReceivers(new Vector<String>());
  }

  public Vector<String> getCcReceivers() {
    return ccReceivers;
  }

  public void setCcReceivers(Vector<String> ccReceivers) {
    this.ccReceivers = ccReceivers;
  }

  public MessagesBean getMessage() {
    return message;
  }

  public void setMessage(MessagesBean message) {
    this.message = message;
  }

  /**
   * Copies the template into a new bean, fills in tags in its body from the beans in objects, then
   * runs the helper's merge for the first object's table and ID. objects needs at least one
   * element, since objects[0] is read. A null first element, which NotifierSLA passes when its
   * bean lookup fails, skips the second merge.
   */
  public void setMessage(MessagesBean templateMessage, Object[] objects, String objectID) throws FrontlineException {

    TemplateMerger merger = new TemplateMerger();
    MessagesBean message = new MessagesBean(templateMessage.getContext());

    message.setMsgSubject(templateMessage.getMsgSubject());
    message.setMsgBody(templateMessage.getMsgBody());
    // Country ID, country and code may be unset on the template; each unset field is skipped and
    // stays unset on the copy.
    try {
      message.setMsgCtyID(templateMessage.getMsgCtyID());
    } catch (FieldNotInitializedException fnie) {
    }
    try {
      message.setMsgCty(templateMessage.getMsgCty());
    } catch (FieldNotInitializedException fnie) {
    }
    try {
      message.setMsgCode(templateMessage.getMsgCode());
    } catch (FieldNotInitializedException fnie) {
    }

    merger.setInheritance(true);

    // Each registration pairs a bean class, a tag name and the name of a getter on that class.
    merger.registerTag(BasicBean.class, "OBJECT_NAME", "toString");
    merger.registerTag(BasicBean.class, "OBJECT_ID", "getID");
    merger.registerTag(SLABean.class, "SLA_LABEL", "getSlaLabel");
    merger.registerTag(SLABean.class, "SLA_CODE", "getSlaCode");
    merger.registerTag(SLABean.class, "FOLLOWUP_URL", "getSlaUrl");
    merger.registerTag(SLAStateBean.class, "SLA_STATE_LABEL", "getSlsLabel");
    merger.registerTag(SLAStateBean.class, "SLA_STATE_CODE", "getSlsCode");
    merger.registerTag(SLAAlarmBean.class, "WARNING_TYPE", "getAlarmType");
    merger.registerTag(SLAAlarmBean.class, "REMAINING_TIME", "getRemainingType");
    
    // Only the body is merged; the subject is copied from the template as it is.
    message.setMsgBody(merger.merge(message.getMsgBody(), objects));

    MessagesHelper msgHelper = new MessagesHelper(message);
    BasicBean bean = (BasicBean) objects[0];
    if (bean != null)
      msgHelper.doMergeMessage(bean.getSqlTableName(), bean.getID());

    // The field is replaced only after both merges succeed, so a throw leaves the previous message
    // in place.
    this.message = message;
  }

  public Vector<String> getReceivers() {
    return receivers;
  }

  public void addReceiver(String receiver) {
    receivers.add(receiver);
  }

  public void setReceivers(Vector<String> receivers) {
    this.receivers = receivers;
  }

  public String getSender() {
    return sender;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }

  /**
   * Clearing first lets one instance be reused without keeping old addresses. Recipients run
   * before the Notifier, so the To list is filled before the message and sender are set.
   */
  @Override
  public void initialize(Notifier notifier, Vector<? extends Notified> notifieds) throws FrontlineException {
    Vector<String> rec = null;

    rec = getReceivers();
    if (rec != null)
      rec.clear();
    rec = getCcReceivers();
    if (rec != null)
      rec.clear();

    for (Notified notified : notifieds)
      notified.prepare(this);

    notifier.prepare(this);
  }

  @Override
  public void send(Vector<? extends Notified> notifieds) {
    // Any failure is logged and not rethrown, so Notifier.notify returns normally even when the
    // mail cannot be sent.
    try {
      MessagesHelper messageHelper = new MessagesHelper(getMessage());
      
      messageHelper.sendMail(getSender(), getReceivers().toArray(new String[getReceivers().size()]), getCcReceivers().toArray(
          new String[getCcReceivers().size()]), null, null);
    } catch (Exception fe) {
      logger.error("STACK TRACE", fe);
    }
  }
}
