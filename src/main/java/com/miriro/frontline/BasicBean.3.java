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
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BasicBean implements Serializable, Cloneable {
  private static final Log logger = LogFactory.getLog(BasicBean.class);

  protected Hashtable customProperties;
  protected Hashtable frontlineObjectCustomProperties;
  protected Vector nullProperties;

  protected String SQL_TABLE_NAME;
  protected transient HttpSession session = null;
  protected transient FlContext context;
  protected Hashtable externalData;

  public final boolean enforceAccessNoSession(int operation, String objectID, ActorBean actor) throws FrontlineException {
    boolean result = enforceAccessNoSessionRight(operation, objectID, actor);
    // le contrôle de partition ne s'applique qu'aux opérations 0 et 1 déjà autorisées
    if ((operation != 0 && operation != 1) || !result) return result;
    return enforceAccessNoSessionPartition(operation, objectID, actor);
  }

  private final boolean enforceAccessNoSessionPartition(int operation, String objectID, ActorBean actor) {
    // contrôle de partition inactif : l'accès est toujours accordé
    return true;
  }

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
    if (operation == 0 || operation == 1) {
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
          if (now <= creationDate+(nbHours*3600000L)) return true;
        }
      } catch (FieldNotInitializedException e) {
      }
    }

    /* Accès à l'objet si l'acteur a un rôle autorisé */
    String[] allowedRoles = myManager.getRolesWith(this.getClass().getName(),operation,1);
    if (allowedRoles != null)
      for (int i = 0; i < allowedRoles.length; i++)
        if ((allowedRoles[i] != null) && (actor.hasRole(allowedRoles[i]))) {
          return true;
        }

    /* Refus de l'accès si l'acteur a un rôle interdit */
    String[] deniedRoles = myManager.getRolesWith(this.getClass().getName(),operation,0);
    if (deniedRoles != null) {
      for (int i = 0; i < deniedRoles.length; i++) {
        if ((deniedRoles[i] != null) && (actor.hasRole(deniedRoles[i]))) {
          return false;
        }
      }
    }

    /* Droit du rôle propriétaire si l'acteur est propriétaire de l'objet */
    if (operation != 2 && isOwner(actID, objectID)) {
      int ownerRight = myManager.getRoleAccessRight(this.getClass().getName(),operation,"$$OwnerRole$$");
      if (ownerRight == 1) return true;
      else if (ownerRight == 0) return false;
    }
    
    /* Droit du rôle par défaut */
    int defaultRight = myManager.getRoleAccessRight(this.getClass().getName(),operation,"$$DefaultRole$$");
    if (defaultRight == 1) {
      return true;
    }else if (defaultRight == 0) {
      return false;
    }

    // en derier recours => Reject
    return false;
  }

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
    if (this.getClass().equals(secondBean.getClass())) {
      String attSqlName;
      Object propThis, propSec;

      if (attExclu == null)
          attExclu = new ArrayList<String>();

      DataDictionary dico = context.getDataDictionary();
      Vector vSqlField = dico.getTableFields("sql",secondBean.getSqlTableName(),false,false);

     for (int i = 0 ; i < vSqlField.size() ; i ++) {
       attSqlName = (String)vSqlField.get(i);
        if (!attExclu.contains(attSqlName)) {
          propThis = propSec = null;
          //get les propriétés
          try {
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
	
	public Object getCustomProperty(String sqlName)
			throws FieldNotInitializedException, FrontlineException {
		switch (consistencyCheck(sqlName)) {
		case 0: // CONSISTENCY_ERROR
			logger.debug("CONSISTENCY_ERROR");
			try {
				DataDictionary myDico = context.getDataDictionary();
				FieldBean myField = myDico.getFieldByName(sqlName);
				eraseCustomEntry(sqlName);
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
						+ ".getCustomProperty (CONSISTENCY_ERROR) : "
						+ e.getClass().getName() + " : " + e.getMessage());
				throw new FrontlineException(e.getMessage());
			}
		case 1: // NOT_INSERTED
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
		case 2: // valeur disponible
			if (nullProperties.contains(sqlName))
				throw new FieldNotInitializedException(sqlName);
			if (frontlineObjectCustomProperties.containsKey(sqlName)) {
				String nomObjet = (String) frontlineObjectCustomProperties
						.get(sqlName);
				if (nomObjet.startsWith("#")) {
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
				String currID = (String) customProperties.get(sqlName);
				if ((currID == null)
						|| "".equals(Utils.trimNull(currID)))
					throw new FieldNotInitializedException(sqlName);
				return currID.trim();
			} else {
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
    FieldBean[] propFields = myManager.getOwnerFields(this.getClass().getName());

    try
    {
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
              if(currField.isFldStd()) result = getClass().getMethod("get"+fieldName,null).invoke(this,null);
              else
              {
                Class[] classArgs = { Class.forName("java.lang.String") };
                Object[] objArgs = {fieldName};
                result = getClass().getMethod("getCustomProperty",classArgs).invoke(this,objArgs);
              }
              if(currField.isFldMultival())
              {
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
          try {rs.close();} catch (Exception e) {logger.error("Error closing resultset in BasicBean.getDirectOwners()");}
          try {stmt.close();} catch (Exception e) {logger.error("Error closing statement in BasicBean.getDirectOwners()");}
          try {con.close();} catch (Exception e) {logger.error("Error closing connection in BasicBean.getDirectOwners()");}
        }
      }
    }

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
      isBool=field.isBoolean();
    }catch(Exception e){
      logger.error("Error recuperating field from dictionary",e);
      return null;
    }
    // recherche de la classe bean
    Class beanClass = null;
    try{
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

  private static Object getValueInRs(HttpSession session, FlContext context, String fieldName, int index, SqlQuery sqlQuery, ResultSet rs, Hashtable<String, Object> cache) throws SQLException, FrontlineException {

    if (SqlQuery.isReferenceKey(fieldName))
      return getRefValueInRs(session, context, fieldName, index, sqlQuery, rs, cache);
    
    int rsIdx = sqlQuery.getIndex(fieldName);
    
    if (sqlQuery.isMultival(fieldName)) { //Multivalue
      try {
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
      	return null;
      }
      return null;
    }
  }// fin GetValueInRs
}// fin Class
