/*
 * Supplies transfer metadata for AutoDisplayZone records, which are matched on the single key
 * field AdzCode; all other lookup behaviour comes from MiriroBaseMetaData.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.AutoDisplayZoneBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class AutoDisplayZoneMetaData extends MiriroBaseMetaData<AutoDisplayZoneBean> {

	public AutoDisplayZoneMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		return convertToArrayList("AdzCode");
	}

	@Override
	public String getObjectName() {
		return "AutoDisplayZone";
	}

}
