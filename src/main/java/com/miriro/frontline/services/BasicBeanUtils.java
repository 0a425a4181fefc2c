/*
 * Resolves data-dictionary field values for a record id, and locates and invokes static methods on
 * a per-bean extension class by reflection. The static lookup overloads all funnel into one
 * private lookup. It turns a dictionary field name into a SQL column and table, queries one row
 * through BasicBean.listSummary and returns one value; the overloads with a default swallow every
 * failure. An instance wraps one BasicBean, keeping its context, its session and a table name
 * derived from its class name, which checkCustomMethod and invokeCustomMethod both use to build
 * the extension class name.
 */
package com.miriro.frontline.services;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.Utils;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BasicBeanUtils {
	private static final Log logger = LogFactory.getLog(BasicBeanUtils.class);

	private BasicBean bean = null;

	private FlContext context = null;

	private HttpSession session = null;

	/**
	 * Bean class name with "Bean", "Extension" and the package prefix removed; appending
	 * "BeanExtension" and prefixing the CustomPackage context parameter gives the extension class
	 * name, e.g. "ContactBeanExtension" for ContactBean.
	 */
	private String SQL_TABLE_NAME = null;

	public BasicBeanUtils(BasicBean bean) {

		this.bean = bean;
		this.context = bean.getContext();
		this.session = bean.getSession();

		String classname = bean.getClass().getName();
		// Every "Bean" and "Extension" anywhere in the name is removed, not just suffixes:
		// "com.miriro.frontline.ContactBean" gives "Contact".
		SQL_TABLE_NAME = classname.replaceAll("Bean", "").replaceAll("Extension", "").replaceAll(
			"com.miriro.frontline.", "");
	}

	/**
	 * Needs a context or a session; with no context, one is fetched by the session's contextPath
	 * attribute, and if that also gives null a FrontlineException is thrown.
	 */
	private static Object lookup(HttpSession session, FlContext context, String listSummaryField,
		String id) throws FrontlineException {

		boolean hasContext = context != null;
		boolean hasSession = session != null;

		if (!hasContext && hasSession) {
			String contextPath = (String) session.getAttribute("contextPath");
			context = Frontline.getContext(contextPath);
		}

		if (context == null) {
			throw new FrontlineException("BasicBean.lookup no Session and no Context");
		}

		Object value = null;

		String field = null;
		String trailingField = null;

		// Everything from the first colon on, colon included, is kept as a suffix: "Town:upper"
		// queries the Town field's SQL name plus ":upper" and then reads the row entry keyed by
		// that same combined string.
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

		// The table is the dictionary object whose id is the field's object id; its radical
		// prefixes the ID column in the where clause, giving radical + "ID=" + the formatted id.
		ObjectsBean object = dico.getTable("id", fieldBean.getFldObjID());

		String sqlTable = object.getObjSql();
		String rad = object.getObjRadical();

		String queryField = field + trailingField;

		String[] fields = new String[] { queryField };

		String[][] query = new String[][] { { rad + "ID="
			+ Utils.formatToSQL(context, id) } };

		Vector result = null;

		// When a session is given it is used for the query; the context path is taken only without
		// one.
		if (hasSession) {
			result = BasicBean.listSummary(session, sqlTable, fields, query, null, 0, 0, false);
		} else {
			result = BasicBean.listSummary(context, sqlTable, fields, query, null, 0, 0, false);
		}

		// Only the first row is read; an empty result makes get(0) throw, which the default-value
		// overloads turn into their default.
		Hashtable rs = (Hashtable) result.get(0);

		value = rs.get(queryField);

		return value;

	}

	public static Object lookup(FlContext context, String listSummaryField, String id)
		throws FrontlineException {
		return lookup(null, context, listSummaryField, id);
	}

	public static Object lookup(HttpSession session, String listSummaryField, String id)
		throws FrontlineException {
		return lookup(session, (FlContext) null, listSummaryField, id);
	}

	/**
	 * Any exception, including an unknown field or no matching row, yields defaultValue instead.
	 */
	public static Object lookup(FlContext context, String listSummaryField, String id,
		Object defaultValue) {
		Object retVal = defaultValue;
		try {
			retVal = lookup(null, context, listSummaryField, id);
		} catch (Exception ex) {
		}
		return retVal;
	}

	public static Object lookup(HttpSession session, String listSummaryField, String id,
		Object defaultValue) {
		Object retVal = defaultValue;
		try {
			retVal = lookup(session, (FlContext) null, listSummaryField, id);
		} catch (Exception ex) {
		}
		return retVal;
	}

	/**
	 * Looks for a public method taking (FlContext, Object), the signature that the one-argument
	 * invokeCustomMethod fills with the context and the bean.
	 */
	public Method checkCustomMethod(String method) throws Exception {
		Method customMethodFound;
		Class classes[] = new Class[] { FlContext.class, Object.class };
		customMethodFound = checkCustomMethod(method, classes);
		return customMethodFound;
	}

	public Method checkCustomMethod(String method, Class classes[]) throws Exception {
		Method customMethodFound = null;
		String customPackage, className;
		Class customProcessClass;
		customPackage = context.getContextParameter("CustomPackage");
		className = SQL_TABLE_NAME + "BeanExtension";

		// A missing class or method propagates as ClassNotFoundException or NoSuchMethodException.
		customProcessClass = Class.forName(customPackage + "." + className);
		customMethodFound = customProcessClass.getMethod(method, classes);
		return customMethodFound;
	}

	public Object invokeCustomMethod(Method customMethod) throws Exception {
		Object parameters[] = new Object[] { context, bean };
		return invokeCustomMethod(customMethod, parameters);
	}

	public Object invokeCustomMethod(Method customMethod, Object parameters[]) throws Exception {
		Object result = null;
		String customPackage, className;
		Class customProcessClass;
		customPackage = context.getContextParameter("CustomPackage");
		className = SQL_TABLE_NAME + "BeanExtension";

		customProcessClass = Class.forName(customPackage + "." + className);
		// The Class object is passed as receiver, which Method.invoke ignores only for static
		// methods, so extension methods must be static.
		result = customMethod.invoke(customProcessClass, parameters);

		return result;
	}

}
