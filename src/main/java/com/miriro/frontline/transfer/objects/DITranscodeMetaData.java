/*
 * Supplies transfer metadata for DITranscode records, which are identified by the pair DitCode and
 * DitKey. Both public lookups delegate to one private helper that queries
 * DITranscodeBean.listSummary with both values as equality conditions. The ID lookup returns the
 * DitID string, and the full lookup returns the first matching row as a map that also carries the
 * key values and a combined key.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.DITranscodeBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class DITranscodeMetaData extends MiriroBaseMetaData<DITranscodeBean> {

	public DITranscodeMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("DitCode");
		keyFields.add("DitKey");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "DITranscode";
	}

	/**
	 * Returns null when the key list is malformed, the query fails or nothing matches.
	 */
	@Override
	public String retrieveDestObjectID(ArrayList<String> keyFieldValues) {
		return (String) retrieveDestObject(keyFieldValues, true);
	}

	@Override
	public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyFieldValues) {
		return (HashMap<String, Object>) retrieveDestObject(keyFieldValues, false);
	}




	/**
	 * justID selects both the columns requested and the return type: a DitID String when true, a
	 * HashMap when false, which is why each public caller casts the result.
	 */
	private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
		HashMap<String, Object> rtrn = null;
		String id = null;
		// The values must follow getKeyFields order, with DitCode first and DitKey second.
		if (keyFieldValues == null || keyFieldValues.size() != 2) {
			logger.warn("Source data not set or does not correspond (size != 2), returning null");
			return null;
		}
		String ditCode = keyFieldValues.get(0);
		String ditKey = keyFieldValues.get(1);
		logger.debug("Searching for ditCode: " + ditCode + " and DitKey: " + ditKey);
		String[] keys;
		if (justID) {
			keys = new String[] { "DitID" };
		} else {
			keys = new String[] { "DitID", "DitCode", "DitKey", "DitValue" };
		}
		// Both conditions share one inner array, and each value goes through Utils.formatToSQL
		// before it is appended to its column name.
		String[][] query = new String[][] { { "DitCode = " + Utils.formatToSQL(context, ditCode),
				"DitKey = " + Utils.formatToSQL(context, ditKey) } };
		Vector resp = null;
		try {
			resp = DITranscodeBean.listSummary(context, keys, query);
		} catch (FrontlineException fe) {
			// A failed query is only logged, which leaves resp null, so the method falls into the
			// not-found branch and returns null.
			logger.error("Could not retrieve DITranscodes", fe);
		}
		Hashtable row = null;
		if (resp == null || resp.size() == 0) {
			logger.warn("No DITranscode found for key: " + keyFieldValues
					+ ". This could be a newly created DITranscode.");
			return null;
		} else {
			if (resp.size() > 1) {
				logger.warn("More than one item found... Taking first item");
			}
			row = (Hashtable) resp.firstElement();
			if (justID) {
				id = (String) row.get("DitID");
			} else {
				rtrn = new HashMap<String, Object>();
				rtrn.putAll(row);
				rtrn.put("DitKey", ditKey);
				rtrn.put("DitCode", ditCode);
				// The combined key joins the two values with #_#, so DitCode A and DitKey B give
				// A#_#B.
				rtrn.put(getKeyFieldString(), ditCode + "#_#" + ditKey);
			}
		}
		return justID ? id : rtrn;
	}
}
