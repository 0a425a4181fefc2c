package com.miriro.frontline;
import com.miriro.frontline.wall.manager.WallManager;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;
import javax.servlet.http.HttpSession;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BasicBean implements Serializable, Cloneable {

private static final Log logger = LogFactory.getLog(BasicBean.class);

  protected String SQL_TABLE_NAME;
  protected transient HttpSession session = null;
  protected transient FlContext context;
  private transient Traceability trackingSystem;
  
  protected Hashtable loadedProperties = null;

  public abstract void setID(String id);

  public void setSession(HttpSession newSession) {
    session = newSession;
    try {
			// A context initialisation failure is only logged. The session is kept and the
			// previous context stays in place.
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
	// Returns "" when no extension class or method exists, or when its call fails.
	String result = "";
	try {
	  FlContext context = getContext();
	  String customPackage = context.getContextParameter("CustomPackage");
	  Class customProcessClass;
	  try {
		// With no CustomPackage the extension class name is unqualified. For example, table "Foo"
		// gives "FooBeanExtension".
		customProcessClass = Class.forName( ( (customPackage == null) ? "" : customPackage + ".") + SQL_TABLE_NAME + "BeanExtension");
		Class[] parameters = new Class[2];
		  parameters[0] = Class.forName("com.miriro.frontline.FlContext");
		  parameters[1] = Class.forName("java.lang.Object");
    
		  Method toStringMethod = customProcessClass.getMethod("toString", parameters);
    
		  Object[] arg = new Object[2];
		  arg[0] = context;
		  arg[1] = this;

		  // The extension's toString(FlContext, Object) is expected to be static: the class object
		  // is passed as the receiver, which invoke ignores for static methods.
		  result = (String) toStringMethod.invoke(customProcessClass,arg);
		  
	    } catch (ClassNotFoundException cex) {
		  //Utilisation normale sans definition spec de toString des beans
	    } catch (NoSuchMethodException nsmex) {
		  //Utilisation normale sans definition spec de toString des beans
	    } catch (IllegalAccessException iaex) {
	  } catch (InvocationTargetException itex) {
	  }
	} catch (FrontlineException fex) {
		logger.error("Cannot retrieve context or context parameter");
	}
	return result;
}

  /**
   * Snapshots the current non-null values of every field watched by the history, wall or licence
   * managers. The union is taken, so a field watched by several managers is read once. Values must
   * be captured before the bean changes for logUpdates() to detect differences.
   */
  private void storeLoadedProperties() {
	HistoryManager historyManager = context.getHistoryManager();
	WallManager wallManager = context.getWallManager();
	LicenceManager licenceManager = context.getLicenceManager();
	
	Set<String> fields = new HashSet<String>();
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
		Object value = getProperty(element);
		// Null values are not stored, so getLoadedProperty() returns null both for a null field
		// and for a field that was not captured.
		if (value != null) {
		  loadedProperties.put(element, value);
		}
	  } catch (FieldNotInitializedException fnie) {
	  } catch (FrontlineException e) {}
	}
  }

  private void logUpdates() {
	// Records of the History table itself are never logged.
	if ("History".equals(SQL_TABLE_NAME)) {
	  return;
	}

	// ***** DEBUT Gestion historique **********
	HistoryManager historyManager = context.getHistoryManager();
	String histID = null; //on le garde pour les multivalues

	if (historyManager.isObjectWatched(SQL_TABLE_NAME)) {
	  // Without a session, if trackingSystem is set, the bean's own modifier ID is used as the
	  // actor. An empty or uninitialized modifier ID falls back to session-based logging with a
	  // null session.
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
	  // histID stays null when the object is not watched, but it is still stored. The
	  // NullPointerException raised when there is no session is ignored.
	  putExternalData("__historyID", histID);
	} catch (NullPointerException npe) {
	  //Pas de session
	}

	Vector fields = historyManager.getWatchedFields(SQL_TABLE_NAME);

	if (fields != null) {
	  for (Iterator iter = fields.iterator(); iter.hasNext(); ) {
		String element = (String) iter.next();
		// The old value comes from the snapshot taken by storeLoadedProperties(). A field that was
		// null or unreadable at snapshot time reads as null here.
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
			// Multivalue fields count as unchanged when each list contains the other and both have
			// the same size. Order is ignored, so [a,b] against [b,a] is not logged. Repeated
			// items are not counted, so [a,a,b] against [a,b,b] is not logged either.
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
		  // A monovalue change is a failed equals(), or null replacing a non-null value. When only
		  // one side is a Vector, the field is compared here with equals().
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
	// Derives the dictionary name from the class name. For example, "a.b.FooBean" gives "Foo".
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
	return loadedProperties.get(field);
  }

  public void setProperty(String sqlName, Object value) throws FieldNotInitializedException,
	  FrontlineException {

	//recherche de la classe du bean
	  Class beanClass;
	  try {
		  // The setter is looked up on the standard bean class first, then on the class in the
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
		Class fieldClass = context.getDataDictionary().getFieldByName(sqlName).getJavaClass();
		  // The parameter type comes from the data dictionary and must match the setter's declared
		  // type exactly, because getMethod does not widen or box.
		  beanSetter = beanClass.getMethod("set" + sqlName, new Class[] {fieldClass});
	  
		//valeur par defaut pour les types primitifs
		  if (value==null) {
			  // A null value for a primitive parameter is replaced by that type's MIN_VALUE, false
			  // for boolean, since invoke cannot pass null for a primitive. Double.MIN_VALUE and
			  // Float.MIN_VALUE are the smallest positive values, while the integer MIN_VALUEs are
			  // the most negative.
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
		  // Exceptions thrown by the setter are unwrapped. FieldNotInitializedException is checked
		  // first so that it is rethrown with its own type.
		  if (t instanceof FieldNotInitializedException) {
			throw (FieldNotInitializedException) t;
		}
		  if (t instanceof FrontlineException) {
			throw (FrontlineException) t;
		}
		throw new FrontlineException("[BasicBean.getProperty] Unknown Exception calling: set" + sqlName + " - " + t.getClass().getName());
	}
	} else {
		// Fields without a generated setter are stored as custom properties.
		setCustomProperty(sqlName, value);
	}
  }

  private static Object lookup(HttpSession session, FlContext context, String listSummaryField, String id) throws FrontlineException {
	boolean hasContext = context!=null;
	boolean hasSession = session!=null;
	
	// With no context, one is resolved from the session's "contextPath" attribute. A call with
	// neither session nor context fails below.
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

	// Only the part before the first ':' is resolved in the dictionary. The trailing part keeps
	// its colon, so "Foo:Bar" queries "<sql name of Foo>:Bar".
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
	  // Selects the single record whose "<radical>ID" equals id. Only the first row is read.
	  String[][] query = {
		  {rad + "ID=" + Utils.formatToSQL(context, id)}};

	Vector result = null;
	// The session variant of listSummary is preferred when a session was given, even if a context
	// was passed too.
	if ( hasSession ) {
		result = listSummary(session, sqlTable, fields, query, null, 0, 0, false);
	} else {
		result = listSummary(context, sqlTable, fields, query, null, 0, 0, false);
	}

	if (result.isEmpty()) {
		  throw new FrontlineException("no result found for ID " + id);
	}

	try {
	  Hashtable rs = (Hashtable) result.get(0);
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
		// Returns monObjet instead of throwing when the lookup fails for any reason, including no
		// matching record.
		Object retVal = monObjet;
		try {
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
	// Default extension signature is (FlContext, Object), matching the arguments built in
	// invokeCustomMethod(Method).
	Class[] classes = new Class[2];
	classes[0] = FlContext.class;
	classes[1] = java.lang.Object.class;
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
	  // Throws ClassNotFoundException or NoSuchMethodException when the extension or method is
	  // absent. Callers use the exception to learn that there is no customisation.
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
	// The class object is passed as the invoke target, so the extension method is expected to be
	// static.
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
	  // An uninitialized alarm field yields null rather than an error.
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
	// A FrontlineException from the parameter lookup means SLA is not configured for this table,
	// and the call does nothing.
	try {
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
	merge(newBean, propsToMerge, true);
 }

  /**
   * merge this bean fields with the values taken from newbean (on field names)
   * propsToMerge contains the field names to merge; each value is copied, even if null
   * @param newBean
   * @param propsToMerge
   * @param overwrite
   * @throws FrontlineException
   */
   public void merge(BasicBean newBean, String[] propsToMerge, boolean overwrite) throws FrontlineException {
	for (int i = 0; i < propsToMerge.length; i++) {
	  String attSqlName = propsToMerge[i];
	  Object newVal = null;
	  try {
		// If the source field is uninitialized or unreadable, null is copied over the current
		// value.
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
	  // On Oracle the text is read as a CLOB. Other databases return it as a plain string.
	  if (context.isDbOracle()) {
		  Clob clobContent = rs.getClob(fldSql);
		  if (clobContent != null) {
			  try {
				  // CLOB positions start at 1. The length is cast to int, which limits the read to
				  // Integer.MAX_VALUE characters.
				  rtrn = clobContent.getSubString(1L, (int)clobContent.length());
			} catch (SQLException sqle) {
				logger.error("SQLException on getting "+fldSql+" value",sqle);
			}
		  }
	  } else {
		  rtrn = rs.getString(fldSql);
	  }
	// Values are trimmed and null is kept as null. A CLOB read error also yields null.
	return rtrn == null ? rtrn : rtrn.trim();
}
  
}
