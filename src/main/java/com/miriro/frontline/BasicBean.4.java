package com.miriro.frontline;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BasicBean implements Serializable, Cloneable  {

	private static final Log logger = LogFactory.getLog(BasicBean.class);
	 protected Hashtable customProperties;
	 protected Hashtable frontlineObjectCustomProperties;
	  protected Vector nullProperties;
	  // Because the field is transient, context is null after deserialization until it is set
	  // again, for example by initializeContext.
	  protected transient FlContext context;

	// Resolves a reference column of the result set to its displayed value, using the cache when one is given.
	private static Object getRefValueInRs(HttpSession session,
			FlContext context, String fieldName, int index, SqlQuery sqlQuery,
			ResultSet rs, Hashtable<String, Object> cache) throws SQLException, FrontlineException {

		int rsIdx = sqlQuery.getIndex(fieldName);

		String refID = rs.getString(rsIdx);
		// A null or empty ID, or one that fails the format check, is returned as it is, without
		// any lookup.
		if (StringUtils.isEmpty(refID)) {
    		return refID;
    	}
		if (!Utils.validateIDFormat(refID)) {
			return refID;
		}

		// The suffix after the last field separator selects the lookup: "Val" returns the display
		// value, "RefVal" the code, and anything else a lookup in another table.
		String refType = "";
		int idx = SqlQuery.lastFieldSep(fieldName);
		if (idx > -1) {
			refType = fieldName.substring(idx + 1);
		}

		// The key joins ID and suffix, so the same ID resolved through different suffixes is
		// cached separately.
		String cacheKey = refID + "_" + refType;

		if ((cache != null) && cache.containsKey(cacheKey)) {
			return cache.get(cacheKey);
		}

		DataDictionary dico = context.getDataDictionary();
		Object refValue = null;
        try
        {
        	logger.debug("In field " + fieldName + " - looking for " + refType);

            fieldName = SqlQuery.stripReferenceFromKey(fieldName);
            idx = SqlQuery.lastFieldSep(fieldName);
            if (idx > -1) {
                fieldName = fieldName.substring(idx + 1);
            }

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
	            // For any other suffix, its first three characters are dropped before the lookup,
	            // so the suffix must be at least three characters long.
	            refValue = dico.getRefDisp(session, refField.getFldTabID(), refType.substring(3), refID);
            }

            // A failed lookup returns the raw ID and is not cached, so it is tried again on the
            // next call.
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

		// Needs a session that holds "contextPath". Without one this throws rather than leaving
		// context null.
		if ((session != null) && (session.getAttribute("contextPath") != null)) {
			String contextPath = (String) session.getAttribute("contextPath");
			context = Frontline.getContext(contextPath);
		} else {
			throw new FrontlineException("Failed to obtain Context");
		}
	}

	protected void initializeCustom(FieldBean currField, Object value)
			throws FrontlineException {
		String sqlChamp = currField.getFldSql();
		// Clears the field from all three maps first, so a field is never left both in
		// customProperties and in nullProperties.
		customProperties.remove(sqlChamp);
		nullProperties.remove(sqlChamp);
		frontlineObjectCustomProperties.remove(sqlChamp);
		DataDictionary monDico = context.getDataDictionary();
		String typeChamp;

		try {
			// The object type is recorded before the null check, so a null value still keeps its
			// Bean mapping. Multivalued fields get a leading "#".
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


		if (value == null) {
			nullProperties.addElement(sqlChamp);
			return;
		}

		try {
			// typeChamp is compared to whole codes such as "CHAR|VARCHAR|LONGVARCHAR|CLOB". If a
			// code matches none of the branches, nothing is stored and no error is raised.
			typeChamp = monDico.getRefCode("FldFltID", currField.getFldFltID());
			if (currField.isFldMultival())
			{
				if (!(value instanceof Vector)) {
					throw new FrontlineException(
							"setCustomProperty : Le type pass\ufffd en param\ufffdtre ("
									+ value.getClass().getName()
									+ ") n'est pas bon (Vector)");
				}
				try {
					// An empty FobID is sent to the same fallback as FieldNotInitializedException:
					// first the TabID check, then the check on the column type.
					if (!currField.getFldFobID().equals("")) {
						for (int i = 0; i < ((Vector) value).size(); i++) {
							// For an object reference, each element must be a String in valid ID
							// format.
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
								// Elements are cast to String without an instanceof check. A
								// ClassCastException from a non-String element is caught and
								// logged by the outer handler.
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
			logger.error(this.getClass().getName() + ".initializeCustom : "
					+ e.getClass().getName() + " : " + e.getMessage());
		}

	}
	
	public final boolean isOwner(String actID, String objectID)
			throws FrontlineException {
		if (actID == null) {
			throw new FrontlineException(
					"parameter actID must be not null in isOwner");
		}
		if (objectID == null) {
			throw new FrontlineException(
					"parameter objetID must be not null in isOwner");
		}

		// The actor owns the object if it is one of the direct owners or ranks senior to one of
		// them. Null entries are skipped, and a null owner list means not owned.
		String[] directOwners = getDirectOwners(objectID);
		AccessControlManager manager = context.getAccessControlManager();
		if (directOwners != null) {
			for (int i = 0; i < directOwners.length; i++) {
				if (directOwners[i] != null) {
					if (directOwners[i].equals(actID)) {
						return true;
					}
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
	
	public static Vector list(FlContext context, String table,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws FrontlineException, SyntaxException {
		return list(null, context, table, query, orderBy, beginIndex, nbEntry,
				andThenOr);
	}
	
	
	public static Vector list(HttpSession session, FlContext context,
			String table, String[][] query, String[] orderBy, int beginIndex,
			int nbEntry, boolean andThenOr) throws FrontlineException,
			SyntaxException {
		Vector objects = new Vector();
		String actID = null;

		if (session != null) {
			actID = (String) session.getAttribute("actorID");
		}

		LicenceManager licMgr = context.getLicenceManager();
		// The licence check runs before any database access. A denied actor, or a null actor when
		// there is no session, gets an empty Vector.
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
			// field[0] is always the ID column that each bean is populated from. The order columns
			// follow with their direction removed, so "ObjName DESC" becomes "ObjName".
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

			sqlQuery.setNbEntries(nbEntry);
			sqlQuery.setBeginIndex(beginIndex);

			String queryString = sqlQuery.getSQL();

			con = context.getConnection();
			stmt = con.createStatement();

			ResultSet rs = stmt.executeQuery(queryString);

			int count = 0, nbOK = 0;
			// Paging is applied here: nbEntry <= 0 means no limit, otherwise at most nbEntry beans
			// are kept. The row is checked before the limit, so once the limit is reached one
			// extra row is read and then dropped.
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
					currLoadable.populateFromID(rs.getString(champId));

					// nbOK counts only rows whose bean loaded, so rows rejected by
					// AccessDeniedException never count toward beginIndex. With beginIndex 10 and
					// nbEntry 5, the first 10 readable rows are skipped and the next 5 are
					// returned.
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
			throw new FrontlineException(e.getClass().getName()
					+ " in list : " + e.getMessage());
		} finally {
			// Close failures are ignored, which also covers stmt or con being null when an early
			// step failed.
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
	
	
	public static Vector list(HttpSession session, String table,
			String[][] query, String[] orderBy, int beginIndex, int nbEntry,
			boolean andThenOr) throws FrontlineException, SyntaxException {
		FlContext context = null;
		// The session must not be null, because its context path is read directly.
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

			// Each key names one column by position: keys[i] receives column i + 1. The two counts
			// must match exactly.
			if (meta.getColumnCount() != keys.length) {
				throw new FrontlineException("listSQL : Bad number of keys");
			}

			int j = 0;
			// Skips up to beginIndex rows, stopping early if the result set runs out. With
			// beginIndex 3, rs.next() is called three times before any row is kept.
			while ((j++ < beginIndex) && rs.next()) {
			}

			int count = 0;
			// count++ is only evaluated when nbEntry > 0, because || stops early. With nbEntry 2,
			// rows one and two are kept, and the third call to rs.next() ends the loop.
			while ((rs.next()) && (nbEntry <= 0 || count++ < nbEntry)) {
				Hashtable enreg = new Hashtable();
				for (int i = 0; i < meta.getColumnCount(); i++) {
					try {
						// Hashtable refuses null values, so a SQL NULL column is left out of the
						// map instead of being stored. Callers must treat a missing key as NULL.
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

		return listSummary(null, context, table, fields, query, orderBy,
				beginIndex, nbEntry, andThenOr);
	}

	public static Vector listSummary(HttpSession session, FlContext context,
			String table, String[] fields, String[][] query, String[] orderBy,
			int beginIndex, int nbEntry, boolean andThenOr)
			throws SyntaxException, FrontlineException {

		return listSummary(null, session, context, table, fields, query,
				orderBy, beginIndex, nbEntry, andThenOr);
	}
}
