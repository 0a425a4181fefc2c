package com.miriro.frontline.helper;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates and returns a list summary filter for a specified list summary.
 * 
 */
public class ListSummaryFilterFactory {
	private static final Log logger = LogFactory.getLog( ListSummaryFilterFactory.class );

	/** Constant for PACKAGE_LSF_NAME */
	private static final String PACKAGE_LSF_NAME = "com.miriro.frontline.helper.custom.";

	
	/**
	 * Returns a ListSummaryFilter object for the specified ListSummaryFilter's name.
	 * @param context
	 *        The Context
	 * @param listSummaryFilterClass
	 *        The ListSummaryFilter's name
	 * @return the instance of ListSummaryFilter
	 * @throws FrontlineException
	 */
	public static ListSummaryFilter getListSummaryFilterFromClassName(FlContext context, String listSummaryFilterClass) throws FrontlineException  
	{
		Class<?> clazz = null;
		ListSummaryFilter listSummaryFilter;
		try {
			// Only simple names are accepted, because the class is looked up inside
			// com.miriro.frontline.helper.custom. A null name becomes the text "null" and ends in
			// ClassNotFoundException.
			clazz = Class.forName(PACKAGE_LSF_NAME + listSummaryFilterClass);
		} catch (ClassNotFoundException cnfe) {
			logger.error("Exception when getting ListSummaryFilter name : " + listSummaryFilterClass , cnfe);
			throw new FrontlineException("Exception when getting ListSummaryFilter name" + listSummaryFilterClass, cnfe);
		}

		try {
			// The class must offer a public static no-argument getInstance, and the Class object
			// passed as target is ignored for static methods. A result that is not a
			// ListSummaryFilter raises ClassCastException, which the last catch wraps. A null
			// result is returned as null.
			listSummaryFilter = (ListSummaryFilter)clazz.getMethod("getInstance",new Class[]{}).invoke(clazz,new Object[]{});
		} catch (IllegalArgumentException iae) {
			logger.error("Exception when creating ListSummaryFilter " , iae);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", iae);
		} catch (SecurityException se) {
			logger.error("Exception when creating ListSummaryFilter " , se);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", se);
		} catch (IllegalAccessException iae) {
			logger.error("Exception when creating ListSummaryFilter " , iae);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", iae);
		} catch (InvocationTargetException ite) {
			logger.error("Exception when creating ListSummaryFilter " , ite);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", ite);
		} catch (NoSuchMethodException nsme) {
			logger.error("Exception when creating ListSummaryFilter " , nsme);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", nsme);
		} catch (Exception e) {
			logger.error("Exception when creating ListSummaryFilter " , e);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", e);
		}
		
		return listSummaryFilter;
	}

	/**
	 * Returns a ListSummaryFilter object for the specified ListSummaryFilter's ID.
	 * @param session
	 *        The session
	 * @param context
	 *        The Context
	 * @param listSummaryFilterID
	 *        The ListSummaryFilter's ID
	 * @return the instance of ListSummaryFilter
	 * @throws FrontlineException
	 */
	public static ListSummaryFilter getListSummaryFilterFromClassID(HttpSession session, FlContext context, String listSummaryFilterID) throws FrontlineException  
	{
		//Exception : have to search for the table RefDisp, entry : Aru-Te2 "listSummaryFilterID"
		DataDictionary dico = context.getDataDictionary();
		
		String listSummaryFilterClass = null;
		
		try {
			// context must not be null. The ID is resolved to a class name through the referential
			// entry "Aru"/"Te2" and then loaded by name below.
			listSummaryFilterClass = (String)dico.getRefDisp(session, "Aru", "Te2", listSummaryFilterID);
		} catch (FrontlineException e) {
			logger.error("Exception when getting ListSummaryFilter class name from referential table" , e);
			throw new FrontlineException("Exception when getting ListSummaryFilter class name from referential table", e);
		}
		
		return getListSummaryFilterFromClassName(context, listSummaryFilterClass);
	}
}
