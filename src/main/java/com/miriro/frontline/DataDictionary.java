/*
 * Caches a context's dictionary in memory and answers lookups from it. reload fills a fresh Data
 * through five loaders in a fixed order and publishes it with one write to a volatile field. It
 * then builds the automation trigger map separately, where a failure is only logged. Every
 * reference call goes through getRefTable to resolve its table key, then getRefValue for one value
 * or buildList for a list. RefRow.get picks the column and, for Te columns, the translation. The
 * public overloads differ only in the column and in where the language comes from.
 */
package com.miriro.frontline;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The data dictionary of one context: the objects (table Objects), their fields (Field), the
 * reference tables (Tables), their values (RefValues) with their translations (RefLocale), and the
 * automation triggers. The constructor reads nothing; reload() reads all of it from the database
 * and swaps it in at once, so readers see either the old or the new dictionary.
 * <p>
 * A reference table is named by its radical (e.g. "Lna"), its ID, its name, or the name of a field
 * bound to it (e.g. "ActLngPrinc"). A column is "Val" (the code), "Te1".."Te3", "Nu1".."Nu3"
 * (Double), "Da1".."Da3" (Date) or "Pos" (Integer), in any case. Lists are ordered by RefPos.
 */
public class DataDictionary {

	private static final Log logger = LogFactory.getLog(DataDictionary.class);

	/**
	 * Source of the connections for each load; it is also passed to every ObjectsBean and
	 * FieldBean built.
	 */
	private FlContext context = null;

	/**
	 * Current snapshot, replaced whole by reload and never changed afterwards. Being volatile, a
	 * reader on another thread sees a new Data as soon as it is assigned.
	 */
	private volatile Data data = new Data();

	/**
	 * Object ID to (operation Te1 text to Vector of rule IDs). It stays empty until reload reads
	 * AutomationTrigger, and reload replaces it whole instead of filling it in place.
	 */
	private Hashtable hashAutomationTrigger = new Hashtable();

	/**
	 * Reads nothing, so lookups find empty maps, and reference lookups throw, until reload has run
	 * once.
	 */
	public DataDictionary(FlContext context) {
		this.context = context;
	}

	/**
	 * Reads the whole dictionary from the database.
	 */
	public synchronized void reload() throws FrontlineException {
		// synchronized keeps two reloads from interleaving. All tables go into a fresh Data, so a
		// failure leaves the published one untouched.
		Data newData = new Data();
		Hashtable newTriggers = new Hashtable();
		Connection con = null;
		try {
			con = context.getConnection();
			loadObjects(con, newData);
			loadFields(con, newData);
			loadTables(con, newData);
			// The order is needed: loadRefValues attaches each value to a table already in
			// tablesByID, and loadRefLocales finds its value in refsByID. Run earlier, they would
			// find nothing and drop their rows.
			loadRefValues(con, newData);
			loadRefLocales(con, newData);
		} catch (SQLException e) {
			// An SQL failure ends the reload before data is replaced, so callers keep the previous
			// dictionary; only the message is carried into the FrontlineException.
			throw new FrontlineException("[DataDictionary.reload()] unable to load the dictionary (" + e.getMessage() + ")");
		} finally {
			Utils.cleanUp(con, null, null);
		}
		// Published before the triggers load, so a trigger failure never withholds the new
		// dictionary.
		data = newData;
		// the triggers are optional: a base without the table keeps an empty cache
		try {
			con = context.getConnection();
			// Reads the new Data's values, so each trigger's operation resolves against the same
			// load.
			loadAutomationTriggers(con, newData, newTriggers);
		} catch (SQLException e) {
			logger.warn("[DataDictionary.reload()] automation triggers not loaded: " + e.getMessage());
		} finally {
			Utils.cleanUp(con, null, null);
		}
		// Assigned even after a failure; the map then holds whatever rows were read before the
		// error, possibly none.
		hashAutomationTrigger = newTriggers;
	}

	private void loadObjects(Connection con, Data d) throws SQLException, FrontlineException {
		// Each row gives one ObjectsBean filed three ways: by trimmed ObjID as is, and by ObjSql
		// and ObjRadical lowercased. A later row with the same key replaces the earlier one.
		PreparedStatement ps = con.prepareStatement("SELECT * FROM Objects");
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				ObjectsBean obj = new ObjectsBean(context);
				obj.populateStandardsFromRS(rs);
				// Hashtable refuses null keys, so every row needs an ObjID.
				String id = trim(rs.getString("ObjID"));
				d.objectsByID.put(id, obj);
				putLower(d.objectsBySql, rs.getString("ObjSql"), obj);
				putLower(d.objectsByRad, rs.getString("ObjRadical"), obj);
			}
		} finally {
			Utils.cleanUp(null, ps, rs);
		}
	}

	private void loadFields(Connection con, Data d) throws SQLException, FrontlineException {
		// Sorted by object, then FldNum, so each per-object Vector ends up in FldNum order without
		// further sorting.
		PreparedStatement ps = con.prepareStatement("SELECT * FROM Field ORDER BY FldObjID, FldNum");
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				FieldBean fld = new FieldBean(context);
				fld.populateStandardsFromRS(rs);
				String id = trim(rs.getString("FldID"));
				String objID = trim(rs.getString("FldObjID"));
				d.fieldsByID.put(id, fld);
				putLower(d.fieldsByName, rs.getString("FldSql"), fld);
				String tabID = trim(rs.getString("FldTabID"));
				// Only fields bound to a reference table get an entry, keyed by lowercased FldSql,
				// so that getRefTable can resolve a table from a field name.
				if (tabID != null && rs.getString("FldSql") != null)
					d.fieldTabIDs.put(rs.getString("FldSql").trim().toLowerCase(), tabID);
				// A field without FldObjID is still found by ID and name, but it belongs to no
				// object's list.
				if (objID != null) {
					Vector v = (Vector) d.fieldsByObjID.get(objID);
					if (v == null) {
						v = new Vector();
						d.fieldsByObjID.put(objID, v);
					}
					v.addElement(fld);
				}
			}
		} finally {
			Utils.cleanUp(null, ps, rs);
		}
	}

	private void loadTables(Connection con, Data d) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT * FROM Tables");
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				RefTable t = new RefTable();
				t.id = trim(rs.getString("TabID"));
				t.name = trim(rs.getString("TabName"));
				t.radical = trim(rs.getString("TabRadical"));
				// The display column is te1 when TabT1 is set, else nu1 if TabN1 is set, else da1
				// if TabD1 is set. With all three null it stays te1.
				if (rs.getString("TabT1") == null) {
					if (rs.getString("TabN1") != null)
						t.displayColumn = "nu1";
					else if (rs.getString("TabD1") != null)
						t.displayColumn = "da1";
				}
				d.tablesByID.put(t.id, t);
				putLower(d.tablesByRad, t.radical, t);
				putLower(d.tablesByName, t.name, t);
			}
		} finally {
			Utils.cleanUp(null, ps, rs);
		}
	}

	private void loadRefValues(Connection con, Data d) throws SQLException {
		// Sorted by table, then RefPos, so each table's rows Vector is in RefPos order, which the
		// lists and getRefIdByCode rely on.
		PreparedStatement ps = con.prepareStatement("SELECT * FROM RefValues ORDER BY RefTabID, RefPos");
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				RefRow r = new RefRow();
				r.id = trim(rs.getString("RefID"));
				r.tabID = trim(rs.getString("RefTabID"));
				r.val = trim(rs.getString("RefVal"));
				for (int i = 0; i < 3; i++) {
					r.te[i] = trim(rs.getString("RefTe" + (i + 1)));
					// getDouble returns 0 for SQL NULL; the wasNull test keeps a missing number as
					// null instead of 0.0.
					double nu = rs.getDouble("RefNu" + (i + 1));
					r.nu[i] = rs.wasNull() ? null : new Double(nu);
					// The Timestamp is copied into a java.util.Date holding the same millisecond.
					java.sql.Timestamp da = rs.getTimestamp("RefDa" + (i + 1));
					r.da[i] = (da == null) ? null : new Date(da.getTime());
				}
				r.end = rs.getBoolean("RefEnd");
				int pos = rs.getInt("RefPos");
				// Same wasNull test: a missing RefPos stays null instead of becoming 0.
				r.pos = rs.wasNull() ? null : new Integer(pos);
				d.refsByID.put(r.id, r);
				// A value of an unknown table is still found by ID through refsByID, but it
				// appears in no list.
				RefTable t = (RefTable) d.tablesByID.get(r.tabID);
				if (t != null)
					t.rows.addElement(r);
			}
		} finally {
			Utils.cleanUp(null, ps, rs);
		}
	}

	private void loadRefLocales(Connection con, Data d) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT RelRefID, RelLngID, RelTe1, RelTe2, RelTe3 FROM RefLocale");
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				RefRow r = (RefRow) d.refsByID.get(trim(rs.getString("RelRefID")));
				String lngID = trim(rs.getString("RelLngID"));
				// Translations of unknown values, or without a language, are dropped. A second row
				// for the same value and language replaces the first.
				if (r == null || lngID == null)
					continue;
				// Stored as a three-slot array matching te, so RefRow.get can take slot i for
				// Te(i+1).
				r.locales.put(lngID, new String[] { trim(rs.getString("RelTe1")), trim(rs.getString("RelTe2")),
						trim(rs.getString("RelTe3")) });
			}
		} finally {
			Utils.cleanUp(null, ps, rs);
		}
	}

	/**
	 * Fills the trigger cache: object ID, then the operation's display (Aop, Te1), then a Vector of
	 * rule IDs.
	 */
	private void loadAutomationTriggers(Connection con, Data d, Hashtable h) throws SQLException {
		PreparedStatement ps = con.prepareStatement("SELECT TrgObjID, TrgAopID, TrgRulID FROM AutomationTrigger");
		ResultSet rs = null;
		try {
			rs = ps.executeQuery();
			while (rs.next()) {
				String objID = trim(rs.getString("TrgObjID"));
				RefRow aop = (RefRow) d.refsByID.get(trim(rs.getString("TrgAopID")));
				String rulID = trim(rs.getString("TrgRulID"));
				// A trigger is kept only with an object, a rule and an operation value that has
				// Te1 text, since Te1 is the key getRuleID looks up. Example: rows (12, an aop
				// whose Te1 is create, R1) and (12, the same aop, R2) give {12: {create: [R1,
				// R2]}}.
				if (objID == null || aop == null || aop.te[0] == null || rulID == null)
					continue;
				Hashtable hh = (Hashtable) h.get(objID);
				if (hh == null) {
					hh = new Hashtable();
					h.put(objID, hh);
				}
				Vector v = (Vector) hh.get(aop.te[0]);
				if (v == null) {
					v = new Vector();
					hh.put(aop.te[0], v);
				}
				v.addElement(rulID);
			}
		} finally {
			Utils.cleanUp(null, ps, rs);
		}
	}

	// ------------------------------------------------------------------ objects and fields

	/**
	 * Returns the object named by its "id", "sql" name or "rad"ical, or null when there is none.
	 */
	public ObjectsBean getTable(String kind, String name) throws FrontlineException {
		// A null name returns null before kind is checked, so even an unknown kind does not throw
		// then.
		if (name == null)
			return null;
		Data d = data;
		// IDs match after trimming with their case kept. SQL names and radicals match in any case,
		// because they were stored lowercased.
		if ("id".equalsIgnoreCase(kind))
			return (ObjectsBean) d.objectsByID.get(name.trim());
		if ("sql".equalsIgnoreCase(kind))
			return (ObjectsBean) d.objectsBySql.get(name.trim().toLowerCase());
		if ("rad".equalsIgnoreCase(kind))
			return (ObjectsBean) d.objectsByRad.get(name.trim().toLowerCase());
		throw new FrontlineException("[DataDictionary.getTable()] unknown kind of table name: " + kind);
	}

	public FieldBean getFieldByName(String name) throws FrontlineException {
		// Matches in any case, since loadFields stored the names lowercased; a duplicate FldSql
		// leaves the last loaded field.
		return name == null ? null : (FieldBean) data.fieldsByName.get(name.trim().toLowerCase());
	}

	public FieldBean getFieldByID(String id) throws FrontlineException {
		// IDs are trimmed, but their case must match.
		return id == null ? null : (FieldBean) data.fieldsByID.get(id.trim());
	}

	/**
	 * Returns the fields of an object, in FldNum order: the FieldBeans, or their SQL names when
	 * asBeans is false; only the non-standard ones when customOnly is true.
	 */
	public Vector getTableFields(String kind, String name, boolean asBeans, boolean customOnly)
			throws FrontlineException {
		// An unknown object throws here, while a known object with no fields gives an empty
		// Vector.
		ObjectsBean obj = getTable(kind, name);
		if (obj == null)
			throw new FrontlineException("[DataDictionary.getTableFields()] unknown table " + kind + " " + name);
		Vector result = new Vector();
		Vector fields = (Vector) data.fieldsByObjID.get(obj.getObjID());
		if (fields == null)
			return result;
		for (int i = 0; i < fields.size(); i++) {
			FieldBean fld = (FieldBean) fields.elementAt(i);
			if (customOnly && fld.isFldStd())
				continue;
			// The cast to Object lets the conditional yield either the bean or its String name.
			result.addElement(asBeans ? (Object) fld : fld.getFldSql());
		}
		return result;
	}

	// ------------------------------------------------------------------ references

	public String getRefIdByCode(String table, String code) throws FrontlineException {
		return getRefIdByCode(table, null, code);
	}

	/**
	 * Returns the ID of the first value (in RefPos order) whose column equals the given value,
	 * ignoring case; the column is the code when null or when it names no reference column.
	 * Ended values count.
	 */
	public String getRefIdByCode(String table, String column, String value) throws FrontlineException {
		// The table is resolved first, so an unknown table throws even when value is null.
		RefTable t = getRefTable(table);
		if (value == null)
			return null;
		for (int i = 0; i < t.rows.size(); i++) {
			RefRow r = (RefRow) t.rows.elementAt(i);
			// Example: with column Nu1, the value "2" never matches a number 2, because
			// Double.toString gives "2.0". The value must be written the way the column's toString
			// renders it.
			Object v = r.get(column == null || !RefRow.isColumn(column) ? "val" : column, null);
			if (v != null && value.equalsIgnoreCase(v.toString()))
				return r.id;
		}
		return null;
	}

	public String getRefCode(String table, String refID) throws FrontlineException {
		return getRefCode(table, null, refID);
	}

	public String getRefCode(String table, String column, String refID) throws FrontlineException {
		// Here a null column means the code, not the table's display column as in getRefDisp. An
		// unknown column throws from RefRow.get.
		Object v = getRefValue(table, column == null ? "val" : column, refID, null);
		return v == null ? null : v.toString();
	}

	public Object getRefDisp(String table, String refID) throws FrontlineException {
		// Uses the table's display column, with no translation.
		return getRefValue(table, null, refID, null);
	}

	public Object getRefDisp(String table, String column, String refID) throws FrontlineException {
		return getRefValue(table, column, refID, null);
	}

	public Object getRefDisp(HttpSession session, String table, String refID) throws FrontlineException {
		// Te columns come in the session's language when a translation exists, else as the base
		// text.
		return getRefValue(table, null, refID, getLanguageID(session));
	}

	public Object getRefDisp(HttpSession session, String table, String column, String refID) throws FrontlineException {
		return getRefValue(table, column, refID, getLanguageID(session));
	}

	public Object getRefDisp(FlLocale locale, String table, String refID) throws FrontlineException {
		// A null locale gives the untranslated value.
		return getRefValue(table, null, refID, locale == null ? null : locale.getLanguageID());
	}

	public Object getRefDisp(FlLocale locale, String table, String column, String refID) throws FrontlineException {
		return getRefValue(table, column, refID, locale == null ? null : locale.getLanguageID());
	}

	public Integer getRefPos(String table, String refID) throws FrontlineException {
		// Null when the value is unknown or has no RefPos.
		return (Integer) getRefValue(table, "pos", refID, null);
	}

	/**
	 * Rows [ID, display value] of the values still in use, in RefPos order.
	 */
	public Vector getRefList(String table) throws FrontlineException {
		// Each row is a two-element Vector; the value comes from the table's display column.
		return buildList(table, null, null, false);
	}

	/**
	 * Rows [ID, display value]; with all, the ended values are listed too.
	 */
	public Vector getRefList(String table, boolean all) throws FrontlineException {
		return buildList(table, null, null, all);
	}

	public Vector getRefList(String table, String column) throws FrontlineException {
		// Rows [ID, value of that column], for values still in use only.
		return buildList(table, column, null, false);
	}

	public Vector getRefList(HttpSession session, String table) throws FrontlineException {
		return buildList(table, null, getLanguageID(session), false);
	}

	public Vector getRefList(HttpSession session, String table, String column) throws FrontlineException {
		return buildList(table, column, getLanguageID(session), false);
	}

	public Vector getRefList(FlLocale locale, String table) throws FrontlineException {
		return buildList(table, null, locale == null ? null : locale.getLanguageID(), false);
	}

	public Vector getRefList(FlLocale locale, String table, String column) throws FrontlineException {
		return buildList(table, column, locale == null ? null : locale.getLanguageID(), false);
	}

	/**
	 * Rows [ID, code] of the values still in use, in RefPos order.
	 */
	public Vector getRefCodeList(String table) throws FrontlineException {
		return buildList(table, "val", null, false);
	}

	public Vector getRefCodeList(String table, boolean all) throws FrontlineException {
		return buildList(table, "val", null, all);
	}

	/**
	 * Rows [ID, column value]; a null column gives the code.
	 */
	public Vector getRefCodeList(String table, String column) throws FrontlineException {
		return buildList(table, column == null ? "val" : column, null, false);
	}

	public Vector getRefCodeList(String table, String column, boolean all) throws FrontlineException {
		return buildList(table, column == null ? "val" : column, null, all);
	}

	// ------------------------------------------------------------------ automation triggers

	/**
	 * Returns the IDs of the rules triggered on the object (SQL name) by the operation, or null.
	 */
	public Vector getRuleID(String objSql, String operation) throws FrontlineException {
		ObjectsBean obj = getTable("sql", objSql);
		// The object is resolved by SQL name in any case. The operation must equal the Te1 text of
		// the operation value exactly, case included, as loadAutomationTriggers keyed it.
		if (obj == null || operation == null)
			return null;
		// Reads the field on each call, so a reload in between is seen at once. Null comes back
		// when the object or the operation has no trigger.
		Hashtable hh = (Hashtable) hashAutomationTrigger.get(obj.getObjID());
		return hh == null ? null : (Vector) hh.get(operation);
	}

	public Hashtable getHashAutomationTrigger() {
		// The live map, not a copy: changes made through it are seen by getRuleID until the next
		// reload replaces it.
		return hashAutomationTrigger;
	}

	public void setHashAutomationTrigger(Hashtable hashAutomationTrigger) {
		// Replaces the map getRuleID reads; the next reload replaces it again.
		this.hashAutomationTrigger = hashAutomationTrigger;
	}

	// ------------------------------------------------------------------ internals

	private Object getRefValue(String table, String column, String refID, String lngID) throws FrontlineException {
		// The table is resolved to check that it exists and to supply the display column. The
		// value itself is looked up by ID among all tables, so a refID of another table still
		// gives its value.
		RefTable t = getRefTable(table);
		if (refID == null)
			return null;
		RefRow r = (RefRow) data.refsByID.get(refID.trim());
		if (r == null)
			return null;
		// Example: for a table whose TabT1 is null and TabN1 is set, the display column is nu1, so
		// a null column returns the Double nu[0].
		return r.get(column == null ? t.displayColumn : column, lngID);
	}

	private Vector buildList(String table, String column, String lngID, boolean all) throws FrontlineException {
		RefTable t = getRefTable(table);
		String col = (column == null) ? t.displayColumn : column;
		Vector result = new Vector();
		for (int i = 0; i < t.rows.size(); i++) {
			RefRow r = (RefRow) t.rows.elementAt(i);
			// Ended values are left out unless all is true; the RefPos order of the rows is kept.
			if (r.end && !all)
				continue;
			Vector row = new Vector();
			row.addElement(r.id);
			// An unknown column throws here, on the first row. An empty table gives an empty list
			// for any column.
			row.addElement(r.get(col, lngID));
			result.addElement(row);
		}
		return result;
	}

	/**
	 * Finds a reference table by radical, ID, bound field name or name.
	 */
	private RefTable getRefTable(String key) throws FrontlineException {
		Data d = data;
		RefTable t = null;
		if (key != null) {
			String k = key.trim();
			// Lookup order: radical in any case, ID as given, name of a bound field in any case,
			// then table name in any case. The first hit wins, so a radical that equals another
			// table's name picks the radical's table.
			t = (RefTable) d.tablesByRad.get(k.toLowerCase());
			if (t == null)
				t = (RefTable) d.tablesByID.get(k);
			if (t == null) {
				String tabID = (String) d.fieldTabIDs.get(k.toLowerCase());
				if (tabID != null)
					t = (RefTable) d.tablesByID.get(tabID);
			}
			if (t == null)
				t = (RefTable) d.tablesByName.get(k.toLowerCase());
		}
		// A null key also ends here.
		if (t == null)
			throw new FrontlineException("[DataDictionary] unknown reference table: " + key);
		return t;
	}

	private static String getLanguageID(HttpSession session) {
		// The language ID kept under the session attribute actorLng; null when absent, which means
		// no translation.
		return session == null ? null : (String) session.getAttribute("actorLng");
	}

	private static String trim(String s) {
		return s == null ? null : s.trim();
	}

	private static void putLower(Hashtable h, String key, Object value) {
		// Null keys are skipped, since Hashtable refuses them. Stored keys are trimmed and
		// lowercased, so lookups must lowercase their input the same way.
		if (key != null)
			h.put(key.trim().toLowerCase(), value);
	}

	/** All the maps of one load. */
	private static class Data {
		/**
		 * Filled only inside reload before being published, so readers never see a half-filled
		 * map.
		 */
		Hashtable objectsByID = new Hashtable();
		Hashtable objectsBySql = new Hashtable();
		Hashtable objectsByRad = new Hashtable();
		Hashtable fieldsByID = new Hashtable();
		Hashtable fieldsByName = new Hashtable();
		Hashtable fieldsByObjID = new Hashtable();
		Hashtable fieldTabIDs = new Hashtable();
		Hashtable tablesByID = new Hashtable();
		Hashtable tablesByRad = new Hashtable();
		Hashtable tablesByName = new Hashtable();
		Hashtable refsByID = new Hashtable();
	}

	private static class RefTable {
		String id;
		String name;
		String radical;
		/**
		 * The column shown when a caller gives none; loadTables may switch it to nu1 or da1.
		 */
		String displayColumn = "te1";
		/**
		 * RefRows of this table in RefPos order, ended ones included.
		 */
		Vector rows = new Vector();
	}

	private static class RefRow {
		String id;
		String tabID;
		String val;
		String[] te = new String[3];
		Double[] nu = new Double[3];
		Date[] da = new Date[3];
		/**
		 * True for an ended value: left out of lists unless all is asked, but still found by ID
		 * and by code.
		 */
		boolean end;
		Integer pos;
		/** language ID to translated Te1..Te3 */
		Hashtable locales = new Hashtable();

		static boolean isColumn(String column) {
			// An optional ref prefix, then an optional known column. "RefTe2", "code", and even ""
			// or "ref" (meaning the code) pass; "Te4" or "label" do not.
			return column.trim().toLowerCase().matches("(ref)?(val|code|id|pos|(te|nu|da)[1-3])?");
		}

		Object get(String column, String lngID) throws FrontlineException {
			String c = column.trim().toLowerCase();
			// Drops the prefix, so "RefNu1" and "nu1" are the same column.
			if (c.startsWith("ref"))
				c = c.substring(3);
			if (c.length() == 0 || "val".equals(c) || "code".equals(c))
				return val;
			if ("id".equals(c))
				return id;
			if ("pos".equals(c))
				return pos;
			if (c.length() == 3 && c.charAt(2) >= '1' && c.charAt(2) <= '3') {
				// Maps the digit to a slot: "te2" gives 1.
				int i = c.charAt(2) - '1';
				if (c.startsWith("te")) {
					String[] loc = (lngID == null) ? null : (String[]) locales.get(lngID);
					// The translated text when this language has one for that slot, else the base
					// text.
					return (loc != null && loc[i] != null) ? loc[i] : te[i];
				}
				if (c.startsWith("nu"))
					return nu[i];
				if (c.startsWith("da"))
					return da[i];
			}
			throw new FrontlineException("[DataDictionary] unknown reference column: " + column);
		}
	}
}
