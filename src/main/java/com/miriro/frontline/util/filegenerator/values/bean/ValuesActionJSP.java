/*
 * Holder for one JSP action, with no setters; its fields are filled only through the
 * three-argument constructor.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.util.filegenerator.values.IValuesActionJSP;

public class ValuesActionJSP implements IValuesActionJSP {
	private String href;
	private String code;
	private String alt;


	/**
	 * Leaves href, code and alt null.
	 */
	public ValuesActionJSP(){
		super();
	}
	public ValuesActionJSP(String href,String code,String alt) {
		this.href=href;
		this.code=code;
		this.alt=alt;
	}

	public String getMessageCode() {
		return code;
	}

	public String getMessageAlt() {
		return alt;
	}

	public String getHref() {
		return href;
	}

}
