/*
 * Identifies Tables rows during transfer by their radical and finds them in the destination.
 * retrieveDestObject and retrieveDestObjectID use the inherited prepared statement destFindPStmt
 * when it is set and the bean's listSummary search otherwise. A justID flag chooses between the
 * TabID alone and the whole row. ID lookups are cached in the inherited tabRadicals map, so a
 * radical with a known ID is not queried again.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class TablesMetaData extends MiriroBaseMetaData<TablesBean> {

	@Override
	public ArrayList<String> getIgnoreFields() {
		// TabModule and TabScreen are reported as ignored, and neither full column list selects
		// them.
		return convertToArrayList("TabModule","TabScreen");
	}

	public TablesMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("TabRadical");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "Tables";
	}

	@Override
	public String getPrepStmtQuery() {
		StringBuilder query = new StringBuilder();
		query.append("SELECT TabID, TabName, TabRadical, TabT1, TabT2, TabT3, ");
		query.append("TabN1, TabN2, TabN3, TabD1, TabD2, TabD3 FROM Tables ");
		// The caller upper-cases the radical before binding it, so the match ignores case on both
		// sides.
		query.append("WHERE UPPER(TabRadical) = ?");
		logger.debug("Using preparedstatement for tables: "+query.toString());
		return query.toString();
	}
	
	@Override
	public HashMap<String, Object> retrieveDestObject(ArrayList<String> keyFieldValues) {
		HashMap<String, Object>rtrn;
		if (destFindPStmt!=null){
			rtrn = (HashMap<String,Object>)returnDestObjFromPStatement(keyFieldValues,false); 
		}else{
			rtrn = (HashMap<String,Object>)retrieveDestObject(keyFieldValues,false);
		}
		return rtrn;
	}
	/**
	 * Returns a String TabID when justID is true and a HashMap of the row otherwise. It returns
	 * null when the key list is not exactly one value, when the search fails or when nothing
	 * matches.
	 */
	private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
		if (keyFieldValues != null && keyFieldValues.size() == 1) {
			String tabRad = keyFieldValues.get(0);
			logger.debug("Searching for Table : " + tabRad);
			String keys[];
			if (justID) {
				keys = new String[]{"TabID", "TabRadical"};
			} else {
				keys = new String[] { "TabID", "TabName","TabRadical", "TabT1", 
						"TabT2", "TabT3", "TabN1","TabN2", "TabN3", "TabD1", "TabD2",
						"TabD3" };
			}
			// The radical is upper-cased here; listSummary upper-cases TabRadical itself (unless
			// CaseInsensitiveSearch is false), as the prepared statement does.
			String[][] query = { { "TabRadical = "
					+ Utils.formatToSQL(this.context,
							tabRad.toUpperCase()) } };
			Vector resp = null;
			try {
				resp = TablesBean.listSummary(this.context, keys, query);
			} catch (FrontlineException fe) {
				logger.error("Could not retrieve Table", fe);
			}
			if (resp == null || resp.size() == 0) {
				logger.debug("No Table found for key: " + keyFieldValues+". This could be a newly created table.");
				return null;
			}else{
				// When several rows match, the first one wins; the rest are listed only at debug
				// level.
				if (resp.size()>1 && logger.isDebugEnabled()){
					logger.debug("More than one item found... Taking first item. Here are the others: ");
					for (int cnt=0;cnt<resp.size();cnt++){
						Hashtable row = (Hashtable) resp.get(cnt);
						logger.debug("TabID: "+row.get("TabID")+" TabRadical: "+row.get("TabRadical"));
					}

				}
				String id = null;
				HashMap<String, Object> rtrn = null;
				Hashtable row = (Hashtable) resp.firstElement();
				if (justID){
					id = (String) row.get("TabID");
				}else{
					rtrn = new HashMap<String, Object>();
					// The map holds only the selected columns; no key-field or composite-key
					// entries are added.
					rtrn.putAll(row);
				}
				return justID?id:rtrn;
			}
		} else {
			logger.warn("Source data not set or does not correspond (size != 1), returning null");
			return null;
		}
	}
	

	@Override
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		String tabID;
		if (keyValues != null && keyValues.size() == 1) {
			String tabRadical = keyValues.get(0);
			// The cache is keyed by the radical exactly as passed, so country and COUNTRY are
			// cached and queried separately even though both queries ignore case.
			tabID = tabRadicals.get(tabRadical);
			// A null from the cache, whether the radical is absent or mapped to null, triggers a
			// fresh lookup.
			if (tabID == null) {
				if (destFindPStmt != null) {
					tabID = (String) returnDestObjFromPStatement(keyValues,true);
				} else {
					tabID = (String) retrieveDestObject(keyValues, true);
				}
				tabRadicals.put(tabRadical, tabID);
			}
			return tabID;
		} else {
			logger.warn("Source data not set or does not correspond (size != 1), returning null");
			return null;
		}
	}
	
	private Object returnDestObjFromPStatement(ArrayList<String> keyFieldValues, boolean justID) {
		if ((keyFieldValues != null) && (keyFieldValues.size() == 1)) {
			String tabRad = keyFieldValues.get(0);
			HashMap<String, Object> valuesHM = new HashMap<String, Object>();
			ResultSet rs = null;
			try {
				destFindPStmt.setString(1, tabRad.toUpperCase());
				rs = destFindPStmt.executeQuery();
				if (rs.next()) {
					if (justID){
						// rs.getString(1) relies on TabID being the first column in
						// getPrepStmtQuery.
						valuesHM.put("TabID", rs.getString(1));
					}else{
						ResultSetMetaData rsmd = rs.getMetaData();
						int colCount = rsmd.getColumnCount();
						// Column names are mapped through the data dictionary to SQL field names;
						// columns it cannot resolve are logged and skipped.
						for (int cnt = 1; cnt <= colCount; cnt++) {
							try {
								FieldBean fld = this.dico.getFieldByName(rsmd.getColumnName(cnt));
								valuesHM.put(fld.getFldSql(), rs.getObject(cnt));
							} catch (FrontlineException fe) {
								logger.warn("Couldn't get field: " + rsmd.getColumnName(cnt) + " from dico",fe);
							}
						}
					}
				} 
			} catch (SQLException e) {
				logger.error("Error retrieving TabID", e);
			} finally {
				try {
					// If the query never ran, rs is still null, and the empty catch absorbs that
					// failure too.
					rs.close();
				} catch (Exception e) {}
			}
			Object rtrn = null;
			if (!valuesHM.isEmpty()) {
				if (justID){
					rtrn = valuesHM.get("TabID");
				}else{
					rtrn = valuesHM;
				}
			}
			return rtrn;
		}
		logger.warn("Source data not set or does not correspond (size != 1), returning null");
		return null;
	}

}
