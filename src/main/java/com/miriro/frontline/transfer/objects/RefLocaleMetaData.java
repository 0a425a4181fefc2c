/*
 * Finds RefLocale rows in the destination by a three-part natural key (table radical, reference
 * value, language value) instead of by id. Both the full-row and id-only lookups use the prepared
 * statement from getPrepStmtQuery when destFindPStmt is set, and otherwise a listSummary query.
 * Each lookup takes the first match and returns null when there is none. Full rows get the key
 * fields and the combined "#_#" key added, so the result lines up with getKeyFields.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RefLocaleBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class RefLocaleMetaData extends MiriroBaseMetaData<RefLocaleBean> {

	public RefLocaleMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("RelRefID:RefTabID:TabRadical");
		keyFields.add("RelRefID");
		keyFields.add("RelLngID");

		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "RefLocale";
	}

	@Override
	public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyFieldValues) {
		HashMap<String, Object> rtrn;
		// Both public lookups share one private routine per path; the boolean chooses id-only or
		// full row.
		if (destFindPStmt != null) {
			rtrn = (HashMap<String, Object>) returnDestObjFromPStatement(keyFieldValues, false);
		} else {
			rtrn = (HashMap<String, Object>) retrieveDestObject(keyFieldValues, false);
		}
		return rtrn;
	}

	@Override
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		String relID;
		if (destFindPStmt != null) {
			relID = (String) returnDestObjFromPStatement(keyValues, true);
		} else {
			relID = (String) retrieveDestObject(keyValues, true);
		}
		return relID;
	}

	private Object returnDestObjFromPStatement(ArrayList<String> keyFieldValues, boolean justID) {
		// Exactly three key values are needed; anything else yields null without querying.
		if (keyFieldValues == null || keyFieldValues.size() != 3) {
			logger.warn(
					"Source data not set or does not correspond (size != 3), returning null");
			return null;
		}

		String tabRad = keyFieldValues.get(0);
		String refValRef = keyFieldValues.get(1);
		String refValLng = keyFieldValues.get(2);

		final HashMap<String, Object> valuesHM = new HashMap<String, Object>();
		ResultSet rs = null;
		try {
			// set the parameters
			destFindPStmt.setString(1, tabRad.toUpperCase());
			destFindPStmt.setString(2, refValRef);
			destFindPStmt.setString(3, refValLng);
			rs = destFindPStmt.executeQuery();

			// Only the first row is read; further matches are ignored without logging.
			if (rs.next()) {// on prend le premier
				if (justID) {
					// Column 1 is ext.RelID, following the select order in getPrepStmtQuery.
					valuesHM.put("RelID", rs.getString(1));
				} else {
					ResultSetMetaData rsmd = rs.getMetaData();
					int colCount = rsmd.getColumnCount();
					for (int cnt = 1; cnt <= colCount; cnt++) {
						try {
							// Columns are stored under the field's FldSql. A column with no known
							// field is logged and skipped, so the map can lack it.
							FieldBean fld = dico.getFieldByName(rsmd.getColumnName(cnt));
							valuesHM.put(fld.getFldSql(), rs.getObject(cnt));
						} catch (FrontlineException fe) {
							logger.warn("Couldn't get field: " + rsmd.getColumnName(cnt)
									+ " from dico", fe);
						}
					}
				}
			}
		} catch (SQLException e) {
			logger.error("Error retrieving RefLocale", e);
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
		}

		Object rtrn = null;
		// If no row was read, the map is empty and null is returned.
		if (!valuesHM.isEmpty()) {
			if (justID) {
				rtrn = valuesHM.get("RelID");
			} else {
				// adding key fields:
				valuesHM.put("RelRefID:RefTabID:TabRadical", tabRad);
				valuesHM.put("RelLngID", refValLng);
				valuesHM.put("RelRefID",
						MiriroBaseMetaData.convertToArrayList(tabRad, refValRef));
				// For radical "Cur", value "EUR" and language "FR", the combined key is
				// "Cur#_#EUR#_#FR". The radical keeps its original case here.
				valuesHM.put(getKeyFieldString(), tabRad + "#_#" + refValRef + "#_#" + refValLng);

				rtrn = valuesHM;
			}
		}

		return rtrn;
	}

	@Override
	public String getPrepStmtQuery() {
		StringBuilder query = new StringBuilder();

		// RefValues is joined twice: as ref for the referenced value and its table, and as lng for
		// the language. The three placeholders follow the setString order.
		query.append("SELECT ext.RelID, ext.RelRefID, ext.RelLngID, ext.RelTe1, ext.RelTe2, ext.RelTe3 FROM RefLocale ext ");
		query.append("JOIN RefValues ref on ext.RelRefID = ref.RefID ");
		query.append("JOIN Tables on ref.RefTabID = TabID ");
		query.append("JOIN RefValues lng on ext.RelLngID = lng.RefID ");
		query.append("WHERE UPPER(TabRadical) = ? AND ref.RefVal = ? AND lng.refVal = ?");

		logger.debug("Using preparedstatement for reflocale: " + query.toString());

		return query.toString();
	}

	private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
		if (keyFieldValues == null || keyFieldValues.size() != 3) {
			logger.warn(
					"Source data not set or does not correspond (size != 3), returning null");
			return null;
		}
		String tabRad = keyFieldValues.get(0);
		String refValRef = keyFieldValues.get(1);
		String refValLng = keyFieldValues.get(2);

		logger.debug("Searching for RefValues from table: " + tabRad + " and RefVal: " + refValRef
				+ " and Lng: " + refValLng);

		String[] keys;
		// The id-only lookup asks for fewer columns.
		if (justID) {
			keys = new String[] { "RelID", "RelRefID", "RelLngID" };
		} else {
			keys = new String[] { "RelID", "RelRefID", "RelLngID", "RelTe1", "RelTe2", "RelTe3" };
		}
		// One criteria group holding three path conditions, with each value quoted by
		// Utils.formatToSQL.
		String[][] query = { { "RelRefID:RefVal = " + Utils.formatToSQL(context, refValRef),
				"RelRefID:RefTabID:TabRadical = " + Utils.formatToSQL(context, tabRad),
				"RelLngID:RefVal = " + Utils.formatToSQL(context, refValLng) } };
		Vector resp = null;
		try {
			resp = RefLocaleBean.listSummary(context, keys, query);
		} catch (FrontlineException fe) {
			logger.error("Could not retrieve RefLocale", fe);
		}
		// A failed query and an empty result both give null.
		if (resp == null || resp.size() == 0) {
			logger.debug("No RefLocale found");
			return null;
		}
		// All matches are logged, including the first, before the first one is used.
		if (resp.size() > 1) {
			logger.debug(
					"More than one item found... Taking first item. Here are the others: ");
			for (int cnt = 0; cnt < resp.size(); cnt++) {
				Hashtable row = (Hashtable) resp.get(cnt);
				logger.debug("RelID: " + row.get("RelID") + " RelRefID: " + row.get("RelRefID")
						+ " RelLngID: " + row.get("RelLngID"));
			}
		}

		Hashtable row = (Hashtable) resp.firstElement();
		String id = null;
		HashMap<String, Object> rtrn = null;
		if (justID) {
			id = (String) row.get("RelID");
		} else {
			rtrn = new HashMap<String, Object>();
			// All summary columns are copied, then RelRefID and RelLngID are overwritten with the
			// source-side key values.
			rtrn.putAll((Hashtable) resp.firstElement());
			// adding key fields:
			rtrn.put("RelRefID:RefTabID:TabRadical", tabRad);
			rtrn.put("RelLngID", refValLng);
			rtrn.put("RelRefID", MiriroBaseMetaData.convertToArrayList(tabRad, refValRef));
			rtrn.put(getKeyFieldString(), tabRad + "#_#" + refValRef + "#_#" + refValLng);
		}

		return (justID ? id : rtrn);
	}
}
