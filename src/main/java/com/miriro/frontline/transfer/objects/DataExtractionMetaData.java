/*
 * Supplies transfer metadata for DataExtraction records, which are matched on the single key field
 * DexCode; lookups are left to MiriroBaseMetaData.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.DataExtractionBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class DataExtractionMetaData extends MiriroBaseMetaData<DataExtractionBean> {

	public DataExtractionMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// A new list is built on every call, so a caller can change it without affecting later
		// calls.
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("DexCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "DataExtraction";
	}


}
