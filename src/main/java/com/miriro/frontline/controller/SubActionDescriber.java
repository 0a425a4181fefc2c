/*
 * Describes a sub-action task: the class to run, plus a params map and a results map. It always
 * reports the SUBACTION task type.
 */
package com.miriro.frontline.controller;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SubActionDescriber implements TaskDescriber {
    private static final Log logger = LogFactory.getLog(SubActionDescriber.class);

    private Map params = null;
    private Map results = null;
    private String className = null;
	
	public SubActionDescriber(){
    }

	public Map getParams() {
		return params;
	}

	public void setParams(Map params) {
		this.params = params;
	}

	public Map getResults() {
		return results;
	}

	public void setResults(Map results) {
		this.results = results;
	}

	/**
	 * Fixed value, so type checks on a TaskDescriber can pick this class out.
	 */
	public int getTaskType() {
		return TaskDescriber.SUBACTION;
	}



	public String getClassName() {
		return className;
	}



	public void setClassName(String className) {
		this.className = className;
	}
}
