/*
 * Concrete checker over all beans matching a field value, with a singleton builder that runs the
 * DAO query for the given bean class.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.checker.description.DefaultListBeanDescription;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.dao.BeanDao;
import com.miriro.frontline.dao.DaoFactory;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

public final class ListBeanChecker<T extends BasicBean> extends AbstractListBeanChecker<T, ListBeanChecker<T>> {

	public ListBeanChecker(Class<T> beanClass, List<T> beans, String defaultName) {
		super(beans, beanClass, defaultName);
	}

	@Override
	protected Description<List<T>> defaultDataDescription() {
		return DefaultListBeanDescription.get();
	}

	@Singleton
	public static final class Builder {

		private final DaoFactory daoFactory;

		@Inject
		Builder(DaoFactory daoFactory) {
			this.daoFactory = daoFactory;
		}

		public <T extends BasicBean> ValidationChecker<ListBeanChecker<T>> withField(Class<T> clazz, String fieldName, String fieldValue) {
			try {
				BeanDao<T> dao = daoFactory.getDao(clazz);
				List<T> beans = dao.findFromField(fieldName, fieldValue);
				// Same title format as BeanChecker: field CODE and value X1 give CODE[X1].
				String defaultName = getDefaultTitle(fieldName, fieldValue);
				return new ListBeanChecker<>(clazz, beans, defaultName);
			} catch (Throwable e) {
				String defaultName = getDefaultTitle(fieldName, fieldValue);
				return new ListBeanChecker<>(clazz, null, defaultName);
			}
		}

		private String getDefaultTitle(String fieldName, String fieldValue) {
			return fieldName + "[" + fieldValue + "]";
		}
	}
}
