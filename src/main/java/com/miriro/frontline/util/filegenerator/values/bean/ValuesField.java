/*
 * Wraps a FieldHelper to give JSP templates the SQL name of a field.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.helper.custom.FieldHelper;
import com.miriro.frontline.util.filegenerator.values.IValuesFieldJSP;

public class ValuesField implements IValuesFieldJSP {
	FieldHelper fieldHelper;

	public ValuesField(FieldHelper f){
		fieldHelper=f;
	}
	public String getSqlName() {
		try {
			// A field that is not initialized gives an empty name instead of throwing an
			// exception.
			return fieldHelper.getBean().getFldSql();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

}
