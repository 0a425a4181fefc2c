/*
 * Checked exception whose message reads "action : " followed by the task name given at
 * construction.
 */
package com.miriro.frontline.tasks;

public class FlTaskException extends Exception {
	
	private String action;
	
	/**
	 * 
	 * @param taskName
	 */
	public FlTaskException(String taskName){
		this.action = taskName;
	}
	
	public String getMessage(){
		return "action : "+action+" ";
	}
}
