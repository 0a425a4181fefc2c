/*
 * Describes one data-dictionary table through an ObjectsHelper; the table is looked up by the
 * given type under the "sql" key. Class names are the object's SQL name plus fixed suffixes.
 * Fields are read back from the dictionary by the object's ID. Most name getters return "" when
 * the bean is not initialized.
 */
package com.miriro.frontline.util.filegenerator.values.bean;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.custom.FieldHelper;
import com.miriro.frontline.helper.custom.ObjectsHelper;
import com.miriro.frontline.util.filegenerator.values.IValuesFieldJSP;
import com.miriro.frontline.util.filegenerator.values.IValuesObject;

import java.util.ArrayList;
import java.util.List;

public class ValuesObject implements IValuesObject {
	ObjectsHelper objectHelper;
	public ValuesObject(FlContext context,String type) throws FrontlineException{
		// The lookup runs at construction, so a FrontlineException from the dictionary surfaces
		// here rather than in the getters.
		objectHelper=new ObjectsHelper(context.getDataDictionary().getTable("sql",type));
	}
	public String getSqlName() throws FieldNotInitializedException {
		return objectHelper.getBean().getObjSql();
	}
	public String getClassBean() {
		try {
			// "Contact" gives "com.miriro.frontline.custom.ContactBean".
			return "com.miriro.frontline.custom."+objectHelper.getBean().getObjSql()+"Bean";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public List<? extends IValuesFieldJSP> getFields() {
		try {
			FlContext context= objectHelper.getBean().getContext();
			// Fields are queried by the object's ID on each call, so the result reflects the
			// dictionary at call time; the two flags are passed through as they are.
			List<FieldBean> fields=context.getDataDictionary().getTableFields("id",
					objectHelper.getBean().getID(),true,false
					);
			List<ValuesField> result=new ArrayList<ValuesField>();
			// Each FieldBean is wrapped in a FieldHelper and then a ValuesField, in the order the
			// dictionary returns them.
			for(FieldBean f:fields){
				result.add(new ValuesField(new FieldHelper(f)));
			}
			return result;
		} catch (FrontlineException e) {
			// falls through to an empty list
		}
		// Any FrontlineException during the query gives an empty list, so templates see no fields
		// instead of an error.
		return new ArrayList<ValuesField>();
	}
	public String getClassNameHelper() {
		try {
			return objectHelper.getBean().getObjSql()+"Helper";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getClassBaseHelper() {
		// Built from getClassNameBaseHelper, so "Contact" gives
		// "com.miriro.frontline.helper.ContactBaseHelper"; an uninitialized name leaves only the
		// package prefix.
		return "com.miriro.frontline.helper."+getClassNameBaseHelper();
	}
	public String getClassNameBean() {
		try {
			return objectHelper.getBean().getObjSql()+"Bean";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getClassNameBaseHelper() {
		try {
			return objectHelper.getBean().getObjSql()+"BaseHelper";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getClassNameExtension() {
		try {
			// For example, "Contact" gives "ContactBeanExtension".
			return objectHelper.getBean().getObjSql()+"BeanExtension";
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}
	public String getVarBean() {
		try {
			// Lower-cased, so "Contact" gives "contact".
			return objectHelper.getBean().getObjSql().toLowerCase();
		} catch (FieldNotInitializedException e) {
			return "";
		}
	}

}
