package com.miriro.frontline.helper;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.MatchCodeFieldsBean;
import com.miriro.frontline.MatchCodeRulesBean;
import com.miriro.frontline.MatchCodeTemplateBean;
import com.miriro.frontline.PersonBean;
import com.miriro.frontline.SyntaxException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.WorkflowActionBean;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Match code helper class
 *
 */
public class MatchCodeBaseHelper {


	protected final static Log logger = LogFactory.getLog(MatchCodeBaseHelper.class);
	/**
	 * Set by the retrieveMatchCodeFields overloads and read by calculateMatchCodeTemplates and by
	 * the overloads that take no threshold parameters.
	 */
	static Integer seuilCertitude = null;
	static Integer seuilSuspicion = null;
	/**
	 * Maximum recursion depth for template enumeration.
	 */
	static final int DEPTH = 50;
	public static Vector<Hashtable<String, Object>> matchCodesTemplatesSusp = new Vector<Hashtable<String, Object>>();
	public static Vector<Hashtable<String, Object>> matchCodesTemplatesCert = new Vector<Hashtable<String, Object>>();

	public enum ThresholdType { suspicion, certain };


	/**
	 * Function that purify the fields of an object(an MatchCodeField can have associated workflowAction in charge of purifying - a correction regexp for example)
	 * @param bean the object bean used to purify
	 * @param objID the Object ID of the bean
	 * @param context the Code Context
	 * @return a Vectror of all informations of the purifies field.
	 */
	public static Vector<Hashtable<String, Object>> purifyObjectFieldsWithBean(BasicBean bean, String objID, FlContext context) {
		Vector<Hashtable<String, Object>> vectMatchCodeTemplates = getListMatchCodeTemplatesByObjectID(context, objID);
		return purifyObjectFieldsWithBean(bean, objID, context, vectMatchCodeTemplates);
	}

	public static Vector<Hashtable<String, Object>> purifyObjectFieldsWithBean(BasicBean bean, String objID, FlContext context, Vector<Hashtable<String, Object>> vectMatchCodeTemplates) {
		Vector<Hashtable<String, Object>> rturnVect = new Vector<Hashtable<String, Object>>();
		DataDictionary dico = context.getDataDictionary();
		try {
			// This is caught at the end of the method, so the caller gets an empty vector.
			if (vectMatchCodeTemplates == null || vectMatchCodeTemplates.size() == 0)
				throw new FrontlineException("The are not Match code template for this object ID :"+objID);
			for (int j=0; j<vectMatchCodeTemplates.size(); j++) {
				Hashtable<String, Object> row = vectMatchCodeTemplates.elementAt(j);
				String fieldNamesStr = (String) row.get("McoName");
				// McoName and McoMcfID are parallel: the i-th name belongs to the i-th McfID.
				String[] fieldNames = fieldNamesStr.split("#");
				@SuppressWarnings("unchecked")
				Vector<String> matchCodeFields = (Vector<String>) row.get("McoMcfID");

				// A mismatch stops processing of all remaining templates, and the rows built so
				// far are still returned.
				if (fieldNames.length != matchCodeFields.size())
					throw new FrontlineException("MatchCodeFields and concatened fields must have the same count");

				String purifiedField = "";
				for (int i=0; i<matchCodeFields.size(); i++) {
					MatchCodeFieldsBean mcfBean = null;
					try {
						mcfBean = new MatchCodeFieldsBean(matchCodeFields.elementAt(i), context);
					} catch (Exception e) {
						logger.error("When try to retrieve MatchCodeFieldsBean with mcfID : " + matchCodeFields.elementAt(i), e);
					}
					FieldBean fieldBean = dico.getFieldByID(mcfBean.getMcfFldID());
					String fieldValue = null;
					try {
						String fldSql = fieldBean.getFldSql();
						Object fieldValueObj = bean.getProperty(fldSql);
						fieldValue = fieldValueObj.toString();
					} catch (FieldNotInitializedException e) {}
					catch (Exception e) {	logger.debug("Error when getting fldSql",e);
					}

					String wfaID = null;
					try {
						wfaID = mcfBean.getMcfWfaID();
					} catch (Exception e) {}
					if (wfaID != null) {
						purifiedField = getPurifiedField(wfaID, fieldValue, context);
					} else {
						purifiedField = fieldValue;
						logger.debug("fieldValue:"+fieldValue);
					}
					Hashtable<String, Object> hTable = new Hashtable<>();
					hTable.put("McoID", row.get("McoID"));
					hTable.put("PoidsTotal", row.get("McoPoids"));
					hTable.put("Name", fieldNames[i].toString());
					// Hashtable does not accept null values, so an empty field has no Value entry.
					if (purifiedField != null)
						hTable.put("Value", purifiedField);
					hTable.put("Poids", mcfBean.getMcfPoids());
					rturnVect.add(hTable);
				}
			}
		} catch (FrontlineException fne) {
			logger.error(fne.getMessage(), fne);
		}
		return rturnVect;
	}


	/**
	 * This method receive all values that are neaded to return the MatchCodeFields values and weight
	 * @param vectMatchCodeTemplate the list of data for the MatchCodeTemplate that optained by getListMatchCodeTemplatesByObjectID
	 * @param vectMatchCodeFields list frame of data for the MatchCodeFields that obtained by getListMatchCodeFieldsByObjectID
	 * @param fieldsValues list of values
	 * @param objID optional param for the ObjectID
	 * @param context The execution context
	 * @return a Vextor of all the values
	 */
	public static Vector<Hashtable<String, Object>> purifyObjectFields2 (Vector<Hashtable<String, Object>> vectMatchCodeTemplate, Vector<Hashtable<String, Object>>  vectMatchCodeFields, Vector<Vector<Object>> fieldsValues, String objID, FlContext context) {
		Vector<Hashtable<String, Object>> vectRtrn = new Vector<Hashtable<String, Object>>();
		Hashtable<String, Hashtable<String, Object>> matchCodeFields = getMatchCodeFields(vectMatchCodeFields);
		DataDictionary dico = context.getDataDictionary();
		Vector<String> vectMatchCodeFieldsIDs = new Vector<String>();

		// Each fieldsValues entry comes in as [field name, value] and gets McfID, purified value
		// and McfPoids appended in place at indexes 2, 3 and 4. Entries with no match code field
		// are removed from the caller's vector. Calling this twice on the same vector leaves the
		// first appended values at indexes 2 to 4.
		for(Iterator<Vector<Object>> iter = fieldsValues.iterator();iter.hasNext();){
			Vector<Object> fieldVal = iter.next();
			String fldID = null;
			try {
				FieldBean field = dico.getFieldByName((String)fieldVal.get(0));
				fldID = field == null ? null : field.getID();
			} catch (FrontlineException e) {
				logger.error("Error when getting field used in the MatchCodeTemplate", e);
			}
			Hashtable<?,?> row = fldID == null ? null : (Hashtable<?, ?>) matchCodeFields.get(fldID);
			if(row == null) {
				logger.debug("No match code field for " +fldID);
				iter.remove();
				continue;
			}
			String wfaID = (String) row.get("McfWfaID");
			String mcfID = (String) row.get("McfID");
			vectMatchCodeFieldsIDs.add(mcfID);
			String purifiedField = (String)fieldVal.get(1);
			// A workflow action is applied only to non-empty values; otherwise the raw value is
			// kept.
			if (wfaID != null && !StringUtils.isEmpty(purifiedField))
				purifiedField = getPurifiedField(wfaID, (String)fieldVal.get(1), context);
			fieldVal.add(mcfID);
			fieldVal.add(purifiedField);
			fieldVal.add((row.get("McfPoids")));
		}
		if (vectMatchCodeTemplate!=null && vectMatchCodeTemplate.size()>0) {
		Iterator it = vectMatchCodeTemplate.iterator();
			while(it.hasNext()){
				Hashtable row = (Hashtable) it.next();
				@SuppressWarnings("unchecked")
				Vector<String> mcoMcfIDs = (Vector<String>) row.get("McoMcfID");
				// A template is used only when every one of its match code fields is present in
				// the input.
				if (mcoMcfIDs != null && vectMatchCodeFieldsIDs.containsAll(mcoMcfIDs)){
					// Output rows follow the template's McoMcfID order, one per matching input
					// entry.
					for (String mcfID : mcoMcfIDs) {
						for (String id : vectMatchCodeFieldsIDs) {
							if (!fieldsValues.isEmpty() && mcfID.equals(id)) {
								for (Vector fieldVal : fieldsValues) {
									if(fieldVal.get(2).equals(mcfID)){
										Hashtable tmpTable = new Hashtable();
										try {
											tmpTable.put("McoID", row.get("McoID"));
											tmpTable.put("PoidsTotal", row.get("McoPoids"));
											tmpTable.put("Name", fieldVal.get(0));
											tmpTable.put("Value", fieldVal.get(3));
											tmpTable.put("Poids", fieldVal.get(4));
											tmpTable.put("OriginValue", fieldVal.get(1));
										} catch(Exception e) {
											logger.error("Error while getting values from MatchCodeTemplateBean",e);
										}
										vectRtrn.add(tmpTable);
									}
								}
							}
						}
					}
				}
			}
		}
		return vectRtrn;
	}


	/**
	 * This is a function that can be used to search for identical objects
	 * @param fieldValues : the returned values of purifyObjectFields2 or purifyObjectFieldsWithBean
	 * @param bean : Optional the bean to check for
	 * @param objSqlParam: Optional SQL to check for
	 * @param context: The execution Context
	 * @param threshold: The ThresholdType to use (suspicion or certain)
	 * @return a list of all the identical objects and their weights
	 * @throws FrontlineException
	 */
	public static Vector<Hashtable<String, Object>> searchForIdenticalObjects (Vector<Hashtable<String, Object>> fieldValues, BasicBean bean, String objSqlParam, FlContext context, ThresholdType threshold) throws FrontlineException {
		String objSQL = null;
		String objID = null;
		if(bean != null){
			try {
				objSQL = bean.getObjectsBean().getObjSql();
			} catch (FieldNotInitializedException e) {
				logger.error("When retrieve ObjSQL from bean", e);
			} catch (FrontlineException e) {
				logger.error("When retrieve ObjSQL from bean", e);
			}
			try {
				objID = bean.getObjectsBean().getObjID();
			} catch (FieldNotInitializedException e) {}
		}else
			objSQL = objSqlParam;

		// Thresholds are looked up here, and the overload below takes objSQL from the bean again
		// when one is given.
		Vector<Integer> threshValues = getSeuilCertByObj(context, objID, objSQL);

		return searchForIdenticalObjects (fieldValues, bean, objSqlParam, context, threshold, threshValues);
	}


	/**
	 * This is a function that can be used to search for identical objects
	 * @param fieldValues : the returned values of purifyObjectFields2 or purifyObjectFieldsWithBean
	 * @param bean : Optional the bean to check for
	 * @param objSqlParam: Optional reference to check for
	 * @param context: The execution Context
	 * @param threshold: The ThresholdType to use (suspicion or certain)
	 * @param threshValues: the certain and suspicion thershold values
	 * @return a list of all the identical objects and their weights
	 * @throws FrontlineException
	 */
	public static Vector<Hashtable<String, Object>> searchForIdenticalObjects (Vector<Hashtable<String, Object>> fieldValues, BasicBean bean, String objSqlParam, FlContext context, ThresholdType threshold, Vector<Integer> threshValues) throws FrontlineException {

		DataDictionary dico = context.getDataDictionary();
		Vector<Hashtable<String, Object>> rtrnVect = new Vector<Hashtable<String, Object>>();
		String objSQL = null;
		String beanID = null;
		if(bean != null){
			try {
				objSQL = bean.getObjectsBean().getObjSql();
			} catch (FieldNotInitializedException e) {
				logger.error("When retrieve ObjSQL from bean", e);
			} catch (FrontlineException e) {
				logger.error("When retrieve ObjSQL from bean", e);
			}
			try {
				beanID = bean.getID();
			} catch (FieldNotInitializedException e) {}
		}else
			objSQL = objSqlParam;

		if (fieldValues == null || fieldValues.size() == 0)
			return rtrnVect;
		// An objSQL beginning with "Per" gives firsChar "P" and radical "Per"; objSQL must have at
		// least three characters.
		String firsChar = objSQL.substring(0, 1);
		StringBuffer query = new StringBuffer();
		String radical = objSQL.substring(0, 3);
		String firstMcoId = (String) fieldValues.get(0).get("McoID");
		// The McoPoids literal is written into the SQL before any field weight is added, so each
		// SELECT returns its template's stored McoPoids. The later additions to totalPoids never
		// reach the query.
		int totalPoids = (Integer)fieldValues.get(0).get("PoidsTotal");

		query.append("SELECT " + radical + "ID, ");
		if(ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
			query.append("PerFctParentID, PerFctOrder, ");
		}
		query.append(totalPoids + " as McoPoids FROM " + objSQL + " WHERE (");

		// one SELECT per match code template, joined with UNION
		for(Hashtable<String, Object> table : fieldValues) {
			String mocID = (String) table.get("McoID");
			String fieldName = (String) table.get("Name");
			// The field name is looked up as a code in the reference table named by its first
			// letter plus "cd", and the display value gives the column compared. setPurifiedFields
			// uses the same mapping for setter names.
			String refID = dico.getRefIdByCode(firsChar + "cd", fieldName);
			String purifiedField = (String) dico.getRefDisp(firsChar + "cd", "Te1", refID);
			//assort values and poids of McoID
			if (mocID == firstMcoId){
				query.append(purifiedField + " = ");
				query.append(Utils.formatToSQL(context, table.get("Value")) + " AND ");
				totalPoids += (Integer)table.get("Poids");
			}else {
				totalPoids = (Integer)table.get("PoidsTotal");
				// Each condition ends with " AND ", which is 5 characters. Deleting the last 5
				// before ") UNION " leaves a well-formed WHERE clause, and line 319 does the same
				// for the final SELECT.
				query.delete(query.length() - 5, query.length());
				query.append (") UNION ");
				query.append("SELECT " + radical + "ID, ");
				// Every UNION branch must return the same columns, so the multifunction columns
				// are added to each SELECT, not only the first.
				if(ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
					query.append("PerFctParentID, PerFctOrder, ");
				}
				query.append(totalPoids + " AS McoPoids FROM " + objSQL + " WHERE (");
				query.append(purifiedField + " = ");
				query.append(Utils.formatToSQL(context, table.get("Value")) + " AND ");
				totalPoids += (Integer)table.get("Poids");
				firstMcoId = mocID;
			}
			//to not found himself :
			if(!Utils.isEmpty(beanID)){
				if(ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
					PersonBean PerBean = (PersonBean)bean;
					String parentID = null;
					try {
						parentID = PerBean.getPerFctParentID();
						query.append(" PerFctParentID <> " + Utils.formatToSQL(context, parentID) + " AND ");
					} catch (FieldNotInitializedException fnie) {}
				}
				query.append(" " + radical + "ID <> " + Utils.formatToSQL(context, beanID) + " AND ");
			}
		}

		query.delete(query.length() - 5, query.length());
		query.append(")");
		if(ContextHelper.hasMultifunction(context) && "Per".equals(radical))
			query.append(" ORDER BY PerFctParentID, PerFctOrder ASC");
		logger.debug("Final SQL to retrieve weight: " + query.toString());

		//Launch SQL query to get Identical objects and their weights
			Connection con = null;
			Statement stmt = null;
			ResultSet rs = null;

			LinkedHashMap<String, Integer> tmp = new LinkedHashMap<String, Integer>(); //id,McoPoids
			HashMap<String, String> tmp2 = new HashMap<String, String>(); //beanID, FctParenID
			try {
				con = context.getConnection();
				stmt = con.createStatement();
				rs = stmt.executeQuery(query.toString());
				Integer thresholdForCompare = 100000;
				// Index 0 is the certainty threshold and index 1 the suspicion threshold. The
				// exception thrown for an empty list is caught below, so the method then returns
				// an empty result instead of propagating it.
				if(threshValues.isEmpty())
					throw new FrontlineException("No treshold defined in MatchCodeRules");
				else
					thresholdForCompare = (threshold == ThresholdType.certain) ? threshValues.get(0) : threshValues.get(1);
				Vector<String> objIDsIsNotDbl = new Vector<String>();
				if(!Utils.isEmpty(beanID)){
					objIDsIsNotDbl = getIdenticalIDs(context, firsChar, radical, beanID);
				}
				while (rs.next()){
					String radID = rs.getString(radical + "ID");
					Integer mcoPoids = rs.getInt("McoPoids");

					// Rows already flagged as not duplicates of this bean are dropped, and so are
					// rows whose template weight is below the chosen threshold. With a certainty
					// threshold of 80, a row with McoPoids 70 is skipped.
					if( ( objIDsIsNotDbl != null && objIDsIsNotDbl.contains(radID) ) 	|| mcoPoids < thresholdForCompare ){
						continue;
					}
					if(ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
						if(rs.getString("PerFctParentID") == null){
							continue;
						}
					}
					// The same ID can come back from several UNION branches, and only its highest
					// McoPoids is kept. LinkedHashMap keeps first-seen order, which for
					// multifunction persons follows the ORDER BY on PerFctParentID, PerFctOrder.
					if(tmp.containsKey(radID)){
						if(mcoPoids > tmp.get(radID)){
							tmp.put(radID, mcoPoids);
							if(ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
								String perFctParentID = rs.getString("PerFctParentID");
								tmp2.put(radID, perFctParentID);
							}
						}
					}else{
						tmp.put(radID, mcoPoids);
						if(ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
							String perFctParentID = rs.getString("PerFctParentID");
							tmp2.put(radID, perFctParentID);
						}
					}
				}
			} catch (Exception e) {
				logger.error("Error when searching for identical objects", e);
			} finally {
				// These closes also run when the connection, statement or result set was never
				// opened, and the resulting exceptions are ignored.
				try { rs.close(); } catch (Exception e) { /* ignored */ }
				try { stmt.close(); } catch (Exception e) { /* ignored */ }
				try { con.close(); } catch (Exception e) { logger.error("The connection can't be closed"); }
			}
			//Constructing the returning Hashtable
			Set<String> keylist = tmp.keySet();
			for (String key : keylist) {
				// beanID is skipped here as well as in the SQL condition.
				if (key.equals(beanID))
					continue;
				Hashtable<String, Object> table = new Hashtable<String, Object>();
				table.put(radical+"ID", key);
				table.put("McoPoids", tmp.get(key));
				if (ContextHelper.hasMultifunction(context) && "Per".equals(radical)){
					table.put("PerFctParentID", tmp2.get(key));
				}
				rtrnVect.add(table);
			}
			if(rtrnVect.size() == 0)
				logger.debug("No identical items found for given threshold");
			else
				logger.debug("Found identical item(s): " + rtrnVect);
		return rtrnVect;
	}




	/**
	 * Save the identical objects fund, in the identical table
	 * @param objects the returned Vector fo searchForIdenticalObjects
	 * @param bean the Bean used in searchForIdenticalObjects
	 * @param context The Code Context
	 * @return boolean value. true if done
	 */
	public static boolean insertIdenticalObjects (Vector<Hashtable<String, Object>> objects, BasicBean bean, FlContext context){
		if(objects == null || objects.size() == 0)
			return false;

		if(bean == null)
			return false;
		String objSQL = null;
		try {
			objSQL = bean.getObjectsBean().getObjSql();
		} catch (FieldNotInitializedException e) {
			logger.error("When retrieve ObjSQL from bean", e);
		} catch (FrontlineException e) {
			logger.error("When retrieve ObjSQL from bean", e);
		}

		//initialization of some variables used to get fields value
		String radical = objSQL.substring(0, 3);
		char firstChar = objSQL.charAt(0);
		String fieldBase = firstChar+"id"+radical + "ID";
		String beanIdFormated = null;
		Class clazz = null;
		Method methListSumm = null;
		try {
			clazz = Class.forName("com.miriro.frontline." + radical + "IdenticalBean");
		} catch (ClassNotFoundException e1) {
			logger.error(e1.getMessage());
		}
		try {
			methListSumm = clazz.getMethod("listSummary", new Class[] {FlContext.class,String[].class,String[][].class});
		} catch (Exception e) {logger.error("When try to retrieve Method listSummary from Class : " + clazz.getSimpleName(), e );}
		try {
			beanIdFormated = Utils.formatToSQL(context, bean.getID());
		} catch (FieldNotInitializedException e) {
			logger.error("When retrieve ID from bean", e);
		}


		for (Hashtable table : objects) {
			Vector<Hashtable> result = new Vector<Hashtable>();
			String objId = (String)table.get(radical+"ID");
			String objIdFormated = Utils.formatToSQL(context, objId);
			String[] fields = {firstChar+"idID", firstChar+"idIsNotDbl", firstChar+"idPoids"};
			// The two condition rows cover the pair stored in either order.
			String[][] query = {
				{fieldBase+"1 ="+beanIdFormated, fieldBase+"2 ="+objIdFormated},
				{fieldBase+"2 ="+beanIdFormated, fieldBase+"1 ="+objIdFormated}
			};

			try {
				result = (Vector<Hashtable>) methListSumm.invoke(null, context, fields, query);
			} catch (Exception e) {logger.error("When invoke listSummary Method "+e);}
			Object object = null;
			Method setID1 = null;
			Method setID2 = null;
			Method setIsNotDbl = null;
			Method setPoids = null;
			Method setExtID = null;
			Method setOtherInfo = null;
			Method save = null;
			Constructor ctor = null;
			Method getExternalID = null;

			// When no pair is stored, a new row is created with IsNotDbl false and the template
			// weight. The external ID is copied only when the bean has a getter for it and the
			// value is non-null.
			if(result == null || result.size() == 0){
				try {
					setID1 = clazz.getMethod("set" + firstChar + "id" + radical + "ID1", new Class[] { String.class });
					setID2 = clazz.getMethod("set" + firstChar + "id" + radical + "ID2", new Class[] { String.class });
					setIsNotDbl = clazz.getMethod("set" + firstChar + "idIsNotDbl", new Class[] { boolean.class });
					setPoids = clazz.getMethod("set" + firstChar + "idPoids", new Class[] { Integer.TYPE });
					setExtID = clazz.getMethod("set" + firstChar + "idExtID", new Class[] { String.class });
					setOtherInfo = clazz.getMethod("set" + firstChar + "idOtherInfo", new Class[] { String.class });
					save = clazz.getMethod("save");
					ctor = clazz.getConstructor(new Class[] { FlContext.class });
				} catch (Exception e) { logger.error("when try to retrieve setters, constructor and save Method for " + radical + "IdenticalBean", e); }
				
				//Try to get external ID
				try {
					getExternalID = bean.getClass().getMethod("get"+radical+"ExternalID");
				} catch (Exception e) { logger.debug("Bean didn't have field ExternalID"); }

				try {
					object = ctor.newInstance(new Object[] { context });
				} catch (Exception e) { logger.error("When try to create a bean instance", e); }

				try {
					setID1.invoke(object, new Object[] { bean.getID() });
					setID2.invoke(object, new Object[] { objId });
					setIsNotDbl.invoke(object, new Object[] {false});
					int tmpPoids = (Integer) table.get("McoPoids");
					setPoids.invoke(object, new Object[] { tmpPoids });
					if (getExternalID != null) {
						String extID = (String)getExternalID.invoke(bean);
						if (extID != null)
							setExtID.invoke(object, new Object[] { extID });
					}

					save.invoke(object);
				} catch (Exception e) { logger.error("when try to set values and save bean with Method invokation", e); }

			}else {
				// For an existing pair, the weight is raised to McoPoids when that is higher and
				// is never lowered. IsNotDbl is left as stored, so a pair marked as not duplicate
				// keeps that mark.
				for (Hashtable row : result) {
					int poids = ((Integer)row.get(firstChar+"idPoids")).intValue();
					if(poids < ((Integer) table.get("McoPoids"))){
						try {
							setPoids = clazz.getMethod("set" + firstChar + "idPoids", new Class[] { Integer.TYPE });
							save = clazz.getMethod("save");
							ctor = clazz.getConstructor(new Class[] { String.class, FlContext.class });
						} catch (SecurityException e) {e.printStackTrace();} catch (NoSuchMethodException e) {e.printStackTrace();}

						try {
							object = ctor.newInstance(new Object[] {row.get(firstChar+"idID"), context });
						} catch (Exception e) {e.printStackTrace();}

						try {
							setPoids.invoke(object, new Object[] { (Integer) table.get("McoPoids") });
							save.invoke(object);
						} catch (Exception e) {e.printStackTrace();}
					}
				}
			}
		}

		// Returns true once the loop ends, whether or not each row was saved; failures are only
		// logged.
		return true;
	}


	/**
	 * Initializing all Match code templates for an object by its ID. For any other proccess, please call specific functions to create MatchCodeTemplate
	 * @param objID The Object ID
	 * @param context The code context
	 * @throws SQLException
	 */
	public static void initialyzeAllMatchCode(String objID, FlContext context) throws SQLException {
		// The order matters. The static lists are reset and the stored templates deleted.
		// retrieveMatchCodeFields then sets the static thresholds that calculateMatchCodeTemplates
		// reads, and only then are both lists saved. The lists and thresholds are static fields
		// shared by every caller of this class.
		matchCodesTemplatesSusp = new Vector<Hashtable<String, Object>>();
		matchCodesTemplatesCert = new Vector<Hashtable<String, Object>>();
		deleteMathCodetemplates(objID, context);
		Vector<Vector<Object>> fields = retrieveMatchCodeFields(objID, context);
		calculateMatchCodeTemplates(fields);
		createMatchCodeTemplates(matchCodesTemplatesSusp, objID, context);
		createMatchCodeTemplates(matchCodesTemplatesCert, objID, context);
	}


	/**
	 * Function to used to delete all MatchCodeTemplate of an object
	 * @param objID The Object ID
	 * @param context The code context
	 */
	public static void deleteMathCodetemplates(String objID, FlContext context){
		Connection con = null;
		Statement stmt = null;
		String queryDelete = "DELETE FROM MatchCodeTemplate WHERE McoObjID = " + Utils.formatToSQL(context, objID);
		try {
			con = context.getConnection();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			logger.debug("queryDelete :" + queryDelete);
			stmt.execute(queryDelete);
			con.commit();
			// Auto-commit is switched back on after the commit, before the connection is closed.
			con.setAutoCommit(true);
		} catch (SQLException e) {
			try {
				if (con != null)
					con.rollback();
				logger.error("SQL EXCEPTION: ROLLBACK", e);
			} catch (SQLException er) {
				logger.error("UNABLE TO ROLLBACK", er);
			}

		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			try { stmt.close(); } catch (Exception e) { /* ignored */ }
			try { con.close(); } catch (Exception e) { /* ignored */ }
		}
	}


	/**
	 * Function that used to get MatchCodeTemplate in Vector
	 * @param objID The Object ID
	 * @param context The code context
	 * @param vectMatchCodeTemplates the MatchCodeTemplate list, loaded by object ID when null
	 * @return Vector of a String that contain the MatchCode templates merged in a String with separator #
	 */
	public static Vector<String> retrieveMatchCodeTemplates(String objID, FlContext context, Vector<Hashtable<String,Object>> vectMatchCodeTemplates){
		Vector<String> matchCodeTemplates = new Vector<String>();
		if (vectMatchCodeTemplates == null)
			vectMatchCodeTemplates = getListMatchCodeTemplatesByObjectID(context, objID);
		if(vectMatchCodeTemplates != null){
			for (int i=0; i < vectMatchCodeTemplates.size(); i++){
				Hashtable<String, Object> row = vectMatchCodeTemplates.elementAt(i);
				String mcoNameTmp = (String) row.get("McoName");
				matchCodeTemplates.add(mcoNameTmp);
			}
		}
		return matchCodeTemplates;
	}
	/**
	 * Function that used to get MatchCodeTemplate in Vector
	 * @param objID The Object ID
	 * @param context The code context
	 * @return Vector of a String that contain the MatchCode templates merged in a String with separator #
	 */
	public static Vector<String> retrieveMatchCodeTemplates(String objID, FlContext context){
		Vector<String> matchCodeTemplates = new Vector<String>();
		Vector<Hashtable<String, Object>> vectMatchCodeTemplates = getListMatchCodeTemplatesByObjectID(context, objID);
		for (int i = 0; i< vectMatchCodeTemplates.size(); i++){
			Hashtable<String, Object> row = vectMatchCodeTemplates.elementAt(i);
			String mcoNameTmp = (String) row.get("McoName");
			matchCodeTemplates.add(mcoNameTmp);
		}
		return matchCodeTemplates;
	}


	/**
	 * Each field vector is [FldSql, McfPoids, McfID]. getPoidsOfMatchCode reads index 1 and
	 * createMatchCodeTemplates reads indexes 0 and 2, so this order must not change.
	 */
	public static Vector<Vector<Object>> retrieveMatchCodeFields(Vector<Hashtable<String, Object>> vectMatchCodeFields) {
		Vector<Vector<Object>> matchCodeFields = new Vector<Vector<Object>>();
		if(vectMatchCodeFields != null){
			for (int i = 0; i < vectMatchCodeFields.size(); i++){
				Hashtable<String, Object> row = vectMatchCodeFields.elementAt(i);
				Vector<Object> matchCodeField = new Vector<Object>();
				try {
					matchCodeField.add(row.get("McfFldID:FldSql"));
					matchCodeField.add(row.get("McfPoids"));
					matchCodeField.add(row.get("McfID"));
					matchCodeFields.add(matchCodeField);
				} catch (Exception e) { logger.error("ERROR when getting Match code field", e); }
			}
		}
		return matchCodeFields;
	}



	/**
	 * This method retrieve all MatchCodeFields in vector (based on the objID)
	 * @param objID the Object ID, use to initialize the MatchCodeFields
	 * @param context The Code Context
	 * @return Vector of all MatchCodeFields
	 */
	public static Vector<Vector<Object>> retrieveMatchCodeFields(String objID, FlContext context) {
		Vector<Integer> vectSeuil = null;
		try {
			vectSeuil = getSeuilCertByObj(context, objID, null);
			// Index 0 is the certainty threshold, index 1 the suspicion threshold.
			seuilCertitude = vectSeuil.isEmpty() ? null : vectSeuil.get(0);
			seuilSuspicion = vectSeuil.isEmpty() ? null : vectSeuil.get(1);
		} catch (FrontlineException e) {
			logger.error("ERROR When getting thresholds", e);
		}
		Vector<Hashtable<String, Object>> vectMatchCodeFields = getListMatchCodeFieldsByObjectID(context, objID);
		return retrieveMatchCodeFields(vectMatchCodeFields);
	}

	/**
	 * This method retrieve all MatchCodeFields in vector and stores the given thresholds
	 * @param vectMatchCodeFields the MatchCodeFields list
	 * @param sCertitude the certain threshold
	 * @param sSuspicion the suspicion threshold
	 * @return Vector of all MatchCodeFields
	 */
	public static Vector<Vector<Object>> retrieveMatchCodeFields(Vector<Hashtable<String, Object>> vectMatchCodeFields, Integer sCertitude, Integer sSuspicion) {
		seuilCertitude = sCertitude;
		seuilSuspicion = sSuspicion;
		return retrieveMatchCodeFields(vectMatchCodeFields);
	}


	public static void calculateMatchCodeTemplates(Vector<Vector<Object>> fields) {
		// Starts from an empty combination at depth 0 and index 0, filling the static lists with
		// the static thresholds.
		displayMatchCodeTemplates(fields, DEPTH, 0, new Vector<Vector>(), 0);
	}

	
	public static void createMatchCodeTemplates(Vector<Hashtable<String, Object>> fields, String objID, FlContext context){
		for (Hashtable table : fields){
			StringBuffer mcoName = new StringBuffer();
			Vector vectMcfIds = new Vector();
			MatchCodeTemplateBean mco = null;
			try {
				mco = new MatchCodeTemplateBean();
				Vector<Vector> tmpVect = (Vector) table.get("matchCode");
				int i = 0;
				// McoName joins the field names with "#", so three fields A, B, C give "A#B#C",
				// and McoMcfID lists the McfIDs in the same order. purifyObjectFieldsWithBean
				// splits McoName on "#" and requires both counts to match.
				for (Vector vect : tmpVect){
					if(i == 0)
						mcoName.append(vect.get(0));
					else
						mcoName.append("#" + vect.get(0));
					i++;
					vectMcfIds.add(vect.get(2));
				}
				mco.setMcoPoids((Integer) table.get("poids"));
				mco.setMcoMcfID(vectMcfIds);
				mco.setMcoName(mcoName.toString());
				mco.setMcoObjID(objID);
				mco.setContext(context);
				mco.save();
			} catch (FrontlineException e) {
				logger.error("Error when creating MatchCodeTemplates", e);
			} catch (AccessDeniedException e) {
				logger.error("Error when creating MatchCodeTemplates", e);
			}

		}
	}


	public static void displayMatchCodeTemplates(Vector<Vector<Object>> matchCodeFields, int profMax, int profCurr, Vector<Vector> matchCode, int rang){
		displayMatchCodeTemplates(matchCodeFields, profMax, profCurr, matchCode, rang, matchCodesTemplatesCert, matchCodesTemplatesSusp, seuilCertitude, seuilSuspicion);
	}

	public static void displayMatchCodeTemplates(int profMax, int profCurr, Vector<Vector> matchCode, int rang,
			Vector<Hashtable<String, Object>> matchCodesTemplatesCert,
			Vector<Hashtable<String, Object>> matchCodesTemplatesSusp, Integer seuilCertitude, Integer seuilSuspicion,
			Vector<Hashtable<String, Object>> vectMatchCodeFields) {

		Vector<Vector<Object>> matchCodeFields = retrieveMatchCodeFields(vectMatchCodeFields, seuilCertitude, seuilSuspicion);
		displayMatchCodeTemplates(matchCodeFields, profMax, profCurr, matchCode, rang, matchCodesTemplatesCert, matchCodesTemplatesSusp, seuilCertitude, seuilSuspicion);
	}


	/**
	 * Walks combinations of match code fields in list order, using each field at most once because
	 * the next level starts at i + 1, down to profMax levels. A combination whose summed weight is
	 * at least the suspicion threshold and below certainty becomes a suspicion template. One that
	 * reaches certainty is handed to displayMatchCodeTemplatesOfSeuilCertitude, which derives
	 * certainty templates from its fields. With suspicion 50, certainty 100 and weights 60, 50,
	 * 40, the singles 60 and 50 are suspicion templates and the pair 60+50 goes to the certainty
	 * pass.
	 */
	public static void displayMatchCodeTemplates(Vector<Vector<Object>> matchCodeFields, int profMax, int profCurr, Vector<Vector> matchCode, int rang,
			Vector<Hashtable<String, Object>> matchCodesTemplatesCert,
			Vector<Hashtable<String, Object>> matchCodesTemplatesSusp, Integer seuilCertitude, Integer seuilSuspicion) {

		int poidsFound = 0;
		if (profCurr < profMax) {
			for (int i = rang; i < matchCodeFields.size(); i++){
				Vector<Vector> vectorTmp = new Vector<Vector>();
				vectorTmp.addAll(matchCode);
				vectorTmp.add(matchCodeFields.get(i));
				poidsFound = getPoidsOfMatchCode(vectorTmp);
				// Both thresholds are unboxed here, so they must be non-null before this runs.
				if (poidsFound >= seuilSuspicion && poidsFound < seuilCertitude) {
					Hashtable match = new Hashtable();
					match.put("matchCode", vectorTmp);
					match.put("poids", poidsFound);
					// Hashtable equality compares content, so the same combination with the same
					// weight is stored only once.
					if(!matchCodesTemplatesSusp.contains(match))
						matchCodesTemplatesSusp.add(match);
				} else if (poidsFound >= seuilCertitude) {
					Vector<Vector> newFields = getMinimalMatchCodeWithSeuilCertitude(vectorTmp);
					displayMatchCodeTemplatesOfSeuilCertitude(newFields, DEPTH, 0, new Vector<Vector>(), 0, 0, matchCodesTemplatesCert, seuilCertitude, seuilSuspicion);
				}
			}

			for (int i = rang; i < matchCodeFields.size(); i++) {
				// Only fields whose own weight stays below certainty are extended into longer
				// combinations.
				if((Integer)matchCodeFields.get(i).get(1)< seuilCertitude) {
					Vector tmp = new Vector();
					tmp.addAll(matchCode);
					tmp.add(matchCodeFields.get(i));
					displayMatchCodeTemplates(matchCodeFields, profMax, profCurr + 1, tmp, i + 1, matchCodesTemplatesCert, matchCodesTemplatesSusp, seuilCertitude, seuilSuspicion);
				}
			}
		}
	}


	/**
	 * Returns a new vector with the same fields in the same order; nothing is removed.
	 */
	public static Vector<Vector> getMinimalMatchCodeWithSeuilCertitude(Vector<Vector> matchCode) {
		Vector<Vector> fields = new Vector<Vector>();
		int i = 0;
		for (Vector field : matchCode) {
			fields.add(i, field);
			i++;
		}
		return fields;
	}

	/**
	 * Stores a combination as soon as its summed weight reaches certainty and does not extend it
	 * further. At the top call, where poidsGlobal is 0 and matchCode is empty, single fields that
	 * alone reach certainty are stored. With certainty 100 and fields 60, 50, 40 in that order,
	 * [60,50] with 110 and [60,40] with 100 are stored, while [50,40] with 90 is not.
	 */
	public static void displayMatchCodeTemplatesOfSeuilCertitude(Vector<Vector> fields, int profMax, int profCurr, Vector<Vector> matchCode, int rang, int poidsGlobal, Vector<Hashtable<String, Object>> matchCodesTemplatesCert, Integer seuilCertitude, Integer seuilSuspicion) {
		int newPoidsFound = 0;
		int poidsFound = 0;
		int currentPoids = getPoidsOfMatchCode(matchCode);
		if (profCurr < profMax) {
			if(currentPoids >= seuilCertitude){
				Hashtable match = new Hashtable();
				match.put("matchCode", matchCode);
				match.put("poids", currentPoids);
				if(!matchCodesTemplatesCert.contains(match))
					matchCodesTemplatesCert.add(match);
			} else {
				for (int i = rang; i < fields.size(); i++){
					newPoidsFound = (Integer) fields.get(i).get(1);
					// Below the top call, poidsGlobal is the weight of the last field added, which
					// is under certainty unless it is 0. In that case this branch adds nothing,
					// and combinations are stored by the check at the start of the next call.
					poidsFound =  poidsGlobal == 0 ? newPoidsFound : poidsGlobal;
					if (poidsFound >= seuilCertitude){
						Vector vectorTmp = new Vector();
						vectorTmp.addAll(matchCode);
						vectorTmp.add(fields.get(i));

						Hashtable match = new Hashtable();
						match.put("matchCode", vectorTmp);
						match.put("poids", poidsFound);
						if(!matchCodesTemplatesCert.contains(match))
							matchCodesTemplatesCert.add(match);
					}
				}

				poidsFound = 0;
				int poids = 0;
				for (int j = rang; j < fields.size(); j++) {
					poids = (Integer)fields.get(j).get(1);
					if (poids < seuilCertitude) {
						Vector tmp = new Vector();
						tmp.addAll(matchCode);
						tmp.add(fields.get(j));
						// poidsFound is 0 here, so only the weight of field j is passed down as
						// poidsGlobal.
						displayMatchCodeTemplatesOfSeuilCertitude(fields, profMax, profCurr+1, tmp, j+1, poidsFound + poids, matchCodesTemplatesCert,seuilCertitude,seuilSuspicion);
					}
				}

			}
		}
	}


	public static void displayMatchCodeTemplatesOfSeuilCertitude(Vector<Vector> fields, int profMax, int profCurr, Vector<Vector> matchCode, int rang, int poidsGlobal) {
		displayMatchCodeTemplatesOfSeuilCertitude(fields, profMax, profCurr, matchCode, rang, poidsGlobal, matchCodesTemplatesCert, seuilCertitude, seuilSuspicion);
	}


	/**
	 * The weight sits at index 1 of each field vector, as built by retrieveMatchCodeFields.
	 */
	public static int getPoidsOfMatchCode(Vector<Vector> matchCode){
		int poids = 0;
		for (Vector matchCodeField : matchCode){
			poids = poids + ((Integer)matchCodeField.get(1));
		}
		return poids;
	}


	/**
	 * Set purified field in original object
	 *
	 * @param fieldsPurified
	 *            vecteur of Hashtables
	 *
	 * @return boolean
	 */
	public static boolean setPurifiedFields(Vector<Hashtable<String, Object>> fieldsPurified
			, BasicBean bean
			, FlContext context) {
		Date date1 = new Date();
		DataDictionary dico = context.getDataDictionary();

		for(Hashtable<String, Object> table : fieldsPurified) {
			String name = (String)table.get("Name");
			String valuePurified = (String) table.get("Value");
			String purifiedFieldName =  null;
			try {
				// This uses the same mapping as searchForIdenticalObjects. The Name resolves
				// through the reference table named by its first letter plus "cd" to a column
				// name, and the setter is "set" followed by that name, taking a String.
				String refID = dico.getRefIdByCode(name.substring(0, 1) + "cd", name);
				purifiedFieldName = (String) dico.getRefDisp(name.substring(0, 1) + "cd", "Te1", refID);
			} catch(Exception e) {
				logger.error("ERROR When getting purified field name", e);
			}

			Method methode = null;
			try {
				methode = bean.getClass().getMethod("set" + purifiedFieldName, new Class[] { String.class });
			}catch(Exception e) {
				logger.error("ERROR When invocate set" + purifiedFieldName, e);
			}
			Object[] args = { valuePurified };
			try {
				methode.invoke(bean, args);
			} catch(Exception e) {
				logger.error("Error when setting purified fields", e);
			}
		}

		logger.trace("STARTED : " + date1.toString());
		logger.trace("FINISHED : " + (new Date()).toString());
		// Always returns true; per-field failures are logged and the loop continues.
		return true;
	}


	/**
	 * Get a purified field value according to the method defined in the given workflow action
	 *
	 * @param wfaID the Workflow Action ID
	 * @param field the field that you want to purify
	 * @param context the code context
	 *
	 * @return String object contain a purified field
	 */
	private static String getPurifiedField(String wfaID, String field, FlContext context){
		// Empty input returns null without loading the workflow action.
		if(StringUtils.isEmpty(field)){
			return null;
		}
		Method meth = getDynamicMethod(context, wfaID);
		String purifiedField = null;
		try {
			purifiedField = (String) meth.invoke(null, new Object[] { field });
		} catch (Exception e) {
			logger.error("Error when purifying field", e);
		}
		return purifiedField;
	}


	/**
	 * Retrieve the list of field to be purified/matched according to Object
	 * @param context the code context
	 * @param objSql the SQL request for the object
	 * @return Return a Vector field (String) names that can be used match code
	 */
	public static Vector<Vector<String>> retrieveMatchCodeFieldsName(FlContext context, String objSql){
		String refTabName = objSql.charAt(0)+"cd";
		DataDictionary dico = context.getDataDictionary();
		Vector<Vector<String>> fieldsVect = new Vector<Vector<String>>();
		Vector<Vector<String>> fieldsVectTemp;
		try {
			fieldsVectTemp = dico.getRefCodeList(refTabName, "Val");
			fieldsVect.addAll(fieldsVectTemp);
		} catch (FrontlineException e) {
			logger.error("The referential table "+refTabName+" must be completed ", e);
		}
		return fieldsVect;
	}


	/**
	 * Retrieve the Threshold of the Match code based on the Object ID
	 * @param context the code context
	 * @param objectID use to retrieve the threshold
	 * @param vectMatchCodeRules
	 * @return Vector of integer. Indexes: 0 =>certaine threshold,  1=>suspicion threshold
	 * @throws FrontlineException
	 */
	public static Vector<Integer> getThresholdsByObjectID(FlContext context, String objectID, Vector<Hashtable<String, Object>> vectMatchCodeRules) throws FrontlineException {
		Vector<Integer> vectThresholds = new Vector<Integer>();

		if (vectMatchCodeRules == null || vectMatchCodeRules.size() == 0) return vectThresholds;

		// A single rule per object is required; no rule gives an empty vector.
		if (vectMatchCodeRules.size() > 1)
			throw new FrontlineException("There is multiple matchCodeRules for the object with id : "+objectID);
		Hashtable<String,Object> row = vectMatchCodeRules.elementAt(0);
			int mcrThreshold = (Integer) row.get("McrCertThreshold");
			vectThresholds.add(mcrThreshold);
			mcrThreshold = (Integer) row.get("McrSuspThreshold");
			vectThresholds.add(mcrThreshold);
		return vectThresholds;
	}


	/**
	 * Method that retrieve the thresholds
	 * @param context
	 * @param objID
	 * @param objSql
	 * @return Vector of integer. Indexes: 0 =>certaine threshold,  1=>suspicion threshold
	 * @throws FrontlineException
	 */
	public static Vector<Integer> getSeuilCertByObj(FlContext context, String objID, String objSql) throws FrontlineException {
		Vector<Hashtable<String, Object>> vectMatchCodeRules = getListMatchCodeRulesByObjectID(context, objID);
		return getSeuilCertByObj(context, objID, objSql, vectMatchCodeRules);
	}

	/**
	 * Method that retrieve the thresholds
	 * @param context
	 * @param objID
	 * @param objSql
	 * @param vectMatchCodeRules
	 * @return Vector of integer. Indexes: 0 =>certaine threshold,  1=>suspicion threshold
	 * @throws FrontlineException
	 */
	public static Vector<Integer> getSeuilCertByObj(FlContext context, String objID, String objSql, Vector<Hashtable<String, Object>> vectMatchCodeRules) throws FrontlineException {
		Vector<Integer> vectSeuils = null;

		if (StringUtils.isEmpty(objID) && StringUtils.isEmpty(objSql))
			throw new FrontlineException("There is not Object ID or Object SQL");

		if (objID == null || "".equals(objID)) {
			try {
				objID = getObjectIdBySql(context, objSql);
			} catch (FieldNotInitializedException e) {
				logger.error("Error when getting Object ID", e);
			} catch (FrontlineException e) {
				logger.error("Error when getting Object ID", e);
			}
		}
		// No rule gives an empty vector, and more than one rule for the object is an error.
		if (vectMatchCodeRules == null || vectMatchCodeRules.size() == 0) return new Vector<Integer>();
		if (vectMatchCodeRules.size() > 1)
			throw new FrontlineException("There is multiple matchCodeRules for the object with id : "+objID);

		vectSeuils = new Vector<Integer>();
		Hashtable row = vectMatchCodeRules.elementAt(0);
			int mcrSeuil = ((Integer) row.get("McrCertThreshold")).intValue();
			vectSeuils.add(mcrSeuil);
			mcrSeuil = ((Integer)row.get("McrSuspThreshold")).intValue();
			vectSeuils.add(mcrSeuil);

		return vectSeuils;
	}


	/**
	 * Delete identical Enterprises where enterprise appears in SQL where condition
	 * @param context the code context
	 * @param entID the Enterprise ID
	 */
	public static void deleteEnterpriseMatchCodeEntries(FlContext context, String entID) {
		deleteMatchCodeEntries(context, "Ent", entID);
	}


	/**
	 * Delete identical persons where person appears in SQL where condition
	 * @param context the code context
	 * @param perID the Person ID
	 */
	public static void deletePersonMatchCodeEntries(FlContext context, String perID) {
		deleteMatchCodeEntries(context, "Per", perID);
	}


	/**
	 * Delete identical objects where object appears in SQL where condition
	 * @param context the code context
	 * @param objRad the Object Radical
	 * @param objID the Object ID
	 */
	private static void deleteMatchCodeEntries(FlContext context, String objRad, String objID) {

		// "Ent" maps to "Eid" and any other radical to "Pid". For "Per" the columns are PidPerID1
		// and PidPerID2, and rows with the object on either side are deleted.
		String sqlRad = ("Ent".equals(objRad)) ? "Eid" : "Pid";

		Connection con = null;
		Statement stmt = null;
		try {
			con = context.getConnection();
			con.setAutoCommit(false);
			stmt = con.createStatement();
			StringBuilder query = new StringBuilder();
			query.append("DELETE FROM " + objRad + "Identical WHERE ");
			query.append(sqlRad + objRad + "ID1 = " + Utils.formatToSQL(context, objID));
			query.append(" OR " + sqlRad + objRad + "ID2 = " + Utils.formatToSQL(context, objID));
			logger.debug("SQL to delete " + objRad + ": " + query.toString());
			stmt.executeUpdate(query.toString());
			con.commit();
			// Auto-commit is switched back on after the commit, before the connection is closed.
			con.setAutoCommit(true);
		} catch (SQLException e) {
			logger.error("Error trying to delete matchcode entries", e);
			try {
				if (con != null)
					con.rollback();
				logger.error("SQL EXCEPTION: ROLLBACK", e);
			} catch (SQLException er) {
				logger.error("UNABLE TO ROLLBACK", er);
			}
		} catch (Exception e) {
			logger.error("Exception", e);
		} finally {
			try { stmt.close(); } catch (Exception e) { /* ignored */ }
			try { con.close(); } catch (Exception e) { /* ignored */ }
		}
	}

	/**
	 * from a mix method, return a Hashtable of MatchCodeFields,
	 * @param vectMatchCodeFields the MatchCodeFields list
	 * @return Hashtable of matchCodeFields
	 */
	@SuppressWarnings("rawtypes")
	public static Hashtable<String, Hashtable<String, Object>> getMatchCodeFields(Vector<Hashtable<String, Object>>  vectMatchCodeFields) {
		Hashtable matchCodeFields = new Hashtable();
		if ( vectMatchCodeFields != null && vectMatchCodeFields.size() > 0 ){
			for(Iterator iter = vectMatchCodeFields.iterator(); iter.hasNext();) {
				Hashtable row = (Hashtable) iter.next();
				String mcfFldID = (String)row.get("McfFldID");
				String mcfWfaID = (String)row.get("McfWfaID");
				String mcfID = (String)row.get("McfID");
				Integer mcfPoids = (Integer) row.get("McfPoids");
				Hashtable mcfFields = new Hashtable();
				mcfFields.put("McfID", mcfID);
				// Hashtable rejects null values, so the key is left out when no workflow action is
				// set.
				if(mcfWfaID != null)
					mcfFields.put("McfWfaID",mcfWfaID);
				mcfFields.put("McfPoids", mcfPoids);
				// Keyed by McfFldID. When two match code fields use the same field, the later one
				// in the list replaces the earlier.
				matchCodeFields.put(mcfFldID, mcfFields);
			}
		}
		return matchCodeFields;
	}

	/**
	 * from a mix method, return a Hashtable of MatchCodeFields,
	 * @param context the code context
	 * @param objID the object ID
	 * @return Hashtable of matchCodeFields
	 */
	@SuppressWarnings("rawtypes")
	public static Hashtable<String, Hashtable<String, Object>> getMatchCodeFields(FlContext context, String objID) {
		Vector<Hashtable<String, Object>> vectMatchCodeFields = getListMatchCodeFieldsByObjectID(context, objID);
		return getMatchCodeFields(vectMatchCodeFields);
	}


	/**
	 * This function retrieve the MatchCodeFields list on data as Frame
	 * @param context the code context
	 * @param objID the object ID
	 * @return Vector of Hashtables with all MatchcodeFields values
	 */
	public static Vector<Hashtable<String, Object>> getListMatchCodeFieldsByObjectID(FlContext context, String objID){
		String[] fields = {"McfFldID","McfWfaID","McfID","McfPoids","McfFldID:FldSql"};
		String[][] query = {{"McfMcrID:McrObjID = " + Utils.formatToSQL(context, objID)}};
		// McfNum order fixes the field order that template enumeration and McoName follow.
		String[] orderBy = {"McfNum"};
		Vector<Hashtable<String, Object>> vectMatchCodeFields = null;
		try {
			vectMatchCodeFields = MatchCodeFieldsBean.listSummary(context, fields, query, orderBy);
		} catch (SyntaxException e) {
			logger.error("ERROR in syntax", e);
		} catch (FrontlineException e) {
			logger.error("ERROR there is not a Match Code Fields for object ID : "+objID, e);
		} catch (Exception e) {
			logger.error("ERROR when getting Match Code Fields for object ID : "+objID, e);
		}
		// Null is returned when the listing fails.
		return vectMatchCodeFields;
	}

	/**
	 * This function retrieve the MatchCodeRules list on data as Frame
	 * @param context the code context
	 * @param objID the object ID
	 * @return Vector of data frame
	 */
	public static Vector<Hashtable<String, Object>> getListMatchCodeRulesByObjectID(FlContext context, String objID){
		String[] field = {"McrCertThreshold","McrSuspThreshold"};
		String[][] query = {{"McrObjID = "+Utils.formatToSQL(context, objID)}};
		Vector<Hashtable<String, Object>> vectMatchCodeRules = null;
		try {
			vectMatchCodeRules = MatchCodeRulesBean.listSummary(context, field, query);
		} catch (SyntaxException e) {
			logger.error("ERROR in syntax", e);
		} catch (FrontlineException e) {
			logger.error("ERROR there is not a Match Code Rules for object ID : "+objID, e);
		} catch (Exception e) {
			logger.error("ERROR when getting Match Code Rules for object ID : "+objID, e);
		}
		return vectMatchCodeRules;
	}

	/**
	 * This function retrieve the MatchCodeTemplates list on data as Frame
	 * @param context the code context
	 * @param objID the object ID
	 * @return Vector of all MatchcodeTemplates in data Frame
	 */
	public static Vector<Hashtable<String, Object>> getListMatchCodeTemplatesByObjectID(FlContext context, String objID){
		String[] field = {"McoName","McoMcfID","McoPoids","McoID"};
		String[][] query = {{"McoObjID = "+Utils.formatToSQL(context, objID)}};
		Vector<Hashtable<String, Object>> vectMatchCodeTemplate = null;
		try {
			vectMatchCodeTemplate = MatchCodeTemplateBean.listSummary(context, field, query);
		} catch (SyntaxException e) {
			logger.error("ERROR in syntax", e);
		} catch (FrontlineException e) {
			logger.error("ERROR there is not a Match Code Template for object ID : "+objID, e);
		} catch (Exception e) {
			logger.error("ERROR when getting Match Code Template for object ID : "+objID, e);
		}
		return vectMatchCodeTemplate;

	}

	/**
	 * Retrieve the Object ID from the SQL request
	 * @param context the code context
	 * @param objSql
	 * @return objID the object ID
	 * @throws FieldNotInitializedException
	 * @throws FrontlineException
	 */
	public static String getObjectIdBySql(FlContext context, String objSql) throws FieldNotInitializedException, FrontlineException {
		return context.getDataDictionary().getTable("sql", objSql).getObjID();
	}


	/**
	 *  This function used to get a Method dynamically
	 * @param context the code context
	 * @param wfaID the Workflow Action ID
	 * @return Method output
	 */
	public static Method getDynamicMethod(FlContext context, String wfaID) {
		WorkflowActionBean wfa = null;
		try {
			wfa = new WorkflowActionBean(wfaID, context);
		} catch (FrontlineException e) {
			logger.error("Error when initializing WorkflowActionBean with id ["+wfaID+"]", e);
		} catch (AccessDeniedException e) {
			logger.error("Error when initializing WorkflowActionBean with id ["+wfaID+"]", e);
		}
		String className = null;
		String methodName = null;
		Class clazz = null;

		try {
			className = wfa.getWfaClass();
			methodName = wfa.getWfaMethod();
		} catch (Exception e) {
			logger.error("Error when get value for field WfaMethod", e);
		}
		try {
			clazz = Class.forName(className);
		} catch (ClassNotFoundException e) {
			logger.error("Error when initializing class for ["+className+"]", e);
		}
		Method meth = null;
		try {
			// The workflow action's method must be public and take a single String. It must also
			// be static, because getPurifiedField invokes it with a null target. Any failure
			// returns null, and getPurifiedField then returns null for the field.
			meth = clazz.getMethod(methodName, new Class[] { String.class });
		} catch (SecurityException e) {
			logger.error("Error when initializing class for ["+className+"]", e);
		} catch (NoSuchMethodException e) {
			logger.error("Error when initializing class for ["+className+"]", e);
		}
		return meth;
	}


	/**
	 * Method that retrieve all objects marked as not identical to a specific object
	 * @param context the code context
	 * @param firstChar
	 * @param radical
	 * @param currObjID
	 * @return Vector of Id
	 */
	public static Vector<String> getIdenticalIDs(FlContext context, String firstChar, String radical, String currObjID) {
		Vector<String> identicalIDs = new Vector<String>();
		StringBuffer sqlQuery = new StringBuffer();

		String objID1 = firstChar+"id"+radical+"ID1";
		String objID2 = firstChar+"id"+radical+"ID2";

		sqlQuery.append("SELECT "+objID1+", "+objID2);
		sqlQuery.append(" FROM "+radical+"Identical");
		sqlQuery.append(" WHERE ("+objID1+" = "+Utils.formatToSQL(context, currObjID)+
				" OR "+objID2+" = "+Utils.formatToSQL(context, currObjID)+")" +
				" AND "+firstChar+"idIsNotDbl = "+Utils.formatToSQL(context, Integer.valueOf(1)));


		logger.debug(sqlQuery.toString());
		String[] keys = {objID1, objID2};
		Vector<Hashtable<String, String>> identicalList = new Vector<Hashtable<String, String>>();
		try {
			identicalList = BasicBean.listSQL(context, keys, sqlQuery.toString());
		} catch (FrontlineException e) {}

		if(identicalList != null && !identicalList.isEmpty()){
			for (int i=0; i<identicalList.size(); i++){
				Hashtable<String, String> row = identicalList.elementAt(i);
				String objIDVal = row.get(objID1);
				// Returns the other side of each pair flagged IsNotDbl = 1, whichever column holds
				// currObjID. Listing errors leave the result empty.
				if(currObjID.equals(objIDVal))
					objIDVal = row.get(objID2);
				if(!identicalIDs.contains(objIDVal))
					identicalIDs.add(objIDVal);
			}
		}
		return identicalIDs;
	}

}
