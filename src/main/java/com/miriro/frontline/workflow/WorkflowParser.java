/*
 * Turns one workflow XML document into a Workflow by unmarshalling it with JAXB and replaying its
 * contents through the Workflow's factory and register methods. Reference codes in state values
 * are swapped for reference ids through the data dictionary, and interface field types become
 * Transition constants. A missing field, an unknown code or an unknown type stops the parse with a
 * PARSE_ERROR WfException, so no partly built Workflow is returned.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.xml.workflow.State.FieldsValue;
import com.miriro.frontline.xml.workflow.State.Notify;
import com.miriro.frontline.xml.workflow.Transition.Allow;
import com.miriro.frontline.xml.workflow.Transition.InterfaceField;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds a Workflow from its XML definition (the WkfContent of a Workflow row, read into the
 * classes of com.miriro.frontline.xml.workflow): the workflow field, then the states with the
 * value each expects and their contacts, then the transitions with their form fields, allowances
 * and actions.
 */
public class WorkflowParser {

	private static final Log logger = LogFactory.getLog(WorkflowParser.class);

	/**
	 * Used to build the Workflow and its actions, and to look up field beans and reference ids for
	 * state values.
	 */
	private FlContext context;

	public WorkflowParser(FlContext context) {
		this.context = context;
	}

	/**
	 * Parses the definition of workflow id, bound to the SQL table object. Any error in the
	 * definition is a WfException; nothing is registered with the manager here.
	 */
	public Workflow parse(InputStream xml, String id, String object, ActorAllowanceNotifier notifier)
			throws WfException {
		com.miriro.frontline.xml.workflow.Workflow definition = null;
		try {
			JAXBContext jc = JAXBContext.newInstance(com.miriro.frontline.xml.workflow.Workflow.class);
			definition = (com.miriro.frontline.xml.workflow.Workflow) jc.createUnmarshaller().unmarshal(xml);
		} catch (JAXBException e) {
			throw new WfException(WfException.PARSE_ERROR, "workflow [" + id + "] cannot be read: " + e);
		}
		// Every state value without its own field name falls back to this field, so it must be
		// present before any state is read.
		if (definition.getField() == null || definition.getField().getName() == null) {
			throw new WfException(WfException.PARSE_ERROR, "workflow [" + id + "] has no field");
		}

		Workflow workflow = new Workflow(context, id, definition.getLabel(), object,
				definition.getActionReadUri(), definition.getActionEditUri(), definition.getActionSaveUri(),
				definition.getContextVariable(), notifier);
		Field workflowField = new Field(definition.getField().getName());
		workflow.registerField(workflowField);

		// All states are registered before the first transition is built, so fromState and toState
		// name states already in the workflow.
		for (com.miriro.frontline.xml.workflow.State stateDef : definition.getState()) {
			State state = workflow.stateFactory(stateDef.getId());
			for (FieldsValue fieldsValue : stateDef.getFieldsValue()) {
				String name = fieldsValue.getField().getName();
				// A value element without a name sets the workflow field; for example fieldValue
				// OPEN with no name means the workflow field must be OPEN.
				Field field = new Field(name == null ? workflowField.name() : name);
				state.registerFieldValue(field, storedValue(field, fieldsValue.getField().getFieldValue()));
			}
			for (Notify notify : stateDef.getNotify()) {
				// Role is checked first, then externalField, then field, so an element with
				// several of them counts once; an element with none adds nothing.
				if (notify.getRole() != null) {
					state.registerNotificationByRole(notify.getRole());
				} else if (notify.getExternalField() != null) {
					state.registerNotificationByFobField(new Field(notify.getField()), new Field(notify.getExternalField()));
				} else if (notify.getField() != null) {
					state.registerNotificationByField(new Field(notify.getField()));
				}
			}
			// registered once its values are set, as states are kept by their values
			workflow.registerState(state);
		}

		for (com.miriro.frontline.xml.workflow.Transition transitionDef : definition.getTransition()) {
			Transition transition = workflow.transitionFactory(transitionDef.getId(),
					transitionDef.getLabelCode(), transitionDef.getLabel(), transitionDef.isDirect());
			for (InterfaceField interfaceField : transitionDef.getInterfaceField()) {
				// An unknown or missing type aborts the whole parse rather than skipping the
				// field.
				transition.registerInterfaceField(new Field(interfaceField.getName()),
						interfaceFieldType(id, interfaceField.getType()));
			}
			for (Allow allow : transitionDef.getAllow()) {
				// Same order as for notify: role, then externalField with field, then field alone;
				// an allow element with none of them adds nothing.
				if (allow.getRole() != null) {
					transition.registerAllowanceRole(allow.getRole());
				} else if (allow.getExternalField() != null) {
					transition.registerAllowanceFobField(new Field(allow.getField()), new Field(allow.getExternalField()));
				} else if (allow.getField() != null) {
					transition.registerAllowanceField(new Field(allow.getField()));
				}
			}
			for (com.miriro.frontline.xml.workflow.Transition.Action action : transitionDef.getAction()) {
				// Whitespace around the element text is dropped; an action with no text passes a
				// null expression.
				String expression = (action.getValue() == null ? null : action.getValue().trim());
				transition.registerAction(context, expression, action.getContextVariable(),
						action.getEditUri(), action.getReturnUri());
			}
			// The transition is linked to its states by id only after its fields, allowances and
			// actions are set.
			workflow.registerTransition(transition, transitionDef.getFromState(), transitionDef.getToState());
		}

		logger.debug("workflow [" + id + "] parsed:\n" + workflow.toString(true));
		return workflow;
	}

	/**
	 * The value a bean holds for the field when it is in the state: the reference id for a
	 * reference field, whose state value is written as its code; the value itself otherwise.
	 * Also turns the field's name into its SQL name.
	 */
	private String storedValue(Field field, String value) throws WfException {
		// Example: for a reference field XxxStatus and the value OPEN, the dictionary is asked for
		// the id of code OPEN and that id is returned; for a plain field, OPEN is returned as
		// written.
		FieldBean fieldBean = field.getFieldBean(context);
		String tabID = null;
		try {
			tabID = (fieldBean == null ? null : fieldBean.getFldTabID());
		} catch (Exception e) {
			// not a reference field
		}
		// A null value stays null, even for a reference field.
		if (tabID == null || value == null) {
			return value;
		}
		String refID = null;
		try {
			refID = context.getDataDictionary().getRefIdByCode(field.name(), value);
		} catch (Exception e) {
			// A failed lookup is only logged at debug level and treated as no id, so it ends in
			// the PARSE_ERROR below.
			logger.debug("no reference id for [" + field + "=" + value + "]", e);
		}
		if (refID == null) {
			throw new WfException(WfException.PARSE_ERROR, "[" + value + "] is not a code of field [" + field + "]");
		}
		return refID;
	}

	private static int interfaceFieldType(String id, String type) throws WfException {
		// Types are matched ignoring case, so Mandatory and MANDATORY are both accepted.
		if ("readonly".equalsIgnoreCase(type)) {
			return Transition.FIELD_READONLY;
		} else if ("mandatory".equalsIgnoreCase(type)) {
			return Transition.FIELD_MANDATORY;
		} else if ("hidden".equalsIgnoreCase(type)) {
			return Transition.FIELD_HIDDEN;
		}
		throw new WfException(WfException.PARSE_ERROR, "workflow [" + id + "]: unknown field type [" + type + "]");
	}
}
