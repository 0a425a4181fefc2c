/*
 * Identifies Requester objects for transfer by the single key field ReqCode and names them
 * Requester; everything else comes from the base metadata.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.RequesterBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class RequesterMetaData extends MiriroBaseMetaData<RequesterBean> {

	public RequesterMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("ReqCode");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "Requester";
	}

}
