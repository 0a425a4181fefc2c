package com.miriro.frontline.workflow;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.ObjectsBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represent a single field
 * It is used by FieldsCollection and the workflow states.
 * 
 *
 */
public class Field {
	

		private static final Log logger = LogFactory.getLog(Field.class);
			
		private String name = null;
		private boolean isDatabase = true;
		public Field(String name) {
			this.name = name;
			isDatabase = true;
		}
		public Field(String name, boolean fDatabase) {
			this.name = name;
			isDatabase = fDatabase;
		}
		public String name() {
			return name;
		}
		/**
		 * Keeps the part before the first colon, so "A:B" gives "A". A name without a colon is
		 * returned whole.
		 */
		private String stripName() {
			String result = name;
			if(name != null) {
				int pos = name.indexOf(":");
				if(pos > -1) {
					result = name.substring(0, pos);
				}
			}
			return result;
		}
		public boolean isDatabase() {
			return isDatabase;
		}
		/**
		 * On success this replaces name with the SQL field name, which changes name(), hashCode
		 * and equals from then on. Non-database fields and failed lookups return null.
		 */
		public FieldBean getFieldBean(FlContext context) {
			FieldBean objField = null;
			if(isDatabase) {
				try {
					DataDictionary dico = context.getDataDictionary();
					objField = dico.getFieldByName(stripName());
					name = objField.getFldSql();
				} catch (Exception e) {
				}
			}			
			return objField;
		}
		public boolean belongsToTable(FlContext context, String sqlTableName) {
			
			// A non-database field always belongs. A database field belongs only when its
			// dictionary lookups succeed and its table's SQL name equals sqlTableName.
			boolean fBelongs = ! isDatabase;
			FieldBean objField = getFieldBean(context);
			if( objField != null && sqlTableName != null) {
				try {
					DataDictionary dico = context.getDataDictionary();
			        ObjectsBean obj =  dico.getTable("id", objField.getFldObjID());
			        fBelongs = sqlTableName.equals(obj.getObjSql());
				} catch (Exception e) {
					
				}
		        
			}
			return fBelongs;
		}
		@Override
		public String toString() {
			return name;
		}
		/**
		 * Overriden to find out similar field based on its name and not the inner memory object address
		 */
		@Override
		public int hashCode() {
			return name.hashCode();
		}
		/**
		 * Overriden to find out similar field based on its name and not the inner memory object address
		 */
		@Override
		public boolean equals(Object o) {
			// Requires a non-null name and a Field argument; anything else throws.
			Field f = (Field)o;
			return name.equals(f.name());
		}
		public int compareTo(Object o) {
			Field f = (Field)o;
			return name.compareTo(f.name());
		}			
	}
