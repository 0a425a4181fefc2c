/*
 * Applies a CSV command file of reference-value operations to a database. main reads "-name value"
 * arguments. With -v it only logs a format check of the file. With -ctx and -f it loads a context
 * and its connection, stores them and a date parser in static fields, then reads the file twice.
 * The first pass applies IV and UV lines through bean saves; the second pass reopens the file and
 * applies MR and DR lines through direct SQL. Running inserts and renames first lets the merges
 * and deletes find codes created or renamed earlier in the same file.
 */
package com.miriro.frontline.util;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.RefValuesBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReferenceManipulation {

	private static final Log logger = LogFactory.getLog(ReferenceManipulation.class);
	
	/**
	 * Set once in main from the context; doSingleDr and doSingleMr build statements on it and
	 * commit after each one.
	 */
	private static Connection conn = null;
	/**
	 * Passed to every bean lookup and to Utils.formatToSQL, so all helpers depend on main having
	 * set it first.
	 */
	private static FlContext context = null;
	/**
	 * Parses the date columns 19 to 21 in insertRefValue and updateRefValue; main sets it to
	 * dd/MM/yyyy before the first pass starts.
	 */
	private static SimpleDateFormat sdf = null;

	/**
	 * First pass over the command file: processes the IV (insert) and UV
	 * (update) lines.
	 */
	private static int doIvUv(CSVReader csvReader) throws FrontlineException {
		// Counts every line read, rejected ones included, so the numbers in log messages match
		// 1-based positions in the file.
		int readLines = 0;
		@SuppressWarnings("unused")
		int treatedLines = 0;
		int rejectedLines = 0;
		String[] ligneLue;

		logger.debug("===== First pass : processing IV and UV lines =====");
		while ((ligneLue = csvReader.getLine()) != null) {
			readLines++;

			// Columns are read up to index 21, so a shorter line would fail on array access; it is
			// skipped instead.
			if (ligneLue.length < 22) {
				rejectedLines++;
				logger.debug("*** REJECTED Line " + readLines
						+ " : Not enough columns.");
				continue;
			}

			// MR and DR pass this check as valid verbs but are left for the second pass; any other
			// verb is rejected here and again, silently, in doMrDr.
			if (!ligneLue[0].equals("IV") && !ligneLue[0].equals("UV")
					&& !ligneLue[0].equals("MR") && !ligneLue[0].equals("DR")) {
				rejectedLines++;
				logger.debug("*** REJECTED Line " + readLines
						+ " : Unknown verb : " + ligneLue[0]);
				continue;
			}

			if (ligneLue[0].equals("MR") || ligneLue[0].equals("DR")) {
				continue;
			}

			if (ligneLue[0].equals("IV")) {
				// An insert needs only the new code in column 12; column 2, the old code, is not
				// read for IV.
				if ("".equals(ligneLue[12])) {
					rejectedLines++;
					logger.debug("*** REJECTED IV Line " + readLines
							+ " : no newRefCode");
					continue;
				}

				// Column 1 holds the table radical; a null result covers both "no such table" and
				// a failed lookup.
				String tabID = getTabIdByRad(ligneLue[1]);
				if (tabID == null) {
					rejectedLines++;
					logger.debug("*** REJECTED IV Line " + readLines
							+ " : Can't find table with radical : "
							+ ligneLue[1]);
					continue;
				}

				// A failed insert affects only its own line; the loop goes on with the next line.
				try {
					insertRefValue(ligneLue, tabID);
				} catch (FrontlineException fe) {
					logger.error("*** IV FAILED Line " + readLines + " : "
							+ fe.getMessage());
				} catch (Throwable t) {
				}

				continue;
			}

			if (ligneLue[0].equals("UV")) {
				// An update needs the old code in column 2 to find the existing value and the new
				// code in column 12 to rename it.
				if ("".equals(ligneLue[2]) || "".equals(ligneLue[12])) {
					rejectedLines++;
					logger.debug("*** REJECTED UV Line " + readLines
							+ " : no oldRefCode or no newRefCode");
					continue;
				}

				String tabID = getTabIdByRad(ligneLue[1]);
				if (tabID == null) {
					rejectedLines++;
					logger.debug("*** REJECTED UV Line " + readLines
							+ " : Can't find table with radical : "
							+ ligneLue[1]);
					continue;
				}

				// update ref value
				try {
					// updateRefValue throws when the old code matches no value or more than one,
					// and on a malformed number or date; each case is logged per line.
					updateRefValue(ligneLue, tabID);
				} catch (FrontlineException fe) {
					logger.error("*** UV FAILED Line " + readLines + " : "
							+ fe.getMessage());
				}

				continue;
			}
		}

		logger.debug("===== First pass done =====");
		// The result is 0 whatever the rejections; main does not read it.
		return 0;
	}

	/**
	 * Second pass over the command file: processes the MR (merge) and DR
	 * (delete) lines.
	 */
	private static int doMrDr(CSVReader csvReader) throws FrontlineException {
		int readLines = 0;
		@SuppressWarnings("unused")
		int treatedLines = 0;
		int rejectedLines = 0;
		String[] ligneLue;

		// The reader is a fresh one opened at the start of the file, so readLines restarts at 1
		// and numbers lines as the first pass did.
		while ((ligneLue = csvReader.getLine()) != null) {
			readLines++;

			// Same column and verb checks as the first pass, but without logging, because doIvUv
			// already logged these rejections.
			if (ligneLue.length < 22) {
				rejectedLines++;
				continue;
			}

			if (!ligneLue[0].equals("IV") && !ligneLue[0].equals("UV")
					&& !ligneLue[0].equals("MR") && !ligneLue[0].equals("DR")) {
				rejectedLines++;
				continue;
			}

			// IV and UV lines were handled in the first pass and fall through here with no action.
			if (!ligneLue[0].equals("IV") && !ligneLue[0].equals("UV")) {

				if (ligneLue[0].equals("MR")) {
					String tabID = getTabIdByRad(ligneLue[1]);
					if (tabID == null) {
						rejectedLines++;
						logger.debug("*** REJECTED MR Line " + readLines
								+ " : Can't find table with radical : "
								+ ligneLue[1]);
						continue;
					}

					// getRefIdByCode returns null unless exactly one value has this code in the
					// table, so duplicated codes are rejected as well as missing ones.
					String oldRefId = getRefIdByCode(tabID, ligneLue[2]);
					if (oldRefId == null) {
						rejectedLines++;
						logger.debug("*** REJECTED MR Line " + readLines
								+ " : Can't find reference value with code : "
								+ ligneLue[2] + " in table " + ligneLue[1]);
						continue;
					}

					// The merge target must already exist; it may have been created or renamed by
					// an IV or UV line earlier in the file.
					String newRefId = getRefIdByCode(tabID, ligneLue[12]);
					if (newRefId == null) {
						rejectedLines++;
						logger.debug("*** REJECTED MR Line " + readLines
								+ " : Can't find reference value with code : "
								+ ligneLue[12] + " in table " + ligneLue[1]);
						continue;
					}

					// do the single merge
					try {
						// A failing merge is logged and the loop continues with the next line.
						doSingleMr(ligneLue, tabID, oldRefId, newRefId);
					} catch (FrontlineException fe) {
						logger.error(fe.getClass().getName() + " : "
								+ fe.getMessage());
					}
				}

				if (ligneLue[0].equals("DR")) {
					String tabID = getTabIdByRad(ligneLue[1]);
					if (tabID == null) {
						rejectedLines++;
						logger.debug("*** REJECTED DR Line " + readLines
								+ " : Can't find table with radical : "
								+ ligneLue[1]);
						continue;
					}

					// A delete needs only the old code; column 12 is not read for DR.
					String oldRefId = getRefIdByCode(tabID, ligneLue[2]);
					if (oldRefId == null) {
						rejectedLines++;
						logger.debug("*** REJECTED DR Line " + readLines
								+ " : Can't find reference value with code : "
								+ ligneLue[2] + " in table " + ligneLue[1]);
						continue;
					}

					// do the single delete
					try {
						doSingleDr(ligneLue, tabID, oldRefId);
					} catch (FrontlineException fe) {
						logger.error(fe.getClass().getName() + " : "
								+ fe.getMessage());
					}
				}
			} // fin if line ! IV et UV

		} // end while read line

		return 0;
	}

	/**
	 * Deletes one reference once and for all!
	 * 
	 * @param ligneLue
	 * @param tabID
	 * @param oldRefId
	 * @throws FrontlineException 
	 */
	private static void doSingleDr(String[] ligneLue, String tabID,
			String oldRefId) throws FrontlineException {
		Vector vecFields;
		String[] fields = { "FldObjID:ObjSql", "FldObjID:ObjRadical", "FldSql",
				"FldMultival" };
		// Selects the fields whose FldTabID is this reference table, each with the SQL table and
		// radical of its owning object, its column name and its multivalue flag.
		String[][] query = { { "FldTabID = " + Utils.formatToSQL(context, tabID) } };
		vecFields = FieldBean.listSummary(context, fields, query);

		String sqlQuery = "";

		// With no such field the method stops here, before any statement, so the RefValues row is
		// not deleted either.
		if (vecFields == null || vecFields.size() < 1) {
			throw new FrontlineException("Can't find fields constrained by table : " + ligneLue[1]);
		}

		int nbRowsAffected;
		// Each Mva table produces one statement. A later multivalued field whose Mva table was
		// already handled is skipped, because the delete on that Mva table has already run.
		boolean multivalAlreadyDone = false;
		// Holds the FldSql names already processed; a second multivalued field with the same
		// FldSql would target the same Mva table and is skipped.
		Vector<String> mvaTablesDone = new Vector<String>();

		for (int cptField = 0; cptField < vecFields.size(); cptField++) {
			String objectSQL = (String) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldObjID:ObjSql");
			String fieldSQL = (String) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldSql");
			boolean isMultival = ((Boolean) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldMultival"))
					.booleanValue();
			String objectRad =  (String) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldObjID:ObjRadical");

			logger.debug("\n" + "DR> " + objectSQL + "/" + fieldSQL + "/" + isMultival);

			sqlQuery = null;

			// clear the field in the table, or delete the values in the multivalue table
			if (isMultival) {
				// Multivalued values live in a separate table named "Mva" plus the field's SQL
				// name, one row per value in MvaText. For example, field Colour gives DELETE FROM
				// MvaColour WHERE MvaText = the old id.
				multivalAlreadyDone = mvaTablesDone.contains(fieldSQL);
				if (multivalAlreadyDone) {
					logger.debug(" multivalued fields already done.");
					continue;
				}

				sqlQuery = "DELETE FROM Mva" + fieldSQL + " WHERE MvaText = "
						+ Utils.formatToSQL(context, oldRefId);
				mvaTablesDone.addElement(fieldSQL);
				multivalAlreadyDone = true;
			} else {
				// A single-valued field keeps its rows; only the column is set to null wherever it
				// holds the old id.
				sqlQuery = "UPDATE " + objectSQL + " SET " + fieldSQL + " = "
						+ "null WHERE " + fieldSQL + " = "
						+ Utils.formatToSQL(context, oldRefId);
			}

			logger.debug(" (" + sqlQuery + ")");

			// Each field's statement is committed on its own. An SQLException is only logged, so
			// earlier fields stay changed and the loop moves on to the next field.
			Statement stmt = null;
			try {
				stmt = conn.createStatement();
				nbRowsAffected = stmt.executeUpdate(sqlQuery);
				conn.commit();
				logger.debug(" : " + nbRowsAffected + " rows affected.");
			} catch (SQLException sqle) {
				logger.error("SQLException : " + sqle.getMessage());
			} finally {
				try {
					stmt.close();
				} catch (SQLException sqle) {
				}
			}
		}

		// delete it from reference table
		sqlQuery = "DELETE FROM RefValues WHERE RefID = "
				+ Utils.formatToSQL(context, oldRefId);
		// The reference row itself is deleted only after every constrained field has been
		// processed, including fields whose statements failed.
		Statement stmt = null;

		try {
			stmt = conn.createStatement();
			stmt.executeUpdate(sqlQuery);
			conn.commit();
		} catch (SQLException sqle) {
			logger.error("SQLException : " + sqle.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (SQLException sqle) {
			}
		}

	}


	/**
	 * Merges one reference into another: the constrained fields are moved
	 * from the old value to the new one, then the old value is deleted.
	 * 
	 * @param ligneLue
	 * @param tabID
	 * @param oldRefId
	 * @param newRefId
	 * @throws FrontlineException
	 */
	private static void doSingleMr(String[] ligneLue, String tabID,
			String oldRefId, String newRefId) throws FrontlineException {
		Vector vecFields;
		String[] fields = { "FldObjID:ObjSql", "FldObjID:ObjRadical", "FldSql",
				"FldMultival" };
		String[][] query0 = { { "FldTabID = " + Utils.formatToSQL(context, tabID) } };
		// Same field lookup as doSingleDr: every field whose values come from this reference
		// table.
		vecFields = FieldBean.listSummary(context, fields, query0);

		String sqlQuery = "";

		// Throwing here leaves both the referencing rows and the old reference value untouched.
		if (vecFields == null || vecFields.size() < 1) {
			throw new FrontlineException("Can't find fields constrained by table : " + ligneLue[1]);
		}

		int nbRowsAffected;
		boolean multivalAlreadyDone = false;
		Vector<String> mvaTablesDone = new Vector<String>();

		for (int cptField = 0; cptField < vecFields.size(); cptField++) {
			String objectSQL = (String) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldObjID:ObjSql");
			String fieldSQL = (String) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldSql");
			boolean isMultival = ((Boolean) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldMultival"))
					.booleanValue();
			String objectRad =  (String) ((Hashtable<?, ?>) vecFields
					.elementAt(cptField)).get("FldObjID:ObjRadical");


			logger.debug("\n" + "MR> " + objectSQL + "/" + fieldSQL + "/" + isMultival);

			sqlQuery = null;

			// update the field in the table
			if (isMultival) {
				// As in doSingleDr, each Mva table gets one statement, keyed by FldSql.
				multivalAlreadyDone = mvaTablesDone.contains(fieldSQL);
				if (multivalAlreadyDone) {
					logger.debug(" multivalued fields already done.");
					continue;
				}

				// Every Mva row holding the old id is repointed to the new id, so multivalued
				// objects keep one entry per value they had.
				sqlQuery = "UPDATE Mva" + fieldSQL + " SET MvaText = "
						+ Utils.formatToSQL(context, newRefId)
						+ " WHERE MvaText = "
						+ Utils.formatToSQL(context, oldRefId);
				mvaTablesDone.addElement(fieldSQL);
				multivalAlreadyDone = true;
			} else {
				// For example, field Country on object table Persons gives UPDATE Persons SET
				// Country = the new id WHERE Country = the old id.
				sqlQuery = "UPDATE " + objectSQL + " SET " + fieldSQL + " = "
						+ Utils.formatToSQL(context, newRefId) + " WHERE "
						+ fieldSQL + " = "
						+ Utils.formatToSQL(context, oldRefId);
			}

			logger.debug(" (" + sqlQuery + ")");

			// Committed per field, as in doSingleDr; an SQL failure on one field is logged and the
			// remaining fields are still processed.
			Statement stmt = null;
			try {
				stmt = conn.createStatement();
				nbRowsAffected = stmt.executeUpdate(sqlQuery);
				conn.commit();
				logger.debug(" : " + nbRowsAffected + " rows affected.");
			} catch (SQLException sqle) {
				logger.error("SQLException : " + sqle.getMessage());
			} finally {
				try {
					stmt.close();
				} catch (SQLException sqle) {
				}
			}
		}

		// delete it from reference table
		sqlQuery = "DELETE FROM RefValues WHERE RefID = "
				+ Utils.formatToSQL(context, oldRefId);
		// The old value is deleted after its references have been moved, so a merge ends with only
		// the new value in RefValues.
		Statement stmt = null;

		try {
			stmt = conn.createStatement();
			stmt.executeUpdate(sqlQuery);
			conn.commit();
		} catch (SQLException sqle) {
			logger.error("SQLException : " + sqle.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (SQLException sqle) {
			}
		}
	}

	/**
	 * Gets the arguments from the command line as follows -parameterName
	 * parameterValue
	 * 
	 * @param args
	 *            , the arguments passed to the main
	 * @return , the arguments packed into an hashTable.
	 */
	private static Hashtable<String,Object> getArguments(String[] args) {
		// For example, "-ctx prod -f cmd.csv x" gives "-ctx" to "prod", "-f" to "cmd.csv" and
		// "args" to a vector holding "x". Option keys keep their dash.
		Hashtable<String,Object> hashResult = new Hashtable<String,Object>();

		String paramOption;
		String paramValue;

		// loop over args
		for (int i = 0; i < args.length; i++) {
			paramOption = args[i];

			// An option always consumes the next argument as its value. A trailing option with no
			// value, or a bare "-", is not stored. A repeated option keeps its last value.
			if (paramOption.startsWith("-")) {
				i++;
				paramValue = null;
				if (i < args.length) {
					paramValue = args[i];
				}
				if (paramOption.length() > 1 && paramValue != null) {
					hashResult.put(paramOption, paramValue);
				}
			} else {
				// get vector in hashResult
				Vector<String> vectArgs = (Vector<String>) hashResult.get("args");
				// Arguments not following an option are gathered in order into one vector stored
				// under "args".
				if (vectArgs == null) {
					vectArgs = new Vector<String>();
				}
				// add current parameter to the vector
				vectArgs.addElement(args[i]);
				// add vector to the hashResult
				hashResult.put("args", vectArgs);
			}
		}

		return hashResult;
	}

	private static String getRefIdByCode(String tabID, String refCode) {
		Vector refVect;
		String[] fields = { "RefID" };
		// Filters on both the table id and the code, since the same code may exist in other
		// tables.
		String[][] query = { { "RefTabID = " + Utils.formatToSQL(context, tabID),
				"RefVal = "	+ Utils.formatToSQL(context, refCode) } };

		try {
			refVect = RefValuesBean.listSummary(context, fields, query);
		} catch (FrontlineException fe) {
			logger.error(fe.getClass().getName() + " : " + fe.getMessage());
			return null;
		}

		// Only a single match yields an id. Zero matches, several matches, or a lookup error
		// (which returns earlier) all give null, so callers cannot tell these cases apart.
		if (refVect != null && refVect.size() == 1) {
			return (String) ((Hashtable<?, ?>) refVect.firstElement()).get("RefID");
		} else {
			return null;
		}
	}

	private static String getTabIdByRad(String rad) {
		Vector vecTab = null;
		String[] fields = { "TabID" };
		String[][] query = { { "TabRadical = " + Utils.formatToSQL(context, rad) } };

		try {
			vecTab = TablesBean.listSummary(context, fields, query);
		} catch (FrontlineException fe) {
			logger.error("FrontlineException : " + fe.getMessage());
		}

		// Unlike getRefIdByCode, several matching tables are not rejected; the first one returned
		// is used. A lookup error is logged and ends as null.
		if (vecTab != null && vecTab.size() >= 1) {
			return (String) ((Hashtable<?, ?>) vecTab.firstElement()).get("TabID");
		} else {
			return null;
		}
	}

	/**
	 * insert one reference value
	 * 
	 * @param ligneLue
	 * @param tabID
	 * @throws FrontlineException
	 */
	private static void insertRefValue(String[] ligneLue, String tabID)	throws FrontlineException {
		// The new value is bound to the table found from the radical, with its code taken from
		// column 12.
		RefValuesBean refVal = new RefValuesBean(context);
		refVal.setRefTabID(tabID);
		refVal.setRefVal(ligneLue[12]);

		// For inserts, an empty column and a single backslash both leave the attribute unset. The
		// same rule applies to each of columns 13 to 21 below.
		if ("".equals(ligneLue[13]) || "\\".equals(ligneLue[13])) {
			// nothing
		} else {
			refVal.setRefTe1(ligneLue[13]);
		}

		if ("".equals(ligneLue[14]) || "\\".equals(ligneLue[14])) {
			// nothing
		} else {
			refVal.setRefTe2(ligneLue[14]);
		}

		if ("".equals(ligneLue[15]) || "\\".equals(ligneLue[15])) {
			// nothing
		} else {
			refVal.setRefTe3(ligneLue[15]);
		}

		if ("".equals(ligneLue[16]) || "\\".equals(ligneLue[16])) {
			// nothing
		} else {
			// The initial value is never stored: either parsing succeeds or the method throws.
			double nu1 = Double.MIN_VALUE;
			try {
				// Only plain Java number syntax parses. For example, "1234.5" gives 1234.5, but "1
				// 234,5" throws and aborts the whole line before save.
				nu1 = Double.parseDouble(ligneLue[16]);
			} catch (NumberFormatException nfe) {
				throw new FrontlineException("Nu1 : Number Format is incorrect!");
			}
			refVal.setRefNu1(nu1);
		}

		if ("".equals(ligneLue[17]) || "\\".equals(ligneLue[17])) {
			// nothing
		} else {
			double nu2 = Double.MIN_VALUE;
			try {
				nu2 = Double.parseDouble(ligneLue[17]);
			} catch (NumberFormatException nfe) {
				throw new FrontlineException("Nu2 : Number Format is incorrect!");
			}
			refVal.setRefNu2(nu2);
		}

		if ("".equals(ligneLue[18]) || "\\".equals(ligneLue[18])) {
			// nothing
		} else {
			double nu3 = Double.MIN_VALUE;
			try {
				nu3 = Double.parseDouble(ligneLue[18]);
			} catch (NumberFormatException nfe) {
				throw new FrontlineException("Nu3 : Number Format is incorrect!");
			}
			refVal.setRefNu3(nu3);
		}

		if ("".equals(ligneLue[19]) || "\\".equals(ligneLue[19])) {
			// nothing
		} else {
			Date da1 = null;
			try {
				// Parsing uses the dd/MM/yyyy format set in main; any unparsable text aborts the
				// line before anything is saved.
				da1 = sdf.parse(ligneLue[19]);
			} catch (ParseException pe) {
				throw new FrontlineException("Da1 : Date Format is incorrect!");
			}
			refVal.setRefDa1(da1);
		}

		if ("".equals(ligneLue[20]) || "\\".equals(ligneLue[20])) {
			// nothing
		} else {
			Date da2 = null;
			try {
				da2 = sdf.parse(ligneLue[20]);
			} catch (ParseException pe) {
				throw new FrontlineException("Da2 : Date Format is incorrect!");
			}
			refVal.setRefDa2(da2);
		}

		if ("".equals(ligneLue[21]) || "\\".equals(ligneLue[21])) {
			// nothing
		} else {
			Date da3 = null;
			try {
				da3 = sdf.parse(ligneLue[21]);
			} catch (ParseException pe) {
				throw new FrontlineException("Da3 : Date Format is incorrect!");
			}
			refVal.setRefDa3(da3);
		}

		try {
			// Only a successful save writes the line; AccessDeniedException is rewrapped so doIvUv
			// logs it like other per-line failures.
			refVal.save();
		} catch (AccessDeniedException ade) {
			throw new FrontlineException("Unable to save ref value: Access denied");
		}

		return;
	}

	/*
	 * Main method
	 */
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		Hashtable<String,Object> hashArgs;
		CSVReader myReader = null;

		hashArgs = getArguments(args);

		// -v is checked first, so it wins over -ctx and -f when both are given.
		if (hashArgs.get("-v") != null) {
			// verify format
			try {
				myReader = new CSVReader((String) hashArgs.get("-v"));
			} catch (FileNotFoundException fnfe) {
				logger.error("File not found (or read protected) : "
						+ (String) hashArgs.get("-v"));
				return;
			}

			// Verification touches no database; its report goes to the debug log only.
			logger.debug(myReader.verifyFormat());
			
		} else if (hashArgs.get("-ctx") != null && hashArgs.get("-f") != null) {
			String result = "";

			try {
				myReader = new CSVReader((String) hashArgs.get("-f"));
			} catch (FileNotFoundException fnfe) {
				logger.error("File not found (or read protected) : "
						+ (String) hashArgs.get("-f"));
				return;
			}

			// ----- Get flcontext
			try {
				// context and conn are static and read by every helper, so both must be set before
				// either pass begins.
				context = Frontline.getContext((String) hashArgs.get("-ctx"));
			} catch (FrontlineException fe) {
				result = "Unable de instanciate context. FrontlineException"
						+ (fe.getMessage() == null ? "." : ": " + fe.getMessage());
				logger.error(result);
				return;
			}

			// A null context without an exception also ends the run, before any file line is
			// processed.
			if (context == null) {
				logger.debug("Unable de instanciate context.");
				return;
			}

			// ----- Get Connection
			try {
				conn = context.getConnection();
			} catch (SQLException sqle) {
				logger.error("Unable to get connection to the database. SQLException : "
								+ sqle.getMessage());
				return;
			}
			
			// Both passes may parse dates, so the formatter must exist before doIvUv runs.
			sdf = new SimpleDateFormat("dd/MM/yyyy");
			
			// 1st pass : process IV & UV
			try {
				doIvUv(myReader);
			} catch (FrontlineException fe) {
				logger.error("FrontlineException : " + fe.getMessage());
			}

			// 2nd pass : process MR & DR
			// reinitialise CSVReader
			try {
				// A new reader on the same file makes the second pass start again from the first
				// line.
				myReader = new CSVReader((String) hashArgs.get("-f"));
			} catch (FileNotFoundException fnfe) {
				logger.error("File not found (or read protected) : "
						+ (String) hashArgs.get("-f"));
				return;
			}
			
			try {
				doMrDr(myReader);
			} catch (FrontlineException fe) {
				logger.error("FrontlineException : " + fe.getMessage());
			}

			return;
		} else {
			// Without -v, or without both -ctx and -f, nothing is processed; only the usage text
			// is logged.
			showSyntaxe();
		}
	}

	/**
	 * Logs the two accepted command forms and the number and date formats at info level.
	 */
	private static void showSyntaxe() {
		logger.info("ReferenceManipulation -ctx <context> -f <command file>");
		logger.info("Loads the given context and executes the operations in the given command file.\n");
		logger.info("ReferenceManipulation -v <command file>");
		logger.info("Verifies the format of the given command file.");
		logger.info("\nNote");
		logger.info("Number values must be entered with no thousand separator and with . as decimal separator");
		logger.info("Date values must be entered in the format : dd/mm/yyyy");
	}

	/**
	 * update reference values
	 * 
	 * @param ligneLue
	 * @param tabID
	 * @throws FrontlineException
	 */
	private static void updateRefValue(String[] ligneLue, String tabID)	throws FrontlineException {
		Vector vecRef;
		// Finds the existing value by table id and old code in column 2, loading the full bean so
		// it can be changed and saved.
		String[][] query = { { "RefTabID = " + Utils.formatToSQL(context, tabID),
				"RefVal = " + Utils.formatToSQL(context, ligneLue[2]) } };
		vecRef = RefValuesBean.list(context, query);

		// Exactly one match is required: zero matches end in "Can't find" at the bottom, and
		// several matches end in "More than one".
		if (vecRef != null && vecRef.size() >= 1) {
			if (vecRef.size() > 1) {
				throw new FrontlineException("More than one Ref value with code : " + ligneLue[2]);
			}

			RefValuesBean refVal = (RefValuesBean) vecRef.firstElement();

			// The code is always replaced by column 12, even when it equals the old code.
			refVal.setRefVal(ligneLue[12]);

			// For updates, a single backslash keeps the current value, while an empty string
			// clears it. Texts become empty, numbers become Double.MIN_VALUE and dates become
			// null. For example, column 16 "\" keeps Nu1, "" writes Double.MIN_VALUE and "2.5"
			// writes 2.5.
			if ("\\".equals(ligneLue[13])) {
				// nothing
			} else {
				refVal.setRefTe1(ligneLue[13]);
			}

			if ("\\".equals(ligneLue[14])) {
				// nothing
			} else {
				refVal.setRefTe2(ligneLue[14]);
			}

			if ("\\".equals(ligneLue[15])) {
				// nothing
			} else {
				refVal.setRefTe3(ligneLue[15]);
			}

			if ("\\".equals(ligneLue[16])) {
				// nothing
			} else {
				if ("".equals(ligneLue[16])) {
					// Double.MIN_VALUE is the smallest positive double, not zero or a negative
					// number; it is the value written for an empty number column.
					refVal.setRefNu1(Double.MIN_VALUE);
				} else {
					try {
						double nu1 = Double.parseDouble(ligneLue[16]);
						refVal.setRefNu1(nu1);
					} catch (NumberFormatException nfe) {
						// A malformed column throws before save, so none of this line's earlier
						// changes to the bean reach the database.
						throw new FrontlineException("Nu1 : Number Format is incorrect!");
					}
				}
			}

			if ("\\".equals(ligneLue[17])) {
				// nothing
			} else {
				if ("".equals(ligneLue[17])) {
					refVal.setRefNu2(Double.MIN_VALUE);
				} else {
					try {
						double nu2 = Double.parseDouble(ligneLue[17]);
						refVal.setRefNu2(nu2);
					} catch (NumberFormatException nfe) {
						throw new FrontlineException("Nu2 : Number Format is incorrect!");
					}
				}
			}

			if ("\\".equals(ligneLue[18])) {
				// nothing
			} else {
				if ("".equals(ligneLue[18])) {
					refVal.setRefNu3(Double.MIN_VALUE);
				} else {
					try {
						double nu3 = Double.parseDouble(ligneLue[18]);
						refVal.setRefNu3(nu3);
					} catch (NumberFormatException nfe) {
						throw new FrontlineException("Nu3 : Number Format is incorrect!");
					}
				}
			}

			if ("\\".equals(ligneLue[19])) {
				// nothing
			} else {
				if ("".equals(ligneLue[19])) {
					// An empty date column clears the stored date by setting null.
					refVal.setRefDa1(null);
				} else {
					try {
						Date da1 = sdf.parse(ligneLue[19]);
						refVal.setRefDa1(da1);
					} catch (ParseException pe) {
						throw new FrontlineException("Da1 : Date Format is incorrect!");
					}
				}
			}

			if ("\\".equals(ligneLue[20])) {
				// nothing
			} else {
				if ("".equals(ligneLue[20])) {
					refVal.setRefDa2(null);
				} else {
					try {
						Date da2 = sdf.parse(ligneLue[20]);
						refVal.setRefDa2(da2);
					} catch (ParseException pe) {
						throw new FrontlineException("Da2 : Date Format is incorrect!");
					}
				}
			}

			if ("\\".equals(ligneLue[21])) {
				// nothing
			} else {
				if ("".equals(ligneLue[21])) {
					refVal.setRefDa3(null);
				} else {
					try {
						Date da3 = sdf.parse(ligneLue[21]);
						refVal.setRefDa3(da3);
					} catch (ParseException pe) {
						throw new FrontlineException("Da3 : Date Format is incorrect!");
					}
				}
			}

			try {
				// All changed attributes are written in this single save; an access refusal is
				// rewrapped so doIvUv logs it as a failed UV line.
				refVal.save();
			} catch (AccessDeniedException ade) {
				throw new FrontlineException("Unable to save ref value: Access denied");
			}

			return;
		} else {
			throw new FrontlineException("Can't find Ref value with code : " + ligneLue[2]);
		}
	}
}
