/*
 * Supplies transfer metadata for CalcMethod records, which are matched on the single key field
 * CmeCode; lookups are left to MiriroBaseMetaData.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.CalcMethodBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class CalcMethodMetaData extends MiriroBaseMetaData<CalcMethodBean> {

	public CalcMethodMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// A new list is built on every call, so a caller can change it without affecting later
		// calls.
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("CmeCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "CalcMethod";
	}
}
