/*
 * Supplies edit-page values from the object and mapping views. It adds the ".fl" suffix to mapping
 * links and substitutes fixed fallbacks when the SQL name is not initialized.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.values.IValuesEditPage;
import com.miriro.frontline.util.filegenerator.values.IValuesMapping;
import com.miriro.frontline.util.filegenerator.values.IValuesObject;

import java.util.ArrayList;
import java.util.List;

public class ValuesEditPage implements IValuesEditPage {
	IValuesObject object;
	IValuesMapping mapping;
	public ValuesEditPage(IValuesObject object,IValuesMapping mapping)  throws FrontlineException {
		super();
		this.object=object;
		this.mapping=mapping;
	}
	public String getJSPTitle() {
		try {
			return "JSP edit "+object.getSqlName();
		} catch (FieldNotInitializedException e) {
			// The fallback keeps the "JSP edit " prefix with nothing after it.
			return "JSP edit ";
		}
	}
	public String getVarBean() {
		try {
			return object.getSqlName();
		} catch (FieldNotInitializedException e) {
			return "bean";
		}
	}
	public List<? extends ValuesActionJSP> getActions() {
		// A new list is built on each call and always holds the single submit action.
		List<ValuesActionJSP> defaultActions=new ArrayList<ValuesActionJSP>();
		defaultActions.add(new ValuesActionJSP("javascript:submit()","A0003","Enregistrer"));
		return defaultActions;
	}
	public String getFormLink() {
		// For example, link_save "save_contact" gives "save_contact.fl", and an uninitialized name
		// gives only ".fl".
		return mapping.getLink_save()+".fl";
	}
	public String getClassBean() {
		return object.getClassBean();
	}

	public String getBigTabLink() {
		// For example, link_edit "edit_contact" gives "edit_contact.fl".
		return mapping.getLink_edit()+".fl";
	}





}
