/*
 * JAXB binding of one state element, filled by field access, with its value conditions first and
 * its notify contacts after, as propOrder fixes. WorkflowParser reads it through the getters to
 * register the values that identify the state and the contacts to notify.
 */
package com.miriro.frontline.xml.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A state of a workflow definition:
 * <pre>
 * &lt;state id="OPEN"&gt;
 *   &lt;fieldsValue&gt;&lt;field name="XxxStatus" fieldValue="OPEN"/&gt;&lt;/fieldsValue&gt;+
 *   &lt;notify field="XxxActID"/&gt;                          contact held by a field
 *   &lt;notify field="XxxEntID" externalField="EntMail"/&gt;  contact read through a foreign key
 *   &lt;notify role="MANAGER"/&gt;                            actors of a role
 * &lt;/state&gt;
 * </pre>
 * The id is the one transitions name in fromState and toState. A fieldValue of a reference field
 * is the reference code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fieldsValue", "notify" })
public class State {

	// Marked required; each entry becomes one field value that a bean must hold to be in this
	// state.
	@XmlElement(required = true)
	protected List<State.FieldsValue> fieldsValue;
	protected List<State.Notify> notify;
	@XmlAttribute(name = "id", required = true)
	protected String id;

	// Both lists are created on first access, so callers can loop without null checks when the
	// elements are absent; the live list is returned, not a copy.
	public List<State.FieldsValue> getFieldsValue() {
		if (fieldsValue == null) {
			fieldsValue = new ArrayList<State.FieldsValue>();
		}
		return this.fieldsValue;
	}

	public List<State.Notify> getNotify() {
		if (notify == null) {
			notify = new ArrayList<State.Notify>();
		}
		return this.notify;
	}

	public String getId() {
		return id;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class FieldsValue {

		@XmlElement(required = true)
		protected State.FieldsValue.Field field;

		public State.FieldsValue.Field getField() {
			return field;
		}

		/**
		 * &lt;field name="XxxStatus" fieldValue="OPEN"/&gt;; without a name, the field of the
		 * workflow.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Field {

			@XmlAttribute(name = "name")
			protected String name;
			/**
			 * Required; for a reference field it holds a code, which the parser turns into an id,
			 * and an unknown code fails the parse.
			 */
			@XmlAttribute(name = "fieldValue", required = true)
			protected String fieldValue;

			public String getName() {
				return name;
			}

			public String getFieldValue() {
				return fieldValue;
			}
		}
	}

	/**
	 * One contact to notify when an object enters the state: set either field (with
	 * externalField when field is a foreign key) or role.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Notify {

		/**
		 * All three attributes are optional; the parser checks role first, then externalField,
		 * then field, and ignores an element that sets none of them.
		 */
		@XmlAttribute(name = "field")
		protected String field;
		@XmlAttribute(name = "externalField")
		protected String externalField;
		@XmlAttribute(name = "role")
		protected String role;

		public String getField() {
			return field;
		}

		public String getExternalField() {
			return externalField;
		}

		public String getRole() {
			return role;
		}
	}
}
