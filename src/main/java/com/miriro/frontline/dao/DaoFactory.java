/*
 * Builds a new BeanDao for any bean class on each call, all sharing the one FlContext injected
 * into this singleton; nothing is cached.
 */
package com.miriro.frontline.dao;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.FlContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the DAO of any bean class, reading from the injected context.
 */
@Singleton
public class DaoFactory {

	private final FlContext context;

	@Inject
	DaoFactory(FlContext context) {
		this.context = context;
	}

	public <T extends BasicBean> BeanDao<T> getDao(Class<T> clazz) {
		return new BeanDao<T>(context, clazz);
	}
}
