/*
 * Supplies transfer metadata for DashboardPage records, which are identified by their dashboard's
 * code plus a page value. Both lookups are limited to default dashboards. With destFindPStmt set,
 * a prepared join resolves the code through Dashboard and the page through RefValues. Otherwise a
 * private helper queries DashboardPageBean.listSummary with the equivalent linked-field
 * conditions. Full results carry the code wrapped in a list, the page value and a combined #_#
 * key.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.DashboardBean;
import com.miriro.frontline.DashboardPageBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class DashboardPageMetaData extends MiriroBaseMetaData<DashboardPageBean> {

	public DashboardPageMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		// Key values arrive in this order: the dashboard code first, then the page value.
		return convertToArrayList("DspDshID:DshCode", "DspPage");
	}

	@Override
	public String getObjectName() {
		return "DashboardPage";
	}

	@Override
	public String getPrepStmtQuery() {
		StringBuilder query = new StringBuilder();
		// Parameter 1 takes the dashboard code and parameter 2 the page value, which is compared
		// with RefVal because DspPage joins to RefID.
		query.append("SELECT dspPage.* FROM DashboardPage dspPage ");
		query.append("JOIN Dashboard on DspDshID = DshID ");
		query.append("JOIN RefValues on DspPage = RefID ");
		query.append("WHERE DshCode = ? and RefVal = ? and DshDefault = 1");
		logger.debug("Using preparedstatement for DashboardPage: " + query.toString());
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
	 * With justID set it returns the DspID String, and otherwise it returns a HashMap built from
	 * the first matching row. Either result is null on a bad key list, a failed query or no match.
	 */
	private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
		HashMap<String, Object> rtrn = null;
		String id = null;
		// keyFieldValues should be dshCode, dspPage
		if (keyFieldValues == null || keyFieldValues.size() != 2) {
			logger.warn("Source data not set or does not correspond (size != 2), returning null");
			return null;
		}
		String dshCode = keyFieldValues.get(0);
		String dspPage = keyFieldValues.get(1);
		logger.debug("Searching for DashboardPage : " + dshCode);
		String[] keys;
		if (justID) {
			keys = new String[] { "DspID", "DspDshID:DshCode", "DspPage:RefVal" };
		} else {
			keys = new String[] { "DspID", "DspDshID:DshCode", "DspPage:RefVal", "DspHeight", "DspWidth", "DspX",
					"DspY" };
		}

		// All three conditions share one inner array: the dashboard code, the default-dashboard
		// flag and the page value, each formatted with Utils.formatToSQL.
		String[][] query = new String[][] { { "DspDshID:DshCode = " + Utils.formatToSQL(context, dshCode),
				"DspDshID:DshDefault = " + Utils.formatToSQL(context, Integer.valueOf(1)),
				"DspPage:RefVal = " + Utils.formatToSQL(context, dspPage) } };
		Vector resp = null;
		try {
			resp = DashboardPageBean.listSummary(context, keys, query);
		} catch (FrontlineException fe) {
			logger.error("Could not retrieve DashboardPage", fe);
		}
		Hashtable row = null;
		if (resp == null || resp.size() == 0) {
			logger.debug("No DashboardPage found for key: " + keyFieldValues
					+ ". This could be a newly created dashboard.");
			return null;
		} else {
			// Extra matches are listed only when debug logging is enabled, and the first row is
			// used either way.
			if (resp.size() > 1) {
				if (logger.isDebugEnabled()) {
					logger.debug("More than one item found... Taking first item. Here are the others: ");
					for (int cnt = 0; cnt < resp.size(); cnt++) {
						row = (Hashtable) resp.get(cnt);
						logger.debug("DspID: " + row.get("DspID") + " DspPage: " + row.get("DspPage"));
					}
				}
			}
			row = (Hashtable) resp.firstElement();
			if (justID) {
				id = (String) row.get("DspID");
			} else {
				rtrn = new HashMap<String, Object>();
				rtrn.putAll(row);
				// The dashboard code is stored wrapped in a one-element list rather than as a
				// plain string.
				rtrn.put("DspDshID:DshCode", convertToArrayList(dshCode));
				rtrn.put("DspPage", dspPage);
				// For example, code MAIN and page P1 give the combined key MAIN#_#P1.
				rtrn.put(getKeyFieldString(), dshCode + "#_#" + dspPage);
			}
		}
		return justID ? id : rtrn;
	}

	@Override
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		String dspID;
		if (destFindPStmt != null) {
			dspID = (String) returnDestObjFromPStatement(keyValues, true);
		} else {
			dspID = (String) retrieveDestObject(keyValues, true);
		}
		return dspID;
	}

	/**
	 * Reads only the first row of the prepared join. For an ID it stores column 1, and otherwise
	 * it maps columns to dico field names as the Dashboard lookup does.
	 */
	private Object returnDestObjFromPStatement(ArrayList<String> keyFieldValues, boolean justID) {
		if (keyFieldValues == null || keyFieldValues.size() != 2) {
			logger.warn("Source data not set or does not correspond (size != 2), returning null");
			return null;
		}

		try {
			// If dico has no sql table entry for DashboardPage, or the lookup throws, the method
			// returns null before it runs the query.
			ObjectsBean objBean = dico.getTable("sql", "DashboardPage");
			if (objBean == null) {
				return null;
			}
		} catch (FrontlineException fe) {
			return null;
		}

		String dshCode = keyFieldValues.get(0);
		String dspPage = keyFieldValues.get(1);

		HashMap<String, Object> valuesHM = new HashMap<String, Object>();

		ResultSet rs = null;
		try {
			destFindPStmt.setString(1, dshCode);
			destFindPStmt.setString(2, dspPage);
			rs = destFindPStmt.executeQuery();
			if (rs.next()) {
				if (justID) {
					valuesHM.put("DspID", rs.getString(1));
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
					// This replaces the column's value with the page value the caller searched
					// for.
					valuesHM.put("DspPage", dspPage);
				}
			}
		} catch (SQLException e) {
			logger.error("Error retrieving DashboardPage", e);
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
				rtrn = valuesHM.get("DspID");
			} else {
				// These put the code list, the page value and the combined key on the map, as the
				// listSummary path does.
				valuesHM.put("DspDshID", convertToArrayList(dshCode));
				valuesHM.put("DspPage", dspPage);
				valuesHM.put(getKeyFieldString(), dshCode + "#_#" + dspPage);
				rtrn = valuesHM;
			}
		}
		return rtrn;

	}

}
