/*
 * Contract for reporting a failed task's exception and setting the alert's sender.
 */
package com.miriro.frontline.tasks;

public interface FlTaskError {
	
	
	public void sendMessage(Exception e);
	
	
	public void setExpeditor(String exp);
	
}
