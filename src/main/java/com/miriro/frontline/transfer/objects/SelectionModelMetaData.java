/*
 * Identifies SelectionModel objects for transfer by the single key field SmdCode and reports
 * SelectionModel as the object name; all lookup logic is inherited.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class SelectionModelMetaData extends MiriroBaseMetaData<SelectionModelBean> {

	public SelectionModelMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("SmdCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "SelectionModel";
	}

}
