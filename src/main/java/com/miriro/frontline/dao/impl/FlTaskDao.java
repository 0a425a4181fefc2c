/*
 * Singleton DAO for FlTaskBean, built on BeanDao with the injected FlContext. Its one query lists
 * every task whose TskJavaObject field equals the given class name, so several tasks may share one
 * class.
 */
package com.miriro.frontline.dao.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskBean;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.dao.BeanDao;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FlTaskDao extends BeanDao<FlTaskBean> {

	@Inject
	FlTaskDao(FlContext context) {
		super(context, FlTaskBean.class);
	}

	/**
	 * The tasks run by the given FlTaskAction class (fully qualified name); empty when none.
	 */
	public List<FlTaskBean> findAllByTaskClassName(String className) throws FrontlineException, AccessDeniedException {
		return findFromField("TskJavaObject", className);
	}
}
