/*
 * Top-level values for custom JSP generation: the object, mapping and page views, plus derived
 * names.
 */
package com.miriro.frontline.util.filegenerator.values;

public interface IValuesCustomJSP {
	IValuesObject getObject();
	IValuesMapping getMapping();
	IValuesEditPage getEditPage();
	IValuesReadPage getReadPage();
	String getFileNameMapping();
	String getJspDirectoryName();
}
