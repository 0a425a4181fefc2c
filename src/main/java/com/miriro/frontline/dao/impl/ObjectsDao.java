/*
 * Singleton DAO for ObjectsBean, built on BeanDao with the injected FlContext, adding a lookup by
 * the ObjRadical field that expects at most one object per radical.
 */
package com.miriro.frontline.dao.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.ObjectsBean;
import com.miriro.frontline.dao.BeanDao;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObjectsDao extends BeanDao<ObjectsBean> {

	@Inject
	ObjectsDao(FlContext context) {
		super(context, ObjectsBean.class);
	}

	/**
	 * Returns null when no object has this radical.
	 */
	public ObjectsBean findByRadical(String radical) throws FrontlineException, AccessDeniedException {
		return findUniqueFromField("ObjRadical", radical);
	}
}
