/*
 * Maps the XML of a workflow definition onto objects through JAXB, using field access: the
 * unmarshaller fills the protected fields directly from the field, state and transition elements
 * and the root's attributes, and the class has no setters. The getters only read those fields
 * back. The state and transition lists are created on first read, so callers always get a list,
 * while an absent attribute reads as null.
 */
package com.miriro.frontline.xml.workflow;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of a workflow definition as stored in the WkfContent column:
 * <pre>
 * &lt;workflow label="..." contextVariable="bean" actionReadUri="x/read.fl"
 *           actionEditUri="x/edit.fl" actionSaveUri="x/save.fl"&gt;
 *   &lt;field name="XxxStatus"/&gt;            the field whose value gives the state
 *   &lt;state .../&gt;*
 *   &lt;transition .../&gt;*
 * &lt;/workflow&gt;
 * </pre>
 * The id of the workflow is the name of its Workflow row and its table the SQL name of the
 * row's object, so neither is in the content.
 */
@XmlRootElement(name = "workflow")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "field", "state", "transition" })
public class Workflow {

	// Required by the schema and set only by JAXB; getField returns null if the object is built
	// without unmarshalling.
	@XmlElement(required = true)
	protected Workflow.Field field;
	// Filled from the repeated state elements, in document order; it stays null until one is found
	// or getState is called.
	protected List<State> state;
	protected List<Transition> transition;
	@XmlAttribute(name = "label")
	protected String label;
	@XmlAttribute(name = "contextVariable")
	protected String contextVariable;
	@XmlAttribute(name = "actionReadUri")
	protected String actionReadUri;
	@XmlAttribute(name = "actionEditUri")
	protected String actionEditUri;
	@XmlAttribute(name = "actionSaveUri")
	protected String actionSaveUri;

	public Workflow.Field getField() {
		return field;
	}

	/**
	 * The live list: changes to it change the workflow.
	 */
	public List<State> getState() {
		// Creating and storing the list here means a workflow without state elements gives an
		// empty list, and what is added to it stays in the workflow.
		if (state == null) {
			state = new ArrayList<State>();
		}
		return this.state;
	}

	public List<Transition> getTransition() {
		// Same lazy creation as getState, so a workflow without transitions yields an empty list
		// instead of null.
		if (transition == null) {
			transition = new ArrayList<Transition>();
		}
		return this.transition;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Name under which the bean moved through a transition is put in the workflow context, for
	 * the actions to use.
	 */
	public String getContextVariable() {
		return contextVariable;
	}

	public String getActionReadUri() {
		return actionReadUri;
	}

	public String getActionEditUri() {
		return actionEditUri;
	}

	public String getActionSaveUri() {
		return actionSaveUri;
	}

	/**
	 * &lt;field name="XxxStatus"/&gt;
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Field {

		/**
		 * Required attribute; it is the only content of the field element.
		 */
		@XmlAttribute(name = "name", required = true)
		protected String name;

		public String getName() {
			return name;
		}
	}
}
