/*
 * Gives a TablesBean its display string: the table name, or an empty string when the name field is
 * not initialized.
 */
package com.miriro.frontline.custom;

import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.TablesBean;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TablesBeanExtension {
	
	private static final Log logger = LogFactory.getLog(TablesBeanExtension.class);
	
	public static String toString(FlContext context,Object bean){
		TablesBean tab = (TablesBean) bean;		
		try{
			return tab.getTabName();			
		}catch(FieldNotInitializedException fnie){
			return "";
		}
			
	}
	
}
