/*
 * Merges in a fixed order: check both objects, merge each ordinary field into the master, save the
 * master, repoint or delete the references held by other objects, then delete the slave if the
 * policy asks for it. The MergerPolicy decides every field and link. A field that fails is only
 * logged, while a failed save, reference update or delete stops the merge with a
 * FrontlineException.
 */
package com.miriro.frontline.merger;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Merges a slave object into a master object of the same type, as a MergerPolicy says: the fields
 * of the master get their merged values and the master is saved, the references of other objects
 * to the slave are moved to the master (or deleted), then the slave is deleted if the policy asks
 * for it.
 */
public class Merger {
	private static final Log logger = LogFactory.getLog(Merger.class);

	/** Fields every object has, that a merge leaves alone (after the object radical). */
	private static final List SYSTEM_FIELDS = Arrays.asList(new String[] { "id", "creid", "modid", "crdt", "upd", "mbm", "mbs" });

	private FlContext context;

	private MergerPolicy policy;

	public Merger(FlContext context, MergerPolicy policy) {
		this.context = context;
		this.policy = policy;
	}

	/**
	 * Merges slave into master and returns master, saved.
	 */
	public BasicBean merge(BasicBean master, BasicBean slave) throws FrontlineException {
		String type = master.getSqlTableName();
		String masterID = null;
		String slaveID = null;
		// Both objects must have IDs, that is, both must be saved. A single ID on both sides is
		// refused, since the delete step would then remove the master itself.
		try {
			masterID = master.getID();
			slaveID = slave.getID();
		} catch (FieldNotInitializedException fnie) {
			throw new FrontlineException("[Merger.merge] both objects must be saved before a merge");
		}
		if (masterID.equals(slaveID))
			throw new FrontlineException("[Merger.merge] an object cannot be merged with itself");

		DataDictionary dico = context.getDataDictionary();
		ObjectsBean objBean = dico.getTable("sql", type);
		if (objBean == null)
			throw new FrontlineException("[Merger.merge] unknown object " + type);
		String radical = null;
		String objID = null;
		try {
			radical = objBean.getObjRadical();
			objID = objBean.getObjID();
		} catch (FieldNotInitializedException fnie) {
			throw new FrontlineException("[Merger.merge] incomplete dictionary for object " + type);
		}

		// fields of the master
		Vector fields = dico.getTableFields("sql", type, false, false);
		for (int i = 0; i < fields.size(); i++) {
			String fldSql = (String) fields.elementAt(i);
			// A field is skipped when its name is the radical followed by a system suffix,
			// ignoring case; e.g. with radical "Ent", "EntID" and "entCrdt" are skipped but
			// "EntName" is merged.
			if (fldSql == null || (fldSql.regionMatches(true, 0, radical, 0, radical.length())
					&& SYSTEM_FIELDS.contains(fldSql.substring(radical.length()).toLowerCase())))
				continue;
			String fldPolicy = policy.getPolicyFor(type, fldSql);
			try {
				Object masterValue = getValue(master, fldSql);
				Object slaveValue = getValue(slave, fldSql);
				Object value = mergeValues(fldPolicy, masterValue, slaveValue);
				// mergeValues returns the master's own object when nothing changes, so this
				// identity test only sets fields that really change.
				if (value != masterValue)
					master.setProperty(fldSql, value);
			} catch (Exception ex) {
				logger.warn("[Merger.merge] field " + type + "." + fldSql + " not merged : " + ex.getMessage());
			}
		}
		try {
			master.save();
		} catch (AccessDeniedException ade) {
			throw new FrontlineException("[Merger.merge] access denied while saving " + type + " " + masterID);
		}

		// References are moved only once the master is saved, and the slave is deleted only after
		// its references have been handled.
		moveLinks(dico, type, objID, masterID, slaveID);

		if (policy.getDelPolicyFor(type)) {
			try {
				slave.delete();
			} catch (AccessDeniedException ade) {
				throw new FrontlineException("[Merger.merge] access denied while deleting " + type + " " + slaveID);
			}
		}
		return master;
	}

	private static Object getValue(BasicBean bean, String fldSql) throws FrontlineException {
		try {
			return bean.getProperty(fldSql);
		} catch (FieldNotInitializedException fnie) {
			return null;
		}
	}

	private static boolean isEmpty(Object value) {
		return value == null || "".equals(value) || (value instanceof Vector && ((Vector) value).isEmpty());
	}

	/**
	 * The merged value of a field; the master's value object itself when it does not change.
	 */
	private static Object mergeValues(String fldPolicy, Object masterValue, Object slaveValue) {
		// FORCE takes the slave's value even when it is empty, so it can clear a field. Every
		// other policy first keeps whichever side is not empty, so only two non-empty values reach
		// UNION, ADD or AVERAGE.
		if (MergerPolicy.FORCE.equals(fldPolicy))
			return slaveValue;
		if (isEmpty(slaveValue))
			return masterValue;
		if (isEmpty(masterValue))
			return slaveValue;
		// e.g. master [a, b] and slave [b, c] give [a, b, c] under UNION and [a, b, b, c] under
		// ADD.
		if (MergerPolicy.UNION.equals(fldPolicy) && masterValue instanceof Vector && slaveValue instanceof Vector) {
			Vector result = new Vector((Vector) masterValue);
			for (int i = 0; i < ((Vector) slaveValue).size(); i++)
				if (!result.contains(((Vector) slaveValue).elementAt(i)))
					result.addElement(((Vector) slaveValue).elementAt(i));
			return result;
		}
		if (MergerPolicy.ADD.equals(fldPolicy)) {
			if (masterValue instanceof Vector && slaveValue instanceof Vector) {
				Vector result = new Vector((Vector) masterValue);
				result.addAll((Vector) slaveValue);
				return result;
			}
			if (masterValue instanceof Number && slaveValue instanceof Number)
				return toType(toBigDecimal(masterValue).add(toBigDecimal(slaveValue)), masterValue);
			if (masterValue instanceof String && slaveValue instanceof String)
				return masterValue + System.getProperty("line.separator") + slaveValue;
		}
		// e.g. AVERAGE of Integer 3 and 4 gives 3.5, rounded half up to Integer 4; dividing by 2
		// always has an exact decimal result, so the division cannot fail. Any pairing not handled
		// above, such as ADD on dates, keeps the master's value.
		if (MergerPolicy.AVERAGE.equals(fldPolicy) && masterValue instanceof Number && slaveValue instanceof Number)
			return toType(toBigDecimal(masterValue).add(toBigDecimal(slaveValue)).divide(new BigDecimal(2)), masterValue);
		return masterValue;
	}

	private static BigDecimal toBigDecimal(Object number) {
		// Going through toString keeps a Double's decimal text, e.g. 0.1 stays exactly 0.1 rather
		// than its binary approximation.
		return (number instanceof BigDecimal) ? (BigDecimal) number : new BigDecimal(number.toString());
	}

	/**
	 * The number in the class of model (whole numbers rounded half up).
	 */
	private static Object toType(BigDecimal number, Object model) {
		// e.g. 7.5 becomes 8 for an Integer model; a model of any other class, such as BigDecimal,
		// gets the BigDecimal itself.
		if (model instanceof Integer)
			return Integer.valueOf(number.setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
		if (model instanceof Long)
			return Long.valueOf(number.setScale(0, BigDecimal.ROUND_HALF_UP).longValue());
		if (model instanceof Short)
			return Short.valueOf(number.setScale(0, BigDecimal.ROUND_HALF_UP).shortValue());
		if (model instanceof Float)
			return Float.valueOf(number.floatValue());
		if (model instanceof Double)
			return Double.valueOf(number.doubleValue());
		return number;
	}

	/**
	 * Moves to the master the references of every field (of any object) that refers to this
	 * object type, or deletes the referring rows for a "field.link" DELETE policy.
	 */
	private void moveLinks(DataDictionary dico, String type, String objID, String masterID, String slaveID) throws FrontlineException {
		Connection cx = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			cx = context.getConnection();
			Vector links = new Vector();
			// Field rows whose FldFobID is this object's ID are the fields, of any object, that
			// point to this type; FldObjID names the object that holds each field.
			pstmt = cx.prepareStatement("SELECT FldSql, FldObjID, FldMultival FROM Field WHERE FldFobID = ?");
			pstmt.setString(1, objID);
			rs = pstmt.executeQuery();
			while (rs.next())
				links.addElement(new Object[] { rs.getString(1).trim(), rs.getString(2).trim(), Boolean.valueOf(rs.getBoolean(3)) });
			// The rows are read in full and the query closed before any update runs, so only one
			// statement is open at a time; nulling the variables keeps the finally block from
			// releasing them again.
			Utils.cleanUp(null, pstmt, rs);
			pstmt = null;
			rs = null;

			for (int i = 0; i < links.size(); i++) {
				Object[] link = (Object[]) links.elementAt(i);
				String fldSql = (String) link[0];
				boolean multival = ((Boolean) link[2]).booleanValue();
				ObjectsBean linkObj = dico.getTable("id", (String) link[1]);
				if (linkObj == null)
					continue;
				// The ".link" policy is looked up under the merged type, not the referring
				// object's type; with no policy the references are moved.
				String linkPolicy = policy.getPolicyFor(type, fldSql + ".link");
				if (MergerPolicy.KEEP.equals(linkPolicy))
					continue;
				// A multivalued field keeps its values in its own table, "Mva" plus the field
				// name, with one row per value in MvaText grouped by MvaColID; a single-valued
				// field is a column of the referring object's table.
				String table = multival ? "Mva" + fldSql : linkObj.getObjSql();
				String column = multival ? "MvaText" : fldSql;
				if (MergerPolicy.DELETE.equals(linkPolicy)) {
					execute(cx, "DELETE FROM " + table + " WHERE " + column + " = ?", new String[] { slaveID });
				} else {
					// a collection holding both keeps a single reference to the master
					if (multival)
						execute(cx, "DELETE FROM " + table + " WHERE MvaText = ? AND MvaColID IN (SELECT m.MvaColID FROM " + table
								+ " m WHERE m.MvaText = ?)", new String[] { slaveID, masterID });
					// e.g. a collection holding both slave and master has already lost its slave
					// row, so this update finds nothing there; a collection holding only the slave
					// gets the master instead.
					execute(cx, "UPDATE " + table + " SET " + column + " = ? WHERE " + column + " = ?", new String[] { masterID, slaveID });
				}
			}
		} catch (SQLException sqle) {
			throw new FrontlineException("[Merger.moveLinks] " + sqle.getMessage(), sqle);
		} catch (FieldNotInitializedException fnie) {
			throw new FrontlineException("[Merger.moveLinks] incomplete dictionary : " + fnie.getMessage());
		} finally {
			Utils.cleanUp(cx, pstmt, rs);
		}
	}

	private static void execute(Connection cx, String query, String[] params) throws SQLException {
		PreparedStatement pstmt = cx.prepareStatement(query);
		try {
			for (int i = 0; i < params.length; i++)
				pstmt.setString(i + 1, params[i]);
			pstmt.executeUpdate();
		} finally {
			pstmt.close();
		}
	}
}
