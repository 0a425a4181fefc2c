package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A helper must be linked to its "parent" bean
 * 
 * STATIC methods used by other classes will have this kind of name:
 * 
 * AttachmentBaseHelper.getAttachmentsTableData(...)
 * 
 */
public abstract class BasicHelper<T extends BasicBean> {
	/**
	 * The logger for this class.
	 */
	private static final Log logger = LogFactory.getLog(BasicHelper.class);
	protected static final String CUSTOM_HELPER_PACKAGE = "com.miriro.frontline.helper.custom";

	protected T bean;
	protected FlContext context;

	BasicHelper(T bean) {
		this.bean = bean;
		// The context is taken from the bean, so the bean must not be null.
		this.context = bean.getContext();
	}

	BasicHelper(T bean, FlContext context) {
		this.bean = bean;
		this.context = context;
	}

	public T getBean() {
		return bean;
	}

	public String getType() {
		return (this.bean.getSqlTableName());
	}

	public static String makeHtmlCrLf(String s) {
		// Only "\n" is replaced, so "a\r\nb" becomes "a\r<br>b"; null gives an empty string.
		return s == null ? "" : s.replaceAll("\n", "<br>");
	}

	public FlContext getContext() {
		return this.context;
	}

	/**
	 * [WARNING] this function is only useful for classes using the name
	 * convention radical+name to identify their fields.
	 * 
	 * It will copy the Fields values of the current object to the cloned
	 * object, this will only work for this object NOT HISTORY TABLE
	 * 
	 * @param clonedBean
	 *            -
	 */
	public void copyBean(BasicBean clonedBean) {
		// get the radical
		String rad = null;
		try {
			ObjectsBean obj = this.bean.getObjectsBean();
			rad = obj.getObjRadical().toLowerCase();
		} catch (FrontlineException e) {
			logger.error("Error while getting the radical", e);
		}

		Class theClass = this.bean.getClass();
		// Only fields declared on the bean's own class are copied, not inherited ones.
		Field[] fields = theClass.getDeclaredFields();
		for (Field field : fields) {
			// get the fldname and they start with radical which is in lowerCase
			String fldName = field.getName();

			// The radical is lower-cased to match field names, e.g. "Att" matches "attFileName".
			if (fldName.startsWith(rad)) {

				try {
					field.setAccessible(true);
					// This is a shallow copy, so mutable field values are shared between the two
					// beans. Failures are logged or dropped, and copying goes on with the next
					// field.
					field.set(clonedBean, field.get(this.bean));
				} catch (IllegalAccessException e) {
					logger.error("Could not get/set value for: " + fldName, e);
					try {
						throw new FrontlineException("Could not get/set value for: "
								+ fldName + " - " + e.toString());
					} catch (FrontlineException fe) {
						// Just already logged ...
					}
				} catch (Exception e) {
					try {
						throw new FrontlineException(
								"General exception copying existing bean: "
										+ e.toString());
					} catch (FrontlineException fe) {
					}
				}
			}
		}
	}

	/**
	 * getContextParameter
	 * 
	 * get param from the context or return default value
	 * 
	 * @param paramName
	 * @param valueIfNull
	 * @return {String} contextParam
	 */
	public String getContextParameter(String paramName, String valueIfNull) {
		String paramValue = null;
		try {
			paramValue = this.context.getContextParameter(paramName);
			// An empty value counts as missing and gives valueIfNull.
			if (!Utils.isEmpty(paramValue))
				return paramValue;
			else
				return valueIfNull;
		} catch (NullPointerException npe) {
			logger
					.error("getContextParameter: no context set (probably no bean)");
		} catch (FrontlineException fe) {
			logger.error("getContextParameter: option [" + paramName
					+ "] have to be set");
		}
		// On either exception valueIfNull is returned here.
		return valueIfNull; // if context impossible to find
	}

	/**
	 * 
	 * getContextParameter
	 * 
	 * static version
	 * 
	 * @param {FlContext}
	 *            context
	 * @param {String}
	 *            paramName
	 * @param {valueIfNull}
	 *            valueIfNull
	 * 
	 * @return {String} contextParam
	 */
	public static String getContextParameter(FlContext context,
			String paramName, String valueIfNull) {
		String paramValue = null;
		try {
			paramValue = context.getContextParameter(paramName);
			if (!Utils.isEmpty(paramValue))
				return paramValue;
			else
				return valueIfNull;
		} catch (NullPointerException npe) {
			logger
					.error("getContextParameter: no context set (probably no bean)");
		} catch (FrontlineException fe) {
			logger.error("getContextParameter: option [" + paramName
					+ "] have to be set");
		}
		// On either exception valueIfNull is returned.
		return valueIfNull; // if context impossible to find
	}

	/**
	 * 
	 * Returns the ID of the first row of the table whose field matches the
	 * given value.
	 * 
	 * @param context
	 * @param table
	 *            - sql name of the table
	 * @param otherField
	 *            - field to compare with the value
	 * @param value
	 *            - value of the field
	 * @return the matching ID, or null if none is found
	 * @throws FrontlineException
	 */
	@Deprecated
	public static String getIDFromLookup(FlContext context, String table,
			String otherField, String value) throws FrontlineException {
		// The ID column is the table radical plus "ID", e.g. radical "Att" gives "AttID".
		String idField = context.getDataDictionary().getTable("sql", table)
				.getObjRadical()
				+ "ID";
		String[] fields = new String[] { idField };
		String[][] query = new String[][] { { otherField + "="
				+ Utils.formatToSQL(context, value) } };
		Vector rows = BasicBean.listSummary(context, table, fields, query,
				null, 0, 0, true);
		String id = null;
		// Only the first row is used, and null is returned when nothing matches.
		if (rows.size() > 0)
			id = (String) ((Hashtable) rows.firstElement()).get(idField);

		return id;
	}

	/**
	 * updatePropertyContent
	 * 
	 * prefixes the field value, truncated to fit the field size
	 */
	public void updatePropertyContent(String fieldName, String prefix)
			throws FrontlineException {
		// add the prefix

		// some initialization
		DataDictionary dico = this.context.getDataDictionary();
		int maxCodeSize = dico.getFieldByName(fieldName).getFldSize();

		String value = null;
		String valueajusted = null;

		// get the current code value
		try {
			value = (String) this.bean.getProperty(fieldName);

			// truncate the code if it is too long
			valueajusted = (value.length() > maxCodeSize - prefix.length()) ? prefix
					+ value.substring(0, maxCodeSize - prefix.length())
					: prefix + value;
		} catch (FieldNotInitializedException fnie) {
			logger.error("Exception in finding fieldName : " + fieldName, fnie);
		}

		// update the bean with the new value
		this.bean.setProperty(fieldName, valueajusted);

	}

	/**
	 * LookupIDFromField.
	 * 
	 * lookup is used to replace a field value (a name for example) by its
	 * corresponding internal ID
	 * 
	 * @param {HttpSession}
	 *            session
	 * 
	 * @param {FlContext}
	 *            context
	 * 
	 * @param {String}
	 *            listSummaryField The field from listsummary: e.g.
	 *            "fobNumber:{Customer}CustCode"
	 * 
	 * @param {String}
	 *            fieldValue The field value: e.g. "Doe"
	 * 
	 * @return {String} fobID The fobID matching the search. Null if not found!
	 * 
	 */

	public static String lookupIDFromField(HttpSession session,
			FlContext context, String listSummaryField, String fieldValue)
			throws FrontlineException {
		// currentContext : that s the caller bean.context or the current
		// session.
		boolean hasContext = (context != null);
		boolean hasSession = (session != null);
		// The context comes from the session's "contextPath" attribute only when none was passed.
		if (!hasContext && hasSession) {
			String contextPath = (String) session.getAttribute("contextPath");
			context = Frontline.getContext(contextPath);
		}

		if (context == null)
			throw new FrontlineException(
					"BasicBean.lookup no Session and no Context");

		String value = null;

		// compute the list of the field to get.... and the query

		String field = null;
		String trailingField = null;

		// the value is say CustName, so the field is CustName
		// but the listsummaryField could be say CustName:ActName then the field
		// should be CustName and the trailing field should be ":ActName"
		if (listSummaryField.indexOf(":") > -1) {
			// The split happens at the first colon, which stays in the trailing part, e.g.
			// "CustName:ActName" gives "CustName" and ":ActName".
			int dotsPosition = listSummaryField.indexOf(":");
			field = listSummaryField.substring(0, dotsPosition);
			trailingField = listSummaryField.substring(dotsPosition);
		} else {
			field = listSummaryField;
			trailingField = "";
		}

		DataDictionary dico = context.getDataDictionary();

		// get the field name...
		FieldBean fieldBean = dico.getFieldByName(field);

		// Only the part before the colon is mapped to its SQL column; the trailing part is
		// appended unchanged.
		field = fieldBean.getFldSql();

		// get the table from the field above and get
		// the ID of the table: lookup the for the table and get the radical and
		// build the ID
		ObjectsBean object = dico.getTable("id", fieldBean.getFldObjID());
		String sqlTable = object.getObjSql();
		String rad = object.getObjRadical();

		// rebuild the query
		String queryField = field + trailingField;
		String[] fields = new String[] { rad + "ID" };
		// A trailing '%' switches to LIKE, e.g. "Doe%" matches names starting with "Doe".
		// fieldValue must not be null.
		String operator = (fieldValue.endsWith("%")) ? " like " : "=";
		String[][] query = new String[][] { { queryField + operator
				+ Utils.formatToSQL(context, fieldValue) } };
		Vector result = null;
		// The session is preferred for the listing whenever one was given.
		if (hasSession)
			result = BasicBean.listSummary(session, sqlTable, fields, query,
					null, 0, 0, false);
		else
			result = BasicBean.listSummary(context, sqlTable, fields, query,
					null, 0, 0, false);

		value = null;

		// Only the first matching row is used, and null means no match.
		if (result.size() > 0) {
			Hashtable row = (Hashtable) result.get(0);
			value = (String) row.get(rad + "ID");
		}

		return value;

	}

	/**
	 * runSQLQueryUpdate - execute UPDATE query
	 * 
	 * use this for quick instructions (not to avoid table modifying triggers)
	 * but some things may have to be done at the bean level instead of direct
	 * queries
	 * 
	 * @param sqlQuery
	 * @return number of rows updated
	 * @throws FrontlineException
	 */
	public int runSQLQueryUpdate(String sqlQuery) throws FrontlineException {
		Connection connection = null;
		Statement stmt = null;

		int result = 0;
		try {

			// Each call takes its own connection from the context and closes it in finally.
			connection = this.context.getConnection();

			stmt = connection.createStatement();

			// execute query
			result = stmt.executeUpdate(sqlQuery);

		} catch (SQLException sqle) {
			logger.error("runSQLQueryUpdate:exception occured for ["
					+ sqlQuery + "]", sqle);
			throw new FrontlineException("Error in executing query ["
					+ sqlQuery + "]:" + sqle.getMessage());
		} finally {

			try {
				// The statement is closed before the connection; close failures, including a null
				// statement after a failed getConnection, are ignored.
				stmt.close();
			} catch (Exception e) {
			}
			try {
				connection.close();
			} catch (Exception e) {
			}

		}
		return result;

	}

	/**
	 * runSQLQueryUpdate - execute UPDATE query (STATIC VERSION!)
	 * 
	 * use this for quick instructions (not to avoid table modifying triggers)
	 * but some things may have to be done at the bean level instead of direct
	 * queries
	 * 
	 * @param {FlContext}
	 *            context
	 * 
	 * @param {String}
	 *            sqlQuery
	 * 
	 * @return {int} - number of rows updated
	 * 
	 * @throws FrontlineException
	 */
	public static int runSQLQueryUpdate(FlContext context, String sqlQuery)
			throws FrontlineException {
		Connection connection = null;
		Statement stmt = null;

		int result = 0;
		try {

			connection = context.getConnection();

			stmt = connection.createStatement();

			// execute query
			result = stmt.executeUpdate(sqlQuery);

		} catch (SQLException sqle) {
			logger.error("runSQLQueryUpdate:exception occured for ["
					+ sqlQuery + "]", sqle);
			throw new FrontlineException("Error in executing query ["
					+ sqlQuery + "]:" + sqle.getMessage());
		} finally {

			try {
				// The statement is closed before the connection, and any failure while closing is
				// ignored.
				stmt.close();
			} catch (Exception e) {
			}
			try {
				connection.close();
			} catch (Exception e) {
			}

		}
		return result;

	}

	/**
	 * runSQLCount - simple INSTANCE version. If anything goes wrong, a
	 * FrontlineException is thrown. Unless another alias is given, the count
	 * MUST be labeled as "count__" for the result to be sent.
	 * 
	 * We don't use BasicBean.runSQL, because this is too tied to the concept of
	 * current table. However, the connection pool will be the same (tied to the
	 * context).
	 * 
	 * @param sqlCountQuery
	 * @param countAlias
	 * @return the quantity
	 * 
	 * @throws FrontlineException
	 */

	public int runSQLCount(String sqlCountQuery, String countAlias)
			throws FrontlineException {
		return runSQLCount(this.getContext(), sqlCountQuery, countAlias);
	}

	/**
	 * runSQLCount - simple STATIC version. If anything goes wrong, a
	 * FrontlineException is thrown. Unless another alias is given, the count
	 * MUST be labeled as "count__" for the result to be sent.
	 * 
	 * We don't use BasicBean.runSQL, because this is too tied to the concept of
	 * current table. However, the connection pool will be the same (tied to the
	 * context).
	 * 
	 * 
	 * 
	 * 
	 * @param {FlContext}
	 *            context
	 * @param sqlCountQuery
	 * @param {String}
	 *            countAlias - an optional field name. If null or empty, the
	 *            default name "count__" is used
	 * 
	 * @return the quantity
	 * @throws FrontlineException
	 */
	public static int runSQLCount(FlContext context, String sqlCountQuery,
			String countAlias) throws FrontlineException {
		Connection connection = null;
		Statement stmt = null;
		ResultSet rs = null;
		Integer count = new Integer(0);

		int result = 0;
		try {

			connection = context.getConnection();

			stmt = connection.createStatement();

			// execute query
			rs = stmt.executeQuery(sqlCountQuery);

			// Only the first row is read, and the column is looked up by alias, e.g. "SELECT
			// COUNT(*) AS count__ FROM ..."; a missing column raises SQLException.
			if (rs.next()) {
				count = rs
						.getInt(StringUtils.isEmpty(countAlias) ? "count__"
								: countAlias);
			} else {
				throw new FrontlineException(
						"runSQLCount: the result set is empty, which is totally unexpected");
			}

		} catch (SQLException sqle) {
			logger.error("runSQLCount:exception occured for [" + sqlCountQuery
					+ "]", sqle);
			throw new FrontlineException("runSQLCount: Error in executing query ["
					+ sqlCountQuery + "]:" + sqle.getMessage());
		} finally {

			try {
				stmt.close();
			} catch (Exception e) {
			}
			try {
				connection.close();
			} catch (Exception e) {
			}

		}
		return count;

	}

	/**
	 * factory
	 * 
	 * intelligent method to generate helper instances. We check for the
	 * existence of the corresponding class. Then we attempt to instantiate it
	 * using its constructor taking the bean.
	 * 
	 * BaseHelper has to do a lot of introspection (or reflection) so we better
	 * have one helper (one class) per bean.
	 * 
	 * 
	 * @param {BasicBean}
	 *            corresponding bean instance
	 * 
	 * @return {BasicHelper} specialized instance (corresponding helper for the
	 *         given bean).
	 * @throws FrontlineException
	 *             if the specialized helper cannot be found This often happens
	 *             for a trailing 's' in the helper class name.
	 * 
	 * <pre><code>
	 * 
	 * 	 e.g. DimensionsHelper instead of DimensionHelper
	 * 
	 * </code></pre>
	 */
	@SuppressWarnings("unchecked")
	public static <C extends BasicHelper<?>> C factory(BasicBean basicBean)
			throws FrontlineException {
		C hlpr = null;
		String hlprClassName = null;

		if (basicBean == null)
			throw new FrontlineException(
					"[factory] - the bean cannot be null");

		if (basicBean.getContext() == null)
			throw new FrontlineException(
					"[factory] - the bean context cannot be null");

		try {
			// instanciate specialized helper
			hlprClassName = basicBean.getSqlTableName() + "Helper";
			Class<C> hlprClass = (Class<C>) Class.forName(CUSTOM_HELPER_PACKAGE
					+ "." + hlprClassName);

			// retrieve the constructor taking the bean class
			Class[] arrParams = new Class[] { basicBean.getClass() };
			// getConstructor needs a public constructor whose parameter type is exactly the bean's
			// runtime class; one declared with a superclass parameter is not found.
			Constructor<C> constructor = hlprClass.getConstructor(arrParams);

			Object[] consParams = new Object[] { basicBean };

			// give it the current bean
			hlpr = constructor.newInstance(consParams);
		} catch (ClassNotFoundException e) {
			throw new FrontlineException("[factory] - Cannot find class ["
					+ hlprClassName + "] : " + e.getMessage());
		} catch (SecurityException e) {
			throw new FrontlineException("[factory] - Cannot find class ["
					+ hlprClassName + "] : " + e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new FrontlineException("[factory] - no constructor for class ["
					+ hlprClassName + "] : " + e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new FrontlineException(
					"[factory] -constructor with wrong argument for class ["
							+ hlprClassName + "] : " + e.getMessage());
		} catch (InstantiationException e) {
			throw new FrontlineException("[factory] - cannot instanciate class ["
					+ hlprClassName + "] : " + e.getMessage());
		} catch (IllegalAccessException e) {
			throw new FrontlineException("[factory] - cannot access class ["
					+ hlprClassName + "] : " + e.getMessage());
		} catch (InvocationTargetException e) {
			throw new FrontlineException(
					"[factory] - cannot call constructor for class ["
							+ hlprClassName + "] : " + e.getMessage());
		}
		return hlpr;

	}

	/**
	 * setPropertyWithSizeConstraint what it says
	 * 
	 * Always set a property without throwing an exception
	 * 
	 * @param propName
	 * @param {String}
	 *            value
	 */
	public void setPropertyWithSizeConstraint(String propName, String value) {
		// don't even attempt to bother with empty strings.
		if (!StringUtils.isEmpty(value))
			try {
				FieldBean field = this.getContext().getDataDictionary()
						.getFieldByName(propName);
				int maxSize = field.getFldSize();
				// Values are cut to one less than the field size, e.g. size 50 keeps 49
				// characters; a null or empty value leaves the property untouched.
				if (value.length() > (maxSize - 1))
					value = value.substring(0, (maxSize - 1));
				this.getBean().setProperty(propName, value);
			} catch (Exception fe) {
				logger.error("setPropertyWithSizeContraint : cannot set ["
						+ propName + "] to [" + value + "] taking care of size"
						+ ", attempting to do it normally", fe);
				// attempt to set the property any way
				try {
					// The retry uses value as it stands, which is already truncated if the failure
					// came after truncation.
					this.getBean().setProperty(propName, value);
				} catch (Exception ex) {
					logger.error("setPropertyWithSizeContraint : ERROR just"
							+ " cannot set [" + propName + "] to [" + value
							+ "]", ex);
				}
			}

	}

}
