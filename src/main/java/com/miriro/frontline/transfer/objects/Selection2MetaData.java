/*
 * Identifies Selection2 objects for transfer by the single key Se2Code, built with
 * convertToArrayList, and reports Selection2 as the object name.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class Selection2MetaData extends MiriroBaseMetaData<SelectionModelBean> {

	public Selection2MetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		return convertToArrayList("Se2Code");
	}

	@Override
	public String getObjectName() {
		return "Selection2";
	}

}
