/*
 * Identifies SyncModel objects by the key SymCode and reports SymSyncConfig and SymObjConfig as
 * large text fields; all lookup and transfer logic stays with the base metadata.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.SelectionModelBean;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;

public class SyncModelMetaData extends MiriroBaseMetaData<SelectionModelBean> {

	public SyncModelMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		return convertToArrayList("SymCode");
	}

	@Override
	public String getObjectName() {
		return "SyncModel";
	}
	
	@Override
	public ArrayList<String> getLargeTextFields(){
		return convertToArrayList("SymSyncConfig","SymObjConfig");
	}

}
