/*
 * Loads beans of one class: a fresh bean gives the table name, the table is queried on one column
 * with a bound value, and each row fills a new bean. getById finds the ID column through the data
 * dictionary, findUniqueFromField narrows the list to at most one, and findFromField runs the SQL,
 * opening and releasing its own connection on every call.
 */
package com.miriro.frontline.dao;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.Utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the beans of one class from the database by the value of one of their columns.
 */
public class BeanDao<T extends BasicBean> {

	private static final Log logger = LogFactory.getLog(BeanDao.class);

	protected final FlContext context;
	private final Class<T> beanClass;

	public BeanDao(FlContext context, Class<T> beanClass) {
		this.context = context;
		this.beanClass = beanClass;
	}

	/**
	 * Returns null when no bean has this ID.
	 */
	public T getById(String id) throws FrontlineException, AccessDeniedException {
		String table = newBean().getSqlTableName();
		// The ID column is the table's radical plus "ID"; with a radical "CUS" the lookup runs on
		// column CUSID.
		String radical = context.getDataDictionary().getTable("sql", table).getObjRadical();
		return findUniqueFromField(radical + "ID", id);
	}

	/**
	 * Returns null when no bean matches, and fails when several do.
	 */
	public T findUniqueFromField(String fieldName, String fieldValue) throws FrontlineException, AccessDeniedException {
		List<T> beans = findFromField(fieldName, fieldValue);
		if (beans.isEmpty())
			return null;
		// Two or more matches throw rather than pick one, with the count, class and value in the
		// message.
		if (beans.size() > 1)
			throw new FrontlineException("[BeanDao] " + beans.size() + " " + beanClass.getSimpleName() + " have " + fieldName + " = " + fieldValue);
		return beans.get(0);
	}

	/**
	 * The beans whose column fieldName equals fieldValue, in the database's order.
	 */
	public List<T> findFromField(String fieldName, String fieldValue) throws FrontlineException, AccessDeniedException {
		// The column name is part of the statement's text, so only a plain identifier is taken.
		if (fieldName == null || !fieldName.matches("[A-Za-z0-9_]+"))
			throw new FrontlineException("[BeanDao] invalid field name : " + fieldName);
		String table = newBean().getSqlTableName();
		// The value stays a bound parameter; the array names position 1, the query's only
		// placeholder.
		String query = Utils.formatPreparedStatementQueryForUnicode(context, "SELECT * FROM " + table + " WHERE " + fieldName + " = ?", new int[] { 1 });

		List<T> beans = new Vector<T>();
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = context.getConnection();
			pstmt = con.prepareStatement(query);
			pstmt.setString(1, fieldValue);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Each row gets its own new bean, with the context already set, before
				// populateFromRS fills it.
				T bean = newBean();
				bean.populateFromRS(rs);
				beans.add(bean);
			}
		} catch (SQLException e) {
			logger.error("[BeanDao.findFromField()] " + query, e);
			// The SQL error is logged with the query text, then rethrown keeping it as the cause.
			throw new FrontlineException(e.getMessage(), e);
		} finally {
			// Runs on success and failure alike, releasing what was opened here; any of the three
			// may still be null if an earlier step failed.
			Utils.cleanUp(con, pstmt, rs);
		}
		return beans;
	}

	/**
	 * Needs an accessible no-argument constructor on beanClass; both reflection failures become
	 * FrontlineException.
	 */
	private T newBean() throws FrontlineException {
		try {
			T bean = beanClass.newInstance();
			bean.setContext(context);
			return bean;
		} catch (InstantiationException e) {
			throw new FrontlineException("Error creating an instance of " + beanClass, e);
		} catch (IllegalAccessException e) {
			throw new FrontlineException("Error creating an instance of " + beanClass, e);
		}
	}
}
