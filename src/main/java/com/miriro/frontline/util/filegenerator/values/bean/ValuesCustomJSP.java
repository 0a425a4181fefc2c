/*
 * Assembles the values for custom JSP generation of one type. It builds the object view from the
 * context, then derives the mapping, read-page and edit-page views from it. Both name getters fall
 * back to "object" when the SQL name is not initialized.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.values.IValuesCustomJSP;
import com.miriro.frontline.util.filegenerator.values.IValuesEditPage;
import com.miriro.frontline.util.filegenerator.values.IValuesMapping;
import com.miriro.frontline.util.filegenerator.values.IValuesObject;
import com.miriro.frontline.util.filegenerator.values.IValuesReadPage;

public class ValuesCustomJSP extends Values implements IValuesCustomJSP {
	IValuesObject object;
	IValuesEditPage editPage;
	IValuesReadPage readPage;
	IValuesMapping mapping;

	public ValuesCustomJSP(FlContext context,String type) throws FrontlineException{
		super();
		// object must be built first, because mapping depends on it and both page views depend on
		// object and mapping; a failure in the table lookup surfaces as FrontlineException.
		object=new ValuesObject(context,type);
		mapping=new ValuesMapping(object);
		readPage=new ValuesReadPage(object,mapping);
		editPage=new ValuesEditPage(object,mapping);
	}
	public IValuesObject getObject() {
		return object;
	}
	public IValuesMapping getMapping() {
		return mapping;
	}
	public IValuesEditPage getEditPage() {
		return editPage;
	}
	public IValuesReadPage getReadPage() {
		return readPage;
	}
	public String getFileNameMapping() {
		try {
			// For example, SQL name "Contact" gives "contact".
			return object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "object";
		}
	}

	public String getJspDirectoryName() {
		try {
			// Gives the same value as getFileNameMapping, so the mapping file and the JSP
			// directory share one name.
			return object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "object";
		}
	}
}
