/*
 * Presents one Transition to the page under the uid it was stored with: field lists are fetched
 * from the wrapped transition on every call, and the label is looked up per session from its
 * message code, falling back to the stored label.
 */
package com.miriro.frontline.workflow;

import com.miriro.frontline.Utils;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UITransition {

    private static final Log logger = LogFactory.getLog(UITransition.class);
	
	private String defaultLabel, labelCode;
	private String id;
	
	private Transition transition;

	public UITransition(String id, String labelCode, String defaultLabel, Transition transition) {
		this.id = id;
		this.labelCode = labelCode;
		this.defaultLabel = defaultLabel;
		this.transition = transition;
	}
	
	// fiels collection accessors
	private FieldsCollection getFields(int fieldsCategory) {
		// An unknown category gives null from Transition.getInterfaceField; the three public
		// getters pass only its constants.
		FieldsCollection fields = this.transition.getInterfaceField(fieldsCategory); 
		return fields;
	}

	public FieldsCollection getHiddenFields() {
		return this.getFields(Transition.FIELD_HIDDEN);
	}
	
	public FieldsCollection getReadOnlyFields() {
		return this.getFields(Transition.FIELD_READONLY);
	}

	public FieldsCollection getMandatoryFields() {
		return this.getFields(Transition.FIELD_MANDATORY);		
	}

	// get id
	public String getId() {
		return this.id;
	}
	
	public String getIcon() {
		return null;
	}
	
	public String getLabel(HttpSession session) {
		return Utils.getMessage(session, this.labelCode, this.defaultLabel);
	}

}
