/*
 * Supplies the values a code generator needs for an object's read page: a title and bean variable
 * name taken from the object's SQL name, an empty action list, and link paths for read, delete and
 * edit taken from the mapping. Both collaborators are read on every call.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.values.IValuesActionJSP;
import com.miriro.frontline.util.filegenerator.values.IValuesMapping;
import com.miriro.frontline.util.filegenerator.values.IValuesObject;
import com.miriro.frontline.util.filegenerator.values.IValuesReadPage;

import java.util.ArrayList;
import java.util.List;

public class ValuesReadPage implements IValuesReadPage {

	IValuesObject object;

	IValuesMapping mapping;

	public ValuesReadPage(IValuesObject object, IValuesMapping mapping) throws FrontlineException {

		this.object = object;
		this.mapping = mapping;
	}

	@Override
	public String getJSPTitle() {
		// If the SQL name is not set, the title falls back to the bare prefix.
		try {
			return "JSP read " + object.getSqlName();
		} catch (FieldNotInitializedException e) {
			return "JSP read ";
		}
	}

	@Override
	public String getVarBean() {

		try {
			return object.getSqlName();
		} catch (FieldNotInitializedException e) {
			return "bean";
		}

	}

	@Override
	public List<? extends IValuesActionJSP> getActions() {

		return new ArrayList<IValuesActionJSP>();
	}

	public String BigTabLink() {
		// Each link wraps the mapping's link name as "/" + name + ".fl", so a link name "userRead"
		// gives "/userRead.fl".
		return "/" + mapping.getLink_read() + ".fl";
	}

	@Override
	public String getButtonDelete() {
		return "/" + mapping.getLink_delete() + ".fl";
	}

	@Override
	public String getButtonEdit() {
		return "/" + mapping.getLink_edit() + ".fl";
	}

}
