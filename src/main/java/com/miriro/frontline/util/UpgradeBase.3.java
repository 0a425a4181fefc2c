package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpgradeBase {

	private static final int DB_ORACLE = 3;

	private static final int DB_JET = 1;

	/**
	 * Unicode handling applies only when this is DB_ORACLE and isUnicode is set.
	 */
	private int dbType = DB_JET;

	private boolean isUnicode = false;

	/**
	 * Implemented by nodes that resolve their database ID on a given connection.
	 */
	interface BasicNode {
		public String getID(Connection cx);
	}

	private class RefValuesNode implements BasicNode {

		private String refID = null;

		private TablesNode refTabID = null;

		private String refVal = null;

		private String refTe1 = null;

		private String refTe2 = null;

		private String refTe3 = null;

		/**
		 * Double.MIN_VALUE marks an unset number. Insert and update bind it as SQL NULL, and check
		 * compares it as null.
		 */
		private double refNu1 = Double.MIN_VALUE;

		private double refNu2 = Double.MIN_VALUE;

		private double refNu3 = Double.MIN_VALUE;

		private java.util.Date refDa1 = null;

		private java.util.Date refDa2 = null;

		private java.util.Date refDa3 = null;

		private boolean refEnd = false;

		/**
		 * Integer.MIN_VALUE means no position and is bound as NULL. Position 0 marks the table's
		 * default value.
		 */
		private int refPos = Integer.MIN_VALUE;

		private Vector vectRel = null;

		public RefValuesNode(Element pNode, TablesNode pTabNode, int pIdx) {
			Node att = null;
			NodeList nodes = null;
			NamedNodeMap attList = pNode.getAttributes();

			String strColumn = null;
			String strValue = null;

			this.refTabID = pTabNode;

			this.refPos = Integer.MIN_VALUE;

			for (int i = 0; i < attList.getLength(); i++) {
				att = attList.item(i);

				if ("code".equalsIgnoreCase(att.getNodeName()))
					refVal = "".equals(att.getNodeValue().trim()) ? null : att.getNodeValue();
				else if ("disabled".equalsIgnoreCase(att.getNodeName()))
					refEnd = "yes".equalsIgnoreCase(att.getNodeValue()) || "true".equalsIgnoreCase(att.getNodeValue());
				else if ("pos".equalsIgnoreCase(att.getNodeName())) {
					try {
						// A non-numeric pos is ignored and leaves the position unset.
						refPos = Integer.parseInt(att.getNodeValue());
					} catch (NumberFormatException nfe) {
					}
				} else {
					strColumn = att.getNodeName();
					strValue = att.getNodeValue().trim();
					// Empty attributes are skipped, so the field keeps its unset marker.
					if (!"".equals(strValue)) {
						// Normalises the attribute name so any case maps to a field: "TE1" or
						// "te1" becomes "Te1", then "refTe1". The first letter picks the type: T
						// for text, N for number, D for date. Names starting with any other letter
						// are ignored silently.
						strColumn = strColumn.substring(0, 1).toUpperCase() + strColumn.substring(1).toLowerCase();
						try {
							if (strColumn.charAt(0) == 'T')
								// Textual
								getClass().getDeclaredField("ref" + strColumn).set(this, strValue);
							else if (strColumn.charAt(0) == 'N')
								// Numerical
								getClass().getDeclaredField("ref" + strColumn).setDouble(this,
										Double.parseDouble(strValue));
							else if (strColumn.charAt(0) == 'D')
								// Date
								getClass().getDeclaredField("ref" + strColumn).set(this, Utils.formatFromWeb(strValue));
						} catch (NoSuchFieldException ex) {
							System.err.println("[RefValuesNode] unknown property 'Ref" + strColumn + "'");
						} catch (Exception ex) {
							System.err.println("[RefValuesNode] unable to set property 'Ref" + strColumn + "' value ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}
			}

			vectRel = new Vector();

			// getElementsByTagName returns every descendant named translation, not only direct
			// children.
			nodes = pNode.getElementsByTagName("translation");
			if (nodes != null) {
				for (int i = 0; i < nodes.getLength(); i++) {
					RefLocaleNode node = new RefLocaleNode((Element) nodes.item(i), this);
					vectRel.addElement(node);
				}
			}
			nodes = null;
		}

		public String getID(Connection cx) {
			// The ID is resolved once and cached. It is the existing row's ID if one is found,
			// otherwise a new one, so insert and later calls share the same value.
			if (refID == null) {
				refID = this.exists(cx);
				if (refID == null)
					refID = getIDFactory().getID();
			}
			return refID;
		}

		/**
		 * Looks up the row by code and table radical. Returns null when nothing matches or the
		 * query fails, and check treats that as absent and inserts.
		 */
		public String exists(Connection cx) {
			String strID = null;
			String strQuery = null;

			// On a Unicode Oracle base, bound strings are converted to the national character set
			// with TRANSLATE ... USING NCHAR_CS.
			if (isUnicode && dbType == DB_ORACLE) {
				strQuery = "SELECT RefID FROM RefValues, Tables WHERE RefVal = TRANSLATE(? USING NCHAR_CS) AND TabID = RefTabID AND TabRadical = TRANSLATE(? USING NCHAR_CS)";
			} else {
				strQuery = "SELECT RefID FROM RefValues, Tables WHERE RefVal = ? AND TabID = RefTabID AND TabRadical = ?";
			}

			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, refVal);
				pstmt.setString(2, refTabID.tabRadical);

				ResultSet rs = pstmt.executeQuery();
				if (rs.next())
					strID = rs.getString(1);

				rs.close();
			} catch (FrontlineException ex) {
				System.err
						.println("[RefValuesNode.exists()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[RefValuesNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}

			return strID;
		}

		/**
		 * Inserts the value when it is absent. Otherwise compares each column with the stored row,
		 * updates the columns listed in pVectColumns and checks the translations. Returns false
		 * when a difference is reported.
		 */
		public boolean check(Connection cx, Vector pVectColumns) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";

			RefLocaleNode rel = null;

			if (exists(cx) == null) {
				writeToLog(new String[] {
						"WARNING_CREATE",
						"Y",
						"RefValues",
						refTabID.tabRadical + ", " + refVal,
						(refPos == 0 ? "A new default value has been inserted. You may check if this is this only one"
								: null) });
				insert(cx);
			} else {
				refID = getID(cx);

				FieldNode fld = null;
				ObjectsNode obj = getObjectsNode("RefValues");
				FieldResult fldResult = null;
				FieldResult posResult = null;
				if (pVectColumns == null)
					pVectColumns = new Vector();
				Vector vectNewColumns = new Vector();

				// CHECK RefPos only to warn user if a default has been
				// created or has been destroyed
				posResult = ((FieldNode) obj.hashFieldBySql.get("RefPos")).checkValue(cx, this.refID, new Integer(
						this.refPos));
				if (posResult.nResult != 0) {
					if ((posResult.oldValue != null) && ((Number) posResult.oldValue).intValue() == 0) {
						bResult = false;
						strLog += "property 'RefPos' is different between " + posResult + ". "
								+ "The old default value has not been modified. "
								+ "You may modify if manually if necessary.\n";
					} else if ((posResult.newValue != null) && ((Number) posResult.newValue).intValue() == 0) {
						bResult = false;
						strLog += "property 'RefPos' is different between " + posResult + ". "
								+ "The new default value has not been set. "
								+ "You may modify if manually if necessary.\n";
					}
				}

				// Suffixes used for both the field names ("ref" + code) and the column names
				// ("Ref" + code).
				String[] strCode = new String[] { "Te1", "Te2", "Te3", "Nu1", "Nu2", "Nu3", "Da1", "Da2", "Da3" };

				for (int i = 0; i < strCode.length; i++) {
					try {
						Object value = null;
						if (strCode[i].charAt(0) == 'T')
							value = getClass().getDeclaredField("ref" + strCode[i]).get(this);
						else if (strCode[i].charAt(0) == 'N') {
							double dbl = getClass().getDeclaredField("ref" + strCode[i]).getDouble(this);
							// The unset marker is passed as null so the comparison sees an absent
							// number.
							value = (dbl == Double.MIN_VALUE ? (Double) null : new Double(dbl));
						} else
							value = getClass().getDeclaredField("ref" + strCode[i]).get(this);

						fld = (FieldNode) obj.hashFieldBySql.get("Ref" + strCode[i]);

						fldResult = fld.checkValue(cx, this.refID, value);
						// A negative result stays silent for columns that are about to be updated.
						// A positive result is always reported.
						if (fldResult.nResult < 0) {
							if (!pVectColumns.contains(strCode[i])) {
								bResult = false;
								strLog += "property 'Ref" + strCode[i] + "' is different between " + fldResult + "\n";
							}
						} else if (fldResult.nResult > 0) {
							bResult = false;
							strLog += "property 'Ref" + strCode[i] + "' is different between " + fldResult + "\n";
						}
					} catch (Exception ex) {
						System.err.println("[RefValuesNode.ref" + strCode[i] + "] " + ex.getClass().getName() + " : "
								+ ex.getMessage());
					}
				}

				// update needs at least one column, since its SET clause is built from this list.
				if (pVectColumns != null && !pVectColumns.isEmpty())
					update(cx, pVectColumns);

				if (vectRel != null) {
					for (int i = 0; i < vectRel.size(); i++) {
						rel = (RefLocaleNode) vectRel.elementAt(i);
						try {
							rel.check(cx, vectNewColumns);
						} catch (FrontlineException ex) {
							System.err.println("ERROR - Unable to check reference value translation '" + refVal + "' ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}
			}

			if (!bResult) {
				// "Y" records that the listed columns were rewritten, "N" that differences were
				// only reported.
				if (pVectColumns != null && !pVectColumns.isEmpty()) {
					strLog += "propert" + (pVectColumns.size() > 1 ? "ies " : "y ");
					for (int i = 0; i < pVectColumns.size(); i++)
						strLog += (i == 0 ? "" : ", ") + "'Ref" + (String) pVectColumns.elementAt(i) + "'";
					strLog += " has been successfully updated";
					writeToLog(new String[] { "WARNING_DIFF", "Y", "RefValues",
							refTabID.tabRadical + ", " + refVal, strLog.trim() });
				} else
					writeToLog(new String[] { "WARNING_DIFF", "N", "RefValues",
							refTabID.tabRadical + ", " + refVal, strLog.trim() });
			}

			return bResult;
		}

		public void insert(Connection cx) throws FrontlineException {
			String strQuery = null;

			if (isUnicode && dbType == DB_ORACLE) {
				strQuery = "INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode)
						+ ", "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
			} else {
				strQuery = "INSERT INTO RefValues (RefID, RefTabID, RefVal, RefTe1, RefTe2, RefTe3, RefNu1, RefNu2, RefNu3, RefDa1, RefDa2, RefDa3, RefEnd, RefPos, RefCreID, RefModID, RefCrDt, RefUpd) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode)
						+ ", "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
			}

			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, this.getID(cx));
				pstmt.setString(2, this.refTabID.getID(cx));
				pstmt.setString(3, "".equals(this.refVal) ? null : this.refVal);
				pstmt.setString(4, "".equals(this.refTe1) ? null : this.refTe1);
				pstmt.setString(5, "".equals(this.refTe2) ? null : this.refTe2);
				pstmt.setString(6, "".equals(this.refTe3) ? null : this.refTe3);
				if (this.refNu1 == Double.MIN_VALUE)
					pstmt.setNull(7, java.sql.Types.DOUBLE);
				else
					pstmt.setDouble(7, this.refNu1);
				if (this.refNu2 == Double.MIN_VALUE)
					pstmt.setNull(8, java.sql.Types.DOUBLE);
				else
					pstmt.setDouble(8, this.refNu2);
				if (this.refNu3 == Double.MIN_VALUE)
					pstmt.setNull(9, java.sql.Types.DOUBLE);
				else
					pstmt.setDouble(9, this.refNu3);
				if (this.refDa1 == null)
					pstmt.setNull(10, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp(10, new Timestamp(this.refDa1.getTime()));
				if (this.refDa2 == null)
					pstmt.setNull(11, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp(11, new Timestamp(this.refDa2.getTime()));
				if (this.refDa3 == null)
					pstmt.setNull(12, java.sql.Types.TIMESTAMP);
				else
					pstmt.setTimestamp(12, new Timestamp(this.refDa3.getTime()));
				pstmt.setInt(13, refEnd ? 1 : 0);
				if (refPos == Integer.MIN_VALUE)
					pstmt.setNull(14, java.sql.Types.INTEGER);
				else
					pstmt.setInt(14, refPos);
				// Index 15 is RefCrDt and 16 is RefUpd. RefCreID and RefModID are written into the
				// SQL text, so the statement has only 16 placeholders, in the column-list order.
				pstmt.setTimestamp(15, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(16, new Timestamp(System.currentTimeMillis()));

				pstmt.executeUpdate();
				// The row is committed before its translations are inserted, so a failing
				// translation leaves the value in place.
				cx.commit();

				if (vectRel != null) {
					RefLocaleNode rel = null;
					for (int i = 0; i < vectRel.size(); i++) {
						rel = (RefLocaleNode) vectRel.elementAt(i);
						try {
							rel.insert(cx);
						} catch (FrontlineException ex) {
							System.err.println("ERROR - Unable to check reference value translation '" + this.refVal
									+ "' (" + ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}

				writeToLog(new String[] { "WARNING_CREATE", "Y", "RefValues",
						refTabID.tabName + " - " + this.refVal });
			} catch (FrontlineException ex) {
				System.err
						.println("[RefValuesNode.insert()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[RefValuesNode.insert()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}

		}

		private void update(Connection cx, Vector pVectColumns) throws FrontlineException {
			String strQuery = "UPDATE RefValues SET";
			for (int i = 0; i < pVectColumns.size(); i++) {
				if (isUnicode && dbType == DB_ORACLE)
					strQuery += (i == 0 ? " Ref" : ", Ref") + (String) pVectColumns.elementAt(i)
							+ " = TRANSLATE(? USING NCHAR_CS)";
				else
					strQuery += (i == 0 ? " Ref" : ", Ref") + (String) pVectColumns.elementAt(i) + " = ?";
			}
			strQuery += ", RefModID = " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", RefUpd = ?"
					+ " WHERE RefID = "
					+ (isUnicode && dbType == DB_ORACLE ? "TRANSLATE(? USING NCHAR_CS)" : "?");

			PreparedStatement pstmt = null;
			String strValue = null;
			double value = Double.MIN_VALUE;
			java.util.Date valueDate = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				for (int i = 0; i < pVectColumns.size(); i++) {
					String str = (String) pVectColumns.elementAt(i);
					try {
						if (str.charAt(0) == 'T') {
							strValue = (String) getClass().getDeclaredField("ref" + str).get(this);
							pstmt.setString(i + 1, "".equals(strValue) ? null : strValue);
						} else if (str.charAt(0) == 'N') {
							value = (double) getClass().getDeclaredField("ref" + str).getDouble(this);
							if (value == Double.MIN_VALUE)
								pstmt.setNull(i + 1, java.sql.Types.DOUBLE);
							else
								pstmt.setDouble(i + 1, value);
						} else {
							valueDate = (java.util.Date) getClass().getDeclaredField("ref" + str).get(this);
							if (valueDate == null)
								pstmt.setNull(i + 1, java.sql.Types.TIMESTAMP);
							else
								pstmt.setTimestamp(i + 1, new Timestamp(valueDate.getTime()));
						}
					} catch (Exception ex) {
						System.err.println("ERROR - unable to set update parameter (" + ex.getClass().getName()
								+ " : " + ex.getMessage() + ")");
					}
				}
				// Placeholders for the chosen columns take 1 to n, RefUpd takes n+1 and RefID
				// takes n+2, because RefModID is written into the SQL text rather than bound. With
				// two columns, RefUpd is 3 and RefID is 4.
				pstmt.setTimestamp(1 + pVectColumns.size(), new Timestamp(System.currentTimeMillis()));
				pstmt.setString(2 + pVectColumns.size(), this.getID(cx));

				pstmt.executeUpdate();
				cx.commit();
			} catch (FrontlineException ex) {
				System.err
						.println("[RefValuesNode.update()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[RefValuesNode.update()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null)
					System.err.println("    " + ex.getMessage());
			}
		}

	}

	private class ObjectsNode implements BasicNode {

		private String objID = null;

		private String objModule = null;

		private String objSql = null;

		private String objRadical = null;

		private String objDisplay = null;

		private String objDisplayLabel = null;

		private boolean objStandard = false;

		private String objDescription = null;

		private Vector objConnexObjs = null;

		private boolean objModificationLogged = false;

		private String objDispRead = null, objDispEdit = null, objDispCreate = null;

		private String objWhatNextDelete = null, objWhatNextEdit = null, objWhatNextCreate = null;

		private String objSelectFields = null, objSelectDisplay = null, objSelectListCode = null, objToString = null;

		private int objDefaultRead = Integer.MIN_VALUE, objDefaultEdit = Integer.MIN_VALUE,
				objDefaultCreate = Integer.MIN_VALUE, objDefaultDelete = Integer.MIN_VALUE;

		private int objOwnerRead = Integer.MIN_VALUE, objOwnerEdit = Integer.MIN_VALUE,
				objOwnerCreate = Integer.MIN_VALUE, objOwnerDelete = Integer.MIN_VALUE;

		private Vector objRoles = null;

		private Vector objRolesRead = null;

		private Vector objRolesEdit = null;

		private Vector objRolesCreate = null;

		private Vector objRolesDelete = null;

		/**
		 * Field definitions keyed by SQL column name, such as "RefPos" or "RefTe1".
		 */
		private Hashtable hashFieldBySql = null;

		private boolean checked = false;

		public ObjectsNode(String pObjSql) {
			this.objSql = pObjSql;
		}

		public ObjectsNode(Element pNode) {
			load(pNode);
		}

	}

}
