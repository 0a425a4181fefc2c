/*
 * Read-only view of one JSP action: its link target, message code and alternate text.
 */
package com.miriro.frontline.util.filegenerator.values;

public interface IValuesActionJSP {
	String getMessageCode();
	String getMessageAlt();
	String getHref();
}
