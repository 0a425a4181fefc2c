package com.miriro.frontline.helper;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.Frontline;
import com.miriro.frontline.FrontlineException;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class which permit to changed the way informations are printed in ListSummaryEnt. This class is abstract and must
 * be extented by other classes.
 * 
 */
public abstract class ListSummaryFilter {
	/**
	 * Instances keep per-call state: changeFields stores the caller's select clause, and
	 * filterResultset reads it back later. One instance serving overlapping filter calls would
	 * therefore share those initial fields.
	 */
	private static final Log logger = LogFactory.getLog(ListSummaryFilter.class);

	/** Table in which the changes will be made. */
	private String table = null;
	/** Filetered Fields. */
	private String[] filtredFields = null;
	/** Initial fields. */
	private String[] initialFields = null;
	/** Filetered Query. */
	private String[][] filtredQuery = null;
	/** Description of the filter. */
	private String description = null;
	/** Parameter of the filter. */
	private String parameter = null;
	
	/**
	 * Changed the Fields of the input and output.
	 * 
	 * @param selectClause represents the querry.
	 * 
	 * @return The querry containing additional fields.
	 */
	public String[] changeFields(String[] selectClause){
		// This must run before filterResultset, which copies only these caller fields into each
		// output row. The extra filtered fields are fetched, but a row keeps them only if
		// filterRow returns them.
		setInitialFields(selectClause);
		table = getTable();

		// get the filtred fields for this bean
		Vector<String> fieldsVect = new Vector<String>();
		
		// selectClause must not be null. The caller's fields come first and keep their order, and
		// the filtered fields are appended after them.
		for (int i = 0; i < selectClause.length; i++){
			fieldsVect.addElement(selectClause[i]);
		}
		
		// This is taken from the abstract getter on every call, so a value given earlier through
		// setFilteredFields is replaced here. A null return fails on the length read below.
		filtredFields = getFilteredFields();
		
		logger.debug("initial fields : " + fieldsVect.toString());
		
		// query contains filtred fields
		for (int i = 0; i < filtredFields.length; i++){
			// String equality skips fields already selected and repeats within the filtered list.
			// For example, select {A, B} with filtered {B, C, C} gives {A, B, C}.
			if (!fieldsVect.contains(filtredFields[i])){
				fieldsVect.addElement(filtredFields[i]);
			}
		}
		
		// A new array is returned and the caller's array is left as it was.
		selectClause = fieldsVect.toArray(new String[fieldsVect.size()]);
		
		logger.debug("changed fields : " + fieldsVect.toString());
		
		return selectClause;
	}
	
	/**
	 * Changed the query to the input of this method to catch more results.
	 * 
	 * @param whereClause represents the querry.
	 * 
	 * @return The augmented querry.
	 */
	public String[][] changeQuery(String[][] whereClause){
		
		// With no filtered query, the caller's where clause is returned as the same reference,
		// null included. A value given through setFilteredQuery is replaced on each call.
		filtredQuery = getFilteredQuery();
		
		if (filtredQuery == null)
			return whereClause;
		
		Vector<String[]> vectQuery = new Vector<String[]>();
		// A null where clause yields a query made only of the filter's conditions.
		if (whereClause != null) {
			for (int i = 0; i < whereClause.length ; i++){
				vectQuery.addElement(whereClause[i]);
			}
		}
		logger.debug("initial query : " + vectQuery.toString());
		
		for (int i = 0; i < filtredQuery.length; i++){
			// Vector.contains compares arrays with equals, which for arrays is identity. A
			// condition with the same contents held in a different array object is appended again.
			if (!vectQuery.contains(filtredQuery[i])){
				vectQuery.addElement(filtredQuery[i]);
			}
		}

		String[][] query = vectQuery.toArray(new String[vectQuery.size()][]);

		logger.debug("changed query : " + vectQuery.toString());
		
		return query;
	}
	
	/**
	 * Keeps the initial fields of each row and adds the values computed by filterRow. Rows whose filtering fails are
	 * dropped.
	 * 
	 * @param result Result of the ListSummaryEnt.
	 * 
	 * @return The filtred result.
	 */
	public Vector<Hashtable<String, Object>> filterResultset(FlContext context, Vector<Hashtable<String, Object>> result){
		
		Vector<Hashtable<String, Object>> newResult = new Vector<Hashtable<String, Object>>();
		Hashtable<String, Object> newRow = null;
		
		// This is null until changeFields has run, and a non-empty result then fails on the length
		// read below.
		String[] initialFields = getInitialFields();
		
		// A null result gives an empty vector, never null.
		if (result != null){
			// scan of the result
			for (int i = 0; i < result.size(); i++){
				Hashtable<String, Object> row = result.elementAt(i);
				newRow = new Hashtable<String, Object>();
				for (int j = 0; j < initialFields.length; j++){
					String fieldName = initialFields[j];
					Object fieldvalue = row.get(fieldName);
					// Hashtable rejects null values, so fields that are absent from the row or
					// hold null are left out of the new row.
					if (fieldvalue != null)
						newRow.put(fieldName, fieldvalue);
				}
				
				try {
					// Values from filterRow overwrite initial fields with the same key. A row is
					// added only after filterRow succeeds. On FrontlineException the row is logged
					// and dropped while the other rows go on. Other exceptions stop the whole
					// call, including the one a null return raises in putAll.
					newRow.putAll(filterRow(context, row));
					newResult.add(newRow);
				} catch (FrontlineException e) {
					logger.error("Error when filtring row : ", e);
				}
				 
				
			}
		}
		
		return newResult;
	}
	
	/**
	 * Filter method for each kind of filter. Hash table is the result returned by ListSummary.
	 * @param row
	 *        Rows returned by ListSummary
	 * @return a new Hashtable for filtered row.
	 */
	public abstract Hashtable<String, Object> filterRow(FlContext context, Hashtable<String, Object> row) throws FrontlineException;
	
	
	/**
	 * 
	 * @return The new list Summary fields.
	 */
	public abstract String[] getFilteredFields();
	
	/**
	 * Set The new list Summary fields.
	 * @param fields
	 */
	public void setFilteredFields(String[] fields) {
		// changeFields replaces this value with getFilteredFields() on every call.
		this.filtredFields = fields;
	}
	
	/**
	 * Returns the initial fields.
	 * 
	 * @return Initial fields.
	 */
	public String[] getInitialFields(){
		return initialFields;
	}
	
	/**
	 * Sets the initial fields.
	 * @param String[] fields.
	 */
	public void setInitialFields(String[] fields){
		initialFields = fields;
	}
	
	/**
	 * 
	 * @return The querry added to the new listsummary
	 */
	public abstract String[][] getFilteredQuery();

	/**
	 * Sets the Filered Query.
	 * @param String[][] query
	 */
	public void setFilteredQuery(String[][] query) {
		// changeQuery replaces this value with getFilteredQuery() on every call.
		this.filtredQuery = query;
	}
	
	
	/**
	 * 
	 * @return the table in which the filed fields are
	 */
	public abstract String getTable();

	/**
	 * sets the table in which the filed fields are
	 * @param String table
	 */
	public void setTable(String table) {
		// changeFields replaces this value with getTable() on every call.
		this.table = table;
	}
	
	
	
	/**
	 * Returns the description of the filter.
	 * 
	 * @return the description of the filter
	 */
	public abstract String getDescription(HttpSession session);

	/**
	 * Sets the description of the filter.
	 *         String description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the parameter of the filter.
	 * 
	 * @return the parameter of the filter
	 */
	public String getParameter(){
		return this.parameter;
	}
	
	/**
	 * Sets the parameter of the filter.
	 *         String parameter
	 */
	public void setParameter(String parameter) {
		this.parameter = parameter;
	}
	
	/**
	 * Compare class type to the input and ListSummaryFilter Object. An exception is thrown if compare is no possible.
	 * @param beanClass A Class bean which is a descendant of the BasicBean class
	 * @throws FrontlineException
	 */
	private void compareObjects(Class<? extends BasicBean> beanClass) throws FrontlineException {
		// The match is a case-insensitive substring test on the fully qualified class name. For
		// example, table "Enterprise" passes for com.miriro.frontline.EnterpriseBean. getTable must
		// not return null.
		String beanName = beanClass.getName().toLowerCase();
		if(!beanName.contains(this.getTable().toLowerCase())) {
			throw new FrontlineException("Filter cannot be applied : ListSummaryFilter object does not match to listSummary object");
		}
	}
	
	/**
	 * Filter a list summary.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * @param begin The begin of the list.
	 * @param limit The upper limitation of the list.
	 * @param doesNotMatch The where clause type.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	private Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, FlContext context, String[] selectClause, String whereClause[][], String[] sortBy, int begin, int limit, boolean doesNotMatch) throws FrontlineException{
		Vector<Hashtable<String, Object>> result = null;
		
		// This runs before changeFields, so a mismatched filter throws before its initial fields
		// are overwritten.
		compareObjects(beanClass);
		 
		// Widening the select clause here makes the filtered fields available to filterRow. It
		// also records the initial fields that filterResultset restores.
		selectClause = changeFields(selectClause);
		whereClause = changeQuery(whereClause);
		
		// Only one of session and context is expected. With session null, the context signature of
		// listSummary is used. With a session and no context, the session signature is used. When
		// both are given, nothing is called and null is returned.
		if (session == null){
			try {
				// listSummary must be a public static method of beanClass or a superclass with
				// exactly these parameter types, and int.class matches primitive int only. Any
				// failure, including an exception thrown inside listSummary, comes back wrapped as
				// FrontlineException.
				result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {FlContext.class, String[].class, String[][].class, String[].class, int.class, int.class, boolean.class}).invoke(null, new Object[] { context, selectClause, whereClause, sortBy, begin, limit, doesNotMatch });
			} catch (IllegalArgumentException iare) {
				logger.error(iare);
				throw new FrontlineException("ListSummaryFilter.filter()", iare);
			} catch (SecurityException se) {
				logger.error(se);
				throw new FrontlineException("ListSummaryFilter.filter()", se);
			} catch (IllegalAccessException iace) {
				logger.error(iace);
				throw new FrontlineException("ListSummaryFilter.filter()", iace);
			} catch (InvocationTargetException ite) {
				logger.error(ite);
				throw new FrontlineException("ListSummaryFilter.filter()", ite);
			} catch (NoSuchMethodException nsme) {
				logger.error(nsme);
				throw new FrontlineException("ListSummaryFilter.filter()", nsme);
			}
			
			result = filterResultset(context, result);
		}
		else {
		    if(context == null){
				try {
					result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {HttpSession.class, String[].class, String[][].class, String[].class, int.class, int.class, boolean.class}).invoke(null, new Object[] { session, selectClause, whereClause, sortBy, begin, limit, doesNotMatch });
				} catch (IllegalArgumentException iare) {
					logger.error(iare);
					throw new FrontlineException("ListSummaryFilter.filter()", iare);
				} catch (SecurityException se) {
					logger.error(se);
					throw new FrontlineException("ListSummaryFilter.filter()", se);
				} catch (IllegalAccessException iace) {
					logger.error(iace);
					throw new FrontlineException("ListSummaryFilter.filter()", iace);
				} catch (InvocationTargetException ite) {
					logger.error(ite);
					throw new FrontlineException("ListSummaryFilter.filter()", ite);
				} catch (NoSuchMethodException nsme) {
					logger.error(nsme);
					throw new FrontlineException("ListSummaryFilter.filter()", nsme);
				}

		        // filterRow needs an FlContext, so one is looked up from the session's
		        // "contextPath" attribute.
		        String contextPath = (String)session.getAttribute("contextPath");
		        result = filterResultset(Frontline.getContext(contextPath), result);
		    }
		}
		
		return result;
	}
	
    /**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * @param begin The begin of the list.
	 * @param limit The upper limitation of the list.
	 * @param doesNotMatch The where clause type.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, FlContext context, String[] selectClause, String whereClause[][], String[] sortBy, int begin, int limit, boolean doesNotMatch) throws FrontlineException{		
		return filter(beanClass, null, context, selectClause, whereClause, sortBy, begin, limit, doesNotMatch);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * @param begin The begin of the list.
	 * @param limit The upper limitation of the list.
	 * @param doesNotMatch The where clause type.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, String[] selectClause, String whereClause[][], String[] sortBy, int begin, int limit, boolean doesNotMatch) throws FrontlineException{		
		return filter(beanClass, session, null, selectClause, whereClause, sortBy, begin, limit, doesNotMatch);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * @param doesNotMatch The where clause type.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, FlContext context, String[] selectClause, String whereClause[][], String[] sortBy, boolean doesNotMatch) throws FrontlineException{		
		// Even without paging arguments, this still resolves the seven-parameter listSummary and
		// passes 0 for both begin and limit.
		return filter(beanClass, null, context, selectClause, whereClause, sortBy, 0, 0, doesNotMatch);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * @param doesNotMatch The where clause type.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, String[] selectClause, String whereClause[][], String[] sortBy, boolean doesNotMatch) throws FrontlineException{		
		return filter(beanClass, session, null, selectClause, whereClause, sortBy, 0, 0, doesNotMatch);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	private Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, FlContext context, String[] selectClause, String whereClause[][], String[] sortBy) throws FrontlineException{
		Vector<Hashtable<String, Object>> result = null;
		
		compareObjects(beanClass);
		 
		selectClause = changeFields(selectClause);
		
		whereClause = changeQuery(whereClause);
	
		if (session == null){
			try {
				// This resolves the four-parameter listSummary. A bean class without that overload
				// fails with a wrapped NoSuchMethodException.
				result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {FlContext.class, String[].class, String[][].class, String[].class}).invoke(null, new Object[] { context, selectClause, whereClause, sortBy});
			} catch (IllegalArgumentException iare) {
				logger.error(iare);
				throw new FrontlineException("ListSummaryFilter.filter()", iare);
			} catch (SecurityException se) {
				logger.error(se);
				throw new FrontlineException("ListSummaryFilter.filter()", se);
			} catch (IllegalAccessException iace) {
				logger.error(iace);
				throw new FrontlineException("ListSummaryFilter.filter()", iace);
			} catch (InvocationTargetException ite) {
				logger.error(ite);
				throw new FrontlineException("ListSummaryFilter.filter()", ite);
			} catch (NoSuchMethodException nsme) {
				logger.error(nsme);
				throw new FrontlineException("ListSummaryFilter.filter()", nsme);
			}
			
			result = filterResultset(context, result);		
		}
		else {
		    if(context == null){
				try {
					result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {HttpSession.class, String[].class, String[][].class, String[].class}).invoke(null, new Object[] { session, selectClause, whereClause, sortBy});
				} catch (IllegalArgumentException iare) {
					logger.error(iare);
					throw new FrontlineException("ListSummaryFilter.filter()", iare);
				} catch (SecurityException se) {
					logger.error(se);
					throw new FrontlineException("ListSummaryFilter.filter()", se);
				} catch (IllegalAccessException iace) {
					logger.error(iace);
					throw new FrontlineException("ListSummaryFilter.filter()", iace);
				} catch (InvocationTargetException ite) {
					logger.error(ite);
					throw new FrontlineException("ListSummaryFilter.filter()", ite);
				} catch (NoSuchMethodException nsme) {
					logger.error(nsme);
					throw new FrontlineException("ListSummaryFilter.filter()", nsme);
				}
			
		        String contextPath = (String)session.getAttribute("contextPath");
		        result = filterResultset(Frontline.getContext(contextPath), result);
		    }
		}
		
		return result;

	}
	
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, FlContext context, String[] selectClause, String whereClause[][], String[] sortBy) throws FrontlineException{		
		return filter(beanClass, null, context, selectClause, whereClause, sortBy);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * @param sortBy The table fields to use when sorting.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, String[] selectClause, String whereClause[][], String[] sortBy) throws FrontlineException{		
		return filter(beanClass, session, null, selectClause, whereClause, sortBy);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	private Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, FlContext context, String[] selectClause, String whereClause[][]) throws FrontlineException{
		Vector<Hashtable<String, Object>> result = null;
		
		compareObjects(beanClass);
		 
		selectClause = changeFields(selectClause);
		
		whereClause = changeQuery(whereClause);

		if (session == null){
			try {
				// This resolves the three-parameter listSummary overload, with the same static and
				// exact-type rules as above.
				result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {FlContext.class, String[].class, String[][].class}).invoke(null, new Object[] { context, selectClause, whereClause});
			} catch (IllegalArgumentException iare) {
				logger.error(iare);
				throw new FrontlineException("ListSummaryFilter.filter()", iare);
			} catch (SecurityException se) {
				logger.error(se);
				throw new FrontlineException("ListSummaryFilter.filter()", se);
			} catch (IllegalAccessException iace) {
				logger.error(iace);
				throw new FrontlineException("ListSummaryFilter.filter()", iace);
			} catch (InvocationTargetException ite) {
				logger.error(ite);
				throw new FrontlineException("ListSummaryFilter.filter()", ite);
			} catch (NoSuchMethodException nsme) {
				logger.error(nsme);
				throw new FrontlineException("ListSummaryFilter.filter()", nsme);
			}
			
			result = filterResultset(context, result);
		}
		else {		
		    if(context == null){
			    try {
			    	result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {HttpSession.class, String[].class, String[][].class}).invoke(null, new Object[] { session, selectClause, whereClause});
			    } catch (IllegalArgumentException iare) {
				    logger.error(iare);
				    throw new FrontlineException("ListSummaryFilter.filter()", iare);
			    } catch (SecurityException se) {
				    logger.error(se);
				    throw new FrontlineException("ListSummaryFilter.filter()", se);
			    } catch (IllegalAccessException iace) {
				    logger.error(iace);
				    throw new FrontlineException("ListSummaryFilter.filter()", iace);
			    } catch (InvocationTargetException ite) {
				    logger.error(ite);
				    throw new FrontlineException("ListSummaryFilter.filter()", ite);
			    } catch (NoSuchMethodException nsme) {
				    logger.error(nsme);
				    throw new FrontlineException("ListSummaryFilter.filter()", nsme);
			    }
			
		        String contextPath = (String)session.getAttribute("contextPath");
		        result = filterResultset(Frontline.getContext(contextPath), result);
		    }
		}
		
		return result;
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param context The context.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, FlContext context, String[] selectClause, String whereClause[][]) throws FrontlineException{		
		return filter(beanClass, null, context, selectClause, whereClause);
	}
	
	/**
	 * Filter a list summary. Same fields are returned than as listsummary method call.
	 * 
	 * @param beanClass The Class of the bean for which list Summary should be used.
	 * @param session The session.
	 * @param selectClause The select clause.
	 * @param whereClause The where clause.
	 * 
	 * @return The list of the objects.
	 * @throws FrontlineException 
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, HttpSession session, String[] selectClause, String whereClause[][]) throws FrontlineException{		
		return filter(beanClass, session, null, selectClause, whereClause);
	}
	
	
	/**
	 * ListSummary EnterpriseBean
	 */
	public Vector<Hashtable<String, Object>> filter(Class<? extends BasicBean> beanClass, Hashtable<String, FieldBean> forcedType, HttpSession session, FlContext context, String table , String[] selectClause,
			String[][] whereClause, String[] sortBy, int begin, int limit, boolean doesNotMatch) throws FrontlineException {
		// Unlike the other overloads, this one makes no compareObjects check. The table argument
		// is handed to listSummary without being compared to getTable().
		Vector<Hashtable<String, Object>> result = null;
		
		selectClause = changeFields(selectClause);
		whereClause = changeQuery(whereClause);
		
		try {
			result = (Vector<Hashtable<String, Object>>) beanClass.getMethod("listSummary", new Class[] {Hashtable.class, HttpSession.class, FlContext.class, String.class, String[].class, String[][].class, String[].class, int.class, int.class, boolean.class}).invoke(null, new Object[] { forcedType, session, context, table, selectClause, whereClause, sortBy, begin, limit, doesNotMatch });
		} catch (IllegalArgumentException iare) {
			logger.error(iare);
			throw new FrontlineException("ListSummaryFilter.filter()", iare);
		} catch (SecurityException se) {
			logger.error(se);
			throw new FrontlineException("ListSummaryFilter.filter()", se);
		} catch (IllegalAccessException iace) {
			logger.error(iace);
			throw new FrontlineException("ListSummaryFilter.filter()", iace);
		} catch (InvocationTargetException ite) {
			logger.error(ite);
			throw new FrontlineException("LisSummaryFilter.filter()", ite);
		} catch (NoSuchMethodException nsme) {
			logger.error(nsme);
			throw new FrontlineException("ListSummaryFilter.filter()", nsme);
		}
		
		// context is passed as given, even when only a session was supplied.
		result = filterResultset(context, result);
		
		return result;
	}

}
