/*
 * Builds the extra SQL needed to transfer an Objects record. When the base class marks the record
 * as a creation, the inherited modification statements are followed by a CREATE TABLE named by the
 * source ObjSql, two foreign keys to Actor, and seven INSERTs into Field that describe the table's
 * system columns, all prefixed with ObjRadical. Rollback mirrors this by dropping the constraints
 * and then the table. getModificationSQL sets rad before createFieldsSystem resets cmp, and
 * createField reads both, so it only produces correct names and numbers after those steps. Every
 * statement ends with the _##SEP##_ marker.
 */
package com.miriro.frontline.transfer.objects;

import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;
import com.miriro.frontline.transfer.MiriroBaseMetaData;

import java.sql.Timestamp;
import java.util.ArrayList;

public class ObjectsMetaData extends MiriroBaseMetaData<ObjectsBean> {
	/**
	 * Running FldNum counter for the system fields; each createField call uses it and then
	 * advances it by one.
	 */
	private int cmp;
	/**
	 * Radical of the object being created. It stays null until getModificationSQL handles a
	 * creation, and it prefixes every FldSql that createField writes.
	 */
	private String rad = null;

	public ObjectsMetaData(FlContext context) {
		super(context);
		this.context = context;
	}

	/**
	 * @see com.miriro.frontline.transfer.MiriroBaseMetaData#getKeyFields()
	 */
	@Override
	public ArrayList<String> getKeyFields() {
		// Source and destination Objects records are matched on ObjSql alone.
		ArrayList<String> keyFields = new ArrayList<String>();
		keyFields.add("ObjSql");
		return keyFields;
	}

	/**
	 * @see com.miriro.frontline.transfer.MiriroBaseMetaData#getObjectName()
	 */
	@Override
	public String getObjectName() {
		return "Objects";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.miriro.frontline.transfer.MiriroBaseMetaData#getModificationSQL()
	 */
	@Override
	public String getModificationSQL() {
		StringBuilder modif = new StringBuilder();

		modif.append(super.getModificationSQL());

		// Updates get only the inherited SQL; the table and its Field rows are generated only for
		// a new object.
		if (isCreation) {
			rad = (srcData.get("ObjRadical")).toString();
			newObjMap.put("Objects_rad||" + (srcData.get("ObjSql")), rad); //nescessaire pour le setFields dans le field

			// The table statements come before the Field inserts, and rollback undoes only the
			// table part.
			modif.append(getSqlCreateTable());

			modif.append(createFieldsSystem(rad));
		}

		return modif.toString();
	}

	private String createFieldsSystem(String rad) {
		// Reset on every call, so each created object numbers its system fields 201 to 207,
		// whatever earlier calls did on this instance.
		cmp = 201;
		StringBuilder requeteFld = new StringBuilder();
		String fldTypTxt = null, fldTypTim = null, fldTypInt = null;
		// If any lookup fails, the error is logged and the remaining type ids stay null; the
		// inserts are still generated with a null type.
		try {
			fldTypTxt = dico.getRefIdByCode("FldFltId", "CHAR|VARCHAR|LONGVARCHAR|CLOB");
			fldTypTim = dico.getRefIdByCode("FldFltId", "TIMESTAMP");
			fldTypInt = dico.getRefIdByCode("FldFltId", "INTEGER");
		} catch (FrontlineException e) {
			logger.error("error when retrieve FldFltID ", e);
		}

		// Call order fixes FldNum: ID gets 201, CreID 202, and so on through Mbs at 207. With
		// radical "Cu", the stored names become CuID, CuCreID and so on.
		requeteFld.append("\n" + createField("ID", "ID", fldTypTxt));
		requeteFld.append("\n" + createField("CreID", "Creator", fldTypTxt));
		requeteFld.append("\n" + createField("ModID", "Updater", fldTypTxt));
		requeteFld.append("\n" + createField("CrDt", "Creation date", fldTypTim));
		requeteFld.append("\n" + createField("Upd", "Modification date", fldTypTim));
		requeteFld.append("\n" + createField("Mbm", "", fldTypInt));
		requeteFld.append("\n" + createField("Mbs", "", fldTypInt));
		return requeteFld.toString();
	}

	/**
	 * Returns one INSERT into Field for column rad+fldSql of the current object (FldObjID is the
	 * inherited ID), using a fresh factory id and FldStd true. Size and reference columns are
	 * chosen by the display label, not by fldSql.
	 */
	public String createField(String fldSql, String display, String type) {
		StringBuilder rtrn = new StringBuilder();
		rtrn.append(
				"INSERT INTO Field (FldID, FldObjID, FldSql, FldDisplay, FldFltID, FldNum, FldStd, FldSize, FldMultival, FldFobID, FldDelPolicy, FldOwner, ");
		rtrn.append("FldCriteria, FldAlterTable, FldCreID, FldModID, FldCrDt, FldUpd) ");
		rtrn.append("VALUES(");
		String fldId = null;
		try {
			// If the factory fails, fldId stays null and is formatted into the statement
			// unchanged.
			fldId = context.getIdFactory().getID();
		} catch (FrontlineException e) {
			logger.error("error when try to get new ID from factory : ", e);
		}
		rtrn.append(Utils.formatToSQL(context, fldId) + ", ");
		rtrn.append(Utils.formatToSQL(context, ID) + ", ");
		rtrn.append(Utils.formatToSQL(context, rad + fldSql) + ", ");
		rtrn.append(Utils.formatToSQL(context, display) + ", ");
		rtrn.append(Utils.formatToSQL(context, type) + ", ");
		// Post-increment: this row takes the current number and the next row gets one more.
		rtrn.append((cmp++) + ", ");
		rtrn.append(Utils.formatToSQL(context, true) + ", ");

		// "ID" gets size 16 with no reference. "Creator" and "Updater" get size 16 plus a
		// reference and a delete policy. Everything else, including Mbm and Mbs whose display is
		// empty, leaves size and reference null.
		if ("ID".equals(display)) {
			rtrn.append("16, "); // size
			rtrn.append(Utils.formatToSQL(context, false) + ", ");// multi
			rtrn.append("NULL, "); // fldFobID
			rtrn.append("NULL, "); // delPolicy
		} else if ("Creator".equals(display) || "Updater".equals(display)) {
			rtrn.append("16, "); // size
			rtrn.append(Utils.formatToSQL(context, false) + ", ");// multi
			String fobAct = null;
			try {
				// The id returned for ("rad", "Act") becomes FldFobID. If the lookup fails, the
				// trace is printed and the value stays null.
				fobAct = dico.getTable("rad", "Act").getID();
			} catch (FieldNotInitializedException e) {
				e.printStackTrace();
			} catch (FrontlineException e) {
				e.printStackTrace();
			}
			rtrn.append(Utils.formatToSQL(context, fobAct) + ", "); // fldFobID
			rtrn.append(Utils.formatToSQL(context, true) + ", "); // delPolicy
		} else {
			rtrn.append("NULL, " + Utils.formatToSQL(context, false) + ", "); // size, multi
			rtrn.append("NULL, NULL, "); // fldFobID, delPolicy
		}

		rtrn.append(Utils.formatToSQL(context, false) + ", ");// owner
		rtrn.append(Utils.formatToSQL(context, false) + ", ");// criteria
		rtrn.append(Utils.formatToSQL(context, false) + ", ");// alterTable
		// Creator and modifier are both the context's system id.
		rtrn.append(Utils.formatToSQL(context, context.getSystemID()) + ", ");
		rtrn.append(Utils.formatToSQL(context, context.getSystemID()) + ", ");
		// Each timestamp is taken separately, so the two dates can differ by a few milliseconds.
		rtrn.append(Utils.formatToSQL(context, new Timestamp(System.currentTimeMillis())) + ", ");
		rtrn.append(Utils.formatToSQL(context, new Timestamp(System.currentTimeMillis())) + ")\n");
		rtrn.append("_##SEP##_");
		return rtrn.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.miriro.frontline.transfer.MiriroBaseMetaData#getRollbackSQL()
	 */
	@Override
	public String getRollbackSQL() {
		StringBuilder rollBack = new StringBuilder();

		rollBack.append(super.getRollbackSQL());

		// Only a creation has a table to drop.
		if (isCreation) {
			rollBack.append(getSqlDropTable());
		}

		return rollBack.toString();
	}

	private String getSqlDropTable() {
		StringBuilder sqlRollback = new StringBuilder();

		// The constraints are dropped before the table, reversing creation order. Their names must
		// match the FK_<radical>CreID_Act and FK_<radical>ModID_Act names built in
		// getSqlCreateTable.
		sqlRollback.append("ALTER TABLE " + (srcData.get("ObjSql")) + " drop CONSTRAINT " + "FK_"
				+ (srcData.get("ObjRadical")).toString() + "CreID_Act\n" + "_##SEP##_");

		sqlRollback.append("ALTER TABLE " + (srcData.get("ObjSql")) + " drop CONSTRAINT " + "FK_"
				+ (srcData.get("ObjRadical")).toString() + "ModID_Act\n" + "_##SEP##_");

		sqlRollback.append("DROP TABLE " + (srcData.get("ObjSql")) + "\n" + "_##SEP##_");

		return sqlRollback.toString();
	}

	private String getSqlCreateTable() {
		boolean dbEnforcedIntegrity = false;
		// optionnal parameter
		try {
			String str = context.getContextParameter("DbmsEnforcedIntegrity");
			dbEnforcedIntegrity = "TRUE".equalsIgnoreCase(str) || "YES".equalsIgnoreCase(str)
					|| "1".equalsIgnoreCase(str);
		} catch (FrontlineException ex) {
			logger.error(
					"[createObject] Unable to get \"DbmsEnforcedIntegrity\" parameter from context.");
		}
		String radical = (srcData.get("ObjRadical")).toString();
		// ID is the primary key. CreID, ModID, CrDt and Upd are not null, while Mbm and Mbs are
		// nullable. Column types come from FieldBean.getSQLType for the generic type names.
		StringBuffer sqlQuery = new StringBuffer("CREATE TABLE ");
		sqlQuery.append(srcData.get("ObjSql"));
		sqlQuery.append(" (");
		sqlQuery.append(radical);
		sqlQuery.append("ID ");
		sqlQuery.append(FieldBean.getSQLType(context, "ID"));
		sqlQuery.append(" not null PRIMARY KEY, ");
		sqlQuery.append(radical);
		sqlQuery.append("CreID ");
		sqlQuery.append(FieldBean.getSQLType(context, "ID"));
		sqlQuery.append(" not null, ");
		sqlQuery.append(radical);
		sqlQuery.append("ModID ");
		sqlQuery.append(FieldBean.getSQLType(context, "ID"));
		sqlQuery.append(" not null, ");
		sqlQuery.append(radical);
		sqlQuery.append("CrDt ");
		sqlQuery.append(FieldBean.getSQLType(context, "TIMESTAMP"));
		sqlQuery.append(" not null, ");
		sqlQuery.append(radical);
		sqlQuery.append("Upd ");
		sqlQuery.append(FieldBean.getSQLType(context, "TIMESTAMP"));
		sqlQuery.append(" not null, ");
		sqlQuery.append(radical);
		sqlQuery.append("Mbm ");
		sqlQuery.append(FieldBean.getSQLType(context, "INTEGER"));
		sqlQuery.append(", ");
		sqlQuery.append(radical);
		sqlQuery.append("Mbs ");
		sqlQuery.append(FieldBean.getSQLType(context, "INTEGER"));
		sqlQuery.append(" ");
		sqlQuery.append(")");
		sqlQuery.append("\n").append("_##SEP##_");

		// The creator and modifier columns each point to Actor.ActID.
		sqlQuery.append("ALTER TABLE " + (srcData.get("ObjSql")) + " ADD CONSTRAINT FK_" + radical
				+ "CreID_Act FOREIGN KEY (" + radical + "CreID) REFERENCES Actor (ActID)\n" + "_##SEP##_");
		sqlQuery.append("ALTER TABLE " + (srcData.get("ObjSql")) + " ADD CONSTRAINT FK_" + radical
				+ "ModID_Act FOREIGN KEY (" + radical + "ModID) REFERENCES Actor (ActID)\n" + "_##SEP##_");

		return sqlQuery.toString();
	}

	@Override
	public ArrayList<String> getIgnoreFields() {
		// ObjTyoID is the only field returned in the ignore list.
		return convertToArrayList("ObjTyoID");
	}

}
