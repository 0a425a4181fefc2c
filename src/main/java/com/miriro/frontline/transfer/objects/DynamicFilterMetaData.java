/*
 * Supplies transfer metadata for DynamicFilter records, which are matched on the single key field
 * DfiCode; lookups are left to MiriroBaseMetaData.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.DynamicFilterBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class DynamicFilterMetaData extends MiriroBaseMetaData<DynamicFilterBean> {

	public DynamicFilterMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// A new list is built on every call, so a caller can change it without affecting later
		// calls.
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("DfiCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "DynamicFilter";
	}

}
