/*
 * Gives an attachment's display text: its file name, or an empty string when reading the name
 * throws any exception.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.AttachmentBean;
import com.miriro.frontline.FlContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AttachmentBeanExtension {
	private static final Log logger = LogFactory.getLog(AttachmentBeanExtension.class);
	
	public static String toString(FlContext context, Object obj) {
		AttachmentBean att = (AttachmentBean)obj;
		String result = null;
		try {
			result = att.getAttFileName();
		}
		catch(Exception ex) {
			result ="";
		}
		return result;
	}
}
