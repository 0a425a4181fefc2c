package com.miriro.frontline;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for beans carrying custom properties checked against the data dictionary. A property name
 * is either in customProperties with its value, or in nullProperties when explicitly null.
 * frontlineObjectCustomProperties maps a field to the bean name of the object it references.
 */
public abstract class BasicBean implements Serializable, Cloneable
{
  private final static Log logger = LogFactory.getLog(BasicBean.class);

  protected Hashtable customProperties;
  protected Hashtable frontlineObjectCustomProperties;
  /**
   * Hashtable rejects null values, so properties set to null are recorded here by name.
   */
  protected Vector nullProperties;
  /**
   * Transient, so a deserialized bean holds a null context; the sentinel conversion in
   * setCustomProperty is then skipped.
   */
  protected transient FlContext context;

  // Sets a custom property, checking the value against the field's type in the data dictionary
  // and the property's current state (null, object reference or plain value).
  public void setCustomProperty(String fieldSqlName, Object value) throws FrontlineException
  {
    DataDictionary dico;
    FieldBean field;
    //------------------------- Fix pour la norme de nullité en base de données
    if (context != null) {
      dico = context.getDataDictionary();
      try {
        field = dico.getFieldByName(fieldSqlName);
        // The minimum of each numeric type stands for a database null. Double.MIN_VALUE and
        // Float.MIN_VALUE are the smallest positive values (about 4.9e-324 and 1.4e-45), not the
        // most negative ones. Integer.MIN_VALUE is -2147483648. Longs, shorts and bytes are not
        // converted here; their sentinels are caught in the typed branches below.
        if (value != null) {
          // The cast follows the dictionary's type flag, so a value of another class, such as a
          // Vector for a multivalued field, throws ClassCastException here.
          if (field.isDouble() && ((Double) value).doubleValue() == Double.MIN_VALUE)
            value = null;
          else if (field.isFloat() && ((Float) value).floatValue() == Float.MIN_VALUE)
            value = null;
          else if (field.isInteger() && ((Integer) value).intValue() == Integer.MIN_VALUE)
            value = null;
        }
      }
      catch(ClassCastException e1) {
        // Only logged: the method goes on with the value unchanged.
        logger.error("setCustomProperty: EXCEPTION", e1);
      }
    }
    //------------------------- Fix pour la norme de nullité en base de données
    switch (consistencyCheck(fieldSqlName)) {
      case 0:
        eraseCustomEntry(fieldSqlName);
        break;

      case 1:
        try {
          // A null context makes this line throw, and the catch-all below logs it, so the call
          // stores nothing.
          DataDictionary myDico = context.getDataDictionary();
          FieldBean myField = myDico.getFieldByName(fieldSqlName);
          //Fix pour les boolean
          //La valeur de l'attribut est nulle, le champ correspond à un booleen
          //Placer le custompropertie en false
          if (context == null || !myField.isBoolean() || value != null) {
            //-- Si la nouvelle valeur pas null, continue...
            if (value == null) {
              // Added without erasing a stored value and without checking whether the name is
              // already listed.
              nullProperties.addElement(fieldSqlName);
              return;
            }
          }
          else {
            // A null boolean is stored as false and never enters nullProperties.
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
                // The "#" prefix marks a multivalued object reference; the update path tests for
                // it with startsWith("#") to demand a Vector. This entry is keyed by getFldSql(),
                // while that lookup uses fieldSqlName, so the two meet only when they are the same
                // string.
                frontlineObjectCustomProperties.put(sqlChamp, "#" + monBeanObjet.getObjSql() + "Bean");
                return;
              } else throw new FieldNotInitializedException();
            } catch (FieldNotInitializedException e1) {
              try {
                // The typed branches in the catch below run only if getFldTabID throws
                // FieldNotInitializedException. A non-null table ID validates the vector as IDs; a
                // null one stores nothing and ends at the final return.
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
                // Matches only when the reference code equals this whole combined label; the same
                // holds for "FLOAT|DOUBLE" below.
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
                // Typed vectors are stored as given, even when empty. The ID and text branches
                // instead record an empty result as null.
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
                // BIT has no multivalued branch in this path, so a multivalued BIT field is
                // rejected here; the revalidation path in case 2 accepts it.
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
                  valueToStock = (String) value;
                }
                eraseCustomEntry(fieldSqlName);
                if (valueToStock != null)
                  customProperties.put(fieldSqlName, value);
                else
                  nullProperties.addElement(fieldSqlName);
                ObjectsBean monBeanObjet = myDico.getTable("id", myField.getFldFobID());
                // Single-valued references are mapped without the "#" prefix, which is how the
                // update path tells them apart.
                frontlineObjectCustomProperties.put(sqlChamp, monBeanObjet.getObjSql() + "Bean");
                return;
              } else throw new FieldNotInitializedException();
            } catch (FieldNotInitializedException e1) {
              try {
                // Same dispatch as the multivalued branch. A non-null table ID stores a validated
                // ID, a null one stores nothing, and only a FieldNotInitializedException reaches
                // the type checks.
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
                  // -128 is Byte.MIN_VALUE and stands for a database null, like the minimum of
                  // each other numeric type below; -32768 is Short.MIN_VALUE.
                  if (((Byte) value).byteValue() == -128)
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
                  if (((Short) value).shortValue() == -32768)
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
          // A single-valued field whose type code matches no branch ends here with nothing stored.
          return;
        } catch (FrontlineException e) {
          // Only the message survives; the caller gets a plain FrontlineException without the
          // original cause or stack trace.
          throw new FrontlineException(e.getMessage());
        } catch (Exception e) {
          logger.error(getClass().getName() + ".setCustomProperty : " + e.getMessage());
          return;
        }

      case 2:
        // A null value never reaches the type checks. Boolean fields get false, other fields move
        // from customProperties to nullProperties, and a name already listed is left as is.
        if (value == null) {
          if (context != null) {
            dico = context.getDataDictionary();
            field = dico.getFieldByName(fieldSqlName);
            //Fix pour les boolean
            // la valeur à mettre à jour est nulle,
            // le champ correspond à un booleen
            if (field.isBoolean()) {
              // The recursive call carries a non-null Boolean, so it does not come back into this
              // null branch.
              setCustomProperty(fieldSqlName, new Boolean(false));
              return;
            }
          }
          if (nullProperties.contains(fieldSqlName)) {
            return;
          }
          customProperties.remove(fieldSqlName);
          nullProperties.addElement(fieldSqlName);
          return;
        } else if (nullProperties.contains(fieldSqlName)) {
          //Remettre en customproperties.
          try {
            // A name recorded as null has no stored value whose type could be compared, so the
            // value is checked against the data dictionary as in case 1.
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
                  // This path compares the table ID with "" rather than null, so getFldTabID must
                  // return a non-null value here or the call fails inside the catch-all below.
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
                    // The trimmed copy only decides between stored and null; the untrimmed value
                    // is what goes into customProperties.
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
                    if (((Byte) value).byteValue() == -128)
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
                    if (((Short) value).shortValue() == -32768)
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
            // Unlike case 1, every failure here is rethrown, including FrontlineExceptions raised
            // by the checks above, with their message prefixed.
            throw (new FrontlineException("Exception in setCustomPrperty : " + e.getMessage()));
          }
          return;
        } else if (frontlineObjectCustomProperties.containsKey(fieldSqlName))
        {
          // A "#" entry is a multivalued object reference and needs a Vector of IDs; any other
          // entry needs a single ID string. Blank IDs are skipped, and an all-blank result records
          // the field as null.
          if (((String) frontlineObjectCustomProperties.get(fieldSqlName)).startsWith("#"))
          {
            // Null values returned above, so getClass cannot meet null here.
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
          Object oldValue = customProperties.get(fieldSqlName);
          // This path does not consult the data dictionary, so the stored value alone decides
          // which type is accepted.
          Class oldValueClass = oldValue.getClass();

          if (oldValue instanceof Vector) {
            Vector valueToStock2 = new Vector();
            if (value instanceof Vector) {
              // The type check reads element 0 of the stored vector. An empty stored vector with a
              // non-empty new one therefore throws ArrayIndexOutOfBoundsException, which this
              // branch does not catch. A null element in the new vector fails isInstance and is
              // rejected.
              for (int i = 0; i < ((Vector) value).size(); ++i) {
                // Each new element must have the type of the first element of the stored vector
                if (!((Vector) oldValue).elementAt(0).getClass().isInstance(((Vector) value).elementAt(i))) {
                  throw (new FrontlineException("setCustomProperty : Au moins un \ufffdl\ufffdment du vecteur value n'est pas du bon type"));
                }
                // Non-string elements always count; a string counts only when it is not blank
                // after trimNull.
                if (!(((Vector) value).elementAt(i) instanceof String) || !"".equals(Utils.trimNull((String) ((Vector) value).elementAt(i)))) {
                  valueToStock2.addElement(((Vector) value).elementAt(i));
                }
              }
              // Vector.remove(Object) drops only the first occurrence of the name.
              nullProperties.remove(fieldSqlName);
              if (valueToStock2.size() > 0)
                customProperties.put(fieldSqlName, value);
              else
                nullProperties.addElement(fieldSqlName);
              return;
            }
            throw (new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon (il faut un Vector"));
          }
          // isInstance also accepts subclasses, so for example a java.sql.Timestamp can replace a
          // stored java.util.Date.
          if (oldValueClass.isInstance(value)) {
            nullProperties.remove(fieldSqlName);
            // A blank string is recorded as null rather than stored.
            if (value instanceof String && "".equals(Utils.trimNull((String) value))) {
              customProperties.remove(fieldSqlName);
              nullProperties.addElement(fieldSqlName);
            }
            else
              customProperties.put(fieldSqlName, value);
            return;
          }
          // A value of an unrelated class is rejected and the stored value is kept.
          throw (new FrontlineException("setCustomProperty : Le type pass\ufffd en param\ufffdtre (" + value.getClass().getName() + ") n'est pas bon"));
        }
        // A non-null value whose name is in none of the three collections falls out here without
        // being stored.
        break;
      default:
        throw (new FrontlineException("Error in consistencyCheck"));
    }
  }

}
