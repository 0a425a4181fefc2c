/*
 * Supplies transfer metadata for Criteria2 records, which are matched on the single key field Cr2;
 * lookups are left to MiriroBaseMetaData.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.Criteria2Bean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class Criteria2MetaData extends MiriroBaseMetaData<Criteria2Bean> {

	public Criteria2MetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// A new list is built on every call, so a caller can change it without affecting later
		// calls.
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("Cr2");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "Criteria2";
	}

}
