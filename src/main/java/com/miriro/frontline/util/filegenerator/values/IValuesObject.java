/*
 * Values that describe one object: its SQL name, field views and generated class names. Only
 * getSqlName declares FieldNotInitializedException, so callers must handle it.
 */
package com.miriro.frontline.util.filegenerator.values;

import com.miriro.frontline.FieldNotInitializedException;

import java.util.List;

public interface IValuesObject {
	String getSqlName() throws FieldNotInitializedException;
	List<? extends IValuesFieldJSP> getFields();
	String getClassNameHelper();
	String getClassBaseHelper();
	String getClassNameBean();
	String getClassNameBaseHelper();
	String getClassNameExtension();
	String getClassBean();
	String getVarBean();
}
