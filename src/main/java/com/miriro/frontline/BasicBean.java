package com.miriro.frontline;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base for persisted beans. Custom fields live in customProperties, frontline-object
 * custom fields in frontlineObjectCustomProperties, and the names of custom fields read as null in
 * nullProperties.
 */
public abstract class BasicBean implements Serializable, Cloneable {
	private static final Log logger = LogFactory.getLog(BasicBean.class);
	
	/**
	 * 60 * 60 * 1000 = 3,600,000 ms.
	 */
	public static final long HOUR_IN_MILLIS = 3600000;
	protected Hashtable customProperties; // propriétés custumisées sous forme de champs en base
	protected Hashtable frontlineObjectCustomProperties; //propriétés custumisées sous forme d'objets frontline
	protected Vector nullProperties; // contient les champs custumisés null de la bdd.

	/**
	 * Return codes of consistencyCheck. They are a separate set from
	 * FAILED/SUCCESS/PROBLEM_IN_POST, and the values overlap (0 means both CONSISTENCY_ERROR and
	 * FAILED).
	 */
	protected static final int CONSISTENCY_ERROR = 0;
	protected static final int NOT_INSERTED = 1;
	protected static final int OK = 2;
	public static final int FUSION = 3 ;
	
	protected String SQL_TABLE_NAME; 
	
	/**
	 * Transient fields are not serialized. Because this class is itself Serializable, its
	 * constructor does not run on deserialization, so session, context and trackingSystem come
	 * back null.
	 */
	protected transient HttpSession session = null;
	protected transient FlContext context;
	// Hashtable of externnal data (for objects not intended to be saved in the database)
	protected Hashtable externalData ;
	// pour les post
	public static final int FAILED = 0;
	public static final int PROBLEM_IN_POST = 2;
	public static final int SUCCESS = 1;
	
	private transient Traceability trackingSystem;
	protected Hashtable loadedProperties = null;

	/**
	 * Constructor that is called EVERY time (so don't put huge stuff in here).
	 * 
	 */
	public BasicBean(){
		customProperties = new Hashtable();
		frontlineObjectCustomProperties = new Hashtable();
		nullProperties = new Vector();
		externalData = new Hashtable();
		loadedProperties = new Hashtable();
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
				// A name unknown as a field but already held as a frontline object cannot also be
				// inserted as a field. A name known as neither is NOT_INSERTED.
				if (frontlineObjectCustomProperties.containsKey(sqlName))
					return CONSISTENCY_ERROR;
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
		// Each descriptor lookup that throws FieldNotInitializedException leaves its default (null
		// or false). isFob follows FldTabID and isRef follows FldFobID. The callee only tests them
		// together, so either one being true selects the text column.
		FlContext context = getContext();
		DataDictionary myDic = context.getDataDictionary();
		String typeChamp = null;
		try {
			typeChamp = myDic.getRefCode("FldFltID", mvField.getFldFltID());
		} catch (FieldNotInitializedException fnie) {}
		String fieldName = null;
		try {
			fieldName = mvField.getFldSql();
		} catch (FieldNotInitializedException fnie) {}
		boolean isFob = false;
		boolean isRef = false;
		try {
			isFob = !"".equals(mvField.getFldTabID());
		} catch (FieldNotInitializedException fnie) {}
		try {
			isRef = !"".equals(mvField.getFldFobID());
		} catch (FieldNotInitializedException fnie) {}
		return dbGetMultival(fieldName, typeChamp, isRef, isFob, collID);
	}
	
	/**
	 * Returns null when colID is null and also when no value is found, so callers must treat null
	 * as an empty list. Values come back in MvaPosition order.
	 */
	protected Vector dbGetMultival(String fieldName, String type, boolean isRef, boolean isFob, String colID) throws SQLException, FrontlineException {
		FlContext context = getContext();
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
				// The type code is compared as one whole string. A code such as "VARCHAR" alone
				// does not match here and ends in the "can't be multivalued" exception.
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
										// Clob positions are 1-based. The length is cast to int,
										// so the whole content is read only if it fits in an int.
										value =	clobContent.getSubString(1,(int)clobContent.length());
								}
								catch (SQLException sqle) {
									// la lecture du clob n'est pas supportée par tous les pilotes :
									// on laisse la valeur à null
									logger.warn("SQLException on clob.getSubString for multival field ["+fieldName+"]: "+sqle.getMessage());
								}	
							}
						}
						// wasNull refers to the last getter called, which is getClob when the clob
						// path ran. Empty strings are dropped, so the returned vector can be
						// shorter than the row count.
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
							// Converted to a plain java.util.Date, keeping milliseconds.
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
						// getDouble returns 0 for SQL NULL, so the value must be read before
						// wasNull can tell a real 0 from NULL. The same applies to the numeric
						// branches below.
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
						// No wasNull check here: getBoolean yields false for NULL, so NULL rows
						// come back as FALSE.
						monVecteur.addElement(new Boolean(multRs.getBoolean(1)));						
					}
					multRs.close();
				} else {
					throw new FrontlineException("This type can't be multivalued");
				}
			} else {
				// Reference and frontline-object values are always stored as text identifiers,
				// whatever their type code.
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
			logger.error(e.getClass().getName() + "in " + getClass().getName() + ".dbGetMultival(" + fieldName + ", " + type + ", " + isRef + ", " + isFob + ", " + colID + "). Message is : " + e.getMessage());
			throw e;
		} catch (FrontlineException e) {
			logger.error(e.getClass().getName() + "in " + getClass().getName() + ".dbGetMultival(" + fieldName + ", " + type + ", " + isRef + ", " + isFob + ", " + colID + "). Message is : " + e.getMessage());
			throw e;
		} finally {
			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return (monVecteur.size() > 0) ? monVecteur : null;
	}
	
	/**
	 * Synchronises the Mva table with values in place. It overwrites existing rows in position
	 * order, then deletes surplus rows or inserts missing ones. A null values vector deletes every
	 * row. It always returns null and throws if objectID is null.
	 */
	protected String dbSetMultival(FieldBean mvField, Vector values, String objectID) throws FrontlineException {
		if (objectID==null) {
			throw new FrontlineException(getClass().getName()+".dbSetMultival() : object ID cannot be null");
		}
		// copie des valeurs pour ne pas modifier le vecteur passé en parametre
		Vector mvValues = new Vector();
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
			// Here isRef and isFob test for non-null, whereas the reader tests for non-empty.
			// Either flag still selects MvaText.
			isRef = mvField.getFldTabID() != null;
		} catch (FieldNotInitializedException fnie) {}
		try {
			isFob = mvField.getFldFobID() != null;
		} catch (FieldNotInitializedException fnie) {}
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
			if (isRef || isFob || isString) {
				// Strings and dates are turned into SQL literals here so they can be spliced into
				// the statements below. Each element must be of the class its type implies,
				// otherwise the cast throws ClassCastException.
				mvValues.setElementAt(Utils.formatToSQL(context, (String)mvValues.elementAt(i)).trim(), i);
			} else if (isDate) {
				mvValues.setElementAt(Utils.formatToSQL(context, (Date)mvValues.elementAt(i)).trim(), i);
			} else if (isFloat) {
				mvValues.setElementAt(mvValues.elementAt(i).toString(), i);
			} else if (isInt) {
				mvValues.setElementAt(mvValues.elementAt(i).toString(), i);
			} else if (isBoolean) {
				Boolean currValue = (Boolean)mvValues.elementAt(i);
				// Booleans are stored as 1/0 in MvaInteger.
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
			// Autocommit is off so the updates, deletes and inserts commit or roll back as one
			// unit. The finally block turns it back on before the connection is closed.
			con.setAutoCommit(false);

			stmt = con.createStatement();
			// Récupération des valeurs en base pour ne pas avoir à tout détruire
			request = "SELECT MvaID, MvaPosition FROM Mva" + fieldName + " WHERE MvaColID = " + Utils.formatToSQL(context, objectID) + " ORDER BY " + "MvaPosition";

			Vector prevIDs = new Vector();

			ResultSet rs = stmt.executeQuery(request);
			while (rs.next()) {
				// The IDs are kept already formatted as SQL literals for the WHERE clauses below.
				prevIDs.addElement(Utils.formatToSQL(context, rs.getString(1)));
			}

			int newSize = (mvValues != null) ? mvValues.size() : 0;

			// Example: with 5 stored rows and 3 values, rows 0-2 are updated and rows 3-4 deleted.
			// With 2 stored rows and 4 values, rows 0-1 are updated and positions 2-3 inserted.
			// Positions always end up as 0..n-1.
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
				updateQuery.append(index);
				updateQuery.append(" WHERE MvaID = ");
				updateQuery.append(mvaID);
				stmt.executeUpdate(updateQuery.toString());
			}

			// At most one of the delete or insert branches runs, because min equals the smaller of
			// the two sizes.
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
				// A single ID uses "=" and several use "IN (...)".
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
					// Each inserted row gets a fresh ID from the context's IdFactory.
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
	

}
