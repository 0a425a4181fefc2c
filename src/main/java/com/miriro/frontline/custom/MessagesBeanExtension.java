/*
 * Gives a message's display text: its subject, or an empty string when the subject was never set.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MessagesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessagesBeanExtension {

	private static final Log logger = LogFactory
			.getLog(MessagesBeanExtension.class);

	public static String toString(FlContext context, Object obj) {
		MessagesBean msg = (MessagesBean) obj;
		try
		{
			return msg.getMsgSubject();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

}
