/*
 * Fills the purified columns of Enterprise and/or Person rows. run picks the tables from its
 * parameters. processPurifyFields reads from the data dictionary which source column maps to which
 * purified column. It then selects the rows whose purified columns are all null, passes each row's
 * non-empty source values to DoubloonServices.purifyObjectFields, and writes the results back with
 * a prepared UPDATE. When PROCESS_ALL_ITEMS is "1", emptyPurifyFields first nulls the purified
 * columns so every row is selected again.
 */
package com.miriro.frontline.tasks.action;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.UnfinishedTaskException;
import com.miriro.frontline.helper.DoubloonServices;
import com.miriro.frontline.tasks.ETaskStatus;
import com.miriro.frontline.tasks.FlTaskActionUnit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PurifyFieldsAction extends FlTaskActionUnit {
	
	private static final Log logger = LogFactory.getLog(PurifyFieldsAction.class);
	
	/**
	 * Number of columns, RadFld1 through RadFld10, that emptyPurifyFields sets to NULL.
	 */
	private final static Integer MAX_PURIFY_FIELDS = new Integer(10);
	
	DataDictionary dico;
	/**
	 * Set by run and read by processPurifyFields; without arguments it keeps whatever an earlier
	 * run on this instance left, false at first.
	 */
	boolean doAllItems = false;
	
	/**
	 * Registers the two parameters that run reads with getParam.
	 */
	public PurifyFieldsAction() {
		super();
		addParameter("PROCESS_ALL_ITEMS", "FXXXX", "Process all items (1 or 0)");
		addParameter("PROCESS_PER_ENT", "FXXXX", "Process Enterprises and/or Personne (p,e,pe)");
	}
	
	/* (non-Javadoc)
	 * @see com.miriro.frontline.tasks.FlTaskActionUnit#run(java.lang.String[])
	 */
	public ETaskStatus run(String[] args) throws UnfinishedTaskException {
		getParam("PROCESS_ALL_ITEMS");
		dico = context.getDataDictionary();

		//process parms
		if (args == null || args.length == 0) {
			logger.warn("No parameters passed into task! Defaulting to processing only new items");
		} else {
			//if parm1 == 1 set to process all items
			doAllItems = "1".equals(getParam("PROCESS_ALL_ITEMS"));
		}
		
		//no parameters specified at all, process everything
		//otherwise process per ent and/or pers
		boolean doEnts = true;
		boolean doPers = true;
		// PROCESS_PER_ENT is read only when there are at least two arguments. The letters are
		// matched case-insensitively: "pe" processes both tables, "P" only persons, and a value
		// with neither letter processes nothing.
		if (args != null && args.length > 1) {
			String doPerEnts = getParam("PROCESS_PER_ENT");
			doEnts = doPerEnts.toLowerCase().indexOf("e") >= 0;
			doPers = doPerEnts.toLowerCase().indexOf("p") >= 0;
			logger.debug("Doing ents: " + doEnts);
			logger.debug("Doing pers: " + doPers);
		} else {
			logger.debug("No objects specified. Doing all of them");
		}
		
		logger.debug("Processing all items: " + doAllItems);

	
		//process enterprises
		if (doEnts) {
			try {
				// Each table is handled on its own: a failure is logged and the other table still
				// runs.
				processPurifyFields("Enterprise", "Ent", "Ecd");
			} catch (FrontlineException e) {
				logger.error("Could not process enterprise fields", e);
			}
		}

		//process persons
		if (doPers) {
			try {
				processPurifyFields("Person", "Per", "Pcd");
			} catch (FrontlineException e) {
				logger.error("Could not process person fields", e);
			}
		}

	
		//always return success
		return FINISH_WITH_SUCCES;
	}
	
	
	
	/**
	 * The brains of this purify fields task. Gets the pure fields to process and 
	 * passes it into the DoubloonServices.purifyObjectFields method and updates
	 * the resulting values back into the miriro database table
	 * 
	 * @param p_objSql - miriro database table
	 * @param p_objRad - miriro database table radical, eg: ENTREPRISE (enterprise) = Ent
	 * @param p_pureFieldsRadical - miriro code for the hashtable in miriro w/ what fields to purify
	 * @throws FrontlineException 
	 */
	private void  processPurifyFields (String p_objSql, String p_objRad, String p_pureFieldsRadical) throws FrontlineException {
		// pureFieldsTable maps each source column to its purified column; the two lists hold the
		// same pairs in dictionary order.
		Hashtable<String, String> pureFieldsTable = new Hashtable<String, String>();
		ArrayList<String> miriroFieldsToPurify = new ArrayList<String>();
		ArrayList<String> miriroPurifiedFields = new ArrayList<String>();
		
		//the objID passed to the DoubloonServices is taken from the data dico
		Vector<Vector<String>> pureFields = dico.getRefCodeList (p_pureFieldsRadical,null);
		String objID;
		try {
			objID = dico.getTable("sql", p_objSql).getID();
		} catch (Exception e) {
			throw new FrontlineException("Error retrieving object ID from objsql : " + p_objSql, e);
		}
		DoubloonServices doublonServices = DoubloonServices.getInstance(context, objID, true, true, true);
		
		
		// For an object without doubloon handling, nothing is read or written and no count is
		// logged.
		if (doublonServices.isObjectHasDoubloon()) {
			//get the pure fields
			for (Vector<String> row : pureFields) {
				String id = row.get(0); //ID
				String fieldSql = row.get(1); //SQL field label
				String fieldPurified = (String) dico.getRefDisp (p_pureFieldsRadical, "Te1", id);
				
				miriroFieldsToPurify.add(fieldSql);
				miriroPurifiedFields.add(fieldPurified);
				
				//needed just for easy lookup for later on
				pureFieldsTable.put (fieldSql, fieldPurified);

			}
			
			
			// Clearing runs before the SELECT, so its all-null condition then matches every row.
			if (doAllItems) {
				emptyPurifyFields(p_objSql, p_objRad);
			}
		
			
			Connection conn = null;
			Statement stmt = null;
			PreparedStatement pStmt = null;
			ResultSet rs = null;
			int cmpt = 0;
			
			try {
				// Both statements come from the same ordered lists. SELECT column k+2 holds the
				// k-th source field, UPDATE parameter k+1 is the k-th purified field, and the last
				// parameter is the row ID.
				String updateSql = createUpdatePurifyFieldsSql(p_objSql, p_objRad, miriroPurifiedFields);
				String findSql = createFindObjectsSql(p_objSql, p_objRad, miriroFieldsToPurify, miriroPurifiedFields);
				
				logger.debug("Update preparedstatement sql: " + updateSql);
				logger.debug("Find items sql: " + findSql);
				
				conn = context.getConnection();
				
				stmt = conn.createStatement();
				pStmt = conn.prepareStatement(updateSql);
				
				rs = stmt.executeQuery(findSql);
				while (rs.next()) {
					cmpt++;
					
					String miriroObjID = rs.getString(1);
					logger.debug("Found miriro object with id: " + miriroObjID);
					Vector<Vector<Object>> purifyMe = new Vector<Vector<Object>>();
					
					int idx = 2;
					for (String miriroField : miriroFieldsToPurify) {
						String value = rs.getString(idx++);

						// Null or empty source values are not sent, so their purified columns are
						// set to NULL below.
						if (StringUtils.isNotEmpty(value)) {
							Vector<Object> fieldAL = new Vector<Object>();
							fieldAL.add (miriroField);
							fieldAL.add (value);
							logger.debug("Found miriro field/value: " + miriroField + "/" + value);
							purifyMe.add (fieldAL);
						}
					}
				
					//given field name and value, get the pure version in a hashtable
					Vector<Hashtable<String, Object>> purifiedValues = doublonServices.purifyObjectFields(purifyMe);
					
					//purifiedValues is a vector of hashtables, and we loop thru that to build up a hashtable
					//with puremFieldName-key/purifiedValue-value to use in our prepared statement
					Hashtable<String, String> purifiedToMiriroTable = new Hashtable<String, String>();
					// Each result's Name is a source column; pureFieldsTable turns it into the
					// purified column whose parameter receives the Value.
					for (Hashtable<String, Object> field : purifiedValues) {
						String fieldName = (String) field.get("Name");
						String pureValue = (String) field.get("Value");
						String pureFieldName = pureFieldsTable.get(fieldName);
						logger.debug("Field " + fieldName + " has pure field " + pureFieldName + " and purified value: " + pureValue);
						purifiedToMiriroTable.put(pureFieldName, pureValue);
					}
					
					// A failed update for one row is logged and the loop moves on to the next row.
					try {
						//set all fields
						idx = 1;
						for (String purifiedField : miriroPurifiedFields) {
							String pureValue = purifiedToMiriroTable.get(purifiedField);
							if (pureValue == null) {
								pStmt.setNull(idx++, Types.VARCHAR);
							} else {
								pStmt.setString(idx++, pureValue);
							}
						}
						//set miriro object id itself
						pStmt.setString(idx++, miriroObjID);
						
						int nb = 0;
						nb = pStmt.executeUpdate();
						logger.info(nb);
					} catch (SQLException sqle) {
						logger.error("Error running update prepared statement", sqle);
					}
				}
			
			} catch (SQLException sqle) {
				// Errors opening the connection, preparing, querying or reading rows become a
				// FrontlineException, which run logs.
				throw new FrontlineException("Error creating database connections/statements", sqle);
			} finally {
				try { pStmt.close(); } catch (Exception e) {}
				try { rs.close(); } catch (Exception e) {}
				try { stmt.close(); } catch (Exception e) {}
				try { conn.close(); } catch (Exception e) {}
			}
			
			log(cmpt + " objects purified in table " + p_objSql);
		}
	}
	
	
	/**
	 * Example: table Enterprise, radical Ent and fields [A, B] give "UPDATE Enterprise SET A = ?,
	 * B = ? WHERE EntID = ?".
	 */
	private String createUpdatePurifyFieldsSql (String p_objSql, String p_objRad, ArrayList<String> p_miriroPurifiedFields) {
		StringBuilder rtrn = new StringBuilder();
		rtrn.append("UPDATE " + p_objSql +  " SET ");
		
		boolean addComma = false;
		for (String field : p_miriroPurifiedFields) {
			if (addComma) {
				rtrn.append(", ");
			} else {
				addComma = true;
			}
			rtrn.append(field + " = ?");
		}
		
		rtrn.append (" WHERE " + p_objRad + "ID = ?");
		
		return rtrn.toString();
	}
	
	
	/**
	 * Example: radical Ent, sources [S1, S2] and purified [A, B] give "SELECT EntID, S1, S2 FROM
	 * Enterprise WHERE A IS NULL AND B IS NULL".
	 */
	private String createFindObjectsSql (String p_objSql, String p_objRad, ArrayList<String> p_miriroFieldsToPurify, 
		ArrayList<String> p_miriroPurifiedFields) {
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT " + p_objRad + "ID" );
		for (String field : p_miriroFieldsToPurify) {
			sql.append(", ");
			sql.append(field);
		}
		
		sql.append(" FROM " + p_objSql + " WHERE ");
		//all destination purify fields must be empty
		boolean doComma = false;
		for (String field : p_miriroPurifiedFields) {
			if (doComma) {
				sql.append(" AND ");
			} else {
				doComma = true;
			}
			sql.append(field + " IS NULL");
		}
		
		return sql.toString();
	}
	
	
	/**
	 * Sets RadFld1 through RadFld10 to NULL on every row of the table, whatever the dictionary
	 * lists; SQL errors are only logged.
	 */
	private void emptyPurifyFields(String p_objSql, String p_objRad) {
		Connection conn = null;
		Statement stmt = null;
		
		try {
			StringBuilder sql = new StringBuilder();
			sql.append("UPDATE " + p_objSql + " SET ");

			for (int fldIdx = 1; fldIdx <= MAX_PURIFY_FIELDS.intValue(); fldIdx++) {
				if (fldIdx > 1) {
					sql.append(", ");
				}
				sql.append(p_objRad + "Fld" + fldIdx + " = NULL");
			}
			
			logger.debug("SQL to empty purify fields: " + sql.toString());
			conn = context.getConnection() ;
			stmt = conn.createStatement();
			stmt.executeUpdate(sql.toString());
		} catch (SQLException sqle) {
			logger.error("SqlException received while emptying fields", sqle);
		} finally {
			try { conn.close(); } catch (Exception e) {};
			try { stmt.close(); } catch (Exception e) {};
		}
	}

}
