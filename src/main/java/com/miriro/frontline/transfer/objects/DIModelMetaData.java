/*
 * Supplies transfer metadata for DIModel records, which are matched on the single key field
 * DimCode; lookups are left to MiriroBaseMetaData.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class DIModelMetaData extends MiriroBaseMetaData<DIModelBean> {

	public DIModelMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// A new list is built on every call, so a caller can change it safely.
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("DimCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "DIModel";
	}

}
