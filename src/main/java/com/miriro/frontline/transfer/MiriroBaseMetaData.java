/*
 * Generates SQL that copies one object's data from a source into a destination database, and SQL
 * that undoes that copy. The object name and key fields come from getObjectName and getKeyFields.
 * Callers set the source map and then the destination map (field SQL name to value), may call
 * findDiffs to compare them as strings, and then call getModificationSQL, which emits an INSERT
 * when the destination map is null or empty and an UPDATE otherwise, followed by statements for
 * multi-valued fields. getRollbackSQL must come after it, since it reads the ID and creation flag
 * that step records. Every generated statement ends with querySep, and the static newObjMap lets
 * later objects find IDs generated for objects inserted before them.
 */
package com.miriro.frontline.transfer;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class MiriroBaseMetaData<T extends BasicBean> implements MiriroMetaDataObject<T> {
	/**
	 * Longest slice of a large text field written per statement by the Oracle builders; a longer
	 * value is appended in slices of this many characters.
	 */
	private static final int ORACLE_MAX_CLOB_SIZE = 1600;
	/**
	 * Joins several key field names, or their values, into one string: key fields Code and Site
	 * give "Code#_#Site", which is also the source-map key under which the joined values are
	 * stored. It also joins the parts of newObjMap keys.
	 */
	public static final String keyFieldSep = "#_#";
	public static final String fieldNullValueSet = "__|NULL|__";
	/**
	 * Ends each generated statement so the caller can split the returned text back into separate
	 * statements.
	 */
	public static final String querySep = "_##SEP##_";
	/**
	 * findDiffs compares Date fields through this pattern, so two Dates on the same day but at
	 * different hours give the same string and no difference.
	 */
	public static final SimpleDateFormat simpDateFormat = new SimpleDateFormat(
			"MM-dd-yyyy");
	/**
	 * Time-only fields compare at whole-second precision through this pattern; DateTime fields
	 * join both patterns with a space.
	 */
	public static final SimpleDateFormat simpTimeFormat = new SimpleDateFormat(
			"HH:mm:ss");
	/**
	 * External-data key under which findFieldBean records whether a field bean came from
	 * newFieldTypes rather than the dictionary; the insert and update builders unbox it as a
	 * Boolean.
	 */
	private final static String gestEnvNewField = "GESTENV_NEWFIELD";

	protected static final Log logger = LogFactory
			.getLog(MiriroBaseMetaData.class);
	/**
	 * Shared by all instances and never cleared here. Keys used in this class are
	 * "<object>||<joined key values>" for IDs generated on insert, "Objects_rad||<object>" for a
	 * radical, "RefValues||<tab ID>#_#<value>", "Objects||<sql>" and "Field||<sql>".
	 */
	protected static HashMap<String, String> newObjMap = new HashMap<String, String>();
	/**
	 * Field beans by SQL name, consulted whenever the data dictionary has no bean for a field; a
	 * field found in neither place makes lookups fail.
	 */
	protected static HashMap<String, FieldBean> newFieldTypes = new HashMap<String, FieldBean>();
	protected static HashMap<String, String> tabRadicals = new HashMap<String, String>();

	protected boolean updateUpd = false;
	protected FlContext context = null;
	protected DataDictionary dico = null;
	protected HashMap<String, Object> destData = null;
	protected HashMap<String, Object> srcData = null;
	/**
	 * Set by createModifySQL and read afterwards by createRollback and createInsertSqlForMva;
	 * before any modification call it stays false, so rollback would take the update path.
	 */
	protected boolean isCreation = false;
	/**
	 * Prefix of the standard columns: radical Xyz gives XyzID, XyzCreID, XyzModID, XyzCrDt,
	 * XyzUpd, XyzMbm and XyzMbs.
	 */
	protected String radical = null;
	/**
	 * Field initializers run before a subclass constructor body, so getObjectName is called here
	 * on a partly built object and must return a value that needs no subclass state.
	 */
	protected String objectName = getObjectName();
	/**
	 * Statements for multi-valued fields, collected while the main INSERT or UPDATE is built and
	 * appended after it; requeteRollbackMva plays the same role for rollback.
	 */
	protected ArrayList<String> requeteMva = null;
	protected ArrayList<String> requeteRollbackMva = null;
	/**
	 * Destination row ID: freshly generated on creation, taken from the destination map's
	 * <radical>ID entry on update. WHERE clauses and every MVA row's MvaColID use it.
	 */
	protected String ID = null;
	protected PreparedStatement destFindPStmt = null;

	/**
	 * Cache of table ID to table radical, filled in getStringValueFromDBValue so each reference
	 * table is read once per instance.
	 */
	private HashMap<String, String> tabRadMap = new HashMap<String, String>();
	/**
	 * Cache from a fob target's ID string to that target's key field values, kept per instance.
	 */
	private HashMap fobKeyMap = new HashMap();
	private HashMap<String, Date> oldUpdMap = new HashMap<String, Date>();
	/**
	 * Field SQL names of this object, read from the dictionary on the first retrieveDestObject
	 * call and kept for the life of the instance.
	 */
	private String[] fieldSQL = null;

	/**
	 * Static function to create an instance of an MiriroBaseMetaData object
	 * @param context
	 * @param newMetaData
	 * @return
	 * @throws FrontlineException
	 */
	@SuppressWarnings("unchecked")
	public final static <Y extends MiriroBaseMetaData<? extends BasicBean>> Y createMetaDataObject(
			Class<Y> mdClass, FlContext context, String...newMetaData)
			throws FrontlineException {
		Y rtrn = null;
		Constructor<Y> ctor = null;
		try {
			// Exactly two extra strings select the (FlContext, String, String) constructor; zero,
			// one, three or more select the (FlContext) constructor. Any reflection failure,
			// including a missing constructor, is logged and rethrown as a FrontlineException.
			if (newMetaData.length == 2) {
				ctor = mdClass.getConstructor(FlContext.class, String.class, String.class);
				rtrn = ctor.newInstance(context, newMetaData[0], newMetaData[1]);
			} else {
				ctor = mdClass.getConstructor(FlContext.class);
				rtrn = ctor.newInstance(context);
			}
		} catch (Exception e) {
			logger.error("Error instantiating MiriroMetaDataObject", e);
			throw new FrontlineException(e.toString());
		}
		try {
			// The object name is read reflectively from the new instance and must match a
			// MetaDataObjects constant. The FrontlineException thrown on a mismatch is itself
			// caught by the catch below and rethrown with its toString as the message.
			Method meth = mdClass.getMethod("getObjectName");
			String className = (String) meth.invoke(rtrn);
			if (!isMetaData(className)) {
				logger.error("Class " + mdClass.getName()
						+ " isn't Miriro metadata (annotation not present)");
				throw new FrontlineException("Could not find corresponding bean for "+className);
			}
			return rtrn;
		} catch (Exception e) {
			throw new FrontlineException(e.toString());
		}
	}
	
	/**
	 * Returns null, without error, when objSql is not a MetaDataObjects constant. Otherwise the
	 * class is loaded by name: objSql "Xyz" gives
	 * com.miriro.frontline.transfer.objects.XyzMetaData, which must have a public (FlContext)
	 * constructor.
	 */
	@SuppressWarnings("unchecked")
	public static MiriroBaseMetaData<? extends BasicBean> createMetaDataFromObjSql(String objSql, FlContext context, String...newMetaData) throws FrontlineException {
		// A null name also yields null here, since isMetaData turns the failed enum lookup into
		// false.
		if (!isMetaData(objSql)) {
			logger.info("Class " + objSql
					+ " isn't Miriro metadata (annotation not present)");
			return null;
		}
		String mdClassName = "com.miriro.frontline.transfer.objects." + objSql + "MetaData";
		try {
			Class<? extends MiriroBaseMetaData<? extends BasicBean>> mdClass = (Class<? extends MiriroBaseMetaData<? extends BasicBean>>) Class
					.forName(mdClassName);
			Constructor<? extends MiriroBaseMetaData<? extends BasicBean>> ctor = mdClass
					.getConstructor(FlContext.class);
			MiriroBaseMetaData<? extends BasicBean> rtrn = ctor.newInstance(context);
			return rtrn;
		} catch (Exception e) {
			logger
					.error("Error creating new metadata instance", e);
			throw new FrontlineException(
					"Error creating new metadata instance: " + e.toString());
		}
	}


	/**
	 * Standard constructor - only takes a context
	 * @param context
	 */
	protected MiriroBaseMetaData(FlContext context) {
		this.context = context;
		this.dico = context.getDataDictionary();
		try {
			// The radical comes from the dictionary entry for this object; lookup exceptions are
			// swallowed so an object absent from the dictionary falls back to the radical
			// registered in newObjMap.
			ObjectsBean objectsBean = this.dico.getTable("sql",
					this.getObjectName());
			if (objectsBean != null) {
				this.radical = objectsBean.getObjRadical();
			}
		} catch (FieldNotInitializedException fnie1) {
		} catch (FrontlineException fe) {
		}
		if (this.radical == null) {
			// New object
			this.radical = newObjMap.get("Objects_rad||" + this.objectName);
		}
		// Construction still completes with a null radical; later concatenations such as radical +
		// "ID" then yield "nullID".
		if (this.radical == null) {
			logger.error("Could not find radical for object: "+this.objectName);
		}
		this.requeteMva = new ArrayList<String>();
		this.requeteRollbackMva = new ArrayList<String>();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean getDefaultPolicy(boolean isCreation) {
		// Looks up the Ppd reference whose code is the upper-cased object name and reads its Te1
		// display value on creation or Te2 on update. Only the exact text "APPL" gives true; a
		// non-string or absent display value gives false, while a missing reference or any lookup
		// error gives true.
		String idRef = ""; //ID of the Policy reference
		String policy = ""; //Name of the Policy Reference
		try {
			idRef = this.dico.getRefIdByCode("Ppd", null,
					this.getObjectName().toUpperCase());
			if (idRef == null)
				throw new FrontlineException();
			if (isCreation) {
				Object objPolicy = this.dico.getRefDisp("Ppd", "Te1", idRef);
				if (objPolicy != null && objPolicy instanceof String) {
					policy = (String) objPolicy;
				}
			} else {
				Object objPolicy = this.dico.getRefDisp("Ppd", "Te2", idRef);
				if (objPolicy != null && objPolicy instanceof String) {
					policy = (String) objPolicy;
				}
			}
			return "APPL".equals(policy);
		} catch (FrontlineException fe) {
			logger.warn("can't retrieve default policy for " + this.getObjectName()
					+ "MetaData. It will set to APPL");
			return true;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public ArrayList<MetaDataDiff> findDiffs() throws FrontlineException {
		// The result is null, not an empty list, when nothing differs, so callers must check for
		// null. Empty source data is an error, but empty destination data means every field is
		// treated as a creation.
		if (srcData == null || srcData.size() == 0)
			throw new FrontlineException("Source data cannot be empty/null");
		ArrayList<MetaDataDiff> diffs = null;
		MetaDataDiff diff = null;
		Object srcObj = null;
		Object dstObj = null;
		String[] values = null;
		String srcValue = null;
		String dstValue = null;
		boolean isCreate = (destData == null || destData.size() == 0);
		Set<String> keys = srcData.keySet();
		for (String key : keys) {
			// Ignored fields, the joined key entry, standard columns and repeated fob sub-keys are
			// skipped, as decided by checkFldSqlForProcessing.
			if (!checkFldSqlForProcessing(key))
				continue;
			srcObj = srcData.get(key);
			dstObj = (destData == null) ? null : destData.get(key);
			// Get rid of :
			key = StringUtils.split(key, ':')[0];
			// On creation, a null source value or a non-Date value that is blank after trimming is
			// not reported; on update every value goes on to comparison. For example, creating
			// with "  " yields nothing, while updating "" against "x" is compared.
			if (!(srcObj == null && isCreate)
					&& !(srcObj != null && !(srcObj instanceof Date)
							&& isCreate && StringUtils.isEmpty(srcObj.toString()
							.trim()))) {
				// A field missing from the destination is reported with a null destination value,
				// unless its source string is empty.
				if (isCreate || dstObj == null) {
					values = getStringValuesFromField(key, srcObj, dstObj);
					if (StringUtils.isEmpty(values[0])) {
						continue;
					}
					diff = new MetaDataDiff();
					diff.srcValue = values[0];
					diff.destValue = null;
					diff.fldSQL = key;
					if (diffs == null) {
						diffs = new ArrayList<MetaDataDiff>();
					}
					diffs.add(diff);
				} else {
					values = getStringValuesFromField(key, srcObj, dstObj);
					srcValue = values[0];
					dstValue = values[1];
					// Carriage-return line feeds become plain line feeds before comparing, so text
					// that differs only in line endings is not reported; the diff keeps the
					// unnormalised strings.
					String srcValueToCompare = StringUtils.replace(srcValue,
							"\r\n", "\n");
					String dstValueToCompare = StringUtils.replace(dstValue,
							"\r\n", "\n");
					boolean isDiff = false;
					// Null on one side only counts as a difference and both null counts as equal;
					// StringUtils.replace passes null through.
					if (srcValueToCompare == null && dstValueToCompare == null) {
						isDiff = false;
					} else if (srcValueToCompare == null
							&& dstValueToCompare != null) {
						isDiff = true;
					} else if (srcValueToCompare != null
							&& dstValueToCompare == null) {
						isDiff = true;
					} else {
						isDiff = !dstValueToCompare.equals(srcValueToCompare);
					}
					if (isDiff) {
						diff = new MetaDataDiff();
						diff.destValue = dstValue;
						diff.srcValue = srcValue;
						diff.fldSQL = key;
						if (diffs == null) {
							diffs = new ArrayList<MetaDataDiff>();
						}
						diffs.add(diff);
					}
				}
			}
		}
		return diffs;
	}

	/**
	 * Turns both values into comparable strings according to the field's type, then trims them.
	 * The type code comes from the dictionary's FldFltID reference, or for a bean from
	 * newFieldTypes directly from getFldFltID, and is mapped through getFieldTypeByRefCode; an
	 * unknown field throws and so aborts findDiffs.
	 */
	private String[] getStringValuesFromField(String key, Object srcObj,
			Object dstObj) throws FrontlineException {
		FieldBean fldBean = null;
		String fldType = null;
		try {
			fldBean = this.dico.getFieldByName(key);
			fldType = this.dico.getRefCode("FldFltID", fldBean.getFldFltID());
		} catch (FrontlineException fe) {
			fldBean = newFieldTypes.get(key);
			if (fldBean == null) {
				logger
						.warn("Could not find bean for key "
								+ key
								+ ". Cannot process this field...");
				throw new FrontlineException("Could not find bean for key "
						+ key + ". Cannot process this field...");
			}
			fldType = fldBean.getFldFltID();
		}
		// Maps the code to a type name, e.g. "TIMESTAMP" to "DateTime" and "BIT" to "Boolean"; the
		// branches below match case-insensitively, so "Float" reaches the float branch.
		fldType = getFieldTypeByRefCode(fldType);

		String srcValue = null;
		String dstValue = null;

		// Multi-valued fields are checked before any scalar type, so the elements of a
		// multi-valued date field are joined through toString rather than formatted.
		if (fldBean.isFldMultival()) {
			String[] values = getStringValuesFromFieldMva(srcObj, dstObj,
					fldBean, fldType);
			srcValue = values[0];
			dstValue = values[1];
		} else if ("Date".equalsIgnoreCase(fldType)) {
			srcValue = (srcObj == null) ? null : simpDateFormat
					.format((Date) srcObj);
			dstValue = (dstObj == null) ? null : simpDateFormat
					.format((Date) dstObj);
		} else if ("Time".equalsIgnoreCase(fldType)) {
			srcValue = (srcObj == null) ? null : simpTimeFormat
					.format((Date) srcObj);
			dstValue = (dstObj == null) ? null : simpTimeFormat
					.format((Date) dstObj);
		} else if ("DateTime".equalsIgnoreCase(fldType)
				|| "Timestamp".equals(fldType)) {
			srcValue = (srcObj == null) ? null
					: (simpDateFormat.format((Date) srcObj)
							+ " " + simpTimeFormat.format((Date) srcObj));
			dstValue = (dstObj == null) ? null
					: (simpDateFormat.format((Date) dstObj)
							+ " " + simpTimeFormat.format((Date) dstObj));
		} else if ("Boolean".equalsIgnoreCase(fldType)) {
			if (srcObj instanceof Boolean) {
				srcValue = srcObj.toString();
			} else if (srcObj instanceof Number) {
				srcValue = (1 == ((Number) srcObj).intValue()) ? "true"
						: "false";
			} else {
				srcValue = ("1".equals(srcObj) || "true"
						.equalsIgnoreCase((String) srcObj)) ? "true" : "false";
			}
			if (dstObj instanceof Boolean) {
				dstValue = dstObj.toString();
			} else if (dstObj instanceof Number) {
				dstValue = (1 == ((Number) dstObj).intValue()) ? "true"
						: "false";
			} else {
				dstValue = ("1".equals(dstObj) || "true"
						.equalsIgnoreCase((String) dstObj)) ? "true" : "false";
			}
		} else if (fldBean.isRef()) {
			if (srcObj instanceof ArrayList) {
				ArrayList<?> al = (ArrayList<?>) srcObj;
				try {
					Object value = al.get(1);
					if (value != null) {
						srcValue = value.toString();
					} else {
						logger
								.error("Error retrieving src value during get string values for field ["
										+ fldBean.getFldSql()
										+ "] and key field bean: "
										+ key
										+ " considering object: "
										+ al);
					}
				} catch (Exception e) {
					logger
							.error("Error retrieving RefVal from RefValues Metadata object from Source for field ["
									+ fldBean.getFldSql()
									+ "] considering object" + al, e);
				}
			} else {
				srcValue = (srcObj == null) ? null : srcObj.toString();
			}
			if (dstObj instanceof ArrayList) {
				ArrayList<?> al = (ArrayList<?>) dstObj;
				try {
					Object value = al.get(1);
					if (value != null) {
						dstValue = value.toString();
					} else {
						logger
								.error("Error retrieving dst value during get string values for field ["
										+ fldBean.getFldSql()
										+ "] and key field bean: "
										+ key
										+ " considering object: "
										+ al);
					}
				} catch (Exception e) {
					logger
							.error("Error retrieving RefVal from RefValues Metadata object for Destination for field ["
									+ fldBean.getFldSql()
									+ "] considering object" + al, e);
				}
			} else {
				logger.trace("RefValue metadata value is not an arraylist. This shouldn't happen: "+key+"-"+dstObj);
				dstValue = (dstObj == null) ? null : dstObj.toString();
			}
		} else if (fldBean.isFob()) {
			if (srcObj instanceof ArrayList) {
				ArrayList tmpAL = (ArrayList) srcObj;
				if (tmpAL.size() == 0) {
					logger.error("Src fob for key " + key
							+ " is an empty arraylist! Cannot continue");
					throw new FrontlineException("Src fob for key " + key
							+ " is an empty arraylist! Cannot continue");
				}
				Object tmpObj = tmpAL.get(0);
				if (tmpObj == null) {
					srcValue = null;
				} else {
					srcValue = tmpObj.toString();
				}
			} else {
				srcValue = (srcObj == null) ? null : srcObj.toString();
			}
			if (dstObj instanceof ArrayList) {
				ArrayList tmpAL = (ArrayList) dstObj;
				if (tmpAL.size() == 0) {
					logger.error("Src fob for key " + key
							+ " is an empty arraylist! Cannot continue");
					throw new FrontlineException("Src fob for key " + key
							+ " is an empty arraylist! Cannot continue");
				}
				Object tmpObj = tmpAL.get(0);
				if (tmpObj == null) {
					dstValue = null;
				} else {
					dstValue = tmpObj.toString();
				}
			} else {
				dstValue = (dstObj == null) ? null : dstObj.toString();
			}
		} else if ("int".equalsIgnoreCase(fldType)
				|| "Integer".equalsIgnoreCase(fldType)) {
			srcValue = (srcObj == null || Integer.valueOf(Integer.MIN_VALUE)
					.equals(srcObj)
					|| Long.valueOf(Integer.MIN_VALUE).equals(srcObj)) ? null
					: Long.toString(Long.valueOf(srcObj.toString()).longValue());
			dstValue = (dstObj == null || Integer.valueOf(Integer.MIN_VALUE)
					.equals(dstObj)
					|| Long.valueOf(Integer.MIN_VALUE).equals(dstObj)) ? null
					: Long.toString(Long.valueOf(dstObj.toString()).longValue());
		} else if ("short".equalsIgnoreCase(fldType)) {
			// Short.MIN_VALUE is treated as empty here.
			srcValue = (srcObj == null || Short.valueOf(Short.MIN_VALUE).equals(
					srcObj)) ? null : Short.toString(Short.valueOf(
					srcObj.toString()).shortValue());
			dstValue = (dstObj == null || Short.valueOf(Short.MIN_VALUE).equals(
					dstObj)) ? null : Short.toString(Short.valueOf(
					dstObj.toString()).shortValue());
		} else if ("float".equalsIgnoreCase(fldType)) {
			// Float.MIN_VALUE, the smallest positive float, is the value treated as empty. Other
			// values are re-read as floats, so an Integer 2 becomes "2.0".
			srcValue = (srcObj == null || Float.valueOf(Float.MIN_VALUE)
					.equals(srcObj)) ? null : Float.toString(Float.valueOf(
					srcObj.toString()).floatValue());
			dstValue = (dstObj == null || Float.valueOf(Float.MIN_VALUE)
					.equals(dstObj)) ? null : Float.toString(Float.valueOf(
					dstObj.toString()).floatValue());
		} else if ("double".equalsIgnoreCase(fldType)) {
			// As for floats, with Double.MIN_VALUE treated as empty.
			srcValue = (srcObj == null || Double.valueOf(Double.MIN_VALUE)
					.equals(srcObj)) ? null : Double.toString(Double.valueOf(
					srcObj.toString()).doubleValue());
			dstValue = (dstObj == null || Double.valueOf(Double.MIN_VALUE)
					.equals(dstObj)) ? null : Double.toString(Double.valueOf(
					dstObj.toString()).doubleValue());
		} else {
			// All other types compare by toString.
			srcValue = (srcObj == null) ? null : srcObj.toString();
			dstValue = (dstObj == null) ? null : dstObj.toString();
		}
		String[] rtrn = new String[2];
		// Both sides are trimmed, so leading or trailing spaces never count as a difference.
		rtrn[0] = (srcValue == null) ? null : srcValue.trim();
		rtrn[1] = (dstValue == null) ? null : dstValue.trim();
		return rtrn;
	}

	/**
	 * Joins a list field's elements with ", ", skipping nulls: reference elements contribute index
	 * 1 and fob elements index 0, falling back to toString when an element is not a list. For
	 * example [[R, "A"], [R, "B"]] gives "A, B". Order is kept, so the same items in another order
	 * compare as different. A non-list value is used as its text, and an empty result becomes
	 * null.
	 */
	private String[] getStringValuesFromFieldMva(Object srcObj, Object dstObj,
			FieldBean fldBean, String fldType) {
		StringBuilder srcString = new StringBuilder();
		StringBuilder dstString = new StringBuilder();
		if (srcObj instanceof ArrayList) {
			ArrayList<?> al = (ArrayList<?>) srcObj;
			for (Object obj : al) {
				if (obj == null)
					continue;
				if (srcString.length() > 0)
					srcString.append(", ");
				if (fldBean.isRef()) {
					// Assume ArrayList
					try {
						ArrayList<?> refAL = (ArrayList<?>) obj;
						srcString.append(refAL.get(1));
					} catch (Exception e) {
						srcString.append(obj.toString());
					}
				} else if (fldBean.isFob()) {
					// Assume ArrayList
					try {
						ArrayList<?> fobAL = (ArrayList<?>) obj;
						srcString.append(fobAL.get(0));
					} catch (Exception e) {
						srcString.append(obj.toString());
					}
				} else {
					srcString.append(obj.toString());
				}
			}
		} else {
			srcString.append((srcObj == null) ? "" : srcObj.toString());
		}
		if (dstObj instanceof ArrayList) {
			ArrayList<?> al = (ArrayList<?>) dstObj;
			for (Object obj : al) {
				if (obj == null)
					continue;
				if (dstString.length() > 0)
					dstString.append(", ");
				if (fldBean.isRef()) {
					// Assume ArrayList
					try {
						ArrayList<?> refAL = (ArrayList<?>) obj;
						dstString.append(refAL.get(1));
					} catch (Exception e) {
						dstString.append(obj.toString());
					}
				} else if (fldBean.isFob()) {
					// Assume ArrayList
					try {
						ArrayList<?> fobAL = (ArrayList<?>) obj;
						dstString.append(fobAL.get(0));
					} catch (Exception e) {
						dstString.append(obj.toString());
					}
				} else {
					dstString.append(obj.toString());
				}
			}
		} else {
			dstString.append((dstObj == null) ? "" : dstObj.toString());
		}
		String[] rtrn = new String[2];
		rtrn[0] = (srcString.length() == 0) ? null : srcString.toString();
		rtrn[1] = (dstString.length() == 0) ? null : dstString.toString();
		return rtrn;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getModificationSQL() {
		// Cleared first so MVA statements from an earlier call are not emitted twice.
		this.requeteMva.clear();
		return createModifySQL();
	}

	/**
	 * {@inheritDoc}
	 */
	public ArrayList<String> getIgnoreFields() {
		// No fields are ignored by default; a non-null list excludes its field names from
		// comparison and from every generated statement.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getRollbackSQL() {
		// Rollback relies on the isCreation flag and ID recorded by a preceding getModificationSQL
		// call. An AccessDeniedException yields null.
		this.requeteRollbackMva.clear();
		try {
			return createRollback();
		} catch (AccessDeniedException e) {
			logger.error(e);
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public ArrayList<String> getLargeTextFields() {
		// No large text fields by default; listed fields are written empty by the Oracle builders
		// and then filled by appends in slices.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setDestData(HashMap<String, Object> destData) {
		this.destData = destData;
		// Key values are read from the source map, so setSrcData must be called first. When the
		// destination map has no <radical>ID entry, the ID is looked up by those key values and
		// stored into the caller's map, even when the lookup finds nothing.
		String idStr = this.radical + "ID";
		// Retrieving destObject id
		if (destData != null && !destData.containsKey(idStr)) {
			String idVal = retrieveDestObjectID(this.getKeyFieldValues());
			if (StringUtils.isEmpty(idVal))
				logger
						.error("idVal is empty for "+this.getKeyFieldValues()+". Does the dest object really not exist?");
			this.destData.put(idStr, idVal);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSrcData(HashMap<String, Object> srcData) {
		this.srcData = srcData;
	}

	/**
	 * {@inheritDoc}
	 */
	public String retrieveWhereClause() {
		// Gives "<radical>ID = " followed by the formatted ID, e.g. "XyzID = " plus the ID. ID is
		// set by createModifySQL, so the clause is meaningful only after that call.
		String rtrn = this.radical + "ID = ";
		rtrn += Utils.formatToSQL(this.context,	this.ID);
		return rtrn;
	}

	/**
	 * @return
	 */
	private String createModifySQL() {
		// Creation is decided by destData being null or empty. The main INSERT or UPDATE comes
		// first and the MVA statements after it, each ended by querySep. Errors while building the
		// main statement are logged rather than thrown; on update the result may then hold only
		// MVA statements, while a failed insert drops them.
		if (srcData == null || srcData.isEmpty()) {
			logger.error("[createModifySQL] : srcData is empty");
			return null;
		}
		this.isCreation = (destData == null || destData.isEmpty());
		logger.trace("In createModifySQL, creation? "+this.isCreation);
		StringBuilder requeteModify = new StringBuilder();

		// Creation
		if (isCreation) {
			try {
				// The new ID is registered under "<object>||<joined key values>", e.g.
				// "Xyz||A#_#B", so that fob references from objects processed later can resolve
				// this object before it exists in the destination. If ID generation fails, the
				// INSERT is still attempted with the ID field unchanged.
				this.ID = this.context.getIdFactory().getID();
				StringBuilder fieldValues = new StringBuilder();
				for (String value : this.getKeyFieldValues()) {
					if (fieldValues.length() > 0)
						fieldValues.append(MiriroBaseMetaData.keyFieldSep);
					fieldValues.append(value);
				}
				newObjMap.put(this.objectName + "||" + fieldValues.toString(),
						ID);
			} catch (FrontlineException e1) {
				logger
						.error(
								"[createModifySQL] : aucun ID n'a pu être généré pour le nouvel objet",
								e1);
			}
			try {
				logger.trace("Calling createInsertSQL");
				requeteModify.append(this.createInsertSQL());
			} catch (FrontlineException e) {
				logger
						.error(
								"[createModifySQL] : impossible de créer un insertSQL",
								e);
				this.requeteMva.clear();
			} catch (AccessDeniedException e) {
				logger
						.error(
								"[createModifySQL] : impossible de créer un updateSQL",
								e);
				this.requeteMva.clear();
			}
		} else { // Modification
			logger.trace("Creating update sql");
			// The ID was placed into the destination map by setDestData.
			this.ID = (String) this.destData.get(this.radical + "ID");
			try {
				requeteModify.append(createUpdateSQL());
			} catch (FrontlineException e) {
				logger
						.error(
								"[createModifySQL] : impossible de créer un updateSQL",
								e);
			} catch (AccessDeniedException e) {
				logger
						.error(
								"[createModifySQL] : impossible de créer un updateSQL",
								e);
			}
			logger.trace("Done with calling createUpdateSQL()");

		}
		// Ajout des requetes MVA
		if (requeteMva != null) {
			logger.trace("We have MVA requests... adding them. Size: "+this.requeteMva.size());
			requeteModify.append("\n");
			for (String req : this.requeteMva) {
				requeteModify.append(req);
			}
		}
		logger.trace("Done with createModifySQL() for object: "+this.getObjectName()+" - "+this.getKeyFieldValues());
		String reqModif = requeteModify.toString();
		if (StringUtils.isEmpty(reqModif)) {
			logger.error("Error while create Modify SQL. requete is null");
			return null;
		}
		return reqModif;
	}

	/**
	 * @throws AccessDeniedException
	 * 
	 */
	private String createRollback() throws AccessDeniedException {
		// Follows the branch chosen by the last createModifySQL: a creation is undone by deleting
		// the new row and its MVA rows, an update by writing the destination values back.
		if (srcData == null || srcData.isEmpty()) {
			logger.error("[createRollback] : srcData is empty");
			return null;
		}
		StringBuilder requeteRollback = new StringBuilder();
		// A fresh list replaces the one cleared by getRollbackSQL; MVA statements queued during
		// createRollbackUpdateSQL are appended after the main statement.
		this.requeteRollbackMva = new ArrayList<String>();
		if (this.isCreation) {
			try {
				requeteRollback
						.append(createRollbackDeleteSQL(this.ID));
			} catch (FieldNotInitializedException fnie) {
				logger.error("La liste des champs clés est vide", fnie);
			} catch (FrontlineException e) {
				logger.error(
						"[createRollback] : impossible de créer un DeleteSQLRollBack",
						e);
			}
		} else {
			try {
				requeteRollback.append(createRollbackUpdateSQL());
			} catch (FrontlineException e) {
				logger
						.error(
								"[createRollback] : impossible de créer un updateSQL pour le rollback",
								e);
			}
		}
		if (!this.requeteRollbackMva.isEmpty()) {
			requeteRollback.append("\n");
			for (String req : this.requeteRollbackMva) {
				requeteRollback.append(req);
			}
		}
		return requeteRollback.toString();
	}

	/**
	 * Oracle gets its own builder so large text fields can be written in slices.
	 */
	private String createInsertSQL() throws FieldNotInitializedException,
			FrontlineException, AccessDeniedException {
		String result = null;		
		if (this.context.isDbOracle()) {
			result = this.createInsertSQL_oracleDB();
		} else {
			result = this.createInsertSQL_otherDB();
		}
		return result;
	}
	
	/**
	 * Column names and values are built in two parallel builders in the same order, each field
	 * adding "col, " and "value, ", and the seven standard columns close both lists. Multi-valued
	 * fields add no column; their rows are queued in requeteMva. Keys for which findFieldBean
	 * returns null are skipped.
	 */
	private String createInsertSQL_otherDB()
			throws FieldNotInitializedException, FrontlineException,
			AccessDeniedException {
		StringBuilder requeteCreateMva = new StringBuilder();
		StringBuilder requeteModify = new StringBuilder();
		StringBuilder strValues = new StringBuilder();
		Set<String> keyList = this.srcData.keySet();
		FieldBean fld = null;
		requeteModify.append("INSERT INTO " + this.getObjectName() + " (");
		logger.trace("Iterating over keylist. Keylist size: "+keyList.size());
		for (String key : keyList) {
			fld = findFieldBean(key);
			if (fld == null)
				continue;
			String shortKey = fld.getFldSql();
			// Set by findFieldBean on this bean just above; true when the bean came from
			// newFieldTypes.
			boolean newField = ((Boolean) fld.getExternalData(gestEnvNewField))
					.booleanValue();

			// Gestion des MVA
			if (fld.isFldMultival()) {
				logger.trace("Creating InsertSQL for MVA");
				createInsertSqlForMva(shortKey, srcData.get(key),
						getMvaTypeByCode(fld), this.requeteMva, true);
				continue;
			}

			if (fld.isRef()) {
				logger.trace("It's a refval, processing");
				// For a field not yet in the dictionary, the code is matched against the reference
				// list of its table, then against a reference created in this process under
				// "RefValues||<tab ID>#_#<code>"; otherwise the literal null is written.
				if (newField) {
					// Check whether value exists
					requeteModify.append(shortKey + ", ");
					String finalValue = null;
					String srcVal = (String) srcData.get(shortKey);
					try {
						Vector<?> refList = this.dico.getRefCodeList(fld
								.getFldTabID(), "", true);
						for (int cnt = 0; cnt < refList.size(); cnt++) {
							Vector<?> refEntry = (Vector<?>) refList.get(cnt);
							String refID = (String) refEntry.get(0);
							String refVal = (String) refEntry.get(1);
							if (refVal.equals(srcVal)) {
								finalValue = refID;
								break;
							}
						}
					} catch (FrontlineException fe) {
					}
					if (finalValue == null) {
						String mapKey = fld.getFldTabID()
								+ MiriroBaseMetaData.keyFieldSep + srcVal;
						finalValue = newObjMap.get("RefValues||" + mapKey);
					}
					finalValue = (finalValue == null) ? "null" : Utils
							.formatToSQL(this.context, finalValue);
					strValues.append(finalValue + ", ");
				} else {
					// For a dictionary field the code is turned into a reference ID by
					// getRefIdByCode. A field whose name equals the whole key field string is left
					// out of the INSERT.
					if (!this.getKeyFieldString().equals(shortKey)) {
						// only add a ref if it's not part of the key...
						requeteModify.append(shortKey + ", ");
						String srcVal = (String) this.srcData.get(shortKey);
						srcVal = (srcVal == null) ? "null" : Utils.formatToSQL(
								this.context, this.dico.getRefIdByCode(
										shortKey, srcVal));
						strValues.append(srcVal + ", ");
					}
				}
				continue;
			}

			// The fob target's object name comes from the dictionary entry with the fob ID, or
			// else the fob ID itself; a target with no metadata class drops the column entirely.
			// An empty list is treated as no value, and an unresolved key is inserted as null.
			if (fld.isFob()) {
				logger.trace("It's a fob, processing");
				String fobObjSql = null;
				try {
					ObjectsBean objBean = this.dico.getTable("id", fld
							.getFldFobID());
					if (objBean != null) {
						fobObjSql = objBean.getObjSql();
					}
				} catch (FrontlineException fe) {
				}
				if (fobObjSql == null) {
					try {
						fobObjSql = fld.getFldFobID();
					} catch (FrontlineException fe) {
					}
				}
				if (fobObjSql == null) {
					logger.warn("Couldn't find target object/field for key: "+key);
					continue;
				}
				if (isMetaData(fobObjSql)) {
					logger.trace("Finding fob object corresponding to this object");
					Object list = this.srcData.get(key);
					if (list instanceof ArrayList) {
						ArrayList<?> tmpAL = (ArrayList<?>) list;
						if (tmpAL.size() == 0)
							list = null;
					}
					String fobKeyID = getFobKeyID(list, fobObjSql);
					if (fobKeyID == null && list != null) {
						// Fall back on the map of objects created in this run
						fobKeyID = newObjMap.get(this.getObjectName() + "||"
								+ list.toString());
					}
					if (fobKeyID == null && list != null) {
						logger
								.warn("FobKey not found for field "+key+". Null value will be inserted");
					}
					requeteModify.append(shortKey + ", ");
					strValues.append(Utils.formatToSQL(this.context, fobKeyID)
							+ ", ");
				} else {
					logger.warn("Class "+fobObjSql+" is not MetaData. Skipping field: "+key);
				}
				continue;
			}
			logger.trace("normal value. processing");
			// Any other field's value goes through formatToSQL as it is.
			requeteModify.append(shortKey + ", ");
			strValues.append(Utils.formatToSQL(this.context, this.srcData
					.get(key))
					+ ", ");
		}

		// Standard data fields
		requeteModify.append(this.radical + "ID, " + this.radical + "CreID, "
				+ this.radical + "ModID, " + this.radical + "CrDt, "
				+ this.radical + "Upd, " + this.radical + "Mbm, " + this.radical
				+ "Mbs");

		// Values follow the column order: the ID, the system ID as both creator and modifier, the
		// current time for CrDt and Upd, and zero for Mbm and Mbs. Changing either list alone
		// misaligns columns and values.
		strValues.append(Utils.formatToSQL(this.context, this.ID) + ",");
		strValues.append(Utils.formatToSQL(this.context, this.context
				.getSystemID())
				+ ",");
		strValues.append(Utils.formatToSQL(this.context, this.context
				.getSystemID())
				+ ",");
		strValues.append(Utils.formatToSQL(this.context, new Date()) + ",");
		strValues.append(Utils.formatToSQL(this.context, new Date()) + ",");
		strValues.append(Utils.formatToSQL(this.context, Integer.valueOf(0))
				+ ", ");
		strValues.append(Utils.formatToSQL(this.context, Integer.valueOf(0)));
		// The statement ends with querySep; the queued MVA rows are appended later by
		// createModifySQL.
		requeteModify.append(new StringBuilder().append(") \nVALUES(")
				.append(strValues.toString()).append(") \n").append(
						MiriroBaseMetaData.querySep)
				.toString());
		requeteModify.append(requeteCreateMva.toString());
		logger.trace("done with createInsertSQL()");
		return requeteModify.toString();
	}

	
	/**
	 * Same as createInsertSQL_otherDB except for getLargeTextFields: those columns are inserted as
	 * an empty string and then filled by UPDATE statements appended after the INSERT.
	 */
	private String createInsertSQL_oracleDB()
	throws FieldNotInitializedException, FrontlineException,
	AccessDeniedException {
		StringBuilder requeteCreateMva = new StringBuilder();
		StringBuilder requeteModify = new StringBuilder();
		StringBuilder strValues = new StringBuilder();
		Set<String> keyList = this.srcData.keySet();
		FieldBean fld = null;
		ArrayList<String> specialLargeFields = this.getLargeTextFields();
		if (specialLargeFields == null) specialLargeFields = new ArrayList<String>();
		requeteModify.append("INSERT INTO " + this.getObjectName() + " (");
		logger.trace("Iterating over keylist. Keylist size: "+keyList.size());
		for (String key : keyList) {
			fld = findFieldBean(key);
			if (fld == null)
				continue;
			String shortKey = fld.getFldSql();
			boolean newField = ((Boolean) fld.getExternalData(gestEnvNewField))
					.booleanValue();

			// Gestion des MVA
			if (fld.isFldMultival()) {
				logger.trace("Creating InsertSQL for MVA");
				createInsertSqlForMva(shortKey, srcData.get(key),
						getMvaTypeByCode(fld), this.requeteMva, true);
				continue;
			}

			if (fld.isRef()) {
				logger.trace("It's a refval, processing");
				if (newField) {
					// Check whether value exists
					requeteModify.append(shortKey + ", ");
					String finalValue = null;
					String srcVal = (String) srcData.get(shortKey);
					try {
						Vector<?> refList = this.dico.getRefCodeList(fld
								.getFldTabID(), "", true);
						for (int cnt = 0; cnt < refList.size(); cnt++) {
							Vector<?> refEntry = (Vector<?>) refList.get(cnt);
							String refID = (String) refEntry.get(0);
							String refVal = (String) refEntry.get(1);
							if (refVal.equals(srcVal)) {
								finalValue = refID;
								break;
							}
						}
					} catch (FrontlineException fe) {
					}
					if (finalValue == null) {
						String mapKey = fld.getFldTabID()
								+ MiriroBaseMetaData.keyFieldSep + srcVal;
						finalValue = newObjMap.get("RefValues||" + mapKey);
					}
					finalValue = (finalValue == null) ? "null" : Utils
							.formatToSQL(this.context, finalValue);
					strValues.append(finalValue + ", ");
				} else {
					if (!this.getKeyFieldString().equals(shortKey)) {
						// only add a ref if it's not part of the key...
						requeteModify.append(shortKey + ", ");
						String srcVal = (String) this.srcData.get(shortKey);
						srcVal = (srcVal == null) ? "null" : Utils.formatToSQL(
								this.context, this.dico.getRefIdByCode(
										shortKey, srcVal));
						strValues.append(srcVal + ", ");
					}
				}
				continue;
			}

			if (fld.isFob()) {
				logger.trace("It's a fob, processing");
				String fobObjSql = null;
				try {
					ObjectsBean objBean = this.dico.getTable("id", fld
							.getFldFobID());
					if (objBean != null) {
						fobObjSql = objBean.getObjSql();
					}
				} catch (FrontlineException fe) {
				}
				if (fobObjSql == null) {
					try {
						fobObjSql = fld.getFldFobID();
					} catch (FrontlineException fe) {
					}
				}
				if (fobObjSql == null) {
					logger.warn("Couldn't find target object/field for key: "+key);
					continue;
				}
				if (isMetaData(fobObjSql)) {
					logger.trace("Finding fob object corresponding to this object");
					Object list = this.srcData.get(key);
					if (list instanceof ArrayList) {
						ArrayList<?> tmpAL = (ArrayList<?>) list;
						if (tmpAL.size() == 0)
							list = null;
					}
					String fobKeyID = getFobKeyID(list, fobObjSql);
					if (fobKeyID == null && list != null) {
						// Fall back on the map of objects created in this run
						fobKeyID = newObjMap.get(this.getObjectName() + "||"
								+ list.toString());
					}
					if (fobKeyID == null && list != null) {
						logger
								.warn("FobKey not found for field "+key+". Null value will be inserted");
					}
					requeteModify.append(shortKey + ", ");
					strValues.append(Utils.formatToSQL(this.context, fobKeyID)
							+ ", ");
				} else {
					logger.warn("Class "+fobObjSql+" is not MetaData. Skipping field: "+key);
				}
				continue;
			}
			logger.trace("normal value. processing");
			requeteModify.append(shortKey + ", ");
			/*
			 * Special processing for the 'large' text fields 
			 */
			if (specialLargeFields.contains(key)) {
				// The real value is appended in slices below, once the row exists.
				strValues.append(Utils.formatToSQL(this.context, "") + ", ");
			} else {
				strValues.append(Utils.formatToSQL(this.context, this.srcData
						.get(key))
						+ ", ");
			}
		}

		// Standard data fields
		requeteModify.append(this.radical + "ID, " + this.radical + "CreID, "
				+ this.radical + "ModID, " + this.radical + "CrDt, "
				+ this.radical + "Upd, " + this.radical + "Mbm, " + this.radical
				+ "Mbs");

		strValues.append(Utils.formatToSQL(this.context, this.ID) + ",");
		strValues.append(Utils.formatToSQL(this.context, this.context
				.getSystemID())
				+ ",");
		strValues.append(Utils.formatToSQL(this.context, this.context
				.getSystemID())
				+ ",");
		strValues.append(Utils.formatToSQL(this.context, new Date()) + ",");
		strValues.append(Utils.formatToSQL(this.context, new Date()) + ",");
		strValues.append(Utils.formatToSQL(this.context, Integer.valueOf(0))
				+ ", ");
		strValues.append(Utils.formatToSQL(this.context, Integer.valueOf(0)));
		requeteModify.append(new StringBuilder().append(") \nVALUES(")
				.append(strValues.toString()).append(") \n").append(
						MiriroBaseMetaData.querySep)
				.toString());
		requeteModify.append(requeteCreateMva.toString());
		// Each large field is appended to itself with ||, ORACLE_MAX_CLOB_SIZE characters at a
		// time: a 3500-character value gives two 1600-character UPDATEs and a final one of 300,
		// and a value of exactly 1600 gives a single UPDATE. Each listed field must be present in
		// the source map with a non-null value.
		for (String largeField : specialLargeFields) {
			String largeValue = srcData.get(largeField).toString();
			while (largeValue.length() > ORACLE_MAX_CLOB_SIZE) {
				String insertPart = largeValue.substring(0, ORACLE_MAX_CLOB_SIZE);
				requeteModify.append("\nUPDATE ").append(this.getObjectName())
					.append(" SET ").append(largeField)
					.append("=").append(largeField).append(" || ")
					.append(Utils.formatToSQL(this.context, insertPart)).append(" WHERE ")
					.append(retrieveWhereClause())
					.append(MiriroBaseMetaData.querySep).append("\n");
				largeValue = largeValue.substring(ORACLE_MAX_CLOB_SIZE);
			}
			requeteModify.append("\nUPDATE ").append(this.getObjectName())
			.append(" SET ").append(largeField)
			.append("=").append(largeField).append(" || ")
			.append(Utils.formatToSQL(this.context, largeValue)).append(" WHERE ")
			.append(retrieveWhereClause())
			.append(MiriroBaseMetaData.querySep).append("\n");
		}
		logger.trace("done with createInsertSQL()");
		return requeteModify.toString();
	}


	private String createUpdateSQL() throws FrontlineException,
			AccessDeniedException {
		String result = null;		
		// Chooses the Oracle builder when the context reports an Oracle database.
		if (this.context.isDbOracle()) {
			result = this.createUpdateSQL_oracleDB();
		} else {
			result = this.createUpdateSQL_othersDB();
		}
		return result;
	}
	
	private String createUpdateSQL_othersDB() throws FrontlineException,
			AccessDeniedException {
		// Builds one UPDATE setting every processed single-valued field, with a comma before each
		// column but the first. Multi-valued fields are replaced instead through statements queued
		// in requeteMva.
		StringBuilder requeteModify = new StringBuilder();
		Set<String> keyList = this.srcData.keySet();
		FieldBean fld = null;
		requeteModify.append("UPDATE " + this.getObjectName() + " SET ");
		boolean addComma = false;
		logger.trace("Iterating over keyList. Size: "+keyList.size());
		for (String key : keyList) {

			fld = findFieldBean(key);
			if (fld == null) {
				logger
						.trace("For some reason, we're continuing. Field is null");
				continue;
			}
			String shortKey = fld.getFldSql();
			boolean newField = ((Boolean) fld.getExternalData(gestEnvNewField))
					.booleanValue();

			// A null or empty-string source value writes SQL null whatever the field type, and for
			// a multi-valued field passes a null list, which leaves only the DELETE of its rows.
			boolean isValNull = (srcData.containsKey(key) && (srcData.get(key) == null || "".equals(srcData
					.get(key).toString())));
			if (fld.isFldMultival()) {
				logger.trace("It's a multival, creating insert sql");
				createInsertSqlForMva(fld.getFldSql(), isValNull ? null
						: srcData.get(key), getMvaTypeByCode(fld),
						this.requeteMva, true);
				continue;
			}
			logger.trace("Processing mono-value.....");
			/*
			 * Generation of the monoValue Fields
			 */
			if (addComma) {
				requeteModify.append(", ");
			} else {
				addComma = true;
			}
			requeteModify.append(shortKey + " = ");
			if (isValNull) {
				requeteModify.append("null");
			} else if (fld.isFob()) {
				logger.trace("It's a fob");
				// A fob field not yet in the dictionary writes getFldObjID.
				if (newField) {
					requeteModify.append(Utils.formatToSQL(this.context, fld
							.getFldObjID()));
				} else {
					String fobObjSql = null;
					try {
						ObjectsBean objBean = this.dico.getTable("id", fld
								.getFldFobID());
						if (objBean != null) {
							fobObjSql = objBean.getObjSql();
						}
					} catch (FrontlineException fe) {
					}
					if (fobObjSql == null) {
						try {
							fobObjSql = fld.getFldFobID();
						} catch (FrontlineException fe) {
						}
					}
					// When the target cannot be named, the column is set to itself, e.g. "Fld =
					// Fld", so the row keeps its value; the same happens for a target with no
					// metadata class.
					if (fobObjSql == null) {
						logger
								.warn("Couldn't find target object/field for key: "+key);
						requeteModify.append(shortKey);
						continue;
					}
					logger.trace("Is "+fobObjSql+" metadata?");
					if (isMetaData(fobObjSql)) {
						Object list = this.srcData.get(key);
						String fobKeyID = getFobKeyID(list, fobObjSql);
						// An unresolved target key writes null.
						if (fobKeyID == null) {
							logger
									.warn("FobKey not found for field "+key+". Null value will be inserted");
						}
						logger.trace("Found fobKeyID: "+fobKeyID);
						requeteModify.append(Utils.formatToSQL(this.context,
								fobKeyID));
					} else {
						logger.warn("Class "+fobObjSql+" is not MetaData. Skipping field: "+key);
						requeteModify.append(shortKey);
					}
				}
			} else if (fld.isRef()) {
				logger.trace("It's a ref... processing");
				// The code is turned into its reference ID; the source value must be a String.
				requeteModify.append(Utils.formatToSQL(this.context, this.dico
						.getRefIdByCode(shortKey, (String) this.srcData
								.get(key))));
			} else {
				logger.trace("It's a regular value... processing");
				requeteModify.append(Utils.formatToSQL(this.context, this.srcData
						.get(key)));
			}
		}
		// The WHERE clause uses the ID taken from the destination map, and querySep ends the
		// statement.
		requeteModify.append(" WHERE "
				+ this.retrieveWhereClause());
		requeteModify.append("\n").append(MiriroBaseMetaData.querySep);
		if (logger.isTraceEnabled()) {
			logger.trace("Done with createUpdateSQL() for object "+this.getObjectName()+" - "+this.getKeyFieldValues());
		}
		return requeteModify.toString();
	}
	
	private String createUpdateSQL_oracleDB() throws FrontlineException,
			AccessDeniedException {
		// Differs from createUpdateSQL_othersDB in two ways: a reference value that is not a
		// String writes null, and large text fields are set to an empty string and then appended
		// in slices after the UPDATE.
		StringBuilder requeteModify = new StringBuilder();
		Set<String> keyList = this.srcData.keySet();
		FieldBean fld = null;
		ArrayList<String> specialLargeFields = this.getLargeTextFields();
		if (specialLargeFields == null) specialLargeFields = new ArrayList<String>();
		requeteModify.append("UPDATE " + this.getObjectName() + " SET ");
		boolean addComma = false;
		logger.trace("Iterating over keyList. Size: "+keyList.size());
		for (String key : keyList) {

			fld = findFieldBean(key);
			if (fld == null) {
				logger
						.trace("For some reason, we're continuing. Field is null");
				continue;
			}
			String shortKey = fld.getFldSql();
			boolean newField = ((Boolean) fld.getExternalData(gestEnvNewField))
					.booleanValue();

			boolean isValNull = (srcData.containsKey(key) && (srcData.get(key) == null || "".equals(srcData
					.get(key).toString())));
			if (fld.isFldMultival()) {
				logger.trace("It's a multival, creating insert sql");
				createInsertSqlForMva(fld.getFldSql(), isValNull ? null
						: srcData.get(key), getMvaTypeByCode(fld),
						this.requeteMva, true);
				continue;
			}
			logger.trace("Processing mono-value.....");
			/*
			 * Generation of the monoValue Fields
			 */
			if (addComma) {
				requeteModify.append(", ");
			} else {
				addComma = true;
			}
			requeteModify.append(shortKey + " = ");
			if (isValNull) {
				requeteModify.append("null");
			} else if (fld.isFob()) {
				logger.trace("It's a fob");
				if (newField) {
					requeteModify.append(Utils.formatToSQL(this.context, fld
							.getFldObjID()));
				} else {
					String fobObjSql = null;
					try {
						ObjectsBean objBean = this.dico.getTable("id", fld
								.getFldFobID());
						if (objBean != null) {
							fobObjSql = objBean.getObjSql();
						}
					} catch (FrontlineException fe) {
					}
					if (fobObjSql == null) {
						try {
							fobObjSql = fld.getFldFobID();
						} catch (FrontlineException fe) {
						}
					}
					if (fobObjSql == null) {
						logger
								.warn("Couldn't find target object/field for key: "+key);
						requeteModify.append(shortKey);
						continue;
					}
					logger.trace("Is "+fobObjSql+" metadata?");
					if (isMetaData(fobObjSql)) {
						Object list = this.srcData.get(key);
						String fobKeyID = getFobKeyID(list, fobObjSql);
						if (fobKeyID == null) {
							logger
									.warn("FobKey not found for field "+key+". Null value will be inserted");
						}
						logger.trace("Found fobKeyID: "+fobKeyID);
						requeteModify.append(Utils.formatToSQL(this.context,
								fobKeyID));
					} else {
						logger.warn("Class "+fobObjSql+" is not MetaData. Skipping field: "+key);
						requeteModify.append(shortKey);
					}
				}
			} else if (fld.isRef()) {
				logger.trace("It's a ref... processing");
				Object srcObj = this.srcData.get(key);
				if (srcObj != null && srcObj instanceof String) {
					requeteModify.append(Utils.formatToSQL(this.context, this.dico
							.getRefIdByCode(shortKey, (String) srcObj)));
				} else {
					requeteModify.append("null");
				}
			} else {
				logger.trace("It's a regular value... processing");
				/*
				 * Special processing for the 'large' text fields 
				 */
				if (specialLargeFields.contains(key)) {
					requeteModify.append(Utils.formatToSQL(this.context, ""));
				} else {
					requeteModify.append(Utils.formatToSQL(this.context, this.srcData
						.get(key)));
				}
			}
		}
		requeteModify.append(" WHERE "
				+ this.retrieveWhereClause());
		requeteModify.append("\n").append(MiriroBaseMetaData.querySep);
		// Same slicing as on insert: 3500 characters give appends of 1600, 1600 and 300.
		for (String largeField : specialLargeFields) {
			String largeValue = srcData.get(largeField).toString();
			while (largeValue.length() > ORACLE_MAX_CLOB_SIZE) {
				String insertPart = largeValue.substring(0, ORACLE_MAX_CLOB_SIZE);
				requeteModify.append("\nUPDATE ").append(this.getObjectName())
					.append(" SET ").append(largeField)
					.append("=").append(largeField).append(" || ")
					.append(Utils.formatToSQL(this.context, insertPart)).append(" WHERE ")
					.append(retrieveWhereClause())
					.append(MiriroBaseMetaData.querySep).append("\n");
				largeValue = largeValue.substring(ORACLE_MAX_CLOB_SIZE);
			}
			requeteModify.append("\nUPDATE ").append(this.getObjectName())
			.append(" SET ").append(largeField)
			.append("=").append(largeField).append(" || ")
			.append(Utils.formatToSQL(this.context, largeValue)).append(" WHERE ")
			.append(retrieveWhereClause())
			.append(MiriroBaseMetaData.querySep).append("\n");
		}
		if (logger.isTraceEnabled()) {
			logger.trace("Done with createUpdateSQL() for object "+this.getObjectName()+" - "+this.getKeyFieldValues());
		}
		return requeteModify.toString();
	}

	/**
	 * Undoes a creation: first one DELETE per multi-valued field in the source map, clearing its
	 * rows by MvaColID, then the DELETE of the object row by ID.
	 */
	private String createRollbackDeleteSQL(String ID)
			throws FrontlineException {
		StringBuilder requeteDelete = new StringBuilder();
		FieldBean fld = null;
		Set<String> conditionList = this.srcData.keySet();

		for (String key : conditionList) {

			// The joined key entry and fields rejected by checkFldSqlForProcessing give no
			// statement.
			if ((this.getKeyFieldString().equals(key))
					|| !checkFldSqlForProcessing(key))
				continue;

			try {
				fld = this.dico.getFieldByName(key);
			} catch (FrontlineException e) {
			}
			// The dictionary is tried before newFieldTypes; a field in neither is logged and
			// skipped.
			if (fld == null)
				fld = newFieldTypes.get(key);
			if (fld == null) {
				logger.error("Field "+key+" could not be found in dico or in new fields");
				continue;
			}

			if (fld.isFldMultival()) {
				requeteDelete.append(new StringBuilder().append(
						"DELETE FROM Mva").append(key).append(
						" WHERE MvaColID = ").append(
						Utils.formatToSQL(this.context, ID)).append("\n")
						.append(MiriroBaseMetaData.querySep).toString());
			}
		}
		requeteDelete.append(new StringBuilder().append("DELETE FROM ").append(
				this.getObjectName()).append(" WHERE ").append(
				this.retrieveWhereClause()).append("\n").append(
				MiriroBaseMetaData.querySep).toString());
		return requeteDelete.toString();
	}

	/**
	 * Writes back the destination values held in destData. MVA fields are rebuilt with lookupValue
	 * true, so their key values and codes are resolved to IDs again.
	 */
	private String createRollbackUpdateSQL() throws FrontlineException,
			AccessDeniedException {
		StringBuilder requeteModify = new StringBuilder();
		Set<String> keyList = this.destData.keySet();
		FieldBean fld = null;
		requeteModify.append("UPDATE " + this.getObjectName() + " SET ");
		boolean addComma = false;
		// Iterates over the destination map, so every field read from the destination, not only
		// those the source changed, is written back. Keys are reduced to their short field name
		// before values are read.
		for (String keyF : keyList) {
			String fullFldSql = keyF;

			fld = findFieldBean(keyF);
			if (fld == null) {
				continue;
			}
			keyF = fld.getFldSql();
			boolean isValNull = (destData.containsKey(keyF) && (destData
					.get(keyF) == null || "".equals(destData.get(keyF)
					.toString())));
			// MVA rows are queued in requeteRollbackMva; since this runs only when isCreation is
			// false, each list gets a DELETE before its rows.
			if (fld.isFldMultival()) {
				createInsertSqlForMva(fld.getFldSql(), isValNull ? null
						: destData.get(keyF), getMvaTypeByCode(fld),
						this.requeteRollbackMva, true);
				continue;
			}
			if (addComma) {
				requeteModify.append(", ");
			} else {
				addComma = true;
			}
			requeteModify.append(keyF + " = ");
			if (isValNull) {
				requeteModify.append("null");
			} else if (fld.isFob()) {
				ObjectsBean objBean = null;
				objBean = this.dico.getTable("id", fld.getFldFobID());
				String objSql;
				if (objBean == null) {
					objSql = fld.getFldFobID();
				} else {
					objSql = objBean.getObjSql();
				}
				if (isMetaData(objSql)) {
					String objectSql = null;
					try {
						FieldBean tmpfld = this.dico.getFieldByName(keyF);
						objectSql = this.dico.getTable("id",
								tmpfld.getFldFobID()).getObjSql();
					} catch (FrontlineException fe) {
					}
					if (objectSql == null) {
						FieldBean tmpfld = newFieldTypes
								.get(keyF);
						objectSql = tmpfld.getFldFobID();
					}
					Object list = this.destData.get(keyF);
					String fobKeyID = getFobKeyID(list, objectSql);
					requeteModify.append(Utils.formatToSQL(this.context,
							fobKeyID));
				} else {
					logger.warn("Class "+objSql+" is not MetaData. Skipping field: "+keyF);
					requeteModify.append(keyF);
				}
			} else if (fld.isRef()) {
				Object dstObj = this.destData.get(keyF);
				String dstStr = null;
				if (dstObj instanceof ArrayList) {
					ArrayList<?> al = (ArrayList<?>) dstObj;
					try {
						Object value = al.get(1);
						if (value != null) {
							dstStr = value.toString();
						} else {
							logger
									.error("Error retrieving dst str during retrieving RefVal with Key: "
											+ "["
											+ keyF
											+ "] and FldSql: ["
											+ fld.getFldSql()
											+ "] from RefValues Metadata object "
											+ al);
						}
					} catch (Exception e) {
						logger.error(
								"Error retrieving RefVal [" + keyF + "] from RefValues Metadata object",
								e);
					}
				} else {
					dstStr = (dstObj == null) ? null : dstObj.toString();
				}
				if (dstStr != null) {
					requeteModify.append(Utils.formatToSQL(this.context,
							this.dico.getRefIdByCode(fld.getFldSql(), dstStr)));
				} else {
					requeteModify.append("null");
				}
			} else {
				// Other values are written back as stored.
				requeteModify.append(Utils.formatToSQL(this.context, this.destData
						.get(keyF)));
			}
		}
		requeteModify.append(new StringBuilder().append(" WHERE ").append(
				this.retrieveWhereClause()).append("\n").append(
				MiriroBaseMetaData.querySep).toString());
		return requeteModify.toString();
	}

	/**
	 * @param field
	 *            - Field name
	 * @param mvaList
	 *            - MVA Values
	 * @param type
	 *            - MVA Type
	 * @param sqlHolder
	 *            - Up holder used for the return
	 * @throws FrontlineException
	 * @throws AccessDeniedException
	 */
	private void createInsertSqlForMva(String field, Object mvaList,
			String type, ArrayList<String> sqlHolder, boolean lookupValue) throws FrontlineException,
			AccessDeniedException {
		// Queues one statement per list element in sqlHolder; mvaList must be an ArrayList or
		// null. Every call in this class passes lookupValue true, so fob elements become target
		// IDs and reference codes become reference IDs.
		logger.trace("createInsertSqlForMva()");
		ArrayList<?> listRef = (ArrayList<?>) mvaList;
		FieldBean fld = null;
		try {			
			fld = this.dico.getFieldByName(field);
		} catch (FrontlineException fe) {
			fld = newFieldTypes.get(field);
		}
		if (fld == null)
			throw new FrontlineException("Field "+field+" not found in dico, and is not newly processed. Cannot continue");		
		logger.trace("Field is "+fld.getFldSql());
		String fldFobID = null;
		try {
			fldFobID = fld.getFldFobID();
		} catch (FieldNotInitializedException fnie) {
		}
		logger.trace("Retrieving fob dest object");
		MiriroBaseMetaData<? extends BasicBean> ebmd = null;
		// For a field with a fob target, a metadata object for that target is built to resolve key
		// values into IDs; a target with no metadata class queues nothing, not even the DELETE.
		if (fldFobID != null) {
			ObjectsBean objBean = this.dico.getTable("id", fld.getFldFobID());
			String objSql;
			if (objBean == null) {
				objSql = fld.getFldFobID();
			} else {
				objSql = objBean.getObjSql();
			}
			if (!isMetaData(objSql)) {
				logger.warn("Target fob object "+objSql+" is not MetaData. Skipping field: "+field);
				return;
			}
			logger.trace("Creating metadataobject: "+objSql);
			ebmd = createMetaDataFromObjSql(objSql, this.context);
		}
		// On update all existing rows are deleted before the new ones are inserted, so the list is
		// replaced as a whole; an empty or null list therefore just clears it.
		if (!this.isCreation)
			sqlHolder.add(new StringBuilder().append("DELETE FROM Mva").append(
					field).append(" WHERE MvaColID = ").append(
					Utils.formatToSQL(this.context, this.ID)).append("\n")
					.append(MiriroBaseMetaData.querySep).toString());
		if (listRef == null || listRef.isEmpty())
			return;
		// Positions go 10, 20, 30; null elements are skipped without using a position, so [a,
		// null, b] gives 10 and 20.
		int position = 10;
		logger.trace("Processing listRef that was passed in. Size: "+ listRef.size());
		for (Object value : listRef) {
			if (value == null) {
				logger
						.debug("Null value passed in for MVA creation. Obj: "
								+ this.getObjectName() + " Fld: "
								+ fld.getFldSql() + " - isRef: " + fld.isRef()
								+ " - isFob: " + fld.isFob());
				continue;
			}
			try {
				if (fld.isFob()) {
					// A fob element is a list of the target's key values, or a single value
					// wrapped into one.
					ArrayList<String> tmpAL;
					if (value instanceof ArrayList) {
						tmpAL = (ArrayList<String>) value;
					} else {
						tmpAL = new ArrayList<String>();
						tmpAL.add(value.toString());
					}
					logger.trace("Getting mva fob sql for value: "+value);
					sqlHolder.add(getSqlForMva(field, type, position,
							(lookupValue ? ebmd.retrieveDestObjectID(tmpAL) : tmpAL.get(0))));
				} else if (fld.isRef()) {
					logger.trace("Getting mva ref sql for value: "+value);
					// A ref entry read from the database is [table radical, code]; its code is looked up.
					Object refCode = (value instanceof ArrayList) ? ((ArrayList<?>) value).get(1) : value;
					sqlHolder.add(getSqlForMva(field, type, position,
							(lookupValue ? (refCode == null ? null : this.dico.getRefIdByCode(field, refCode.toString())) : value.toString())));
				} else {
					logger.trace("Getting mva sql for value: "+value);
					sqlHolder.add(getSqlForMva(field, type, position, value));
				}
			} catch (NullPointerException npe) {
				logger.error("NullPointerException: "+this.getObjectName()+" - "+this.getKeyFieldValues(), npe);
			}
			position += 10;
		}
		logger.trace("Done with createInsertSqlForMva()");
	}

	/**
	 * Builds a single string holding a DELETE of the field's rows and an INSERT for each value in
	 * the destination map's list, adds it as one entry to requeteRollbackMva and returns that
	 * list. Fob values are read as object SQL names, and a missing object ID falls back to
	 * newObjMap under "Objects||<name>". Positions start at 10 and rise by 10.
	 */
	private ArrayList<String> createDeleteSqlForMva(String field,
			Object mvaList, String type) throws FrontlineException,
			AccessDeniedException {
		StringBuilder requete = new StringBuilder();
		ArrayList listRef = (ArrayList) mvaList;
		requete.append(new StringBuilder().append("DELETE FROM Mva").append(
				field).append(" WHERE MvaColID = ").append(
				Utils.formatToSQL(this.context, this.ID)).append("\n").append(
				MiriroBaseMetaData.querySep).toString());
		int position = 10;
		ArrayList<String> mva = (ArrayList<String>) this.destData.get(field);
		FieldBean fld = null;
		try {			
			fld = this.dico.getFieldByName(field);
		} catch (FrontlineException fe) {
			fld = newFieldTypes.get(field);
		}
		if (fld == null)
			throw new FrontlineException("The field " + field + "not found");
		for (Iterator iterator = mva.iterator(); iterator.hasNext();) {
			Object value = iterator.next();
			if (fld.isFob()) {
				ObjectsBean objBean = this.dico.getTable("sql",
						value.toString());
				String objID = objBean.getID();
				if (objID == null)
					objID = newObjMap
							.get(new StringBuilder().append(
									"Objects").append("||")
									.append(value.toString()).toString());
				if (isMetaData(objBean.getObjSql())) { // value.toString() = SQL
														// Name De l'objet
					requete.append(getSqlForMva(field, type, position, objID));
				} else {
					logger.warn("Class "+objBean.getObjSql()+" is not MetaData. Skipping field: "+field);
				}
			} else if (fld.isRef()) {
				if (value != null) {
					requete.append(getSqlForMva(field, type, position,
							this.dico.getRefIdByCode(field, value.toString())));
				} else {
					requete.append(getSqlForMva(field, type, position, null));
				}
			} else {
				requete
						.append(getSqlForMva(field, getMvaTypeByCode(fld),
								position, value));
			}
			position += 10;
		}
		this.requeteRollbackMva.add(requete.toString());
		return this.requeteRollbackMva;
	}

	/**
	 * Each row gets a new ID from the ID factory and points to this object through MvaColID. For
	 * field Tags, type Text and position 20 it gives "INSERT INTO MvaTags(MvaId, MvaColID,
	 * MvaPosition, MvaText) VALUES (" followed by the new ID, this ID, 20 and the value, then
	 * querySep.
	 */
	private String getSqlForMva(String field, String type, int position,
			Object value) throws FrontlineException {
		String mvaGenerateId = this.context.getIdFactory().getID();
		return new StringBuilder().append("INSERT INTO Mva").append(
				field).append("(MvaId, MvaColID, MvaPosition, Mva").append(type)
				.append(") VALUES (")
				.append(Utils.formatToSQL(this.context, mvaGenerateId)).append(", ")
				.append(Utils.formatToSQL(this.context, this.ID)).append(", ").append(
						Utils.formatToSQL(this.context, Integer.valueOf(position)))
				.append(", ").append(Utils.formatToSQL(this.context, value)).append(
						" )\n").append(MiriroBaseMetaData.querySep).toString();
	}

	/**
	 * Chooses the value column of an MVA table: DATE, TIME and TIMESTAMP give DateTime; INTEGER,
	 * BIGINT and SMALLINT give Integer; FLOAT|DOUBLE, matched as one literal string, and REAL give
	 * Float; any other code gives Text. When the dictionary has no reference code, the raw
	 * getFldFltID value is used.
	 */
	public String getMvaTypeByCode(FieldBean fld)
			throws FieldNotInitializedException, FrontlineException {
		String type = "Text";
		String codeType = this.dico.getRefCode("FldFltID", fld.getFldFltID());
		if (codeType == null)
			codeType = fld.getFldFltID();
		if (codeType.equals("DATE") || codeType.equals("TIME")
				|| codeType.equals("TIMESTAMP")) {
			type = "DateTime";
		}
		if (codeType.equals("INTEGER") || codeType.equals("BIGINT")
				|| codeType.equals("SMALLINT")) {
			type = "Integer";
		}
		if (codeType.equals("FLOAT|DOUBLE") || codeType.equals("REAL")) {
			type = "Float";
		}
		return type;
	}

	/**
	 * Unlike getMvaTypeByCode, this keeps Date, Time and Boolean (BIT) apart, since findDiffs
	 * formats them differently. The argument must not be null.
	 */
	public String getFieldTypeByRefCode(String fldFltRefVal) {
		String type;
		if (fldFltRefVal.equals("TIMESTAMP"))
			type = "DateTime";
		else if (fldFltRefVal.equals("DATE"))
			type = "Date";
		else if (fldFltRefVal.equals("TIME"))
			type = "Time";
		else if (fldFltRefVal.equals("INTEGER")
				|| fldFltRefVal.equals("BIGINT")
				|| "SMALLINT".equals(fldFltRefVal))
			type = "Integer";
		else if (fldFltRefVal.equals("FLOAT|DOUBLE")
				|| fldFltRefVal.equals("REAL"))
			type = "Float";
		else if ("BIT".equals(fldFltRefVal))
			type = "Boolean";
		else
			type = "Text";
		return type;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getKeyFieldString() {
		// Joins the key field names with keyFieldSep; a single key field gives its bare name and
		// none gives the empty string.
		ArrayList<String> keyFields = this.getKeyFields();
		StringBuilder keyBuf = new StringBuilder();
		for (String str : keyFields) {
			if (keyBuf.length() > 0)
				keyBuf.append(MiriroBaseMetaData.keyFieldSep);
			keyBuf.append(str);
		}
		return keyBuf.toString();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ArrayList<String> getKeyFieldValues() {
		// Splits the joined value stored under the key field string; a part reading "null" becomes
		// null, so "A#_#null" gives [A, null]. Returns null when the source map is unset, lacks
		// that entry or holds null there. The entry must be a String.
		String keyStr = this.getKeyFieldString();
		String keyObj = (this.srcData == null) ? null : (String) this.srcData.get(keyStr);
		if (srcData != null && srcData.containsKey(keyStr)) {
			if (keyObj == null) {
				logger.warn("Null values not accepted for key field values");
				return null;
			}
			ArrayList<String> rtrn = new ArrayList<String>();
			for (String str : StringUtils.splitByWholeSeparator(keyObj, MiriroBaseMetaData.keyFieldSep)) {
				rtrn.add("null".equals(str) ? null : str);
			}
			return rtrn;
		} else {
			logger.warn("Source data must be set to get key field values");
			return null;
		}
	}

	public String getPrepStmtQuery() {
		// Do nothing here...
		return null;
	}

	public void usePreparedStatementForDestSearch(PreparedStatement pStmt) {
		this.destFindPStmt = pStmt;
	}

	public void clearPreparedStatement() {
		this.destFindPStmt = null;
	}

	/**
	 * {@inheritDoc}
	 */
	public String retrieveDestObjectID(ArrayList<String> keyValues) {
		// Builds one condition per key field, pairing key fields and values by position, so
		// keyValues needs at least as many entries as getKeyFields. Returns the first matching
		// row's <radical>ID, or null when nothing matches or a lookup fails. The radical is read
		// again from the dictionary rather than from this.radical.
		ArrayList<String> keys = this.getKeyFields();
		String[] queryArr = new String[keys.size()];
		for (int cnt = 0; cnt < keys.size(); cnt++) {
			queryArr[cnt] = keys.get(cnt) + " = "
					+ Utils.formatToSQL(context, keyValues.get(cnt));
		}
		String[][] query = { queryArr };
		String radical = null;
		Vector resp;
		try {
			DataDictionary dico = context.getDataDictionary();
			radical = dico.getTable("sql", this.getObjectName())
					.getObjRadical();
			resp = BasicBean.listSummary(context, this.getObjectName(),
					new String[] { radical + "ID" }, query, null, 0, 0, false);
		} catch (FrontlineException fe) {
			logger.debug("No value found, returning null");
			return null;
		}
		if (resp.size() == 0) {
			logger.debug("No values found, returning null");
			return null;
		}
		Object value = null;
		Hashtable row = (Hashtable) resp.firstElement();
		return (String) row.get(radical + "ID");
	}


	/**
	 * Works in two steps: find the key field values of the row with this ID, then load the whole
	 * object through retrieveDestObject. No matching row or a failed lookup gives null; a null
	 * object name leaves the key list empty, which retrieveDestObject also answers with null.
	 */
	public HashMap<String, Object> retrieveDestObjectFromID(String id) {
		ArrayList<String> keysAL = this.getKeyFields();
		String[] keys = keysAL.toArray(new String[keysAL.size()]);
		String objSql = this.getObjectName();
		Vector resp = null;
		if (objSql != null) {
			try {
				String objRadical = (this.dico.getTable("sql",
						objSql)).getObjRadical();
				String idFld = objRadical+"ID";				
				String[][] query = new String[][] {{idFld + " = " + Utils.formatToSQL(this.context, id)}};
				resp = BasicBean.listSummary(context, objSql, keys, query,
						null, 0, 0, false);
			} catch (FrontlineException e) {
				logger.error("Error retrieving fob value "+keysAL);
				return null;
			}
			if (resp.size() == 0) {
				// The fob target may no longer exist, or may be a new object
				// that doesn't exist yet
				logger.debug("No fob found for "+objSql+":"+keysAL);
				return null;
			}
		} else {
			logger
					.error("Error: Object SQL null for KeyFields: "+keysAL);
		}
		ArrayList<String> keyValues = new ArrayList<String>();
		if (resp != null && resp.size() > 0) {
			Hashtable row = (Hashtable) resp.firstElement();
			for (String key : keys) {
				keyValues.add(row.get(key).toString());
			}
		}
		return retrieveDestObject(keyValues);
	}

	/**
	 * {@inheritDoc}
	 */
	public HashMap<String, Object> retrieveDestObject(
			ArrayList<String> keyValues) {
		// Returns null for a missing or empty key value, an object absent from the dictionary, no
		// matching row, or any error while building the map.
		if (keyValues == null || keyValues.size() == 0) {
			logger.warn("keyValues is empty. Returning null");
			return null;
		}
		ArrayList<String> keys = this.getKeyFields();
		String[] queryArr = new String[keys.size()];
		for (int cnt = 0; cnt < keys.size(); cnt++) {
			String value = keyValues.get(cnt);
			if (StringUtils.isEmpty(value)) {
				logger.error("Key field value for "+keys.get(cnt)+" not found. Cannot continue");
				return null;
			}
			queryArr[cnt] = keys.get(cnt) + " = "
					+ Utils.formatToSQL(context, keyValues.get(cnt));
		}
		String[][] query = { queryArr };

		// The field list is read once per instance and reused by later calls.
		if (this.fieldSQL == null) {
			logger.debug("Getting fields data for object: " + this.getObjectName());
			try {
				DataDictionary dico = this.context.getDataDictionary();
				ObjectsBean objBean = dico.getTable("sql", this
						.getObjectName());
				Vector fieldListing = objBean.getFieldsData();
				fieldSQL = new String[fieldListing.size()];
				for (int cnt = 0; cnt < fieldListing.size(); cnt++) {
					Hashtable row = (Hashtable) fieldListing.get(cnt);
					this.fieldSQL[cnt] = (String) row.get("FldSql");
				}
			} catch (FrontlineException fe) {
				logger.debug("New object, so just return null");
				return null;
			}
		}
		long before = 0L;
		long after = 0L;
		Vector resp;
		try {
			// Query time is stored in the result under "listSql" in seconds, e.g. 250 ms gives
			// 0.25.
			before = System.currentTimeMillis();
			resp = BasicBean.listSummary(context, this.getObjectName(),
					this.fieldSQL, query, null, 0, 0, false);
			after = System.currentTimeMillis();
		} catch (FrontlineException fe) {
			logger.debug("No value found, returning null");
			return null;
		}
		if (resp.size() == 0) {
			logger.debug("No values found, returning null");
			return null;
		}
		HashMap<String, Object> rtrn = new HashMap<String, Object>();
		String concatValue = "";
		try {
			Hashtable<?, ?> row = (Hashtable<?, ?>) resp.firstElement();
			for (String fldSql : this.fieldSQL) {
				// Standard columns are left out of the map.
				if (isStandardMetaDataField(fldSql))
					continue;
				FieldBean fld = dico.getFieldByName(fldSql);
				Object value = row.get(fldSql);
				// Key field values are joined in the order the fields appear in fieldSQL; a null
				// key value makes the whole result null.
				if (keys.contains(fldSql)) {
					if (value == null) {
						logger.error("Key field value cannot be null: "+fldSql);
						return null;
					} else {
						if (StringUtils.isNotEmpty(concatValue)) concatValue += MiriroBaseMetaData.keyFieldSep; 
						concatValue += value.toString();
					}
				}
				if (value != null) {
					// A Vector, as returned for multi-valued fields, becomes an ArrayList of
					// converted elements; single values are converted directly.
					if (value instanceof Vector) {
						ArrayList<Object> tmpAL = new ArrayList<Object>();
						for (Object objVal : (Vector) value) {
							Object realVal = this.getStringValueFromDBValue(objVal, fld);
							tmpAL.add(realVal);
						}
						value = tmpAL;
					} else {
						value = this.getStringValueFromDBValue(value, fld);
					}
				}
				rtrn.put(fldSql, value);
			}
			rtrn.put("listSql", (after - before) / 1000.0f);
			// The joined key is stored under the key field string, so the returned map can serve
			// as source data and answer getKeyFieldValues.
			rtrn.put(this.getKeyFieldString(), concatValue);
		} catch (Exception e) {
			logger.error("Error preparing hashmap from bean", e);
			rtrn = null;
		}
		return rtrn;
	}
	
	/**
	 * Converts one database value into the form the comparisons and SQL builders expect, choosing
	 * the case by which lookup throws FieldNotInitializedException. A fob to Objects gives [object
	 * SQL name]; a fob to a metadata object gives that object's key values; a field without a fob
	 * ID gives [table radical, code] when it has a table, and the raw value when it has neither.
	 * Lookup errors give null.
	 */
	private Object getStringValueFromDBValue(Object value, FieldBean fld){		
		try {
			String objSQL = null;
			if (fld != null) {
				String fobID = fld.getFldFobID();
				if (fobID != null) {
					objSQL = this.dico.getTable("id", fobID).getObjSql();
				}
			}
			if ("Objects".equals(objSQL) && value != null) {
				ObjectsBean objectsBean = this.dico.getTable("id", value.toString());
				if (objectsBean != null) {
					return convertToArrayList(objectsBean.getObjSql() );
				}
			}
			MiriroBaseMetaData<? extends BasicBean> ebmd = createMetaDataFromObjSql(objSQL, this.context);
			if (ebmd == null) {
				logger.debug("No metadata for field "+fld.getFldSql()+". Fob target must not be metadata");
				return null;
			}
			// Key values are cached by the target ID, so repeated references to one target query
			// the database once per instance.
			ArrayList<String> rtrn = (ArrayList<String>) fobKeyMap.get(value.toString());
			if (rtrn == null) {
				HashMap<String, Object> destObject = ebmd.retrieveDestObjectFromID(value.toString());
				// The loaded row is set as the helper's source data, whose joined key entry
				// getKeyFieldValues then splits.
				ebmd.setSrcData(destObject);
				rtrn = ebmd.getKeyFieldValues();
				fobKeyMap.put(value.toString(), rtrn);
			} 
			return rtrn;
		} catch (FieldNotInitializedException fnie) {
			// Value may be a refval or it may be a regular value
			try {
				String tabID = fld.getFldTabID();
				String radical = tabRadMap.get(tabID);
				// The table radical is cached per table ID.
				if (radical == null) {
					radical = (new TablesBean(tabID, this.context)).getTabRadical();
					tabRadMap.put(tabID, radical);
				}
				String refVal = null;
				if (value != null) {
					refVal = this.context.getDataDictionary().getRefCode(radical, null, value.toString());
				}
				// convertToArrayList gives null when the radical is null; a null value keeps the
				// radical with a null code.
				return convertToArrayList(radical, refVal);
			} catch (FieldNotInitializedException fnie1) {
				// Not a ref value: return it unchanged
				return value;
			} catch (AccessDeniedException ade) {
				logger.debug("Error retrieving ref value", ade);
				return null;
			} catch (FrontlineException fe) {
				logger.debug("Error retrieving ref value", fe);
				return null;
			}
		} catch (FrontlineException fe) {
			logger.debug("Error retrieving fob", fe);
			return null;
		}
	}

	/**
	 * Resolves a target object's key values, or a single value wrapped into a list, to its
	 * destination ID; when the target is not found there, it falls back to an ID generated in this
	 * process under "<target>||<k1>#_#<k2>". Callers check isMetaData first, since a non-metadata
	 * name makes createMetaDataFromObjSql return null.
	 */
	private String getFobKeyID(Object values, String objectSql) throws FieldNotInitializedException, FrontlineException {
		if (values == null)
			return null;
		ArrayList<String> valuesAL;
		if (values instanceof ArrayList) {
			valuesAL = (ArrayList<String>) values;
		} else {
			valuesAL = new ArrayList<String>();
			valuesAL.add(values.toString());
		}
		MiriroBaseMetaData<?> tmp = createMetaDataFromObjSql(objectSql, this.context);
		String id =  tmp.retrieveDestObjectID(valuesAL);
		if (id == null) {
			StringBuilder keyFieldValues = new StringBuilder();
			for (String keyVal : valuesAL) {
				if (keyFieldValues.length() > 0)
					keyFieldValues.append(MiriroBaseMetaData.keyFieldSep);
				keyFieldValues.append(keyVal);
			}
			id = newObjMap.get(objectSql + "||"
					+ keyFieldValues.toString());
		}
		return id;
	}

	/**
	 * Recognises standard columns by length and suffix alone, which fits a three-character
	 * radical: five characters ending in ID, six ending in Upd, Mbm or Mbs, seven ending in CrDt,
	 * eight ending in CreID or ModID. "XyzUpd" matches, while "CodeID", six characters long, does
	 * not.
	 */
	public static boolean isStandardMetaDataField(String fldSql) {
		if (StringUtils.isEmpty(fldSql)) return false;
		if (fldSql.length() == 5) {
			if (fldSql.endsWith("ID")) {
				return true;
			}
		} else if (fldSql.length() == 6) {
			if (fldSql.endsWith("Upd") || fldSql.endsWith("Mbm") || fldSql.endsWith("Mbs")) {
				return true;
			}
		} else if (fldSql.length() == 7) {
			if (fldSql.endsWith("CrDt")) {
				return true;
			}
		} else if (fldSql.length() == 8) {
			if (fldSql.endsWith("CreID") || fldSql.endsWith("ModID")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Finds the field bean corresponding to this key. Checks the data
	 * dictionary first, then the newly processed fields, and marks the bean
	 * accordingly
	 * 
	 * @param key
	 * @return
	 * @throws FrontlineException
	 */
	private FieldBean findFieldBean(String key)	throws FrontlineException {
		// Returns null for keys rejected by checkFldSqlForProcessing and throws for keys found
		// neither in the dictionary nor in newFieldTypes. A key such as "Fld:2" is looked up as
		// "Fld".
		FieldBean fld = null;
		logger.trace("Finding field bean: "+key);
		if (!this.checkFldSqlForProcessing(key)) return null;
		key = StringUtils.split(key, ":")[0];
		boolean isNew = false;
		try {
			fld = this.dico.getFieldByName(key);
		} catch (FrontlineException e) {
		}
		if (fld == null) {
			fld = newFieldTypes.get(key);
			isNew = true;
		}
		if (fld == null) {
			throw new FrontlineException("Key "+key+" isn't a standard field, and hasn't been previously processed");
		}
		// Written on every lookup, so the flag always reflects this call rather than an earlier
		// one.
		fld.putExternalData(gestEnvNewField, isNew);
		logger.trace("Done with findFieldBean");
		return fld;
	}

	/**
	 * Rules are applied in order: fields listed by getIgnoreFields, the joined key entry (any name
	 * containing keyFieldSep), standard columns, and a sub-key such as "Fld:2" whose plain name
	 * "Fld" is also in the source map. The source map must be set when a name contains a colon.
	 */
	private boolean checkFldSqlForProcessing(String fldSQL) {
		if (this.getIgnoreFields() != null) {
			for (String ignoredField : this.getIgnoreFields()) {
				if (fldSQL.equals(ignoredField)) {
					logger.trace("Field "+fldSQL+" is an 'ignored' field.");
					return false;
				}
			}
		}

		// The concatenated key is not to be processed
		if (StringUtils.contains(fldSQL, MiriroBaseMetaData.keyFieldSep)) {
			logger
					.trace("Key "+fldSQL+" is the concatenated key for this metadata object. We don't process it");
			return false;
		}

		// The standard metadata key is not to be processed
		if (isStandardMetaDataField(fldSQL)) {
			logger
					.trace("Key "+fldSQL+"is a standard field (upd, modid, etc). Next....");
			return false;
		}

		// Si la clé tombe sur une série de valeurs obtenues via une FOB,
		// on ne les traites qu'une seule fois.
		if (StringUtils.contains(fldSQL, ":")) {
			logger.trace("FOB field detected: "+ fldSQL +". Getting first value");
			String keyfob = StringUtils.split(fldSQL, ":")[0];
			if (srcData.containsKey(keyfob)) {
				// The first key for this fob value actually exists by itself
				logger.trace("The fob key "+keyfob+" already exists by itself in FOB data");
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns an arrayList of Strings given String(s)
	 * 
	 * @param value
	 *            A string, or other String[]
	 * @return
	 */
	public static ArrayList<String> convertToArrayList(String... value) {
		// Gives null, not an empty list, when there are no arguments or the first is null, even if
		// later ones are set: (null, "X") gives null.
		ArrayList<String> rtrn = new ArrayList<String>();
		if (value == null || value.length == 0 || value[0] == null)
			return null;
		for (String str : value) {
			rtrn.add(str);
		}
		return rtrn;
	}

	/**
	 * Converts vectors to ArrayLists
	 * 
	 * @param vect
	 * @return
	 */
	public static <T> ArrayList<T> convertVectorToArrayList(Vector<T> vect) {
		// A null Vector gives an empty list.
		ArrayList<T> rtrn = new ArrayList<T>();
		if (vect == null)
			return rtrn;
		rtrn.addAll(vect);
		return rtrn;
	}

	/**
	 * Returns an arrayList of ArrayLists of Strings given ArrayList(s) of
	 * Strings
	 * 
	 * @param value
	 *            An ArrayList<String>, or other ArrayList<String>...
	 * @return
	 */
	public static ArrayList<ArrayList<String>> convertFobValuesToArrayList(
			ArrayList<String>... value) {
		// No arguments give an empty list; the given lists are added as they are.
		ArrayList<ArrayList<String>> rtrn = new ArrayList<ArrayList<String>>();
		if (value == null || value.length == 0)
			return rtrn;
		for (ArrayList<String> tmpAL : value) {
			rtrn.add(tmpAL);
		}
		return rtrn;
	}

	/**
	 * Same value as getMetaDataobjectID: the ID set by the last createModifySQL.
	 */
	public String getID() {
		return ID;
	}
	
	/**
	 * True only when the name exactly matches a TransferEnvEngine.MetaDataObjects constant; null
	 * or an unknown name makes valueOf throw, which gives false.
	 */
	private static boolean isMetaData(String sqlName) {
		boolean metadata = false;
		try {
			metadata = (TransferEnvEngine.MetaDataObjects.valueOf(sqlName)) != null;
		} catch (Exception e) {
		}
		return metadata;
	}
	
	public String getMetaDataobjectID() {
		return ID;
	}
	
	/**
	 * Looks up an ID stored under "Objects||<sql>"; no entry gives null.
	 */
	public static String getNewObjectID(String objSql) {
		return newObjMap.get("Objects"+"||"+objSql);
	}
	
	/**
	 * Looks up an ID stored under "Field||<sql>"; no entry gives null.
	 */
	public static String getNewFieldID(String fldSql) {
		return newObjMap.get("Field"+"||"+fldSql);
	}

}
