/*
 * Fills in the message and sender of an SLA alarm email from the alarm task it wraps. prepare
 * loads the watched bean plus the SLA, state and alarm beans and merges them into the alarm's
 * template through NotificationEmail.setMessage. If that throws, it falls back to the plain
 * template, and the sender is then read from a context parameter.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.sla.SLAAlarmNotificationTask;
import com.miriro.frontline.sla.dao.SLAAlarmDAO;
import com.miriro.frontline.sla.dao.SLADAO;
import com.miriro.frontline.sla.dao.SLAStateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotifierSLA extends Notifier {

  private SLAAlarmNotificationTask task = null;

  private static Log logger = LogFactory.getLog(NotifierSLA.class);
  
  public NotifierSLA(SLAAlarmNotificationTask task) {
    super();
    setTask(task);
  }

  public SLAAlarmNotificationTask getTask() {
    return task;
  }

  public void setTask(SLAAlarmNotificationTask task) {
    this.task = task;
  }

  @Override
  public void prepare(NotificationEmail notification) throws FrontlineException {
    try {
      FlContext context = getTask().getWatchedObject().getContext();
      BasicBean bean = null ;
      
      // A failed bean lookup is only logged and leaves bean null, which setMessage handles by
      // skipping its second merge.
      try {
        bean = context.getDataDictionary().getTable("sql", getTask().getWatchedObject().getBeanSqlTable()).getBasicBean(getTask().getWatchedObject().getBeanID());
      } catch (Exception e) {
        logger.error("prepare: cannot get the bean", e);
      }

      // The watched bean must stay first, because setMessage reads objects[0] as the BasicBean for
      // its table and ID.
      Object [] objects = {
          bean, 
          SLADAO.getInstance(context).getSLABean(getTask().getAlarm().getState().getSla()),
          SLAStateDAO.getInstance(context).getSLAStateBean(getTask().getAlarm().getState()),
          SLAAlarmDAO.getInstance(context).getSLAAlarmBean(getTask())
        } ;
    
      notification.setMessage(getTask().getAlarm().readMessage(), objects, getTask().getWatchedObject().getBeanID());
      
    } catch (AccessDeniedException ade) {
      // On either failure the alarm's template bean itself becomes the message, so the email
      // carries it without tag substitution.
      logger.error("An error occured in the use of the HTML format on the email message body. The message will be send in plain text format.");
      notification.setMessage(getTask().getAlarm().readMessage());
    } catch (FrontlineException fe) {
      logger.error("An error occured in the use of the HTML format on the email message body. The message will be send in plain text format.");
      notification.setMessage(getTask().getAlarm().readMessage());
    }
    
    // Runs after both paths, so the sender is set whether or not the merge succeeded.
    notification.setSender(getTask().getWatchedObject().getSlaManager().getContext().getContextParameter("Solicitation.MailSender"));
  }

  @Override
  public void prepare(NotificationWorkflow notification) throws FrontlineException {
    throw new FrontlineException("The WorkflowNotification is not implemented for the SLANotifier."); 
  }

}
