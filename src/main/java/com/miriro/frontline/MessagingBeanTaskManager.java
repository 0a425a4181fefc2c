/*
 * Builds, on construction, the task parameters from the context and a publisher bound to their
 * task channel, and exposes both through getters and setters. The context must be set before
 * reload runs, which the constructor ensures by storing it first. terminate logs and clears the
 * parameters and publisher but keeps the context, so a later reload can rebuild both.
 */
package com.miriro.frontline;

import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTaskParameters;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTaskPublisher;

import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessagingBeanTaskManager implements FlManager {
  private static final Log logger = LogFactory.getLog(MessagingBeanTaskManager.class);
  /**
   * context of the manager.
   */
  private FlContext context = null;

  private MessagingBeanTaskParameters messagingTaskParameters = null;

  private MessagingBeanTaskPublisher messagingTaskPublisher = null;

  /**
   * @param context
   * @throws com.miriro.frontline.FrontlineException
   */
  public MessagingBeanTaskManager(FlContext context
          ) throws com.miriro.frontline.FrontlineException {
    // reload reads the context straight away, so a null context is refused here.
    if (context == null) {
      throw new com.miriro.frontline.FrontlineException("unable to initialize messaging bean task manager : context in constructor is null");
    }
    this.context = context;
    reload();
  } // MessagingBeanTaskManager(FlContext)

  /* (non-Javadoc)
   * @see com.miriro.frontline.FlManager#reload()
   */
  public void reload() throws com.miriro.frontline.FrontlineException {
    // Parameters are built first because the publisher needs their task channel.
    messagingTaskParameters = new MessagingBeanTaskParameters(context);
    messagingTaskPublisher =
            new MessagingBeanTaskPublisher(messagingTaskParameters.getTaskChannel());
  } // reload()

  /* (non-Javadoc)
   * @see com.miriro.frontline.FlManager#terminate()
   */
  public void terminate() {
    // The context name is read first, so terminate needs a non-null context.
    String ctxName = context.getContextName();
    logger.warn((new Date()).toString() + " "
            + ctxName + " unloading messaging bean task manager."
            );

    // Getters return null from here until reload is called again.
    messagingTaskParameters = null;
    messagingTaskPublisher = null;

    logger.warn((new Date()).toString() + " "
            + ctxName + " messaging bean task manager unloaded."
            );
  } // terminate()

  public FlContext getContext() {
    return context;
  }

  /**
   * 
   * @param context
   */
  public void setContext(FlContext context) {
    // Does not call reload: the parameters and publisher stay built from the previous context
    // until reload runs.
    this.context = context;
  } // setContext()

  public MessagingBeanTaskParameters getMessagingTaskParameters() {
    return this.messagingTaskParameters;
  } // getMessagingTaskParameters()

  /**
   * 
   * @param messagingTaskParameters
   */
  public void setMessagingTaskParameters(MessagingBeanTaskParameters
          messagingTaskParameters) {
    this.messagingTaskParameters = messagingTaskParameters;
  } // setMessagingTaskParameters

  public MessagingBeanTaskPublisher getMessagingTaskPublisher() {
    return this.messagingTaskPublisher;
  } // getMessagingTaskPublisher()

  /**
   * 
   * @param messagingTaskPublisher
   */
  public void setMessagingTaskPublisher(MessagingBeanTaskPublisher
          messagingTaskPublisher) {
    this.messagingTaskPublisher = messagingTaskPublisher;
  } // setMessagingTaskPublisher()

} // class MessagingBeanTaskManager
