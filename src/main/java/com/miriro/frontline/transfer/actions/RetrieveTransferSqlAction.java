/*
 * Builds a downloadable SQL script for one metadata transfer. execute picks the column to export
 * and writes a header from MetaDataTransferBean. It then reads the object changes that have the
 * APPL policy and no update date, in MocOrder. For each change it runs a prepared query for the
 * field changes, writes their old and new values as "--" comments, and appends the change's SQL
 * split on "_##SEP##_". The text is kept in instance fields that execute resets on every call, and
 * it ends up under the queriesToDownload request attribute.
 */
package com.miriro.frontline.transfer.actions;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.MetaDataTransferBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.controller.actions.Action;
import com.miriro.frontline.navigation.FlRequest;

import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class RetrieveTransferSqlAction extends Action {
	private static final Log logger = LogFactory.getLog(RetrieveTransferSqlAction.class);
	/**
	 * Name of the request attribute that receives the generated script.
	 */
	public static final String queriesToDownload = "queriesToDownload";

	private String politique;
	private String mdTransferID;
	
	StringBuilder queriesDescrip;
	
	public String execute(
			Map params,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
		FlRequest flRequest = new FlRequest(request);

		queriesDescrip = new StringBuilder();
		mdTransferID = flRequest.getParameter("id");

		String field = flRequest.getParameter("field");
		//only a plain column name may be put into the query
		if (StringUtils.isEmpty(field) || !field.matches("\\w+")){
			field = "MocModifySQL";
		}
		String action;
		// The header label follows the chosen column: MocModifySQL gives "APPLICATION", and any
		// other accepted column gives "ROLLBACK".
		if ("MocModifySQL".equals(field)){
			action = "APPLICATION";
		} else {
			action = "ROLLBACK";
		}
		logger.debug("Using field " +field);

		FlContext context = flRequest.getContext();
		//The MetaDataTransferBean initialisation gives the name of the metadata transfer and its update date
		MetaDataTransferBean mdTransferBean = new MetaDataTransferBean(mdTransferID, context);
		
		DataDictionary dico = context.getDataDictionary();
		// Only changes whose MocPolitique equals the reference id for code "APPL" are exported;
		// that id is SQL-formatted once here and then reused in the query.
		politique = Utils.formatToSQL(context, dico.getRefIdByCode("MocPolitique", "APPL"));

		String mocMdtID = Utils.formatToSQL(context, mdTransferID);
		
		//to add header to file
		queriesDescrip.append("--------------------------------------- TRANSFER "+action+" SQL QUERIES ---------------------------------------");
		queriesDescrip.append("\n--Name of the metadata transfer : "+mdTransferBean.getMdtName());
		queriesDescrip.append("\n--Date "+action.toLowerCase()+" SQL files were generated : "+mdTransferBean.getMdtUpd());

		PreparedStatement preStmt = null;
		Connection connect = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSet rsField = null;

		// "MocUpdateDate is null" keeps only changes with no update date. The left outer join
		// keeps changes whose object is absent from Objects, leaving ObjSQL and ObjDisplay null.
		String sql = "SELECT MocID, ObjSQL, ObjDisplay, MocIsNew, " + field + ", MocNewObjID,MocKeyFldValues "
				+ "FROM MetaDataObjectChange left outer Join Objects on MocObjID = ObjID "
				+ "WHERE MocMdtID = " + mocMdtID + " AND MocPolitique = " + politique + " AND MocUpdateDate is null "
				+ "ORDER BY MocOrder ASC";
		// This query is prepared once and re-executed with each change's MocID. Its left join to
		// Field keeps field changes whose field is unknown, with FldSql null.
		String prepSql = "SELECT FldSql, FldDisplay, MfcOldValue, MfcNewValue, MfcNewFldID "
				+ "FROM MetaDataFieldChange "
				+ "LEFT OUTER JOIN Field on MfcFldID = FldID WHERE MfcMocID = ?";

		try {
			connect = context.getConnection();
			stmt = connect.createStatement();
			preStmt = connect.prepareStatement(prepSql);
			try {
				rs = stmt.executeQuery(sql);
			} catch (SQLException sqle) {
				logger.error("error when retrieve MetaDataObjectChange values from data base", sqle);
			}
			
			//Start of the functional part
			if (rs.isBeforeFirst()) {//ensures that the rs have rows
				while (rs.next()) {
					preStmt.setString(1, rs.getString("MocID"));
					try {
						rsField = preStmt.executeQuery();
					} catch (SQLException sqle) {
						logger.error("error when retrieve MetaDataFieldChange value from data base", sqle);
					}
					/*
					 * Order of identifiers to use is following :
					 * ObjDisplay is used when exists
					 * If exists, ObjSql is used after
					 * MocNewObjID is used otherwise
					 */
					String display = rs.getString("ObjDisplay");
					String objSql = rs.getString("ObjSql");
					String objNewID = rs.getString("MocNewObjID");

					queriesDescrip.append("\n\n--Object : " + ((display != null) ? display : ((objSql != null) ? objSql : objNewID)) + "\n");
					queriesDescrip.append("--identifier : " + rs.getString("MocKeyFldValues") + "\n");
					queriesDescrip.append("--Creation ? : " + (rs.getBoolean("MocIsNew") ? "true" : "false") + "\n");
					queriesDescrip.append("--Fields :\n");
					//for each field, we'll add details in comments
					while (rsField.next()) {
						try{
							// FldSql is null when the field is not found in Field, so the change's
							// own MfcNewFldID is printed instead.
							String fldSql = StringUtils.defaultString(rsField.getString("FldSql"), rsField.getString("MfcNewFldID"));
							queriesDescrip.append("--\t"+fldSql+"\n");
	
							String oldValue = StringUtils.defaultString(rsField.getString("MfcOldValue"));
							// A value containing any line break ("\r\n" also contains "\n") is
							// replaced by a placeholder, so each value stays on a single "--"
							// comment line.
							if (oldValue.indexOf("\n") < 0 && oldValue.indexOf("\r\n") < 0) {
								queriesDescrip.append("--Old value : " + oldValue + "\n");
							} else {
								queriesDescrip.append("--Old value : (too long to be present in sql export)\n");
							}
	
							String newValue = StringUtils.defaultString(rsField.getString("MfcNewValue"));
							if (newValue.indexOf("\n") < 0 && newValue.indexOf("\r\n") < 0) {
								queriesDescrip.append("--New value : " + newValue + "\n");
							} else {
								queriesDescrip.append("--New value : (too long to be present in sql export)\n");
							}
						} catch (Exception e) {
							logger.error("error to get field value", e);
						}
					}
					queriesDescrip.append("-------------------------------------------------------------------------------\n");

					//Now we check if field is really a Clob or it is a String
					String fieldStr = null;
					// The column is read as a plain Object because it may come back either as a
					// Clob or as a String.
					Object objField = rs.getObject(field);
					if (objField instanceof Clob) {//field can be a Clob
						Clob clobField = (Clob) objField;
						Reader is = clobField.getCharacterStream();
						StringBuffer sb = new StringBuffer();
						// The buffer is sized to the whole Clob, and the loop keeps appending
						// chunks until read returns -1. A zero-length Clob leaves fieldStr null,
						// so no queries are written for that change.
						int length = (int) clobField.length();
						if (length > 0) {
							char[] buffer = new char[length];
							int count = 0;
							try {
								while ((count = is.read(buffer)) != -1) {
									sb.append(buffer, 0, count);
								}
								fieldStr = sb.toString();
							} catch (Exception e) {
								logger.error("Cannot read Clob value for " + field + " field", e);
							}
						} else {
							logger.error("Cannot read Clob value for " + field + " field, because Clob is empty");
						}
					} else {//or it is a String
						fieldStr = (String) objField;
					}
					//split into the individual queries
					String[] individualQueries = StringUtils.splitByWholeSeparator(fieldStr, "_##SEP##_");
					if (individualQueries != null) {
						for (String indQuery : individualQueries) {
							indQuery = indQuery.trim();
							if (!StringUtils.isBlank(indQuery)) {
								queriesDescrip.append(indQuery + ";\n");
							}
						}
					}
					queriesDescrip.append("\n-------------------------------------------------------------------------------\n");
				}
			} else {
				queriesDescrip.append("\n\nNo active queries found for this metadata transfer. Have selected one or more queries to be applied to the database?");
			}

			try {
				// This runs only after the whole script is built; a SQLException thrown earlier in
				// the try skips it and leaves the attribute unset.
				flRequest.setAttribute(queriesToDownload, queriesDescrip.toString());
				logger.debug("The queries to download have been set into flRequest");
			} catch (Exception e) {
				logger.error("The queries don't be set into flRequest", e);
			}
		} catch (SQLException sqle) {
			logger.error("error when building the transfer SQL queries", sqle);
		} finally {
			//Finally we close the statements, result sets and connection
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				preStmt.close();
			} catch (Exception e) {
			}
			try {
				rs.close();
			} catch (Exception e) {
			}
			try {
				rsField.close();
			} catch (Exception e) {
			}
			try {
				connect.close();
			} catch (Exception e) {
				logger.error("The connection used can't be close", e);
			}
		}
		return "success";
	}

}
