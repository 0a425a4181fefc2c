package com.miriro.frontline;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for data-dictionary beans: loads standard and custom fields from a request or a result set,
 * then runs load hooks and optional extension classes.
 */
public abstract class BasicBean implements Serializable, Cloneable {
	private static final Log logger = LogFactory.getLog(BasicBean.class);

    /**
     * Custom field values keyed by SQL field name; a multivalued field holds a Vector.
     */
    protected Hashtable customProperties;
    /**
     * For fields that point to another object, maps the field name to that object's bean name; a
     * leading "#" marks a multivalued reference.
     */
    protected Hashtable frontlineObjectCustomProperties;
    /**
     * Names of fields read as SQL NULL, an empty string or an empty multivalue list.
     */
    protected Vector nullProperties;

    protected String SQL_TABLE_NAME;

    /**
     * Transient, so a deserialized bean has no context until one is set again.
     */
    protected transient FlContext context;


    protected void populateCustomsFromRequest(HttpServletRequest request) throws FrontlineException, IllegalArgumentException {

    	HttpSession session = request.getSession(true);

        String objSql = SQL_TABLE_NAME;
        // Declared outside the try so the error message can name the field that failed.
        String sqlName = new String();
        try {
            DataDictionary monDico = context.getDataDictionary();
            Vector vectorFields = monDico.getTableFields("sql", objSql, true, true);
            Enumeration names = request.getParameterNames();
            // The separator splits a single multivalue parameter and the $$presentFields list; it
            // defaults to "|".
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

            // Only fields the data dictionary lists for this table are read; other request
            // parameters are ignored.
            for (int i = 0; i <vectorFields.size(); i++) {
                FieldBean currField = (FieldBean) vectorFields.elementAt(i);
                sqlName = currField.getFldSql();

              // A field the form declared in $$presentFields but sent no parameter for is cleared
              // at the end of this branch.
              if (attributeNames.contains(sqlName)) {
                if ((currField.isFldMultival())) {
                    Vector stringValue = new Vector();
                    String[] tmpValues = request.getParameterValues(sqlName);
                    // Never null here, because the name was found among the request's parameter
                    // names.
                    for (int j = 0; j < tmpValues.length; j++) {
                        stringValue.addElement(Utils.translateParam(context, tmpValues[j]));
                    }
                    // With exactly one value it is split on the separator, so "a|b" gives two
                    // values; several parameter values are kept as they are.
                    if (stringValue.size() == 1) {
                        stringValue = Utils.explodeList((String) stringValue.elementAt(0), multivalSeparator);
                    }

                    // The ref code is matched by exact string equality below, so
                    // "CHAR|VARCHAR|LONGVARCHAR|CLOB" is one code, not a pattern.
                    String typeChamp = monDico.getRefCode("FldFltID", currField.getFldFltID());

                    // A field with a non-empty FldFobID keeps its raw strings. An empty one, or a
                    // getter that throws, falls through to the FldTabID check.
                    try {
                        if (!currField.getFldFobID().equals("")) {
                            setCustomProperty(sqlName, stringValue);
                        } else {
                            throw new FieldNotInitializedException();
                        }
                    } catch (FieldNotInitializedException e) {
                        // Typed conversion is reached only when getFldTabID throws
                        // FieldNotInitializedException; a non-null FldTabID keeps the raw strings.
                        try {
                            if (currField.getFldTabID() != null) {
                                setCustomProperty(sqlName, stringValue);
                            }
                        } catch (FieldNotInitializedException ex) {
                          // A ref code matching none of these branches leaves the property
                          // unchanged.
                          if ("CHAR|VARCHAR|LONGVARCHAR|CLOB".equals(typeChamp)) {
                                setCustomProperty(sqlName, stringValue);
                          } else if ("BIT".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    stringValue.setElementAt(Boolean.valueOf((String) stringValue.elementAt(j)), j);
                                }
                                setCustomProperty(sqlName, stringValue);
                          } else if ("TINYINT".equals(typeChamp)) {
                                for (int j = 0; j < stringValue.size(); j++) {
                                    // Numbers are parsed with the session's format, then narrowed;
                                    // for example, 300 becomes the byte 44.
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
                    // Single-valued fields are trimmed, so a blank or whitespace-only value is
                    // stored as null.
                    String stringValue = new String("");

                    stringValue = Utils.translateParam(context, request.getParameter(sqlName));
                    if (stringValue != null) {
                        stringValue = stringValue.trim();
                    }

                    // A parameter that is present but empty clears the property.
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
                // Declared present but not submitted: the field is cleared rather than left with
                // its old value.
                setCustomProperty(sqlName, null);
              }


            }

        } catch (IllegalArgumentException e) {
            logger.error("IllegalArgument while populating customs from request", e);
            throw new IllegalArgumentException("The parameter " + sqlName + "has not a valid format");
        } catch (Exception e) {
            logger.error("Exception while populating customs from request", e);
        }

    }


	/**
	 * Fills custom properties from the current row; multivalued fields are loaded separately by
	 * this bean's ID. Always returns 0, and any failure is wrapped with the field name.
	 */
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

        // A getter that throws FieldNotInitializedException counts as not set.
        boolean isFob = false;
        try {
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
            monBeanObjet = (ObjectsBean)(monDico.getTable("id", champCourant.getFldFobID()));
            // The "#" prefix is what tells a multivalued object reference apart from the
            // single-valued form stored below.
            frontlineObjectCustomProperties.put(sqlChamp, "#"+monBeanObjet.getObjSql()+"Bean");
          }

          // Multivalues are not columns of rs; they are fetched by ID, so getID() must already be
          // set by populateStandardsFromRS.
          Vector monVecteur = dbGetMultival(champCourant, getID());

          if ((monVecteur != null) && (monVecteur.size() != 0))
            customProperties.put(sqlChamp, monVecteur);
          else
            nullProperties.addElement(sqlChamp);

        } else {
          // References and text are all stored as strings.
          if (isFob || isRef || isString) {

            if (isFob) {
              com.miriro.frontline.ObjectsBean monBeanObjet;
              monBeanObjet = (ObjectsBean)(monDico.getTable("id", champCourant.getFldFobID()) );
              frontlineObjectCustomProperties.put(sqlChamp, monBeanObjet.getObjSql()+"Bean");
            }

            String fieldVal;
            fieldVal = rs.getString(sqlChamp);
            boolean rsWasNull = rs.wasNull();
            // Some drivers return null from getString on a CLOB column without the value being
            // NULL; the text is then read through the Clob.
            if (fieldVal == null && !rsWasNull) {
              Clob clobContent = rs.getClob(sqlChamp);
              if (clobContent != null) {
                try {
                  // Clob positions are 1-based. The length is cast to int, so only sizes up to
                  // Integer.MAX_VALUE fit.
                  fieldVal = clobContent.getSubString (1L, (int) clobContent.length ());
                } catch (SQLException sqle) {
                  logger.warn ("SQLException on clob.getSubString for field [" +sqlChamp + "]: "
                                      + sqle.getMessage());
                }
              }
            }


            // An empty string is treated the same as SQL NULL.
            if (!rsWasNull && !"".equals(fieldVal)) {
              customProperties.put(sqlChamp, fieldVal);
            }
            else {
              nullProperties.addElement(sqlChamp);
            }
			    }
          else if (isBoolean) {
            // There is no wasNull check, so a NULL BIT column is stored as false.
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
            // DATE, TIME and TIMESTAMP are all read as a Timestamp and stored as java.util.Date.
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
	      throw new FrontlineException(this.getClass().getName() + ".populateCustomsFromRS() field " + sqlChamp +" : " + e.getClass().getName() + " : " + e.getMessage());
	    }
	}

    /**
     * Loads the row whose <radical>ID equals id. Returns result code 0 with a message when no row
     * matches. Throws AccessDeniedException from the access check.
     */
    public final OperationResult populateFromID(String id) throws FrontlineException, AccessDeniedException
    {
        Connection con = null;
        Statement stmt = null;
        ResultSet rs = null;
        DataDictionary monDico = null;
        FlContext context = getContext();
		OperationResult result = new OperationResult(0);

        try {
          monDico = context.getDataDictionary();
        } catch (Exception e) {
            throw new FrontlineException("Failed to retrieve DataDictionary");
        }
		try {
            ObjectsBean myTable = (ObjectsBean)monDico.getTable("sql", SQL_TABLE_NAME);
            String rad = myTable.getObjRadical();

            // The id goes through Utils.formatToSQL before being concatenated into the query.
            String query = "SELECT * FROM " + SQL_TABLE_NAME + " WHERE " + rad + "ID = "
                + Utils.formatToSQL(context, id);

            con = context.getConnection();
            stmt = con.createStatement();
            rs = stmt.executeQuery(query);
            // Only the first matching row is used.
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
			// Each close is separate and ignores errors, including a null resource when an earlier
			// step failed.
			try {rs.close();}	catch (Exception e) {}
			try {stmt.close();}	catch (Exception e) {}
			try {con.close();}	catch (Exception e) {}
		}
		return result;
    }


    /**
     * $$presentFields is required even when empty, because populateCustomsFromRequest uses it to
     * clear fields left out of the form.
     */
    public final void populateFromRequest(HttpServletRequest request) throws FrontlineException
    {
		String presentField = Utils.translateParam(context, request.getParameter("$$presentFields"));
		if (presentField == null) {
			throw new FrontlineException("[" + this.getClass().getName() + ".populateFromRequest] Field $$presentFields must be present in form");
		}
        // Standard fields are set before custom ones.
        this.populateStandardsFromRequest(request);
        this.populateCustomsFromRequest(request);
    }

  /**
   * Result codes: 0 when preLoad or the preLoad extension fails, before anything is read; 2 when
   * postLoad or its extension fails, after the data is loaded; 1 on success.
   */
  public final OperationResult populateFromRS(ResultSet rs) throws SQLException,FrontlineException,AccessDeniedException
    {
    	// Cleared first, so values from a previously loaded row cannot remain.
    	customProperties.clear();
    	frontlineObjectCustomProperties.clear();
    	nullProperties.clear();

        FlContext context = getContext();
        String radical = "";

        try {
			DataDictionary dic = context.getDataDictionary ();
        	radical = ((ObjectsBean)(dic.getTable("sql", SQL_TABLE_NAME))).getObjRadical();
        }
        catch (Exception e) {
        	// When the dictionary lookup fails, the radical comes from the per-context cache, then
        	// from the Objects table; a radical found there is cached.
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
        String id = rs.getString(idField);
        // The ID column is checked before the access check, because enforceAccess needs the id.
        if (rs.wasNull()){
        	throw new FrontlineException("id is null in ResultSet");
        }

        String creIDField = radical + "CreID";
        String creID = rs.getString(creIDField);
        // CreID and CrDt are set before enforceAccess and cleared when access is denied, so a
        // denied bean keeps none of the row's values.
        setCreID(creID);

        String crdtField = radical + "CrDt";
        Date crdt = rs.getTimestamp(crdtField);
        setCrDt(crdt);


        if (!enforceAccess(0,id)) {
        	setCreID(null);
        	setCrDt(null);
        	throw new AccessDeniedException();
        }

        String customPackage = context.getContextParameter("CustomPackage");

        try	{
        	preLoad();
        } catch(FrontlineException fe){
        	    return (new OperationResult(0, fe));
        }

        // optional extension hook: <CustomPackage>.<table>BeanExtension.preLoad(FlContext, Object)
        try	{
            // For example, CustomPackage "custom.ext" and table "Contact" give the class
            // custom.ext.ContactBeanExtension. Without CustomPackage, the class is looked up in
            // the default package.
            Class customProcessClass = Class.forName( (customPackage == null?"":customPackage+".")+ SQL_TABLE_NAME+"BeanExtension");
    		Class[] parameters = {Class.forName("com.miriro.frontline.FlContext"),Class.forName("java.lang.Object")};
    		Method preSaveMethod = null;

    		// The hook is optional: a missing class or method is ignored, and only an exception
    		// thrown inside it stops the load.
    		preSaveMethod = customProcessClass.getMethod("preLoad", parameters);

        	Object[] arg = {context, this};
            // The Class object is passed as the target, so the hook must be static and take
            // (FlContext, Object).
            preSaveMethod.invoke(customProcessClass, arg);
        }

        catch(NoSuchMethodException e) {}
        catch(InvocationTargetException e) {
        	    return (new OperationResult(0, e.getTargetException()));
        }
        catch(ClassNotFoundException e)
        {}
        catch (IllegalAccessException e)
        {}





        populateStandardsFromRS(rs);

        // Dictionary metadata beans have no custom fields to read.
        if (!(this instanceof ObjectsBean) && !(this instanceof FieldBean) && !(this instanceof TablesBean) && !(this instanceof RefValuesBean)){
        	populateCustomsFromRS(rs);
        }
        // The loaded values are stored before postLoad runs.
        storeLoadedProperties();
        try	{
  	      postLoad();
        } catch(FrontlineException fe){
        	return (new OperationResult(2,fe));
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
        	    return (new OperationResult(2, e.getTargetException()));
        }
        catch(ClassNotFoundException e)
        {}
        catch (IllegalAccessException e)
        {}


        return (new OperationResult(1));
    }

    public abstract void populateStandardsFromRS(ResultSet rs) throws SQLException,FrontlineException;

    public abstract void populateStandardsFromRequest(HttpServletRequest request) throws FrontlineException;
    protected abstract void postSave() throws FrontlineException;
    protected abstract void postDelete() throws FrontlineException;

    protected abstract void postLoad() throws FrontlineException;

}
