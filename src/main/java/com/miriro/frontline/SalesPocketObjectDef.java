/*
 * Describes one object type: its id, class name, ordered field names, labels, custom field
 * definitions, and the parent-link settings used by child objects. Per-field type, required and
 * searchable flags sit in fixed arrays of ten, indexed by field position. The indexed accessors
 * absorb bad indexes: reads return 0 or false, and writes are dropped.
 */
package com.miriro.frontline;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SalesPocketObjectDef {
	private static final Log logger = LogFactory.getLog(SalesPocketObjectDef.class);
	
//Fields
	public static final byte NOTATTACHED = 0;
	/**
	 * Byte codes stored in parentType; the constructor starts every definition at ENTERPRISE.
	 */
	public static final byte ACTOR = 1;
	public static final byte ENTERPRISE = 2;
	public static final byte INTERACTION = 3;
	public static final byte PERSON = 4;
	
	private String id;
	private String className;	
	private Vector fields;
	private Vector customFields;
	private Vector labels;
	
	/**
	 * A non-static inner class, so each instance needs an enclosing SalesPocketObjectDef. A new
	 * definition starts with order 0, empty name and field, type 2, and both flags false.
	 */
	public class CustomFieldDef {
		public byte order = 0;
		public String name = "";
		public String field = "";
		public boolean required = false;
		public byte type = 2;
		public boolean searchable = false;
		}
	
	/**
	 * Ten slots, so only positions 0 to 9 can carry a type; every slot starts at 0.
	 */
	private byte [] fieldType = new byte[10];
	
//Childs settings
	private byte display;
	private String name;
	private byte parentType;
	private String parentField;
	private String parentFob;
	/**
	 * Same ten positions as fieldType, all starting false.
	 */
	private boolean [] required = { false, false, false, false,
		false, false, false, false, false, false };
	private boolean [] searchable = { false, false, false, false,
		false, false, false, false, false, false };
	
//Contructeur	
	public SalesPocketObjectDef() {
		id = "";
		className = "";	
		fields = new Vector();
		labels = new Vector();
		customFields = new Vector();
		parentType = SalesPocketObjectDef.ENTERPRISE;
		parentField = "";
		display = 0;
	}
	public String getClassName() {
		return className;
	}
	public Vector getCustomFields() {
		return customFields;
	}
	public byte getDisplay() {
		return display;
	}
	/**
	 * @return Returns the fields.
	 */
	public Vector getFields() {
		return fields;
	}	
	public byte getFieldType(int index) {
		byte result;
		try {
			// Any exception, including a negative or too-large index, yields 0. For example,
			// getFieldType(10) returns 0.
			result = fieldType[index];
		} catch (Exception e) {
				result = 0;
		}
		return result;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return Returns the labels.
	 */
	public Vector getLabels() {
		return labels;
	}
	public String getName() {
		return name;
	}
	/**
	 * @return Returns the parentField.
	 */
	public String getParentField() {
		return parentField;
	}
	/**
	 * @return Returns the parentFob.
	 */
	public String getParentFob() {
		return parentFob;
	}
	/**
	 * @return Returns the parentType.
	 */
	public byte getParentType() {
		return parentType;
	}
	
	public boolean getRequired(int index) {
		boolean result;
		try {
			// Only an out-of-bounds index is caught, so getRequired(12) or getRequired(-1) returns
			// false.
			result = required[index];
		} catch (ArrayIndexOutOfBoundsException e) {
				result = false;
		}
		return result;
	}
	/**
	 * Lets callers outside the class obtain a CustomFieldDef without writing the outer.new syntax;
	 * the new instance is bound to this definition.
	 */
	public CustomFieldDef returnNewCFD() {
		return this.new CustomFieldDef();
	}
	public void setClassName(String newClassName) {
		className = newClassName;
	}
	public void setCustomFields(Vector newCustomFields) {
		customFields = newCustomFields;
	}
	public void setDisplay(byte newDisplay) {
		display = newDisplay;
	}
	public void setFields(Vector newFields) {
		fields = newFields;
	}
	public void setFieldType(int index, byte newFieldType) {
		try {
			// A write outside 0 to 9 is silently discarded and the caller gets no signal.
			fieldType[index] = newFieldType;
		} catch (Exception e) {
			return;
		}
		return;
	}
	public void setId(String newId) {
		id = newId;
	}
	/**
	 * Package-private, unlike the other setters, so only classes in this package can replace the
	 * labels vector.
	 */
	void setLabels(Vector newLabels) {
		labels = newLabels;
	}
	public void setName(String newName) {
		name = newName;
	}
	public void setParentField(String newParentField) {
		parentField = newParentField;
	}
	public void setParentFob(String newParentFob) {
		parentFob = newParentFob;
	}
	public void setParentType(byte newParentType) {
		parentType = newParentType;
	}
	public void setRequired(int index, boolean bool) {
		try {
			required[index] = bool;
		} catch (Exception e) {
			return;
		}
		return;
	}
	public String toString() {
	    String key = null;
	    int cnt = 0;
	    Enumeration enumeration;
	    StringBuffer sb = new StringBuffer();
	    
//With usual fields
		sb.append("Object:"+id);
		sb.append(" Class:"+className);
		// A non-empty parentField marks the definition as a child, so the display and parent
		// settings are printed only in that case.
		if ( ! parentField.equals("") ) {
			sb.append(" Display:"+display);
			sb.append(" parentType:"+parentType);
			sb.append(" parentField:"+parentField);
		}
		sb.append("\nFields:");
		enumeration = fields.elements();
		while ( enumeration.hasMoreElements() ) {
			key = (String)enumeration.nextElement();
			sb.append("\n"+key+":"+key);
			if ( ! parentField.equals("") ) {
				// cnt follows the field's position, so each field is paired with the required flag
				// at the same index.
				sb.append(" req:"+required[cnt]);
			}
			cnt++;
		}

	    return sb.toString();
	}
}
