/*
 * Validates a TablesBean found either by radical or by SQL field name. When the lookup throws, the
 * Builder returns a checker that has already failed. isContainsValues adds a condition that the
 * bean holds at least one reference value. isValid chains that condition after the base validity
 * check, so here a valid reference table is also a non-empty one.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.TablesBean;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.RefTableDescription;
import com.miriro.frontline.dao.impl.TablesDao;

import java.util.Vector;

import javax.inject.Inject;
import javax.inject.Singleton;

public class RefTableChecker extends AbstractBeanChecker<TablesBean, RefTableChecker> {

    @Singleton
    public static final class Builder{
        private final TablesDao tablesDao;

        @Inject
        private Builder(final TablesDao tablesDao){
            this.tablesDao = tablesDao;
        }

        public ValidationChecker<RefTableChecker> withRadical(final String radical) {
            try {
                TablesBean bean = tablesDao.findByRadical(radical);
                return new RefTableChecker(bean, radical);
            } catch (FrontlineException e) {
                // A lookup error gives a checker with a null bean, titled by the radical, already
                // failed with the exception.
                return new RefTableChecker(null, radical).fail(e);
            } catch (AccessDeniedException e) {
                return new RefTableChecker(null, radical).fail(e);
            }
        }

        public ValidationChecker<RefTableChecker> withSqlFieldName(final String fieldName){
            try {
                TablesBean bean = tablesDao.findByFieldSqlName(fieldName);
                return new RefTableChecker(bean, fieldName);
            } catch (FrontlineException e) {
                // This follows the same handling as withRadical, with the field name as the title.
                return new RefTableChecker(null, fieldName).fail(e);
            } catch (AccessDeniedException e) {
                return new RefTableChecker(null, fieldName).fail(e);
            }
        }
    }

    public RefTableChecker(TablesBean bean, String defaultBeanTitle){
        super(TablesBean.class, bean, defaultBeanTitle);
    }

    @Override
    protected Description<TablesBean> defaultDataDescription() {
        return new RefTableDescription();
    }

    public RefTableChecker isContainsValues(){
        return is(new Condition<TablesBean>(){
            @Override
            public void valid(TablesBean value) throws Failure {
                try {
                    Vector<?> refValues = value.getRefValuesData();
                    // A null vector and a zero-size vector are both treated as holding no values.
                    if(refValues == null || refValues.size()<1){
                        throw new Failure(FailureRef.of("NOT CONTAINS VALUE"));
                    }
                } catch (FrontlineException e) {
                    // Here the error is recorded on the enclosing checker through fail rather than
                    // thrown as a Failure, so the condition itself returns normally.
                    RefTableChecker.this.fail(e);
                }
            }
        });
    }

    @Override
    public RefTableChecker isValid() {
        // The base checks are registered first and the values condition second; the checker
        // returned by isContainsValues is not used, and this is returned instead.
        super.isValid();
        isContainsValues();
        return this;
    }

}
