/*
 * Finds Snapshot rows during transfer by snapshot name and the CmeCode of the linked record, using
 * the bean's listSummary search. Both public lookups share one private worker. With justID the
 * worker returns the SnaID. Otherwise it returns a map in which the reference columns hold codes,
 * SnaParams is an ArrayList, and the key fields and a composite key are added.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.SnapshotBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class SnapshotMetaData extends MiriroBaseMetaData<SnapshotBean> {

	public SnapshotMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// The lookup reads index 0 of the key values as SnaName and index 1 as the CmeCode.
		return convertToArrayList("SnaName","SnaCmeID:CmeCode");
	}

	@Override
	public String getObjectName() {
		return "Snapshot";
	}

	@Override
	public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyValues) {
		return (HashMap<String, Object>) retrieveDestObject(keyValues,false);
	}
	
	private Object retrieveDestObject(ArrayList<String> keyValues, boolean justID) {
		if ((keyValues != null) && (keyValues.size() == 2)) {
			String snaName = keyValues.get(0);
			String cmeCode = keyValues.get(1);

			String[] keys;
			if (justID){
				keys = new String[] { "SnaID" };
			}else{
				keys = new String[] { "SnaID", "SnaAxis1Code", "SnaAxis2Code", "SnaAxis3Code", "SnaPrevRun", "SnaLastRun", "SnaParams", "SnaFreq", "SnaTzoID", "SnaLngID", "SnaShsID", "SnaNotes" };
			}
			// A single inner array holds both conditions, and each value is quoted through
			// Utils.formatToSQL.
			String[][] query = { { "SnaName = " + Utils.formatToSQL(this.context, snaName), "SnaCmeID:CmeCode = " + Utils.formatToSQL(this.context, cmeCode) } };
			Vector resp = null;
			try {
				resp = SnapshotBean.listSummary(this.context, keys, query);
			} catch (FrontlineException fe) {
				logger.error("Could not retrieve Snapshot", fe);
			}
			if ((resp == null) || (resp.size() == 0)) {
				logger.debug("No Snapshot found for key: " + keyValues +". This could be a newly created object.");
				return null;
			}
			// When several rows match, only the first is used.
			if (resp.size() > 1) {
				logger.debug("More than one item found... Taking first item");
			}
			ArrayList<String> refFields = convertToArrayList("SnaFreq","SnaTzoID","SnaLngID","SnaShsID");
			Object rtrn;
			Hashtable<String,Object> row = (Hashtable<String,Object>) resp.firstElement();
			if (justID){
				rtrn = row.get("SnaID");
			}else{
				HashMap<String,Object> rtrnHM = new HashMap<String,Object>();
				for (String key:row.keySet()){
					Object val = row.get(key);
					if (refFields.contains(key)){
						try {
							// Values of SnaFreq, SnaTzoID, SnaLngID and SnaShsID are replaced by
							// what getRefCode returns for them; if that lookup fails, the entry is
							// null.
							val = this.context.getDataDictionary().getRefCode(key, (String) row.get(key));
						} catch (FrontlineException fe) {
							logger.error("Error trying to retrieve snapshot refval "+key, fe);
							val=null;
						}
					}
					if ("SnaParams".equals(key)){
						val = convertVectorToArrayList((Vector)val);
					}
					rtrnHM.put(key,val);
				}
				rtrnHM.put("SnaCmeID", convertToArrayList(cmeCode));
				rtrnHM.put("SnaName", snaName);
				// Example: name Daily and CmeCode C1 give the composite key Daily#_#C1.
				rtrnHM.put(this.getKeyFieldString(), snaName + "#_#" + cmeCode);
				rtrn = rtrnHM;
			}
			return rtrn;
		}
		logger.warn("Source data not set or does not correspond (size != 2), returning null");
		return null;
	}

	@Override
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		return (String) retrieveDestObject(keyValues, true);
	}
	@Override
	public ArrayList<String> getIgnoreFields(){
		// SnaLastRun and SnaPrevRun are still selected by the full lookup, but they are reported
		// as ignored.
		return convertToArrayList("SnaLastRun","SnaPrevRun");
	}
}
