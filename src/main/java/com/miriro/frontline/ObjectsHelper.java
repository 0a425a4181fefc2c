/*
 * Picks, from the fields of the wrapped bean's SQL table, the ones whose object is the Actor
 * table.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.ObjectsBaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ObjectsHelper extends ObjectsBaseHelper {

	public ObjectsHelper(ObjectsBean bean) {
		super(bean);

	}
	
	public List<FieldBean> getFobActor(FlContext context) throws FieldNotInitializedException, FrontlineException{
		List<FieldBean> fieldActor = new ArrayList<FieldBean>();
		String idObjActor = context.getDataDictionary().getTable("sql", "Actor").getObjID();
		Vector fields = context.getDataDictionary().getTableFields("sql", bean.getObjSql(), true, false);
		for(Object f:fields){
			try{
				FieldBean field = (FieldBean)f;
				// PerActID_ is left out even when it points to Actor, and fields that throw
				// FieldNotInitializedException are skipped.
				if(field.getFldFobID().equals(idObjActor) && !"PerActID_".equals(field.getFldDisplay()))
					fieldActor.add(field);
			}
			catch (FieldNotInitializedException e) {
			}
		}
		return fieldActor;
	}
}
