/*
 * Gives a form's display text: its label, or an empty string when reading the label throws any
 * exception.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FormBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FormBeanExtension {
	private static final Log logger = LogFactory
			.getLog(FormBeanExtension.class);

	public static String toString(FlContext context, Object obj) {
		FormBean form = (FormBean) obj;
		String result = null;
		try {
			result = form.getFrmLabel();
		} catch (Exception ex) {
			result = "";
		}
		return result;
	}

}
