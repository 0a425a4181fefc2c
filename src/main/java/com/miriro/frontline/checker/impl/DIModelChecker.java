/*
 * Checks one DI model bean found by its code, with a singleton builder that runs the lookup and
 * uses the code itself as the fallback title. A lookup that throws a FrontlineException or
 * AccessDeniedException yields a checker over null data with the error recorded, so check() fails
 * with an internal error.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.DIModelBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.DiModelDescription;
import com.miriro.frontline.dao.impl.DIModelDao;

import javax.inject.Inject;
import javax.inject.Singleton;

public class DIModelChecker extends AbstractBeanChecker<DIModelBean, DIModelChecker> {

    /**
     * Private, so instances come only from the builder's withCode.
     */
    private DIModelChecker(DIModelBean bean, String defaultTitle) {
        super(DIModelBean.class, bean, defaultTitle);
    }

    @Override
    protected Description<DIModelBean> defaultDataDescription() {
        return new DiModelDescription();
    }

    @Singleton
    public final static class Builder {

        private final DIModelDao diModelDao;

        @Inject
        private Builder(FlContext flContext, DIModelDao diModelDao) {
            this.diModelDao = diModelDao;
        }

        public ValidationChecker<DIModelChecker> withCode(String code) {
            try {
                // A lookup that returns null without throwing gives a checker over null data with
                // no recorded failure, which isValid or doesExist reports as NOT_EXISTS.
                DIModelBean bean = diModelDao.findByCode(code);
                return new DIModelChecker(bean, code);
            } catch (FrontlineException e) {
                return new DIModelChecker(null, code).fail(e);
            } catch (AccessDeniedException e) {
                return new DIModelChecker(null, code).fail(e);
            }
        }
    }
}
