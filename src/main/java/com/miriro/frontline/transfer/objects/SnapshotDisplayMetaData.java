/*
 * Identifies SnapshotDisplay objects for transfer by the single key field SdiCode and reports
 * SnapshotDisplay as the object name; all lookup logic is inherited.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SnapshotDisplayBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class SnapshotDisplayMetaData extends MiriroBaseMetaData<SnapshotDisplayBean> {

	public SnapshotDisplayMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("SdiCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "SnapshotDisplay";
	}

}
