/*
 * Maps one row of the table named by SQL_TABLE_NAME onto an abstract bean. Subclasses supply the
 * standard columns, and custom fields from the data dictionary live in three shared stores that
 * consistencyCheck keeps in step. Loading runs populateFromRS: an access check, the preLoad hooks,
 * standard then custom columns, a snapshot of watched fields, then the postLoad hooks. Saving
 * builds INSERT or UPDATE text from saveStandards and saveCustoms, then syncs the Mva<field>
 * satellite tables, publishes a wall event, logs history against the snapshot and notifies the SLA
 * manager. Access checks chain the licence manager, a creator grace period, allowed and denied
 * roles, owner and default pseudo-roles, then partitions for READ and EDIT. Static list, listSQL,
 * listSummary and lookup helpers query tables without a bean instance, and an optional
 * <CustomPackage>.<table>BeanExtension class found by reflection adds hooks around load, save and
 * delete.
 */
package com.miriro.frontline;

import com.miriro.frontline.helper.FusionBeanException;
import com.miriro.frontline.helper.custom.ActorHelper;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanEventMessage;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTask;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTaskFactory;
import com.miriro.frontline.messaging.impl.beantask.MessagingBeanTaskPublisher;
import com.miriro.frontline.partition.Partition;
import com.miriro.frontline.sla.SLAWatchedObject;
import com.miriro.frontline.wall.WallEvent;
import com.miriro.frontline.wall.manager.WallManager;
import com.miriro.frontline.wall.manager.WallPublisher;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base for persisted beans. Custom fields live in customProperties, frontline-object
 * custom fields in frontlineObjectCustomProperties, and the names of custom fields read as null in
 * nullProperties.
 * <p>
 * Base class of the beans which correspond to an entity in the Frontline database.
 * <p>
 * Base for data-dictionary beans: loads standard and custom fields from a request or a result set,
 * then runs load hooks and optional extension classes.
 * <p>
 * Base for beans stored in the table named by SQL_TABLE_NAME; subclasses supply the standard
 * columns and the pre/post hooks, and optional static hooks are looked up by table name.
 * <p>
 * Base for beans carrying custom properties checked against the data dictionary. A property name
 * is either in customProperties with its value, or in nullProperties when explicitly null.
 * frontlineObjectCustomProperties maps a field to the bean name of the object it references.
 * <p>
 * Class BasicBean.<br>
 * Base class for all Beans objects.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BasicBean implements Serializable, Cloneable {
	private static final Log logger = LogFactory.getLog(BasicBean.class);
	
	// 3,600,000 ms is 60 × 60 × 1000. enforceAccessNoSessionRight multiplies the creator grace
	// delay by it, so 24 hours gives 86,400,000 ms. The other access checks write the same product
	// inline as 3600L*1000L.
	public static final long HOUR_IN_MILLIS = 3600000;
	// Keyed by custom field SQL name. Values are String, boxed numbers, Boolean, Date or Blob, or
	// a Vector for multivalued fields. A name normally sits here or in nullProperties but not in
	// both; consistencyCheck reports both as CONSISTENCY_ERROR and the accessors repair it.
	protected Hashtable customProperties; // propriétés custumisées sous forme de champs en base
	// Marks custom fields that reference other Frontline objects. The value is "<ObjSql>Bean",
	// prefixed with "#" when the field is multivalued. getCustomProperty and setCustomProperty
	// read that prefix to expect a Vector of IDs instead of a single ID.
	protected Hashtable frontlineObjectCustomProperties; //propriétés custumisées sous forme d'objets frontline
	// A name here means the field is known and empty. A name found in no store at all is reported
	// by consistencyCheck as NOT_INSERTED, which triggers a data-dictionary lookup on first
	// access.
	protected Vector nullProperties; // contient les champs custumisés null de la bdd.

	// Return codes of consistencyCheck that drive the switch in getCustomProperty and
	// setCustomProperty. FUSION is instead an OperationResult status, which saveCore returns when
	// the postSave extension throws FusionBeanException.
	protected static final int CONSISTENCY_ERROR = 0;
	protected static final int NOT_INSERTED = 1;
	protected static final int OK = 2;
	public static final int FUSION = 3 ;
	
	// Set by each subclass. It names the table in generated SQL and forms the reflective class
	// names "<table>Bean" and "<table>BeanExtension", so a wrong value breaks both the SQL and the
	// hook lookup.
	protected String SQL_TABLE_NAME; 
	
	// With no session, several access checks grant access once the licence check passes, and
	// saveCore records the "System" actor. setSession also derives the context from the session.
	protected transient HttpSession session = null;
	// Must be set through setContext or setSession before nearly any method runs, because most of
	// them dereference it without a null check. Being transient, it is lost on serialization and
	// has to be set again afterwards.
	protected transient FlContext context;
	// Hashtable of externnal data (for objects not intended to be saved in the database)
	protected Hashtable externalData ;
	// pour les post
	public static final int FAILED = 0;
	// OperationResult statuses: FAILED when a pre hook stops the operation before any write,
	// PROBLEM_IN_POST when the database work is done but a post hook failed, and SUCCESS
	// otherwise.
	public static final int PROBLEM_IN_POST = 2;
	public static final int SUCCESS = 1;
	
	// Supplies the audit columns that saveCore adds to INSERT and UPDATE. saveWithoutTraceability
	// swaps in NoTraceability for one save. publish and logUpdates test it, together with a
	// missing session, to choose the modifying actor.
	private transient Traceability trackingSystem;
	// Snapshot of watched field values, taken by storeLoadedProperties after each load and save.
	// logUpdates compares current values against it, and isNewValue reads it through
	// getLoadedProperty.
	protected Hashtable loadedProperties = null;

	/**
	 * Constructor that is called EVERY time (so don't put huge stuff in here).
	 * 
	 */
	public BasicBean(){
		// Every store starts empty instead of null, so consistencyCheck and the getters work
		// before any load. context and session stay unset until setContext or setSession is
		// called.
		customProperties = new Hashtable();
		frontlineObjectCustomProperties = new Hashtable();
		nullProperties = new Vector();
		externalData = new Hashtable();
		loadedProperties = new Hashtable();
		// Default audit source. saveWithoutTraceability installs a new instance of it again after
		// its one save.
		trackingSystem  = new BasicTrackingSystem();
	}
	

	/**
	 * verifie si on peut faire des actions sur la propriete name. il nous faut
	 * distinguer les cas ou les proprietes customisees nulles n'ont jamais ete
	 * creees en table et les cas ou elles n'ont jamais ete creees en hashtable.
	 */
	protected int consistencyCheck(String sqlName){
		// dans le vecteur des null
		if (nullProperties.contains(sqlName)) {
			// et mises en hashtable
			if (customProperties.containsKey(sqlName))
				return CONSISTENCY_ERROR;
			else
				// et non encore en table
				return OK;// cas du select as
		} //else (pas dans le vecteur)
		else {
			// si elles ne sont pas en champ, verifier si elles ne sont pas
			// en hashtable frontline
			if (!customProperties.containsKey(sqlName)) {
				// Outcomes overall: a name in both nullProperties and customProperties gives
				// CONSISTENCY_ERROR, and a name in only one of them gives OK. A name only in
				// frontlineObjectCustomProperties also gives CONSISTENCY_ERROR here, since an
				// object marker exists with neither a value nor a null mark.
				if (frontlineObjectCustomProperties.containsKey(sqlName))
					return CONSISTENCY_ERROR;
				// Found in no store: the field was never loaded or set on this bean, so callers
				// look it up in the data dictionary before storing anything.
				return NOT_INSERTED;
			} //else
			else
				return OK; //deja inséré.
		}
	}
	
	// stockage des champs multivalués dans les tables satellites
	/**
	 * Method dbGetMultival.
	 * @param mvField multival field's descriptor
	 * @param collID object's identifier
	 * @return Vector
	 * @throws SQLException
	 */
	protected Vector dbGetMultival(FieldBean mvField, String collID) throws SQLException, FrontlineException {
		FlContext context = getContext();
		DataDictionary myDic = context.getDataDictionary();
		String typeChamp = null;
		try {
			// The SQL type code comes from the dictionary's reference values, such as "INTEGER" or
			// the single combined code "CHAR|VARCHAR|LONGVARCHAR|CLOB", and the overload matches
			// these exact strings. A failing getter leaves it null, which the overload rejects
			// unless one of the two flags below is set.
			typeChamp = myDic.getRefCode("FldFltID", mvField.getFldFltID());
		} catch (FieldNotInitializedException fnie) {}
		String fieldName = null;
		try {
			fieldName = mvField.getFldSql();
		} catch (FieldNotInitializedException fnie) {}
		boolean isFob = false;
		boolean isRef = false;
		try {
			// Each flag stays false when its getter throws. The overload only tests them together,
			// as !isRef && !isFob, so either one being set sends the field to the MvaText query.
			isFob = !"".equals(mvField.getFldTabID());
		} catch (FieldNotInitializedException fnie) {}
		try {
			isRef = !"".equals(mvField.getFldFobID());
		} catch (FieldNotInitializedException fnie) {}
		// Passes the field's SQL name, which the overload appends to "Mva" to name the satellite
		// table.
		return dbGetMultival(fieldName, typeChamp, isRef, isFob, collID);
	}
	
	protected Vector dbGetMultival(String fieldName, String type, boolean isRef, boolean isFob, String colID) throws SQLException, FrontlineException {
		FlContext context = getContext();
		// A null owner ID yields null without touching the database, which is the same result as
		// an owner with no stored values.
		if (colID == null) {
			return null;
		}
		Connection con = null;
		Statement stmt = null;
		Vector monVecteur = new Vector();
		StringBuffer query = new StringBuffer();
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			if (!isRef && !isFob) {
				// Every branch reads the Mva<fieldName> rows whose MvaColID is the owner ID,
				// ordered by MvaPosition, so values come back in the order dbSetMultival wrote
				// them. For example, fieldName "Tags" builds "SELECT MvaText, MvaPosition FROM
				// MvaTags WHERE MvaColID = <formatted id> ORDER BY MvaPosition".
				if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(type)) {
					query.append("SELECT MvaText, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						String value = multRs.getString(1);
						// pour un champ clob, getString peut renvoyer null
						// sans que wasNull retourne true : on relit alors la valeur en clob
						boolean rsWasNull = multRs.wasNull();
						if ( value == null && ! rsWasNull) {
							Clob clobContent =  multRs.getClob(1);
							if (clobContent != null) {
								try {
										// The whole CLOB is read in one call with its length cast
										// to int. A read failure is logged and leaves the value
										// null, so the row is then skipped below.
										value =	clobContent.getSubString(1,(int)clobContent.length());
								}
								catch (SQLException sqle) {
									// la lecture du clob n'est pas supportée par tous les pilotes :
									// on laisse la valeur à null
									logger.warn("SQLException on clob.getSubString for multival field ["+fieldName+"]: "+sqle.getMessage());
								}	
							}
						}
						// wasNull is asked again after the possible getClob call. Empty strings
						// are dropped as well as NULLs, so a row holding "" adds nothing to the
						// result.
						if (!multRs.wasNull() && !"".equals(value)) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("TIMESTAMP".equals(type) || "TIME".equals(type) || "DATE".equals(type)) {
					query.append("SELECT MvaDateTime, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						Timestamp value = multRs.getTimestamp(1);
						if (!multRs.wasNull()) {
							// Timestamps become plain java.util.Date objects, the same type
							// setCustomProperty checks multivalued date fields against.
							monVecteur.addElement(new Date(value.getTime()));
						}
					}
					multRs.close();
				} else if ("FLOAT|DOUBLE".equals(type)) {
					query.append("SELECT MvaFloat, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						// getDouble returns 0 for SQL NULL, so wasNull, not the value, decides
						// whether the row is skipped. The numeric branches below follow the same
						// pattern.
						Double value = new Double(multRs.getDouble(1));
						if (!multRs.wasNull()) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("REAL".equals(type)) {
					query.append("SELECT MvaFloat, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						Float value = new Float(multRs.getFloat(1));
						if (!multRs.wasNull()) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("INTEGER".equals(type)) {
					// INTEGER, TINYINT, BIGINT and SMALLINT all read MvaInteger. They differ only
					// in the boxed type they produce, which must match what setCustomProperty
					// expects for the field.
					query.append("SELECT MvaInteger, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						Integer value = new Integer(multRs.getInt(1));
						if (!multRs.wasNull()) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("TINYINT".equals(type)) {
					query.append("SELECT MvaInteger, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						Byte value = new Byte(multRs.getByte(1));
						if (!multRs.wasNull()) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("BIGINT".equals(type)) {
					query.append("SELECT MvaInteger, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						Long value = new Long(multRs.getLong(1));
						if (!multRs.wasNull()) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("SMALLINT".equals(type)) {
					query.append("SELECT MvaInteger, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						Short value = new Short(multRs.getShort(1));
						if (!multRs.wasNull()) {
							monVecteur.addElement(value);
						}
					}
					multRs.close();
				} else if ("BIT".equals(type)) {
					query.append("SELECT MvaInteger, MvaPosition FROM Mva");
					query.append(fieldName);
					query.append(" WHERE MvaColID = ");
					query.append(Utils.formatToSQL(context, colID));
					query.append(" ORDER BY MvaPosition");
					ResultSet multRs = stmt.executeQuery(query.toString());
					while (multRs.next()) {
						// Unlike the other branches, NULL rows are not skipped here: getBoolean
						// returns false for SQL NULL, so such a row adds Boolean false.
						monVecteur.addElement(new Boolean(multRs.getBoolean(1)));						
					}
					multRs.close();
				} else {
					// Reached for types such as BLOB, or a null type code on a plain field. The
					// FrontlineException is logged and rethrown by the catch below.
					throw new FrontlineException("This type can't be multivalued");
				}
			} else {
				// Reference and object fields store their IDs as text in MvaText. As with strings,
				// NULL and empty rows are left out.
				query.append("SELECT MvaText, MvaPosition FROM Mva");
				query.append(fieldName);
				query.append(" WHERE MvaColID = ");
				query.append(Utils.formatToSQL(context, colID));
				query.append(" ORDER BY MvaPosition");
				ResultSet multRs = stmt.executeQuery(query.toString());
				while (multRs.next()) {
					String value = multRs.getString(1);
					if (!multRs.wasNull() && !"".equals(value)) {
						monVecteur.addElement(value);
					}
				}
				multRs.close();
			}
		} catch (SQLException e) {
			// Both catch blocks log the call's arguments for diagnosis and rethrow the same
			// exception unchanged.
			logger.error(e.getClass().getName() + "in " + getClass().getName() + ".dbGetMultival(" + fieldName + ", " + type + ", " + isRef + ", " + isFob + ", " + colID + "). Message is : " + e.getMessage());
			throw e;
		} catch (FrontlineException e) {
			logger.error(e.getClass().getName() + "in " + getClass().getName() + ".dbGetMultival(" + fieldName + ", " + type + ", " + isRef + ", " + isFob + ", " + colID + "). Message is : " + e.getMessage());
			throw e;
		} finally {
			// Each close has its own try. A null statement, left when getConnection fails, or a
			// close error therefore neither masks the original exception nor prevents the
			// connection from closing.
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		// An empty result is reported as null rather than an empty Vector; populateCustomsFromRS
		// treats either as a null field.
		return (monVecteur.size() > 0) ? monVecteur : null;
	}
	
	// Rewrites the Mva<field> rows of one object to match values. Existing rows are reused in
	// position order instead of all being deleted, and the update, delete and insert statements
	// commit as one transaction. Every path that does not throw returns null.
	protected String dbSetMultival(FieldBean mvField, Vector values, String objectID) throws FrontlineException {
		// The ID becomes the MvaColID of every row, so without it no row could be selected or
		// inserted.
		if (objectID==null) {
			throw new FrontlineException(getClass().getName()+".dbSetMultival() : object ID cannot be null");
		}
		// copie des valeurs pour ne pas modifier le vecteur passé en parametre
		Vector mvValues = new Vector();
		// The copy is rewritten in place with SQL literals below, leaving the caller's vector of
		// typed values untouched. A null values argument yields an empty copy, which deletes every
		// stored row.
		if (values!= null) {
			for (int i=0; i<values.size(); i++) {
				mvValues .addElement(values.elementAt(i));
			}
		}
		
		FlContext context = getContext();
		IdFactory myIdFactory = context.getIdFactory();
		DataDictionary dic = context.getDataDictionary();
		String column = new String();
		String fieldName = null;
		try {
			fieldName = mvField.getFldSql();	
		} catch (FieldNotInitializedException fnie) {}
		String typeChamp = null;
		try {
			typeChamp = dic.getRefCode("FldFltID", mvField.getFldFltID());
		} catch (FrontlineException fe) {}
		boolean isFob = false;
		boolean isRef = false;
		boolean isString = false;
		boolean isDate = false;
		boolean isInt = false;
		boolean isFloat = false;
		boolean isBoolean = false;
		try {
			// Here a field counts as a reference or object when its getter returns non-null,
			// whereas dbGetMultival(FieldBean, String) compares against the empty string. Either
			// flag sends the values to MvaText.
			isRef = mvField.getFldTabID() != null;
		} catch (FieldNotInitializedException fnie) {}
		try {
			isFob = mvField.getFldFobID() != null;
		} catch (FieldNotInitializedException fnie) {}
		// Type codes are matched exactly as stored in the dictionary, so "FLOAT|DOUBLE" is one
		// literal code, not a choice between two types.
		if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp)) {
			isString = true;
		} else if ("TIMESTAMP".equals(typeChamp) || "TIME".equals(typeChamp) || "DATE".equals(typeChamp)) {
			isDate = true;
		} else if ("REAL".equals(typeChamp) || "FLOAT|DOUBLE".equals(typeChamp)) {
			isFloat = true;
		} else if ("INTEGER".equals(typeChamp) || "TINYINT".equals(typeChamp) || "BIGINT".equals(typeChamp) || "SMALLINT".equals(typeChamp)) {
			isInt = true;
		} else if ("BIT".equals(typeChamp)) {
			isBoolean = true;
		}
		
		// Column per kind: IDs and strings go in MvaText, dates in MvaDateTime, REAL and
		// FLOAT|DOUBLE in MvaFloat, and integer types and BIT in MvaInteger. An unmatched type
		// leaves column as the empty string.
		if (isRef || isFob || isString) {
			column = "MvaText";
		} else if (isDate) {
			column = "MvaDateTime";
		} else if (isFloat) {
			column = "MvaFloat";
		} else if (isInt || isBoolean) {
			column = "MvaInteger";
		}
		

		// Formatage des valeurs
		for (int i = 0; i < mvValues.size(); i++) {
			// Each element becomes the literal pasted into SQL. Strings and dates go through
			// Utils.formatToSQL and are trimmed, numbers use toString, and Booleans become "1" or
			// "0". For example, INTEGER values [3, 7] become ["3", "7"] and BIT values [true,
			// false] become ["1", "0"]. A string, date or BIT element of another class throws
			// ClassCastException.
			if (isRef || isFob || isString) {
				mvValues.setElementAt(Utils.formatToSQL(context, (String)mvValues.elementAt(i)).trim(), i);
			} else if (isDate) {
				mvValues.setElementAt(Utils.formatToSQL(context, (Date)mvValues.elementAt(i)).trim(), i);
			} else if (isFloat) {
				mvValues.setElementAt(mvValues.elementAt(i).toString(), i);
			} else if (isInt) {
				mvValues.setElementAt(mvValues.elementAt(i).toString(), i);
			} else if (isBoolean) {
				Boolean currValue = (Boolean)mvValues.elementAt(i);
				mvValues.setElementAt(currValue.booleanValue() ? "1" : "0", i);
			} 
		}
		
		Connection con = null;
		Statement stmt = null;
		String request = "";
		StringBuffer updateQuery = null;
		StringBuffer insertQuery = null;
		/****************************************************************/
		/* on doit faire le sync entre la table et le vecteur de valeurs
		/****************************************************************/
		try {
			con =  context.getConnection();
			// Autocommit is turned off so the updates, deletes and inserts below commit or roll
			// back together. The finally block turns it back on before closing.
			con.setAutoCommit(false);

			stmt = con.createStatement();
			// Récupération des valeurs en base pour ne pas avoir à tout détruire
			request = "SELECT MvaID, MvaPosition FROM Mva" + fieldName + " WHERE MvaColID = " + Utils.formatToSQL(context, objectID) + " ORDER BY " + "MvaPosition";

			// Existing row IDs are read in position order, so the i-th stored row is reused for
			// the i-th new value.
			Vector prevIDs = new Vector();

			ResultSet rs = stmt.executeQuery(request);
			while (rs.next()) {
				// IDs are kept already formatted as SQL literals, so they can be pasted directly
				// into the WHERE and IN clauses below.
				prevIDs.addElement(Utils.formatToSQL(context, rs.getString(1)));
			}

			int newSize = (mvValues != null) ? mvValues.size() : 0;

			// The first min rows are updated in place; then either the surplus stored rows are
			// deleted or the remaining new values are inserted, never both. For example, 3 stored
			// rows and 5 values give 3 updates and 2 inserts at positions 3 and 4. 4 stored rows
			// and 2 values give 2 updates and one delete of the last two IDs.
			int min = Math.min(prevIDs.size(), newSize);
			int index = 0;
			for (index = 0; index < min; index ++) {

				String mvaID = (String)prevIDs.elementAt(index);
				String value = (String)mvValues.elementAt(index);				
				updateQuery = new StringBuffer("UPDATE Mva");
				updateQuery.append(fieldName);
				updateQuery.append(" SET ");
				updateQuery.append(column);
				updateQuery.append(" = ");
				updateQuery.append(value);
				updateQuery.append(", MvaPosition = ");
				// Positions are rewritten from the list index, so after a sync they run from 0 to
				// n-1 whatever gaps existed before.
				updateQuery.append(index);
				updateQuery.append(" WHERE MvaID = ");
				updateQuery.append(mvaID);
				stmt.executeUpdate(updateQuery.toString());
			}

			// index equals min here, so the loop collects exactly the stored IDs beyond the new
			// size.
			if (prevIDs.size() > min) {
				int nbToDel = 0;
				StringBuffer idToDel = new StringBuffer();
				for (; index < prevIDs.size(); index ++) {

					String mvaID = (String)prevIDs.elementAt(index);
					if (nbToDel > 0) {
						idToDel.append(", ");
					}
					idToDel.append(mvaID);
					nbToDel++;
				}
				StringBuffer delQuery = new StringBuffer("DELETE FROM Mva");
				delQuery.append(fieldName);
				delQuery.append(" WHERE MvaID ");
				// One surplus ID gives "WHERE MvaID = a"; several give "WHERE MvaID IN (a, b)".
				delQuery.append((nbToDel > 1) ? "IN (" : "= ");
				delQuery.append(idToDel);
				delQuery.append((nbToDel > 1) ? ")" : "");
				stmt.executeUpdate(delQuery.toString());
			} else if (newSize > min) {
				for (; index < mvValues.size(); index ++) {
					String value = (String)mvValues.elementAt(index);				
					insertQuery = new StringBuffer("INSERT INTO Mva");
					insertQuery.append(fieldName);
					insertQuery.append(" (MvaID, MvaColID, ");
					insertQuery.append(column);
					insertQuery.append(", MvaPosition) VALUES (");
					// Each inserted row gets a fresh ID from the context's IdFactory. Its position
					// continues from min, for example 3 and then 4 in the example above.
					insertQuery.append(Utils.formatToSQL(context, myIdFactory.getID()));
					insertQuery.append(", ");
					insertQuery.append(Utils.formatToSQL(context, objectID));
					insertQuery.append(", ");
					insertQuery.append(value);
					insertQuery.append(", ");
					insertQuery.append(index);
					insertQuery.append(")");
					stmt.executeUpdate(insertQuery.toString());
					
				}
			}
			con.commit();
		} catch (SQLException e) {
			// On SQL failure every statement of the sync is rolled back. The caller gets a
			// FrontlineException, and the SQLException itself is only logged.
			try {
				con.rollback();
			} catch (SQLException ee) {}
			logger.error ("dbsetMultival SQL Exception ["+ SQL_TABLE_NAME +":"+fieldName+"] for objectid ["+objectID+"] :"+e.getMessage(),e);
			throw new FrontlineException("SQLException in dbSetMultival ");
		} catch (FrontlineException e) {
			logger.error("dbsetMultival Exception ["+ SQL_TABLE_NAME +":"+fieldName+"] for objectid ["+objectID+"] :"+e.getMessage(),e);
			try {
				con.rollback();
			} catch (SQLException ee) {}
			logger.debug(getClass().getName() + " : " + e.getClass().getName() + " : " + e.getMessage());
			throw new FrontlineException(e.getMessage());
		} finally {
			// Autocommit is restored before the connection is closed, so the connection is not
			// left in manual-commit mode.
			try {
				con.setAutoCommit(true);
			} catch (SQLException e) {
			}
			try {
				stmt.close();
			} catch (Exception ee) {}
			try {
				con.close();
			} catch (Exception ee) {}
		}
		/****************************************************************/
		/* fin du sync
		/****************************************************************/
		return null;
	}


	/**
	 * Deletes the object, its attachments and its multivalued fields, calling the
	 * preDelete / postDelete hooks and the custom bean extension if any.
	 */
	public final OperationResult delete ( ) throws FrontlineException, AccessDeniedException  {
		// check the actor can delete the object
		if( !enforceAccess( 3, this.getID() ) ){
			// Operation code 3 is checked against this bean's ID. For a bean without an ID,
			// getID's FieldNotInitializedException propagates from here and nothing is deleted.
			throw new AccessDeniedException();
		}

		String customPackage = null;

		/* Preparing call to pre delete extension */
		FlContext context = getContext();
		// CustomPackage prefixes the extension class name. When it is null, the class is looked up
		// without a package prefix.
		customPackage = context.getContextParameter("CustomPackage");

		/* call preDelete, then preDelete in beanExtension */
		try {
			// preDelete runs before anything is removed, so its failure returns FAILED with the
			// row and its satellite data intact.
			this.preDelete();
		} catch (FrontlineException e) {
			return new OperationResult( FAILED, e );
		}
		try {
			// For example, CustomPackage "pkg.ext" and table "Ticket" give
			// "pkg.ext.TicketBeanExtension". A missing class, a missing preDelete(FlContext,
			// Object) method or an access error skips the hook silently.
			Class customProcessClass = Class.forName( (customPackage == null ? "" : customPackage+".") + SQL_TABLE_NAME + "BeanExtension");
			Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
			Method preSaveMethod = customProcessClass.getMethod("preDelete", parameters );
			Object[] arg = {context, this};
			// The Class object is passed as the invoke target, which reflection ignores for a
			// static method. An exception thrown inside the hook arrives as
			// InvocationTargetException and aborts the delete with FAILED.
			preSaveMethod.invoke(customProcessClass, arg);
		} catch ( ClassNotFoundException e )
		{} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
			return new OperationResult( FAILED , e.getTargetException() );
		}

		// SLA tasks watching this object are cancelled and unregistered before the row is deleted,
		// so none of them fires for a removed object.
		SLAWatchedObject watchedObject = getContext().getSlaManager().getWatchedObject(this.getID());
		if(watchedObject != null){
			logger.info("SLA Monitoring - Cleaning ressources linked to the deleted Bean");
			watchedObject.cancelTasks();
			getContext().getSlaManager().removeWatchedObject(watchedObject);
		}

		// SLA alarm rows are removed on a separate connection, outside the main transaction. Any
		// failure there is logged and the delete continues.
		String request = "DELETE FROM SLAAlarm WHERE SllObjetID = " +
		Utils.formatToSQL(getContext(), this.getID());
		try {
			Connection connection = getContext().getConnection();
			Statement statement = connection.createStatement();

			try
			{
				statement.executeUpdate(request);
			}
			catch (SQLException se) {
				logger.error("Delete SLAAlarms - Failed to delete the SLAAlarms with query: " + request, se);
			}
			finally
			{
				try { statement.close();
				} catch (SQLException se)
				{ logger.error("Failed to close statement", se); }

				try
				{
					connection.close();
				}
				catch (SQLException se)
				{
					logger.error("Failed to close connection", se);
				}
			}
		} catch (Exception e) {
			logger.error("Delete SLAAlarms - Unable to delete the SLAAlarms for the bean", e);
		}



		Connection con = null;
		Statement stmt = null;
		OperationResult result = null;
		try
		{
			con = context.getConnection();
			stmt = con.createStatement();
			DataDictionary myDic = context.getDataDictionary();
			// The radical prefixes the key column name, so radical "Tck" gives "TckID" in every
			// WHERE clause below.
			ObjectsBean object = myDic.getTable("sql", SQL_TABLE_NAME);
			String radical = object.getObjRadical();

			// The field list fetched with flags (true, false), the same list saveMultival walks to
			// find multivalued fields.
			Vector fields = myDic.getTableFields("sql",SQL_TABLE_NAME,true,false);

			String attFobID =null;
			ObjectsBean attBean=null;
			try
			{
				// Without an Attachment object in the dictionary the getter throws, attFobID stays
				// null and the attachment cleanup below is skipped.
				attBean = myDic.getTable("sql", "Attachment");
				attFobID = attBean.getID();
			} catch (FieldNotInitializedException e) { }


			String dbVendor = context.getContextParameter("DatabaseVendor");
			String irSupported = context.getContextParameter("DbmsEnforcedIntegrity");
			// Only the value "true", in any case, marks integrity as enforced by the database.
			boolean isIrSupported = irSupported != null && "true".equalsIgnoreCase(irSupported);

			// The attachment, satellite and main-row deletes share one transaction, so a failure
			// rolls them all back.
			con.setAutoCommit(false);

			try
			{
				// Deleting field (from MVA table)
				for (int i=0;i<fields.size();i++)
				{
					FieldBean currField = (FieldBean)fields.elementAt(i);
					String sqlName = currField.getFldSql();

					// delete the attachments referenced by attachment fields
					try
					{
						String fobID = currField.getFldFobID();
						// Attachment fields are detected by their target object ID, compared
						// ignoring case with the Attachment object's ID.
						if (attFobID != null && attFobID.equalsIgnoreCase(fobID))
						{
							String delAttQuery="";
							// Attachments are deleted through subqueries that read the object's
							// Mva rows or its main row, so this must run before those rows are
							// deleted further down.
							if (currField.isFldMultival())
							{
								delAttQuery = "DELETE From Attachment WHERE AttID in (SELECT MvaText FROM Mva"+sqlName+" WHERE MvaColID = "+Utils.formatToSQL(context, getID())+")"; }
							else
							{
								delAttQuery = "DELETE From Attachment WHERE AttID in (SELECT "+sqlName+" FROM "+SQL_TABLE_NAME+ " WHERE "+ radical+"ID = " + Utils.formatToSQL(context, getID()) +")"; }
							logger.debug("================ Requete dans delete() ====================");
							logger.debug(delAttQuery);
							logger.debug("==================== fin requete ========================");
							stmt.executeUpdate(delAttQuery); }
					}
					catch (FieldNotInitializedException e) { }

					// the DBMS already removes the multivalued rows when it enforces integrity
					if(isIrSupported && Utils.isSupportedDbmsIntegrity(dbVendor, FieldBean.DEL_POLICY_CASCADE) == true)
						continue;

					// Reached only when the database does not handle the cascade itself. The
					// attachment delete above has run in both cases.
					if(     currField.isFldMultival() )
					{
						// Satellite rows are deleted by owner ID before the main row.
						String delMultiQuery = "DELETE FROM Mva"+sqlName+" WHERE MvaColID  = "+Utils.formatToSQL(context, getID())+"";
						logger.debug("================ Requete dans delete() ====================");
						logger.debug(delMultiQuery);
						logger.debug("==================== fin requete ========================");
						stmt.executeUpdate(delMultiQuery);
					}
				}

				//deleting the row (from main table)

				String deleteQuery = "DELETE FROM " + SQL_TABLE_NAME + " WHERE "+radical+"ID = "+Utils.formatToSQL(context, getID())+"";
				logger.debug("================ Requete dans delete() ====================");
				logger.debug(deleteQuery);
				logger.debug("==================== fin requete ========================");
				// The main row goes last, after everything that read or referenced it.
				stmt.executeUpdate(deleteQuery);

				con.commit();
			}catch(SQLException e)
			{
				// A failed statement rolls back the whole delete. The SQLException is rethrown,
				// then wrapped as FrontlineException by the outer catch.
				con.rollback();
				throw e;
			}finally
			{
				con.setAutoCommit(true);
			}


			try {
				// The wall event is published only after the commit. A publishing failure is
				// logged and does not change the outcome.
				this.publish(WallEvent.DELETE);
			} catch (Exception e) {
				logger.debug("error occuring during delete post of object : " + this.toString());
			}

			// The ID is cleared before the post hooks, so postDelete and the extension see a bean
			// that no longer has an ID.
			this.setID(null);
			/* call postDelete, then postDelete in beanExtension */
			try {
				// The data is already gone, so a postDelete failure is reported as PROBLEM_IN_POST
				// rather than FAILED.
				this.postDelete();
			} catch (FrontlineException e) {
				return new OperationResult( PROBLEM_IN_POST, e );
			}
			try {
				Class customProcessClass = Class.forName( (customPackage == null ? "" : customPackage+".") + SQL_TABLE_NAME + "BeanExtension");
				Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
				Method preSaveMethod = customProcessClass.getMethod("postDelete", parameters );
				Object[] arg = {context, this};
				preSaveMethod.invoke(customProcessClass, arg);
			} catch ( ClassNotFoundException e )
			{} catch (NoSuchMethodException e) {
			} catch (IllegalAccessException e) {
			} catch (InvocationTargetException e) {
				// The extension's failure is kept and returned after the finally block has closed
				// the statement and the connection.
				result = new OperationResult( PROBLEM_IN_POST , e.getTargetException() );
			}

		}
		catch(SQLException e)
		{
			throw new FrontlineException(e.getMessage());
		}
		finally
		{
			try { if(stmt!=null)	stmt.close(); } catch(Exception e) {}
			try { if(con!=null)	con.close(); } catch(Exception e) {}
		}

		if( result != null ){
			return result;
		}
		return new OperationResult( SUCCESS );
	}


	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation ) throws FrontlineException {
		// Licence and role rights are evaluated first. The partition check below only narrows a
		// grant, and only for READ and EDIT.
		boolean result = this.enforceAccessRight(operation);
		// partitions are only checked for operations 0 and 1
		if( (operation != AccessControlManager.READ) && (operation != AccessControlManager.EDIT) ){
			return result;
		} else if( !result ){
			return result;
		}
		String actID = null;
		// The actor is the session's effectiveActorID, falling back to actorID. A session holding
		// neither raises an exception, and no session at all grants access.
		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}else{
			return true;
		}
		ActorBean actor = null;
		try {
			// A failed actor load leaves actor null, and it is still passed on to the partition
			// check.
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		String partitionField = null;
		Vector PartitionIDs = null;
		try {
			// Any exception here, whether the table has no partition field or the field is unset,
			// grants access. Otherwise the partition IDs held in this bean's memory are checked.
			partitionField = this.getPartitionField();
			PartitionIDs = (Vector)this.getProperty(partitionField);
		} catch (Exception e) {
			return true;
		}

		return enforceAccessPartition(actor,PartitionIDs);
	}
	/*
	 *  methode privee permettant de verifier qu'un acteur a le droit d'accees aux attributs d'un element de plusieurs partitions 
	 */
	private final boolean enforceAccessPartition( ActorBean actor, Vector PartitionIDs) throws FrontlineException {
		// A null partition list means the object is not partitioned, and it passes. An empty
		// Vector is still handed to ActorHelper, which decides.
		if(PartitionIDs == null) 
			return true;
		ActorHelper helperActor = new ActorHelper(actor);
		try
		{
			// ActorHelper compares the object's partitions with the actor's. A partitioning
			// refusal surfaces as AccessDeniedPartitioningException and becomes false.
			return helperActor.hasRightPartitioning(PartitionIDs);
		}
		catch(AccessDeniedPartitioningException e)
		{
			return false;
		}
	}

	public String getPartitionField() throws FrontlineException{
		// The partition field name is derived, not configured: radical "Tck" gives
		// "TckPartitionID". It counts only when the dictionary knows a field of that name.
		ObjectsBean obj = context.getDataDictionary().getTable("sql", SQL_TABLE_NAME);
		// fails when the table has no partition field
		if (context.getDataDictionary().getFieldByName(obj.getObjRadical()+"PartitionID") == null)
			throw new FrontlineException("[BasicBean.getPartitionField()] " + SQL_TABLE_NAME + " has no partition field");
		return obj.getObjRadical()+"PartitionID";
	}


	private final boolean enforceAccessRight( int operation ) throws FrontlineException {
		// Licence rights come first and can refuse access even when access control is disabled or
		// the actor is System. Without a session, actID is null when it reaches the licence
		// manager.
		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}
		/* First we check if access control is enabled by a context parameter */
		try {
			// With AccessControlEnabled set to "false", in any case, every check after the licence
			// passes. A missing parameter or a lookup error leaves control enabled.
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}
		} catch (FrontlineException e) {}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}
		// The ID of the actor named "System" bypasses all role checks.
		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}

		ActorBean actor = null;
		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		String objectID = null;
		try {
			// An unsaved bean has no ID, which is allowed only when the operation is CREATE.
			objectID = this.getID();
		} catch (FieldNotInitializedException e1) {
		}
		AccessControlManager myManager = context.getAccessControlManager();



		// operation 2 is the creation
		if( objectID == null && operation != AccessControlManager.CREATE ){
			throw new FrontlineException("[enforceAccess] id is null and operation is not AccessControlManager.CREATE");
		}

		// check if creator undergoes special rights for a period
		try{
			// Grace period for the creator on READ and EDIT: CreatorSpecialRightsDelay hours, or
			// 24 by default or when the value is not numeric. For example, delay "48" gives 48 ×
			// 3,600,000 = 172,800,000 ms, so an object created Monday at 10:00 is still granted on
			// Wednesday at 09:00.
			if (operation == AccessControlManager.READ || operation == AccessControlManager.EDIT){
				if( actID.equals(this.getCreID())){
					int nbHours = 24;
					try {
						String specialDelay = this.context.getContextParameter("CreatorSpecialRightsDelay");
						if( specialDelay != null ){
							try {
								nbHours = Integer.parseInt(specialDelay);
							} catch (NumberFormatException e) {
								logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
							}
						}

					} catch (FrontlineException e) {
						logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
					}
					final long now = new Date().getTime(); // System time in ms
					// A bean without a creator or a creation date throws here, which skips the
					// grace period without failing the check.
					final long creationDate = this.getCrDt().getTime(); // Creation date in ms
					// Multiplying by 3600L promotes the product to long, so large delays do not
					// overflow int.
					if(now <= (creationDate + nbHours*3600L*1000L))
					{
						return true;
					}
				}
			}
		}catch(FieldNotInitializedException e2){
		}

		// checks for roles with allowed operation
		String [] allowedRoles = myManager.getRolesWith(this.getClass().getName(), operation, AccessControlManager.ALLOWED);
		// Allowed roles are checked before denied ones, so an actor holding one allowed and one
		// denied role is granted access.
		if (allowedRoles != null) {
			for (int i=0; i<allowedRoles.length; i++)
				if( allowedRoles[i] != null )
				{
					if( actor.hasRole(allowedRoles[i]) ) return true;
				}
		}

		// checks for roles with denied operation
		{
			String [] deniedRoles = myManager.getRolesWith(this.getClass().getName(), operation, AccessControlManager.DENIED);
			if (deniedRoles != null) {
				for (int i=0; i<deniedRoles.length; i++) {
					// Null role names are skipped.
					if( deniedRoles[i]!=null && actor.hasRole(deniedRoles[i]) ) return false;
				}
			}
		}

		// Ownership is tested only for existing objects. isOwner looks for the actor, or an actor
		// ranked above an owner, among the direct owners. The $$OwnerRole$$ right then decides
		// when it is ALLOWED or DENIED.
		if( operation != AccessControlManager.CREATE && this.isOwner( actID, objectID ) ){
			int ownerRight = myManager.getRoleAccessRight( this.getClass().getName(), operation,"$$OwnerRole$$");
			if( ownerRight == AccessControlManager.ALLOWED){
				return true;
			} else if( ownerRight == AccessControlManager.DENIED){
				return false;
			}
		}

		// $$DefaultRole$$ is the last rule. Any right other than ALLOWED or DENIED, such as an
		// undefined one, falls through to refusal.
		int defaultRight = myManager.getRoleAccessRight( this.getClass().getName(), operation, "$$DefaultRole$$");
		if( defaultRight == AccessControlManager.ALLOWED ){
			return true;
		} else if( defaultRight == AccessControlManager.DENIED ){
			return false;
		}


		return false;
	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation, ActorBean actor ) throws FrontlineException {
		// Same order as enforceAccess(int), but for the given actor. The Actor table itself is
		// never partition-checked.
		boolean result = this.enforceAccessRight(operation, actor);
		if( !result ){
			return result;
		} else if( (operation != AccessControlManager.READ) && (operation != AccessControlManager.EDIT) ){
			return result;
		} else if(SQL_TABLE_NAME.equals("Actor")){
			return result;
		}

		String partitionField = null;
		Vector partitions = null;
		try {
			// A table without a partition field grants access. An unset partition property also
			// grants, while a value read successfully is checked in enforceAccessPartition.
			partitionField = this.getPartitionField();
		} catch (Exception e) {
			return true;
		}
		try{
			partitions = (Vector)this.getProperty( partitionField);
			return enforceAccessPartition(actor, partitions);
		} catch ( FieldNotInitializedException fnie ) {
			return true;
		}


	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	private final boolean enforceAccessRight( int operation, ActorBean actor ) throws FrontlineException {
		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		try{
			// The actor must already have an ID; its absence is reported as a FrontlineException.
			actID = actor.getID();
		}catch(FieldNotInitializedException e){
			throw new FrontlineException("ERROR in enforceAccess : current Actor has no ID");
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}
		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}
		} catch (FrontlineException e) {
		}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			// Even with an explicit actor, a bean without a session grants access once the licence
			// and the AccessControlEnabled switch are passed.
			return true;
		}
		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}
		String objectID = null;
		try {
			objectID = this.getID();
		} catch (FieldNotInitializedException e1) {
		}
		AccessControlManager myManager = context.getAccessControlManager();
		// As in the session variant, a missing ID is accepted only for CREATE.
		if( objectID == null && operation != AccessControlManager.CREATE ){
			throw new FrontlineException("[enforceAccess] id is null and operation is not AccessControlManager.CREATE");
		}
		// check if creator undergoes special rights for a period
		if (operation == AccessControlManager.READ || operation == AccessControlManager.EDIT){
			try{
				if( actID.equals(this.getCreID())){
					int nbHours = 24;
					try {
						String specialDelay = this.context.getContextParameter("CreatorSpecialRightsDelay");
						if( specialDelay != null ){
							try {
								nbHours = Integer.parseInt(specialDelay);
							} catch (NumberFormatException e) {
								logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
							}
						}

					} catch (FrontlineException e) {
						logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
					}
					final long now = new Date().getTime(); // System time in ms
					final long creationDate = this.getCrDt().getTime(); // Creation date in ms
					if(now <= (creationDate + nbHours*3600L*1000L))
					{
						return true;
					}
				}
			} catch (FieldNotInitializedException e2) {
			}
		}

		// checks for roles with allowed operation
		String [] allowedRoles = myManager.getRolesWith(this.getClass().getName(), operation, AccessControlManager.ALLOWED);
		if (allowedRoles != null) {
			for (int i=0; i<allowedRoles.length; i++)
				if( allowedRoles[i] != null )
				{
					if( actor.hasRole(allowedRoles[i]) ) return true;
				}
		}

		// checks for roles with denied operation
		{
			String [] deniedRoles = myManager.getRolesWith(this.getClass().getName(), operation, AccessControlManager.DENIED);
			if (deniedRoles != null) {
				for (int i=0; i<deniedRoles.length; i++) {
					if( deniedRoles[i]!=null && actor.hasRole(deniedRoles[i]) ) return false;
				}
			}
		}

		if( operation != AccessControlManager.CREATE && this.isOwner( actID, objectID ) ){
			int ownerRight = myManager.getRoleAccessRight( this.getClass().getName(), operation,"$$OwnerRole$$");
			if( ownerRight == AccessControlManager.ALLOWED){
				return true;
			} else if( ownerRight == AccessControlManager.DENIED){
				return false;
			}
		}

		int defaultRight = myManager.getRoleAccessRight( this.getClass().getName(), operation, "$$DefaultRole$$");
		if( defaultRight == AccessControlManager.ALLOWED ){
			return true;
		} else if( defaultRight == AccessControlManager.DENIED ){
			return false;
		}


		return false;
	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation, String objectID ) throws FrontlineException {

		// Here rights are evaluated for objectID rather than this bean's own ID. Partitions are
		// read from the database for that ID instead of from memory.
		boolean result = this.enforceAccessRight( operation,objectID );
		if( !result ){
			return result;
		} else if( (operation != AccessControlManager.READ) && (operation != AccessControlManager.EDIT) ){
			return result;
		} else if(SQL_TABLE_NAME.equals("Actor")){
			return result;
		}
		String actID = null;

		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}else{
			return true;
		}
		ActorBean actor = null;
		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		String partitionField = null;
		try {
			// The partition field is fetched only to confirm that the table is partitioned;
			// getPartitionIdFromObject reads the name again itself.
			partitionField = this.getPartitionField();
		} catch (Exception e) {
			return true;
		}

		return enforceAccessPartition(actor,getPartitionIdFromObject(objectID));
	}

	/**
	 * Returns the partitions of the object with the given ID, or an empty vector when they cannot be read.
	 */
	private Vector getPartitionIdFromObject(String objectID)
	{
		try
		{
			// lookup runs a listSummary on "<radical>PartitionID" for objectID and returns the
			// first row's value. An unreadable value yields an empty Vector, which, unlike null,
			// goes to ActorHelper for a decision instead of passing automatically.
			return (Vector)BasicBean.lookup(this.getContext(),this.getPartitionField(),objectID);
		}
		catch (FrontlineException e)
		{
			return new Vector();
		}
	}

	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	private final boolean enforceAccessRight( int operation,String objectID ) throws FrontlineException {

		// Shares the licence, switch, session and System steps with the other variants, then hands
		// the rest to the three-argument enforceAccess.
		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		if(this.session!=null){
			actID = (String) this.session.getAttribute("effectiveActorID");
			if(actID == null) {
				actID = (String) this.session.getAttribute("actorID");
				if (actID == null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}

		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}

		} catch (FrontlineException e) {}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}

		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}
		ActorBean actor=null;

		try {
			actor = new ActorBean(actID, context);
		} catch (AccessDeniedException e2) {
		}
		// That call runs the creator, role, owner and default checks, plus a partition check for
		// READ and EDIT outside the Actor table. enforceAccess(int, String) then runs its own
		// partition check on the same ID.
		return this.enforceAccess(operation, objectID,actor);
	}



	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	public final boolean enforceAccess( int operation,String objectID, ActorBean actor ) throws FrontlineException {
		// Like the two-argument version, but for a given actor, so no session is needed to find
		// it.
		boolean result = this.enforceAccessRight( operation,objectID,actor );
		if( !result ){
			return result;
		} else if( (operation != AccessControlManager.READ) && (operation != AccessControlManager.EDIT) ){
			return result;
		} else if(SQL_TABLE_NAME.equals("Actor")){
			return result;
		}

		String partitionField = null;
		try {
			partitionField = this.getPartitionField();
		} catch (Exception e) {
			return true;
		}
		return enforceAccessPartition(actor,getPartitionIdFromObject(objectID));
	}


	/**
	 * checks that the access on current object may be validated;
	 * returns false when the actor has not the right to enforce the access.
	 */
	private final boolean enforceAccessRight( int operation,String objectID, ActorBean actor ) throws FrontlineException {

		LicenceManager licMgr = this.context.getLicenceManager();
		String actID = null;
		try{
			actID = actor.getID();
		}catch(FieldNotInitializedException e){
			throw new FrontlineException("ERROR in enforceAccess : current Actor has no ID");
		}
		if( !licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) ){
			return false;
		}

		/* First we check if access control is enabled by a context parameter */
		try {
			String accessControlEnabled = this.context.getContextParameter("AccessControlEnabled");
			if(accessControlEnabled != null && "false".equalsIgnoreCase(accessControlEnabled) ){
				return true;
			}

		} catch (FrontlineException e) {
		}

		/* If this is not in http session, access is granted or impossible to build actor, test is passed successfully*/
		if(this.session==null){
			return true;
		}

		if (actID.equals(Utils.validateActor(context,"System",null))) {
			return true;
		}

		// Unlike the other variants, there is no guard against a null objectID here. For
		// non-CREATE operations that reach the owner step, isOwner throws a FrontlineException on
		// it.
		AccessControlManager myManager = context.getAccessControlManager();
		// check if creator undergoes special rights for a period
		if (operation == AccessControlManager.READ || operation == AccessControlManager.EDIT){
			try{
				if( actID.equals(this.getCreID())){
					int nbHours = 24;
					try {
						String specialDelay = this.context.getContextParameter("CreatorSpecialRightsDelay");
						if( specialDelay != null ){
							try {
								nbHours = Integer.parseInt(specialDelay);
							} catch (NumberFormatException e) {
								logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
							}
						}

					} catch (FrontlineException e) {
						logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
					}
					final long now = new Date().getTime(); // System time in ms
					final long creationDate = this.getCrDt().getTime(); // Creation date in ms
					if(now <= (creationDate + nbHours*3600L*1000L))
					{
						return true;
					}
				}
			}catch(FieldNotInitializedException e2){
			}
		}

		// checks for roles with allowed operation
		String [] allowedRoles = myManager.getRolesWith(this.getClass().getName(), operation, AccessControlManager.ALLOWED);
		if (allowedRoles != null) {
			for (int i=0; i<allowedRoles.length; i++)
				if( allowedRoles[i] != null )
				{
					if( actor.hasRole(allowedRoles[i]) ) return true;
				}
		}

		// checks for roles with denied operation
		{
			String [] deniedRoles = myManager.getRolesWith(this.getClass().getName(), operation, AccessControlManager.DENIED);
			if (deniedRoles != null) {
				for (int i=0; i<deniedRoles.length; i++) {
					if( deniedRoles[i]!=null && actor.hasRole(deniedRoles[i]) ) return false;
				}
			}
		}

		if( operation != AccessControlManager.CREATE && this.isOwner( actID, objectID ) ){
			int ownerRight = myManager.getRoleAccessRight( this.getClass().getName(), operation,"$$OwnerRole$$");
			if( ownerRight == AccessControlManager.ALLOWED){
				return true;
			} else if( ownerRight == AccessControlManager.DENIED){
				return false;
			}
		}

		int defaultRight = myManager.getRoleAccessRight( this.getClass().getName(), operation, "$$DefaultRole$$");
		if( defaultRight == AccessControlManager.ALLOWED ){
			return true;
		} else if( defaultRight == AccessControlManager.DENIED ){
			return false;
		}

		return false;
	}


  // Works without any HttpSession: unlike the session variants, it never grants access just
  // because the session is missing.
  public final boolean enforceAccessNoSession(int operation, String objectID, ActorBean actor) throws FrontlineException {
    boolean result = enforceAccessNoSessionRight(operation, objectID, actor);
    // le contrôle de partition ne s'applique qu'aux opérations 0 et 1 déjà autorisées
    if ((operation != AccessControlManager.READ && operation != AccessControlManager.EDIT) || !result) return result;
    // Reached only for READ or EDIT once the rights check has granted access.
    return enforceAccessNoSessionPartition(operation, objectID, actor);
  }

  private final boolean enforceAccessNoSessionPartition(int operation, String objectID, ActorBean actor) {
    // les acteurs et les objets sans champ de partition ne sont pas cloisonnés
    if ("Actor".equals(SQL_TABLE_NAME)) return true;
    try {
      // Called only to learn whether the table is partitioned; its exception grants access.
      getPartitionField();
    } catch (Exception e) {
      return true;
    }
    try {
      return enforceAccessPartition(actor, getPartitionIdFromObject(objectID));
    } catch (FrontlineException e) {
      // A FrontlineException from the partition helper refuses access here instead of propagating.
      return false;
    }
  }

  // Runs the same rule chain as enforceAccessRight for an explicit actor, minus the session test.
  // The order is licence, AccessControlEnabled switch, System actor, creator grace period, allowed
  // roles, denied roles, owner right, default right, then refusal.
  public final boolean enforceAccessNoSessionRight(int operation, String objectID, ActorBean actor) throws FrontlineException {
    /* Initialisation */
    LicenceManager licMgr = context.getLicenceManager();
    String actID = null;
    try {
      actID = actor.getID();
    } catch (FieldNotInitializedException e) {
      throw new FrontlineException("ERROR in enforceAccess : current Actor has no ID");
    }

    /* Accès à l'objet dans le cas où la licence ne l'autorise pas à cette opération */
    if (licMgr.enforceAccess(actID, SQL_TABLE_NAME, operation) == false) return false;

    /* Contrôle d'accès désactivé par paramètre : tout est permis */
    try {
      String accessControlEnabled = context.getContextParameter("AccessControlEnabled");
      if (accessControlEnabled != null)
        if ("false".equalsIgnoreCase(accessControlEnabled)) return true;
    } catch (FrontlineException e) {
    }
    /* L'acteur système a tous les droits */
    if (actID.equals(Utils.validateActor(this.context,"System",null))) return true;
    AccessControlManager myManager = context.getAccessControlManager();

    /* Accès à l'objet dans le cas où l'acteur correspond au créateur
     * et que le délai paramétrable (24h par défaut) n'est pas écoulé
     */
    if (operation == AccessControlManager.READ || operation == AccessControlManager.EDIT) {
      try {
        if (actID.equals(getCreID())) {
          int nbHours = 24;
          try {
            String specialDelay = context.getContextParameter("CreatorSpecialRightsDelay");
            if (specialDelay != null)
              try {
                nbHours = Integer.parseInt(specialDelay);
              } catch (java.lang.NumberFormatException nfe) {
                logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
              }
          } catch (FrontlineException e) {
            logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used");
          }
          long now = new Date().getTime();
          long creationDate = getCrDt().getTime();
          // nbHours × HOUR_IN_MILLIS is a long product, so 24 gives 86,400,000 ms after the
          // creation date.
          if (now <= creationDate+(nbHours*HOUR_IN_MILLIS)) return true;
        }
      } catch (FieldNotInitializedException e) {
      }
    }

    /* Accès à l'objet si l'acteur a un rôle autorisé */
    String[] allowedRoles = myManager.getRolesWith(this.getClass().getName(),operation,AccessControlManager.ALLOWED);
    if (allowedRoles != null)
      for (int i = 0; i < allowedRoles.length; i++)
        if ((allowedRoles[i] != null) && (actor.hasRole(allowedRoles[i]))) {
          return true;
        }

    /* Refus de l'accès si l'acteur a un rôle interdit */
    String[] deniedRoles = myManager.getRolesWith(this.getClass().getName(),operation,AccessControlManager.DENIED);
    if (deniedRoles != null) {
      for (int i = 0; i < deniedRoles.length; i++) {
        if ((deniedRoles[i] != null) && (actor.hasRole(deniedRoles[i]))) {
          return false;
        }
      }
    }

    /* Droit du rôle propriétaire si l'acteur est propriétaire de l'objet */
    if (operation != AccessControlManager.CREATE && isOwner(actID, objectID)) {
      int ownerRight = myManager.getRoleAccessRight(this.getClass().getName(),operation,"$$OwnerRole$$");
      if (ownerRight == AccessControlManager.ALLOWED) return true;
      else if (ownerRight == AccessControlManager.DENIED) return false;
    }
    
    /* Droit du rôle par défaut */
    int defaultRight = myManager.getRoleAccessRight(this.getClass().getName(),operation,"$$DefaultRole$$");
    if (defaultRight == AccessControlManager.ALLOWED) {
      return true;
    }else if (defaultRight == AccessControlManager.DENIED) {
      return false;
    }

    // en derier recours => Reject
    return false;
  }

  // Two beans are equal when their IDs match ignoring case, whatever their subclasses. A bean
  // without an ID equals nothing, not even itself.
  public boolean equals(Object obj) {
    if (obj instanceof BasicBean) {
      try {
        String id1 = getID(),
               id2 = ((BasicBean)obj).getID();
        return id1.equalsIgnoreCase(id2);
      } catch (FieldNotInitializedException fnie) {
        return false;
      }
    }
    return false;
  }

  /**
   * Compare les attributs de 2 Bean de même type et retourne true si les attributs
   * sont identiques et false dans le cas contraire.
   * @param secondBean Autre objet à comparer.
   * @param attExclu Liste d' attributs sql à ne pas prendre en compte.
   * @throws com.miriro.frontline.FrontlineException Si une erreur survient lors de la comparaison.
   * @return true si les attributs comparés sont identiques
   */
  public boolean fullEquals (BasicBean secondBean, ArrayList<String> attExclu) throws FrontlineException {
    // Beans of different runtime classes are never equal. Within a class, every field the
    // dictionary lists for the table is compared, except the names in attExclu.
    if (this.getClass().equals(secondBean.getClass())) {
      String attSqlName;
      Object propThis, propSec;

      if (attExclu == null)
          attExclu = new ArrayList<String>();

      DataDictionary dico = context.getDataDictionary();
      // Fetched with flags (false, false); the elements are cast to String field names below.
      Vector vSqlField = dico.getTableFields("sql",secondBean.getSqlTableName(),false,false);

     for (int i = 0 ; i < vSqlField.size() ; i ++) {
       attSqlName = (String)vSqlField.get(i);
        if (!attExclu.contains(attSqlName)) {
          propThis = propSec = null;
          //get les propriétés
          try {
            // An unset field reads as null. Two nulls match, while a null against a value, in
            // either direction, makes the beans differ.
            propThis = this.getProperty(attSqlName);
          } catch (FieldNotInitializedException fnie) {}
          try {
            propSec= secondBean.getProperty(attSqlName);
          } catch (FieldNotInitializedException fnie) {
            if (propThis != null) {
              return false;
            }
          }
          if (propSec != null) {
            // equals of the stored types decides. For example, two Vectors holding the same IDs in
            // another order differ.
            if (!propSec.equals(propThis))
              return false;
          } else {
            if (propThis != null)
              return false;
          }
        }
      }
    } else
      return false;

    return true;
  }// fin fullEquals

  public abstract Date getUpd() throws FieldNotInitializedException;

  public abstract String getModID() throws FieldNotInitializedException;

  // Returns a field to the NOT_INSERTED state by removing it from all three stores. Vector.remove
  // drops only the first occurrence, so a name added twice to nullProperties keeps one entry.
  protected void eraseCustomEntry(String sqlName) {
    customProperties.remove(sqlName);
    frontlineObjectCustomProperties.remove(sqlName);
    nullProperties.remove(sqlName);
  }

  public FlContext getContext () {
    return this.context;
  }

  public abstract Date getCrDt() throws FieldNotInitializedException;

  public abstract String getCreID() throws FieldNotInitializedException;
	
	// Reads a custom field, throwing FieldNotInitializedException for any empty state. It repairs
	// the stores on the way, so the next access finds a consistent OK state.
	public Object getCustomProperty(String sqlName)
			throws FieldNotInitializedException, FrontlineException {
		switch (consistencyCheck(sqlName)) {
		case CONSISTENCY_ERROR: // CONSISTENCY_ERROR
			logger.debug("CONSISTENCY_ERROR");
			// Repair: the entry is erased, the object marker is rebuilt from the dictionary and
			// the name is marked null. The caller sees an unset field, and a later call returns
			// OK.
			try {
				DataDictionary myDico = context.getDataDictionary();
				FieldBean myField = myDico.getFieldByName(sqlName);
				eraseCustomEntry(sqlName);
				try {
					if (myField.getFldFobID() != null) {
						ObjectsBean monBeanObjet = myDico.getTable("id",
								myField.getFldFobID());
						try {
							// The marker is "#<ObjSql>Bean" for multivalued fields and
							// "<ObjSql>Bean" otherwise, for example "#ActorBean" for a list of
							// actor IDs.
							if (myField.isFldMultival())
								frontlineObjectCustomProperties.put(sqlName,
										"#" + monBeanObjet.getObjSql() + "Bean");
							else
								frontlineObjectCustomProperties.put(sqlName,
										monBeanObjet.getObjSql() + "Bean");
						} catch (FieldNotInitializedException e) {
						}
					}
				} catch (FieldNotInitializedException e) {
				}
				nullProperties.addElement(sqlName);
				throw new FieldNotInitializedException(sqlName);
			} catch (FieldNotInitializedException e) {
				// The FieldNotInitializedException thrown on purpose above passes through
				// unchanged; other errors become FrontlineException.
				throw e;
			} catch (FrontlineException e) {
				throw new FrontlineException(e.getMessage());
			} catch (Exception e) {
				logger.error(getClass().getName()
						+ ".getCustomProperty (CONSISTENCY_ERROR) : "
						+ e.getClass().getName() + " : " + e.getMessage());
				throw new FrontlineException(e.getMessage());
			}
		case NOT_INSERTED: // NOT_INSERTED
			// First read of a field that was never loaded or set: it is registered from the
			// dictionary as null and reported as unset, so repeated reads take the OK path.
			try {
				DataDictionary myDico = context.getDataDictionary();
				FieldBean myField = myDico.getFieldByName(sqlName);
				try {
					if (myField.getFldFobID() != null) {
						ObjectsBean monBeanObjet = myDico.getTable("id",
								myField.getFldFobID());
						try {
							if (myField.isFldMultival())
								frontlineObjectCustomProperties.put(sqlName,
										"#" + monBeanObjet.getObjSql() + "Bean");
							else
								frontlineObjectCustomProperties.put(sqlName,
										monBeanObjet.getObjSql() + "Bean");
						} catch (FieldNotInitializedException e) {
						}
					}
				} catch (FieldNotInitializedException e) {
				}
				nullProperties.addElement(sqlName);
				throw new FieldNotInitializedException(sqlName);
			} catch (FieldNotInitializedException e) {
				throw e;
			} catch (FrontlineException e) {
				throw new FrontlineException(e.getMessage());
			} catch (Exception e) {
				logger.error(getClass().getName()
						+ ".getCustomProperty (NOT_INSERTED) : "
						+ e.getClass().getName() + " : " + e.getMessage());
				throw new FrontlineException(e.getMessage());
			}
		case OK: // valeur disponible
			// OK can also mean the name is only in nullProperties, which is reported as unset.
			if (nullProperties.contains(sqlName))
				throw new FieldNotInitializedException(sqlName);
			if (frontlineObjectCustomProperties.containsKey(sqlName)) {
				String nomObjet = (String) frontlineObjectCustomProperties
						.get(sqlName);
				if (nomObjet.startsWith("#")) {
					// For an object list, the trimmed non-blank IDs are gathered only to test for
					// emptiness; the stored vector is returned as is, blanks included. For
					// example, ["", " "] throws, while ["A", ""] returns ["A", ""].
					Vector vecteurID = (Vector) customProperties.get(sqlName);
					Vector vecteurResult = new Vector();
					for (int i = 0; i < vecteurID.size(); i++) {
						String currID = (String) vecteurID.elementAt(i);
						if ((currID == null) || "".equals(currID.trim()))
							continue;
						vecteurResult.addElement(currID.trim());
					}
					if (vecteurResult.size() > 0)
						return vecteurID;
					else
						throw new FieldNotInitializedException(sqlName);
				}
				// A single ID is returned trimmed; null, empty or blank means unset.
				String currID = (String) customProperties.get(sqlName);
				if ((currID == null)
						|| "".equals(Utils.trimNull(currID)))
					throw new FieldNotInitializedException(sqlName);
				return currID.trim();
			} else {
				// Sentinels also mean unset: blank strings, and Float.MIN_VALUE, Integer.MIN_VALUE
				// or Double.MIN_VALUE values. For Float and Double, MIN_VALUE is the smallest
				// positive number, not the most negative, so only that exact tiny value matches.
				Object value = customProperties.get(sqlName);
				if (value != null) {
					if (value instanceof String
							&& "".equals(((String) value).trim())) {
						throw new FieldNotInitializedException(sqlName);
					}
					if (value instanceof Float
							&& new Float(Float.MIN_VALUE).equals(value)) {
						throw new FieldNotInitializedException(sqlName);
					}
					if (value instanceof Integer
							&& new Integer(Integer.MIN_VALUE).equals(value)) {
						throw new FieldNotInitializedException(sqlName);
					}
					if (value instanceof Double
							&& new Double(Double.MIN_VALUE).equals(value)) {
						throw new FieldNotInitializedException(sqlName);
					}
					return value;
				}
				throw new FieldNotInitializedException(sqlName);
			}
		default:
			throw new FieldNotInitializedException(sqlName);
		}
	}

  /* retourne les identifiants des propriétaires directs de cet objet */
  public final String[] getDirectOwners(String id) throws FrontlineException
  {
    Vector directOwners = new Vector();
    AccessControlManager myManager = context.getAccessControlManager();
    // Owner fields are configured per bean class in the access control manager. With none, the
    // method returns null, meaning no owners.
    FieldBean[] propFields = myManager.getOwnerFields(this.getClass().getName());

    try
    {
      // getID decides the source. A bean with an ID reads its owners from its in-memory values and
      // does not use the id argument; only a bean without an ID queries the database for id.
      getID();
      if (propFields != null && propFields.length > 0)
        for(int i=0;i<propFields.length;i++)
        {
          FieldBean currField = propFields[i];
          try
          {
            Object result = null;
            String fieldName = currField.getFldSql();
            try
            {
              // Standard fields go through their "get<FldSql>" getter and custom fields through
              // getCustomProperty, both by reflection. Any failure for one field, including an
              // unset value, skips that field only.
              if(currField.isFldStd()) result = getClass().getMethod("get"+fieldName,null).invoke(this,null);
              else
              {
                Class[] classArgs = { Class.forName("java.lang.String") };
                Object[] objArgs = {fieldName};
                result = getClass().getMethod("getCustomProperty",classArgs).invoke(this,objArgs);
              }
              if(currField.isFldMultival())
              {
                // Multivalued owner fields add each of their IDs; duplicates across fields are
                // kept once.
                Vector owners = (Vector)result;
                for(int j=0;j<owners.size();j++)
                {
                  String currID = (String)owners.elementAt(j);
                  if(!directOwners.contains(currID)) directOwners.addElement(currID);
                }
              }
              else
              {
                String owner = (String)result;
                if(!directOwners.contains(owner)) directOwners.addElement(owner);
              }
            } catch (Exception e) { }
          } catch (FieldNotInitializedException e) { }
        }
      else return null;
    }
    catch (FieldNotInitializedException fnie)
    {
      // objet sans ID en mémoire : lecture des propriétaires en base
      if (propFields != null && propFields.length > 0)
      {
        DataDictionary monDico = context.getDataDictionary();
        ObjectsBean obj = monDico.getTable("sql",this.SQL_TABLE_NAME);
        String radical = obj.getObjRadical();

        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        try
        {
          con = context.getConnection();
          stmt = con.createStatement();
          String query = "";
          // One SELECT per owner field, joined with UNION, each giving owner IDs in a single
          // column: Mva rows for multivalued fields, the main-row column otherwise. For example,
          // two fields give "SELECT MvaText FROM Mva<f1> WHERE MvaColID = <id> union SELECT <f2>
          // FROM <table> WHERE <radical>ID = <id>".
          for(int i=0; i < propFields.length; i++)
          {
            if (i>0) query += " union ";
            FieldBean currField = propFields[i];
            if (currField.isFldMultival())
            {
              query += "SELECT MvaText FROM Mva" + currField.getFldSql() + " WHERE MvaColID = " + Utils.formatToSQL(context,id);
            }
            else
            {
              query += "SELECT " + currField.getFldSql() + " FROM " + this.SQL_TABLE_NAME + " WHERE " + radical + "ID = " + Utils.formatToSQL(context,id);
            }
          }
          rs = stmt.executeQuery(query);
          while(rs.next())
          {
            if(!directOwners.contains(rs.getString(1))) directOwners.addElement(rs.getString(1));
          }
        } catch (SQLException e) {
            throw new FrontlineException("error accessing database in BasicBean.getDirectOwners()");
        } finally {
          // rs, stmt or con may still be null after an early failure. Each close is guarded
          // separately, and any failure is only logged.
          try {rs.close();} catch (Exception e) {logger.error("Error closing resultset in BasicBean.getDirectOwners()");}
          try {stmt.close();} catch (Exception e) {logger.error("Error closing statement in BasicBean.getDirectOwners()");}
          try {con.close();} catch (Exception e) {logger.error("Error closing connection in BasicBean.getDirectOwners()");}
        }
      }
    }

    // An empty owner list is returned as null, which isOwner treats as not owned.
    if (directOwners.size() == 0) return null;
    String[] result = new String[directOwners.size()];
    for(int i = 0; i < directOwners.size(); i++) result[i] = (String)directOwners.elementAt(i);
    return result;
  }

  public Object getExternalData(Object key){
    return externalData.get(key);
  }
  /**
  * Retourne l'ID de votre objet métier
  * @return   ID de votre objet métier
  */
  public abstract String getID() throws FieldNotInitializedException;

  /**
   * Retourne les attributs métier de votre objet métier
   * @param   sqlName   nom technique du champs à retourner
   * @return  valeur du champs(les valeurs multivalués sont retournées sous forme de vecteur)
   * @throws FieldNotInitializedException : champs non-alimenté
   */
  public Object getProperty(String sqlName) throws FieldNotInitializedException, FrontlineException {
    Object rtrn = null;
    // Acces au dico des champs
    DataDictionary dico = context.getDataDictionary();
    boolean isBool = false;
    try{
      FieldBean field = dico.getFieldByName(sqlName);
      // Boolean fields use an "is" getter and others use "get", so "TckClosed" maps to
      // isTckClosed() and "TckTitle" to getTckTitle().
      isBool=field.isBoolean();
    }catch(Exception e){
      logger.error("Error recuperating field from dictionary",e);
      // If the field is not in the dictionary, the error is logged and null is returned instead of
      // throwing, so callers can get null for an unknown name.
      return null;
    }
    // recherche de la classe bean
    Class beanClass = null;
    try{
      // The getter is looked up on "<table>Bean" in com.miriro.frontline, then in CustomPackage,
      // not on this object's runtime class. This bean must be an instance of the class declaring
      // the getter, or invoke fails with an exception reported as FrontlineException.
      beanClass = Class.forName("com.miriro.frontline." + this.SQL_TABLE_NAME + "Bean");
    }catch(ClassNotFoundException e){
      // recherche dans le package client :
      String customPackage = context.getContextParameter("CustomPackage");
      try{
        beanClass = Class.forName(customPackage + "." + this.SQL_TABLE_NAME + "Bean");
      }catch(ClassNotFoundException f){
        throw new FrontlineException("[BasicBean.getProperty] Class not found for object " + this.SQL_TABLE_NAME);
      }
    }

    // recherche de la methode
    Method beanGetter = null;
    try{
      // A missing getter is not an error: the name is treated as a custom field and read through
      // getCustomProperty.
      beanGetter = beanClass.getMethod((isBool?"is":"get")+sqlName,null);
    }catch(SecurityException e){
      throw new FrontlineException("[BasicBean.getProperty] No permission to call method: get" + sqlName);
    }catch(NoSuchMethodException e){
      //The only custom props of our bean will be our objects relations
      //they implement getCustomProperty so lets call it
      beanGetter = null;
    }

    // invocation de la methode :
    if (beanGetter != null) {
      try{
        rtrn = beanGetter.invoke(this,null);
      }catch(IllegalArgumentException e){
        throw new FrontlineException("[BasicBean.getProperty] Method not properly defined in bean: get" + sqlName);
      }catch(IllegalAccessException e){
        throw new FrontlineException("[BasicBean.getProperty] No permission to call method: get" + sqlName);
      }catch(InvocationTargetException e){
        // Exceptions thrown by the getter are unwrapped, so an unset standard field surfaces as
        // FieldNotInitializedException, just like a custom one.
        Throwable t = e.getTargetException();
        if(t instanceof FieldNotInitializedException) throw (FieldNotInitializedException)e.getTargetException();
        else if (t instanceof FrontlineException) throw (FrontlineException)e.getTargetException();
        else throw new FrontlineException("[BasicBean.getProperty] Unknown Exception calling: get" + sqlName + " - " + t.getClass().getName());
      }
    } else {
      rtrn = this.getCustomProperty(sqlName);
    }

    return rtrn;

  }

  public HttpSession getSession() { return this.session; }

  // Converts one column of a listSummary row to a Java value, using the type SqlQuery reports for
  // the field's position, and returns null for SQL NULL. Reference keys are handed to
  // getRefValueInRs.
  private static Object getValueInRs(HttpSession session, FlContext context, String fieldName, int index, SqlQuery sqlQuery, ResultSet rs, Hashtable<String, Object> cache) throws SQLException, FrontlineException {

    if (SqlQuery.isReferenceKey(fieldName))
      return getRefValueInRs(session, context, fieldName, index, sqlQuery, rs, cache);
    
    // rsIdx is the column in the result set, while index is the field's position in the requested
    // array, which is used for its type.
    int rsIdx = sqlQuery.getIndex(fieldName);
    
    if (sqlQuery.isMultival(fieldName)) { //Multivalue
      try {
        // For a multivalued field, the column's string is passed to Utils.dbGetMultival with the
        // last segment of the field name. A NULL column gives null without any query.
        if (rs.getString(rsIdx) == null) return null;
        String tmpFieldName = fieldName;
        // on ne garde que le dernier segment du nom de champ
        if (SqlQuery.lastFieldSep(tmpFieldName)>-1) tmpFieldName = tmpFieldName.substring(SqlQuery.lastFieldSep(tmpFieldName)+1);
        return Utils.dbGetMultival(context, tmpFieldName, rs.getString(rsIdx));
      } catch (NullPointerException npe){
      	return null;
      }
    } else { //Non-Multivalue
      try {

        // On recupere le type java par le type SQL
        String typeChamp = sqlQuery.getFieldType(index);
        if (typeChamp.equals("CHAR|VARCHAR|LONGVARCHAR|CLOB")) {
          String fieldVal = rs.getString(rsIdx);
          boolean rsWasNull = rs.wasNull();
          // Some drivers return null from getString on a CLOB without reporting NULL, so the value
          // is then read through getClob. A failure there leaves null.
          if (fieldVal == null && !rsWasNull) {
            Clob clobContent = rs.getClob(rsIdx);
            if (clobContent != null) {
              try { fieldVal = clobContent.getSubString(1l, (int)clobContent.length()); } catch (SQLException sqle) {
                logger.warn("SQLException on clob.getSubString for field : " + sqle.getMessage());
              }
            }
          }

          if (!rsWasNull) return fieldVal;
          else return null;
        }
        else if (typeChamp.equals("BIT")) {
          // A NULL BIT column gives Boolean false, not null, unlike every other type here.
          Boolean fieldVal = new Boolean(rs.getBoolean(rsIdx));
          if (!rs.wasNull()) return fieldVal;
          else return new Boolean(false);
        }
        else if (typeChamp.equals("TINYINT")) {
          Byte fieldVal = new Byte(rs.getByte(rsIdx));
          if (!rs.wasNull()) return fieldVal;
          else return null;
        }
        else if (typeChamp.equals("BINARY|VARBINARY|LONGVARBINARY|BLOB")) {
          Blob fieldVal=rs.getBlob(rsIdx);
          if(!rs.wasNull()) return fieldVal;
          else return null;
        }
        else if (typeChamp.equals("FLOAT|DOUBLE")) {
          Double fieldVal = new Double(rs.getDouble(rsIdx));
          if (!rs.wasNull()) return fieldVal;
          else return null;
        }
        else if (typeChamp.equals("REAL")) {
          Float fieldVal = new Float(rs.getFloat(rsIdx));
          if (!rs.wasNull()) return fieldVal;
          else return null;
        }
        else if (typeChamp.equals("INTEGER")) {
          Integer fieldVal = new Integer(rs.getInt(rsIdx));
          if (!rs.wasNull()) return fieldVal;
          else return null;
        } else if (typeChamp.equals("BIGINT")) {
        	Long fieldVal = new Long(rs.getLong(rsIdx));
        	if (!rs.wasNull()) return fieldVal;
        	else return null;
        }
        else if (typeChamp.equals("SMALLINT")) {
          Short fieldVal = new Short(rs.getShort(rsIdx));
          if (!rs.wasNull()) return fieldVal;
          else return null;
        }
        else if (typeChamp.equals("TIMESTAMP") || "TIME".equals(typeChamp) || "DATE".equals(typeChamp)) {
          Timestamp tmpVal = rs.getTimestamp(rsIdx);
          if (!rs.wasNull()) return new Date(tmpVal.getTime());
          else return null;
        }
      } catch (NullPointerException npe) {
      	// A NullPointerException, for example from an unknown field type, yields null, and so does
      	// any type not listed above.
      	return null;
      }
      return null;
    }
  }// fin GetValueInRs


	// Resolves a reference column of the result set to its displayed value, using the cache when one is given.
	private static Object getRefValueInRs(HttpSession session,
			FlContext context, String fieldName, int index, SqlQuery sqlQuery,
			ResultSet rs, Hashtable<String, Object> cache) throws SQLException, FrontlineException {

		int rsIdx = sqlQuery.getIndex(fieldName);

		// Empty values, and strings that do not have the shape of an ID, are returned as they are
		// without any lookup.
		String refID = rs.getString(rsIdx);
		if (StringUtils.isEmpty(refID)) {
    		return refID;
    	}
		if (!Utils.validateIDFormat(refID)) {
			return refID;
		}

		String refType = "";
		int idx = SqlQuery.lastFieldSep(fieldName);
		if (idx > -1) {
			refType = fieldName.substring(idx + 1);
		}

		// The reference type is the segment after the last separator and, with the ID, forms the
		// cache key: ID "X" and type "Val" give "X_Val".
		String cacheKey = refID + "_" + refType;

		// The cache lives for one listSummary call, so each ID and type pair is resolved at most
		// once per listing.
		if ((cache != null) && cache.containsKey(cacheKey)) {
			return cache.get(cacheKey);
		}

		DataDictionary dico = context.getDataDictionary();
		Object refValue = null;
        try
        {
        	logger.debug("In field " + fieldName + " - looking for " + refType);

            // The reference marker and any base prefix are removed to get the bare field name the
            // dictionary knows.
            fieldName = SqlQuery.stripReferenceFromKey(fieldName);
            idx = SqlQuery.lastFieldSep(fieldName);
            if (idx > -1) {
                fieldName = fieldName.substring(idx + 1);
            }

            // "Val" returns the displayed value of a reference code and "RefVal" returns the code
            // itself. Any other type is passed to getRefDisp without its first three characters,
            // together with the field's reference table, so "XYZName" passes "Name".
            if ("Val".equalsIgnoreCase(refType))
            {
            	refValue = dico.getRefDisp(session, fieldName, refID);
            }
            else if ("RefVal".equalsIgnoreCase(refType))
            {
            	refValue = dico.getRefCode(fieldName, refID);
            }
            else
            {
            	FieldBean refField = dico.getFieldByName(fieldName);
	            refValue = dico.getRefDisp(session, refField.getFldTabID(), refType.substring(3), refID);
            }

            // An unresolved reference falls back to the raw ID and is not cached.
            if (refValue == null) {
    			return refID;
            }
        }
        catch (FrontlineException e)
        {
            throw e;
        }

        if (cache != null && refValue != null) {
        	cache.put(cacheKey, refValue);
        }

		return refValue;
	}

	protected void initializeContext(HttpSession session) throws FrontlineException {

		// The session must carry "contextPath", which selects the FlContext through
		// Frontline.getContext. Without it, a FrontlineException is thrown, which setSession only
		// logs.
		if ((session != null) && (session.getAttribute("contextPath") != null)) {
			String contextPath = (String) session.getAttribute("contextPath");
			context = Frontline.getContext(contextPath);
		} else {
			throw new FrontlineException("Failed to obtain Context");
		}
	}

	// Stores a custom value directly, bypassing consistencyCheck. The field is first cleared from
	// all stores and its object marker rebuilt; then the value is type-checked and put. Any
	// failure is logged, not thrown, leaving the field cleared.
	protected void initializeCustom(FieldBean currField, Object value)
			throws FrontlineException {
		String sqlChamp = currField.getFldSql();
		customProperties.remove(sqlChamp);
		nullProperties.remove(sqlChamp);
		frontlineObjectCustomProperties.remove(sqlChamp);
		DataDictionary monDico = context.getDataDictionary();
		String typeChamp;

		try {
			// getFldFobID throws when the field references no object, which skips the marker. The
			// methods here dispatch on such exceptions throughout.
			if (currField.getFldFobID() != null) {
				ObjectsBean monBeanObjet = monDico.getTable(
						"id", currField.getFldFobID());
				if (currField.isFldMultival()) {
					frontlineObjectCustomProperties.put(sqlChamp, "#"
							+ monBeanObjet.getObjSql() + "Bean");
				} else {
					frontlineObjectCustomProperties.put(sqlChamp,
							monBeanObjet.getObjSql() + "Bean");
				}
			}
		} catch (FieldNotInitializedException e) {
		}


		// A null value is recorded as null, and the type checks are not reached.
		if (value == null) {
			nullProperties.addElement(sqlChamp);
			return;
		}

		try {
			typeChamp = monDico.getRefCode("FldFltID", currField.getFldFltID());
			if (currField.isFldMultival())
			{
				// A multivalued field requires a Vector. Anything else ends in the catch at the
				// bottom, which only logs.
				if (!(value instanceof Vector)) {
					throw new FrontlineException(
							"setCustomProperty : Le type pass\ufffd en param\ufffdtre ("
									+ value.getClass().getName()
									+ ") n'est pas bon (Vector)");
				}
				try {
					// Dispatch order: object reference (non-empty FobID), then table reference
					// (TabID set), then plain SQL type. Each step passes to the next by catching
					// the FieldNotInitializedException its getter throws, or the one thrown on
					// purpose for an empty FobID.
					if (!currField.getFldFobID().equals("")) {
						for (int i = 0; i < ((Vector) value).size(); i++) {
							// Object references must be Strings in a valid ID format, as checked
							// by Utils.validateIDFormat.
							if (!(((Vector) value).elementAt(i) instanceof String)
									|| !(Utils
											.validateIDFormat((String) ((Vector) value)
													.elementAt(i)))) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un vecteur d'ID");
							}
						}
						customProperties.put(sqlChamp, value);

						ObjectsBean monBeanObjet = monDico
								.getTable("id", currField.getFldFobID());
						frontlineObjectCustomProperties.put(sqlChamp, "#"
								+ monBeanObjet.getObjSql() + "Bean");
						return;
					} else {
						throw new FieldNotInitializedException();
					}
				} catch (FieldNotInitializedException e) {
					try {
						if (currField.getFldTabID() != null) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(Utils
										.validateIDFormat((String) ((Vector) value)
												.elementAt(i)))) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur d'ID");
								}
							}
							customProperties.put(sqlChamp, value);

							return;
						}
					} catch (
							FieldNotInitializedException g) {
						// Plain multivalued types require every element to be the boxed type
						// matching the code, for example Double for "FLOAT|DOUBLE" and Float for
						// "REAL". A single wrong element rejects the whole vector.
						if ("CHAR|VARCHAR|LONGVARCHAR|CLOB"
								.equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof String)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de String");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("TIMESTAMP".equals(typeChamp) || "TIME".equals(typeChamp) || "DATE".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Date)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Date");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("FLOAT|DOUBLE".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Double)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Double");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("REAL".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Float)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Float");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("INTEGER".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Integer)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Integer");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("TINYINT".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Byte)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Byte");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("BIGINT".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Long)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Long");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("SMALLINT".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Short)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Short");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("BIT".equals(typeChamp)) {
							for (int i = 0; i < ((Vector) value).size(); i++) {
								if (!(((Vector) value).elementAt(i) instanceof Boolean)) {
									throw new FrontlineException(
											"setCustomProperty : Ce n'est pas un vecteur de Boolean");
								}
							}
							customProperties.put(sqlChamp, value);
							return;
						}
					}

				}
			} else {
				try {
					// The single-valued path mirrors the multivalued one, checking one value
					// instead of each element.
					if (currField.getFldFobID().equals("")) {
						throw new FieldNotInitializedException();
					}
					if (!(value instanceof String)
							|| !(Utils.validateIDFormat((String) value))) {
						throw new FrontlineException(
								"setCustomProperty : Ce n'est pas un ID");
					}
					customProperties.put(sqlChamp, value);

					ObjectsBean monBeanObjet = monDico.getTable(
							"id", currField.getFldFobID());
					frontlineObjectCustomProperties.put(sqlChamp, "#"
							+ monBeanObjet.getObjSql() + "Bean");

				}

				catch (FieldNotInitializedException e) {
					try {
						if (currField.getFldTabID() != null) {
							if (!(value instanceof String)
									|| !(Utils
											.validateIDFormat((String) value))) {
								throw new FrontlineException(
										"setCustomProperty : La valeur pass\ufffde n'est pas un ID");
							}
							customProperties.put(sqlChamp, value);
							return;
						}
					} catch (FieldNotInitializedException g) {
						if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp)) {
							if (!(value instanceof String)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un String");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("BIT".equals(typeChamp)) {
							if (!(value instanceof Boolean)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Boolean");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("TINYINT".equals(typeChamp)) {
							if (!(value instanceof Byte)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Byte");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("FLOAT|DOUBLE".equals(typeChamp)) {
							if (!(value instanceof Double)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Double");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("REAL".equals(typeChamp)) {
							if (!(value instanceof Float)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Float");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("INTEGER".equals(typeChamp)) {
							if (!(value instanceof Integer)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Integer");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("BIGINT".equals(typeChamp)) {
							if (!(value instanceof Long)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Long");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("SMALLINT".equals(typeChamp)) {
							if (!(value instanceof Short)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un Short");
							}
							customProperties.put(sqlChamp, value);
							return;
						} else if ("TIMESTAMP".equals(typeChamp) || "TIME".equals(typeChamp) || "DATE".equals(typeChamp)) {
							if (!(value instanceof Date)) {
								throw new FrontlineException(
										"setCustomProperty : Ce n'est pas un java.util.Date");
							}
							customProperties.put(sqlChamp, value);
							return;
						}
					}
				}
			}
		} catch (Exception e) {
			// Every failure, including wrong types, is logged here, and the field stays as it was
			// cleared at the start.
			logger.error(this.getClass().getName() + ".initializeCustom : "
					+ e.getClass().getName() + " : " + e.getMessage());
		}

	}
	
	public final boolean isOwner(String actID, String objectID)
			throws FrontlineException {
		// Both IDs are required; a null one raises FrontlineException.
		if (actID == null) {
			throw new FrontlineException(
					"parameter actID must be not null in isOwner");
		}
		if (objectID == null) {
			throw new FrontlineException(
					"parameter objetID must be not null in isOwner");
		}

		// getDirectOwners uses this bean's in-memory owners when the bean has an ID, so objectID
		// matters only for a bean that does not hold one yet.
		String[] directOwners = getDirectOwners(objectID);
		AccessControlManager manager = context.getAccessControlManager();
		if (directOwners != null) {
			for (int i = 0; i < directOwners.length; i++) {
				if (directOwners[i] != null) {
					if (directOwners[i].equals(actID)) {
						return true;
					}
					// An actor ranked above a direct owner counts as an owner too. The rank test
					// runs only for owners that differ from actID.
					if (manager.isSeniorInRank(actID, directOwners[i])) {
						return true;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}
	
	// A session-less list: the licence check runs with a null actor, and the loaded beans carry no
	// session.
	public static Vector list(FlContext context, String table,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws FrontlineException, SyntaxException {
		return list(null, context, table, query, orderBy, beginIndex, nbEntry,
				andThenOr);
	}
	
	
	// Loads full beans for the matching rows. SqlQuery selects only the ID column plus the sort
	// columns, and each ID is loaded with populateFromID, which applies the read access check, so
	// rows the actor may not read are dropped.
	public static Vector list(HttpSession session, FlContext context,
			String table, String[][] query, String[] orderBy, int beginIndex,
			int nbEntry, boolean andThenOr) throws FrontlineException,
			SyntaxException {
		Vector objects = new Vector();
		String actID = null;

		if (session != null) {
			// Only actorID is read here, not effectiveActorID.
			actID = (String) session.getAttribute("actorID");
		}

		LicenceManager licMgr = context.getLicenceManager();
		// A licence refusal for operation 0 yields an empty list, not an exception.
		if (!(licMgr.enforceAccess(actID, table, 0))) {
			return objects;
		}

		Connection con = null;
		Statement stmt = null;

		try {
			DataDictionary dic = context.getDataDictionary();
			String champId = dic.getTable("sql", table)
					.getObjRadical() + "ID";

			int orderLength = 0;
			if (orderBy != null) {
				orderLength += orderBy.length;
			}
			// The selected columns are the ID followed by each sort column without its direction,
			// so orderBy {"TckTitle DESC"} gives {"TckID", "TckTitle"}.
			String[] field = new String[orderLength + 1];
			field[0] = champId;
			if (orderLength > 0) {
				for (int i = 0; i < orderBy.length; i++) {
					if (orderBy[i].indexOf(" ") == -1) {
						field[i + 1] = orderBy[i];
					} else {
						field[i + 1] = orderBy[i].substring(0, orderBy[i]
								.indexOf(" "));
					}
				}
			}

			SqlQuery sqlQuery = null;
			if (session != null)
				sqlQuery = new SqlQuery(session, context, table, field, query,
						orderBy, andThenOr);
			else
				sqlQuery = new SqlQuery(context, table, field, query, orderBy,
						andThenOr);

			// Paging is passed to SqlQuery and is also applied in the loop below.
			sqlQuery.setNbEntries(nbEntry);
			sqlQuery.setBeginIndex(beginIndex);

			String queryString = sqlQuery.getSQL();

			con = context.getConnection();
			stmt = con.createStatement();

			ResultSet rs = stmt.executeQuery(queryString);

			int count = 0, nbOK = 0;
			while (rs.next() && (nbEntry <= 0 || count < nbEntry)) {
				FrontlineLoadable currLoadable = null;

				try {
					// Looks up com.miriro.frontline.<table>Bean first. Only if that fails does it
					// try the CustomPackage parameter, with a trailing dot added when one is
					// missing.
					currLoadable = (FrontlineLoadable) (Class
							.forName("com.miriro.frontline." + table + "Bean"))
							.newInstance();
				}
				catch (Exception e) {
					String customPackage = context.getContextParameter("CustomPackage");
					if (!customPackage.endsWith(".")) customPackage += ".";
					currLoadable = (FrontlineLoadable) (Class
							.forName(customPackage + table + "Bean"))
							.newInstance();
				}

				if (session != null)
					currLoadable.setSession(session);
				currLoadable.setContext(context);

				try {
					// populateFromID throws AccessDeniedException for unreadable rows, which are
					// skipped without counting toward nbOK.
					currLoadable.populateFromID(rs.getString(champId));

					// Readable rows are counted, and only those after the first beginIndex are
					// kept. For example, beginIndex 10 and nbEntry 5 keep readable rows 11 to 15
					// among those the query returns.
					if (++nbOK > beginIndex) {
						objects.addElement(currLoadable);
						count++;
					}
				} catch (AccessDeniedException e) {
				}
			}

			rs.close();
		} catch (SyntaxException e) {
			throw e;
		} catch (FrontlineException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("STACK TRACE", e);
			// Other exceptions, such as reflection failures when no bean class exists, become
			// FrontlineException.
			throw new FrontlineException(e.getClass().getName()
					+ " in list : " + e.getMessage());
		} finally {
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
			try {
				con.close();
			} catch (Exception ignore) {
			}
		}

		return objects;
	}
	
	
	// The context is taken from the session's "contextPath" attribute, so session must not be
	// null.
	public static Vector list(HttpSession session, String table,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws FrontlineException, SyntaxException {
		FlContext context = null;
		String contextPath = (String) session.getAttribute("contextPath");
		context = Frontline.getContext(contextPath);

		return list(session, context, table, query, orderBy, beginIndex,
				nbEntry, andThenOr);
	}

	public static Vector listSQL(FlContext context, String[] keys,
			String sqlQuery) throws FrontlineException {
		return listSQL(null, context, keys, sqlQuery, 0, 0);
	}

	public static Vector listSQL(FlContext context, String[] keys,
			String sqlQuery, int beginIndex, int nbEntry)
			throws FrontlineException {
		return listSQL(null, context, keys, sqlQuery, beginIndex, nbEntry);
	}

	public static Vector listSQL(HttpSession session, String[] keys,
			String sqlQuery) throws FrontlineException {
		FlContext context = null;
		String contextPath = (String) session.getAttribute("contextPath");
		context = Frontline.getContext(contextPath);
		// These session overloads use the session only to find the context, and they pass null on.
		return listSQL(null, context, keys, sqlQuery, 0, 0);
	}

	public static Vector listSQL(HttpSession session, String[] keys,
			String sqlQuery, int beginIndex, int nbEntry)
			throws FrontlineException {
		FlContext context = null;
		String contextPath = (String) session.getAttribute("contextPath");
		context = Frontline.getContext(contextPath);
		return listSQL(null, context, keys, sqlQuery, beginIndex, nbEntry);
	}

	// Runs a caller-supplied SELECT as is and returns one Hashtable per row, keyed by the given
	// names in column order.
	public static Vector listSQL(HttpSession session, FlContext context,
			String[] keys, String sqlQuery, int beginIndex, int nbEntry)
			throws FrontlineException {
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		Vector list = new Vector();
		try {
			con = context.getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(sqlQuery);
			ResultSetMetaData meta = rs.getMetaData();

			// keys must hold exactly one name per selected column; otherwise no row is read.
			if (meta.getColumnCount() != keys.length) {
				throw new FrontlineException("listSQL : Bad number of keys");
			}

			int j = 0;
			// The first beginIndex rows are consumed before collecting, so beginIndex 2 calls next
			// twice.
			while ((j++ < beginIndex) && rs.next()) {
			}

			int count = 0;
			// nbEntry of 0 or less means no limit. Otherwise count is incremented inside the test,
			// so nbEntry 3 collects rows while count is 0, 1 and 2.
			while ((rs.next()) && (nbEntry <= 0 || count++ < nbEntry)) {
				Hashtable enreg = new Hashtable();
				for (int i = 0; i < meta.getColumnCount(); i++) {
					try {
						// Hashtable rejects null values with NullPointerException, which is
						// caught, so SQL NULL columns are simply absent from the row map.
						enreg.put(keys[i], rs.getObject(i + 1));
					}
					catch (NullPointerException e) {
					}
				}
				list.addElement(enreg);
			}
		} catch (Exception e) {
			logger.error(e.getClass().getName()
					+ " in BasicBean.listSQL() : " + e.getMessage());
			throw new FrontlineException(e.getClass().getName()
					+ " in BasicBean.listSQL() : " + e.getMessage());
		} finally {
			try {
				rs.close();
			} catch (Exception ignore) {
			}
			try {
				stmt.close();
			} catch (Exception ignore) {
			}
			try {
				con.close();
			} catch (Exception ignore) {
			}
		}
		return list;
	}

	public static Vector listSummary(FlContext context, String table,
			String[] fields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		// Passes a null session, so rights filtering cannot apply.
		return listSummary(null, context, table, fields, query, orderBy,
				beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, FlContext context,
			String table, String[] fields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		// A null forcedType is passed on to SqlQuery.
		return listSummary(null, session, context, table, fields, query,
				orderBy, beginIndex, nbEntry, andThenOr);
	}


 /**
 * Lists bean's attributes, filtering them by the actor's read rights when EnforceAccessInListSummary is set.
 * @param andThenOr operator(and or or) used to set the condition.
 * @param nbEntry limit value. If > 0, list limited to nbEntry.
 * @return a Vector of Hashtable of String,Object (attribute, value pairs) concerned
 * @exception SyntaxException cannot be validated
 * @exception FrontlineException might be thrown if any SQLException occurs
 */
	public static Vector listSummary(Hashtable forcedType,HttpSession session,FlContext context,String table,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException,FrontlineException{
		long veryBeginnig = System.currentTimeMillis();

		String actID = null;
		if (session != null){
	        // Inside a session, the effective actor is preferred; a session holding neither ID
	        // raises an exception.
	        actID = (String)session.getAttribute("effectiveActorID");
    	    if (actID==null) {
				actID = (String)session.getAttribute("actorID");
				if (actID==null) {
					throw new FrontlineException("there is not an actor ID in session");
				}
			}
		}

		LicenceManager licMgr = context.getLicenceManager();
		// 0 : droit de lecture
		if (!licMgr.enforceAccess(actID,table,0))
		return new Vector();
		

		int nbLines = 0;
		int nbRejected = 0;


		DataDictionary dic = context.getDataDictionary();
		// One cache per call memoizes the reference lookups done by getValueInRs.
		Hashtable<String, Object> cache = new Hashtable<String, Object>();// cache in memory only when executing one list()

		Vector allowedTables = new Vector();
		Vector deniedTables = new Vector();
		Vector allowedTablesForOwner = new Vector();
		Vector deniedTablesForOwner = new Vector();
		Vector allowedTablesByDefault = new Vector();
		Vector deniedTablesByDefault = new Vector();
		
		
		// Rights are computed once per base, the prefix before the last separator, with ""
		// standing for the main table. processedTables records the bases already handled.
		Vector processedTables = new Vector();
		boolean ownerRole = false;

		Vector newFields = new Vector();
		for (int i=0;i<fields.length;i++) {
			newFields.addElement(fields[i]);
		}

		// Per base: ownerFields holds the owner field names, while creators and creationDate hold
		// the full names of the CreID and CrDt columns.
		Hashtable ownerFields = new Hashtable();//to list owner fields, per hasheable element
		Hashtable creators = new Hashtable();
		Hashtable creationDate = new Hashtable();
		// Extra columns needed to judge rights. They are appended after the requested fields, so
		// the indexes of the requested fields stay unchanged.
		Vector fieldsToAdd = new Vector();// owner fields and creation informations to be added



		Vector list = new Vector();
		Connection con=null;
		Statement stmt=null;
		ResultSet rs=null;
		String req=null; 


		boolean enforceRights = false;

		String enforceAccessInList = context.getContextParameter("EnforceAccessInListSummary");
		AccessControlManager manager = context.getAccessControlManager();
		
		
		//if there is not an actor ID, no rights checking
		if (session != null){
			// Rights apply only when the parameter is "true", in any case, a session exists and
			// the actor is not System.
			if ((enforceAccessInList!=null) && (enforceAccessInList.equalsIgnoreCase("true"))) { 				
				enforceRights = true;

				// if it's system, no right checking
				String systemID = Utils.validateActor(context, "System", null);
				if (actID.equals(systemID)) {
					enforceRights=false;
				}
			}
		}

		
		
		if (enforceRights) { // Filtrage de l'acces aux donnees
			ActorBean actor = null;
			try {
				actor = new ActorBean(actID,context);
			} catch (AccessDeniedException e) { }

			for (int i=0;i<fields.length;i++) {
				
				String fieldName = "";
				String base = "";

				// On reconstitue le nom du champ
				if (SqlQuery.isReferenceKey(fields[i])) {
					// For example, "Customer:CusName" gives base "Customer" and field "CusName",
					// while "TckTitle" gives base "" and field "TckTitle".
					fieldName =SqlQuery.stripReferenceFromKey(fields[i]);
					int idx =SqlQuery.lastFieldSep(fieldName);
					if (idx > -1) {
						fieldName = fieldName.substring(idx+1,fieldName.length());
						base = fields[i].substring(0,idx);
					}
				} else {
					int idx =SqlQuery.lastFieldSep(fields[i]);
					if (idx > -1) {
						fieldName = fields[i].substring(idx+1,fields[i].length());
						base = fields[i].substring(0,idx);
					} else {
						fieldName = fields[i];
					}
				}
				

				// et on process
				if (!processedTables.contains(base)) {
					// The object owning the field names the bean class used for role lookup, in
					// the standard package or in CustomPackage.
					ObjectsBean currObj = dic.getTable("id",dic.getFieldByName(fieldName).getFldObjID());

					String objectName = "";
					try {
						if (currObj.isObjStandard()) {
							// on regarde si l'objet est dans le package standard
							objectName = "com.miriro.frontline."+currObj.getObjSql()+"Bean";
						} else {
							// ou si il est dans le package client
							String packageName = context.getContextParameter("CustomPackage");
							objectName = packageName+"."+currObj.getObjSql() + "Bean";
						}
					} catch (FieldNotInitializedException e) {
						String packageName = context.getContextParameter("CustomPackage");
						objectName = packageName+"."+currObj.getObjSql() + "Bean";
					}

					// on regarde les roles qui ont le droit de lecture sur l'objet (0 : lecture, 1 : autorise)
					String[] allowedRoles = manager.getRolesWith(objectName,AccessControlManager.READ ,AccessControlManager.ALLOWED);
					// A read-allowed role held by the actor marks the base as allowed for every
					// row.
					if (allowedRoles != null) {
						for (int j=0;j<allowedRoles.length;j++) {
							if (actor.hasRole(allowedRoles[j]) && (!allowedTables.contains(base))) {
								allowedTables.addElement(base);
							}
						}
					}

					// Et si l'acteur n'est pas dedans...
					if (!allowedTables.contains(base)) {
						// on cherche si les droits sont explicitement refusses (0 : lecture, 0 : refuse)

						String[] deniedRoles = manager.getRolesWith(objectName,AccessControlManager.READ ,AccessControlManager.DENIED);
						// Denied roles are consulted only when no allowed role matched.
						if (deniedRoles != null) {
							for (int j=0;j<deniedRoles.length;j++) {
								if (actor.hasRole(deniedRoles[j]) && (!deniedTables.contains(base))) {
									deniedTables.addElement(base);
								}
							}
						}
					}

					// et si l'acteur n'a pas refuse explicitement ses droit
					if (!allowedTables.contains(base) && !deniedTables.contains(base)) {
						// on regarde quels sont les droits du proprietaire de l'enregistrement
						int readOwnerRole = manager.getRoleReadAccess(objectName,"$$OwnerRole$$");
						// An owner right that is undefined, or equal to the default right, lets
						// the default decide for all rows: allowed if ALLOWED, denied otherwise.
						// An ALLOWED owner right defers to a per-row ownership test, and any other
						// owner right fills deniedTablesForOwner. For example, owner UNKNOWN with
						// default ALLOWED gives allowed; owner ALLOWED with default DENIED gives
						// per-row checks.
						int readDefaultRole = manager.getRoleReadAccess(objectName,"$$DefaultRole$$");

						// 2 : indefini, 1 : autorise
						if ((readOwnerRole == AccessControlManager.UNKNOWN) || (readOwnerRole == readDefaultRole)) {
							// droits du defaultRole si le proprietaire a les droit par defaut
							// ou si les droits du proprietaire sont indefinis
								if ((readDefaultRole == AccessControlManager.ALLOWED)) {
										if (!allowedTables.contains(base)) {
											allowedTables.addElement(base);
										}
								} else if (!deniedTables.contains(base)) {
									deniedTables.addElement(base);
								}
						}
						else if (readOwnerRole ==AccessControlManager.ALLOWED){
									if (!allowedTablesForOwner.contains(base)){
										allowedTablesForOwner.addElement(base);
										// ownerRole stops the row limit from being given to SQL,
										// since rows may be rejected after they are fetched.
										ownerRole = true;
									}
							} else {
									// sinon le proprietaire n'a pas le droit de lecture
									if (!deniedTablesForOwner.contains(base)){
										deniedTablesForOwner.addElement(base);
									}
								}
					}


					// on regarde le owner
					if (ownerFields.get(base)==null) {			// si la liste des colonnes de la table n'a pas encore ete listee
						// Owner columns are added once per base, prefixed with "<base>:" for
						// linked tables, unless they were already requested.
						Vector owners = new Vector();
						FieldBean[] fieldOwner = manager.getOwnerFields(objectName);

						// et on releve les infos correspondantes
						if (fieldOwner !=null) {						// si colonnes de proprietaires definies
							for (int j=0;j<fieldOwner.length;j++) {
								owners.addElement(fieldOwner[j].getFldSql());// liees a l'enregistrement

								String name = (( base.equals("") )?(""):(base+":")) + fieldOwner[j].getFldSql();
								if (!fieldsToAdd.contains(name)) {
									if (!newFields.contains(name)) {
										fieldsToAdd.addElement(name);
									}
								}
							}
						}
						ownerFields.put(base,owners);						// la liste des proprietaires est enregistree
					}

					// on recupere le champ createID
					String creIDName = (( base.equals("") )?(""):(base+":")) + currObj.getObjRadical()+"CreID";
					// Creator columns follow the "<radical>CreID" and "<radical>CrDt" naming, for
					// example "TckCreID" for the main table or "Customer:CusCreID" for a linked
					// one.
					creators.put(base,creIDName);
					// et la date de creation
					String crDtName =  (( base.equals("") )?(""):(base+":")) + currObj.getObjRadical()+"CrDt";
					creationDate.put(base,crDtName);


					// on verifie que ces infos ne sont pas deja selectionnees, et on les ajoute au ResultSet
					if (!fieldsToAdd.contains(creIDName)) {
						if (!newFields.contains(creIDName)) {
							fieldsToAdd.addElement(creIDName);
						}
					}
					if (!fieldsToAdd.contains(crDtName)) {
						if (!newFields.contains(crDtName)) {
							fieldsToAdd.addElement(crDtName);
						}
					}

					processedTables.addElement(base);
				}
			}
		}


		logger.trace("allowedTable : "+allowedTables); 
		logger.trace("deniedTables : "+deniedTables);
		logger.trace("allowedTablesByDefault : "+allowedTablesByDefault);
		logger.trace("deniedTablesByDefault : "+deniedTablesByDefault);
		logger.trace("allowedTablesForOwner : "+allowedTablesForOwner);
		logger.trace("deniedTablesForOwner : "+deniedTablesForOwner);

		for (int i=0;i<fieldsToAdd.size();i++) {
			newFields.addElement(fieldsToAdd.elementAt(i));
		}


		// The query uses fieldsArray, the requested fields followed by the extras, while rows are
		// returned keyed by the requested names only.
		String[] fieldsArray = new String[newFields.size()];
		for (int i=0;i<newFields.size();i++) {
			fieldsArray[i] = (String)newFields.elementAt(i);
		}

		long afterRightsPreparation = System.currentTimeMillis();


		// Outils d'analyse de performances
		boolean showQuery ;
		try {
			// par defaut on n'affiche pas
			String showQueryBoolean = context.getContextParameter("ShowSQLQueryInListSummary");
			showQuery = (( "true".equalsIgnoreCase(showQueryBoolean) )?true:false);
		} catch (FrontlineException e) {
			showQuery = false;
		}


		boolean showTime ;
		try {
			// par defaut on n'affiche pas
			String showTimeBoolean = context.getContextParameter("ShowTimeStatsInListSummary");
			showTime = (( "true".equalsIgnoreCase(showTimeBoolean) )?true:false);
		} catch (FrontlineException e) {
			showTime = false;
		}





		// DEBUT DU TRAITEMENT PROPREMENT DIT ==========================
		long beforeSqlQuery;
		long afterNewSqlQuery;
		long afterSqlQuery;
		long beforeQueryExec;
		long afterQueryExec;
		long beforeTraitement;
		long afterTraitement;


		// Without rights filtering, the requested fields are queried as given.
		if (!enforceRights) {
			logger.trace("[listSummary() : Les droits ne sont pas appliqu\ufffds");
			try {
				beforeSqlQuery = System.currentTimeMillis();
			
	    			SqlQuery sqlQuery = null;
	
	    			if (session != null) {
	    				sqlQuery = new SqlQuery(forcedType,session,context,table,fields,query,orderBy,andThenOr);
	    			} else {
	    				sqlQuery = new SqlQuery(forcedType,context,table,fields,query,orderBy,andThenOr);
	    			}
	
				afterNewSqlQuery = System.currentTimeMillis();
	
				sqlQuery.setNbEntries(nbEntry);
	
				sqlQuery.setBeginIndex(beginIndex);
	
	    			req = sqlQuery.getSQL();
	
				afterSqlQuery = System.currentTimeMillis();
	
				con = context.getConnection();
				stmt = con.createStatement();
	
				// to debug requests
				if (showQuery) {
					logger.info("================ Requete dans listSummary() ====================");
					logger.info(req);
					logger.info("==================== fin requete ========================");
				}
	
				beforeQueryExec = System.currentTimeMillis();
	
				rs = stmt.executeQuery(req);
	
				afterQueryExec = System.currentTimeMillis();
	
	        		// allez on y va
	        		beforeTraitement = System.currentTimeMillis();
				int j = 0;
				// The first beginIndex rows are skipped here as well as through setBeginIndex on
				// the query.
				while ((j++ < beginIndex) && (rs.next())){}
	        		int count = 0;
	            	// nbEntry of 0 or less means all rows; count++ in the test stops the loop
	            	// after nbEntry rows.
	            	while ((rs.next()) && ((nbEntry <= 0) ||  (count++ < nbEntry))) {
	        				Hashtable enreg = new Hashtable();
	        	   			for (int i=0;i<fields.length;i++) {
	        		     	    	try {
							// Each value is converted by getValueInRs. The NullPointerException
							// catch drops any field whose value is null, since Hashtable.put
							// rejects null.
							enreg.put(fields[i],getValueInRs(session,context,fields[i],i,sqlQuery,rs,cache));
	        		     		} catch (NullPointerException e) {}
	        			    	}
	        			    list.addElement(enreg);
	        			}
				afterTraitement = System.currentTimeMillis();
        		} catch (SyntaxException e) {
        			// SyntaxException from SqlQuery passes through; any other exception becomes a
        			// FrontlineException naming its class.
        			logger.error("SyntaxException in listSummary", e);
                		throw e;
        		} catch (Exception e) {
        			logger.error("Exception in listSummary for query ["+req+"]", e);
         			throw new FrontlineException(e.getClass().getName() + " in BasicBean.listSummary() : " + e.getMessage());
        		} finally {
           			try{rs.close();}catch(Exception e){}
				try{stmt.close();}catch(Exception e){}
				try{con.close();}catch(Exception e){}
        		}
		} else {//les droits sont appliques
			logger.trace("[listSummary()] Les droits sont appliqu\ufffds");

			beforeSqlQuery = System.currentTimeMillis();
	
			SqlQuery sqlQuery = null;
	
			if (session != null) {
				sqlQuery = new SqlQuery(forcedType,session,context,table,fieldsArray,query,orderBy,andThenOr);
			} else {
				sqlQuery = new SqlQuery(forcedType,context,table,fieldsArray,query,orderBy,andThenOr);
			}
	
	    		afterNewSqlQuery = System.currentTimeMillis();
	
	        	try {
				// A limit in SQL would count rows before filtering, so with owner-based rights the
				// loop applies the limit instead.
				if (!ownerRole){
					sqlQuery.setNbEntries(nbEntry);
				}
	
				sqlQuery.setBeginIndex(beginIndex);
	
	        		req = sqlQuery.getSQL();
	
				afterSqlQuery = System.currentTimeMillis();
	
				con = context.getConnection();
				stmt = con.createStatement();
	
				// to debug requests
				if (showQuery) {
					logger.info("================ Requete dans listSummary() ====================");
					logger.info(req);
					logger.info("==================== fin requete ========================");
				}
	
				beforeQueryExec = System.currentTimeMillis();
	
	        		rs = stmt.executeQuery(req);
	
				afterQueryExec = System.currentTimeMillis();
	
	        		// allez on y va
	        		beforeTraitement = System.currentTimeMillis();

	        		int count = 0;
				int nbLinesOK = 0;
				// now is taken once, so every row is judged against the same instant.
				long now = (new java.util.Date()).getTime();

        			// count only grows for accepted rows, so rejected rows do not use up nbEntry.
        			while ((rs.next()) && ((nbEntry <= 0) ||  (count < nbEntry))) {
					nbLines++;

	        				Hashtable enreg = new Hashtable();
					// Only main-table fields, with base "", can accept the row. Linked-table
					// fields only decide whether their own value is included.
					boolean mustBeInserted = false;
	
		    			for (int i=0;i<fields.length;i++) {
						String currField = fields[i];
						logger.trace("traitement du champ " + currField);
	
						String fieldName = "";
						String base = "";
	
						if (SqlQuery.isReferenceKey(currField)) {
							fieldName = SqlQuery.stripReferenceFromKey(currField);
							int idx = SqlQuery.lastFieldSep(fieldName);
							if (idx > -1) {
								fieldName = fieldName.substring(idx+1,fieldName.length());
					 			base = currField.substring(0,idx);
							}
						} else {
							int idx = SqlQuery.lastFieldSep(currField);
				 			if (idx > -1) {
								fieldName = currField.substring(idx+1,currField.length());
				 				base = currField.substring(0,idx);
				 			} else {
								fieldName = currField;
				 			}
						}

						logger.trace("fieldName : " + fieldName);
		 				logger.trace("base : " + base);

						logger.trace(" ------must be inserted  0000");
		 				// Allowed bases need no per-row test: the value is included and, for the
		 				// main table, the row is accepted.
		 				if (allowedTables.contains(base)) {
		 			        if (base.equals("")) {
		 	 			        //On ne traite pas le champ si c'est une table liée, il faudra tester unitairement le droits des objets
			 			 		mustBeInserted = true;
			 			 		logger.trace("must be inserted=true  100");
							}

		        		     try {
						    enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        		     } catch (NullPointerException e) {}
			        		logger.trace("valeur de " + currField + " : " + (enreg.get(currField)));
		        	   	} else {
		        	   		String creIDField = (String)creators.get(base);
		        	   		int idxCreID = sqlQuery.getIndex(creIDField);
		        	   		String crDtField = (String)creationDate.get(base);
		        	   		int idxCrDt = sqlQuery.getIndex(crDtField);
	
		        	   		logger.trace("idx createur : " + idxCreID);
		        	   		logger.trace("idx date creation : " + idxCrDt);
	
		        	   		// The actor created this row's base record. Within
		        	   		// CreatorSpecialRightsDelay hours, 24 by default, the value is
		        	   		// included and, for the main table, the row is accepted.
		        	   		if (actID.equals(rs.getString(idxCreID))) {
		        	   			logger.trace("L\'acteur est le createur de l\'enreg");
	
		        	   			int nbHours = 24;
							try {
								String specialDelay = context.getContextParameter("CreatorSpecialRightsDelay");
								if (specialDelay != null) {
									try {
										nbHours = Integer.parseInt(specialDelay);
									} catch (NumberFormatException e) {
										logger.error("Parameter CreatorSpecialRightsDelay is not a number, default value is used");
									}
								}
							} catch (FrontlineException e) {
								logger.error("Cannot recover parameter CreatorSpecialRightsDelay, default value is used", e);
							}
	
		        	   			long creatDate = rs.getTimestamp(idxCrDt).getTime();
		        	   			// 60L × 60 × 1000 = 3,600,000 ms per hour, so 24 hours is
		        	   			// 86,400,000 ms after the creation timestamp.
		        	   			if (now <= (creatDate + nbHours * 60L*60*1000)) {
		        	   				// on a ici un enregistrement selectionne par ses droits de createur
								if (base.equals("")){
		 			        	    	mustBeInserted = true;
								}
	
		        	   				try {
							    	enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        	   				} catch (NullPointerException e) {}
		        	   				// continue moves to the next field, skipping the deny and
		        	   				// owner tests below for this one.
		        	   				continue;
		        	   			}
		        	   		}
	
		        	   		// A denied main table rejects the row; a denied linked table only
		        	   		// leaves its own value out.
		        	   		if (deniedTables.contains(base)) {
		        		   		// seule la table principale fait rejeter l'enregistrement
		        		   		if (base.equals("")){
		        		   			mustBeInserted = false;
		        		   		}
		        		   	}
		        		   	else {
		        		   		// on verifie les droits du proprietaire
		        		   		boolean isOwner = false;
	
							// The actor counts as owner when ranked above some value of an owner
							// column of this base. For multivalued columns, this means any of the
							// IDs read from the Mva table.
							Vector props = (Vector)ownerFields.get(base);
							if (props != null) {
								for (int k=0;k<props.size() && !isOwner; k++) {
	// nom de colonne prefixe par la table dans le cas d'un objet lie, sinon sans
									String completeOwnerColumnName = base +( ( base.equals("") ) ? ("") : (":") ) + (String)props.elementAt(k);
									// index locates the owner column in fieldsArray to learn
									// whether it is multivalued; rsIndex is its column in the
									// result set.
									int index = newFields.indexOf(completeOwnerColumnName);
									int rsIndex = sqlQuery.getIndex(completeOwnerColumnName);
			        			    if (index > -1) {
		         				        if (sqlQuery.isMultival(fieldsArray[index])) {
		        						// Cas des champs multivalués
		        					if (rs.getString(rsIndex)!=null) {
		        							String realFieldName = fieldsArray[index];
										if ((realFieldName != null) && (realFieldName.lastIndexOf(":") > -1)) {
											realFieldName = realFieldName.substring(realFieldName.lastIndexOf(":") + 1);
		        							}
		        							Vector proprietaires = Utils.dbGetMultival(context,realFieldName,rs.getString(rsIndex));
										for (int propCount = 0;((proprietaires != null) && (propCount < proprietaires.size()));propCount++){
			        								if ((proprietaires.elementAt(propCount)!=null) && (manager.isSeniorInRank(actID,(String)proprietaires.elementAt(propCount)))){
												isOwner = true;
			    									break;
		        							}
		        						}
		        					}
		        				} else {
											if (rs.getString(rsIndex)!=null && (manager.isSeniorInRank(actID,rs.getString(rsIndex)))){
											isOwner = true;
											break;
			        					}
			        				}
									}
								}
							}
	
		        		   		// An owner is served only when the owner right for the base is
		        		   		// ALLOWED. Otherwise the value stays out and, for the main table,
		        		   		// the row is rejected.
		        		   		if (isOwner){
		        			   		if (allowedTablesForOwner.contains(base)) {
		        				   		if (base.equals("")){
		        				   			mustBeInserted = true;
		        				   		}
		        		     			try {
				        					enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        		     			} catch (NullPointerException e) {}
		        				   	}
		        		   		}
		        			   	else {
		        				   	if (allowedTablesByDefault.contains(base)) {
		        					   	if (base.equals("")){
		        					   		mustBeInserted = true;
		        					   	}
		        				     	try {
		        				   			enreg.put(currField,getValueInRs(session,context,currField,i,sqlQuery,rs,cache));
		        				   		} catch (NullPointerException e) {}
		        					}
		        		   		}
					        	}
		        	   		}
	        			}
	
				logger.trace("*********************************************");
	        			logger.trace("enreg = " + enreg);
				logger.trace("mustBeInserted : " + mustBeInserted);
				logger.trace("*********************************************");
	
		   			// Accepted rows are paged here by skipping the first beginIndex of them. For
		   			// example, beginIndex 5 and nbEntry 10 return accepted rows 6 to 15.
		   			if (mustBeInserted) {
						if (++nbLinesOK > beginIndex) {
        					list.addElement(enreg);
							count++;
						}
					}
					else {
						nbRejected++;
					}
	        		}
				afterTraitement = System.currentTimeMillis();
        		} catch (SQLException e) {
        			// Only SQLException is caught here; a FrontlineException from value conversion
        			// propagates unchanged.
        			logger.error("SQLException in listSummary for query ["+req+"]", e);
         			throw new FrontlineException(e.getClass().getName() + " in BasicBean.listSummary() : " + e.getMessage());
        		} finally {
           			try{rs.close();}catch(Exception e){}
				try{stmt.close();}catch(Exception e){}
				try{con.close();}catch(Exception e){}
        		}
		}

		long veryEnd = System.currentTimeMillis();


		// With ShowTimeStatsInListSummary true, counts and phase timings are logged. The per-row
		// figure uses integer division and is skipped for an empty list.
		if (showTime) {
			logger.info("Nombre d\'elements : " + list.size());
			logger.info("Nombre d\'entrees: " + nbLines);
			logger.info("Nombre d\'entrees rejetees: " + nbRejected);
			logger.info("Temps global : " + (veryEnd - veryBeginnig) + " ms");
			logger.info("Preparation des droits : " + (afterRightsPreparation - veryBeginnig) + " ms");
			logger.info("Creation de la requete : " + (afterSqlQuery - beforeSqlQuery)  + " ms");
			logger.info("\tdont");
			logger.info("\t\tnew SqlQuery : " + (afterNewSqlQuery - beforeSqlQuery)  + " ms");
			logger.info("\t\tgetSql() : " + (afterSqlQuery - afterNewSqlQuery) + " ms");
			logger.info("Execution de la requete : " + (afterQueryExec - beforeQueryExec)  + " ms");
			logger.info("Traitement du ResultSet : " + (afterTraitement - beforeTraitement) + " ms");
			if (!list.isEmpty()) {
				logger.info("Temps de traitement par ligne : " + ((afterTraitement - beforeTraitement)/(list.size()))  + " ms") ;
			}
		}


		return list;
 	}
	

	/**
	* Lists bean's attributes, using the context whose path is stored in the session.
	* @param andThenOr operator(and or or) used to set the condition.
	* @return a Vector of Hashtable of String,Object (attribute, value pairs) concerned
	*/		
	public static Vector listSummary(HttpSession session,String table,String[] fields,String[][] query,String[] orderBy,int beginIndex,int nbEntry,boolean andThenOr) throws SyntaxException,FrontlineException{
		// Resolves the context from the session's contextPath attribute before delegating.
		FlContext context = null;
		String contextPath = (String)session.getAttribute("contextPath");
		context = Frontline.getContext(contextPath);
		return listSummary(session,context,table,fields,query,orderBy,beginIndex,nbEntry,andThenOr);
	}


    // Fills custom fields from form parameters. Each custom field present as a parameter is parsed
    // to its field type and stored through setCustomProperty. A field listed in $$presentFields
    // but sent without a parameter is set to null.
    protected void populateCustomsFromRequest(HttpServletRequest request) throws FrontlineException, IllegalArgumentException {

    	// getSession(true) creates a session if needed; the number and date parsers below take it
    	// as an argument.
    	HttpSession session = request.getSession(true);

        String objSql = SQL_TABLE_NAME;
        String sqlName = new String();
        try {
            DataDictionary monDico = context.getDataDictionary();
            Vector vectorFields = monDico.getTableFields("sql", objSql, true, true);
            Enumeration names = request.getParameterNames();
            // Parameters are decoded with Utils.translateParam. Multivalued text is split on
            // $$multivalSeparator, "|" by default.
            String multivalSeparator = Utils.translateParam(context, request.getParameter("$$multivalSeparator"));
            if (multivalSeparator == null) {
                multivalSeparator = "|";
            }
            String strPresentFields = Utils.translateParam(context, request.getParameter("$$presentFields"));
            Vector presentFields = Utils.explodeList(strPresentFields, multivalSeparator);
            Vector attributeNames = new Vector();
            while (names.hasMoreElements()) {
                attributeNames.addElement(names.nextElement());
            }

            for (int i = 0; i <vectorFields.size(); i++) {
                FieldBean currField = (FieldBean) vectorFields.elementAt(i);
                sqlName = currField.getFldSql();

              if (attributeNames.contains(sqlName)) {
                if ((currField.isFldMultival())) {
                    Vector stringValue = new Vector();
                    // Several parameters with the same name are kept as separate values, while a
                    // single one is split on the separator, so "a|b|c" gives ["a", "b", "c"].
                    String[] tmpValues = request.getParameterValues(sqlName);
                    for (int j = 0; j < tmpValues.length; j++) {
                        stringValue.addElement(Utils.translateParam(context, tmpValues[j]));
                    }
                    if (stringValue.size() == 1) {
                        stringValue = Utils.explodeList((String) stringValue.elementAt(0), multivalSeparator);
                    }

                    String typeChamp = monDico.getRefCode("FldFltID", currField.getFldFltID());

                    try {
                        // Same dispatch as in initializeCustom: object reference, then table
                        // reference, then plain type, each step reached through a
                        // FieldNotInitializedException.
                        if (!currField.getFldFobID().equals("")) {
                            setCustomProperty(sqlName, stringValue);
                        } else {
                            throw new FieldNotInitializedException();
                        }
                    } catch (FieldNotInitializedException e) {
                        try {
                            if (currField.getFldTabID() != null) {
                                setCustomProperty(sqlName, stringValue);
                            }
                        } catch (FieldNotInitializedException ex) {
                          if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp)) {
                                setCustomProperty(sqlName, stringValue);
                          } else if ("BIT".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    // Boolean.valueOf gives true only for "true" in any case;
                                    // anything else is false.
                                    stringValue.setElementAt(Boolean.valueOf((String) stringValue.elementAt(j)), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("TINYINT".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    // Numbers go through Utils.formatNumberFromWeb with the
                                    // session, then byteValue, doubleValue and so on convert them
                                    // to the boxed type the field expects.
                                    stringValue.setElementAt(new Byte(Utils.formatNumberFromWeb(session, (String) stringValue.elementAt(j)).byteValue()), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("FLOAT|DOUBLE".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(new Double(Utils.formatNumberFromWeb(session, (String) stringValue.elementAt(j)).doubleValue()), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("REAL".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(new Float(Utils.formatNumberFromWeb(session, (String) stringValue.elementAt(j)).floatValue()), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("INTEGER".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(new Integer(Utils.formatNumberFromWeb(session, (String) stringValue.elementAt(j)).intValue()), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("BIGINT".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(new Long(Utils.formatNumberFromWeb(session, (String) stringValue.elementAt(j)).longValue()), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("SMALLINT".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(new Short(Utils.formatNumberFromWeb(session, (String) stringValue.elementAt(j)).shortValue()), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("TIMESTAMP".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(Utils.formatDateFromWeb(session, (String) stringValue.elementAt(j)), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("TIME".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(Utils.formatDateFromWeb(session, (String) stringValue.elementAt(j)), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("DATE".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(Utils.formatDateFromWeb(session, (String) stringValue.elementAt(j)), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                            }

                        }
                    }

                } else {
                    String stringValue = new String("");

                    // Single values are trimmed, and an empty one clears the field.
                    stringValue = Utils.translateParam(context, request.getParameter(sqlName));
                    if (stringValue != null) {
                        stringValue = stringValue.trim();
                    }

                    if ("".equals(stringValue)) {
                        setCustomProperty(sqlName, null);
                    } else {
                        String typeChamp = monDico.getRefCode("FldFltID", currField.getFldFltID());

                        try {
                            if (currField.getFldFobID().equals("")) {
                                throw new FieldNotInitializedException();
                            } else {
                                setCustomProperty(sqlName, stringValue);
                            }
                        } catch (FieldNotInitializedException e) {
                            try {
                                if (currField.getFldTabID() != null) {
                                    setCustomProperty(sqlName, stringValue);
                                }
                            } catch (FieldNotInitializedException ex) {
                                if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp)) {
                                    setCustomProperty(sqlName, stringValue);
                                } else if ("BIT".equals(typeChamp)) {
                                    setCustomProperty(sqlName, Boolean.valueOf(stringValue));
                                } else if ("TINYINT".equals(typeChamp)) {
                                    setCustomProperty(sqlName, new Byte(Utils.formatNumberFromWeb(session, stringValue).byteValue()));
                                } else if ("FLOAT|DOUBLE".equals(typeChamp)) {
                                    setCustomProperty(sqlName, new Double(Utils.formatNumberFromWeb(session, stringValue).doubleValue()));
                                } else if ("REAL".equals(typeChamp)) {
                                    setCustomProperty(sqlName, new Float(Utils.formatNumberFromWeb(session, stringValue).floatValue()));
                                } else if ("INTEGER".equals(typeChamp)) {
                                    setCustomProperty(sqlName, new Integer(Utils.formatNumberFromWeb(session, stringValue).intValue()));
                                } else if ("BIGINT".equals(typeChamp)) {
                                    setCustomProperty(sqlName, new Long(Utils.formatNumberFromWeb(session, stringValue).longValue()));
                                } else if ("SMALLINT".equals(typeChamp)) {
                                    setCustomProperty(sqlName, new Short(Utils.formatNumberFromWeb(session, stringValue).shortValue()));
                                } else if ("TIMESTAMP".equals(typeChamp)) {
                                    setCustomProperty(sqlName, Utils.formatDateFromWeb(session, stringValue));
                                } else if ("DATE".equals(typeChamp)) {
                                    setCustomProperty(sqlName, Utils.formatDateFromWeb(session, stringValue));
                                } else if ("TIME".equals(typeChamp)) {
                                    setCustomProperty(sqlName, Utils.formatDateFromWeb(session, stringValue));
                                }

                            }

                        }
                    }
                }

              } else if (presentFields.contains(sqlName)) {
                // A field declared present on the form but sent without a parameter is cleared.
                setCustomProperty(sqlName, null);
              }


            }

        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException, for example from number parsing, is rethrown with the
            // name of the field being processed; other failures become FrontlineException.
            logger.error("IllegalArgument while populating customs from request", e);
            throw new IllegalArgumentException("The parameter " + sqlName + "has not a valid format");
        } catch (Exception e) {
            logger.error("Exception while populating customs from request", e);
            throw new FrontlineException("The parameter " + sqlName + " could not be set : " + e.getMessage());
        }

    }


	// Reads every custom field of the table from the current row into the three stores.
	// Multivalued fields are loaded with a separate query per field, keyed by this bean's ID.
	// Returns 0 when every field has been read.
	protected int populateCustomsFromRS(ResultSet rs) throws FrontlineException {

    String objSql = SQL_TABLE_NAME;
    String sqlChamp = "";
		try {
      DataDictionary monDico = context.getDataDictionary();
			Vector listeCustoms = monDico.getTableFields( "sql", objSql, true, true );

			for (int i = 0; i < listeCustoms.size(); i++) {
        FieldBean champCourant= (FieldBean) listeCustoms.elementAt(i);

        String typeChamp = monDico.getRefCode("FldFltID", champCourant.getFldFltID());
        sqlChamp = champCourant.getFldSql();

        boolean isFob = false;
        try {
        	// A field references an object or a table when the corresponding ID is non-empty; a
        	// getter that throws leaves the flag false.
        	isFob = !champCourant.getFldFobID().equals("");
       	} catch (FieldNotInitializedException e) { }

        boolean isRef = false;
        try {
        	isRef = !champCourant.getFldTabID().equals("");
       	} catch (FieldNotInitializedException e) { }

        boolean isString = "CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp);
        boolean isBoolean = "BIT".equals(typeChamp);
        boolean isDate = "TIMESTAMP".equals(typeChamp)||"DATE".equals(typeChamp)||"TIME".equals(typeChamp);
        boolean isDouble = "FLOAT|DOUBLE".equals(typeChamp);
        boolean isFloat = "REAL".equals(typeChamp);
        boolean isInt = "INTEGER".equals(typeChamp);
        boolean isByte = "TINYINT".equals(typeChamp);
        boolean isLong = "BIGINT".equals(typeChamp);
        boolean isShort = "SMALLINT".equals(typeChamp);
        boolean isBlob = "BINARY|VARBINARY|LONGVARBINARY|BLOB".equals(typeChamp);

        if (champCourant.isFldMultival()) {
          if (isFob) {
            com.miriro.frontline.ObjectsBean monBeanObjet;
            monBeanObjet = monDico.getTable("id", champCourant.getFldFobID());
            frontlineObjectCustomProperties.put(sqlChamp, "#"+monBeanObjet.getObjSql()+"Bean");
          }

          // getID must already return the row's ID, which is why populateFromRS loads the standard
          // columns first.
          Vector monVecteur = dbGetMultival(champCourant, getID());

          if ((monVecteur != null) && (monVecteur.size() != 0))
            customProperties.put(sqlChamp, monVecteur);
          else
            nullProperties.addElement(sqlChamp);

        } else {
          if (isFob || isRef || isString) {

            if (isFob) {
              com.miriro.frontline.ObjectsBean monBeanObjet;
              monBeanObjet = monDico.getTable("id", champCourant.getFldFobID());
              frontlineObjectCustomProperties.put(sqlChamp, monBeanObjet.getObjSql()+"Bean");
            }

            String fieldVal;
            fieldVal = rs.getString(sqlChamp);
            boolean rsWasNull = rs.wasNull();
            if (fieldVal == null && !rsWasNull) {
              Clob clobContent = rs.getClob(sqlChamp);
              if (clobContent != null) {
                try {
                  fieldVal = clobContent.getSubString (1L, (int) clobContent.length ());
                } catch (SQLException sqle) {
                  logger.warn ("SQLException on clob.getSubString for field [" +sqlChamp + "]: "
                                      + sqle.getMessage());
                }
              }
            }


            // NULL and empty text both count as null fields.
            if (!rsWasNull && !"".equals(fieldVal)) {
              customProperties.put(sqlChamp, fieldVal);
            }
            else {
              nullProperties.addElement(sqlChamp);
            }
			    }
          else if (isBoolean) {
            // BIT is read without a NULL test, so SQL NULL is stored as false.
            Boolean fieldVal = new Boolean(rs.getBoolean(sqlChamp));
            customProperties.put(sqlChamp, fieldVal);
          }
          else if (isByte) {
            Byte fieldVal = new Byte(rs.getByte(sqlChamp));
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isBlob) {
            Blob fieldVal = rs.getBlob(sqlChamp);
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isDouble) {
            Double fieldVal = new Double(rs.getDouble(sqlChamp));
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isFloat) {
            Float fieldVal = new Float(rs.getFloat(sqlChamp));
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isInt) {
            Integer fieldVal = new Integer(rs.getInt(sqlChamp));
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isLong) {
            Long fieldVal = new Long(rs.getLong(sqlChamp));
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isShort) {
            Short fieldVal = new Short(rs.getShort(sqlChamp));
            if (!rs.wasNull())
              customProperties.put(sqlChamp, fieldVal);
            else
              nullProperties.addElement(sqlChamp);
          }
          else if (isDate) {
            // Timestamps become plain java.util.Date values.
            Timestamp tmpVal = rs.getTimestamp(sqlChamp);
            if (!rs.wasNull())
              customProperties.put(sqlChamp, new Date(tmpVal.getTime()));
            else
              nullProperties.addElement(sqlChamp);
          }
        }
      }
      return 0;
		}
	    catch (Exception e) {
        logger.error("Populate customs from result set", e);
	      // The message names the field that was being read when the failure happened.
	      throw new FrontlineException(this.getClass().getName() + ".populateCustomsFromRS() field " + sqlChamp +" : " + e.getClass().getName() + " : " + e.getMessage());
	    }
	}

    // Loads this bean from the row whose ID matches. A missing row returns a FAILED result
    // carrying a message, while an access refusal throws AccessDeniedException.
    public final OperationResult populateFromID(String id) throws FrontlineException, AccessDeniedException
    {
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        DataDictionary monDico = null;
        FlContext context = getContext();
		OperationResult result = new OperationResult(FAILED);

        try {
          monDico = context.getDataDictionary();
        } catch (Exception e) {
            throw new FrontlineException("Failed to retrieve DataDictionary");
        }
		try {
            ObjectsBean myTable = monDico.getTable("sql", SQL_TABLE_NAME);
            String rad = myTable.getObjRadical();

            // SELECT * gives populateFromRS every standard and custom column by name.
            String query = "SELECT * FROM " + SQL_TABLE_NAME + " WHERE " + rad + "ID = "
                + Utils.formatToSQL(context, id);

            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            // Only the first row is read.
            if ( rs.next() ) {
              result = populateFromRS(rs);
            }
            else {
              result.setMessage("no " + SQL_TABLE_NAME + " object corresponding to ID '" + id + "'");
            }
		}
		catch (SQLException ex ) {
      throw new FrontlineException(ex.getMessage());
		}
		catch (AccessDeniedException e) {
		  throw e;
		}
		finally {
			try {rs.close();}	catch (Exception e) {}
			try {stmt.close();}	catch (Exception e) {}
			try {con.close();}	catch (Exception e) {}
		}
		return result;
    }


    public final void populateFromRequest(HttpServletRequest request) throws FrontlineException
    {
		// $$presentFields is mandatory; populateCustomsFromRequest uses it to know which form
		// fields may be cleared.
		String presentField = Utils.translateParam(context, request.getParameter("$$presentFields"));
		if (presentField == null) {
			throw new FrontlineException("[" + this.getClass().getName() + ".populateFromRequest] Field $$presentFields must be present in form");
		}
        // Standard fields are filled before the custom ones.
        this.populateStandardsFromRequest(request);
        this.populateCustomsFromRequest(request);
    }

  // Loads from the current row in a fixed order: clear customs, find the radical, read ID and
  // creation data, check read access, run the preLoad hooks, read standard then custom columns,
  // take the snapshot, run the postLoad hooks.
  public final OperationResult populateFromRS(ResultSet rs) throws SQLException,FrontlineException,AccessDeniedException
    {
    	// The stores are cleared first so no custom value from a previous load survives.
    	customProperties.clear();
    	frontlineObjectCustomProperties.clear();
    	nullProperties.clear();

        FlContext context = getContext();
        String radical = "";

        try {
			DataDictionary dic = context.getDataDictionary ();
        	radical = dic.getTable("sql", SQL_TABLE_NAME).getObjRadical();
        }
        catch (Exception e) {
        	// When the dictionary cannot give the radical, the context's radicalByObjects cache is
        	// tried, then the Objects table, and a radical found there is cached for later loads.
        	radical = (String)context.radicalByObjects.get(SQL_TABLE_NAME);

        	if (radical == null) {
				Connection con = null;
				Statement stmt = null;
				ResultSet rsRad = null;
				try {
					con = context.getConnection();
					stmt = con.createStatement();

					String queryString = "SELECT ObjRadical FROM Objects WHERE ObjSql = " + Utils.formatToSQL (context, SQL_TABLE_NAME);
					rsRad = stmt.executeQuery(queryString);
					if (rsRad.next()) {
						radical = rsRad.getString (1);
					}
				}
				catch (SQLException ex) {
					throw ex;
				}
				finally {
					try {rsRad.close();}	catch (Exception e1) {}
					try {stmt.close();}		catch (Exception e1) {}
					try {con.close();}		catch (Exception e1) {}
				}
				if (radical != null) {
					context.radicalByObjects.put(SQL_TABLE_NAME, radical);
				}
        	}
        }

        String idField = radical + "ID";
        // A NULL ID aborts the load before any hook runs.
        String id = rs.getString(idField);
        if (rs.wasNull()){
        	throw new FrontlineException("id is null in ResultSet");
        }

        String creIDField = radical + "CreID";
        String creID = rs.getString(creIDField);
        // Creator and creation date are set before the access check because the creator grace
        // period in enforceAccess reads them.
        setCreID(creID);

        String crdtField = radical + "CrDt";
        Date crdt = rs.getTimestamp(crdtField);
        setCrDt(crdt);


        // Read access, operation 0, is checked for the row's ID. On refusal the creator data is
        // cleared again, so the bean keeps nothing from the row.
        if (!enforceAccess(0,id)) {
        	setCreID(null);
        	setCrDt(null);
        	throw new AccessDeniedException();
        }

        String customPackage = context.getContextParameter("CustomPackage");

        try	{
        	// A preLoad failure returns FAILED before any column is read.
        	preLoad();
        } catch(FrontlineException fe){
        	    return (new OperationResult(FAILED, fe));
        }

        // optional extension hook: <CustomPackage>.<table>BeanExtension.preLoad(FlContext, Object)
        try	{
            // Extension hook, with the same lookup as in delete: a missing class, method or access
            // is ignored, and an exception inside the hook returns FAILED.
            Class customProcessClass = Class.forName( (customPackage == null?"":customPackage+".")+ SQL_TABLE_NAME+"BeanExtension");
    		Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
    		Method preSaveMethod = null;

    		preSaveMethod = customProcessClass.getMethod("preLoad", parameters);

        	Object[] arg = {context, this};
            preSaveMethod.invoke(customProcessClass, arg);
        }

        catch(NoSuchMethodException e) {}
        catch(InvocationTargetException e) {
        	    return (new OperationResult(FAILED, e.getTargetException()));
        }
        catch(ClassNotFoundException e)
        {}
        catch (IllegalAccessException e)
        {}





        // Standards must come before customs because populateCustomsFromRS reads this bean's ID
        // for multivalued fields.
        populateStandardsFromRS(rs);

        // Beans describing objects, fields, tables and reference values skip custom columns.
        if (!(this instanceof ObjectsBean) && !(this instanceof FieldBean) && !(this instanceof TablesBean) && !(this instanceof RefValuesBean)){
        	populateCustomsFromRS(rs);
        }
        // The snapshot is taken before postLoad, so values changed by the post hooks count as
        // changes at the next save.
        storeLoadedProperties();
        try	{
  	      postLoad();
        } catch(FrontlineException fe){
        	return (new OperationResult(PROBLEM_IN_POST,fe));
        }

        try	{
            Class customProcessClass = Class.forName( (customPackage == null?"":customPackage+".")+ SQL_TABLE_NAME+"BeanExtension");
    		Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
    		Method preSaveMethod = null;

    		preSaveMethod = customProcessClass.getMethod("postLoad", parameters);

        	Object[] arg = {context, this};
            preSaveMethod.invoke(customProcessClass, arg);
        }

        catch(NoSuchMethodException e) {}
        catch(InvocationTargetException e) {
        	    // Failures after the load return PROBLEM_IN_POST; the bean keeps the values it has
        	    // loaded.
        	    return (new OperationResult(PROBLEM_IN_POST, e.getTargetException()));
        }
        catch(ClassNotFoundException e)
        {}
        catch (IllegalAccessException e)
        {}


        return (new OperationResult(SUCCESS));
    }

    // Called by populateFromRS after the access check and preLoad, before the custom columns.
    // populateCustomsFromRS reads getID next, so the ID must be set here.
    public abstract void populateStandardsFromRS(ResultSet rs) throws SQLException,FrontlineException;

    // Called by populateFromRequest before the custom fields.
    public abstract void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException;
    // Runs once the row, satellite tables, history and events are written; its failure gives
    // PROBLEM_IN_POST.
    protected abstract void postSave() throws FrontlineException;
    // Runs after the commit and after the ID has been cleared.
    protected abstract void postDelete() throws FrontlineException;

    // Runs after the snapshot of watched fields has been taken.
    protected abstract void postLoad() throws FrontlineException;


    public Object putExternalData(Object objectKey, Object objectData)
            throws NullPointerException {
        Object rtrn;
        // A null value removes the key and returns the old value. A null key makes Hashtable throw
        // NullPointerException.
        if (objectData == null)
            rtrn = externalData.remove(objectKey);
        else
            rtrn = externalData.put(objectKey, objectData);
        return rtrn;
    }


    // Runs after the access check and before any SQL; its failure returns FAILED.
    protected abstract void preSave() throws FrontlineException;

    // Runs after the access check, before any column is read.
    protected abstract void preLoad() throws FrontlineException;

    // Runs before any deletion.
    protected abstract void preDelete() throws FrontlineException;

    public final OperationResult save() throws FrontlineException,
            AccessDeniedException {

        FlContext context = getContext();

        // Operation 2 with creation when getID throws; operation 1 and an UPDATE when it succeeds.
        // If getID returns null instead of throwing, operation stays 1 while isCreation is true.
        int operation = 2;
        boolean isCreation = true;

        String id = null;
        try {
            id = getID();
            operation = 1;
        } catch (FieldNotInitializedException ffni) {
        }
        isCreation = (id == null);

        Connection con = null;
        OperationResult res = null;

        try {
            con = context.getConnection();
            // The connection is opened and closed here, while saveCore manages the transaction on
            // it.
            res = saveCore(con, isCreation, id, operation);
        } catch (SQLException se) {
            logger.error(
                    this.getClass().getName() + " : " + se.getClass().getName()
                            + " : " + se.getMessage(), se);
            // On SQL failure, a creation leaves the bean without an ID, ready to be retried as a
            // creation.
            if (isCreation) {
                setID(null);
            }
            throw new FrontlineException(
                    "SQLException in save:" + se.getMessage());
        } finally {
            try {
                con.close();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }

        return res;

    }

    public final OperationResult saveWithoutTraceability() throws FrontlineException, AccessDeniedException {

        // The swap lasts one save: finally installs a new BasicTrackingSystem, not the instance
        // that was active before.
        trackingSystem = new NoTraceability();
        AccessDeniedException accessDeniedException = null;
        FrontlineException frontlineException = null;

        OperationResult result = null;

        try {
            result = save();
        } catch (FrontlineException fe) {
            frontlineException = fe;
        } catch (AccessDeniedException ade) {
            accessDeniedException = ade;
        } finally {
            trackingSystem = new BasicTrackingSystem();
        }

        // Exceptions are held until the tracking system is restored, then rethrown, with access
        // refusal first.
        if (accessDeniedException != null) {
            throw accessDeniedException;
        }

        if (frontlineException != null) {
            throw frontlineException;
        }

        return result;
    }

    /**
     * creates the current object as a new database entry
     */
    public final OperationResult create() throws FrontlineException,
            AccessDeniedException {


        FlContext context = getContext();

        // Forces an INSERT with operation 2 even when the bean already has an ID, which is then
        // used as the new row's key instead of a generated one.
        int operation = 2;
        String id = null;
        try {
            id = getID();
        } catch (FieldNotInitializedException ffni) {
        }

        Connection con = null;
        OperationResult res = null;

        try {
            con = context.getConnection();
            res = saveCore(con, true, id, operation);
        } catch (SQLException se) {
            logger.error(
                    this.getClass().getName() + " : " + se.getClass().getName()
                            + " : " + se.getMessage(), se);
            throw new FrontlineException(
                    "SQLException in save:" + se.getMessage());
        } finally {
            try {
                con.close();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        }

        return res;
    }


    public final OperationResult save(Connection con)
            throws FrontlineException, AccessDeniedException {

        getContext();

        int operation = 2;
        boolean isCreation = true;

        String id = null;
        try {
            id = getID();
            operation = 1;
        } catch (FieldNotInitializedException ffni) {
        }
        isCreation = (id == null);

        // The caller's connection is not closed here; saveCore commits its main statement on it
        // and restores its autocommit value.
        return saveCore(con, isCreation, id, operation);

    }


    // Writes this bean in a fixed order: access check, preSave hooks, partition for new objects,
    // main-row INSERT or UPDATE in a transaction, ID and audit fields, multivalued tables, wall
    // event, history, snapshot, SLA notification, then the postSave hooks.
    private final OperationResult saveCore(Connection con, boolean isCreation,
                                           String id, int operation)
            throws FrontlineException, AccessDeniedException {

        FlContext context = getContext();
        OperationResult operationResult = new OperationResult();

        // Updates are checked against the current ID, and creations with a null ID.
        if (!enforceAccess(operation, id)) {
            throw new AccessDeniedException();
        }

        DataDictionary dico = context.getDataDictionary();

        String customPackage = context.getContextParameter("CustomPackage");

        try {
            preSave();
        } catch (FrontlineException e) {
            return new OperationResult(FAILED, e);
        }

        try {
            Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".")
                    + SQL_TABLE_NAME + "BeanExtension");
            Class[] parameters = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.Object") };

            Method preSaveMethod = customProcessClass.getMethod("preSave", parameters);
            Object[] arg = { context, this };
            preSaveMethod.invoke(customProcessClass, arg);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
            // No specific process for this Bean, do nothing
        } catch (InvocationTargetException e) {
            return new OperationResult(FAILED, e.getTargetException());
        }

        // The partition is set before the columns are collected, so its value goes into the
        // INSERT.
        if (isCreation)
            setPartitionForCreation();

        // saveStandards and saveCustoms append to these two parallel vectors. The i-th value must
        // be the SQL literal for the i-th column, since both request builders pair them by index.
        Vector columnNames = new Vector();
        Vector values = new Vector();
        String request = new String();
        Statement stmt = null;

        try {
            stmt = con.createStatement();

            String radical = null;
            ResultSet rs;

            // Retrieving radical
            ObjectsBean obj = dico.getTable("sql", SQL_TABLE_NAME);
            try {
                radical = obj.getObjRadical();
            } catch (FieldNotInitializedException fnie) {
            }
            if (radical == null) {
                String queryString = "SELECT ObjRadical FROM Objects WHERE ObjSql = "
                        + Utils.formatToSQL(context, SQL_TABLE_NAME);
                rs = stmt.executeQuery(queryString);
                if (rs.next()) {
                    radical = rs.getString(1);
                } else {
                    throw new FrontlineException();
                }
                rs.close();
            }

            // Retrieving current actor
            String actID = null;
            // The actor is the session's actorID, or the System actor when the bean has no
            // session.
            if (session != null) {
                actID = (String) session.getAttribute("actorID");
            } else {
                actID = Utils.validateActor(context, "System",
                        null);
            }

            // Retrieving standard part
            saveStandards(columnNames, values);

            // Retrieving custom values
            saveCustoms(columnNames, values);

            Date now = new Date();

            // Creating request
            Map<String, Object> creationInformation = null;
            if (isCreation) {
                // Retrieving new ID
                if (id == null) {
                    IdFactory myIdFactory = context.getIdFactory();
                    // A new ID comes from the context's IdFactory unless one was set before, for
                    // example by create.
                    id = myIdFactory.getID();
                }

                columnNames.add(radical + "ID");
                values.add(Utils.formatToSQL(context, id));

                // Retrieving creation information
                creationInformation = trackingSystem.getSQLCreationInformation(radical, actID);

                // The tracking system returns audit columns mapped to their values, which are
                // added as SQL literals; for an update, the map holds the modification columns.
                for (String info : creationInformation.keySet()) {
                    columnNames.add(info);
                    values.add(Utils.formatToSQL(context, creationInformation.get(info)));
                }

                request = getCreationSQLRequest(columnNames, values);
            } else {
                // Retrieving update information
                creationInformation = trackingSystem.getSQLUpdateInformation(radical, actID);

                for (String info : creationInformation.keySet()) {
                    columnNames.add(info);
                    values.add(Utils.formatToSQL(context, creationInformation.get(info)));
                }

                request = getUpdateSQLRequest(id, radical, columnNames, values);
            }

            // Executing request
            boolean oldAutoCommitValue = con.getAutoCommit();
            con.setAutoCommit(false);
            try {
                stmt.executeUpdate(request);
                con.commit();
            } catch (SQLException e) {
                con.rollback();
                throw e;
            } finally {
                con.setAutoCommit(oldAutoCommitValue);
            }

            // Updating bean

            if (isCreation) {
                try {
                    // The ID is set only if it is still missing, keeping one set by a hook or by
                    // create.
                    getID();
                } catch (FieldNotInitializedException fnie) {
                    setID(id);
                }
            }

            // Without audit columns from the tracking system, the creator, creation date, modifier
            // and update date are set on the bean directly. Otherwise each audit column's value is
            // copied back through setProperty.
            if (creationInformation == null || creationInformation.isEmpty()) {
                if (isCreation) {
                    setCrDt(now);
                    setCreID(actID);
                }

                setModID(actID);
                setUpd(now);
            } else {
                Iterator<String> keyIt = creationInformation.keySet().iterator();
                while (keyIt.hasNext()) {
                    String key = keyIt.next();
                    setProperty(key, creationInformation.get(key));
                }
            }

            // Retrieving multivalued values
            saveMultival();

            // Firing event if required
            if (isCreation)
                publish(WallEvent.CREATION);
            else
                publish(WallEvent.MODIFICATION);

            // At this point the multivalued fields have already been synced after the main commit,
            // each in its own transaction and connection. logUpdates compares against the snapshot
            // of the last load, so it must run before storeLoadedProperties replaces it.
            logUpdates();

            // The new snapshot becomes the baseline for the next save. Right after, the SLA
            // manager is told of the change unless the table is History, SLA, SLAState or
            // SLAAlarm.
            storeLoadedProperties();

            // Notifying SlaManager
            if (!"History".equals(SQL_TABLE_NAME) &&
                    !"SLA".equals(SQL_TABLE_NAME) &&
                    !"SLAState".equals(SQL_TABLE_NAME) &&
                    !"SLAAlarm".equals(SQL_TABLE_NAME))
                this.context.getSlaManager().objectChanged(this);

            try {
                postSave();
            } catch (FrontlineException fe) {
                return new OperationResult(PROBLEM_IN_POST, fe);
            }

            try {
                Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
                Class[] parameters = { Class.forName("com.miriro.frontline.FlContext"), Class.forName("java.lang.Object") };

                Method postSaveMethod = customProcessClass.getMethod("postSave", parameters);
                Object[] arg = { context, this };
                postSaveMethod.invoke(customProcessClass, arg);
            } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException e) {
                // No specific process for this Bean, do nothing
            } catch (InvocationTargetException e) {
                try {
                    // The target exception is rethrown to sort it: FusionBeanException gives a
                    // FUSION result and anything else FAILED, although the row is already saved.
                    throw e.getTargetException();
                } catch (FusionBeanException fbe) {
                    return new OperationResult(FUSION, fbe);
                } catch (Throwable t) {
                    t.printStackTrace();
                    return new OperationResult(FAILED, t);
                }
            }

        } catch (SQLException se) {
            // A SQL failure anywhere in the save clears the ID of a new bean and is rethrown as
            // FrontlineException. A FrontlineException gets the same treatment below.
            logger.error("SQL Exception in save for query [" + request + "]", se);
            if (isCreation) {
                setID(null);
            }
            throw new FrontlineException("SQLException in save:" + se.getMessage());
        } catch (FrontlineException e) {

            logger.error(this.getClass().getName() + " : " + e.getClass().getName() + " : " + e.getMessage());
            if (isCreation) {
                setID(null);
            }
            throw new FrontlineException(e.getMessage());
        } finally {
            try {
                stmt.close();
            } catch (Exception e) {
            }
        }

        operationResult.setStatus(SUCCESS);

        return operationResult;
    }


    // Builds "UPDATE <table> SET c1 = v1, c2 = v2 WHERE  <radical>ID = <id>" from values that are
    // already formatted. For example, columns [TckTitle] and values ['x'] give "UPDATE Ticket SET
    // TckTitle = 'x' WHERE  TckID = <formatted id>".
    private String getUpdateSQLRequest(String id, String radical, Vector columnNames, Vector values) {
        StringBuilder result = new StringBuilder("UPDATE ");

        result.append(SQL_TABLE_NAME).append(" SET ");

        for (int i = 0; i < columnNames.size(); i++) {
            if (i != 0) {
                result.append(", ");
            }

            result.append((String) columnNames.elementAt(i)).append(" = ").append((String) values.elementAt(i));
        }

        result.append(" WHERE  ").append(radical).append("ID = ").append(Utils.formatToSQL(context, id));

        return result.toString();
    }

    // Builds "INSERT INTO <table> (c1, c2) VALUES (v1, v2)". The two vectors must have the same
    // length and order, since columns and values are written in separate loops.
    private String getCreationSQLRequest(Vector columnNames, Vector values) {
        StringBuilder result = new StringBuilder("INSERT INTO ");

        result.append(SQL_TABLE_NAME).append(" (");

        for (int i = 0; i < columnNames.size(); i++) {
            if (i != 0) {
                result.append(", ");
            }

            result.append(columnNames.elementAt(i));
        }

        result.append(") VALUES (");

        for (int i = 0; i < values.size(); i++) {
            if (i != 0) {
                result.append(", ");
            }

            result.append(values.elementAt(i));
        }

        result.append(")");

        logger.debug(result.toString());
        return result.toString();
    }


    // Lets the extension's static setPartitionForCreation(<exact bean class>) fill the partition
    // of a new object. Any failure, from a missing class to an exception inside that method, falls
    // back to the partition of the session's actor.
    private void setPartitionForCreation() {

        if (!hasPartitionField())
            return;

        try {
            String customPackage = context.getContextParameter("CustomPackage");

            Class customProcessClass = Class.forName((customPackage == null ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
            Class[] parameters = { getClass() };

            Method setPartitionForCreationMethod =
                    customProcessClass.getMethod("setPartitionForCreation", parameters);

            setPartitionForCreationMethod.invoke(customProcessClass, this);

        } catch (Exception e) {
            // No custom process for setting partition, assuming partitionning from session information
            Partition.setPartitionFromSessionActor(this);
        }

    }

    // True when getPartitionField finds "<radical>PartitionID" in the dictionary.
    private boolean hasPartitionField() {

        try {
            getPartitionField();
            return true;
        } catch (FrontlineException fe) {}

        return false;
    }

    // Appends one column and one SQL literal per single-valued custom field; multivalued fields
    // are left to saveMultival.
    protected final void saveCustoms(Vector columnNames, Vector values)
            throws FrontlineException {
        try {
            DataDictionary myDic = context.getDataDictionary();

            Vector customFields = myDic.getTableFields("sql", SQL_TABLE_NAME,
                    true, true);

            for (int i = 0; i < customFields.size(); i++) {
                FieldBean currField = (FieldBean) customFields.elementAt(i);
                String typeChamp = myDic.getRefCode("FldFltID",
                        currField.getFldFltID());

                boolean isRef = false;
                try {
                    // Here a field counts as a reference or an object whenever its getter does not
                    // throw, even for an empty ID, unlike populateCustomsFromRS, which requires a
                    // non-empty one.
                    currField.getFldTabID();
                    isRef = true;
                } catch (FieldNotInitializedException fnie) {
                }

                boolean isFob = false;
                try {
                    currField.getFldFobID();
                    isFob = true;
                } catch (FieldNotInitializedException fnie) {
                }

                Object currValue = null;
                try {
                    // An unset or unreadable value is saved as null.
                    currValue = getCustomProperty(currField.getFldSql());
                } catch (FieldNotInitializedException fnie) {
                } catch (FrontlineException fe) {
                }

                if (!currField.isFldMultival()) {
                    // setting values
                    if (currValue == null) {
                        // A null BIT is saved as 0, and any other null as the SQL literal null.
                        if ("BIT".equals(typeChamp)) {
                            values.addElement("0");
                            columnNames.addElement(currField.getFldSql());
                        } else {
                            values.addElement("null");
                            columnNames.addElement(currField.getFldSql());
                        }
                    } else {
                        columnNames.addElement(currField.getFldSql());

                        // For example, a VARCHAR value goes through formatToSQL, INTEGER 42
                        // becomes "42" and BIT true becomes "1".
                        if (isRef
                                || isFob
                                || "CHAR|VARCHAR|LONGVARCHAR|CLOB"
                                .equals(typeChamp)) {
                            String stringValue = (String) currValue;
                            values.addElement(Utils.formatToSQL(context, stringValue));
                        } else if ("TIMESTAMP".equals(typeChamp)
                                || "TIME".equals(typeChamp)
                                || "DATE".equals(typeChamp)) {
                            java.util.Date dateValue = (java.util.Date) currValue;
                            values.addElement(Utils.formatToSQL(context, dateValue));
                        } else if ("BIGINT".equals(typeChamp)) {
                            Long longValue = (Long) currValue;
                            values.addElement(longValue.toString());
                        } else if ("SMALLINT".equals(typeChamp)) {
                            Short shortValue = (Short) currValue;
                            values.addElement(shortValue.toString());
                        } else if ("TINYINT".equals(typeChamp)) {
                            Byte byteValue = (Byte) currValue;
                            values.addElement(byteValue.toString());
                        } else if ("INTEGER".equals(typeChamp)) {
                            Integer intValue = (Integer) currValue;
                            values.addElement(intValue.toString());
                        } else if ("FLOAT|DOUBLE".equals(typeChamp)) {
                            Double doubleValue = (Double) currValue;
                            values.addElement(doubleValue.toString());
                        } else if ("REAL".equals(typeChamp)) {
                            Float floatValue = (Float) currValue;
                            values.addElement(floatValue.toString());
                        } else if ("BIT".equals(typeChamp)) {
                            Boolean boolValue = (Boolean) currValue;
                            if (boolValue)
                                values.addElement("1");
                            else
                                values.addElement("0");
                        } else {
                            // other field types (e.g. BLOB, OBJECT) get no value here, so their column is dropped
                            columnNames.removeElementAt(columnNames.size() - 1);
                        }
                    }
                }
            }
        } catch (FrontlineException e) {
            logger.error(this.getClass().getName() + " : "
                    + e.getClass().getName() + " : " + e.getMessage());
            throw new FrontlineException(e.getMessage());
        }
    }

    /**
     * Saves values from multi-valued fields (including custom fields).
     */
    protected final void saveMultival() throws FrontlineException {

        DataDictionary dic = context.getDataDictionary();
        // Same field list as delete uses; only the fields flagged multivalued are synced.
        Vector fields = dic.getTableFields("sql", SQL_TABLE_NAME, true, false);

        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                FieldBean mvField = (FieldBean) fields.elementAt(i);
                boolean isMultival = false;
                try {
                    isMultival = mvField.isFldMultival();
                } catch (FieldNotInitializedException fnie) {
                }

                boolean isStd = false;
                try {
                    isStd = mvField.isFldStd();
                } catch (FieldNotInitializedException fnie) {
                }

                String fldSql = null;
                try {
                    fldSql = mvField.getFldSql();
                } catch (FieldNotInitializedException fnie) {
                }

                Vector values = null;

                if (isMultival) {
                    if (isStd) {
                        try {
                            // Standard multivalued fields are read through their "get<FldSql>"
                            // getter by reflection; a failure there leaves values null.
                            values = (Vector) getClass().getMethod("get" + fldSql, null).invoke(this, null);
                        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {}
                    } else {
                        try {
                            values = (Vector) getCustomProperty(fldSql);
                        } catch (FieldNotInitializedException fnie) {
                        }
                    }

                    // A null values vector empties the field's Mva rows. getID must already hold
                    // the object's ID.
                    dbSetMultival(mvField, values, getID());
                }
            }
        }
    }

    protected abstract void saveStandards(Vector columnNames, Vector values) throws FrontlineException;

    public void setContext(FlContext context) {
        this.context = context;
    }

    protected abstract void setCrDt(java.util.Date dateToSet);

    protected abstract void setCreID(String creIDToSet);


  // Sets a custom property, checking the value against the field's type in the data dictionary
  // and the property's current state (null, object reference or plain value).
  public void setCustomProperty(String fieldSqlName, Object value) throws FrontlineException
  {
    DataDictionary dico;
    FieldBean field;
    //------------------------- Fix pour la norme de nullité en base de données
    if (context != null) {
      // Sentinels become null first: a Double, Float or Integer field given its type's MIN_VALUE
      // is stored as null. A value of another class raises ClassCastException, which is only
      // logged.
      dico = context.getDataDictionary();
      try {
        field = dico.getFieldByName(fieldSqlName);
        if (value != null) {
          if (field.isDouble() && ((Double) value).doubleValue() == Double.MIN_VALUE)
            value = null;
          else if (field.isFloat() && ((Float) value).floatValue() == Float.MIN_VALUE)
            value = null;
          else if (field.isInteger() && ((Integer) value).intValue() == Integer.MIN_VALUE)
            value = null;
        }
      }
      catch(ClassCastException e1) {
        logger.error("setCustomProperty: EXCEPTION", e1);
      }
    }
    //------------------------- Fix pour la norme de nullité en base de données
    switch (consistencyCheck(fieldSqlName)) {
      // The branch is chosen by the field's current state as reported by consistencyCheck.
      case CONSISTENCY_ERROR:
        // An inconsistent field is only cleared. break leaves the switch without storing the new
        // value, so a second call, now seeing NOT_INSERTED, is needed to set it.
        eraseCustomEntry(fieldSqlName);
        break;

      case NOT_INSERTED:
        try {
          DataDictionary myDico = context.getDataDictionary();
          // For a Boolean field, a null becomes false when a context is present; any other null
          // marks the field null.
          FieldBean myField = myDico.getFieldByName(fieldSqlName);
          //Fix pour les boolean
          //La valeur de l'attribut est nulle, le champ correspond à un booleen
          //Placer le custompropertie en false
          if (context == null || !myField.isBoolean() || value != null) {
            //-- Si la nouvelle valeur pas null, continue...
            if (value == null) {
              nullProperties.addElement(fieldSqlName);
              return;
            }
          }
          else {
            customProperties.put(fieldSqlName, new Boolean(false));
            return;
          }
          String typeChamp = myDico.getRefCode("FldFltID", myField.getFldFltID());
          String sqlChamp = myField.getFldSql();

          if (myField.isFldMultival()) {
            String valueToStock;
            if (!(value instanceof Vector))
              throw new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon (Vector)");

            try {
              // Object-reference lists: every element must be a String, and every non-blank one a
              // valid ID. The stored vector is the original, blanks included, and a vector holding
              // only blanks marks the field null.
              if (!myField.getFldFobID().equals("")) {
                Vector valueToStock2 = new Vector();
                for (int i = 0; i < ((Vector) value).size(); ++i) {
                  if (!(((Vector) value).elementAt(i) instanceof String))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                  valueToStock = (String) ((Vector) value).elementAt(i);
                  if (!"".equals(Utils.trimNull(valueToStock))) {
                    if (!Utils.validateIDFormat(valueToStock))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                    valueToStock2.addElement(valueToStock);
                  }
                }
                eraseCustomEntry(fieldSqlName);
                if (valueToStock2.size() > 0)
                  customProperties.put(fieldSqlName, value);
                else
                  nullProperties.addElement(fieldSqlName);
                ObjectsBean monBeanObjet = myDico.getTable("id", myField.getFldFobID());
                // The object marker is rewritten with "#", so reads return a Vector.
                frontlineObjectCustomProperties.put(sqlChamp, "#" + monBeanObjet.getObjSql() + "Bean");
                return;
              } else throw new FieldNotInitializedException();
            } catch (FieldNotInitializedException e1) {
              try {
                if (myField.getFldTabID() != null) {
                  Vector valueToStock2 = new Vector();
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof String))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                    valueToStock = (String) ((Vector) value).elementAt(i);
                    if (!"".equals(Utils.trimNull(valueToStock))) {
                      if (!Utils.validateIDFormat(valueToStock))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                      valueToStock2.addElement(valueToStock);
                    }
                  }
                  eraseCustomEntry(fieldSqlName);
                  if (valueToStock2.size() > 0)
                    customProperties.put(fieldSqlName, value);
                  else
                    nullProperties.addElement(fieldSqlName);
                  return;
                }
              }
              catch (FieldNotInitializedException e2) {
                // Text lists keep their blanks in the stored vector but count as null when every
                // element is blank.
                if (typeChamp.equals("CHAR|VARCHAR|LONGVARCHAR|CLOB")) {
                  Vector valueToStock2 = new Vector();
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof String))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                    valueToStock = (String) ((Vector) value).elementAt(i);
                    if (!"".equals(Utils.trimNull(valueToStock))) {
                      valueToStock2.addElement(valueToStock);
                    }
                  }
                  eraseCustomEntry(fieldSqlName);
                  if (valueToStock2.size() > 0)
                    customProperties.put(fieldSqlName, value);
                  else
                    nullProperties.addElement(fieldSqlName);
                  return;
                }
                // The other multivalued types are only type-checked element by element, and they
                // are stored even when empty.
                if (typeChamp.equals("TIMESTAMP") || "DATE".equals(typeChamp) || "TIME".equals(typeChamp)) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Date))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Date");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("FLOAT|DOUBLE")) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Double))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Double");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("REAL")) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Float))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Float");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("INTEGER")) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Integer))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Integer");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("TINYINT")) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Byte))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Byte");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("BIGINT")) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Long))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Long");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("SMALLINT")) {
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof Short))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Short");

                  }
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                // Types with no multivalued form, such as BLOB, are refused.
                throw new FrontlineException("Ce type de champ ne peut pas etre multivalu\ufffd");
              }
            }
          } else {
            try {
              if (!myField.getFldFobID().equals("")) {
                String valueToStock = null;
                if (!(value instanceof String))
                  throw new FrontlineException("setCustomProperty : Ce n'est pas un ID");
                // A blank ID clears the field. A non-blank one must pass validateIDFormat, and the
                // untrimmed original is stored.
                if (!"".equals(Utils.trimNull((String) value))) {
                  if (!Utils.validateIDFormat((String) value))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un ID");
                  valueToStock = (String) value;
                }
                eraseCustomEntry(fieldSqlName);
                if (valueToStock != null)
                  customProperties.put(fieldSqlName, value);
                else
                  nullProperties.addElement(fieldSqlName);
                ObjectsBean monBeanObjet = myDico.getTable("id", myField.getFldFobID());
                frontlineObjectCustomProperties.put(sqlChamp, monBeanObjet.getObjSql() + "Bean");
                return;
              } else throw new FieldNotInitializedException();
            } catch (FieldNotInitializedException e1) {
              try {
                if (myField.getFldTabID() != null) {
                  String valueToStock = null;
                  if (!(value instanceof String))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un ID");
                  if (!"".equals(Utils.trimNull((String) value))) {
                    if (!Utils.validateIDFormat((String) value))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un ID");
                    valueToStock = (String) value;
                  }
                  eraseCustomEntry(fieldSqlName);
                  if (valueToStock != null)
                    customProperties.put(fieldSqlName, value);
                  else
                    nullProperties.addElement(fieldSqlName);
                }
              }
              catch (FieldNotInitializedException e2) {
                if (typeChamp.equals("CHAR|VARCHAR|LONGVARCHAR|CLOB")) {
                  if (!(value instanceof String))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un String");
                  eraseCustomEntry(fieldSqlName);
                  if (!"".equals(Utils.trimNull((String) value)))
                    customProperties.put(fieldSqlName, value);
                  else
                    nullProperties.addElement(fieldSqlName);
                  return;
                }
                if (typeChamp.equals("BIT")) {
                  if (!(value instanceof Boolean))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Boolean");
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("TINYINT")) {
                  if (!(value instanceof Byte))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Byte");
                  eraseCustomEntry(fieldSqlName);
                  // Single numeric values equal to their type's MIN_VALUE are stored as null,
                  // including Byte, Long and Short, which the preamble does not cover.
                  if (((Byte) value).byteValue() == Byte.MIN_VALUE)
                    nullProperties.addElement(fieldSqlName);
                  else
                    customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("FLOAT|DOUBLE")) {
                  if (!(value instanceof Double))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Double");
                  eraseCustomEntry(fieldSqlName);
                  if (((Double) value).doubleValue() == Double.MIN_VALUE)
                    nullProperties.addElement(fieldSqlName);
                  else
                    customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("REAL")) {
                  if (!(value instanceof Float))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Float");
                  eraseCustomEntry(fieldSqlName);
                  if (((Float) value).floatValue() == Float.MIN_VALUE)
                    nullProperties.addElement(fieldSqlName);
                  else
                    customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("INTEGER")) {
                  if (!(value instanceof Integer))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Integer");
                  eraseCustomEntry(fieldSqlName);
                  if (((Integer) value).intValue() == Integer.MIN_VALUE)
                    nullProperties.addElement(fieldSqlName);
                  else
                    customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("BIGINT")) {
                  if (!(value instanceof Long))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Long");
                  eraseCustomEntry(fieldSqlName);
                  if (((Long) value).longValue() == Long.MIN_VALUE)
                    nullProperties.addElement(fieldSqlName);
                  else
                    customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("SMALLINT")) {
                  if (!(value instanceof Short))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un Short");
                  eraseCustomEntry(fieldSqlName);
                  if (((Short) value).shortValue() == Short.MIN_VALUE)
                    nullProperties.addElement(fieldSqlName);
                  else
                    customProperties.put(fieldSqlName, value);
                  return;
                }
                if (typeChamp.equals("TIMESTAMP") || "DATE".equals(typeChamp) || "TIME".equals(typeChamp)) {
                  if (!(value instanceof Date))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un java.util.Date");
                  eraseCustomEntry(fieldSqlName);
                  customProperties.put(fieldSqlName, value);
                  return;
                }
              }
            }
          }
          return;
        } catch (FrontlineException e) {
          // A FrontlineException is passed on. Any other exception, such as a ClassCastException,
          // is logged and the call returns without storing.
          throw new FrontlineException(e.getMessage());
        } catch (Exception e) {
          logger.error(getClass().getName() + ".setCustomProperty : " + e.getMessage());
          return;
        }

      // A field already known to the bean; the path depends on whether it is null, an object
      // reference or a plain value.
      case OK:
        if (value == null) {
          if (context != null) {
            dico = context.getDataDictionary();
            field = dico.getFieldByName(fieldSqlName);
            //Fix pour les boolean
            // la valeur à mettre à jour est nulle,
            // le champ correspond à un booleen
            if (field.isBoolean()) {
              // Clearing a Boolean field stores false instead, through a recursive call that takes
              // the OK path with a non-null value.
              setCustomProperty(fieldSqlName, new Boolean(false));
              return;
            }
          }
          // A field that is already null is left alone, avoiding a second entry in nullProperties.
          if (nullProperties.contains(fieldSqlName)) {
            return;
          }
          customProperties.remove(fieldSqlName);
          nullProperties.addElement(fieldSqlName);
          return;
        } else if (nullProperties.contains(fieldSqlName)) {
          //Remettre en customproperties.
          try {
            // A field that was null is refilled with the same dictionary-driven checks as
            // NOT_INSERTED; here a table reference is recognized by a non-empty TabID.
            DataDictionary myDico = context.getDataDictionary();
            FieldBean myField = myDico.getFieldByName(fieldSqlName);
            String typeChamp = myDico.getRefCode("FldFltID", myField.getFldFltID());
            String sqlChamp = myField.getFldSql();

            if (myField.isFldMultival()) {
              String valueToStock;
              if (!(value instanceof Vector))
                throw new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon (Vector)");

              try {
                if (!myField.getFldFobID().equals("")) {
                  Vector valueToStock2 = new Vector();
                  for (int i = 0; i < ((Vector) value).size(); ++i) {
                    if (!(((Vector) value).elementAt(i) instanceof String))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                    valueToStock = (String) ((Vector) value).elementAt(i);
                    if (!"".equals(Utils.trimNull(valueToStock))) {
                      if (!Utils.validateIDFormat(valueToStock))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                      valueToStock2.addElement(valueToStock);
                    }
                  }
                  eraseCustomEntry(fieldSqlName);
                  if (valueToStock2.size() > 0)
                    customProperties.put(fieldSqlName, value);
                  else
                    nullProperties.addElement(fieldSqlName);
                  ObjectsBean monBeanObjet = myDico.getTable("id", myField.getFldFobID());
                  frontlineObjectCustomProperties.put(sqlChamp, "#" + monBeanObjet.getObjSql() + "Bean");
                  return;
                } else throw new FieldNotInitializedException();
              } catch (FieldNotInitializedException e1) {
                try {
                  if (!myField.getFldTabID().equals("")) {
                    Vector valueToStock2 = new Vector();
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof String))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                      valueToStock = (String) ((Vector) value).elementAt(i);
                      if (!"".equals(Utils.trimNull(valueToStock))) {
                        if (!Utils.validateIDFormat(valueToStock))
                          throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                        valueToStock2.addElement(valueToStock);
                      }
                    }
                    eraseCustomEntry(fieldSqlName);
                    if (valueToStock2.size() > 0)
                      customProperties.put(fieldSqlName, value);
                    else
                      nullProperties.addElement(fieldSqlName);
                  }
                } catch (FieldNotInitializedException e2) {
                  if (typeChamp.equals("CHAR|VARCHAR|LONGVARCHAR|CLOB")) {
                    Vector valueToStock2 = new Vector();
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof String))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID");
                      valueToStock = (String) ((Vector) value).elementAt(i);
                      if (!"".equals(Utils.trimNull(valueToStock))) {
                        valueToStock2.addElement(valueToStock);
                      }
                    }
                    eraseCustomEntry(fieldSqlName);
                    if (valueToStock2.size() > 0)
                      customProperties.put(fieldSqlName, value);
                    else
                      nullProperties.addElement(fieldSqlName);
                    return;
                  } else if ("BIT".equals(typeChamp)) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Boolean))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Boolean");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("TIMESTAMP") || "DATE".equals(typeChamp) || "TIME".equals(typeChamp)) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Date))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Date");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  if (typeChamp.equals("FLOAT|DOUBLE")) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Double))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Double");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  if (typeChamp.equals("REAL")) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Float))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Float");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  if (typeChamp.equals("INTEGER")) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Integer))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Integer");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  if (typeChamp.equals("TINYINT")) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Byte))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Byte");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  if (typeChamp.equals("BIGINT")) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Long))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Long");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  if (typeChamp.equals("SMALLINT")) {
                    for (int i = 0; i < ((Vector) value).size(); ++i) {
                      if (!(((Vector) value).elementAt(i) instanceof Short))
                        throw new FrontlineException("setCustomProperty : Ce n'est pas un vecteur de Short");

                    }
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                  throw new FrontlineException("Ce type de champ ne peut pas etre multivalu\ufffd");
                }
              }
            } else {
              try {
                if (!myField.getFldFobID().equals("")) {
                  String valueToStock = null;
                  if (!(value instanceof String))
                    throw new FrontlineException("setCustomProperty : Ce n'est pas un ID");
                  if (!"".equals(Utils.trimNull((String) value))) {
                    if (!Utils.validateIDFormat((String) value))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un ID");
                    valueToStock = ((String) value).trim();
                  }
                  eraseCustomEntry(fieldSqlName);
                  if (valueToStock != null)
                    customProperties.put(fieldSqlName, value);
                  else
                    nullProperties.addElement(fieldSqlName);
                  ObjectsBean monBeanObjet = myDico.getTable("id", myField.getFldFobID());
                  frontlineObjectCustomProperties.put(sqlChamp, monBeanObjet.getObjSql() + "Bean");
                  return;
                } else throw new FieldNotInitializedException();
              } catch (FieldNotInitializedException e1) {
                try {
                  if (!myField.getFldTabID().equals("")) {
                    String valueToStock = null;
                    if (!(value instanceof String))
                      throw new FrontlineException("setCustomProperty : La valeur pass\ufffde n'est pas un ID");
                    if (!"".equals(Utils.trimNull((String) value))) {
                      if (!Utils.validateIDFormat((String) value))
                        throw new FrontlineException("setCustomProperty : La valeur pass\ufffde n'est pas un ID");
                      valueToStock = ((String) value).trim();
                    }
                    eraseCustomEntry(fieldSqlName);
                    if (valueToStock != null)
                      customProperties.put(fieldSqlName, value);
                    else
                      nullProperties.addElement(fieldSqlName);
                  }
                } catch (FieldNotInitializedException e2) {
                  if (typeChamp.equals("CHAR|VARCHAR|LONGVARCHAR|CLOB")) {
                    if (!(value instanceof String))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un String");
                    eraseCustomEntry(fieldSqlName);
                    if (!"".equals(Utils.trimNull((String) value)))
                      customProperties.put(fieldSqlName, value);
                    else
                      nullProperties.addElement(fieldSqlName);
                    return;
                  } else if (typeChamp.equals("BIT")) {
                    if (!(value instanceof Boolean))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Boolean");
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("TINYINT")) {
                    if (!(value instanceof Byte))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Byte");
                    eraseCustomEntry(fieldSqlName);
                    if (((Byte) value).byteValue() == Byte.MIN_VALUE)
                      nullProperties.addElement(fieldSqlName);
                    else
                      customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("FLOAT|DOUBLE")) {
                    if (!(value instanceof Double))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Double");
                    eraseCustomEntry(fieldSqlName);
                    if (((Double) value).doubleValue() == Double.MIN_VALUE)
                      nullProperties.addElement(fieldSqlName);
                    else
                      customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("REAL")) {
                    if (!(value instanceof Float))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Float");
                    eraseCustomEntry(fieldSqlName);
                    if (((Float) value).floatValue() == Float.MIN_VALUE)
                      nullProperties.addElement(fieldSqlName);
                    else
                      customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("INTEGER")) {
                    if (!(value instanceof Integer))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Integer");
                    eraseCustomEntry(fieldSqlName);
                    if (((Integer) value).intValue() == Integer.MIN_VALUE)
                      nullProperties.addElement(fieldSqlName);
                    else
                      customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("BIGINT")) {
                    if (!(value instanceof Long))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Long");
                    eraseCustomEntry(fieldSqlName);
                    if (((Long) value).longValue() == Long.MIN_VALUE)
                      nullProperties.addElement(fieldSqlName);
                    else
                      customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("SMALLINT")) {
                    if (!(value instanceof Short))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un Short");
                    eraseCustomEntry(fieldSqlName);
                    if (((Short) value).shortValue() == Short.MIN_VALUE)
                      nullProperties.addElement(fieldSqlName);
                    else
                      customProperties.put(fieldSqlName, value);
                    return;
                  } else if (typeChamp.equals("TIMESTAMP") || "DATE".equals(typeChamp) || "TIME".equals(typeChamp)) {
                    if (!(value instanceof Date))
                      throw new FrontlineException("setCustomProperty : Ce n'est pas un java.util.Date");
                    eraseCustomEntry(fieldSqlName);
                    customProperties.put(fieldSqlName, value);
                    return;
                  }
                }
              }
            }
          } catch (Exception e) {
            logger.error(getClass().getName() + " : setCustomProperty : " + e.getClass().getName() + " : " + e.getMessage());
            // Any failure while refilling, including type errors, is wrapped as
            // FrontlineException.
            throw (new FrontlineException("Exception in setCustomPrperty : " + e.getMessage()));
          }
          return;
        } else if (frontlineObjectCustomProperties.containsKey(fieldSqlName))
        {
          // An existing object marker decides the expected shape: "#" means a Vector of IDs,
          // otherwise a single ID String.
          if (((String) frontlineObjectCustomProperties.get(fieldSqlName)).startsWith("#"))
          {
            if (!(value instanceof Vector))
              throw (new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon"));

            String valueToStock;
            Vector valueToStock2 = new Vector();
            for (int i = 0; i < ((Vector) value).size(); ++i) {
              if (!(((Vector) value).elementAt(i) instanceof String))
                throw (new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID"));
              valueToStock = (String) ((Vector) value).elementAt(i);
              if (!"".equals(Utils.trimNull(valueToStock))) {
                if (!Utils.validateIDFormat(valueToStock))
                  throw (new FrontlineException("setCustomProperty : Ce n'est pas un vecteur d'ID"));
                valueToStock2.addElement(valueToStock);
              }
            }
            eraseCustomEntry(fieldSqlName);
            if (valueToStock2.size() > 0)
              customProperties.put(fieldSqlName, value);
            else
              nullProperties.addElement(fieldSqlName);
            return;
          }
          String valueToStock = null;
          if (!(value instanceof String))
            throw (new FrontlineException("setCustomProperty : Ce n'est pas un ID"));
          if (!"".equals(Utils.trimNull((String) value))) {
            if (!Utils.validateIDFormat((String) value))
              throw (new FrontlineException("setCustomProperty : Ce n'est pas un ID"));
            valueToStock = (String) value;
          }
          eraseCustomEntry(fieldSqlName);
          if (valueToStock != null)
            customProperties.put(fieldSqlName, value);
          else
            nullProperties.addElement(fieldSqlName);
          return;
        } else if (customProperties.containsKey(fieldSqlName)) {
          // A plain value already stored fixes the accepted type: the new value must be an
          // instance of the old value's class, so an Integer field rejects a Long.
          Object oldValue = customProperties.get(fieldSqlName);
          Class oldValueClass = oldValue.getClass();

          if (oldValue instanceof Vector) {
            Vector valueToStock2 = new Vector();
            if (value instanceof Vector) {
              for (int i = 0; i < ((Vector) value).size(); ++i) {
                // Each new element must have the type of the first element of the stored vector
                if (!((Vector) oldValue).elementAt(0).getClass().isInstance(((Vector) value).elementAt(i))) {
                  // For example, a stored [1, 2] and a new [3, "x"] stop here at "x". An element
                  // of the matching class is kept unless it is a blank String.
                  throw (new FrontlineException("setCustomProperty : Au moins un \ufffdl\ufffdment du vecteur value n'est pas du bon type"));
                }
                if (!(((Vector) value).elementAt(i) instanceof String) || !"".equals(Utils.trimNull((String) ((Vector) value).elementAt(i)))) {
                  valueToStock2.addElement(((Vector) value).elementAt(i));
                }
              }
              nullProperties.remove(fieldSqlName);
              if (valueToStock2.size() > 0)
                customProperties.put(fieldSqlName, value);
              else
                nullProperties.addElement(fieldSqlName);
              return;
            }
            throw (new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon (il faut un Vector"));
          }
          if (oldValueClass.isInstance(value)) {
            nullProperties.remove(fieldSqlName);
            // A blank String clears the field instead of being stored.
            if (value instanceof String && "".equals(Utils.trimNull((String) value))) {
              customProperties.remove(fieldSqlName);
              nullProperties.addElement(fieldSqlName);
            }
            else
              customProperties.put(fieldSqlName, value);
            return;
          }
          throw (new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon"));
        }
        break;
      default:
        throw (new FrontlineException("Error in consistencyCheck"));
    }
  }


  public abstract void setID(String id);

  public void setSession(HttpSession newSession) {
    session = newSession;
    try {
			// The context follows the session's contextPath. When it cannot be found, the error is
			// only logged and the previous context stays.
			initializeContext(session);
		} catch (FrontlineException ex) {
			logger.error("[BasicBean.setSession()] unable to initialize context");
		}
  }

  protected abstract void setModID(String id);

  protected abstract void setUpd(Date upd);

  /**
   * Gets all info in object to display
   * @return String
   */
  @Override
  public String toString() {
	// Without an extension class or method, the object's display pattern gives the text; "" when
	// it has none, or when the extension's call fails.
	String result = "";
	try {
	  FlContext context = getContext();
	  String customPackage = context.getContextParameter("CustomPackage");
	  Class customProcessClass;
	  try {
		// The extension's toString(FlContext, Object) wins when present; a missing class or method
		// falls back to the object's display pattern.
		customProcessClass = Class.forName( ( (customPackage == null) ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
		Class[] parameters = new Class[2];
		  parameters[0] = Class.forName("com.miriro.frontline.FlContext");
		  parameters[1] = Class.forName("java.lang.Object");
    
		  Method toStringMethod = customProcessClass.getMethod("toString", parameters);
    
		  Object[] arg = new Object[2];
		  arg[0] = context;
		  arg[1] = this;

		  // The extension's result is cast to String. Access or invocation failures leave "".
		  result = (String) toStringMethod.invoke(customProcessClass,arg);
		  
	    } catch (ClassNotFoundException cex) {
		  result = toPatternString();
	    } catch (NoSuchMethodException nsmex) {
		  result = toPatternString();
	    } catch (IllegalAccessException iaex) {
	  } catch (InvocationTargetException itex) {
	  }
	} catch (FrontlineException fex) {
		logger.error("Cannot retrieve context or context parameter");
	}
	return result;
}

  /** The text of the saved bean by its object's display pattern (ObjToString); "" without one. */
  private String toPatternString() {
	try {
	  // The Objects entry is found from this bean's class name, so TicketBean gives "Ticket".
	  ObjectsBean object = getObjectsBean();
	  // The returned pattern is not used; if the getter throws, the catch turns that into "".
	  object.getObjToString();
	  // ObjectsBean.toString receives the session and this bean's ID. An unsaved bean throws in
	  // getID and gets "".
	  String text = object.toString(session, getID());
	  return text == null ? "" : text;
	} catch (Exception ex) {
	  return "";
	}
  }

  private void storeLoadedProperties() {
	// The watched fields are the union of those of the history, wall and licence managers, each
	// manager being optional.
	HistoryManager historyManager = context.getHistoryManager();
	WallManager wallManager = context.getWallManager();
	LicenceManager licenceManager = context.getLicenceManager();
	
	Set<String> fields = new HashSet<String>();
	// A fresh table replaces the old snapshot, so fields that became unset disappear from it.
	loadedProperties = new Hashtable<String, Object>();

	if (historyManager != null) {
	  Vector historyField = historyManager.getWatchedFields(SQL_TABLE_NAME);
	  if (historyField != null) {
		fields.addAll(historyField);
	  }
	}
	
	if(wallManager != null) {
		  fields.addAll(wallManager.getWatchedFields(SQL_TABLE_NAME));
	}

	if(licenceManager != null) {
		fields.addAll(licenceManager.getWatchedFields(SQL_TABLE_NAME));
	}

	for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
	  String element = (String) iter.next();
	  try {
		// Unset fields are left out, so getLoadedProperty returns null for them.
		Object value = getProperty(element);
		if (value != null) {
		  loadedProperties.put(element, value);
		}
	  } catch (FieldNotInitializedException fnie) {
	  } catch (FrontlineException e) {}
	}
  }

  private void logUpdates() {
	// History rows are not themselves historized.
	if ("History".equals(SQL_TABLE_NAME)) {
	  return;
	}

	// ***** DEBUT Gestion historique **********
	HistoryManager historyManager = context.getHistoryManager();
	String histID = null; //on le garde pour les multivalues

	if (historyManager.isObjectWatched(SQL_TABLE_NAME)) {
	  // Without a session, the modifier recorded on the bean names the actor. With no modifier,
	  // the session-based call is made with a null session.
	  if ( (session == null) && (trackingSystem != null)) {
		String actorID = null;
		try {
		  actorID = getModID();
		} catch (FieldNotInitializedException fnie1) {
		  //Cas de creation objet mais pas champ
		}
		if ( (actorID != null) && !"".equals(actorID)) {
		  try {
			histID = historyManager.logObjectUpdateWithActor(actorID, SQL_TABLE_NAME, getID());
		  } catch (FieldNotInitializedException fnie2) {
			//Déjà traite au-dessus
		  } catch (FrontlineException fe) {
			//Ne doit jamais arriver
			logger.error("STACK TRACE", fe);
		  }
		} else {
		  try {
			histID = historyManager.logObjectUpdate(session, SQL_TABLE_NAME, getID());
		  } catch (FieldNotInitializedException fnie2) {
			//Déjà traite au-dessus
		  } catch (FrontlineException fe) {
			//Ne doit jamais arriver
			logger.error("STACK TRACE", fe);
		  }
		}
	  } else {
		try {
		  histID = historyManager.logObjectUpdate(session, SQL_TABLE_NAME, getID());
		} catch (FieldNotInitializedException fnie2) {
		  //Déjà traite au-dessus
		} catch (FrontlineException fe) {
		  //Ne doit jamais arriver
		  logger.error("STACK TRACE", fe);
		}
	  }
	}
	//ne sera pas toujours remplie, mais par defaut sera dans histID
	try {
	  // histID links the field entries to the object entry and is exposed as external data
	  // "__historyID"; a null histID removes that key.
	  putExternalData("__historyID", histID);
	} catch (NullPointerException npe) {
	  //Pas de session
	}

	Vector fields = historyManager.getWatchedFields(SQL_TABLE_NAME);

	if (fields != null) {
	  for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
		String element = (String) iter.next();
		// oldValue comes from the snapshot taken at the last load or save.
		Object oldValue = loadedProperties.get(element);
		Object newValue = null;
		try {
		  newValue = getProperty(element);
		} catch (FieldNotInitializedException fnie) {
		} catch (FrontlineException e) {}

		//Champ Multivalue
		if ( (newValue instanceof Vector) && (oldValue instanceof Vector)) {
		  Vector newValueVector = (Vector) newValue;
		  Vector oldValueVector = (Vector) oldValue;
		  try {
			// Multivalued fields compare as unordered collections of the same size. [A, B] against
			// [B, A] logs nothing, and so does [A, A, B] against [A, B, B], since each contains
			// the other and both have three elements.
			if (!newValueVector.containsAll(oldValueVector)
				|| !oldValueVector.containsAll(newValueVector)
				|| (newValueVector.size() != oldValueVector.size())) {
			  if ( (session == null) && (trackingSystem != null)) {
				String actorID = getModID();
				if ( (actorID != null) && !"".equals(actorID)) {
				  historyManager.logFieldUpdateWithActor(element, getID(),
					  histID, oldValue,
					  newValue, actorID);
				} else {
				  historyManager.logFieldUpdate(session, element, getID(), histID, oldValue,
					  newValue);
				}
			  } else {
				historyManager.logFieldUpdate(session, element, getID(), histID, oldValue,
				  newValue);
			  }
			}
		  } catch (NullPointerException npe) {}
		  catch (FieldNotInitializedException fnie) {}
		  catch (FrontlineException fe) {
			//Ne doit pas arriver
			logger.error("Error logging field update for multivalue", fe);
		  }
		}
		//Champ Mono valué
		else if ( (newValue != null && !newValue.equals(oldValue)) || (newValue == null && oldValue != null)) {
		  // Single values are logged when they differ by equals, or when a value has become unset.
		  try {
			if ( (session == null) && (trackingSystem != null)) {
			  String actorID = getModID();
			  if ( (actorID != null) && !"".equals(actorID)) {
				historyManager.logFieldUpdateWithActor(element, getID(),
					histID, oldValue,
					newValue, actorID);

			  } else {
				historyManager.logFieldUpdate(session, element, getID(), histID, oldValue,
					newValue);
			  }
			} else {
			  historyManager.logFieldUpdate(session, element, getID(), histID, oldValue, newValue);
			}
		  } catch (FieldNotInitializedException fnie) {}
		  catch (FrontlineException fe) {
			//Ne doit pas arriver
			logger.error("Error logging field update for monovalue", fe);
		  }
		}
	  }
	}
	// ***** FIN gestion historique **********
  }

  /**
   * Retrieve ObjectsBean corresponding to this bean in the dictionary
   * @return an objectsBean corresponding to this bean
   */
  public final ObjectsBean getObjectsBean() throws FrontlineException {
	// For example, "com.miriro.frontline.TicketBean" gives "Ticket". A class name without the
	// "Bean" suffix is used whole.
	String className = this.getClass().getName();
	int i = className.lastIndexOf(".");
	if (i > -1) {
	  className = className.substring(i + 1);
	}
	if (className.endsWith("Bean")) {
	  className = className.substring(0, className.length() - 4);
	}
	return context.getDataDictionary().getTable("sql", className);
  }

  public String getSqlTableName() {
	return SQL_TABLE_NAME;
  }

  public Object getLoadedProperty(String field) {
	// Returns null for fields that are unwatched or were unset at the last snapshot.
	return loadedProperties.get(field);
  }

  public void setProperty(String sqlName, Object value) throws FieldNotInitializedException,
	  FrontlineException {

	//recherche de la classe du bean
	  Class beanClass;
	  try {
		  // Same class lookup as in getProperty: "<table>Bean" in the standard package, then in
		  // CustomPackage.
		  beanClass = Class.forName("com.miriro.frontline." + SQL_TABLE_NAME + "Bean");
	} catch (ClassNotFoundException cnfe) {
		//On tente la classe custom
		String customPackage = context.getContextParameter("CustomPackage");
		  try {
			beanClass = Class.forName(customPackage + "." + SQL_TABLE_NAME + "Bean");
		} catch (ClassNotFoundException cnfe2) {
			//Pas de classe custom non plus
			throw new FrontlineException("[BasicBean.getProperty] Class not found for object " + SQL_TABLE_NAME);
		}
	}

  //recherche methode du champ par reflexion
	  Method beanSetter = null;
	  try {
		// The setter's parameter type comes from the field's Java class in the dictionary. A
		// setter declared with another type is not found, and the custom path is taken instead.
		Class fieldClass = context.getDataDictionary().getFieldByName(sqlName).getJavaClass();
		  beanSetter = beanClass.getMethod("set" + sqlName, new Class[] {fieldClass});
	  
		//valeur par defaut pour les types primitifs
		  if (value==null) {
			  // A null for a primitive setter becomes that type's sentinel, for example
			  // Integer.MIN_VALUE for int and false for boolean. These are the same kinds of
			  // values getCustomProperty and setCustomProperty treat as unset.
			  if (fieldClass==double.class) {
				  value = Double.MIN_VALUE;
			}
		  if (fieldClass==int.class) {
			  value = Integer.MIN_VALUE;
		}
		  if (fieldClass==boolean.class) {
			  value = false;
		}
		  if (fieldClass==float.class) {
			  value = Float.MIN_VALUE;
		}
		  if (fieldClass==byte.class) {
			  value = Byte.MIN_VALUE;
		}
		  if (fieldClass==long.class) {
			  value = Long.MIN_VALUE;
		}
		  if (fieldClass==short.class) {
			  value = Short.MIN_VALUE;
		}

		}
	  } catch (SecurityException se) {
		throw new FrontlineException("[BasicBean.getProperty] No permission to call method: get" + sqlName);
	} catch (NoSuchMethodException nsme) {
		//Pas d'erreur : on passe par la propriete custom
		logger.warn("setProperty: not setter for field [" + sqlName + "]- trying custom instead");
		beanSetter = null;
	}

	//appel du setter du champ
	if (beanSetter != null) {
		try {
		  beanSetter.invoke(this, new Object[] {value});
	} catch (IllegalArgumentException iae) {
		throw new FrontlineException("[BasicBean.getProperty] Method not properly defined in bean: set" + sqlName);
	} catch (IllegalAccessException iae) {
		throw new FrontlineException("[BasicBean.getProperty] No permission to call method: set" + sqlName);
	} catch (InvocationTargetException ite) {
		Throwable t = ite.getTargetException();
		  if (t instanceof FieldNotInitializedException) {
			throw (FieldNotInitializedException) t;
		}
		  if (t instanceof FrontlineException) {
			throw (FrontlineException) t;
		}
		throw new FrontlineException("[BasicBean.getProperty] Unknown Exception calling: set" + sqlName + " - " + t.getClass().getName());
	}
	} else {
		// Without a setter, the value goes through setCustomProperty and its type checks.
		setCustomProperty(sqlName, value);
	}
  }

  // Reads one listSummary field of the object with the given ID, resolving the context from the
  // session when none is given. The query runs on the table that owns the field, and no matching
  // row throws.
  private static Object lookup(HttpSession session, FlContext context, String listSummaryField, String id) throws FrontlineException {
	boolean hasContext = context!=null;
	boolean hasSession = session!=null;
	
	if (!hasContext && hasSession) {
		String contextPath = (String) session.getAttribute("contextPath");
		context = Frontline.getContext(contextPath);
	}
	
	if(context == null){
		throw new FrontlineException("BasicBean.lookup no Session and no Context");
	}
	
	Object value = null;
	String field = null;
	String trailingField = null;

	// The name is split at the first ':', so "TckCustomerID:CusName" gives field "TckCustomerID"
	// and trailing part ":CusName". The dictionary's SQL name for the field is then rejoined with
	// the trailing part.
	if (listSummaryField.indexOf(":") > -1) {
	  int dotsPosition = listSummaryField.indexOf(":");
	  field = listSummaryField.substring(0, dotsPosition);
	  trailingField = listSummaryField.substring(dotsPosition);
	} else {
	  field = listSummaryField;
	  trailingField = "";
	}

	  DataDictionary dico = context.getDataDictionary();
	
	FieldBean fieldBean = dico.getFieldByName(field);


	field = fieldBean.getFldSql();
	ObjectsBean object = dico.getTable("id",fieldBean.getFldObjID());

	String sqlTable = object.getObjSql();
	String rad = object.getObjRadical();

	String queryField = field + trailingField;
	String[] fields = {
		queryField};
	  // One condition row: "<radical>ID=<formatted id>".
	  String[][] query = {
		  {rad + "ID=" + Utils.formatToSQL(context, id)}};

	Vector result = null;
	if ( hasSession ) {
		// With a session, listSummary may filter by read rights, so an unreadable object can give
		// an empty result and therefore an exception.
		result = listSummary(session, sqlTable, fields, query, null, 0, 0, false);
	} else {
		result = listSummary(context, sqlTable, fields, query, null, 0, 0, false);
	}

	if (result.isEmpty()) {
		  throw new FrontlineException("no result found for ID " + id);
	}

	try {
	  Hashtable rs = (Hashtable) result.get(0);
	  // The value is keyed by the full requested name, trailing part included.
	  value = rs.get(queryField);
	  return value;
	}
	catch (Exception e) {
	  throw new FrontlineException("Unexpected exception occured " + e.getMessage());
	}
  }
  
  public static Object lookup(FlContext ctx, String listSummaryField, String id) throws FrontlineException
  {
	  return lookup(null, ctx, listSummaryField, id);
  }
  
  public static Object lookup(HttpSession session, String listSummaryField, String id) throws FrontlineException
  {
	  return lookup(session, (FlContext) null, listSummaryField, id);
  }

  public static Object lookup(FlContext ctx, String listSummaryField, String id, Object monObjet) {
		Object retVal = monObjet;
		try {
			// This variant and the next return monObjet instead of throwing on any failure.
			retVal = lookup(null, ctx, listSummaryField, id);
		} catch (Exception ex) {
		}
		return retVal;
	}
  
  public static Object lookup(HttpSession session, String listSummaryField, String id, Object monObjet) {
		Object retVal = monObjet;
		try {
			retVal = lookup(session, (FlContext) null, listSummaryField, id);
		} catch (Exception ex) {
		}
		return retVal;
	}

  /**
   * This method is used to check the existence of a customize method in the bean extension class (e.g. FloodingBeanExtension) and which is not as such in the class bean
   * (ie. specific treatments before the create method call
   * @param customMethod the String of the method name
   * @return Method the Method that has been found in the BeanExtension class.
   * @throws Exception if the BeanExtension class or the method cannot be found
   */
  public Method checkCustomMethod(String customMethod) throws Exception {
	Class[] classes = new Class[2];
	classes[0] = FlContext.class;
	classes[1] = java.lang.Object.class;
	// The default signature is (FlContext, Object), the one every extension hook in this class
	// uses.
	return checkCustomMethod(customMethod,classes);
  }
  
  /**
   * This method is used to check the existence of a customize method in the bean extension class (e.g. FloodingBeanExtension) and which is not as such in the class bean
   * (ie. specific treatments before the create method call
   * @param customMethod the String of the method name
   * @param classes an array which contains the classes of the parameters to retrieve for customMethod
   * @return Method the Method that has been found in the BeanExtension class.
   * @throws Exception if the BeanExtension class or the method cannot be found
   */
  public Method checkCustomMethod(String customMethod, Class[] classes) throws Exception {
	Method customMethodFound = null;
	  String customPackage = context.getContextParameter("CustomPackage");
	  String className = SQL_TABLE_NAME + "BeanExtension";
	  // Unlike the hooks, the CustomPackage prefix is added unconditionally, and a missing class
	  // or method is thrown to the caller.
	  Class customProcessClass = Class.forName(customPackage + "." + className);
	  customMethodFound = customProcessClass.getMethod(customMethod, classes);
	return customMethodFound;
  }
  
  /**
   * process the specific customMethod in BeanExtension with the default parameters (FlContext, this bean)
   * @param customMethod the Method found with the "checkCustomMethod" method in order to not process twice this check
   * @return the object which is in determined in the BeanExtension method's code
   * @throws Exception
   */
  public Object invokeCustomMethod(Method customMethod) throws Exception {
	//preparation des parametres d'appel
	Object[] parameters = new Object[2];
	parameters[0] = context;
	parameters[1] = this;
	return invokeCustomMethod(customMethod, parameters);
  }
  
  /**
   * process the specific customMethod in BeanExtension with the given parameters
   * @param customMethod the Method found with the "checkCustomMethod" method in order to not process twice this check
   * @param parameters the list of parameters to invoke the customMethod
   * @return the object which is in determined in the BeanExtension method's code
   * @throws Exception
   */
  public Object invokeCustomMethod(Method customMethod, Object[] parameters) throws Exception {
	Object result = null;
	String customPackage = context.getContextParameter("CustomPackage");
	// The extension class is loaded only to serve as the invoke target, which reflection ignores
	// for a static method.
	Class customProcessClass = Class.forName(customPackage + "." + SQL_TABLE_NAME + "BeanExtension");
	//Appel de la methode de BeanExtension
	result = customMethod.invoke(customProcessClass, parameters);
	return result;
  }

  /**
   * Get the value of the SLA field for the bean
   * @return the value if it exists or else null
   */
  public String getSLAFieldValue() throws FieldNotInitializedException, FrontlineException {
	String fieldName = null;
	// The field name comes from the parameter "SLA.<table>.SLAField". An unset field propagates as
	// FieldNotInitializedException, unlike getSLAAlarmFieldValue, which returns null.
	fieldName = context.getContextParameter("SLA." + SQL_TABLE_NAME + ".SLAField");
	if (fieldName != null) {
	  return (String) getProperty(fieldName);
	} else {
	  return null;
	}
  }

  /**
   * Get the value of the SLA alarm field for the bean
   * @return the value if it exists or else null
   */
  public String getSLAAlarmFieldValue() throws FieldNotInitializedException, FrontlineException {
	String fieldName = null;
	String result = null;
	fieldName = context.getContextParameter("SLA." + SQL_TABLE_NAME + ".SLAAlarmField");
	if (fieldName != null) {
	  try {
		result = (String) getProperty(fieldName);
	  } catch (FieldNotInitializedException fnie) {
		//Pas forcément d'erreur
	  }
	}
	return result;
  }

  /**
   * Set SLA value for a bean
   * @param value String
   * @throws FieldNotInitializedException
   * @throws FrontlineException
   */
  public void setSLAFieldValue(String value) throws FieldNotInitializedException, FrontlineException {
	String fieldName = null;
	try {
	  // If getContextParameter throws, the call ends silently without setting anything.
	  fieldName = context.getContextParameter("SLA." + SQL_TABLE_NAME + ".SLAField");
	} catch (FrontlineException fex) {
	  // not configured - nothing to do
	  return;
	}
	setProperty(fieldName, value);
  }

  /**
   * Set value of the SLA Alarm Field for a bean
   * @param value String
   * @throws FieldNotInitializedException
   * @throws FrontlineException
   */
  public void setSLAAlarmFieldValue(String value) throws FieldNotInitializedException, FrontlineException {
	String fieldName = null;
	try {
	  fieldName = context.getContextParameter("SLA." + SQL_TABLE_NAME + ".SLAAlarmField");
	} catch (FrontlineException fex) {
	  // not configured - nothing to do
	  return;
	}
	setProperty(fieldName, value);
  }

  /**
   * merge this bean fields with the values taken from newbean (on field names)
   * propsToMerge contains the field names to merge
   * @param newBean
   * @param propsToMerge
   * @throws FrontlineException
   */
  public void merge(BasicBean newBean, String[] propsToMerge) throws FrontlineException {
	// Overwrites existing values by default.
	merge(newBean, propsToMerge, true);
 }

  /**
   * merge this bean fields with the values taken from newbean (on field names)
   * propsToMerge contains the field names to merge; each value is copied, even if null,
   * unless overwrite is false and the field already holds a value
   * @param newBean
   * @param propsToMerge
   * @param overwrite
   * @throws FrontlineException
   */
   public void merge(BasicBean newBean, String[] propsToMerge, boolean overwrite) throws FrontlineException {
	for (int i = 0; i < propsToMerge.length; i++) {
	  String attSqlName = propsToMerge[i];
	  // With overwrite false, fields holding a non-null value are kept, and unset ones are copied.
	  if (!overwrite) {
		try {
		  if (getProperty(attSqlName) != null) {
			continue;
		  }
		} catch (FieldNotInitializedException fnie) {
		}
	  }
	  Object newVal = null;
	  try {
		// An unset field in newBean is copied as null, which clears the field here or sets its
		// sentinel.
		newVal = newBean.getProperty(attSqlName);
	  } catch (FieldNotInitializedException fnie) {
	  } catch (FrontlineException fe) {
		logger.error("merge error", fe);
	  }
	  setProperty(attSqlName, newVal);
	}
  }

  //Gestion des large text champ
  protected String retrieveLargeTextFieldFromRS(String fldSql, ResultSet rs) throws SQLException {
	  String rtrn = null;
	  // On Oracle the text is read through the Clob in one call; elsewhere getString is used. The
	  // result is trimmed, and null stays null.
	  if (context.isDbOracle()) {
		  Clob clobContent = rs.getClob(fldSql);
		  if (clobContent != null) {
			  try {
				  rtrn = clobContent.getSubString(1L, (int)clobContent.length());
			} catch (SQLException sqle) {
				logger.error("SQLException on getting "+fldSql+" value",sqle);
			}
		  }
	  } else {
		  rtrn = rs.getString(fldSql);
	  }
	return rtrn == null ? rtrn : rtrn.trim();
}


    /**
     * Save large field content
     *
     * @param fldSQL
     *            SQL technical name of large text field
     * @param value
     *            String to save as large field content
     * @throws FrontlineException
     */
    protected void saveLargeTextField(String fldSQL, String value) throws FrontlineException {

        // Both the column name and the text must be non-empty, so clearing a large text is not
        // possible through this method.
        if ((StringUtils.isEmpty(fldSQL)) || (StringUtils.isEmpty(value))) {
            throw new FrontlineException("Values/fields cannot be null");
        }

        // The row is addressed by "<radical>ID" and this bean's ID, so the row must already exist.
        String sqlID = context.getDataDictionary().getTable("sql", SQL_TABLE_NAME).getObjRadical();
        String fldIDSQL = sqlID + "ID";
        String fldIDVal = Utils.formatToSQL(context, this.getID());

        if (context.isDbOracle()) {

            // Oracle path: set an empty CLOB, lock the row with SELECT FOR UPDATE, write the text
            // into the locked CLOB, write it back through a prepared statement, then commit, all
            // with autocommit off.
            String reqEmptyClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = EMPTY_CLOB() where " + fldIDSQL + " = " + fldIDVal;
            String reqLock = "SELECT " + fldSQL + " from " + SQL_TABLE_NAME + " where " + fldIDSQL + " = " + fldIDVal + " FOR UPDATE";
            String reqUpdateClob = "UPDATE " + SQL_TABLE_NAME + " set " + fldSQL + " = ? where " + fldIDSQL + " = " + fldIDVal;

            Connection con = null;
            Statement stmt = null;

            try {
                con = context.getConnection();
                // inits empty clob
                con.setAutoCommit(false);
                stmt = con.createStatement();
                int nb = stmt.executeUpdate(reqEmptyClob);
                stmt.close();
                // The text is written only when exactly one row was reset; otherwise the call ends
                // without error and nothing is written.
                if (nb == 1) {
                    // locks record
                    stmt = con.createStatement();
                    ResultSet rs = stmt.executeQuery(reqLock);
                    if (rs.next()) {
                        PreparedStatement pstmt = null;
                        try {
                            Object oracleClob = rs.getClob(1);
                            Class[] params = { long.class, String.class };
                            try {
                                @SuppressWarnings("unused")
                                Class classClass = oracleClob.getClass();
                                // putString(long, String) is looked up by reflection on the
                                // driver's CLOB class; without it, the standard Clob.setString is
                                // used instead.
                                Method putString = oracleClob.getClass().getMethod("putString", params);
                                Object[] paramValues = new Object[2];
                                paramValues[0] = new Long(1);
                                paramValues[1] = value;
                                Integer integer = (Integer) putString.invoke(oracleClob, paramValues);
                            } catch (NoSuchMethodException e) {
                                ((Clob) oracleClob).setString(1, value);
                                logger.warn(e);
                            }
                            pstmt = con.prepareStatement(reqUpdateClob);
                            pstmt.setClob(1, (Clob) oracleClob);
                            pstmt.executeUpdate();
                            con.commit();
                        } catch (IllegalAccessException e) {
                            throw new FrontlineException("Exception saving large text field : " + e.getMessage());
                        } catch (InvocationTargetException e) {
                            throw new FrontlineException("Exception saving large text field : " + e.getTargetException());
                        } finally {
                            try {
                                pstmt.close();
                            } catch (Exception e) {
                                logger.warn(e);
                            }
                        }
                    }
                    try {
                        rs.close();
                    } catch (Exception e) {
                        // nothing to do
                    }
                }
                con.setAutoCommit(true);
            } catch (Throwable t) {
                // Any failure rolls back and is rethrown as FrontlineException.
                logger.warn("Exception updating large text field", t);
                try {
                    con.rollback();
                } catch (Exception e) {
                    // nothing to do
                }
                throw new FrontlineException("Exception updating large text field : " + t.getMessage());
            } finally {
                try {
                    con.setAutoCommit(true);
                } catch (SQLException e1) {
                    // nothing to do
                }
                try {
                    stmt.close();
                } catch (Exception e) {
                    // nothing to do
                }
                try {
                    con.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }

        } else { // other databases

            Connection cx = null;
            PreparedStatement pstmt = null;
            try {
                cx = context.getConnection();
                String updSQL = "UPDATE " + SQL_TABLE_NAME + " SET " + fldSQL + " = ? WHERE " + fldIDSQL + " = " + fldIDVal;
                // Other databases bind the text as parameter 1 of a prepared UPDATE, whose SQL
                // Utils.formatPreparedStatementQueryForUnicode may adapt for that parameter.
                pstmt = cx.prepareStatement(Utils.formatPreparedStatementQueryForUnicode(context, updSQL, new int[] { 1 }));
                pstmt.setString(1, value);
                pstmt.executeUpdate();
            } catch (Throwable ex) {
                logger.warn("Exception updating large text field", ex);
                throw new FrontlineException("Exception updating large text field : " + ex.getMessage());
            } finally {
                try {
                    pstmt.close();
                } catch (Exception e) {
                    // nothing to do
                }
                try {
                    cx.close();
                } catch (Exception e) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies references, so the clone shares customProperties, nullProperties,
        // externalData and the other containers with this bean, and a change through one shows in
        // the other.
        return super.clone();
    }

    /**
     * Publish current BEAN on Socket normal event. Without a session and with a tracking system, publishes with
     * the actor who last modified the bean, when known.
     *
     * @param event
     *            event type.
     * @throws FrontlineException
     */
    public void publish(WallEvent event) throws FrontlineException {
        try {
            // The wall manager returns a publisher for this event and table, or null when none is
            // configured, in which case nothing is sent.
            WallPublisher publisher = getContext().getWallManager().getPublisher(event, getSqlTableName());
            if (publisher != null) {
                // Without a session but with a tracking system, the event is attributed to the
                // bean's modifier when one is recorded.
                if ((session != null) || (trackingSystem == null)) {
                    publisher.publish(this);
                } else {
                    String actorID = getModID();
                    if (actorID == null || "".equals(actorID)) {
                        publisher.publish(this);
                    } else {
                        publisher.publish(this, actorID);
                    }
                }
                logger.info("Publish " + event + " " + SQL_TABLE_NAME);
            }

        } catch (FrontlineException e) {
            // Publishing errors are logged at info level and never reach the caller.
            logger.info("Impossible Publishing " + event + " " + SQL_TABLE_NAME);
        }
    }

    /**
     * Is current value of given field different from the value loaded when getByID
     *
     * @param f
     *            field SQL Name
     * @return true or false
     */
    public boolean isNewValue(String f) throws FieldNotInitializedException, FrontlineException {
        // Compares with the snapshot from the last load or save. A field that is not watched has
        // no snapshot, so any current value counts as new.
        return isDifferentValue(f, getLoadedProperty(f));

    }

    /**
     * Is current value of given field different form a given value
     *
     * @param f
     *            field SQL Name
     * @param oldValue
     *            previous value
     * @return true or false
     */
    public boolean isDifferentValue(String f, Object oldValue) throws FieldNotInitializedException, FrontlineException {
        Object prop = null;
        Object loadedprop = null;
        try {
            // An unset current value differs only when the old value is non-null: unset against
            // "A" gives true, unset against null gives false.
            prop = getProperty(f);
            logger.debug("valeur actuelle : " + prop);
        } catch (FieldNotInitializedException e) {
            logger.debug("pas de valeur actuelle : ");
            loadedprop = oldValue;
            logger.debug("valeur précédente : " + loadedprop);
            if (loadedprop != null) {
                return true;
            } else {
                return false;
            }
        }

        loadedprop = oldValue;
        logger.debug("valeur précédente : " + loadedprop);

        // Otherwise equals decides, so "B" against "A" gives true, and "B" against null also gives
        // true.
        return !prop.equals(loadedprop);
    }

    /* Checks the partitions of this object against the rights of the actor in session */
    public boolean partitioningAuthorization() throws FrontlineException {

        // Without a session there is no actor to test, and the object is authorized.
        if (getSession() == null) {
            return true;
        }

        Boolean fPartitioningAuthorized = null;

        // Override partitioning method if specified in extension class.
        try {
            String customPackage = context.getContextParameter("CustomPackage");
            Class customProcessClass = Class.forName(
                    (customPackage == null ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
            Class[] parameters = { getClass() };
            Method setPartitionForCreationMethod = customProcessClass.getMethod("partitioningAuthorization",
                    parameters);
            // An extension method partitioningAuthorization(<exact bean class>) returning a
            // Boolean overrides the default test. Other failures are logged, and the default test
            // applies.
            fPartitioningAuthorized = (Boolean) setPartitionForCreationMethod.invoke(customProcessClass, this);
        } catch (java.lang.NoSuchMethodException nse) {
            logger.debug("no partitioning for class");
        } catch (java.lang.ClassNotFoundException cnf) {
            logger.debug("no partitioning for class");
        } catch (Exception e) {
            logger.error("Exception occured for partitioning bean extension call", e);
        }
        if (fPartitioningAuthorized != null) {
            return fPartitioningAuthorized;
        }

        String actID = (String) session.getAttribute("effectiveActorID");

        if (actID == null) {
            actID = (String) session.getAttribute("actorID");
            if (actID == null) {
                throw new FrontlineException("there is not an actor ID in session");
            }
        }

        // par défaut on vérifie qu'au moins 1 des partitions est autorisée

        ActorBean actor = null;
        try {
            actor = new ActorBean(actID, context);
        } catch (AccessDeniedException e) {
            // souci dans la session
        }
        // ETAPE 1 : on récupère le lien objet/partition et les partitions de l'objet
        String partitionField = null;
        Vector partitionIDs = null;
        try {
            // Unlike enforceAccess, a table without a partition field, reported as
            // FrontlineException, refuses here. An unset partition field leaves partitionIDs null
            // and goes on to the helper.
            partitionField = getPartitionField();
            partitionIDs = (Vector) getProperty(partitionField);
            logger.debug("Cet objet " + SQL_TABLE_NAME + " possède un champ lié à l'objet Partition => il est soumis à un cloisonnement");
        } catch (FieldNotInitializedException p) {
            // le champ est vide
        } catch (FrontlineException f) {
            return false;
        } catch (Exception e) {
            logger.error(e);
            return false;
        }
        // ETAPE 2 : on vérifie par rapport au utilisateur connecté si les
        // partitions correspondent
        ActorHelper helperActor = new ActorHelper(actor);

        // Uses hasEditPartitionRight, a different ActorHelper test from the hasRightPartitioning
        // call in enforceAccessPartition.
        return helperActor.hasEditPartitionRight(partitionIDs);

    }


    /**
     * Helper Method for publishing an MessagingBeanTask in queue.
     *
     * @param messagingTask
     *            MessagingBeanTask to publish
     * @throws FrontlineException
     */
    private void publish(MessagingBeanTask messagingTask) throws FrontlineException {
        try {
            // Without a messaging publisher the task is dropped silently; failures are logged, not
            // thrown.
            MessagingBeanTaskPublisher messagingTaskPublisher = getContext().getMessagingServerManager()
                    .getMessagingTaskPublisher();

            if (messagingTaskPublisher != null) {
                MessagingBeanEventMessage messagingTaskEventMessage = new MessagingBeanEventMessage(messagingTask, context);
                messagingTaskPublisher.publish(messagingTaskEventMessage);

                logger.info("Publish " + messagingTask.toString());
            }
        } catch (FrontlineException fe) {
            logger.error("[FrontlineException when getting publishing" + messagingTask.toString() + "] " + fe.getClass().getName() + " : " + fe.getMessage());
            logger.error("STACK TRACE", fe);
        }
    }

    /**
     * Publish current BEAN on the messaging queue using an MessagingBeanTask factory instantiated with the given
     * parameters.
     *
     * @param eventOfOperation
     *            String operation event type
     * @param otherInformations
     *            HashMap[String key, Object value]? for other informations passed to the task.
     * @throws FrontlineException
     */
    public void publish(String eventOfOperation, HashMap<?, ?> otherInformations) throws FrontlineException {
        try {
            MessagingBeanTaskPublisher messagingTaskPublisher = getContext().getMessagingServerManager()
                    .getMessagingTaskPublisher();

            // The factory builds the task from the operation name, this bean and the extra
            // information. Any failure, including one inside the factory, is logged and swallowed.
            MessagingBeanTask messagingTask = MessagingBeanTaskFactory.getInstance(eventOfOperation, this,
                    otherInformations);

            if (messagingTaskPublisher != null) {
                MessagingBeanEventMessage messagingTaskEventMessage = new MessagingBeanEventMessage(messagingTask, context);
                messagingTaskPublisher.publish(messagingTaskEventMessage);

                logger.info("Publish " + messagingTask.toString());
            }
        } catch (FrontlineException fe) {
            logger.error("[FrontlineException when getting publishing] " + fe.getClass().getName() + " : " + fe.getMessage());
            logger.error("STACK TRACE", fe);
        } catch (Exception e) {
            logger.error("[FrontlineException when getting publishing] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
        }
    }

    /**
     * Publish the given object on the messaging queue using an MessagingBeanTask factory instantiated with the given
     * parameters.
     *
     * @param eventOfOperation
     *            String operation event type
     * @param eventOfObject
     *            String SQLNAME
     * @param eventOfObjectUID
     *            String SQLNAME_ID
     * @param otherInformations
     *            HashMap[String key, Object value]? for other informations.
     * @throws FrontlineException
     */
    public void publish(String eventOfOperation, String eventOfObject, String eventOfObjectUID,
            HashMap<?, ?> otherInformations) throws FrontlineException {
        try {
            MessagingBeanTaskPublisher messagingTaskPublisher = getContext().getMessagingServerManager()
                    .getMessagingTaskPublisher();

            // This task is built from the operation, object name and object ID alone, without a
            // reference to this bean.
            MessagingBeanTask messagingTask = MessagingBeanTaskFactory.getInstance(eventOfOperation, eventOfObject,
                    eventOfObjectUID);

            if (messagingTaskPublisher != null) {
                MessagingBeanEventMessage messagingTaskEventMessage = new MessagingBeanEventMessage(messagingTask, context);
                messagingTaskPublisher.publish(messagingTaskEventMessage);

                logger.info("Publish " + messagingTask.toString());
            }
        } catch (FrontlineException fe) {
            logger.error("[FrontlineException when getting publishing] " + fe.getClass().getName() + " : " + fe.getMessage());
            logger.error("STACK TRACE", fe);
        } catch (Exception e) {
            logger.error("[FrontlineException when getting publishing] " + e.getClass().getName() + " : " + e.getMessage());
            logger.error("STACK TRACE", e);
        }
    }
}
