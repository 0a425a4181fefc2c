/*
 * Derives page link names and JSP file paths for one object from its SQL name. Links put an action
 * verb before the lower-cased name, and files sit under /custom/<name>/. Each method returns an
 * empty string when the name is not initialized.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.util.filegenerator.values.IValuesMapping;
import com.miriro.frontline.util.filegenerator.values.IValuesObject;

public class ValuesMapping implements IValuesMapping {
	IValuesObject object;

	public ValuesMapping(IValuesObject object)  throws FrontlineException {
		super();
		this.object=object;
	}
	public String getLink_edit() {
		try {
			// For example, "Contact" gives "edit_contact", and ValuesEditPage adds ".fl" to it.
			return "edit_"+object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getFile_edit() {
		try {
			// For example, "Contact" gives "/custom/contact/edit.jsp".
			return "/custom/"+object.getSqlName().toLowerCase()+"/edit.jsp";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getFile_editAction() {
		try {
			return "/custom/"+object.getSqlName().toLowerCase()+"/edit_action.jsp";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

	public String getLink_creation() {
		try {
			return "create_"+object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getLink_save() {
		try {
			return "save_"+object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getList_name() {
		try {
			// Upper-cases the name and keeps at most 10 characters: "Contact" gives "CONTACT", and
			// "CustomerOrder" gives "CUSTOMEROR".
			return object.getSqlName().toUpperCase().length()<11?object.getSqlName().toUpperCase():object.getSqlName().toUpperCase().substring(0, 10);
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getLink_read() {
		try {
			return "read_"+object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getType() {
		try {
			// This is the only member that returns the name with its original case.
			return object.getSqlName();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

	public String getLink_delete() {
		try {
			return "delete_"+object.getSqlName().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

	public String getFile_readAction() {
		try {
			// For example, "Contact" gives "/custom/contact/read_action.jsp".
			return "/custom/"+object.getSqlName().toLowerCase()+"/read_action.jsp";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getFile_read() {
		try {
			return "/custom/"+object.getSqlName().toLowerCase()+"/read.jsp";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}


}
