/*
 * Supplies transfer metadata for Dashboard records, which are matched on DshCode and restricted to
 * rows with DshDefault = 1. Each public lookup has two paths. When destFindPStmt is set, it runs
 * the prepared query from getPrepStmtQuery with the code bound to its single parameter. Otherwise
 * it uses DashboardBean.listSummary through a private helper. Both paths take the first matching
 * row and return null when the key list is malformed or nothing is found.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class DashboardMetaData extends MiriroBaseMetaData<DashboardBean> {

	public DashboardMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		return convertToArrayList("DshCode");
	}

	@Override
	public String getObjectName() {
		return "Dashboard";
	}

	@Override
	public ArrayList<String> getIgnoreFields() {
		return convertToArrayList("DshPages", "DshType");
	}

	@Override
	public String getPrepStmtQuery() {
		StringBuilder query = new StringBuilder();
		// The single placeholder receives the dashboard code, and DshDefault = 1 restricts the
		// result to default dashboards, the same filter that the listSummary path applies.
		query.append("SELECT * FROM Dashboard WHERE DshCode = ? and DshDefault = 1");
		logger.debug("Using preparedstatement for Dashboard: " + query.toString());
		return query.toString();
	}

	@Override
	public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyFieldValues) {
		HashMap<String, Object> rtrn = null;

		if (destFindPStmt != null) {
			rtrn = (HashMap<String, Object>) returnDestObjFromPStatement(keyFieldValues, false);
		} else {
			rtrn = (HashMap<String, Object>) retrieveDestObject(keyFieldValues, false);
		}

		return rtrn;
	}

	/**
	 * With justID set it returns the DshID String, and otherwise it returns a HashMap copy of the
	 * row. Either result is null on a bad key list, a failed query or no match.
	 */
	private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
		HashMap<String, Object> rtrn = null;
		String id = null;
		if (keyFieldValues == null || keyFieldValues.size() != 1) {
			logger.warn("Source data not set or does not correspond (size != 1), returning null");
			return null;
		}

		String dshCode = keyFieldValues.get(0);
		logger.debug("Searching for Dashboard : " + dshCode);
		String[] keys;
		if (justID) {
			keys = new String[] { "DshID", "DshCode" };
		} else {
			keys = new String[] { "DshID", "DshCode", "DshType", "DshDefault", "DshCrOrder", "DshName" };
		}

		// The DshDefault condition keeps this path in step with the prepared query, so both paths
		// choose among the same rows.
		String[][] query = new String[][] { { "DshCode = " + Utils.formatToSQL(context, dshCode),
				"DshDefault = " + Utils.formatToSQL(context, Integer.valueOf(1)) } };
		Vector resp = null;
		try {
			resp = DashboardBean.listSummary(context, keys, query);
		} catch (FrontlineException fe) {
			logger.error("Could not retrieve Dashboard", fe);
		}
		Hashtable row = null;
		if (resp == null || resp.size() == 0) {
			logger.debug("No Dashboard found for key: " + keyFieldValues + ". This could be a newly created dashboard.");
			return null;
		} else {
			// Extra matches are listed only when debug logging is enabled, and the first row is
			// used either way.
			if (resp.size() > 1) {
				if (logger.isDebugEnabled()) {
					logger.debug("More than one item found... Taking first item. Here are the others: ");
					for (int cnt = 0; cnt < resp.size(); cnt++) {
						row = (Hashtable) resp.get(cnt);
						logger.debug("DshID: " + row.get("DshID") + " DshCode: " + row.get("DshCode"));
					}
				}
			}
			row = (Hashtable) resp.firstElement();
			if (justID) {
				id = (String) row.get("DshID");
			} else {
				rtrn = new HashMap<String, Object>();
				rtrn.putAll(row);
			}
		}
		return justID ? id : rtrn;
	}

	@Override
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		String dshID;
		if (destFindPStmt != null) {
			dshID = (String) returnDestObjFromPStatement(keyValues, true);
		} else {
			dshID = (String) retrieveDestObject(keyValues, true);
		}
		return dshID;
	}


	/**
	 * Only the first result row is read. For an ID it stores column 1. For a full object it maps
	 * each column to the getFldSql name of the dico field with that column name, and it skips with
	 * a warning any column that dico cannot resolve.
	 */
	private Object returnDestObjFromPStatement(ArrayList<String> keyFieldValues, boolean justID) {
		if (keyFieldValues == null || keyFieldValues.size() != 1) {
			logger.warn("Source data not set or does not correspond (size != 1), returning null");
			return null;
		}
		String dshCode = keyFieldValues.get(0);

		HashMap<String, Object> valuesHM = new HashMap<String, Object>();

		ResultSet rs = null;
		try {
			destFindPStmt.setString(1, dshCode);
			rs = destFindPStmt.executeQuery();
			if (rs.next()) {
				if (justID) {
					valuesHM.put("DshID", rs.getString(1));
				} else {
					ResultSetMetaData rsmd = rs.getMetaData();
					int colCount = rsmd.getColumnCount();
					FieldBean fld = null;
					for (int cnt = 1; cnt <= colCount; cnt++) {
						try {
							fld = dico.getFieldByName(rsmd.getColumnName(cnt));
							valuesHM.put(fld.getFldSql(), rs.getObject(cnt));
						} catch (FrontlineException fe) {
							logger.warn("Couldn't get field: " + rsmd.getColumnName(cnt) + " from dico", fe);
						}
					}
				}
			}

		} catch (SQLException e) {
			logger.error("Error retrieving Dashboard", e);
		} finally {
			try {
				rs.close();
			} catch (Exception e) {
			}
		}

		Object rtrn = null;

		// An empty map means that no row was read or that the query failed, so the method returns
		// null.
		if (!valuesHM.isEmpty()) {
			if (justID) {
				rtrn = valuesHM.get("DshID");
			} else {
				rtrn = valuesHM;
			}
		}
		return rtrn;

	}

}
