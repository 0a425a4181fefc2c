/*
 * Matches RefValues rows during a transfer by their table radical plus their RefVal, with a join
 * to Tables to resolve the radical. retrieveDestObject and retrieveDestObjectID both hand off to a
 * private worker. They use the inherited prepared statement destFindPStmt when it is set, and a
 * built SQL string otherwise. A justID flag asks either worker for the RefID alone or for the
 * whole row. Full rows also get the two key fields and a composite key under getKeyFieldString().
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class RefValuesMetaData extends MiriroBaseMetaData<RefValuesBean> {

	public RefValuesMetaData(FlContext context) {
		super(context);
	}

	@Override
	public ArrayList<String> getKeyFields() {
		ArrayList<String> keyFields = new ArrayList<String>();
		// Both lookup paths read index 0 of the key values as the table radical and index 1 as
		// RefVal, so this order must hold.
		keyFields.add("RefTabID:TabRadical");
		keyFields.add("RefVal");
		return keyFields;
	}

	@Override
	public String getObjectName() {
		return "RefValues";
	}
	
	@Override
	public ArrayList<String> getIgnoreFields() {
		ArrayList<String> rtrn = new ArrayList<String>();
		// RefAff is reported as ignored, but the full lookups still select it.
		rtrn.add("RefAff");
		return rtrn;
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
	 * Returns a String RefID when justID is true and a HashMap of the row otherwise. It returns
	 * null when the key list is not exactly two values, when the query fails or when nothing
	 * matches.
	 */
	private Object retrieveDestObject(ArrayList<String> keyFieldValues, boolean justID) {
		if (keyFieldValues != null && keyFieldValues.size() == 2) {
			String tabRad = keyFieldValues.get(0);
			String refVal = keyFieldValues.get(1);
			logger.debug("Searching for RefValues from table: " + tabRad + " and RefVal: " + refVal);
			String keys[];
			if (justID) {
				keys = new String[]{"RefID", "RefVal", "RefTabID"};
			} else {
				keys = new String[] { "RefID", "RefTe1", "RefTabID", "RefTe2", "RefTe3",
						"RefNu1", "RefNu2", "RefNu3", "RefAff", "RefDa1", "RefDa2",
						"RefDa3", "RefEnd", "RefPos" };
			}
			StringBuilder query = new StringBuilder();
			query.append("SELECT ");
			boolean doComma = false;
			for (String key : keys) {
				if (doComma) {
					query.append(", ");
				}else{
					doComma = true;
				}
				query.append(key);
			}
			query.append(" FROM RefValues ");
			query.append("JOIN Tables on RefTabID = TabID ");
			query.append("WHERE UPPER(TabRadical) = ");
			// The radical is upper-cased on both sides, so the table match ignores case; RefVal is
			// compared as given.
			query.append(Utils.formatToSQL(context, tabRad.toUpperCase()));
			// On SQL Server both sides are converted to varbinary, so the RefVal match compares
			// bytes and the column's collation cannot treat values that differ only in case as
			// equal.
			if (context.isDbMsSqlServer()){
				query.append(" AND convert(varbinary, RefVal) = convert(varbinary, ");
				query.append(Utils.formatToSQL(context, refVal));
				query.append(")");
			}else{
				query.append(" AND RefVal = ");
				query.append(Utils.formatToSQL(context, refVal));
			}
			Vector resp = null;
			try {
				resp = RefValuesBean.listSQL(context, keys, query.toString());
			} catch (FrontlineException fe) {
				logger.error("Could not retrieve RefValues", fe);
			}
			// A failed query is only logged and leaves resp null, so an error and a miss both
			// return null.
			if (resp == null || resp.size() == 0) {
				logger.debug("No Refvalue found for key: " + keyFieldValues+". This could be a newly created refval.");
				return null;
			}else{
				// When several rows match, the first one wins; the others are listed only when
				// debug logging is on.
				if (resp.size()>1 && logger.isDebugEnabled()){
					logger.debug("More than one item found... Taking first item. Here are the others: ");
					for (int cnt=0;cnt<resp.size();cnt++){
						Hashtable row = (Hashtable) resp.get(cnt);
						logger.debug("RefID: "+row.get("RefID")+" RefVal: "+row.get("RefVal")+" RefTabID: "+row.get("RefTabID"));
					}

				}
				String id = null;
				HashMap<String, Object> rtrn = null;
				Hashtable row = (Hashtable) resp.firstElement();
				if (justID){
					id = (String) row.get("RefID");
				}else{
					rtrn = new HashMap<String, Object>();
					rtrn.putAll(row);
					rtrn.put("RefVal", refVal);
					rtrn.put("RefTabID:TabRadical", tabRad);
					// Example: radical COUNTRY and RefVal FR give the composite key COUNTRY#_#FR.
					rtrn.put(this.getKeyFieldString(), tabRad + "#_#" + refVal);
				}
				return justID?id:rtrn;
			}
		} else {
			logger.warn("Source data not set or does not correspond (size != 2), returning null");
			return null;
		}
	}

	@Override
	public String getPrepStmtQuery() {
		StringBuilder query = new StringBuilder();
		query.append("SELECT RefID, RefTe1, RefTabID, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, ");
		query.append("RefAff, RefDa1, RefDa2, RefDa3, RefEnd, RefPos FROM RefValues ");
		query.append("JOIN Tables on RefTabID = TabID ");
		// The radical is bound as parameter 1, upper-cased by the caller, and RefVal as parameter
		// 2. RefVal is compared with plain equality on every database.
		query.append("WHERE UPPER(TabRadical) = ? AND RefVal = ?");
		logger.debug("Using preparedstatement for refvalues: "+query.toString());
		return query.toString();
	}

	@Override
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		String refID;
		if (destFindPStmt!=null){
			refID = (String) returnDestObjFromPStatement(keyValues,true);
		}else{
			refID = (String) retrieveDestObject(keyValues,true);
		}
		return refID;
	}
	
	private Object returnDestObjFromPStatement(ArrayList<String> keyFieldValues, boolean justID) {
		if ((keyFieldValues != null) && (keyFieldValues.size() == 2)) {
			String tabRad = keyFieldValues.get(0);
			String refValRef = keyFieldValues.get(1);
			HashMap<String, Object> valuesHM = new HashMap<String, Object>();
			ResultSet rs = null;
			try {
				destFindPStmt.setString(1, tabRad.toUpperCase());
				destFindPStmt.setString(2, refValRef );
				rs = destFindPStmt.executeQuery();
				if (rs.next()) {
					if (justID){
						// rs.getString(1) relies on RefID being the first column in
						// getPrepStmtQuery.
						valuesHM.put("RefID", rs.getString(1));
					}else{
						ResultSetMetaData rsmd = rs.getMetaData();
						int colCount = rsmd.getColumnCount();
						// Each column name is mapped through the data dictionary to its SQL field
						// name; columns it cannot resolve are logged and left out.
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
				logger.error("Error retrieving refID", e);
			} finally {
				try {
					rs.close();
				} catch (Exception e) {}
			}
			Object rtrn = null;
			if (!valuesHM.isEmpty()) {
				if (justID){
					rtrn = valuesHM.get("RefID");
				}else{
					
					// Here the radical is stored as a one-element list, while the string path
					// stores it as a plain String.
					valuesHM.put("RefTabID:TabRadical", convertToArrayList(tabRad));
					valuesHM.put("RefVal", refValRef);
					valuesHM.put(this.getKeyFieldString(), tabRad + "#_#" + refValRef);
					rtrn = valuesHM;
				}
			}
			return rtrn;
		}
		logger.warn("Source data not set or does not correspond (size != 2), returning null");
		return null;
	}

}
