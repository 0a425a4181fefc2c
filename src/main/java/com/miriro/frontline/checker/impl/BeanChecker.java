/*
 * Concrete checker for a single bean, with a builder that loads the bean through a DAO looked up
 * per bean class. Lookup errors do not escape the builder: they are recorded on a checker over
 * null data and surface when check() runs.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.BasicBean;
import com.miriro.frontline.checker.description.DefaultBeanDescription;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.dao.BeanDao;
import com.miriro.frontline.dao.DaoFactory;
import com.google.inject.Inject;

public class BeanChecker<T extends BasicBean> extends AbstractBeanChecker<T, BeanChecker<T>> {

    public BeanChecker(Class<T> beanClass, T bean, String defaulName) {
        super(beanClass, bean, defaulName);
    }

    @Override
    protected Description<T> defaultDataDescription() {
        return DefaultBeanDescription.get();
    }

    public static class Builder {

        private final DaoFactory daoFactory;

        @Inject
        Builder(DaoFactory daoFactory) {
            this.daoFactory = daoFactory;
        }

        public <T extends BasicBean> ValidationChecker<BeanChecker<T>> withField(Class<T> clazz, String fieldName, String fieldValue) {
            // The title is built before the lookup so that the failure path can reuse it; for
            // field CODE and value X1 it reads CODE[X1].
            String defaultName = getDefaultTitle(fieldName, fieldValue);
            try {
                BeanDao<T> dao = daoFactory.getDao(clazz);
                T bean = dao.findUniqueFromField(fieldName, fieldValue);
                return new BeanChecker<>(clazz, bean, defaultName);
            } catch (Throwable t) {
                return new BeanChecker<>(clazz, null, defaultName).fail(t);
            }
        }

        public <T extends BasicBean> ValidationChecker<BeanChecker<T>> withId(Class<T> clazz, String id) {
            // The field part of the title is the literal ID, so id 42 gives ID[42].
            String defaultName = getDefaultTitle("ID", id);
            try {
                BeanDao<T> dao = daoFactory.getDao(clazz);
                T bean = dao.getById(id);
                return new BeanChecker<>(clazz, bean, defaultName);
            } catch (Throwable t) {
                return new BeanChecker<>(clazz, null, defaultName).fail(t);
            }
        }

        private String getDefaultTitle(String fieldName, String fieldValue) {
            return fieldName + "[" + fieldValue + "]";
        }
    }
}
