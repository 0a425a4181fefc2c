/*
 * Values that one field gives to JSP templates, which is only its SQL name.
 */
package com.miriro.frontline.util.filegenerator.values;

public interface IValuesFieldJSP {
	String getSqlName();
}
