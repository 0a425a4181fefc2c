package com.miriro.frontline.fulltextsearch;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.solr.common.SolrInputDocument;

/**
 * Builds the description of a full-text index from the data dictionary: which objects are indexed
 * and which of their fields, namely the fields that have an index policy (FldIndexPolicy). A core
 * named like an object (its SQL name) indexes that object only; any other core all of them.
 * <p>
 * The description is handed to the core's SolrInterface, which uses it from its next
 * reloadDescription (or core reload), or at once when it had none yet.
 */
public class DescriptionGenerator {

	private static final Log logger = LogFactory.getLog(DescriptionGenerator.class);

	public void buildIndexDescription(FlRequest flRequest, String core) throws FrontlineException {
		FlContext ctx = flRequest.getContext();
		if (ctx == null) throw new FrontlineException("[DescriptionGenerator.buildIndexDescription()] no context for the request");
		SolrInterface.factory(core).setDescription(ctx, build(ctx, core));
	}

	private Vector<Entity> build(FlContext ctx, String core) throws FrontlineException {
		DataDictionary dict = ctx.getDataDictionary();
		// Null when no object has the core's name as its SQL name; in that case every object is
		// kept below.
		ObjectsBean only = dict.getTable("sql", core);

		// indexed field names by object ID, in field order
		Map<String, Vector<String>> fieldsByObject = new LinkedHashMap<String, Vector<String>>();
		Connection con = null;
		Statement st = null;
		ResultSet rs = null;
		try {
			con = ctx.getConnection();
			st = con.createStatement();
			// The ordering groups each object's fields together in FldNum order, and the
			// LinkedHashMap keeps the objects in FldObjID order.
			rs = st.executeQuery("SELECT FldObjID, FldSql FROM Field WHERE FldIndexPolicy IS NOT NULL ORDER BY FldObjID, FldNum");
			while (rs.next()) {
				// IDs and names are trimmed before they are used as map keys, dictionary lookups
				// and column names.
				String objID = rs.getString(1).trim();
				Vector<String> fields = fieldsByObject.get(objID);
				if (fields == null) {
					fields = new Vector<String>();
					fieldsByObject.put(objID, fields);
				}
				fields.add(rs.getString(2).trim());
			}
		} catch (SQLException e) {
			throw new FrontlineException("[DescriptionGenerator.build()] cannot read the indexed fields: " + e.getMessage(), e);
		} finally {
			// Runs whether or not the read succeeded, releasing the connection, statement and
			// result set.
			Utils.cleanUp(con, st, rs);
		}

		Vector<Entity> entities = new Vector<Entity>();
		for (Map.Entry<String, Vector<String>> e : fieldsByObject.entrySet()) {
			ObjectsBean obj = dict.getTable("id", e.getKey());
			// Skips objects the dictionary does not know and, for a single-object core, every
			// other object.
			if (obj == null || (only != null && !e.getKey().equals(only.getObjID()))) continue;
			String radical = obj.getObjRadical();
			Entity entity = new Entity();
			entity.objSql = obj.getObjSql();
			// For example radical "Cus" gives the ID column CusID, update column CusUpd and
			// language column CusLngID.
			entity.idColumn = radical + "ID";
			if (dict.getFieldByName(entity.idColumn) == null) {
				logger.warn("[DescriptionGenerator] " + entity.objSql + " has no field " + entity.idColumn + ": not indexed");
				continue;
			}
			// Without CusUpd the entity keeps updColumn null, and SolrInterface then rereads all
			// of its rows even on a delta run.
			if (dict.getFieldByName(radical + "Upd") != null) entity.updColumn = radical + "Upd";
			// The language column is used only when it is a reference field, that is when it names
			// a target table.
			if (isRef(dict.getFieldByName(radical + "LngID"))) entity.lngColumn = radical + "LngID";
			for (String name : e.getValue()) {
				FieldBean fld = dict.getFieldByName(name);
				// multivalued fields are not columns of the object's table
				if (fld == null || isMultival(fld)) continue;
				entity.fields.add(name);
				if (isRef(fld)) entity.refFields.add(name);
			}
			// An object whose indexed fields were all skipped is left out entirely.
			if (!entity.fields.isEmpty()) entities.add(entity);
		}
		logger.info("[DescriptionGenerator] core " + core + ": " + entities.size() + " object(s) indexed");
		return entities;
	}

	private static boolean isRef(FieldBean fld) {
		try {
			// A field counts as a reference when it names a target table; a null field or one
			// whose table ID is not initialized counts as no reference.
			return fld != null && fld.getFldTabID() != null;
		} catch (FieldNotInitializedException e) {
			return false;
		}
	}

	private static boolean isMultival(FieldBean fld) {
		try {
			return fld.isFldMultival();
		} catch (FieldNotInitializedException e) {
			return false;
		}
	}

	/**
	 * One indexed object: its table, ID, last update and language columns, and the indexed fields
	 * (reference fields are indexed by their display value).
	 */
	static class Entity {
		String objSql;
		String idColumn;
		String updColumn;
		String lngColumn;
		Vector<String> fields = new Vector<String>();
		Vector<String> refFields = new Vector<String>();

		/** The rows to index; with since, those updated since then (one parameter). */
		String selectQuery(boolean since) {
			StringBuilder q = new StringBuilder("SELECT ").append(idColumn);
			if (lngColumn != null) q.append(", ").append(lngColumn);
			for (String f : fields) q.append(", ").append(f);
			q.append(" FROM ").append(objSql);
			// Callers pass true only when updColumn is set; the single parameter is the start of
			// the last run.
			if (since) q.append(" WHERE ").append(updColumn).append(" >= ?");
			return q.toString();
		}

		/** The document of the current row: id, meta_cat (the object), meta_lng, the fields and meta_text (all of them). */
		SolrInputDocument toDocument(DataDictionary dict, ResultSet rs) throws SQLException, FrontlineException {
			SolrInputDocument doc = new SolrInputDocument();
			doc.addField("id", rs.getString(idColumn).trim());
			doc.addField(SolrInterface.CATEGORY_FIELD, objSql);
			if (lngColumn != null && rs.getString(lngColumn) != null) {
				// meta_lng receives the reference code of the language, not the stored ID.
				doc.addField(SolrInterface.LANGUAGE_FIELD, dict.getRefCode(lngColumn, rs.getString(lngColumn).trim()));
			}
			StringBuilder text = new StringBuilder();
			for (String f : fields) {
				String value = rs.getString(f);
				// Null and blank values are left out of both their own field and meta_text.
				if (value == null || value.trim().length() == 0) continue;
				value = value.trim();
				if (refFields.contains(f)) {
					Object disp = dict.getRefDisp(f, value);
					// When the dictionary has no display value, the raw reference value is indexed
					// instead.
					if (disp != null) value = disp.toString();
				}
				doc.addField(f, value);
				// Each value takes its own line in meta_text, e.g. "Dupont\nParis\n".
				text.append(value).append('\n');
			}
			doc.addField(SolrInterface.TEXT_FIELD, text.toString());
			return doc;
		}
	}
}
