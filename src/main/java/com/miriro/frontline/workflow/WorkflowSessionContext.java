/*
 * Holds, as one Serializable session entry, the state of a transition run that is paused between
 * two requests, with a settable action index so the run can resume where it stopped.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.BasicBean;

import java.io.Serializable;

/**
 * What a transition run keeps in the HTTP session between two requests: the bean moved through
 * the transition, the workflow and transition ids, and the index of the next action to run.
 * Stored under Transition.getSessionTransitionId(bean id).
 */
public class WorkflowSessionContext implements Serializable {

	private Context wfContext;
	/**
	 * Serializing this object also serializes the bean, so the bean and everything it holds must
	 * be serializable as well.
	 */
	private BasicBean bean;
	private String workflowid;
	private String transitionid;
	/**
	 * The only field with a setter; all the others stay as they were built.
	 */
	private int actionIndex;

	public WorkflowSessionContext(Context wfContext, BasicBean bean, String workflowid,
			String transitionid, int actionIndex) {
		this.wfContext = wfContext;
		this.bean = bean;
		this.workflowid = workflowid;
		this.transitionid = transitionid;
		this.actionIndex = actionIndex;
	}

	public BasicBean getBean() {
		return bean;
	}

	public String getWorkflowid() {
		return workflowid;
	}

	public String getTransitionid() {
		return transitionid;
	}

	public int getActionIndex() {
		return actionIndex;
	}

	public void setActionIndex(int actionIndex) {
		this.actionIndex = actionIndex;
	}
}
