/*
 * Identifies WorkflowAction objects for transfer by two key fields, WfaClass followed by
 * WfaMethod, and names them WorkflowAction; all other behaviour is inherited.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.WorkflowActionBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class WorkflowActionMetaData extends MiriroBaseMetaData<WorkflowActionBean> {

	public WorkflowActionMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("WfaClass");
		keyFields.add("WfaMethod");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "WorkflowAction";
	}

}
