/*
 * Singleton DAO for FlOptionBean, built on BeanDao with the injected FlContext, adding a lookup by
 * the OptName field that expects at most one option per name.
 */
package com.miriro.frontline.dao.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlOptionBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.dao.BeanDao;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OptionDao extends BeanDao<FlOptionBean> {

	@Inject
	OptionDao(FlContext context) {
		super(context, FlOptionBean.class);
	}

	/**
	 * Returns null when no option has this name.
	 */
	public FlOptionBean findByName(String name) throws FrontlineException, AccessDeniedException {
		return findUniqueFromField("OptName", name);
	}
}
