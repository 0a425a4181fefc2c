/*
 * Supplies the two process-rule channels, one typed to ProcessRuleRunMessage and one to
 * ProcessRuleUpdateMessage; obtaining either may fail with FrontlineMessagingException.
 */
package com.miriro.frontline.messaging.api.process;

import com.miriro.frontline.messaging.api.Channel;
import com.miriro.frontline.messaging.api.FrontlineMessagingException;
import com.miriro.frontline.messaging.impl.process.ProcessRuleRunMessage;
import com.miriro.frontline.messaging.impl.process.ProcessRuleUpdateMessage;

public interface ProcessRuleMessaging {

	public Channel<ProcessRuleRunMessage> getRunChannel() throws FrontlineMessagingException;
	
	public Channel<ProcessRuleUpdateMessage> getUpdateChannel() throws FrontlineMessagingException;
}
