/*
 * A bean holding a data source definition: id, the object it feeds, edit and delete rules, a
 * query, and the name of its ID field. toString prints every value except idField.
 */
package com.miriro.frontline;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SalesPocketSourceDef {
	private static final Log logger = LogFactory.getLog(SalesPocketSourceDef.class);
	
//Fields
	private String id;
	private String objectID;
	private String editRule;
	private String deleteRule;
	private String query;
	private String idField;
	
//Constructeur
	public SalesPocketSourceDef() {
	}
	/**
	 * Copies every field except idField, so the copy's idField is null until setIdField is called.
	 * The values are String references.
	 */
	public SalesPocketSourceDef(SalesPocketSourceDef src) {
		this.id = src.id;
		this.objectID = src.objectID;
		this.editRule = src.editRule;
		this.deleteRule = src.deleteRule;
		this.query = src.query;
	}
	/**
	 * @return Returns the deleteRule.
	 */
	public String getDeleteRule() {
		return deleteRule;
	}
	/**
	 * @return Returns the editRule.
	 */
	public String getEditRule() {
		return editRule;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return Returns the idField.
	 */
	public String getIdField() {
		return idField;
	}
	/**
	 * @return Returns the objectID.
	 */
	public String getObjectID() {
		return objectID;
	}
	/**
	 * @return Returns the query.
	 */
	public String getQuery() {
		return query;
	}
	public void setDeleteRule(String newDeleteRule) {
		deleteRule = newDeleteRule;
	}
	public void setEditRule(String newEditRule) {
		editRule = newEditRule;
	}
	public void setId(String newId) {
		id = newId;
	}
	public void setIdField(String newIdField) {
		idField = newIdField;
	}
	public void setObjectID(String newObjectID) {
		objectID = newObjectID;
	}
	public void setQuery(String newQuery) {
		query = newQuery;
	}
	/**
	 * idField is not printed, so two sources that differ only in it produce the same text.
	 */
	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    
		sb.append("Source id:"+this.id);
		sb.append(" object:"+this.objectID);
		sb.append(" delete:"+this.deleteRule);
		sb.append(" edit:"+this.editRule);
		sb.append(" query:"+this.query);
		return sb.toString();
	}
}
