/*
 * Heading log entry that renders as the #title# marker followed directly by the name, with no
 * separator.
 */
package com.miriro.frontline.tasks;

public class FlTaskLogTitle implements FlTaskLog {
	
	private String name;
	public final static String introductor = "#title#";
	
	public FlTaskLogTitle(String name){
		this.name = name;
	}

	@Override
	public String printLog() {
		return getIntroductor()+name;
	}

	@Override
	public String getIntroductor() {
		return introductor;
	}

}
