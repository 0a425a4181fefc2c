package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

// This file holds the field node that compares a field's stored database values with the
// expected values and logs any differences.
// Members used here but declared elsewhere in the class:
//   private static class FieldResult
//   private class MultivalNode implements BasicNode
//   private class TablesNode implements BasicNode
//   private class RefValuesNode implements BasicNode
//   private class ObjectsNode implements BasicNode
//   private String objSql
//   private Hashtable hashFieldBySql
//   public String getID(Connection cx)
//   private PreparedStatement getPreparedStatement(Connection cx, String pQuery) throws FrontlineException
//   private void writeToLog(String[] pStr)
public class UpgradeBase {
	private Hashtable hashObjectsBySql = null;
	private int dbType = 1;
	private boolean isUnicode = false;

	interface BasicNode {
		String getID(Connection cx);
	}

	/**
	 * Describes one field of an object: its SQL name, display settings, type or reference target,
	 * and policies, as expected after upgrade.
	 */
	private class FieldNode implements BasicNode {
		private ObjectsNode fldObjID = null;
		private String fldSql = null;
		private String fldDisplay = null;
		private String fldDisplayLabel = null;
		private RefValuesNode fldFltID = null;
		private TablesNode fldTabID = null;
		private String fldControl = null;
		private ObjectsNode fldFobID = null;
		private boolean fldMultival = false;
		private boolean fldOwner = false;
		private boolean fldCriteria = false;
		/**
		 * Integer.MIN_VALUE means no delete policy is set; check() then compares against null.
		 */
		private int fldDelPolicy = Integer.MIN_VALUE;
		private RefValuesNode fldIndexPolicy = null;
		private RefValuesNode fldDisplayPolicy = null;
		private boolean fldModificationLogged = false;
		/**
		 * Set only by exists(); nothing here resets it to false.
		 */
		private boolean isNew = false;

		/**
		 * Checks whether the value contained in the database differs from value <I>pValue</I>.
		 * Simply compares value of pValue to value in database.<BR>
		 * With a null value, checks whether values are null in the database too.<BR>
		 * This implies pID cannot be undefined !<BR>
		 * However, pValue can be null. If pValue is an empty string, it is turned into null
		 * before checking.
		 * @param cx connection with database.
		 * @param pID OBJ_ID to search the field for before checking.
		 * @param pValue value to compare.
		 * @return the result of the comparison, holding the old and the new value.
		 */
		public FieldResult checkValue(Connection cx, String pID, Object pValue) throws FrontlineException {
			// nResult is 0 when stored and given values match, 1 when they differ, and -1 when
			// nothing is stored but a non-null value is expected (or true for a boolean field).
			FieldResult fldResult = null;
			int nResult = 0;
			Object oldValue = null;

			// An empty string counts as null, so it matches a stored null or a missing row.
			if (pValue instanceof String && "".equals(pValue))
				pValue = null;

			PreparedStatement pstmt = null;

			// if the field is a multi-value one
			if (fldMultival) {
				Vector vOldValues = new Vector();
				String strQuery = null;
				String strSQLData = null;
				String strSQLType = null;

				// on unicode databases of type 3 the parameter is translated to NCHAR_CS
				if (fldFobID != null) {
					// When isUnicode is set and dbType is 3, every bound ID goes through
					// TRANSLATE(? USING NCHAR_CS), here and in the queries below.
					if (isUnicode && dbType == 3)
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM Mva" + fldSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = MvaText AND MvaColID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM Mva" + fldSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = MvaText AND MvaColID = ?";
				}
				else if (fldTabID != null) {
					if (isUnicode && dbType == 3)
						strQuery = "SELECT RefVal, TabRadical FROM Mva" + fldSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = MvaText AND MvaColID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT RefVal, TabRadical FROM Mva" + fldSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = MvaText AND MvaColID = ?";
				}
				else {
					// refVal is compared with the whole joined string, so only a type stored
					// exactly as that literal, ignoring case, takes this branch.
					if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaText";
						strSQLType = "CHAR|VARCHAR|LONGVARCHAR|CLOB";
					}
					else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) || "DATE".equalsIgnoreCase(fldFltID.refVal) || "TIME".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaDateTime";
						strSQLType = "TIMESTAP";
					}
					else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) || "REAL".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaFloat";
						strSQLType = "FLOAT|DOUBLE";
					}
					else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) || "TINYINT".equalsIgnoreCase(fldFltID.refVal) || "BIGINT".equalsIgnoreCase(fldFltID.refVal) || "SMALLINT".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaInteger";
						strSQLType = "INTEGER";
					}
					else if ("BIT".equalsIgnoreCase(fldFltID.refVal)) {
						strSQLData = "MvaInteger";
						strSQLType = "BIT";
					}

					if (isUnicode && dbType == 3)
						strQuery = "SELECT " + strSQLData + " FROM Mva" + fldSql + " WHERE MvaColID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + strSQLData + " FROM Mva" + fldSql + " WHERE MvaColID = ?";
				}

				// Matched entries are removed from this copy, so the caller's vector is left
				// unchanged; pValue must be a Vector of MultivalNode.
				Vector vectValues = (pValue != null ? new Vector((Vector) pValue) : new Vector());

				try {
					pstmt = getPreparedStatement(cx, strQuery);

					pstmt.setString(1, pID);

					ResultSet rs = pstmt.executeQuery();
					int nb = 0;

					// Each stored row consumes at most one expected value. Stored {A, A} against
					// {A, B} differs: the second A finds only B left.
					for (nb = 0, nResult = 0; rs.next(); nb++) {
						vOldValues.addElement(rs.getObject(1));

						if (nResult == 0) {
							// Stopping here also stops collecting stored rows, so oldValue holds
							// only the rows read so far.
							if (vectValues.isEmpty()) {
								nResult = 1;
								break;
							}

							// each stored value must match one of the remaining new values
							if (fldFobID != null) {
								String strID = rs.getString(1);

								nResult = 1;
								// The loop ends right after a match, so removing element i never
								// skips an entry.
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++)
									if (((BasicNode) ((MultivalNode) vectValues.elementAt(i)).mvaValue).getID(cx).equalsIgnoreCase(strID)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
							}
							else if (fldTabID != null) {
								String strCode = rs.getString(1);
								String strRadical = rs.getString(2);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									RefValuesNode node = ((RefValuesNode) ((MultivalNode) vectValues.elementAt(i)).mvaValue);

									if (node.refVal.equalsIgnoreCase(strCode) && (node.refTabID).tabRadical.equalsIgnoreCase(strRadical)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(strSQLType)) {
								String strValue = rs.getString(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									String strNode = (String) ((MultivalNode) vectValues.elementAt(i)).mvaValue;

									if (strValue.equalsIgnoreCase(strNode)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("TIMESTAMP".equalsIgnoreCase(strSQLType)) {
								Date dtValue = rs.getTimestamp(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									Date dateNode = (Date) ((MultivalNode) vectValues.elementAt(i)).mvaValue;

									// if "==", compare references only
									if (dtValue.getTime() == dateNode.getTime()) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("FLOAT|DOUBLE".equalsIgnoreCase(strSQLType)) {
								// Both sides are narrowed to float before comparing, so doubles
								// that differ only beyond float precision match.
								float fValue = rs.getFloat(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									float floatNode = ((Number) ((MultivalNode) vectValues.elementAt(i)).mvaValue).floatValue();

									if (floatNode == fValue) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("INTEGER".equalsIgnoreCase(strSQLType)) {
								int iValue = rs.getInt(1);

								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									int intNode = ((Number) ((MultivalNode) vectValues.elementAt(i)).mvaValue).intValue();

									if (intNode == iValue) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
							else if ("BIT".equalsIgnoreCase(strSQLType)) {
								int iValue = rs.getInt(1);
								nResult = 1;
								for (int i = 0; nResult == 1 && i < vectValues.size(); i++) {
									// Stored 1 matches true and 0 matches false; any other stored
									// integer matches nothing.
									boolean boolNode = (Boolean) ((MultivalNode) vectValues.elementAt(i)).mvaValue;
									if ((boolNode && iValue == 1) || (!boolNode && iValue == 0)) {
										nResult = 0;
										vectValues.removeElementAt(i);
									}
								}
							}
						}
					}

					rs.close();

					// Fewer stored rows than expected values means a difference even when every
					// row matched: stored {A, B} against {A, B, C} gives nb = 2 < 3, so 1.
					if (pValue != null && nb < ((Vector) pValue).size())
						nResult = 1;
				}
				catch (FrontlineException ex) {
					System.err.println("[FieldNode.checkValue()] unable to load prepared statement (" + strQuery + ")");
				}
				catch (SQLException ex) {
					System.err.println("[FieldNode.checkValue()] SQLException on (" + strQuery + ") :");
					System.err.println("    " + ex.getMessage());

					while ((ex = ex.getNextException()) != null)
						System.err.println("    " + ex.getMessage());
				}

				// No stored row gives a null old value rather than an empty vector.
				oldValue = vOldValues.size() > 0 ? vOldValues : null;
			}
			// if the field is a one-value one
			else {
				String strQuery = null;

				if (fldFobID != null) {
					if (isUnicode && dbType == 3)
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM " + fldObjID.objSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = " + fldSql + " AND " + fldObjID.objRadical + "ID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + fldFobID.objRadical + "ID FROM " + fldObjID.objSql + ", " + fldFobID.objSql + " WHERE " + fldFobID.objRadical + "ID = " + fldSql + " AND " + fldObjID.objRadical + "ID = ?";
				}
				else if (fldTabID != null) {
					if (isUnicode && dbType == 3)
						strQuery = "SELECT RefVal, TabRadical FROM " + fldObjID.objSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = " + fldSql + " AND " + fldObjID.objRadical + "ID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT RefVal, TabRadical FROM " + fldObjID.objSql + ", RefValues, Tables WHERE TabID = RefTabID AND RefID = " + fldSql + " AND " + fldObjID.objRadical + "ID = ?";
				}
				else {
					if (isUnicode && dbType == 3)
						strQuery = "SELECT " + fldSql + " FROM " + fldObjID.objSql + " WHERE " + fldObjID.objRadical + "ID = TRANSLATE(? USING NCHAR_CS)";
					else
						strQuery = "SELECT " + fldSql + " FROM " + fldObjID.objSql + " WHERE " + fldObjID.objRadical + "ID = ?";
				}

				try {
					pstmt = getPreparedStatement(cx, strQuery);

					pstmt.setString(1, pID);

					ResultSet rs = pstmt.executeQuery();

					if (rs.next()) {
						// getObject is needed before wasNull, which reports on the last column
						// read.
						rs.getObject(1);

						if (rs.wasNull()) {
							oldValue = null;

							// for a boolean field, a null stored value matches a null or false value
							if ("BIT".equalsIgnoreCase(fldFltID.refVal))
								nResult = pValue != null && ((Boolean) pValue).booleanValue() ? -1 : 0;
							else
								nResult = pValue == null ? 0 : -1;
						}
						else {
							if (fldFobID != null)
								oldValue = rs.getString(1);
							else if (fldTabID != null)
								oldValue = new String[]{rs.getString(2), rs.getString(1)};
							else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal))
								oldValue = rs.getString(1);
							else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) || "TINYINT".equalsIgnoreCase(fldFltID.refVal) || "BIGINT".equalsIgnoreCase(fldFltID.refVal) || "SMALLINT".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Long(rs.getLong(1));
							else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) || "DATE".equalsIgnoreCase(fldFltID.refVal) || "TIME".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Date(rs.getTimestamp(1).getTime());
							else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) || "REAL".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Double(rs.getDouble(1));
							else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(fldFltID.refVal))
								oldValue = null;
							else if ("BIT".equalsIgnoreCase(fldFltID.refVal))
								oldValue = new Boolean(rs.getInt(1) == 1);

							if (pValue != null) {
								if (fldFobID != null)
									nResult = rs.getString(1).equals(((BasicNode) pValue).getID(cx)) ? 0 : 1;
								else if (fldTabID != null) {
									// When dbType is 3 and a plain string is given, only the code
									// is compared, case-sensitively, without the radical.
									if (pValue instanceof String && dbType == 3)
										nResult = rs.getString(1).equals(pValue) ? 0 : 1;
									else
										nResult = rs.getString(1).equals(((RefValuesNode) pValue).refVal) && rs.getString(2).equals(((RefValuesNode) pValue).refTabID.tabRadical) ? 0 : 1;
								}
								else if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equalsIgnoreCase(fldFltID.refVal))
									nResult = rs.getString(1).equals(pValue) ? 0 : 1;
								else if ("INTEGER".equalsIgnoreCase(fldFltID.refVal) || "TINYINT".equalsIgnoreCase(fldFltID.refVal) || "BIGINT".equalsIgnoreCase(fldFltID.refVal) || "SMALLINT".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((Number) pValue).intValue() == rs.getInt(1) ? 0 : 1;
								else if ("TIMESTAMP".equalsIgnoreCase(fldFltID.refVal) || "DATE".equalsIgnoreCase(fldFltID.refVal) || "TIME".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((Date) pValue).getTime() == rs.getTimestamp(1).getTime() ? 0 : 1;
								else if ("FLOAT|DOUBLE".equalsIgnoreCase(fldFltID.refVal) || "REAL".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((Number) pValue).doubleValue() == rs.getDouble(1) ? 0 : 1;
								else if ("BINARY|VARBINARY|LONGVARBINARY|BLOB".equalsIgnoreCase(fldFltID.refVal))
									nResult = 1;
								else if ("BIT".equalsIgnoreCase(fldFltID.refVal))
									nResult = ((((Boolean) pValue).booleanValue() ? rs.getInt(1) == 1 : rs.getInt(1) == 0)) ? 0 : 1;
							}
							else
								nResult = 1;
						}
					}
					else
						nResult = pValue == null ? 0 : -1;

					rs.close();
				}
				catch (FrontlineException ex) {
					System.err.println("[FieldNode.checkValue()] unable to load prepared statement (" + strQuery + ")");
				}
				catch (SQLException ex) {
					System.err.println("[FieldNode.checkValue()] SQLException on (" + strQuery + ") :");
					System.err.println("    " + ex.getMessage());

					while ((ex = ex.getNextException()) != null)
						System.err.println("    " + ex.getMessage());
				}
			}

			return (new FieldResult(this, nResult, oldValue, pValue, dbType));
		}

		/**
		 * Checks whether node exists in database or not. Marks the node as new if not found.
		 * @param cx connection with database.
		 * @return FldID of the node if found else null.
		 */
		public String exists(Connection cx) {
			String strID = null;

			String strQuery = null;

			// Parameters are bound in order: field SQL name first, then its object's SQL name.
			if (isUnicode && dbType == 3)
				strQuery = "SELECT FldID FROM Field, Objects WHERE FldSql = TRANSLATE(? USING NCHAR_CS)" +
						   " AND ObjSql = TRANSLATE(? USING NCHAR_CS) AND FldObjID = ObjID";
			else
				strQuery = "SELECT FldID FROM Field, Objects WHERE FldSql = ? AND ObjSql = ? AND FldObjID = ObjID";

			PreparedStatement pstmt = null;

			try {
				pstmt = getPreparedStatement(cx, strQuery);

				pstmt.setString(1, fldSql);
				pstmt.setString(2, fldObjID.objSql);

				ResultSet rs = pstmt.executeQuery();

				if (rs.next())
					strID = rs.getString(1);

				rs.close();
			}
			catch (FrontlineException ex) {
				System.err.println("[FieldNode.exists()] unable to load prepared statement (" + strQuery + ")");
			}
			catch (SQLException ex) {
				System.err.println("[FieldNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());

				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}

			// A failed query also leaves strID null, so the node is then marked new as well.
			if (strID == null)
				isNew = true;

			return strID;
		}

		/**
		 * Checks whether database is correctly set for that field. Compares the properties of
		 * this node with the ones stored in DB and logs the differences.<BR>
		 * Check for that field:
		 * <UL>
		 * <LI> Its display and display label.
		 * <LI> Its control.
		 * <LI> Whether this is an exclusive field.
		 * <LI> Whether this field is used in criteria.
		 * <LI> Whether policies are defined correctly.
		 * <LI> Whether this field's modification is logged or not.
		 * </UL>
		 * @param cx connection with database.
		 * @return true if the node correctly defined.
		 * @exception <B>FrontlineException</B> if "Field" object is not loaded or a field is not declared.
		 */
		public boolean check(Connection cx) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";
			// Each property below is read through the field nodes of the "Field" object, which
			// must already be loaded.
			ObjectsNode obj = (ObjectsNode) hashObjectsBySql.get("Field");

			if (obj == null)
				throw new FrontlineException("Object 'Field' not loaded");

			FieldResult fldResult = null;
			FieldNode fld = null;

			try {
				// A property is checked only when its column node exists and is not new, so
				// columns just being added are never queried.
				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDisplay")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDisplay)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDisplayLabel")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDisplayLabel)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldControl")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldControl)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldOwner")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), new Boolean(fldOwner))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldCriteria")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), new Boolean(fldCriteria))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				// The unset delete policy is passed as null so it matches a stored null.
				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDelPolicy")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDelPolicy == Integer.MIN_VALUE ? null : new Integer(fldDelPolicy))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldIndexPolicy")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldIndexPolicy)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldDisplayPolicy")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), fldDisplayPolicy)).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}

				if ((fld = (FieldNode) obj.hashFieldBySql.get("FldModificationLogged")) != null && !fld.isNew && 0 != (fldResult = fld.checkValue(cx, getID(cx), Boolean.valueOf(fldModificationLogged))).nResult) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between ";
					strLog += fldResult + "\n";
				}
			}
			catch (NullPointerException ex) {
				ex.printStackTrace();
				throw new FrontlineException("A field is not declared" + (fld == null ? "" : " (" + fld.fldSql + ")"));
			}

			if (!bResult)
				writeToLog(new String[]{"WARNING_DIFF", "N", "Field", fldObjID.objSql + ", " + fldSql, strLog.trim()});

			return bResult;
		}
	}
}
