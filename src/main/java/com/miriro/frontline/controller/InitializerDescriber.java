/*
 * Mutable holder for an initializer's description that fits the TaskDescriber contract, so it can
 * sit with an action's other tasks and be told apart by its task type. Every field is filled by a
 * setter and returned exactly as stored.
 */
package com.miriro.frontline.controller;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Describes an 'initializer' element of an action: the initializer class, the id and scope of the
 * bean it prepares, and its parameters (InitializerParamDescriber, in document order). getTaskType
 * always reports INITIALIZER.
 */
public class InitializerDescriber implements TaskDescriber {

	private static final Log logger = LogFactory.getLog(InitializerDescriber.class);

	private String className = null;
	private String id = null;
	private String scope = null;
	/**
	 * Raw list, null until set; it is stored without copying, so the caller's list is the one
	 * later read.
	 */
	private List initParams = null;

	public int getTaskType() {
		return TaskDescriber.INITIALIZER;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public List getInitParams() {
		return initParams;
	}

	public void setInitParams(List initParams) {
		this.initParams = initParams;
	}
}
