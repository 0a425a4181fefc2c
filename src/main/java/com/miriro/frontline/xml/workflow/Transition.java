/*
 * JAXB binding of one transition element: its id, labels, source and target state ids and direct
 * flag as attributes, and its form fields, allowances and actions as child lists in that order.
 * WorkflowParser reads it through the getters, turning field types into constants, trimming action
 * text and linking the transition to its states by id.
 */
package com.miriro.frontline.xml.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A transition of a workflow definition:
 * <pre>
 * &lt;transition id="win" label="Win" labelCode="L1234" fromState="OPEN" toState="WON" direct="false"&gt;
 *   &lt;interfaceField name="XxxAmount" type="mandatory"/&gt;   type: readonly, mandatory or hidden
 *   &lt;allow field="XxxActID"/&gt; | &lt;allow field="XxxEntID" externalField="EntActID"/&gt; | &lt;allow role="SALES"/&gt;
 *   &lt;action contextVariable="v" editUri="x/edit.fl" returnUri="x/save.fl"&gt;saveBean(bean)&lt;/action&gt;
 * &lt;/transition&gt;
 * </pre>
 * Without allow elements every actor may take the transition. Actions run in document order; one
 * with an editUri stops the run on that page until the user comes back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "interfaceField", "allow", "action" })
public class Transition {

	// All three lists are optional and are created empty on first access through their getters, so
	// a transition without children yields empty lists, not null.
	protected List<Transition.InterfaceField> interfaceField;
	protected List<Transition.Allow> allow;
	protected List<Transition.Action> action;
	@XmlAttribute(name = "id", required = true)
	protected String id;
	// label and labelCode are both optional and are passed to the transition factory as read,
	// possibly null.
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "labelCode")
	protected String labelCode;
	// Both state ids are required; the parser links them to the states of the same document.
	@XmlAttribute(name = "fromState", required = true)
	protected String fromState;
	@XmlAttribute(name = "toState", required = true)
	protected String toState;
	// A Boolean, so an absent attribute stays null; isDirect turns that into false.
	@XmlAttribute(name = "direct")
	protected Boolean direct;

	// The live list is returned, so adding to it changes what the parser will read.
	public List<Transition.InterfaceField> getInterfaceField() {
		if (interfaceField == null) {
			interfaceField = new ArrayList<Transition.InterfaceField>();
		}
		return this.interfaceField;
	}

	public List<Transition.Allow> getAllow() {
		if (allow == null) {
			allow = new ArrayList<Transition.Allow>();
		}
		return this.allow;
	}

	public List<Transition.Action> getAction() {
		if (action == null) {
			action = new ArrayList<Transition.Action>();
		}
		return this.action;
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getLabelCode() {
		return labelCode;
	}

	public String getFromState() {
		return fromState;
	}

	public String getToState() {
		return toState;
	}

	/**
	 * A direct transition runs at once, without showing its form; false when the attribute is
	 * absent.
	 */
	public boolean isDirect() {
		return direct != null && direct.booleanValue();
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class InterfaceField {

		@XmlAttribute(name = "name", required = true)
		protected String name;
		/**
		 * Required; the parser accepts only readonly, mandatory or hidden, in any case, and fails
		 * the parse on any other value.
		 */
		@XmlAttribute(name = "type", required = true)
		protected String type;

		public String getName() {
			return name;
		}

		public String getType() {
			return type;
		}
	}

	/**
	 * Who may take the transition: set either field (with externalField when field is a foreign
	 * key) or role.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Allow {

		/**
		 * With no allow element at all, the parser registers no allowance for the transition.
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

	/**
	 * The expression, run with the workflow actions, is the text of the element.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Action {

		/**
		 * The whole text content of the element, whitespace included; WorkflowParser trims it
		 * before registering the action.
		 */
		@XmlValue
		protected String value;
		@XmlAttribute(name = "contextVariable")
		protected String contextVariable;
		/**
		 * editUri and returnUri are optional and are handed to registerAction as read.
		 */
		@XmlAttribute(name = "editUri")
		protected String editUri;
		@XmlAttribute(name = "returnUri")
		protected String returnUri;

		public String getValue() {
			return value;
		}

		public String getContextVariable() {
			return contextVariable;
		}

		public String getEditUri() {
			return editUri;
		}

		public String getReturnUri() {
			return returnUri;
		}
	}
}
