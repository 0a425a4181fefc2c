package com.miriro.frontline.workflow;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.navigation.FlRequest;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a HashSet of Fields. It may be used either to
 * store allowed or forbidden fields.
 *
 */
public class FieldsCollection extends HashSet {

	private static final Log logger = LogFactory.getLog(FieldsCollection.class);
	private String sqlTableName = null;
	private FlContext context;
	public FieldsCollection(String sqlTable, FlContext context) {
		this.sqlTableName = sqlTable;
		this.context = context;
	}
	
	/**
	 * Adds a field to the collection. The field has to belong
	 * to the collection's table.
	 * @param field
	 */
	public void addField(Field field) throws WfException {
		logger.trace("attempt to add ["+field+"] to collection for table ["+sqlTableName+"]");
		try {			
			if( ! field.belongsToTable(context, sqlTableName)) {
				throw new WfException(
						WfException.TRANSITON_REGISTER_PROBLEM,"["+field+"] does not belong to ["+sqlTableName+"]");				
			}			
			add(field);
			logger.trace("success with hashcode:"+field.hashCode());
		} catch (Exception e) {
			throw new WfException(
					WfException.TRANSITON_REGISTER_PROBLEM,"cannot add ["+field+"] to ["+sqlTableName+"]");
		}
	}
	/**
	 * parse through all the fields of the collection and
	 * merge with the string pattern
	 * Given
	 * the collection [FIRMORDERLNBUYDELRECFOB, FIRMORDERLNBUYDATE]
	 * $model = "field: '@VALUE'";
	 * $pattern = "@VALUE"
	 * yields:
	 * "field: 'FIRMORDERLNBUYDELRECFOB'
	 * field: 'FIRMORDERLNBUYDATE'"
	 * @param model
	 * @param pattern
	 * @return
	 */
	public String iterateWithMerge(String model, String pattern) {
		String result = new String();
		Iterator allFields = iterator();
		while(allFields.hasNext()) {
			Field field = (Field)allFields.next();
			String name = field.name();
			// pattern is a regular expression and name a replacement string, so "$" or "\" in a
			// name is interpreted. Lines follow HashSet order, and an empty collection yields "".
			result = result + model.replaceAll(pattern, name)+"\n";
		}
		return result;
		
	}
	/**
	 * parse through all the fields of the collection and
	 * build a hashtable with field.name as key and a contant
	 * value as value, stored as a request attribute.
	 * @param flRequest
	 * @param requestAttribute
	 * @param message
	 */
	public void storeInRequestAsHashtable(FlRequest flRequest, String requestAttribute, String message) {
		// Every key maps to the same message, and a null message makes put throw.
		Hashtable htFieldsNames = new Hashtable();
		
		Iterator allFields = iterator();
		while(allFields.hasNext()) {
			Field field = (Field)allFields.next();
			String name = field.name();
			htFieldsNames.put(name,message);
		}
		flRequest.setAttribute(requestAttribute, htFieldsNames);
	}
}
