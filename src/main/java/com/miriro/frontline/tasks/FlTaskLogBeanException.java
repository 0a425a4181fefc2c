/*
 * Checked exception with no message or cause; only its type carries meaning.
 */
package com.miriro.frontline.tasks;

public class FlTaskLogBeanException extends Exception {
	
	public FlTaskLogBeanException(){}
	
}
