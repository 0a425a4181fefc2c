/*
 * Gives an object entry's display text from getObjDisplay, returning an empty string when that
 * field was never set.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Object to string for ObjectsBean
 * 
 */

public class ObjectsBeanExtension {
	private static final Log logger = LogFactory
			.getLog(ObjectsBeanExtension.class);

	public static String toString(FlContext context, Object obj) {
		ObjectsBean object = (ObjectsBean) obj;
		try {
			return object.getObjDisplay();
		} catch (FieldNotInitializedException fnie) {
		}
		return "";
	}
}
