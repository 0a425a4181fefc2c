/*
 * Notifier holding a workflow manager; it leaves an email notification unchanged and throws for a
 * workflow notification.
 */
package com.miriro.frontline.sla.notification;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.workflow.WorkflowManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NotifierWorkflow extends Notifier {

  private static Log logger = LogFactory.getLog(NotifierWorkflow.class);

  private WorkflowManager workflowManager;

  public NotifierWorkflow(WorkflowManager workflowManager) {
    super();
    setWorkflowManager(workflowManager);
  }

  public WorkflowManager getWorkflowManager() {
    return workflowManager;
  }

  private void setWorkflowManager(WorkflowManager workflowManager) {
    this.workflowManager = workflowManager;
  }

  /**
   * Adds nothing, so an email prepared with this notifier keeps whatever message and sender it
   * already had, and initialize fills in only the receivers.
   */
  @Override
  public void prepare(NotificationEmail notification) throws FrontlineException {
  }

  @Override
  public void prepare(NotificationWorkflow notification) throws FrontlineException {
    throw new FrontlineException("The WorkflowNotification is not implemented for the WorkflowNotifier.");
  }
  
}
