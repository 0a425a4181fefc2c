/*
 * Singleton DAO for DIModelBean, built on BeanDao with the injected FlContext, adding one lookup
 * that matches the DimCode field and expects at most one model per code.
 */
package com.miriro.frontline.dao.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.dao.BeanDao;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DIModelDao extends BeanDao<DIModelBean> {

	@Inject
	DIModelDao(FlContext context) {
		super(context, DIModelBean.class);
	}

	/**
	 * Returns null when no model has this code.
	 */
	public DIModelBean findByCode(String code) throws FrontlineException, AccessDeniedException {
		return findUniqueFromField("DimCode", code);
	}
}
