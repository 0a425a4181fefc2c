/*
 * Plain holder for one exception-to-page mapping, filled by its setters and read back by its
 * getters; it does no matching of exception classes itself.
 */
package com.miriro.frontline.controller;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Describes an 'exception' element of the mapping files: the page shown when an exception of the
 * given class (or of a subclass) reaches the controller. Declared under 'exceptions' it is
 * global, declared inside an 'action' it applies to that action only.
 */
public class ExceptionDescriber {

	private static final Log logger = LogFactory.getLog(ExceptionDescriber.class);

	/**
	 * Both fields stay null until their setters run, so a describer read before parsing yields a
	 * null class and page.
	 */
	private String className = null;
	private String page = null;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
