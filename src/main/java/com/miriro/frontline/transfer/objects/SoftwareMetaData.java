/*
 * Identifies Software objects for transfer by the key field SfwCode and names them Software. It
 * also reports the icon fields SfwIcon and SfwIconName as ignored, so they are left out of the
 * compared data; all other behaviour is inherited.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SoftwareBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class SoftwareMetaData extends MiriroBaseMetaData<SoftwareBean> {

	public SoftwareMetaData(FlContext context) {
		super(context);
	}
	
	@Override
	public ArrayList<String> getIgnoreFields(){
		ArrayList<String> rtrn = new ArrayList<String>();
		rtrn.add("SfwIcon");
		rtrn.add("SfwIconName");
		return rtrn;
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("SfwCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "Software";
	}

}
