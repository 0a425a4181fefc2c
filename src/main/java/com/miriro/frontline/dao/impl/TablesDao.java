/*
 * Singleton DAO for TablesBean that also reads FieldBean through a second BeanDao sharing the same
 * context. A reference table is found either directly by its TabRadical field, or in two steps:
 * the field with the given SQL name is looked up, then that field's FldTabID gives the table by
 * ID.
 */
package com.miriro.frontline.dao.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FieldBean;
import com.miriro.frontline.FieldNotInitializedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.dao.BeanDao;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads the reference tables.
 */
@Singleton
public class TablesDao extends BeanDao<TablesBean> {

	private final BeanDao<FieldBean> fieldDao;

	@Inject
	TablesDao(FlContext context) {
		super(context, TablesBean.class);
		this.fieldDao = new BeanDao<FieldBean>(context, FieldBean.class);
	}

	/**
	 * Returns null when no reference table has this radical.
	 */
	public TablesBean findByRadical(String radical) throws FrontlineException, AccessDeniedException {
		return findUniqueFromField("TabRadical", radical);
	}

	/**
	 * The reference table of the field with this SQL name; null when there is no such field or
	 * the field has no reference table.
	 */
	public TablesBean findByFieldSqlName(String fieldName) throws FrontlineException, AccessDeniedException {
		FieldBean field = fieldDao.findUniqueFromField("FldSql", fieldName);
		if (field == null)
			return null;
		// A field whose FldTabID was never set throws FieldNotInitializedException, which becomes
		// the documented null.
		try {
			return getById(field.getFldTabID());
		} catch (FieldNotInitializedException e) {
			return null;
		}
	}
}
