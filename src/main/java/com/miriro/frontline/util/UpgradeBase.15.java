package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class UpgradeBase {

	/**
	 * Maps display codes to their nodes and is filled as snapshots are parsed.
	 */
	private Hashtable<String, SnapshotDisplayNode> hashSnapshotDisplayByCode = null;

	private int dbType = 1;
	private boolean isUnicode = false;

	private class SnapshotDisplayNode implements BasicNode {

		private String sdiID = null;
		private SnapshotNode sdiSnaID = null;
		private RefValuesNode sdiSdtID = null;
		private Integer sdiDisplayAxe1 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe2 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe3 = Integer.MIN_VALUE;
		private Integer sdiDisplayAxe4 = Integer.MIN_VALUE;
		private RefValuesNode sdiGranularity1 = null;
		private RefValuesNode sdiGranularity2 = null;
		private RefValuesNode sdiGranularity3 = null;
		private RefValuesNode sdiGranularity4 = null;
		private RefValuesNode sdiFilter1Type = null;
		private Vector<MultivalNode> sdiFilter1Values = null;
		private boolean sdiFilter1Exclude = false;
		private RefValuesNode sdiFilter2Type = null;
		private Vector<MultivalNode> sdiFilter2Values = null;
		private boolean sdiFilter2Exclude = false;
		private RefValuesNode sdiFilter3Type = null;
		private Vector<MultivalNode> sdiFilter3Values = null;
		private boolean sdiFilter3Exclude = false;
		private RefValuesNode sdiFilter4Type = null;
		private Vector<MultivalNode> sdiFilter4Values = null;
		private boolean sdiFilter4Exclude = false;
		private Vector<MultivalNode> sdiMergedTables = null;
		private String sdiName = null;
		private DynamicFilterNode sdiFilter1DfiID = null;
		private DynamicFilterNode sdiFilter2DfiID = null;
		private DynamicFilterNode sdiFilter3DfiID = null;
		private DynamicFilterNode sdiFilter4DfiID = null;
		private boolean sdiHasAxis1QView = false;
		private boolean sdiHasAxis2QView = false;
		private boolean sdiHasAxis3QView = false;
		private boolean sdiHasAxis4QView = false;
		private String sdiCode = null;
		private Integer sdiFmtKeepOneOutOf = Integer.MIN_VALUE;
		private Integer sdiFmtNbDecimal = Integer.MIN_VALUE;
		private boolean sdiFmtMergeTables = false;
		private boolean sdiFmtPointLabels = false;
		private String cmeCode = null;
		private String snaName = null;
	}

	/**
	 * One snapshot read from XML, together with its parameters and display definitions; it is
	 * matched to a database row by name and calc method.
	 */
	private class SnapshotNode implements BasicNode {

		private String snaID = null;
		private String snaName = null;
		private String snaAxis1Code = null;
		private String snaAxis2Code = null;
		private String snaAxis3Code = null;
		private String snaPrevRun = null;
		private String snaLastRun = null;
		private RefValuesNode snaFreq = null;
		private RefValuesNode snaTzoID = null;
		private RefValuesNode snaLngID = null;
		private RefValuesNode snaShsID = null;
		private String snaNotes = null;
		private Vector snaParams = null;
		private Vector vectSnapshotDisplay = null;

		private CalcMethodNode snaCmeID = null;

		public SnapshotNode(Element pNode, CalcMethodNode cmeNode) {
			NamedNodeMap attList = pNode.getAttributes();
			snaCmeID = cmeNode;
			// An absent attribute leaves the field null, and insert() binds it as SQL NULL.
			snaName = (attList.getNamedItem("name") == null) ? null : attList.getNamedItem("name").getNodeValue();
			snaAxis1Code = (attList.getNamedItem("axis1code") == null) ? null : attList.getNamedItem("axis1code").getNodeValue();
			snaAxis2Code = (attList.getNamedItem("axis2code") == null) ? null : attList.getNamedItem("axis2code").getNodeValue();
			snaAxis3Code = (attList.getNamedItem("axis3code") == null) ? null : attList.getNamedItem("axis3code").getNodeValue();
			snaPrevRun = (attList.getNamedItem("prevrun") == null) ? null : attList.getNamedItem("prevrun").getNodeValue();
			snaLastRun = (attList.getNamedItem("lastrun") == null) ? null : attList.getNamedItem("lastrun").getNodeValue();
			// Reference attributes are resolved through getRefValuesNode with the code given for
			// each; an absent attribute leaves the field null.
			snaFreq = (attList.getNamedItem("freq") == null) ? null : UpgradeBase.this.getRefValuesNode("Rfr", attList.getNamedItem("freq").getNodeValue());
			snaTzoID = (attList.getNamedItem("tzo") == null) ? null : UpgradeBase.this.getRefValuesNode("Tzo", attList.getNamedItem("tzo").getNodeValue());
			snaLngID = (attList.getNamedItem("lng") == null) ? null : UpgradeBase.this.getRefValuesNode("Lna", attList.getNamedItem("lng").getNodeValue());
			snaShsID = (attList.getNamedItem("shs") == null) ? null : UpgradeBase.this.getRefValuesNode("Shs", attList.getNamedItem("shs").getNodeValue());
			snaNotes = (attList.getNamedItem("notes") == null) ? null : attList.getNamedItem("notes").getNodeValue();
			// StringUtils.split on "|" drops empty tokens, so "a||b|" yields ["a", "b"]; an empty
			// attribute gives an empty array, and snaParams becomes an empty vector rather than
			// null.
			String[] tmpParams = (attList.getNamedItem("params") == null) ? null : StringUtils.split(attList.getNamedItem("params").getNodeValue(), "|");

			if (tmpParams != null) {
				snaParams = new Vector<>();
				int idx = 0;
				for (String str : tmpParams) {
					snaParams.addElement(UpgradeBase.this.new MultivalNode("MvaSnaParams", this, str, idx++));
					idx++;
				}
			}

			vectSnapshotDisplay = new Vector<>();
			// getElementsByTagName returns every descendant snapshotdisplay element, not only
			// direct children, in document order.
			NodeList sdiNodes = pNode.getElementsByTagName("snapshotdisplay");
			if (sdiNodes != null) {
				for (int i = 0; i < sdiNodes.getLength(); i++) {
					SnapshotDisplayNode node = UpgradeBase.this.new SnapshotDisplayNode((Element) sdiNodes.item(i), this);
					vectSnapshotDisplay.addElement(node);
					// Hashtable rejects null keys, so a display without a code throws here. A
					// later display with the same code replaces the earlier one in the map, but
					// both stay in vectSnapshotDisplay.
					hashSnapshotDisplayByCode.put(node.sdiCode, node);
				}
			}
		}

		@Override
		public String getID(Connection cx) {
			// The ID is resolved once and cached: first an existing row with the same name and
			// calc method, otherwise a new ID from the factory.
			if (snaID == null) {
				snaID = exists(cx);
				if (snaID == null) {
					snaID = getIDFactory().getID();
				}
			}
			return snaID;
		}

		public String exists(Connection cx) {
			String strID = null;
			String strQuery;

			// Only the Unicode case with dbType 3 converts the bound strings to the national
			// character set; every other combination binds them as they are.
			if (isUnicode && dbType == 3) {
				strQuery = "SELECT SnaID FROM Snapshot WHERE SnaName = TRANSLATE(? USING NCHAR_CS) AND SnaCmeID = TRANSLATE(? USING NCHAR_CS)";
			} else {
				strQuery = "SELECT SnaID FROM Snapshot WHERE SnaName = ? AND SnaCmeID = ?";
			}
			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.setString(1, snaName);
				// snaCmeID must not be null; the constructor stores whatever node it is given.
				pstmt.setString(2, snaCmeID.getID(cx));
				ResultSet rs = pstmt.executeQuery();
				if (rs.next()) {
					strID = rs.getString(1);
				}
				rs.close();
			} catch (FrontlineException ex) {
				// A failed lookup returns null, just like a missing row, so check() then takes the
				// insert path.
				System.err.println("[SnapshotDisplayNode.exists()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[SnapshotDisplayNode.exists()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    " + ex.getMessage());
				}
			}
			return strID;
		}

		/**
		 * Returns false only when an existing row differs from the XML. A newly inserted snapshot
		 * counts as matching.
		 */
		public boolean check(Connection cx) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";
			if (exists(cx) == null) {
				writeToLog(new String[] { "WARNING_CREATE", "Y", "SnapShot", snaName + ", " + snaNotes, null });
				insert(cx);
			} else {
				snaID = getID(cx);
				ObjectsNode obj = getObjectsNode("SnapShot");
				FieldNode fld = null;
				FieldResult fldResult = null;

				// Every field named below must be declared on the SnapShot object, or get()
				// returns null and the checkValue call throws NullPointerException.
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaAxis1Code")).checkValue(cx, getID(cx), snaAxis1Code)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaAxis2Code")).checkValue(cx, getID(cx), snaAxis2Code)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaAxis3Code")).checkValue(cx, getID(cx), snaAxis3Code)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaPrevRun")).checkValue(cx, getID(cx), snaPrevRun)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaLastRun")).checkValue(cx, getID(cx), snaLastRun)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaFreq")).checkValue(cx, getID(cx), snaFreq)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaTzoID")).checkValue(cx, getID(cx), snaTzoID)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaLngID")).checkValue(cx, getID(cx), snaLngID)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaShsID")).checkValue(cx, getID(cx), snaShsID)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaNotes")).checkValue(cx, getID(cx), snaNotes)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SnaParams")).checkValue(cx, getID(cx), snaParams)).nResult != 0) {
					bResult = false;
					strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
				}
				// All differences go into one WARNING_DIFF entry; trim() removes the trailing
				// newline of the last one.
				if (!bResult) {
					writeToLog(new String[] { "WARNING_DIFF", "N", "SnapShot", snaName + ", " + snaNotes, strLog.trim() });
				}
			}
			return bResult;
		}

		public void insert(Connection cx) throws FrontlineException {
			String strQuery;
			if (isUnicode && dbType == 3) {
				// The 17 columns take 15 bind values: the creator and modifier IDs are written
				// inline, and the last two placeholders are the creation and update timestamps.
				// The setters below must follow this column order.
				strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, "
						+ "SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd) "
						+ "VALUES (TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ "TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), TRANSLATE(? USING NCHAR_CS), "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?)";

			} else {
				strQuery = "INSERT INTO Snapshot (SnaID, SnaName, SnaNotes, SnaCmeID, SnaAxis1Code, SnaAxis2Code, SnaAxis3Code, SnaPrevRun, SnaLastRun, SnaFreq, SnaTzoID, "
						+ "SnaLngID, SnaShsID, SnaCreID, SnaModID, SnaCrDt, SnaUpd) " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
						+ formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", " + formatToSQL(dbType, getSystemActorID(cx), isUnicode) + ", ?, ?" + ")";
			}
			PreparedStatement pstmt = null;
			try {
				pstmt = getPreparedStatement(cx, strQuery);
				pstmt.clearParameters();
				// cmp counts from 1 to 15 and must stay in step with the placeholders above.
				int cmp = 1;
				pstmt.setString(cmp++, getID(cx));
				pstmt.setString(cmp++, snaName);
				pstmt.setString(cmp++, snaNotes);
				pstmt.setString(cmp++, snaCmeID.getID(cx));
				pstmt.setString(cmp++, snaAxis1Code);
				pstmt.setString(cmp++, snaAxis2Code);
				pstmt.setString(cmp++, snaAxis3Code);
				if (snaPrevRun != null) {
					pstmt.setTimestamp(cmp++, new Timestamp(Utils.formatFromWeb(snaPrevRun).getTime()));
				} else {
					pstmt.setNull(cmp++, Types.TIMESTAMP);
				}
				if (snaLastRun != null) {
					pstmt.setTimestamp(cmp++, new Timestamp(Utils.formatFromWeb(snaLastRun).getTime()));
				} else {
					pstmt.setNull(cmp++, Types.TIMESTAMP);
				}
				pstmt.setString(cmp++, (snaFreq == null) ? null : snaFreq.getID(cx));
				pstmt.setString(cmp++, (snaTzoID == null) ? null : snaTzoID.getID(cx));
				pstmt.setString(cmp++, (snaLngID == null) ? null : snaLngID.getID(cx));
				pstmt.setString(cmp++, (snaShsID == null) ? null : snaShsID.getID(cx));
				// Creation and update stamps come from separate clock reads and can differ by a
				// millisecond.
				pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
				pstmt.setTimestamp(cmp++, new Timestamp(System.currentTimeMillis()));
				pstmt.executeUpdate();

				// The snapshot row is committed before its params and displays are written, so a
				// failure among those leaves the snapshot in place.
				if (!cx.getAutoCommit()) {
					cx.commit();
				}

				if (snaParams != null) {
					for (int i = 0; i < snaParams.size(); i++) {
						((MultivalNode) snaParams.elementAt(i)).insert(cx);
					}
				}
				// Each display is checked on its own; a FrontlineException from one is logged and
				// the rest still run.
				if (vectSnapshotDisplay != null) {
					for (int i = 0; i < vectSnapshotDisplay.size(); i++) {
						SnapshotDisplayNode sdi = (SnapshotDisplayNode) vectSnapshotDisplay.elementAt(i);
						try {
							sdi.check(cx);
						} catch (FrontlineException ex) {
							System.err.println("ERROR - Unable to check snapshots display for snapshot '" + snaName + "' ("
									+ ex.getClass().getName() + " : " + ex.getMessage() + ")");
						}
					}
				}
			} catch (FrontlineException ex) {
				System.err.println("[SnapshotDisplayNode.insert()] unable to load prepared statement (" + strQuery + ")");
			} catch (SQLException ex) {
				System.err.println("[SnapshotDisplayNode.insert()] SQLException on (" + strQuery + ") :");
				System.err.println("    " + ex.getMessage());
				while ((ex = ex.getNextException()) != null) {
					System.err.println("    " + ex.getMessage());
				}
			}
		}
	}

	/**
	 * getID gives the database identifier of a node, which other rows use as a reference value.
	 */
	interface BasicNode {
		public String getID(Connection cx);
	}
}
