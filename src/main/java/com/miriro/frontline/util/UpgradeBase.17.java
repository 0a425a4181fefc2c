package com.miriro.frontline.util;

import com.miriro.frontline.FrontlineException;
import java.sql.Connection;
import java.util.Vector;

public class UpgradeBase {

	/**
	 * A node that can report its record identifier, given a database connection.
	 */
	interface BasicNode {
		public String getID(Connection cx);
	}
	
	/**
	 * Holds the expected values of one SnapshotDisplay record: four axes, four granularities, four
	 * filters, and the format options. Each field name matches an SQL field name of the
	 * SnapshotDisplay object.
	 */
	private class SnapshotDisplayNode implements BasicNode {
		
		private String sdiID = null;
		private RefValuesNode sdiSdtID = null;
		/**
		 * Integer fields start at Integer.MIN_VALUE rather than null, so checkValue always
		 * receives a non-null Integer even when the axis or format value was never assigned.
		 */
		private Integer	sdiDisplayAxe1 = Integer.MIN_VALUE;
		private Integer	sdiDisplayAxe2 = Integer.MIN_VALUE;
		private Integer	sdiDisplayAxe3 = Integer.MIN_VALUE;
		private Integer	sdiDisplayAxe4 = Integer.MIN_VALUE;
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
		private RefValuesNode  sdiFilter3Type = null;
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
		
		/**
		 * Compares this node's expected SnapshotDisplay values with the stored row, or inserts the
		 * row when it is absent. Returns false only when an existing row differs in at least one
		 * compared property. sdiID, sdiCode and sdiName are never compared; they only identify the
		 * record in the log.
		 */
		public boolean check(Connection cx) throws FrontlineException {
			boolean bResult = true;
			String strLog = "";

			// Whether the row exists is decided solely by exists returning non-null. Otherwise the
			// record is created instead of compared.
			if (exists(cx) != null) {
			
			// sdiID is only filled here, when the row already exists. The comparisons below still
			// call getID(cx) for each field.
			sdiID = getID(cx);
			ObjectsNode obj = getObjectsNode("SnapshotDisplay");
			FieldNode fld = null;
			FieldResult fldResult = null;
			// Every SQL name used in these lookups must be registered on the SnapshotDisplay
			// ObjectsNode. The lookup result is cast and dereferenced immediately, with no null
			// check. A nonzero nResult means the stored value differs from the expected one.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiSdtID")).checkValue(cx, getID(cx), sdiSdtID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe1")).checkValue(cx, getID(cx), sdiDisplayAxe1)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe2")).checkValue(cx, getID(cx), sdiDisplayAxe2)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe3")).checkValue(cx, getID(cx), sdiDisplayAxe3)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiDisplayAxe4")).checkValue(cx, getID(cx), sdiDisplayAxe4)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity1")).checkValue(cx, getID(cx), sdiGranularity1)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity2")).checkValue(cx, getID(cx), sdiGranularity2)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity3")).checkValue(cx, getID(cx), sdiGranularity3)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiGranularity4")).checkValue(cx, getID(cx), sdiGranularity4)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult =(fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1Type")).checkValue(cx, getID(cx), sdiFilter1Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2Type")).checkValue(cx, getID(cx), sdiFilter2Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3Type")).checkValue(cx, getID(cx), sdiFilter3Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4Type")).checkValue(cx, getID(cx), sdiFilter4Type)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// Filter value lists may still be null if they were never set. checkValue receives
			// that null unchanged.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1Values")).checkValue(cx, getID(cx), sdiFilter1Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2Values")).checkValue(cx, getID(cx), sdiFilter2Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3Values")).checkValue(cx, getID(cx), sdiFilter3Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4Values")).checkValue(cx, getID(cx), sdiFilter4Values)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// The boolean flags are autoboxed, so checkValue always gets a non-null Boolean, false
			// when unset.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1Exclude")).checkValue(cx, getID(cx), sdiFilter1Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2Exclude")).checkValue(cx, getID(cx), sdiFilter2Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3Exclude")).checkValue(cx, getID(cx), sdiFilter3Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4Exclude")).checkValue(cx, getID(cx), sdiFilter4Exclude)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// Merged tables are compared as a single multi-value field, the same way as the filter
			// value lists.
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiMergedTables")).checkValue(cx, getID(cx), sdiMergedTables)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter1DfiID")).checkValue(cx, getID(cx), sdiFilter1DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter2DfiID")).checkValue(cx, getID(cx), sdiFilter2DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter3DfiID")).checkValue(cx, getID(cx), sdiFilter3DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFilter4DfiID")).checkValue(cx, getID(cx), sdiFilter4DfiID)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis1QView")).checkValue(cx, getID(cx), sdiHasAxis1QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis2QView")).checkValue(cx, getID(cx), sdiHasAxis2QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis3QView")).checkValue(cx, getID(cx), sdiHasAxis3QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiHasAxis4QView")).checkValue(cx, getID(cx), sdiHasAxis4QView)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtKeepOneOutOf")).checkValue(cx, getID(cx), sdiFmtKeepOneOutOf)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtNbDecimal")).checkValue(cx, getID(cx), sdiFmtNbDecimal)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtMergeTables")).checkValue(cx, getID(cx), sdiFmtMergeTables)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			if ((fldResult = (fld = (FieldNode) obj.hashFieldBySql.get("SdiFmtPointLabels")).checkValue(cx, getID(cx), sdiFmtPointLabels)).nResult != 0) {
				bResult = false;
				strLog += "property '" + fld.fldSql + "' is different between " + fldResult + "\n";
			}
			// Every field is compared even after a mismatch, so one WARNING_DIFF entry lists all
			// differing properties, not just the first one.
			if (!bResult) {
				// The label is built by string concatenation, so an unset sdiCode or sdiName shows
				// up as "null". The trim removes the trailing newline left by the last appended
				// difference.
				writeToLog(new String[] {"WARNING_DIFF", "N", "SnapshotDisplay", sdiCode + ", " + sdiName, strLog.trim()});
			}
			}
			else {
				// The create warning is written before insert runs, so it is already in the log
				// even if insert throws a FrontlineException.
				writeToLog(new String[] {"WARNING_CREATE", "Y", "SnapshotDisplay", sdiCode + ", " + sdiName, null});
				insert(cx);
			}
			// A missing row that was just inserted still returns true, because bResult is only
			// cleared by a mismatch. A caller cannot tell "created" from "identical" by this value
			// alone.
			return bResult;
		}
		
	}
	
}
