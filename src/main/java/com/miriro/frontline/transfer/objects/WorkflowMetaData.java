/*
 * Identifies Workflow objects by the key WkfName and reports WkfContent as a large text field;
 * lookups and everything else come from the base metadata.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.WorkflowBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class WorkflowMetaData extends MiriroBaseMetaData<WorkflowBean> {

	public WorkflowMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("WkfName");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "Workflow";
	}
	
	@Override
	public ArrayList<String> getLargeTextFields(){
		return convertToArrayList("WkfContent");
	}

}
