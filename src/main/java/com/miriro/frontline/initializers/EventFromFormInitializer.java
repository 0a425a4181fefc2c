/*
 * Supplies a preShow hook with an empty body, so this initializer adds nothing to the request or
 * the bean.
 */
package com.miriro.frontline.initializers;

import com.miriro.frontline.BasicBean;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventFromFormInitializer extends GenericInitializer {
	private static final Log logger = LogFactory.getLog(EventFromFormInitializer.class);

	/**
	 * Method preShow.
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param bean
	 *            BasicBean
	 */
	public void preShow(HttpServletRequest request, BasicBean bean) {
	}
}
